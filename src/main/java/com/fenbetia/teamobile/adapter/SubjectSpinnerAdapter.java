/*
 * Feeds a Spinner with subjects and shows each subject_name. The closed spinner and its drop-down
 * rows use different framework layouts, but both are filled by the same bindText helper through
 * the text1 id that both layouts contain.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.looedu.homework_lib.model.SubjectPojo;

import java.util.List;

/**
 * function:学科选择适配器(Spinner),显示学科名称
 */
public class SubjectSpinnerAdapter extends BaseAdapter {
    private Context           context;
    private List<SubjectPojo> datas;

    public SubjectSpinnerAdapter(Context context, List<SubjectPojo> datas) {
        this.context = context;
        this.datas = datas;
    }

    public List<SubjectPojo> getDatas() {
        // Returns the adapter's own list and not a copy, so callers see the same items the spinner
        // shows.
        return datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // No guard: callers must pass a position below getCount.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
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

    /**
     * The layout is used only when a new view must be inflated; a reused convertView keeps
     * whichever layout it was first inflated with.
     */
    private View bindText(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(datas.get(position).getSubject_name());
        return convertView;
    }
}
