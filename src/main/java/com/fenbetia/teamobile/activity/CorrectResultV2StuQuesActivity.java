/*
 * Shows one student's answer results for a homework class as a list of questions. setPresenter
 * creates the presenter and reads four string extras from the launching intent. initView relies on
 * both and must not run before it: it fills the header texts, sets up a vertical RecyclerView with
 * a 1-pixel light gray divider, and asks the presenter for the questions by class id and student
 * id. The presenter answers through showQuestions, which pulls the list back from the presenter.
 * toQuestionDetail opens StuCalibQuestionDetailActivity with the same two ids plus the chosen
 * question id.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.CorrectResultV2StuQueAdapter;
import com.fenbetia.teamobile.model.CorrectResultV2StuQueBean;
import com.fenbetia.teamobile.presenter.CorrectResultV2StuQuesPresenter;
import com.fenbetia.teamobile.view.CorrectResultV2StuQuesViewInterface;

import java.util.List;

/**
 * 校对结果 学生答题详情列表
 */

public class CorrectResultV2StuQuesActivity extends BaseActivity<CorrectResultV2StuQuesPresenter>implements CorrectResultV2StuQuesViewInterface{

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
    @BindView(R.id.homework_name)
    TextView mHomeworkName;
    @BindView(R.id.stu_name)
    TextView mStuName;
    @BindView(R.id.rcv_question)
    RecyclerView mRcvQuestion;
    /**
     * Both ids are used twice: for the list request and as extras forwarded to the detail screen.
     * If the launching intent lacks an extra, the field stays null.
     */
    private String homeworkClassId;
    private String studentId;
    private String homeworkName;
    private String studentName;
    /**
     * Stays null until the first showQuestions call, which is how that method tells the first load
     * from a later refresh.
     */
    private CorrectResultV2StuQueAdapter mAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_correct_result_v2_stu_ques;
    }

    @Override
    public void setPresenter() {
        presenter = new CorrectResultV2StuQuesPresenter(this);
        // The keys read here must match the ones the calling screen puts. toQuestionDetail reuses
        // two of them for the next screen.
        Intent intent = getIntent();
        homeworkName = intent.getStringExtra("extra_homework_name");
        studentName = intent.getStringExtra("extra_student_name");
        homeworkClassId = intent.getStringExtra("extra_homework_class_id");
        studentId = intent.getStringExtra("extra_student_id");
    }
    @Override
    public void initView() {
        mIdTitleTxt.setText("作答结果");
        // TextUtils.isEmpty is true for null as well as "", so a missing name shows as blank text.
        mHomeworkName.setText(TextUtils.isEmpty(homeworkName) ? "" : homeworkName);
        mStuName.setText(TextUtils.isEmpty(studentName) ? "" : studentName);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRcvQuestion.setLayoutManager(linearLayoutManager);
        // Each row gets a 1-pixel LTGRAY horizontal divider. It is added once here, so repeated
        // data updates do not stack extra dividers.
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(Color.LTGRAY)
                .build();
        mRcvQuestion.addItemDecoration(itemDecoration);
        //请求数据
        presenter.requestQuestionList(homeworkClassId,studentId);
    }



    /**
     * Bound through the view binding, which wraps the click in a debouncing listener before this
     * runs.
     */
    @OnClick(R.id.id_back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showQuestions() {
        List<CorrectResultV2StuQueBean> questionList = presenter.getQuestionList();
        // The first callback creates and attaches the adapter. Later callbacks hand the fresh list
        // to upDate on the same adapter instead of replacing it.
        if(mAdapter == null){
            mAdapter = new CorrectResultV2StuQueAdapter(this,questionList);
            mRcvQuestion.setAdapter(mAdapter);
        }else{
            mAdapter.upDate(questionList);
        }
    }

    @Override
    public void toQuestionDetail(String questionId) {
        // The question id passed in comes from the adapter or presenter side. The class and
        // student ids are the ones this screen was opened with.
        Intent intent = new Intent(this,StuCalibQuestionDetailActivity.class);
        intent.putExtra("extra_homework_class_id",homeworkClassId);
        intent.putExtra("extra_student_id",studentId);
        intent.putExtra("extra_question_id",questionId);
        startActivity(intent);
    }
}
