package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 学生作业提交状态 of one student.
 */
public class HomeworkStuSubmitStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private String studentId;
    private String studentName;
    private String stuNum;
    private String headerImage;
    private Date submitDate;

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStuNum() {
        return stuNum;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public Date getSubmitDate() {
        return submitDate;
    }
}
