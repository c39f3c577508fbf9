/*
 * Runs the grading screen for short-answer exam questions. One student answer at a time is shown
 * in a pager, and the grader picks right or wrong mode (which presets full or zero score), adjusts
 * the score, optionally tags the answer, and submits it through the presenter. The activity keeps
 * the question list and index received by intent, plus a student list built from the presenter's
 * already-corrected students followed by at most one pending student; the pager position picks
 * which student the score controls edit. Presenter callbacks chain the flow: a successful submit
 * fetches the next student, and when none remain it asks about leftover tasks, which leads to
 * taking over another teacher's task, moving to the next unfinished question, or a teacher-choice
 * and finish dialog. Fill and writing questions are handed to other activities with the same
 * intent extras.
 */
package com.fenbetia.teamobile.activity.examcorrect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.widget.photoView.HackyViewPager;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.BeveledView;
import com.fenbetia.teamobile.component.ContinueCorrectQueChoiceTeaDialog;
import com.fenbetia.teamobile.component.ContinueCorrectQueDialog;
import com.fenbetia.teamobile.component.ContinueCorrectStuWithTeaDialog;
import com.fenbetia.teamobile.component.ExamCorrectAnswerAdapter;
import com.fenbetia.teamobile.component.ExamCorrectChangeQueDialog;
import com.fenbetia.teamobile.component.ExamCorrectChangeStuDialog;
import com.fenbetia.teamobile.component.ExamCorrectExtFuncView;
import com.fenbetia.teamobile.component.ExamCorrectHelpDialog;
import com.fenbetia.teamobile.component.ExamCorrectScoreGotView;
import com.fenbetia.teamobile.component.ExamCorrectSubScoreView;
import com.fenbetia.teamobile.model.ContinueCorrectTeacher;
import com.fenbetia.teamobile.model.ExamCorrectStudent;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;
import com.fenbetia.teamobile.presenter.ExamSubjectCorrectPresenter;
import com.fenbetia.teamobile.view.ExamSubjectCorrectViewInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter callbacks arrive through the view interface methods; ButterKnife binds the views and
 * the click handler below.
 */
public class ExamSubjectCorrectActivity extends BaseActivity<ExamSubjectCorrectPresenter> implements ExamSubjectCorrectViewInterface{

    @BindView(R.id.que_no)
    TextView mQueNo;
    @BindView(R.id.progress)
    TextView mProgress;
    @BindView(R.id.correct_score_bord)
    ExamCorrectSubScoreView mCorrectScoreBord;
    @BindView(R.id.right_mode)
    CheckedTextView mRightMode;
    @BindView(R.id.mode_center)
    BeveledView mModeCenter;
    @BindView(R.id.wrong_mode)
    CheckedTextView mWrongMode;
    @BindView(R.id.header)
    RelativeLayout mHeader;
    @BindView(R.id.answer_container)
    FrameLayout mAnswerContainer;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.score_got)
    ExamCorrectScoreGotView mScoreGot;
    @BindView(R.id.show_ext_func)
    ImageView mShowExtFunc;
    @BindView(R.id.ext_func)
    ExamCorrectExtFuncView mExtFunc;
    @BindView(R.id.answer_page)
    HackyViewPager mAnswerPage;

    /**
     * The mode value is also written into a student's right flag in updateShow, so 1 stands for
     * right and 0 for wrong.
     */
    private final int RIGHT_MODE = 1;
    private final int WRONG_MODE = 0;
    private String homeworkId;
    //正确，错误模式
    private int correctMode = RIGHT_MODE;
    //变更题目或变更学生弹框
    private ExamCorrectChangeQueDialog mQueDialog;
    private ExamCorrectChangeStuDialog mStuDialog;
    /**
     * Index into needCorrectQueList; it is passed on as the index extra whenever another activity
     * takes over.
     */
    private int currentQueIndex;
    private ExamNeedCorrectQuestion currentQuestion;
    private ArrayList<ExamNeedCorrectQuestion> needCorrectQueList;
    private String questionId;
    /**
     * Together with needCorrectedCount this fills the "read x/y" progress text;
     * submitCorrectSuccess never raises it above needCorrectedCount.
     */
    private int correctedCount;
    private int needCorrectedCount;
    /**
     * Full score of the current question, used as the preset score in right mode and to decide the
     * right flag on submit.
     */
    private float queScore = 0;
    /**
     * Score being edited for the student on the current page; the score board, the cancel button
     * and updateShow write it, and it is copied into the student on submit.
     */
    private float currentMyScore = 0;
    /**
     * 0 marks an ordinary answer, 1 a good answer and 2 a typical error, as the toggles in
     * correctExtListener set it.
     */
    private int currentTag = 0;
    /**
     * Pager pages: already corrected students first, then at most one pending student appended
     * last; only a submit on the last page advances grading.
     */
    List<ExamCorrectStudent> allStuList = new ArrayList<>();
    private int correctStuIndex;
    private ExamCorrectAnswerAdapter mPageAdapter;
    private ExamCorrectHelpDialog mHelpDialog;
    /**
     * True while a submit is in flight; setRequestNext and cleanRequestNext switch it, and submit
     * clicks are ignored while it is set.
     */
    private boolean isRequestNext;
    private ContinueCorrectStuWithTeaDialog mContinueCorrectStuDialog;
    private ContinueCorrectQueDialog mContinueCorrectQueDialog;
    /**
     * When true, back finishes without the confirm dialog; initQuestion resets it for each
     * question and flagExitTag sets it.
     */
    private boolean shouldNotShowExit;
    private ContinueCorrectQueChoiceTeaDialog mContinueCorrectQueChoiceTeaDialog;
    /**
     * Shared debounce time: the submit check and the task dialogs both refresh it, so a submit tap
     * within 500 ms of a dialog appearing is dropped.
     */
    private long lastClickTime;

    @Override
    protected void addWindowFlags() {
        super.addWindowFlags();
        // Hides the status bar on top of the window flags the base class adds.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setPresenter() {
        // Reads the same three extras that startCorrectActivity writes, so the list and index
        // travel between grading screens. currentQuestion, queScore and questionId are set only
        // when the list holds the requested index.
        presenter = new ExamSubjectCorrectPresenter(this);
        Intent intent = getIntent();
        homeworkId = intent.getStringExtra("extra_homework_id");
        needCorrectQueList = (ArrayList<ExamNeedCorrectQuestion>) intent.getSerializableExtra("extra_need_correct_ques");
        currentQueIndex = intent.getIntExtra("extra_correct_que_index", 0);
        if (needCorrectQueList!=null && needCorrectQueList.size() > currentQueIndex) {
            currentQuestion = needCorrectQueList.get(currentQueIndex);
            queScore = currentQuestion.getTotalScore();
            questionId = currentQuestion.getQuestionId();
        }
    }

    @Override
    public void showChoiceTeachers(List<ContinueCorrectTeacher> teachers) {
        // A null or empty teacher list means nothing is left to grade, so the finish dialog is
        // shown instead.
        if(teachers != null && teachers.size() > 0){
            //记录点击时间
            lastClickTime = System.currentTimeMillis();
            if(mContinueCorrectQueChoiceTeaDialog == null){
                mContinueCorrectQueChoiceTeaDialog = new ContinueCorrectQueChoiceTeaDialog();
            }
            // The one reused dialog instance is dismissed if still attached, so it can be set up
            // again with the new teacher list before it is shown.
            if(mContinueCorrectQueChoiceTeaDialog.isAdded()){
                mContinueCorrectQueChoiceTeaDialog.dismiss();
            }
            mContinueCorrectQueChoiceTeaDialog.setContinueCorrectListener(continueCorrectChoiceTeaListener);
            mContinueCorrectQueChoiceTeaDialog.setUp(this, teachers);
            mContinueCorrectQueChoiceTeaDialog.show(getSupportFragmentManager(), "mContinueCorrectQueChoiceTeaDialog");
        }else{//批改结束
            correctFinished();
        }
    }

    @Override
    protected void onPause() {
        // Passing 0, 0 turns off the transition animation when this screen is paused.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exam_subject_correct;
    }

    @Override
    public void initView() {
        // The pager listener is registered before initQuestion, whose student list request later
        // sets the adapter, so page selections reach updateShow.
        updateTitle();
        mCorrectScoreBord.setScoreChangeedListener(scoreChangeListener);
        mExtFunc.setCorrectFunctionListener(correctExtListener);
        mScoreGot.setOnCancleClickListener(cancelScoreListener);
        mAnswerPage.addOnPageChangeListener(stuChangedListener);
        initQuestion();
    }

    private void updateTitle(){
        // Example: question number "5" with a full score of 4 shows as "第5题（4.0分）".
        mQueNo.setText(String.format("第%s题（%.1f分）", currentQuestion.getQuestionNumber(), queScore));
        // Example: 3 corrected out of 10 shows as "已阅 3/10".
        mProgress.setText(String.format("已阅 %d/%d", correctedCount, needCorrectedCount));
    }

    @OnClick({R.id.back, R.id.right_mode, R.id.wrong_mode, R.id.submit, R.id.show_ext_func})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.right_mode:
                // Tapping the active mode does nothing; switching modes changes only the toggles
                // and the preset used for students not yet scored, not the score already on
                // screen.
                if(correctMode!=RIGHT_MODE) {
                    setCorrectMode(true);
                }
                break;
            case R.id.wrong_mode:
                if(correctMode!=WRONG_MODE) {
                    setCorrectMode(false);
                }
                break;
            case R.id.submit:
                //正在发送批改结果，屏蔽提交
                if(isRequestNext){
                    return;
                }

                //跳过重复点击
                if(System.currentTimeMillis() - lastClickTime < 500){
                    Logger.i(TAG, "sub skip submit!");
                    lastClickTime = System.currentTimeMillis();
                    return;
                }else{
                    lastClickTime = System.currentTimeMillis();
                }

                // Only the student on the current page is sent, together with the inspection id of
                // the current question.
                List<ExamCorrectStudent> currentExamCorrectStudents = getCurrentExamCorrectStudents();
                presenter.submitCorrect(currentQuestion.getInspectionId(), currentExamCorrectStudents);
                break;
            case R.id.show_ext_func:
                // The button hides at once; the animation end shows it again only if the panel has
                // moved off screen.
                mShowExtFunc.setVisibility(View.GONE);
                toggleExtFuncWithAnim();
                break;
        }
    }

    /**
     * Writes the edits into the shared student object in allStuList, so after a swipe back
     * updateShow finds a right flag other than -1 and shows these values.
     */
    private List<ExamCorrectStudent> getCurrentExamCorrectStudents() {
        List<ExamCorrectStudent> list = new ArrayList<>();
        ExamCorrectStudent student = allStuList.get(correctStuIndex);
        student.setScore(currentMyScore);
        student.setTag(currentTag);
        // The right flag is 1 when the score is within 0.001 of the full score: with full score 4,
        // a score of 4.0 gives 1 and 3.5 gives 0; the tolerance avoids exact float comparison.
        student.setRight(Math.abs(currentMyScore-queScore)<0.001?1:0);
        list.add(student);
        return list;
    }

    @Override
    public void hasNoShouldCorrectStu() {
        // Runs when no pending student is left for this question; the presenter is asked how many
        // tasks remain for it.
        presenter.getQuestionLeftTaskNum(homeworkId, questionId);
    }

    @Override
    public void hasOtherTask(List<ContinueCorrectTeacher> teachers) {
        //记录点击时间
        lastClickTime = System.currentTimeMillis();

        // Nothing is shown while the question-continue dialog is up or this dialog is already
        // attached, so the two dialogs never stack.
        if(mContinueCorrectQueDialog != null && mContinueCorrectQueDialog.isAdded()){
            return;
        }

        if(mContinueCorrectStuDialog==null){
            mContinueCorrectStuDialog = new ContinueCorrectStuWithTeaDialog();
        }
        if(mContinueCorrectStuDialog.isAdded()){
            return;
        }
        mContinueCorrectStuDialog.setContinueCorrectListener(continueCorrectListener);
        mContinueCorrectStuDialog.setUp(this, teachers);
        mContinueCorrectStuDialog.show(getSupportFragmentManager(), "mContinueCorrectDialog");
    }

    @Override
    public void hasNotOtherTask() {
        // Finds the first question whose corrected count is below its needed count. Example:
        // counts 10/10, 4/8, 0/5 give index 1. If none is unfinished, the grading teachers are
        // queried instead; a null or empty list does nothing.
        if(needCorrectQueList!=null && needCorrectQueList.size()>0){
            int notFinishIndex = -1;
            for (int i=0,len=needCorrectQueList.size(); i<len;i++){
                ExamNeedCorrectQuestion examNeedCorrectQuestion = needCorrectQueList.get(i);
                if(examNeedCorrectQuestion.getCorrectedCount() < examNeedCorrectQuestion.getNeedCorrectCount()){
                    notFinishIndex = i;
                    break;
                }
            }
            if(notFinishIndex!=-1){
                startCorrectActivity(needCorrectQueList.get(notFinishIndex), notFinishIndex);
            }else {
                //所有都结束了
                allQuestionIsCorrect();
            }
        }
    }

    @Override
    public void dontHaveThisTask() {
        //当前题目没有正在进行的任务
        currentQuestion.setCorrectedCount(0);
        currentQuestion.setNeedCorrectCount(0);
        if(needCorrectQueList!=null && needCorrectQueList.size()>0){
            int notFinishIndex = -1;
            for (int i=0,len=needCorrectQueList.size(); i<len;i++){
                ExamNeedCorrectQuestion examNeedCorrectQuestion = needCorrectQueList.get(i);
                if(examNeedCorrectQuestion.getCorrectedCount() < examNeedCorrectQuestion.getNeedCorrectCount()){
                    notFinishIndex = i;
                    break;
                }
            }
            if(notFinishIndex!=-1){
                startCorrectActivity(needCorrectQueList.get(notFinishIndex), notFinishIndex);
            }else {
                //所有都结束了
                allQuestionIsCorrect();
            }
        }
    }

    private void allQuestionIsCorrect(){
        //查询阅卷老师
        presenter.getExamCorrectTeacher(homeworkId);
    }

    @Override
    public void showNotBelongTeacherQues(List<ExamNeedCorrectQuestion> correctQuestions, String teacherId) {
        if(correctQuestions != null && correctQuestions.size() > 0) {
            if (mContinueCorrectQueDialog == null) {
                mContinueCorrectQueDialog = new ContinueCorrectQueDialog();
            }
            if (mContinueCorrectQueDialog.isAdded()) {
                mContinueCorrectQueDialog.dismiss();
            }
            mContinueCorrectQueDialog.setContinueCorrectListener(continueCorrectQueListener);
            mContinueCorrectQueDialog.setUp(this, correctQuestions, teacherId);
            mContinueCorrectQueDialog.show(getSupportFragmentManager(), "mContinueCorrectQueDialog");
        }else{//批改结束
            correctFinished();
        }
    }


    /**
     * Listener for the dialog from hasOtherTask: cancel falls back to the next unfinished
     * question, and sure asks to continue the chosen teacher's task on the same question.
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

    /**
     * Cancel ends grading; sure asks the presenter for the tasks that belong to the chosen
     * teacher.
     */
    private ContinueCorrectQueChoiceTeaDialog.ContinueCorrectListener continueCorrectChoiceTeaListener = new ContinueCorrectQueChoiceTeaDialog.ContinueCorrectListener(){

        @Override
        public void cancel() {
            correctFinished();
        }

        @Override
        public void sure(String choiceTeacherId) {
            presenter.getCorrectTaskBelongToTea(homeworkId,choiceTeacherId);
        }
    };

    /**
     * Cancel only updates the exit flag, leaving the screen as it is; sure asks to continue the
     * chosen question under the chosen teacher.
     */
    private ContinueCorrectQueDialog.ContinueCorrectListener continueCorrectQueListener = new ContinueCorrectQueDialog.ContinueCorrectListener(){

        @Override
        public void cancel() {
            flagExitTag();
        }

        @Override
        public void sure(String teacherId, String correctQuestionId) {
            presenter.continueCorrect(homeworkId, correctQuestionId, teacherId);
        }
    };



    @Override
    public void reloadAllQuestion(List<ExamNeedCorrectQuestion> needCorrectBelongThisTeacherTask) {
        if(needCorrectBelongThisTeacherTask!=null && needCorrectBelongThisTeacherTask.size() > 0){
            needCorrectQueList.clear();
            needCorrectQueList.addAll(needCorrectBelongThisTeacherTask);
            for (int i = 0; i < needCorrectQueList.size(); i++) {
                if(questionId.equals(needCorrectQueList.get(i).getQuestionId())){
                    currentQuestion = needCorrectQueList.get(i);
                    currentQueIndex = i;
                }
            }
            hasNotOtherTask();
        }
    }

    @Override
    public void continueCorrect(boolean hasOtherTask) {
        //查询更新所有题目列表
        presenter.getCorrectQuestionList(homeworkId, true, hasOtherTask);
    }

    @Override
    public void reloadQuestion(List<ExamNeedCorrectQuestion> newQuesList) {
        needCorrectQueList.clear();
        needCorrectQueList.addAll(newQuesList);
        int relocate = -1;
        if(needCorrectQueList != null){
            for (int i = 0; i < needCorrectQueList.size(); i++) {
                if(questionId.equals(needCorrectQueList.get(i).getQuestionId())){
                    relocate = i;
                }
            }
        }
        if(relocate != -1){
            currentQueIndex = relocate;
            currentQuestion = needCorrectQueList.get(relocate);
            queScore = currentQuestion.getTotalScore();
            questionId = currentQuestion.getQuestionId();
            initQuestion();
        }
    }

    private ExamCorrectSubScoreView.OnScoreChangeedListener scoreChangeListener = new ExamCorrectSubScoreView.OnScoreChangeedListener() {
        // Keeps the score display and currentMyScore in step with the score board.
        @Override
        public void onScoreChanged(float newScore) {
            mScoreGot.setMyScore(newScore);
            currentMyScore = newScore;
        }
    };

    private ExamCorrectScoreGotView.OnCancleClickListener cancelScoreListener = new ExamCorrectScoreGotView.OnCancleClickListener() {
        // Cancelling resets the score to 0 in both views and in currentMyScore.
        @Override
        public void onCancle(ExamCorrectScoreGotView myScoreGotTextView) {
            currentMyScore = 0f;
            mScoreGot.setMyScore(currentMyScore);
            mCorrectScoreBord.setMyScore(currentMyScore);
        }
    };

    private ViewPager.OnPageChangeListener stuChangedListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            Logger.i(TAG,"position : "+index);
            correctStuIndex = index;
            updateShow();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private ExamCorrectExtFuncView.CorrectFunctionListener correctExtListener = new ExamCorrectExtFuncView.CorrectFunctionListener() {
        @Override
        public void changeQuestion() {
            presenter.getCorrectQuestionList(homeworkId, false, true);
        }

        @Override
        public void changeStudent() {
            presenter.getCorrecterStuList(currentQuestion.getInspectionId());
        }

        @Override
        public void goodAnswer() {
            //1：优秀答案，0：普通答案
            if(1 != currentTag){
                currentTag = 1;
            }else{
                currentTag = 0;
            }
            mExtFunc.setAnswerType(currentTag);
        }

        @Override
        public void wrongAnswer() {
            //2：典型错误，0：普通答案
            if(2 != currentTag){
                currentTag = 2;
            }else{
                currentTag = 0;
            }
            mExtFunc.setAnswerType(currentTag);
        }

        @Override
        public void hide() {
            toggleExtFuncWithAnim();
        }

        @Override
        public void help() {
            if(mHelpDialog == null){
                mHelpDialog = new ExamCorrectHelpDialog();
            }
            mHelpDialog.setUp(ExamSubjectCorrectActivity.this, 2);
            mHelpDialog.show(getSupportFragmentManager(), "mHelpDialog");
        }

    };

    /**
     * Toggles the side panel by animating its verticalBias over 400 ms. A bias above 1 counts as
     * hidden: from 6 it animates to 0.6 to reveal the panel, and from 0.6 it animates to 6 to push
     * it away.
     */
    private void toggleExtFuncWithAnim(){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mExtFunc.getLayoutParams();
        final ConstraintLayout.LayoutParams params = layoutParams;

        float source = layoutParams.verticalBias;
        float end;
        if(source > 1){
            end = 0.6f;
        }else {
            end = 6f;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(source, end).setDuration(400);
        final float finalEnd = end;
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float currentValue = (Float) animation.getAnimatedValue();
                // Setting the layout params again on each frame makes the parent lay the panel out
                // with the new bias.
                params.verticalBias = currentValue;
                mExtFunc.setLayoutParams(params);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending at 0.6 (below 1) leaves the show button hidden; ending at 6 brings it
                // back.
                mShowExtFunc.setVisibility(finalEnd<1?View.GONE:View.VISIBLE);
            }
        });
        valueAnimator.start();
    }

    private void setCorrectMode(boolean rightMode) {
        // The two toggles are kept mutually exclusive, and the mode view gets the same flag.
        mRightMode.setChecked(rightMode);
        mWrongMode.setChecked(!rightMode);
        mModeCenter.setFlag(rightMode);
        correctMode = rightMode?RIGHT_MODE:WRONG_MODE;
    }

    private void updateShow(){
        // A right flag of -1 marks a student not scored yet. Such a student gets the preset of the
        // current mode: with full score 4, right mode gives score 4 and flag 1, wrong mode gives
        // score 0 and flag 0.
        ExamCorrectStudent currentStu = allStuList.get(correctStuIndex);
        int isRight = currentStu.getRight();
        float score = currentStu.getScore();
        //默认状态
        if(-1 == isRight){
            currentStu.setScore(correctMode==RIGHT_MODE?queScore:0);
            currentStu.setRight(correctMode);
        }
        currentMyScore = currentStu.getScore();
        // The tag comes from the student, so moving between pages restores each student's own tag.
        currentTag = currentStu.getTag();

        mScoreGot.setMyScore(currentMyScore);
        mCorrectScoreBord.setMyScore(currentMyScore);
        mCorrectScoreBord.setFirst(true);
        mExtFunc.setAnswerType(currentTag);
    }

    @Override
    public void setNeedCorrectedCount(int needCorrectCount) {
        needCorrectedCount = needCorrectCount;
        currentQuestion.setNeedCorrectCount(needCorrectedCount);
        updateTitle();
    }

    @Override
    public void getQuestionListSuccess(List<ExamNeedCorrectQuestion> needCorrectQuestionList) {
        needCorrectQueList.clear();
        needCorrectQueList.addAll(needCorrectQuestionList);
        for (int i = 0; i < needCorrectQueList.size(); i++) {
            if(questionId.equals(needCorrectQueList.get(i).getQuestionId())){
                currentQuestion = needCorrectQueList.get(i);
                currentQueIndex = i;
            }
        }
        if(mQueDialog==null){
            mQueDialog = new ExamCorrectChangeQueDialog();
        }
        mQueDialog.setUp(this, needCorrectQueList);
        mQueDialog.show(getSupportFragmentManager(), "changeQuestion");
    }

    @Override
    public void showChangeStuDialog() {
        List<ExamCorrectStudent> alreadyCorrectedStu = presenter.getCorrectedStuList();
        if( alreadyCorrectedStu!=null && alreadyCorrectedStu.size()>0){
            if(mStuDialog==null){
                mStuDialog = new ExamCorrectChangeStuDialog();
            }
            mStuDialog.setUp(this, alreadyCorrectedStu);
            mStuDialog.show(getSupportFragmentManager(),"changeStudent");
        }
    }

    @Override
    public void changeQuestion(final String questionId) {
        // Picking the current question only shows a toast. Otherwise "no" switches without saving,
        // and "yes" submits the current page with type 1 and the target id; the public
        // justSubmitQueFinish(String) then does the same switch with isLast true.
        if(questionId.equals(currentQuestion.getQuestionId())){
            showToast("你已在当前题目");
        }else {
            new SweetAlertDialog(ExamSubjectCorrectActivity.this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("切换题目")
                    .setContentText("是否保存本页批改？")
                    .setCancelText("否")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            justSubmitQueFinish(questionId, false);
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .setConfirmText("是")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            List<ExamCorrectStudent> currentExamCorrectStudents = getCurrentExamCorrectStudents();
                            //1：切换题目
                            presenter.justSubmitCorrect(currentQuestion.getInspectionId(), currentExamCorrectStudents, 1, questionId);
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    private void justSubmitQueFinish(String questionId, boolean isLast){
        // When the saved student was the pending last page, every page now counts as corrected.
        // Example: 3 corrected plus 1 pending at index 3 gives correctedCount 4.
        if(isLast && correctStuIndex == allStuList.size()-1){
            correctedCount=allStuList.size();
            currentQuestion.setCorrectedCount(correctedCount);
            updateTitle();
        }
        //关闭题目切换框
        mQueDialog.dismiss();
        //开启新题目批改
        if(needCorrectQueList!=null){
            int relocate = -1;
            for (int i = 0; i < needCorrectQueList.size(); i++) {
                if(questionId.equals(needCorrectQueList.get(i).getQuestionId())){
                    relocate = i;
                }
            }
            // The target must exist and differ from the current index; startCorrectActivity then
            // restarts here or hands off by question kind.
            if(relocate != -1 && relocate!=currentQueIndex){
                startCorrectActivity(needCorrectQueList.get(relocate), relocate);
            }
        }
    }

    @Override
    public void justSubmitQueFinish(String questionId) {
        justSubmitQueFinish(questionId, true);
    }

    @Override
    public void changeStudent(final String studentId) {
        // Same save-or-skip choice as changeQuestion, with type 2 and the target student id on the
        // save path.
        new SweetAlertDialog(ExamSubjectCorrectActivity.this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("切换学生")
                .setContentText("是否保存本页批改？")
                .setCancelText("否")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        justSubmitStuFinish(studentId, false);
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmText("是")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        List<ExamCorrectStudent> currentExamCorrectStudents = getCurrentExamCorrectStudents();
                        //2：切换学生
                        presenter.justSubmitCorrect(currentQuestion.getInspectionId(), currentExamCorrectStudents, 2, studentId);
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    private void justSubmitStuFinish(String studentId, boolean isLast){
        if(allStuList!=null && allStuList.size() > 0){
            if(isLast && correctStuIndex == allStuList.size()-1 ){
                correctedCount=allStuList.size();
                currentQuestion.setCorrectedCount(correctedCount);
                updateTitle();
            }
            // Jumps the pager to the chosen student's page, and onPageSelected then reloads the
            // controls; if that page is already current, the controls are not reloaded.
            for (int i = 0; i < allStuList.size(); i++) {
                if(allStuList.get(i).getStudentId().equals(studentId)){
                    mAnswerPage.setCurrentItem(i);
                    break;
                }
            }
        }
        mStuDialog.dismiss();
    }

    @Override
    public void justSubmitStuFinish(String studentId) {
        justSubmitStuFinish(studentId, true);
    }

    @Override
    public void updateCorrectStu(boolean keepCache) {
        List<ExamCorrectStudent> needCorrectedStu = presenter.getNeedCorrectedStu();
        if(keepCache){
            allStuList.clear();
            List<ExamCorrectStudent> alreadyCorrectedStu = presenter.getAlreadyCorrectedStu();
            if(alreadyCorrectedStu!=null && alreadyCorrectedStu.size() > 0){
                allStuList.addAll(alreadyCorrectedStu);
            }
        }
        if(needCorrectedStu!=null && needCorrectedStu.size()>0){
            allStuList.add(needCorrectedStu.get(0));
        }

        // A new adapter is built from allStuList on each update.
        mPageAdapter = new ExamCorrectAnswerAdapter(ExamSubjectCorrectActivity.this, allStuList);
        mPageAdapter.notifyDataSetChanged();
        mAnswerPage.setAdapter(mPageAdapter);
        //新增直接显示新增的
        if(allStuList.size()==1){
            correctStuIndex = 0;
            updateShow();
        }else {
            mAnswerPage.setCurrentItem(allStuList.size()-1);
        }
        updateTitle();
        // The student update ends the submit lock that setRequestNext started.
        cleanRequestNext();
    }

    @Override
    public void submitCorrectSuccess() {
        if(correctStuIndex == allStuList.size()-1){
            if(correctedCount < allStuList.size()){
                correctedCount = Math.min(correctedCount + 1,needCorrectedCount);
            }
            currentQuestion.setCorrectedCount(correctedCount);
            List<ExamCorrectStudent> needCorrectedStu = presenter.getNeedCorrectedStu();
            if(needCorrectedStu.size() > 0){
                 //先移除已开始的
                needCorrectedStu.remove(0);
            }
            updateTitle();
            if(needCorrectedStu.size()>0){
                //不在原值上递增
                presenter.getNextCorrectStuList(false, currentQuestion.getInspectionId());
            }else{
                hasNoShouldCorrectStu();
                cleanRequestNext();
            }
        }else{//之前批改的学卷
            showToast("如需继续批改请滑动作答图片");
            cleanRequestNext();
        }
    }

    @Override
    public void setRequestNext(){
        // Called around a presenter request so that submit taps are ignored until cleanRequestNext
        // runs.
        isRequestNext = true;
    }

    @Override
    public void cleanRequestNext(){
        isRequestNext = false;
    }

    private void correctFinished() {
        // The finish dialog's confirm only updates the exit flag; the grader leaves with the back
        // button.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ExamSubjectCorrectActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("提示")
                .setContentText("您的阅卷任务已结束，退出请按返回按钮！")
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        flagExitTag();
                    }
                });
        sweetAlertDialog.show();
    }

    /**
     * Short-answer questions restart in place without a new activity. Fill and writing questions
     * open their own activity with the list and index, and this one finishes; any other kind only
     * shows a toast.
     */
    public void startCorrectActivity(ExamNeedCorrectQuestion correctQuestion, int queIndex) {
        String questionKind = correctQuestion.getQuestionKind();
        if(BaseContents.isShortAnswerQuestion(questionKind)){
            currentQueIndex = queIndex;
            currentQuestion = correctQuestion;
            queScore = currentQuestion.getTotalScore();
            questionId = currentQuestion.getQuestionId();
            initQuestion();
        }else {
            Intent intent = null;
            if(BaseContents.isFillQuestion(questionKind)){
                intent = new Intent(ExamSubjectCorrectActivity.this, ExamFillCorrectActivity.class);
            }else if(BaseContents.isWriteQuestion(questionKind)){
                intent = new Intent(ExamSubjectCorrectActivity.this, ExamWriteCorrectActivity.class);
            }
            if(intent!=null){
                intent.putExtra("extra_homework_id", homeworkId);
                intent.putExtra("extra_need_correct_ques", needCorrectQueList);
                intent.putExtra("extra_correct_que_index", queIndex);
                startActivity(intent);
                finish();
            }else {
                showToast("题型错误！");
            }
        }
    }

    private void initQuestion() {
        //记录开始批改太后标记
        shouldNotShowExit = false;
        allStuList.clear();
        correctedCount = currentQuestion.getCorrectedCount();
        needCorrectedCount = currentQuestion.getNeedCorrectCount();
        mCorrectScoreBord.setTotalScore(queScore);
        mCorrectScoreBord.setFirst(true);
        mCorrectScoreBord.setMyScore(correctMode == RIGHT_MODE?queScore:0);
        mScoreGot.setMyScore(correctMode == RIGHT_MODE?queScore:0);
        setCorrectMode(true);
        //获取学生列表
        presenter.initStuList(currentQuestion.getInspectionId(), correctedCount, needCorrectedCount);
    }


    @Override
    public void onBackPressed() {
        if(mStuDialog!=null && mStuDialog.isShow()){
            mStuDialog.dismiss();
        }else if(mQueDialog!=null && mQueDialog.isShow()){
            mQueDialog.dismiss();
        }else{
            if(shouldNotShowExit){
                finish();
            }else{
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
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
                        });
                sweetAlertDialog.show();
            }
        }
    }


    private void flagExitTag(){
        // Sets the exit flag only when the current question is the last in the list. Example: with
        // 5 questions and the current one at index 4, back then exits without a prompt; any other
        // position leaves the flag as it is.
        if(needCorrectQueList!=null){
            int len = needCorrectQueList.size();
            int position = -1;
            for (int i = 0; i < len; i++) {
                if(questionId.equals(needCorrectQueList.get(i).getQuestionId())){
                    position = i;
                    break;
                }
            }

            //当前为最后一题时，退出不再提示
            if(position == len-1){
                shouldNotShowExit = true;
                return;
            }
        }
    }

}
