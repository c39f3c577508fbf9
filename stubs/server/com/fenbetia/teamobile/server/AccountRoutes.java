package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.SubjectPojo;
import com.fenbetia.teamobile.model.BaseGroupPojo;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.RolePojo;
import com.fenbetia.teamobile.model.SchoolModel;
import com.fenbetia.teamobile.model.StudentPojo;
import com.fenbetia.teamobile.model.TeaClassJson;
import com.fenbetia.teamobile.model.UserInfoJson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * School search, sign-in, sign-out, the teacher's classes and the file server's address.
 */
public class AccountRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        // The school's server is this one, so ip and port are the ones the caller reached.
        r.post("/school/search", req -> {
            String filter = req.param("filter", "");
            String channelId = req.param("channelId");
            String schoolType = req.param("schoolType");
            List<SchoolModel> found = new ArrayList<>();
            if (s.school.schoolName.contains(filter)
                    && (channelId == null || channelId.equals(s.school.channelId))
                    && (schoolType == null || schoolType.isEmpty() || schoolType.equals(s.school.schoolType))) {
                String host = req.baseUrl().substring(7, req.baseUrl().length() - 1);
                found.add(Reply.model(SchoolModel.class,
                        "school_id", s.school.schoolId,
                        "school_name", s.school.schoolName,
                        "ip", host.contains(":") ? host.substring(0, host.lastIndexOf(':')) : host,
                        "port", host.contains(":") ? host.substring(host.lastIndexOf(':') + 1) : ""));
            }
            int from = Math.min(req.intParam("startCount", 0), found.size());
            int to = Math.max(from, Math.min(req.intParam("endCount", Integer.MAX_VALUE), found.size()));
            return found.subList(from, to);
        });

        // A wrong name, password, school or role answers a user without token, which the app
        // takes for a failed sign-in.
        r.post("/server/login", req -> {
            Store.User user = s.userByName(req.param("userName", ""));
            String schoolId = req.header("schoolId");
            List<String> roles = Arrays.asList(req.param("allowedRoles", "5").split(","));
            if (user == null || !user.password.equals(req.param("passWord"))
                    || (schoolId != null && !schoolId.isEmpty() && !schoolId.equals(s.school.schoolId))
                    || !roles.contains(user.role)) {
                return Reply.model(UserInfoJson.class);
            }
            return userInfo(s, user, s.issueToken(user));
        });

        r.post("/server/logOut", req -> {
            Store.User user = s.userByToken(req.header("token"));
            if (user == null || !user.userId.equals(req.param("userId"))) {
                return false;
            }
            s.dropToken(req.header("token"));
            return true;
        });

        // The classes a teacher teaches or heads, of one year and subject when given; classes
        // last the whole year, so term does not filter. userId names the class's head teacher.
        r.get("/class/getUserClass", req -> {
            Store.User user = s.user(req.param("userId", req.user().userId));
            String yearId = req.param("academicYearId");
            String subjectId = req.param("subjectId");
            List<ClassPojo> list = new ArrayList<>();
            for (Store.SchoolClass c : user == null ? new ArrayList<Store.SchoolClass>() : s.classesOf(user)) {
                boolean subjectOk = subjectId == null;
                for (Store.Teach t : user.teaches) {
                    subjectOk |= t.classId.equals(c.classId) && t.subjectId.equals(subjectId);
                }
                if ((yearId == null || yearId.equals(c.academicYearId)) && subjectOk) {
                    list.add(classPojo(c, s.headTeacherId(c.classId), user));
                }
            }
            return list;
        });

        // Plain text "host:port/file-deal/"; the app adds the scheme.
        r.get("/server/getFileServerUrl", req -> {
            req.user();
            return Reply.text(req.baseUrl().substring(7) + "file-deal/");
        });
    }

    /**
     * classType 2 is a class the viewer heads (the app's 我管理的班级), 1 one they only teach.
     */
    static ClassPojo classPojo(Store.SchoolClass c, String userId, Store.User viewer) {
        return Reply.model(ClassPojo.class,
                "classId", c.classId,
                "className", c.className,
                "classCode", c.classCode,
                "classType", viewer.headOf.contains(c.classId) ? 2 : 1,
                "gradeId", c.gradeId,
                "userId", userId);
    }

    /**
     * A class as a group homework is assigned to; "01" is a class group (BaseContents.GROUP_NOMAL).
     */
    static BaseGroupPojo group(Store.SchoolClass c) {
        return Reply.model(BaseGroupPojo.class, "groupId", c.classId, "groupName", c.className,
                "groupType", "01", "tagName", c.tagName, "classId", c.classId);
    }

    static UserInfoJson userInfo(Store s, Store.User user, String token) {
        boolean teacher = "5".equals(user.role);
        List<TeaClassJson> teaches = new ArrayList<>();
        for (Store.Teach t : user.teaches) {
            Store.Subject subject = s.subject(t.subjectId);
            teaches.add(Reply.model(TeaClassJson.class,
                    "gradeId", s.schoolClass(t.classId).gradeId,
                    "subjectId", subject.subjectId,
                    "subjectName", subject.subjectName,
                    "phaseCode", subject.phaseCode));
        }
        List<ClassPojo> classes = new ArrayList<>();
        List<BaseGroupPojo> groups = new ArrayList<>();
        for (Store.SchoolClass c : s.classesOf(user)) {
            classes.add(classPojo(c, user.userId, user));
            groups.add(group(c));
        }
        List<StudentPojo> students = new ArrayList<>();
        for (String id : user.studentIds) {
            // a parent's child, with the subjects taught in the child's class
            List<SubjectPojo> subjects = new ArrayList<>();
            List<String> subjectIds = new ArrayList<>();
            for (Store.User other : s.users) {
                for (Store.Teach t : other.teaches) {
                    Store.Subject subject = s.subject(t.subjectId);
                    if (t.classId.equals(s.student(id).classId) && !subjectIds.contains(subject.subjectId)) {
                        subjectIds.add(subject.subjectId);
                        subjects.add(Reply.model(SubjectPojo.class, "subject_id", subject.subjectId,
                                "subject_name", subject.subjectName, "phaseCode", subject.phaseCode));
                    }
                }
            }
            students.add(Reply.model(StudentPojo.class, "studentId", id, "stuName", s.student(id).stuName,
                    "subjects", subjects));
        }
        return Reply.model(UserInfoJson.class,
                "userId", user.userId,
                "token", token,
                "loginFirst", user.loginFirst,
                "role", Reply.model(RolePojo.class,
                        "roleId", "role" + user.role,
                        "roleName", teacher ? "教师" : "家长",
                        "available", "1",
                        "role_type", user.role),
                "realName", user.realName,
                "nickName", user.nickName,
                "sex", user.sex,
                "headUrl", user.headUrl,
                "sign", user.sign,
                "email", user.email,
                "phoneNum", user.phoneNum,
                "schoolId", s.school.schoolId,
                "school", s.school.schoolName,
                "businessPattern", "0",
                "roleResourceSum", user.roleResourceSum,
                "mListTeaClassJson", teaches,
                "classes", classes,
                "groups", groups,
                "students", students);
    }
}
