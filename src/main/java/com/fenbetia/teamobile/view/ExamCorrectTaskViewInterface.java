/*
 * Declares view callbacks for exam correction tasks on top of BaseViewInterface; only
 * showTaskDetail and correctExam receive data from the caller.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.ExamCorrectTaskDetail;

import java.util.List;

public interface ExamCorrectTaskViewInterface extends BaseViewInterface {

    void showTasks();

    void refreshFinish();

    void showTaskDetail(List<ExamCorrectTaskDetail> mData);

    void correctExam(String taskCode);
}
