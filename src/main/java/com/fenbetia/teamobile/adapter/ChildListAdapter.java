/*
 * Supplies a list view with one row per StudentPojo, showing only the student's name. updateData
 * can swap the list at any time and triggers a redraw, and rows are recycled through a holder
 * stored in each view's tag.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.StudentPojo;

import java.util.List;

public class ChildListAdapter extends BaseAdapter{

    private Context mContext;
    private List<StudentPojo> data;


    public ChildListAdapter(Context context,List<StudentPojo> data){
        this.mContext = context;
        this.data = data;
    }

    /**
     * Replaces the list reference and makes attached list views ask again for the count and the
     * rows, so an empty or null list shows no rows.
     */
    public void updateData(List<StudentPojo> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null? 0:data.size();
    }

    @Override
    public Object getItem(int i) {
        return (data == null||i>=data.size())?null:data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A row is inflated only when no recycled view is passed in. The holder is kept in the
        // view's tag so that reusing the view skips the findViewById lookup.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.home_child_name_item,viewGroup,false);
            holder = new Holder();
            holder.childName = (TextView) view.findViewById(R.id.tv_item_child_name);
            view.setTag(holder);
        }else {
            holder = (Holder) view.getTag();
        }

        StudentPojo student = data.get(i);

        holder.childName.setText(student.getStuName());
        return view;
    }

    class Holder{
        TextView childName;
    }
}
