/*
 * ListView that measures itself tall enough for every row, so it never scrolls on its own and its
 * parent scrolls it instead.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不能滑动的ListView(嵌在ScrollView或列表项中时完整展开)
 */
public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置不滚动:以AT_MOST模式给出最大高度,让ListView完整展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
