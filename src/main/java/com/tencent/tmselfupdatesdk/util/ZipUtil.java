/*
 * Extracts a single named entry from a zip archive by reading its entries in order until a name
 * matches, then copying that entry's bytes to a file of the same relative name under the
 * destination folder.
 */
package com.tencent.tmselfupdatesdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    /**
     * Extracts the entry named entryName of the zip file into destDir, under the same name.
     *
     * @return false when the entry is missing or the files can't be read or written
     */
    public static boolean unzip(String zipPath, String destDir, String entryName) {
        ZipInputStream in = null;
        try {
            in = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry entry;
            // Names are compared exactly, so an entry stored under a path such as a/b.txt must be
            // asked for with that whole path.
            while ((entry = in.getNextEntry()) != null) {
                if (entryName.equals(entry.getName())) {
                    File dest = new File(destDir, entryName);
                    dest.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(dest);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        // While positioned on an entry, the stream reads only that entry and
                        // returns -1 at its end, not at the end of the archive.
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached when no entry matched or an IOException was printed; the input stream has been
        // closed in either case.
        return false;
    }
}
