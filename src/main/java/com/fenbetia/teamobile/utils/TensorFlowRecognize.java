/*
 * Recognises handwritten strokes with an image classifier that loads in the background. Each
 * recognition call merges the new stroke with the strokes and bounding box stored in
 * SharedPreferences under a caller-given name and key, then writes the merged state back. It
 * redraws every stroke onto a white bitmap, shrinks and centres that image on a 28x28 canvas,
 * turns the pixels into floats and passes them to the classifier. Results are null until the
 * classifier has loaded, and stroke history keeps growing across calls that use the same key.
 */
package com.fenbetia.teamobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.looedu.homework_lib.model.FloatPoint;
import com.android.looedu.homework_lib.util.RecDrawSize;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TensorFlowRecognize {

    /**
     * Side of the square image given to the classifier; drawings are scaled to fit within 20
     * pixels and centred inside it.
     */
    private static final int INPUT_SIZE = 28;

    private static final String INPUT_NAME = "input";
    private static final String OUTPUT_NAME = "output";
    private static final String MODEL_FILE = "file:///android_asset/expert-graph_old.pb";
    private static final String LABEL_FILE = "file:///android_asset/labels.txt";

    private Classifier classifier;
    /**
     * Single thread, so the classifier is created once and off the caller's thread.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    public TensorFlowRecognize(final Context context) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // classifier stays null until this task finishes; an exception here is thrown
                    // on the executor thread, not to the constructor's caller.
                    classifier = Classifier.create(context.getApplicationContext().getAssets(), MODEL_FILE, LABEL_FILE, INPUT_SIZE, INPUT_NAME, OUTPUT_NAME);
                } catch (final Exception e) {
                    throw new RuntimeException("Error initializing TensorFlow!", e);
                }
            }
        });
    }

    @NonNull
    public Bitmap transformOriginBitmap(Bitmap pointBitmap) {
        float widthRatio;
        float heightRatio;
        float resultRatio;

        int originalBitmapWidth = pointBitmap.getWidth();
        int originalBitmapHeight = pointBitmap.getHeight();

        // The longer side is fitted into 20 pixels, which leaves a margin inside the 28-pixel
        // input.
        int realWidthHeight = 20;
        widthRatio = (float) realWidthHeight / (float) originalBitmapWidth;
        heightRatio = (float) realWidthHeight / (float) originalBitmapHeight;
        // The smaller ratio is used so both sides fit: a 100x40 drawing gives 0.2 and 0.5, so 0.2
        // is chosen and the result is 20x8.
        resultRatio = widthRatio > heightRatio ? heightRatio : widthRatio;

        // Ratios above 1 are capped, so small drawings are never enlarged.
        if (resultRatio > 1.0) {
            resultRatio = 1;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(resultRatio, resultRatio);
        Bitmap resizeBitmap = Bitmap.createBitmap(pointBitmap, 0, 0, pointBitmap.getWidth(), pointBitmap.getHeight(), matrix, true);


        int resizeBitmapWidth = resizeBitmap.getWidth();
        int resizeBitmapHeight = resizeBitmap.getHeight();

        // Centres the scaled image: for 20x8, x=(28-20)/2=4 and y=(28-8)/2=10. Integer division
        // rounds odd gaps down.
        int x = (INPUT_SIZE - resizeBitmapWidth) / 2;
        int y = (INPUT_SIZE - resizeBitmapHeight) / 2;
        int bitmapWidth = INPUT_SIZE;
        int bitmapHeight = INPUT_SIZE;
        Bitmap result = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(resizeBitmap, x, y, null);
        return result;
    }

    @NonNull
    public Bitmap getPointOriginBitmap(RecDrawSize recDrawSize, List<List<FloatPoint>> list) {
        // The bitmap size comes from the bounding box, truncated to int. Points are shifted by
        // minX/minY so that the box corner lands at the origin.
        Bitmap result = Bitmap.createBitmap((int) recDrawSize.xSize, (int) recDrawSize.ySize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);
        canvas.drawBitmap(result, matrix, paint);

        for (List<FloatPoint> floatPoints : list) {
            // Each stroke needs at least one point because get(0) is read first; a single-point
            // stroke draws nothing, and consecutive points are joined by straight lines.
            float startX = floatPoints.get(0).x;
            float startY = floatPoints.get(0).y;

            for (int i = 1; i < floatPoints.size(); i++) {
                float endX = floatPoints.get(i).x;
                float endY = floatPoints.get(i).y;
                canvas.drawLine(startX - recDrawSize.minX, startY - recDrawSize.minY, endX - recDrawSize.minX,
                        endY - recDrawSize.minY, paint);
                startX = endX;
                startY = endY;
            }
        }
        return result;
    }

    public RecDrawSize getRecDrawSize(List<FloatPoint> newPointList) {
        RecDrawSize mRecDrawSize = new RecDrawSize();
        // Min and max start from RecDrawSize's own initial values, so the result depends on those
        // defaults.
        for (FloatPoint floatPoint : newPointList) {
            if (mRecDrawSize.maxX < floatPoint.x) {
                mRecDrawSize.maxX = floatPoint.x;
            }
            if (mRecDrawSize.maxY < floatPoint.y) {
                mRecDrawSize.maxY = floatPoint.y;
            }

            if (mRecDrawSize.minX > floatPoint.x) {
                mRecDrawSize.minX = floatPoint.x;
            }
            if (mRecDrawSize.minY > floatPoint.y) {
                mRecDrawSize.minY = floatPoint.y;
            }
        }

        // A 2-unit margin on every side keeps edge lines inside the bitmap; x from 10 to 30
        // becomes 8 to 32, with xSize 24.
        mRecDrawSize.minX = mRecDrawSize.minX - 2;
        mRecDrawSize.maxX = mRecDrawSize.maxX + 2;
        mRecDrawSize.minY = mRecDrawSize.minY - 2;
        mRecDrawSize.maxY = mRecDrawSize.maxY + 2;

        mRecDrawSize.xSize = mRecDrawSize.maxX - mRecDrawSize.minX;
        mRecDrawSize.ySize = mRecDrawSize.maxY - mRecDrawSize.minY;
        return mRecDrawSize;
    }


    public RecDrawSize calculateRec(@NonNull RecDrawSize newRecDrawSize, RecDrawSize oldRecDrawSize) {
        // newRecDrawSize is changed in place and returned, widened to the union of both boxes.
        if (oldRecDrawSize == null) {
            return newRecDrawSize;
        }

        // 合并新旧矩形框
        if (newRecDrawSize.minX > oldRecDrawSize.minX) {
            newRecDrawSize.minX = oldRecDrawSize.minX;
        }

        if (newRecDrawSize.minY > oldRecDrawSize.minY) {
            newRecDrawSize.minY = oldRecDrawSize.minY;
        }

        if (newRecDrawSize.maxX < oldRecDrawSize.maxX) {
            newRecDrawSize.maxX = oldRecDrawSize.maxX;
        }

        if (newRecDrawSize.maxY < oldRecDrawSize.maxY) {
            newRecDrawSize.maxY = oldRecDrawSize.maxY;
        }

        // Sizes are recomputed from the merged edges, which already carry the margins added by
        // getRecDrawSize.
        newRecDrawSize.xSize = newRecDrawSize.maxX - newRecDrawSize.minX;
        newRecDrawSize.ySize = newRecDrawSize.maxY - newRecDrawSize.minY;

        return newRecDrawSize;
    }


    public float[] getPixelData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int w;
        int h;

        w = bitmap.getWidth();
        h = bitmap.getHeight();

        // getPixels fills the array row by row, giving w*h ARGB ints.
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);//From bitmap to Int array

        //Int->float L((255-x)/255)
        float[] data = new float[pix.length];
        int blue;
        for (int i = 0; i < pix.length; i++) {
            // Only the low byte, the blue channel, is read. White (255) maps to 0.0 and black (0)
            // maps to 1.0, which inverts the image.
            blue = pix[i] & 0xff;
            data[i] = (float) ((255 - blue) / 255.0);
        }
        return data;
    }

    public Classification getRecognizeResult(Bitmap bitmap) {
        // Returns null until the background task has set classifier, and also when recognition
        // throws.
        if (classifier == null) {
            return null;
        }
        try {
            float[] data = getPixelData(bitmap);
            Classification result = classifier.recognize(data);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public Bitmap tensorflowRecognizeBitmap(TensorFlowRecognize tensorFlowRecognize, Context context, List<FloatPoint> newPointList, String sharedPreferenceName, String key) {
        // The full-size drawing is recycled once its 28x28 copy exists;
        // getTensorflowRecognizeClassification recycles that copy after recognition.
        Bitmap originBitmap = getPointOriginBitmap(tensorFlowRecognize, context, newPointList, sharedPreferenceName, key);
        Bitmap result = tensorFlowRecognize.transformOriginBitmap(originBitmap);
        releaseBitmap(originBitmap);
        return result;
    }

    @NonNull
    public Bitmap getPointOriginBitmap(TensorFlowRecognize tensorFlowRecognize, Context context, List<FloatPoint> newPointList, String sharedPreferenceName, String key) {
        // The plain key holds the bounding box as JSON, and key+"_rec" holds the JSON list of
        // earlier strokes.
        RecDrawSize recDrawSize = tensorFlowRecognize.getRecDrawSize(newPointList);

        String recTangleStr = SharedPreferencesUtil.getShareString(context, sharedPreferenceName, key);
        String pointStr = SharedPreferencesUtil.getShareString(context, sharedPreferenceName, key + "_rec");
        Gson gson = new Gson();

        List<List<FloatPoint>> historyList = new LinkedList<>();
        if (!TextUtils.isEmpty(pointStr)) {
            historyList = gson.fromJson(pointStr, new TypeToken<LinkedList<LinkedList<FloatPoint>>>() {
            }.getType());
        }

        // The new stroke is appended even when no history was stored.
        historyList.add(newPointList);//新的轨迹加进去

        if (!TextUtils.isEmpty(recTangleStr)) {
            RecDrawSize oldRecDrawSize = gson.fromJson(recTangleStr, new TypeToken<RecDrawSize>() {

            }.getType());
            // Merging with the saved box makes the redraw cover every stored stroke, not just the
            // new one.
            recDrawSize = tensorFlowRecognize.calculateRec(recDrawSize, oldRecDrawSize);
        }
        // Both values are written back before drawing, so the next call with the same key builds
        // on this stroke.
        SharedPreferencesUtil.putShareValue(context, sharedPreferenceName, key, gson.toJson(recDrawSize));
        SharedPreferencesUtil.putShareValue(context, sharedPreferenceName, key + "_rec", gson.toJson(historyList));

        //将bitmap从新组合
        return tensorFlowRecognize.getPointOriginBitmap(recDrawSize, historyList);
    }

    private void releaseBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public Classification getTensorflowRecognizeClassification(Context context, List<FloatPoint> newPointList, String sharedPreferenceName, String key) {
        // Passes this as the instance whose methods build the bitmap.
        Bitmap bitmap = tensorflowRecognizeBitmap(this, context, newPointList, sharedPreferenceName, key);
        Classification classification = getRecognizeResult(bitmap);
        releaseBitmap(bitmap);
        return classification;
    }

    /**
     * 获取识别的Label名称
     */
    public String getTensorflowRecognizeResult(Context context, List<FloatPoint> newPointList, String sharedPreferenceName, String key) {
        Classification c = getTensorflowRecognizeClassification(context, newPointList, sharedPreferenceName, key);
        return c != null ? c.getLabel() : null;
    }

    /**
     * 获取识别结果的可信度
     */
    public float getTensorflowRecognizeResultRatio(Context context, List<FloatPoint> newPointList, String sharedPreferenceName, String key) {
        // Like getTensorflowRecognizeResult, this runs the whole pipeline, so it also appends
        // newPointList to the stored history; it returns 0 when no result is available.
        Classification c = getTensorflowRecognizeClassification(context, newPointList, sharedPreferenceName, key);
        return c != null ? c.getConf() : 0;
    }
}
