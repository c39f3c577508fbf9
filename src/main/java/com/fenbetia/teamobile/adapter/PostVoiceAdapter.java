/*
 * Lists recorded voice clips with their duration rounded up, plays one clip at a time through a
 * single shared MediaPlayer, and deletes clips after the user confirms. Playback state lives in
 * currentPlayAudio and audioIsPlay. The click, prepared and completion listeners update these
 * fields and then call notifyDataSetChanged, and onBindViewHolder reads them to animate only the
 * playing row. relaceSource releases the player.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.PostVoice;

import java.io.IOException;
import java.util.List;

public class PostVoiceAdapter extends RecyclerView.Adapter<PostVoiceAdapter.Holder> {

    private Context context;

    /**
     * Clips in display order, shared by reference with the caller, so deleting here removes from
     * that same list.
     */
    private List<PostVoice> data;

    //音频播放器
    private MediaPlayer mMediaPlayer;

    //当前播放的音频
    private int currentPlayAudio = -1;
    //是否正在播放音频
    private boolean audioIsPlay = false;

    public PostVoiceAdapter(Context context , List<PostVoice> data){
        this.context = context;
        this.data = data;
        //初始化音频播放器
        mMediaPlayer = new MediaPlayer();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_iandv_voice ,parent , false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if(data != null && data.size() > position){
            //有数据
            PostVoice postVoice = data.get(position);
            float dly = postVoice.getDuration();
            // Seconds are rounded up, so 3.2 displays as 4''.
            holder.mTvVoiceTime.setText(String.format("%d''" , (int) Math.ceil(dly)));

            //播放动画或者静止图
            if(position == currentPlayAudio && audioIsPlay){
                //正在播放动画
                holder.mIvVoiceImg.setBackgroundColor(Color.TRANSPARENT);
                // The image's drawable must be an AnimationDrawable from the item layout;
                // otherwise this cast fails.
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.mIvVoiceImg.getDrawable();
                if(!animationDrawable.isRunning()){
                    animationDrawable.start();
                }
            }else {
                //不要播放动画
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.mIvVoiceImg.getDrawable();
                // A recycled holder may still be animating from another row, so a running
                // animation is stopped before the static icon background is set.
                if(animationDrawable.isRunning()){
                    animationDrawable.stop();
                }
                holder.mIvVoiceImg.setBackgroundResource(R.drawable.remark_voice_icon);
            }

            //音频
            holder.mLlVoiceContent.setTag(R.id.holder_pos_id , position);
            holder.mLlVoiceContent.setOnClickListener(clickListener);
            //删除
            holder.mIvVoiceDel.setTag(R.id.holder_pos_id , position);
            holder.mIvVoiceDel.setOnClickListener(clickListener);

        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * Pauses and resets a playing player, then releases it. The player is only created in the
     * constructor, so no clip can play after this call.
     */
    public void relaceSource(){
        if(mMediaPlayer != null){
            if(mMediaPlayer.isPlaying()){
                mMediaPlayer.pause();
                mMediaPlayer.reset();
            }
            mMediaPlayer.release();
        }
    }

    static class Holder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_voice_img)
        ImageView mIvVoiceImg;

        @BindView(R.id.tv_voice_time)
        TextView mTvVoiceTime;

        @BindView(R.id.ll_voice_content)
        LinearLayout mLlVoiceContent;

        @BindView(R.id.iv_voice_del)
        ImageView mIvVoiceDel;


        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            final int pos = (int) v.getTag(R.id.holder_pos_id);
            // A stale tag past the end of a shrunk list is ignored.
            if(data == null || data.size() <= pos){
                //没数据
                return;
            }
            if(id == R.id.ll_voice_content){
                //点击音频
                String path = data.get(pos).getPath();
                currentPlayAudio = pos;
                try {
                    // While any clip plays, a click on any row only stops playback (reset returns
                    // the player to idle) and does not switch clips, so a second click is needed
                    // to play the new one.
                    if(audioIsPlay){
                        //正在播放
                        mMediaPlayer.reset();
                    }else {
                        //开始播放
                        mMediaPlayer.setDataSource(path);
                        //设置音频播放监听
                        mMediaPlayer.setOnPreparedListener(preparedListener);
                        // Playback starts in preparedListener once asynchronous preparation
                        // finishes. audioIsPlay is already true before then, so the row animates
                        // while the clip loads.
                        mMediaPlayer.setOnCompletionListener(completionListener);
                        //准备播放音频
                        mMediaPlayer.prepareAsync();
                    }
                    audioIsPlay = !audioIsPlay;
                    notifyDataSetChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                    // setDataSource failed, so the state returns to idle and the rows are rebound
                    // without animation.
                    audioIsPlay = false;
                    currentPlayAudio = -1;
                    notifyDataSetChanged();
                    //播放错误
                }
            }else if(id == R.id.iv_voice_del){
                //点击删除录音
                new SweetAlertDialog(context , SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("删除语音")
                        .setContentText("确定要删除语音吗？")
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                //点击确定
                                //处理播放的音频如果被删除进行处理
                                if(pos == currentPlayAudio){
                                    // Deleting the clip that is playing stops it and clears the
                                    // state before the list shrinks.
                                    if(audioIsPlay){
                                        //音频正在播放
                                        mMediaPlayer.reset();
                                        audioIsPlay = false;
                                        currentPlayAudio = -1;
                                    }
                                }else if(pos < currentPlayAudio){
                                    // A clip before the playing one is being removed, so the
                                    // playing index shifts down: if clip 2 is playing and clip 0
                                    // is deleted, the index becomes 1.
                                    currentPlayAudio--;
                                }
                                data.remove(pos);
                                notifyDataSetChanged();
                                sDialog.dismiss();
                            }
                        })
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                //点击取消
                                sDialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    };


    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Runs after prepareAsync completes; the rebind shows the playing row's animation.
            mp.start();
            //重新绑定数据
            notifyDataSetChanged();
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Reset returns the player to idle so the next click can call setDataSource again.
            mp.reset();
            audioIsPlay = false;
            currentPlayAudio = -1;
            //重新绑定数据
            notifyDataSetChanged();
        }
    };
}
