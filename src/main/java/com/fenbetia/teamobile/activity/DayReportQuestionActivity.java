/*
 * Shows one list of report questions as horizontally swiped pages, one question per page.
 * setPresenter creates the presenter and reads the report type, the homework-class id and two
 * display names from the launching Intent. initView needs those values: it sets the title from the
 * type and asks the presenter to load questions for that id and type. The presenter then calls
 * showQuestions, which reads the loaded list back from it and either builds the adapter or
 * refreshes it.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.component.HorizontallyRecyclerView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.DayReportQuestionAdapter;
import com.fenbetia.teamobile.model.DayReportQuestion;
import com.fenbetia.teamobile.presenter.DayReportQuestionPresenter;
import com.fenbetia.teamobile.view.DayReportQuestionViewInterface;

import java.util.List;

public class DayReportQuestionActivity extends BaseActivity<DayReportQuestionPresenter>
        implements DayReportQuestionViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.id_title_right_btn)
    ImageView mIdTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.rl_right)
    LinearLayout mRlRight;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.rcv_question)
    HorizontallyRecyclerView mRcvQuestion;

    private int type;
    private String mHomeworkClassId;
    private DayReportQuestionAdapter mAdapter;
    private String materialName;
    private String homeworkName;

    @Override
    public void setPresenter() {
        presenter = new DayReportQuestionPresenter(this);

        Intent intent = getIntent();
        // Falls back to 1 when the Intent carries no type, so a missing extra gives the same title
        // and request as type 1.
        type = intent.getIntExtra("extra_day_report_type", 1);
        mHomeworkClassId = intent.getStringExtra("extra_homework_class_id");
        materialName = intent.getStringExtra("extra_material");
        homeworkName = intent.getStringExtra("extra_homework_name");
    }

    @Override
    public void initView() {
        // Type 1 picks the first title; any other value, not only 2, picks the second.
        mIdTitleTxt.setText(type == 1 ? "低分题" : "差距题");
        // Hides the right-hand title-bar area; GONE also frees the space it took.
        mRlRight.setVisibility(View.GONE);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRcvQuestion.setLayoutManager(layoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // The snap helper settles each fling on a single item, so the horizontal list pages like a
        // pager.
        snapHelper.attachToRecyclerView(mRcvQuestion);

        presenter.requestQuestion(mHomeworkClassId, type);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_day_report_question;

    }

    @OnClick(R.id.id_back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showQuestions() {
        List<DayReportQuestion> questionList = presenter.getQuestionList();
        // The material and homework names reach the adapter only when it is first created; later
        // loads pass just the new list to upDate.
        if (mAdapter == null) {
            mAdapter = new DayReportQuestionAdapter(questionList);
            mAdapter.setMaterialName(materialName);
            mAdapter.setHomeworkName(homeworkName);
            mRcvQuestion.setAdapter(mAdapter);
        } else {
            mAdapter.upDate(questionList);
        }
    }
}
