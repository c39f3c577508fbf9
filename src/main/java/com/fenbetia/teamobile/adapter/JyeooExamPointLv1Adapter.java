/*
 * Single-choice list of JyeooExamPointLv1 with currentPos as the checked row. It reports the
 * checked point's number, subject and name to the listener. updata serves both as the
 * constructor's setup and as the way to load a new list: it checks row 0 and reports it at once. A
 * later tap on another row moves the check and reports again.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.android.looedu.homework_lib.model.JyeooExamPointLv1;
import com.fenbetia.teamobile.R;

import java.util.List;

/**
 * 考点分析：一级考点的单选列表。列表（重新）载入时选中第一项并以 refresh=true 通知，
 * 之后点击另一项以 refresh=false 通知（关闭抽屉时再请求分析）。
 */
public class JyeooExamPointLv1Adapter extends RecyclerView.Adapter<JyeooExamPointLv1Adapter.Holder> {
    private Context context;
    private List<JyeooExamPointLv1> data;
    private OnExamPointChangeListener mListener;
    private int currentPos;

    public JyeooExamPointLv1Adapter(Context context, List<JyeooExamPointLv1> data, OnExamPointChangeListener listener) {
        this.context = context;
        this.mListener = listener;
        // The listener is stored before updata, so the first point is reported while the adapter
        // is still being constructed.
        updata(data);
    }

    public void updata(List<JyeooExamPointLv1> data) {
        this.data = data;
        // Every new list starts with the first row checked, whatever was checked before.
        currentPos = 0;
        notifyDataSetChanged();
        // A null or empty list sends no report, since there is no row 0 to read.
        if (data != null && data.size() > 0) {
            notifyChange(true);
        }
    }

    private void notifyChange(boolean refresh) {
        if (mListener != null) {
            // getNo is passed as the listener's parentId argument.
            JyeooExamPointLv1 point = data.get(currentPos);
            mListener.onEaxmPointChange(refresh, point.getNo(), point.getSubject(), point.getName());
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.select_text_item, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.mTvContent.setText(data.get(position).getName());
        holder.mTvContent.setChecked(currentPos == position);
        holder.mTvContent.setTag(R.id.holder_pos_id, position);
        holder.mTvContent.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.holder_pos_id);
            // Ignores taps on the checked row and positions past the end of the list.
            if (data != null && data.size() > position && currentPos != position) {
                int temp = currentPos;
                currentPos = position;
                // Marks the old and new rows for rebinding, then reports with refresh false.
                notifyItemChanged(temp);
                notifyItemChanged(currentPos);
                notifyChange(false);
            }
        }
    };

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnExamPointChangeListener {
        void onEaxmPointChange(boolean refresh, String parentId, String subject, String name);
    }

    static class Holder extends RecyclerView.ViewHolder {
        CheckedTextView mTvContent;

        public Holder(View itemView) {
            super(itemView);
            mTvContent = (CheckedTextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
