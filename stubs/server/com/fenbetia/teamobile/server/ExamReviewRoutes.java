package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.MediaPojo;
import com.fenbetia.teamobile.model.ExamReviewMessageResult;
import com.fenbetia.teamobile.model.ExamReviewSummaryResult;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Students' requests to have an exam question explained (学生点播): the teacher's list of
 * requested questions (a web page whose links the app opens), a question with the students'
 * marked answers, the requests on a paper and the students' messages. A question counts as
 * explained once the teacher has posted an explanation of it (ExplanationRoutes).
 */
public class ExamReviewRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        // The questions of the teacher's subjects that students asked about, each linking to
        // examreview://detail?questionId=&textbookMenuName=&exampaperId=.
        r.get("/question/getTeacherExplainTaskPage", req -> {
            Store.User teacher = req.user();
            StringBuilder rows = new StringBuilder();
            for (Store.Exam exam : s.exams) {
                if (!teaches(teacher, exam)) {
                    continue;
                }
                for (Store.ExamQuestion q : exam.questions) {
                    int asked = requests(s, q.questionId).size();
                    if (asked > 0) {
                        rows.append(String.format("<li><a href=\"examreview://detail?questionId=%s&textbookMenuName=%s"
                                        + "&exampaperId=%s\">%s 第%s题</a> 点播%d人 <b>%s</b></li>\n",
                                q.questionId, URLEncoder.encode(exam.homeworkName, "UTF-8"), exam.homeworkId,
                                exam.homeworkName, q.questionNumber, asked, explained(s, q.questionId) ? "已评讲" : "未评讲"));
                    }
                }
            }
            return HomeRoutes.page("学生点播", rows.length() == 0 ? "<p>暂无学生点播</p>" : "<ul>\n" + rows + "</ul>");
        });

        // The question with its marked answers: right is full marks.
        r.get("/homeworkReport/getQuestionAllStuAnswerDetail", req -> {
            req.user();
            Store.Exam exam = examOf(s, req.param("questionId", ""));
            return exam == null ? null : questionDetail(s, exam, ExamRoutes.question(exam, req.param("questionId")));
        });

        r.get("/question/getExaminationPaperRequestSta", req -> {
            req.user();
            Store.Exam exam = ExamRoutes.exam(s, req.param("exampaperId", ""));
            if (exam == null) {
                return Reply.error("试卷不存在");
            }
            int requestedQues = 0;
            int requests = 0;
            int explainedQues = 0;
            int explainedRequests = 0;
            for (Store.ExamQuestion q : exam.questions) {
                int asked = requests(s, q.questionId).size();
                requests += asked;
                requestedQues += asked > 0 ? 1 : 0;
                if (asked > 0 && explained(s, q.questionId)) {
                    explainedQues++;
                    explainedRequests += asked;
                }
            }
            return Reply.success(Reply.model(ExamReviewSummaryResult.class,
                    "totalQuestionNum", exam.questions.size(),
                    "requestedQuesNum", requestedQues,
                    "totalRequestedNum", requests,
                    "explainedQuesNum", explainedQues,
                    "explainedRequestedNum", explainedRequests,
                    "requestedNumRate", HomeRoutes.percent(requestedQues, exam.questions.size()),
                    "explainedNumRate", HomeRoutes.percent(explainedQues, requestedQues)));
        });

        // The students' requests on a question, oldest first, with what they left.
        r.get("/question/getUserCommentInfo", req -> {
            req.user();
            List<ExamReviewMessageResult> list = new ArrayList<>();
            for (Store.ReviewRequest rr : requests(s, req.param("questionId", ""))) {
                List<MediaPojo> medias = new ArrayList<>();
                for (String name : rr.mediaUrls) {
                    boolean picture = name.matches(".*\\.(png|jpg|jpeg)");
                    medias.add(Reply.model(MediaPojo.class, "mediaId", name, "mediaName", picture ? "图片" : "语音",
                            "mediaType", picture ? MediaPojo.IMAGE_TYPE : MediaPojo.AUDIO_TYPE,
                            "url", ResultRoutes.urls(s, req.baseUrl(), name), "createDt", rr.createTime));
                }
                Store.Student student = s.student(rr.studentId);
                list.add(Reply.model(ExamReviewMessageResult.class, "stuName", student == null ? "" : student.stuName,
                        "createTime", rr.createTime, "mediaList", medias));
            }
            return Reply.success(list);
        });
    }

    /**
     * The exam a question belongs to, or null.
     */
    static Store.Exam examOf(Store s, String questionId) {
        for (Store.Exam exam : s.exams) {
            if (ExamRoutes.question(exam, questionId) != null) {
                return exam;
            }
        }
        return null;
    }

    private static boolean teaches(Store.User teacher, Store.Exam exam) {
        for (Store.Teach t : teacher.teaches) {
            if (t.subjectId.equals(exam.subjectId) && exam.classIds.contains(t.classId)) {
                return true;
            }
        }
        return false;
    }

    private static List<Store.ReviewRequest> requests(Store s, String questionId) {
        List<Store.ReviewRequest> list = new ArrayList<>();
        for (Store.ReviewRequest rr : s.reviewRequests) {
            if (rr.questionId.equals(questionId)) {
                list.add(rr);
            }
        }
        list.sort((a, b) -> a.createTime.compareTo(b.createTime));
        return list;
    }

    private static boolean explained(Store s, String questionId) {
        for (Store.Explanation e : s.explanations) {
            if (e.questionId.equals(questionId)) {
                return true;
            }
        }
        return false;
    }

    private static QuestionExamPaperAndAnswerBase questionDetail(Store s, Store.Exam exam, Store.ExamQuestion q) {
        List<QuestionExamPaperStuAnswer> answers = new ArrayList<>();
        int right = 0;
        int wrong = 0;
        for (Store.ExamAnswer a : exam.answers) {
            if (!a.questionId.equals(q.questionId)) {
                continue;
            }
            Store.Student student = s.student(a.studentId);
            boolean full = a.score != null && a.score >= q.score - 0.001f;
            right += full ? 1 : 0;
            wrong += a.score != null && !full ? 1 : 0;
            answers.add(Reply.model(QuestionExamPaperStuAnswer.class,
                    "stuName", student == null ? "" : student.stuName,
                    "stuNum", student == null ? "" : student.stuNum,
                    "submitStatus", "1",
                    "answer", a.content,
                    "right", a.score == null ? "-1" : full ? "1" : "0",
                    "gotScore", a.score == null ? 0 : a.score));
        }
        return Reply.model(QuestionExamPaperAndAnswerBase.class,
                "questionId", q.questionId,
                "questionContent", q.content,
                "type", q.questionKind,
                "questionNumber", q.questionNumber,
                "index", exam.questions.indexOf(q) + 1,
                "score", q.score,
                "answerCount", answers.size(),
                "correctCount", right,
                "rightCount", right,
                "wrongCount", wrong,
                "unSubmitCount", ExamRoutes.examStudents(s, exam).size() - answers.size(),
                "correctRate", right + wrong == 0 ? 0 : right / (float) (right + wrong),
                "questionExamPaperStuAnswerList", answers);
    }
}
