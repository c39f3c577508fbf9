/*
 * Shows review messages in a RecyclerView, each row with a title numbered from 1, the author, the
 * time, and a nested list of the message's media driven by its own ExamReviewMsgDetailAdapter.
 * Each detail adapter is also recorded in adapterList so the outer adapter can stop audio across
 * rows and release their resources. pauseAudio lets one row stop playback elsewhere; relaceSource
 * releases all tracked adapters and forgets them.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyListView;
import com.fenbetia.teamobile.model.ExamReviewMessageResult;

import java.util.ArrayList;
import java.util.List;

public class ExamReviewMessageAdapter extends RecyclerView.Adapter<ExamReviewMessageAdapter.Holder> {
    private Context context;
    private List<ExamReviewMessageResult> data;
    /**
     * Grows by one entry per holder created, not per bind; recycled holders keep their existing
     * adapter.
     */
    private List<ExamReviewMsgDetailAdapter> adapterList;

    public ExamReviewMessageAdapter(Context context, List<ExamReviewMessageResult> data) {
        this.context = context;
        this.data = data;
        adapterList = new ArrayList<>();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_review_message_item, parent, false);
        Holder holder = new Holder(item);
        // Starts with no data; onBindViewHolder fills it for each row.
        holder.adapter = new ExamReviewMsgDetailAdapter(context, null);
        adapterList.add(holder.adapter);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (data == null || data.size() <= position) return;
        ExamReviewMessageResult item = data.get(position);
        holder.mTvTitle.setText(String.format("留言%d", position + 1));
        String stuName = item.getStuName();
        // Null or empty names and times fall back to fixed placeholder text.
        holder.mStuName.setText(String.format("留言者：%s", TextUtils.isEmpty(stuName) ? "匿名" : stuName));
        String createTime = item.getCreateTime();
        holder.mCreateTime.setText(String.format("留言时间：%s", TextUtils.isEmpty(createTime) ? "未知" : createTime));
        // The media list is pushed into the row's own detail adapter before that adapter is
        // attached to the nested list.
        holder.adapter.update(item.getMediaList());
        holder.mMediaList.setAdapter(holder.adapter);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.mediaList)
        MyListView mMediaList;
        @BindView(R.id.stuName)
        TextView mStuName;
        @BindView(R.id.createTime)
        TextView mCreateTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        ExamReviewMsgDetailAdapter adapter;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 暂停音频
     */
    public void pauseAudio(ExamReviewMsgDetailAdapter odlAdapter) {
        // Stops each tracked adapter that is playing, except odlAdapter; passing null stops all of
        // them. Each stopped adapter gets its current item index set to -1, its player reset and a
        // redraw. An exception is printed and ends the loop early.
        try {
            if (adapterList != null && adapterList.size() > 0) {
                for (ExamReviewMsgDetailAdapter adapter : adapterList) {
                    if (adapter != null && (odlAdapter == null || odlAdapter != adapter) && adapter.isAudioIsPlay()) {
                        adapter.setAudioIsPlay(false);
                        adapter.setCurrentPlayAudio(-1);
                        MediaPlayer mediaPlayer = adapter.getMediaPlayer();
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks every tracked detail adapter to release its source, then empties the list, so later
     * pauseAudio calls reach none of those adapters.
     */
    public void relaceSource() {
        try {
            if (adapterList != null && adapterList.size() > 0) {
                for (ExamReviewMsgDetailAdapter adapter : adapterList) {
                    if (adapter != null) {
                        adapter.relaceSource();
                    }
                }
                adapterList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
