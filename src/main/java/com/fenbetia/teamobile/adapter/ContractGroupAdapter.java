/*
 * Shows each group in a reusable list row and reports taps on a row's description block through
 * the shared RxBus. getView fills the row from the group at that position and tags the clickable
 * block with the position, which the single click listener reads back to pick the group and post a
 * ContractGroupEventType with code 1.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.BaseGroupPojo;
import com.android.looedu.homework_lib.util.RxBus;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.EventType.ContractGroupEventType;
import com.fenbetia.teamobile.R;

import java.util.List;

public class ContractGroupAdapter extends TeaBaseAdapter<BaseGroupPojo> {

    private String TAG = "GroupContractAdapter";

    public ContractGroupAdapter(Context context, List<BaseGroupPojo> data){
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is passed in; the holder stored in the
        // view's tag lets a recycled row skip the id lookups.
        if (null == convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.contract_group_item, parent, false);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (GroupViewHolder)convertView.getTag();
        }

        BaseGroupPojo pojo = data.get(position);
        // The avatar is always the bundled default drawable, and the last-message and time lines
        // are fixed text, so only the group name comes from the data.
        Glide.with(context)
                .load(R.drawable.header_defult)
                .into(viewHolder.mIvContractGroupItemHeader);
        viewHolder.mTvContractGroupItemGroupName.setText(pojo.getGroupName());
        viewHolder.mTvContractGroupItemLastChartMsg.setText("XXX：最后的聊天消息");
        viewHolder.mTvContractGroupItemLastChartTime.setText("最后时间");

        // The tag must be rewritten on every call, since a recycled row may have shown another
        // position.
        viewHolder.mLlContractGroupItemDescContent.setTag(position);
        viewHolder.mLlContractGroupItemDescContent.setOnClickListener(clickListener);

        return convertView;
    }

    static class GroupViewHolder{
        @BindView(R.id.iv_contract_group_item_header)
        ImageView mIvContractGroupItemHeader;
        @BindView(R.id.tv_contract_group_item_group_name)
        TextView mTvContractGroupItemGroupName;
        @BindView(R.id.tv_contract_group_item_last_chart_time)
        TextView mTvContractGroupItemLastChartTime;
        @BindView(R.id.tv_contract_group_item_last_chart_msg)
        TextView mTvContractGroupItemLastChartMsg;
        @BindView(R.id.ll_contract_group_item_desc_content)
        LinearLayout mLlContractGroupItemDescContent;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position set in getView; the id check limits the event to the description
            // block.
            int pos = (int)v.getTag();
            if (v.getId() == R.id.ll_contract_group_item_desc_content){
                BaseGroupPojo pojo = data.get(pos);
                ContractGroupEventType event = new ContractGroupEventType(1, pojo);
                RxBus.getInstance().post(event);
            }
        }
    };
}
