package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.OptionPojo;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkClassStudentScoreInfo;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkClassSummaryPojo;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkReportResult;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResult;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResultAnswer;
import com.fenbetia.teamobile.model.homeworkreport.SimpleAsqPojo;
import com.fenbetia.teamobile.model.homeworkreport.WordQuestionPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The homework report of one class (作业报告): the summary with scores, ranks and correct counts,
 * the questions (as answer-card questions and as paper questions, with the grade's rates) and
 * every student's answers, all from the stored submissions.
 */
public class ReportRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        r.get("/homework/getHomeworkSummaryReport", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            if (hc == null) {
                return null;
            }
            Store.Homework hw = s.homework(hc.homeworkId);
            List<Store.Student> students = s.studentsOf(hc.classId);
            List<Store.HomeworkClass> grade = new ArrayList<>();
            for (Store.HomeworkClass other : s.homeworkClasses) {
                if (other.homeworkId.equals(hw.homeworkId)) {
                    grade.add(other);
                }
            }

            List<SimpleAsqPojo> cardQuestions = new ArrayList<>();
            List<WordQuestionPojo> questions = new ArrayList<>();
            for (Store.Question q : hw.questions) {
                String title = AnswerSheetRoutes.title(q.type);
                cardQuestions.add(Reply.model(SimpleAsqPojo.class, "answersheet_question_id", q.questionId,
                        "answersheet_id", hw.answersheetId, "child_question_flag", false, "question_title", title,
                        "question_type", q.type, "order", q.order, "question_sort", q.order,
                        "correctAnswer", ResultRoutes.wireAnswer(q, q.answer),
                        "score", q.score, "option_num", "02".equals(q.type) ? 2 : q.optionNum));
                questions.add(wordQuestion(s, grade, q, title));
            }

            List<HomeworkStudentResult> studentAnswers = new ArrayList<>();
            List<HomeworkClassStudentScoreInfo> infos = new ArrayList<>();
            int submitted = 0;
            for (Store.Student st : students) {
                Store.Submission sub = s.submission(hc.homeworkClassId, st.studentId);
                List<HomeworkStudentResultAnswer> answers = new ArrayList<>();
                for (Store.Question q : hw.questions) {
                    Store.Answer a = ResultRoutes.answer(sub, q);
                    if (a != null) {
                        answers.add(Reply.model(HomeworkStudentResultAnswer.class, "questionId", q.questionId,
                                "questionIndex", String.valueOf(q.order), "questionNo", q.title, "order", q.order,
                                "answer", ResultRoutes.wireAnswer(q, ResultRoutes.urls(s, req.baseUrl(), a.content)),
                                "right", a.right, "score", a.score));
                    }
                }
                studentAnswers.add(Reply.model(HomeworkStudentResult.class, "studentName", st.stuName,
                        "studentNo", st.stuNum, "answers", answers));
                submitted += sub == null ? 0 : 1;
                infos.add(Reply.model(HomeworkClassStudentScoreInfo.class, "studentId", st.studentId,
                        "studentName", st.stuName, "totalScoreStu", sub == null ? 0 : ResultRoutes.scoreOf(sub),
                        "submitStatus", sub == null ? HomeworkClassStudentScoreInfo.UNSUBMIT
                                : "corrected".equals(sub.status) ? HomeworkClassStudentScoreInfo.COMPLETE
                                : HomeworkClassStudentScoreInfo.SUBMITTED,
                        "correctQuestionNum", sub == null ? 0 : ResultRoutes.rightCount(sub)));
            }
            rank(infos);

            float max = 0;
            float min = 0;
            float sum = 0;
            int maxRight = 0;
            int minRight = 0;
            int sumRight = 0;
            int n = 0;
            for (HomeworkClassStudentScoreInfo info : infos) {
                if (info.getSubmitStatus() == HomeworkClassStudentScoreInfo.COMPLETE) {
                    max = n == 0 ? info.getTotalScoreStu() : Math.max(max, info.getTotalScoreStu());
                    min = n == 0 ? info.getTotalScoreStu() : Math.min(min, info.getTotalScoreStu());
                    maxRight = n == 0 ? info.getCorrectQuestionNum() : Math.max(maxRight, info.getCorrectQuestionNum());
                    minRight = n == 0 ? info.getCorrectQuestionNum() : Math.min(minRight, info.getCorrectQuestionNum());
                    sum += info.getTotalScoreStu();
                    sumRight += info.getCorrectQuestionNum();
                    n++;
                }
            }
            float full = ResultRoutes.fullScore(hw);
            float avg = n == 0 ? 0 : ResultRoutes.round1(sum / n);
            Store.User publisher = s.user(hc.teacherId);
            Store.Grade g = s.grade(hw.gradeId);
            HomeworkClassSummaryPojo summary = Reply.model(HomeworkClassSummaryPojo.class,
                    "homeworkClassId", hc.homeworkClassId, "schoolName", s.school.schoolName,
                    "homeworkName", hw.homeworkName, "subjectName", ResultRoutes.subjectName(s, hw),
                    "gradeName", g == null ? null : g.gradeName, "publisherName", publisher == null ? null : publisher.realName,
                    "publishDate", hc.createTime, "finishDate", hc.finishTime,
                    "studentTotalNum", students.size(), "studentSubmitNum", submitted,
                    "totalScore", full, "maxScore", max, "minScore", min, "avgScore", avg,
                    "totalScore2", full, "maxScore2", max, "minScore2", min, "avgScore2", avg,
                    "exampaperId", hw.examPaperId, "answersheetId", hw.answersheetId, "homeworkId", hw.homeworkId,
                    "homeworkKind", Integer.parseInt(hw.homeworkKind),
                    "answersheetFlag", hw.answersheetId == null || hw.answersheetId.isEmpty() ? 0 : 1,
                    "totalQuestionNum", hw.questions.size(), "maxCorrectQuestionNum", maxRight,
                    "minCorrectQuestionNum", minRight, "avgCorrectQuestionNum", n == 0 ? 0 : Math.round((float) sumRight / n),
                    "studentScoreInfos", infos);
            // Answer-card homework (kind 2) reports its card's questions, paper homework its paper's.
            boolean card = "2".equals(hw.homeworkKind);
            return Reply.model(HomeworkReportResult.class, "answersheetQuestionList", card ? cardQuestions : null,
                    "questionList", card ? null : questions, "studentAnswers", studentAnswers, "homeworkInfo", summary);
        });
    }

    /**
     * A question as a paper question: its options with how often the grade chose each, and the
     * grade's full-score, half-right, wrong and unanswered rates in percent.
     */
    private static WordQuestionPojo wordQuestion(Store s, List<Store.HomeworkClass> grade, Store.Question q, String title) {
        int full = 0;
        int half = 0;
        int wrong = 0;
        int unable = 0;
        int all = 0;
        List<Store.Submission> subs = new ArrayList<>();
        for (Store.HomeworkClass other : grade) {
            for (Store.Submission sub : ResultRoutes.submissions(s, other)) {
                Store.Answer a = ResultRoutes.answer(sub, q);
                subs.add(sub);
                all++;
                if (a == null || a.content == null || a.content.isEmpty()) {
                    unable++;
                } else if (a.right == 1) {
                    full++;
                } else if (a.right == 2) {
                    half++;
                } else if (a.right == 0) {
                    wrong++;
                }
            }
        }
        List<OptionPojo> options = new ArrayList<>();
        for (int i = 0; FileRoutes.OBJECTIVE.contains(q.type) && i < AnswerSheetRoutes.options(q); i++) {
            int chosen = 0;
            for (Store.Submission sub : subs) {
                Store.Answer a = ResultRoutes.answer(sub, q);
                chosen += a != null && (ResourceRoutes.mask(q.type, a.content) & 1 << i) != 0 ? 1 : 0;
            }
            options.add(ResourceRoutes.option(q, i, subs.isEmpty() ? 0 : ResultRoutes.round1(100f * chosen / subs.size())));
        }
        return Reply.model(WordQuestionPojo.class, "id", q.questionId, "questionNo", q.order, "questionIndex", q.order,
                "chapter", title, "kind", q.type, "score", q.score, "totalScore", q.score,
                "examination", "<p>" + title + "第" + q.order + "题（" + ResultRoutes.format(q.score) + "分）</p>",
                "optionPojoList", options,
                "gradeCorrectRate", rate(full, all), "fullScoreRate", rate(full, all), "halfRightRate", rate(half, all),
                "zoneRate", rate(wrong, all), "unableRate", rate(unable, all), "allAnswerCount", all,
                "fullScoreCount", full, "halfRightCount", half, "zoneCount", wrong, "unableCount", unable);
    }

    private static float rate(int part, int whole) {
        return whole == 0 ? 0 : ResultRoutes.round1(100f * part / whole);
    }

    /**
     * Rank by score (order) and by correct answers (numOrder) among the corrected students; equal
     * values share a rank.
     */
    private static void rank(List<HomeworkClassStudentScoreInfo> infos) {
        for (HomeworkClassStudentScoreInfo info : infos) {
            if (info.getSubmitStatus() != HomeworkClassStudentScoreInfo.COMPLETE) {
                continue;
            }
            int byScore = 1;
            int byRight = 1;
            for (HomeworkClassStudentScoreInfo other : infos) {
                if (other.getSubmitStatus() == HomeworkClassStudentScoreInfo.COMPLETE) {
                    byScore += other.getTotalScoreStu() > info.getTotalScoreStu() ? 1 : 0;
                    byRight += other.getCorrectQuestionNum() > info.getCorrectQuestionNum() ? 1 : 0;
                }
            }
            info.setOrder(byScore);
            info.setNumOrder(byRight);
        }
    }
}
