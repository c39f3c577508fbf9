/*
 * Shows a single-choice RecyclerView list of id/text pairs. selectPos is the checked row and
 * oldPos is the last confirmed one. A click moves selectPos and tells the listener at once. sure,
 * getSelectId and getSelectName commit the choice into oldPos, and cancle returns to it.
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

import com.fenbetia.teamobile.R;

import java.util.List;

public class AllSearchInfoAdapter extends RecyclerView.Adapter<AllSearchInfoAdapter.ViewHolder> {

    /**
     * May be null, in which case the list shows no rows.
     */
    private List<AllSerachInfoWarper> data;
    private int selectPos;
    /**
     * Position that cancle restores.
     */
    private int oldPos;
    private OnItemSelectListener mOnItemSelectListener;

    public AllSearchInfoAdapter(List<AllSerachInfoWarper> newData) {
        data = newData;
        this.selectPos = 0;
        this.oldPos = 0;
    }

    /**
     * Pre-checks selectPos and treats it as already confirmed.
     */
    public AllSearchInfoAdapter(List<AllSerachInfoWarper> newData,int selectPos) {
        data = newData;
        this.selectPos = selectPos;
        this.oldPos = selectPos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_search_info_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards against a null list and a position past its end.
        if (data != null && data.size() > position) {
            AllSerachInfoWarper bean = data.get(position);
            holder.mText.setText(bean.text);
            holder.mText.setChecked(selectPos == position);
            // The position is stored in the tag so the shared listener knows which row was
            // clicked; it is set on every bind so recycled views carry their current position.
            holder.mText.setTag(R.id.holder_pos_id, position);
            holder.mText.setOnClickListener(listener);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(R.id.holder_pos_id);
            // A click on the checked row does nothing. Otherwise the listener is told first, then
            // a full refresh moves the check mark.
            if (selectPos != pos) {
                selectPos = pos;
                notifyItemSelect();
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * New data resets both the selection and the confirmed position to the first row.
     */
    public void update(List<AllSerachInfoWarper> newData) {
        data = newData;
        selectPos = 0;
        oldPos = 0;
        notifyDataSetChanged();
    }

    /**
     * Reading the selection also commits it, so a later cancle returns here. It gives "" when the
     * position is out of range.
     */
    public String getSelectId() {
        oldPos = selectPos;
        if (data != null && data.size() > selectPos) {
            return data.get(selectPos).id;
        }
        return "";
    }

    /**
     * Commits the selection like getSelectId, but falls back to "无".
     */
    public String getSelectName() {
        oldPos = selectPos;
        if (data != null && data.size() > selectPos) {
            return data.get(selectPos).text;
        }
        return "无";
    }

    /**
     * No callback when there is no listener or the position is out of range.
     */
    private void notifyItemSelect() {
        if (data != null && data.size() > selectPos) {
            if(mOnItemSelectListener!=null){
                AllSerachInfoWarper bean = data.get(selectPos);
                mOnItemSelectListener.onItemSelect(bean.id,bean.text);
            }
        }
    }

    public void sure() {
        oldPos = selectPos;
        notifyItemSelect();
    }

    /**
     * Reverts to the confirmed row and reports it to the listener, so the receiver sees the
     * restored choice.
     */
    public void cancle() {
        selectPos = oldPos;
        notifyItemSelect();
        notifyDataSetChanged();
    }

    public OnItemSelectListener getOnItemSelectListener() {
        return mOnItemSelectListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener mOnItemSelectListener) {
        this.mOnItemSelectListener = mOnItemSelectListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        CheckedTextView mText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class AllSerachInfoWarper {
        public String id;
        public String text;
        public AllSerachInfoWarper(String newId, String newText) {
            id = newId;
            text = newText;
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(String id, String name);
    }

}
