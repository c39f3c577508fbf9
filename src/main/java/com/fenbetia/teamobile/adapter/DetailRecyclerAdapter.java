/*
 * Shows a list of micro-video records as RecyclerView rows and handles taps on them. Each bind
 * fills a row's text and cover image from one record. A tap on the row starts the play activity
 * with the record's id. A tap on the like area reports the new like state and the row's position
 * to the presenter, and updates the heart and count on screen. The like tap does not change the
 * records themselves.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.MicroVideoPlayActivity;
import com.fenbetia.teamobile.presenter.MicroVideoDetailPresenter;

import java.util.List;

/**
 * 详情RecyclerView适配器
 */
public class DetailRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference from the constructor; getItemCount reads its size directly, so it must not
     * be null.
     */
    private List<MicroVideoPojo> mList;
    /**
     * Overwritten by every create and every bind, so it points only at the most recently handled
     * row.
     */
    private DetailHolder mDetailHolder;
    MicroVideoDetailPresenter mMicroVideoDetailPresenter;


    public DetailRecyclerAdapter(List mList, Context mContext,MicroVideoDetailPresenter microVideoDetailPresenter) {
        this.mContext = mContext;
        this.mList = mList;
        this.mMicroVideoDetailPresenter=microVideoDetailPresenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.micro_video_list_item, null);
        mDetailHolder = new DetailHolder(view);
        return mDetailHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mDetailHolder = (DetailHolder) holder;
        // Rows whose position is out of range or whose record is null keep whatever their views
        // already showed.
        if(mList != null && position < mList.size() && mList.get(position) != null){
            final MicroVideoPojo mMicroVideoPojo = mList.get(position);
            // replace removes every occurrence of mp4, so a name like lesson.mp4 shows as lesson.
            // with the dot kept.
            mDetailHolder.detailVideo.setText(mMicroVideoPojo.getName().replace("mp4",""));
            mDetailHolder.detaileSubject.setText(mMicroVideoPojo.getSubjectName());
            mDetailHolder.tvGrade.setText(mMicroVideoPojo.getGradeName());
            // substring keeps the first 16 characters of the creation time, so that string must
            // have at least 16 characters or this throws.
            mDetailHolder.detailTea.setText(mMicroVideoPojo.getUploaderName()+" | "+mMicroVideoPojo.getCreatedAt().substring(0,16));
            mDetailHolder.count.setText(mMicroVideoPojo.getPlayCount()+ "次播放");
            mDetailHolder.detailGood.setText(mMicroVideoPojo.getLikeCount()+"");
            if(mMicroVideoPojo.isLiked()){
                mDetailHolder.detailIvGood.setImageResource(R.drawable.icon_heart_select);
            }else {
                mDetailHolder.detailIvGood.setImageResource(R.drawable.icon_heart);
            }
            String imageUrl = UrlUtils.formateUrl(mMicroVideoPojo.getCoverUrl());
            // Loading through the application context keeps the request from being tied to the
            // activity; the same drawable shows while loading and on failure.
            Glide.with(mContext.getApplicationContext()).load(imageUrl).placeholder(R.drawable.holder_img).error(R.drawable.holder_img).into(mDetailHolder.itemImag);
            // Set on every bind, replacing the listener left from the row's previous record.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MicroVideoPlayActivity.class);
                    intent.putExtra("extra_video_id", mMicroVideoPojo.getId());
                    mContext.startActivity(intent);
                }
            });
            // the row bound here; mDetailHolder changes with every later bind
            final DetailHolder boundHolder = mDetailHolder;
            mDetailHolder.detailllGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String videoId = mMicroVideoPojo.getId();
                    // The new state is the inverse of the record's flag at the time of the tap.
                    boolean isLiked = !mMicroVideoPojo.isLiked();
                    mMicroVideoDetailPresenter.likeVideo(isLiked, videoId);
                    // This is the position captured when the row was bound, not a fresh adapter
                    // position.
                    mMicroVideoDetailPresenter.setpostion(position);
                    // The like count shown is the model's value adjusted by one, not a new value
                    // from the server.
                    if (isLiked){
                        boundHolder.detailIvGood.setImageResource(R.drawable.icon_heart_select);
                        // With a like count of 5 this shows 6, because the addition runs before
                        // the string concatenation; unliking shows 4 instead.
                        boundHolder.detailGood.setText(mMicroVideoPojo.getLikeCount()+1 + "");
                    }else {
                        boundHolder.detailIvGood.setImageResource(R.drawable.icon_heart);
                        boundHolder.detailGood.setText(mMicroVideoPojo.getLikeCount()-1+"");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Its view fields are filled by ButterKnife.bind when the holder is constructed.
     */
    static class DetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_imag)
        ImageView itemImag;
        @BindView(R.id.detail_video)
        TextView detailVideo;
        @BindView(R.id.detaile_subject)
        TextView detaileSubject;
        @BindView(R.id.tv_grade)
        TextView tvGrade;
        @BindView(R.id.detail_tea)
        TextView detailTea;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.detail_good)
        TextView detailGood;
        @BindView(R.id.detail_iv_good)
        ImageView detailIvGood;
        @BindView(R.id.detaile_ll_good)
        LinearLayout detailllGood;

        public DetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }



}
