/*
 * Draws a circular progress ring with its percentage label. setMax and setProgress store checked
 * values and call invalidate. onDraw then recomputes the ring's square from the current size and
 * paints three things: the grey full circle, the green arc over it, and the centred text. When the
 * parent sets no exact size, the view measures to 100 dp on each side.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 环形进度条：a ring whose arc grows clockwise from the top with the progress, and the percentage
 * in its middle, e.g. "42.4%".
 */
public class DonutProgress extends View {

    private static final int FINISHED_COLOR = Color.rgb(0x2E, 0xB8, 0x80);
    private static final int UNFINISHED_COLOR = Color.rgb(0xE0, 0xE0, 0xE0);

    private int max = 100;
    private float progress = 0;

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * Both ring paints share this width, and the ring rectangle is inset by half of it so the
     * stroke stays inside the view.
     */
    private final float strokeWidth;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(strokeWidth);
        finishedPaint.setColor(FINISHED_COLOR);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(strokeWidth);
        unfinishedPaint.setColor(UNFINISHED_COLOR);
        textPaint.setColor(FINISHED_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    /**
     * A max below 1 is ignored.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /**
     * Kept between 0 and max.
     */
    public void setProgress(float progress) {
        // Example with max 100: 150 becomes 100, and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    /**
     * The percentage shown: one decimal, without a trailing ".0", e.g. "42.4%" or "100%".
     */
    private String getText() {
        // Rounds to tenths. Progress 42.37 of max 100 gives 423.7, which rounds to 424, and
        // dividing by 10 gives 42.4.
        float percent = Math.round(progress * 1000f / max) / 10f;
        // A whole percentage such as 100.0 is printed through its int form as "100"; otherwise the
        // float's own text, such as "42.4", is used.
        return (percent == (int) percent ? String.valueOf((int) percent) : String.valueOf(percent)) + "%";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns the exact size under an EXACTLY spec. Under AT_MOST it returns this
        // 100 dp fallback capped by the limit, and under UNSPECIFIED it returns the fallback.
        int fallback = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        int w = resolveSize(fallback, widthMeasureSpec);
        int h = resolveSize(fallback, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is a centred square of the shorter side: in a 300 x 200 view the size is 200
        // and the square starts at x = 50.
        float size = Math.min(getWidth(), getHeight());
        float inset = strokeWidth / 2;
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        // Inset by half the stroke on each side, so that the stroke's outer edge touches the
        // square.
        ringRect.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
        canvas.drawOval(ringRect, unfinishedPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 of 100 gives a 90
        // degree arc.
        canvas.drawArc(ringRect, -90, 360f * progress / max, false, finishedPaint);
        // Moving the baseline by half of ascent plus descent puts the text's vertical middle on
        // the view's centre.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(getText(), getWidth() / 2f, baseline, textPaint);
    }
}
