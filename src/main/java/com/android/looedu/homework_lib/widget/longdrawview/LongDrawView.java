/*
 * Draws a background bitmap, scaled to the view's width, in onDraw, with a PathView child of the
 * full content size on top to take strokes. layoutContent computes the scaled content size and
 * resizes the PathView. translateBy clamps an offset, and updateMatrices applies that offset to
 * both the background matrix and the PathView's path matrix, so picture and strokes move together.
 * setBitmap resets the offset, and the content is laid out again after every size change. The
 * compose methods draw the background and the PathView's bitmap into files.
 */
package com.android.looedu.homework_lib.widget.longdrawview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.looedu.homework_lib.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 长图批注：shows a long background picture scaled to the view's width, and a PathView over it of
 * the same size that takes the strokes. translateBy scrolls both together; the strokes and the
 * picture with the strokes on it can be written to files.
 */
public class LongDrawView extends FrameLayout {
    private static final String TAG = "LongDrawView";

    private final PathView mPathView;
    /**
     * FILTER_BITMAP_FLAG smooths the picture when it is scaled, both on screen and into the file.
     */
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix mBackgroundMatrix = new Matrix();
    private Bitmap mBackground;
    /**
     * The picture's size once scaled to the view's width.
     */
    private int mContentWidth;
    private int mContentHeight;
    /**
     * How far the content is moved, 0 or negative: -100 shows the content from its row 100 on.
     */
    private int mOffsetX;
    private int mOffsetY;
    /**
     * Set by setBitmap: the PathView's bitmap is rebuilt for the new picture on the next layout.
     */
    private boolean mNewContent;

    public LongDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; this turns it on so the background is painted under
        // the PathView child.
        setWillNotDraw(false);
        mPathView = new PathView(context);
        addView(mPathView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBitmap(Bitmap bitmap) {
        mBackground = bitmap;
        // Zeroing the offsets shows a new picture from its top-left corner.
        mNewContent = true;
        mOffsetX = 0;
        mOffsetY = 0;
        // Does nothing until the view has a width; onSizeChanged lays the content out again at
        // that point.
        layoutContent();
    }

    /**
     * Shows the picture saved at background and, over it, the strokes saved at foreground.
     */
    public void setBackAndForegroung(String background, String foreground) {
        // Set before setBitmap, so the layout that follows already knows this stroke path when it
        // resizes the PathView.
        mPathView.setOldImgPath(foreground);
        // decodeFile gives null for an unreadable path; layoutContent then returns early and no
        // picture is drawn.
        setBitmap(BitmapFactory.decodeFile(background));
    }

    /**
     * Takes PathView.RED, BLUE or RUBBER.
     */
    public void setPaintColor(int colorIndex) {
        mPathView.setPaintColor(colorIndex);
    }

    public void undo() {
        mPathView.undo();
    }

    public void redo() {
        mPathView.redo();
    }

    /**
     * Moves the content by dx, dy, as far as it still fills the view: a negative dy shows more of
     * the lower part.
     */
    public void translateBy(int dx, int dy) {
        // The offset stays between the view size minus the content size, and 0. Example: content
        // 1000 high in a 600 view, with offset -300 and dy -200, gives max(-400, -500) = -400,
        // which is the bottom. Content no larger than the view stays at 0.
        mOffsetX = Math.max(Math.min(0, getWidth() - mContentWidth), Math.min(0, mOffsetX + dx));
        mOffsetY = Math.max(Math.min(0, getHeight() - mContentHeight), Math.min(0, mOffsetY + dy));
        updateMatrices();
    }

    /**
     * Writes the picture with the strokes on it as a JPEG, at the scaled content's size.
     */
    public void composeBitmapToFile(String path) {
        if (mBackground == null || mContentWidth == 0 || mContentHeight == 0) {
            return;
        }
        // Drawn at the scaled content size rather than the picture's original size, so the strokes
        // map onto it one to one.
        Bitmap result = Bitmap.createBitmap(mContentWidth, mContentHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // A white ground goes under any transparent parts of the background, since JPEG keeps no
        // alpha.
        canvas.drawColor(Color.WHITE);
        Rect dst = new Rect(0, 0, mContentWidth, mContentHeight);
        canvas.drawBitmap(mBackground, null, dst, mBitmapPaint);
        Bitmap strokes = mPathView.getBitmap();
        if (strokes != null) {
            // The strokes are stretched into the same rectangle as the background.
            canvas.drawBitmap(strokes, null, dst, mBitmapPaint);
        }
        writeBitmap(result, Bitmap.CompressFormat.JPEG, path);
        // The temporary bitmap is freed as soon as it has been written.
        result.recycle();
    }

    /**
     * Writes the strokes alone, on a transparent ground, as a PNG.
     */
    public void composeForegroundToFile(String path) {
        Bitmap strokes = mPathView.getBitmap();
        if (strokes != null) {
            writeBitmap(strokes, Bitmap.CompressFormat.PNG, path);
        }
    }

    private void writeBitmap(Bitmap bitmap, Bitmap.CompressFormat format, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        // Creates any missing parent folders first. If that fails, the failure shows up as an
        // IOException when the stream is opened.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90 matters only for JPEG; PNG is lossless and ignores it.
            bitmap.compress(format, 90, out);
            out.flush();
        } catch (IOException e) {
            // Failures are only logged; the caller gets no signal.
            Logger.e(TAG, "保存图片失败：" + path + "，" + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The PathView's size changes with the content's, so it is set after this layout pass.
        post(new Runnable() {
            @Override
            public void run() {
                layoutContent();
            }
        });
    }

    /**
     * Scales the picture to the view's width and gives the PathView the same size, so that its
     * bitmap holds strokes in content coordinates.
     */
    private void layoutContent() {
        if (mBackground == null || getWidth() == 0) {
            return;
        }
        mContentWidth = getWidth();
        // The height is scaled by the same factor as the width: an 800 x 2400 picture in a
        // 400-wide view gives 1200.
        mContentHeight = Math.round(mBackground.getHeight() * (float) mContentWidth / mBackground.getWidth());
        if (mPathView.getViewWidth() != mContentWidth || mPathView.getViewHeight() != mContentHeight) {
            // The PathView rebuilds its bitmap, from the saved strokes if any, when its size changes.
            mPathView.setSize(mContentWidth, mContentHeight);
        } else if (mNewContent) {
            // A new picture whose scaled size matches the old one gets no setSize call, so
            // cleanTheDrawer is called instead.
            mPathView.cleanTheDrawer();
        }
        mNewContent = false;
        // Re-clamps the current offset against the new content size and pushes it to both
        // matrices.
        translateBy(0, 0);
    }

    private void updateMatrices() {
        // The PathView needs only a translation, since its bitmap is already at the content size.
        Matrix pathMatrix = new Matrix();
        pathMatrix.setTranslate(mOffsetX, mOffsetY);
        mPathView.setPathMatrix(pathMatrix);
        if (mBackground != null) {
            // The background also needs the picture-to-content scale, which is applied before the
            // translation.
            float scale = (float) mContentWidth / mBackground.getWidth();
            mBackgroundMatrix.setScale(scale, scale);
            mBackgroundMatrix.postTranslate(mOffsetX, mOffsetY);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBackground != null) {
            canvas.drawBitmap(mBackground, mBackgroundMatrix, mBitmapPaint);
        }
    }
}
