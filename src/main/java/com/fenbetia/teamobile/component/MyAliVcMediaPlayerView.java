/*
 * Wraps a native video player in a RelativeLayout and drives playback from the layout's own child
 * views: a preview image, a play/pause button, an exit button and a seek bar. Inflation creates
 * the player and registers its callbacks. setUrl must be called before the play button is pressed,
 * because start only reads mUrl. Player events arrive through static listener classes that hold a
 * WeakReference to the view, so events for a collected view are dropped. A Handler refreshes
 * progress every 500 ms after the first frame-info callback and hides the controls 3500 ms after a
 * touch ends. onDestroy stops and destroys the player and nulls the Handler.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.android.looedu.homework_lib.util.TimeUtil;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Children are read by index, so the layout must list them in this order: SurfaceView, preview
 * ImageView, play button, exit button, then the bottom bar holding position text, SeekBar and
 * duration text. Each instance keeps its own isprepare, ivPlay and listener.
 */
public class MyAliVcMediaPlayerView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    /**
     * Created once in initPlayView during inflation and null before that, which is why start,
     * pause and resume check it.
     */
    private AliVcMediaPlayer mPlayer;
    private SurfaceView mSurfaceView;
    /**
     * Set true once start has asked the player to prepare. The play button uses it to choose
     * between preparing and toggling pause or resume. The completion listener resets it, so the
     * next press prepares again.
     */
    boolean isprepare;
    /**
     * Applied right after the first play press; mute is only sent to the player when true, while
     * speed is always sent.
     */
    private boolean mMute = false;
    private float speed = 1;
    /**
     * While true, showVideoProgressInfo leaves the texts and seek bar untouched. It is cleared on
     * prepare, on each frame-info callback and on seek completion.
     */
    private boolean inSeek = false;
    private boolean isCompleted = false;
    private ImageView ivPlay;
    private ImageView ivVideo;
    MyPlayViewListner mMyPlayViewListner;
    private ImageView ivExit;
    private LinearLayout buttomLinear;
    private TextView positionTxt;
    private TextView durationTxt;
    private SeekBar progressBar;
    private long lastSeekTime = -1;
    Context mContext;
    //更新进度的Handler
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Case 1 matches MSG_SHOW_PROGRESS and redraws progress, which also queues the next
            // refresh. Case 2 matches HIDE_CONTROL_BAR.
            switch (msg.what) {
                case 1:
                    showVideoProgressInfo();
                    break;
                case 2:
                    //隐藏播放按钮
                    buttomLinear.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.GONE);
                    ivExit.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Snapshot of isPlaying taken on each progress refresh and used to pick the pause or play
     * icon.
     */
    private boolean mPlaying = false;


    /**
     * All three constructors only keep the context; child lookup waits for onFinishInflate because
     * the children are not attached yet.
     */
    public MyAliVcMediaPlayerView(Context context) {
        super(context);
        mContext=context;
    }

    public MyAliVcMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    public MyAliVcMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
    }




    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each cast throws ClassCastException if the layout's child order differs from the one the
        // class comment requires.
        mSurfaceView = (SurfaceView) getChildAt(0);
        ivVideo=(ImageView)getChildAt(1);
        ivPlay=(ImageView) getChildAt(2);
        ivExit=(ImageView) getChildAt(3);
        buttomLinear=((LinearLayout) getChildAt(4));
        positionTxt= (TextView) buttomLinear.getChildAt(0);
        progressBar=(SeekBar)buttomLinear.getChildAt(1);
        durationTxt=(TextView)buttomLinear.getChildAt(2);

        ivPlay.setOnClickListener(mOnClickListener);
        progressBar.setOnSeekBarChangeListener(this);
        ivExit.setOnClickListener(mOnClickListener);
        // The callback checks mPlayer for null before use, so it can be registered before
        // initPlayView creates the player.
        mSurfaceView.getHolder().addCallback(new SurfaceHolderCallBackImpl());
        initPlayView();
    }
    /**
     * Only stores the address; it reaches the player on the first play press, through start and
     * prepareToPlay.
     */
    public void setUrl(String url)
    {
     mUrl=url;
    }
    /**
     * Loads the preview into the second child; start hides this image once preparing begins.
     */
    public void setImageUrl(String url)
    {
        //显示预览图
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .into(ivVideo);
    }
    View.OnClickListener mOnClickListener=new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //播放按钮的点击事件
                case R.id.iv_paly: {
                    // The first press prepares the stream, and playback itself begins in
                    // onPrepared. Later presses ask the player whether it is playing and then
                    // pause or resume.
                    if (isprepare == false) {
                        start();
                        if (mMute) {
                            mPlayer.setMuteMode(mMute);
                        }
                        mPlayer.setPlaySpeed(speed);
                    } else {
                        if (mPlayer.isPlaying()) {
                            pause();
                        } else {
                            resume();
                        }
                    }
                }
                break;
                //退出按钮的点击事件
                case R.id.iv_exit:
                    // Exit stops and destroys the player and releases the Handler before telling
                    // the listener.
                    onDestroy();
                   if( mMyPlayViewListner!=null)
                   mMyPlayViewListner.exit();
                    break;
            }
        }
    };

   private String mUrl=null;
    /**
     * Returns without doing anything if there is no player. With an empty url it shows a toast and
     * leaves isprepare false, so the next press tries again. Otherwise it hides the preview, marks
     * the view prepared and asks the player to prepare; MyPrepareListener then calls onPrepared.
     */
    public void start(){
        if(mPlayer== null){
            return;
        }
        if (TextUtils.isEmpty(mUrl)) {
            Toast.makeText(mContext,"播放地址为空",Toast.LENGTH_SHORT).show();
            return;
        }
        ivVideo.setVisibility(GONE);
        isprepare = true;
        mPlayer.prepareToPlay(mUrl);
    }

    /**
     * Each listener gets its own WeakReference to this view and forwards to the private method of
     * the same name.
     */
    private void initPlayView() {
        mPlayer = new AliVcMediaPlayer(mContext, mSurfaceView);
        isprepare = false;
        mPlayer.setPreparedListener(new MyPrepareListener(this));
        mPlayer.setPcmDataListener(new MyPcmDataListener(this));
        mPlayer.setCircleStartListener(new MyCircleStartListener(this));
        mPlayer.setFrameInfoListener(new MyFrameInfoListener(this));
        mPlayer.setErrorListener(new MyErrorListener(this));
        mPlayer.setCompletedListener(new MyCompletedListener(this));
        mPlayer.setSeekCompleteListener(new MySeekCompleteListener(this));
        mPlayer.setStoppedListener(new MyPlayerStoppedListener(this));
        //关闭调试日志
        mPlayer.disableNativeLog();
    }

    /**
     * Starts playback as soon as preparation succeeds, so one press both prepares and plays.
     */
    private void onPrepared() {
        mPlayer.play();
        inSeek = false;
        //显示暂停图标
        ivPlay.setImageResource(R.drawable.btn_now_playing_pause_pressed);

    }

    /**
     * Pauses and shows the play icon. isprepare stays true, so the next press calls resume rather
     * than preparing again.
     */
    private void onError(int i, String s) {
        Toast.makeText(mContext,"视频解码需要时间,请稍后进来播放",Toast.LENGTH_SHORT).show();
        pause();
    }

    /**
     * The icon always shows the action the next press will take: the play icon while paused, the
     * pause icon while playing.
     */
    private void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
            ivPlay.setImageResource(R.drawable.btn_now_playing_real_play_pressed);
        }
    }
    private void resume() {
        if (mPlayer != null) {
            mPlayer.play();
            ivPlay.setImageResource(R.drawable.btn_now_playing_pause_pressed);
        }
    }


    private void onCircleStart() {

    }

    /**
     * The first frame-info callback starts the refresh loop, because showVideoProgressInfo
     * schedules its own next run.
     */
    private void onFrameInfoListener() {
        inSeek = false;
        showVideoProgressInfo();
        showVideoSizeInfo();
        updateLogInfo();
    }

    private void updateLogInfo() {
        Map<String, String> debugInfo = mPlayer.getAllDebugInfo();
        double createPlayer = 0;
        if (debugInfo.get("create_player") != null) {
            createPlayer = Double
                    .parseDouble(debugInfo.get("create_player"));

        }
        double openUrl = 0;
        if (debugInfo.get("open-url") != null) {
            openUrl  = Double.parseDouble(debugInfo.get("open-url"));
        }

        double findStream = 0;
        if (debugInfo.get("find-stream") != null) {
            findStream = Double
                    .parseDouble(debugInfo.get("find-stream"));
        }
        double open = 0;
        if (debugInfo.get("open-stream") != null) {
            open = Double.parseDouble(debugInfo.get("open-stream"));
        }
    }

    private void onPcmData(byte[] pcmData, int size) {

    }

    private void onStopped() {

    }

    /**
     * The seek bar uses the player's own position units: max is the duration, progress is the
     * current position and secondary progress is the buffer position. For example, duration 60000
     * and position 15000 put the thumb at a quarter. The method ends by scheduling itself 500 ms
     * later, a loop that only stopUpdateTimer or onDestroy breaks.
     */
    private void showVideoProgressInfo() {
        if (null != mPlayer) {
            int currentPosition = mPlayer.getCurrentPosition();
            int duration = mPlayer.getDuration();
            int percent = mPlayer.getBufferPosition();
            if (!inSeek) {
                positionTxt.setText(TimeUtil.formatTime(currentPosition));
                durationTxt.setText(TimeUtil.formatTime(duration));
                progressBar.setMax(duration);
                progressBar.setSecondaryProgress(percent);
                progressBar.setProgress(currentPosition);
            }
        }
        mPlaying = mPlayer.isPlaying();
        if (mPlaying) {
            ivPlay.setImageResource(R.drawable.btn_now_playing_pause_pressed);
        }else {
            ivPlay.setImageResource(R.drawable.btn_now_playing_real_play_pressed);
        }
        startUpdateTimer();
    }

    private void showVideoSizeInfo() {
    }

    /**
     * Stops and destroys the player, then clears pending messages and nulls the Handler, so no
     * queued refresh or hide runs afterwards.
     */
    public void onDestroy() {
        //重要,退出时记得销毁掉.
        stop();
        destroy();
        stopUpdateTimer();
        if (progressUpdateTimer != null) {
            progressUpdateTimer.removeMessages(MSG_SHOW_PROGRESS);
            progressUpdateTimer.removeMessages(HIDE_CONTROL_BAR);
            progressUpdateTimer = null;
        }

    }


    /**
     * Static, so it holds no implicit reference to the view; it reaches the view only through the
     * WeakReference, like the other listener classes.
     */
    private static class MySeekCompleteListener implements MediaPlayer.MediaPlayerSeekCompleteListener {
        private WeakReference<MyAliVcMediaPlayerView> vodModeActivityWeakReference;

        public MySeekCompleteListener(MyAliVcMediaPlayerView playActivity) {
            vodModeActivityWeakReference = new WeakReference<MyAliVcMediaPlayerView>(playActivity);
        }

        @Override
        public void onSeekCompleted() {
            MyAliVcMediaPlayerView activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onSeekCompleted();
            }
        }
    }

    /**
     * Lets progress redraws resume after a seek.
     */
    private void onSeekCompleted() {
        inSeek = false;

    }

    private static class MyPrepareListener implements MediaPlayer.MediaPlayerPreparedListener {
        private WeakReference<MyAliVcMediaPlayerView> vodModeActivityWeakReference;

        public MyPrepareListener(MyAliVcMediaPlayerView playActivity) {
            vodModeActivityWeakReference = new WeakReference<MyAliVcMediaPlayerView>(playActivity);
        }

        @Override
        public void onPrepared() {
            MyAliVcMediaPlayerView activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    private static class MyCircleStartListener implements MediaPlayer.MediaPlayerCircleStartListener {
        private WeakReference<MyAliVcMediaPlayerView> vodModeActivityWeakReference;

        public MyCircleStartListener(MyAliVcMediaPlayerView playActivity) {
            vodModeActivityWeakReference = new WeakReference<MyAliVcMediaPlayerView>(playActivity);
        }

        @Override
        public void onCircleStart() {
            MyAliVcMediaPlayerView activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onCircleStart();
            }
        }
    }

    private static class MyFrameInfoListener implements MediaPlayer.MediaPlayerFrameInfoListener {
        private WeakReference<MyAliVcMediaPlayerView> vodModeActivityWeakReference;

        public MyFrameInfoListener(MyAliVcMediaPlayerView playActivity) {
            vodModeActivityWeakReference = new WeakReference<MyAliVcMediaPlayerView>(playActivity);
        }

        @Override
        public void onFrameInfoListener() {
            MyAliVcMediaPlayerView activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onFrameInfoListener();
            }
        }
    }

    private static class MyPcmDataListener implements MediaPlayer.MediaPlayerPcmDataListener {
        private WeakReference<MyAliVcMediaPlayerView> vodModeActivityWeakReference;

        public MyPcmDataListener(MyAliVcMediaPlayerView playActivity) {
            vodModeActivityWeakReference = new WeakReference<MyAliVcMediaPlayerView>(playActivity);
        }

        @Override
        public void onPcmData(byte[] bytes, int size) {
            MyAliVcMediaPlayerView activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onPcmData(bytes, size);
            }
        }
    }

    private static class MyPlayerStoppedListener implements MediaPlayer.MediaPlayerStoppedListener {
        private WeakReference<MyAliVcMediaPlayerView> vodModeActivityWeakReference;

        public MyPlayerStoppedListener(MyAliVcMediaPlayerView playActivity) {
            vodModeActivityWeakReference = new WeakReference<MyAliVcMediaPlayerView>(playActivity);
        }

        @Override
        public void onStopped() {
            MyAliVcMediaPlayerView activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }


    /**
     * Unlike the other forwarders, it also sets the play icon and clears isprepare, so the next
     * press prepares from the start. Then it notifies the listener.
     */
    private static class MyCompletedListener implements MediaPlayer.MediaPlayerCompletedListener {
        private WeakReference<MyAliVcMediaPlayerView> vodModeActivityWeakReference;

        public MyCompletedListener(MyAliVcMediaPlayerView playActivity) {
            vodModeActivityWeakReference = new WeakReference<MyAliVcMediaPlayerView>(playActivity);
        }

        @Override
        public void onCompleted() {
            MyAliVcMediaPlayerView activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onCompleted();
                //播放结束后,显示播放图标
               activity.ivPlay.setImageResource(R.drawable.btn_now_playing_real_play_pressed);
                activity.isprepare = false;
                if(activity.mMyPlayViewListner!=null)
                activity.mMyPlayViewListner.complete();
            }
        }
    }
    /**
     * Draws the final progress and then cancels the refresh that this draw just queued. Reversing
     * the two calls would leave the loop running.
     */
    private void onCompleted() {
        isCompleted = true;
        showVideoProgressInfo();
        stopUpdateTimer();
    }
    private void destroy() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
    }
    private void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    private static class MyErrorListener implements MediaPlayer.MediaPlayerErrorListener {
        private WeakReference<MyAliVcMediaPlayerView> vodModeActivityWeakReference;

        public MyErrorListener(MyAliVcMediaPlayerView playActivity) {
            vodModeActivityWeakReference = new WeakReference<MyAliVcMediaPlayerView>(playActivity);
        }

        @Override
        public void onError(int i, String s) {
            MyAliVcMediaPlayerView activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onError(i, s);
            }
        }
    }
    /**
     * Handler message codes and the delay, in ms, before the controls hide after a touch ends.
     */
    private final static int MSG_SHOW_PROGRESS = 1;
    private final static int HIDE_CONTROL_BAR = 2;
    private final static int CONTROL_BAR_SHOW_TIME = 3500;

    /**
     * Removes any pending refresh first, so repeated calls keep at most one refresh queued.
     */
    private void startUpdateTimer() {
        if (progressUpdateTimer != null) {
            progressUpdateTimer.removeMessages(MSG_SHOW_PROGRESS);
            progressUpdateTimer.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 500);
        }
    }

    private void stopUpdateTimer() {
        if (progressUpdateTimer != null) {
            progressUpdateTimer.removeMessages(MSG_SHOW_PROGRESS);
        }
    }
    /**
     * 这是播放视频的，回调移动到什么地方的方法
     * */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek, so setProgress calls from the refresh loop do not feed back into
        // seekTo. Each drag step seeks, and onStopTrackingTouch seeks once more to the final
        // position.
        if (fromUser && mPlayer != null) {
            int position = seekBar.getProgress();
            seekBar.setProgress(position);
            mPlayer.seekTo(position);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mPlayer != null) {
            int position = seekBar.getProgress();
            mPlayer.seekTo(position);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down cancels any pending hide and shows the controls; up schedules hiding after
        // CONTROL_BAR_SHOW_TIME. Returning true claims the whole gesture, so the up event reaches
        // this method.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (progressUpdateTimer != null) progressUpdateTimer.removeMessages(HIDE_CONTROL_BAR);
                //显示按钮
                buttomLinear.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                ivExit.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                if (progressUpdateTimer != null){
                progressUpdateTimer.sendEmptyMessageDelayed(HIDE_CONTROL_BAR, CONTROL_BAR_SHOW_TIME);}
                break;
        }
        return true;
    }
    public MyPlayViewListner getMyPlayViewListner() {
        return mMyPlayViewListner;
    }

    public void setMyPlayViewListner(MyPlayViewListner mMyPlayViewListner) {
        // Each instance keeps the listener set here for itself.
        this.mMyPlayViewListner = mMyPlayViewListner;
    }

    /**
     * complete is called after playback ends; exit is called after the exit button has destroyed
     * the player.
     */
    public interface  MyPlayViewListner{
        void complete();
        void  exit();
    }

    /**
     * Keeps the screen on while the surface exists, hands each new Surface to the player and
     * forwards size changes through setSurfaceChanged.
     */
    private class SurfaceHolderCallBackImpl implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            holder.setKeepScreenOn(true);
            if (mPlayer != null) {
                mPlayer.setVideoSurface(holder.getSurface());
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (mPlayer != null) {
                mPlayer.setSurfaceChanged();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }
}
