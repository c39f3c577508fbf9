/*
 * Base for spinner adapters whose every row is a single TextView from spanner_item. Subclasses
 * only supply text: getHeaderText for the closed spinner and getBodyText for each drop-down row.
 * The adapter does not follow the spinner's own selection. The caller must report the chosen row
 * through setSelectPosition, and getDropDownView then colors that row colorPrimary and every other
 * row black.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetia.teamobile.R;

import java.util.List;

/**
 * 下拉选择框的适配器基类：收起时显示 getHeaderText，下拉列表每行显示 getBodyText，选中的一行用主题色标出。
 */
public abstract class BaseSpannerAdapter<T> extends BaseAdapter {

    protected List<T> data;
    protected Context context;
    /**
     * Starts at 0, so until setSelectPosition is called the first drop-down row is the highlighted
     * one.
     */
    private int selectPosition;

    public BaseSpannerAdapter(List<T> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public abstract String getHeaderText(int pos);

    protected abstract String getBodyText(int pos);

    /**
     * 记下选中的一行，下拉列表再次展开时标出它。
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView, parent);
        view.setText(getHeaderText(position));
        // The collapsed view is always black, whichever row is selected.
        view.setTextColor(ContextCompat.getColor(context, R.color.black));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView, parent);
        view.setText(getBodyText(position));
        // The color is set for every row, not just the selected one, because a recycled view may
        // still carry the highlight of an earlier position.
        view.setTextColor(ContextCompat.getColor(context, position == selectPosition ? R.color.colorPrimary : R.color.black));
        return view;
    }

    private TextView getTextView(View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView. Otherwise a fresh one is inflated,
        // and the cast assumes spanner_item's root is a TextView.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        return (TextView) LayoutInflater.from(context).inflate(R.layout.spanner_item, parent, false);
    }
}
