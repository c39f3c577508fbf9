package com.fenbetia.teamobile.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The school server's data, in memory, loaded from /seed.json (stubs/server/seed.json) into plain
 * lists; tokens, reset codes and stored files are added while it runs. Seed shape (one JSON object, each key a
 * field below; ids are strings, times "yyyy-MM-dd HH:mm:ss", calendar dates "yyyy-MM-dd"):
 * <pre>
 * school            {schoolId, schoolName, schoolType, channelId}
 * academicYears     [{academicYearId, academicYearName, endDate, lastTermStartDate (term 1),
 *                     nextTermStartDate (term 2), currentYear, currentTerm "1"|"2"}]
 * grades, subjects  [{gradeId, gradeName, phaseCode}], [{subjectId, subjectName, phaseCode}]
 * classes           [{classId, className, classCode, gradeId, academicYearId, tagName (the kind of
 *                     teaching material the class uses, matched against a material's tagName when assigning)}]
 * users             teachers (role "5") and parents (role "3"): [{userId, userName, password, role, realName,
 *                     ..., loginFirst, roleResourceSum, teaches [{classId, subjectId}], headOf [classId],
 *                     studentIds (parent), setting {inputType, qrcodeMode, commentType, scoreMode, ...}}]
 * students, devices [{studentId, stuNum, stuName, classId}], [{recordId, studentId (a class id for a type 0
 *                     class phone), IMEI, type, ...}]
 * materials         textbooks [{materialId, bookId, subjectId, gradeId, term, versionId, ..., chapters: tree
 *                     of {value (chapter id), label, children}}]
 * examPoints        [{id, no, name, parentNo, level, subjectId, phaseCode}]
 * homework          library items [{homeworkId, homeworkName, homeworkKind "1" paper | "2" answer card | "3"
 *                     read aloud, subjectId, gradeId, term, materialId, chapterId, createUserId, createTime,
 *                     answersheetId, examPaperId, description, questions [{questionId, order, type "01".."07",
 *                     title (its number), content (stem), score, answer (key), optionNum, knowledgePointId,
 *                     difficulty, page}]}]; answerUrls (pictures of the subjective answers) once a key is set
 * homeworkClasses   homework published to a class [{homeworkClassId, homeworkId, classId, teacherId,
 *                     createTime, finishTime, requirement, showAnswer, commentType, scoreMode}]; showAnswerTime,
 *                     showAnswerMode, submitRate, remindTime, remindedStudentIds and stepScores are added as the
 *                     teacher works
 * submissions       [{homeworkClassId, studentId, status "submitted"|"corrected", submitTime, correctTime,
 *                     firstSubmitTime and submitCount (when handed in more than once),
 *                     answers [{questionId, order, content (text, or the names of answer pictures
 *                     joined by "|", with luPoints), right -1|0|1|2, score, remarkId, comment}],
 *                     pictures [{recordId, url, paperScore, finishScore}] of picture homework}];
 *                     a student without one has not submitted
 * remarkStamps, evaluateItems, evaluations, explanations, notifications, eduInfos, exams (with
 *                     questions, tasks and answers), reviewRequests (students asking for an exam
 *                     question's explanation), scoreCardUploads, syllabuses, microVideos, promotions
 *                     ({promotionId, ..., extraSource: a URL, or a path of this server}), strengthenPapers
 *                     ({paperId, ..., homeworkIds collected, minRate..maxRate: the class score rates of the
 *                     questions taken, appendQuesNum similar questions per one}), goodQuestions
 * </pre>
 * Files named in the seed (e.g. a timetable picture) lie in stubs/server/files/ and are served as
 * /files/{name}.
 */
public class Store {

    public static class School {
        public String schoolId;
        public String schoolName;
        public String schoolType;
        public String channelId;
    }

    public static class AcademicYear {
        public String academicYearId;
        public String academicYearName;
        public String endDate;
        public String lastTermStartDate;
        public String nextTermStartDate;
        public boolean currentYear;
        public String currentTerm;
    }

    public static class Grade {
        public String gradeId;
        public String gradeName;
        public String phaseCode;
    }

    public static class Subject {
        public String subjectId;
        public String subjectName;
        public String phaseCode;
    }

    public static class SchoolClass {
        public String classId;
        public String className;
        public String classCode;
        public String gradeId;
        public String academicYearId;
        public String tagName;
    }

    public static class Teach {
        public String classId;
        public String subjectId;
    }

    public static class Setting {
        public int inputType;
        public int qrcodeMode;
        public int commentType;
        public int scoreMode;
        public int showAnswerMode;
        public int digtalPenType;
    }

    public static class User {
        public String userId;
        public String userName;
        public String password;
        public String role;
        public String realName;
        public String nickName;
        public String sex;
        public String email;
        public String phoneNum;
        public String headUrl;
        public String sign;
        public boolean loginFirst;
        public int roleResourceSum;
        public List<Teach> teaches = new ArrayList<>();
        public List<String> headOf = new ArrayList<>();
        public List<String> studentIds = new ArrayList<>();
        public String relation;
        public String registerTime;
        public String updateTime;
        public Setting setting;
    }

    public static class Student {
        public String studentId;
        public String stuNum;
        public String stuName;
        public String classId;
    }

    public static class Device {
        public String recordId;
        public String studentId;
        public String IMEI;
        public int type;
        public String bindTime;
        public String deviceBrandInfo;
        public String deviceSystemInfo;
        public String name;
        public boolean hasWarnInfo;
        public int battery;
        public int signal;
        public String uploadTime;
        public boolean defaultDesktop;
        public String secureCode;
    }

    public static class Chapter {
        public String value;
        public String label;
        public List<Chapter> children = new ArrayList<>();
    }

    public static class Material {
        public String materialId;
        public String bookId;
        public String materialName;
        public String subjectId;
        public String gradeId;
        public String term;
        public String versionId;
        public String versionName;
        public String editionNumber;
        public String tagName;
        public String coverUrl;
        public Chapter chapters;
    }

    public static class ExamPoint {
        public String id;
        public String no;
        public String name;
        public String desc;
        public String parentNo;
        public int level;
        public String subjectId;
        public String phaseCode;
    }

    public static class Question {
        public String questionId;
        public int order;
        public String type;
        public String title;
        /** The stem (HTML) of a paper's question; an answer card's questions have none. */
        public String content;
        public float score;
        public String answer;
        public int optionNum;
        public String knowledgePointId;
        public int difficulty;
        public int page;
    }

    public static class Homework {
        public String homeworkId;
        public String homeworkName;
        public String homeworkKind;
        public String subjectId;
        public String gradeId;
        public String term;
        public String materialId;
        public String chapterId;
        public String createUserId;
        public String createTime;
        public String answersheetId;
        public String examPaperId;
        public String description;
        public List<Question> questions = new ArrayList<>();
        public List<String> answerUrls = new ArrayList<>();
    }

    public static class HomeworkClass {
        public String homeworkClassId;
        public String homeworkId;
        public String classId;
        public String teacherId;
        public String createTime;
        public String finishTime;
        public String requirement;
        public boolean showAnswer;
        public int commentType;
        public int scoreMode;
        public String showAnswerTime;
        /** How the answers are shown besides the teacher's switch: 2 from showAnswerTime, 3 from submitRate %. */
        public int showAnswerMode;
        public int submitRate;
        public String remindTime;
        public List<String> remindedStudentIds = new ArrayList<>();
        /** Step scores set on a subjective question, by "questionId_order". */
        public Map<String, String> stepScores = new LinkedHashMap<>();
    }

    public static class Answer {
        public String questionId;
        public int order;
        public String content;
        public int right = -1;
        public float score;
        public String checkContent;
        public String remarkId;
        public String comment;
        public String stepScore;
        /** "left,top,page" of each picture of the answer, joined by "|" like the pictures. */
        public String luPoints;
    }

    public static class Submission {
        public String homeworkClassId;
        public String studentId;
        public String status;
        public String submitTime;
        public String correctTime;
        public String firstSubmitTime;
        public int submitCount = 1;
        public List<String> paperUrls = new ArrayList<>();
        public List<Answer> answers = new ArrayList<>();
        public List<Picture> pictures = new ArrayList<>();
        public String picStatus;
    }

    /**
     * A photo of picture homework, graded 3 good, 2 middle, 0 bad on neatness (paper) and
     * completion (finish); -1 until graded.
     */
    public static class Picture {
        public String recordId;
        public String url;
        public int paperScore = -1;
        public int finishScore = -1;
    }

    public static class RemarkStamp {
        public String id;
        public String content;
        public String subjectId;
    }

    public static class EvaluateItem {
        public String evaluateId;
        public String evaluateName;
        public boolean positive;
    }

    public static class Evaluation {
        public String homeworkClassId;
        public String studentId;
        public String evaluateId;
        public String teacherId;
        public String createTime;
    }

    public static class Explanation {
        public String explanationId;
        public String homeworkClassId;
        public String questionId;
        public int order;
        public String teacherId;
        public String content;
        public List<String> mediaUrls = new ArrayList<>();
        public String createDate;
        public List<String> studiedBy = new ArrayList<>();
        /** The school's review: 1 passed, 0 refused (for reviewRemark), -1 waiting. */
        public int checked = 1;
        public String reviewRemark;
    }

    public static class Attachment {
        public String attachmentId;
        public String attachmentName;
        public String attachmentUrl;
    }

    public static class Notification {
        public String notificationId;
        public String title;
        public String content;
        public String createUserName;
        public String createDate;
        public List<Attachment> attachments = new ArrayList<>();
        public List<String> readBy = new ArrayList<>();
        public List<String> favoriteBy = new ArrayList<>();
        public List<String> groupIds = new ArrayList<>();
    }

    public static class EduInfo {
        public String id;
        public String type;
        public String title;
        public String content;
        public String imageUrl;
        public String createUserName;
        public String createDate;
        public String classId;
        public List<String> readBy = new ArrayList<>();
        public List<String> favoriteBy = new ArrayList<>();
    }

    public static class ExamQuestion {
        public String questionId;
        public String questionNumber;
        public String questionKind;
        public float score;
        public String answer;
        /** Fill-in: the widths of the blanks, one per blank, joined by ";" (e.g. "1;1/3"). */
        public String blankWidth;
        public String content;
    }

    public static class ExamTask {
        public String inspectionId;
        public String questionId;
        public String teacherId;
        public List<String> studentIds = new ArrayList<>();
    }

    public static class ExamAnswer {
        public String correctId;
        public String questionId;
        public String studentId;
        public String content;
        public Float score;
        public String correctTime;
        public String teacherId;
        /** -1 until marked, 1 full marks, 0 not; tag 1 good, 2 typical wrong answer. */
        public int right = -1;
        public int tag;
        /** The place in its task's marking order, given when first marked. */
        public int sortNum;
        public String scoreDetail;
        public String rightDetail;
    }

    public static class Exam {
        public String homeworkId;
        public String homeworkName;
        public String subjectId;
        public String gradeId;
        public String term;
        public String testTime;
        public String type;
        /** 3 once the school has closed marking. */
        public int status;
        public List<String> classIds = new ArrayList<>();
        public List<ExamQuestion> questions = new ArrayList<>();
        public List<ExamTask> tasks = new ArrayList<>();
        public List<ExamAnswer> answers = new ArrayList<>();
    }

    /**
     * A student's request that the teacher explain a question of an exam (学生点播), with the
     * pictures or voice he left.
     */
    public static class ReviewRequest {
        public String questionId;
        public String studentId;
        public String createTime;
        public List<String> mediaUrls = new ArrayList<>();
    }

    public static class CardMistake {
        public String cardUrl;
        public String reason;
    }

    public static class ScoreCardUpload {
        public String historyId;
        public String userId;
        public String uploadTime;
        public String packageUrl;
        public int pageCount;
        public int state;
        public String subjectId;
        /** The exam the cards were found to belong to, once processed. */
        public String homeworkId;
        public int finishDealCount;
        public int calibErrorCount;
        public int abnormalCount;
        public List<String> classIds = new ArrayList<>();
        public List<CardMistake> markMistakes = new ArrayList<>();
        public List<CardMistake> abnormalRecord = new ArrayList<>();
    }

    public static class Syllabus {
        public String teacherId;
        public String classId;
        public String syllabusImg;
        public String updateTime;
    }

    public static class MicroVideo {
        public String id;
        public String name;
        public String description;
        public String url;
        public String coverUrl;
        public String uploaderId;
        public String subjectId;
        public String gradeId;
        public String createdAt;
        public int videoType;
        public boolean schoolShared;
        public boolean areaShared;
        public boolean recommended;
        public int playCount;
        public List<String> likedBy = new ArrayList<>();
        public List<String> collectedBy = new ArrayList<>();
    }

    public static class Promotion {
        public String promotionId;
        public int type;
        public String title;
        public String titleLogo;
        public String description;
        public String buttonText;
        public String extraTitle;
        public String extraSource;
        public String simpleTip;
    }

    /**
     * A password-reset code "sent" to a teacher's phone or e-mail (kept here in place of the
     * message); token is what the app holds while the code is checked and used.
     */
    public static class ResetCode {
        public String token;
        public String userId;
        public String registerInfo;
        public String code;
        public boolean checked;
    }

    /**
     * A teacher's strengthening paper of one subject and year (built from the wrong answers).
     */
    public static class StrengthenPaper {
        public String paperId;
        public String paperName;
        public String teacherId;
        public String subjectId;
        public String academicYearId;
        public String updateTime;
        public int status;
        public float minRate;
        public float maxRate;
        public int appendQuesNum;
        public List<String> homeworkIds = new ArrayList<>();
    }

    /**
     * A lecture on one question (好题精讲): the question and its explanation.
     */
    public static class GoodQuestion {
        public String questionId;
        public String title;
        public String subjectId;
        public String gradeId;
        public String content;
        public String analysis;
        /** The lecture's video, a file under stubs/server/files/, or null. */
        public String video;
    }

    /**
     * A file kept by the file server or the OSS bucket, served back at /files/{id}.
     */
    public static class StoredFile {
        public final String id;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String id, String contentType, byte[] bytes) {
            this.id = id;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public School school;
    public List<AcademicYear> academicYears = new ArrayList<>();
    public List<Grade> grades = new ArrayList<>();
    public List<Subject> subjects = new ArrayList<>();
    public List<SchoolClass> classes = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Student> students = new ArrayList<>();
    public List<Device> devices = new ArrayList<>();
    public List<Material> materials = new ArrayList<>();
    public List<ExamPoint> examPoints = new ArrayList<>();
    public List<Homework> homework = new ArrayList<>();
    public List<HomeworkClass> homeworkClasses = new ArrayList<>();
    public List<Submission> submissions = new ArrayList<>();
    public List<RemarkStamp> remarkStamps = new ArrayList<>();
    public List<EvaluateItem> evaluateItems = new ArrayList<>();
    public List<Evaluation> evaluations = new ArrayList<>();
    public List<Explanation> explanations = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public List<EduInfo> eduInfos = new ArrayList<>();
    public List<Exam> exams = new ArrayList<>();
    public List<ScoreCardUpload> scoreCardUploads = new ArrayList<>();
    public List<ReviewRequest> reviewRequests = new ArrayList<>();
    public List<Syllabus> syllabuses = new ArrayList<>();
    public List<MicroVideo> microVideos = new ArrayList<>();
    public List<Promotion> promotions = new ArrayList<>();
    public List<StrengthenPaper> strengthenPapers = new ArrayList<>();
    public List<ResetCode> resetCodes = new ArrayList<>();
    public List<GoodQuestion> goodQuestions = new ArrayList<>();

    private final transient Map<String, User> tokens = new LinkedHashMap<>();
    private final transient Map<String, StoredFile> files = new LinkedHashMap<>();

    public static Store load() {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        Store store = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
        // The notice wall shows this month's notices: the seed's (written in 2026-12) move to the
        // current month, keeping their day and time.
        Calendar today = Calendar.getInstance();
        int months = (today.get(Calendar.YEAR) - 2026) * 12 + today.get(Calendar.MONTH) - Calendar.DECEMBER;
        for (Notification n : store.notifications) {
            Calendar date = Calendar.getInstance();
            date.set(Integer.parseInt(n.createDate.substring(0, 4)), Integer.parseInt(n.createDate.substring(5, 7)) - 1 + months, 1);
            n.createDate = new SimpleDateFormat("yyyy-MM-").format(date.getTime()) + n.createDate.substring(8);
        }
        return store;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- users and sessions

    public User userByName(String userName) {
        for (User u : users) {
            if (u.userName.equals(userName)) {
                return u;
            }
        }
        return null;
    }

    public User user(String userId) {
        for (User u : users) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    public String issueToken(User user) {
        String token = newId();
        tokens.put(token, user);
        return token;
    }

    public User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public void dropToken(String token) {
        tokens.remove(token);
    }

    // ---- school structure

    public Subject subject(String subjectId) {
        for (Subject s : subjects) {
            if (s.subjectId.equals(subjectId)) {
                return s;
            }
        }
        return null;
    }

    public Grade grade(String gradeId) {
        for (Grade g : grades) {
            if (g.gradeId.equals(gradeId)) {
                return g;
            }
        }
        return null;
    }

    public SchoolClass schoolClass(String classId) {
        for (SchoolClass c : classes) {
            if (c.classId.equals(classId)) {
                return c;
            }
        }
        return null;
    }

    /**
     * The classes a teacher teaches or heads, in seed order.
     */
    public List<SchoolClass> classesOf(User teacher) {
        List<SchoolClass> list = new ArrayList<>();
        for (SchoolClass c : classes) {
            boolean mine = teacher.headOf.contains(c.classId);
            for (Teach t : teacher.teaches) {
                mine |= t.classId.equals(c.classId);
            }
            if (mine) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * The id of the teacher who heads the class (its owner), or null.
     */
    public String headTeacherId(String classId) {
        for (User u : users) {
            if (u.headOf.contains(classId)) {
                return u.userId;
            }
        }
        return null;
    }

    public AcademicYear academicYear(String academicYearId) {
        for (AcademicYear y : academicYears) {
            if (y.academicYearId.equals(academicYearId)) {
                return y;
            }
        }
        return null;
    }

    public AcademicYear currentYear() {
        for (AcademicYear y : academicYears) {
            if (y.currentYear) {
                return y;
            }
        }
        return academicYears.isEmpty() ? null : academicYears.get(0);
    }

    public Student student(String studentId) {
        for (Student s : students) {
            if (s.studentId.equals(studentId)) {
                return s;
            }
        }
        return null;
    }

    public List<Student> studentsOf(String classId) {
        List<Student> list = new ArrayList<>();
        for (Student s : students) {
            if (s.classId.equals(classId)) {
                list.add(s);
            }
        }
        return list;
    }

    public Material material(String materialId) {
        for (Material m : materials) {
            if (m.materialId.equals(materialId)) {
                return m;
            }
        }
        return null;
    }

    public Material materialByBook(String bookId) {
        for (Material m : materials) {
            if (m.bookId.equals(bookId)) {
                return m;
            }
        }
        return null;
    }

    // ---- homework

    public Homework homework(String homeworkId) {
        for (Homework h : homework) {
            if (h.homeworkId.equals(homeworkId)) {
                return h;
            }
        }
        return null;
    }

    public HomeworkClass homeworkClass(String homeworkClassId) {
        for (HomeworkClass hc : homeworkClasses) {
            if (hc.homeworkClassId.equals(homeworkClassId)) {
                return hc;
            }
        }
        return null;
    }

    public Submission submission(String homeworkClassId, String studentId) {
        for (Submission s : submissions) {
            if (s.homeworkClassId.equals(homeworkClassId) && s.studentId.equals(studentId)) {
                return s;
            }
        }
        return null;
    }

    public Question question(Homework hw, String questionId) {
        for (Question q : hw.questions) {
            if (q.questionId.equals(questionId)) {
                return q;
            }
        }
        return null;
    }

    // ---- files

    /**
     * Keeps an upload under a new id that ends in the file's own name, so its type stays visible.
     */
    public StoredFile keepFile(String fileName, String contentType, byte[] bytes) {
        String name = fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        return putFile(newId() + "_" + name, contentType, bytes);
    }

    /**
     * Stores (or replaces) the file with the given id.
     */
    public StoredFile putFile(String id, String contentType, byte[] bytes) {
        StoredFile file = new StoredFile(id, contentType != null ? contentType : "application/octet-stream", bytes);
        files.put(id, file);
        return file;
    }

    /**
     * A file kept while running, or one shipped with the seed under stubs/server/files/.
     */
    public StoredFile file(String id) {
        InputStream in = files.containsKey(id) || id.contains("..") ? null : Store.class.getResourceAsStream("/files/" + id);
        if (in != null) {
            try {
                putFile(id, URLConnection.guessContentTypeFromName(id), Request.readAll(in));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return files.get(id);
    }

    /**
     * A URL whose last segment names a stored file (e.g. an OSS object under one of the app's
     * public prefixes) becomes this server's URL of that file; others stay as they are.
     */
    public String localUrl(String baseUrl, String url) {
        StoredFile file = url == null ? null : files.get(url.substring(url.lastIndexOf('/') + 1));
        return file == null ? url : fileUrl(baseUrl, file);
    }

    /**
     * The URL that serves a stored file, on the base the caller used.
     */
    public static String fileUrl(String baseUrl, StoredFile file) {
        return baseUrl + "files/" + file.id;
    }
}
