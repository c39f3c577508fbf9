/*
 * Draws pen strokes for several pages onto an off-screen bitmap and shows that bitmap in onDraw. A
 * caller feeds each stroke as setStartPoint, then any number of setNextPoint calls, then
 * setEndPoint, each tagged with a page id. Every stroke is kept per page in allPathCollection as a
 * type plus Path, so switching page id rebuilds the bitmap by replaying that page's strokes. The
 * type chosen by setPaintColor decides whether a stroke inks in a color or erases to transparency.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.android.looedu.homework_lib.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartPenDrawer extends View {
    private static final String TAG = "SmartPenDrawer";

    /**
     * These constants are both the type tag stored on each SmartPath and the keys of paintColors;
     * RUBBER strokes are drawn with mRubberPaint rather than by looking up a color.
     */
    public static final int BLACK = 0;
    public static final int RED = 1;
    public static final int BLUE = 2;
    public static final int RUBBER = 3;
    public static final int WHITE = 4;

    // 保留原始数据，用于恢复位图
    private Map<Integer, List<SmartPath>> allPathCollection;

    /**
     * Maps a type constant to the ARGB color set on the shared paint before a non-erasing stroke
     * is drawn.
     */
    private Map<Integer,Integer> paintColors;

    /**
     * Sentinel page id, so the first setStartPoint with any other id counts as a page switch and
     * creates the bitmap.
     */
    private int currentPageId = -10000;

    private final int allColorCount = 5;

    private Path path;

    private SmartPath currentSmartPath;
    /**
     * Holds a type constant for strokes started from now on; it defaults to 0, which is BLACK.
     */
    private int currentPaintColor;

    private Paint paint;
    private Paint mRubberPaint;
    private int strokeWidth = 2;
    private int paintColor = 0xff000000;

    private float rubberPaintWidth = 6;
    private float nomalPaintWidth = 1.5f;

    /**
     * Previous point of the open stroke, used to build each quadratic segment.
     */
    private float lastX, lastY;

    // 位图
    private Bitmap mBitmap;
    /**
     * Canvas that draws into mBitmap; both stay null until restoreBitmap runs.
     */
    private Canvas mCanvas;
    private Paint bitmapPaint;

    // view 长宽
    private int width, height;


    public SmartPenDrawer(Context context) {
        super(context);
        init();
    }

    public SmartPenDrawer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SmartPenDrawer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        Logger.i(TAG, "init start!");

        allPathCollection = new HashMap<>();

        paintColors = new HashMap<>();
        paintColors.put(WHITE, Color.WHITE);
        paintColors.put(BLACK, Color.BLACK);
        paintColors.put(RED, Color.RED);
        paintColors.put(BLUE, Color.BLUE);
        paintColors.put(RUBBER, Color.TRANSPARENT);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(nomalPaintWidth);
        paint.setColor(paintColor);

        mRubberPaint = new Paint(Paint.ANTI_ALIAS_FLAG) ;
        // With DST_IN the destination keeps only as much of its alpha as the source has, so a
        // source alpha of zero makes every pixel under the stroke transparent.
        mRubberPaint.setAlpha(0x00);
        mRubberPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mRubberPaint.setDither(true);
        mRubberPaint.setStyle(Paint.Style.STROKE);
        mRubberPaint.setStrokeWidth(rubberPaintWidth);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setDither(true);

        Logger.i(TAG, "init end!");
    }

    @Override
    protected void onSizeChanged(int pWidth, int pHeight, int pOldWidth, int pOldHeight) {
        super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
        // Cached for restoreBitmap, so the bitmap can only be sized once the view has been laid
        // out.
        width = this.getWidth();
        height = this.getHeight();
    }

    private void restoreBitmap() {
        // 恢复成空白位图
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        // A new ARGB_8888 bitmap starts fully transparent, so nothing covers the view background
        // until strokes are drawn; the old one was recycled and must not be drawn again.
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger.i(TAG, "start draw!");

        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, bitmapPaint);
        }
    }

    public void setStartPoint(int pageId, float x, float y) {
        // On a page change the bitmap is blanked and that page's strokes are replayed in insertion
        // order, so an erase stroke clears only ink that was drawn before it.
        if (currentPageId != pageId) {
            currentPageId = pageId;
            restoreBitmap();

            if (allPathCollection != null) {
                List<SmartPath> currentCollection = allPathCollection.get(currentPageId);
                if (currentCollection != null) {
                    for (int i = 0; i < (currentCollection.size()); i++) {
                        SmartPath path = currentCollection.get(i);
                        if (path != null) {
                            if (path.type == RUBBER) {
                                mCanvas.drawPath(path.path, mRubberPaint);
                            } else {
                                // The shared paint's color is reset for every stroke because
                                // strokes on one page can have different types.
                                paint.setColor(paintColors.get(path.type));
                                mCanvas.drawPath(path.path, paint);
                            }
                        }
                    }
                }
            }
        }

        Logger.i(TAG, "new line start!");
        // Every call appends a new SmartPath, and the stored Path is the same object that later
        // quadTo calls extend, so the saved stroke grows as points arrive.
        if (!allPathCollection.containsKey(pageId)) {
            List<SmartPath> pathCollection = new ArrayList<>();
            allPathCollection.put(pageId, pathCollection);
        }
        List<SmartPath> pathCollection = allPathCollection.get(pageId);
        path = new Path();
        currentSmartPath = new SmartPath(currentPaintColor,path);
        pathCollection.add(currentSmartPath);

        Logger.e(TAG,"start point x : " + x + " , y : "+ y);
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    public void setNextPoint(int pageId, float x, float y) {
        Logger.i(TAG, "new point --->  pageId : " + pageId + " , " + "(x,y) : (" + x + " , " + y + ")");
        // If no stroke is open, as after setEndPoint, this point starts a new stroke instead of
        // extending one.
        if (path == null) {
            setStartPoint(pageId, x, y);
        } else {
            // The control point is the midpoint of the last point and the new one: from (10,20) to
            // (30,40) the control is (20,30) and the end is (30,40).
            path.quadTo((lastX + x) / 2, (lastY + y) / 2, x, y);
        }
        lastX = x;
        lastY = y;

        // The whole stroke so far is redrawn onto the bitmap on each point, not only the newest
        // segment.
        if(currentSmartPath != null && path != null){
            if(currentSmartPath.type == RUBBER){
                mCanvas.drawPath(path, mRubberPaint);
            }else{
                paint.setColor(paintColors.get(currentSmartPath.type));
                mCanvas.drawPath(path,paint);
            }
        }
        invalidate();
    }

    public void setEndPoint(int pageId, float x, float y) {
        // Closing the stroke clears path and currentSmartPath, so the next setNextPoint begins a
        // fresh stroke at its own point.
        if (path != null) {
            path.quadTo((lastX + x) / 2, (lastY + y) / 2, x, y);
            lastX = 0;
            lastY = 0;
            path = null;
            currentSmartPath = null;
        }
    }



    public int getViewWidth() {
        return width;
    }

    public int getViewHeight() {
        return height;
    }

    /**
     * The value should be one of the type constants, since non-rubber strokes look their color up
     * in paintColors; strokes already started keep their type.
     */
    public void setPaintColor(int colorNumber){
        currentPaintColor = colorNumber;
    }

    /**
     * Removes the strokes of every page and blanks the bitmap, while currentPageId stays as it
     * was.
     */
    public void cleanTheDrawer() {
        allPathCollection.clear();
        restoreBitmap();
        invalidate();
    }

    /**
     * Pairs a stroke's type with its Path; the Path is shared with the drawer while the stroke is
     * still open.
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
