/*
 * Runs the trend-analysis screen, which switches between a class-trend fragment and a
 * student-trend fragment and passes filter choices from a popup to them as RxBus events. The radio
 * group and the popup callbacks update FilterModel and the select* fields, and every change is
 * posted as two events: one carrying ids and one carrying display names. The presenter does the
 * fragment transactions through switchContent and supplies the academic years the popup is built
 * from. The popup is created lazily by either onClick or initSelect and then reused.
 */
package com.fenbetia.teamobile.activity;

import android.view.View;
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
import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.TrendClassEventType;
import com.fenbetia.teamobile.EventType.TrendStudentEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.TrendForClassSelectPopu;
import com.fenbetia.teamobile.fragment.ClassTrendFragment;
import com.fenbetia.teamobile.fragment.StudenTrendFragment;
import com.fenbetia.teamobile.presenter.TrendAnalysisPresenter;
import com.fenbetia.teamobile.view.TrendAnalysisInterfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：趋势分析
 */
public class TrendAnalysisActivity extends BaseActivity<TrendAnalysisPresenter> implements RadioGroup.OnCheckedChangeListener, TrendAnalysisInterfaceView {
    /**
     * These values are both FilterModel states and indices into mFragments (0 is
     * ClassTrendFragment, 1 is StudenTrendFragment), so initFragments must add the fragments in
     * this order.
     */
    private static final int CLASSMODEL = 0;
    private static final int STUMODEL = CLASSMODEL + 1;
    @BindView(R.id.ll_title_content)
    LinearLayout mLlTitleContent;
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
    @BindView(R.id.id_title_right_btn)
    ImageView idTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView idTitleRightDesc;
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    /**
     * Filled once in initFragments and indexed only through CLASSMODEL and STUMODEL.
     */
    private List<BaseFragment> mFragments; //Fragment数组
    /**
     * Null until the first onClick on rl_right or the first initSelect call, whichever comes
     * first; after that the same instance and listeners are reused.
     */
    private TrendForClassSelectPopu mSelectPop;
    /**
     * Decides which event type the popup callbacks and the radio handler post, and which tab type
     * the popup is shown with.
     */
    private int FilterModel = CLASSMODEL;//  0 班级趋势 1 个人趋势
    //班级趋势：需要班级、科目、时间范围。
    private String selectClassId;//选择班级id
    private String selectSubjectId;//选择科目id
    private String selectSubjectName;//选择科目名称
    private String selectStartTime;//开始日期
    private String selectEndTime;//结束日期
    private String selectClassName;//选择班级名称
    private String selectYearName;//选择学年名称
    private String selectTerm;//选择学期
    //学生对比：班级、科目、学生和时间范围。
    private String selectStudentId;//选择学生id
    private String selectStudentName;//选择学生名称

    /**
     * sure delivers ids and showMsg delivers display names, and each posts only the event type
     * that matches the current FilterModel.
     */
    private TrendForClassSelectPopu.OnActionListener selecterActionListener = new TrendForClassSelectPopu.OnActionListener() {
        @Override
        public void sure(String subjectId, String classId, String startTime, String endTime, String studentId) {
            selectSubjectId = subjectId;
            selectClassId = classId;
            selectStartTime = startTime;
            selectEndTime = endTime;
            selectStudentId = studentId;
            if (FilterModel == CLASSMODEL) {
                // This is the id-based event, built with a trailing 1; showMsg builds the
                // name-based event with the other constructor, which has no extra argument.
                TrendClassEventType classEventType = new TrendClassEventType(selectClassId, selectSubjectId, selectStartTime, selectEndTime, 1);
                RxBus.getInstance().post(classEventType);
            } else {
                TrendStudentEventType studentEventType = new TrendStudentEventType(selectClassId, selectStudentId, selectSubjectId, selectStartTime, selectEndTime, 1);
                RxBus.getInstance().post(studentEventType);
            }
        }

        @Override
        public void showMsg(String subjectName, String className, String yearName, String term, String startTime, String endTime, String studentName) {
            // Start and end times are written here as well as in sure, so the later of the two
            // calls sets them.
            selectSubjectName = subjectName;
            selectClassName = className;
            selectStartTime = startTime;
            selectEndTime = endTime;
            selectTerm = term;
            selectYearName = yearName;
            selectStudentName = studentName;
            if (FilterModel == CLASSMODEL) {
                TrendClassEventType classEventType = new TrendClassEventType(selectClassName, selectSubjectName, selectStartTime, selectEndTime);
                RxBus.getInstance().post(classEventType);
            } else {
                TrendStudentEventType studentEventType = new TrendStudentEventType(selectClassName, selectStudentName, selectSubjectName, selectStartTime, selectEndTime);
                RxBus.getInstance().post(studentEventType);
            }

        }

        @Override
        public void cancle() {
        }
    };

    /**
     * Undoes the 0.7f dimming applied when the popup is shown from onClick.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    };
    private boolean isFirstToStu = true;


    @Override
    public void setPresenter() {
        presenter = new TrendAnalysisPresenter(this);
    }

    @Override
    public void initView() {
        initTitle();
        initFragments();
        // The student fragment goes in first, with null as the outgoing fragment because nothing
        // is shown yet.
        presenter.switchContent(R.id.framelayout, null, mFragments.get(STUMODEL), STUMODEL);
        // The years loaded here are what presenter.getAcademicYears() returns when the popup is
        // created.
        presenter.getAllAcademicYearCalendar();
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(new ClassTrendFragment());
        mFragments.add(new StudenTrendFragment());
    }

    public void initTitle() {
        idTitleTxt.setVisibility(View.INVISIBLE);
        idTitleTxt.setText("返回");
        // rb_que_model is labelled as the personal trend and selects STUMODEL, while rb_stu_model
        // is labelled as the class trend and selects CLASSMODEL.
        rbQueModel.setText("个人趋势");
        rbStuModel.setText("班级趋势");
        rgModel.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch swaps the visible fragment and then re-posts the stored selections twice,
        // first as ids and then as names, so the newly shown fragment receives the current filter.
        switch (checkedId) {
            case R.id.rb_que_model:
                FilterModel = STUMODEL;
                presenter.switchContent(R.id.framelayout, mFragments.get(CLASSMODEL), mFragments.get(STUMODEL), STUMODEL);
                TrendStudentEventType studentEventType = new TrendStudentEventType(selectClassId, selectStudentId, selectSubjectId, selectStartTime, selectEndTime, 1);
                RxBus.getInstance().post(studentEventType);
                TrendStudentEventType studentEventType2 = new TrendStudentEventType(selectClassName, selectStudentName, selectSubjectName, selectStartTime, selectEndTime);
                RxBus.getInstance().post(studentEventType2);
                break;
            case R.id.rb_stu_model:
                FilterModel = CLASSMODEL;
                presenter.switchContent(R.id.framelayout, mFragments.get(STUMODEL), mFragments.get(CLASSMODEL), CLASSMODEL);
                TrendClassEventType classEventType = new TrendClassEventType(selectClassId, selectSubjectId, selectStartTime, selectEndTime, 1);
                RxBus.getInstance().post(classEventType);
                TrendClassEventType classEventType2 = new TrendClassEventType(selectClassName, selectSubjectName, selectStartTime, selectEndTime);
                RxBus.getInstance().post(classEventType2);
                break;
        }
    }


    @OnClick({R.id.id_back_img, R.id.id_title_txt,  R.id.rl_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_title_txt:
            case R.id.id_back_img:
                finish();
                break;
            case R.id.rl_right://分段筛选
                // The popup is constructed with the academic years held at this moment, so years
                // loaded afterwards do not reach an instance that already exists.
                if (mSelectPop == null) {
                    mSelectPop = new TrendForClassSelectPopu(this, presenter.getAcademicYears());
                    mSelectPop.setActionListener(selecterActionListener);
                    mSelectPop.setOnDismissListener(dismissListener);
                }

                // This prevents re-showing the popup and dimming the background a second time
                // while it is already open.
                if (!mSelectPop.isShowing()) {
                    // The popup tab type is 2 for STUMODEL and 1 for CLASSMODEL; for example,
                    // after rb_que_model is checked, FilterModel is 1 and the tab type becomes 2.
                    int tabType = FilterModel == STUMODEL ? 2 : 1;
                    mSelectPop.showAsDropDown(mLlTitleContent);
                    mSelectPop.setTabType(tabType);
                    backgroundAlpha(0.7f);
                }
                break;
        }
    }

    @Override
    public void initSelect() {
        if (mSelectPop == null) {
            mSelectPop = new TrendForClassSelectPopu(this, presenter.getAcademicYears());
            mSelectPop.setActionListener(selecterActionListener);
            mSelectPop.setOnDismissListener(dismissListener);
        }
        presenter.switchContent(R.id.framelayout, mFragments.get(STUMODEL), mFragments.get(CLASSMODEL), 0);
    }

    @Override
    public int getLayout() {
        // This layout must contain every id that the generated binding looks up as required.
        return R.layout.activity_trendanalysis;
    }

}
