package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.Evaluate;
import com.fenbetia.teamobile.model.HomeworkEvaluate;
import com.fenbetia.teamobile.model.StudentEvaluate;
import com.fenbetia.teamobile.model.remark.ClassInfo;
import com.fenbetia.teamobile.model.remark.ClassTeacherRemarkPojo;
import com.fenbetia.teamobile.model.remark.RemarkWithClassInfo;
import com.fenbetia.teamobile.model.remark.StudentRemarkInfo;
import com.fenbetia.teamobile.model.remark.TeacherRemarkPojo;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Remarks (评语) on students: those of one published homework, giving them, and a teacher's
 * counts by class and by student for a term. The remark items are evaluateItems; praise has
 * evaluateType 1, criticism 2.
 */
public class RemarkRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        // Each student of the class with the number of remarks got on this homework.
        r.get("/homeworkEvaluate/getHomeworkClassEvaluateInfo", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            if (hc == null) {
                return null;
            }
            List<HomeworkEvaluate> list = new ArrayList<>();
            for (Store.Student st : s.studentsOf(hc.classId)) {
                int[] counts = counts(s, evaluations(s, hc.homeworkClassId, st.studentId));
                list.add(Reply.model(HomeworkEvaluate.class, "studentId", st.studentId, "studentName", st.stuName,
                        "studentNum", st.stuNum, "goodCount", counts[0], "badCount", counts[1],
                        "totalCount", counts[0] + counts[1]));
            }
            return list;
        });

        // The remark items in a praise and a criticism group; count 1 marks those the student
        // got on this homework.
        r.get("/homeworkEvaluate/getStudentEvaluateInfo", req -> {
            req.user();
            List<Store.Evaluation> given = evaluations(s, req.param("homeworkClassId", ""), req.param("studentId", ""));
            List<StudentEvaluate> groups = new ArrayList<>();
            for (boolean positive : new boolean[]{true, false}) {
                List<Evaluate> items = new ArrayList<>();
                for (Store.EvaluateItem item : s.evaluateItems) {
                    if (item.positive == positive) {
                        int count = 0;
                        for (Store.Evaluation e : given) {
                            count += e.evaluateId.equals(item.evaluateId) ? 1 : 0;
                        }
                        items.add(Reply.model(Evaluate.class, "evaluateId", item.evaluateId, "evaluateName", item.evaluateName,
                                "evaluateType", positive ? 1 : 2, "positive", positive, "count", count));
                    }
                }
                groups.add(Reply.model(StudentEvaluate.class, "name", positive ? "表扬" : "待改进", "evaluateList", items));
            }
            return groups;
        });

        // evaluates: [{type, evaluateValue (an item id)}], the student's remarks on this homework
        // from now on.
        r.post("/homeworkEvaluate/uploadTeacherEvaluate", req -> {
            Store.User teacher = req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            Store.Student st = s.student(req.param("studentId", ""));
            if (hc == null || st == null || !st.classId.equals(hc.classId)) {
                return Reply.error("学生不存在");
            }
            List<String> ids = new ArrayList<>();
            for (JsonElement e : new JsonParser().parse(req.param("evaluates", "[]")).getAsJsonArray()) {
                String id = e.getAsJsonObject().get("evaluateValue").getAsString();
                if (item(s, id) == null) {
                    return Reply.error("评语不存在");
                }
                ids.add(id);
            }
            s.evaluations.removeAll(evaluations(s, hc.homeworkClassId, st.studentId));
            for (String id : ids) {
                Store.Evaluation e = new Store.Evaluation();
                e.homeworkClassId = hc.homeworkClassId;
                e.studentId = st.studentId;
                e.evaluateId = id;
                e.teacherId = teacher.userId;
                e.createTime = Store.now();
                s.evaluations.add(e);
            }
            return Reply.success("设置成功", null);
        });

        // The teacher's remarks of the term: per class, and per item with each class's count.
        r.get("/homeworkEvaluate/getTeacherClassEvaluateList", req -> {
            Store.User teacher = req.user();
            List<Store.Evaluation> term = termEvaluations(s, teacher, req.param("academicYearId", ""), req.param("term", ""));
            List<Store.SchoolClass> classes = s.classesOf(teacher);
            List<ClassInfo> classList = new ArrayList<>();
            for (Store.SchoolClass c : classes) {
                classList.add(classInfo(s, c, inClass(s, term, c.classId).size()));
            }
            List<RemarkWithClassInfo> items = new ArrayList<>();
            for (Store.EvaluateItem item : s.evaluateItems) {
                List<ClassInfo> perClass = new ArrayList<>();
                int total = 0;
                for (Store.SchoolClass c : classes) {
                    int n = 0;
                    for (Store.Evaluation e : inClass(s, term, c.classId)) {
                        n += e.evaluateId.equals(item.evaluateId) ? 1 : 0;
                    }
                    total += n;
                    perClass.add(classInfo(s, c, n));
                }
                if (total > 0) {
                    items.add(Reply.model(RemarkWithClassInfo.class, "evaluateName", item.evaluateName, "classList", perClass));
                }
            }
            return Reply.model(TeacherRemarkPojo.class, "classList", classList, "evaluateList", items);
        });

        // One class: each student's praise and criticism counts of the term, with the items.
        r.get("/homeworkEvaluate/getOneClassEvaluateInfo", req -> {
            Store.User teacher = req.user();
            Store.SchoolClass c = s.schoolClass(req.param("classId", ""));
            if (c == null) {
                return null;
            }
            List<Store.Evaluation> term = inClass(s, termEvaluations(s, teacher, req.param("academicYearId", ""),
                    req.param("term", "")), c.classId);
            List<StudentRemarkInfo> students = new ArrayList<>();
            for (Store.Student st : s.studentsOf(c.classId)) {
                List<Store.Evaluation> own = new ArrayList<>();
                for (Store.Evaluation e : term) {
                    if (e.studentId.equals(st.studentId)) {
                        own.add(e);
                    }
                }
                List<Evaluate> items = new ArrayList<>();
                for (Store.EvaluateItem item : s.evaluateItems) {
                    int n = 0;
                    for (Store.Evaluation e : own) {
                        n += e.evaluateId.equals(item.evaluateId) ? 1 : 0;
                    }
                    if (n > 0) {
                        items.add(Reply.model(Evaluate.class, "evaluateId", item.evaluateId, "evaluateName", item.evaluateName,
                                "evaluateType", item.positive ? 1 : 2, "positive", item.positive, "count", n));
                    }
                }
                int[] counts = counts(s, own);
                students.add(Reply.model(StudentRemarkInfo.class, "studentName", st.stuName, "studentNum", st.stuNum,
                        "goodCount", counts[0], "badCount", counts[1], "totalCount", counts[0] + counts[1],
                        "evaluateList", items));
            }
            return Reply.model(ClassTeacherRemarkPojo.class, "className", c.className, "studentCount", students.size(),
                    "evaluateCount", term.size(), "studentList", students);
        });
    }

    private static List<Store.Evaluation> evaluations(Store s, String homeworkClassId, String studentId) {
        List<Store.Evaluation> list = new ArrayList<>();
        for (Store.Evaluation e : s.evaluations) {
            if (e.homeworkClassId.equals(homeworkClassId) && e.studentId.equals(studentId)) {
                list.add(e);
            }
        }
        return list;
    }

    /**
     * The teacher's remarks given in the term of the year.
     */
    private static List<Store.Evaluation> termEvaluations(Store s, Store.User teacher, String yearId, String term) {
        Store.AcademicYear y = s.academicYear(yearId);
        List<Store.Evaluation> list = new ArrayList<>();
        for (Store.Evaluation e : s.evaluations) {
            if (y != null && e.teacherId.equals(teacher.userId) && AnalysisRoutes.inTerm(y, term, e.createTime)) {
                list.add(e);
            }
        }
        return list;
    }

    private static List<Store.Evaluation> inClass(Store s, List<Store.Evaluation> list, String classId) {
        List<Store.Evaluation> out = new ArrayList<>();
        for (Store.Evaluation e : list) {
            Store.Student st = s.student(e.studentId);
            if (st != null && st.classId.equals(classId)) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * Praise and criticism counts.
     */
    private static int[] counts(Store s, List<Store.Evaluation> list) {
        int[] counts = new int[2];
        for (Store.Evaluation e : list) {
            Store.EvaluateItem item = item(s, e.evaluateId);
            if (item != null) {
                counts[item.positive ? 0 : 1]++;
            }
        }
        return counts;
    }

    private static Store.EvaluateItem item(Store s, String evaluateId) {
        for (Store.EvaluateItem item : s.evaluateItems) {
            if (item.evaluateId.equals(evaluateId)) {
                return item;
            }
        }
        return null;
    }

    private static ClassInfo classInfo(Store s, Store.SchoolClass c, int count) {
        return Reply.model(ClassInfo.class, "classId", c.classId, "className", c.className,
                "studentCount", s.studentsOf(c.classId).size(), "count", count);
    }
}
