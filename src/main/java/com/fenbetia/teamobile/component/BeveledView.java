/*
 * Fills the view with two triangles split along the diagonal from top-right to bottom-left, one
 * color each. onSizeChanged rebuilds both paths, and the setters and toggle trigger a redraw. flag
 * chooses which color goes to which half.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.fenbetia.teamobile.teamobile.R;

public class BeveledView extends View {

    private int width;
    private int height;

    private Paint mPaint;
    private Path path1;
    private Path path2;

    // true 左上颜色1 右下颜色2
    // false 左上颜色2 右下颜色1
    private boolean flag = true;

    private int color1 = Color.WHITE;
    private int color2 = Color.BLACK;

    public BeveledView(Context context) {
        this(context, null);
    }

    public BeveledView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeveledView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by position within R.styleable.BeveledView: index 0 for color1 and
        // index 1 for color2, both white when absent.
        TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.BeveledView, defStyleAttr, 0);
        color1 = typedArray.getColor(0, Color.WHITE);
        color2 = typedArray.getColor(1, Color.WHITE);
        typedArray.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        path1 = new Path();
        path2 = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        // Upper-left triangle. Example for 100x50: (0,0), (100,0), (0,50).
        path1.reset();
        path1.moveTo(0, 0);
        path1.lineTo(width, 0);
        path1.lineTo(0, height);
        path1.close();

        // Lower-right triangle (w,0), (w,h), (0,h); together the two paths cover the whole
        // rectangle.
        path2.reset();
        path2.moveTo(width, 0);
        path2.lineTo(width, height);
        path2.lineTo(0, height);
        path2.close();
    }

    public void toggle() {
        flag = !flag;
        // postInvalidate lets this be called from any thread.
        postInvalidate();
    }

    public void setFlag(boolean flag) {
        // Redraws only when the value actually changes.
        if (this.flag != flag) {
            this.flag = flag;
            postInvalidate();
        }
    }

    public int getColor1() {
        return color1;
    }

    public void setColor1(int color1) {
        this.color1 = color1;
        postInvalidate();
    }

    public int getColor2() {
        return color2;
    }

    public void setColor2(int color2) {
        this.color2 = color2;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With flag true the upper-left half gets color1 and the lower-right half gets color2;
        // false swaps them.
        mPaint.setColor((flag ? color1 : color2));
        canvas.drawPath(path1, mPaint);
        mPaint.setColor((flag ? color2 : color1));
        canvas.drawPath(path2, mPaint);
    }
}
