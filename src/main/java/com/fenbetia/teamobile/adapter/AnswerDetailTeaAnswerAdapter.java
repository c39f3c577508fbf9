/*
 * Shows a teacher's answer media in a list, choosing per row which of four child views to show by
 * media type. One MediaPlayer is shared by all audio rows; audioIsPlay and currentPlayAudio record
 * which row is playing so getView can label it. Video playback is tracked only through the
 * videoIsPlay flag. Starting either kind posts CloseAudioEventType carrying this adapter and stops
 * the other kind locally, so one medium plays at a time. After relaceSource the player is gone.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.EventType.CloseAudioEventType;
import com.fenbetia.teamobile.EventType.TeaAnswerEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

/**
 * 一条评讲的媒体列表：图片（点击发出 TeaAnswerEventType 查看大图）、语音（自带播放器，点击播放/停止）、
 * 视频（列表内播放）和其它文件（显示名称）。开始播放前发出 CloseAudioEventType，让其它评讲停止播放。
 */
public class AnswerDetailTeaAnswerAdapter extends BaseAdapter {

    private Context context;
    private List<MediaPojo> medias;
    private String teacherName;
    /**
     * Created once in the constructor and reused for every audio row through reset; it is null
     * only after relaceSource.
     */
    private MediaPlayer mediaPlayer;
    private boolean audioIsPlay;
    private boolean videoIsPlay;
    /**
     * -1 means no row is playing; any other value is the position whose label shows the playing
     * prompt.
     */
    private int currentPlayAudio = -1;

    public AnswerDetailTeaAnswerAdapter(Context context, List<MediaPojo> medias, String teacherName) {
        this.context = context;
        this.medias = medias;
        this.teacherName = teacherName;
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Swaps in the new list as given and redraws every row; the playback flags and
     * currentPlayAudio are left as they were.
     */
    public void update(List<MediaPojo> medias, String teacherName) {
        this.medias = medias;
        this.teacherName = teacherName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return medias == null ? 0 : medias.size();
    }

    @Override
    public Object getItem(int position) {
        return medias.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Rows are recycled: a new view gets a Holder stored as its tag, and a reused view returns
        // its existing Holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.answer_detail_tea_answer_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final MediaPojo media = medias.get(position);
        String type = media.getMediaType();
        String url = UrlUtils.formateUrl(media.getUrl());
        // All four child views are hidden first because a recycled row may still show the view
        // from its previous media type; only the matching one is then made visible.
        holder.mIvImage.setVisibility(View.GONE);
        holder.mLlAudio.setVisibility(View.GONE);
        holder.mVideo.setVisibility(View.GONE);
        holder.mTvFile.setVisibility(View.GONE);
        // Putting the constants first in equals means a null media type never throws; it falls
        // through to the file branch.
        if (MediaPojo.IMAGE_TYPE.equals(type)) {
            holder.mIvImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(url).into(holder.mIvImage);
            // Listeners are reassigned on every bind, so a recycled row reports its current media
            // and position rather than those of the item it showed before.
            holder.mIvImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxBus.getInstance().post(new TeaAnswerEventType(TeaAnswerEventType.IMAGE_CLICK_TYPE, media, v, position));
                }
            });
        } else if (MediaPojo.AUDIO_TYPE.equals(type)) {
            holder.mLlAudio.setVisibility(View.VISIBLE);
            // With audioIsPlay true and currentPlayAudio 2, row 2 shows the stop prompt and every
            // other audio row shows the play prompt.
            holder.mTvAudio.setText(audioIsPlay && currentPlayAudio == position ? "正在播放，点击停止" : "点击播放语音");
            holder.mLlAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleAudio(position, media);
                }
            });
        } else if (MediaPojo.VIDEO_TYPE.equals(type)) {
            holder.mVideo.setVisibility(View.VISIBLE);
            // SCREEN_LAYOUT_LIST sets the player up for inline use inside a list, with teacherName
            // as its title.
            holder.mVideo.setUp(url, JCVideoPlayer.SCREEN_LAYOUT_LIST, teacherName);
            Glide.with(context).load(UrlUtils.formateUrl(media.getCoverUrl())).into(holder.mVideo.thumbImageView);
            holder.mVideo.setOnStartClickListener(new MyVideoPlayer.OnStartClickListener() {
                @Override
                public void onStartClick() {
                    // Other adapters are told first, then this adapter's own audio stops, and the
                    // video flag is raised so a later audio tap knows to release the video.
                    RxBus.getInstance().post(new CloseAudioEventType(AnswerDetailTeaAnswerAdapter.this));
                    stopAudio();
                    videoIsPlay = true;
                }
            });
            holder.mVideo.setOnCompletListener(new MyVideoPlayer.OnCompletListener() {
                @Override
                public void onComplet() {
                    videoIsPlay = false;
                }
            });
        } else {
            holder.mTvFile.setVisibility(View.VISIBLE);
            // Any unknown or null type ends up here and shows only the media name.
            holder.mTvFile.setText(media.getMediaName());
        }
        return convertView;
    }

    /**
     * A tap on the row already playing stops it; any other tap stops other playback and starts
     * this row. For example, with row 1 playing, a tap on row 3 resets the player, prepares row
     * 3's URL and sets currentPlayAudio to 3, and the redraw relabels both rows.
     */
    private void toggleAudio(int position, MediaPojo media) {
        if (audioIsPlay && currentPlayAudio == position) {
            stopAudio();
            notifyDataSetChanged();
            return;
        }
        RxBus.getInstance().post(new CloseAudioEventType(this));
        // Video is released only when this adapter recorded one as playing.
        if (videoIsPlay) {
            videoIsPlay = false;
            JCVideoPlayer.releaseAllVideos();
        }
        try {
            // reset returns the player to its idle state, which a used MediaPlayer needs before
            // setDataSource can be called again.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(UrlUtils.formateUrl(media.getUrl()));
            // Both listeners are set before prepareAsync, so an asynchronous preparation cannot
            // finish without them in place.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the natural end the flags are cleared and the row returns to the play
                    // prompt.
                    stopAudio();
                    notifyDataSetChanged();
                }
            });
            // prepareAsync returns at once, so the flags below are set right away and the row
            // shows as playing while the audio is still loading.
            mediaPlayer.prepareAsync();
            audioIsPlay = true;
            currentPlayAudio = position;
        } catch (Exception e) {
            e.printStackTrace();
            stopAudio();
            Toast.makeText(context, "语音播放失败", Toast.LENGTH_SHORT).show();
        }
        // Redraws so both the previously playing row and the new one update their labels.
        notifyDataSetChanged();
    }

    /**
     * Resets the player only when something is marked playing, so a call while idle just clears
     * the flags; the null check covers calls after relaceSource.
     */
    private void stopAudio() {
        if (audioIsPlay && mediaPlayer != null) {
            mediaPlayer.reset();
        }
        audioIsPlay = false;
        currentPlayAudio = -1;
    }

    /**
     * 释放播放器和视频，之后不再播放语音。
     */
    public void relaceSource() {
        // Release cannot be undone, so the field is nulled. Any audio tap after this reaches the
        // catch branch in toggleAudio.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        audioIsPlay = false;
        currentPlayAudio = -1;
        if (videoIsPlay) {
            videoIsPlay = false;
            JCVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Returns the live shared player, or null after relaceSource.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isAudioIsPlay() {
        return audioIsPlay;
    }

    /**
     * Only the flag changes here: the player is not stopped and no row is redrawn.
     */
    public void setAudioIsPlay(boolean audioIsPlay) {
        this.audioIsPlay = audioIsPlay;
    }

    public boolean isVideoIsPlay() {
        return videoIsPlay;
    }

    public void setVideoIsPlay(boolean videoIsPlay) {
        this.videoIsPlay = videoIsPlay;
    }

    /**
     * Only the field changes here; the row labels update on the next redraw.
     */
    public void setCurrentPlayAudio(int currentPlayAudio) {
        this.currentPlayAudio = currentPlayAudio;
    }

    public void setCurrentPlayVideo(int currentPlayVideo) {
    }

    /**
     * Caches a row's five child views so that a recycled row needs no further findViewById calls.
     */
    static class Holder {
        ImageView mIvImage;
        LinearLayout mLlAudio;
        TextView mTvAudio;
        MyVideoPlayer mVideo;
        TextView mTvFile;

        Holder(View view) {
            mIvImage = (ImageView) view.findViewById(R.id.iv_media_image);
            mLlAudio = (LinearLayout) view.findViewById(R.id.ll_media_audio);
            mTvAudio = (TextView) view.findViewById(R.id.tv_media_audio);
            mVideo = (MyVideoPlayer) view.findViewById(R.id.vp_media_video);
            mTvFile = (TextView) view.findViewById(R.id.tv_media_file);
        }
    }
}
