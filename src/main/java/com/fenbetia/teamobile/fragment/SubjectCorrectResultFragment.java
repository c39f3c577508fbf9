/*
 * Shows the students of one question split into four tabs (whole class, right, wrong and other),
 * with one list visible at a time. initView sets up the list, fetches the host
 * EverySubjectCorrectResultActivity and opens the whole-class tab. Each tab click goes through
 * onViewClicked to showListByType, which restyles the tabs via changeSelectShow and takes that
 * tab's student list and both question-type strings from the activity. A non-empty list gets a
 * fresh StuCorrectSubResultItemAdapter, while an empty or null one hides the list and shows a
 * per-tab message. currentType is the shared state that makes reselecting the open tab do nothing.
 */
package com.fenbetia.teamobile.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.EverySubjectCorrectResultActivity;
import com.fenbetia.teamobile.adapter.StuCorrectSubResultItemAdapter;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;
import com.fenbetia.teamobile.presenter.SubjectCorrectResultFragmentPresenter;
import com.fenbetia.teamobile.view.SubjectCorrectResultFragmentViewInterface;

import java.util.List;

/**
 * 单题批改结果/答案讲解-的答案结果
 */

public class SubjectCorrectResultFragment extends BaseFragment<SubjectCorrectResultFragmentPresenter>
        implements SubjectCorrectResultFragmentViewInterface {

    //全班
    private final int ALL = 0;
    //答对
    private final int RIGHT = 1;
    //答错
    private final int WRONG = 2;
    //其他
    private final int OTHER = 3;
    //当前显示哪个标题的列表
    private int currentType = -1;

    /**
     * Shows the chosen tab's students; it is hidden and mTvEmpty is shown in its place when that
     * tab's list is empty.
     */
    @BindView(R.id.rcv_student_list)
    RecyclerView mRcvStudentList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    //全班
    @BindView(R.id.tv_all_stu)
    TextView mTvAllStu;
    //答对
    @BindView(R.id.tv_right_stu)
    TextView mTvRightStu;
    //答错
    @BindView(R.id.tv_wrong_stu)
    TextView mTvWrongStu;
    //其他
    @BindView(R.id.tv_other_stu)
    TextView mTvOtherStu;
    /**
     * Supplies all four student lists and the question types; the cast in initView throws
     * ClassCastException if the fragment sits in any other activity.
     */
    private EverySubjectCorrectResultActivity mActivity;
    /**
     * Read once in initView and passed to every adapter built later, so a change made in the
     * activity after that point is not seen.
     */
    private String mSubQuestionType;
    /**
     * Resolved in initView; changeSelectShow swaps green and white so the selected tab is white on
     * green and the others are green on white.
     */
    private int green;
    private int white;

    /**
     * Gives the fragment its presenter; nothing else in this class calls presenter.
     */
    @Override
    public void setPresenter() {
        presenter = new SubjectCorrectResultFragmentPresenter(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Order matters: the colours must be resolved and mActivity set before showListByType(ALL),
     * because that call paints the tabs with green and white and reads the lists from the
     * activity. If the colours were still 0, the tabs would be drawn with a fully transparent
     * colour.
     */
    @Override
    public void initView() {
        green = ContextCompat.getColor(context, R.color.green);
        white = ContextCompat.getColor(context, R.color.white);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRcvStudentList.setLayoutManager(linearLayoutManager);
        // Draws a 1dp gray divider between rows; showLastDivider also draws one after the last
        // row.
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, R.color.gray))
                .size(DensityUtils.dip2px(context, 1))
                .showLastDivider()
                .build();
        mRcvStudentList.addItemDecoration(horizontalDividerItemDecoration);
        mActivity = (EverySubjectCorrectResultActivity) getActivity();
        mSubQuestionType = mActivity.getSubQuestionType();
        //默认显示“全部”标题的列表
        showListByType(ALL);
    }

    /**
     * Maps each of the four tab views to its list type; a click on the tab that is already open
     * reaches showListByType and stops there.
     */
    @OnClick({R.id.tv_all_stu, R.id.tv_right_stu, R.id.tv_wrong_stu, R.id.tv_other_stu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_stu:
                //全班
                showListByType(ALL);
                break;
            case R.id.tv_right_stu:
                //答对
                showListByType(RIGHT);
                break;
            case R.id.tv_wrong_stu:
                //答错
                showListByType(WRONG);
                break;
            case R.id.tv_other_stu:
                //其他
                showListByType(OTHER);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_subject_correct_result_result;
    }

    /**
     * 显示所选的列表，状态
     *
     * @param showType
     */
    private void showListByType(int showType) {
        // Reselecting the open tab returns here without rebuilding the adapter; because
        // currentType starts at -1, the first call from initView always passes.
        if (currentType == showType) {
            return;
        }
        // currentType is set before the list is known to hold anything, so an empty tab still
        // counts as open and clicking it again does nothing.
        currentType = showType;
        //改变当前状态下的显示
        changeSelectShow(currentType);
        List<QuestionExamPaperStuAnswer> list = null;
        String emptyStr;
        // Covers a call made before initView has stored the activity.
        if (mActivity == null) {
            mActivity = (EverySubjectCorrectResultActivity) getActivity();
        }
        switch (currentType) {
            case ALL:
                //全班
                list = mActivity.getAllStuList();
                emptyStr = "暂无所有学生";
                break;
            case RIGHT:
                //答对
                list = mActivity.getRightStuList();
                emptyStr = "暂无答对学生";
                break;
            case WRONG:
                //答错
                list = mActivity.getWrongStuList();
                emptyStr = "暂无答错学生";
                break;
            case OTHER:
                //其他
                list = mActivity.getOtherStuList();
                emptyStr = "暂无其他学生";
                break;
            // Reached only for a type outside 0 to 3, which the callers here never pass; list
            // stays null, so the empty branch below shows the generic message.
            default:
                emptyStr = "暂无";
        }
        //题类型
        String question_type = mActivity.getQuestionType();
        //刷新列表
        if (list != null && list.size() > 0) {
            mRcvStudentList.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);
            // Each switch builds a new adapter over the list returned by the activity instead of
            // updating the previous adapter.
            StuCorrectSubResultItemAdapter stuCorrectSubResultItemAdapter = new StuCorrectSubResultItemAdapter(context, list, mSubQuestionType, question_type);
            mRcvStudentList.setAdapter(stuCorrectSubResultItemAdapter);
        } else {
            mRcvStudentList.setVisibility(View.GONE);
            // The text is set on every switch because all four tabs share this single
            // empty-message view.
            mTvEmpty.setText(emptyStr);
            mTvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 改变当前状态下的显示
     *
     * @param currentType
     */
    private void changeSelectShow(int currentType) {
        // Every call styles all four tabs, so only the selected tab ends up highlighted, whatever
        // was highlighted before; a type outside the four cases leaves the styles as they were.
        switch (currentType) {
            case ALL:
                //全班
                mTvAllStu.setTextColor(white);
                mTvAllStu.setBackgroundColor(green);
                mTvRightStu.setTextColor(green);
                mTvRightStu.setBackgroundColor(white);
                mTvWrongStu.setTextColor(green);
                mTvWrongStu.setBackgroundColor(white);
                mTvOtherStu.setTextColor(green);
                mTvOtherStu.setBackgroundColor(white);
                break;
            case RIGHT:
                //答对
                mTvAllStu.setTextColor(green);
                mTvAllStu.setBackgroundColor(white);
                mTvRightStu.setTextColor(white);
                mTvRightStu.setBackgroundColor(green);
                mTvWrongStu.setTextColor(green);
                mTvWrongStu.setBackgroundColor(white);
                mTvOtherStu.setTextColor(green);
                mTvOtherStu.setBackgroundColor(white);
                break;
            case WRONG:
                //答错
                mTvAllStu.setTextColor(green);
                mTvAllStu.setBackgroundColor(white);
                mTvRightStu.setTextColor(green);
                mTvRightStu.setBackgroundColor(white);
                mTvWrongStu.setTextColor(white);
                mTvWrongStu.setBackgroundColor(green);
                mTvOtherStu.setTextColor(green);
                mTvOtherStu.setBackgroundColor(white);
                break;
            case OTHER:
                //其他
                mTvAllStu.setTextColor(green);
                mTvAllStu.setBackgroundColor(white);
                mTvRightStu.setTextColor(green);
                mTvRightStu.setBackgroundColor(white);
                mTvWrongStu.setTextColor(green);
                mTvWrongStu.setBackgroundColor(white);
                mTvOtherStu.setTextColor(white);
                mTvOtherStu.setBackgroundColor(green);
                break;

        }
    }
}
