package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.netBase.EditListResult;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The file server (under /file-deal/): uploads of media, avatars, scanned answer sheets and
 * corrections, which are kept in the store and served back at /files/{id}; also the main
 * server's uploads of pictures the recogniser failed on.
 */
public class FileRoutes implements Routes {
    /**
     * Single choice, true/false and multiple choice, in both of the app's codings.
     */
    static final List<String> OBJECTIVE = Arrays.asList("01", "02", "03", "xuanze", "panduan", "duoxuan");

    @Override
    public void register(Router r, Store s) {
        r.get("/files/*", req -> {
            Store.StoredFile file = s.file(req.pathParam("*"));
            return file == null ? null : Reply.bytes(file.contentType, file.bytes);
        });

        // Explanation media (pictures, zip, video, voice): resultData is the URL, several joined by ",".
        r.post("/file-deal/file/uploadMedia", req -> {
            req.user();
            List<String> urls = new ArrayList<>();
            for (Request.Part part : req.parts()) {
                if (part.fileName != null) {
                    urls.add(Store.fileUrl(req.baseUrl(), s.keepFile(part.fileName, type(part), part.bytes)));
                }
            }
            return urls.isEmpty() ? Reply.error("上传文件为空") : Reply.success("上传成功", String.join(",", urls));
        });

        // New avatar as base64; resultData is its URL, later sent as imageUrl to /server/updateUserInfo.
        r.post("/file-deal/file/updateBase64Image", req -> {
            req.user();
            String image = req.param("image");
            if (image == null || image.isEmpty()) {
                return Reply.error("图片为空");
            }
            byte[] bytes = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
            return Reply.success("上传成功", Store.fileUrl(req.baseUrl(), s.keepFile("head.jpg", "image/jpeg", bytes)));
        });

        // A student's paper answer sheet entered by the teacher: page photos in the zip "attach",
        // the answers in "answerList".
        r.post("/file-deal/file/uploadResult", req -> {
            req.user();
            Request.Part zip = req.part("attach");
            Map<String, String> urls = unzip(s, req.baseUrl(), zip == null ? null : zip.bytes);
            String answers = req.param("answerList");
            if (answers == null) {
                return Reply.error("缺少答题数据");
            }
            String error = submitAnswers(s, new JsonParser().parse(answers).getAsJsonArray(), urls);
            return error == null ? Reply.success("上传成功", null) : Reply.error(error);
        });

        // Corrections of subjective answers: "answerList" (or answerList.txt in the zip) and the
        // marked pictures in the zip "attach".
        r.post("/file-deal/file/uploadCorrectResult", req -> {
            req.user();
            Request.Part zip = req.part("attach");
            Map<String, String> urls = unzip(s, req.baseUrl(), zip == null ? null : zip.bytes);
            String answers = req.param("answerList");
            if (answers == null && zip != null) {
                answers = zipText(zip.bytes, "answerList.txt");
            }
            if (answers == null) {
                return Reply.error("缺少批改数据");
            }
            String error = applyCorrections(s, new JsonParser().parse(answers).getAsJsonArray(), urls);
            return error == null ? Reply.success("上传成功", null) : Reply.error(error);
        });

        // Pictures the recogniser failed on, zipped (type "0"), kept for the school to look at.
        r.post("/uploadFile", req -> {
            req.user();
            for (Request.Part part : req.parts()) {
                if (part.fileName != null) {
                    Store.StoredFile file = s.keepFile(part.fileName, type(part), part.bytes);
                    return Reply.success("上传成功", Store.fileUrl(req.baseUrl(), file));
                }
            }
            return Reply.error("上传文件为空");
        });

        // A picture the recogniser failed on with its message (sent JSON-quoted); EditListResult.
        r.post("/server/uploadErrorMsg", req -> {
            req.user();
            List<String> urls = new ArrayList<>();
            for (Request.Part part : req.parts()) {
                if (part.fileName != null) {
                    urls.add(Store.fileUrl(req.baseUrl(), s.keepFile(part.fileName, type(part), part.bytes)));
                }
            }
            return Reply.model(EditListResult.class,
                    "title", EditResult.TITLE_SUCCESS, "message", req.param("errorMsg"), "result", urls);
        });
    }

    private static String type(Request.Part part) {
        String guessed = URLConnection.guessContentTypeFromName(part.fileName);
        if (guessed == null && part.fileName.endsWith(".mp3")) {
            guessed = "audio/mpeg";
        }
        return guessed != null ? guessed : part.contentType;
    }

    /**
     * Keeps every entry of an uploaded zip as a file; gives entry name (without folders, with and
     * without its extension) to URL, in entry order.
     */
    static Map<String, String> unzip(Store s, String baseUrl, byte[] zip) throws IOException {
        Map<String, String> urls = new LinkedHashMap<>();
        if (zip == null) {
            return urls;
        }
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.isDirectory()) {
                continue;
            }
            String name = e.getName().substring(e.getName().lastIndexOf('/') + 1);
            String type = URLConnection.guessContentTypeFromName(name);
            String url = Store.fileUrl(baseUrl, s.keepFile(name, type, Request.readAll(in)));
            urls.put(name, url);
            if (name.contains(".")) {
                urls.put(name.substring(0, name.lastIndexOf('.')), url);
            }
        }
        return urls;
    }

    static String zipText(byte[] zip, String name) throws IOException {
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.getName().endsWith(name)) {
                return new String(Request.readAll(in), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /**
     * "a|b": each part that names an uploaded file (by name or by a path ending in it) becomes
     * that file's URL.
     */
    private static String toUrls(String names, Map<String, String> urls) {
        if (names == null) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (String name : names.split("\\|")) {
            String url = urls.get(name.substring(name.lastIndexOf('/') + 1));
            out.add(url != null ? url : name);
        }
        return String.join("|", out);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * Stores the answers of paper answer sheets (HomeworkAnswerSheetAnswerPojo JSON, userId = the
     * student) as their submissions, marks the objective ones against the answer key, and keeps
     * the page pictures. Returns an error message, or null.
     */
    static String submitAnswers(Store s, JsonArray list, Map<String, String> urls) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (s.homeworkClass(str(o, "homeworkClassId")) == null || s.student(str(o, "userId")) == null) {
                return "作业或学生不存在";
            }
        }
        Map<String, Store.Submission> touched = new LinkedHashMap<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Store.HomeworkClass hc = s.homeworkClass(str(o, "homeworkClassId"));
            String studentId = str(o, "userId");
            String key = hc.homeworkClassId + "/" + studentId;
            Store.Submission sub = touched.get(key);
            if (sub == null) {
                sub = s.submission(hc.homeworkClassId, studentId);
                if (sub == null) {
                    sub = new Store.Submission();
                    sub.homeworkClassId = hc.homeworkClassId;
                    sub.studentId = studentId;
                    s.submissions.add(sub);
                }
                sub.answers.clear();
                sub.submitTime = Store.now();
                touched.put(key, sub);
            }
            Store.Answer a = new Store.Answer();
            a.questionId = str(o, "questionId");
            a.order = o.has("order") ? o.get("order").getAsInt() : 0;
            Store.Question q = s.question(s.homework(hc.homeworkId), a.questionId);
            a.content = stored(q, toUrls(str(o, "content"), urls));
            a.luPoints = str(o, "luPoints");
            mark(q, a);
            sub.answers.add(a);
        }
        // The pictures no answer names are the pages.
        Set<String> pages = new LinkedHashSet<>(urls.values());
        for (Store.Submission sub : touched.values()) {
            for (Store.Answer a : sub.answers) {
                pages.remove(a.content);
            }
        }
        for (Store.Submission sub : touched.values()) {
            sub.paperUrls.clear();
            sub.paperUrls.addAll(pages);
            finish(sub);
        }
        return null;
    }

    /**
     * The app sends a recognised choice as a bit mask (A = 1, B = 2, C = 4, ...) and true/false
     * as "1" (对) or "2" (错); they are stored as the key is, as letters and "1"/"0".
     */
    static String stored(Store.Question q, String content) {
        if (q == null || !OBJECTIVE.contains(q.type) || content == null || !content.matches("\\d+")) {
            return content;
        }
        return ResourceRoutes.key(q, Integer.parseInt(content));
    }

    /**
     * An objective answer is right when it equals the key, half right when it picks only some of
     * a multiple choice's options.
     */
    static void mark(Store.Question q, Store.Answer a) {
        if (q == null || !OBJECTIVE.contains(q.type) || a.content == null) {
            return;
        }
        String given = sorted(a.content.trim().toUpperCase());
        String key = sorted(q.answer.toUpperCase());
        boolean subset = !given.isEmpty();
        for (char c : given.toCharArray()) {
            subset &= key.indexOf(c) >= 0;
        }
        a.right = given.equals(key) ? 1 : subset && key.length() > 1 ? 2 : 0;
        a.score = a.right == 1 ? q.score : a.right == 2 ? q.score / 2 : 0;
    }

    private static String sorted(String text) {
        char[] chars = text.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    /**
     * Applies teachers' corrections (HomeworkAnswerSheetAnswerForTea JSON) to the stored answers.
     */
    static String applyCorrections(Store s, JsonArray list, Map<String, String> urls) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (s.submission(str(o, "homeworkClassId"), str(o, "userId")) == null) {
                return "该学生未提交作业";
            }
        }
        List<Store.Submission> touched = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Store.Submission sub = s.submission(str(o, "homeworkClassId"), str(o, "userId"));
            String questionId = str(o, "questionId");
            int order = o.has("order") ? o.get("order").getAsInt() : 0;
            Store.Answer a = null;
            for (Store.Answer x : sub.answers) {
                if (x.questionId.equals(questionId) && x.order == order) {
                    a = x;
                }
            }
            if (a == null) {
                a = new Store.Answer();
                a.questionId = questionId;
                a.order = order;
                sub.answers.add(a);
            }
            a.right = o.has("right") ? o.get("right").getAsInt() : a.right;
            a.score = o.has("score") ? o.get("score").getAsFloat() : a.score;
            a.remarkId = str(o, "remarkId");
            a.comment = str(o, "textComment");
            a.stepScore = str(o, "stepScore");
            a.checkContent = toUrls(str(o, "checkContent"), urls);
            if (!touched.contains(sub)) {
                touched.add(sub);
            }
        }
        for (Store.Submission sub : touched) {
            finish(sub);
        }
        return null;
    }

    /**
     * A submission is corrected once every answer has been marked.
     */
    private static void finish(Store.Submission sub) {
        boolean all = true;
        for (Store.Answer a : sub.answers) {
            all &= a.right >= 0;
        }
        sub.status = all ? "corrected" : "submitted";
        if (all) {
            sub.correctTime = Store.now();
        }
    }
}
