/*
 * GridView that measures tall enough to show every row instead of scrolling, for use inside a
 * scrolling parent.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不能滑动的GridView
 */
public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置不滚动:以AT_MOST模式给出最大高度,让GridView完整展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits in the size bits a MeasureSpec keeps beside its two mode
        // bits, so the AT_MOST mode stays intact.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
