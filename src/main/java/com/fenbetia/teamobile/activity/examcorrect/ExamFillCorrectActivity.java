/*
 * Drives the screen where a teacher marks fill-in-the-blank answers one screenful of students at a
 * time. The presenter supplies each question's pending and already marked students. The activity
 * works out how many students fit on a screen from the question's blank widths, slices its own
 * student list into numbered batches, and submits each batch before moving on. Presenter callbacks
 * then update the progress counts and either load the next page or look for the next unfinished
 * question. When none is left, it offers other teachers' tasks. initQuestion must run after the
 * answer area is measured, because the page size is derived from that height.
 */
package com.fenbetia.teamobile.activity.examcorrect;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.adapter.ExamCorrectFillContainerAdapter;
import com.fenbetia.teamobile.component.BeveledView;
import com.fenbetia.teamobile.component.ContinueCorrectQueChoiceTeaDialog;
import com.fenbetia.teamobile.component.ContinueCorrectQueDialog;
import com.fenbetia.teamobile.component.ContinueCorrectStuWithTeaDialog;
import com.fenbetia.teamobile.component.ExamCorrectChangeQueDialog;
import com.fenbetia.teamobile.component.ExamCorrectChangeStuDialog;
import com.fenbetia.teamobile.component.ExamCorrectHelpDialog;
import com.fenbetia.teamobile.component.ExamCorrectObjScoreView;
import com.fenbetia.teamobile.model.ContinueCorrectTeacher;
import com.fenbetia.teamobile.model.ExamCorrectFill;
import com.fenbetia.teamobile.model.ExamCorrectStudent;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;
import com.fenbetia.teamobile.presenter.ExamFillCorrectPresenter;
import com.fenbetia.teamobile.view.ExamFillCorrectViewInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填空题批改页面
 */
public class ExamFillCorrectActivity extends BaseActivity<ExamFillCorrectPresenter> implements ExamFillCorrectViewInterface{

    /**
     * Views are injected by ButterKnife from activity_exam_fill_correct; they are only usable once
     * the base activity has bound the layout.
     */
    @BindView(R.id.header)
    LinearLayout mHeader;
    @BindView(R.id.que_no)
    TextView mQueNo;
    @BindView(R.id.progress)
    TextView mProgress;
    /**
     * mRightMode and mWrongMode act as a two-way toggle; setCorrectMode always checks exactly one
     * of them.
     */
    @BindView(R.id.right_mode)
    CheckedTextView mRightMode;
    @BindView(R.id.wrong_mode)
    CheckedTextView mWrongMode;
    @BindView(R.id.correct_mode_container)
    LinearLayout mCorrectModeContainer;
    /**
     * Its flag is switched together with the two mode toggles so the divider reflects the current
     * mode.
     */
    @BindView(R.id.mode_center)
    BeveledView mModeCenter;
    @BindView(R.id.pre_stu)
    TextView mPreStu;
    @BindView(R.id.next_stu)
    TextView mNextStu;
    @BindView(R.id.answer_container)
    LinearLayout mAnswerContainer;
    @BindView(R.id.answer)
    RecyclerView mAnswer;
    @BindView(R.id.change_que)
    TextView mChangeQue;
    @BindView(R.id.change_stu)
    TextView mChangeStu;
    @BindView(R.id.toggle_score_bord)
    TextView mToggleScoreBord;
    @BindView(R.id.score_bord_container)
    FrameLayout mScoreBordContainer;
    @BindView(R.id.correct_score_bord)
    ExamCorrectObjScoreView mCorrectScoreBord;
    /**
     * questionId is refreshed by initQuestion and is the key used to find the current question
     * again whenever the question list is reloaded; mBlankCol is the pipe-joined blank width
     * string handed to every new adapter.
     */
    private String homeworkId, questionId, blankStr, mBlankCol;
    private ExamCorrectFillContainerAdapter mAdapter;
    private ExamCorrectHelpDialog mHelpDialog;
    private ContinueCorrectStuWithTeaDialog mContinueCorrectStuDialog;
    private ContinueCorrectQueDialog mContinueCorrectQueDialog;
    /**
     * Comes from the intent and is refilled in place (clear then addAll) by the reload callbacks,
     * so those callbacks rely on it being non-null; it is also passed on unchanged when another
     * marking activity is started.
     */
    private ArrayList<ExamNeedCorrectQuestion> needCorrectQueList;
    private ExamNeedCorrectQuestion currentQuestion;
    private ExamCorrectChangeStuDialog mStuDialog;
    private ExamCorrectChangeQueDialog mQueDialog;
    /**
     * The width and height are captured once on the first global layout; mLayoutStuCount is the
     * students per screen (at least 1 once initQuestion has run) and is the divisor in every batch
     * calculation.
     */
    private int answerContentWidth, answerContentHeight, mLayoutStuCount, correctedCount, needCorrectedCount;
    /**
     * correctMode starts at RIGHT_MODE to match the value given to the presenter in setPresenter.
     */
    private int currentQueIndex, correctMode = 1;
    private final int RIGHT_MODE = 1, WRONG_MODE = 0;
    /**
     * shouldNotShowExit lets back finish without the confirm dialog; isRequestNext makes the
     * next-page button ignore taps while a request is in flight.
     */
    private boolean shouldNotShowExit, isRequestNext;
    /**
     * Timestamp for the 500 ms next-page debounce; it is also refreshed when a continue-marking
     * dialog opens, so a tap that lands right after the dialog appears is dropped.
     */
    private long lastClickTime;
    /**
     * Per-question score shown in the title and used as the score board's total.
     */
    private float queScore = 0f;

    /**
     * Called by the presenter around a pending next-page request; cleanRequestNext reopens the
     * button once the result has been handled.
     */
    @Override
    public void setRequestNext() {
        isRequestNext = true;
    }

    @Override
    public void cleanRequestNext() {
        isRequestNext = false;
    }

    /**
     * Marks the screen as exitable without confirmation when questionId is the last question in
     * the list. The local index shadows the field and stays -1 if nothing matches. For an empty
     * list len - 1 is also -1, so an empty list sets the flag as well.
     */
    private void flagExitTag() {

        if (needCorrectQueList != null) {

            int len = needCorrectQueList.size();
            int currentQueIndex = -1;

            for (int i = 0; i < len; i++) {
                if (questionId.equals(needCorrectQueList.get(i).getQuestionId())) {
                    currentQueIndex = i;
                    break;
                }
            }

            if (currentQueIndex == len - 1) {
                shouldNotShowExit = true;
            }
        }
    }

    /**
     * Final notice shown when no more work can be offered; confirming it makes the next back press
     * leave straight away via flagExitTag.
     */
    private void correctFinished() {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("提示")
                .setContentText("您的阅卷任务已结束，退出请按返回按钮！")
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        flagExitTag();
                    }
                }).show();
    }

    /**
     * The presenter answers with showChoiceTeachers, which starts the chain for taking over other
     * teachers' tasks.
     */
    private void allQuestionIsCorrect() {
        presenter.getExamCorrectTeacher(homeworkId);
    }

    @Override
    public void showChoiceTeachers(List<ContinueCorrectTeacher> teacherList) {
        // A null or empty teacher list skips the choice dialog and goes straight to the finished
        // notice.
        if (teacherList != null && teacherList.size() > 0) {
            lastClickTime = System.currentTimeMillis();
            if (mContinueCorrectQueChoiceTeaDialog == null) {
                mContinueCorrectQueChoiceTeaDialog = new ContinueCorrectQueChoiceTeaDialog();
            }
            // The fragment dialog is reused, so a showing instance is dismissed before it is set
            // up and shown again; showing an added fragment twice would throw.
            if (mContinueCorrectQueChoiceTeaDialog.isAdded()) {
                mContinueCorrectQueChoiceTeaDialog.dismiss();
            }
            mContinueCorrectQueChoiceTeaDialog.setContinueCorrectListener(continueCorrectChoiceTeaListener);
            mContinueCorrectQueChoiceTeaDialog.setUp(this, teacherList);
            mContinueCorrectQueChoiceTeaDialog.show(getSupportFragmentManager(), "mContinueCorrectQueChoiceTeaDialog");
        } else  {
            correctFinished();
        }
    }

    /**
     * Reused choice dialog; its listener either ends marking or asks the presenter for the chosen
     * teacher's questions, which come back through showNotBelongTeacherQues.
     */
    private ContinueCorrectQueChoiceTeaDialog mContinueCorrectQueChoiceTeaDialog;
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

    @Override
    public void showNotBelongTeacherQues(List<ExamNeedCorrectQuestion> questionList, String teacherId) {
        // Same reuse pattern as the teacher choice dialog; an empty question list means the chosen
        // teacher has nothing left, so marking ends.
        if (questionList != null && questionList.size() > 0) {
            if (mContinueCorrectQueDialog == null) {
                mContinueCorrectQueDialog = new ContinueCorrectQueDialog();
            }
            if (mContinueCorrectQueDialog.isAdded()) {
                mContinueCorrectQueDialog.dismiss();
            }
            mContinueCorrectQueDialog.setContinueCorrectListener(continueCorrectQueListener);
            mContinueCorrectQueDialog.setUp(this, questionList, teacherId);
            mContinueCorrectQueDialog.show(getSupportFragmentManager(), "mContinueCorrectQueDialog");
        } else {
            correctFinished();
        }
    }

    /**
     * Replaces the question list in place and points currentQuestion at the entry matching
     * questionId; without a break the last match wins. hasNotOtherTask then picks the first
     * unfinished question, which may differ from the current one. A null or empty list leaves
     * everything unchanged.
     */
    @Override
    public void reloadAllQuestion(List<ExamNeedCorrectQuestion> questionList) {
        if (questionList != null && questionList.size() > 0) {
            needCorrectQueList.clear();
            needCorrectQueList.addAll(questionList);

            int len = needCorrectQueList.size();
            for (int i = 0; i < len; i++) {
                if (questionId.equals(needCorrectQueList.get(i).getQuestionId())) {
                    currentQuestion = needCorrectQueList.get(i);
                    currentQueIndex = i;
                }
            }

            hasNotOtherTask();
        }
    }

    /**
     * The questionId parameter in sure is the question picked in the dialog and shadows the field;
     * cancel only arms the quick exit.
     */
    private ContinueCorrectQueDialog.ContinueCorrectListener continueCorrectQueListener = new ContinueCorrectQueDialog.ContinueCorrectListener() {
        @Override
        public void cancel() {
            flagExitTag();
        }

        @Override
        public void sure(String teacherId, String questionId) {
            presenter.continueCorrect(homeworkId, questionId, teacherId);
        }
    };

    /**
     * Declining another teacher's students for this question falls back to scanning for the next
     * unfinished question of this exam.
     */
    private ContinueCorrectStuWithTeaDialog.ContinueCorrectListener continueCorrectListener = new ContinueCorrectStuWithTeaDialog.ContinueCorrectListener() {
        @Override
        public void cancel() {
            hasNotOtherTask();
        }

        @Override
        public void sure(String teacherId) {
            presenter.continueCorrectOtherTeacherTask(homeworkId, questionId, teacherId);
        }
    };

    @Override
    protected void addWindowFlags() {
        super.addWindowFlags();
        // Full screen leaves more height for the answer list, which feeds the students-per-screen
        // calculation.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setPresenter() {
        // The presenter is created with right mode preselected, matching the initial correctMode.
        presenter = new ExamFillCorrectPresenter(this);
        presenter.setCorrectMode(RIGHT_MODE);
        Intent intent = getIntent();
        this.homeworkId = intent.getStringExtra("extra_homework_id");
        this.needCorrectQueList = (ArrayList<ExamNeedCorrectQuestion>) intent.getSerializableExtra("extra_need_correct_ques");
        this.currentQueIndex = intent.getIntExtra("extra_correct_que_index", 0);
        // currentQuestion is only set when the index from the intent lies inside the list;
        // updateTitle and initQuestion read it without a null check.
        if (needCorrectQueList != null && needCorrectQueList.size() > currentQueIndex) {
            currentQuestion = needCorrectQueList.get(currentQueIndex);
        }
    }

    @Override
    public void initView() {
        // The title is filled before layout with queScore still 0 and zero counts; initQuestion
        // fills in the real values later.
        updateTitle();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAnswer.setLayoutManager(manager);
        mCorrectScoreBord.setScoreChangeedListener(scoreChangeListener);
        // The answer area has no size until the first layout pass. The listener removes itself and
        // uses isFirst so that initQuestion, which divides the measured height into student rows,
        // runs exactly once from here.
        mAnswerContainer.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mAnswerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    answerContentWidth = mAnswer.getWidth();
                    answerContentHeight = mAnswerContainer.getHeight();
                    if (isFirst) {
                        isFirst = false;
                        initQuestion();
                    }
                }
            });
    }

    private void updateTitle() {
        // For example, question number "3" with queScore 2 shows 第3题（2.0分）, and 10 of 40 marked
        // shows 已阅 10/40.
        mQueNo.setText(String.format("第%s题（%.1f分）", currentQuestion.getQuestionNumber(), queScore));
        mProgress.setText(String.format("已阅 %d/%d", correctedCount, needCorrectedCount));
    }

    /**
     * Score board changes go to the adapter of the screen shown now; changes made before the first
     * page is built are dropped.
     */
    private ExamCorrectObjScoreView.OnScoreChangeedListener scoreChangeListener = new ExamCorrectObjScoreView.OnScoreChangeedListener() {
        @Override
        public void onScoreChanged(float score) {
            if (mAdapter != null) {
                mAdapter.onScoreChanged(score);
            }
        }
    };

    @Override
    public void cleanScoreBord() {
        mCorrectScoreBord.setMyScore(0);
    }

    @Override
    public void hasOtherTask(List<ContinueCorrectTeacher> teacherList) {
        // The timestamp is updated even when the dialog ends up not being shown. A visible
        // question-continue dialog takes precedence, and an already added student dialog is not
        // shown twice.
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

    @Override
    public void hasNotOtherTask() {
        // Scans the list in order for the first question whose corrected count is below its needed
        // count. For counts 5/5, 3/8, 0/4 it picks index 1. If every question is complete it moves
        // on to other teachers. A null or empty list does nothing.
        if (needCorrectQueList != null && needCorrectQueList.size() > 0) {

            int currentQueId = -1;
            int len = needCorrectQueList.size();
            for (int i = 0; i < len; i++) {
                ExamNeedCorrectQuestion question = needCorrectQueList.get(i);
                if (question.getCorrectedCount() < question.getNeedCorrectCount()) {
                    currentQueId = i;
                    break;
                }
            }
            if (currentQueId == -1) {
                allQuestionIsCorrect();
            } else {
                startCorrectActivity(needCorrectQueList.get(currentQueId), currentQueId);
            }
        }
    }

    @Override
    public void dontHaveThisTask() {
        // Zeroing both counts makes this question fail the corrected < needed test, so the scan
        // below skips it even when it is first in the list.
        currentQuestion.setCorrectedCount(0);
        currentQuestion.setNeedCorrectCount(0);
        if (needCorrectQueList != null && needCorrectQueList.size() > 0) {

            int currentQueId = -1;
            int len = needCorrectQueList.size();
            for (int i = 0; i < len; i++) {
                ExamNeedCorrectQuestion question = needCorrectQueList.get(i);
                if (question.getCorrectedCount() < question.getNeedCorrectCount()) {
                    currentQueId = i;
                    break;
                }
            }
            if (currentQueId == -1) {
                allQuestionIsCorrect();
            } else {
                startCorrectActivity(needCorrectQueList.get(currentQueId), currentQueId);
            }
        }
    }

    @Override
    public void continueCorrect(boolean correctNextBatch) {
        // correctNextBatch is passed straight to the presenter along with the flag true, as
        // opposed to the change-question button, which passes false and true.
        presenter.getCorrectQuestionList(homeworkId, true, correctNextBatch);
    }

    @Override
    public void reloadQuestion(List<ExamNeedCorrectQuestion> questionList) {
        // Unlike reloadAllQuestion this refills without a null or empty check. If questionId is no
        // longer in the new list, the screen keeps its current state.
        needCorrectQueList.clear();
        needCorrectQueList.addAll(questionList);

        if (needCorrectQueList != null) {
            int newQuestionId = -1;
            int len = needCorrectQueList.size();
            for (int i = 0; i < len; i++) {
                if (questionId.equals(needCorrectQueList.get(i).getQuestionId())) {
                    newQuestionId = i;
                }
            }

            if (newQuestionId != -1) {
                currentQueIndex = newQuestionId;
                currentQuestion = needCorrectQueList.get(currentQueIndex);
                initQuestion();
            }
        }
    }

    /**
     * Every student loaded for the current question: previously marked students first, then pages
     * of pending ones appended. Screens are consecutive slices of mLayoutStuCount, and
     * currentBatch is the 1-based number of the slice on screen.
     */
    List<ExamCorrectStudent> allStuList = new ArrayList<>();
    private int currentBatch = 1;
    private boolean isFirst = true;

    @Override
    public void getQuestionListSuccess(List<ExamNeedCorrectQuestion> questionList) {
        // Refreshes counts for every question so the change-question dialog shows current
        // progress, and keeps currentQuestion pointing at the live entry.
        needCorrectQueList.clear();
        needCorrectQueList.addAll(questionList);

        int len = needCorrectQueList.size();
        for (int i = 0; i < len; i++) {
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
     * On the first load the list restarts from the already marked students; each call then appends
     * at most one page of pending students. currentBatch is recomputed as ceil(size /
     * mLayoutStuCount), so the last slice is shown. For example, 7 marked plus 3 new with 4 per
     * screen gives 10 students, batch 3, and a screen showing students 8 and 9 (0-based). This
     * line must run after initQuestion has set mLayoutStuCount, or the division fails.
     */
    @Override
    public void updateCorrectStu(boolean isFirstGet) {
        List<ExamCorrectStudent> nowPageList = presenter.getNeedCorrectedStu();
        if (isFirstGet) {
            allStuList.clear();
            List<ExamCorrectStudent> disposedStu = presenter.getAlreadyCorrectedStu();
            if (disposedStu != null && disposedStu.size() > 0) {
                allStuList.addAll(disposedStu);
                currentBatch = correctedCount / mLayoutStuCount;
            } else {
                currentBatch = 1;//初始化批次
            }
        }

        if (nowPageList != null) {
            if (nowPageList.size() > mLayoutStuCount) {
                for (int i = 0; i < mLayoutStuCount; i++) {
                    allStuList.add(nowPageList.get(i));
                }
            } else {
                allStuList.addAll(nowPageList);
            }
        }
        currentBatch = allStuList.size() / mLayoutStuCount + ((allStuList.size() % mLayoutStuCount == 0) ? 0 : 1);//初始化批次
        showCurrentScreenStudent(0);
        updateTitle();
        changeSubmitText();
        cleanRequestNext();
    }

    /**
     * Returns allStuList from mLayoutStuCount * (currentBatch - 1) up to min(size, mLayoutStuCount
     * * currentBatch). With 4 per screen, batch 3 and 10 students that is indices 8 and 9. A start
     * past the end yields an empty list, and a batch of 0 gives a negative start, which is
     * skipped.
     */
    private List<ExamCorrectStudent> getCurrentScreenStudents() {

        List<ExamCorrectStudent> currentScreenList = new ArrayList<>();

        int index = Math.min(allStuList.size(), mLayoutStuCount * currentBatch);
        int startCount = mLayoutStuCount * (currentBatch - 1);

        if (startCount >= 0 && allStuList.size() >= index) {
            for (int i = startCount; i < index; i++) {
                currentScreenList.add(allStuList.get(i));
            }
        }
        return currentScreenList;
    }

    /**
     * A new adapter is built for every screen, so per-screen state lives in the adapter and is
     * discarded on paging; focusItem is the position inside the slice to focus.
     */
    private void showCurrentScreenStudent (int focusItem) {

        List<ExamCorrectStudent> currentScreenList = getCurrentScreenStudents();

        mAdapter = new ExamCorrectFillContainerAdapter(this, answerContentWidth, currentScreenList,
                mBlankCol, focusItem);
        mAnswer.setAdapter(mAdapter);
    }

    @Override
    public void setNeedCorrectedCount(int needCorrectedCount) {
        // Also stored on the question object so the question scan and the question dialog see the
        // presenter's latest count.
        this.needCorrectedCount = needCorrectedCount;
        currentQuestion.setNeedCorrectCount(needCorrectedCount);
        updateTitle();
    }

    @Override
    public void submitCorrectSuccess() {
        // When the submitted screen is the last loaded slice, every loaded student counts as
        // marked, capped at needCorrectedCount. For example, 12 loaded against 10 needed shows
        // 10/10.
        if (currentBatch * mLayoutStuCount >= allStuList.size()) {
            correctedCount = allStuList.size();
        }
        correctedCount = Math.min(correctedCount, needCorrectedCount);
        currentQuestion.setCorrectedCount(correctedCount);
        updateTitle();
        //若当前批次已经结束,则跳到下一批次
        if (currentBatch * mLayoutStuCount >= allStuList.size()) {
            //当前批次批改之后,则拿出一批进行处理
            List<ExamCorrectStudent> needCorrectedStu = presenter.getNeedCorrectedStu();
            // The first mLayoutStuCount pending entries are the ones just submitted and are
            // removed from the returned list. If more remain, the next page is requested;
            // otherwise, or if fewer than a page were pending, the question is treated as done and
            // the remaining task count is queried.
            if (needCorrectedStu != null && needCorrectedStu.size() > 0) {
                if (needCorrectedStu.size() >= mLayoutStuCount) {
                    for (int i = 0; i < mLayoutStuCount; i++) {
                        needCorrectedStu.remove(0);
                    }
                    if (needCorrectedStu.size() > 0) {
                        //将已批改的移除后,若还有剩余待批改的,则取下一批
                        presenter.getNextCorrectStuList(false, currentQuestion.getInspectionId());
                    } else {
                        //没有剩余的待批改的
                        hasNoShouldCorrectStu();
                        cleanRequestNext();
                    }
                } else {
                    needCorrectedStu.clear();
                    hasNoShouldCorrectStu();
                    cleanRequestNext();
                }
            } else {
                hasNoShouldCorrectStu();
                cleanRequestNext();
            }
        } else {
            // An earlier slice was resubmitted (after paging back or jumping to a student), so
            // only the view advances; no new students are loaded.
            currentBatch++;
            showCurrentScreenStudent(0);
            cleanRequestNext();
        }
        changeSubmitText();
    }

    @Override
    public void hasNoShouldCorrectStu() {
        // The label is refreshed before the presenter is asked how much work is left on this
        // question.
        changeSubmitText();
        presenter.getQuestionLeftTaskNum(homeworkId, questionId);
    }

    /**
     * Fill questions stay in this activity and just reinitialise. Short-answer and writing
     * questions open their own screen with the same three extras, and this one finishes. Any other
     * kind only shows a toast.
     */
    public void startCorrectActivity(ExamNeedCorrectQuestion question, int currentQueIndex) {

        String questionKind = question.getQuestionKind();
        if (BaseContents.isFillQuestion(questionKind)) {
            this.currentQueIndex = currentQueIndex;
            this.currentQuestion = question;
            initQuestion();
        } else {
            Intent intent = null;
            if (BaseContents.isShortAnswerQuestion(questionKind)) {
                intent = new Intent(this, ExamSubjectCorrectActivity.class);
            } else if (BaseContents.isWriteQuestion(questionKind)) {
                intent = new Intent(this, ExamWriteCorrectActivity.class);
            }
            if (intent != null) {
                intent.putExtra("extra_homework_id", homeworkId);
                intent.putExtra("extra_need_correct_ques", needCorrectQueList);
                intent.putExtra("extra_correct_que_index", currentQueIndex);
                startActivity(intent);
                ExamFillCorrectActivity.this.finish();
            } else {
                showToast("题型错误！");
            }
        }
    }

    private void initQuestion() {
        // Resets per-question state from currentQuestion. The presenter is configured with score,
        // blank widths, start number and page size before initStuList, which loads the students
        // used by updateCorrectStu. Every question starts in right mode through
        // setCorrectMode(true).
        shouldNotShowExit = false;
        queScore = currentQuestion.getScore();
        questionId = currentQuestion.getQuestionId();
        blankStr = currentQuestion.getBlankWidth();
        correctedCount = currentQuestion.getCorrectedCount();
        needCorrectedCount = currentQuestion.getNeedCorrectCount();
        mCorrectScoreBord.setTotalScore(queScore);
        presenter.setBlankScore(currentQuestion.getScore());
        presenter.setBlankWidth(blankStr);
        presenter.setStuStartNum(currentQuestion.getCorrectedCount());
        mCorrectScoreBord.setMyScore(correctMode == RIGHT_MODE ? queScore : 0);
        setCorrectMode(true);
        //展示学生作答,解析blankCol
        Map<Integer, List<Float>> oneStuAnsRowMap = CalcOneStuAnsRowMap(blankStr);
        mLayoutStuCount = CalcCanLayoutStuCount(answerContentHeight, CalcOneStuAnsRowInt(oneStuAnsRowMap), oneStuAnsRowMap.size());
        mBlankCol = CalcOneStuAnsRowStr(oneStuAnsRowMap);
        Logger.i(TAG, "展示学生作答区域的 ： width : " + answerContentWidth + " , height : " + answerContentHeight);
        Logger.d(TAG, "可摆放学生数量 ： " + mLayoutStuCount);
        presenter.setPageSize(mLayoutStuCount);
        presenter.initStuList(currentQuestion.getInspectionId(), correctedCount, needCorrectedCount);
    }

    @OnClick({R.id.back, R.id.right_mode, R.id.wrong_mode, R.id.change_que,
            R.id.change_stu, R.id.help, R.id.next_stu, R.id.pre_stu, R.id.toggle_score_bord})
    public void onViewClicked(View view) {
        // Each case is tied to a view listed in the @OnClick annotation above; ids not listed
        // there never reach this switch.
        switch (view.getId()) {
            case R.id.back://返回按钮
                onBackPressed();
                break;
            case R.id.right_mode://切换至对错模式
                // Re-selecting the active mode is ignored so pending defaults are not rewritten.
                if (correctMode != RIGHT_MODE) {
                    setCorrectMode(true);
                }
                break;
            case R.id.wrong_mode://切换至错题模式
                if (correctMode != WRONG_MODE) {
                    setCorrectMode(false);
                }
                break;
            case R.id.pre_stu://上一页
                //上一页无需保存,直接展示上一批学生
                if (currentBatch == 1) {
                    showToast("已经处于最前一批学生");
                } else {
                    currentBatch--;
                    showCurrentScreenStudent(0);
                }
                changeSubmitText();
                break;
            case R.id.next_stu://下一页
                // Taps are dropped while a request is pending. Two taps less than 500 ms apart are
                // also dropped, and each dropped tap restarts the window.
                if (isRequestNext) {
                    return;
                }
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    Logger.i(TAG, "fill skip submit!");
                    lastClickTime = System.currentTimeMillis();
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                //若是下一页则需要 首先 submit 当前屏幕的学生并在回调方法里面做具体参数的变更
                presenter.submitCorrect(currentQuestion.getInspectionId(), getCurrentScreenStudents());
                break;
            case R.id.help:
                if (mHelpDialog == null) {
                    mHelpDialog = new ExamCorrectHelpDialog();
                }
                // The argument 1 is passed as-is to the help dialog's setUp.
                mHelpDialog.setUp(this, 1);
                mHelpDialog.show(getSupportFragmentManager(), "mHelpDialog");
                break;
            case R.id.change_stu://切换学生
                //展示已批改的学生列表,进行切换
                presenter.getCorrecterStuList(currentQuestion.getInspectionId());
                break;
            case R.id.change_que://切换试题
                presenter.getCorrectQuestionList(homeworkId, false, true);
                break;
            case R.id.toggle_score_bord://分数面板开关
                toggleScoreBord();
                break;
        }
    }

    private void changeSubmitText() {
        List<ExamCorrectStudent> nowPageList = presenter.getNeedCorrectedStu();
        // Shows 提交 once the current batch reaches ceil(needed / per screen) and at most one page
        // is still pending. For example, 10 needed with 4 per screen gives 3, so batch 3 with 4 or
        // fewer pending shows 提交; otherwise it shows 下一页.
        if (currentBatch >= (int) Math.ceil(needCorrectedCount * 1.0 / mLayoutStuCount)
                && (nowPageList == null || nowPageList.size() <= mLayoutStuCount)) {
            mNextStu.setText("提交");
        } else {
            mNextStu.setText("下一页");
        }
    }

    private boolean isScoreBordShow;
    /**
     * Opening the panel scrolls the list to its last item. Any exception from that call, including
     * mAdapter not yet being set, is caught and printed, and the panel is shown regardless.
     */
    private void toggleScoreBord() {
        if (isScoreBordShow) {
            mScoreBordContainer.setVisibility(View.GONE);
        } else {
            mScoreBordContainer.setVisibility(View.VISIBLE);
            try {
                mAnswer.scrollToPosition(mAdapter.getItemCount() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isScoreBordShow = !isScoreBordShow;
    }

    /**
     * 批改模式切换：正确-错误
     */
    private void setCorrectMode(boolean isRightMode) {
        // Only pending students at index mLayoutStuCount and beyond get the new defaults, so the
        // first page in the list keeps its values. getScore is treated as the score per blank
        // here: with 2 points and 3 blanks, right mode gives the student 6, every blank right=1
        // and score 2; wrong mode zeroes them all.
        mRightMode.setChecked(isRightMode);
        mWrongMode.setChecked(!isRightMode);
        mModeCenter.setFlag(isRightMode);
        /**
         *若是切换了对错模式,
         * 则对当前页之后未展示的学生调整为对错模式默认值
         */
        correctMode = isRightMode ? RIGHT_MODE : WRONG_MODE;
        presenter.setCorrectMode(correctMode);
        List<ExamCorrectStudent> uncorrectedStu = presenter.getNeedCorrectedStu();
        if (uncorrectedStu != null) {
            int len = uncorrectedStu.size();
            if (len > mLayoutStuCount) {
                for (int i = mLayoutStuCount; i < len; i++) {
                    ExamCorrectStudent student = uncorrectedStu.get(i);
                    List<ExamCorrectFill> blank = student.getFillBlank();
                    student.setRight(correctMode);
                    student.setScore(correctMode == RIGHT_MODE ? currentQuestion.getScore() * blank.size() : 0);//每空分数 * 空数
                    for (int j = 0; j < blank.size(); j++) {
                        blank.get(j).setRight(correctMode == RIGHT_MODE ? 1 : 0);
                        blank.get(j).setScore(correctMode == RIGHT_MODE ? currentQuestion.getScore() : 0);
                    }
                }
            }
        }
    }

    /**
     * Per-student height is 52dp per row unit plus 46dp per row group, where blankNum is the
     * number of map entries, not the raw blank count. At density 2 with 3 units and 2 groups that
     * is 312 + 184 = 496 px, so a 1000 px area fits 2 students. The result is floored and never
     * below 1.
     */
    private int CalcCanLayoutStuCount(int contentH, int oneStuRowNum, int blankNum) {

        int oneStuH = DensityUtils.dip2px(this, 52f) * oneStuRowNum + DensityUtils.dip2px(this, 46) * blankNum;

        Logger.i(TAG, "每个学生所占高度 ： " + oneStuH);
        int stuCount = Math.max(1, Float.valueOf((float)(contentH * 1.0d / oneStuH)).intValue());
        return stuCount;
    }

    /**
     * Groups the ';'-separated widths into rows keyed 0, 1, 2 with no gaps, which the other Calc
     * methods rely on by looping i < size. Two half-row values share one row. Any other value
     * takes its own row and pushes past a row holding a single half value. A value containing "/"
     * counts as width 1; otherwise it is parsed as a float, which throws NumberFormatException on
     * non-numeric text. For half values h, "h;h;2" gives {0:[0.5,0.5], 1:[2.0]}.
     */
    private Map<Integer, List<Float>> CalcOneStuAnsRowMap (String blankAnswer) {

        Map<Integer, List<Float>> rowMap = new HashMap<>();

        if (TextUtils.isEmpty(blankAnswer)) {
            return rowMap;
        }

        String[] blankArray = blankAnswer.split(";");
        int blankLen = blankArray.length;
        int rowIndex = 0;
        List<Float> blankList;
        for (int i = 0; i < blankLen; i++) {

            blankList = rowMap.get(rowIndex);

            if (blankList == null) {
                blankList = new ArrayList<>();
                rowMap.put(rowIndex, blankList);
            }
            String blankVal = blankArray[i];
            if (TeaBaseContents.isHalfRow(blankVal)) {//若是半行
                if (blankList.size() < 2) {//小于两个时
                    blankList.add(0.5f);
                    if (blankList.size() == 2) {
                        rowIndex++;//刚好一个整行了,则开始下一行
                    }
                }
            } else {
                // rowMap.get(rowIndex) is the list created above in this iteration, so it is
                // non-null here.
                if (rowMap.get(rowIndex).size() > 0) {
                    rowIndex++;//本行已经半行就换到下一行
                }
                blankList = new ArrayList<>();
                rowMap.put(rowIndex, blankList);
                rowIndex++;
                if (blankVal.contains("/")) {
                    blankList.add(1f);
                } else {
                    blankList.add(Float.parseFloat(blankVal));
                }
            }
        }

        return rowMap;
    }

    /**
     * Emits one entry per blank joined by '|': a lone value below 1 becomes "1", a lone larger
     * value is printed as a float, and paired halves are each "0.5". {0:[0.5,0.5], 1:[2.0]}
     * becomes "0.5|0.5|2.0", and an empty map gives an empty string.
     */
    private String CalcOneStuAnsRowStr(Map<Integer, List<Float>> rowMap) {
        String answerRow = "";
        List<Float> valList = null;
        for (int i = 0; i < rowMap.size(); i++) {
            valList = rowMap.get(i);
            for (Float val : valList) {
                if (valList.size() == 1) {
                    if (val < 1) {
                        answerRow = answerRow + "1|";
                    } else {
                        answerRow = answerRow + val + "|";
                    }
                } else {
                    answerRow = answerRow + "0.5|";
                }
            }
        }
        answerRow = answerRow.endsWith("|") ? answerRow.substring(0, answerRow.length() - 1) : answerRow;
        return answerRow;
    }

    /**
     * 计算一个学生作答所占的行数:
     * 单个空按其宽度计(不足1按1计), 两个半行空合计一行
     */
    private int CalcOneStuAnsRowInt (Map<Integer, List<Float>> rowMap) {
        // Wide blanks are truncated by the int cast, so 2.5 counts as 2 and 1.5 counts as 1.
        // {0:[0.5,0.5], 1:[2.0]} gives 1 + 2 = 3.
        int blankLen = 0;
        for (int i = 0; i < rowMap.size(); i++) {
            List<Float> valList = rowMap.get(i);
            if (valList.size() == 1) {
                float blankVal = valList.get(0);
                if (blankVal < 1) {
                    blankLen++;
                } else {
                    blankLen += (int)blankVal;
                }
            } else {
                blankLen++;
            }
        }
        return blankLen;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open change-student or change-question dialog. After that it either
        // leaves directly when shouldNotShowExit is set, or asks for confirmation, because
        // unsubmitted marks on the current screen are lost.
        if (mStuDialog != null && mStuDialog.isShow()) {
            mStuDialog.dismiss();
        } else if (mQueDialog != null && mQueDialog.isShow()) {
            mQueDialog.dismiss();
        } else if (shouldNotShowExit) {
            finish();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("提示")
                    .setContentText("退出批改将不会保留本页面批改结果，你是否要退出批改？")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            finish();
                        }
                    }).show();
        }
    }

    @Override
    public void justSubmitQueFinish (String newQuesId) {
        // Presenter-facing entry used after a save before switching question, so the counts are
        // updated.
        justSubmitQueFinish(newQuesId, true);
    }

    private void justSubmitQueFinish (String newQuesId, boolean needSubmit) {
        if (needSubmit) {
            // Counts as finished only when the current batch is the last slice of the loaded list.
            // For example, 10 students with 4 per screen is batch 3; an earlier batch leaves
            // correctedCount unchanged.
            if (currentBatch == (int) Math.ceil(allStuList.size() * 1.0 / mLayoutStuCount)) {
                correctedCount = allStuList.size();
                currentQuestion.setCorrectedCount(correctedCount);
                updateTitle();
            }
        }
        // mQueDialog must already exist; it is created in getQuestionListSuccess before any
        // change-question choice can be made.
        mQueDialog.dismiss();

        if (needCorrectQueList != null) {
            int newQuestionId = -1;
            int len = needCorrectQueList.size();
            for (int i = 0; i < len; i++) {
                if (newQuesId.equals(needCorrectQueList.get(i).getQuestionId())) {
                    newQuestionId = i;
                }
            }
            // Choosing the question already at currentQueIndex only closes the dialog.
            if (newQuestionId != -1 && newQuestionId != currentQueIndex) {
                startCorrectActivity(needCorrectQueList.get(newQuestionId), newQuestionId);
            }
        }
    }

    @Override
    public void justSubmitStuFinish (String newStuId) {
        // Presenter-facing entry used after a save before jumping to a student.
        justSubmitStuFinish(newStuId, true);
    }

    private void justSubmitStuFinish (String newStuId, boolean needSubmit) {
        presenter.getNeedCorrectedStu();
        if (needSubmit) {
            // Same last-slice rule as justSubmitQueFinish: the count is only raised when the saved
            // screen was the final loaded batch.
            if (currentBatch == (int) Math.ceil(allStuList.size() * 1.0 / mLayoutStuCount)) {
                correctedCount = allStuList.size();
                currentQuestion.setCorrectedCount(correctedCount);
                updateTitle();
            }
        }

        if (allStuList != null && allStuList.size() > 0) {

            int position = -1;
            int stuNum = allStuList.size();
            for (int i = 0; i < stuNum; i++) {
                if (allStuList.get(i).getStudentId().equals(newStuId)) {
                    position = i;
                    break;
                }
            }

            // Converts the 0-based match into a 1-based position to find its batch and its slot on
            // that screen. With 4 per screen, index 5 becomes position 6, batch 2, focus 1; index
            // 7 becomes position 8, batch 2, and the zero remainder maps to focus 3. If the
            // student is not loaded, the screen is unchanged.
            if (position != -1) {
                position++;
                currentBatch = position / mLayoutStuCount + ((position % mLayoutStuCount == 0) ? 0 : 1);//初始化批次
                int positionInner = position % mLayoutStuCount;
                showCurrentScreenStudent(positionInner == 0 ? mLayoutStuCount - 1 : positionInner - 1);
                changeSubmitText();
            }
        }

        // Dismissed even when no student matched; mStuDialog was created in showChangeStuDialog.
        mStuDialog.dismiss();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exam_fill_correct;
    }

    @Override
    public void showChangeStuDialog() {
        List<ExamCorrectStudent> correctedStu = presenter.getCorrectedStuList();
        // With no marked students the request ends silently and no dialog appears.
        if (correctedStu != null && correctedStu.size() > 0) {
            if (mStuDialog == null) {
                mStuDialog = new ExamCorrectChangeStuDialog();
            }
            mStuDialog.setUp(this, correctedStu);
            mStuDialog.show(getSupportFragmentManager(), "changeStudent");
        }
    }

    @Override
    public void changeQuestion(String newQuesId) {
        // Picking the open question only shows a toast. Otherwise 否 switches without saving or
        // changing counts, while 是 saves the current screen through the presenter with kind 1 and
        // the target question id.
        if (newQuesId.equals(currentQuestion.getQuestionId())) {
            showToast("你已在当前题目");
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("切换题目")
                    .setContentText("是否保存本页批改？")
                    .setCancelText("否")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            justSubmitQueFinish(newQuesId, false);
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .setConfirmText("是")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            presenter.justSubmitCorrect(currentQuestion.getInspectionId(), getCurrentScreenStudents(), 1, newQuesId);
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    public void changeStudent(String newStuId) {
        // 否 jumps to the student without saving. 是 saves the current screen with kind 2 and the
        // student id, the same call changeQuestion makes with kind 1.
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("切换学生")
                .setContentText("是否保存本页批改？")
                .setCancelText("否")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        justSubmitStuFinish(newStuId, false);
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmText("是")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        presenter.justSubmitCorrect(currentQuestion.getInspectionId(), getCurrentScreenStudents(), 2, newStuId);
                        sweetAlertDialog.dismiss();
                    }
                }).show();
    }

}
