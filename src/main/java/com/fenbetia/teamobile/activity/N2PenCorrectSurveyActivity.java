/*
 * Drives the correction entry screen for a digital pen homework. It copies the homework fields
 * from the launching Intent into the presenter, shows the title, class and subject, and sends the
 * teacher on to pen connection, correction, a recognition test or submission. Pen events arrive as
 * "action_pen_message" broadcasts, and the receiver switches the connection UI, the battery
 * indicator and the timer flag. TimeThread adds a second to consumeSeconds every 1000 ms while
 * updateTime is true and posts to mHandler, which updates the text on the main thread. initView
 * and initTitlelBar read the presenter and mHomeworkModel, so setPresenter must have run before
 * them.
 */
package com.fenbetia.teamobile.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.util.TimeUtil;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.greendao.DaoManager;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.presenter.N2PenCorrectSurveyDBPresenter;
import com.fenbetia.teamobile.utils.DigitalPenFactory;
import com.fenbetia.teamobile.utils.DigitalPenType;
import com.fenbetia.teamobile.utils.TensorFlowRecognize;
import com.fenbetia.teamobile.view.N2PenCorrectSurveyViewInterface;

import kr.neolab.sdk.pen.penmsg.PenMsg;

import org.json.JSONException;
import org.json.JSONObject;

/****************************************************************************************************
 * 批改作业入口界面  N2数码笔
 *
 * @type class
 ****************************************************************************************************/
public class N2PenCorrectSurveyActivity extends BaseActivity<N2PenCorrectSurveyDBPresenter> implements N2PenCorrectSurveyViewInterface {

    public static final String TAG = N2PenCorrectSurveyActivity.class.getSimpleName();

    /**
     * Percent thresholds checked from the top down in MyReceiver. For example, a battery of 45
     * fails the 60 check, passes the 20 check and shows the middle icon, while 15 falls through to
     * the low branch.
     */
    public static final int BATTERY_HIGH = 60;
    public static final int BATTERY_MIDDLE = 20;
    public static final int BATTERY_LOW = 0;

    //标题栏
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;

    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;

    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;

    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;

    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;

    @BindView(R.id.tv_homework_name)
    TextView mTvHomeworkName;

    @BindView(R.id.tv_class_subject)
    TextView mTvClassSubject;

    @BindView(R.id.iv_connect_state)
    ImageView mIvConnectState;

    @BindView(R.id.tv_connect_state)
    TextView mTvConnectState;

    @BindView(R.id.iv_battery_state)
    ImageView mIvBatteryState;

    @BindView(R.id.tv_battery_state)
    TextView mTvBatteryState;

    @BindView(R.id.tv_connect_pen)
    TextView mTvConnectPen;

    @BindView(R.id.ll_use_time_content)
    LinearLayout mLlUseTimeContent;

    @BindView(R.id.tv_use_time)
    TextView mTvUseTime;

    @BindView(R.id.tv_correct_result)
    TextView mTvCorrectResult;

    @BindView(R.id.tvRecognizeTest)
    TextView tvRecognizeTest;     /*数码笔 识别测试*/

    /**
     * The what code for the one-second tick that TimeThread sends and mHandler handles.
     */
    private static final int msgKey1 = 1;

    String answersheetFlag;
    String subjectName;
    String gradeName;
    String homeworkName;
    String homeworkClassId;
    String homeworkId;
    String subjectId;
    private HomeworkModel mHomeworkModel;

    /**
     * Chosen in setPresenter from the homework's comment type. onResume re-attaches the presenter
     * as its dot listener, and exitInform disconnects it.
     */
    private DigitalPenFactory mPenClient;

    private TensorFlowRecognize mTensorFlowRecognize;

    //是否连接
    private final int N2PEN_CONNECT_REQUEST_CODE = 100;

    /**
     * Set to true by the connection broadcast and to false by the disconnection broadcast. It
     * decides whether leaving asks for confirmation, whether the connect button opens the connect
     * screen, and whether onPause stops the timer.
     */
    private boolean isPenConnected = false;

    //数码笔计时
    TimeThread timeThread;
    /**
     * Gates counting in TimeThread. The thread keeps looping while this is false, so no seconds
     * are lost or added, it only idles.
     */
    private boolean updateTime = false;
    /**
     * Total seconds of pen use. It is never reset here, so after a reconnect the count carries on
     * from the previous total.
     */
    private int consumeSeconds = 0;
    MyReceiver myReceiver;

    /**
     * Created once and restarted on each disconnect, unlike mBatteryAnimator, which is rebuilt on
     * every call.
     */
    private ValueAnimator mConnectAnimator;

    private ValueAnimator mBatteryAnimator;


    /**
     * Built when the activity is constructed on the main thread, so handleMessage runs there and
     * may touch views, while TimeThread only sends messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgKey1:
                    // Reads consumeSeconds when the message is delivered, not when it was sent, so
                    // the latest count is shown.
                    mTvUseTime.setText(TimeUtil.formatSeconds(consumeSeconds));
                    break;
            }
        }
    };

    /**
     * Fades 1→0→1→0 over 2000 ms and then restarts. With RESTART mode the alpha jumps from 0 back
     * to 1 at each repeat. Each call cancels the previous animator and keeps the new one.
     */
    private void animAlpha(View view) {
        // Cancelling first stops repeated low-battery broadcasts from stacking several animators
        // on the same view.
        if (mBatteryAnimator != null) {
            mBatteryAnimator.cancel();
        }
        // The four keyframes are spaced evenly over 2000 ms, at about 0, 667, 1333 and 2000 ms. At
        // 333 ms the alpha is therefore about 0.5, halfway down the first fade.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f, 1f, 0f);
        mBatteryAnimator = animator;
        animator.setDuration(2000);
        animator.setTarget(view);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                /*to:
                 * float getAlpha() 返回当前视图的Alpha值（透明度）（0.0为完全透明，1.0为完全不透明）。
                 * void setAlpha(float alpha) 设置视图的Alpha值（透明度）（0.0为完全透明，1.0为完全不透明）。*/
                view.setAlpha(t);
            }

        });

        animator.setRepeatCount(-1); // 值为-1则动画无限循环，不设置该属性或者设置为0则仅执行一次
        animator.setRepeatMode(ValueAnimator.RESTART); // 设置重复模式

        animator.start();

    }

    /**
     * With start true it builds the animator once and restarts the same one later. With false it
     * calls end(). Both ends of 1→0→1 are 1, so end() leaves the connection text fully opaque
     * whichever direction it was playing.
     */
    private void connectAnimAlpha(boolean start) {
        if (start) {
            // 如果mConnectAnimator为空，那么就重新创建；
            // 否则直接启动
            if (null == mConnectAnimator) {
                mConnectAnimator = ValueAnimator.ofFloat(1f, 0f, 1f);
                mConnectAnimator.setDuration(2000);
                mConnectAnimator.setTarget(mTvConnectState);
                mConnectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float t = (Float) animation.getAnimatedValue();
                        mTvConnectState.setAlpha(t);
                    }

                });
                mConnectAnimator.setRepeatCount(-1); // 值为-1则动画无限循环，不设置该属性或者设置为0则仅执行一次
                // Because the keyframes are symmetric, reversing looks the same as playing
                // forward, and the pulse has no jump.
                mConnectAnimator.setRepeatMode(ValueAnimator.REVERSE); // 设置重复模式
                mConnectAnimator.start();
            } else {
                mConnectAnimator.start();
            }
        } else {
            if (null != mConnectAnimator) {
                mConnectAnimator.end();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // With a pen connected, each resume turns counting back on, attaches the presenter as the
        // pen's dot listener again and asks the pen for its status.
        if (isPenConnected) {
            updateTime = true;
            tvRecognizeTest.setVisibility(View.VISIBLE);
            if (mPenClient != null) {
                mPenClient.getPenCommAgent();
                mPenClient.setDotDealListener(presenter);
                mPenClient.reqPenStatus();
            }
        } else {
            tvRecognizeTest.setVisibility(View.VISIBLE); /*数码笔 识别测试*/

        }

    }


    @Override
    public int getLayout() {
        return R.layout.activity_n2pen_correct_survey;
    }


    @Override
    public void setPresenter() {

        //注册广播
        myReceiver = new MyReceiver();
        // Paired with unregisterReceiver in onDestroy. Only the action_pen_message action is added
        // to this filter.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_pen_message");
        registerReceiver(myReceiver, filter);


        // Created before any setter below, since each Intent value is handed straight to it.
        presenter = new N2PenCorrectSurveyDBPresenter(this);
        mTensorFlowRecognize = new TensorFlowRecognize(this);
        presenter.setTensorFlowRecognize(mTensorFlowRecognize);


        //xmlPath
        String xmlPath = getIntent().getStringExtra("extra_homework_xml_path");
        presenter.setXmlPath(xmlPath);


        //answersheetFlag
        answersheetFlag = getIntent().getStringExtra("extra_homework_answersheetflag");
        presenter.setAnswersheetFlag(answersheetFlag);


        //subjectName
        subjectName = getIntent().getStringExtra("extra_subject_name");
        presenter.setSubjectName(subjectName);

        //gradeName
        gradeName = getIntent().getStringExtra("extra_grade_name");
        presenter.setGradeName(gradeName);


        //homeworkName
        homeworkName = getIntent().getStringExtra("extra_homework_name");
        presenter.setHomeworkName(homeworkName);


        //homeworkClassId
        homeworkClassId = getIntent().getStringExtra("extra_homework_class_id");
        presenter.setHomeworkClassId(homeworkClassId);
        // Called only for its effect with the class id, and the returned instance is not kept.
        DaoManager.getInstance(this, homeworkClassId);


        //homeworkId
        homeworkId = getIntent().getStringExtra("extra_homework_id");
        presenter.setHomeworkId(homeworkId);


        //subjectId
        subjectId = getIntent().getStringExtra("extra_subject_id");
        presenter.setSubjectId(subjectId);


        //HomeworkModel
        mHomeworkModel = (HomeworkModel) getIntent().getSerializableExtra("extra_homework");
        presenter.setHomeworkModel(mHomeworkModel);

        //timeThread  for mTvUseTime
        timeThread = new TimeThread();

        // Runs before initView writes the correction-mode flag keyed by homeworkClassId.
        SharedPreferencesUtil.clearShareValue(this, homeworkClassId);

        // If the extra_homework extra is missing, mHomeworkModel is null and this line throws.
        mPenClient = DigitalPenFactory.getInstance(DigitalPenType.getType(mHomeworkModel.getCommentType()));
    }


    @Override
    public void initView() {
        initTitlelBar();


        // These loads fill the data that checkParams tests later. While any of it is null, neither
        // correction screen opens.
        presenter.getHomeworkRemarkList();

        presenter.getStuPdfInfo();

        //根据作业设置批改模式
        if (mHomeworkModel.getScoreMode() == 1) {
            SharedPreferencesUtil.putShareValue(this, "", homeworkClassId, false);
        } else {
            // 设为批对错模式！
            SharedPreferencesUtil.putShareValue(this, "", homeworkClassId, true);
        }
        // Showing prompt messages
        boolean hasAntecedent = SharedPreferencesUtil.getShareBoolean(this, "", "extra_sp_pen2_review_info", false);
        if (!hasAntecedent) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String line1 = "批分数模式：分数\n批对错模式：全对／半对／全错\n\n";

            // Example: with scoreMode 1 the stored value is false, so line3 reads the score-mode
            // label.
            boolean isJudge = SharedPreferencesUtil.getShareBoolean(this, "", homeworkClassId, true);
            String line3 = (isJudge ? "当前模式：批对错" : "当前模式：批分数");
            String s = line1 + line3;
            SpannableString msp = new SpannableString(s);
            // The span runs from the end of line1 to the end of the text, so only the current-mode
            // line turns red.
            msp.setSpan(new ForegroundColorSpan(Color.RED), line1.length(), msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setTitle("(简答/计算)批改模式")
                    .setCancelable(false)
                    .setMessage(msp)
                    .setNeutralButton("知道了", null);

            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SharedPreferencesUtil.putShareValue(N2PenCorrectSurveyActivity.this, "", "extra_sp_pen2_review_info", true);
                }
            });

            AlertDialog dialog = builder.create();

            dialog.show();
        }


    }


    @OnClick({R.id.id_back_img, R.id.id_title_right_desc, R.id.tv_connect_pen, R.id.tv_correct_result, R.id.tvRecognizeTest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                // Same rule as onBackPressed: with a pen connected, leaving goes through the
                // confirmation dialog.
                if (isPenConnected) {
                    exitInform();
                } else {
                    finish();
                }
                break;

            case R.id.id_title_right_desc:
                presenter.submitHomework();
                break;

            case R.id.tvRecognizeTest: {                     /*数码笔作业 识别测试*/
                Intent intent = new Intent(this, N2PenShowRecogniseActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("extra_homework_model",mHomeworkModel);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }


            case R.id.tv_connect_pen:
                // After a connection broadcast the button is also made unclickable, so this check
                // matters only if a click gets through anyway.
                if (!isPenConnected){

                    Bundle bundle1 = new Bundle();
                    bundle1.putString("extra_homework_class_id", presenter.getHomeworkClassId());
                    bundle1.putString("extra_grade_name", presenter.getGradeName());
                    bundle1.putString("extra_homework_answer_sheet_flag", presenter.getAnswersheetFlag());
                    bundle1.putSerializable("extra_homework_answer_sheet", presenter.getAnswerSheet());
                    bundle1.putSerializable("extra_homework_kind", presenter.getDigitalRoot());
                    bundle1.putSerializable("extra_student_list", presenter.getStuPdfCodeInfoList());
                    bundle1.putSerializable("extra_homework_model",mHomeworkModel);
                    Intent intent = new Intent(this, N2penConnectActivity.class);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                }
                break;

            case R.id.tv_correct_result:
                gotoCorrect();
                break;
        }
    }

    @Override
    public void initTitlelBar() {
        //title
        String homeworkName = presenter.getHomeworkName();
        mIdTitleTxt.setText(homeworkName);


        mTvHomeworkName.setText(homeworkName);

        //subject
        String gradeName = presenter.getGradeName();
        gradeName = TextUtils.isEmpty(gradeName) ? "未知" : gradeName;
        String subjectName = presenter.getSubjectName();
        subjectName = TextUtils.isEmpty(subjectName) ? "(未知)" : subjectName;

        String classSubjectInfo = String.format("班级(科目) : %s(%s)", gradeName, subjectName);
        mTvClassSubject.setText(classSubjectInfo);

        mIdTitleRightDesc.setVisibility(View.VISIBLE);
        mIdTitleRightDesc.setText("提交批改");
    }


    @Override
    public void gotoShowActivity(Bundle bundle) {
        // The timer thread starts on the first call. Later calls find it alive and skip start(),
        // and updateTime is set to true as well.
        if (!timeThread.isAlive()) {
            updateTime = true;
            timeThread.start();
        }

        // Returns early after checkParams has shown its toast.
        if (checkParams()) return;


        Intent intent = new Intent(getApplicationContext(), N2PenCorrectShowActivity.class);
        // Adds the model and remark list to the bundle that the presenter built before opening the
        // show screen.
        bundle.putSerializable("extra_homework_model", mHomeworkModel);
        bundle.putSerializable("extra_correct_remark_list", presenter.getHomeworkRemarks());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Opens the same show screen as gotoShowActivity but builds its own bundle, with the name,
     * ids, answer sheet, coordinate root and student list taken from the presenter.
     */
    public void gotoCorrect() {

        if (checkParams()) return;

        Intent intent = new Intent(getApplicationContext(), N2PenCorrectShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_homework_model", mHomeworkModel);
        bundle.putSerializable("extra_correct_remark_list", presenter.getHomeworkRemarks());


        bundle.putString("extra_homework_name", presenter.getHomeworkName());
        bundle.putString("extra_homework_class_id", presenter.getHomeworkClassId());
        bundle.putString("extra_homework_answer_sheet_flag", presenter.getAnswersheetFlag());
        bundle.putSerializable("extra_homework_answer_sheet", presenter.getAnswerSheet());
        bundle.putSerializable("extra_homework_kind", presenter.getDigitalRoot());
        bundle.putSerializable("extra_student_list", presenter.getStuPdfCodeInfoList());


        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Returns true at the first missing item, checked in the order answer sheet, student list,
     * coordinate root, so only one toast is shown.
     */
    private boolean checkParams() {
        if (null == presenter.getAnswerSheet()) {
            showToast("作业详情获取失败", Toast.LENGTH_SHORT);
            return true;
        }
        if (null == presenter.getStuPdfCodeInfoList()) {
            showToast("学生列表获取失败", Toast.LENGTH_SHORT);
            return true;
        }
        if (null == presenter.getDigitalRoot()) {
            showToast("数码笔坐标点获取失败", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    //震动
    public void vibrate() {
        // Off 300, on 500, off 300, on 400, off 300, on 300 ms, which totals 2100 ms. Passing -1
        // as the repeat index plays it once.
        long[] pattern = {300, 500, 300, 400, 300, 300};   // OFF/ON/OFF/ON...

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        android.os.Vibrator v1 =
                (android.os.Vibrator) getSystemService(Context.VIBRATOR_SERVICE);


        vibrator.vibrate(pattern, -1);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // With a pen connected, counting goes on while this screen is paused, so time spent on the
        // screens it opens is counted too.
        if (!isPenConnected) {
            updateTime = false;
        }
    }

    @Override
    protected void onDestroy() {

        if (mBatteryAnimator != null) {
            mBatteryAnimator.cancel();
        }
        // The interrupt wakes the thread from its sleep and it returns. The handler is then left
        // with no more ticks to process.
        timeThread.interrupt();
        timeThread = null;
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isPenConnected) {
            exitInform();
        } else {
            finish();
        }
    }

    private void exitInform() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("批改作业")
                .setMessage("你确定要退出批改界面吗？" +
                        "\n退出后，将会断开数码笔的连接！" +
                        "\n你刚才的批改数据，将会被临时保存在本地。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Disconnects the pen before closing the screen, as the dialog text warns.
                        if (mPenClient != null) {
                            mPenClient.disconnect();
                            finish();
                        }
                    }
                })
                .setNegativeButton("取消", null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Loops until it is interrupted. It sleeps 1000 ms after each pass, counted or not, so a tick
     * lands about once per second.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            super.run();
            do {
                if (updateTime) {
                    consumeSeconds++;
                    Message msg = new Message();
                    msg.what = msgKey1;
                    mHandler.sendMessage(msg);
                }
                try {
                    // An interrupt that arrives while sleeping ends the thread through the return
                    // below.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // 界面销毁时中断，结束计时线程
                    return;
                }
            } while (true);
        }
    }

    /**
     * Registered with registerReceiver without a handler, so onReceive runs on the main thread and
     * can change views directly.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_pen_message")) {
                // Defaults to -1 when the extra is missing, which matches none of the branches, so
                // nothing changes.
                int cmd = intent.getIntExtra("message_type", -1);
                String content = intent.getStringExtra("content");
                if (cmd == 17) {
                    // 电量信息
                    JSONObject jsonObj = PenMsg.getContentByJSONObject(content);
                    try {
                        int battery = jsonObj.getInt("battery");
                        // Each low reading calls animAlpha again, which restarts the blink from
                        // full opacity.
                        if (battery >= BATTERY_HIGH) {
                            mIvBatteryState.setImageResource(R.drawable.pen_battery_full);
                            mTvBatteryState.setText(getString(R.string.battery_high));
                            mTvBatteryState.setTextColor(ContextCompat.getColor(N2PenCorrectSurveyActivity.this, R.color.green));
                        } else if (battery >= BATTERY_MIDDLE) {
                            mIvBatteryState.setImageResource(R.drawable.pen_battery_middle);
                            mTvBatteryState.setText(getString(R.string.battery_middle));
                            mTvBatteryState.setTextColor(ContextCompat.getColor(N2PenCorrectSurveyActivity.this, R.color.orange));
                        } else {
                            mIvBatteryState.setImageResource(R.drawable.pen_battery_low);
                            mTvBatteryState.setText(getString(R.string.battery_low));
                            mTvBatteryState.setTextColor(ContextCompat.getColor(N2PenCorrectSurveyActivity.this, R.color.red));
                            // 开启alpha动画
                            animAlpha(mTvBatteryState);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (cmd == 102) {
                    // 连接成功
                    isPenConnected = true;
                    updateTime = true;
                    mTvConnectPen.setBackgroundResource(R.drawable.gray_fill_rect_bg);
                    mTvConnectPen.setClickable(false);
                    mIvBatteryState.setVisibility(View.VISIBLE);
                    mTvBatteryState.setVisibility(View.VISIBLE);
                    mIvConnectState.setImageResource(R.drawable.pen_success_connect);
                    mTvConnectState.setText(getString(R.string.digital_pen_connected));
                    mLlUseTimeContent.setVisibility(View.VISIBLE);
                    // Shows the current total at once instead of waiting for the next tick.
                    mTvUseTime.setText(TimeUtil.formatSeconds(consumeSeconds));
                    // 停止动画！
                    connectAnimAlpha(false);
                } else if (cmd == 107) {
                    // 连接断开
                    isPenConnected = false;
                    updateTime = false;
                    mTvConnectPen.setBackgroundResource(R.drawable.green_fill_rect_bg);
                    mTvConnectPen.setClickable(true);
                    mIvBatteryState.setVisibility(View.INVISIBLE);
                    mTvBatteryState.setVisibility(View.INVISIBLE);
                    mIvConnectState.setImageResource(R.drawable.pen_fail_connect);
                    mTvConnectState.setText(getString(R.string.digital_pen_disconnected));
                    mLlUseTimeContent.setVisibility(View.INVISIBLE);
                    // 开启动画
                    connectAnimAlpha(true);

                    //震动提醒
                    vibrate();
                }
            } else if (intent.getAction().equals("action_time_use")) {
            }
        }
    }
}
