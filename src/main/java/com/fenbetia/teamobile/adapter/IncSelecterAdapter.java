/*
 * Single-choice RecyclerView list over AcademicYear, SubjectPojo or any other object, with
 * currentPos as the one checked row. getName and getId know those two model types and fall back to
 * String.valueOf for anything else, so for other types the name and id are the same string.
 * Clicking a different row moves the check, rebinds only the old and new rows, and then reports
 * the new row's name and id.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.android.looedu.homework_lib.model.AcademicYear;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.fenbetia.teamobile.R;

import java.util.List;

/**
 * 强化试卷筛选：学年或学科的单选列表（SelectYearAdapter 的通用版本）。点击另一项时把它的名字和 id
 * 交给监听器。
 */
public class IncSelecterAdapter<T> extends RecyclerView.Adapter<IncSelecterAdapter.Holder> {
    private List<T> data;
    /**
     * Index of the checked row. It is 0 unless the constructor accepts the default.
     */
    private int currentPos;
    private OnSelectChangedListener mListener;

    /**
     * A position past the end falls back to row 0. The listener is not called for this initial pick.
     */
    public IncSelecterAdapter(List<T> data, int defaultSelectedPosition, OnSelectChangedListener listener) {
        this.data = data;
        this.mListener = listener;
        // A negative default also passes this test, which leaves currentPos negative and no row
        // checked.
        if (data != null && data.size() > defaultSelectedPosition) {
            currentPos = defaultSelectedPosition;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_text_item, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.mTvContent.setText(getName(data.get(position)));
        holder.mTvContent.setChecked(currentPos == position);
        // The row index is stored on the view because one listener instance serves every row.
        holder.mTvContent.setTag(R.id.holder_pos_id, position);
        holder.mTvContent.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.holder_pos_id);
            // Tapping the row that is already checked, or a position past the list, does nothing
            // and does not call the listener.
            if (data != null && data.size() > position && currentPos != position) {
                int temp = currentPos;
                currentPos = position;
                // Only the previous and the new row are rebound, not the whole list.
                notifyItemChanged(temp);
                notifyItemChanged(currentPos);
                if (mListener != null) {
                    T o = data.get(position);
                    mListener.onSelectChanged(getName(o), getId(o));
                }
            }
        }
    };

    private String getName(T o) {
        if (o instanceof AcademicYear) {
            return ((AcademicYear) o).getAcademicYearName();
        }
        if (o instanceof SubjectPojo) {
            return ((SubjectPojo) o).getSubject_name();
        }
        // For other types this is the object's toString, or "null" for a null element.
        return String.valueOf(o);
    }

    private String getId(T o) {
        if (o instanceof AcademicYear) {
            return ((AcademicYear) o).getAcademicYearId();
        }
        if (o instanceof SubjectPojo) {
            return ((SubjectPojo) o).getSubject_id();
        }
        // Same fallback as getName, so for other types the id equals the name.
        return String.valueOf(o);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(String name, String id);
    }

    static class Holder extends RecyclerView.ViewHolder {
        CheckedTextView mTvContent;

        public Holder(View itemView) {
            super(itemView);
            mTvContent = (CheckedTextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
