package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.AnswerResultPojo;
import com.android.looedu.homework_lib.model.HomeworkSubmitInfoPojo;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.DigitalPenData;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.StuPdfCodeInfo;
import com.fenbetia.teamobile.model.T1PenQuestionInfo;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Correcting with the digital dot-pen (commentType 2 or 3): each student of the class gets the
 * homework's answer sheet printed on dot paper, one after another (seq 1, 2, ...), and the
 * teacher writes the scores into the score boxes with the pen.
 * <p>
 * The pen package of a homework (a zip) holds {homeworkId}.txt, the questions as JSON, and
 * {homeworkId}_digital.xml, the answer sheet: its pages, the remark stamps of the subject, and
 * for each question one sub-question (id and order those of the question) with two score boxes
 * on its page, tens then ones, in paper points: the k-th question of a page has the tens box at
 * x 440-490, the ones box at x 490-540, both at y 120+60k to 160+60k.
 */
public class PenRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        // The students of the class in print order, seq from 1.
        r.get("/homework/getCodeAnswersheetPdfInfo", req -> {
            req.user();
            String homeworkId = req.param("homeworkId", "");
            List<StuPdfCodeInfo> list = new ArrayList<>();
            int seq = 0;
            for (Store.Student st : s.studentsOf(req.param("classId", ""))) {
                list.add(Reply.model(StuPdfCodeInfo.class, "studentId", st.studentId, "studentName", st.stuName,
                        "studentNo", st.stuNum, "homeworkId", homeworkId, "classId", st.classId, "seq", ++seq,
                        "ncodeReady", true));
            }
            return list;
        });

        r.get("/homework/downloadPdfCodeInfo", req -> {
            req.user();
            Store.Homework hw = s.homework(req.param("homeworkId", ""));
            return hw == null ? null : Reply.bytes("application/zip", penPackage(s, hw));
        });

        // What the server holds of each submission, for the pen screens to start from.
        r.get("/homework/getHomeworkAnswerSheetAnswers", req -> {
            req.user();
            String homeworkClassId = req.param("homeworkClassId", "");
            List<HomeworkSubmitInfoPojo> list = new ArrayList<>();
            for (Store.Submission sub : s.submissions) {
                if (!sub.homeworkClassId.equals(homeworkClassId)) {
                    continue;
                }
                List<AnswerResultPojo> answers = new ArrayList<>();
                for (Store.Answer a : sub.answers) {
                    AnswerResultPojo p = new AnswerResultPojo();
                    p.questionId = a.questionId;
                    p.order = a.order;
                    p.right = a.right;
                    p.score = a.score;
                    p.remarkId = a.remarkId;
                    p.tag = "0";
                    p.homeworkClassId = sub.homeworkClassId;
                    p.userId = sub.studentId;
                    answers.add(p);
                }
                boolean corrected = "corrected".equals(sub.status);
                String time = corrected && sub.correctTime != null ? sub.correctTime : sub.submitTime;
                list.add(Reply.model(HomeworkSubmitInfoPojo.class, "homeworkClassId", sub.homeworkClassId,
                        "studentId", sub.studentId, "submitStatus", corrected ? "2" : "1",
                        "updateTime", time == null ? null : time.substring(0, 16).replace('-', '/'),
                        "answerPojos", answers));
            }
            return list;
        });

        // The pen's marks: answerList is the scores of the corrected students; remark ids are
        // joined with "|". A paper handed in without an online submission gets one now.
        r.post("/homework/dpen_correct_result/upload", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("classId", ""));
            if (hc == null) {
                return Reply.error("作业不存在");
            }
            List<AnswerResultPojo> results = Reply.GSON.fromJson(req.param("answerList", "[]"),
                    new TypeToken<List<AnswerResultPojo>>() {
                    }.getType());
            for (AnswerResultPojo p : results) {
                Store.Submission sub = s.submission(hc.homeworkClassId, p.userId);
                if (sub == null) {
                    sub = new Store.Submission();
                    sub.homeworkClassId = hc.homeworkClassId;
                    sub.studentId = p.userId;
                    sub.submitTime = Store.now();
                    s.submissions.add(sub);
                }
                Store.Answer a = null;
                for (Store.Answer x : sub.answers) {
                    if (x.questionId.equals(p.questionId) && x.order == p.order) {
                        a = x;
                    }
                }
                if (a == null) {
                    a = new Store.Answer();
                    a.questionId = p.questionId;
                    a.order = p.order;
                    sub.answers.add(a);
                }
                a.right = p.right;
                a.score = p.score;
                a.remarkId = p.remarkId == null || p.remarkId.isEmpty() ? null : p.remarkId.replaceAll("\\|$", "");
                sub.status = "corrected";
                sub.correctTime = Store.now();
            }
            return Reply.success("上传成功", null);
        });

        // The pen's raw correcting records of a teacher (数码笔原始批改数据): one for each of his pen
        // homework (commentType 2 or 3) with corrected papers, from the first to the last
        // correction; its data file is what the server holds of the class's papers.
        r.get("/homework/getSmartPenHomeworkPoint", req -> {
            req.user();
            List<DigitalPenData> list = new ArrayList<>();
            for (Store.HomeworkClass hc : s.homeworkClasses) {
                if (!hc.teacherId.equals(req.param("userId", "")) || (hc.commentType != 2 && hc.commentType != 3)) {
                    continue;
                }
                int students = 0;
                String start = null;
                String end = null;
                for (Store.Submission sub : s.submissions) {
                    if (sub.homeworkClassId.equals(hc.homeworkClassId) && "corrected".equals(sub.status) && sub.correctTime != null) {
                        students++;
                        start = start == null || sub.correctTime.compareTo(start) < 0 ? sub.correctTime : start;
                        end = end == null || sub.correctTime.compareTo(end) > 0 ? sub.correctTime : end;
                    }
                }
                if (students == 0) {
                    continue;
                }
                Store.Homework hw = s.homework(hc.homeworkId);
                Store.Material material = s.material(hw.materialId);
                list.add(Reply.model(DigitalPenData.class, "homeworkId", hw.homeworkId, "homeworkName", hw.homeworkName,
                        "homeworkClassId", hc.homeworkClassId, "classId", hc.classId,
                        "className", s.schoolClass(hc.classId).className, "subjectName", s.subject(hw.subjectId).subjectName,
                        "materialName", material == null ? null : material.materialName,
                        "pageCount", AnswerSheetRoutes.pages(hw),
                        "studentCount", students, "startTime", start, "endTime", end, "downloadTime", end,
                        "recordUrl", req.baseUrl() + "homework/getHomeworkAnswerSheetAnswers?homeworkClassId=" + hc.homeworkClassId));
            }
            return Reply.success(list);
        });

        // The classes a homework was published to.
        r.get("/homework/getHomeworkPublishedClass", req -> {
            req.user();
            List<ClassPojo> list = new ArrayList<>();
            for (Store.HomeworkClass hc : s.homeworkClasses) {
                if (hc.homeworkId.equals(req.param("homeworkId", ""))) {
                    list.add(AccountRoutes.classPojo(s.schoolClass(hc.classId), hc.teacherId, req.user()));
                }
            }
            return Reply.success(list);
        });

        // The teacher's homework in a class, the latest first.
        r.get("/server/getTeacherRecentHomework", req -> {
            Store.User teacher = req.user();
            List<Store.HomeworkClass> mine = new ArrayList<>();
            for (Store.HomeworkClass hc : s.homeworkClasses) {
                if (hc.teacherId.equals(teacher.userId) && hc.classId.equals(req.param("classId", ""))) {
                    mine.add(hc);
                }
            }
            mine.sort((a, b) -> b.createTime.compareTo(a.createTime));
            List<HomeworkModel> list = new ArrayList<>();
            for (Store.HomeworkClass hc : mine) {
                list.add(AssignedHomeworkRoutes.homeworkModel(s, hc));
            }
            return Reply.success(list);
        });
    }

    /**
     * The zip the pen screens unpack: {homeworkId}.txt and {homeworkId}_digital.xml.
     */
    private static byte[] penPackage(Store s, Store.Homework hw) throws IOException {
        List<T1PenQuestionInfo> infos = new ArrayList<>();
        for (Store.Question q : hw.questions) {
            infos.add(Reply.model(T1PenQuestionInfo.class, "questionId", q.questionId, "order", String.valueOf(q.order),
                    "optionNum", String.valueOf(q.optionNum), "totalScore", String.valueOf(q.score)));
        }
        int pages = AnswerSheetRoutes.pages(hw);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<root name=\"").append(esc(hw.homeworkName)).append("\" pages=\"").append(pages)
                .append("\" dpi=\"150\" width=\"595\">\n  <comments>\n");
        for (Store.RemarkStamp stamp : s.remarkStamps) {
            if (stamp.subjectId == null || stamp.subjectId.isEmpty() || stamp.subjectId.equals(hw.subjectId)) {
                xml.append("    <comment id=\"").append(stamp.id).append("\"/>\n");
            }
        }
        xml.append("  </comments>\n");
        int[] onPage = new int[pages + 1];
        for (Store.Question q : hw.questions) {
            int page = Math.max(q.page, 1);
            int top = 120 + 60 * onPage[page]++;
            xml.append("  <question id=\"").append(q.questionId).append("\" order=\"").append(q.order)
                    .append("\" type=\"").append(q.type).append("\" type_str=\"").append(q.type).append("\">\n")
                    .append("    <title>").append(esc(q.title)).append("</title>\n");
            if ("04".equals(q.type)) {
                xml.append("    <blank_num>1</blank_num>\n");
            }
            xml.append("    <sub_question id=\"").append(q.questionId).append("\" order=\"").append(q.order)
                    .append("\" page=\"").append(page).append("\" score=\"").append(q.score).append("\">\n");
            for (int x = 440; x < 540; x += 50) {
                xml.append("      <location_rect x1=\"").append(x).append("\" y1=\"").append(top)
                        .append("\" x2=\"").append(x + 50).append("\" y2=\"").append(top + 40)
                        .append("\" page=\"").append(page).append("\"/>\n");
            }
            xml.append("    </sub_question>\n  </question>\n");
        }
        xml.append("</root>\n");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(hw.homeworkId + ".txt"));
            zip.write(Reply.GSON.toJson(infos).getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(hw.homeworkId + "_digital.xml"));
            zip.write(xml.toString().getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
