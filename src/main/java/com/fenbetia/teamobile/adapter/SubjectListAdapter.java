/*
 * Shows one subject name per row from a replaceable list, keeping a Holder on each row's view tag
 * so a recycled row skips the id lookup.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.looedu.homework_lib.model.SubjectPojo;
import com.fenbetia.teamobile.R;

import java.util.List;

public class SubjectListAdapter extends BaseAdapter {

    private Context mContext;
    private List<SubjectPojo> data;

    public SubjectListAdapter(Context context, List<SubjectPojo> stuhomeworkdata) {
        this.mContext = context;
        this.data = stuhomeworkdata;
    }

    /**
     * Swaps in the new list by reference and tells the list view to redraw; a null list shows no
     * rows.
     */
    public void updateData(List<SubjectPojo> subjectPojoList) {
        this.data = subjectPojoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public SubjectPojo getItem(int position) {
        // An out-of-range position returns null rather than throwing.
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int pI) {
        return pI;
    }

    @Override
    public View getView(int pI, View pView, ViewGroup pArg2) {
        Holder mHolder = null;
        if (pView == null) {
            pView = LayoutInflater.from(mContext).inflate(R.layout.homework_list_subject_item, pArg2, false);
            mHolder = new Holder();
            mHolder.subjectName = (TextView) pView.findViewById(R.id.id_homework_list_subject_name);
            pView.setTag(mHolder);
        } else {
            mHolder = (Holder) pView.getTag();
        }
        // Indexes the list directly, relying on the list view asking only for positions below
        // getCount.
        SubjectPojo subjectPojo = data.get(pI);
        mHolder.subjectName.setText(subjectPojo.getSubject_name());
        return pView;
    }

    class Holder {
        TextView subjectName;// 学科名称
    }

}
