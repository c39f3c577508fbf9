package com.fenbetia.teamobile.server;

import com.fenbetia.teamobile.model.CorrectResultV2Diff;
import com.fenbetia.teamobile.model.CorrectResultV2PagerAnalysis;
import com.fenbetia.teamobile.model.CorrectResultV2QueMode;
import com.fenbetia.teamobile.model.CorrectResultV2QueModeBean;
import com.fenbetia.teamobile.model.CorrectResultV2StuMode;
import com.fenbetia.teamobile.model.CorrectResultV2StuModeBean;
import com.fenbetia.teamobile.model.ExamPaperQuestionOptionWithAnswer;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;
import com.fenbetia.teamobile.model.StuCalibQuestionDetail;
import com.fenbetia.teamobile.model.StuEQuestionAndAnswerWithKey;
import com.fenbetia.teamobile.model.StuExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByQuestion;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByStu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The results of a published homework (批改结果): the paper analysis, score differences, the
 * per-student and per-question tables, one question's answers, one student's answers and pages,
 * all computed from the stored submissions. An answer's right is -1 unmarked, 0 wrong, 1 right,
 * 2 half right.
 */
public class ResultRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        // Paper analysis: how many questions and points are objective, fill-in and other.
        r.get("/homeworkStatistic/getHomeworkAnalyse", req -> {
            req.user();
            Store.Homework hw = s.homework(req.param("homeworkId", ""));
            if (hw == null) {
                return Reply.error("作业不存在");
            }
            int[] count = new int[3];
            float[] score = new float[3];
            ResourceRoutes.kinds(hw, count, score);
            float full = fullScore(hw);
            int n = hw.questions.size();
            return Reply.success(Reply.model(CorrectResultV2PagerAnalysis.class,
                    "objectiveQuestionNum", count[0], "objectiveQuestionNumRate", percent(count[0], n),
                    "objectiveQuestionScore", score[0], "objectiveQuestionScoreRate", percent(score[0], full),
                    "blankQuestionNum", count[1], "blankQuestionNumRate", percent(count[1], n),
                    "blankQuestionScore", score[1], "blankQuestionScoreRate", percent(score[1], full),
                    "otherQuestionNum", count[2], "otherQuestionNumRate", percent(count[2], n),
                    "otherQuestionScore", score[2], "otherQuestionScoreRate", percent(score[2], full)));
        });

        r.get("/homeworkStatistic/getHomeworkClassDiffScore", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            return hc == null ? null : diff(s, s.homework(hc.homeworkId), submissions(s, hc));
        });

        r.get("/homeworkStatistic/getHomeworkGradeDiffScore", req -> {
            req.user();
            Store.Homework hw = s.homework(req.param("homeworkId", ""));
            if (hw == null) {
                return null;
            }
            List<Store.Submission> all = new ArrayList<>();
            for (Store.HomeworkClass hc : s.homeworkClasses) {
                if (hc.homeworkId.equals(hw.homeworkId)) {
                    all.addAll(submissions(s, hc));
                }
            }
            return diff(s, hw, all);
        });

        r.get("/homeworkReport/getPaperAndResultTeaByStu", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            if (hc == null) {
                return null;
            }
            Store.Homework hw = s.homework(hc.homeworkId);
            List<CorrectResultV2StuModeBean> list = new ArrayList<>();
            for (Store.Student st : s.studentsOf(hc.classId)) {
                Store.Submission sub = s.submission(hc.homeworkClassId, st.studentId);
                list.add(Reply.model(CorrectResultV2StuModeBean.class,
                        "stuNum", st.stuNum, "stuName", st.stuName,
                        "studentId", st.studentId, "submitStatus", submitStatus(sub),
                        "stuScoreGot", sub == null ? 0 : scoreOf(sub),
                        "correctRate", sub == null ? 0 : 100.0 * rightCount(sub) / Math.max(1, hw.questions.size()),
                        "stuSubmitTime", sub == null ? null : sub.submitTime));
            }
            return Reply.model(CorrectResultV2StuMode.class, "commentType", String.valueOf(hc.commentType),
                    "stuExamPaperAndAnswerList", list);
        });

        r.get("/homeworkReport/getPaperAndResultTeaByQuestion", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            if (hc == null) {
                return null;
            }
            List<CorrectResultV2QueModeBean> list = new ArrayList<>();
            for (Store.Question q : s.homework(hc.homeworkId).questions) {
                list.add(questionStats(s, req.baseUrl(), hc, q, CorrectResultV2QueModeBean.class));
            }
            return Reply.model(CorrectResultV2QueMode.class, "questionExamPaperAndAnswerBaseList", list);
        });

        // One question with every student's answer, for the question screens of the results by question.
        r.get("/homeworkReport/getQuestionStuAnswerDetail", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            Store.Question q = hc == null ? null : s.question(s.homework(hc.homeworkId), req.param("questionId", ""));
            return q == null ? null : questionStats(s, req.baseUrl(), hc, q, QuestionExamPaperAndAnswerBase.class);
        });

        // One student's questions with the class average, for marked (error-marking) homework.
        r.get("/homework/getStuQuestionAnswerResult", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            Store.Submission sub = hc == null ? null : s.submission(hc.homeworkClassId, req.param("studentId", ""));
            if (sub == null) {
                return Reply.error("该学生未提交作业");
            }
            Store.Homework hw = s.homework(hc.homeworkId);
            List<StuCalibQuestionDetail> list = new ArrayList<>();
            for (Store.Question q : hw.questions) {
                Store.Answer a = answer(sub, q);
                float total = 0;
                int n = 0;
                for (Store.Submission other : submissions(s, hc)) {
                    Store.Answer oa = answer(other, q);
                    if (oa != null && oa.right >= 0) {
                        total += oa.score;
                        n++;
                    }
                }
                list.add(Reply.model(StuCalibQuestionDetail.class, "homeworkName", hw.homeworkName,
                        "questionId", q.questionId, "questionNumber", q.title,
                        "questionType", AnswerSheetRoutes.title(q.type), "totalScore", q.score, "myScore", a == null ? 0 : a.score,
                        "classAvgScore", n == 0 ? 0 : round1(total / n)));
            }
            return Reply.success(list);
        });

        // A page showing the question's key and the student's stored answer.
        r.get("/question/getQuestionDetailWithStuAnswer", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            Store.Homework hw = hc == null ? null : s.homework(hc.homeworkId);
            Store.Question q = hw == null ? null : s.question(hw, req.param("questionId", ""));
            Store.Student st = s.student(req.param("studentId", ""));
            if (q == null || st == null) {
                return Reply.error("题目不存在");
            }
            Store.Answer a = answer(s.submission(hc.homeworkClassId, st.studentId), q);
            StringBuilder html = new StringBuilder("<html><body>");
            html.append("<h3>").append(hw.homeworkName).append(" 第").append(q.title).append("题</h3>");
            html.append("<p>参考答案：").append(q.answer).append("（").append(q.score).append("分）</p>");
            html.append("<p>").append(st.stuName).append("的答案：").append(a == null ? "未作答" : media(urls(s, req.baseUrl(), a.content))).append("</p>");
            if (a != null && a.right >= 0) {
                html.append("<p>得分：").append(a.score).append("</p>");
            }
            if (a != null && a.comment != null) {
                html.append("<p>评语：").append(a.comment).append("</p>");
            }
            return Reply.success(html.append("</body></html>").toString());
        });

        // A student's result: counts, pages, and each answer (the fields of the two models the
        // app reads from this path).
        r.get("/homework/getAnswer", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            Store.Student st = s.student(req.param("studentId", ""));
            Store.Submission sub = hc == null || st == null ? null : s.submission(hc.homeworkClassId, st.studentId);
            if (sub == null) {
                return null;
            }
            Store.Homework hw = s.homework(hc.homeworkId);
            List<Map<String, Object>> answers = new ArrayList<>();
            for (Store.Question q : hw.questions) {
                Store.Answer a = answer(sub, q);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("questionId", q.questionId);
                m.put("order", q.order);
                m.put("type", q.type);
                // the e-paper's type names and option bits (A 1, B 2, C 4; 对 1, 错 2), as its result screen reads them
                m.put("questionType", AnswerSheetRoutes.name(q.type));
                m.put("questionNo", q.order);
                m.put("title", q.title);
                m.put("key", wireAnswer(q, q.answer));
                m.put("totalScore", q.score);
                m.put("content", a == null ? null : wireAnswer(q, urls(s, req.baseUrl(), a.content)));
                m.put("checkContent", a == null ? null : a.checkContent);
                m.put("right", a == null ? -1 : a.right);
                m.put("score", a == null ? 0 : a.score);
                m.put("remarkId", a == null ? null : a.remarkId);
                answers.add(m);
            }
            int right = rightCount(sub);
            int wrong = wrongCount(sub);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("studentId", st.studentId);
            result.put("stuNum", st.stuNum);
            result.put("stuName", st.stuName);
            result.put("submitTime", sub.submitTime);
            result.put("state", Integer.parseInt(submitStatus(sub)));
            result.put("totalQuestionNum", hw.questions.size());
            result.put("rightQuestionNum", right);
            result.put("wrongQuestionNum", wrong);
            result.put("accuracy", right + wrong == 0 ? 0 : 1.0 * right / (right + wrong));
            result.put("paperUrl", String.join(";", sub.paperUrls));
            result.put("homeworkAnswerSheetAnswerPojoList", answers);
            return result;
        });

        // The student's written (pen or photographed) pages, joined by ";".
        r.get("/homework/getAnswerPaper", req -> {
            req.user();
            Store.Submission sub = s.submission(req.param("homeworkClassId", ""), req.param("studentId", ""));
            return sub == null ? Reply.error("该学生未提交作业") : Reply.success(String.join(";", sub.paperUrls));
        });

        // The older result screens (and the oral homework's): every question with each student's
        // answer, and every student with each answer; their rates are fractions (0.8 for 80%).
        r.get("/homework/getPaperAndResultTeaByQuestion", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            if (hc == null) {
                return null;
            }
            Store.Homework hw = s.homework(hc.homeworkId);
            List<QuestionExamPaperAndAnswerBase> list = new ArrayList<>();
            float sum = 0;
            float max = 0;
            for (Store.Question q : hw.questions) {
                QuestionExamPaperAndAnswerBase b = questionStats(s, req.baseUrl(), hc, q, QuestionExamPaperAndAnswerBase.class);
                b.setQuestionContent(q.content != null ? q.content : q.title);
                b.setCorrectRate(b.getCorrectRate() / 100);
                sum += b.getCorrectRate();
                max = Math.max(max, b.getCorrectRate());
                list.add(b);
            }
            return Reply.model(TeaExamPaperAndAnswerByQuestion.class, "subjectName", subjectName(s, hw),
                    "homeworkType", hw.homeworkKind, "avgCorrectRate", list.isEmpty() ? 0 : sum / list.size(),
                    "maxCorrectRate", max, "questionExamPaperAndAnswerBaseList", list);
        });

        r.get("/homework/getPaperAndResultTeaByStu", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            if (hc == null) {
                return null;
            }
            Store.Homework hw = s.homework(hc.homeworkId);
            List<StuExamPaperAndAnswerBase> list = new ArrayList<>();
            for (Store.Student st : s.studentsOf(hc.classId)) {
                Store.Submission sub = s.submission(hc.homeworkClassId, st.studentId);
                List<StuEQuestionAndAnswerWithKey> questions = new ArrayList<>();
                for (Store.Question q : hw.questions) {
                    Store.Answer a = answer(sub, q);
                    questions.add(Reply.model(StuEQuestionAndAnswerWithKey.class, "questionId", q.questionId,
                            "type", q.type, "index", q.order, "order", q.order, "totalScore", q.score,
                            "answer", a == null ? null : urls(s, req.baseUrl(), a.content), "right", a == null ? -1 : a.right,
                            "scoreGot", a == null ? 0 : a.score, "checkContent", a == null ? null : a.checkContent,
                            "remarkId", a == null ? null : a.remarkId));
                }
                list.add(Reply.model(StuExamPaperAndAnswerBase.class, "stuNum", st.stuNum, "stuName", st.stuName,
                        "studentId", st.studentId, "submitStatus", sub == null ? null : submitStatus(sub),
                        "correctRate", sub == null ? 0 : (float) rightCount(sub) / Math.max(1, hw.questions.size()),
                        "stuSubmitTime", sub == null ? null : sub.submitTime, "questionsWithKey", questions));
            }
            return Reply.model(TeaExamPaperAndAnswerByStu.class, "subjectName", subjectName(s, hw),
                    "stuExamPaperAndAnswerList", list);
        });
    }

    /**
     * A question's figures in the class (right, wrong, unmarked, not submitted, score rates of
     * the class and of every class given the homework) and each student's answer.
     */
    static <T extends QuestionExamPaperAndAnswerBase> T questionStats(Store s, String base, Store.HomeworkClass hc, Store.Question q, Class<T> type) {
        int right = 0;
        int wrong = 0;
        int unmarked = 0;
        int unsubmitted = 0;
        List<QuestionExamPaperStuAnswer> answers = new ArrayList<>();
        for (Store.Student st : s.studentsOf(hc.classId)) {
            Store.Submission sub = s.submission(hc.homeworkClassId, st.studentId);
            Store.Answer a = answer(sub, q);
            if (sub == null) {
                unsubmitted++;
            } else if (a == null || a.right < 0) {
                unmarked++;
            } else if (a.right == 1) {
                right++;
            } else {
                wrong++;
            }
            answers.add(Reply.model(QuestionExamPaperStuAnswer.class, "stuName", st.stuName, "stuNum", st.stuNum,
                    "submitStatus", sub == null ? null : submitStatus(sub), "answer", a == null ? null : wireAnswer(q, urls(s, base, a.content)),
                    "right", a == null || a.right < 0 ? null : String.valueOf(a.right),
                    "gotScore", a == null ? 0 : a.score, "remarks", a == null ? null : a.comment));
        }
        float classRate = scoreRate(s, q, Collections.singletonList(hc));
        List<Store.HomeworkClass> grade = new ArrayList<>();
        for (Store.HomeworkClass other : s.homeworkClasses) {
            if (other.homeworkId.equals(hc.homeworkId)) {
                grade.add(other);
            }
        }
        float gradeRate = scoreRate(s, q, grade);
        List<ExamPaperQuestionOptionWithAnswer> options = new ArrayList<>();
        if ("02".equals(q.type)) {
            options.add(Reply.model(ExamPaperQuestionOptionWithAnswer.class, "optionContent", wireAnswer(q, q.answer), "isAnswer", "1"));
        } else if (FileRoutes.OBJECTIVE.contains(q.type)) {
            for (int i = 0; i < q.optionNum; i++) {
                String letter = String.valueOf((char) ('A' + i));
                // An answer sheet's options have no text of their own.
                options.add(Reply.model(ExamPaperQuestionOptionWithAnswer.class, "optionContent", "",
                        "isAnswer", q.answer.toUpperCase().contains(letter) ? "1" : "0"));
            }
        }
        int marked = right + wrong;
        List<Object> fields = new ArrayList<>(Arrays.asList("questionId", q.questionId, "type", q.type,
                "index", q.order, "order", q.order, "questionNumber", q.title, "score", q.score,
                "optionNum", q.optionNum, "rightCount", right, "wrongCount", wrong, "correctCount", right,
                "answerCount", marked + unmarked, "unSubmitCount", unsubmitted,
                "correctRate", marked == 0 ? 0 : round1(100f * right / marked), "classScoreGotRate", classRate));
        if (type == CorrectResultV2QueModeBean.class) {
            fields.addAll(Arrays.asList("unAcquiredCount", unmarked, "gradeScoreGotRate", gradeRate,
                    "scoreGotRateDiff", round1(classRate - gradeRate)));
        } else {
            fields.addAll(Arrays.asList("optionsWithKey", options, "questionExamPaperStuAnswerList", answers));
        }
        return Reply.model(type, fields.toArray());
    }

    /**
     * Points got on the question over points possible, in percent, among the marked answers of
     * the given classes.
     */
    private static float scoreRate(Store s, Store.Question q, List<Store.HomeworkClass> classes) {
        float got = 0;
        int n = 0;
        for (Store.HomeworkClass hc : classes) {
            for (Store.Submission sub : submissions(s, hc)) {
                Store.Answer a = answer(sub, q);
                if (a != null && a.right >= 0) {
                    got += a.score;
                    n++;
                }
            }
        }
        return n == 0 || q.score == 0 ? 0 : round1(100f * got / (n * q.score));
    }

    /**
     * The average score and the spread (highest less lowest) of all corrected students, of those
     * with at least 80% and of those with at least 60% of the full score.
     */
    private static CorrectResultV2Diff diff(Store s, Store.Homework hw, List<Store.Submission> subs) {
        float full = fullScore(hw);
        List<String> avg = new ArrayList<>();
        List<String> spread = new ArrayList<>();
        for (float bar : new float[]{0, 0.8f, 0.6f}) {
            float sum = 0;
            float max = Float.NEGATIVE_INFINITY;
            float min = Float.POSITIVE_INFINITY;
            int n = 0;
            for (Store.Submission sub : subs) {
                float score = scoreOf(sub);
                if ("corrected".equals(sub.status) && score >= bar * full) {
                    sum += score;
                    max = Math.max(max, score);
                    min = Math.min(min, score);
                    n++;
                }
            }
            avg.add(n == 0 ? "-" : format(sum / n));
            spread.add(n == 0 ? "-" : format(max - min));
        }
        return Reply.model(CorrectResultV2Diff.class, "avgScore", avg, "diffScore", spread);
    }

    /**
     * Objective answers go out as the app reads them: choices as a bit mask (A = 1, B = 2,
     * C = 4, ...), true/false as "1" true and "2" false.
     */
    static String wireAnswer(Store.Question q, String content) {
        if (content == null || content.isEmpty() || !FileRoutes.OBJECTIVE.contains(q.type)) {
            return content;
        }
        int mask = ResourceRoutes.mask(q.type, content);
        return mask == 0 ? "" : String.valueOf(mask);
    }

    /**
     * Pictures (URLs joined by "|") as images, anything else as text.
     */
    private static String media(String content) {
        if (content == null || !content.startsWith("http")) {
            return content;
        }
        StringBuilder sb = new StringBuilder();
        for (String url : content.split("\\|")) {
            sb.append("<br/><img src=\"").append(url).append("\" width=\"100%\"/>");
        }
        return sb.toString();
    }

    /**
     * Pictures of an answer ("a.png|b.png", files of this server) as their URLs; other text as
     * it is.
     */
    static String urls(Store s, String base, String content) {
        if (content == null) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (String part : content.split("\\|")) {
            Store.StoredFile file = part.contains("/") ? null : s.file(part);
            out.add(file == null ? part : Store.fileUrl(base, file));
        }
        return String.join("|", out);
    }

    static List<Store.Submission> submissions(Store s, Store.HomeworkClass hc) {
        List<Store.Submission> list = new ArrayList<>();
        for (Store.Submission sub : s.submissions) {
            if (sub.homeworkClassId.equals(hc.homeworkClassId)) {
                list.add(sub);
            }
        }
        return list;
    }

    static Store.Answer answer(Store.Submission sub, Store.Question q) {
        if (sub != null) {
            for (Store.Answer a : sub.answers) {
                if (a.questionId.equals(q.questionId)) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * "0" not submitted, "1" submitted, "2" corrected.
     */
    static String submitStatus(Store.Submission sub) {
        return sub == null ? "0" : "corrected".equals(sub.status) ? "2" : "1";
    }

    static float scoreOf(Store.Submission sub) {
        float score = 0;
        for (Store.Answer a : sub.answers) {
            score += a.right >= 0 ? a.score : 0;
        }
        return score;
    }

    static int rightCount(Store.Submission sub) {
        int n = 0;
        for (Store.Answer a : sub.answers) {
            n += a.right == 1 ? 1 : 0;
        }
        return n;
    }

    static int wrongCount(Store.Submission sub) {
        int n = 0;
        for (Store.Answer a : sub.answers) {
            n += a.right == 0 || a.right == 2 ? 1 : 0;
        }
        return n;
    }

    static float fullScore(Store.Homework hw) {
        float full = 0;
        for (Store.Question q : hw.questions) {
            full += q.score;
        }
        return full;
    }

    static String subjectName(Store s, Store.Homework hw) {
        Store.Subject subject = s.subject(hw.subjectId);
        return subject == null ? null : subject.subjectName;
    }

    static String percent(float part, float whole) {
        return whole == 0 ? "0%" : format(100 * part / whole) + "%";
    }

    static float round1(float value) {
        return Math.round(value * 10) / 10f;
    }

    /**
     * One decimal, dropped when it is zero: 85.0 gives "85", 72.5 gives "72.5".
     */
    static String format(float value) {
        float r = round1(value);
        return r == (int) r ? String.valueOf((int) r) : String.format(Locale.US, "%.1f", r);
    }
}
