package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可展开收起的文本：the served library com.ms-square:expandableTextView under the name the
 * layouts use. Its layout holds a TextView expandable_text and an ImageButton expand_collapse.
 */
public class ExpandableTextView extends com.ms.square.android.expandabletextview.ExpandableTextView {

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
