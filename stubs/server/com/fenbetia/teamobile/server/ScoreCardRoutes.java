package com.fenbetia.teamobile.server;

import com.fenbetia.teamobile.model.scorecard.RecentlyUpload;
import com.fenbetia.teamobile.model.scorecard.TermUploadOverview;
import com.fenbetia.teamobile.model.scorecard.UploadHistory;
import com.fenbetia.teamobile.model.scorecard.UploadHistoryDetail;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Score cards (统分卡) scanned on the phone: the zip of page pictures is put in the OSS bucket,
 * then recorded here; the school processes the pages later. An upload's state is 0 waiting,
 * 1 being processed, 2 processed (with its page counts and the cards it found wrong).
 */
public class ScoreCardRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        // The uploads of this term so far (from the current term's first day on).
        r.get("/staScoreCard/getTermUploadOverview", req -> {
            req.user();
            Store.AcademicYear year = s.currentYear();
            boolean first = year == null || "1".equals(year.currentTerm);
            String termStart = year == null ? "" : first ? year.lastTermStartDate : year.nextTermStartDate;
            List<Store.ScoreCardUpload> uploads = new ArrayList<>();
            for (Store.ScoreCardUpload u : uploadsOf(s, req.param("userId", ""))) {
                if (u.uploadTime.compareTo(termStart) >= 0) {
                    uploads.add(u);
                }
            }
            int pages = 0;
            int dealt = 0;
            int calibErrors = 0;
            int abnormal = 0;
            Set<String> classes = new HashSet<>();
            Set<String> grades = new HashSet<>();
            Set<String> subjects = new HashSet<>();
            Set<String> exams = new HashSet<>();
            for (Store.ScoreCardUpload u : uploads) {
                pages += u.pageCount;
                dealt += u.state == 2 ? u.pageCount : 0;
                calibErrors += u.calibErrorCount;
                abnormal += u.abnormalCount;
                classes.addAll(u.classIds);
                for (String classId : u.classIds) {
                    grades.add(s.schoolClass(classId).gradeId);
                }
                if (u.subjectId != null) {
                    subjects.add(u.subjectId);
                }
                if (u.homeworkId != null) {
                    exams.add(u.homeworkId);
                }
            }
            int students = 0;
            for (String classId : classes) {
                students += s.studentsOf(classId).size();
            }
            Store.ScoreCardUpload last = uploads.isEmpty() ? null : uploads.get(0);
            return Reply.success(Reply.model(TermUploadOverview.class,
                    "termName", year == null ? "" : year.academicYearName + " " + AssignedHomeworkRoutes.termName(year.currentTerm),
                    "totalPageCount", pages,
                    "dealedPageCount", dealt,
                    "dealingPageCount", pages - dealt,
                    "uploadCount", uploads.size(),
                    "classCount", classes.size(),
                    "studentCount", students,
                    "subjectCount", subjects.size(),
                    "calibErrorCount", calibErrors,
                    "abnormalCount", abnormal,
                    "gradeCount", grades.size(),
                    "homeworkCount", exams.size(),
                    "recentlyUpload", last == null ? null : Reply.model(RecentlyUpload.class,
                            "historyId", last.historyId,
                            "uploadTime", last.uploadTime,
                            "pageCount", last.pageCount,
                            "successCount", last.finishDealCount,
                            "abnormalCount", last.abnormalCount,
                            "calibErrorCount", last.calibErrorCount,
                            "state", last.state,
                            "isStartDeal", last.state == 2)));
        });

        // orderBy 0 upload time, 1 wrong cards; orderType 0 ascending, 1 descending; pageNo from 1.
        r.get("/staScoreCard/getUploadRecordPage", req -> {
            req.user();
            List<Store.ScoreCardUpload> uploads = uploadsOf(s, req.param("userId", ""));
            Comparator<Store.ScoreCardUpload> order = req.intParam("orderBy", 0) == 1
                    ? Comparator.comparingInt(u -> u.calibErrorCount + u.abnormalCount)
                    : Comparator.comparing(u -> u.uploadTime);
            uploads.sort(req.intParam("orderType", 1) == 1 ? order.reversed() : order);
            List<UploadHistory> result = new ArrayList<>();
            for (Store.ScoreCardUpload u : uploads) {
                result.add(history(s, req.baseUrl(), u));
            }
            return ResourceRoutes.page(result, Math.max(1, req.intParam("pageNo", 1)), req.intParam("pageSize", 10));
        });

        r.get("/staScoreCard/getUploadRecordDetail", req -> {
            req.user();
            for (Store.ScoreCardUpload u : s.scoreCardUploads) {
                if (u.historyId.equals(req.param("recordId"))) {
                    return Reply.success(history(s, req.baseUrl(), u));
                }
            }
            return Reply.error("上传记录不存在");
        });

        // packageUrl names the zip put in the OSS bucket; the pages in it must be as many as the
        // scanned page count.
        r.post("/scannerMode/addUploadRecord", req -> {
            Store.User user = req.user();
            String url = req.param("packageUrl", "");
            Store.StoredFile zip = s.file(url.substring(url.lastIndexOf('/') + 1));
            if (zip == null) {
                return Reply.error("上传的文件不存在");
            }
            int pages = 0;
            ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.bytes));
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                pages += e.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)") ? 1 : 0;
            }
            if (pages == 0 || pages != req.intParam("pageCount", 0)) {
                return Reply.error("上传的统分卡页数不符，请重新扫描后上传！");
            }
            Store.ScoreCardUpload u = new Store.ScoreCardUpload();
            u.historyId = Store.newId();
            u.userId = user.userId;
            u.uploadTime = Store.now();
            u.packageUrl = s.localUrl(req.baseUrl(), url);
            u.pageCount = pages;
            s.scoreCardUploads.add(u);
            return Reply.success("上传成功", u.historyId);
        });
    }

    /**
     * The user's uploads, newest first.
     */
    private static List<Store.ScoreCardUpload> uploadsOf(Store s, String userId) {
        List<Store.ScoreCardUpload> list = new ArrayList<>();
        for (Store.ScoreCardUpload u : s.scoreCardUploads) {
            if (u.userId.equals(userId)) {
                list.add(u);
            }
        }
        list.sort(Comparator.comparing((Store.ScoreCardUpload u) -> u.uploadTime).reversed());
        return list;
    }

    private static UploadHistory history(Store s, String baseUrl, Store.ScoreCardUpload u) {
        int students = 0;
        for (String classId : u.classIds) {
            students += s.studentsOf(classId).size();
        }
        Store.Subject subject = u.subjectId == null ? null : s.subject(u.subjectId);
        return Reply.model(UploadHistory.class,
                "historyId", u.historyId,
                "uploadTime", u.uploadTime,
                "pageCount", u.pageCount,
                "finishDealCount", u.finishDealCount,
                "otherCount", u.state == 2 ? u.pageCount - u.finishDealCount : 0,
                "calibErrorCount", u.calibErrorCount,
                "abnormalCount", u.abnormalCount,
                "subjectName", subject == null ? "" : subject.subjectName,
                "state", u.state,
                "markMistakes", details(baseUrl, u.markMistakes),
                "abnormalRecord", details(baseUrl, u.abnormalRecord),
                "studentCount", students,
                "classCount", u.classIds.size());
    }

    /**
     * The cards found wrong, each with the picture of its page (a file of this server).
     */
    private static List<UploadHistoryDetail> details(String baseUrl, List<Store.CardMistake> mistakes) {
        List<UploadHistoryDetail> list = new ArrayList<>();
        for (Store.CardMistake m : mistakes) {
            list.add(Reply.model(UploadHistoryDetail.class, "cardUrl", baseUrl + "files/" + m.cardUrl, "reason", m.reason));
        }
        return list;
    }
}
