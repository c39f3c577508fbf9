/*
 * Shows study-point analysis in two tabs, 章节 (chapters) and 考点 (exam points). Each tab is a
 * fragment from StudyPointAnalysisFactory placed in fl_content through
 * presenter.switchContent(container, fragment to hide, fragment to show, type). currentTabType
 * records which tab is visible. The right-hand title action uses it to choose between opening the
 * chapter fragment's selection and toggling the exam fragment's drawer.
 */
package com.fenbetia.teamobile.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.fragment.ExamPointAnalysisFragment;
import com.fenbetia.teamobile.fragment.KnowledgePointAnalysisFragment;
import com.fenbetia.teamobile.fragment.StudyPointAnalysisFactory;
import com.fenbetia.teamobile.presenter.StudyPointPresenter;
import com.fenbetia.teamobile.view.StudyPointAnalysisViewInterface;

public class StudyPointAnalysisActivity extends BaseActivity<StudyPointPresenter> implements StudyPointAnalysisViewInterface {
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_btn)
    ImageView mIdTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.rl_right)
    LinearLayout mRlRight;
    @BindView(R.id.rb_left)
    RadioButton mRbLeft;
    @BindView(R.id.rb_right)
    RadioButton mRbRight;
    @BindView(R.id.rg_tab)
    RadioGroup mRgTab;
    @BindView(R.id.ll_title_bar_content)
    RelativeLayout mLlTitleBarContent;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    private StudyPointAnalysisFactory mFactory;
    /**
     * Tab types passed to the factory and the presenter. currentTabType starts at CHAPTER_TYPE to
     * match the fragment that initView shows first.
     */
    private final int CHAPTER_TYPE = 0;
    private final int EXAM_TYPE = 1;
    private int currentTabType = CHAPTER_TYPE;

    @Override
    public int getLayout() {
        return R.layout.activity_study_point_analysis;
    }

    @Override
    public void setPresenter() {
        presenter = new StudyPointPresenter(this);
    }

    @Override
    public void initView() {
        mFactory = new StudyPointAnalysisFactory();
        initTitle();
        mRgTab.setOnCheckedChangeListener(tabChangeListener);
        // null is passed as the fragment to hide, because the container holds nothing yet.
        presenter.switchContent(R.id.fl_content, null, mFactory.create(CHAPTER_TYPE), CHAPTER_TYPE);
    }

    private void initTitle() {
        mIdTitleTxt.setVisibility(View.GONE);
        mRbLeft.setText("章节");
        mRbRight.setText("考点");
    }

    /**
     * Each switch names the other tab's fragment as the one to hide. Ids other than the two radio
     * buttons are ignored and leave currentTabType unchanged.
     */
    private RadioGroup.OnCheckedChangeListener tabChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_left:
                    presenter.switchContent(R.id.fl_content, mFactory.create(EXAM_TYPE), mFactory.create(CHAPTER_TYPE), CHAPTER_TYPE);
                    currentTabType = CHAPTER_TYPE;
                    break;
                case R.id.rb_right:
                    presenter.switchContent(R.id.fl_content, mFactory.create(CHAPTER_TYPE), mFactory.create(EXAM_TYPE), EXAM_TYPE);
                    currentTabType = EXAM_TYPE;
                    break;
            }
        }
    };

    @OnClick({R.id.id_back_img, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.rl_right:
                // The casts require the factory to return a KnowledgePointAnalysisFragment for
                // CHAPTER_TYPE and an ExamPointAnalysisFragment for EXAM_TYPE; anything else
                // throws ClassCastException. The call reaches the visible fragment only if create
                // returns the same instance that was passed to switchContent.
                if (currentTabType == CHAPTER_TYPE) {
                    KnowledgePointAnalysisFragment fragment = (KnowledgePointAnalysisFragment) mFactory.create(CHAPTER_TYPE);
                    fragment.openSelect();
                } else {
                    ExamPointAnalysisFragment fragment = (ExamPointAnalysisFragment) mFactory.create(EXAM_TYPE);
                    fragment.toggleDrawer();
                }
                break;
        }
    }
}
