/*
 * Keeps an ARGB bitmap, seeded from an image file when one is set, and paints finger strokes onto
 * it in a colour or as an eraser that clears pixels. Touches are mapped back through pathMatrix,
 * so strokes land in bitmap space while the bitmap is shown zoomed or panned by that same matrix.
 * Each stroke is a SmartPath in allPathCollection; undo and redo move strokes between that list
 * and undoPathCollection, then rebuild the bitmap by reloading the base image and replaying the
 * remaining strokes in order. The bitmap and its canvas exist only after the view gets a positive
 * height, so layout must come before drawing.
 */
package com.android.looedu.homework_lib.widget.longdrawview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.android.looedu.homework_lib.util.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * A drawing layer that records strokes onto a bitmap and supports undo/redo.
 */

public class PathView extends View {
    private static final String TAG = "PathView";
    /**
     * Stroke type indices, also used as keys into paintColors; RUBBER selects mRubberPaint instead
     * of a colour.
     */
    public static final int RED = 0;
    public static final int BLUE = 1;
    public static final int RUBBER = 2;

    private int width;
    private int height;

    private float scale = 1f;
    /**
     * Scratch array refilled from pathMatrix on each touch event before toPathX and toPathY read
     * its scale and translate entries.
     */
    float[] matrixValues = new float[9];

    private int offsetX;
    private int offsetY;

    private float nomalPaintWidth;
    private float rubberPaintWidth;

    private String oldImgPath;
    private Path path;
    private Paint paint;
    private Paint mRubberPaint;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint bitmapPaint;

    private float lastX;
    private float lastY;

    /**
     * Type index given to the next stroke; it starts at 0, so strokes are red until setPaintColor
     * is called.
     */
    private int currentPaintColor;
    private int paintColor = Color.RED;
    /**
     * Colour set on paint for a stroke type; the RUBBER entry is never read, because that type is
     * drawn with mRubberPaint.
     */
    private Map<Integer, Integer> paintColors;

    /**
     * Shown strokes, oldest first; reDraw replays them in this order, so later strokes cover or
     * erase earlier ones.
     */
    private LinkedList<SmartPath> allPathCollection;
    /**
     * Undone strokes, newest last; it is emptied whenever a stroke starts, so redo works only
     * until the next stroke.
     */
    private LinkedList<SmartPath> undoPathCollection;

    /**
     * Read by onDraw to place the bitmap and inverted by onTouchEvent to map touches back into
     * bitmap space.
     */
    private Matrix pathMatrix = new Matrix();

    private SmartPath currentSmartPath;

    public PathView(Context context) {
        super(context);
        nomalPaintWidth = 1.5f;
        rubberPaintWidth = 30f;
        init();
    }

    public PathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        nomalPaintWidth = 1.5f;
        rubberPaintWidth = 30f;
        init();
    }

    public PathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nomalPaintWidth = 1.5f;
        rubberPaintWidth = 30f;
        init();
    }

    public void setOldImgPath(String oldImgPath) {
        this.oldImgPath = oldImgPath;
    }

    /**
     * The constructors set both widths before calling this, because they are copied into the
     * paints here.
     */
    private void init() {
        Logger.i(TAG, "init start!");

        allPathCollection = new LinkedList<>();
        undoPathCollection = new LinkedList<>();

        paintColors = new HashMap<>();
        paintColors.put(0, Color.RED);
        paintColors.put(1, Color.BLUE);
        paintColors.put(2, Color.TRANSPARENT);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(nomalPaintWidth);
        paint.setColor(paintColor);

        mRubberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN scales destination pixels by the source alpha; with alpha 0, every pixel under
        // the stroke becomes transparent, which is how the eraser works.
        mRubberPaint.setAlpha(0);
        mRubberPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mRubberPaint.setDither(true);
        mRubberPaint.setStyle(Paint.Style.STROKE);
        mRubberPaint.setStrokeWidth(rubberPaintWidth);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setDither(true);

        Logger.i(TAG, "init end!");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        // A zero layout width falls back to the screen width, so the bitmap still gets a nonzero
        // width.
        if (width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        height = getHeight();
        // The bitmap is rebuilt only for a positive height, since createBitmap rejects a zero
        // size. Each rebuild drops the painted strokes, though they stay in allPathCollection.
        if (height > 0) {
            restoreBitmap();
        }
    }

    /**
     * Uses the file at oldImgPath when it exists and is nonempty, otherwise a blank transparent
     * bitmap of width by height; a decoded file keeps its own pixel size. The old bitmap is
     * recycled first, so a reference taken earlier from getBitmap becomes unusable.
     */
    private void restoreBitmap() {
        if (null != this.mBitmap) {
            this.mBitmap.recycle();
        }
        if (!TextUtils.isEmpty(oldImgPath)) {
            File file = new File(oldImgPath);
            if (file.exists() && file.length() > 0) {
                // The mutable copy is needed because a Canvas draws only into a mutable bitmap,
                // and decodeFile returns an immutable one by default.
                mBitmap = BitmapFactory
                        .decodeFile(oldImgPath)
                        .copy(Bitmap.Config.ARGB_8888,
                                true);
            } else {
                mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
        } else {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        mCanvas = new Canvas(mBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            // Zoom and pan come only from the matrix here; the stored pixels stay in bitmap
            // coordinates.
            canvas.drawBitmap(mBitmap, pathMatrix, bitmapPaint);
        }
    }

    /**
     * The stroke is recorded at once, so undo can remove it even while it is still being drawn.
     */
    public void setStartPoint(float x, float y) {
        path = new Path();
        currentSmartPath = new SmartPath(currentPaintColor, path);
        allPathCollection.add(currentSmartPath);
        undoPathCollection.clear();
        path.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    /**
     * The whole path is painted again on every move so the stroke shows while the finger is down.
     * A move with no open stroke starts one, which also clears the redo list.
     */
    public void setNextPoint(float x, float y) {
        if (path == null) {
            //if path is null,at the first touch down from screen,send to init path
            setStartPoint(x, y);
        } else {
            // Smoothing curve whose control point is the midpoint and whose end is the new point:
            // from last (10,20) to (30,40), the control is (20,30) and the end is (30,40).
            path.quadTo((lastX + x) / 2, (lastY + y) / 2, x, y);
        }
        this.lastX = x;
        this.lastY = y;
        // those logic is used to show draw method in screen while touch down.
        //otherwise, the effect came after touch up,we don't like to see this...
        if (currentSmartPath != null && path != null) {
            if (RUBBER == currentSmartPath.type) {
                mCanvas.drawPath(path, mRubberPaint);
            } else {
                paint.setColor(paintColors.get(currentSmartPath.type));
                mCanvas.drawPath(path, paint);
            }
        }
        invalidate();
    }

    /**
     * Closes the stroke and resets tracking so the next move starts a new one. The last segment is
     * added to the path but not painted here; it appears once reDraw replays the path. Does
     * nothing when no stroke is open.
     */
    public void setEndPoint(float x, float y) {
        if (path != null) {
            path.quadTo((lastX + x) / 2, (lastY + y) / 2, x, y);
            lastX = 0;
            lastY = 0;
            path = null;
            currentSmartPath = null;
        }
    }

    public int getViewWidth() {
        return this.width;
    }

    public int getViewHeight() {
        return this.height;
    }

    /**
     * colorIndex should be RED, BLUE or RUBBER; another value has no paintColors entry, and
     * unboxing that null lookup throws when such a stroke is drawn. The value applies from the
     * next stroke.
     */
    public void setPaintColor(int colorIndex) {
        this.currentPaintColor = colorIndex;
    }

    /**
     * undoPathCollection is left as it is, so redo can still bring back strokes that were undone
     * before the clear.
     */
    public void cleanTheDrawer() {
        allPathCollection.clear();
        restoreBitmap();
        invalidate();
    }

    /**
     * The caller's Matrix object is kept, not copied, so later changes to it affect touch mapping
     * at once but show only after the next invalidate. A null argument is ignored.
     */
    public void setPathMatrix(Matrix curPathMatrix) {
        if (curPathMatrix != null) {
            pathMatrix = curPathMatrix;
            invalidate();
        }
    }
    /**
     * onSizeChanged later overwrites width and height with the size the layout actually gives.
     */
    public void setSize(int width,int height){
        this.width=width;
        this.height=height;
        setLayoutParams(new FrameLayout.LayoutParams(width,height));
    }

    /**
     * The bitmap is rebuilt from scratch, since the pixels of one drawn or erased stroke cannot be
     * taken back on their own.
     */
    public void undo() {
        if (allPathCollection != null && allPathCollection.size() > 0) {
            SmartPath smartPath = allPathCollection.removeLast();
            undoPathCollection.add(smartPath);
            reDraw();
        }
    }

    public void redo() {
        if (undoPathCollection != null && undoPathCollection.size() > 0) {
            SmartPath smartPath = undoPathCollection.removeLast();
            allPathCollection.add(smartPath);
            reDraw();
        }
    }

    /**
     * Eraser strokes also clear pixels of the base image, so the result matches the live drawing.
     */
    private void reDraw() {
        restoreBitmap();
        if (allPathCollection != null && allPathCollection.size() > 0) {
            for (int i = 0; i < allPathCollection.size(); i++) {
                SmartPath sp = allPathCollection.get(i);
                if (sp != null) {
                    if (RUBBER == sp.type) {
                        mCanvas.drawPath(sp.path, mRubberPaint);
                    } else {
                        paint.setColor(paintColors.get(sp.type));
                        mCanvas.drawPath(sp.path, paint);
                    }

                }
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so extra-finger pointer events carry an index and fall to
        // default; only the first pointer's coordinates are used.
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        Logger.i(TAG, "before : x,y -- " + x + "," + y);
        // The matrix is read on every event because the caller may have changed the shared Matrix
        // since the last one.
        pathMatrix.getValues(matrixValues);

        x = toPathX(x);
        y = toPathY(y);
        Logger.i(TAG, "after : x,y -- " + x + "," + y);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setStartPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                setNextPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setEndPoint(x, y);
                break;
            default:
                break;
        }
        // Returning true for every event keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

    // Maps a view x coordinate back into bitmap space using the current matrix values.
    private float toPathX(float x) {
        // With scale 2 and translation 100, view x 300 maps to (300 - 100) / 2 = 100. Only scale
        // and translation are undone, so rotation or skew in the matrix is not accounted for.
        return (x - matrixValues[2]) / matrixValues[0];
    }

    // Maps a view y coordinate back into bitmap space using the current matrix values.
    private float toPathY(float y) {
        return (y - matrixValues[5]) / matrixValues[4];
    }

    /**
     * Returns the live bitmap, which restoreBitmap recycles and replaces on undo, redo, clear and
     * resize.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * The Path is the same object that setNextPoint extends while its stroke is open.
     */
    static class SmartPath {
        public int type;
        public Path path;

        public SmartPath(int type, Path path) {
            this.type = type;
            this.path = path;
        }
    }
}
