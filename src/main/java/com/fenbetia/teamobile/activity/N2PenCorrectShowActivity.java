/*
 * Hosts a two-tab correction screen (student mode and question mode) and turns digital pen strokes
 * into a jump to one student's correction detail screen. setPresenter reads the launch bundle,
 * builds the presenter and recognizer, and picks the pen client from the homework's comment type.
 * initView uses the presenter and title set there, so it depends on setPresenter having run. After
 * each resume the activity is the pen's dot listener: dealDot buffers points in pathCache from
 * pen-down to pen-up, and dealPath resolves page and student, hands the stroke to
 * TensorFlowRecognizeUtils and opens N2PenCorrectStuDetailActivity.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.DigitalCorrectRoot;
import com.android.looedu.homework_lib.model.FloatPoint;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.fragment.N2PenCorrectShowFactor;
import com.fenbetia.teamobile.listener.DotDealListener;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.StuPdfCodeInfo;
import com.fenbetia.teamobile.presenter.N2PenCorrectShowPresenter;
import com.fenbetia.teamobile.utils.DigitalPenFactory;
import com.fenbetia.teamobile.utils.DigitalPenType;
import com.fenbetia.teamobile.utils.TensorFlowRecognize;
import com.fenbetia.teamobile.utils.TensorFlowRecognizeUtils;
import com.fenbetia.teamobile.view.N2PenCorrectShowViewInterface;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class N2PenCorrectShowActivity extends BaseActivity<N2PenCorrectShowPresenter> implements
        N2PenCorrectShowViewInterface, DotDealListener {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.tv_table_left)
    TextView mTvTableLeft;
    @BindView(R.id.tv_table_right)
    TextView mTvTableRight;
    @BindView(R.id.ll_table_content)
    LinearLayout mLlTableContent;
    @BindView(R.id.rl_table_title_bar_content)
    RelativeLayout mRlTableTitleBarContent;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * Fallback tab colours; initView replaces both with the resource colours before the title bar
     * uses them.
     */
    private int white = 0xFFFFFFFF;
    private int green = 0xFF2EB880;

    private HomeworkModel mHomeworkModel;
    private String mHomeworkName;
    private String mHomeworkClassId;
    /**
     * Launch extras shared by setup, dealPath and gotoCorrectStuDetailAty; the latter two write
     * keys back into this same bundle, so those writes persist between strokes.
     */
    Bundle mBundle;
    /**
     * 数字笔工厂类
     */
    private DigitalPenFactory mPenClient;

    /**
     * Builds the fragment content for a given mode; changeTab asks it for both the outgoing and
     * incoming content.
     */
    private N2PenCorrectShowFactor mFactor;

    @Override
    public void initView() {
        white = ContextCompat.getColor(this, R.color.white);
        green = ContextCompat.getColor(this, R.color.green);
        initTitleBar();
        // The factor must receive title, class id and bundle before create is called. The first
        // switch passes null as the outgoing content because nothing is shown yet.
        mFactor = new N2PenCorrectShowFactor();
        mFactor.setHomeworkTitle(mHomeworkName);
        mFactor.setHomeworkClassId(mHomeworkClassId);
        mFactor.setBundle(mBundle);
        presenter.switchContent(R.id.fl_content, null, mFactor.create(STU_MODE), STU_MODE);

        // A launch that already names a student skips straight to that student's detail screen.
        if (mBundle != null && mBundle.containsKey("extra_student")) {
            gotoCorrectStuDetailAty(mBundle);
        }
    }

    @Override
    public void initTitleBar() {
        // Starts with the left tab highlighted (green text on white) to match the initial
        // currentMode of STU_MODE.
        mTvTableLeft.setText("学生模式");
        mTvTableLeft.setTextColor(green);
        mTvTableLeft.setBackgroundResource(R.drawable.left_white_radiu_bg);
        mTvTableRight.setText("题目模式");
        mTvTableRight.setTextColor(white);
        mTvTableRight.setBackgroundResource(R.drawable.right_green_radiu_bg);
    }

    @Override
    public void setPresenter() {
        // Extras are read first because every later step here depends on them.
        mBundle = getIntent().getExtras();

        presenter = new N2PenCorrectShowPresenter(this);
        mTensorFlowRecognize = new TensorFlowRecognize(this);

        mHomeworkModel = (HomeworkModel) mBundle.getSerializable("extra_homework_model");
        // The pen implementation is chosen from the homework's comment type.
        mPenClient = DigitalPenFactory.getInstance(DigitalPenType.getType(mHomeworkModel.getCommentType()));

        // The class id is read only when the name key is present; otherwise it stays null until
        // dealPath reads it.
        if (mBundle != null && mBundle.containsKey("extra_homework_name")) {
            mHomeworkName = mBundle.getString("extra_homework_name");
            mHomeworkClassId = mBundle.getString("extra_homework_class_id");
        }

        if (TextUtils.isEmpty(mHomeworkName)) {
            mHomeworkName = "批改作业";
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_n2pen_correct_show;
    }

    @OnClick({R.id.id_back_img, R.id.tv_table_left, R.id.tv_table_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.tv_table_left:
                changeTab(STU_MODE);
                break;
            case R.id.tv_table_right:
                changeTab(QUESTION_MODE);
                break;
        }
    }

    private final int STU_MODE = 0;
    private final int QUESTION_MODE = 1;

    /**
     * Tracks the tab on screen so changeTab can find the outgoing content and ignore taps on the
     * active tab.
     */
    private int currentMode = STU_MODE;

    private void changeTab(int mode) {

        if (mode == currentMode) {
            return;
        }

        // The selected tab gets green text on a white background; the other gets white text on
        // green.
        mTvTableLeft.setTextColor(mode == STU_MODE ? green : white);
        mTvTableLeft.setBackgroundResource(mode == STU_MODE ? R.drawable.left_white_radiu_bg :
                R.drawable.left_green_radiu_bg);

        mTvTableRight.setTextColor(mode == QUESTION_MODE ? green : white);
        mTvTableRight.setBackgroundResource(mode == QUESTION_MODE ? R.drawable.right_white_radiu_bg :
                R.drawable.right_green_radiu_bg);

        // currentMode is updated only after the switch, so create(currentMode) still yields the
        // outgoing content. For example, tapping the right tab in student mode switches create(0)
        // out, create(1) in, then sets currentMode to 1.
        presenter.switchContent(R.id.fl_content, mFactor.create(currentMode), mFactor.create(mode), mode);

        currentMode = mode;

    }

    public String getHomeworkName() {
        return mHomeworkName;
    }

    /**
     * Expects a StuPdfCodeInfo under "extra_student". It adds class id, student name and id to the
     * given bundle itself, then forwards the whole bundle to the detail screen.
     */
    private void gotoCorrectStuDetailAty(Bundle data) {
        StuPdfCodeInfo stuPdfCodeInfo = (StuPdfCodeInfo) data.getSerializable("extra_student");
        data.putString("extra_homework_class_id", mHomeworkClassId);
        data.putString("student_detail_stu_name", stuPdfCodeInfo.getStudentName());
        data.putString("student_detail_stu_id", stuPdfCodeInfo.getStudentId());
        Intent intent = new Intent(this, N2PenCorrectStuDetailActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * Action 17 starts a stroke by clearing the buffer; every call, including down and up, appends
     * its point; action 20 hands the buffer to dealPath. For example, down, two moves and up give
     * a four-point path.
     */
    @Override
    public void dealDot(final int sectionId, final int ownerId, final int noteId, final int pageId, float X, float Y,
                        final int pressure, final long timestamp, int action, final int mode) {
        // 17: pen down
        if (17 == action) {
            Logger.i("PEN2\u00a0====> ", "Down : sectionId => " + sectionId + ", ownerId => " + ownerId + ", noteId => "
                    + noteId + ", pageId => " + pageId);
            Logger.i("PEN2\u00a0====> ", "X ===> " + X + ", Y ===> " + Y);
            pathCache.clear();
        }
        Logger.i("PEN2\u00a0====> ", "Move : X ===> " + X + ", Y ===> " + Y);
        pathCache.add(new FloatPoint(X, Y));
        // 20: pen up
        if (20 == action) {
            Logger.i("PEN2\u00a0====> ", "UpUp : sectionId => " + sectionId + ", ownerId => " + ownerId + ", noteId => "
                    + noteId + ", pageId => " + pageId);
            Logger.i("PEN2\u00a0====> ", "X ===> " + X + ", Y ===> " + Y);
            // The buffer passed here is cleared only by the next pen-down.
            dealPath(pageId, pathCache, timestamp);
        }
    }

    List<FloatPoint> pathCache = new LinkedList<FloatPoint>();

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is repeated on every resume, and skipped when no pen client was obtained.
        if (null != mPenClient) {
            mPenClient.setDotDealListener(this);
        }
    }

    // region 笔迹处理

    private AnswerSheet mAnswerSheet;
    private DigitalCorrectRoot mDigitalRoot;
    private ArrayList<StuPdfCodeInfo> mStuPdfCodeInfoList;

    private TensorFlowRecognize mTensorFlowRecognize;

    /**
     * Does nothing unless the launch bundle carries "extra_homework_answer_sheet". Every stroke
     * reads the sheet, kind and student list from the bundle again.
     */
    private void dealPath(int pageId, List<FloatPoint> pathPoints, long timeStamp) {

        if (mBundle != null && mBundle.containsKey("extra_homework_answer_sheet")) {

            mHomeworkClassId = mBundle.getString("extra_homework_class_id");
            mAnswerSheet = (AnswerSheet) mBundle.getSerializable("extra_homework_answer_sheet");
            mDigitalRoot = (DigitalCorrectRoot) mBundle.getSerializable("extra_homework_kind");

            mStuPdfCodeInfoList = (ArrayList<StuPdfCodeInfo>) mBundle
                    .getSerializable("extra_student_list");

            // Pages are stored as text; a non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            int totalPageNum = Integer.valueOf(mAnswerSheet.getPages());
            int pageNum = TensorFlowRecognizeUtils.getPageNum(pageId, totalPageNum);

            // A negative page number is treated as failure: the user sees a toast and the stroke
            // is dropped.
            if (pageNum < 0) {
                Log.d("dealPath ====== > ", "pageNum : " + pageNum);
                Toast.makeText(this, "页码获取错误", Toast.LENGTH_SHORT).show();
                return;
            }

            StuPdfCodeInfo stuPdfCodeInfo = TensorFlowRecognizeUtils.getStuPdfCodeInfo(pageId, totalPageNum,
                    mStuPdfCodeInfoList);

            // Without a matching student the stroke is dropped, and no recognition or navigation
            // happens.
            if (stuPdfCodeInfo == null) {
                Log.d("dealPath ====== > ", "stuPdfCodeInfo : null");
                Toast.makeText(this, "无法获取学生信息", Toast.LENGTH_SHORT).show();
                return;
            }

            TensorFlowRecognizeUtils.dealDigitalPath(this, pageNum, timeStamp, mHomeworkClassId, pathPoints,
                    mDigitalRoot, mTensorFlowRecognize, stuPdfCodeInfo);

            // Stores the student under "extra_student" so gotoCorrectStuDetailAty can read it back
            // from the same bundle.
            mBundle.putSerializable("extra_student", stuPdfCodeInfo);
            gotoCorrectStuDetailAty(mBundle);

        }

    }

    // endregion

}
