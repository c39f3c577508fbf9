package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.ClassKnowledgeAnalysis;
import com.android.looedu.homework_lib.model.JyeooExamPointAnalysis;
import com.android.looedu.homework_lib.model.KnowledgeAnalysisChild;
import com.android.looedu.homework_lib.model.KnowledgeAnalysisClass;
import com.android.looedu.homework_lib.model.KnowledgePointAnalysis;
import com.fenbetia.teamobile.model.ClassTrendPojo;
import com.fenbetia.teamobile.model.FetchResult;
import com.fenbetia.teamobile.model.HomeworkScoreInfo;
import com.fenbetia.teamobile.model.StuFetchResult;
import com.fenbetia.teamobile.model.StudentHomeworkScore;
import com.fenbetia.teamobile.model.StudentPojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Knowledge-point and exam-point analysis, and score trends, all computed from the stored answers:
 * a point's accuracy is the points got over the points possible of the marked answers to the
 * questions on it (on a chapter and the chapters below it, or an exam point and those below it),
 * "-1" when nothing is marked; a trend is the totals of the submissions of each homework published
 * to the class in the chosen dates.
 */
public class AnalysisRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        // The chapter tree of the textbook chosen (grade, term, subject, version), with the class's
        // accuracy on each chapter over its homework published in the chosen year and term.
        r.get("/homeworkStatistic/getKnownledgeAnalyze", req -> {
            req.user();
            Store.Material material = textbook(s, req);
            Store.SchoolClass c = s.schoolClass(req.param("classId", ""));
            if (material == null || c == null) {
                return Reply.json(null);
            }
            List<Store.HomeworkClass> hcs = published(s, c.classId, material, req.param("academicYearId"), req.param("classTermId"));
            List<KnowledgeAnalysisChild> chapters = new ArrayList<>();
            for (Store.Chapter chapter : material.chapters.children) {
                chapters.add(chapter(s, hcs, c, chapter));
            }
            String all = rate(s, hcs, null, allChapters(material.chapters));
            return Reply.model(KnowledgePointAnalysis.class, "avgRate", all, "categoryList", chapters,
                    "classList", Arrays.asList(classRate(c, all)));
        });

        // Each student's accuracy on a chapter (empty categoryId: all chapters) and its
        // difference from the class's.
        r.get("/homeworkStatistic/getClassKnownledgeAnalyze", req -> {
            req.user();
            Store.SchoolClass c = s.schoolClass(req.param("classId", ""));
            Store.Material material = textbook(s, req);
            if (c == null || material == null) {
                return Reply.json(null);
            }
            Store.Chapter chapter = find(material.chapters, req.param("categoryId", ""));
            List<String> chapters = allChapters(chapter == null ? material.chapters : chapter);
            List<Store.HomeworkClass> hcs = published(s, c.classId, material, req.param("academicYearId"), req.param("classTermId"));
            String classRate = rate(s, hcs, null, chapters);
            List<ClassKnowledgeAnalysis> list = new ArrayList<>();
            for (Store.Student st : s.studentsOf(c.classId)) {
                String own = rate(s, hcs, st.studentId, chapters);
                String diff = "-1".equals(own) || "-1".equals(classRate) ? "-1"
                        : String.format("%+d%%", Integer.parseInt(own.replace("%", "")) - Integer.parseInt(classRate.replace("%", "")));
                list.add(Reply.model(ClassKnowledgeAnalysis.class, "studentName", st.stuName, "studentNo", st.stuNum,
                        "avgRate", own, "diffRate", diff));
            }
            return list;
        });

        // The exam points under a root (parentNo), each with the class's score rate over the
        // homework of the subject published to it.
        r.get("/homeworkStatistic/getExaminationPointAnalyze", req -> {
            req.user();
            List<Store.HomeworkClass> hcs = new ArrayList<>();
            for (Store.HomeworkClass hc : s.homeworkClasses) {
                Store.Homework hw = s.homework(hc.homeworkId);
                if (hc.classId.equals(req.param("classId")) && hw.subjectId.equals(req.param("subjectId"))) {
                    hcs.add(hc);
                }
            }
            return examPoints(s, hcs, req.param("parentNo", ""), req.param("subjectId"));
        });

        r.get("/student/listInClassByPeriod", req -> {
            Store.User user = req.user();
            List<StudentPojo> list = new ArrayList<>();
            Store.SchoolClass c = s.schoolClass(req.param("classId", ""));
            if (c != null && s.classesOf(user).contains(c)) {
                for (Store.Student st : s.studentsOf(c.classId)) {
                    list.add(Reply.model(StudentPojo.class, "studentId", st.studentId, "stuName", st.stuName));
                }
            }
            return list;
        });

        // Highest, average and lowest total of each homework of the subject that the class had
        // to finish in the dates ("yyyy-MM-dd", both included).
        r.get("/homework/getHomeworkStatisticsInfo", req -> {
            req.user();
            List<ClassTrendPojo> data = new ArrayList<>();
            for (Store.HomeworkClass hc : trend(s, req.param("classId"), req.param("subjectId"), req.param("startTime"), req.param("endTime"))) {
                Store.Homework hw = s.homework(hc.homeworkId);
                List<Float> scores = scores(s, hc);
                float sum = 0;
                for (float score : scores) {
                    sum += score;
                }
                data.add(Reply.model(ClassTrendPojo.class, "homeworkId", hw.homeworkId, "homeworkName", hw.homeworkName,
                        "finishTime", hc.finishTime.substring(0, 10),
                        "highestScore", scores.isEmpty() ? 0 : Collections.max(scores),
                        "lowestScore", scores.isEmpty() ? 0 : Collections.min(scores),
                        "avgScore", scores.isEmpty() ? 0 : ResultRoutes.round1(sum / scores.size()),
                        "paperTotalScore", ResultRoutes.fullScore(hw)));
            }
            return Reply.model(FetchResult.class, "data", data);
        });

        // The student's total on each of those homework, beside the class average.
        r.get("/homework/getHomeworkStudentScoreGotSummary", req -> {
            req.user();
            List<HomeworkScoreInfo> infos = new ArrayList<>();
            for (Store.HomeworkClass hc : trend(s, req.param("classId"), req.param("subjectId"), req.param("startTime"), req.param("endTime"))) {
                Store.Submission sub = s.submission(hc.homeworkClassId, req.param("stuId", ""));
                if (sub == null) {
                    continue;
                }
                Store.Homework hw = s.homework(hc.homeworkId);
                float sum = 0;
                List<Float> scores = scores(s, hc);
                for (float score : scores) {
                    sum += score;
                }
                infos.add(Reply.model(HomeworkScoreInfo.class, "homeworkId", hw.homeworkId, "homeworkName", hw.homeworkName,
                        "finishTime", hc.finishTime.substring(0, 10), "scoreGot", ResultRoutes.scoreOf(sub),
                        "avgScore", ResultRoutes.round1(sum / scores.size()), "paperTotalScore", ResultRoutes.fullScore(hw)));
            }
            return Reply.model(StuFetchResult.class, "data",
                    Arrays.asList(Reply.model(StudentHomeworkScore.class, "homeworkScoreInfos", infos)));
        });
    }

    /**
     * The textbook of the request's grade, term ("termId"), subject and version, or null.
     */
    private static Store.Material textbook(Store s, Request req) {
        for (Store.Material m : s.materials) {
            if (m.gradeId.equals(req.param("gradeId")) && m.term.equals(AssignedHomeworkRoutes.termNo(req.param("termId")))
                    && m.subjectId.equals(req.param("subjectId")) && m.versionId.equals(req.param("versionId"))) {
                return m;
            }
        }
        return null;
    }

    /**
     * The homework of the textbook published to the class, in the year and term given.
     */
    private static List<Store.HomeworkClass> published(Store s, String classId, Store.Material m, String yearId, String term) {
        Store.AcademicYear year = s.academicYear(yearId);
        List<Store.HomeworkClass> list = new ArrayList<>();
        for (Store.HomeworkClass hc : s.homeworkClasses) {
            Store.Homework hw = s.homework(hc.homeworkId);
            if (hc.classId.equals(classId) && m.materialId.equals(hw.materialId) && (year == null || inTerm(year, term, hc.createTime))) {
                list.add(hc);
            }
        }
        return list;
    }

    /**
     * Whether the time lies in the year's term: "1" ("上学期") from the first term's start to the
     * second's, "2" ("下学期") from there to the year's last day.
     */
    static boolean inTerm(Store.AcademicYear y, String term, String time) {
        boolean second = "2".equals(AssignedHomeworkRoutes.termNo(term));
        String day = time.substring(0, 10);
        return day.compareTo(second ? y.nextTermStartDate : y.lastTermStartDate) >= 0
                && (second ? day.compareTo(y.endDate) <= 0 : day.compareTo(y.nextTermStartDate) < 0);
    }

    private static KnowledgeAnalysisChild chapter(Store s, List<Store.HomeworkClass> hcs, Store.SchoolClass c, Store.Chapter chapter) {
        KnowledgeAnalysisChild node = new KnowledgeAnalysisChild();
        node.setCategoryId(chapter.value);
        node.setCategoryName(chapter.label);
        String rate = rate(s, hcs, null, allChapters(chapter));
        node.setAvgRate(rate);
        node.setClassList(Arrays.asList(classRate(c, rate)));
        List<KnowledgeAnalysisChild> children = new ArrayList<>();
        for (Store.Chapter child : chapter.children) {
            children.add(chapter(s, hcs, c, child));
        }
        node.setChildList(children);
        return node;
    }

    private static KnowledgeAnalysisClass classRate(Store.SchoolClass c, String rate) {
        return Reply.model(KnowledgeAnalysisClass.class, "className", c.className, "avgRate", rate);
    }

    /** A chapter's id with those of all the chapters below it. */
    private static List<String> allChapters(Store.Chapter chapter) {
        List<String> ids = new ArrayList<>();
        ids.add(chapter.value);
        for (Store.Chapter child : chapter.children) {
            ids.addAll(allChapters(child));
        }
        return ids;
    }

    /** The chapter of the id in the tree, or null. */
    static Store.Chapter find(Store.Chapter node, String id) {
        if (node == null || node.value.equals(id)) {
            return node;
        }
        for (Store.Chapter child : node.children) {
            Store.Chapter found = find(child, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Accuracy ("85%") of the marked answers to the homework on the chapters, of one student or
     * (studentId null) of all; "-1" when none is marked.
     */
    private static String rate(Store s, List<Store.HomeworkClass> hcs, String studentId, List<String> chapters) {
        float got = 0;
        float full = 0;
        for (Store.HomeworkClass hc : hcs) {
            Store.Homework hw = s.homework(hc.homeworkId);
            if (!chapters.contains(hw.chapterId)) {
                continue;
            }
            for (Store.Submission sub : ResultRoutes.submissions(s, hc)) {
                for (Store.Answer a : studentId == null || studentId.equals(sub.studentId) ? sub.answers : new ArrayList<Store.Answer>()) {
                    Store.Question q = s.question(hw, a.questionId);
                    if (q != null && a.right >= 0) {
                        got += a.score;
                        full += q.score;
                    }
                }
            }
        }
        return full == 0 ? "-1" : Math.round(100 * got / full) + "%";
    }

    /** The exam points whose parent is parentNo, each with its rate and the points below it. */
    private static List<JyeooExamPointAnalysis> examPoints(Store s, List<Store.HomeworkClass> hcs, String parentNo, String subjectId) {
        List<JyeooExamPointAnalysis> list = new ArrayList<>();
        for (Store.ExamPoint p : s.examPoints) {
            if (parentNo.equals(p.parentNo) && p.subjectId.equals(subjectId)) {
                JyeooExamPointAnalysis node = new JyeooExamPointAnalysis();
                node.setPointKey(p.no);
                node.setPointValue(p.name);
                node.setChildInfo(examPoints(s, hcs, p.no, subjectId));
                float[] gotFull = new float[2];
                addMarked(s, hcs, p, gotFull);
                node.setClassScoreRate(gotFull[1] == 0 ? "-" : Math.round(100 * gotFull[0] / gotFull[1]) + "%");
                list.add(node);
            }
        }
        return list;
    }

    /** Adds the marked answers on the point and the points below it to got and full. */
    private static void addMarked(Store s, List<Store.HomeworkClass> hcs, Store.ExamPoint p, float[] gotFull) {
        for (Store.HomeworkClass hc : hcs) {
            Store.Homework hw = s.homework(hc.homeworkId);
            for (Store.Submission sub : ResultRoutes.submissions(s, hc)) {
                for (Store.Answer a : sub.answers) {
                    Store.Question q = s.question(hw, a.questionId);
                    if (q != null && p.id.equals(q.knowledgePointId) && a.right >= 0) {
                        gotFull[0] += a.score;
                        gotFull[1] += q.score;
                    }
                }
            }
        }
        for (Store.ExamPoint child : s.examPoints) {
            if (p.no.equals(child.parentNo)) {
                addMarked(s, hcs, child, gotFull);
            }
        }
    }

    /** The class's homework of the subject due in the dates, by finish time. */
    private static List<Store.HomeworkClass> trend(Store s, String classId, String subjectId, String start, String end) {
        List<Store.HomeworkClass> list = new ArrayList<>();
        for (Store.HomeworkClass hc : s.homeworkClasses) {
            String day = hc.finishTime.substring(0, 10);
            if (hc.classId.equals(classId) && s.homework(hc.homeworkId).subjectId.equals(subjectId)
                    && (start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)
                    && !scores(s, hc).isEmpty()) {
                list.add(hc);
            }
        }
        Collections.sort(list, (a, b) -> a.finishTime.compareTo(b.finishTime));
        return list;
    }

    /** The totals of the class's submissions that have a marked answer. */
    private static List<Float> scores(Store s, Store.HomeworkClass hc) {
        List<Float> scores = new ArrayList<>();
        for (Store.Submission sub : ResultRoutes.submissions(s, hc)) {
            if (ResultRoutes.rightCount(sub) + ResultRoutes.wrongCount(sub) > 0) {
                scores.add(ResultRoutes.scoreOf(sub));
            }
        }
        return scores;
    }
}
