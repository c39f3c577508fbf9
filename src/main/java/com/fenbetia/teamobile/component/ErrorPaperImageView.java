/*
 * Draws a fixed guide over the image: two vertical and two horizontal green lines split the view
 * into a grid, and orange labels sit in the four corner cells, with the top pair showing one
 * string and the bottom pair another. A Handler on the constructing thread's looper flips
 * textIsShowing and re-posts itself, and each flip calls invalidate() so onDraw blanks or restores
 * the labels. startAnmi() begins that chain and stopAnmi() ends it by removing the pending
 * message.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.looedu.homework_lib.util.DensityUtils;
import com.fenbetia.teamobile.R;

public class ErrorPaperImageView extends ImageView {
    /**
     * Kept only to convert the label size from dp in onDraw.
     */
    private Context mContext;
    private Paint linePaint;
    private Paint txtPaint;

    public ErrorPaperImageView(Context context) {
        super(context);
        mContext = context;
    }

    public ErrorPaperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ErrorPaperImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public ErrorPaperImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    private final int MSG_TEXT_ANMI = 1;
    /**
     * True means the labels are blanked; starting false, the first message blanks them.
     */
    private boolean textIsShowing = false;
    // 文字闪烁：隐藏0.5秒，显示1.5秒
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage( Message msg )
        {
            if(msg.what == MSG_TEXT_ANMI)
            {
                textIsShowing = !textIsShowing;
                invalidate();
                // After the flip, a true flag (labels blank) schedules the next flip in 500 ms and
                // a false one in 1500 ms, so each full cycle lasts 2 s.
                if(textIsShowing){
                    sendEmptyMessageDelayed(MSG_TEXT_ANMI, 500);
                }else {
                    sendEmptyMessageDelayed(MSG_TEXT_ANMI, 1500);
                }
            }

        }
    };

    public void startAnmi()
    {
        mHandler.sendEmptyMessage(MSG_TEXT_ANMI);
    }

    public void stopAnmi()
    {
        // Removing the queued flip ends the chain; the flag is not reset, so the labels stay as
        // last drawn.
        mHandler.removeMessages(MSG_TEXT_ANMI);
    }

    private String mErweimaStr = "二维码";
    private String mDingweifu = "定位符";
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // Paints are built on the first draw only, so their colour, width and text size are fixed
        // from then on.
        if (linePaint == null){
            linePaint = new Paint();
            linePaint.setColor(getContext().getResources().getColor(R.color.green));
            linePaint.setStrokeWidth(2);// 设置画笔宽度为2像素
            linePaint.setAntiAlias(true);// 设置画笔为抗锯齿
            linePaint.setStyle(Paint.Style.STROKE); // 設置空心
        }

        //竖线
        int l_x = width/4;
        canvas.drawLine(l_x, 0, l_x, height, linePaint);
        // Integer division: for a 402 px wide view l_x is 100 and r_x is 402/4*3 = 300, not 301.
        int r_x = width/4*3;
        canvas.drawLine(r_x, 0, r_x, height, linePaint);

        //横线
        int t_y = height / 6;
        canvas.drawLine(0, t_y, width, t_y, linePaint);
        // b_y is five times the truncated t_y: for a height of 604, t_y is 100 and b_y is 500.
        int b_y = t_y*5;
        canvas.drawLine(0, b_y, width, b_y, linePaint);

        if (txtPaint == null){
            txtPaint = new Paint();
            txtPaint.setColor(getContext().getResources().getColor(R.color.orange));
            txtPaint.setAntiAlias(true);
            txtPaint.setTypeface(Typeface.DEFAULT_BOLD);//设置字体，包括粗体，斜体等。
            int textSizeSp4 = DensityUtils.dip2px(mContext, 16);//转换dp,
            txtPaint.setTextSize(textSizeSp4);
            txtPaint.setStyle(Paint.Style.FILL);
            txtPaint.setTextAlign(Paint.Align.CENTER);
        }
        // The four rects are the corner cells outside the grid lines; only their centres are used
        // to place text.
        Rect l_t_rect = new Rect(0, 0, l_x, t_y);
        Rect r_t_rect = new Rect(r_x, 0, width, t_y);
        Rect l_b_rect = new Rect(0, b_y, l_x, height);
        Rect r_b_rect = new Rect(r_x, b_y, width, height);

        // top is negative (above the baseline) and bottom positive, so centerY - top/2 - bottom/2
        // centres the glyph box in a cell: with top -20, bottom 6 and a cell centred at y 50, the
        // baseline is 50 + 10 - 3 = 57.
        Paint.FontMetrics fm = txtPaint.getFontMetrics();
        float top = fm.top;//为基线到字体上边框的距离
        float bottom = fm.bottom;//为基线到字体下边框的距离

        // Chosen each frame from the flag: true draws empty strings, false draws the labels.
        if(textIsShowing){
            mErweimaStr = "";
            mDingweifu = "";
        }else {
            mErweimaStr = "二维码";
            mDingweifu = "定位符";
        }

        //此时绘制的点不再是text的(x, y), 而应该是原baseline的(x, y). 计算公式如下
        int l_t_baseLine = (int) (l_t_rect.centerY() - top/2 - bottom/2);
        // l_b_rect.centerX() equals l_t_rect's centre because both rects span 0 to l_x.
        canvas.drawText(mErweimaStr, l_b_rect.centerX(), l_t_baseLine, txtPaint);

        int r_t_rect_baseLine = (int) (r_t_rect.centerY() - top/2 - bottom/2);
        canvas.drawText(mErweimaStr, r_t_rect.centerX(), r_t_rect_baseLine, txtPaint);

        int l_b_rext_baseLine = (int) (l_b_rect.centerY() - top/2 - bottom/2);
        canvas.drawText(mDingweifu, l_b_rect.centerX(), l_b_rext_baseLine, txtPaint);

        int r_b_rext_baseLine = (int) (r_b_rect.centerY() - top/2 - bottom/2);
        canvas.drawText(mDingweifu, r_b_rect.centerX(), r_b_rext_baseLine, txtPaint);

    }

}
