/*
 * Shows micro videos in a RecyclerView, each row forced to one third of the screen width, with
 * title, uploader and date, play count, like state and count, and a cover image loaded by Glide.
 * The list is held by reference and replaced as a whole by upData. Taps on the cover or the like
 * area go through one shared listener, which reads the row position from the view tag and posts a
 * MicorVideoEventType on the RxBus. A cover tap posts type 1 with the tapped item. A like tap
 * posts type 2 with the whole list, the index and this adapter's display type.
 */
package com.fenbetia.teamobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.EventType.MicorVideoEventType;
import com.fenbetia.teamobile.R;

import java.util.List;

/**
 * @Description: 微课视频显示页可滑动列表适配器
 */

public class MicroVideoShowAdapter extends RecyclerView.Adapter<MicroVideoShowAdapter.MicroVideoShowHolder> {
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<MicroVideoPojo> videoList;
    private Context mContext;
    private int screenWidth = 0;//屏幕宽度
    private int itemWidth = 0;
    public static final int RECOMMEND = 1;//默认推荐数据
    public static final int NEWEST = 0;//最新发布数据
    /**
     * Passed unchanged into the like-tap event so a receiver can tell which list, RECOMMEND or
     * NEWEST, the tap came from.
     */
    private int type;//显示数据类型

    /**
     * The context must be an Activity, because the constructor casts it to read the display
     * metrics; any other context throws ClassCastException here.
     */
    public MicroVideoShowAdapter(List<MicroVideoPojo> data, Context context, int type) {
        videoList = data;
        mContext = context;
        this.type = type;

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // itemWidth is a third of this width rounded to the nearest pixel: 1080 gives 360.5, cast
        // to 360; 1000 gives 333.83, cast to 333.
        screenWidth = dm.widthPixels;
        //每页显示3个weikePojo
        itemWidth = (int) (screenWidth * 1.0 / 3 + 0.5);
    }

    /**
     * Accepts null, which shows no rows, and redraws every row rather than only the changed ones.
     */
    public void upData(List<MicroVideoPojo> data) {
        videoList = data;
        notifyDataSetChanged();
    }

    @Override
    public MicroVideoShowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MicroVideoShowHolder(LayoutInflater.from(mContext).inflate(R.layout.micro_video_show_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MicroVideoShowHolder holder, int position) {

        // The width is set on every bind, before the data checks, so each recycled view keeps the
        // one-third width even when its row is skipped below.
        if (itemWidth != 0) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.width = itemWidth;
            holder.itemView.setLayoutParams(lp);
        }
        // A skipped row keeps whatever texts and image were bound to that holder earlier.
        if (videoList == null || position >= videoList.size() || videoList.get(position) == null) {
            return;
        }
        MicroVideoPojo pojo = videoList.get(position);
        holder.mTvTitle.setText(pojo.getName());
        String uploaderName = pojo.getUploaderName();
        // getCreatedAt must be non-null and at least ten characters long, or substring throws;
        // only its first ten characters are shown.
        String createdAt = pojo.getCreatedAt().substring(0, 10);
        holder.mTvPublishDesc.setText(uploaderName + " | " + createdAt);
        int playCount = pojo.getPlayCount();
        // Html.fromHtml renders the count in red, followed by the plain suffix text.
        holder.mTvPlayTimes.setText(Html.fromHtml("<font color='red'>" + playCount + "</font>" + "次播放"));

        boolean isLiked = pojo.isLiked();
        holder.mIvLike.setImageResource(isLiked ? R.drawable.icon_heart_select : R.drawable.icon_heart);
        int likeCount = pojo.getLikeCount();
        holder.mTvCollection.setText(likeCount + " ");
        final String videoId = pojo.getId();

        String coverUrl = pojo.getCoverUrl();
        coverUrl = UrlUtils.formateUrl(coverUrl);
        // Glide is given the application context, so the load is not tied to the activity's
        // lifecycle; holder_img shows while loading and again if loading fails.
        Glide.with(mContext.getApplicationContext()).load(coverUrl).asBitmap().fitCenter().placeholder(R.drawable.holder_img).error
                (R.drawable.holder_img).into(holder.mIvSurface);

        // The tag holds the position at bind time, and the shared listener uses it to find the
        // item; the like container gets the same tag below.
        holder.mLlSurface.setTag(position);
        holder.mLlSurface.setOnClickListener(clickListener);

        holder.mLlLikeContainer.setTag(position);
        holder.mLlLikeContainer.setOnClickListener(clickListener);
    }

    /**
     * One instance serves both click areas of all rows and tells them apart by view id; any other
     * id posts nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tag must be the Integer set in onBindViewHolder; the size check skips a position
            // that no longer exists after the list shrank.
            int holderIndex = (int) v.getTag();
            MicroVideoPojo weikePojo = null;
            if (videoList != null && videoList.size() > holderIndex) {
                weikePojo = videoList.get(holderIndex);
            }
            if (null == weikePojo) {
                return;
            }

            switch (v.getId()) {
                case R.id.ll_like_container:
                    // 事件类型 2：点赞区域点击
                    MicorVideoEventType eventType = new MicorVideoEventType(2, videoList, holderIndex, type);
                    RxBus.getInstance().post(eventType);
                    break;
                case R.id.id_ll_surface:
                    // 事件类型 1：封面点击
                    MicorVideoEventType eventTypeLook = new MicorVideoEventType(1, weikePojo);
                    RxBus.getInstance().post(eventTypeLook);
                    break;

            }
        }
    };

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    /**
     * The fields are filled through the matching view binding class when the holder is built, and
     * they stay set for the holder's life.
     */
    static class MicroVideoShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_surface)
        ImageView mIvSurface;
        @BindView(R.id.iv_like)
        ImageView mIvLike;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_publish_desc)
        TextView mTvPublishDesc;
        @BindView(R.id.tv_play_times)
        TextView mTvPlayTimes;
        @BindView(R.id.tv_collection)
        TextView mTvCollection;
        @BindView(R.id.ll_like_container)
        LinearLayout mLlLikeContainer;
        @BindView(R.id.id_ll_surface)
        LinearLayout mLlSurface;

        public MicroVideoShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
