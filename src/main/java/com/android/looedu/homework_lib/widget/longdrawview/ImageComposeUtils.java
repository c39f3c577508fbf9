/*
 * Compresses bitmaps and stacks them vertically into one tall image at a shared width. The two
 * compose methods run an AsyncTask in which each file is decoded, downsampled and
 * JPEG-recompressed by comp (which finishes in compressImage), then appended below the running
 * result by newBitmap, which rescales pieces through getNewSizeBitmap. The listener's onPreExecute
 * fires before the background work and onPostExecute receives the final bitmap, which is null if
 * nothing could be decoded. composeImagesWidthHeader interleaves banner images from drawable
 * resources with the photos.
 */
package com.android.looedu.homework_lib.widget.longdrawview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.android.looedu.homework_lib.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

/**
 * 图片压缩与纵向拼接工具
 */
public class ImageComposeUtils {

    /**
     * 图片合成
     *
     * @param bitmap1 数据1
     * @param bitmap2 数据2
     * @return 合成图片
     */
    public static Bitmap newBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        // bitmap1 fixes the output width and is drawn unchanged; bitmap2 is rescaled to that width
        // keeping its aspect ratio, e.g. w=1080 and bitmap2 540x400 gives h2 = 400*1080/540 = 800,
        // so the result is 1080 x (height1 + 800).
        int w = bitmap1.getWidth();
        Bitmap newBmp;
        // With equal widths no rescaling is needed and bitmap2 is drawn at its own height.
        if (bitmap2.getWidth() != w) {
            int h2 = bitmap2.getHeight() * w / bitmap2.getWidth();
            newBmp = Bitmap.createBitmap(w, bitmap1.getHeight() + h2,
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(newBmp);
            bitmap2 = getNewSizeBitmap(bitmap2, w, h2);
            canvas.drawBitmap(bitmap1, 0, 0, null);
            canvas.drawBitmap(bitmap2, 0, bitmap1.getHeight(), null);
        } else {
            newBmp = Bitmap.createBitmap(w, bitmap1.getHeight() + bitmap2.getHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(newBmp);
            canvas.drawBitmap(bitmap1, 0, 0, null);
            canvas.drawBitmap(bitmap2, 0, bitmap1.getHeight(), null);
        }
        return newBmp;
    }


    /**
     * 拼接图片缩放
     *
     * @param width  宽
     * @param bmp    上方图片
     * @param newBmp 下方图片
     * @return 缩放
     */
    public static Bitmap newBitmap(int width, Bitmap bmp, Bitmap newBmp) {
        // A non-positive width returns null before any bitmap is allocated.
        if (width <= 0) {
            return null;
        }
        // Both heights keep each image's aspect ratio with integer truncation, e.g. a 720x1280 bmp
        // at width 1080 gives h = 1280*1080/720 = 1920.
        int h = bmp.getHeight() * width / bmp.getWidth();
        int h2 = newBmp.getHeight() * width / newBmp.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(width,
                h + h2,
                Bitmap.Config.ARGB_8888);

        bmp = getNewSizeBitmap(bmp, width, h);
        newBmp = getNewSizeBitmap(newBmp, width, h2);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bmp, 0, 0, null);
        // The lower image starts at y = h, directly under the rescaled upper one.
        canvas.drawBitmap(newBmp, 0, h, null);
        return bitmap;
    }

    /**
     * 图片尺寸合成
     *
     * @param bitmap 读出来的图片
     * @param newW   生成的图片宽
     * @param newH   生成的图片高
     * @return 缩放后的图片
     */
    public static Bitmap getNewSizeBitmap(Bitmap bitmap, int newW, int newH) {
        // Width and height are scaled independently, so the aspect ratio changes unless newW/newH
        // match the source; createBitmap with filter true smooths the scaled pixels.
        float scaleWidth = ((float) newW) / bitmap.getWidth();
        float scaleHeight = ((float) newH) / bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitamp = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return newBitamp;
    }


    /**
     * 使用BitmapFactory.Options的inSampleSize参数来缩放
     *
     * @param bitmap 图片路径选取bitmap
     * @return bitmap
     */
    public static Bitmap comp(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is encoded first only to measure the size; when the JPEG exceeds 1024 KB
        // (integer KB, so 1536 KB qualifies) it is re-encoded at 50.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            // 这里压缩50%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }

        ByteArrayInputStream bs = new ByteArrayInputStream(baos.toByteArray());
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth/outHeight are filled and no pixels are
        // decoded, so the bounds come from the encoded bytes.
        bitmap = BitmapFactory.decodeStream(bs, null, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        //使用固定的480x800作为比较缩放的值
        float hh = 800f;
        float ww = 480f;
        // Landscape images wider than 480 use outWidth/480 as the sample size, e.g. 2000x1500
        // gives 4; portrait images taller than 800 use outHeight/800, e.g. 1080x1920 gives 2;
        // square or small images keep 1.
        if (w > h && w > ww) {    //如果宽度大的话根据宽度固定大小缩放
            int be = ((int) (newOpts.outWidth / ww));
            if (be <= 0) be = 1;
            newOpts.inSampleSize = be;
        } else if (w < h && h > hh) {   //如果高度高的话根据高度固定大小缩放
            int be = ((int) (newOpts.outHeight / hh));
            if (be <= 0) be = 1;
            newOpts.inSampleSize = be;
        } else {
            newOpts.inSampleSize = 1;
        }
        //设置inSampleSize缩放
        newOpts.inSampleSize = newOpts.inSampleSize > 0 ? newOpts.inSampleSize : 1;
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bs = new ByteArrayInputStream(baos.toByteArray());
        // The same bytes are decoded again, now at reduced resolution through inSampleSize.
        bitmap = BitmapFactory.decodeStream(bs, null, newOpts);
        // The downsampled bitmap then goes through the size-driven quality loop.
        return compressImage(bitmap);  //压缩好比例大小后再进行质量压缩
    }


    /**
     * 质量压缩方法（ 按大小压缩）根据需求调整
     *
     * @param image 图片
     * @return 图片
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Each pass re-encodes at the current quality and lowers it by 10 while the data exceeds
        // 100 KB, trying 100, 90, ... 0; after quality 0 the counter reaches -10 and the loop ends
        // even if still above 100 KB.
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // 把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // 把ByteArrayInputStream数据生成图片
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 图片合成 (一页)
     *
     * @param context    context
     * @param pathList   路径
     * @param composeListener 结果
     */
    @SuppressLint("StaticFieldLeak")
    public static void composeImages(final Context context, List<String> pathList, final ComposeListener composeListener) {
        // A null or empty list returns at once, so neither listener callback is invoked.
        if (pathList == null || pathList.size() == 0) {
            return;
        }
        // Screen width in pixels is the target width for every piece and is read on the calling
        // thread before the task starts.
        final int mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        AsyncTask<List<String>, Void, Bitmap> asyncTask = new AsyncTask<List<String>, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {
                if (composeListener != null) {
                    composeListener.onPreExecute();
                }
            }

            @Override
            protected Bitmap doInBackground(List<String>... lists) {
                List<String> paths = lists[0];
                Bitmap bitmap = null;
                for (int i = 0; i < paths.size(); i++) {
                    // Paths are tried in order until one decodes; missing, empty or undecodable
                    // files leave bitmap null so the next path becomes the base instead.
                    if (bitmap == null) {
                        String path = paths.get(i);
                        File file = new File(path);
                        if (file.exists() && file.length() > 0) {
                            Bitmap decoded = BitmapFactory.decodeFile(path);
                            bitmap = decoded == null ? null : comp(decoded);
                            if (bitmap != null && bitmap.getWidth() > 0) {
                                // The base is scaled to screen width, e.g. a 480x640 result on a
                                // 1080-pixel screen becomes 1080x1440.
                                bitmap = getNewSizeBitmap(bitmap, mScreenWidth, bitmap.getHeight() * mScreenWidth / bitmap.getWidth());
                            }
                        }
                    } else {
                        String path = paths.get(i);
                        File file = new File(path);
                        Bitmap decoded = file.exists() && file.length() > 0 ? BitmapFactory.decodeFile(path) : null;
                        if (decoded != null) {
                            // Later images are appended below, with newBitmap rescaling both the
                            // accumulated bitmap and the new piece to screen width.
                            bitmap = newBitmap(mScreenWidth, bitmap, comp(decoded));
                        }
                    }
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (composeListener != null) {
                    composeListener.onPostExecute(bitmap);
                }
            }
        };
        asyncTask.execute(pathList);
    }

    /**
     * 图片合成 (多页合成,每页的头和尾都标示）
     *
     * @param context    context
     * @param pathList   路径
     * @param composeListener 结果
     */
    @SuppressLint("StaticFieldLeak")
    public static void composeImagesWidthHeader(final Context context, List<String> pathList, final ComposeListener composeListener) {
        if (pathList == null || pathList.size() == 0) {
            return;
        }
        final int mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        AsyncTask<List<String>, Void, Bitmap> asyncTask = new AsyncTask<List<String>, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {
                if (composeListener != null) {
                    composeListener.onPreExecute();
                }
            }

            @Override
            protected Bitmap doInBackground(List<String>... lists) {
                List<String> paths = lists[0];
                Bitmap bitmap = null;
                // Each path takes two iterations: even i adds a banner and odd i adds the photo at
                // i/2; with three paths the order is answer1, path0, answer2, path1, answer3,
                // path2.
                for (int i = 0; i < paths.size() * 2; i++) {
                    if (bitmap == null) {
                        // At i=0 the accumulated bitmap is still null, so the first banner becomes
                        // the base.
                        bitmap = comp(BitmapFactory.decodeResource(context.getResources(), R.drawable.answer1));
                    } else {
                        if (i % 2 == 0) {
                            // Only the second banner uses answer2; every later even slot uses
                            // answer3.
                            if(i==2){
                                bitmap = newBitmap(mScreenWidth, bitmap, comp(BitmapFactory.decodeResource(context.getResources(), R.drawable.answer2)));
                            }else{
                                bitmap = newBitmap(mScreenWidth, bitmap, comp(BitmapFactory.decodeResource(context.getResources(), R.drawable.answer3)));
                            }
                        } else {
                            String path = paths.get(i / 2);
                            File file = new File(path);
                            // An unreadable photo is skipped, but the banner already appended
                            // before it stays.
                            Bitmap decoded = file.exists() && file.length() > 0 ? BitmapFactory.decodeFile(path) : null;
                            if (decoded != null) {
                                bitmap = newBitmap(mScreenWidth, bitmap, comp(decoded));
                            }
                        }

                    }
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (composeListener != null) {
                    composeListener.onPostExecute(bitmap);
                }
            }
        };
        asyncTask.execute(pathList);
    }

    /**
     * Both callbacks are delivered by AsyncTask on the main thread; onPostExecute may receive
     * null.
     */
    public interface ComposeListener {

        void onPreExecute();

        void onPostExecute(Bitmap bitmap);
    }

}
