/*
 * Drives a screen where a teacher scores answer images for one exam question at a time, one
 * student per page, while a presenter loads and submits data and reports back through the
 * view-interface callbacks. Intent extras give the homework id, the list of questions to mark and
 * a start index. initQuestion copies the chosen question's counts and total score and asks the
 * presenter for students; updateCorrectStu then fills allStuList with already-marked students plus
 * the first pending one and points correctStuIndex at the last entry. The next button submits the
 * shown student, and submitCorrectSuccess either moves forward within the list or pulls the next
 * pending student. hasNotOtherTask picks the first question whose corrected count is below its
 * needed count and either reloads this screen in place or opens another activity, and falls back
 * to a teacher list when none is left.
 */
package com.fenbetia.teamobile.activity.examcorrect;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.ContinueCorrectQueChoiceTeaDialog;
import com.fenbetia.teamobile.component.ContinueCorrectQueDialog;
import com.fenbetia.teamobile.component.ContinueCorrectStuWithTeaDialog;
import com.fenbetia.teamobile.component.ExamCorrectChangeQueDialog;
import com.fenbetia.teamobile.component.ExamCorrectChangeStuDialog;
import com.fenbetia.teamobile.component.ExamCorrectHelpDialog;
import com.fenbetia.teamobile.component.ExamCorrectWriteScoreView;
import com.fenbetia.teamobile.model.ContinueCorrectTeacher;
import com.fenbetia.teamobile.model.ExamCorrectStudent;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;
import com.fenbetia.teamobile.presenter.ExamWriteCorrectPresenter;
import com.fenbetia.teamobile.view.ExamWriteCorrectViewInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view interface, so most public methods below are callbacks that the presenter
 * invokes after its requests finish rather than entry points called from this class.
 */
public class ExamWriteCorrectActivity extends BaseActivity<ExamWriteCorrectPresenter> implements ExamWriteCorrectViewInterface {

    @BindView(R.id.progress)
    TextView mProgress;
    @BindView(R.id.que_no)
    TextView mQueNo;
    @BindView(R.id.my_score)
    TextView mMyScore;
    @BindView(R.id.header)
    LinearLayout mHeader;
    @BindView(R.id.stu_no)
    TextView mStuNo;
    @BindView(R.id.good_ans)
    ImageView mGoodAns;
    @BindView(R.id.wrong_ans)
    ImageView mWrongAns;
    @BindView(R.id.answer)
    LinearLayout mAnswer;
    @BindView(R.id.answer_container)
    NestedScrollView mAnswerContainer;
    @BindView(R.id.pre_stu)
    TextView mPreStu;
    @BindView(R.id.next_stu)
    TextView mNextStu;
    @BindView(R.id.change_que)
    TextView mChangeQue;
    @BindView(R.id.change_stu)
    TextView mChangeStu;
    @BindView(R.id.score_bord_container)
    FrameLayout mScoreBordContainer;
    @BindView(R.id.correct_score_bord)
    ExamCorrectWriteScoreView mCorrectScoreBord;
    @BindView(R.id.toggle_score_bord)
    TextView mToggleScoreBord;

    private float myScore = 0; // 我的得分
    // 该题已批改的道数 需要批改的道数
    private int correctedCount, needCorrectedCount;
    // 评分区间底色
    private int level1Color, level2Color, level3Color, level4Color, white;
    /**
     * Starts true because the score board container is visible when the layout is first shown;
     * toggleScoreBord flips it together with the visibility.
     */
    private boolean isScoreBordShow = true;// 是否显示评分板

    // 答案展示区域的宽 高
    private int answerContentWidth, answerContentHeight;

    /**
     * correctStuIndex always points into this list when it is non-empty. The last entry is the
     * pending student, and earlier entries are students already marked that the teacher can page
     * back to.
     */
    List<ExamCorrectStudent> allStuList = new ArrayList<>(); // 已批改展示的学生先
    // 当前学生角标,当前问题角标（这两个角标不要混淆）
    private int correctStuIndex, currentQueIndex;
    /**
     * Timestamp for the 500 ms guard on the next button. It is also refreshed whenever a continue
     * dialog is shown, so a tap that lands just after such a dialog opens does not submit.
     */
    private long lastClickTime;
    private long denounceClickTime;

    /**
     * Offered by showNotBelongTeacherQues. While it is attached, hasOtherTask returns early so the
     * two continue dialogs never stack.
     */
    private ContinueCorrectQueDialog mContinueCorrectQueDialog;
    // 例外一种对话框，专门用于批改完所有学生后
    private ContinueCorrectQueChoiceTeaDialog mContinueCorrectQueChoiceTeaDialog;
    private ExamCorrectHelpDialog mHelpDialog;
    /**
     * Created on the first getQuestionListSuccess. justSubmitQueFinish dismisses it directly, so a
     * question switch has to come after that dialog has been created.
     */
    private ExamCorrectChangeQueDialog mQueDialog;

    /**
     * Id of the question being marked. Reload callbacks use it to find currentQuestion again in a
     * freshly filled needCorrectQueList, and flagExitTag uses it to tell whether this is the last
     * question.
     */
    private String questionId;
    private String homeworkId;
    /**
     * Filled from the intent extra, then cleared and refilled in place by the reload callbacks. It
     * is passed on unchanged when another activity takes over a question.
     */
    private ArrayList<ExamNeedCorrectQuestion> needCorrectQueList;
    private ExamNeedCorrectQuestion currentQuestion;
    /**
     * queScore is the question's full mark. It is the divisor in changeMyScore and the default
     * score given to an unmarked student in updateShow.
     */
    private float queScore = 0, currentMyScore = 0;

    // 是否直接退出本页，而不弹出退出提示
    private boolean shouldNotShowExit;
    // 是否正在向服务器请求下一页
    private boolean isRequestNext;


    /**
     * Cancel moves on to the next unfinished question; sure asks the presenter for another
     * teacher's tasks on this same question.
     */
    private ContinueCorrectStuWithTeaDialog.ContinueCorrectListener continueCorrectListener = new ExamWriteContinueCorrectListener();
    /**
     * Used once every question is marked. Cancel ends with the finished notice, and sure requests
     * the tasks of the teacher picked in the dialog.
     */
    private ContinueCorrectQueChoiceTeaDialog.ContinueCorrectListener continueCorrectChoiceTeaListener = new ContinueCorrectQueChoiceTeaDialog.ContinueCorrectListener() {
        @Override
        public void cancel() {
            correctFinished();
        }

        @Override
        public void sure(String teacherId) {
            presenter.getCorrectTaskBelongToTea(homeworkId, teacherId);
        }
    };

    /**
     * Cancel only marks the exit prompt as skippable when this is the last question and stays on
     * the screen. Sure continues with the question and teacher picked in the dialog.
     */
    private ContinueCorrectQueDialog.ContinueCorrectListener continueCorrectQueListener = new ContinueCorrectQueDialog.ContinueCorrectListener() {
        @Override
        public void cancel() {
            flagExitTag();
        }

        @Override
        public void sure(String teacherId, String nextQuestionId) {
            presenter.continueCorrect(homeworkId, nextQuestionId, teacherId);
        }
    };

    /**
     * Writes the board's score into the shown student object so the next submission carries it,
     * then recolours the answer area. When the index is outside the list, only the display
     * changes.
     */
    private ExamCorrectWriteScoreView.OnScoreChangeedListener scoreChangeedListener = new ExamCorrectWriteScoreView.OnScoreChangeedListener() {
        @Override
        public void onScoreChanged(float score) {
            if (allStuList != null && allStuList.size() > correctStuIndex) {
                // 改动分数
                allStuList.get(correctStuIndex).setScore(score);
            }
            changeMyScore(score);
        }
    };


    @Override
    public int getLayout() {
        return R.layout.activity_exam_write_correct;
    }

    /**
     * Reads the intent extras here. currentQuestion is set only when the list exists and the index
     * is within it, and initView dereferences it right afterwards.
     */
    @Override
    public void setPresenter() {
        presenter = new ExamWriteCorrectPresenter(this);
        Intent intent = getIntent();
        homeworkId = intent.getStringExtra("extra_homework_id");
        needCorrectQueList = (ArrayList<ExamNeedCorrectQuestion>) intent.getSerializableExtra("extra_need_correct_ques");
        currentQueIndex = intent.getIntExtra("extra_correct_que_index", 0);
        if (needCorrectQueList != null && needCorrectQueList.size() > currentQueIndex) {
            currentQuestion = needCorrectQueList.get(currentQueIndex);
        }
    }

    @Override
    protected void addWindowFlags() {
        super.addWindowFlags();
        // Adds fullscreen on top of whatever flags the base activity sets.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Colours are resolved once and reused by changeMyScore and updateShow. Because updateTitle
     * runs before initQuestion copies the counts and score, the title first reads 0.0 points and
     * 0/0 until updateCorrectStu refreshes it.
     */
    @Override
    public void initView() {
        level1Color = ContextCompat.getColor(this, R.color.exam_write_l1);
        level2Color = ContextCompat.getColor(this, R.color.exam_write_l2);
        level3Color = ContextCompat.getColor(this, R.color.exam_write_l3);
        level4Color = ContextCompat.getColor(this, R.color.exam_write_l4);
        white = ContextCompat.getColor(this, R.color.white);
        mCorrectScoreBord.setScoreChangeedListener(scoreChangeedListener);
        updateTitle();
        initQuestion();
    }

    /**
     * Example: question number "5", queScore 10 and counts 3 of 20 give "第5题（10.0分）" and "已阅
     * 3/20".
     */
    private void updateTitle() {
        mQueNo.setText(String.format("第%s题（%.1f分）", currentQuestion.getQuestionNumber(), queScore));
        mProgress.setText(String.format("已阅 %d/%d", correctedCount, needCorrectedCount));
    }

    /**
     * Resets per-question state before loading, so a switch to another question starts with an
     * empty student list and the exit prompt enabled. The board gets the new total before any
     * student score is set on it; the students arrive later through updateCorrectStu.
     */
    private void initQuestion() {
        shouldNotShowExit = false;
        allStuList.clear();
        correctedCount = currentQuestion.getCorrectedCount();
        needCorrectedCount = currentQuestion.getNeedCorrectCount();
        queScore = currentQuestion.getTotalScore();
        questionId = currentQuestion.getQuestionId();
        mCorrectScoreBord.setTotalScore(queScore);
        presenter.initStuList(currentQuestion.getInspectionId(), correctedCount, needCorrectedCount);
    }

    @Override
    public void setRequestNext() {
        // Set while the presenter fetches the next student; next_stu taps are ignored until
        // cleanRequestNext clears it.
        isRequestNext = true;
    }

    @Override
    public void cleanRequestNext() {
        isRequestNext = false;
    }

    @OnClick({R.id.back, R.id.change_que, R.id.change_stu, R.id.good_ans, R.id.help, R.id.next_stu, R.id.pre_stu, R.id.toggle_score_bord, R.id.wrong_ans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.change_que:
                // The presenter answers with getQuestionListSuccess, which opens the question
                // picker.
                presenter.getCorrectQuestionList(homeworkId, false, true);
                break;
            case R.id.change_stu:
                // 缓存中表示已批改的学生
                presenter.getCorrecterStuList(currentQuestion.getInspectionId());
                break;
            case R.id.good_ans:
                // Tag 1 marks the answer as good and tag 2 marks it as wrong; tapping the active
                // tag again clears it to 0 (see setAnswerTag).
                setAnswerTag(1);
                break;
            case R.id.help:
                if (mHelpDialog == null) {
                    mHelpDialog = new ExamCorrectHelpDialog();
                }
                mHelpDialog.setUp(this, 3);
                mHelpDialog.show(getSupportFragmentManager(), "mHelpDialog");
                break;
            case R.id.next_stu:
                // Two guards apply: no submit while a next-page fetch is running, then a 500 ms
                // window that restarts on every skipped tap. Example: taps at 0, 300 and 700 ms; 0
                // submits, 300 is skipped and moves the window to 300, and 700 is only 400 ms
                // later, so it is skipped too.
                if (isRequestNext) {
                    return;
                }
                if (System.currentTimeMillis() - lastClickTime < 500L) {
                    Logger.i(TAG, "write skip submit!");

                    lastClickTime = System.currentTimeMillis();
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Only the shown student is sent; the outcome comes back through
                // submitCorrectSuccess.
                List<ExamCorrectStudent> params = getCurrentExamCorrectStudents();
                presenter.submitCorrect(currentQuestion.getInspectionId(), params);
                break;
            case R.id.pre_stu:
                // Paging back submits nothing. The label is re-evaluated because leaving the last
                // entry can turn "提交" back into "下一页".
                if (correctStuIndex > 0) {
                    correctStuIndex -= 1;
                    updateShow();
                } else {
                    showToast("当前位于第1个学生");
                }
                changeSubmitText();
                break;
            case R.id.toggle_score_bord:
                toggleScoreBord();
                break;
            case R.id.wrong_ans:
                setAnswerTag(2);
                break;
            default:
                break;
        }
    }

    private List<ExamCorrectStudent> getCurrentExamCorrectStudents() {
        // Only the shown student is submitted, and only when the index is within allStuList.
        List<ExamCorrectStudent> params = new ArrayList<>();
        if (allStuList != null && allStuList.size() > correctStuIndex) {
            params.add(allStuList.get(correctStuIndex));
        }
        return params;
    }

    /**
     * Example: needCorrectedCount 5 and index 3 gives 3 < 4, so the label is "下一页". At index 4
     * with one pending student cached, neither condition holds and the label is "提交". A cache
     * holding two or more pending students always keeps "下一页".
     */
    private void changeSubmitText() {
        List<ExamCorrectStudent> needCorrectedStu = presenter.getNeedCorrectedStu();
        // 当前已经过渡到还剩一份学生 已批改区域，只显示上一页，按钮显示为“提交”
        if (correctStuIndex < needCorrectedCount - 1 || (needCorrectedStu != null && needCorrectedStu.size() > 1)) {
            mNextStu.setText("下一页");
        } else {
            mNextStu.setText("提交");
        }


    }

    /**
     * 显示、隐藏评分板
     */
    private void toggleScoreBord() {
        // The field is flipped after the visibility change so that both stay in step.
        if (isScoreBordShow) {
            mScoreBordContainer.setVisibility(View.GONE);
        } else {
            mScoreBordContainer.setVisibility(View.VISIBLE);
        }
        isScoreBordShow = !isScoreBordShow;
    }

    /**
     * Picking the current question only shows a toast. Otherwise, "否" switches without saving, and
     * "是" hands the shown student to presenter.justSubmitCorrect with mode 1 and the target
     * question id.
     */
    @Override
    public void changeQuestion(final String questionId) {
        if (questionId.equals(currentQuestion.getQuestionId())) {
            showToast("你已在当前题目");
            return;
        }

        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText("切换题目")
                .setContentText("是否保存本页批改？")
                .setCancelText("否")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        justSubmitQueFinish(questionId, false);
                        sweetAlertDialog.dismiss();
                    }
                }).setConfirmText("是")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        List<ExamCorrectStudent> mSubmitCorrectStu = getCurrentExamCorrectStudents();
                        presenter.justSubmitCorrect(currentQuestion.getInspectionId(), mSubmitCorrectStu, 1, questionId);
                        sweetAlertDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Example: when saving on the last of 4 entries (index 3), correctedCount becomes 4 and is
     * written back to currentQuestion. The search loop has no break, so the last entry with a
     * matching id wins. Despite the variable's name it holds a question index, and a match equal
     * to currentQueIndex does nothing beyond dismissing the picker.
     */
    private void justSubmitQueFinish(String questionId, boolean shouldSubmit) {
        if (shouldSubmit) {
            // 当前页是最后一页，属于批改完成，则需要更新已批改完成道数，并且更新标题
            if (correctStuIndex == allStuList.size() - 1) {
                correctedCount = allStuList.size();
                currentQuestion.setCorrectedCount(correctedCount);
                updateTitle();
            }
        }
        mQueDialog.dismiss();
        int changedStuIndex = -1;
        if (needCorrectQueList != null) {
            for (int i = 0; i < needCorrectQueList.size(); i++) {
                if (questionId.equals(needCorrectQueList.get(i).getQuestionId())) {
                    changedStuIndex = i;
                }
            }
            if (changedStuIndex != -1 && changedStuIndex != currentQueIndex) {
                startCorrectActivity(needCorrectQueList.get(changedStuIndex), changedStuIndex);
            }
        }
    }


    @Override
    public void justSubmitQueFinish(String questionId) {
        justSubmitQueFinish(questionId, true);
    }

    /**
     * Same flow as changeQuestion, but with mode 2 and a student id. Here there is no guard
     * against picking the student already shown.
     */
    @Override
    public void changeStudent(final String stuId) {


        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText("切换学生")
                .setContentText("是否保存本页批改？")
                .setCancelText("否")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        justSubmitStuFinish(stuId, false);
                        sweetAlertDialog.dismiss();
                    }
                }).setConfirmText("是")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        List<ExamCorrectStudent> mSubmitCorrectStu = getCurrentExamCorrectStudents();
                        presenter.justSubmitCorrect(currentQuestion.getInspectionId(), mSubmitCorrectStu, 2, stuId);
                        sweetAlertDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Jumps to the first entry with a matching student id and redraws it. An unknown id or an
     * empty list leaves the page as it is. The picker is dismissed on every path, so mStuDialog
     * must already have been created by showChangeStuDialog.
     */
    private void justSubmitStuFinish(String stuId, boolean shouldSubmit) {
        if (allStuList != null && allStuList.size() > 0) {
            if (shouldSubmit) {
                /**  当前页是最后一页，属于批改完成，则需要更新已批改完成道数，并且更新标题*/
                if (correctStuIndex == allStuList.size() - 1) {
                    correctedCount = allStuList.size();
                    currentQuestion.setCorrectedCount(correctedCount);
                    updateTitle();
                }
            }
            int finishedStuIndex = -1;
            for (int i = 0; i < allStuList.size(); i++) {
                if (allStuList.get(i).getStudentId().equals(stuId)) {
                    finishedStuIndex = i;
                    break;
                }
            }
            if (finishedStuIndex >= 0) {
                correctStuIndex = finishedStuIndex;
                updateShow();
                changeSubmitText();
            }

        }
        mStuDialog.dismiss();
    }

    @Override
    public void justSubmitStuFinish(String stuId) {
        justSubmitStuFinish(stuId, true);
    }

    private ExamCorrectChangeStuDialog mStuDialog;

    /**
     * Uses the presenter's list of marked students, not allStuList; when that list is empty or
     * null, nothing is shown.
     */
    @Override
    public void showChangeStuDialog() {

        List<ExamCorrectStudent> stuList = presenter.getCorrectedStuList();
        if (stuList != null && stuList.size() > 0) {
            if (mStuDialog == null) {
                mStuDialog = new ExamCorrectChangeStuDialog();
            }
            mStuDialog.setUp(this, stuList);
            mStuDialog.show(getSupportFragmentManager(), "changeStudent");
        }
    }

    /**
     * The list is replaced in place so the picker and later intents see the fresh data.
     * currentQuestion is re-pointed to the new object with the same id (the last match wins); if
     * the id is absent, the old object is kept.
     */
    @Override
    public void getQuestionListSuccess(List<ExamNeedCorrectQuestion> list) {
        needCorrectQueList.clear();
        needCorrectQueList.addAll(list);
        for (int i = 0; i < needCorrectQueList.size(); i++) {
            if (questionId.equals(needCorrectQueList.get(i).getQuestionId())) {
                currentQuestion = needCorrectQueList.get(i);
                currentQueIndex = i;
            }
        }
        if (mQueDialog == null) {
            mQueDialog = new ExamCorrectChangeQueDialog();
        }
        mQueDialog.setUp(this, needCorrectQueList);
        mQueDialog.show(getSupportFragmentManager(), "changeQuestion");
    }

    /**
     * Confirming does not close the screen. It only lets the next back press skip the prompt, and
     * only when this is the last question.
     */
    private void correctFinished() {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("提示")
                .setContentText("您的阅卷任务已结束，退出请按返回按钮！").setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        flagExitTag();
                    }
                }).show();
    }

    /**
     * Example: with 3 questions and the current one at index 2, the prompt is dropped; at index 0
     * it stays. An empty list leaves currentIndex at -1, which equals size - 1, so the flag is set
     * in that case too.
     */
    private void flagExitTag() {
        // 当前题为最后一题时，标记为不再显示退出提示对话框
        if (needCorrectQueList != null) {
            int currentIndex = -1;
            for (int i = 0; i < needCorrectQueList.size(); i++) {
                if (questionId.equals(needCorrectQueList.get(i).getQuestionId())) {
                    currentIndex = i;
                    break;
                }
            }
            if (currentIndex == needCorrectQueList.size() - 1) {
                shouldNotShowExit = true;
            }
        }
    }

    /**
     * The teacher list returns through showChoiceTeachers.
     */
    private void allQuestionIsCorrect() {
        presenter.getExamCorrectTeacher(homeworkId);
    }

    /**
     * An empty or null list ends with the finished notice. A dialog that is already attached is
     * dismissed before show is called again, because showing an attached DialogFragment a second
     * time throws an IllegalStateException.
     */
    @Override
    public void showChoiceTeachers(List<ContinueCorrectTeacher> teacherList) {
        if (teacherList != null && teacherList.size() > 0) {
            lastClickTime = System.currentTimeMillis();
            if (mContinueCorrectQueChoiceTeaDialog == null) {
                mContinueCorrectQueChoiceTeaDialog = new ContinueCorrectQueChoiceTeaDialog();
            }
            if (mContinueCorrectQueChoiceTeaDialog.isAdded()) {
                mContinueCorrectQueChoiceTeaDialog.dismiss();
            }
            mContinueCorrectQueChoiceTeaDialog.setContinueCorrectListener(continueCorrectChoiceTeaListener);
            mContinueCorrectQueChoiceTeaDialog.setUp(this, teacherList);
            mContinueCorrectQueChoiceTeaDialog.show(getSupportFragmentManager(), "mContinueCorrectQueChoiceTeaDialog");
        } else {
            correctFinished();
        }
    }

    /**
     * Lists questions that can be continued under the given teacher. With nothing to offer,
     * marking ends with the finished notice.
     */
    @Override
    public void showNotBelongTeacherQues(List<ExamNeedCorrectQuestion> list, String teacherId) {
        if (list != null && list.size() > 0) {
            if (mContinueCorrectQueDialog == null) {
                mContinueCorrectQueDialog = new ContinueCorrectQueDialog();
            }
            if (mContinueCorrectQueDialog.isAdded()) {
                mContinueCorrectQueDialog.dismiss();
            }
            mContinueCorrectQueDialog.setContinueCorrectListener(continueCorrectQueListener);
            mContinueCorrectQueDialog.setUp(this, list, teacherId);
            mContinueCorrectQueDialog.show(getSupportFragmentManager(), "mContinueCorrectQueDialog");
        } else {
            correctFinished();
        }
    }


    /**
     * An empty or null list is ignored entirely, so no next question is chosen. Otherwise, after
     * the refill, hasNotOtherTask picks the first unfinished question.
     */
    @Override
    public void reloadAllQuestion(List<ExamNeedCorrectQuestion> list) {
        if (list != null && list.size() > 0) {
            needCorrectQueList.clear();
            needCorrectQueList.addAll(list);
            for (int i = 0; i < needCorrectQueList.size(); i++) {
                if (questionId.equals(needCorrectQueList.get(i).getQuestionId())) {
                    currentQuestion = needCorrectQueList.get(i);
                    currentQueIndex = i;
                }
            }
            hasNotOtherTask();
        }
    }

    /**
     * Kept as a named inner class so the outer homeworkId and questionId are read when the dialog
     * fires, not when it is created.
     */
    private class ExamWriteContinueCorrectListener implements ContinueCorrectStuWithTeaDialog.ContinueCorrectListener {

        @Override
        public void cancel() {
            hasNotOtherTask();
        }

        @Override
        public void sure(String teacherId) {
            ExamWriteCorrectActivity.this.presenter.continueCorrectOtherTeacherTask(homeworkId, questionId, teacherId);
        }
    }

    /**
     * 根据得分面积改动不同的底色
     *
     * @param score
     */
    private void changeMyScore(float score) {
        /**  根据得分不同切换不同的背景底色 */
        int per = (int) Math.floor(score * 1.0d / queScore * 1000);
        // Score as a whole per-mille of the full mark. Example: with queScore 10, a score of 2
        // gives 200 (low band, since 200 is inclusive), 5 gives 500, 8 gives 800, and 9 gives 900
        // (top band).
        int color;
        // If queScore is 0, a score of 0 gives NaN, which casts to 0 (lowest band), and a positive
        // score gives Infinity, which casts to Integer.MAX_VALUE (top band).
        if (per <= 200) {
            // 低分区
            color = level1Color;
        } else if (per < 600) {
            // 中低分区
            color = level2Color;
        } else if (per < 900) {
            // 中高分区
            color = level3Color;
        } else {
            // 高分区
            color = level4Color;
        }
        mAnswer.setBackgroundColor(color);
        // Example: 7.5 is shown as "得分：7.5分".
        mMyScore.setText(String.format("得分：%.1f分", score));
    }


    /**
     * The timestamp reset keeps the next button's guard from taking a tap that arrives with the
     * dialog. Nothing is shown while the question-level continue dialog or this dialog is already
     * attached.
     */
    @Override
    public void hasOtherTask(List<ContinueCorrectTeacher> teacherList) {
        lastClickTime = System.currentTimeMillis();
        if (mContinueCorrectQueDialog != null && mContinueCorrectQueDialog.isAdded()) {
            return;
        }
        if (mContinueCorrectStuDialog == null) {
            mContinueCorrectStuDialog = new ContinueCorrectStuWithTeaDialog();
        }
        if (mContinueCorrectStuDialog.isAdded()) {
            return;
        }
        mContinueCorrectStuDialog.setContinueCorrectListener(continueCorrectListener);
        mContinueCorrectStuDialog.setUp(this, teacherList);
        mContinueCorrectStuDialog.show(getSupportFragmentManager(), "mContinueCorrectDialog");
    }

    private ContinueCorrectStuWithTeaDialog mContinueCorrectStuDialog;

    /**
     * The scan runs in list order and takes the first question whose corrected count is below its
     * needed count. When none remains, the presenter is asked for teachers; when the list is empty
     * or null, nothing happens.
     */
    @Override
    public void hasNotOtherTask() {
        if (needCorrectQueList != null && needCorrectQueList.size() > 0) {
            int selectedIndex = -1;
            for (int i = 0, size = needCorrectQueList.size(); i < size; i++) {
                ExamNeedCorrectQuestion question = needCorrectQueList.get(i);
                if (question.getCorrectedCount() < question.getNeedCorrectCount()) {
                    selectedIndex = i;
                    break;
                }
            }
            if (selectedIndex == -1) {
                allQuestionIsCorrect();
            } else {
                startCorrectActivity(needCorrectQueList.get(selectedIndex), selectedIndex);
            }
        }
    }

    /**
     * Zeroing both counts makes 0 < 0 false, so the scan below can never pick the current question
     * again. This works only because currentQuestion is the same object held in
     * needCorrectQueList.
     */
    @Override
    public void dontHaveThisTask() {
        // 当前题目任务分配给别人了，本地保留的任务为空
        currentQuestion.setCorrectedCount(0);
        currentQuestion.setNeedCorrectCount(0);
        int selectedIndex = -1;
        if (needCorrectQueList != null && needCorrectQueList.size() > 0) {
            for (int i = 0, size = needCorrectQueList.size(); i < size; i++) {
                ExamNeedCorrectQuestion question = needCorrectQueList.get(i);
                if (question.getCorrectedCount() < question.getNeedCorrectCount()) {
                    selectedIndex = i;
                    break;
                }
            }
            if (selectedIndex == -1) {
                allQuestionIsCorrect();
            } else {
                startCorrectActivity(needCorrectQueList.get(selectedIndex), selectedIndex);
            }

        }
    }

    @Override
    public void continueCorrect(boolean allQueFinished) {
        // The flag is passed through unchanged to the question-list request.
        presenter.getCorrectQuestionList(homeworkId, true, allQueFinished);
    }

    /**
     * The local index shadows the field and is copied into it only after a match is found. When
     * the current question no longer appears, the screen is left untouched.
     */
    @Override
    public void reloadQuestion(List<ExamNeedCorrectQuestion> list) {
        needCorrectQueList.clear();
        needCorrectQueList.addAll(list);

        int currentQueIndex = -1;
        if (needCorrectQueList != null) {
            for (int i = 0; i < needCorrectQueList.size(); i++) {
                if (questionId.equals(needCorrectQueList.get(i).getQuestionId())) {
                    currentQueIndex = i;
                }
            }
            if (currentQueIndex != -1) {
                this.currentQueIndex = currentQueIndex;
                currentQuestion = needCorrectQueList.get(currentQueIndex);
                initQuestion();
            }
        }
    }

    /**
     * With shouldUsePreCatch, the list is rebuilt from the already-marked students; without it,
     * the new pending student is appended to what is there. Example: 3 marked students plus 1
     * pending gives 4 entries with the index at 3. cleanRequestNext runs last so the next button
     * stays blocked until the page is drawn.
     */
    @Override
    public void updateCorrectStu(boolean shouldUsePreCatch) {
        List<ExamCorrectStudent> needCorrectedStu = presenter.getNeedCorrectedStu();
        if (shouldUsePreCatch) {
            allStuList.clear();
            List<ExamCorrectStudent> list = presenter.getAlreadyCorrectedStu();
            if (list != null && list.size() > 0) {
                allStuList.addAll(list);
            }
        }
        if (needCorrectedStu != null && needCorrectedStu.size() > 0) {
            allStuList.add(needCorrectedStu.get(0));
        }
        if (allStuList.size() > 0) {
            correctStuIndex = allStuList.size() - 1;
        }
        updateTitle();
        changeSubmitText();
        updateShow();
        cleanRequestNext();
    }

    /**
     * A right value of -1 is treated as not yet marked: the student is set to right = 1 with full
     * marks before display, so an untouched student is submitted with the full score. The content
     * holds image addresses separated by '|' (for example "a|b" yields two images), and each one
     * becomes a full-width PhotoView loaded by Glide.
     */
    private void updateShow() {
        if (allStuList != null && allStuList.size() > correctStuIndex) {
            ExamCorrectStudent student = allStuList.get(correctStuIndex);
            if (student.getRight() == -1) {
                student.setRight(1);
                student.setScore(queScore);
            }
            float myScore = student.getScore();
            // 更新当前得分区间
            changeMyScore(myScore);
            // 更新评分板
            mCorrectScoreBord.setMyScore(myScore);
            // 更新答案
            String[] answers = student.getContent().split("[|]");// 这个字符需要转义
            mStuNo.setText(String.format("第%d个学生", student.getSortNum()));
            changeAnswerTag(student.getTag());

            mAnswer.removeAllViews();
            for (int i = 0; i < answers.length; i++) {

                PhotoView imageView = new PhotoView(this);

                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                imageView.setBackgroundColor(white);
                Glide.with(this).load(answers[i]).asBitmap().into(imageView);
                mAnswer.addView(imageView);
            }
        }
    }

    /**
     * Exactly one icon is highlighted for tag 1 or 2, and neither is highlighted for 0 or any
     * other value.
     */
    private void changeAnswerTag(int tag) {
        mGoodAns.setImageResource(1 == tag ? R.drawable.good_ans : R.drawable.good_ans_dis);
        mWrongAns.setImageResource(2 == tag ? R.drawable.wrong_ans : R.drawable.wrong_ans_dis);
    }

    /**
     * 问题对号X
     *
     * @param tag
     */
    private void setAnswerTag(int tag) {

        // Tapping the tag that is already set clears it to 0, so each icon acts as an on/off
        // switch per student.
        if (allStuList != null && allStuList.size() > correctStuIndex) {
            ExamCorrectStudent student = allStuList.get(correctStuIndex);
            if (tag != student.getTag()) {
                student.setTag(tag);
                changeAnswerTag(tag);
            } else {
                student.setTag(0);
                changeAnswerTag(0);
            }
        }
    }

    /**
     * ！！！ 这个方法只有在缓存批改学生个数已经为0次才会调用
     */
    @Override
    public void hasNoShouldCorrectStu() {
        presenter.getQuestionLeftTaskNum(homeworkId, questionId);

        changeSubmitText();
    }

    @Override
    public void setNeedCorrectedCount(int leftTaskNum) {
        // The new total is written back into currentQuestion so that hasNotOtherTask and later
        // intents see it.
        needCorrectedCount = leftTaskNum;
        currentQuestion.setNeedCorrectCount(needCorrectedCount);
        updateTitle();
    }

    @Override
    public void submitCorrectSuccess() {

        // Example: correctedCount 3, needed 5 and 4 entries with the last one shown gives min(4,
        // 5) = 4. The size check stops a re-submit of an already counted last entry from counting
        // twice. The head of the pending cache is then dropped; if more students wait, the next
        // one is fetched, and otherwise the remaining count is requested.
        if (correctStuIndex == allStuList.size() - 1) {
            if (correctedCount < allStuList.size()) {
                correctedCount = Math.min(correctedCount + 1, needCorrectedCount);
            }
            currentQuestion.setCorrectedCount(correctedCount);
            List<ExamCorrectStudent> needCorrectedStu = presenter.getNeedCorrectedStu();

            if (needCorrectedStu.size() > 0) {
                needCorrectedStu.remove(0);
            }

            updateTitle();

            if (needCorrectedStu.size() > 0) {
                presenter.getNextCorrectStuList(false, currentQuestion.getInspectionId());
            } else {
                hasNoShouldCorrectStu();
                cleanRequestNext();
            }
        } else {
            // On an earlier entry, the submit is only a re-save, so the page steps forward without
            // touching the counts.
            if (correctStuIndex < allStuList.size() - 1) {
                correctStuIndex += 1;
                updateShow();
            }
            cleanRequestNext();
        }
        changeSubmitText();
    }

    /**
     * For kinds where BaseContents.isWriteQuestion holds, this screen is re-initialised in place
     * without a new activity. Fill and short-answer kinds start their own activity with the same
     * extras, and this one finishes. Any other kind only shows a toast. The parameter shadows the
     * field and is copied into it.
     */
    public void startCorrectActivity(ExamNeedCorrectQuestion currentQuestion, int selectedIndex) {
        String qtype = currentQuestion.getQuestionKind();
        if (BaseContents.isWriteQuestion(qtype)) {
            currentQueIndex = selectedIndex;
            this.currentQuestion = currentQuestion;
            queScore = this.currentQuestion.getTotalScore();
            initQuestion();
        } else {
            Intent intent = null;
            if (BaseContents.isFillQuestion(qtype)) {
                intent = new Intent(ExamWriteCorrectActivity.this, ExamFillCorrectActivity.class);
            } else if (BaseContents.isShortAnswerQuestion(qtype)) {
                intent = new Intent(ExamWriteCorrectActivity.this, ExamSubjectCorrectActivity.class);
            }

            if (intent != null) {
                intent.putExtra("extra_homework_id", homeworkId);
                intent.putExtra("extra_need_correct_ques", needCorrectQueList);
                intent.putExtra("extra_correct_que_index", selectedIndex);
                startActivity(intent);
                finish();
            } else {
                showToast("题型错误！");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open picker is closed first. The leave prompt appears only when shouldNotShowExit is
        // false; otherwise the screen closes directly.
        if (mStuDialog != null && mStuDialog.isShow()) {
            mStuDialog.dismiss();
        } else if (mQueDialog != null && mQueDialog.isShow()) {
            mQueDialog.dismiss();
        } else if (!shouldNotShowExit) {
            new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示")
                    .setContentText("退出批改将不会保留本页面批改结果，你是否要退出批改？")
                    .setCancelText("取消").setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            finish();

                        }
                    }).show();
        } else {
            finish();
        }
    }


}
