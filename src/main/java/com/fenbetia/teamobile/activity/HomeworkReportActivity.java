/*
 * Shows a class's homework report: question counts by type, a header with subject, class, teacher,
 * submission and dates, score and correct-count summaries, and two five-band student breakdowns.
 * setPresenter copies the launching Intent's extras into the presenter and into local fields.
 * initView fills the title bar and asks the presenter to load the report. showFirstScreenMsg reads
 * everything from presenter.getHomeworkReportResult() and returns early at each missing layer.
 * Tapping the right-hand title text opens a detail screen; it is given the student answers and a
 * question list chosen by homework kind and answer-sheet flag.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkClassStudentScoreInfo;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkClassSummaryPojo;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkReportResult;
import com.fenbetia.teamobile.model.homeworkreport.SimpleAsqPojo;
import com.fenbetia.teamobile.model.homeworkreport.WordQuestionPojo;
import com.fenbetia.teamobile.presenter.HomeworkReportPresenter;
import com.fenbetia.teamobile.view.HomeworkReportViewInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkReportActivity extends BaseActivity<HomeworkReportPresenter> implements HomeworkReportViewInterface {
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
    @BindView(R.id.tv_avg_score)
    TextView mTvAvgScore;
    @BindView(R.id.tv_max_score)
    TextView mTvMaxScore;
    @BindView(R.id.tv_min_score)
    TextView mTvMinScore;
    @BindView(R.id.tv_total_score)
    TextView mTvTotalScore;
    @BindView(R.id.tv_homework_name)
    TextView mTvHomeworkName;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.tv_teacher)
    TextView mTvTeacher;
    @BindView(R.id.tv_submit_per)
    TextView mTvSubmitPer;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.tv_finish_time)
    TextView mTvFinishTime;
    @BindView(R.id.tv_choice)
    TextView mTvChoice;
    @BindView(R.id.tv_mutil_choice)
    TextView mTvMutilChoice;
    @BindView(R.id.tv_judge)
    TextView mTvJudge;
    @BindView(R.id.tv_fill)
    TextView mTvFill;
    @BindView(R.id.tv_short_answer)
    TextView mTvShortAnswer;
    @BindView(R.id.tv_writer)
    TextView mTvWriter;
    @BindView(R.id.tv_score_one)
    TextView mTvScoreOne;
    @BindView(R.id.tv_score_two)
    TextView mTvScoreTwo;
    @BindView(R.id.tv_score_three)
    TextView mTvScoreThree;
    @BindView(R.id.tv_score_four)
    TextView mTvScoreFour;
    @BindView(R.id.tv_score_five)
    TextView mTvScoreFive;
    @BindView(R.id.tv_num_one)
    TextView mTvNumOne;
    @BindView(R.id.tv_num_two)
    TextView mTvNumTwo;
    @BindView(R.id.tv_num_three)
    TextView mTvNumThree;
    @BindView(R.id.tv_num_four)
    TextView mTvNumFour;
    @BindView(R.id.tv_num_five)
    TextView mTvNumFive;
    @BindView(R.id.tv_score_none)
    TextView mTvScoreNone;
    @BindView(R.id.tv_num_none)
    TextView mTvNumNone;
    @BindView(R.id.tv_analysis_empty_num)
    TextView mTvAnalysisEmptyNum;
    @BindView(R.id.ll_analysis_detail_num)
    LinearLayout mLlAnalysisDetailNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.tv_max_num)
    TextView mTvMaxNum;
    @BindView(R.id.tv_min_num)
    TextView mTvMinNum;
    @BindView(R.id.tv_avg_num)
    TextView mTvAvgNum;
    @BindView(R.id.ll_analysis_detail)
    LinearLayout mLlAnalysisDetail;
    /**
     * Submission-rate text is taken from the Intent as given. Unlike the grade and class names it
     * gets no empty-string fallback, so an absent extra is printed by String.format as "null".
     */
    private String homeworkPer;
    // 年级
    private String mGradleName;
    // 班级
    private String mClassName;

    /**
     * The presenter keeps the class id, kind and answer-sheet flag; onViewClicked later reads kind
     * and flag back from it rather than from the Intent. An absent kind extra becomes -1. Grade
     * and class names are normalised to "" so the subject and class lines never print "null".
     */
    @Override
    public void setPresenter() {
        presenter = new HomeworkReportPresenter(this);
        String homeworkClassId = getIntent().getStringExtra("extra_homework_class_id");
        presenter.setHomeworkClassId(homeworkClassId);
        int homeworkKind = getIntent().getIntExtra("extra_homework_kind", -1);
        presenter.setHomeworkKind(homeworkKind);
        String answerSheetFlag = getIntent().getStringExtra("extra_homework_answersheetflag");
        presenter.setAnswerSheetFlag(answerSheetFlag);
        homeworkPer = getIntent().getStringExtra("extra_homework_per");
        mGradleName = getIntent().getStringExtra("extra_grade_name");
        if (TextUtils.isEmpty(mGradleName)) {
            mGradleName = "";
        }
        mClassName = getIntent().getStringExtra("extra_class_name");
        if (TextUtils.isEmpty(mClassName)) {
            mClassName = "";
        }
    }

    @Override
    public void initView() {
        initTitlelBar();
        // The load is requested only after the title bar is set. Until showFirstScreenMsg runs
        // with a non-null result, the report views keep their layout text.
        presenter.getHomeworkReport();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_homework_report;
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.id_title_right_desc:
                // Any screen state reaches the detail activity only through these extras. Kind and
                // flag are always put, and both lists only when a result has loaded.
                Intent intent = new Intent(this, HomeworkReportQuestionDetailShowOneActivity.class);
                // 作业类型
                int homeworkKind = presenter.getHomeworkKind();
                intent.putExtra("extra_homework_kind", homeworkKind);
                // 返回的结果
                HomeworkReportResult homeworkReportResult = presenter.getHomeworkReportResult();
                // 学生答案列表
                if (homeworkReportResult != null) {
                    // The cast needs the returned list to actually be Serializable. If it is not,
                    // the cast throws ClassCastException at runtime before putExtra is reached.
                    intent.putExtra("extra_report_student_list", (Serializable) homeworkReportResult.getStudentAnswers());
                }
                String answerSheetFlag = presenter.getAnswerSheetFlag();
                intent.putExtra("extra_homework_answersheetflag", answerSheetFlag);
                //问题列表
                if (homeworkReportResult != null) {
                    // Kind is compared as text, so the int 2 matches "2". Only kind 2 with flag
                    // "1" sends the answer-sheet question list. Every other combination sends the
                    // plain list: for example kind 2 with a null flag, or kind 1 with flag "1".
                    if ("2".equals(String.valueOf(homeworkKind))) {
                        if ("1".equals(answerSheetFlag)) {//如果是答题卡
                            // 答题卡关联的问题列表
                            intent.putExtra("extra_report_question_list", (Serializable) homeworkReportResult.getAnswersheetQuestionList());
                        } else {//非答题卡
                            // 问题列表
                            intent.putExtra("extra_report_question_list", (Serializable) homeworkReportResult.getQuestionList());
                        }
                    } else {
                        // 问题列表
                        intent.putExtra("extra_report_question_list", (Serializable) homeworkReportResult.getQuestionList());
                    }

                }
                // The detail screen is started even when no result has loaded yet; in that case it
                // receives only kind and flag.
                startActivity(intent);
                break;
        }
    }

    /**
     * 初始化标题栏内容
     */
    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("作业报告");
        mIdTitleRightDesc.setText("答题详情");
        // The right-hand text starts hidden or unset in the layout as far as this code is
        // concerned; it is made visible here and is the entry point handled in onViewClicked.
        mIdTitleRightDesc.setVisibility(View.VISIBLE);
    }

    /**
     * 显示作业报告内容
     */
    @Override
    public void showFirstScreenMsg() {
        // Six per-type counters are shared by both question lists below. Each type is matched by
        // either its word code or its two-digit code. Both composition codes, 06 and 07, add to
        // the one writer count.
        int choice = 0;
        int mutilChoice = 0;
        int judge = 0;
        int fill = 0;
        int shortAnswer = 0;
        int writer = 0;

        // With no result nothing is drawn at all, so the type counts and header keep their current
        // text.
        HomeworkReportResult homeworkReportResult = presenter.getHomeworkReportResult();
        if (homeworkReportResult == null) {
            return;
        }

        // Counts from the plain question list. A type matching none of the branches, including a
        // null type, is silently skipped and appears in no counter.
        List<WordQuestionPojo> questionList = homeworkReportResult.getQuestionList();
        if (questionList != null && questionList.size() > 0) {
            int size = questionList.size();
            for (int i = 0; i < size; i++) {
                //答题类型
                String answersheetQuestionType = questionList.get(i).getAnswersheetQuestionType();
                // "01" 单选
                if ("xuanze".equals(answersheetQuestionType) || "01".equals(answersheetQuestionType)) {
                    choice++;
                    //"03" 多选
                } else if ("duoxuan".equals(answersheetQuestionType) || "03".equals(answersheetQuestionType)) {
                    mutilChoice++;
                    //"02" "判断"
                } else if ("panduan".equals(answersheetQuestionType) || "02".equals(answersheetQuestionType)) {
                    judge++;
                    //"04" "填空"
                } else if ("tiankong".equals(answersheetQuestionType) || "04".equals(answersheetQuestionType)) {
                    fill++;
                    //"05" "简答"
                } else if ("jianda".equals(answersheetQuestionType) || "05".equals(answersheetQuestionType)) {
                    shortAnswer++;
                    //"07" "英文作文"
                } else if ("zuowen_en".equals(answersheetQuestionType) || "07".equals(answersheetQuestionType)) {
                    writer++;
                    //"06" "中文作文"
                } else if ("zuowen_cn".equals(answersheetQuestionType) || "06".equals(answersheetQuestionType)) {
                    writer++;
                }
            }
        }

        // The answer-sheet list adds to the same counters. A result carrying both lists therefore
        // shows their sum: 3 single-choice in one and 2 in the other gives "单选 : 5".
        List<SimpleAsqPojo> answersheetQuestionList = homeworkReportResult.getAnswersheetQuestionList();
        if (answersheetQuestionList != null && answersheetQuestionList.size() > 0) {
            int size = answersheetQuestionList.size();
            for (int i = 0; i < size; i++) {
                //答题类型
                String question_type = answersheetQuestionList.get(i).getQuestion_type();
                // "01" 单选
                if ("xuanze".equals(question_type) || "01".equals(question_type)) {
                    choice++;
                    //"03" 多选
                } else if ("duoxuan".equals(question_type) || "03".equals(question_type)) {
                    mutilChoice++;
                    //"02" "判断"
                } else if ("panduan".equals(question_type) || "02".equals(question_type)) {
                    judge++;
                    //"04" "填空"
                } else if ("tiankong".equals(question_type) || "04".equals(question_type)) {
                    fill++;
                    //"05" "简答"
                } else if ("jianda".equals(question_type) || "05".equals(question_type)) {
                    shortAnswer++;
                    //"07" "英文作文"
                } else if ("zuowen_en".equals(question_type) || "07".equals(question_type)) {
                    writer++;
                    //"06" "中文作文"
                } else if ("zuowen_cn".equals(question_type) || "06".equals(question_type)) {
                    writer++;
                }
            }
        }

        // Type counts are written before the summary check, so they still appear when homework
        // info is missing.
        mTvChoice.setText(String.format("单选 : %d", choice));
        mTvMutilChoice.setText(String.format("多选 : %d", mutilChoice));
        mTvJudge.setText(String.format("判断 : %d", judge));
        mTvFill.setText(String.format("填空 : %d", fill));
        mTvShortAnswer.setText(String.format("简答/计算 : %d", shortAnswer));
        mTvWriter.setText(String.format("作文 : %d", writer));

        HomeworkClassSummaryPojo classSummaryPojo = homeworkReportResult.getHomeworkInfo();
        // Without the class summary, the header, score boxes and both bands are left untouched.
        if (classSummaryPojo == null) {
            return;
        }

        String homeworkName = classSummaryPojo.getHomeworkName();
        if (TextUtils.isEmpty(homeworkName)) {
            homeworkName = "作业报告";
        }
        mTvHomeworkName.setText(homeworkName);

        String subjectName = classSummaryPojo.getSubjectName();
        if (TextUtils.isEmpty(subjectName)) {
            subjectName = "未知";
        }
        // An empty subject falls back to 未知. The grade name may be "", giving for example "学科 :
        // 未知()".
        mTvSubject.setText(String.format("学科 : %s(%s)", subjectName, mGradleName));
        mTvClass.setText(String.format("班级 : %s", mClassName));
        String publisherName = classSummaryPojo.getPublisherName();
        if (TextUtils.isEmpty(publisherName)) {
            publisherName = "";
        }
        mTvTeacher.setText(String.format("任课教师 : %s", publisherName));


        int studentTotalNum = classSummaryPojo.getStudentTotalNum();
        int studentSubmitNum = classSummaryPojo.getStudentSubmitNum();
        // The rate comes from the Intent while the two counts come from the summary, and the two
        // are not checked against each other. For example, rate "80%" with 40 of 50 submitted
        // prints "交卷率 : 80%(40/50)".
        mTvSubmitPer.setText(String.format("交卷率 : %s(%d/%d)", homeworkPer, studentSubmitNum, studentTotalNum));

        String publishDate = classSummaryPojo.getPublishDate();
        if (TextUtils.isEmpty(publishDate)) {
            publishDate = "未知";
        }
        mTvPublishTime.setText(String.format("布置时间:%s", publishDate));

        String finishDate = classSummaryPojo.getFinishDate();
        if (TextUtils.isEmpty(finishDate)) {
            finishDate = "未知";
        }
        mTvFinishTime.setText(String.format("完成期限:%s", finishDate));

        // The header uses the getters ending in 2, each rounded to one decimal. Banding below
        // divides by getTotalScore(), which is a different getter.
        float totalScore2 = classSummaryPojo.getTotalScore2();
        mTvTotalScore.setText(String.format("满分\n%.1f", totalScore2));

        float maxScore2 = classSummaryPojo.getMaxScore2();
        mTvMaxScore.setText(String.format("最高分\n%.1f", maxScore2));

        float minScore2 = classSummaryPojo.getMinScore2();
        mTvMinScore.setText(String.format("最低分\n%.1f", minScore2));

        float avgScore2 = classSummaryPojo.getAvgScore2();
        mTvAvgScore.setText(String.format("平均分\n%.1f", avgScore2));

        // The same totalQuestionNum is the denominator shown in every rank-band entry, for example
        // "(18/20)".
        int totalQuestionNum = classSummaryPojo.getTotalQuestionNum();
        mTvTotalNum.setText(String.format("总题数\n%d", totalQuestionNum));

        int maxCorrectQuestionNum = classSummaryPojo.getMaxCorrectQuestionNum();
        mTvMaxNum.setText(String.format("最高正确数\n%d", maxCorrectQuestionNum));

        int minCorrectQuestionNum = classSummaryPojo.getMinCorrectQuestionNum();
        mTvMinNum.setText(String.format("最低正确数\n%d", minCorrectQuestionNum));

        int avgCorrectQuestionNum = classSummaryPojo.getAvgCorrectQuestionNum();
        // The average correct count is an int and is printed with %d, so no fraction is shown.
        mTvAvgNum.setText(String.format("平均正确数\n%d", avgCorrectQuestionNum));

        // With no per-student list, the none-submitted views and both band blocks keep their
        // previous text and visibility.
        List<HomeworkClassStudentScoreInfo> studentScoreInfos = classSummaryPojo.getStudentScoreInfos();
        if (studentScoreInfos == null || studentScoreInfos.size() <= 0) {
            return;
        }

        // 提交状态为0或1的学生姓名
        StringBuilder noneStringBuffer = new StringBuilder();
        // 正常学生
        List<HomeworkClassStudentScoreInfo> normalList = new ArrayList<>();
        int size = studentScoreInfos.size();
        for (int i = 0; i < size; i++) {
            HomeworkClassStudentScoreInfo classStudentScoreInfo = studentScoreInfos.get(i);
            // Students with submit status 0 or 1 are only listed by name and are never banded. A
            // student whose name is empty is left off that list but is still kept out of
            // normalList, so they appear nowhere.
            if (classStudentScoreInfo.getSubmitStatus() == 0 || 1 == classStudentScoreInfo.getSubmitStatus()) {
                if (!TextUtils.isEmpty(classStudentScoreInfo.getStudentName())) {
                    noneStringBuffer.append(classStudentScoreInfo.getStudentName());
                    noneStringBuffer.append("、");
                }
            } else {
                normalList.add(classStudentScoreInfo);
            }
        }

        // Each collected name was followed by "、", so the trailing one is cut: "A、B、" becomes
        // "A、B". An empty result, or exactly "null、" in any letter case, shows 无 instead.
        String noneString = noneStringBuffer.toString();
        if (TextUtils.isEmpty(noneString) || "null、".equalsIgnoreCase(noneString)) {
            noneString = "无";
        } else {
            if (noneString.endsWith("、")) {
                noneString = noneString.substring(0, noneString.length() - 1);
            }
        }
        // The same excluded-students text is shown under both the score analysis and the rank
        // analysis.
        mTvScoreNone.setText(noneString);
        mTvNumNone.setText(noneString);

        int normalCount = normalList.size();
        // Banding runs only when at least ten students remain after exclusion. With 9, both detail
        // blocks are hidden and the empty-analysis text is shown, however many students have
        // status 0 or 1. This branch also decides visibility, so a report with fewer students
        // hides what a previous call showed.
        if (normalCount >= 10) {
            mLlAnalysisDetail.setVisibility(View.VISIBLE);
            mTvAnalysisEmptyNum.setVisibility(View.GONE);
            mLlAnalysisDetailNum.setVisibility(View.VISIBLE);


            StringBuilder score1 = new StringBuilder();
            StringBuilder score2 = new StringBuilder();
            StringBuilder score3 = new StringBuilder();
            StringBuilder score4 = new StringBuilder();
            StringBuilder score5 = new StringBuilder();
            StringBuilder num1 = new StringBuilder();
            StringBuilder num2 = new StringBuilder();
            StringBuilder num3 = new StringBuilder();
            StringBuilder num4 = new StringBuilder();
            StringBuilder num5 = new StringBuilder();

            // 总分
            float totalScore = classSummaryPojo.getTotalScore();

            // Each banded student is appended to exactly one score band and one rank band as
            // "name(...)、". The trailing-separator trimming below depends on that shape.
            for (int i = 0; i < normalCount; i++) {
                HomeworkClassStudentScoreInfo info = normalList.get(i);
                // 名次
                int order = info.getOrder();
                // The band comes from the student's percentage of getTotalScore(), and the entry
                // shows the raw score and the same percentage. For example, 72 of 90 is 80%, which
                // is band 2, giving "name(72.0、80.0%)".
                int rankLevel = scoreLevelRank(info, totalScore);
                // scoreLevelRank only returns 1 to 5, so every student lands in one of these
                // cases.
                switch (rankLevel) {
                    case 1:
                        score1.append(info.getStudentName()).append("(").append(
                                String.format("%.1f、%.1f%%", info.getTotalScoreStu(), info.getTotalScoreStu() * 100 / totalScore)
                        ).append(")、");
                        break;
                    case 2:
                        score2.append(info.getStudentName()).append("(").append(
                                String.format("%.1f、%.1f%%", info.getTotalScoreStu(), info.getTotalScoreStu() * 100 / totalScore)
                        ).append(")、");
                        break;
                    case 3:
                        score3.append(info.getStudentName()).append("(").append(
                                String.format("%.1f、%.1f%%", info.getTotalScoreStu(), info.getTotalScoreStu() * 100 / totalScore)
                        ).append(")、");
                        break;
                    case 4:
                        score4.append(info.getStudentName()).append("(").append(
                                String.format("%.1f、%.1f%%", info.getTotalScoreStu(), info.getTotalScoreStu() * 100 / totalScore)
                        ).append(")、");
                        break;
                    case 5:
                        score5.append(info.getStudentName()).append("(").append(
                                String.format("%.1f、%.1f%%", info.getTotalScoreStu(), info.getTotalScoreStu() * 100 / totalScore)
                        ).append(")、");
                        break;

                }

                // 名次所属等次
                int rank = scoreLevel(info.getNumOrder(), normalCount);
                // The rank band uses getNumOrder(), and the entry shows correct answers over the
                // header's total question count. The position is compared against normalCount, not
                // the full class size, so excluded students do not shift the band thresholds.
                switch (rank) {
                    case 1:
                        num1.append(info.getStudentName()).append("(").append(
                                String.format("%d/%d", info.getCorrectQuestionNum(), totalQuestionNum)
                        ).append(")、");
                        break;
                    case 2:
                        num2.append(info.getStudentName()).append("(").append(
                                String.format("%d/%d", info.getCorrectQuestionNum(), totalQuestionNum)
                        ).append(")、");
                        break;
                    case 3:
                        num3.append(info.getStudentName()).append("(").append(
                                String.format("%d/%d", info.getCorrectQuestionNum(), totalQuestionNum)
                        ).append(")、");
                        break;
                    case 4:
                        num4.append(info.getStudentName()).append("(").append(
                                String.format("%d/%d", info.getCorrectQuestionNum(), totalQuestionNum)
                        ).append(")、");
                        break;
                    case 5:
                        num5.append(info.getStudentName()).append("(").append(
                                String.format("%d/%d", info.getCorrectQuestionNum(), totalQuestionNum)
                        ).append(")、");
                        break;

                }

            }


            // An empty band shows 无; otherwise its final "、" is removed. The nine blocks that
            // follow repeat this rule for the other score and rank builders.
            String tempStringScore1 = score1.toString();
            if (TextUtils.isEmpty(tempStringScore1)) {
                tempStringScore1 = "无";
            } else {
                if (tempStringScore1.endsWith("、")) {
                    tempStringScore1 = tempStringScore1.substring(0, tempStringScore1.length() - 1);
                }
            }
            mTvScoreOne.setText(tempStringScore1);

            String tempStringScore2 = score2.toString();
            if (TextUtils.isEmpty(tempStringScore2)) {
                tempStringScore2 = "无";
            } else {
                if (tempStringScore2.endsWith("、")) {
                    tempStringScore2 = tempStringScore2.substring(0, tempStringScore2.length() - 1);
                }
            }
            mTvScoreTwo.setText(tempStringScore2);

            String tempStringScore3 = score3.toString();
            if (TextUtils.isEmpty(tempStringScore3)) {
                tempStringScore3 = "无";
            } else {
                if (tempStringScore3.endsWith("、")) {
                    tempStringScore3 = tempStringScore3.substring(0, tempStringScore3.length() - 1);
                }
            }
            mTvScoreThree.setText(tempStringScore3);

            String tempStringScore4 = score4.toString();
            if (TextUtils.isEmpty(tempStringScore4)) {
                tempStringScore4 = "无";
            } else {
                if (tempStringScore4.endsWith("、")) {
                    tempStringScore4 = tempStringScore4.substring(0, tempStringScore4.length() - 1);
                }
            }
            mTvScoreFour.setText(tempStringScore4);

            String tempStringScore5 = score5.toString();
            if (TextUtils.isEmpty(tempStringScore5)) {
                tempStringScore5 = "无";
            } else {
                if (tempStringScore5.endsWith("、")) {
                    tempStringScore5 = tempStringScore5.substring(0, tempStringScore5.length() - 1);
                }
            }
            mTvScoreFive.setText(tempStringScore5);

            // Same trimming for the rank bands, which are filled from getNumOrder positions rather
            // than percentages.
            String tempStringNum1 = num1.toString();
            if (TextUtils.isEmpty(tempStringNum1)) {
                tempStringNum1 = "无";
            } else {
                if (tempStringNum1.endsWith("、")) {
                    tempStringNum1 = tempStringNum1.substring(0, tempStringNum1.length() - 1);
                }
            }
            mTvNumOne.setText(tempStringNum1);

            String tempStringNum2 = num2.toString();
            if (TextUtils.isEmpty(tempStringNum2)) {
                tempStringNum2 = "无";
            } else {
                if (tempStringNum2.endsWith("、")) {
                    tempStringNum2 = tempStringNum2.substring(0, tempStringNum2.length() - 1);
                }
            }
            mTvNumTwo.setText(tempStringNum2);

            String tempStringNum3 = num3.toString();
            if (TextUtils.isEmpty(tempStringNum3)) {
                tempStringNum3 = "无";
            } else {
                if (tempStringNum3.endsWith("、")) {
                    tempStringNum3 = tempStringNum3.substring(0, tempStringNum3.length() - 1);
                }
            }
            mTvNumThree.setText(tempStringNum3);

            String tempStringNum4 = num4.toString();
            if (TextUtils.isEmpty(tempStringNum4)) {
                tempStringNum4 = "无";
            } else {
                if (tempStringNum4.endsWith("、")) {
                    tempStringNum4 = tempStringNum4.substring(0, tempStringNum4.length() - 1);
                }
            }
            mTvNumFour.setText(tempStringNum4);

            String tempStringNum5 = num5.toString();
            if (TextUtils.isEmpty(tempStringNum5)) {
                tempStringNum5 = "无";
            } else {
                if (tempStringNum5.endsWith("、")) {
                    tempStringNum5 = tempStringNum5.substring(0, tempStringNum5.length() - 1);
                }
            }
            mTvNumFive.setText(tempStringNum5);
        } else {
            // The band views are only hidden here, not cleared, so their old text returns if a
            // later call shows them again.
            mLlAnalysisDetail.setVisibility(View.GONE);
            mTvAnalysisEmptyNum.setVisibility(View.VISIBLE);
            mLlAnalysisDetailNum.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a student's percentage of totalScore to bands 1 to 5 with inclusive lower bounds 95,
     * 80, 60 and 40; anything below 40 stays 5. Examples: 95 of 100 gives 1, 79.9 gives 3, 39.5
     * gives 5. It uses the same formula as the displayed percentage, so an entry's band and its
     * shown figure agree.
     */
    private int scoreLevelRank(HomeworkClassStudentScoreInfo info, float totalScore) {
        float scorePercent = info.getTotalScoreStu() * 100 / totalScore;
        int rank = 5;
        if (scorePercent >= 95) {
            rank = 1;
        } else if (scorePercent >= 80) {
            rank = 2;
        } else if (scorePercent >= 60) {
            rank = 3;
        } else if (scorePercent >= 40) {
            rank = 4;
        }
        return rank;
    }

    // 按名次在前20%、40%、60%、80%及其余分为1~5等
    public int scoreLevel(int num, int size) {
        // Each threshold is ceil(p * size) for p = 0.2, 0.4, 0.6 and 0.8, and each comparison
        // includes its threshold. With size 12 the thresholds are 3, 5, 8 and 10. So positions 1–3
        // give band 1, 4–5 give 2, 6–8 give 3, 9–10 give 4, and 11 or more give 5; a position of 0
        // or below also falls into band 1.
        if (smallerOrEquals(num, (float) Math.ceil(0.2 * size))) {
            return 1;
        }
        if (smallerOrEquals(num, (float) Math.ceil(0.4 * size))) {
            return 2;
        }
        if (smallerOrEquals(num, (float) Math.ceil(0.6 * size))) {
            return 3;
        }
        if (smallerOrEquals(num, (float) Math.ceil(0.8 * size))) {
            return 4;
        }
        return 5;
    }

    /**
     * This is a float less-than-or-equal test written as two comparisons. The int position and the
     * ceil result are both widened to float, which is exact for whole numbers up to 16,777,216.
     */
    public boolean smallerOrEquals(float value, float standard) {
        return value < standard || value == standard;
    }
}
