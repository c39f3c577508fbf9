/*
 * Shows the exam-correction tasks in a pull-to-refresh list and opens either a task detail dialog
 * or the matching correction screen. The presenter does the loading and calls back into this
 * activity through the view interface. showTasks and correctExam read their data back from the
 * presenter with getCorrectTasks and getNeedCorrectQueList, while showTaskDetail receives its list
 * as an argument. initView starts the first load with false, and each pull-to-refresh loads with
 * true. The presenter must be set before initView runs, because initView and the refresh listener
 * both call it.
 */
package com.fenbetia.teamobile.activity.examcorrect;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ExamCorrectTaskAdapter;
import com.fenbetia.teamobile.component.ExamCorrectQueDetailDialog;
import com.fenbetia.teamobile.model.ExamCorrectTask;
import com.fenbetia.teamobile.model.ExamCorrectTaskDetail;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;
import com.fenbetia.teamobile.presenter.ExamCorrectTaskPresenter;
import com.fenbetia.teamobile.view.ExamCorrectTaskViewInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExamCorrectTaskActivity extends BaseActivity<ExamCorrectTaskPresenter> implements
        ExamCorrectTaskViewInterface {
    /**
     * Created on the first non-empty result and then reused through upDate, so the RecyclerView
     * keeps one adapter instance.
     */
    private ExamCorrectTaskAdapter adapter;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.task_list)
    RecyclerView mTaskList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty)
    TextView mEmpty;
    /**
     * Created on first use and reused for later detail requests, which avoids building a new
     * dialog each time.
     */
    private ExamCorrectQueDetailDialog mDetailDialog;

    /**
     * Pull-to-refresh passes true to the presenter, while the first load in initView passes false.
     * refreshFinish must later call finishRefresh, or the refresh header stays in its loading
     * state.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            presenter.getExamCorrectTask(true);
        }
    };

    @Override
    public void setPresenter() {
        presenter = new ExamCorrectTaskPresenter(this);
    }

    @Override
    public void initView() {
        mIdTitleTxt.setText("阅卷任务");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mTaskList.setLayoutManager(manager);
        // A transparent 5dp divider placed after every item, including the last, works only as
        // spacing between cards and below the final one.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .size(DensityUtils.dip2px(this, 5))
                .showLastDivider()
                .build();
        mTaskList.addItemDecoration(divider);
        mRefreshLayout.setOnRefreshListener(refreshListener);
        // The first load runs here, after the list and the refresh listener are set up, so its
        // result can be shown at once.
        presenter.getExamCorrectTask(false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exam_correct_task;
    }


    @OnClick(R.id.id_back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showTaskDetail(List<ExamCorrectTaskDetail> datas) {
        if (mDetailDialog == null) {
            mDetailDialog = new ExamCorrectQueDetailDialog();
        }
        // setUp has to run before show so the dialog already has the current detail list when it
        // appears.
        mDetailDialog.setUp(this, datas);
        mDetailDialog.show(getSupportFragmentManager(), "mDetailDialog");
    }

    @Override
    public void showTasks() {
        List<ExamCorrectTask> datas = presenter.getCorrectTasks();
        // A null or empty list shows the empty text and hides the list. The adapter is left as it
        // is, so it keeps the previous data while hidden.
        if (datas != null && datas.size() > 0) {
            if (adapter == null) {
                adapter = new ExamCorrectTaskAdapter(this, datas);
                mTaskList.setAdapter(adapter);
            } else {
                adapter.upDate(datas);
            }
            mEmpty.setVisibility(View.GONE);
            mTaskList.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mTaskList.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshFinish() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void correctExam(String homeWorkId) {
        ArrayList<ExamNeedCorrectQuestion> datas = presenter.getNeedCorrectQueList();
        // With no questions nothing is started and no toast is shown.
        if (datas == null || datas.size() <= 0) {
            return;
        }
        // Start at the first question not yet fully corrected, or the last one if all are done
        String queType = "";
        // -1 means no unfinished question has been found yet.
        int curIndex = -1;
        for (int i = 0, size = datas.size(); i < size; i++) {
            ExamNeedCorrectQuestion question = datas.get(i);
            // For example, corrected/needed counts of 3/3, 1/3, 0/3 stop the loop at index 1, the
            // first question that still needs work.
            if (question.getCorrectedCount() < question.getNeedCorrectCount()) {
                curIndex = i;
                queType = question.getQuestionKind();
                break;
            }
        }
        // When every question is complete, for example three questions all at 3/3, the last index,
        // 2, is used so the screen still opens.
        if (curIndex == -1) {
            curIndex = datas.size() - 1;
            queType = datas.get(curIndex).getQuestionKind();
        }
        Intent intent = null;
        // The question kind selects one of three correction screens. If it matches none of them,
        // intent stays null and an error toast is shown.
        if (BaseContents.isShortAnswerQuestion(queType)) {
            intent = new Intent(this, ExamSubjectCorrectActivity.class);
        } else if (BaseContents.isFillQuestion(queType)) {
            intent = new Intent(this, ExamFillCorrectActivity.class);
        } else if (BaseContents.isWriteQuestion(queType)) {
            intent = new Intent(this, ExamWriteCorrectActivity.class);
        }
        if (intent != null) {
            // The receiving screen must read the homework id, the question list and the start
            // index under these same keys.
            intent.putExtra("extra_homework_id", homeWorkId);
            intent.putExtra("extra_need_correct_ques", datas);
            intent.putExtra("extra_correct_que_index", curIndex);
            startActivity(intent);
        } else {
            showToast("题型错误！");
        }

    }
}
