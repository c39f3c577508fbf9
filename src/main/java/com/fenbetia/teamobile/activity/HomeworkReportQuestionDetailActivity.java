/*
 * Shows all questions of a homework report in one vertical list, together with the students'
 * results. setPresenter reads the homework kind, the answer-sheet flag, the student results and
 * the question list from the launching Intent. initView then picks the adapter that matches the
 * list type. The title bar's right text forwards the same extras to HomeworkReportCollectActivity.
 * Kind 2 with flag "1" means the question list holds SimpleAsqPojo items, and any other
 * combination means WordQuestionPojo items, so setPresenter fills only one of the two list fields.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.HomeworkCardReportQuestionAdapter;
import com.fenbetia.teamobile.adapter.HomeworkReportQuestionAdapter;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResult;
import com.fenbetia.teamobile.model.homeworkreport.SimpleAsqPojo;
import com.fenbetia.teamobile.model.homeworkreport.WordQuestionPojo;
import com.fenbetia.teamobile.presenter.HomeworkReportQuestionDetailPresenter;
import com.fenbetia.teamobile.view.HomeworkReportQuestionDetailViewInterface;

import java.io.Serializable;
import java.util.List;

public class HomeworkReportQuestionDetailActivity extends BaseActivity<HomeworkReportQuestionDetailPresenter> implements HomeworkReportQuestionDetailViewInterface {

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
    @BindView(R.id.rcv_question_detail)
    RecyclerView mRcvQuestionDetail;

    /**
     * Read from the Intent and set to -1 when the extra is missing, which sends every mode check
     * below to the WordQuestionPojo branch.
     */
    private int mHomeworkKind;
    /**
     * Filled only outside answer-sheet mode; stays null when kind is 2 and the flag is "1".
     */
    private List<WordQuestionPojo> mQuestionList;
    private List<HomeworkStudentResult> mStudentAnswers;
    private String mAnswerSheetFlag;
    /**
     * Filled only when kind is 2 and the flag is "1"; null in every other case.
     */
    private List<SimpleAsqPojo> mAnswersheetQuestionList;

    @Override
    public void setPresenter() {
        // Besides creating the presenter, this unpacks the Intent extras, and initView relies on
        // these fields being set.
        presenter = new HomeworkReportQuestionDetailPresenter(this);
        mHomeworkKind = getIntent().getIntExtra("extra_homework_kind", -1);
        // The casts are unchecked, so the caller must put a Serializable List with these element
        // types under these keys; a wrong element type only shows up as a ClassCastException when
        // the items are read later.
        mStudentAnswers = (List<HomeworkStudentResult>) getIntent().getSerializableExtra("extra_report_student_list");
        mAnswerSheetFlag = getIntent().getStringExtra("extra_homework_answersheetflag");
        // Comparing String.valueOf(mHomeworkKind) with "2" is the same as mHomeworkKind == 2; only
        // with kind 2 and flag "1" is the extra read as answer-sheet questions.
        if ("2".equals(String.valueOf(mHomeworkKind)) && "1".equals(mAnswerSheetFlag)) {
            //答题卡试卷
            mAnswersheetQuestionList = (List<SimpleAsqPojo>) getIntent().getSerializableExtra("extra_report_question_list");
        } else {
            mQuestionList = (List<WordQuestionPojo>) getIntent().getSerializableExtra("extra_report_question_list");
        }
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("答题详情");
        mIdTitleRightDesc.setText("错题汇总");
        mIdTitleRightDesc.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        initTitlelBar();
        showDialog();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvQuestionDetail.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.gray))
                .size(DensityUtils.dip2px(this, 1))
                .build();
        mRcvQuestionDetail.addItemDecoration(divider);
        // Uses the same test as setPresenter, so the adapter always matches whichever list was
        // filled; if that list is null, no adapter is set and the list stays empty.
        if ("2".equals(String.valueOf(mHomeworkKind)) && "1".equals(mAnswerSheetFlag)) {
            //答题卡试卷
            if (mAnswersheetQuestionList != null) {
                HomeworkCardReportQuestionAdapter ha = new HomeworkCardReportQuestionAdapter(this, mAnswersheetQuestionList, mStudentAnswers);
                mRcvQuestionDetail.setAdapter(ha);
            }
        } else {
            if (mQuestionList != null) {
                HomeworkReportQuestionAdapter ha = new HomeworkReportQuestionAdapter(this, mQuestionList, mStudentAnswers);
                mRcvQuestionDetail.setAdapter(ha);
            }
        }
        dismissDialog();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_homework_report_question_detail;
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.id_title_right_desc:
                // Forwards the four extras under the same keys this screen reads, so the next
                // screen can unpack them with the same mode test.
                Intent intent = new Intent(this, HomeworkReportCollectActivity.class);
                intent.putExtra("extra_homework_kind", mHomeworkKind);
                intent.putExtra("extra_report_student_list", (Serializable) mStudentAnswers);
                intent.putExtra("extra_homework_answersheetflag", mAnswerSheetFlag);
                // Both inner and outer else branches send mQuestionList, so the answer-sheet list
                // is sent only for kind 2 with flag "1"; for example, kind 2 with flag "0" sends
                // the word questions.
                if ("2".equals(String.valueOf(mHomeworkKind))) {
                    if ("1".equals(mAnswerSheetFlag)) {
                        //答题卡试卷
                        intent.putExtra("extra_report_question_list", (Serializable) mAnswersheetQuestionList);
                    } else {
                        intent.putExtra("extra_report_question_list", (Serializable) mQuestionList);
                    }
                } else {
                    intent.putExtra("extra_report_question_list", (Serializable) mQuestionList);
                }
                startActivity(intent);
                break;
        }
    }
}
