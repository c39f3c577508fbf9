package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.CurrentAcademicYear;
import com.android.looedu.homework_lib.model.HomeworkScoreStatus;
import com.android.looedu.homework_lib.model.RecentHomeworkScoreStatus;
import com.android.looedu.homework_lib.model.StuHomeworkScorePojo;
import com.fenbetia.teamobile.model.AssignHomeworkSetting;
import com.fenbetia.teamobile.model.ClassMobileWarning;
import com.fenbetia.teamobile.model.DayReportPojo;
import com.fenbetia.teamobile.model.DayReportQuestion;
import com.fenbetia.teamobile.model.IncPromotionColumnInfo;
import com.fenbetia.teamobile.model.PromotionColumnInfo;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The home screen: current term, the teacher's day report and its low-score and gap questions
 * (computed from the stored answers), the banner (promotions and the strengthening-paper count),
 * the correcting habits and the user manual page; and for the old home screen, its device warning
 * and a student's recent scores.
 */
public class HomeRoutes implements Routes {
    /**
     * A class scores low on a question below this rate, and lags the grade on it from this gap.
     */
    static final double LOW_RATE = 0.6;
    static final double GAP = 0.1;

    @Override
    public void register(Router r, Store s) {
        // The current term of the current year: term 1 runs from the year's start to the day before
        // term 2 starts, term 2 to the year's end.
        r.post("/academicYearCalendar/getCurrentAcademicYearInfo", req -> {
            req.user();
            Store.AcademicYear y = s.currentYear();
            if (y == null) {
                return Reply.error("未设置学年");
            }
            boolean first = "1".equals(y.currentTerm);
            return Reply.success(Reply.model(CurrentAcademicYear.class,
                    "academicYearId", y.academicYearId,
                    "academicYearName", y.academicYearName,
                    "term", y.currentTerm,
                    "startDate", first ? y.lastTermStartDate : y.nextTermStartDate,
                    "endDate", first ? LocalDate.parse(y.nextTermStartDate).minusDays(1).toString() : y.endDate));
        });

        // The homework the teacher published on the date, one entry per homework with a row per class.
        r.get("/homeworkStatistic/getTeacherDayReport", req -> {
            Store.User user = req.user();
            String date = req.param("date", "");
            List<DayReportPojo> list = new ArrayList<>();
            for (Store.Homework hw : s.homework) {
                List<DayReportPojo.DayReportClassPojo> rows = new ArrayList<>();
                for (Store.HomeworkClass hc : s.homeworkClasses) {
                    if (hc.homeworkId.equals(hw.homeworkId) && user.userId.equals(hc.teacherId)
                            && hc.createTime.startsWith(date)) {
                        rows.add(classReport(s, hw, hc));
                    }
                }
                if (!rows.isEmpty()) {
                    Store.HomeworkClass first = s.homeworkClass(rows.get(0).getHomeworkClassId());
                    Store.AcademicYear year = s.academicYear(s.schoolClass(first.classId).academicYearId);
                    Store.Material material = s.material(hw.materialId);
                    list.add(Reply.model(DayReportPojo.class,
                            "homeworkId", hw.homeworkId,
                            "subjectId", hw.subjectId,
                            "subjectName", s.subject(hw.subjectId).subjectName,
                            "homeworkName", hw.homeworkName,
                            "homeworkKind", Integer.parseInt(hw.homeworkKind),
                            "queCount", hw.questions.size(),
                            "academicYearName", year == null ? "" : year.academicYearName,
                            "materialName", material == null ? "" : material.materialName,
                            "unitCourse", AssignedHomeworkRoutes.unitCourse(s, hw),
                            "exampaperId", hw.examPaperId,
                            "commentType", String.valueOf(first.commentType),
                            "classStaInfoList", rows));
                }
            }
            return Reply.success(list);
        });

        // type 1: the class's low-score questions; type 2: the questions on which it lags the grade.
        r.get("/homeworkReport/getHomeworkNeedCaredQuestionList", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            if (hc == null) {
                return Reply.error("作业不存在");
            }
            Store.Homework hw = s.homework(hc.homeworkId);
            int type = req.intParam("type", 1);
            List<DayReportQuestion> list = new ArrayList<>();
            for (Store.Question q : hw.questions) {
                double classRate = scoreRate(s, gradeOf(s, hc, false), q);
                double gradeRate = scoreRate(s, gradeOf(s, hc, true), q);
                if (type == 1 ? isLow(classRate) : isGap(classRate, gradeRate)) {
                    list.add(Reply.model(DayReportQuestion.class,
                            "id", q.questionId,
                            "questionNo", q.order,
                            "score", (int) q.score,
                            "kind", q.type,
                            "answersheetQuestionType", q.type,
                            "difficulty", q.difficulty,
                            "examination", "<p>第" + q.order + "题（" + ResultRoutes.format(q.score) + "分）</p><p>参考答案：" + q.answer + "</p>",
                            "scoreGotRate", (float) classRate,
                            "gradeCorrectRate", (float) gradeRate));
                }
            }
            return Reply.success(list);
        });

        // The banner's strengthening-paper card: the teacher's papers of the current year.
        r.get("/strengthenPaper/getStrengthenPaperBaseStaInfo", req -> {
            Store.User user = req.user();
            Store.AcademicYear y = s.currentYear();
            int count = 0;
            String updated = null;
            for (Store.StrengthenPaper p : s.strengthenPapers) {
                if (user.userId.equals(p.teacherId) && y != null && y.academicYearId.equals(p.academicYearId)) {
                    count++;
                    updated = updated == null || p.updateTime.compareTo(updated) > 0 ? p.updateTime : updated;
                }
            }
            return Reply.success(Reply.model(IncPromotionColumnInfo.class,
                    "title", y == null ? "" : y.academicYearName,
                    "totalCount", count,
                    "updateTime", updated == null ? "" : updated.substring(0, 10)));
        });

        // The school's promotions; a page of this server (a path) is given as a full URL.
        r.get("/promotion/getPromotionColumnInfo", req -> {
            req.user();
            List<PromotionColumnInfo> list = new ArrayList<>();
            for (Store.Promotion p : s.promotions) {
                String url = p.extraSource == null || p.extraSource.isEmpty() || p.extraSource.startsWith("http")
                        ? p.extraSource : req.baseUrl() + p.extraSource;
                list.add(Reply.model(PromotionColumnInfo.class,
                        "type", p.type, "title", p.title, "titleLogo", p.titleLogo, "description", p.description,
                        "simpleTip", p.simpleTip, "buttonText", p.buttonText, "extraTitle", p.extraTitle,
                        "extraSource", url));
            }
            return Reply.success(list);
        });

        // A promotion's page, as the web view shows it.
        r.get("/promotion/page/{id}", req -> {
            for (Store.Promotion p : s.promotions) {
                if (req.pathParam("id").equals(p.promotionId)) {
                    return page(p.extraTitle, "<p>" + p.description + "</p>");
                }
            }
            return null;
        });

        r.get("/setting/getHomeworkSetting", req -> {
            Store.Setting st = setting(req.user());
            return Reply.model(AssignHomeworkSetting.class,
                    "inputType", st.inputType, "qrcodeMode", st.qrcodeMode, "digtalPenType", st.digtalPenType,
                    "commentType", st.commentType, "scoreMode", st.scoreMode, "showAnswerMode", st.showAnswerMode);
        });

        // The pen type travels inside commentType (2 N2 pen, 3 T1 pen).
        r.post("/setting/updateHomeworkSetting", req -> {
            Store.Setting st = setting(req.user());
            st.inputType = req.intParam("inputType", st.inputType);
            st.qrcodeMode = req.intParam("qrcodeMode", st.qrcodeMode);
            st.commentType = req.intParam("commentType", st.commentType);
            st.scoreMode = req.intParam("scoreMode", st.scoreMode);
            st.showAnswerMode = req.intParam("showAnswerMode", st.showAnswerMode);
            if (st.commentType == 2 || st.commentType == 3) {
                st.digtalPenType = st.commentType - 1;
            }
            return Reply.success("设置成功", null);
        });

        // The old home screen's warning: the teacher's classes where a student's device reports a problem.
        r.get("/student/checkStudentDeviceStatus", req -> {
            Store.User user = s.user(req.param("userId", req.user().userId));
            List<ClassMobileWarning.ClassMobileWraningDetail> risky = new ArrayList<>();
            for (Store.SchoolClass c : user == null ? new ArrayList<Store.SchoolClass>() : s.classesOf(user)) {
                boolean warned = false;
                for (Store.Device d : s.devices) {
                    Store.Student st = s.student(d.studentId);
                    warned |= d.hasWarnInfo && st != null && c.classId.equals(st.classId);
                }
                if (warned) {
                    risky.add(Reply.model(ClassMobileWarning.ClassMobileWraningDetail.class, "className", c.className));
                }
            }
            return Reply.model(ClassMobileWarning.class, "riskClassList", risky);
        });

        // A student's homework of one subject (all with none), newest first, with the student's
        // score and rank among the corrected papers of the class; one entry in
        // stuHomeworkScorePojoList per paper handed in.
        r.get("/homework/get/patri/recentStatus", req -> {
            req.user();
            Store.Student student = s.student(req.param("studentId", ""));
            String subjectId = req.param("subjectId", "");
            List<HomeworkScoreStatus> list = new ArrayList<>();
            for (Store.HomeworkClass hc : s.homeworkClasses) {
                Store.Homework hw = s.homework(hc.homeworkId);
                if (student == null || !hc.classId.equals(student.classId)
                        || !subjectId.isEmpty() && !subjectId.equals(hw.subjectId)) {
                    continue;
                }
                List<Float> totals = new ArrayList<>();
                List<StuHomeworkScorePojo> uploaded = new ArrayList<>();
                for (Store.Submission sub : s.submissions) {
                    if (sub.homeworkClassId.equals(hc.homeworkClassId)) {
                        uploaded.add(Reply.model(StuHomeworkScorePojo.class));
                        if ("corrected".equals(sub.status)) {
                            totals.add(ResultRoutes.scoreOf(sub));
                        }
                    }
                }
                Store.Submission mine = s.submission(hc.homeworkClassId, student.studentId);
                boolean corrected = mine != null && "corrected".equals(mine.status);
                float myScore = corrected ? ResultRoutes.scoreOf(mine) : 0;
                int rank = 1;
                float max = 0;
                float sum = 0;
                for (float other : totals) {
                    rank += other > myScore ? 1 : 0;
                    max = Math.max(max, other);
                    sum += other;
                }
                list.add(Reply.model(HomeworkScoreStatus.class,
                        "homeworkId", hw.homeworkId,
                        "homeworkName", hw.homeworkName,
                        "homeworkClassId", hc.homeworkClassId,
                        "createTime", AssignedHomeworkRoutes.time(hc.createTime),
                        "totalScore", ResultRoutes.fullScore(hw),
                        "maxScore", max,
                        "myScore", myScore,
                        "avgScore", totals.isEmpty() ? 0 : sum / totals.size(),
                        "mySubmitStatus", mine == null ? 0 : corrected ? 2 : 1,
                        "totalStuNum", s.studentsOf(hc.classId).size(),
                        "stuHomeworkScorePojoList", uploaded,
                        "correctCount", totals.size(),
                        "myRank", corrected ? rank : 0,
                        "myStage", corrected ? rank : 0));
            }
            list.sort((a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
            return Reply.model(RecentHomeworkScoreStatus.class, "homeworkScoreStatusList", list);
        });

        // The user manual (the app's "使用手册" page).
        r.get("/teaAppSupport", req -> page("教师端使用手册",
                "<h3>查看作业日报</h3><p>首页按日期列出当天布置的作业，点击各项可查看批改结果、评语、低分题和差距题。</p>"
                        + "<h3>批改习惯</h3><p>在侧边栏“批改习惯”中设置默认的录入、批改、评分和公布答案方式。</p>"));
    }

    static Reply page(String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title
                + "</h2>" + body + "</body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A teacher who never saved habits gets the app's own defaults.
     */
    static Store.Setting setting(Store.User user) {
        if (user.setting == null) {
            user.setting = new Store.Setting();
            user.setting.inputType = 1;
            user.setting.qrcodeMode = 1;
            user.setting.digtalPenType = 2;
            user.setting.commentType = 1;
            user.setting.scoreMode = 1;
            user.setting.showAnswerMode = 1;
        }
        return user.setting;
    }

    static DayReportPojo.DayReportClassPojo classReport(Store s, Store.Homework hw, Store.HomeworkClass hc) {
        Store.SchoolClass c = s.schoolClass(hc.classId);
        int stuCount = s.studentsOf(hc.classId).size();
        int submitted = 0;
        int corrected = 0;
        int judged = 0;
        int right = 0;
        for (Store.Submission sub : s.submissions) {
            if (sub.homeworkClassId.equals(hc.homeworkClassId)) {
                submitted++;
                corrected += "corrected".equals(sub.status) ? 1 : 0;
                for (Store.Answer a : sub.answers) {
                    judged += a.right >= 0 ? 1 : 0;
                    right += a.right == 1 ? 1 : 0;
                }
            }
        }
        List<String> remarked = new ArrayList<>();
        for (Store.Evaluation e : s.evaluations) {
            if (e.homeworkClassId.equals(hc.homeworkClassId) && !remarked.contains(e.studentId)) {
                remarked.add(e.studentId);
            }
        }
        int low = 0;
        int gap = 0;
        for (Store.Question q : hw.questions) {
            double classRate = scoreRate(s, gradeOf(s, hc, false), q);
            low += isLow(classRate) ? 1 : 0;
            gap += isGap(classRate, scoreRate(s, gradeOf(s, hc, true), q)) ? 1 : 0;
        }
        double avg = avgScore(s, gradeOf(s, hc, false));
        double gradeAvg = avgScore(s, gradeOf(s, hc, true));
        double total = ResultRoutes.fullScore(hw);
        double avgRate = total > 0 ? avg / total : 0;
        return Reply.model(DayReportPojo.DayReportClassPojo.class,
                "classId", c.classId,
                "homeworkClassId", hc.homeworkClassId,
                "className", c.className,
                "stuCount", stuCount,
                "submitCount", submitted,
                "correctedCount", corrected,
                "remarkCount", remarked.size(),
                "createDate", hc.createTime.substring(11, 16),
                "avgScore", avg,
                "gradeScore", gradeAvg,
                "lowScoreQuesNum", low,
                "highScoreDiffQuesNum", gap,
                "commentType", hc.commentType,
                "scoreLevel", avgRate >= 0.8 ? 0 : avgRate >= LOW_RATE ? 1 : 2,
                "scoreDiff", corrected == 0 ? "-" : String.format(Locale.US, "%+.1f", avg - gradeAvg),
                "rightRatio", percent(right, judged),
                "submitRatio", percent(submitted, stuCount));
    }

    /**
     * The class's own publication of the homework, or with grade, every publication of it to a
     * class of the same grade.
     */
    static List<Store.HomeworkClass> gradeOf(Store s, Store.HomeworkClass hc, boolean grade) {
        List<Store.HomeworkClass> list = new ArrayList<>();
        String gradeId = s.schoolClass(hc.classId).gradeId;
        for (Store.HomeworkClass other : s.homeworkClasses) {
            if (other == hc || grade && other.homeworkId.equals(hc.homeworkId)
                    && gradeId.equals(s.schoolClass(other.classId).gradeId)) {
                list.add(other);
            }
        }
        return list;
    }

    /**
     * Points got over points possible on one question, over the answers already marked; -1 when
     * none is marked.
     */
    static double scoreRate(Store s, List<Store.HomeworkClass> hcs, Store.Question q) {
        double got = 0;
        int marked = 0;
        for (Store.Submission sub : s.submissions) {
            if (!contains(hcs, sub.homeworkClassId)) {
                continue;
            }
            for (Store.Answer a : sub.answers) {
                if (a.questionId.equals(q.questionId) && a.right >= 0) {
                    got += a.score;
                    marked++;
                }
            }
        }
        return marked == 0 || q.score <= 0 ? -1 : got / (marked * q.score);
    }

    /**
     * The mean total of the corrected papers.
     */
    static double avgScore(Store s, List<Store.HomeworkClass> hcs) {
        double sum = 0;
        int n = 0;
        for (Store.Submission sub : s.submissions) {
            if (contains(hcs, sub.homeworkClassId) && "corrected".equals(sub.status)) {
                sum += ResultRoutes.scoreOf(sub);
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    static boolean isLow(double classRate) {
        return classRate >= 0 && classRate < LOW_RATE;
    }

    static boolean isGap(double classRate, double gradeRate) {
        return classRate >= 0 && gradeRate - classRate >= GAP - 1e-9;
    }

    private static boolean contains(List<Store.HomeworkClass> hcs, String homeworkClassId) {
        for (Store.HomeworkClass hc : hcs) {
            if (hc.homeworkClassId.equals(homeworkClassId)) {
                return true;
            }
        }
        return false;
    }

    static String percent(int part, int whole) {
        return whole == 0 ? "0%" : Math.round(part * 100.0 / whole) + "%";
    }
}
