package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.fenbetia.teamobile.model.HomeworkAnswerSheetAnswerForTea;
import com.fenbetia.teamobile.model.HomeworkCorrectClassResult;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Correcting submitted homework on the phone (AssignedHomeworkRoutes lists who has submitted):
 * the remark stamps, the students' answers packed for correcting (with their answer pictures and,
 * when re-correcting, the teacher's earlier marks on them), and step scores of a question.
 */
public class CorrectRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        // Remark stamps of a subject, and those of every subject.
        r.get("/homework_remark/list", req -> {
            req.user();
            String subjectId = req.param("subjectId", "");
            List<HomeworkRemarkPojo> list = new ArrayList<>();
            for (Store.RemarkStamp stamp : s.remarkStamps) {
                if (stamp.subjectId == null || stamp.subjectId.isEmpty() || stamp.subjectId.equals(subjectId)) {
                    list.add(Reply.model(HomeworkRemarkPojo.class, "id", stamp.id, "content", stamp.content));
                }
            }
            return list;
        });

        // The given students' answers for correcting, as <homeworkClassId>.zip holding the folder
        // <homeworkClassId>/ with <homeworkClassId>-<type>.txt (the answers by question,
        // HomeworkCorrectClassResult JSON), <studentId>/<picture> for the answer pictures and, for
        // re-correcting (twice=1), handwriting/<studentId>/<file> for the marks stored before.
        r.get("/homework/downloadImages", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            if (hc == null) {
                return null;
            }
            boolean twice = "1".equals(req.param("twice"));
            String dir = hc.homeworkClassId + "/";
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            Store.Homework hw = s.homework(hc.homeworkId);
            List<HomeworkCorrectClassResult> results = new ArrayList<>();
            // The key of a subjective question is the homework's answer pictures (";"), as the app
            // shows them.
            String pictures = String.join(";", ResourceRoutes.urls(s, req, hw.answerUrls));
            for (Store.Question q : hw.questions) {
                String key = FileRoutes.OBJECTIVE.contains(q.type) ? q.answer : pictures;
                List<HomeworkAnswerSheetAnswerForTea> answers = new ArrayList<>();
                for (String studentId : req.params("stuIds")) {
                    Store.Answer a = ResultRoutes.answer(s.submission(hc.homeworkClassId, studentId), q);
                    if (a != null) {
                        answers.add(forTea(s, zip, dir, hc, hw, q, key, s.student(studentId), a, twice));
                    }
                }
                results.add(Reply.model(HomeworkCorrectClassResult.class, "questionId", q.questionId,
                        "questionType", AnswerSheetRoutes.name(q.type), "questionContent", q.content, "order", q.order,
                        "key", key, "totalScore", q.score, "stepScoreSet", hc.stepScores.get(q.questionId + "_" + q.order),
                        "homeworkAnswerSheetAnswerPojoList", answers));
            }
            zip.putNextEntry(new ZipEntry(dir + hc.homeworkClassId + "-" + req.param("type", "0") + ".txt"));
            zip.write(Reply.GSON.toJson(results).getBytes(StandardCharsets.UTF_8));
            zip.close();
            return Reply.bytes("application/zip", bytes.toByteArray());
        });

        // Step scores of a subjective question ("1:10.0|10.0|10.0": linked steps, then each step's
        // score), set once for the homework of the class.
        r.post("/exampaper/setStepScore", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            String stepScore = req.param("stepScore", "");
            if (hc == null || stepScore.isEmpty()) {
                return Reply.error("设置分步批改失败");
            }
            String key = req.param("questionId", "") + "_" + req.param("order", "");
            if (hc.stepScores.containsKey(key)) {
                return Reply.error("该题已设置分步批改");
            }
            hc.stepScores.put(key, stepScore);
            return Reply.success("设置分步批改成功", stepScore);
        });
    }

    /**
     * One student's answer to correct. Pictures the answer names are put into the zip under the
     * student's folder and named by their file names; a fill-in answer scores per blank.
     */
    private static HomeworkAnswerSheetAnswerForTea forTea(Store s, ZipOutputStream zip, String dir, Store.HomeworkClass hc,
                                                         Store.Homework hw, Store.Question q, String key, Store.Student st,
                                                         Store.Answer a, boolean twice) throws Exception {
        String content = a.content;
        if (content != null && a.luPoints != null) {
            List<String> names = new ArrayList<>();
            for (String url : content.split("\\|")) {
                String name = url.substring(url.lastIndexOf('/') + 1);
                Store.StoredFile file = s.file(name);
                if (file != null) {
                    zip.putNextEntry(new ZipEntry(dir + st.studentId + "/" + name));
                    zip.write(file.bytes);
                }
                names.add(name);
            }
            content = String.join("|", names);
        }
        List<String> marks = new ArrayList<>();
        if (twice && a.checkContent != null) {
            for (String url : a.checkContent.split("\\|")) {
                String name = url.substring(url.lastIndexOf('/') + 1);
                Store.StoredFile file = s.file(name);
                if (file != null) {
                    zip.putNextEntry(new ZipEntry(dir + "handwriting/" + st.studentId + "/" + name));
                    zip.write(file.bytes);
                    marks.add("handwriting/" + st.studentId + "/" + name);
                }
            }
        }
        float total = "04".equals(q.type) && content != null ? q.score / content.split("\\|").length : q.score;
        return Reply.model(HomeworkAnswerSheetAnswerForTea.class, "id", hc.homeworkClassId + "_" + st.studentId + "_" + q.questionId,
                "homeworkClassId", hc.homeworkClassId, "homeworkId", hw.homeworkId, "stuNum", st.stuNum, "stuName", st.stuName,
                "userId", st.studentId, "questionId", q.questionId, "order", q.order, "questionType", AnswerSheetRoutes.name(q.type),
                "content", content, "luPoints", a.luPoints, "right", a.right, "score", a.score, "totalScore", total,
                "key", key, "optionNum", q.optionNum, "remarkId", a.remarkId, "textComment", a.comment,
                "stepScore", a.stepScore, "handwritingFile", String.join("|", marks));
    }
}
