/*
 * Base for ListView adapters that keeps a context and a replaceable list, and supplies getCount,
 * getItem and getItemId so subclasses write only getView.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类：持有 context 和数据列表，子类只需实现 getView
 */
public abstract class TeaBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> data;

    public TeaBaseAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * 替换数据并刷新
     */
    public void update(List<T> data) {
        // Keeps the caller's list by reference, so changes made to it later show on the next
        // redraw.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem does not guard against null.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
