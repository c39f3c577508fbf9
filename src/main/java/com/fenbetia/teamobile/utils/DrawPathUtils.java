/*
 * Downloads a picture and a text file of stroke points for one answer, draws the strokes in red
 * over a copy of the picture, and saves the result as a PNG beside them. The steps run as a chain:
 * a successful picture download starts the path download, and a successful path download schedules
 * the drawing on an RxJava io worker. All three files sit in one cache directory built from the
 * two directory arguments, and their names share the drawPathName prefix. After drawing, a
 * DrawPathEventType(0) is posted on RxBus and the two downloaded inputs are deleted. The method
 * returns at once, so callers learn of success only through that event.
 */
package com.fenbetia.teamobile.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.DrawPathEventType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class DrawPathUtils {
    public static void getDrawAnswerPath(String picUrl, String pathUrl, String drawPathDir, String drawPathChildDir,
                                         String drawPathName) {

        // Both URLs are required; if either is empty, nothing is downloaded and no event is
        // posted.
        if(TextUtils.isEmpty(picUrl)||TextUtils.isEmpty(pathUrl)){
            return;
        }
        picUrl = UrlUtils.formateUrl(picUrl);
        pathUrl = UrlUtils.formateUrl(pathUrl);
        final String drawPicUrl = picUrl;
        final String drawPathUrl = pathUrl;
        // The path is cache root + drawPathDir + "/" + drawPathChildDir, so dir "hw1" and child
        // "q2" give <root>hw1/q2; mkdirs creates any missing parents.
        File directory = new File(BaseContents.getDrawPathCacheDir() + drawPathDir + "/" + drawPathChildDir);
        if (!directory.exists())
            directory.mkdirs();
        // For drawPathName "a" the files are a_pic.png (downloaded picture), a_path.txt
        // (downloaded points) and a_result.png (output).
        final File picFile = new File(directory, drawPathName + "_pic.png");
        final File pathFile = new File(directory, drawPathName + "_path.txt");
        final File finalPicFile = new File(directory, drawPathName + "_result.png");

        // Both downloads send the user token. The path file is requested only from this
        // subscriber's onNext, so a failed picture download ends the chain with just a log line.
        DownloadHelper.getInstance().downloadWithUrl(drawPicUrl, App.userModel.getToken(),picFile, new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.i("downLoad pic", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e("downLoad pic", "onError");
            }

            @Override
            public void onNext(Boolean isDownLoadSuccess) {
                Logger.i("downLoad pic", "onNext");
                if (isDownLoadSuccess) {
                    // Nested here so the path is fetched only once the picture is on disk.
                    DownloadHelper.getInstance().downloadWithUrl(drawPathUrl, App.userModel.getToken(),pathFile, new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            Logger.i("downLoad path", "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.i("downLoad path", "onError");
                        }

                        @Override
                        public void onNext(Boolean isDownLoadSuccess) {
                            Logger.i("downLoad path", "onNext");
                            // These paths are kept for deleting the two inputs once the result is
                            // written.
                            final String picPath = picFile.getAbsolutePath();
                            final String path = pathFile.getAbsolutePath();
                            if (isDownLoadSuccess) {

                                // Decoding, drawing and encoding run on an io worker rather than
                                // on the download callback's thread.
                                Schedulers.io().createWorker().schedule(new Action0() {

                                    @Override
                                    public void call() {
                                        try {
                                            // decodeFile returns null for an unreadable image; the
                                            // getWidth call that follows then throws, and the
                                            // catch below absorbs it, so no event is posted.
                                            Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(picFile));
                                            //创建一个和bitmap一样大小的bitmap
                                            Bitmap tempBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
                                            //创建一个canvas，准备工具,将bitmap放进去
                                            Canvas canvas = new Canvas(tempBitmap);
                                            //把bitmap画到tempbimap
                                            canvas.drawBitmap(bitmap, 0, 0, null);
                                            //创建一个画笔
                                            Paint paint = new Paint();
                                            // Strokes are drawn as 5-pixel, anti-aliased, opaque
                                            // red lines.
                                            paint.setStyle(Paint.Style.STROKE);
                                            paint.setColor(0xffff0000);
                                            paint.setStrokeWidth(5);
                                            paint.setAntiAlias(true);
                                            //用输入流读入文件
                                            FileInputStream fis = new FileInputStream(pathFile);
                                            //创建一个缓冲区
                                            byte[] buffer = new byte[fis.available()];
                                            //将流读入到缓冲区
                                            fis.read(buffer);
                                            //存入到字符串中
                                            String str = new String(buffer);
                                            //按照" "分割读取链接点
                                            String strs[] = str.split(" ");

                                            Logger.i("str",str);

                                            // The path text is parsed as strokes separated by
                                            // spaces, points within a stroke separated by '|', and
                                            // each point written "x,y". For "1,2|3,4|5,6" the
                                            // stroke yields lines (1,2)-(3,4) and (3,4)-(5,6).
                                            for (int i = 0; i < strs.length; i++) {
                                                String line[] = strs[i].split("[|]");
                                                // Only strokes with more than two points are drawn,
                                                // so a stroke such as "7,8|9,10" draws nothing.
                                                if (line.length > 2) {
                                                    for (int j = 1; j < line.length; j++) {
                                                        String point1[] = line[j - 1].split(",");
                                                        String point2[] = line[j].split(",");

                                                        // A malformed coordinate throws
                                                        // NumberFormatException, which aborts the whole
                                                        // drawing; no result file is created and no event is
                                                        // sent.
                                                        float startX = Float.parseFloat(point1[0]);
                                                        float startY = Float.parseFloat(point1[1]);

                                                        float stopX = Float.parseFloat(point2[0]);
                                                        float stopY = Float.parseFloat(point2[1]);

                                                        canvas.drawLine(startX, startY, stopX, stopY, paint);

                                                    }
                                                }
                                            }

                                            FileOutputStream fos = new FileOutputStream(finalPicFile);
                                            tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                                            fos.flush();
                                            bitmap.recycle();
                                            tempBitmap.recycle();
                                            fos.close();
                                            fis.close();
                                            // The event goes out before the inputs are deleted;
                                            // the _result.png file is complete by this point.
                                            DrawPathEventType type = new DrawPathEventType(0);
                                            RxBus.getInstance().post(type);
                                            FileUtil.isFileExistOnDelete(picPath);
                                            FileUtil.isFileExistOnDelete(path);


                                        } catch (Exception e) {

                                            // Failures in decoding, parsing or writing all end up
                                            // here. They are only printed, no event is sent, and
                                            // the input files stay on disk.
                                            e.printStackTrace();

                                        }
                                    }
                                });

                            }

                        }
                    });

                }
            }
        });


    }
}
