/*
 * Drives one single-choice group of the side filter menu with two positions: currentPos is the
 * item drawn as checked, and selectPos is the last confirmed item. A click moves only currentPos.
 * sureSelect copies currentPos into selectPos, and cancleSelect copies selectPos back. The
 * getCurrent*Str getters always read selectPos, so a pending click changes nothing that a caller
 * reads until it is confirmed.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.android.looedu.homework_lib.model.MicroVideoConvertPojo;
import com.fenbetia.teamobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑筛选菜单的一组单选项（年级/学期/学科/版本）。点击只改变待选项；sureSelect() 确认，
 * cancleSelect() 退回上次确认的选项。getCurrent*Str() 返回已确认项的值。
 */
public class SidleSelectAdapter extends BaseAdapter {
    private Context context;
    private List<MicroVideoConvertPojo> data;
    /**
     * Position drawn as checked in getView; it changes on every click and is not yet confirmed.
     */
    private int currentPos;
    /**
     * Confirmed position that the getters read; it starts at 0 until update or sureSelect sets it.
     */
    private int selectPos;

    public SidleSelectAdapter(Context context, ArrayList<MicroVideoConvertPojo> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the items and selects (and confirms) the given position.
     */
    public void update(List<MicroVideoConvertPojo> data, int selectPos) {
        this.data = data;
        this.selectPos = selectPos;
        // Both positions are set, so a new list starts with nothing pending and cancleSelect
        // cannot go back to an index from the old list.
        this.currentPos = selectPos;
        notifyDataSetChanged();
    }

    public void update(List<MicroVideoConvertPojo> data) {
        // A new list with no given position confirms its first item.
        update(data, 0);
    }

    public void sureSelect() {
        selectPos = currentPos;
    }

    public void cancleSelect() {
        currentPos = selectPos;
        // Redraw so the checkmark moves back from the pending item to the confirmed one.
        notifyDataSetChanged();
    }

    public String getCurrentRequestStr() {
        // Returns "" for a null list or a confirmed index past the end, for example selectPos 3 in
        // a list of 3 items.
        return data != null && data.size() > selectPos ? data.get(selectPos).getRequestStr() : "";
    }

    public String getCurrentShowStr() {
        return data != null && data.size() > selectPos ? data.get(selectPos).getShowStr() : "";
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public MicroVideoConvertPojo getItem(int position) {
        // No null or range guard here; getView relies on getCount to keep position valid.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflate only when no view can be reused; a recycled row keeps its layout and only
            // its text, check and tag are rebound below.
            convertView = LayoutInflater.from(context).inflate(R.layout.select_text_item, parent, false);
        }
        CheckedTextView tvContent = (CheckedTextView) convertView.findViewById(R.id.tv_content);
        tvContent.setText(getItem(position).getShowStr());
        // The check follows the pending position, so the user sees the choice before it is
        // confirmed.
        tvContent.setChecked(currentPos == position);
        // The tag carries the row's position to the one shared listener and is rewritten on each
        // call, so recycled rows stay correct.
        tvContent.setTag(R.id.holder_pos_id, position);
        tvContent.setOnClickListener(listener);
        return convertView;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentPos = (int) v.getTag(R.id.holder_pos_id);
            // Redraw every row so the old checkmark is cleared and the new one is shown.
            notifyDataSetChanged();
        }
    };
}
