/*
 * Shows a class's parent records in a RecyclerView, one row per entry, filling avatar, identity,
 * phone, email, activation state and shortened register and update times. Edit and delete buttons
 * are enabled only when the adapter-wide canUpdate flag is set and the record's active value is 0;
 * enabled buttons carry their row position as a tag and share one click listener. That listener
 * looks the record up again and posts a ClassMemberEditEvent to the RxBus singleton; the adapter
 * itself never changes the list.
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

import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.EventType.ClassMemberEditEventType;
import com.fenbetia.teamobile.R;

import java.util.List;

/**
 * function:班级成员家长列表适配器
 */

public class ClassMemberParentAdapter extends RecyclerView.Adapter<ClassMemberParentAdapter.MenberParenteViewHolder>{
    /**
     * Used for Glide loading and colour lookup; rows are inflated with the parent's context
     * instead.
     */
    private Context context;
    /**
     * Read only during binding; setCanUpdate does not rebind, so rows already on screen keep their
     * old button state until they are bound again.
     */
    private boolean canUpdate;
    /**
     * Held by reference; a null list is treated as empty by both getItemCount and
     * onBindViewHolder.
     */
    private List<PatriarchSimpleInfo> data;

    public ClassMemberParentAdapter(Context context, List<PatriarchSimpleInfo> data, boolean canUpdate) {
        this.context = context;
        this.data = data;
        this.canUpdate = canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    @Override
    public MenberParenteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still gives the root its layout params.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_member_detail_parent_item, parent, false);
        MenberParenteViewHolder holder = new MenberParenteViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MenberParenteViewHolder holder, int position) {
        // Skips binding for a position past the end of the list; the holder then keeps whatever it
        // showed before.
        if (data == null || data.size() <= position){
            return;
        }
        PatriarchSimpleInfo patriarchSimpleInfo = data.get(position);
        //头像
        String headUrl = patriarchSimpleInfo.getHeadUrl();
        headUrl = UrlUtils.dealHeaderUrl(headUrl);
        // On a failed load Glide shows the default avatar drawable.
        Glide.with(context).load(headUrl).error(R.drawable.avater).into(holder.mIvHeader);
        // 身份
        String relName = patriarchSimpleInfo.getRelName();
        holder.mTvIdentify.setText(String.format("身份：%s", ((TextUtils.isEmpty(relName)) ? "家长" : relName)));
        // 手机
        String phone = patriarchSimpleInfo.getPhone();
        holder.mTvPhone.setText(String.format("手机：%s", ((TextUtils.isEmpty(phone)) ? "暂无" : phone)));
        // 邮箱
        String email = patriarchSimpleInfo.getEmail();
        holder.mTvEmail.setText(String.format("邮箱：%s", ((TextUtils.isEmpty(email)) ? "暂无" : email)));
        // 是否激活状态
        int active = patriarchSimpleInfo.getActive();
        // Only 1 counts as activated; any other value shows the red not-activated text.
        if (1 == active){
            holder.mTvActive.setTextColor(ContextCompat.getColor(context, R.color.green));
            holder.mTvActive.setText("已激活");
        }else {
            holder.mTvActive.setTextColor(ContextCompat.getColor(context, R.color.red));
            holder.mTvActive.setText("未激活");
        }
        // 注册时间
        String registerTime = patriarchSimpleInfo.getRegisterTime();
        if (!TextUtils.isEmpty(registerTime)){
            // Keeps the first 16 characters, e.g. a 19-character yyyy-MM-dd HH:mm:ss string
            // becomes yyyy-MM-dd HH:mm; shorter strings stay as they are.
            if (registerTime.length() >= 16){
                registerTime = registerTime.substring(0, 16);
            }
        }else{
            registerTime = "暂无";
        }
        holder.mTvRegisteTime.setText(String.format("注册时间：%s", registerTime));
        // 更新时间
        String updateTime = patriarchSimpleInfo.getUpdateTime();
        if (!TextUtils.isEmpty(updateTime)){
            if (updateTime.length() >= 16){
                updateTime = updateTime.substring(0, 16);
            }
        }else {
            updateTime = "暂无";
        }
        holder.mTvChangeTime.setText(String.format("更新时间：%s", updateTime));

        //是否可以编辑（仅未激活的家长）
        if (canUpdate && active == 0){
            holder.mTvDelete.setClickable(true);
            holder.mTvDelete.setBackgroundResource(R.drawable.red_fill_rect_bg);
            holder.mTvEdit.setClickable(true);
            holder.mTvEdit.setBackgroundResource(R.drawable.green_fill_rect_bg);
            // The shared listener reads this tag to find which record was tapped.
            holder.mTvDelete.setTag(R.id.holder_pos_id, position);
            holder.mTvDelete.setOnClickListener(clickListener);
            holder.mTvEdit.setTag(R.id.holder_pos_id, position);
            holder.mTvEdit.setOnClickListener(clickListener);
        }else {
            holder.mTvDelete.setClickable(false);
            holder.mTvDelete.setBackgroundResource(R.drawable.gray_fill_rect_bg);
            holder.mTvEdit.setClickable(false);
            holder.mTvEdit.setBackgroundResource(R.drawable.gray_fill_rect_bg);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Fields are filled by ButterKnife.bind from the ids in the annotations.
     */
    static class MenberParenteViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_header) CircleImageView mIvHeader;
        @BindView(R.id.tv_edit)
        TextView mTvEdit;
        @BindView(R.id.tv_delete) TextView mTvDelete;
        @BindView(R.id.tv_active) TextView mTvActive;
        @BindView(R.id.tv_identify) TextView mTvIdentify;
        @BindView(R.id.ll_identify_name) LinearLayout mLlIdentifyName;
        @BindView(R.id.tv_phone) TextView mTvPhone;
        @BindView(R.id.tv_email) TextView mTvEmail;
        @BindView(R.id.tv_registe_time) TextView mTvRegisteTime;
        @BindView(R.id.tv_change_time) TextView mTvChangeTime;

        public MenberParenteViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One listener for all rows; it tells delete from edit by the clicked view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.holder_pos_id);
            // The size is checked again because the list may have changed since the row was bound.
            if (data != null && data.size() > position){
                PatriarchSimpleInfo patriarchSimpleInfo = data.get(position);
                int viewId = v.getId();
                switch (viewId){
                    case R.id.tv_delete:// 删除
                        // Delete posts code 2 with the record and its position; edit posts code 1
                        // with the record only.
                        ClassMemberEditEventType classMemberDeleteEventType = new ClassMemberEditEventType(2, patriarchSimpleInfo, position);
                        RxBus.getInstance().post(classMemberDeleteEventType);
                        break;
                    case R.id.tv_edit:// 编辑
                        ClassMemberEditEventType classMemberEditEventType = new ClassMemberEditEventType(1, patriarchSimpleInfo);
                        RxBus.getInstance().post(classMemberEditEventType);
                        break;
                }
            }
        }
    };
}
