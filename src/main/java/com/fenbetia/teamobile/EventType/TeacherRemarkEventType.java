/*
 * Serializable event whose type is TO_CLASS_DETAIL or SHOW_DIALOG. The constructor sets only the
 * type; the class info and the student remark are attached afterwards through setters.
 */
package com.fenbetia.teamobile.EventType;

import com.fenbetia.teamobile.model.remark.ClassInfo;
import com.fenbetia.teamobile.model.remark.StudentRemarkInfo;

import java.io.Serializable;

/**
 * @description :点击班级进入到班级页面时要传递信息的Event
 */

public class TeacherRemarkEventType implements Serializable {


    /**
     * 意义：点击回调的位置类型，可为空或列表点击评语->跳转页面
     */
    private int type;
    /**
     * 意义：返回的班级对象，用于在列表页面展示使用
     */
    private ClassInfo mClassInfo;

    /**
     * 意义：返回的学生评语对象，用于点击事件后，弹出弹框展示提示语时使用
     */
    private StudentRemarkInfo mStudentRemarkInfo;



    /**
     * ClassInfo and StudentRemarkInfo both start null, so a receiver reading a payload that was
     * never set gets null.
     */
    public TeacherRemarkEventType(int type) {
        this.type = type;
    }

    public static final int TO_CLASS_DETAIL = 1;
    public static final int SHOW_DIALOG = 2;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ClassInfo getClassInfo() {
        return mClassInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        mClassInfo = classInfo;
    }

    public StudentRemarkInfo getStudentRemarkInfo() {
        return mStudentRemarkInfo;
    }

    public void setStudentRemarkInfo(StudentRemarkInfo studentRemarkInfo) {
        mStudentRemarkInfo = studentRemarkInfo;
    }
}
