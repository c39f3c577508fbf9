/*
 * Builds notification rows for a list adapter that extends TeaBaseAdapter, reusing convertView and
 * the holder kept in its tag. Each row shows the publisher's avatar, name and formatted date, plus
 * the title, a read count and a collect toggle drawn from the favourite flag. One shared click
 * listener handles taps on the collect area and on the whole row, reading the row index back from
 * a view tag. It then posts a NotificationEventType on RxBus with the index, the item, an action
 * code and the whole list.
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

import com.android.looedu.homework_lib.model.NotificationContentForWx;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.EventType.NotificationEventType;
import com.fenbetia.teamobile.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends TeaBaseAdapter<NotificationContentForWx> {

    /**
     * One formatter for all rows, giving year-month-day plus hour and minute in 24-hour form.
     */
    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public NotificationAdapter(Context context, List<NotificationContentForWx> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationItemViewHolder holder = null;
        // A new row is inflated only when there is nothing to recycle; the holder is stored as the
        // row's tag, so recycled rows skip the id lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.notification_item, parent, false);
            holder = new NotificationItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NotificationItemViewHolder) convertView.getTag();
        }

        NotificationContentForWx model = data.get(position);
        // The avatar URL passes through dealHeaderUrl first, and R.drawable.avater is shown when
        // loading fails.
        String imgurl = UrlUtils.dealHeaderUrl(model.getCreateUserImageUrl());
        Glide.with(context).load(imgurl).error(R.drawable.avater).into(holder.mCivPublisherHeader);

        //发布者
        holder.mTvPublisherName.setText(model.getCreateUserName());
        //发布日期
        Date date = model.getCreateDate();
        holder.mTvPublisherDate.setText(mFormat.format(date));
        //标题
        holder.mTvNotificationTitle.setText(model.getTitle());
        //阅读量
        holder.mTvNotificationReadcountTxt.setText("阅读 "+model.getReadCount());
        //收藏
        boolean isNomalCollection = (model.getFavoriteFlag() == 0);
        // A favourite flag of 0 means not yet collected; any other value shows the collected text,
        // colour and icon.
        holder.mTvNotificationCollectionTxt.setText(isNomalCollection ? "我要收藏" : "已收藏");
        // Colours are ARGB ints: the uncollected text is partly transparent (alpha 0x88) and the
        // collected text is opaque.
        holder.mTvNotificationCollectionTxt.setTextColor(isNomalCollection ? 0x88000000 : 0xffff9ba5);
        holder.mIvNotificationCollectionImg.setImageResource(isNomalCollection ? R.drawable.collection_icon_nomal : R.drawable.collection_icon_select);
        holder.mLlNotificationCollection.setOnClickListener(clickListener);
        // The index is stored on the view at every bind, so a recycled row reports the item it now
        // shows.
        holder.mLlNotificationCollection.setTag(position);
        holder.mLlNotificationItemLayout.setOnClickListener(clickListener);
        // The row index is stored under a keyed tag, so it does not overwrite a plain tag such as
        // the holder kept on convertView.
        holder.mLlNotificationItemLayout.setTag(R.id.notification_layout_id,position);
        return convertView;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatches by view id: action code 2 marks a collect tap and 1 a tap on the row,
            // passed to NotificationEventType.
            switch (view.getId()){
                case R.id.ll_notification_collection:
                    // Reads the index set in getView and looks the item up in the list at click
                    // time.
                    int position = (Integer) view.getTag();
                    NotificationContentForWx model = data.get(position);
                    NotificationEventType clickModel = new NotificationEventType(
                            position,//下标
                            model,//模型
                            2,//点击的是收藏
                            data//原始数据
                    );
                    RxBus.getInstance().post(clickModel);
                    break;
                case R.id.ll_notification_item_layout:
                    int currentPosition = (Integer) view.getTag(R.id.notification_layout_id);
                    NotificationContentForWx currentModel = data.get(currentPosition);
                    NotificationEventType clickCurrentModel = new NotificationEventType(
                            currentPosition,//下标
                            currentModel,//模型
                            1,//点击的是条目
                            data//原始数据
                    );
                    RxBus.getInstance().post(clickCurrentModel);
                    break;
            }
        }
    };

    static class NotificationItemViewHolder{
        @BindView(R.id.civ_publisher_header)
        CircleImageView mCivPublisherHeader;
        @BindView(R.id.tv_publisher_name)
        TextView mTvPublisherName;
        @BindView(R.id.tv_publisher_date)
        TextView mTvPublisherDate;
        @BindView(R.id.tv_notification_title)
        TextView mTvNotificationTitle;
        @BindView(R.id.iv_notification_readcount_img)
        ImageView mIvNotificationReadcountImg;
        @BindView(R.id.tv_notification_readcount_txt)
        TextView mTvNotificationReadcountTxt;
        @BindView(R.id.ll_notification_readcount)
        LinearLayout mLlNotificationReadcount;
        @BindView(R.id.iv_notification_collection_img)
        ImageView mIvNotificationCollectionImg;
        @BindView(R.id.tv_notification_collection_txt)
        TextView mTvNotificationCollectionTxt;
        @BindView(R.id.ll_notification_collection)
        LinearLayout mLlNotificationCollection;
        @BindView(R.id.ll_notification_item_layout)
        LinearLayout mLlNotificationItemLayout;
        /**
         * ButterKnife.bind fills the fields through the matching _ViewBinding class; no ViewHolder
         * superclass is needed because this adapter keeps the holder in a view tag.
         */
        public NotificationItemViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
