/*
 * Shows a list of teacher explanations, one row per TeacherExplanationPojo. Each row shows a
 * numbered title, the teacher, the creation time, the review status and a nested list of media.
 * Each holder owns its own AnswerDetailTeaAnswerAdapter for that media list, and every such inner
 * adapter is also collected in adapterList. pauseAudio() and relaceSource() walk that shared list
 * to stop playback in the other rows or to free resources. Deleting a rejected explanation is not
 * done here: the delete button only posts an event carrying the pojo on RxBus.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.media.MediaPlayer;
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

import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;
import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.TeaExplanationEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 评讲列表Adapter
 */
public class TeaExplanationAdapter extends RecyclerView.Adapter<TeaExplanationAdapter.Holder> {

    private Context context;
    /**
     * The adapter reads this list directly and does not copy it, so the owner must call the notify
     * methods after changing it. A null list shows zero rows.
     */
    private List<TeacherExplanationPojo> data;

    /**
     * Gains one entry per created holder, not per data item, so its size follows how many holders
     * RecyclerView has inflated. It is emptied only by relaceSource().
     */
    private List<AnswerDetailTeaAnswerAdapter> adapterList;

    /**
     * These literals are only starting values; the constructor replaces all three with the app's
     * colour resources.
     */
    private int orange = 0xFFF9AA55;
    private int green = 0xFF2EB880;
    private int red = 0xFFEE1111;


    public TeaExplanationAdapter(Context context, List<TeacherExplanationPojo> data) {
        this.context = context;
        this.data = data;
        adapterList = new ArrayList<>();

        orange = ContextCompat.getColor(context, R.color.orange);
        green = ContextCompat.getColor(context, R.color.green);
        red = ContextCompat.getColor(context, R.color.red);
    }

    /**
     * The row position comes from the tag set in onBindViewHolder. The size check ignores clicks
     * whose position no longer exists after the list shrank. The event code 1 together with the
     * clicked pojo is what subscribers receive.
     */
    private View.OnClickListener deleteListenet = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(R.id.holder_pos_id);
            if (data != null && data.size() > pos) {
                TeacherExplanationPojo pojo = data.get(pos);
                TeaExplanationEventType eventType = new TeaExplanationEventType(1, pojo);
                RxBus.getInstance().post(eventType);
            }
        }
    };

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.answer_detail_tea_answer_all_item, parent, false);
        Holder holder = new Holder(view);
        // The inner adapter starts with no media and an empty teacher name; onBindViewHolder later
        // fills it through update().
        holder.adapter = new AnswerDetailTeaAnswerAdapter(context, null, "");
        // Registering the adapter here lets pauseAudio() and relaceSource() reach the players in
        // every holder, including ones now scrolled off screen.
        adapterList.add(holder.adapter);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (data != null && data.size() > position) {
            TeacherExplanationPojo pojo = data.get(position);
            // Titles are numbered from 1, so position 0 shows "评讲1" and position 2 shows "评讲3".
            holder.mTvTitle.setText(String.format("评讲%d", position + 1));

            String techerName = pojo.getTeacherName();
            // An empty or null teacher name is shown as "未知", meaning unknown. The same fallback
            // is used for the creation date below.
            holder.mTvTecherName.setText(String.format("评讲老师：%s", TextUtils.isEmpty(techerName) ? "未知" : techerName));

            String createDate = pojo.getCreateDate();
            holder.mTvTime.setText(String.format("创建时间：%s", TextUtils.isEmpty(createDate) ? "未知" : createDate));

            List<MediaPojo> medias = pojo.getMedias();
            // The media list is loaded into the holder's own adapter before it is attached. A
            // recycled row therefore reuses its adapter and only swaps the content.
            holder.adapter.update(medias,techerName);
            holder.mMlvContent.setAdapter(holder.adapter);


            int checked = pojo.getChecked();
            StringBuilder sb;
            // -1 means under review and is shown in orange, 0 means rejected in red, and 1 means
            // approved in green.
            switch (checked){
                case -1:
                    holder.mTvCheckResult.setTextColor(orange);
                    holder.mTvCheckResult.setText("审核中");
                    break;
                case 0:
                    holder.mTvCheckResult.setTextColor(red);

                    List<TeacherExplanationPojo.CheckReason> list = pojo.getRemarks();

                    sb = new StringBuilder();
                    sb.append("审核未通过");
                    if(list != null && list.size() >0){
                        sb.append("：");
                        for (int i = 0;i < list.size(); i ++){
                            // The reasons are numbered and written one after another. For example,
                            // reasons "a" and "b" give "审核未通过：1.a2.b".
                            sb.append(String.valueOf(i + 1)).append(".").append(list.get(i).getContent());
                        }
                    }
                    holder.mTvCheckResult.setText(sb.toString());
                    break;
                case 1:
                    holder.mTvCheckResult.setTextColor(green);
                    holder.mTvCheckResult.setText("审核通过");
                    break;
            }

            // Only rejected explanations get a delete button. Other rows hide it and remove the
            // listener, so a recycled row cannot post a delete event for the wrong item.
            if(checked == 0){
                holder.mLlDelete.setVisibility(View.VISIBLE);
                holder.mTvDelete.setTag(R.id.holder_pos_id,position);
                holder.mTvDelete.setOnClickListener(deleteListenet);
            } else {
                holder.mLlDelete.setVisibility(View.GONE);
                holder.mTvDelete.setTag(R.id.holder_pos_id,0);
                holder.mTvDelete.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Holds the row's views plus the inner media adapter that belongs to this row for as long as
     * the holder exists.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.mlv_content)
        MyListView mMlvContent;

        @BindView(R.id.tv_techer_name)
        TextView mTvTecherName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_check_result)
        TextView mTvCheckResult;
        @BindView(R.id.ll_delete)
        LinearLayout mLlDelete;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;

        AnswerDetailTeaAnswerAdapter adapter;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 停止除指定adapter以外的语音和视频播放
     */
    public void pauseAudio(AnswerDetailTeaAnswerAdapter adapter){
        // Passing null stops playback in every inner adapter. Passing one of them leaves that
        // adapter playing and stops all the others.
        try {
            if(adapterList != null && adapterList.size() > 0) {
                for (AnswerDetailTeaAnswerAdapter a : adapterList) {
                    if(a != null && (adapter == null || adapter != a)) {
                        if(a.isAudioIsPlay()) {
                            a.setAudioIsPlay(false);
                            // The inner adapter's play flag is cleared and its current item set to
                            // -1, then its player is reset. notifyDataSetChanged() then redraws
                            // the rows so they no longer show as playing.
                            a.setCurrentPlayAudio(-1);
                            MediaPlayer mediaPlayer = a.getMediaPlayer();
                            if (mediaPlayer != null) {
                                mediaPlayer.reset();
                            }
                            a.notifyDataSetChanged();
                        }
                        if(a.isVideoIsPlay()) {
                            a.setVideoIsPlay(false);
                            a.setCurrentPlayVideo(-1);
                            a.notifyDataSetChanged();
                            // The video library's saved progress is cleared and all its videos are
                            // released, not just the ones in this adapter.
                            JCVideoPlayer.clearSavedProgress(context,null);
                            JCVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        } catch (Exception e){
            // Any exception thrown while stopping playback is printed and swallowed, so callers
            // never see it.
            e.printStackTrace();
        }
    }

    /**
     * 释放各子adapter的资源
     */
    public void relaceSource(){
        // Each inner adapter frees its own resources, and then the list is cleared. After that,
        // pauseAudio() does nothing until new holders are created.
        try {
            if(adapterList != null && adapterList.size() > 0) {
                for(AnswerDetailTeaAnswerAdapter a : adapterList){
                    if(a != null){
                        a.relaceSource();
                    }
                }
                adapterList.clear();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


}
