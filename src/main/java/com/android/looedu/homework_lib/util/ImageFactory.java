/*
 * Loads, downsamples, recompresses and writes JPEG bitmaps for image files. The ratio overloads
 * that take a target width and height first decode only the image bounds. They derive an integer
 * inSampleSize from the longer side against its target, then decode again with that sample size,
 * and the ratioAndGenThumb methods pass the result to storeImage. The compressAndGenImage pair
 * keeps the pixel size and lowers JPEG quality in steps of 10 until the encoded bytes fit a
 * kilobyte limit. The path-based helpers can delete the source file, and they do so only after the
 * output call has returned without throwing.
 */
package com.android.looedu.homework_lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工厂类
 */
public class ImageFactory {

    /**
     * Decodes the whole file at full resolution (sample size 1) in RGB_565, which uses two bytes
     * per pixel instead of four, and returns whatever decodeFile yields for the path.
     */
    public Bitmap getBitmap(String file_path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true; // 使位图可清除
        options.inInputShareable = true;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(file_path, options);
    }

    /**
     * The output file is opened before encoding, so a bad path throws FileNotFoundException before
     * any work is done; the finally block closes the stream even if compress throws and swallows
     * any close error.
     */
    public void storeImage(Bitmap image, String output_file_path) throws FileNotFoundException {
        FileOutputStream fos = new FileOutputStream(output_file_path);
        try {
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            try {
                fos.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 图片按比例大小压缩
     *
     * @param imgPath
     * @return 压缩后图片bitmap
     */
    public Bitmap ratio(String imgPath, float phoneWidth, float phoneHeigth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 只返回图片大小信息
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // This first pass fills only outWidth and outHeight without allocating pixels; the flag is
        // reset next so that the second decode returns a real bitmap.
        BitmapFactory.decodeFile(imgPath, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        float ww = phoneWidth;
        float hh = phoneHeigth;
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;
        // Only the longer side is compared with its target. Example: 4000x3000 with phoneWidth
        // 1080 gives be = (int)(4000/1080) = 3, and a 1080x2400 portrait with phoneHeigth 1920
        // gives (int)(2400/1920) = 1. When width equals height neither branch runs, and be stays
        // 1.
        if (w > h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        // Keeps the sample size at least 1, for example when a negative target makes the division
        // negative.
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        return BitmapFactory.decodeFile(imgPath, options);
    }

    public Bitmap ratio(Bitmap imgBitmap, float phoneWidth, float phoneHeigth) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        // Round-trips the bitmap through JPEG bytes, so the bounds pass and the sampled decode
        // below can both read from memory.
        imgBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // 如果压缩后图片大于1M,再以50的质量压缩一次
        if (baos.toByteArray().length / 1024 > 1024) {
            // If the quality-100 encoding exceeds 1024 KB, it is replaced by a single quality-50
            // encoding, with no further steps even if that is still large.
            baos.reset();
            imgBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true; // 只返回图片大小信息
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float ww = phoneWidth;
        float hh = phoneHeigth;
        int be = 1;// be=1表示不缩放
        // Same sample-size rule as the path-based ratio, applied to the dimensions read back from
        // the JPEG bytes.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;// 设置缩放比例
        // The bounds pass consumed the first stream, so a new stream over the same bytes is needed
        // for the sampled decode.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    /**
     * 压缩大小生成指定图片上传
     *
     * @param bitmap
     * @param path
     * @param filesize (单位kb)
     * @throws IOException
     */
    public void compressAndGenImage(Bitmap bitmap, String path, int filesize) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，把压缩后的数据存放到baos中
        // Integer division rounds the size down to whole kilobytes. Example with filesize 500: a
        // 1500 KB encoding at quality 100 is redone at 90, 80 and so on until it is at most 500
        // KB. The loop also stops once quality reaches 0, so the written file can still exceed the
        // limit.
        while (baos.toByteArray().length / 1024 > filesize && options > 0) { // 如果压缩后的数据大于指定大小,则压缩，直至不大于指定大小
            baos.reset(); // 重置baos即清空baos
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); // 这里压缩options%，把压缩后的数据存放到baos中
        }
        // Writes the last encoded bytes as they are, with no further encoding.
        FileOutputStream outFileStream = new FileOutputStream(path);
        outFileStream.write(baos.toByteArray());
        outFileStream.flush();
        outFileStream.close();
    }

    /**
     * 压缩大小生成指定图片上传
     *
     * @param sourceFilePath
     * @param filesize
     * @param deleteFlag     成功生成后是否删除源文件
     * @throws IOException
     */
    public void compressAndGenImage(String sourceFilePath, String destFilePath, int filesize, boolean deleteFlag) throws IOException {
        Bitmap bitmap = getBitmap(sourceFilePath);
        compressAndGenImage(bitmap, destFilePath, filesize);
        // Deletion runs only after compressAndGenImage has returned; an IOException from it skips
        // this step and leaves the source file in place.
        if (deleteFlag) {
            File srcFile = new File(sourceFilePath);
            if (srcFile.exists()) {
                srcFile.delete();
            }
        }
    }

    /**
     * 获取指定大小图片
     *
     * @param bitmap
     * @param output_file_path
     * @param phoneWidth
     * @param phoneHeigth
     */
    public void ratioAndGenThumb(Bitmap bitmap, String output_file_path, float phoneWidth, float phoneHeigth) throws FileNotFoundException {
        Bitmap newBitmap = ratio(bitmap, phoneWidth, phoneHeigth);
        storeImage(newBitmap, output_file_path);
    }

    /**
     * 获取指定大小图片
     *
     * @param sorceFilePath
     * @param output_file_path
     * @param phoneWidth
     * @param phoneHeigth
     * @param deleteFlag       成功生成后是否删除源文件
     */
    public void ratioAndGenThumb(String sorceFilePath, String output_file_path, float phoneWidth, float phoneHeigth, boolean deleteFlag) throws FileNotFoundException {
        Bitmap newBitmap = ratio(sorceFilePath, phoneWidth, phoneHeigth);
        storeImage(newBitmap, output_file_path);
        // As in the compress variant, the source is removed only after storeImage has returned
        // without throwing.
        if (deleteFlag) {
            File srcFile = new File(sorceFilePath);
            if (srcFile.exists()) {
                srcFile.delete();
            }
        }
    }

    /**
     * 按比例缩小图片
     *
     * @param imgPath
     * @param ratio
     * @return
     */
    public Bitmap ratio(String imgPath, float ratio) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // 只返回图片大小信息
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(imgPath, opts);
        opts.inJustDecodeBounds = false;
        // The float is divided into the image width, so it acts as a target width: outWidth 3000
        // with ratio 1000 gives ceil(3.0) = 3, and 3001 gives 4. Height is not considered.
        opts.inSampleSize = (int) Math.ceil(1.0 * opts.outWidth / ratio);
        // A result of zero, for example from a zero width, is raised to 1.
        opts.inSampleSize = opts.inSampleSize <= 0 ? 1 : opts.inSampleSize;
        return BitmapFactory.decodeFile(imgPath, opts);
    }

}
