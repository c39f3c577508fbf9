/*
 * Image view whose measured height comes from its width and a width/height ratio. The ratio is
 * read from the riv_ratio attribute (default 1) or set through setSize.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.android.looedu.homework_lib.R;

/**
 * 比率图片 （按宽高比 ratio 计算 ImageView 的高度）
 *         <p/>
 *         属性说明 ：riv_ratio 宽高的比率 ，value = width / height
 */
public class RatioImageview extends AppCompatImageView {

    /**
     * Stays 1 when built with the context-only constructor, which skips init.
     */
    private float ratio = 1 ; //  width / height

    public RatioImageview(Context context) {
        super(context);
    }

    public RatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RatioImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.RatioImageview, defStyleAttr, 0);
        ratio = ta.getFloat(R.styleable.RatioImageview_riv_ratio, 1);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The smaller measured side becomes the width: measured 300x200 with ratio 1.5 gives width
        // 200 and height (int)(133.33+0.5) = 133.
        int width = Math.min(getMeasuredWidth() , getMeasuredHeight());

        // If one side measured 0, the larger side is used instead, e.g. 0x400 gives width 400.
        if (width == 0)
            width = Math.max(getMeasuredWidth() , getMeasuredHeight());

        int height = (int) (width / ratio + 0.5);

        setMeasuredDimension(width , height);
    }

    /**
     * 设置图片的宽度和宽高比例
     *
     * @param width ， 图片宽度
     * @param ratio ， 图片宽高比
     */
    public void setSize(int width , float ratio) {
        this.ratio = ratio ;
        ViewGroup.LayoutParams params = getLayoutParams() ;
        // Sets the layout size directly: width 300 with ratio 0.75 gives height 400.
        // getLayoutParams must already return params here.
        params.width = width ;
        params.height = (int) (width / ratio + 0.5) ;
        setLayoutParams(params) ;
        invalidate();
    }
}
