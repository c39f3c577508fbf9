/*
 * Shows subjects as single-choice checkable rows and keeps a two-stage selection: a tap moves
 * currentPos at once, sure commits it to lastSelectPos, and cancle rolls back to the committed
 * row. Each change reloads the chosen subject's id, name and phase code from the list, redraws
 * only the old and new rows, and reports them to whichever listener type the constructor was
 * given. onBindViewHolder tags each row with its position so the one shared click listener can
 * find the tapped item.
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

import com.android.looedu.homework_lib.model.SubjectPojo;
import com.fenbetia.teamobile.R;

import java.util.List;

public class SelectSubjectAdapter extends RecyclerView.Adapter<SelectSubjectAdapter.Holder> {

    private List<SubjectPojo> data;
    private Context context;
    private SubjectChangeListener mSubjectChangeListener;

    /**
     * Starts with the first subject both current and committed; with a null or empty list the
     * select fields stay null and both positions stay 0. No listener is called here.
     */
    public SelectSubjectAdapter(Context context,List<SubjectPojo> data,SubjectChangeListener listener){
        this.context=context;
        this.data=data;
        mSubjectChangeListener =listener;
        if (data != null && data.size()>0) {
            lastSelectPos =0;
            currentPos = 0;
            selectSubjectId = data.get(0).getSubject_id();
            selectSubjectName = data.get(0).getSubject_name();
            selectPhaseCode = data.get(0).getPhaseCode();
        }
    }

    /**
     * Starts on the given position instead of row 0; a position not below the list size falls back
     * to 0, e.g. position 5 in a list of 3 selects row 0.
     */
    public SelectSubjectAdapter(Context context,List<SubjectPojo> data,SubjectChangeListener listener,int position){
        this.context=context;
        this.data=data;
        mSubjectChangeListener =listener;
        if (data != null && data.size()>0){
            if (data.size() > position){
                lastSelectPos = position;
                currentPos = position;
            }else{
                lastSelectPos = 0;
                currentPos = 0;
            }
            selectSubjectId = data.get(currentPos).getSubject_id();
            selectSubjectName = data.get(currentPos).getSubject_name();
            selectPhaseCode = data.get(currentPos).getPhaseCode();
        }
    }

    /**
     * Only this constructor sets the three-argument listener, and it reports the initial first-row
     * selection to it straight away, so the caller has a subject before any tap.
     */
    public SelectSubjectAdapter(Context context,List<SubjectPojo> data,SubjectChangeListenerWarper listener){
        this.context=context;
        this.data=data;
        mSubjectChangeListenerWarper =listener;
        if (data != null && data.size()>0) {
            lastSelectPos =0;
            currentPos = 0;
            selectSubjectId = data.get(0).getSubject_id();
            selectSubjectName = data.get(0).getSubject_name();
            selectPhaseCode = data.get(0).getPhaseCode();
            if(mSubjectChangeListenerWarper!=null){
                mSubjectChangeListenerWarper.onSubjectChanged(selectSubjectId, selectSubjectName, selectPhaseCode);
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
        // The checked state comes only from currentPos, and it is set both ways because holders
        // are reused.
        if (data != null && data.size() > position){
            String name = data.get(position).getSubject_name();
            holder.mTvContent.setText(name);

            if (position == currentPos){
                holder.mTvContent.setChecked(true);
            }else{
                holder.mTvContent.setChecked(false);
            }

            // The click listener reads this position tag back to find the tapped item.
            holder.mTvContent.setTag(R.id.holder_pos_id,position);
            holder.mTvContent.setOnClickListener(listener);
        }
    }

    /**
     * currentPos is the row checked on screen and lastSelectPos the committed row that cancle
     * returns to; the three select fields are reloaded from the item at currentPos on each change.
     */
    private String selectSubjectId;
    private String selectSubjectName;
    private String selectPhaseCode;
    private int lastSelectPos;
    private int currentPos;
    private SubjectChangeListenerWarper mSubjectChangeListenerWarper;

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.holder_pos_id);
            if (data != null && data.size() > position){
                SubjectPojo o = data.get(position);
                String subjectId = o.getSubject_id();
                // Tapping the already-checked row does nothing. Otherwise the old position is kept
                // in temp so both rows get rebound, e.g. moving from 2 to 4 redraws rows 2 and 4.
                if(currentPos!=position){
                    selectSubjectId =subjectId;
                    selectSubjectName=o.getSubject_name();
                    selectPhaseCode=o.getPhaseCode();
                    int temp = currentPos;
                    currentPos = position;
                    notifyItemChanged(temp);
                    notifyItemChanged(currentPos);
                    if(mSubjectChangeListener!=null){
                        mSubjectChangeListener.onSubjectChanged(selectSubjectId, selectSubjectName);
                    }
                    if(mSubjectChangeListenerWarper!=null){
                        mSubjectChangeListenerWarper.onSubjectChanged(selectSubjectId, selectSubjectName,selectPhaseCode);
                    }
                }

            }
        }
    };

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public String getSelectSubjectId(){
        return selectSubjectId;
    }

    /**
     * Commits the current row, so a later cancle returns here instead of to the earlier choice.
     */
    public void sure(){
        lastSelectPos = currentPos;
    }

    /**
     * Rows are redrawn before the range check, then the selection is reloaded from the restored
     * row and both listener types are told. If that row is past the end of the list, the fields
     * become empty strings and both positions reset to 0 without any listener call.
     */
    public void cancle(){
        int temp = currentPos;
        currentPos = lastSelectPos;
        notifyItemChanged(temp);
        notifyItemChanged(currentPos);
        if (data != null && data.size() > currentPos) {
            SubjectPojo pojo = data.get(currentPos);
            selectSubjectId = pojo.getSubject_id();
            selectSubjectName = pojo.getSubject_name();
            selectPhaseCode = pojo.getPhaseCode();
            if(mSubjectChangeListener!=null){
                mSubjectChangeListener.onSubjectChanged(selectSubjectId, selectSubjectName);
            }
            if(mSubjectChangeListenerWarper!=null){
                mSubjectChangeListenerWarper.onSubjectChanged(selectSubjectId, selectSubjectName,selectPhaseCode);
            }
            return;
        }
        selectSubjectId = "";
        selectSubjectName = "";
        selectPhaseCode = "";
        lastSelectPos = 0;
        currentPos = 0;
    }

    public interface SubjectChangeListener{
        void onSubjectChanged(String subjectId,String subjectName);
    }

    public interface SubjectChangeListenerWarper{
        void onSubjectChanged(String subjectId,String subjectName,String phaseCode);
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
