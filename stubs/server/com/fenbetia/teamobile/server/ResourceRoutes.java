package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.BookVersion;
import com.android.looedu.homework_lib.model.CardAnswerPojo;
import com.android.looedu.homework_lib.model.CardSetAnswerPojo;
import com.android.looedu.homework_lib.model.CcardSetAnswerQuestion;
import com.android.looedu.homework_lib.model.ExamPaperInfo;
import com.android.looedu.homework_lib.model.ExampaperAnalyzeContentPojo;
import com.android.looedu.homework_lib.model.ExampaperAnswersheetAnalyzePojo;
import com.android.looedu.homework_lib.model.GradePojo;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.model.MaterialSimplePojo;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.model.OptionPojo;
import com.android.looedu.homework_lib.model.Page;
import com.android.looedu.homework_lib.model.PaperSetAnswerPojo;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.model.WordQuestionPojo;
import com.fenbetia.teamobile.model.BaseGroupPojo;
import com.fenbetia.teamobile.model.TRsHomeworkPojo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Teaching resources and assigning them: the filter options of the resource screens, the
 * textbooks and their versions, a chapter's library homework and its detail, the answer key of an
 * answer card or a paper (read and set), the classes a homework can go to, the check for an earlier
 * publication and the publication itself (one homeworkClasses row per class); the older resource
 * centre's library pages and analysis.
 */
public class ResourceRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        // Grades of the school (the teacher's own one chosen), the subjects the teacher teaches,
        // every textbook version in use, and the current term (1 or 2).
        r.get("/teacher/getSearchInfo", req -> {
            Store.User user = req.user();
            List<Store.SchoolClass> mine = s.classesOf(user);
            List<GradePojo> grades = new ArrayList<>();
            for (Store.Grade g : s.grades) {
                grades.add(Reply.model(GradePojo.class, "gradeId", g.gradeId, "gradeName", g.gradeName,
                        "selected", !mine.isEmpty() && mine.get(0).gradeId.equals(g.gradeId) ? 1 : 0));
            }
            List<SubjectPojo> subjects = new ArrayList<>();
            for (Store.Subject subject : subjectsOf(s, user)) {
                subjects.add(Reply.model(SubjectPojo.class, "subject_id", subject.subjectId, "subject_name", subject.subjectName,
                        "phaseCode", subject.phaseCode, "selected", subjects.isEmpty() ? 1 : 0));
            }
            Map<String, BookVersion> versions = new LinkedHashMap<>();
            for (Store.Material m : s.materials) {
                versions.put(m.versionId, Reply.model(BookVersion.class, "id", m.versionId, "text", m.versionName));
            }
            return Reply.model(MicroVideoSelectPojo.class, "grades", grades, "subjects", subjects,
                    "selects", new ArrayList<>(versions.values()), "term", Integer.parseInt(s.currentYear().currentTerm));
        });

        // Filters: grade, term ("上学期"/"下学期"), subject, version; an empty one takes all.
        r.get("/material/getAllMaterials", req -> {
            req.user();
            String term = AssignedHomeworkRoutes.termNo(req.param("term"));
            List<MaterialSimplePojo> list = new ArrayList<>();
            for (Store.Material m : s.materials) {
                if (matches(req.param("gradeId"), m.gradeId) && matches(term, m.term)
                        && matches(req.param("subjectId"), m.subjectId) && matches(req.param("version"), m.versionId)) {
                    list.add(materialPojo(s, m));
                }
            }
            return Reply.success(list);
        });

        // The version ids of the school's textbooks of a subject (both routes: the school uses
        // one edition of each version).
        for (String path : new String[]{"/textbook/getLastestSchoolVersionBySubjectId", "/textbook/getSchoolVersionBySubjectId"}) {
            r.get(path, req -> {
                req.user();
                List<String> ids = new ArrayList<>();
                for (Store.Material m : s.materials) {
                    if (m.subjectId.equals(req.param("subjectId")) && !ids.contains(m.versionId)) {
                        ids.add(m.versionId);
                    }
                }
                return Reply.success(ids);
            });
        }

        // categoryId: one chapter id, or a chapter with all below it, comma separated.
        r.get("/homework/getAllHomeworkByCategoryId", req -> {
            req.user();
            List<String> chapters = Arrays.asList(req.param("categoryId", "").split(","));
            List<TRsHomeworkPojo> found = new ArrayList<>();
            for (Store.Homework hw : s.homework) {
                if (hw.materialId != null && hw.materialId.equals(req.param("materialId")) && chapters.contains(hw.chapterId)) {
                    found.add(libraryItem(s, hw));
                }
            }
            return Reply.success(page(found, req.intParam("currentPage", 1), req.intParam("pageShow", 10)));
        });

        r.get("/homework/getHomeworkDetail2", req -> {
            req.user();
            Store.Homework hw = s.homework(req.param("homeworkId", ""));
            return hw == null ? null : detail(s, hw);
        });

        // The teacher's classes of the homework's subject; the group id is the class id.
        r.get("/group/getBySchoolForHomework", req -> {
            Store.User user = req.user();
            List<BaseGroupPojo> groups = new ArrayList<>();
            for (Store.SchoolClass c : s.classesOf(user)) {
                if (teaches(user, c.classId, req.param("subjectId"))) {
                    groups.add(AccountRoutes.group(c));
                }
            }
            return groups;
        });

        // Objective keys are bit masks of the chosen options; a subjective question carries the
        // answer pictures, ";" separated.
        r.get("/answersheet/answersheetkey", req -> {
            req.user();
            Store.Homework hw = s.homework(req.param("homeworkId", ""));
            if (hw == null) {
                return null;
            }
            List<CcardSetAnswerQuestion> questions = new ArrayList<>();
            for (Store.Question q : hw.questions) {
                boolean objective = FileRoutes.OBJECTIVE.contains(q.type);
                String key = objective ? String.valueOf(mask(q.type, q.answer)) : String.join(";", urls(s, req, hw.answerUrls));
                questions.add(Reply.model(CcardSetAnswerQuestion.class,
                        "answersheetQuestionId", q.questionId,
                        "questionTitle", q.title + ". " + AnswerSheetRoutes.title(q.type),
                        "questionType", AnswerSheetRoutes.name(q.type),
                        "questionNum", 1,
                        "optionNum", AnswerSheetRoutes.options(q),
                        "optionType", "02".equals(q.type) ? "dui_cuo" : "en_zimu",
                        "answers", Arrays.asList(Reply.model(CardAnswerPojo.class, "key", "0".equals(key) ? "" : key))));
            }
            return Reply.model(CardSetAnswerPojo.class, "answersheetName", hw.homeworkName, "answersheetQuestions", questions);
        });

        r.post("/homework/set_answersheet_answer", req -> {
            req.user();
            Store.Homework hw = s.homework(req.param("homeworkId", ""));
            if (hw == null) {
                return Reply.error("作业不存在");
            }
            for (JsonElement e : new JsonParser().parse(req.param("answersheetObjectiveAnswer", "[]")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Store.Question q = s.question(hw, o.get("questionId").getAsString());
                int m = 0;
                for (JsonElement a : o.has("answer") ? o.getAsJsonArray("answer") : new JsonArray()) {
                    m |= a.getAsInt();
                }
                if (q != null) {
                    q.answer = key(q, m);
                }
            }
            hw.answerUrls = urls(s, req, Arrays.asList(req.param("answersheetSubjectiveAnswerUrls", "").split(";")));
            return Reply.success("答案设置成功", null);
        });

        r.get("/exampaper/viewExamPaperData", req -> {
            req.user();
            Store.Homework hw = paper(s, req.param("examPaperId"));
            if (hw == null) {
                return null;
            }
            List<WordQuestionPojo> questions = new ArrayList<>();
            for (Store.Question q : hw.questions) {
                List<OptionPojo> options = new ArrayList<>();
                for (int i = 0; FileRoutes.OBJECTIVE.contains(q.type) && i < AnswerSheetRoutes.options(q); i++) {
                    options.add(option(q, i, 0));
                }
                questions.add(Reply.model(WordQuestionPojo.class, "id", q.questionId, "questionNo", q.order, "kind", q.type,
                        "answersheetQuestionType", q.type, "score", q.score, "totalScore", q.score, "difficulty", q.difficulty,
                        "objective", FileRoutes.OBJECTIVE.contains(q.type), "optionPojoList", options));
            }
            StringBuilder images = new StringBuilder();
            for (String url : urls(s, req, hw.answerUrls)) {
                images.append("<img src='").append(url).append("'/>");
            }
            return Reply.model(PaperSetAnswerPojo.class, "examPaperInfo",
                    Reply.model(ExamPaperInfo.class, "name", hw.homeworkName, "one_answer_content", images.toString()),
                    "wordQuestions", questions);
        });

        // answers: [{id: "<question id>_<option>", answer}]; oneAnswerContent: the answer pictures
        // as <img> tags.
        r.post("/exampaper/setAnswer", req -> {
            req.user();
            Store.Homework hw = paper(s, req.param("exampaperId"));
            if (hw == null) {
                return Reply.error("试卷不存在");
            }
            Map<String, Integer> masks = new LinkedHashMap<>();
            for (JsonElement e : new JsonParser().parse(req.param("answers", "[]")).getAsJsonArray()) {
                String id = e.getAsJsonObject().get("id").getAsString();
                String questionId = id.substring(0, id.lastIndexOf('_'));
                int option = Integer.parseInt(id.substring(id.lastIndexOf('_') + 1));
                int m = masks.containsKey(questionId) ? masks.get(questionId) : 0;
                masks.put(questionId, e.getAsJsonObject().get("answer").getAsBoolean() ? m | 1 << option : m);
            }
            for (Map.Entry<String, Integer> e : masks.entrySet()) {
                Store.Question q = s.question(hw, e.getKey());
                if (q != null) {
                    q.answer = key(q, e.getValue());
                }
            }
            List<String> srcs = new ArrayList<>();
            Matcher m = Pattern.compile("src='([^']*)'").matcher(req.param("oneAnswerContent", ""));
            while (m.find()) {
                srcs.add(m.group(1));
            }
            hw.answerUrls = urls(s, req, srcs);
            return Reply.success("答案设置成功", null);
        });

        // classIds: comma separated; a class that has the homework this year is named in the
        // refusal, which the app shows before assigning again.
        r.get("/homework/getHomeworkPublishInfo", req -> {
            req.user();
            List<String> names = new ArrayList<>();
            for (String classId : req.param("classIds", "").split(",")) {
                for (Store.HomeworkClass hc : s.homeworkClasses) {
                    Store.SchoolClass c = s.schoolClass(classId);
                    if (c != null && hc.classId.equals(classId) && hc.homeworkId.equals(req.param("homeworkId"))
                            && c.academicYearId.equals(s.currentYear().academicYearId) && !names.contains(c.className)) {
                        names.add(c.className);
                    }
                }
            }
            return names.isEmpty() ? Reply.success("可以布置", null) : Reply.error(String.join("、", names) + " 本学期已经布置过该作业，是否继续布置？");
        });

        // One publication per target class, with the settings read later (correcting and score
        // mode, when the answers are shown); finishTime and showAnswerTime come as "yyyy/MM/dd HH:mm".
        r.post("/homework/setHomework", req -> {
            Store.User user = req.user();
            Store.Homework hw = s.homework(req.param("homeworkId", ""));
            List<String> targets = req.params("targetIds");
            if (hw == null || targets.isEmpty()) {
                return Reply.error("请选择布置对象！");
            }
            String finish = time(req.param("finishTime"));
            if (finish == null || finish.compareTo(Store.now()) <= 0) {
                return Reply.error("请选择当前时间以后的时间作为完成时间！");
            }
            for (String classId : targets) {
                Store.SchoolClass c = s.schoolClass(classId);
                if (c == null || !teaches(user, classId, hw.subjectId)) {
                    return Reply.error("无权向该班级布置作业");
                }
            }
            for (String classId : targets) {
                Store.HomeworkClass hc = new Store.HomeworkClass();
                hc.homeworkClassId = Store.newId();
                hc.homeworkId = hw.homeworkId;
                hc.classId = classId;
                hc.teacherId = user.userId;
                hc.createTime = Store.now();
                hc.finishTime = finish;
                hc.requirement = req.param("requirement", "");
                hc.commentType = req.intParam("commentType", 1);
                hc.scoreMode = req.intParam("scoreMode", 1);
                hc.showAnswerTime = time(req.param("showAnswerTime"));
                hc.showAnswerMode = req.intParam("showAnswerMode", 1);
                hc.submitRate = req.intParam("submitRate", 50);
                s.homeworkClasses.add(hc);
            }
            return Reply.success("作业布置成功", null);
        });

        // The older resource centre: the area's and the school's shared library, and my own.
        for (String scope : new String[]{"area", "school", "self"}) {
            r.get("/homework/" + scope + "/homeworkLibPage", req -> {
                Store.User user = req.user();
                String term = AssignedHomeworkRoutes.termNo(req.param("term"));
                String search = req.param("search", "");
                List<HomeworkPojo> found = new ArrayList<>();
                for (Store.Homework hw : s.homework) {
                    Store.Material m = s.material(hw.materialId);
                    if ((!"self".equals(scope) || user.userId.equals(hw.createUserId)) && hw.homeworkName.contains(search)
                            && matches(req.param("gradeId"), hw.gradeId) && matches(term, hw.term)
                            && matches(req.param("subjectId"), hw.subjectId) && matches(req.param("version"), m == null ? null : m.versionId)) {
                        found.add(detail(s, hw));
                    }
                }
                return page(found, req.intParam("currentPage", 1), req.intParam("pageShow", 10));
            });
        }

        r.get("/homework/exampaper_answersheet_analyze", req -> {
            req.user();
            Store.Homework hw = s.homework(req.param("homeworkId", ""));
            if (hw == null) {
                return null;
            }
            int[] num = new int[3];
            float[] score = new float[3];
            kinds(hw, num, score);
            return Reply.model(ExampaperAnalyzeContentPojo.class, "total", Reply.model(ExampaperAnswersheetAnalyzePojo.class,
                    "totalQuestionCount", hw.questions.size(), "totalQuestionScore", ResultRoutes.fullScore(hw),
                    "objectiveQuestionCount", num[0], "objectiveQuestionScore", score[0],
                    "blankQuestionCount", num[1], "blankQuestionScore", score[1],
                    "subjectiveQuestionCount", num[2], "subjectiveQuestionScore", score[2]));
        });
    }

    static List<Store.Subject> subjectsOf(Store s, Store.User user) {
        List<Store.Subject> list = new ArrayList<>();
        for (Store.Teach t : user.teaches) {
            Store.Subject subject = s.subject(t.subjectId);
            if (subject != null && !list.contains(subject)) {
                list.add(subject);
            }
        }
        return list;
    }

    static boolean teaches(Store.User user, String classId, String subjectId) {
        for (Store.Teach t : user.teaches) {
            if (t.classId.equals(classId) && (subjectId == null || t.subjectId.equals(subjectId))) {
                return true;
            }
        }
        return false;
    }

    static MaterialSimplePojo materialPojo(Store s, Store.Material m) {
        return Reply.model(MaterialSimplePojo.class,
                "materialId", m.materialId, "materialName", m.materialName, "bookId", m.bookId, "coverUrl", m.coverUrl,
                "editionNumber", m.editionNumber, "versionName", m.versionName, "gradeId", m.gradeId,
                "gradeName", s.grade(m.gradeId).gradeName, "subjectId", m.subjectId,
                "subjectName", s.subject(m.subjectId).subjectName, "term", AssignedHomeworkRoutes.termName(m.term),
                "tagName", m.tagName);
    }

    /** Adds up the questions and their scores by kind: objective, fill-in, other. */
    static void kinds(Store.Homework hw, int[] num, float[] score) {
        for (Store.Question q : hw.questions) {
            int kind = FileRoutes.OBJECTIVE.contains(q.type) ? 0 : "04".equals(q.type) ? 1 : 2;
            num[kind]++;
            score[kind] += q.score;
        }
    }

    /**
     * A library homework with its question counts and scores by kind; submitCount is the answers
     * handed in wherever it was assigned.
     */
    private static TRsHomeworkPojo libraryItem(Store s, Store.Homework hw) {
        int[] num = new int[3];
        float[] score = new float[3];
        kinds(hw, num, score);
        int submitted = 0;
        for (Store.HomeworkClass hc : s.homeworkClasses) {
            submitted += hc.homeworkId.equals(hw.homeworkId) ? ResultRoutes.submissions(s, hc).size() : 0;
        }
        Store.Material m = s.material(hw.materialId);
        Store.User creator = s.user(hw.createUserId);
        return Reply.model(TRsHomeworkPojo.class,
                "homeworkId", hw.homeworkId, "homeworkName", hw.homeworkName,
                "creatorName", creator == null ? "" : creator.realName, "createDate", hw.createTime,
                "gradeName", s.grade(hw.gradeId).gradeName, "subjectName", s.subject(hw.subjectId).subjectName,
                "term", AssignedHomeworkRoutes.termName(hw.term), "tagName", m == null ? "" : m.tagName,
                "submitCount", submitted,
                "objectiveQuestionNum", num[0], "objectiveQuestionScore", score[0],
                "blankQuestionNum", num[1], "blankQuestionScore", score[1],
                "otherQuestionNum", num[2], "otherQuestionScore", score[2]);
    }

    /**
     * A library homework as the detail and assign screens read it: kind 2 is an answer card
     * (flag "1"), kind 1 a paper whose id is examPaperId.
     */
    static HomeworkPojo detail(Store s, Store.Homework hw) {
        Store.Material m = s.material(hw.materialId);
        Store.User creator = s.user(hw.createUserId);
        HomeworkPojo pojo = Reply.model(HomeworkPojo.class,
                "homework_id", hw.homeworkId, "homework_name", hw.homeworkName, "homework_desc", hw.description,
                "subject_id", hw.subjectId, "subject", s.subject(hw.subjectId).subjectName,
                "gradeId", hw.gradeId, "gradeName", s.grade(hw.gradeId).gradeName,
                "term", AssignedHomeworkRoutes.termName(hw.term),
                "create_user_id", hw.createUserId, "create_user_name", creator == null ? "" : creator.realName,
                "create_dt", hw.createTime, "material_id", hw.materialId, "material_name", m == null ? "" : m.materialName,
                "textbook_version", m == null ? "" : m.versionName, "chapterId", hw.chapterId,
                "unitCourse", AssignedHomeworkRoutes.unitCourse(s, hw),
                "answersheet_id", hw.answersheetId, "answersheet_flag", AssignedHomeworkRoutes.answersheetFlag(hw),
                "examPaperId", hw.examPaperId, "examPaperId2", hw.examPaperId,
                "score", (double) ResultRoutes.fullScore(hw));
        pojo.setHomeworkKind(Integer.parseInt(hw.homeworkKind));
        return pojo;
    }

    private static Store.Homework paper(Store s, String examPaperId) {
        for (Store.Homework hw : s.homework) {
            if (hw.examPaperId != null && !hw.examPaperId.isEmpty() && hw.examPaperId.equals(examPaperId)) {
                return hw;
            }
        }
        return null;
    }

    /**
     * Option i of an objective question: A, B, ... (对, 错 for a judgement), marked when it is in the
     * key, with the share of the class that chose it.
     */
    static OptionPojo option(Store.Question q, int i, float selectedRate) {
        return Reply.model(OptionPojo.class, "id", q.questionId + "_" + i,
                "content", "02".equals(q.type) ? (i == 0 ? "对" : "错") : String.valueOf((char) ('A' + i)),
                "answer", (mask(q.type, q.answer) & 1 << i) != 0, "selectedRate", selectedRate);
    }

    /**
     * An objective answer or key of a question of the type as a bit mask of options: "AC" gives 5;
     * a judgement's "1" (right) is option 0 and "0" (wrong) option 1.
     */
    static int mask(String type, String given) {
        String answer = given == null ? "" : given.trim().toUpperCase();
        if ("02".equals(type)) {
            return "1".equals(answer) ? 1 : "0".equals(answer) ? 2 : 0;
        }
        int m = 0;
        for (char c : answer.toCharArray()) {
            m |= c >= 'A' && c <= 'Z' ? 1 << (c - 'A') : 0;
        }
        return m;
    }

    /** The inverse of {@link #mask}. */
    static String key(Store.Question q, int mask) {
        if ("02".equals(q.type)) {
            return mask == 1 ? "1" : mask == 2 ? "0" : "";
        }
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 26; i++) {
            key.append((mask & 1 << i) != 0 ? String.valueOf((char) ('A' + i)) : "");
        }
        return key.toString();
    }

    /** Stored answer pictures: an object of this server's bucket is kept under its own URL. */
    static List<String> urls(Store s, Request req, List<String> given) {
        List<String> list = new ArrayList<>();
        for (String url : given) {
            if (!url.trim().isEmpty()) {
                list.add(s.localUrl(req.baseUrl(), url.trim()));
            }
        }
        return list;
    }

    static <T> Page<T> page(List<T> all, int pageNo, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = Math.min(Math.max(0, (pageNo - 1) * size), all.size());
        return Reply.model(Page.class, "nowPage", pageNo, "totalPage", (all.size() + size - 1) / size,
                "result", all.subList(from, Math.min(from + size, all.size())));
    }

    /** "2026/12/20 18:00" as the store keeps times; null when absent or unreadable. */
    private static String time(String appTime) {
        try {
            return appTime == null || appTime.isEmpty() ? null
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(appTime));
        } catch (ParseException e) {
            return null;
        }
    }

    static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }
}
