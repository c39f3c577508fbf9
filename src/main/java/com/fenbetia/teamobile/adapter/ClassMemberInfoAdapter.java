/*
 * Shows a class roster, one row per StudentClassAppInfo, with a 1-based index, student number,
 * name, parent count and a delete label. Taps are not handled here. One shared listener reads the
 * row position from a view tag and posts a ClassManageEventType on the RxBus singleton: one kind
 * of event for a row tap, and another that also carries the position for a delete tap. canDelete
 * decides whether the delete label is red and clickable or gray and not clickable.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.StudentClassAppInfo;
import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.ClassManageEventType;
import com.fenbetia.teamobile.R;

import java.util.List;

public class ClassMemberInfoAdapter extends RecyclerView.Adapter<ClassMemberInfoAdapter.MembenInfoViewHolder> {
    private List<StudentClassAppInfo> data;
    private Context context;
    private boolean canDelete = false;
    /**
     * Defaults that the constructor overwrites from color resources.
     */
    private int red = 0xffee1111;
    private int gray = 0xffaaaaaa;

    static class MembenInfoViewHolder extends RecyclerView.ViewHolder {
        public MembenInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @BindView(R.id.tv_index) TextView mTvIndex;
        @BindView(R.id.tv_stu_code) TextView mTvStuCode;
        @BindView(R.id.tv_stu_name) TextView mTvStuName;
        @BindView(R.id.tv_stu_parents) TextView mTvStuParents;
        @BindView(R.id.tv_action) TextView mTvAction;
        @BindView(R.id.ll_root) LinearLayout mLlRoot;
    }

    public ClassMemberInfoAdapter(Context context,List<StudentClassAppInfo> data,boolean canDelete) {
        super();
        this.data = data;
        this.context = context;
        this.canDelete = canDelete;
        red = ContextCompat.getColor(context,R.color.red);
        gray = ContextCompat.getColor(context,R.color.gray);
    }

    /**
     * Only stores the flag. Rows show the new state when they are next bound.
     */
    public void setCanDelete(boolean canDelete){
        this.canDelete = canDelete;
    }

    @Override
    public MembenInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_member_info_item,parent,false);
        MembenInfoViewHolder vh = new MembenInfoViewHolder(view);
        return vh;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the tag set at bind time, so it is the row's position as of
            // its last bind. The size check drops taps on positions that are no longer in the
            // list.
            int position = (Integer) v.getTag(R.id.holder_pos_id);
            if (data == null || data.size() <= position){
                return;
            }

            StudentClassAppInfo item = data.get(position);
            int id = v.getId();
            // A row tap posts an event carrying only the item. A delete tap posts one carrying
            // both the position and the item.
            if (id == R.id.ll_root){
                ClassManageEventType store = new ClassManageEventType(2,item);
                RxBus.getInstance().post(store);
            }else if(id == R.id.tv_action){
                ClassManageEventType delete = new ClassManageEventType(1,position,item);
                RxBus.getInstance().post(delete);
            }

        }
    };

    @Override
    public void onBindViewHolder(MembenInfoViewHolder holder, int position) {
        if (data != null && data.size() > position){
            StudentClassAppInfo info = data.get(position);
            // 1-based, so the first student shows 1.
            holder.mTvIndex.setText(String.valueOf(position + 1));

            String stuCode = info.getStuNum();
            holder.mTvStuCode.setText(TextUtils.isEmpty(stuCode)?"" : stuCode);

            String stuName = info.getStuName();
            holder.mTvStuName.setText(TextUtils.isEmpty(stuName)?"":stuName);

            int patriarchCount = info.getPatriarchCount();
            holder.mTvStuParents.setText(String.format("%d人",patriarchCount));

            // Both branches set the same label text and differ only in color, clickability, and
            // whether the tag and listener are attached.
            if (canDelete){
                holder.mTvAction.setTextColor(red);
                holder.mTvAction.setText("删除");
                holder.mTvAction.setClickable(true);

                holder.mTvAction.setTag(R.id.holder_pos_id,position);
                holder.mTvAction.setOnClickListener(clickListener);
            }else{
                holder.mTvAction.setTextColor(gray);
                holder.mTvAction.setText("删除");
                holder.mTvAction.setClickable(false);
            }

            // The root gets its position tag on every bind, so a recycled row reports the position
            // it was last bound to.
            holder.mLlRoot.setTag(R.id.holder_pos_id,position);
            holder.mLlRoot.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
