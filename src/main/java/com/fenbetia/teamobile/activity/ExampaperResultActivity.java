/*
 * Shows the graded result of a homework for the child currently selected in the app-wide user
 * model. When the launch flag allows, it also offers a reference-answer button. initView reads
 * that flag and a serialized homework model from the intent, and passes the homework's title,
 * subject, class id, answer sheet mode and the student's id to the presenter. It then asks the
 * presenter for the student's answers; if the model is missing, it shows a toast and closes.
 * Results return through update, updateDrawPath and updateAnswerCountTitle. The draw path cache
 * directory is deleted when the activity is destroyed.
 */
package com.fenbetia.teamobile.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ExampaperResultAdapter;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.StudentPojo;
import com.fenbetia.teamobile.presenter.ExampaperResultPresenter;
import com.fenbetia.teamobile.view.ExampaperResultViewInterface;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 批改结果
 *
 */
public class ExampaperResultActivity extends BaseActivity<ExampaperResultPresenter> implements ExampaperResultViewInterface {
    private String TAG = "ExampaperResultActivity";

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
    @BindView(R.id.lv_exampaper_result_content)
    ListView mLvExampaperResultContent;
    @BindView(R.id.activity_exampaper_result)
    LinearLayout mActivityExampaperResult;
    @BindView(R.id.tv_exampaper_result_question_title)
    TextView mTvHomeworkName; //作业名
    @BindView(R.id.tv_exampaper_result_question_desc)
    TextView mTvHomeworkQuestionDesc; // 作业题目总数

    /**
     * Created once by update; until then it is null.
     */
    private ExampaperResultAdapter mAdapter;
    /**
     * Must be read before initTitlelBar, because that method uses it to decide whether the
     * reference-answer button is visible.
     */
    private boolean isShowAnswer = false;

    @Override
    public int getLayout() {
        return R.layout.activity_exampaper_result;
    }

    @Override
    public void setPresenter() {
        presenter = new ExampaperResultPresenter(this);
    }

    @Override
    public void initView() {
        isShowAnswer = getIntent().getBooleanExtra("extra_show_answer", false);

        initTitlelBar();

        View footer = LayoutInflater.from(this).inflate(R.layout.exampaper_footer_layout, null);
        mLvExampaperResultContent.addFooterView(footer, null, false);

        // Null when the extra is missing, which sends the code to the failure branch below.
        HomeworkModel homeworkModel = (HomeworkModel) getIntent().getSerializableExtra("extra_homework_model");
        if (homeworkModel != null) {
            mTvHomeworkName.setText(homeworkModel.getHomework_name());

            presenter.setHomeworkTitle(homeworkModel.getHomework_name());
            presenter.setHomeworkSubject(homeworkModel.getSubject());
            presenter.setHomeworkClassId(homeworkModel.getHomework_class_id());
            // The literal comes first, so a null flag yields false rather than an exception; only
            // the exact string "0" enables paper-to-card mode.
            presenter.setPaperToCard("0".equals(homeworkModel.getAnswersheetFlag()));
            // The student is taken at the shared BaseContents.childIndex, so the result shown
            // follows whichever child is selected there.
            StudentPojo student = (StudentPojo) App.userModel.getStudents().get(BaseContents.childIndex);
            presenter.setStudentId(student.getStudentId());

            // All presenter setters run first, so their values are in place when the answer
            // request starts.
            presenter.getStudentAnswer();
        } else {
            Toast.makeText(this, "获取批改结果失败，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void update(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> data, boolean isPaperToCard) {
        Logger.i(TAG, "更新数据：data---" + data);
        // The answer flag and paper-to-card mode are applied only when the adapter is created;
        // later calls with a different isPaperToCard only refresh the list.
        if (mAdapter == null) {
            mAdapter = new ExampaperResultAdapter(this, data);
            mAdapter.setShowAnswer(isShowAnswer);
            mAdapter.setPaperToCard(isPaperToCard);
            mLvExampaperResultContent.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateDrawPath() {
        // Dereferences mAdapter directly, so it relies on update having created the adapter
        // beforehand.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img: // 返回
                // The back icon closes this screen at once, with no confirmation.
                finish();
                break;
            case R.id.id_title_right_btn: // 参考答案
                presenter.showExampaperAnswer();
                break;
        }
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("批改结果");
        // Only visibility depends on the flag; the text and background are set in both cases.
        if (isShowAnswer) {
            mIdTitleRightBtn.setVisibility(View.VISIBLE);
        } else {
            mIdTitleRightBtn.setVisibility(View.GONE);
        }
        mIdTitleRightBtn.setText("参考答案");
        mIdTitleRightBtn.setBackgroundResource(R.drawable.tile);
    }

    @Override
    public void updateAnswerCountTitle(int objectiveQuestionCount, int VoiceQuestionCount) {
        // Two zero counts are shown as a failure. For example, (0, 0) shows the retry message,
        // while (3, 0) shows "客观题：3题 | 主观题：0题".
        if (objectiveQuestionCount == 0 && VoiceQuestionCount == 0) {
            mTvHomeworkQuestionDesc.setText("获取批改结果失败，请稍后再试！");
        } else {
            mTvHomeworkQuestionDesc.setText("客观题：" + objectiveQuestionCount + "题 | 主观题：" + VoiceQuestionCount + "题");
        }
    }

    @Override
    protected void onDestroy() {
        // The cached draw path files are deleted before the base class tears down.
        String drawPathDir = BaseContents.getDrawPathCacheDir();
        File file = new File(drawPathDir);
        FileUtil.getInstance().deleteDirectory(file.getAbsolutePath());
        super.onDestroy();
    }
}
