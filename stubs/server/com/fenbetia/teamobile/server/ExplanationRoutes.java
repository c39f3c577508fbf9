package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;
import com.fenbetia.teamobile.model.ExplanationCheckInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Teachers' explanations of a question to the class (评讲): voice, pictures, video or a zip of
 * them, uploaded to the file server or OSS first and then attached here; the explanations of a
 * question; which students studied them; deleting one.
 */
public class ExplanationRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        // mediaJsonStr is what file/uploadMedia answered: the file URLs joined by ",".
        r.post("/question/explainQuestionFromFileServer", req -> {
            Store.User teacher = req.user();
            String media = req.param("mediaJsonStr");
            if (media == null || media.trim().isEmpty()) {
                return Reply.error("评讲内容为空");
            }
            return explain(s, req, teacher, Arrays.asList(media.split(",")));
        });

        // After an OSS put: fileUrl is the object's public URL; a zip ("pic_vc.zip" with
        // fileOrder) holds the pictures and voices. No token comes here.
        r.post("/question/explainQuestionFromOSS", req -> {
            Store.User teacher = s.user(req.param("userId", ""));
            String url = s.localUrl(req.baseUrl(), req.param("fileUrl"));
            Store.StoredFile file = url == null ? null : s.file(url.substring(url.lastIndexOf('/') + 1));
            if (teacher == null || file == null) {
                return Reply.error("文件不存在");
            }
            List<String> urls = new ArrayList<>();
            if (req.param("fileName", "").endsWith(".zip")) {
                Map<String, String> entries = FileRoutes.unzip(s, req.baseUrl(), file.bytes);
                String order = req.param("fileOrder", "");
                for (String name : order.isEmpty() ? new ArrayList<>(entries.keySet()) : Arrays.asList(order.split(","))) {
                    if (name.contains(".") && entries.containsKey(name)) {
                        urls.add(entries.get(name));
                    }
                }
            } else {
                urls.add(url);
            }
            return explain(s, req, teacher, urls);
        });

        // The explanations of a question ("order" is the question's place), with their review
        // state, of the signed-in teacher.
        r.get("/question/getTeacherQuestionExplanationInQuestionModel", req -> {
            Store.User teacher = req.user();
            String questionId = req.param("questionId", "");
            int order = req.intParam("order", 0);
            List<TeacherExplanationPojo> list = new ArrayList<>();
            for (Store.Explanation e : s.explanations) {
                // An exam question's explanations have no place in a homework.
                if (e.questionId.equals(questionId) && (e.order == order || e.homeworkClassId.isEmpty())
                        && e.teacherId.equals(teacher.userId)) {
                    list.add(pojo(s, req.baseUrl(), e));
                }
            }
            return Reply.success(list);
        });

        // The latest explanation of a question in one class.
        r.get("/question/getQuestionExplanation", req -> {
            req.user();
            Store.Explanation found = null;
            for (Store.Explanation e : s.explanations) {
                if (e.homeworkClassId.equals(req.param("homeworkClassId")) && e.questionId.equals(req.param("questionId"))
                        && String.valueOf(e.order).equals(req.param("order"))) {
                    found = e;
                }
            }
            return found == null ? null : pojo(s, req.baseUrl(), found);
        });

        // Each marked student of the class: whether the answer was right and how many of the
        // question's explanations the student has studied.
        r.get("/question/getStuExplanationRecordByQuestionIdAndOrder", req -> {
            req.user();
            Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
            if (hc == null) {
                return Reply.error("作业不存在");
            }
            Store.Question q = s.question(s.homework(hc.homeworkId), req.param("questionId", ""));
            int order = req.intParam("order", 0);
            List<ExplanationCheckInfo> list = new ArrayList<>();
            for (Store.Student st : s.studentsOf(hc.classId)) {
                Store.Answer a = q == null ? null : ResultRoutes.answer(s.submission(hc.homeworkClassId, st.studentId), q);
                if (a == null || a.right < 0) {
                    continue;
                }
                int count = 0;
                for (Store.Explanation e : s.explanations) {
                    if (e.homeworkClassId.equals(hc.homeworkClassId) && e.questionId.equals(q.questionId)
                            && e.order == order && e.studiedBy.contains(st.studentId)) {
                        count++;
                    }
                }
                list.add(Reply.model(ExplanationCheckInfo.class, "stuName", st.stuName, "stuNum", st.stuNum,
                        "right", a.right, "count", count));
            }
            return Reply.success(list);
        });

        r.post("/question/deleteExplanation", req -> {
            Store.User teacher = req.user();
            for (Store.Explanation e : s.explanations) {
                if (e.explanationId.equals(req.param("explanationId"))) {
                    if (!e.teacherId.equals(teacher.userId)) {
                        return Reply.error("只能删除自己的评讲");
                    }
                    s.explanations.remove(e);
                    return Reply.success("删除成功", null);
                }
            }
            return Reply.error("评讲不存在");
        });
    }

    /**
     * Stores an explanation of the question with the given media; it waits for the school's
     * review ("审核中").
     */
    private static Reply explain(Store s, Request req, Store.User teacher, List<String> urls) {
        Store.HomeworkClass hc = s.homeworkClass(req.param("homeworkClassId", ""));
        // An exam question students asked about (学生点播) is explained outside any homework class.
        boolean exam = hc == null && ExamReviewRoutes.examOf(s, req.param("questionId", "")) != null;
        if (!exam && (hc == null || s.question(s.homework(hc.homeworkId), req.param("questionId", "")) == null)) {
            return Reply.error("题目不存在");
        }
        Store.Explanation e = new Store.Explanation();
        e.explanationId = Store.newId();
        e.homeworkClassId = exam ? "" : hc.homeworkClassId;
        e.questionId = req.param("questionId");
        e.order = req.intParam("order", 0);
        e.teacherId = teacher.userId;
        e.createDate = Store.now();
        e.checked = TeacherExplanationPojo.CHECKING;
        for (String url : urls) {
            e.mediaUrls.add(url.trim());
        }
        s.explanations.add(e);
        return Reply.success("评讲成功", e.explanationId);
    }

    private static TeacherExplanationPojo pojo(Store s, String baseUrl, Store.Explanation e) {
        List<MediaPojo> medias = new ArrayList<>();
        for (String url : e.mediaUrls) {
            String local = ResultRoutes.urls(s, baseUrl, s.localUrl(baseUrl, url));
            String name = local.substring(local.lastIndexOf('/') + 1);
            medias.add(Reply.model(MediaPojo.class, "mediaId", name, "mediaName", name, "mediaType", mediaType(name),
                    "url", local, "objectId", e.explanationId, "createDt", e.createDate, "createUserid", e.teacherId));
        }
        List<TeacherExplanationPojo.CheckReason> remarks = new ArrayList<>();
        if (e.reviewRemark != null) {
            remarks.add(Reply.model(TeacherExplanationPojo.CheckReason.class, "explanationId", e.explanationId,
                    "content", e.reviewRemark));
        }
        Store.User teacher = s.user(e.teacherId);
        return Reply.model(TeacherExplanationPojo.class, "explanationId", e.explanationId,
                "teacherId", e.teacherId, "teacherName", teacher == null ? null : teacher.realName,
                "explanationContent", e.content, "medias", medias, "createDate", e.createDate,
                "checked", e.checked, "remarks", remarks);
    }

    /**
     * MediaPojo's types by the file's extension: 01 picture, 02 voice, 03 video, else a file.
     */
    private static String mediaType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (Arrays.asList("jpg", "jpeg", "png", "gif", "bmp").contains(ext)) {
            return MediaPojo.IMAGE_TYPE;
        }
        if (Arrays.asList("mp3", "amr", "aac", "m4a", "wav").contains(ext)) {
            return MediaPojo.AUDIO_TYPE;
        }
        return Arrays.asList("mp4", "3gp", "mov").contains(ext) ? MediaPojo.VIDEO_TYPE : "";
    }
}
