/*
 * A single-choice list for picking a grade, subject or textbook version, with exactly one row
 * checked at a time. The selected row is held in selectPos. Each row's tags carry its position,
 * display text and id, so the shared click listener can update the selection and pass the text and
 * id to OnSelectChangedListener without looking at the data again. reset() returns to defaultPos,
 * and setSelectPos() moves both the current choice and the position that reset() returns to.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.BookVersion;
import com.android.looedu.homework_lib.model.GradePojo;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.fenbetia.teamobile.R;

import java.util.List;

public class TeachingResourcesSelecterAdapter<T> extends RecyclerView.Adapter<
        TeachingResourcesSelecterAdapter.Holder> {

    private List<T> data;
    /**
     * Index of the checked row. It starts at defaultPos, and the class itself never checks it
     * against the data size.
     */
    private int selectPos = 0;
    /**
     * The position that reset() goes back to.
     */
    private int defaultPos = 0;
    private OnSelectChangedListener mSelectChangedListener;

    public TeachingResourcesSelecterAdapter(List<T> data, int defaultPos,
                                            OnSelectChangedListener listener) {
        this.data = data;
        this.defaultPos = defaultPos;
        selectPos = defaultPos;
        this.mSelectChangedListener = listener;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(R.id.holder_pos_id);
            // Tapping the row that is already selected does nothing: no callback and no redraw.
            if (data != null && data.size() > pos && pos != selectPos) {
                selectPos = pos;

                if (mSelectChangedListener != null) {
                    // The text and id come from the tags set in onBindViewHolder. For an item type
                    // that is not recognised, both are empty strings.
                    String val1 = (String) v.getTag(R.id.holder_value1_id);
                    String val2 = (String) v.getTag(R.id.holder_value2_id);
                    mSelectChangedListener.onSelectChanged(val1,val2);
                }

                // Redrawing every row is what unchecks the previously selected row and checks the
                // new one.
                notifyDataSetChanged();
            }
        }
    };

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.teaching_resource_selecter_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (data != null) {
            T t = data.get(position);
            String message = "";
            String id = "";
            // Grades, subjects and book versions are each read through their own getters. Any
            // other item type shows empty text and has an empty id.
            if (t instanceof GradePojo) {
                GradePojo g = (GradePojo) t;
                message = g.getGradeName();
                id = g.getGradeId();
            } else if (t instanceof SubjectPojo) {
                SubjectPojo p = (SubjectPojo) t;
                message = p.getSubject_name();
                id = p.getSubject_id();
            } else if (t instanceof BookVersion) {
                BookVersion p = (BookVersion) t;
                message = p.getText();
                id = p.getId();
            }
            // A row is checked only when its position equals selectPos. Setting both branches
            // matters because recycled rows keep their old checked state.
            if (selectPos == position) {
                holder.mTvContent.setChecked(true);
            } else {
                holder.mTvContent.setChecked(false);
            }
            holder.mTvContent.setText(message);
            // The three tags pass the position, text and id to the click listener.
            holder.mTvContent.setTag(R.id.holder_pos_id,position);
            holder.mTvContent.setTag(R.id.holder_value1_id,message);
            holder.mTvContent.setTag(R.id.holder_value2_id,id);
            holder.mTvContent.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        CheckedTextView mTvContent;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The listener is called only when the default item is a SubjectPojo and defaultPos lies
     * inside the list. For grades and book versions only the checked row changes.
     */
    public void reset(){
        selectPos = defaultPos;

        if(data != null && data.size() > selectPos){
            T t = data.get(selectPos);
            if(t instanceof SubjectPojo){
                SubjectPojo pojo = (SubjectPojo) t;
                String name = pojo.getSubject_name();
                String id = pojo.getSubject_id();
                mSelectChangedListener.onSelectChanged(name, id);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Since defaultPos moves as well, a later reset() comes back to this position rather than the
     * one given to the constructor. No redraw happens here.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        this.defaultPos = selectPos;
    }

    /**
     * val1 receives the item's display text and val2 its id.
     */
    public interface OnSelectChangedListener{
        void onSelectChanged(String val1,String val2);
    }
}
