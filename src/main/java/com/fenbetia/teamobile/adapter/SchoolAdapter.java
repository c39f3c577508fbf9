/*
 * Feeds a plain Android list widget with school names, one TextView row per SchoolModel. A new row
 * is inflated only when the widget passes no recycled view, and the Holder kept in the row's tag
 * saves repeating findViewById on reuse. updateData swaps in a whole new list and asks the widget
 * to redraw.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.SchoolModel;

import java.util.List;

/**
 * Description : 从选择院校的adapter
 */
public class SchoolAdapter extends BaseAdapter {

    private List<SchoolModel> mData;
    private Context mContext;

    public SchoolAdapter(Context mContext, List<SchoolModel> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public void updateData(List<SchoolModel> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public SchoolModel getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids name slots rather than schools and change
        // meaning after updateData.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        Holder holder;
        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.school_item, parent, false);
            holder = new Holder();
            holder.nameTxt = v.findViewById(R.id.id_school_txt);
            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }

        SchoolModel item = getItem(position);
        holder.nameTxt.setText(item.getSchool_name());

        return v;
    }


    class Holder {
        TextView nameTxt;
    }
}
