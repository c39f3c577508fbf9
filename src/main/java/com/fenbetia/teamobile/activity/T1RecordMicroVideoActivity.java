/*
 * Screen-records a smart-pen drawing session as a video for one homework question, then passes the
 * file to an upload screen. A bound BluetoothLEService sends live and offline pen dots, which are
 * moved to the UI thread and given to the presenter; the presenter draws them on the
 * SmartPenDrawer through this activity's view methods. The recording itself runs in
 * ScreenCapService. The activity sends it start, pause, resume and stop actions with startService,
 * and changes its own controls only when the service's start or stop broadcast arrives. A pausable
 * countdown limits the session, plays two reminder sounds and stops the recording when it runs
 * out.
 */
package com.fenbetia.teamobile.activity;

import android.Manifest;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.TimeUtil;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.component.RecoderSetTitleDialog;
import com.fenbetia.teamobile.component.SmartPenDrawer;
import com.fenbetia.teamobile.presenter.T1RecordMicroVideoPresenter;
import com.fenbetia.teamobile.service.BluetoothLEService;
import com.fenbetia.teamobile.service.ScreenCapService;
import com.fenbetia.teamobile.utils.CanPauseCountDownTimer;
import com.fenbetia.teamobile.view.T1RecordMicroVideoViewInterface;
import com.midera.tqlpencomm.Dot;
import com.midera.tqlpencomm.PenCommAgent;

import java.io.File;

/**
 * All recording state lives in this activity: isStartRecoder, isPause and isActivityPause together
 * decide what onPause, onResume, touches, the record button and the back key do.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class T1RecordMicroVideoActivity extends BaseActivity<T1RecordMicroVideoPresenter> implements T1RecordMicroVideoViewInterface {
    private static final String TAG = "T1RecordMicroVideoActiv";
    /**
     * Request codes that tell the branches of onActivityResult apart; REQUEST_PERMISSIONS goes to
     * the runtime permission request.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 1;
    private static final int REQUEST_PERMISSIONS = 2;
    private static final int CONNECT_PEN = 3; // 连接笔
    private static final int UPLOAD_REQUEST_CODE = 4; // 上传录制视频请求码
    @BindView(R.id.rb_black)
    RadioButton mRbBlack;
    @BindView(R.id.rb_red)
    RadioButton mRbRed;
    @BindView(R.id.rb_blue)
    RadioButton mRbBlue;
    @BindView(R.id.rb_white)
    RadioButton mRbWhite;
    @BindView(R.id.rb_rubber)
    RadioButton mRbRubber;
    @BindView(R.id.rg_paint_style)
    RadioGroup mRgPaintStyle;
    @BindView(R.id.spd_content)
    SmartPenDrawer mSpdContent;
    @BindView(R.id.tv_connect)
    TextView mTvConnect;
    @BindView(R.id.tv_recoder_name)
    TextView mTvRecordName;
    @BindView(R.id.tv_recoder_name_stop)
    TextView mTvRecordNameStop;
    @BindView(R.id.tv_stop_recoder_cancle)
    TextView mTvStopRecoderCancle;
    @BindView(R.id.tv_stop_recoder_ok)
    TextView mTvStopRecoderOk;
    @BindView(R.id.tv_timer)
    TextView mTvTimer;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    @BindView(R.id.iv_record_stop)
    ImageView mIvRecordStop;
    @BindView(R.id.ll_recoder)
    LinearLayout mLlRecord;
    @BindView(R.id.ll_recoder_stop)
    LinearLayout mLlRecordStop;
    @BindView(R.id.ll_stop_recoder)
    LinearLayout mLlStopRecoder;
    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitle;
    @BindView(R.id.rl_title_content)
    RelativeLayout mRlTitleContent;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    /**
     * Counts down from recoderTime in 500 ms ticks; the remaining time drives the on-screen
     * elapsed clock and both reminder sounds.
     */
    private CanPauseCountDownTimer mDownTimer;
    /**
     * Set by onFinish so that stopRecorder plays the finish sound and stopRecoderUi skips
     * cancelling a timer that has already ended; it is cleared whenever the countdown is started
     * again.
     */
    private boolean isTimerFinish = false;
    /**
     * Each notify flag lets its reminder play once, because the 2000 ms window it checks covers
     * about four 500 ms ticks.
     */
    private boolean notify1 = false;
    private int notifyTime1 = 300000; // 剩余5分钟提醒
    private boolean notify2 = false;
    private int notifyTime2 = 480000; // 已录制8分钟提醒
    /**
     * Total length in ms: 600000 is ten minutes, which matches the fixed 10:00 that onFinish
     * shows.
     */
    private int recoderTime = 600000;// 默认录制10分钟
    private final int SHOW_TIME = 2000;
    /**
     * Read from the launch intent in setPresenter. The class, homework and question IDs and the
     * order are only passed on to the upload screen.
     */
    private String mUnitName;
    private String mHomeworkclassId;
    private String mHomeworkId;
    private String mQuestionId;
    private int mOrder;
    /**
     * Pen address from the launch intent, replaced by the address returned from the pen-connect
     * screen.
     */
    private String mPenAddress;
    private final int HIDE_RECODER = 1;
    /**
     * Runs on the main thread. The only message it handles hides both recording-control groups;
     * dispatchTouchEvent sends it 2000 ms after a finger lifts during recording.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null != msg && msg.what == HIDE_RECODER) {
                mLlRecord.setVisibility(View.GONE);
                mLlRecordStop.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Registered in initView for the service's start and stop broadcasts and unregistered in
     * onDestroy.
     */
    private RecoderBroadcastReceiver recoderReceiver;
    /**
     * 停止的时候
     */
    private boolean isActivityPause;
    /**
     * True while the recording is paused; pauseOrResume flips it after sending the matching
     * action, and stopRecorder clears it.
     */
    private boolean isPause;
    /**
     * Holds whichever reminder or finish sound was created last; onDestroy stops and releases it.
     */
    private MediaPlayer mPlayer;
    /**
     * True from the service's start broadcast until stopRecorder. It blocks the back key, turns
     * the record button into pause/resume and enables the touch handling in dispatchTouchEvent.
     */
    private boolean isStartRecoder = false;
    /**
     * Set in initView and true only on Android 7.0 and later; every pause, resume and
     * pause-on-leave path checks it.
     */
    private boolean canPause;
    private final int VIDEO_FRAMERATE = 60; // 帧率
    private final int VIDEO_IFRAME = 10; // 录制间隔
    private final int VIDEO_BITRATE = 5000000;// 比特率
    private final int AUDIO_BITRATE = 80000;// 音频比特率
    private final int AUDIO_SAMPLERATE = 44100;// 采样率
    private final int AUDIO_CHANNELCOUNT = 1;// 通道数
    private RecoderSetTitleDialog mTitleDialog;
    private MediaProjectionManager mMediaProjectionManager;
    private Intent mRecorderService;
    /**
     * Tells onDestroy whether mServiceConnection is bound. It is cleared while the pen-connect
     * screen is open and set again only if that screen returns success.
     */
    private boolean serviceConnected;
    /**
     * Output mp4 chosen in startRecoderVideo; gotoPlayAndPost uploads it only when it has a
     * non-zero length.
     */
    private File mDrcoderFile;
    /**
     * Becomes the activity result on back press after the upload screen reports success.
     */
    private boolean upDateSuccess;
    private BluetoothLEService mService = null;
    private PenCommAgent bleManager;
    /**
     * Number of offline dots received; it is used only in a log line.
     */
    private int bofflineNum;
    private boolean bIsFinishDownload;
    /**
     * Receives the BluetoothLEService binder. It is bound in initView and bound again after a
     * successful pen connection.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder service) {
            // The cast expects the service to return its LocalBinder, which means it runs in this
            // process.
            mService = ((BluetoothLEService.LocalBinder) service)
                    .getService();
            Log.d(TAG, "onServiceConnected mService= " + mService);

            if (!mService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                finish();
            }
            // The connect bar is needed only when no pen is linked, so it is hidden as soon as the
            // service reports an existing connection.
            if (mService.isConnect()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRlTitleContent.setVisibility(View.GONE);
                    }
                });
            }

            mService.setOnConnectStateListener(new BluetoothLEService.OnConnectStateListener() {

                @Override
                public void onConnected(int status, String address) {
                    Logger.i(TAG, "connect success!");
                }

                @Override
                public void onDisconnected() {
                    Logger.i(TAG, "disconnect success!");
                    // On disconnect the connect bar comes back with its translation reset to 0,
                    // which undoes the slide-up from onActivityResult so the user can reconnect.
                    T1RecordMicroVideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            showToast("数码笔断开连接！");

                            mRlTitleContent.setTranslationY(0);
                            mRlTitleContent.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });

            mService.setOnDataReceiveListener(new BluetoothLEService.OnDataReceiveListener() {

                @Override
                public void onDataReceive(Dot dot) {
                    Log.i(TAG, "========app receive dot============");
                    //在ui线程中使用,避免因异步导致的异常
                    T1RecordMicroVideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.i(TAG, "-------2------");
                                // The presenter turns dots into strokes. Exceptions from it are
                                // caught and logged, so one bad dot does not stop the UI thread.
                                presenter.processDots(dot);
                            } catch (Exception e) {
                                Log.i(TAG, "3--------------");
                                Log.e(TAG, e.toString());
                            }
                        }
                    });


                }

                @Override
                public void onOfflineDataReceive(final Dot dot) {
                    //在ui线程中使用,避免因异步导致的异常
                    T1RecordMicroVideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.i(TAG, "-------2------");
                                // Dots stored offline on the pen follow the same drawing path as
                                // live dots and are also counted.
                                bofflineNum++;
                                Log.i(TAG, "---------onOfflineDataNum--------"+bofflineNum);
                                presenter.processDots(dot);
                            } catch (Exception e) {
                                Log.i(TAG, "3--------------");
                                Log.e(TAG, e.toString());
                            }
                        }
                    });


                }

                @Override
                public void onFinishedOfflineDown(boolean success) {
                    Log.i(TAG, "--------success--------"+success);

                    /**
                     * 标记完成离线点数据下载
                     */
                    bIsFinishDownload = success;

                }

                @Override
                public void onOfflineDataNum(int num) {
                }


            });

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Cleared so that the record button treats the pen as unconnected until the service
            // binds again.
            mService = null;
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_recoder_micro_video;
    }

    @Override
    public void setPresenter() {
        // Reads the launch extras. A unit name that is empty, or the text NULL in any letter case,
        // becomes an empty string. initView reads mUnitName, so it expects this method to have run
        // first.
        bleManager = PenCommAgent.GetInstance(getApplication());
        presenter = new T1RecordMicroVideoPresenter(this);
        mPenAddress = getIntent().getStringExtra("extra_smart_pen_address");
        mUnitName = getIntent().getStringExtra("extra_homework_unit_name");
        if (TextUtils.isEmpty(mUnitName) || "NULL".equalsIgnoreCase(mUnitName)) {
            mUnitName = "";
        }
        Intent intent = getIntent();
        mHomeworkclassId = intent.getStringExtra("extra_homework_class_id");
        mHomeworkId = intent.getStringExtra("extra_homework_id");
        mQuestionId = intent.getStringExtra("extra_question_id");
        // The question order defaults to 0 when the extra is missing.
        mOrder = intent.getIntExtra("extra_question_order", 0);
    }

    @Override
    protected void addWindowFlags() {
        super.addWindowFlags();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕常亮
    }

    @Override
    public void initView() {
        mMediaProjectionManager = (MediaProjectionManager) getApplicationContext()
                .getSystemService(MEDIA_PROJECTION_SERVICE);
        // Screen capture through MediaProjection needs Lollipop, so on older devices the activity
        // closes at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showToast("很抱歉，由于你的手机版本过低，不支持微课录制！", 1);
            finish();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0以上才能暂停
            // Both control groups show on 7.0 and later. Below that only the record control shows
            // at first, and the finish control appears later through dispatchTouchEvent.
            canPause = true;
            mLlRecord.setVisibility(View.VISIBLE);
            mLlRecordStop.setVisibility(View.VISIBLE);
        } else {
            canPause = false;
            mLlRecord.setVisibility(View.VISIBLE);
            mLlRecordStop.setVisibility(View.GONE);
        }
        recoderReceiver = new RecoderBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenbetia.teamobile.service.action.startrecording_broadcast");
        filter.addAction("com.fenbetia.teamobile.service.action.stoprecording_broadcast");
        // The receiver must be registered before any recording starts, because the UI enters its
        // recording state only on the service's start broadcast.
        registerReceiver(recoderReceiver, filter);

        // Bind to the service
        Intent gattServiceIntent = new Intent(this, BluetoothLEService.class);
        bindService(gattServiceIntent, mServiceConnection,
                BIND_AUTO_CREATE);
        // Marked bound right after bindService so that onDestroy unbinds it.
        serviceConnected = true;

        mTvVideoTitle.setText(TextUtils.isEmpty(mUnitName) ? "" : mUnitName);

        mTitleDialog = new RecoderSetTitleDialog();
        mTitleDialog.setTitle(mUnitName);
        // The title dialog opens as soon as the screen is built. It starts with the unit name and
        // the current background type.
        mTitleDialog.setCurrentBgType(mBgType);
        mTitleDialog.setListener(new RecoderSetTitleDialog.OnActionListener() {
            @Override
            public void onOk(String title, int bgType) {
                // An empty title is ignored, so the title and background stay as they were. Types
                // 0 and 1 use black ink and hide the white option; type 2, the black board,
                // switches to white ink and hides black. Checking a radio button also fires
                // paintStyleChangeListener, so the pen colour follows.
                if (!TextUtils.isEmpty(title)) {
                    mUnitName = title;
                    mBgType = bgType;
                    if (1 == bgType) {
                        mRlContent.setBackgroundResource(R.drawable.recoder_video_white_bg);
                        mRbBlack.setChecked(true);
                        mRbWhite.setVisibility(View.GONE);
                        mRbBlack.setVisibility(View.VISIBLE);
                        mTvVideoTitle.setTextColor(Color.BLACK);
                    } else if (2 == bgType) {
                        mRlContent.setBackgroundResource(R.drawable.recoder_video_black_bg);
                        mRbWhite.setChecked(true);
                        mRbWhite.setVisibility(View.VISIBLE);
                        mRbBlack.setVisibility(View.GONE);
                        mTvVideoTitle.setTextColor(Color.WHITE);
                    } else {
                        mRlContent.setBackgroundResource(R.drawable.recoder_video_bg);
                        mRbBlack.setChecked(true);
                        mRbWhite.setVisibility(View.GONE);
                        mRbBlack.setVisibility(View.VISIBLE);
                        mTvVideoTitle.setTextColor(Color.BLACK);
                    }
                    mTvVideoTitle.setText(mUnitName);
                }
            }

            @Override
            public void onCancle() {

            }
        });
        mTitleDialog.show(getSupportFragmentManager(), "RecoderSetTitleDialog");

        mRgPaintStyle.setOnCheckedChangeListener(paintStyleChangeListener);
        // Ticks every 500 ms over recoderTime. With the defaults, the first reminder window is
        // 298000 to 300000 ms remaining (five minutes in) and the second is 118000 to 120000 ms
        // remaining (eight minutes in).
        mDownTimer = new CanPauseCountDownTimer(recoderTime, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.i(TAG, "timer : " + millisUntilFinished);
                // If creating or starting a sound fails, the error is caught, so the clock below
                // still updates.
                try {
                    // 第一个闹钟
                    if (millisUntilFinished < recoderTime - notifyTime1 && millisUntilFinished > recoderTime - notifyTime1 - SHOW_TIME && !notify1) {
                        mPlayer = MediaPlayer.create(T1RecordMicroVideoActivity.this, R.raw.notify0);
                        mPlayer.start();
                        notify1 = true;
                    }
                    // 第二个闹钟
                    if (millisUntilFinished < recoderTime - notifyTime2 && millisUntilFinished > recoderTime - notifyTime2 - SHOW_TIME && !notify2) {
                        mPlayer = MediaPlayer.create(T1RecordMicroVideoActivity.this, R.raw.notify);
                        mPlayer.start();
                        notify2 = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Shows elapsed time, not remaining time. For example, 450000 ms left gives 150000
                // ms elapsed.
                mTvTimer.setText(TimeUtil.formatTime((int) (recoderTime - millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                // Set before stopRecorder runs, so that stopRecorder plays the finish sound and
                // stopRecoderUi does not cancel the ended timer.
                isTimerFinish = true;
                mTvTimer.setText("10:00");
                stopRecorder();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a recording that onPause paused itself; a recording the user paused by hand
        // stays paused. The resume is posted to mHandler with a 300 ms delay.
        if (isStartRecoder && canPause && isActivityPause) {
            isActivityPause = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pauseOrResume();
                }
            }, 300);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen while recording pauses the recorder through pauseOrResume, unless it
        // is already paused. It is skipped below 7.0, where canPause is false.
        if (isStartRecoder && canPause && !isPause) {
            // Marks that this pause came from leaving the screen, so onResume knows to undo it.
            isActivityPause = true;
            pauseOrResume();
        }
    }

    private void pauseOrResume() {
        // Sends the action that matches the current state, then flips isPause. Callers must not
        // change isPause themselves before calling this.
        if (isPause) {
            resumRecorder();
        } else {
            pauseRecorder();
        }
        isPause = !isPause;
    }

    /**
     * View-interface callbacks: the drawer size and the stroke points pass straight through to the
     * SmartPenDrawer.
     */
    @Override
    public int getDrawerWidth() {
        return mSpdContent.getViewWidth();
    }

    @Override
    public int getDrawerHeight() {
        return mSpdContent.getHeight();
    }

    @Override
    public void setStartPoint(int pageIndex, float x, float y) {
        mSpdContent.setStartPoint(pageIndex, x, y);
    }

    /**
     * setNestPoint forwards to the drawer's setNextPoint.
     */
    @Override
    public void setNestPoint(int pageIndex, float x, float y) {
        mSpdContent.setNextPoint(pageIndex, x, y);
    }

    @Override
    public void setEndPoint(int pageIndex, float x, float y) {
        mSpdContent.setEndPoint(pageIndex, x, y);
    }

    @Override
    public void cleanTheDrawer() {
        mSpdContent.cleanTheDrawer();
    }

    //权限
    private boolean hasPermissions() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the OR is 0 only when both
        // permissions are granted. For example, 0 | -1 gives -1.
        PackageManager pm = getPackageManager();
        String packageName = getPackageName();
        int granted1 = pm.checkPermission(Manifest.permission.RECORD_AUDIO, packageName);
        int granted2 = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName);
        return (granted1 | granted2) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
        };

        // Set when the system says a rationale should be shown for either permission, which
        // happens after the user has refused it before. An explanation dialog then comes first:
        // its OK button makes the real request, and cancel leaves the permissions unchanged.
        boolean somePermissionsForeverDenied = false;
        for (final String permission : permissions) {
            if (shouldShowRequestPermissionRationale(permission)) {
                somePermissionsForeverDenied = true;
            }
        }
        if (somePermissionsForeverDenied) {
            final AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage("录屏需要获取录音和存储权限，为了此功能正常使用，请允许权限。")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermissions(permissions, REQUEST_PERMISSIONS))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            alertDialog.show();
        } else {
            requestPermissions(permissions, REQUEST_PERMISSIONS);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startCaptureIntent() {
        // The system consent screen answers in onActivityResult with REQUEST_MEDIA_PROJECTION.
        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(),
                REQUEST_MEDIA_PROJECTION);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    final Intent data) {

        if (REQUEST_MEDIA_PROJECTION == requestCode) {
            // -1 is Activity.RESULT_OK. The consent result code and its data are handed to the
            // capture service.
            if (-1 == resultCode) {
                startRecoderVideo(resultCode, data);
            } else {
                showToast("你拒绝了屏幕录制！");
            }
        } else if (CONNECT_PEN == requestCode) {
            // The pen-connect screen returns the chosen address. The service was unbound before
            // that screen opened, so it is bound again here.
            if (-1 == resultCode) {
                mPenAddress = data.getStringExtra("extra_smart_pen_address");
                Intent gattServiceIntent = new Intent(this, BluetoothLEService.class);
                bindService(gattServiceIntent, mServiceConnection,
                        BIND_AUTO_CREATE);
                showToast("数码笔连接成功");
                // The connect bar slides up by its own height over 500 ms and is then hidden,
                // after which the presenter resizes the board. A height of 0 means the bar has not
                // been laid out, so it is hidden at once instead.
                int h = mRlTitleContent.getHeight();

                // 动画渐变为走
                if (h > 0) {
                    mRlTitleContent.animate()
                            .translationY(-h)
                            .setDuration(500)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    mRlTitleContent.setVisibility(View.GONE);
                                    presenter.resetBgSize();//连接笔成功后重置画板高度
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            }).start();
                } else {
                    mRlTitleContent.setTranslationY(0);
                    mRlTitleContent.setVisibility(View.GONE);
                    presenter.resetBgSize();//连接笔成功后重置画板高度
                }

                serviceConnected = true;
            } else {
                // On cancel the service stays unbound, and onDestroy will not try to unbind it.
                serviceConnected = false;
            }
        } else if (UPLOAD_REQUEST_CODE == requestCode) {
            if (-1 == resultCode) {
                // A successful upload closes this screen with RESULT_OK. Otherwise the user stays
                // here and can record again.
                upDateSuccess = true;
                setResult(-1);
                finish();
            } else {
                upDateSuccess = false;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only while recording: lifting a finger schedules the controls to hide after 2000 ms, and
        // a new touch cancels that.
        if (isStartRecoder) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (mLlRecord.getVisibility() == View.VISIBLE || mLlRecordStop.getVisibility() == View.VISIBLE) {
                        mHandler.sendEmptyMessageDelayed(HIDE_RECODER, 2000);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    mHandler.removeMessages(HIDE_RECODER);
                    // Event coordinates are compared with window positions from
                    // getLocationInWindow. A touch below and to the right of the drawer's top-left
                    // corner, but above the top of the timer, counts as the title area and shows
                    // the controls. The same position array is reused for the timer.
                    float actionX = ev.getX();
                    float actionY = ev.getY();

                    int[] position = new int[2];
                    mSpdContent.getLocationInWindow(position);
                    Logger.i(TAG, "actionX : " + actionX + " , actionY : " + actionY + " , x : " + position[0] + " , y : " + position[1]);
                    if (actionX > position[0] && actionY > position[1]) { // 在画板左上角的右下方
                        mTvTimer.getLocationInWindow(position);
                        if (actionX > 0 && actionY < position[1]) { // 在title部分
                            // Controls are shown when either group is hidden. Below 7.0 only the
                            // finish control is shown, because pausing is not available there.
                            if (View.GONE == mLlRecord.getVisibility() || View.GONE == mLlRecordStop.getVisibility()) {
                                if (canPause) {
                                    mLlRecord.setVisibility(View.VISIBLE);
                                    mLlRecordStop.setVisibility(View.VISIBLE);
                                } else {
                                    mLlRecordStop.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    break;
            }
        }
        // The event always continues to normal dispatch, so drawing and clicks still work.
        return super.dispatchTouchEvent(ev);
    }

    @OnClick({R.id.ll_recoder, R.id.tv_stop_recoder_ok, R.id.ll_recoder_stop, R.id.tv_connect,
            R.id.tv_stop_recoder_cancle,R.id.id_back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // While recording, this button pauses or resumes, and does nothing below 7.0.
            // Otherwise, starting needs both permissions and a connected pen before the
            // screen-capture prompt; missing permissions are requested on 6.0 and later only once
            // the pen is connected.
            case R.id.ll_recoder: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (isStartRecoder) {
                        if (canPause) {
                            pauseOrResume();
                        }
                    } else {
                        if (hasPermissions()) {
                            if (null != mService && mService.isConnect()) {
                                startCaptureIntent();
                            } else {
                                showToast("请先连接数码笔！");
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (null != mService && mService.isConnect()) {
                                    requestPermissions();
                                } else {
                                    showToast("请先连接数码笔！");
                                }
                            }
                        }
                    }
                } else {
                    showToast("你的手机不支持微课录制！");
                }
                break;
            }
            // Confirming in the stop bar ends the recording.
            case R.id.tv_stop_recoder_ok: {
                stopRecorder();
                break;
            }
            case R.id.ll_recoder_stop: {
                // 完成
                if (isStartRecoder) {
                    // Opens the stop confirm bar and hides both controls. Any pending hide message
                    // is cancelled first so it cannot act on the new layout.
                    mHandler.removeMessages(HIDE_RECODER);
                    mLlStopRecoder.setVisibility(View.VISIBLE);// 停止
                    mLlRecord.setVisibility(View.GONE);
                    mLlRecordStop.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.tv_connect: {
                // Unbinding is wrapped because the connection may already be unbound, and
                // unbindService throws in that case.
                try {
                    unbindService(mServiceConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                serviceConnected = false;
                startActivityForResult(new Intent(this, T1penConnectActivity.class), CONNECT_PEN);
                break;
            }
            case R.id.tv_stop_recoder_cancle: {
                // Cancel closes the confirm bar. The recording keeps running, and the controls
                // come back on the next touch in the title area.
                mLlStopRecoder.setVisibility(View.GONE);
                mLlRecord.setVisibility(View.GONE);
                mLlRecordStop.setVisibility(View.GONE);
                break;
            }
            case R.id.id_back_img:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Unbinds only when serviceConnected says the service is bound; the exception guard
            // covers everything else.
            if (serviceConnected) unbindService(mServiceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != mPlayer) {
            mPlayer.stop();
            mPlayer.release();
        }
        // Matches the registerReceiver call in initView.
        unregisterReceiver(recoderReceiver);
        super.onDestroy();
    }

    /**
     * 正在录制的时候不要去关闭页面
     */
    @Override
    public void onBackPressed() {
        // Back is ignored while recording. Otherwise the result tells the caller whether an upload
        // succeeded.
        if (isStartRecoder) return;
        setResult(upDateSuccess ? RESULT_OK : RESULT_CANCELED);
        super.onBackPressed();
    }

    // 服务开启之后才执行该方法, 开始录屏, 主要作用为控制各控件显示隐藏
    private void startRecoderUi() {
        // Runs on the service's start broadcast. It clears the finish flag, starts the countdown
        // and hides both controls until a touch shows them again.
        isTimerFinish = false;
        mDownTimer.start();
        isStartRecoder = true;
        if (canPause) {
            mIvRecord.setImageResource(R.drawable.recoder_video_pause);
            mTvRecordName.setText("暂停录制");
            mLlRecord.setVisibility(View.GONE);
            mLlRecordStop.setVisibility(View.GONE);
        } else {
            mLlRecord.setVisibility(View.GONE);
            mLlRecordStop.setVisibility(View.GONE);
        }
    }

    // 服务结束之后才执行该方法, 停止录屏, 主要作用为控制各控件显示隐藏
    private void stopRecoderUi() {
        // Runs on the service's stop broadcast. The countdown is cancelled only if it did not run
        // out, then it is reset, and the file goes to the upload step.
        if (canPause) {
            mIvRecord.setImageResource(R.drawable.recoder_video_start);
            mTvRecordName.setText("开始录制");
            mLlRecordStop.setVisibility(View.VISIBLE);
        } else {
            mLlRecordStop.setVisibility(View.GONE);
        }
        mTvTimer.setText("00:00");
        mLlRecord.setVisibility(View.VISIBLE);
        mLlStopRecoder.setVisibility(View.GONE);
        if (!isTimerFinish) mDownTimer.cancel();
        mDownTimer.reset();// 重置
        gotoPlayAndPost();
    }

    private void startRecoderVideo(int resultCode, Intent data) {
        // Builds the start request: the MediaProjection result code and data from the consent
        // screen, plus a new output path named recoder_ followed by the current time in ms and
        // .mp4.
        mRecorderService = new Intent(this, ScreenCapService.class);
        mRecorderService.setAction("com.fenbetia.teamobile.service.action.startrecording");
        mRecorderService.putExtra("recorder_intent_data", data);
        mRecorderService.putExtra("recorder_intent_result", resultCode);
        File recoderDir = new File(TeaBaseContents.getRecrdMoviesDir());
        mDrcoderFile = new File(recoderDir, "recoder_"
                + System.currentTimeMillis() + ".mp4");
        mRecorderService.putExtra("recorder_intent_video_path", mDrcoderFile.getAbsolutePath());
        // The UI does not change here; it waits for the service's start broadcast.
        startService(mRecorderService);
    }

    // 结束录制
    private void stopRecorder() {
        // Clears the recording flags and restores the controls at once, then asks the service to
        // stop. Resetting the countdown and starting the upload wait for the stop broadcast to
        // reach stopRecoderUi.
        presenter.setRecording(false);
        isStartRecoder = false;
        isPause = false;
        mHandler.removeMessages(HIDE_RECODER);
        if (canPause) {
            mLlRecordStop.setVisibility(View.VISIBLE);
        }
        mLlRecord.setVisibility(View.VISIBLE); // 录制中开始, 结束
        // 返回到正常状态
        Intent recorderService = new Intent(this, ScreenCapService.class);
        recorderService.setAction("com.fenbetia.teamobile.service.action.stoprecording");
        startService(recorderService);
        // The finish sound plays only when the timer ran out, not after a manual stop.
        if (isTimerFinish) {
            try {
                mPlayer = MediaPlayer.create(this, R.raw.finish);
                mPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void pauseRecorder() {
        // Switches the button to its start look, tells the service to pause and pauses the
        // countdown.
        mIvRecord.setImageResource(R.drawable.recoder_video_start);
        mTvRecordName.setText("开始录制");
        Intent recorderService = new Intent(this, ScreenCapService.class);
        recorderService.setAction("com.fenbetia.teamobile.service.action.pauserecording");
        startService(recorderService);
        mDownTimer.pause();
    }

    private void resumRecorder() {
        // Mirror of pauseRecorder: it also clears isTimerFinish and calls start on the countdown
        // again.
        mIvRecord.setImageResource(R.drawable.recoder_video_pause);
        mTvRecordName.setText("暂停录制");
        Intent recorderService = new Intent(this, ScreenCapService.class);
        recorderService.setAction("com.fenbetia.teamobile.service.action.resumerecording");
        startService(recorderService);
        isTimerFinish = false;
        mDownTimer.start();
    }

    // 根据播放上传以及删除
    private void gotoPlayAndPost() {
        // Uploads only a file that has content; length() is 0 for a missing file. The path,
        // homework IDs, question order and background type go to the upload screen, whose result
        // arrives with UPLOAD_REQUEST_CODE, and the board is cleared for the next take.
        if (null != mDrcoderFile && mDrcoderFile.length() > 0) {
            Intent intent = new Intent(this, RecoderVideoUploadActivity.class);
            intent.putExtra("extra_record_video_url", mDrcoderFile.getAbsolutePath());
            intent.putExtra("extra_homework_class_id", mHomeworkclassId);
            intent.putExtra("extra_homework_id", mHomeworkId);
            intent.putExtra("extra_question_id", mQuestionId);
            intent.putExtra("extra_question_order", mOrder);
            intent.putExtra("extra_recoder_bg_type", mBgType);
            startActivityForResult(intent, UPLOAD_REQUEST_CODE);
            mSpdContent.cleanTheDrawer();
        } else {
            showToast("抱歉，录制时出现未知错误！");
        }
    }

    /**
     * Turns the service's two broadcasts into UI changes; any other action matches no case and is
     * ignored.
     */
    class RecoderBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.fenbetia.teamobile.service.action.startrecording_broadcast":
                    startRecoderUi();
                    break;
                case "com.fenbetia.teamobile.service.action.stoprecording_broadcast":
                    stopRecoderUi();
                    break;
            }
        }
    }

    /**
     * Set from the title dialog, passed back to the dialog and sent to the upload screen.
     */
    private int mBgType = 0;// 背景 0:默认 1:白底 2:黑底

    /**
     * Maps the checked radio button to the drawer's paint code: black 0, red 1, blue 2, rubber 3,
     * white 4. It returns early if the drawer view is not bound.
     */
    private RadioGroup.OnCheckedChangeListener paintStyleChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (null == mSpdContent) return;
            switch (checkedId) {
                case R.id.rb_black:
                    mSpdContent.setPaintColor(0);
                    break;
                case R.id.rb_red:
                    mSpdContent.setPaintColor(1);
                    break;
                case R.id.rb_blue:
                    mSpdContent.setPaintColor(2);
                    break;
                case R.id.rb_rubber:
                    mSpdContent.setPaintColor(3);
                    break;
                case R.id.rb_white:
                    mSpdContent.setPaintColor(4);
                    break;
            }
        }
    };

}
