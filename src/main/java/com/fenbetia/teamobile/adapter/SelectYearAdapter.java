/*
 * Shows academic years as single-choice checkable rows with a tap, commit and roll-back flow: a
 * tap moves currentPos, sure copies it to lastSelectPos, and cancle restores it. The chosen year's
 * id and name are kept in fields read through the getters and sent to the optional listener on
 * each change.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.AcademicYear;
import com.fenbetia.teamobile.R;

import java.util.List;

public class SelectYearAdapter extends RecyclerView.Adapter<SelectYearAdapter.Holder> {
    private List<AcademicYear> data;
    private Context context;
    private AcademicChangeListener mAcademicChangeListener;
    private String academicId;
    private String academicName;
    private int lastSelectPos;
    private int currentPos;

    /**
     * A position not below the list size falls back to row 0; with a null or empty list nothing is
     * set, so academicId and academicName stay null.
     */
    public SelectYearAdapter(Context context,List<AcademicYear> data,AcademicChangeListener listener,int position){
        this.context=context;
        this.data=data;
        mAcademicChangeListener =listener;
        if (data != null && data.size()>0) {
            if (data.size() > position){
                currentPos = position;
                lastSelectPos = position;
            }else{
                currentPos = 0;
                lastSelectPos = 0;
            }
            academicId = data.get(currentPos).getAcademicYearId();
            academicName = data.get(currentPos).getAcademicYearName();
        }
    }

    /**
     * Resets both the current and committed positions with the same fallback to 0. Only the
     * positions change here: academicId, academicName and the rows already on screen are not
     * updated, and the listener is not called.
     */
    public void setSelectPosition(int position){
        if (data != null && data.size()>0) {
            if (data.size() > position){
                currentPos = position;
                lastSelectPos = position;
            }else{
                currentPos = 0;
                lastSelectPos = 0;
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_text_item,parent,false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (data != null && data.size() > position){
            String name = data.get(position).getAcademicYearName();
            holder.mTvContent.setText(name);

            // Checked is set both ways because holders are reused across rows.
            if (currentPos == position){
                holder.mTvContent.setChecked(true);
            }else{
                holder.mTvContent.setChecked(false);
            }

            holder.mTvContent.setTag(R.id.holder_pos_id,position);
            holder.mTvContent.setOnClickListener(listener);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.holder_pos_id);
            if (data != null && data.size() > position){
                AcademicYear o=data.get(position);
                // A tap on the checked row is ignored; otherwise both the old and new rows are
                // redrawn and the listener gets the new id and name.
                if(currentPos!=position){
                    academicId =o.getAcademicYearId();
                    academicName=o.getAcademicYearName();
                    int temp = currentPos;
                    currentPos = position;
                     notifyItemChanged(temp);
                     notifyItemChanged(currentPos);
                    if(mAcademicChangeListener!=null){
                        mAcademicChangeListener.onAcademicChanged(academicId,academicName);
                    }
                }
            }
        }
    };

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public String getAcademicId(){
        return academicId;
    }

    public String getAcademicName(){
        return academicName;
    }

    public void sure(){
        lastSelectPos =currentPos;
    }

    /**
     * Rolls back to the committed row and reports it; if that row is past the end of the list, id
     * and name become empty strings and both positions return to 0 with no listener call.
     */
    public void cancle(){
        int temp = currentPos;
        currentPos = lastSelectPos;
        notifyItemChanged(temp);
        notifyItemChanged(currentPos);
        if (data != null && data.size() > currentPos){
            AcademicYear o=data.get(currentPos);
            academicId =o.getAcademicYearId();
            academicName=o.getAcademicYearName();
            if(mAcademicChangeListener!=null){
                mAcademicChangeListener.onAcademicChanged(academicId,academicName);
            }
            return;
        }
        academicId = "";
        academicName = "";
        lastSelectPos = 0;
        currentPos = 0;
    }

    public interface AcademicChangeListener{
        void onAcademicChanged(String academicId,String academicName);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        CheckedTextView mTvContent;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
