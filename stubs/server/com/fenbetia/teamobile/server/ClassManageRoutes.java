package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.model.AcademicYear;
import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;
import com.android.looedu.homework_lib.model.StudentClassAppInfo;
import com.android.looedu.homework_lib.model.StudentPatriarchPojo;
import com.android.looedu.homework_lib.model.SyllabusPojo;
import com.android.looedu.homework_lib.netBase.EditListResult;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.StudentDevice;
import com.fenbetia.teamobile.model.StudentDeviceStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class management: the academic years, a class's students and their parents (edit and delete
 * by the class's head teacher), the learning devices bound in a class (unbind), and the
 * teacher's timetable.
 */
public class ClassManageRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        r.get("/academicYearCalendar/getAllAcademicYearCalendar", req -> {
            req.user();
            List<AcademicYear> years = new ArrayList<>();
            for (Store.AcademicYear y : s.academicYears) {
                years.add(Reply.model(AcademicYear.class,
                        "academicYearId", y.academicYearId,
                        "academicYearName", y.academicYearName,
                        "currentYear", y.currentYear,
                        "currentTerm", Integer.parseInt(y.currentTerm),
                        "endDate", y.endDate,
                        "lastTermStartDate", y.lastTermStartDate,
                        "nextTermStartDate", y.nextTermStartDate));
            }
            return Reply.success(years);
        });

        // The members of one of the teacher's classes, each with the number of parents bound.
        r.get("/student/getStudentInfo", req -> {
            Store.SchoolClass c = s.schoolClass(req.param("classId", ""));
            if (c == null || !s.classesOf(req.user()).contains(c)) {
                return memberList("Error", "无权查看该班级成员", new ArrayList<StudentClassAppInfo>());
            }
            List<StudentClassAppInfo> members = new ArrayList<>();
            for (Store.Student st : s.studentsOf(c.classId)) {
                members.add(Reply.model(StudentClassAppInfo.class,
                        "userId", st.studentId,
                        "stuName", st.stuName,
                        "stuNum", st.stuNum,
                        "patriarchCount", parentsOf(s, st.studentId).size()));
            }
            return memberList("Success", members.isEmpty() ? "暂无班级成员" : "", members);
        });

        r.post("/student/deleteStudent", req -> {
            Store.Student st = ownStudent(s, req);
            s.students.remove(st);
            for (Store.User parent : parentsOf(s, st.studentId)) {
                parent.studentIds.remove(st.studentId);
            }
            return Reply.success("删除成功", null);
        });

        r.get("/student/getStuPatrInfo", req -> {
            Store.Student st = s.student(req.param("studentId", ""));
            if (st == null || !s.classesOf(req.user()).contains(s.schoolClass(st.classId))) {
                return null;
            }
            List<PatriarchSimpleInfo> parents = new ArrayList<>();
            for (Store.User p : parentsOf(s, st.studentId)) {
                parents.add(Reply.model(PatriarchSimpleInfo.class,
                        "userId", p.userId,
                        "relName", p.relation,
                        "phone", p.phoneNum,
                        "email", p.email,
                        "headUrl", p.headUrl,
                        "registerTime", p.registerTime,
                        "updateTime", p.updateTime,
                        // an account that has never signed in is not activated yet
                        "active", p.loginFirst ? 0 : 1));
            }
            return Reply.model(StudentPatriarchPojo.class,
                    "stuName", st.stuName,
                    "stuNum", st.stuNum,
                    "patriarchSimpleInfos", parents);
        });

        r.post("/student/edit", req -> {
            Store.Student st = ownStudent(s, req);
            String stuNum = req.param("stuNum", "");
            for (Store.Student other : s.studentsOf(st.classId)) {
                if (other != st && other.stuNum.equals(stuNum)) {
                    return Reply.error("学号" + stuNum + "已被" + other.stuName + "使用");
                }
            }
            st.stuNum = stuNum;
            st.stuName = req.param("stuName", st.stuName);
            return Reply.success("保存成功", null);
        });

        // action "edit" stores the parent's phone, e-mail and relation; "delete" unbinds the
        // parent from the student.
        r.post("/patriarch/editInApp", req -> {
            Store.Student st = ownStudent(s, req);
            Store.User parent = s.user(req.param("userId", ""));
            if (parent == null || !parent.studentIds.contains(st.studentId)) {
                return Reply.error("未找到该家长");
            }
            if ("delete".equals(req.param("action"))) {
                parent.studentIds.remove(st.studentId);
                return Reply.success("删除成功", null);
            }
            parent.phoneNum = req.param("phone1", "");
            parent.email = req.param("email", "");
            parent.relation = req.param("relation", parent.relation);
            parent.updateTime = Store.now();
            return Reply.success("保存成功", null);
        });

        r.get("/class/select_by_user_role", req -> {
            List<ClassPojo> list = new ArrayList<>();
            for (Store.SchoolClass c : s.classesOf(req.user())) {
                list.add(AccountRoutes.classPojo(c, s.headTeacherId(c.classId), req.user()));
            }
            return list;
        });

        // The class phone (type 0) and the students' devices (type 1) bound in a class.
        r.get("/student/getStudentDeviceList", req -> {
            String classId = req.param("classId", "");
            if (!s.classesOf(req.user()).contains(s.schoolClass(classId))) {
                return new ArrayList<StudentDevice>();
            }
            List<StudentDevice> list = new ArrayList<>();
            for (Store.Device d : s.devices) {
                Store.Student st = s.student(d.studentId);
                if (d.studentId.equals(classId) || st != null && st.classId.equals(classId)) {
                    list.add(device(d));
                }
            }
            return list;
        });

        r.post("/student/unbindServiceDevice", req -> {
            Store.User teacher = req.user();
            String owner = req.param("studentOrClassId", "");
            Store.Student st = s.student(owner);
            Store.SchoolClass c = s.schoolClass(st != null ? st.classId : owner);
            if (c == null || !s.classesOf(teacher).contains(c)) {
                return Reply.error("无权解绑该设备");
            }
            for (Iterator<Store.Device> it = s.devices.iterator(); it.hasNext(); ) {
                Store.Device d = it.next();
                if (d.studentId.equals(owner) && d.IMEI.equals(req.param("IMEI"))
                        && String.valueOf(d.type).equals(req.param("type"))) {
                    it.remove();
                    return Reply.success("解绑成功", null);
                }
            }
            return Reply.error("未找到该设备");
        });

        // The teacher's timetables, the latest first; the picture is a stored file.
        r.get("/syllabus/getSelfSyllabus", req -> {
            req.user();
            List<SyllabusPojo> list = new ArrayList<>();
            for (Store.Syllabus sy : s.syllabuses) {
                if (sy.teacherId.equals(req.param("teacherId"))) {
                    Store.StoredFile img = s.file(sy.syllabusImg);
                    list.add(0, Reply.model(SyllabusPojo.class,
                            "syllabus_img", img == null ? "" : Store.fileUrl(req.baseUrl(), img),
                            "update_time_Str", sy.updateTime));
                }
            }
            return list;
        });
    }

    private static EditListResult<?> memberList(String title, String message, List<StudentClassAppInfo> members) {
        return Reply.model(EditListResult.class, "title", title, "message", message, "result", members);
    }

    private static List<Store.User> parentsOf(Store s, String studentId) {
        List<Store.User> parents = new ArrayList<>();
        for (Store.User u : s.users) {
            if (u.studentIds.contains(studentId)) {
                parents.add(u);
            }
        }
        return parents;
    }

    /**
     * The student named by "studentId", whose details only the head teacher of his class may
     * change; any other caller is answered with an error.
     */
    private static Store.Student ownStudent(Store s, Request req) {
        Store.User teacher = req.user();
        Store.Student st = s.student(req.param("studentId", ""));
        if (st == null) {
            throw new Reply.HttpError(200, "该学生不存在");
        }
        if (!teacher.userId.equals(s.headTeacherId(st.classId))) {
            throw new Reply.HttpError(200, "只有班主任可以修改本班学生信息");
        }
        return st;
    }

    private static StudentDevice device(Store.Device d) {
        StudentDeviceStatus status = d.uploadTime == null ? null : Reply.model(StudentDeviceStatus.class,
                "studentDeviceId", d.recordId,
                "uploadTime", d.uploadTime,
                "battery", d.battery,
                "signal", d.signal > 0 ? 1 : 0,
                "signalValue", d.signal > 0 ? d.signal + "格" : "无信号",
                "defaultDesktop", d.defaultDesktop);
        return Reply.model(StudentDevice.class,
                "recordId", d.recordId,
                "studentOrClassId", d.studentId,
                "IMEI", d.IMEI,
                "type", d.type,
                "bindTime", d.bindTime,
                "deviceBrandInfo", d.deviceBrandInfo,
                "deviceSystemInfo", d.deviceSystemInfo,
                "name", d.name,
                "hasWarnInfo", d.hasWarnInfo,
                "lastStatus", status,
                "secureCode", d.secureCode);
    }
}
