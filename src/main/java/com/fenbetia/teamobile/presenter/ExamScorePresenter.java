/*
 * Supplies the subject list for an exam score screen from the cached user model, while the score
 * request itself only shows the empty view.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.model.StudentPojo;
import com.fenbetia.teamobile.view.ExamScoreViewInterface;

import java.util.ArrayList;
import java.util.List;

public class ExamScorePresenter extends BasePresenter {

    private ExamScoreViewInterface view;
    private String TAG = "ExamScorePresenter";

    public ExamScorePresenter(ExamScoreViewInterface view) {
        this.view = view;
    }



    public void getExamScoreBySubject(String subjectId) {
        // subjectId is ignored; each call just shows the empty state.
        view.showEmpty();
    }

    public List<SubjectPojo> getStudentSubjects() {
        List<StudentPojo> students = App.userModel.getStudents();
        List<SubjectPojo> retData = new ArrayList<>();
        List<SubjectPojo> tmpList = new ArrayList<>();
        if (students != null && students.size() > 0) {
            // The student is picked by the shared BaseContents.childIndex, so the subjects follow
            // the currently selected child.
            StudentPojo std = students.get(BaseContents.childIndex);
            tmpList = std.getSubjects();
        }
        // This entry always comes first; with no students it is the only one, while a student with
        // three subjects gives four entries.
        retData.add(0, new SubjectPojo("", "全部学科", "全部", ""));
        retData.addAll(tmpList);
        return retData;
    }
}
