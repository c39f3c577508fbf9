/*
 * Shows one message's attachments, each row either an image or a voice entry. A single MediaPlayer
 * is owned here, so this adapter plays at most one audio at a time. The click listener sets
 * currentPlayAudio and audioIsPlay when playback starts, and clears them on a second tap or when
 * the audio ends. getView reads both flags to run or stop each row's speaker animation. Before
 * starting a new audio, the listener posts CommentCloseAudioEventType carrying this adapter. The
 * public getter and setters expose the player and flags to whoever handles that event.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.EventType.CommentCloseAudioEventType;
import com.fenbetia.teamobile.EventType.TeaAnswerEventType;
import com.fenbetia.teamobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生留言的附件列表：图片点击查看大图，音频点击播放/停止（同一时间只播放一条）
 */
public class ExamReviewMsgDetailAdapter extends BaseAdapter {

    private Context context;
    private List<MediaPojo> data;
    //音频播放器
    private MediaPlayer mMediaPlayer;
    //当前播放的音频
    private int currentPlayAudio = -1;
    //是否正在播放音频
    private boolean audioIsPlay = false;

    public ExamReviewMsgDetailAdapter(Context context, List<MediaPojo> data) {
        this.context = context;
        // Copies the incoming list into its own ArrayList, so update can clear and refill it
        // without touching the caller's list. A null argument yields an empty list.
        this.data = new ArrayList<>();
        if (data != null) {
            this.data.addAll(data);
        }
        // One player serves every row. Each new audio resets it before setting a new source.
        mMediaPlayer = new MediaPlayer();
    }

    public void update(List<MediaPojo> medias) {
        // Clears and refills the same list object, so data is never null and getCount needs no
        // null check.
        data.clear();
        if (medias != null) {
            data.addAll(medias);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MediaPojo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exam_review_msg_detail_item, parent, false);
            holder = new Holder();
            holder.mIvImage = convertView.findViewById(R.id.iv_media_image);
            holder.mLlVoice = convertView.findViewById(R.id.ll_media_voice);
            holder.mIvVoice = convertView.findViewById(R.id.iv_media_voice);
            holder.mTvName = convertView.findViewById(R.id.tv_media_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MediaPojo media = data.get(position);
        String mediaType = media.getMediaType();
        // Only IMAGE_TYPE shows the image view. Every other type, unknown ones included, uses the
        // voice layout.
        if (MediaPojo.IMAGE_TYPE.equals(mediaType)) {
            //图片
            holder.mIvImage.setVisibility(View.VISIBLE);
            holder.mLlVoice.setVisibility(View.GONE);
            // fitCenter keeps the whole picture visible, and holder_img is shown if the load
            // fails.
            Glide.with(context).load(UrlUtils.formateUrl(media.getUrl())).fitCenter().error(R.drawable.holder_img).into(holder.mIvImage);
            holder.mIvImage.setTag(R.id.holder_pos_id, position);
            holder.mIvImage.setOnClickListener(clickListener);
        } else {
            holder.mIvImage.setVisibility(View.GONE);
            holder.mLlVoice.setVisibility(View.VISIBLE);
            holder.mTvName.setText(TextUtils.isEmpty(media.getMediaName()) ? "语音" : media.getMediaName());
            // An item that is neither image nor audio still shows its name row, but it hides the
            // speaker icon and gets no click listener, so tapping it does nothing.
            boolean isAudio = MediaPojo.AUDIO_TYPE.equals(mediaType);
            holder.mIvVoice.setVisibility(isAudio ? View.VISIBLE : View.GONE);
            // The speaker icon's drawable is cast to AnimationDrawable, so the layout must give it
            // one.
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.mIvVoice.getDrawable();
            // Only the row that is both the current audio and playing animates. Every other row is
            // stopped and set back to frame 0, which also clears an animation left on a recycled
            // view.
            if (isAudio && position == currentPlayAudio && audioIsPlay) {
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            } else {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
            holder.mLlVoice.setTag(R.id.holder_pos_id, position);
            // Setting null on non-audio rows removes a listener a recycled view may still carry.
            holder.mLlVoice.setOnClickListener(isAudio ? clickListener : null);
        }
        return convertView;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(R.id.holder_pos_id);
            // Ignores a position tag that points past the current list. For example, a tag of 3
            // after update shrank the list to 2 items returns here.
            if (data.size() <= pos) {
                return;
            }
            MediaPojo media = data.get(pos);
            if (v.getId() == R.id.iv_media_image) {
                //查看图片
                RxBus.getInstance().post(new TeaAnswerEventType(TeaAnswerEventType.IMAGE_CLICK_TYPE, media, v, pos));
            } else if (audioIsPlay && pos == currentPlayAudio) {
                //再次点击正在播放的音频：停止
                mMediaPlayer.reset();
                // Tapping the row that is playing stops it. The player was just reset, and the
                // flags return to no audio, with -1 meaning no row.
                audioIsPlay = false;
                currentPlayAudio = -1;
                notifyDataSetChanged();
            } else {
                //停止其他留言中正在播放的音频
                RxBus.getInstance().post(new CommentCloseAudioEventType(ExamReviewMsgDetailAdapter.this));
                try {
                    // Reset first, because setDataSource needs an idle player and this one may
                    // still hold the previous audio.
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(UrlUtils.formateUrl(media.getUrl()));
                    mMediaPlayer.setOnPreparedListener(preparedListener);
                    mMediaPlayer.setOnCompletionListener(completionListener);
                    // prepareAsync returns at once and preparedListener starts playback later.
                    // audioIsPlay is set now, so the row animates while the audio loads.
                    mMediaPlayer.prepareAsync();
                    audioIsPlay = true;
                    currentPlayAudio = pos;
                } catch (Exception e) {
                    e.printStackTrace();
                    mMediaPlayer.reset();
                    audioIsPlay = false;
                    currentPlayAudio = -1;
                }
                // Redraw in both outcomes so the animations match the flags.
                notifyDataSetChanged();
            }
        }
    };

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.start();
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // When an audio finishes on its own, the player is reset and the flags are cleared, so
            // that row's animation stops on the redraw.
            mp.reset();
            audioIsPlay = false;
            currentPlayAudio = -1;
            notifyDataSetChanged();
        }
    };

    /**
     * Together with setAudioIsPlay and setCurrentPlayAudio, this lets outside code stop this
     * adapter's audio. The two setters only change the flags and do not redraw.
     */
    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public boolean isAudioIsPlay() {
        return audioIsPlay;
    }

    public void setAudioIsPlay(boolean audioIsPlay) {
        this.audioIsPlay = audioIsPlay;
    }

    public void setCurrentPlayAudio(int currentPlayAudio) {
        this.currentPlayAudio = currentPlayAudio;
    }

    /**
     * 释放播放器，之后不可再播放
     */
    public void relaceSource() {
        if (mMediaPlayer != null) {
            // stop is called only while playing. release then frees the player, and mMediaPlayer
            // stays null afterwards.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    static class Holder {
        ImageView mIvImage;
        LinearLayout mLlVoice;
        ImageView mIvVoice;
        TextView mTvName;
    }
}
