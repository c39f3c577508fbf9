/*
 * Static file helpers over java.io and java.util.zip. All byte copying goes through the private
 * copy() with an 8 KB buffer, and callers open and close their own streams. The text, object and
 * zip methods catch IOException, log it with Logger.e, and report failure as null or false;
 * copyFile instead throws. Write methods create missing parent directories first. deleteFile and
 * clearDirectory call each other to remove trees depth first.
 */
package com.android.looedu.homework_lib.util;

import com.android.looedu.homework_lib.BaseContents;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 文件操作：清空/删除目录和文件、复制、读写文本与序列化对象、压缩与解压
 */
public class FileUtil {
    private static final String TAG = "FileUtil";
    private static FileUtil instance;

    public static FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    /**
     * 删除目录下的所有文件和子目录，保留目录本身
     */
    public static void clearDirectory(String dirPath) {
        // listFiles returns null for a path that is not a directory or cannot be read; then
        // nothing is deleted.
        File[] children = new File(dirPath).listFiles();
        if (children != null) {
            for (File child : children) {
                // For example, with dir/a/b.txt, deleteFile(a) first clears a, deleting b.txt, and
                // then deletes the emptied a.
                deleteFile(child);
            }
        }
    }

    /**
     * 删除目录及其中的所有内容
     */
    public static void deleteDirectory(String dirPath) {
        deleteFile(new File(dirPath));
    }

    /**
     * 删除文件；是目录时连同其中的内容一起删除
     */
    public static void deleteFile(File file) {
        // A null or missing file is a no-op.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // File.delete removes only empty directories, so the contents go first.
            clearDirectory(file.getAbsolutePath());
        }
        // The delete result is ignored, so a failure is silent.
        file.delete();
    }

    public static void isFileExistOnDelete(String path) {
        File file = new File(path);
        // A non-empty directory stays in place, since File.delete fails on it.
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * The target is overwritten. The nested try blocks close the input even when opening the
     * target throws, and every exception goes to the caller.
     */
    public static void copyFile(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                copy(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Neither stream is closed here, which lets filesToZip keep writing further entries to the
     * same ZipOutputStream.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    /**
     * 读取文本文件（UTF-8），文件不存在或读取失败时返回null
     */
    public static String readFileToString(String path) {
        File file = new File(path);
        // isFile is false for both directories and missing paths.
        if (!file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out);
                // The whole file is buffered in memory before it is decoded.
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Logger.e(TAG, "readFileToString failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * 写入文本（UTF-8），append为true时追加到文件末尾；成功返回true
     */
    public static boolean writeStringToFile(String content, String path, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        // A failed mkdirs shows up as an IOException from the stream below, and the method then
        // returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            OutputStream out = new FileOutputStream(file, append);
            try {
                // append false truncates the file; append true adds to its end.
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "writeStringToFile failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Overwrites the file with one serialized object. A NotSerializableException is an IOException
     * too, so it is only logged, and the caller gets no signal of failure.
     */
    public static void writeSerializableInfoToFile(Serializable info, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                out.writeObject(info);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.e(TAG, "writeSerializableInfoToFile failed: " + e.getMessage());
        }
    }

    /**
     * 读取writeSerializableInfoToFile写入的对象，文件不存在或读取失败时返回null
     */
    public static Object readFileToSerializableInfo(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                // The caller casts the result. If a class in the stream is missing,
                // ClassNotFoundException is logged and null returned.
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            Logger.e(TAG, "readFileToSerializableInfo failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * 把文件打成zip（条目名为文件名），不存在的文件跳过；成功返回true
     */
    public static boolean filesToZip(List<String> filePaths, String zipPath) {
        try {
            // An existing file at zipPath is overwritten, and a partial zip is left behind if a
            // later step fails.
            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath));
            try {
                for (String path : filePaths) {
                    File file = new File(path);
                    if (!file.isFile()) {
                        continue;
                    }
                    // Entries are named by file name only, so "a/x.txt" and "b/x.txt" both give
                    // "x.txt". ZipOutputStream then throws a duplicate-entry ZipException and the
                    // method returns false.
                    zos.putNextEntry(new ZipEntry(file.getName()));
                    InputStream in = new FileInputStream(file);
                    try {
                        copy(in, zos);
                    } finally {
                        in.close();
                    }
                    zos.closeEntry();
                }
            } finally {
                zos.close();
            }
            // An empty list, or one whose paths are all skipped, still produces an empty zip and
            // returns true.
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "filesToZip failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * 把zip解压到目录outputDir中（保留zip内的目录结构）；成功返回true
     */
    public static boolean unZipFile(File zip, String outputDir) {
        try {
            ZipFile zipFile = new ZipFile(zip);
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    File target = new File(outputDir, entry.getName());
                    // Canonical paths resolve ".." and symlinks. With outputDir "/data/out", entry
                    // "../x" becomes "/data/x" and is rejected. The added separator keeps
                    // "/data/out2/x" from passing as a prefix match.
                    String basePath = new File(outputDir).getCanonicalPath();
                    String targetPath = target.getCanonicalPath();
                    if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
                        // The throw stops the whole extraction with false, and entries written
                        // before it remain on disk.
                        throw new IOException("Invalid zip entry: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                        continue;
                    }
                    // Zips may list files without separate directory entries, so the parent is
                    // created here; existing files are overwritten below.
                    target.getParentFile().mkdirs();
                    InputStream in = new BufferedInputStream(zipFile.getInputStream(entry));
                    try {
                        OutputStream out = new FileOutputStream(target);
                        try {
                            copy(in, out);
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                }
            } finally {
                zipFile.close();
            }
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "unZipFile failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * 把异常信息写入崩溃日志目录下的 crash-时间.log
     */
    public static void saveCrashInfoToFile(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        // The timestamp has one-second resolution. Two crashes in the same second share one file,
        // and append mode keeps both traces.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        // If that directory does not exist, opening the file throws FileNotFoundException, which
        // is logged and dropped.
        File file = new File(BaseContents.getCrashDir(), "crash-" + time + ".log");
        try {
            PrintWriter writer = new PrintWriter(new FileOutputStream(file, true));
            try {
                // printStackTrace also writes the chain of causes.
                throwable.printStackTrace(writer);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            Logger.e(TAG, "saveCrashInfoToFile failed: " + e.getMessage());
        }
    }
}
