package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.GradeTermPojo;
import com.android.looedu.homework_lib.model.HomeworkClassSubmitStatusApp;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.model.HomeworkStuSubmitStatusApp;
import com.android.looedu.homework_lib.model.MaterialSimplePojo;
import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.model.StudentSubmitAnalysisPojo;
import com.fenbetia.teamobile.model.HomeworkAllPicSubmitRecord;
import com.fenbetia.teamobile.model.HomeworkModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The teacher's assigned homework: the grade/term volumes and textbooks to browse by, the paged
 * list of homework published to classes, one homework's status and details (with its questions
 * and answer key as attachments), showing or hiding its answers, deleting it, who submitted and
 * reminding those who did not, and grading the photos of picture homework.
 */
public class AssignedHomeworkRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        // Both terms of every grade; the current term of the given grade is the default.
        r.get("/grade/getGradeTerm", req -> {
            req.user();
            Store.AcademicYear year = s.currentYear();
            List<GradeTermPojo> list = new ArrayList<>();
            for (Store.Grade g : s.grades) {
                for (String term : new String[]{"1", "2"}) {
                    list.add(Reply.model(GradeTermPojo.class,
                            "gradeId", g.gradeId,
                            "gradeName", g.gradeName,
                            "term", termName(term),
                            "defaultSelected", g.gradeId.equals(req.param("gradeId")) && term.equals(year.currentTerm)));
                }
            }
            return Reply.success(list);
        });

        // gradeId and subjectId may each list several ids, comma separated.
        r.get("/material/getMaterialList", req -> {
            req.user();
            List<String> grades = ids(req.param("gradeId"));
            List<String> subjects = ids(req.param("subjectId"));
            String term = termNo(req.param("term"));
            List<MaterialSimplePojo> list = new ArrayList<>();
            for (Store.Material m : s.materials) {
                if ((grades.isEmpty() || grades.contains(m.gradeId)) && (subjects.isEmpty() || subjects.contains(m.subjectId))
                        && (term == null || term.equals(m.term))) {
                    list.add(ResourceRoutes.materialPojo(s, m));
                }
            }
            return Reply.success(list);
        });

        // Newest first. Each filter given narrows the list (textbookId: chapter ids, comma
        // separated); the page is the entries before allCount, limitCount of them.
        r.get("/server/getAssignedHomework/{userId}", req -> {
            String teacherId = req.user().userId;
            List<String> chapters = ids(req.param("textbookId"));
            String term = termNo(req.param("term"));
            List<Store.HomeworkClass> found = new ArrayList<>();
            for (Store.HomeworkClass hc : s.homeworkClasses) {
                Store.Homework hw = s.homework(hc.homeworkId);
                if (hc.teacherId.equals(teacherId) && hc.teacherId.equals(req.pathParam("userId"))
                        && ResourceRoutes.matches(req.param("subjectId"), hw.subjectId)
                        && ResourceRoutes.matches(req.param("classId"), hc.classId)
                        && ResourceRoutes.matches(req.param("materialId"), hw.materialId)
                        && (chapters.isEmpty() || chapters.contains(hw.chapterId))
                        && ResourceRoutes.matches(req.param("academicYearId"), s.schoolClass(hc.classId).academicYearId)
                        && ResourceRoutes.matches(term, hw.term)) {
                    found.add(hc);
                }
            }
            Collections.sort(found, (a, b) -> b.createTime.compareTo(a.createTime));
            int to = Math.min(req.intParam("allCount", found.size()), found.size());
            int from = Math.max(0, req.intParam("allCount", found.size()) - req.intParam("limitCount", found.size()));
            List<HomeworkModel> page = new ArrayList<>();
            for (int i = from; i < to; i++) {
                page.add(homeworkModel(s, found.get(i)));
            }
            return page;
        });

        r.get("/homework/getTeaHomeworkInfo", req -> {
            Store.HomeworkClass hc = mine(s, req);
            return hc == null ? Reply.error("作业不存在") : Reply.success(homeworkModel(s, hc));
        });

        r.get("/homework/getPublishHomeworkDetail", req -> {
            Store.HomeworkClass hc = mine(s, req);
            if (hc == null) {
                return null;
            }
            Store.Homework hw = s.homework(hc.homeworkId);
            Store.User teacher = s.user(hc.teacherId);
            List<MediaPojo> attachments = new ArrayList<>();
            if (!hw.questions.isEmpty()) {
                for (String part : new String[]{"题目", "参考答案"}) {
                    attachments.add(Reply.model(MediaPojo.class,
                            "mediaId", hw.homeworkId + part,
                            "mediaName", part + ".txt",
                            "url", req.baseUrl() + "homework/attachment/" + hw.homeworkId + "/" + ("题目".equals(part) ? "questions" : "answers")));
                }
            }
            return Reply.model(HomeworkPojo.class,
                    "homework_id", hw.homeworkId,
                    "homework_class_id", hc.homeworkClassId,
                    "homework_name", hw.homeworkName,
                    "homework_desc", hw.description,
                    "requirement", hc.requirement,
                    "create_user_name", teacher.realName,
                    "createUserUrl", teacher.headUrl,
                    "create_dt", hc.createTime,
                    "finish_time", hc.finishTime,
                    "subject_id", hw.subjectId,
                    "subject", s.subject(hw.subjectId).subjectName,
                    "gradeName", s.grade(hw.gradeId).gradeName,
                    "term", termName(hw.term),
                    "unitCourse", unitCourse(s, hw),
                    "homeworkKind", Integer.parseInt(hw.homeworkKind),
                    "answersheet_id", hw.answersheetId,
                    "answersheet_flag", answersheetFlag(hw),
                    "examPaperId", hw.examPaperId,
                    "show_answer", answersShown(s, hc),
                    "attachMedias", attachments);
        });

        // The two attachments of the detail: the questions, and the answer key, from the stored
        // questions.
        r.get("/homework/attachment/{homeworkId}/{part}", req -> {
            req.user();
            Store.Homework hw = s.homework(req.pathParam("homeworkId"));
            if (hw == null) {
                return null;
            }
            boolean answers = "answers".equals(req.pathParam("part"));
            StringBuilder text = new StringBuilder(hw.homeworkName).append(answers ? " 参考答案\n" : "\n");
            for (Store.Question q : hw.questions) {
                text.append(q.order).append(". ");
                text.append(answers ? q.answer : AnswerSheetRoutes.title(q.type) + "（" + ResultRoutes.format(q.score) + "分）")
                        .append('\n');
            }
            return Reply.text(text.toString());
        });

        r.post("/homework/update/answerShow", req -> {
            Store.HomeworkClass hc = mine(s, req);
            if (hc == null) {
                return Reply.error("作业不存在");
            }
            hc.showAnswer = Boolean.parseBoolean(req.param("showAnswer"));
            // From now on the teacher's switch alone decides.
            hc.showAnswerMode = 1;
            if (hc.showAnswer && hc.showAnswerTime == null) {
                hc.showAnswerTime = Store.now();
            }
            return Reply.success(hc.showAnswer ? "学生已可查看答案" : "答案已对学生隐藏", null);
        });

        // The class's homework and the students' submissions to it.
        r.post("/homework/delHomeworkClass", req -> {
            Store.HomeworkClass hc = mine(s, req);
            if (hc == null) {
                return Reply.error("作业不存在或已删除");
            }
            s.homeworkClasses.remove(hc);
            s.submissions.removeIf(sub -> sub.homeworkClassId.equals(hc.homeworkClassId));
            return Reply.success("删除成功", null);
        });

        // Students who have not submitted, who have (not yet corrected) and who are corrected,
        // with the timeliness and picture-grade statistics of those who submitted.
        r.get("/homework/getHomeworkClassSubmitStatusApp", req -> {
            Store.HomeworkClass hc = mine(s, req);
            if (hc == null) {
                return null;
            }
            List<HomeworkStuSubmitStatusApp> corrected = new ArrayList<>();
            List<HomeworkStuSubmitStatusApp> submitted = new ArrayList<>();
            List<HomeworkStuSubmitStatusApp> unSubmitted = new ArrayList<>();
            int[] timely = new int[2];
            int[] beforeAnswer = new int[2];
            int[][] grades = new int[3][3];
            List<Store.Student> students = s.studentsOf(hc.classId);
            for (Store.Student st : students) {
                Store.Submission sub = s.submission(hc.homeworkClassId, st.studentId);
                if (sub == null) {
                    unSubmitted.add(student(hc, st, null));
                    continue;
                }
                HomeworkStuSubmitStatusApp row = student(hc, st, sub);
                ("corrected".equals(sub.status) ? corrected : submitted).add(row);
                timely[row.getDiffFinishTime() <= 0 ? 0 : 1]++;
                beforeAnswer[hc.showAnswerTime == null || row.getDiffShowAnswerTime() <= 0 ? 0 : 1]++;
                int[] levels = {row.getComprehensiveScore(), level(sub.pictures, true), level(sub.pictures, false)};
                for (int i = 0; i < 3; i++) {
                    if (levels[i] != -1) {
                        grades[i][levels[i] == 3 ? 0 : levels[i] == 2 ? 1 : 2]++;
                    }
                }
            }
            return Reply.model(HomeworkClassSubmitStatusApp.class,
                    "homeworkName", s.homework(hc.homeworkId).homeworkName,
                    "finishTime", new Date(time(hc.finishTime)),
                    "corrected", corrected,
                    "submitted", submitted,
                    "unSubmitted", unSubmitted,
                    "allStuCount", students.size(),
                    // Re-correcting is closed once a corrected student has handed in again.
                    "canRecorrect", resubmitted(corrected, s, hc) ? 0 : 1,
                    "studentHomeworkSubmitStatistics", Reply.model(StudentSubmitAnalysisPojo.class,
                            "timelySubmitNum", timely[0],
                            "delayedSubmitNum", timely[1],
                            "beforePublishAnswerSubmitNum", beforeAnswer[0],
                            "afterPublishAnswerSubmitNum", beforeAnswer[1],
                            "comprehensiveScoreInfo", grades[0],
                            "paperScoreInfo", grades[1],
                            "finishScoreInfo", grades[2]));
        });

        // Marks every student who has not submitted as reminded, at this time.
        r.post("/homework/callUnSubmitStu", req -> {
            Store.HomeworkClass hc = mine(s, req);
            if (hc == null) {
                return Reply.error("作业不存在");
            }
            List<String> reminded = new ArrayList<>();
            for (Store.Student st : s.studentsOf(hc.classId)) {
                if (s.submission(hc.homeworkClassId, st.studentId) == null) {
                    reminded.add(st.studentId);
                }
            }
            if (reminded.isEmpty()) {
                return Reply.error("没有未提交的学生");
            }
            hc.remindTime = Store.now();
            hc.remindedStudentIds = reminded;
            return Reply.success("", null);
        });

        r.get("/homework/getStudentHomeworkPic", req -> {
            Store.HomeworkClass hc = mine(s, req);
            if (hc == null) {
                return Reply.error("作业不存在");
            }
            Store.Submission sub = s.submission(hc.homeworkClassId, req.param("studentId", ""));
            List<HomeworkAllPicSubmitRecord> list = new ArrayList<>();
            for (int i = 0; sub != null && i < sub.pictures.size(); i++) {
                Store.Picture p = sub.pictures.get(i);
                list.add(Reply.model(HomeworkAllPicSubmitRecord.class,
                        "recordId", p.recordId,
                        "homeworkClassId", hc.homeworkClassId,
                        "studentId", sub.studentId,
                        "paperUrl", ResultRoutes.urls(s, req.baseUrl(), p.url),
                        "index", i,
                        "paperScore", p.paperScore,
                        "finishScore", p.finishScore));
            }
            return Reply.success(list);
        });

        // resultJson: the pictures with their grades; once all of a student's pictures are
        // graded the submission counts as corrected. Grading releases the student's lock.
        r.post("/homework/correctHomeworkPic", req -> {
            Store.User user = req.user();
            List<Integer> grades = Arrays.asList(0, 2, 3);
            for (HomeworkAllPicSubmitRecord record : Reply.GSON.fromJson(req.param("resultJson", "[]"), HomeworkAllPicSubmitRecord[].class)) {
                Store.HomeworkClass hc = s.homeworkClass(record.getHomeworkClassId());
                Store.Submission sub = hc == null || !hc.teacherId.equals(user.userId) ? null : s.submission(hc.homeworkClassId, record.getStudentId());
                Store.Picture picture = null;
                for (Store.Picture p : sub == null ? new ArrayList<Store.Picture>() : sub.pictures) {
                    picture = p.recordId.equals(record.getRecordId()) ? p : picture;
                }
                if (picture == null || !grades.contains(record.getPaperScore()) || !grades.contains(record.getFinishScore())) {
                    return Reply.error("提交失败！");
                }
                picture.paperScore = record.getPaperScore();
                picture.finishScore = record.getFinishScore();
                sub.picStatus = "1";
                if (level(sub.pictures, null) != -1) {
                    sub.status = "corrected";
                    sub.correctTime = Store.now();
                }
            }
            return Reply.success("提交成功", null);
        });

        // 2 while a teacher is grading the student's pictures, 1 again after.
        r.post("/homework/updateHomeworkPicStatus", req -> {
            Store.HomeworkClass hc = mine(s, req);
            Store.Submission sub = hc == null ? null : s.submission(hc.homeworkClassId, req.param("studentId", ""));
            if (sub == null) {
                return Reply.error("该学生未提交作业！");
            }
            sub.picStatus = req.param("status");
            return Reply.success(null);
        });
    }

    /**
     * The signed-in teacher's homework of the request's homeworkClassId, or null.
     */
    private static Store.HomeworkClass mine(Store s, Request req) {
        Store.User user = req.user();
        Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
        return hc != null && hc.teacherId.equals(user.userId) ? hc : null;
    }

    static HomeworkModel homeworkModel(Store s, Store.HomeworkClass hc) {
        Store.Homework hw = s.homework(hc.homeworkId);
        Store.SchoolClass c = s.schoolClass(hc.classId);
        Store.AcademicYear year = s.academicYear(c.academicYearId);
        List<Store.Student> students = s.studentsOf(hc.classId);
        int submitted = 0;
        for (Store.Student st : students) {
            submitted += s.submission(hc.homeworkClassId, st.studentId) == null ? 0 : 1;
        }
        return Reply.model(HomeworkModel.class,
                "homework_id", hw.homeworkId,
                "homework_class_id", hc.homeworkClassId,
                "homework_name", hw.homeworkName,
                "homework_desc", hw.description,
                "subject_id", hw.subjectId,
                "subject", s.subject(hw.subjectId).subjectName,
                "gradeId", hw.gradeId,
                "gradeName", s.grade(hw.gradeId).gradeName,
                "term", termName(hw.term),
                "textbook_menu_id", hw.chapterId,
                "unitCourse", unitCourse(s, hw),
                "create_user_id", hc.teacherId,
                "create_user_name", s.user(hc.teacherId).realName,
                "create_time", hc.createTime,
                "finish_time", hc.finishTime,
                "classId", hc.classId,
                "target_id", hc.classId,
                "target_name", c.className,
                "homeworkKind", hw.homeworkKind,
                "commentType", String.valueOf(hc.commentType),
                "scoreMode", hc.scoreMode,
                "answersheetFlag", answersheetFlag(hw),
                "show_answer", answersShown(s, hc),
                "requirement", hc.requirement,
                "submitStatus", HomeRoutes.percent(submitted, students.size()),
                "academicYearId", year == null ? null : year.academicYearId,
                "academicYearName", year == null ? null : year.academicYearName,
                "academicTerm", termName(hw.term));
    }

    /**
     * Whether the students see the answers: as the teacher's switch says, or as chosen when assigning,
     * from showAnswerTime on (showAnswerMode 2) or once submitRate % of the class handed in (3).
     */
    private static boolean answersShown(Store s, Store.HomeworkClass hc) {
        return hc.showAnswer || hc.showAnswerMode == 2 && Store.now().compareTo(hc.showAnswerTime) >= 0
                || hc.showAnswerMode == 3 && ResultRoutes.submissions(s, hc).size() * 100 >= hc.submitRate * s.studentsOf(hc.classId).size();
    }

    /**
     * A student who has not submitted (sub null) shows whether and when he was reminded.
     */
    private static HomeworkStuSubmitStatusApp student(Store.HomeworkClass hc, Store.Student st, Store.Submission sub) {
        if (sub == null) {
            return Reply.model(HomeworkStuSubmitStatusApp.class,
                    "studentId", st.studentId,
                    "studentName", st.stuName,
                    "stuNum", st.stuNum,
                    "type", HomeworkStuSubmitStatusApp.UNSUBMIT,
                    "singleCallResult", hc.remindedStudentIds.contains(st.studentId) ? "已提醒 " + hc.remindTime.substring(5, 16) : "未提醒");
        }
        String first = sub.firstSubmitTime != null ? sub.firstSubmitTime : sub.submitTime;
        int unchecked = 0;
        for (Store.Picture p : sub.pictures) {
            unchecked += p.paperScore == -1 || p.finishScore == -1 ? 1 : 0;
        }
        return Reply.model(HomeworkStuSubmitStatusApp.class,
                "studentId", st.studentId,
                "studentName", st.stuName,
                "stuNum", st.stuNum,
                "submitDate", new Date(time(sub.submitTime)),
                "type", "corrected".equals(sub.status) ? HomeworkStuSubmitStatusApp.CORRECTED : HomeworkStuSubmitStatusApp.SUBMITED,
                "firstSubmitDate", time(first),
                "firstSubmitDateStr", first.substring(0, 16),
                "lastSubmitDate", time(sub.submitTime),
                "lastSubmitDateStr", sub.submitTime.substring(0, 16),
                "submitCount", sub.submitCount,
                "diffFinishTime", time(first) - time(hc.finishTime),
                "showAnswerTime", hc.showAnswerTime,
                "diffShowAnswerTime", hc.showAnswerTime == null ? 0 : time(first) - time(hc.showAnswerTime),
                "submitPicCount", sub.pictures.size(),
                "submitHomeworkAllPicCount", sub.pictures.size(),
                "submitPicForCheckCount", unchecked,
                "comprehensiveScore", level(sub.pictures, null));
    }

    /**
     * The grade of a student's pictures on neatness (paper true), completion (false) or both
     * (null): 3 good from an average of 2.5, 2 middle from 1, else 0 bad; -1 while any is
     * ungraded or there are none.
     */
    private static int level(List<Store.Picture> pictures, Boolean paper) {
        int sum = 0;
        int count = 0;
        for (Store.Picture p : pictures) {
            for (int score : paper == null ? new int[]{p.paperScore, p.finishScore} : new int[]{paper ? p.paperScore : p.finishScore}) {
                if (score == -1) {
                    return -1;
                }
                sum += score;
                count++;
            }
        }
        double average = (double) sum / count;
        return count == 0 ? -1 : average >= 2.5 ? 3 : average >= 1 ? 2 : 0;
    }

    static String unitCourse(Store s, Store.Homework hw) {
        Store.Material m = s.material(hw.materialId);
        Store.Chapter chapter = m == null ? null : AnalysisRoutes.find(m.chapters, hw.chapterId);
        return chapter == null ? "" : chapter.label;
    }

    /**
     * "1" for answer-card homework, "0" for paper homework.
     */
    static String answersheetFlag(Store.Homework hw) {
        return "2".equals(hw.homeworkKind) ? "1" : "0";
    }

    /**
     * The store's term "1" / "2" as the app shows it, and back ("上学期", "下学期" or the number).
     */
    static String termName(String term) {
        return "2".equals(term) ? "下学期" : "上学期";
    }

    static String termNo(String term) {
        if (term == null || term.isEmpty()) {
            return null;
        }
        return term.startsWith("下") || "2".equals(term) ? "2" : "1";
    }

    private static List<String> ids(String joined) {
        List<String> list = new ArrayList<>();
        for (String id : joined == null ? new String[0] : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(id.trim());
            }
        }
        return list;
    }

    static long time(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    private static boolean resubmitted(List<HomeworkStuSubmitStatusApp> corrected, Store s, Store.HomeworkClass hc) {
        for (HomeworkStuSubmitStatusApp row : corrected) {
            if (s.submission(hc.homeworkClassId, row.getStudentId()).submitCount > 1) {
                return true;
            }
        }
        return false;
    }
}
