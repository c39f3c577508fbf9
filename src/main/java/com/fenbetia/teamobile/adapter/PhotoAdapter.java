/*
 * Shows chosen image or video paths as thumbnails, each with a delete label, and turns clicks into
 * RxBus events instead of changing the list itself. One listener serves both views. It reads the
 * row index from the holder_pos_id tag and posts type 1 for the delete label and type 2 for
 * anything else. The adapter never removes a path on its own, and its list changes only through
 * update.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.looedu.homework_lib.util.RxBus;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.EventType.DeleteImageEventype;
import com.fenbetia.teamobile.R;

import java.util.List;

/**
 * 上传前选好的图片或视频。点一项发出 DeleteImageEventype(2, 位置)（大图查看，可在那里删除），
 * 点"删除"发出 DeleteImageEventype(1, 位置)（确认后删除这一项）。
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {

    /** CorrectHomeworkActivity.ViDEOTYPE */
    private static final int VIDEO_TYPE = 1;

    private Context context;
    private List<String> paths;
    /**
     * Compared with VIDEO_TYPE, and any other value shows every item as an image.
     */
    private int imageOrVideoType;

    public PhotoAdapter(Context context, List<String> paths, int imageOrVideoType) {
        this.context = context;
        this.paths = paths;
        this.imageOrVideoType = imageOrVideoType;
    }

    public void update(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // centerCrop fills the thumbnail view and cuts off whatever does not fit.
        Glide.with(context).load(paths.get(position)).centerCrop().into(holder.mIvPhoto);
        // The video mark follows the adapter-wide type, so either all rows show it or none do.
        holder.mTvVideoMark.setVisibility(imageOrVideoType == VIDEO_TYPE ? View.VISIBLE : View.GONE);
        // Both views carry the position tag because the shared listener needs the row index from
        // whichever view was tapped.
        holder.mIvPhoto.setTag(R.id.holder_pos_id, position);
        holder.mIvPhoto.setOnClickListener(listener);
        holder.mTvDelete.setTag(R.id.holder_pos_id, position);
        holder.mTvDelete.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.holder_pos_id);
            // Any view other than the delete label, which here means the thumbnail, counts as type
            // 2.
            int type = v.getId() == R.id.tv_photo_delete ? 1 : 2;
            RxBus.getInstance().post(new DeleteImageEventype(type, position));
        }
    };

    @Override
    public int getItemCount() {
        return paths == null ? 0 : paths.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView mIvPhoto;
        TextView mTvVideoMark;
        TextView mTvDelete;

        public Holder(View itemView) {
            super(itemView);
            mIvPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            mTvVideoMark = (TextView) itemView.findViewById(R.id.tv_video_mark);
            mTvDelete = (TextView) itemView.findViewById(R.id.tv_photo_delete);
        }
    }
}
