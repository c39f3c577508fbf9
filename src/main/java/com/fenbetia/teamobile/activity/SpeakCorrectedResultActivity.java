/*
 * Shows the corrected results of one homework class as a list. initData reads the class id and
 * name from the intent, hides the right-hand title area and asks the presenter to load results for
 * that class. The presenter answers through showSpeakResult, which sets the title from the class
 * and subject names and fills the list. Both the back image and the title text close the screen.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.SpeakResultAdapter;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByQuestion;
import com.fenbetia.teamobile.presenter.SpeakCorrectedResultPresenter;
import com.fenbetia.teamobile.view.SpeakCorrectedResultViewInterface;

import java.util.List;

public class SpeakCorrectedResultActivity extends BaseActivity<SpeakCorrectedResultPresenter> implements SpeakCorrectedResultViewInterface {

    @BindView(R.id.id_back_img)
    ImageView idBackImg;
    @BindView(R.id.id_title_txt)
    TextView idTitleTxt;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.id_title_right_btn)
    ImageView idTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView idTitleRightDesc;
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout llTitleBarContent;
    @BindView(R.id.lv_speak_result)
    ListView lvSpeakResult;
    /**
     * Stored in initData and read later in showSpeakResult, because the result data carries only
     * the subject name.
     */
    private String mClassName;

    @Override
    public void setPresenter() {
        presenter = new SpeakCorrectedResultPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_speakcorrectedresult;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The base setup runs first, before the extras are read and the load is started.
        super.initData();
        Intent intent = getIntent();
        String homeworkClassId = intent.getStringExtra("extra_homework_class_id");
        mClassName = intent.getStringExtra("extra_homework_class_name");
        // This screen has no right-side title action, so that area is hidden.
        rlRight.setVisibility(View.GONE);
        // The result does not come back here; it arrives later through showSpeakResult.
        presenter.loadSpeakResult(homeworkClassId);
    }

    @OnClick({R.id.id_back_img, R.id.id_title_txt})
    public void onClick(View view) {
        // Both bound ids lead to the same action, closing the activity.
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.id_title_txt:
                finish();
                break;
        }
    }

    @Override
    public void showSpeakResult(TeaExamPaperAndAnswerByQuestion teaExamPaperAndAnswerBaseData) {
        String subjectName=teaExamPaperAndAnswerBaseData.getSubjectName();
        idTitleTxt.setVisibility(View.VISIBLE);
        // Example: class "Class 1" and subject "Math" give "Class 1(Math)"; a missing class-name
        // extra becomes "null" through string concatenation.
        idTitleTxt.setText(mClassName+"("+subjectName+")");
        List<QuestionExamPaperAndAnswerBase> questionExamPaperAndAnswerBaseList = teaExamPaperAndAnswerBaseData.getQuestionExamPaperAndAnswerBaseList();
        // Each call installs a new adapter, replacing any list shown before.
        lvSpeakResult.setAdapter(new SpeakResultAdapter(this, questionExamPaperAndAnswerBaseList));
    }
}
