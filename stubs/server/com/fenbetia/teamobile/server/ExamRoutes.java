package com.fenbetia.teamobile.server;

import com.fenbetia.teamobile.model.ContinueCorrectTeacher;
import com.fenbetia.teamobile.model.ExamCorrectPage;
import com.fenbetia.teamobile.model.ExamCorrectStudent;
import com.fenbetia.teamobile.model.ExamCorrectTask;
import com.fenbetia.teamobile.model.ExamCorrectTaskDetail;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Online marking of exam papers (阅卷): the papers a teacher marks, the questions of his tasks
 * (an inspection is one teacher's share of one question's answers), the answers of a task page by
 * page, the marks he submits, and taking over answers other teachers have not marked yet.
 * A task's answers are ordered marked first (in marking order), then the unmarked ones in the
 * task's order; pages are offsets into that order, so the unmarked queue stays in place as the
 * teacher marks it.
 */
public class ExamRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        r.get("/examination/getTeacherReviewPaperInfo", req -> {
            Store.User teacher = req.user();
            List<ExamCorrectTask> list = new ArrayList<>();
            for (Store.Exam exam : s.exams) {
                int total = 0;
                int done = 0;
                for (Store.ExamTask task : exam.tasks) {
                    if (task.teacherId.equals(teacher.userId)) {
                        total += task.studentIds.size();
                        done += marked(exam, task).size();
                    }
                }
                if (total == 0) {
                    continue;
                }
                String state = exam.status == 3 ? "已结束" : done == 0 ? "未开始" : done < total ? "阅卷中" : "已完成";
                Store.Grade grade = s.grade(exam.gradeId);
                Store.Subject subject = s.subject(exam.subjectId);
                list.add(Reply.model(ExamCorrectTask.class,
                        "homeworkId", exam.homeworkId,
                        "homeworkName", exam.homeworkName,
                        "gradeName", grade == null ? "" : grade.gradeName,
                        "term", AssignedHomeworkRoutes.termName(exam.term),
                        "subjectName", subject == null ? "" : subject.subjectName,
                        "type", exam.type,
                        "testTime", exam.testTime,
                        "correctState", String.format("%s（已阅%d/%d）", state, done, total),
                        "status", exam.status,
                        "submitCount", answeredStudents(exam).size(),
                        "totalCount", examStudents(s, exam).size()));
            }
            return Reply.success(list);
        });

        // The teacher's progress on each question of one paper.
        r.get("/examination/getTeacherReviewPaperDetail", req -> {
            Store.User teacher = req.user();
            Store.Exam exam = exam(s, req);
            List<ExamCorrectTaskDetail> list = new ArrayList<>();
            for (Store.ExamQuestion q : exam.questions) {
                Store.ExamTask task = task(exam, q.questionId, teacher.userId);
                if (task != null) {
                    list.add(Reply.model(ExamCorrectTaskDetail.class,
                            "questionNumber", q.questionNumber,
                            "questionKind", AnswerSheetRoutes.title(q.questionKind),
                            "totalScore", q.score,
                            "finishCount", marked(exam, task).size(),
                            "totalCount", task.studentIds.size()));
                }
            }
            return Reply.success(list);
        });

        r.get("/examination/getTeacherCorrectQuestionList", req -> {
            Store.Exam exam = exam(s, req);
            List<ExamNeedCorrectQuestion> list = new ArrayList<>();
            for (Store.ExamQuestion q : exam.questions) {
                Store.ExamTask task = task(exam, q.questionId, req.param("teacherId", ""));
                if (task != null) {
                    list.add(question(exam, q, task, 0));
                }
            }
            return Reply.success(list);
        });

        // The answers of the task already marked (to go back to one of them).
        r.get("/examination/getQuestionCorrectProgress", req -> {
            req.user();
            Store.Exam exam = examOfTask(s, req.param("inspectionId", ""));
            if (exam == null) {
                return Reply.error("阅卷任务不存在");
            }
            Store.ExamTask task = task(exam, req.param("inspectionId"));
            List<ExamCorrectStudent> list = new ArrayList<>();
            for (Store.ExamAnswer a : marked(exam, task)) {
                list.add(student(s, req, a, a.sortNum));
            }
            return Reply.success(list);
        });

        // flag 0 marked, 1 unmarked, 2 all; pageNo is an offset into the task's order (see above).
        // totalCount 0 tells the app the task is no longer its.
        r.get("/examination/getQuestionCorrectPage", req -> {
            req.user();
            Store.Exam exam = examOfTask(s, req.param("inspectionId", ""));
            Store.ExamTask task = exam == null ? null : task(exam, req.param("inspectionId"));
            List<ExamCorrectStudent> data = new ArrayList<>();
            if (task == null) {
                return Reply.success(Reply.model(ExamCorrectPage.class, "totalCount", 0, "data", data));
            }
            int flag = req.intParam("flag", 2);
            List<Store.ExamAnswer> ordered = ordered(exam, task);
            List<Store.ExamAnswer> from = flag == 0 ? marked(exam, task) : ordered;
            int start = Math.max(0, req.intParam("pageNo", 0));
            int end = Math.min(from.size(), start + Math.max(0, req.intParam("pageSize", 10)));
            for (int i = start; i < end; i++) {
                Store.ExamAnswer a = from.get(i);
                if (flag != 1 || a.score == null) {
                    data.add(student(s, req, a, ordered.indexOf(a) + 1));
                }
            }
            return Reply.success(Reply.model(ExamCorrectPage.class, "totalCount", task.studentIds.size(), "data", data));
        });

        // stuAnswerInfo: a JSON array of the marked answers (studentId, score, right, tag and, for
        // fill-in, the per-blank scoreDetail and rightDetail joined by "|").
        r.post("/examination/submitCorrectInfo", req -> {
            Store.User teacher = req.user();
            Store.Exam exam = examOfTask(s, req.param("inspectionId", ""));
            if (exam == null) {
                return Reply.error("阅卷任务不存在");
            }
            Store.ExamTask task = task(exam, req.param("inspectionId"));
            Store.ExamQuestion q = question(exam, task.questionId);
            String info = req.param("stuAnswerInfo", "");
            if (info.trim().isEmpty()) {
                return Reply.error("没有批改结果");
            }
            List<JsonObject> marks = new ArrayList<>();
            for (JsonElement e : new JsonParser().parse(info).getAsJsonArray()) {
                JsonObject mark = e.getAsJsonObject();
                float score = mark.has("score") ? mark.get("score").getAsFloat() : 0;
                if (!task.studentIds.contains(FileRoutes.str(mark, "studentId"))) {
                    return Reply.error("该学生不在你的阅卷任务中");
                }
                if (score < 0 || score > q.score + 0.001f) {
                    return Reply.error("分数超过此题总分");
                }
                marks.add(mark);
            }
            for (JsonObject mark : marks) {
                Store.ExamAnswer a = answer(exam, q.questionId, FileRoutes.str(mark, "studentId"));
                if (a.score == null) {
                    a.sortNum = marked(exam, task).size() + 1;
                }
                a.score = mark.get("score").getAsFloat();
                a.right = mark.has("right") ? mark.get("right").getAsInt() : 0;
                a.tag = mark.has("tag") ? mark.get("tag").getAsInt() : 0;
                a.scoreDetail = FileRoutes.str(mark, "scoreDetail");
                a.rightDetail = FileRoutes.str(mark, "rightDetail");
                a.correctTime = Store.now();
                a.teacherId = teacher.userId;
            }
            return Reply.success("提交成功", null);
        });

        // Other teachers with answers of this question still unmarked.
        r.get("/examination/getSingleQuestionTeacherNum", req -> {
            Store.Exam exam = exam(s, req);
            List<ContinueCorrectTeacher> list = new ArrayList<>();
            for (Store.ExamTask task : exam.tasks) {
                int left = task.studentIds.size() - marked(exam, task).size();
                if (task.questionId.equals(req.param("questionId")) && !task.teacherId.equals(req.param("teacherId")) && left > 0) {
                    list.add(teacher(s, task.teacherId, left));
                }
            }
            return Reply.success(list);
        });

        // Other teachers of the paper with answers still unmarked, over all questions.
        r.get("/examination/getExamCorrectTeacher", req -> {
            Store.Exam exam = exam(s, req);
            List<ContinueCorrectTeacher> list = new ArrayList<>();
            for (Store.User u : s.users) {
                int left = 0;
                for (Store.ExamTask task : exam.tasks) {
                    if (task.teacherId.equals(u.userId)) {
                        left += task.studentIds.size() - marked(exam, task).size();
                    }
                }
                if (!u.userId.equals(req.param("userId")) && left > 0) {
                    list.add(teacher(s, u.userId, left));
                }
            }
            return Reply.success(list);
        });

        // The questions of one teacher's tasks with answers left; newTask is how many.
        r.get("/examination/getCorrectTaskBelongToTea", req -> {
            Store.Exam exam = exam(s, req);
            List<ExamNeedCorrectQuestion> list = new ArrayList<>();
            for (Store.ExamQuestion q : exam.questions) {
                Store.ExamTask task = task(exam, q.questionId, req.param("teacherId", ""));
                int left = task == null ? 0 : task.studentIds.size() - marked(exam, task).size();
                if (left > 0) {
                    ExamNeedCorrectQuestion item = question(exam, q, task, left);
                    item.setNeedCorrectCount(left);
                    list.add(item);
                }
            }
            return Reply.success(list);
        });

        // Answers that no teacher's task holds yet, by question.
        r.get("/examination/getCorrectTaskNotBelongToTea", req -> {
            Store.Exam exam = exam(s, req);
            List<ExamNeedCorrectQuestion> list = new ArrayList<>();
            for (Store.ExamQuestion q : exam.questions) {
                int free = unassigned(exam, q.questionId).size();
                if (free > 0) {
                    ExamNeedCorrectQuestion item = question(exam, q, task(exam, q.questionId, req.param("teacherId", "")), free);
                    item.setNeedCorrectCount(free);
                    list.add(item);
                }
            }
            return Reply.success(list);
        });

        // taskJson: the chosen teachers [{teacherId, taskLeftNum}]; that many of their unmarked
        // answers of the question move to the signed-in teacher's task.
        r.post("/examination/continueCorrectOtherTeacherTask", req -> {
            Store.User teacher = req.user();
            Store.Exam exam = exam(s, req.param("homeworkId", ""));
            if (exam == null || question(exam, req.param("questionId", "")) == null) {
                return Reply.error("题目不存在");
            }
            for (JsonElement e : new JsonParser().parse(req.param("taskJson", "[]")).getAsJsonArray()) {
                Store.ExamTask from = task(exam, req.param("questionId"), FileRoutes.str(e.getAsJsonObject(), "teacherId"));
                int count = e.getAsJsonObject().has("taskLeftNum") ? e.getAsJsonObject().get("taskLeftNum").getAsInt() : 0;
                if (from != null) {
                    take(exam, from, teacher.userId, count);
                }
            }
            return Reply.success("获取任务成功", null);
        });

        // questionJson: [{questionId, needCorrectCount}]; that many unmarked answers of each move
        // from the target teacher's task (or from no one's, without a target) to the signed-in
        // teacher's.
        r.post("/examination/continueCorrect", req -> {
            Store.User teacher = req.user();
            Store.Exam exam = exam(s, req);
            String target = req.param("targetTeacherId", "");
            for (JsonElement e : new JsonParser().parse(req.param("questionJson", "[]")).getAsJsonArray()) {
                String questionId = FileRoutes.str(e.getAsJsonObject(), "questionId");
                int count = e.getAsJsonObject().has("needCorrectCount") ? e.getAsJsonObject().get("needCorrectCount").getAsInt() : 0;
                if (question(exam, questionId) == null) {
                    return Reply.error("题目不存在");
                }
                if (target.isEmpty()) {
                    Store.ExamTask mine = ownTask(exam, questionId, teacher.userId);
                    List<String> free = unassigned(exam, questionId);
                    mine.studentIds.addAll(free.subList(0, Math.min(count, free.size())));
                } else if (task(exam, questionId, target) != null) {
                    take(exam, task(exam, questionId, target), teacher.userId, count);
                }
            }
            return Reply.success("继续批改成功", null);
        });
    }

    /**
     * The exam of the request's homeworkId, for a signed-in teacher; "考试不存在" when there is none.
     */
    private static Store.Exam exam(Store s, Request req) {
        req.user();
        Store.Exam exam = exam(s, req.param("homeworkId", ""));
        if (exam == null) {
            throw new Reply.HttpError(200, "考试不存在");
        }
        return exam;
    }

    static Store.Exam exam(Store s, String homeworkId) {
        for (Store.Exam e : s.exams) {
            if (e.homeworkId.equals(homeworkId)) {
                return e;
            }
        }
        return null;
    }

    static Store.ExamQuestion question(Store.Exam exam, String questionId) {
        for (Store.ExamQuestion q : exam.questions) {
            if (q.questionId.equals(questionId)) {
                return q;
            }
        }
        return null;
    }

    static Store.ExamAnswer answer(Store.Exam exam, String questionId, String studentId) {
        for (Store.ExamAnswer a : exam.answers) {
            if (a.questionId.equals(questionId) && a.studentId.equals(studentId)) {
                return a;
            }
        }
        return null;
    }

    private static Store.Exam examOfTask(Store s, String inspectionId) {
        for (Store.Exam e : s.exams) {
            if (task(e, inspectionId) != null) {
                return e;
            }
        }
        return null;
    }

    private static Store.ExamTask task(Store.Exam exam, String inspectionId) {
        for (Store.ExamTask t : exam.tasks) {
            if (t.inspectionId.equals(inspectionId)) {
                return t;
            }
        }
        return null;
    }

    private static Store.ExamTask task(Store.Exam exam, String questionId, String teacherId) {
        for (Store.ExamTask t : exam.tasks) {
            if (t.questionId.equals(questionId) && t.teacherId.equals(teacherId)) {
                return t;
            }
        }
        return null;
    }

    /**
     * The teacher's task on the question, made when he has none yet.
     */
    private static Store.ExamTask ownTask(Store.Exam exam, String questionId, String teacherId) {
        Store.ExamTask task = task(exam, questionId, teacherId);
        if (task == null) {
            task = new Store.ExamTask();
            task.inspectionId = Store.newId();
            task.questionId = questionId;
            task.teacherId = teacherId;
            exam.tasks.add(task);
        }
        return task;
    }

    /**
     * Moves the last count unmarked answers of a task to the teacher's own task on the question.
     */
    private static void take(Store.Exam exam, Store.ExamTask from, String teacherId, int count) {
        Store.ExamTask mine = ownTask(exam, from.questionId, teacherId);
        List<Store.ExamAnswer> ordered = ordered(exam, from);
        int unmarked = ordered.size() - marked(exam, from).size();
        for (int i = 0; i < Math.min(count, unmarked); i++) {
            String studentId = ordered.get(ordered.size() - 1 - i).studentId;
            from.studentIds.remove(studentId);
            mine.studentIds.add(studentId);
        }
    }

    private static List<Store.ExamAnswer> marked(Store.Exam exam, Store.ExamTask task) {
        List<Store.ExamAnswer> list = new ArrayList<>();
        for (String studentId : task.studentIds) {
            Store.ExamAnswer a = answer(exam, task.questionId, studentId);
            if (a != null && a.score != null) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingInt(a -> a.sortNum));
        return list;
    }

    private static List<Store.ExamAnswer> ordered(Store.Exam exam, Store.ExamTask task) {
        List<Store.ExamAnswer> list = marked(exam, task);
        for (String studentId : task.studentIds) {
            Store.ExamAnswer a = answer(exam, task.questionId, studentId);
            if (a != null && a.score == null) {
                list.add(a);
            }
        }
        return list;
    }

    private static List<String> unassigned(Store.Exam exam, String questionId) {
        List<String> list = new ArrayList<>();
        for (Store.ExamAnswer a : exam.answers) {
            boolean held = false;
            for (Store.ExamTask t : exam.tasks) {
                held |= t.questionId.equals(questionId) && t.studentIds.contains(a.studentId);
            }
            if (a.questionId.equals(questionId) && !held) {
                list.add(a.studentId);
            }
        }
        return list;
    }

    static List<String> answeredStudents(Store.Exam exam) {
        List<String> list = new ArrayList<>();
        for (Store.ExamAnswer a : exam.answers) {
            if (!list.contains(a.studentId)) {
                list.add(a.studentId);
            }
        }
        return list;
    }

    static List<Store.Student> examStudents(Store s, Store.Exam exam) {
        List<Store.Student> list = new ArrayList<>();
        for (String classId : exam.classIds) {
            list.addAll(s.studentsOf(classId));
        }
        return list;
    }

    /**
     * A question of the teacher's task with its progress. score is, for fill-in, the points of
     * one blank (the marking screen scores blank by blank); else the average of the marks given.
     */
    private static ExamNeedCorrectQuestion question(Store.Exam exam, Store.ExamQuestion q, Store.ExamTask task, int newTask) {
        List<Store.ExamAnswer> marked = task == null ? new ArrayList<Store.ExamAnswer>() : marked(exam, task);
        float score = 0;
        if (q.blankWidth != null) {
            score = q.score / q.blankWidth.split(";").length;
        } else {
            for (Store.ExamAnswer a : marked) {
                score += a.score / marked.size();
            }
        }
        return Reply.model(ExamNeedCorrectQuestion.class,
                "inspectionId", task == null ? null : task.inspectionId,
                "questionId", q.questionId,
                "questionNumber", q.questionNumber,
                "questionKind", q.questionKind,
                "questionKindCN", AnswerSheetRoutes.title(q.questionKind),
                "questionIndex", exam.questions.indexOf(q),
                "score", score,
                "totalScore", q.score,
                "needCorrectCount", task == null ? 0 : task.studentIds.size(),
                "correctedCount", marked.size(),
                "blankWidth", q.blankWidth,
                "newTask", newTask);
    }

    /**
     * An answer to mark: its content is the picture of the student's answer (for fill-in one
     * picture a blank, joined by "|"); right -1 until marked.
     */
    private static ExamCorrectStudent student(Store s, Request req, Store.ExamAnswer a, int sortNum) {
        return Reply.model(ExamCorrectStudent.class,
                "correctId", a.correctId,
                "correctTime", a.correctTime,
                "score", a.score == null ? 0 : a.score,
                "right", a.score == null ? -1 : a.right,
                "sortNum", sortNum,
                "studentId", a.studentId,
                "content", ResultRoutes.urls(s, req.baseUrl(), a.content),
                "tag", a.tag,
                "scoreDetail", a.scoreDetail,
                "rightDetail", a.rightDetail);
    }

    private static ContinueCorrectTeacher teacher(Store s, String teacherId, int left) {
        Store.User u = s.user(teacherId);
        return Reply.model(ContinueCorrectTeacher.class,
                "teacherId", teacherId, "teacherName", u == null ? "" : u.realName, "taskLeftNum", left);
    }
}
