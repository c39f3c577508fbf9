/*
 * Spinner adapter over a list of strings. The closed view uses the platform simple_spinner_item
 * layout and the drop-down rows use simple_spinner_dropdown_item. Both go through bindText, which
 * only sets the text of android.R.id.text1 to the item at that position.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * 家长身份选择(Spinner)：家长与学生的关系。data 为 null 时用下面固定的 7 种关系。
 */
public class IdentifySpinnerAdapter extends BaseAdapter {
    /**
     * Wrapped by Arrays.asList, which returns a fixed-size list backed by this array.
     */
    private static final String[] IDENTIFIES = {"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "其他"};

    private List<String> data;
    private Context context;

    public IdentifySpinnerAdapter(List<String> data, Context context) {
        // Only null falls back to the fixed names. An empty non-null list is kept as is and shows
        // no rows.
        this.data = data == null ? Arrays.asList(IDENTIFIES) : data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindText(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled view is used as given, and only its text1 is rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position));
        return convertView;
    }
}
