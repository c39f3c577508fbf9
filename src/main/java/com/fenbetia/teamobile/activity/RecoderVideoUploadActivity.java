/*
 * Plays back a recorded answer video before it is uploaded for a homework question, using
 * AliVcMediaPlayer drawing on a SurfaceView. The intent supplies the video path, the homework and
 * question ids passed to the presenter, and a cover background choice. initPlayer only prepares
 * the video; playback starts from the play button, and a progress poll driven by mHandler keeps
 * the SeekBar and time labels in step while it plays. Touches show the controls and a delayed
 * message hides them again. isPause and isResum carry play state across onPause and onResume. The
 * activity finishes with RESULT_OK after a successful upload and with RESULT_CANCELED when leaving
 * is confirmed.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.TimeUtil;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.RecoderMessageDialog;
import com.fenbetia.teamobile.presenter.RecoderVideoUploadPresenter;
import com.fenbetia.teamobile.view.RecoderVideoUploadViewInterface;

/**
 * 作业视频上传
 */
public class RecoderVideoUploadActivity extends BaseActivity<RecoderVideoUploadPresenter> implements RecoderVideoUploadViewInterface {

    /**
     * Log tag passed to Logger for the player callbacks.
     */
    private static final String TAG                  = "RecoderVideoUploadActiv";

    @BindView(R.id.id_back_img)
    ImageView                   mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView                    mIdTitleTxt;
    @BindView(R.id.tv_upload)
    TextView                    mTvUpload;
    @BindView(R.id.surfaceView)
    SurfaceView                 mSurfaceView;
    @BindView(R.id.progress)
    SeekBar                     mProgress;
    @BindView(R.id.iv_cover)
    ImageView                   mIvCover;
    @BindView(R.id.totalDuration)
    TextView                    mTotalDuration;
    @BindView(R.id.currentPosition)
    TextView                    mCurrentPosition;
    @BindView(R.id.progress_layout)
    LinearLayout                mProgressLayout;
    @BindView(R.id.iv_paly)
    ImageView                   mIvPaly;
    @BindView(R.id.rl_title_content)
    RelativeLayout              mRlTitleContent;

    /** 视频源文件 */
    private String              mVideoUrl;
    /** 播放器对象  */
    private AliVcMediaPlayer    mPlayer;
    /** 其他值用于记录当前播放器信息等  */
    private int                 mCurPosition;
    /**
     * Buffer and duration are in the player's position units and go straight into the SeekBar as
     * secondary progress and max, so no scaling is done anywhere.
     */
    private int                 mBufferPosition;
    private int                 mDuration;

    /**标记视频是否暂停*/
    private boolean isPause;
    /** * 是否回复暂停 */
    private boolean isResum;
    /** * 视频背景 : (1 为白色) (2 为黑色) (其他为默认) */
    private int mBgType;

    /** 播放器进度刷新  */
    private final int           UPDATE_PROGRESS      = 1;

    /** 进度以及按钮隐藏 */
    private final int           HIDE_PROGRESS        = 2;

    /**
     * The no-argument Handler uses the looper of the creating thread, the main thread here, so
     * both messages may touch views directly.
     */
    private Handler             mHandler             = new Handler() {

                                                         @Override
                                                         public void handleMessage(Message msg) {
                                                             // UPDATE_PROGRESS re-posts itself from
                                                             // getVideoProgressInfo while the video plays;
                                                             // HIDE_PROGRESS is a single delayed hide posted from
                                                             // onTouchEvent.
                                                             switch (msg.what) {
                                                                 case UPDATE_PROGRESS:
                                                                     getVideoProgressInfo(); // 获取视频进度信息
                                                                     break;
                                                                 case HIDE_PROGRESS:
                                                                     mProgressLayout.setVisibility(View.GONE); // 播放器底部进度条不显示
                                                                     mIvPaly.setVisibility(View.GONE); //播放暂停按钮不显示
                                                                     mRlTitleContent.setVisibility(View.GONE);//返回箭头不显示
                                                                     break;
                                                             }

                                                         }
                                                     };


    @Override
    public int getLayout () {
        return R.layout.activity_recoder_video_upload;
    }

    @Override
    public void setPresenter () {
        // mVideoUrl is read here and used later by initPlayer, so this must run before initView
        // for the intent's video to be prepared.
        presenter = new RecoderVideoUploadPresenter(this);
        Intent intent = getIntent();
        mVideoUrl = intent.getStringExtra("extra_record_video_url");
        presenter.setHomeworkclassId(intent.getStringExtra("extra_homework_class_id"));
        presenter.setHomeworkId(intent.getStringExtra("extra_homework_id"));
        presenter.setQuestionId(intent.getStringExtra("extra_question_id"));
        presenter.setOrder(intent.getIntExtra("extra_question_order",0));
        // Defaults to 0 when the extra is missing, which selects the default cover in initView.
        mBgType = intent.getIntExtra("extra_recoder_bg_type",0);
    }

    @Override
    public void initView () {
        initPlayer(); // 视频播放器初始化
        // For example, 1 gives the white cover and 2 the black one; 0 or any other value gives the
        // default.
        if(1 == mBgType){
            mIvCover.setImageResource(R.drawable.recoder_video_white_bg);
        }else if(2 == mBgType){
            mIvCover.setImageResource(R.drawable.recoder_video_black_bg);
        }else{
            mIvCover.setImageResource(R.drawable.recoder_video_bg);
        }
    }

    /**
     * 视频播放器初始化
     */
    private void initPlayer () {
        // Every listener and the surface callback are registered before prepareToPlay, so
        // onPrepared and onError have a receiver when preparation finishes.
        mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
        mPlayer.setCirclePlay(false); //不循环播放
        mPlayer.setPreparedListener(prepareListener); // 视频prepare监听器
        mPlayer.setPcmDataListener(pcmDataListener); // pcm监听器
        mPlayer.setCircleStartListener(circleListener); // 设置循环播放开始的监听
        mPlayer.setErrorListener(errorListener); // 视频出错监听器
        mPlayer.setCompletedListener(completedListener); // 视频播放完成监听器
        mPlayer.setSeekCompleteListener(seekCompleteListener); // 视频seek完成监听器
        mPlayer.setStoppedListener(stoppedListener);// 视频stop监听器
        mPlayer.disableNativeLog(); // 关闭原生日志
        mSurfaceView.getHolder().addCallback(surfaceCallBack); // 添加surfaceView回调监听
        // Only prepares; onPrepared then sets isPause to true, so the first tap on the play button
        // goes through start.
        mPlayer.prepareToPlay(mVideoUrl); // 准备视频播放
        mProgress.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    /**
     * Stops the progress poll so the bar freezes at the paused position, and leaves the play icon
     * visible for resuming.
     */
    private void pause () {
        if (mPlayer != null) {
            isPause = true;
            mHandler.removeMessages(UPDATE_PROGRESS);
            mPlayer.pause();
            mIvPaly.setImageResource(R.drawable.btn_now_playing_real_play_pressed);
            mIvPaly.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first progress update comes 800 ms after play; getVideoProgressInfo then repeats every
     * 500 ms. The button is hidden while playing and reappears on touch.
     */
    private void start () {
        if (mPlayer != null) {
            isPause = false;
            hideCover(); //隐藏封面图
            mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 800L);
            mPlayer.play();
            mIvPaly.setImageResource(R.drawable.btn_now_playing_pause_pressed);
            mIvPaly.setVisibility(View.GONE);
        }
    }

    /**
     * Does not touch isPause itself; stoppedListener sets it to true when the player reports the
     * stop.
     */
    private void stop(){
        if (mPlayer != null) {
            mPlayer.stop();
            mIvPaly.setImageResource(R.drawable.btn_now_playing_real_play_pressed);
        }
    }

    /**
     * The player is stopped, reset and then destroyed, and the field is nulled so later callbacks
     * and onTouchEvent skip their work through their null checks.
     */
    private void destory(){
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.reset();
            mPlayer.destroy();
            mPlayer = null;
        }
    }

    /**
     * 播放和暂停
     */
    private void playOrPause () {
        if(isPause){
            start();
        }else{
            pause();
        }
    }

    @OnClick({R.id.id_back_img, R.id.tv_upload,R.id.iv_paly})
    public void onViewClicked (View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.tv_upload:
                // Pauses the player directly instead of through pause, so isPause and the button
                // icon stay as they were; the progress poll ends itself because isPlaying is now
                // false.
                if (null != mPlayer && mPlayer.isPlaying()) {
                    mPlayer.pause(); //视频播放暂停
                }
                // When the presenter reports success, uploadSuccess finishes with RESULT_OK.
                presenter.updateVideo(mVideoUrl); // 录像回答上传
                break;
            case R.id.iv_paly:
                playOrPause();
                break;
        }
    }

    private void hideCover(){
        if(mIvCover.getVisibility() == View.VISIBLE){
            mIvCover.setVisibility(View.GONE);
        }
    }

    /**
     * Resets only the current time and both bars; the total duration label keeps its value.
     */
    private void resetProgressShow(){
        mCurrentPosition.setText(TimeUtil.formatTime(0));
        mProgress.setSecondaryProgress(0);
        mProgress.setProgress(0);
    }

    /**
     * 视频进度条更新
     */
    private void getVideoProgressInfo () {
        // When the player is not playing, nothing is re-posted, so the poll chain ends by itself;
        // pause, completion or a drag is enough to stop it.
        if (null != mPlayer && mPlayer.isPlaying()) {
            mCurPosition = mPlayer.getCurrentPosition();
            mDuration = mPlayer.getDuration();
            mBufferPosition = mPlayer.getBufferPosition();
            if(mPlayer.isPlaying()){
                mIvPaly.setImageResource(R.drawable.btn_now_playing_pause_pressed);
            }else{
                mIvPaly.setImageResource(R.drawable.btn_now_playing_real_play_pressed);
            }
            showProgress();
            mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS,500L);
        }
    }

    /**
     * 设置进度条数据
     */
    private void showProgress () {
        mCurrentPosition.setText(TimeUtil.formatTime(mCurPosition)); // 显示播放器当前播放位置
        mTotalDuration.setText(TimeUtil.formatTime(mDuration)); // 显示播放器播放总时长
        // With the max set to the duration, the position maps directly onto the bar; for example,
        // a duration of 60000 and a position of 30000 put the thumb at the middle.
        mProgress.setMax(mDuration);
        mProgress.setSecondaryProgress(mBufferPosition); //设置播放缓存条
        mProgress.setProgress(mCurPosition); //设置播放进度条
    }

    @Override
    public void onBackPressed () {
        // Back never leaves directly; the activity finishes, with RESULT_CANCELED, only when the
        // dialog's onOk runs, and dismissing the dialog keeps the recording open.
        RecoderMessageDialog dialog = new RecoderMessageDialog();
        dialog.setTitle("题目评讲");
        dialog.setMessage("你确定返回吗？返回将清空上一次的录制结果");
        dialog.setListener(new RecoderMessageDialog.ActionWapper() {

            @Override
            public void onOk () {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "RecoderMessageDialog");
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed first and the handler is nulled after; onTouchEvent checks
        // mPlayer before using mHandler, so late touches do not reach the nulled handler.
        destory();
        if(mHandler!=null){
            mHandler.removeMessages(UPDATE_PROGRESS);
            mHandler.removeMessages(HIDE_PROGRESS);
            mHandler = null;
        }
        super.onDestroy();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not consumed by child views reach here, and nothing happens until a player
        // exists.
        if(mPlayer!=null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pending hide is cancelled so the controls stay up while a finger is down.
                    mHandler.removeMessages(HIDE_PROGRESS);
                    //播放器进度条显示
                    if (View.GONE == mProgressLayout.getVisibility()) {
                        mProgressLayout.setVisibility(View.VISIBLE);
                    }
                    //播放暂停按钮显示
                    if(View.GONE == mIvPaly.getVisibility()){
                        mIvPaly.setVisibility(View.VISIBLE);
                    }
                    //返回箭头显示
                    if(View.GONE == mRlTitleContent.getVisibility()){
                        mRlTitleContent.setVisibility(View.VISIBLE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Controls hide 4000 ms after the last lift; a new ACTION_DOWN cancels that
                    // message and restarts the cycle.
                    mHandler.sendEmptyMessageDelayed(HIDE_PROGRESS,4000L);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isResum is set only by onPause when the video was not paused, so a user pause survives
        // leaving and returning to the screen.
        if(isResum){
            start();
            isResum = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // For example, if the video is playing, isResum becomes true and playback pauses, and the
        // next onResume calls start; if it was already paused, neither flag changes.
        if(!isPause) {
            isResum = true;
            pause();
        }
    }

    @Override
    public void uploadSuccess () {
        setResult(RESULT_OK);
        finish();
    }

    private SurfaceHolder.Callback surfaceCallBack = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged (SurfaceHolder holder, int format, int width, int height) {
            if (mPlayer != null) {
                mPlayer.setSurfaceChanged();
            }
        }

        @Override
        public void surfaceCreated (SurfaceHolder holder) {
            // Keeps the screen awake for as long as the video surface exists.
            holder.setKeepScreenOn(true);
            if (mPlayer != null) {
                // The surface is handed over on each creation, which covers a surface recreated
                // after the activity returns to the foreground.
                mPlayer.setVideoSurface(holder.getSurface());
            }
        }

        @Override
        public void surfaceDestroyed (SurfaceHolder holder) {
        }
    };

    /** 每次循环播放回调监听 */
    private MediaPlayer.MediaPlayerCircleStartListener circleListener = new MediaPlayer.MediaPlayerCircleStartListener() {

        @Override
        public void onCircleStart () {
            // A new playback cycle is paused instead of played, so the video does not restart on
            // its own.
            pause();
        }
    };

    /** 播放器准备监听器 */
    private MediaPlayer.MediaPlayerPreparedListener prepareListener = new MediaPlayer.MediaPlayerPreparedListener() {

        @Override
        public void onPrepared () {
            Logger.i(TAG, "onPrepared");
            if(mPlayer != null){
                mDuration = mPlayer.getDuration();
                mProgress.setMax(mDuration);
                mProgress.setProgress(0);
                mProgress.setSecondaryProgress(0);
                mTotalDuration.setText(TimeUtil.formatTime(mPlayer.getDuration()));
                mCurrentPosition.setText(TimeUtil.formatTime(0));
                // Marks the player as paused after each prepare, including the re-prepare after
                // completion, so the next tap plays from the start.
                isPause = true;
                mIvPaly.setImageResource(R.drawable.btn_now_playing_real_play_pressed);
            }
        }
    };

    /** 音频数据监听器 */
    private MediaPlayer.MediaPlayerPcmDataListener pcmDataListener = new MediaPlayer.MediaPlayerPcmDataListener() {

        @Override
        public void onPcmData (byte[] buf, int size) {
        }
    };

    /** 播放中出错监听器 */
    private MediaPlayer.MediaPlayerErrorListener errorListener = new MediaPlayer.MediaPlayerErrorListener() {

        @Override
        public void onError (int what, String extra) {
            // Shows the player's own message when one is given, otherwise a generic playback error
            // text.
            showToast(TextUtils.isEmpty(extra) ? "播放时出现错误！" : extra);
        }
    };

    /** 播放到结束监听器 */
    private MediaPlayer.MediaPlayerCompletedListener completedListener = new MediaPlayer.MediaPlayerCompletedListener() {

        @Override
        public void onCompleted() {
            Logger.i(TAG, "onCompleted");
            // The UI is reset and the poll stopped first; the seek to 0 and the re-prepare then
            // leave the player ready at the start, and onPrepared restores the play icon state.
            resetProgressShow();
            mHandler.removeMessages(UPDATE_PROGRESS);
            if(mPlayer != null) {
                //需要跳转到初始位置
                mPlayer.seekToAccurate(0);
                mPlayer.seekTo(0);
                mPlayer.prepareToPlay(mVideoUrl);
            }
        }
    };

    /** seek完成监听器 */
    private MediaPlayer.MediaPlayerSeekCompleteListener seekCompleteListener = new MediaPlayer.MediaPlayerSeekCompleteListener() {

        @Override
        public void onSeekCompleted () {
            if(mPlayer != null) {
                Logger.i(TAG, "onSeekCompleted : " + mPlayer.getCurrentPosition());
            }
        }
    };

    /** 停止回调监听 */
    private MediaPlayer.MediaPlayerStoppedListener stoppedListener = new MediaPlayer.MediaPlayerStoppedListener() {

        @Override
        public void onStopped() {
            Logger.i(TAG, "onStopped");
            // Keeps playOrPause consistent, so a tap after a stop calls start.
            isPause = true;
        }
    };


    /** SeekBar滑动监听器 */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are handled; showProgress's own setProgress calls report fromUser
            // false, so they do not loop back here.
            if (fromUser) {
                mCurPosition = seekBar.getProgress();
                showProgress();
            }
        }

        @Override
        public void onStartTrackingTouch (SeekBar seekBar) {
            Logger.i(TAG, "onStartTrackingTouch");
            // Stops the poll during a drag so updates do not pull the thumb back to the playing
            // position.
            mHandler.removeMessages(UPDATE_PROGRESS);
        }

        @Override
        public void onStopTrackingTouch (SeekBar seekBar) {
            Logger.i(TAG, "onStopTrackingTouch : " + seekBar.getProgress()+" , total : "+seekBar.getMax() );
            // The seek happens only on release, to the thumb's value, and polling resumes 800 ms
            // later.
            mPlayer.seekToAccurate(seekBar.getProgress());
            mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS,800L);
        }
    };


}
