/*
 * Shows a collected homework report as one list that switches between a student mode and a
 * question mode through two tab labels. setPresenter copies the homework kind, answer-sheet flag
 * and the student and question lists from the launching intent into the presenter. initView styles
 * the tabs, asks the presenter to process its data and sets up the list. changeTab restyles the
 * tabs, fetches the chosen mode's rows from the presenter and shows either the list or an
 * empty-state text.
 */
package com.fenbetia.teamobile.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.HomeworkReportCollectAdapter;
import com.fenbetia.teamobile.model.homeworkreport.ReportCollectInfo;
import com.fenbetia.teamobile.presenter.HomeworkReportCollectPresenter;
import com.fenbetia.teamobile.view.HomeworkReportCollectViewInterface;

import java.util.ArrayList;
import java.util.List;

public class HomeworkReportCollectActivity extends BaseActivity<HomeworkReportCollectPresenter>
        implements HomeworkReportCollectViewInterface {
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
    @BindView(R.id.rcv_collect_list)
    RecyclerView mRcvCollectList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * Opaque ARGB colours for tab text: green marks the selected tab and white the other one.
     */
    private int white = 0xffffffff;
    private int green = 0xff2eb880;

    private final int STU_MODE = 0;
    private final int QUESTION_MODE = 1;
    /**
     * Starts at -1, which matches neither mode, so the first changeTab call always runs whichever
     * mode it is given.
     */
    private int currentMode = -1;

    /**
     * Created on the first non-empty result and reused afterwards through updateData.
     */
    private HomeworkReportCollectAdapter mAdapter; //数据处理适配器

    @Override
    public int getLayout() {
        return R.layout.activity_homework_report_collect;
    }

    @Override
    public void setPresenter() {
        presenter = new HomeworkReportCollectPresenter(this);
        // A missing kind extra becomes -1, which fails the kind-2 test below.
        int homeworkKind = getIntent().getIntExtra("extra_homework_kind", -1);
        presenter.setHomeworkKind(homeworkKind);
        String answersheetFlag = getIntent().getStringExtra("extra_homework_answersheetflag");
        presenter.setAnswerSheetFlag(answersheetFlag);
        // Raw, unchecked list; if the extra is absent, getSerializableExtra yields null and that
        // null is passed to the presenter as it is.
        List studentList = (List) getIntent().getSerializableExtra("extra_report_student_list");
        presenter.setStudentAnswers(studentList);
        // The test needs kind 2 and flag "1" together: kind 2 with flag "1" goes to
        // setAnswerSheetQuestionList, while kind 2 with a null flag, or any other kind, goes to
        // setQuestionList. Calling equals on the literal makes a null flag simply not match.
        if (("2".equals(String.valueOf(homeworkKind))) && ("1".equals(answersheetFlag))) {
            List questionList = (List) getIntent().getSerializableExtra("extra_report_question_list");
            presenter.setAnswerSheetQuestionList(questionList);
        } else {
            // Same extra key as the branch above; only the presenter setter differs.
            List questionList = (List) getIntent().getSerializableExtra("extra_report_question_list");
            presenter.setQuestionList(questionList);
        }
    }

    @Override
    public void initTitlelBar() {
        // Gives the student tab the selected look, but currentMode stays -1, so a later
        // changeTab(STU_MODE) still loads the rows.
        mTvTableLeft.setText("学生模式");
        mTvTableLeft.setTextColor(green);
        mTvTableLeft.setBackgroundResource(R.drawable.left_white_radiu_bg);
        mTvTableRight.setText("题目模式");
        mTvTableRight.setTextColor(white);
        mTvTableRight.setBackgroundResource(R.drawable.right_green_radiu_bg);
    }

    @Override
    public void initView() {
        initTitlelBar();
        presenter.dealDatas();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvCollectList.setLayoutManager(linearLayoutManager);
        // One-dp gray divider between rows, converted to pixels for the current screen density.
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this).color(ContextCompat.getColor(this, R.color.gray)).size(DensityUtils.dip2px(this, 1.0F)).build();
        mRcvCollectList.addItemDecoration(divider);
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
            default:
                break;
        }
    }

    /**
     * Selecting the mode that is already current does nothing. Example: from mode 0, choosing mode
     * 1 gives the left tab white text on the left green background and the right tab green text on
     * the right white background, then loads the question rows.
     */
    @Override
    public void changeTab(int currentChoose) {
        if (currentChoose == currentMode) {
            return;
        }
        mTvTableLeft.setTextColor(currentChoose == STU_MODE ? green : white);
        mTvTableLeft.setBackgroundResource(currentChoose == STU_MODE ? R.drawable.left_white_radiu_bg : R.drawable.left_green_radiu_bg);
        mTvTableRight.setTextColor(currentChoose == QUESTION_MODE ? green : white);
        mTvTableRight.setBackgroundResource(currentChoose == QUESTION_MODE ? R.drawable.right_white_radiu_bg : R.drawable.right_green_radiu_bg);
        currentMode = currentChoose;
        // Rows are copied into a new list, so the adapter receives a list that is not the one the
        // presenter returned.
        List<ReportCollectInfo> infos = new ArrayList<>();
        if (currentChoose == STU_MODE) {
            infos.addAll(presenter.getStudentMode());
        } else {
            infos.addAll(presenter.getQuestionMode());
        }
        // An empty result only hides the list; the adapter keeps its previous rows, which appear
        // again if a later mode has data.
        if (infos.size() == 0) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRcvCollectList.setVisibility(View.GONE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            mRcvCollectList.setVisibility(View.VISIBLE);
            // Only the first non-empty result attaches an adapter; after that the same adapter is
            // refilled through updateData.
            if (mAdapter == null) {
                mAdapter = new HomeworkReportCollectAdapter(infos);
                mRcvCollectList.setAdapter(mAdapter);
            } else {
                mAdapter.updateData(infos);
            }
        }
    }
}
