package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.SubjectPojo;
import com.fenbetia.teamobile.model.IncreaseTrainingPaper;
import com.fenbetia.teamobile.model.IncreaseTrainingPaperDetail;
import com.fenbetia.teamobile.model.IncreaseTrainingPaperMatrail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Good-question lectures (the list and detail pages the app shows in a WebView; a lecture link is
 * goodque://detail?questionId=&userId=&title=) and precise reinforcement papers: the teacher's
 * subjects of a year, the papers of a term with one detail per class (type 1) or per grade
 * (type 2), the homework a paper collects, and each detail's questions as a page and as a Word file.
 * A paper takes the questions of its homework whose score rate in the class (or grade) lies between
 * its minRate and maxRate, each with appendQuesNum similar questions.
 */
public class TrainingRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        r.get("/question/getGoodQuestionPage", req -> {
            String userId = req.user().userId;
            StringBuilder body = new StringBuilder();
            for (Store.GoodQuestion q : s.goodQuestions) {
                if (q.subjectId.equals(req.param("subjectId")) && q.gradeId.equals(req.param("gradeId"))) {
                    body.append("<p><a href=\"goodque://detail?questionId=").append(q.questionId).append("&userId=").append(userId)
                            .append("&title=").append(URLEncoder.encode(q.title, "UTF-8")).append("\">").append(q.title)
                            .append("</a><br/>").append(q.content).append("</p>");
                }
            }
            return HomeRoutes.page("好题精讲", body.length() == 0 ? "<p>暂无好题精讲</p>" : body.toString());
        });

        // A lecture with a video links it as goodquevideo://play?videoUrl=<the file's URL>.
        r.get("/question/goodQuestionDetailPage", req -> {
            req.user();
            for (Store.GoodQuestion q : s.goodQuestions) {
                if (q.questionId.equals(req.param("questionId"))) {
                    String video = q.video == null ? "" : "<p><a href=\"goodquevideo://play?videoUrl="
                            + URLEncoder.encode(req.baseUrl() + "files/" + q.video, "UTF-8") + "\">播放</a></p>";
                    return HomeRoutes.page(q.title, "<h3>题目</h3><p>" + q.content + "</p><h3>精讲</h3><p>" + q.analysis + "</p>" + video);
                }
            }
            return null;
        });

        r.get("/teacher/getUserSubjectWithClass", req -> {
            Store.User user = req.user();
            List<SubjectPojo> list = new ArrayList<>();
            for (Store.Subject subject : ResourceRoutes.subjectsOf(s, user)) {
                if (!classes(s, user, subject.subjectId, req.param("academicYearId")).isEmpty()) {
                    list.add(Reply.model(SubjectPojo.class, "subject_id", subject.subjectId, "subject_name", subject.subjectName,
                            "phaseCode", subject.phaseCode, "selected", list.isEmpty() ? 1 : 0));
                }
            }
            return Reply.success(list);
        });

        // Papers of the subject updated from startDate up to endDate (dates "yyyy-MM-dd").
        r.get("/strengthenPaper/getStrengthenPaperList", req -> {
            Store.User user = req.user();
            String from = req.param("startDate", "");
            String to = req.param("endDate", "");
            List<IncreaseTrainingPaper> list = new ArrayList<>();
            for (Store.StrengthenPaper p : s.strengthenPapers) {
                String day = p.updateTime.substring(0, 10);
                if (p.teacherId.equals(user.userId) && p.subjectId.equals(req.param("subjectId"))
                        && day.compareTo(from) >= 0 && (to.isEmpty() || day.compareTo(to) < 0)) {
                    list.add(paper(s, req, p, req.intParam("type", 2)));
                }
            }
            return Reply.success(list);
        });

        // The homework a paper collects, by textbook.
        r.get("/strengthenPaper/getPaperHomeworkDetail", req -> {
            req.user();
            Store.StrengthenPaper p = paper(s, req.param("paperId", ""));
            Map<String, List<String>> byMaterial = new LinkedHashMap<>();
            for (String id : p == null ? new ArrayList<String>() : p.homeworkIds) {
                Store.Homework hw = s.homework(id);
                Store.Material m = s.material(hw.materialId);
                String name = m == null ? "其他" : m.materialName;
                if (!byMaterial.containsKey(name)) {
                    byMaterial.put(name, new ArrayList<String>());
                }
                byMaterial.get(name).add(hw.homeworkName);
            }
            List<IncreaseTrainingPaperMatrail> list = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : byMaterial.entrySet()) {
                list.add(Reply.model(IncreaseTrainingPaperMatrail.class, "materialName", e.getKey(), "homeworkNames", e.getValue()));
            }
            return Reply.success(list);
        });

        r.get("/strengthenPaper/getStrengthenPaperPage", req -> {
            req.user();
            List<String[]> questions = questionsOf(s, req.param("paperDetailId", ""));
            if (questions == null) {
                return null;
            }
            StringBuilder body = new StringBuilder("<ol>");
            for (String[] q : questions) {
                body.append("<li>").append(q[0]).append("<br/>").append(q[1]).append("</li>");
            }
            return HomeRoutes.page(title(s, req.param("paperDetailId", "")), body.append("</ol>").toString());
        });

        // The Word file of a detail: {paperDetailId}.docx.
        r.get("/strengthenPaper/word/{file}", req -> {
            req.user();
            String detailId = req.pathParam("file").replace(".docx", "");
            List<String[]> questions = questionsOf(s, detailId);
            if (questions == null) {
                return null;
            }
            List<String> lines = new ArrayList<>();
            lines.add(title(s, detailId));
            for (int i = 0; i < questions.size(); i++) {
                lines.add((i + 1) + ". " + questions.get(i)[0] + "  " + questions.get(i)[1]);
            }
            return Reply.bytes("application/vnd.openxmlformats-officedocument.wordprocessingml.document", docx(lines));
        });
    }

    private static Store.StrengthenPaper paper(Store s, String paperId) {
        for (Store.StrengthenPaper p : s.strengthenPapers) {
            if (p.paperId.equals(paperId)) {
                return p;
            }
        }
        return null;
    }

    /** The teacher's classes of a subject in a year. */
    private static List<Store.SchoolClass> classes(Store s, Store.User user, String subjectId, String yearId) {
        List<Store.SchoolClass> list = new ArrayList<>();
        for (Store.SchoolClass c : s.classesOf(user)) {
            if (c.academicYearId.equals(yearId) && ResourceRoutes.teaches(user, c.classId, subjectId)) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * The targets of a paper's details: each of the teacher's classes (type 1), or each grade of
     * them (type 2), as id to name.
     */
    private static Map<String, String> targets(Store s, Store.StrengthenPaper p, int type) {
        Map<String, String> targets = new LinkedHashMap<>();
        for (Store.SchoolClass c : classes(s, s.user(p.teacherId), p.subjectId, p.academicYearId)) {
            if (type == 1) {
                targets.put(c.classId, c.className);
            } else {
                targets.put(c.gradeId, s.grade(c.gradeId).gradeName + "（全年级）");
            }
        }
        return targets;
    }

    /** The publications of the paper's homework to a class, or to any class of a grade. */
    private static List<Store.HomeworkClass> published(Store s, Store.Homework hw, String target) {
        List<Store.HomeworkClass> list = new ArrayList<>();
        for (Store.HomeworkClass hc : s.homeworkClasses) {
            Store.SchoolClass c = s.schoolClass(hc.classId);
            if (hc.homeworkId.equals(hw.homeworkId) && c != null && (c.classId.equals(target) || c.gradeId.equals(target))) {
                list.add(hc);
            }
        }
        return list;
    }

    /**
     * The questions a detail ("{paperId}-{classId or gradeId}") takes, as {where from, key}; null
     * when there is no such detail.
     */
    private static List<String[]> questionsOf(Store s, String detailId) {
        int dash = detailId.lastIndexOf('-');
        Store.StrengthenPaper p = dash < 0 ? null : paper(s, detailId.substring(0, dash));
        if (p == null) {
            return null;
        }
        String target = detailId.substring(dash + 1);
        List<String[]> list = new ArrayList<>();
        for (String id : p.homeworkIds) {
            Store.Homework hw = s.homework(id);
            List<Store.HomeworkClass> hcs = published(s, hw, target);
            for (Store.Question q : hw.questions) {
                double rate = HomeRoutes.scoreRate(s, hcs, q) * 100;
                if (rate >= 0 && rate >= p.minRate && rate <= p.maxRate) {
                    list.add(new String[]{hw.homeworkName + " 第" + q.order + "题（得分率" + Math.round(rate) + "%）",
                            "参考答案：" + (q.answer == null || q.answer.isEmpty() ? "略" : q.answer)});
                }
            }
        }
        return list;
    }

    private static String title(Store s, String detailId) {
        Store.StrengthenPaper p = paper(s, detailId.substring(0, detailId.lastIndexOf('-')));
        String target = detailId.substring(detailId.lastIndexOf('-') + 1);
        Store.SchoolClass c = s.schoolClass(target);
        return p.paperName + " " + (c != null ? c.className : s.grade(target).gradeName);
    }

    private static IncreaseTrainingPaper paper(Store s, Request req, Store.StrengthenPaper p, int type) {
        List<IncreaseTrainingPaperDetail> details = new ArrayList<>();
        for (Map.Entry<String, String> t : targets(s, p, type).entrySet()) {
            String detailId = p.paperId + "-" + t.getKey();
            int questions = questionsOf(s, detailId).size();
            details.add(Reply.model(IncreaseTrainingPaperDetail.class,
                    "paperDetailId", detailId, "paperName", t.getValue(), "questionNum", questions,
                    "similarQuesNum", questions * p.appendQuesNum, "lastUpdateTime", p.updateTime,
                    "classId", type == 1 ? t.getKey() : "", "className", t.getValue(),
                    "paperUrl", req.baseUrl() + "strengthenPaper/word/" + detailId + ".docx"));
        }
        List<String> materials = new ArrayList<>();
        int collected = 0;
        for (String id : p.homeworkIds) {
            Store.Homework hw = s.homework(id);
            if (!materials.contains(hw.materialId)) {
                materials.add(hw.materialId);
            }
            for (String target : targets(s, p, 1).keySet()) {
                for (Store.HomeworkClass hc : published(s, hw, target)) {
                    collected += ResultRoutes.submissions(s, hc).size();
                }
            }
        }
        return Reply.model(IncreaseTrainingPaper.class,
                "paperId", p.paperId, "paperName", p.paperName, "status", p.status,
                "minRate", p.minRate, "maxRate", p.maxRate, "appendQuesNum", p.appendQuesNum,
                "materialNum", materials.size(), "homeworkNum", p.homeworkIds.size(), "collectedNum", collected,
                "paperDetailInfoList", details);
    }

    /** A plain Word (docx) document, one paragraph per line. */
    private static byte[] docx(List<String> lines) throws IOException {
        StringBuilder body = new StringBuilder();
        for (String line : lines) {
            body.append("<w:p><w:r><w:t xml:space=\"preserve\">").append(line.replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</w:t></w:r></w:p>");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            entry(zip, "[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                    + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>");
            entry(zip, "_rels/.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>");
            entry(zip, "word/document.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                    + body + "</w:body></w:document>");
        }
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
