/*
 * Builds two wrong-answer summaries for a homework report from data passed in through the setters.
 * One summary has an entry per question listing the students who got it wrong, and the other has
 * an entry per student listing the questions they got wrong. dealDatas picks the WordQuestionPojo
 * path or the answer-sheet path from mHomeworkKind and mAnswerSheetFlag. On either path it runs
 * the per-question pass first, because that pass fills questionIdToTitle, which the per-student
 * pass reads for titles, and then it asks the view to show tab 0. Each entry pairs a title with an
 * HTML body whose items are separated by blue slashes, and callers read the results through
 * getStudentMode and getQuestionMode.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResult;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResultAnswer;
import com.fenbetia.teamobile.model.homeworkreport.ReportCollectInfo;
import com.fenbetia.teamobile.model.homeworkreport.SimpleAsqPojo;
import com.fenbetia.teamobile.model.homeworkreport.WordQuestionPojo;
import com.fenbetia.teamobile.view.HomeworkReportCollectViewInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkReportCollectPresenter extends BasePresenter {

    private final String TAG = "HomeworkReportCollectPresenter";

    private HomeworkReportCollectViewInterface view;//获取view的接口对象
    /**
     * Only the value 2 matters here: together with mAnswerSheetFlag "1" it selects the
     * answer-sheet path in dealDatas.
     */
    private int mHomeworkKind;
    //答题卡组卷标志
    private String mAnswerSheetFlag;
    //暂存相关变量
    private List<HomeworkStudentResult> mStudentAnswers;
    /**
     * Question list read only on the answer-sheet path, where it is matched to answers by
     * answersheet question id and int order.
     */
    private List<SimpleAsqPojo> mAnswerSheetQuestionList;
    /**
     * Question list read only on the WordQuestionPojo path, where it is matched to answers by id
     * and question index, and types that are neither objective nor subjective are skipped.
     */
    private List<WordQuestionPojo> mQuestionList;

    /**
     * Per-student entries titled "name(number)". The list is created once in the constructor and
     * is not cleared here, so each dealDatas call appends to the results of earlier calls.
     */
    private List<ReportCollectInfo> studentMode;

    /**
     * Per-question entries titled with the question title and its order; they accumulate across
     * calls the same way studentMode does.
     */
    private List<ReportCollectInfo> questionMode;

    /**
     * Maps a question id to its display title. The per-question pass fills it with the first title
     * seen for each id, and the per-student pass reads it to name wrong questions.
     */
    private Map<String, String> questionIdToTitle;

    /**
     * Only the result containers are created here. The input lists stay null until their setters
     * run, and dealDatas treats null or empty inputs as nothing to report.
     */
    public HomeworkReportCollectPresenter(HomeworkReportCollectViewInterface view) {
        this.view = view;
        studentMode = new ArrayList<>();
        questionMode = new ArrayList<>();

        questionIdToTitle = new HashMap<>();
    }

    public void setHomeworkKind(int homeworkKind) {
        this.mHomeworkKind = homeworkKind;
    }

    public void setAnswerSheetFlag(String answerSheetFlag) {
        this.mAnswerSheetFlag = answerSheetFlag;
    }

    /**
     * The list is stored by reference, so dealDatas reads its contents as they are at the time of
     * the call.
     */
    public void setStudentAnswers(List<HomeworkStudentResult> studentAnswers) {
        this.mStudentAnswers = studentAnswers;
    }

    public void setAnswerSheetQuestionList(List<SimpleAsqPojo> answerSheetQuestionList) {
        this.mAnswerSheetQuestionList = answerSheetQuestionList;
    }

    public void setQuestionList(List<WordQuestionPojo> questionList) {
        this.mQuestionList = questionList;
    }

    /**
     * 处理数据
     */
    public void dealDatas() {
        // The answer-sheet path runs only when mHomeworkKind is 2 and mAnswerSheetFlag is "1". Any
        // other combination, including a null flag, takes the WordQuestionPojo path below.
        if (!"2".equals(String.valueOf(mHomeworkKind)) || !"1".equals(mAnswerSheetFlag)) {//word答题卡
            //按题目归集
            if (mQuestionList != null && mQuestionList.size() > 0) {
                // One builder is shared by all questions. It is emptied after each entry is
                // emitted and stays empty for questions nobody got wrong, so names never carry
                // over from one question to the next.
                StringBuilder sb = new StringBuilder();
                int questionSize = mQuestionList.size();
                for (int k = 0; k < questionSize; k++) {
                    WordQuestionPojo wordQuestionPojo = mQuestionList.get(k);

                    String questionId = wordQuestionPojo.getId();//题目id
                    String chapter = wordQuestionPojo.getChapter();//题目标题 代表选择题1、主观题1等
                    int order = wordQuestionPojo.getQuestionIndex();//题目序号
                    String answersheetQuestionType = wordQuestionPojo.getAnswersheetQuestionType();//客观、主观

                    //过滤导入题
                    if (BaseContents.isObjectQuestion(answersheetQuestionType) || BaseContents.isSubjectQuestion(answersheetQuestionType)) {
                        // When an id appears more than once, the first chapter seen is kept.
                        if (!questionIdToTitle.containsKey(questionId)) {
                            questionIdToTitle.put(questionId, chapter);
                        }

                        if (mStudentAnswers != null && mStudentAnswers.size() > 0) {
                            //遍历学生
                            int ssize = mStudentAnswers.size();
                            for (int m = 0; m < ssize; m++) {//一个循环代表一个学生
                                HomeworkStudentResult studentResult = mStudentAnswers.get(m);
                                String studentNo = studentResult.getStudentNo();
                                // Long student numbers keep only their last six characters behind
                                // an ellipsis, e.g. "1234567890" becomes "...567890". Numbers of
                                // six characters or fewer are shown whole.
                                if (!TextUtils.isEmpty(studentNo) && studentNo.length() > 6) {//显示6位
                                    studentNo = "..." + studentNo.substring(studentNo.length() - 6);
                                }
                                String studentName = studentResult.getStudentName();

                                // Students with no answer list add nothing for this question.
                                if (studentResult == null || studentResult.getAnswers() == null) {
                                    continue;
                                }
                                List<HomeworkStudentResultAnswer> lhsa = studentResult.getAnswers();
                                if (lhsa == null || lhsa.size() <= 0) {
                                    continue;
                                }
                                //获取该学生列表
                                int asize = lhsa.size();
                                // Only the first answer that matches both the question id and the
                                // index counts. A right value of 0 or 2 adds the student once, and
                                // any other value skips them; in both cases the scan of this
                                // student's answers stops there.
                                label:
                                for (int ak = 0; ak < asize; ak++) {
                                    HomeworkStudentResultAnswer answer = lhsa.get(ak);
                                    String staqid = answer.getQuestionId();

                                    // The answer's index is a string parsed to int, so it must
                                    // hold a decimal integer; otherwise parseInt throws
                                    // NumberFormatException out of dealDatas.
                                    if (questionId.equals(staqid) && order == Integer.parseInt(answer.getQuestionIndex())) {
                                        int result = answer.getRight();
                                        if (0 == result || 2 == result) {
                                            sb.append(studentName);
                                            sb.append("(");
                                            sb.append(studentNo);
                                            sb.append(") / ");
                                            break;
                                        } else {//选中不显示
                                            break label;
                                        }
                                    }
                                }
                            }

                            String wrongStudents = sb.toString();
                            // An entry is made only when at least one student was appended. The
                            // trailing " / " is dropped and the remaining separators become blue
                            // slashes, e.g. "A(1) / B(2) / " becomes "A(1)<font
                            // color="blue">&nbsp/&nbsp</font>B(2)".
                            if (!TextUtils.isEmpty(wrongStudents) && wrongStudents.length() > 3) {
                                if (wrongStudents.endsWith(" / ")) {
                                    wrongStudents = wrongStudents.substring(0, wrongStudents.length() - 3);
                                }
                                String html = "<html><body>" + wrongStudents.replaceAll(" / ", "<font color=\"blue\">&nbsp/&nbsp</font>") + "</body></html>";
                                Logger.i(TAG, html);
                                // Title example: chapter "A" with order 3 gives "A第3题".
                                ReportCollectInfo reportCollectInfo = new ReportCollectInfo(String.format("%s第%d题", chapter, order), html);
                                questionMode.add(reportCollectInfo);
                                // Reset so that the next question's list starts empty.
                                sb.delete(0, sb.length());
                            }

                        }
                    }
                }
            }
            //按学生归集
            if (mStudentAnswers != null && mStudentAnswers.size() > 0) {
                // Per-student pass. It runs after the per-question pass, so questionIdToTitle is
                // already filled, and it lists every wrong answer without the objective/subjective
                // filter used above.
                int ssize = mStudentAnswers.size();
                for (int m = 0; m < ssize; m++) {
                    HomeworkStudentResult homeworkStudentResult = mStudentAnswers.get(m);

                    String studentNo = homeworkStudentResult.getStudentNo();
                    if (!TextUtils.isEmpty(studentNo) && studentNo.length() > 6) {
                        studentNo = "..." + studentNo.substring(studentNo.length() - 6);
                    }
                    String studentName = homeworkStudentResult.getStudentName();

                    if (homeworkStudentResult == null || homeworkStudentResult.getAnswers() == null) {
                        continue;
                    }

                    StringBuilder sb = new StringBuilder();

                    List<HomeworkStudentResultAnswer> lhsa = homeworkStudentResult.getAnswers();
                    if (lhsa == null || lhsa.size() <= 0) {
                        continue;
                    }
                    //获取该学生列表
                    int asize = lhsa.size();
                    // Each answer with a right value of 0 or 2 adds "title第index题 / ", e.g. title
                    // "T" with index "4" gives "T第4题". The index is used as the raw string and is
                    // not parsed here.
                    for (int ak = 0; ak < asize; ak++) {
                        HomeworkStudentResultAnswer answer = lhsa.get(ak);

                        String index = answer.getQuestionIndex();
                        String questionId = answer.getQuestionId();

                        int result = answer.getRight();
                        if (0 == result || 2 == result) {//错
                            sb.append(questionIdToTitle.get(questionId));
                            sb.append("第");
                            sb.append(index);
                            sb.append("题 / ");
                        }
                    }

                    String wrongStudents = sb.toString();
                    // Trimming and blue-slash formatting are the same as for the per-question
                    // entries. Students with no wrong answers get no entry.
                    if (!TextUtils.isEmpty(wrongStudents) && wrongStudents.length() > 3) {
                        if (wrongStudents.endsWith(" / ")) {
                            wrongStudents = wrongStudents.substring(0, wrongStudents.length() - 3);
                        }
                        String html = "<html><body>" + wrongStudents.replaceAll(" / ", "<font color=\"blue\">&nbsp/&nbsp</font>") + "</body></html>";
                        Logger.i(TAG, html);
                        // Title example: name "X" with the shortened number "...567890" gives
                        // "X(...567890)".
                        ReportCollectInfo reportCollectInfo = new ReportCollectInfo(String.format("%s(%s)", studentName, studentNo), html);
                        studentMode.add(reportCollectInfo);
                        sb.delete(0, sb.length());
                    }
                }
            }

        } else {
            //按题目归集
            if (mAnswerSheetQuestionList != null && mAnswerSheetQuestionList.size() > 0) {
                // Answer-sheet path. It uses the same shared-builder scheme as the other path, but
                // questions come from mAnswerSheetQuestionList, every question is included
                // whatever its type, and answers are matched by int order instead of a parsed
                // index string.
                StringBuilder sb = new StringBuilder();
                int questionSize = mAnswerSheetQuestionList.size();
                for (int k = 0; k < questionSize; k++) {
                    SimpleAsqPojo asqPojo = mAnswerSheetQuestionList.get(k);

                    String asqid = asqPojo.getAnswersheet_question_id();
                    String question_title = asqPojo.getQuestion_title();
                    int order = asqPojo.getOrder();

                    // When an answersheet question id appears more than once, the first title seen
                    // is kept, and that title is the one the per-student pass prints.
                    if (!questionIdToTitle.containsKey(asqid)) {
                        questionIdToTitle.put(asqid, question_title);
                    }

                    if (mStudentAnswers != null && mStudentAnswers.size() > 0) {
                        //遍历学生
                        int ssize = mStudentAnswers.size();
                        for (int m = 0; m < ssize; m++) {//一个循环代表一个学生
                            HomeworkStudentResult homeworkStudentResult = mStudentAnswers.get(m);
                            String studentNo = homeworkStudentResult.getStudentNo();
                            if (!TextUtils.isEmpty(studentNo) && studentNo.length() > 6) {//显示6位
                                studentNo = "..." + studentNo.substring(studentNo.length() - 6);
                            }
                            String studentName = homeworkStudentResult.getStudentName();

                            if (homeworkStudentResult == null || homeworkStudentResult.getAnswers() == null) {
                                continue;
                            }
                            List<HomeworkStudentResultAnswer> lhsa = homeworkStudentResult.getAnswers();
                            if (lhsa == null || lhsa.size() <= 0) {
                                continue;
                            }
                            //获取该学生列表
                            int asize = lhsa.size();
                            // As on the other path, the first answer with a matching id and order
                            // decides whether this student is listed, and the scan stops there.
                            label:
                            for (int ak = 0; ak < asize; ak++) {
                                HomeworkStudentResultAnswer answer = lhsa.get(ak);
                                String staqid = answer.getQuestionId();
                                int index = answer.getOrder();

                                if (asqid.equals(staqid) && order == index) {
                                    int result = answer.getRight();
                                    if (0 == result || 2 == result) {
                                        sb.append(studentName);
                                        sb.append("(");
                                        sb.append(studentNo);
                                        sb.append(") / ");
                                        break;
                                    } else {//选中不显示
                                        break label;
                                    }
                                }
                            }
                        }

                        String wrongStudents = sb.toString();
                        if (!TextUtils.isEmpty(wrongStudents) && wrongStudents.length() > 3) {
                            if (wrongStudents.endsWith(" / ")) {
                                wrongStudents = wrongStudents.substring(0, wrongStudents.length() - 3);
                            }
                            String html = "<html><body>" + wrongStudents.replaceAll(" / ", "<font color=\"blue\">&nbsp/&nbsp</font>") + "</body></html>";
                            Logger.i(TAG, html);
                            // The title uses the question title and order, e.g. "B" with 5 gives
                            // "B第5题".
                            ReportCollectInfo reportCollectInfo = new ReportCollectInfo(String.format("%s第%d题", question_title, order), html);
                            questionMode.add(reportCollectInfo);
                            sb.delete(0, sb.length());
                        }

                    }
                }
            }
            //按学生归集
            if (mStudentAnswers != null && mStudentAnswers.size() > 0) {
                // Per-student pass for answer sheets. Unlike the other passes, it checks the
                // student for null before reading any field.
                int ssize = mStudentAnswers.size();
                for (int m = 0; m < ssize; m++) {
                    HomeworkStudentResult homeworkStudentResult = mStudentAnswers.get(m);

                    if (homeworkStudentResult == null) {
                        continue;
                    }

                    StringBuilder sb = new StringBuilder();

                    String studentNo = homeworkStudentResult.getStudentNo();
                    if (!TextUtils.isEmpty(studentNo) && studentNo.length() > 6) {
                        studentNo = "..." + studentNo.substring(studentNo.length() - 6);
                    }
                    String studentName = homeworkStudentResult.getStudentName();

                    if (homeworkStudentResult.getAnswers() == null) {
                        continue;
                    }

                    List<HomeworkStudentResultAnswer> lhsa = homeworkStudentResult.getAnswers();
                    if (lhsa == null || lhsa.size() <= 0) {
                        continue;
                    }
                    //获取该学生列表
                    int asize = lhsa.size();
                    for (int ak = 0; ak < asize; ak++) {
                        HomeworkStudentResultAnswer answer = lhsa.get(ak);

                        // The printed number comes from the answer's own order, and the title
                        // comes from the map filled in the pass above.
                        int index = answer.getOrder();
                        String questionId = answer.getQuestionId();

                        int result = answer.getRight();
                        if (0 == result || 2 == result) {//错
                            sb.append(questionIdToTitle.get(questionId));
                            sb.append("第");
                            sb.append(index);
                            sb.append("题 / ");
                        }
                    }

                    String wrongStudents = sb.toString();
                    if (!TextUtils.isEmpty(wrongStudents) && wrongStudents.length() > 3) {
                        if (wrongStudents.endsWith(" / ")) {
                            wrongStudents = wrongStudents.substring(0, wrongStudents.length() - 3);
                        }
                        String html = "<html><body>" + wrongStudents.replaceAll(" / ", "<font color=\"blue\">&nbsp/&nbsp</font>") + "</body></html>";
                        Logger.i(TAG, html);
                        ReportCollectInfo reportCollectInfo = new ReportCollectInfo(String.format("%s(%s)", studentName, studentNo), html);
                        studentMode.add(reportCollectInfo);
                        sb.delete(0, sb.length());
                    }
                }
            }
        }

        // This runs on both paths after both lists are complete, even when no entries were
        // produced.
        view.changeTab(0);
    }

    /**
     * Returns the live list, so later dealDatas calls change what callers already hold.
     */
    public List<ReportCollectInfo> getStudentMode() {
        return studentMode;
    }

    /**
     * Also the live list, with the same effect as getStudentMode.
     */
    public List<ReportCollectInfo> getQuestionMode() {
        return questionMode;
    }
}
