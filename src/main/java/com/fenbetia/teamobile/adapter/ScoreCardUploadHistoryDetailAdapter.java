/*
 * Lists the score-card images of one upload record as thumbnails, each with an error reason and a
 * position counter, and opens any thumbnail full screen on tap. Glide loads each card URL into the
 * row image, using one placeholder drawable both while loading and on failure. A tap inflates a
 * popup holding a zoomable PhotoView, loads the same URL into it and shows it centred over the
 * Activity window. Tapping the photo dismisses it. upDate replaces the list and redraws every row.
 */
package com.fenbetia.teamobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.widget.photoView.OnPhotoTapListener;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.scorecard.UploadHistoryDetail;

import java.util.List;

/**
 * Description : 成绩单上传历史详情缩略图显示adapter
 */
public class ScoreCardUploadHistoryDetailAdapter extends RecyclerView.Adapter<ScoreCardUploadHistoryDetailAdapter.ViewHolder> {

    private Context mContext;
    private List<UploadHistoryDetail> data;

    public ScoreCardUploadHistoryDetailAdapter(Context mContext, List<UploadHistoryDetail> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scorecard_upload_history_detail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data == null || data.size() <= position) {
            return;
        }
        final UploadHistoryDetail item = data.get(position);
        //错误原因
        String reason = item.getReason();
        // A null or empty reason sets an empty text, so a recycled row never keeps the previous
        // row's reason.
        holder.mErrMsg.setText(TextUtils.isEmpty(reason) ? "" : reason);
        //缩略图
        Glide.with(mContext).load(item.getCardUrl()).asBitmap().placeholder(R.drawable.scordcard_holder_img)
                .error(R.drawable.scordcard_holder_img).into(holder.mPicture);
        //第几张
        String count = String.format("%d/%d", position + 1, data.size());
        // The counter is one-based against the current list size: position 2 of 10 items reads
        // "3/10". Since upDate redraws every row, the totals stay in step with the list.
        holder.mCount.setText(count);

        //点击全屏显示查看图片
        holder.mPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    View popupView = LayoutInflater.from(mContext).inflate(R.layout.popu_image, null);
                    PhotoView photoView = popupView.findViewById(R.id.pv_popu_image);
                    Glide.with(mContext).load(item.getCardUrl()).asBitmap()
                            .placeholder(R.drawable.scordcard_holder_img)
                            .error(R.drawable.scordcard_holder_img)
                            .into(photoView);
                    // The popup covers the whole window, and passing true as the last argument
                    // makes it focusable so it can take key events such as Back.
                    final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(ImageView view, float x, float y) {
                            popupWindow.dismiss();
                        }
                    });
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    // A BitmapDrawable with no bitmap still gives the popup a non-null background,
                    // which PopupWindow relies on to react to outside touches on older platform
                    // versions.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
                    // Anchoring to the decor view requires mContext to be an Activity. Any failure
                    // here or above is caught and only printed, so the tap then shows nothing.
                    popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.err_msg)
        TextView mErrMsg;
        @BindView(R.id.picture)
        ImageView mPicture;
        @BindView(R.id.count)
        TextView mCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void upDate(List<UploadHistoryDetail> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
