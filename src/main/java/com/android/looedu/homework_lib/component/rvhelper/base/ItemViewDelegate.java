package com.android.looedu.homework_lib.component.rvhelper.base;

import android.content.Context;

/**
 * MultiItemTypeAdapter的一种列表项：布局、适用的数据项和数据绑定
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(Context context, ViewHolder holder, T item, int position);
}
