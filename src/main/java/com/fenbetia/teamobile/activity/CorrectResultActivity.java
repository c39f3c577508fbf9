/*
 * Shows a child's corrected homework. initView reads the homework and show-answer flags from the
 * Intent, passes the homework's title, subject, class id and the selected child's student id to
 * CorrectResultPresenter, and asks it to load the student's answers. The presenter reports back
 * through updateAnswerCountTitle, update and updateDrawPath. update builds the list adapter once
 * and also records the first non-empty key of a subjective question, which the reference-answer
 * button later passes to QuestionKeyActivity. When the activity is destroyed, it deletes the local
 * cache directory of hand-drawn annotation paths.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.fenbetia.teamobile.adapter.CorrectResultAdapter;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.StudentPojo;
import com.fenbetia.teamobile.presenter.CorrectResultPresenter;
import com.fenbetia.teamobile.view.CorrectResultViewInterface;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 批改结果
 */
public class CorrectResultActivity extends BaseActivity<CorrectResultPresenter> implements CorrectResultViewInterface {

    private String TAG = "CorrectResultActivity";
    @BindView(R.id.activity_correct_result)
    LinearLayout mActivityCorrectResult;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;

    @BindView(R.id.tv_correct_result_homework_title)
    TextView mTvHomeworkName;
    @BindView(R.id.tv_correct_result_question_desc)
    TextView mTvQuestionDesc;
    @BindView(R.id.lv_correct_result_content)
    ListView mLvCorrectResultContent;

    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;

    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;


    private CorrectResultAdapter mCorrectResultAdapter;

    /**
     * Read once from the Intent in initView. It controls both the title-right button and the
     * adapter's answer display.
     */
    private boolean isShowAnswer;// 是否显示“参考答案”按钮


    @Override
    public void setPresenter() {
        presenter = new CorrectResultPresenter(this);
    }

    @Override
    public void initView() {

        // It must be read before initTitlelBar, which uses it to show or hide the reference-answer
        // button.
        isShowAnswer = getIntent().getBooleanExtra("extra_show_answer", false);

        initTitlelBar();

        // 设置列表底部视图
        View footerView = LayoutInflater.from(this).inflate(R.layout.exampaper_footer_layout, null);
        // Passing false as the last argument makes the footer unselectable, so taps on it do not
        // register as list item clicks.
        mLvCorrectResultContent.addFooterView(footerView, null, false);

        HomeworkModel homeworkModel = (HomeworkModel) getIntent().getSerializableExtra("extra_homework_model");
        if (homeworkModel != null) {
            presenter.setHomeworkTitle(homeworkModel.getHomework_name());
            mTvHomeworkName.setText(homeworkModel.getHomework_name());
            presenter.setHomeworkSubject(homeworkModel.getSubject());
            presenter.setHomeworkClassId(homeworkModel.getHomework_class_id());

            // BaseContents.childIndex selects which of the logged-in user's children the results
            // are loaded for; the element is cast to StudentPojo.
            presenter.setStudentId(((StudentPojo) App.userModel.getStudents().get(BaseContents.childIndex)).getStudentId());
            // This starts the load only after title, subject, class id and student id are all set
            // on the presenter.
            presenter.getStudentAnswer();
        } else {
            Toast.makeText(this, "获取批改结果失败，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.id_title_right_btn:
                Intent intent = new Intent(this, QuestionKeyActivity.class);
                intent.putExtra("homeworkTitle", presenter.getHomeworkTitle());
                intent.putExtra("subject", presenter.getHomeworkSubject());
                // This is empty until update finds a subjective question with a non-empty key.
                intent.putExtra("rightAnswerUrl", rightAnswerUrls);
                intent.putExtra("isQuestionKey", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_correct_result;
    }

    /**
     * 设置标题
     */
    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("批改结果");
        mIdTitleRightBtn.setVisibility(View.VISIBLE);
        if (isShowAnswer) {
            mIdTitleRightBtn.setVisibility(View.VISIBLE);
        } else {
            mIdTitleRightBtn.setVisibility(View.GONE);
        }
        mIdTitleRightBtn.setText("参考答案");
        mIdTitleRightBtn.setBackgroundResource(R.drawable.tile);
    }

    @Override
    public void updateAnswerCountTitle(int objective_count, int subjective_count) {
        // Both counts at zero are treated as a failed load. For example, 5 and 0 gives "客观题：5题 |
        // 主观题：0题".
        if (objective_count == 0 && subjective_count == 0) {
            mTvQuestionDesc.setText("获取批改结果失败，请稍后再试！");
        } else {
            mTvQuestionDesc.setText("客观题：" + objective_count + "题 | 主观题：" + subjective_count + "题");
        }
    }

    @Override
    public void update(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> answerMap) {
        // The adapter is created with the first map it receives; later calls only ask it to
        // refresh.
        if (mCorrectResultAdapter == null) {
            mCorrectResultAdapter = new CorrectResultAdapter(this, answerMap);
            mCorrectResultAdapter.setShowAnswer(isShowAnswer);
            mLvCorrectResultContent.setAdapter(mCorrectResultAdapter);
        } else {
            mCorrectResultAdapter.notifyDataSetChanged();
        }

        if (answerMap != null && answerMap.size() > 0) {
            // Keys are looked up as the integers 0 to size minus 1. A question counts as
            // subjective when its type is not in BaseContents.objectiveStrList. For example, with
            // key 0 objective, key 1 subjective with an empty key and key 2 subjective with key
            // "u", the field ends as "u" and the loop stops.
            for (int i = 0; i < answerMap.size(); i++) {
                List<HomeworkAnswerSheetAnswerPojo> answerPojoList = answerMap.get(i);
                if (answerPojoList != null && answerPojoList.size() > 0) {
                    if (!BaseContents.objectiveStrList.contains(answerPojoList.get(0).getQuestionType())) {
                        // 主观题
                        rightAnswerUrls = answerPojoList.get(0).getKey();
                        if (!TextUtils.isEmpty(rightAnswerUrls)) {
                            Logger.i(TAG, "答案照片的地址：" + rightAnswerUrls);
                            break; // 答案链接只要一个就可以了，不需要其他的链接。
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the reference-answer link used by onClick. It starts empty, and update may reassign it
     * more than once.
     */
    private String rightAnswerUrls = "";

    @Override
    public void updateDrawPath() {
        // Redraws the rows so that newly available annotation paths are shown through the existing
        // adapter.
        mCorrectResultAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Activity销毁的时候，清空手写批注的本地缓存目录
        String fileDir = BaseContents.getDrawPathCacheDir();
        FileUtil.getInstance();
        // The cache is deleted before super.onDestroy, while the activity is still alive.
        FileUtil.deleteDirectory(new File(fileDir).getAbsolutePath());
        super.onDestroy();
    }
}
