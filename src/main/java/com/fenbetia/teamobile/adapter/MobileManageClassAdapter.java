/*
 * Plain list of ClassPojo that shows each class name in the tv_content view of select_text_item.
 * It keeps no selection state.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.ClassPojo;

import java.util.List;

/**
 * 学习机管理：标题栏右侧弹出的班级列表，显示班级名称
 */
public class MobileManageClassAdapter extends BaseAdapter {
    private Context mContext;
    private List<ClassPojo> mData;

    public MobileManageClassAdapter(Context context, List<ClassPojo> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, while getItem assumes the list is set whenever a row exists.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ClassPojo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_text_item, parent, false);
        }
        // Only the text is set here. setChecked is never called, so no check state is managed for
        // these rows.
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
        tvContent.setText(getItem(position).getClassName());
        return convertView;
    }
}
