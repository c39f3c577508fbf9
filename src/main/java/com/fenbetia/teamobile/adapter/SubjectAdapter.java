/*
 * Shows subjects as buttons with exactly one highlighted selection. setDatas stores the subject
 * list and builds a parallel list of selection flags with the first subject selected. A click
 * rebuilds the flags for the tapped position, reports that position through SubGetPostion and
 * rebinds every item so the colours update. setDatas must run before the RecyclerView asks for the
 * item count.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.looedu.homework_lib.model.SubjectPojo;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter {

    Context mContext;
    /**
     * Stored only for callers through its getter and setter; nothing in this adapter reads it.
     */
    boolean subClose=true;
    SubGetPostion mGetPostion;
    public List<SubjectPojo> mDatas;
    /**
     * Same length and order as mDatas; true marks the selected subject.
     */
    private List<Boolean> choseList;

    public boolean isSubClose() {
        return subClose;
    }

    public void setSubClose(boolean subClose) {
        this.subClose = subClose;
    }

    public SubjectAdapter(Context mContext,SubGetPostion pPostion) {
        this.mContext = mContext;
        this.mGetPostion=pPostion;
    }

    /**
     * An empty list leaves no subject selected.
     */
    public void setDatas(List<SubjectPojo> mDatas) {
        this.mDatas = mDatas;
        choseList=new ArrayList<Boolean>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (i==0){
                choseList.add(true);
            }else {
                choseList.add(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     View v=LayoutInflater.from(mContext).inflate(R.layout.item_layout,null);
        mHolder=new ViewHolder(v);
        return mHolder;
    }
    private ViewHolder mHolder;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder field is overwritten on each create and bind, so it refers to the most
        // recently handled item.
        mHolder = (ViewHolder) holder;

        SubjectPojo mSubjectPojo=mDatas.get(position);
        if (choseList.get(position)){
            mHolder.mButton.setBackgroundResource(R.drawable.selector_submit_conner);
            mHolder.mButton.setTextColor(App.getInstance().getResources().getColor(R.color.green));
        }else {
            mHolder.mButton.setBackgroundResource(R.drawable.selector_unsubmit_conner);
            mHolder.mButton.setTextColor(App.getInstance().getResources().getColor(R.color.black));
        }
        mHolder.mButton.setText(mSubjectPojo.getSubject_name());
        mHolder.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the position captured when the item was bound; notifyDataSetChanged
                // below then rebinds all items and gives each button a fresh listener.
                choseList.clear();
                for (int i = 0; i < mDatas.size(); i++) {
                if (position==i){
                    choseList.add(true);
                }else {
                    choseList.add(false);
                }
            }
                // The callback runs before the rebind, so choseList already holds the new
                // selection when it fires.
                mGetPostion.getPostion(position);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        Button mButton;

        public ViewHolder(View itemView) {
            super(itemView);
            mButton= (Button) itemView.findViewById(R.id.bt_class);
        }
    }
    public interface SubGetPostion {
        void getPostion(int ppostion);
    }
}
