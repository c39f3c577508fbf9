/*
 * Shows a teacher the corrected homework of one class in a single content area, choosing one of
 * four fragments from two independent settings. The radio group sets the mode (by student or by
 * question), and a dropdown popup sets the view (results or remarks). initData reads the class and
 * homework values from the launching intent and asks the presenter for mode data and remarks. The
 * presenter answers through handleStuModel or handleQuetionmodel, which store the data and only
 * then rebuild the fragment. Changing mode reloads data, while changing the view rebuilds the
 * fragment at once from data already held. On destroy a connected digital pen is disconnected.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.fragment.QuemodelRemarkFragment;
import com.fenbetia.teamobile.fragment.QuemodelResultFragment;
import com.fenbetia.teamobile.fragment.StumodelRemarkFragment;
import com.fenbetia.teamobile.fragment.StumodelResultFragment;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByQuestion;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByStu;
import com.fenbetia.teamobile.presenter.CorrectedResultPresenter;
import com.fenbetia.teamobile.utils.DigitalPenFactory;
import com.fenbetia.teamobile.utils.DigitalPenType;
import com.fenbetia.teamobile.utils.T1PenClientCtrl;
import com.fenbetia.teamobile.view.CorrectedResultViewInterface;

import java.util.List;

/**
 * 功能： 批改结果->(批改结果,批改评语)、以及批改模式->(学生模式和题目模式)<br>
 */

public class CorrectedResultActivity extends BaseActivity<CorrectedResultPresenter> implements RadioGroup.OnCheckedChangeListener
        , CorrectedResultViewInterface {

    /**
     * 学生模式
     */
    public static final int STU_MODEL = 1;
    /**
     * 题目模式
     */
    public static final int QUE_MODEL = 2;

    /**
     * 批改结果
     */
    public static final int CORRECT_RESULT = 3;

    /**
     * 批改评语
     */
    public static final int CORRECT_REMARK = 4;


    /**
     * 班级id
     */
    private String mClassId;

    /**
     * 班级名称
     */
    private String mClassname;

    /**
     * homework_episode单元名称
     */
    private String mUnitName;

    /**
     * Read from the "extra_homework_comment_type" intent extra; within this class it is only
     * handed out through getCommentType.
     */
    private String mCommentType;

    /**
     * STU_MODEL or QUE_MODEL. Together with currentType it picks the fragment in switchFragement;
     * it changes only through the radio group.
     */
    private int currentModel = STU_MODEL;

    /**
     * CORRECT_RESULT or CORRECT_REMARK, changed only from the popup entries. The starting value
     * must agree with the "批改结果" label set in initView.
     */
    private int currentType = CORRECT_RESULT;


    @BindView(R.id.id_back_img)
    ImageView idBackImg;
    @BindView(R.id.id_title_txt)
    TextView idTitleTxt;
    @BindView(R.id.rb_stu_model)
    RadioButton rbStuModel;
    @BindView(R.id.rb_que_model)
    RadioButton rbQueModel;
    @BindView(R.id.rg_model)
    RadioGroup rgModel;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;

    private PopupWindow mPopupWindow;
    private TextView mTvResult, mTvRemark;
    /**
     * Vertical gap, 1dp converted to pixels, between llType and the dropdown popup.
     */
    int mYoff;
    TeaExamPaperAndAnswerByStu mTeaExamPaperAndAnswerByStu;

    TeaExamPaperAndAnswerByQuestion mTeaExamPaperAndAnswerByQuestion;

    private String mSubjectId;

    /**
     * Remark list delivered by the presenter through handleRemark and exposed by getRemarkPojos.
     */
    List<HomeworkRemarkPojo> mRemarkPojos;

    private String mHomeworkdId;

    private String mHomeworkType;

    private String mHomeworkKind;

    @Override
    public void setPresenter() {
        presenter = new CorrectedResultPresenter(this);
    }

    @Override
    public void initView() {

        // showPop picks its highlight by comparing this label text, so the label has to mirror
        // currentType.
        tvType.setText("批改结果");

        // The popup is built once here and reused by every showPop call.
        initPopWindow();
    }

    @Override
    public void initData() {
        super.initData();

        // Any extra the caller left out comes back as null, and that null is passed on unchanged,
        // e.g. a null class id to the presenter.
        Intent intent = getIntent();
        mClassId = intent.getStringExtra("extra_homework_class_id");
        mClassname = intent.getStringExtra("extra_homework_class_name");
        mSubjectId = intent.getStringExtra("extra_subject_id");
        mHomeworkdId = intent.getStringExtra("extra_homework_id");
        mHomeworkType = intent.getStringExtra("extra_homework_type");
        mHomeworkKind = intent.getStringExtra("extra_homework_kind");
        mUnitName = intent.getStringExtra("extra_homework_unit_name");
        mCommentType = intent.getStringExtra("extra_homework_comment_type");

        // The title must be set and the radio listener attached before the first load, so that
        // later mode changes also trigger loads.
        setClassname(mClassname);
        initTitle();
        initListener();
        loadModelData();
        // Remarks are requested once, whatever the mode, and their result only lands in
        // handleRemark.
        this.presenter.loadRemark("");
    }

    private void initPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_result_type, null);
        // Popup width is fixed at 90dp in pixels; its height wraps the inflated content.
        int width = DensityUtils.dip2px(this, 90);
        mYoff = DensityUtils.dip2px(this, 1);
        mPopupWindow = new PopupWindow(view, width, WindowManager.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.AnimationPreview);
        // A background drawable, even one with no bitmap, is what lets this focusable,
        // outside-touchable popup close on outside taps and back presses on older platform
        // versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        mTvResult = (TextView) view.findViewById(R.id.tv_result);
        mTvRemark = (TextView) view.findViewById(R.id.tv_remark);
        mTvResult.setOnClickListener(mOnClickListener);
        mTvRemark.setOnClickListener(mOnClickListener);

    }

    /**
     * Both entries set currentType and the label, rebuild the fragment from the data already
     * stored (no new request), then close the popup.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_result:
                    currentType = CORRECT_RESULT;
                    tvType.setText("批改结果");
                    switchFragement();
                    disPop();
                    break;
                case R.id.tv_remark:
                    currentType = CORRECT_REMARK;
                    tvType.setText("批改评语");
                    switchFragement();
                    disPop();
                    break;

            }
        }
    };

    /**
     * Marks the entry for the current view green and the other gray, then drops the popup under
     * the llType row. If the label matched neither text, the colors keep their previous state.
     */
    public void showPop() {
        if (mPopupWindow != null) {
            String text = (String) tvType.getText();
            if("批改结果".equals(text)){
                mTvResult.setTextColor(getResources().getColor(R.color.green));
                mTvRemark.setTextColor(getResources().getColor(R.color.gray));
            }else if("批改评语".equals(text)){
                mTvResult.setTextColor(getResources().getColor(R.color.gray));
                mTvRemark.setTextColor(getResources().getColor(R.color.green));
            }

            mPopupWindow.showAsDropDown(llType, 0, mYoff);
        }
    }

    public void disPop(){
        // Does nothing when the popup was never built or is not showing.
        if ((mPopupWindow != null) && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void initListener() {
        rgModel.setOnCheckedChangeListener(this);
    }

    private void initTitle() {
        idTitleTxt.setText("返回");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_correctedresult;
    }

    /**
     * Only records the new mode and requests its data. The fragment swap waits for the presenter
     * callback. An unknown id leaves the mode as it was but still reloads.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.rb_stu_model:
                currentModel = STU_MODEL;
                break;
            case R.id.rb_que_model:
                currentModel = QUE_MODEL;
                break;
        }
        loadModelData();

    }

    /**
     * These four fields hold the last sort or filter value for each fragment kind, starting at 0.
     * switchFragement hands them to every freshly created fragment, and the setters at the bottom
     * update them.
     */
    private int stuSortType = 0;

    private int stuRemarkType = 0;

    private int queSortType = 0;

    private int queRemarkType = 0;

    // 按条件切换fragment
    private void switchFragement() {

        if (currentModel == STU_MODEL && currentType == CORRECT_RESULT) {
            StumodelResultFragment fragment = new StumodelResultFragment();
            fragment.setSortType(stuSortType);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fl_content, fragment);
            transaction.commitAllowingStateLoss();
        } else if (currentModel == STU_MODEL && currentType == CORRECT_REMARK) {
            StumodelRemarkFragment fragment = new StumodelRemarkFragment();
            fragment.setCurrentType(stuRemarkType);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fl_content, fragment);
            transaction.commitAllowingStateLoss();
        } else if (currentModel == QUE_MODEL && currentType == CORRECT_RESULT) {
            QuemodelResultFragment fragment = new QuemodelResultFragment();
            fragment.setCurrentSort(queSortType);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fl_content, fragment);
            transaction.commitAllowingStateLoss();
        } else if (currentModel == QUE_MODEL && currentType == CORRECT_REMARK) {
            QuemodelRemarkFragment fragment = new QuemodelRemarkFragment();
            fragment.setCurrentType(queRemarkType);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fl_content, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the data after returning from another screen, and
        // the resulting callback rebuilds the fragment.
        super.onResume();
        loadModelData();
    }

    /**
     * 默认刷新
     */
    private void loadModelData() {
        switch (currentModel) {
            case STU_MODEL:
                presenter.loadStuModelData(mClassId);
                break;
            case QUE_MODEL:
                presenter.loadQuesmodelData(mClassId);
                break;

        }
    }


    @OnClick({R.id.id_back_img, R.id.ll_type})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The back image closes the screen. The type row opens the view-type popup.
            case R.id.id_back_img:
                finish();
                break;
            case R.id.ll_type:
                showPop();
                break;
        }
    }

    @Override
    public void handleQuetionmodel(TeaExamPaperAndAnswerByQuestion teaExamPaperAndAnswerByQuestion) {
        mTeaExamPaperAndAnswerByQuestion = teaExamPaperAndAnswerByQuestion;
        setTeaExamPaperAndAnswerByQuestion(mTeaExamPaperAndAnswerByQuestion);
        //设置数据后开始跳转业务fragment
        switchFragement();
    }

    @Override
    public void handleStuModel(TeaExamPaperAndAnswerByStu teaExamPaperAndAnswerByStu) {
        mTeaExamPaperAndAnswerByStu = teaExamPaperAndAnswerByStu;
        setTeaExamPaperAndAnswerByStu(mTeaExamPaperAndAnswerByStu);
        //设置数据后开始跳转业务fragment
        switchFragement();
    }

    @Override
    public void handleRemark(List<HomeworkRemarkPojo> remarkPojos) {
        setRemarkPojos(remarkPojos);
    }

    @Override
    public void showThrowableData() {
        tvContent.setVisibility(View.VISIBLE);
        flContent.setVisibility(View.INVISIBLE);
    }

    public TeaExamPaperAndAnswerByStu getTeaExamPaperAndAnswerByStu() {
        return mTeaExamPaperAndAnswerByStu;
    }

    public TeaExamPaperAndAnswerByQuestion getTeaExamPaperAndAnswerByQuestion() {
        return mTeaExamPaperAndAnswerByQuestion;
    }

    public void setTeaExamPaperAndAnswerByQuestion(TeaExamPaperAndAnswerByQuestion teaExamPaperAndAnswerByQuestion) {
        mTeaExamPaperAndAnswerByQuestion = teaExamPaperAndAnswerByQuestion;
    }

    public void setTeaExamPaperAndAnswerByStu(TeaExamPaperAndAnswerByStu teaExamPaperAndAnswerByStu) {
        mTeaExamPaperAndAnswerByStu = teaExamPaperAndAnswerByStu;
    }

    public String getClassname() {
        return mClassname;
    }

    public void setClassname(String classname) {
        mClassname = classname;
    }


    public String getClassId() {
        return mClassId;
    }

    public void setClassId(String classId) {
        mClassId = classId;
    }


    public List<HomeworkRemarkPojo> getRemarkPojos() {
        return mRemarkPojos;
    }

    public void setRemarkPojos(List<HomeworkRemarkPojo> remarkPojos) {
        mRemarkPojos = remarkPojos;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    public String getHomeworkdId() {
        return mHomeworkdId;
    }

    public void setHomeworkdId(String homeworkdId) {
        mHomeworkdId = homeworkdId;
    }

    public String getHomeworkType() {
        return mHomeworkType;
    }

    public void setHomeworkType(String homeworkType) {
        mHomeworkType = homeworkType;
    }

    public String getHomeworkKind() {
        return mHomeworkKind;
    }

    public String getUnitName() {
        return mUnitName;
    }

    public void setHomeworkKind(String homeworkKind) {
        mHomeworkKind = homeworkKind;
    }

    public String getCommentType() {
        return mCommentType;
    }

    @Override
    protected void onDestroy() {
        // Looks up the pen factory for the type named by DigitalPenType.getType("3") and
        // disconnects it only when connected, before the base class tears down.
        DigitalPenFactory factory = DigitalPenFactory.getInstance(DigitalPenType.getType("3"));
        if(((T1PenClientCtrl) factory).isConnected()){
            factory.disconnect();
            Logger.i("----------------------","mPenClient.disconnect----------------------");
            }
        super.onDestroy();
    }

    /**
     * The setters only record a value for the next switchFragement call; the fragment already on
     * screen is left as it is.
     */
    public void setStuSortType(int stuSortType) {
        this.stuSortType = stuSortType;
    }

    public void setStuRemarkType(int stuRemarkType) {
        this.stuRemarkType = stuRemarkType;
    }

    public void setQueSortType(int queSortType) {
        this.queSortType = queSortType;
    }

    public void setQueRemarkType(int queRemarkType) {
        this.queRemarkType = queRemarkType;
    }
}
