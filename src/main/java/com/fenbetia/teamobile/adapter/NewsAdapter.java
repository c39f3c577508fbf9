/*
 * Shows a list of news items in a RecyclerView. Each row has a title, creation time, author name,
 * author avatar and cover image, and the images load through Glide. Data comes in through the
 * constructor or updateData, and onBindViewHolder reads each row's entry from the shared list
 * field. Tapping a row's layout opens NotificationDetailsActivity with the entry's id and a type
 * value of 2.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.looedu.homework_lib.model.EduInfoContentVo;
import com.android.looedu.homework_lib.util.StringUtil;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.NotificationDetailsActivity;

import java.util.List;

/**
 * 新闻adapter
 */

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {
    /**
     * Row source read on every bind; it may be null, which getItemCount treats as zero rows.
     */
    List<EduInfoContentVo> mData;
    private Context mContext;

    public NewsAdapter(List<EduInfoContentVo> data, Context context){
        mData = data;
        mContext = context;
    }

    /**
     * Replaces the list reference without copying it, then redraws every row because no finer
     * change is reported.
     */
    public void updateData(List<EduInfoContentVo> data){
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get layout params, but with attachToRoot false because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.news_item_layout,parent,false);
        return new NewsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        final EduInfoContentVo pojo = mData.get(position);
        holder.titleTxt.setText(pojo.getTitle());
        holder.timeTxt.setText(pojo.getCreateDate());
        holder.nameTxt.setText(pojo.getCreateUserName());
        // The avatar is requested only when the author image URL has content; the cover image
        // below is loaded unconditionally.
        if(!StringUtil.isAllNullOrEmpty(pojo.getCreateUserImageUrl())){
            Glide.with(mContext).load(pojo.getCreateUserImageUrl()).into(holder.headImg);
        }
        Glide.with(mContext).load(pojo.getImageUrl()).into(holder.contentImg);
        // The listener captures this bind's entry, so a recycled holder gets a new listener
        // pointing at its new item.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NotificationDetailsActivity.class);
                // The details screen receives the entry's id plus an information type of 2.
                intent.putExtra("extra_news_id", pojo.getEduinfoId());
                intent.putExtra("extra_information_type", 2);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so size() is never called on null.
        return mData == null?0:mData.size();
    }

    public class NewsHolder extends RecyclerView.ViewHolder {
        CircleImageView headImg;
        TextView titleTxt;
        TextView timeTxt;
        TextView nameTxt;
        ImageView collectImg;
        ImageView contentImg;
        LinearLayout itemLayout;
        public NewsHolder(View itemView) {
            super(itemView);
            titleTxt = (TextView) itemView.findViewById(R.id.id_title_txt);
            timeTxt = (TextView) itemView.findViewById(R.id.id_time_txt);
            nameTxt = (TextView) itemView.findViewById(R.id.id_name_txt);
            headImg = (CircleImageView) itemView.findViewById(R.id.id_head_img);
            collectImg = (ImageView) itemView.findViewById(R.id.id_collect_img);
            contentImg = (ImageView) itemView.findViewById(R.id.id_cover_img);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.id_item_layout);
        }
    }
}
