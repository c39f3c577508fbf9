/*
 * Holds static file helpers: a recursive delete, the absolute path of the app's files folder, and
 * a zip extractor that refuses entries pointing outside the target folder.
 */
package com.lanvatia.cube.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileHelper {

	/**
	 * Deletes a file or a folder with everything in it.
	 */
	public static void deldir(File dir) {
		// listFiles gives null for a plain file, so a file falls straight through to delete.
		// Children go first because a folder that is not empty cannot be deleted.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				deldir(file);
			}
		}
		// The result of delete is ignored, so anything that cannot be removed stays without
		// notice.
		dir.delete();
	}

	public static String getFilesDir(Context context) {
		return context.getFilesDir().getAbsolutePath();
	}

	/**
	 * Extracts a zip stream into dir, and closes the stream. An entry whose name leads out of dir
	 * stops it with an IOException.
	 */
	public static void unzip(InputStream inputStream, File dir) throws IOException {
		ZipInputStream zip = new ZipInputStream(inputStream);
		try {
			// Adding the separator stops a sibling such as "res2" from passing as inside "res".
			String base = dir.getCanonicalPath() + File.separator;
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File target = new File(dir, entry.getName());
				// Canonical paths resolve "..", so an entry named "../x" ends up outside and
				// throws. Files already extracted remain.
				if (!target.getCanonicalPath().startsWith(base)) {
					throw new IOException("zip entry leaves the folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// The parent is created because a file entry can come before its folder entry, or
				// have no folder entry at all.
				target.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(target);
				try {
					int len;
					// read returns -1 at the end of the current entry, not of the whole archive.
					while ((len = zip.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			// Closing the ZipInputStream also closes the stream that was passed in.
			zip.close();
		}
	}
}
