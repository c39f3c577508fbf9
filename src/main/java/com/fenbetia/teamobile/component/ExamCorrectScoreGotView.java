/*
 * Draggable score badge. It draws an outline path, a black label, the current score with one
 * decimal place and a unit character after it, and a prompt centred on the right half.
 * onSizeChanged builds the outline from the view size and stroke width, and onDraw strokes that
 * path and then draws the text from left to right, measuring each part to place the next one.
 * onTouchEvent moves the view with setX and setY inside its parent's bounds once the finger has
 * moved 10 px. A touch that is lifted on the right half without any dragging calls
 * OnCancleClickListener instead.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetia.teamobile.teamobile.R;

public class ExamCorrectScoreGotView extends View {
    /**
     * Both colour defaults here are always replaced in the constructor, where the attribute
     * defaults are opaque white.
     */
    private int bgColor = 0xff666600;
    private int scoreColor = 0xff00ff00;

    private int fontSize = 36;

    /**
     * These hold the last screen coordinates, taken from the raw X and Y, so the drag delta stays
     * correct while the view itself is moving.
     */
    private int lastX;
    private int lastY;
    // 是否拖动，拖动不会执行点击事件
    private boolean isDrag;

    // 父布局容器的宽度，高度
    private int parentWidth;
    private int parentHeight;
    private final String SCOREGOTSTR = "得分:";
    private final String CANCELSTR = "点击清除";

    private TextPaint mPaint;
    /**
     * This sample value is what the view shows until setMyScore is called.
     */
    private float myScore = 12.5f;
    private float strokeWidth = 2f;
    private Path bgPath;
    private int width;
    private int height;
    private Context context;
    private OnCancleClickListener onCancleClickListener;

    public ExamCorrectScoreGotView(Context context) {
        this(context, null);
    }

    public ExamCorrectScoreGotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnCancleClickListener(OnCancleClickListener onCancleClickListener) {
        this.onCancleClickListener = onCancleClickListener;
    }

    public ExamCorrectScoreGotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ExamCorrectScoreGotView, defStyleAttr, 0);
        // 按属性下标读取：0 边框颜色，1 边框宽度，2 分数颜色，3 字体大小
        bgColor = a.getColor(0, 0xffffffff);
        scoreColor = a.getColor(2, 0xffffffff);
        fontSize = (int) a.getDimension(3, 20f);
        // The stroke width is cast to int before it is stored in the float field, so a dimension
        // of 2.5 px becomes 2.
        strokeWidth = (int) a.getDimension(1, 2);

        a.recycle();
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        //把文字当成图形来实例
        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // The size is set again on every draw, because onDraw changes it for the score digits.
        mPaint.setTextSize(fontSize);
        bgPath = new Path();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.width = w;
        this.height = h;

        // The path is inset by strokeWidth and traced clockwise: along the bottom, up an S-curve
        // in the middle, along the top, round a half-circle on the right and back along the
        // bottom. For w=400, h=80 and stroke 2, it runs from (0,78) to (158,78), curves up to
        // (240,2), goes to (358,2), arcs round the rectangle (318,2)-(398,78) to (358,78) and
        // returns to (158,78).
        bgPath.reset();
        bgPath.moveTo(0, height - strokeWidth);
        bgPath.lineTo((width - height) / 2 - strokeWidth, height - strokeWidth);
        bgPath.cubicTo((width / 2), (float) (((double) height) * .75),
                (width / 2), (float) (((double) height) * .25),
                (height + width) / 2, strokeWidth);
        bgPath.lineTo(width - height / 2 - strokeWidth, strokeWidth);
        bgPath.arcTo(new RectF(width - height - strokeWidth, strokeWidth,
                width - strokeWidth, height - strokeWidth), -90, 180);
        bgPath.lineTo((width - height) / 2 - strokeWidth, height - strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setStyle(Paint.Style.STROKE);
        // Doubling the width makes the outside half of the stroke, which is strokeWidth wide,
        // reach exactly to the view edge from the inset path.
        mPaint.setStrokeWidth(strokeWidth * 2);
        mPaint.setColor(bgColor);
        canvas.drawPath(bgPath, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(fontSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        //文字基线在Y轴上的坐标
        float textBaseY = getHeight() / 2 + (fm.bottom - fm.top) / 2 - fm.bottom;
        // The prompt is centred at three quarters of the width, which lies in the same right half
        // where a tap triggers the listener.
        canvas.drawText(CANCELSTR, (float) (getWidth() * 3.0 / 4), textBaseY, mPaint);

        mPaint.setTextSize(fontSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(0xff000000);
        canvas.drawText(SCOREGOTSTR, 0, textBaseY, mPaint);
        // The label's measured width gives the x position of the score, and the score's own width
        // then places the unit character 5 px after it.
        float csbl = mPaint.measureText(SCOREGOTSTR);
        mPaint.setTextSize((float) (fontSize * 1.5));
        mPaint.setColor(scoreColor);
        // The default locale decides the decimal separator, so 12.5 prints as "12.5" in some
        // locales and "12,5" in others.
        String zs = String.format("%.1f", myScore);
        canvas.drawText(zs, csbl, textBaseY, mPaint);
        float xsbl = mPaint.measureText(zs);
        mPaint.setTextSize(fontSize);
        canvas.drawText("分", csbl + xsbl + 5, textBaseY, mPaint);
    }

    /**
     * 处理点击和拖动事件
     *
     * @param event
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used here because getX and getY from the event are relative
        // to the view, which shifts as it is dragged.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false;
                // From the first touch on, the parent is asked not to take over this gesture, so a
                // scrolling parent cannot steal the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                // 当按钮第一次被点击时候响应的事件
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {

                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动的距离
                int ddx = rawX - lastX;
                int ddy = rawY - lastY;
                // The drag threshold is a straight-line distance of 10 px. For example, dx=6 and
                // dy=8 give exactly 10, which counts as a drag.
                int distance = (int) Math.sqrt(ddx * ddx + ddy * ddy);

                if (!isDrag) {
                    // 判断是否为拖动操作
                    if (distance < 10) {
                        isDrag = false;
                    } else {
                        // If the parent size is unknown (zero), the view never starts dragging, so
                        // it cannot be moved out of view.
                        if (parentHeight > 0 && parentWidth > 0) {
                            isDrag = true;
                        } else {
                            isDrag = false;
                        }

                    }
                }
                if (isDrag) {
                    // 这里处理拖动事件
                    float x = getX() + ddx;
                    // getY()是获取控件距离父布局顶部的距离，而不是手机屏幕
                    float y = getY() + ddy;

                    // 处理边界问题
                    if (x < 0) {
                        x = 0;
                    } else if (x > parentWidth - getWidth()) {
                        x = parentWidth - getWidth();
                    }
                    if (y < 0) {
                        y = 0;
                    } else if (y + getHeight() > parentHeight) {
                        y = parentHeight - getHeight();
                    }
                    // After clamping, the view's top-left corner stays between 0 and the parent
                    // size minus its own size. The last position is updated only after a move, so
                    // each delta is measured from the previous step.
                    setX(x);
                    setY(y);
                    lastX = rawX;
                    lastY = rawY;
                }
                break;
            case MotionEvent.ACTION_UP:

                // A tap counts as a clear request only if it is lifted without dragging and in the
                // right half, with getX measured relative to the view.
                if (!isDrag && event.getX() > width / 2) {
                    if (null != onCancleClickListener) {
                        onCancleClickListener.onCancle(this);
                    }
                }
                isDrag = false;
                break;
        }
        // The method returns true while not dragging, so the view keeps receiving the gesture.
        // During a drag it returns whatever View.onTouchEvent returns. After ACTION_UP, isDrag has
        // been reset, so the result is true.
        return !isDrag || super.onTouchEvent(event);
    }

    public float getMyScore() {
        return myScore;
    }


    /**
     * postInvalidate schedules the redraw through the view's UI thread, so this setter can be
     * called from any thread.
     */
    public void setMyScore(float myScore) {
        this.myScore = myScore;
        postInvalidate();
    }

    /**
     * Called with this view when the user taps its right half without dragging.
     */
    public interface OnCancleClickListener {
        void onCancle(ExamCorrectScoreGotView view);
    }
}
