/*
 * Fetches one student's per-question detail for a homework class and hands it to the view as a
 * list. The caller sets the homework class and student ids through the setters before calling
 * requestQuestionList, because the request reads those fields. The subscriber refills questionList
 * and tells the view to redraw; the view then reads getQuestionList.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.model.StuCalibQuestionDetail;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.EveryStuCalibDetailViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class EveryStuCalibDetailPresenter extends BasePresenter{

    private EveryStuCalibDetailViewInterface view;

    private List<StuCalibQuestionDetail> questionList;

    private String mHomeworkClassId;
    private String mHomeworkId;
    private String mStudentId;

    public EveryStuCalibDetailPresenter(EveryStuCalibDetailViewInterface view){
        this.view = view;
        questionList = new ArrayList<>();
    }

    public void requestQuestionList(){
        view.showDialog();
        // mHomeworkClassId and mStudentId are passed as they stand, so both must be set before
        // this call.
        addSubscription(HomeworkService.getInstance().getStuCalibQuestionDetail(mHomeworkClassId, mStudentId,questionSubscriber()));
    }

    private Subscriber<EditResult<List<StuCalibQuestionDetail>>> questionSubscriber() {
        return new Subscriber<EditResult<List<StuCalibQuestionDetail>>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                // showQuestionList is called here too, so the view redraws even when the request
                // fails, showing whatever the list still holds.
                view.dismissDialog();
                e.printStackTrace();
                view.showQuestionList();
            }

            @Override
            public void onNext(EditResult<List<StuCalibQuestionDetail>> editResult) {
                if (editResult != null) {
                    // The list is cleared only when a reply arrives. A null reply shows a message
                    // and keeps the previous contents.
                    questionList.clear();
                    String title = editResult.getTitle();
                    // The title check ignores case. A non-success title shows the server's result
                    // text, or a fixed message when that text is empty.
                    if ("Success".equalsIgnoreCase(title)){
                        List<StuCalibQuestionDetail> resultData = editResult.getResultData();
                        if (resultData != null && resultData.size() > 0){
                            questionList.addAll(resultData);
                        }
                    }else{
                        String result = editResult.getResult();
                        result = TextUtils.isEmpty(result) ? "获取数据失败！" : result;
                        view.showToast(result);
                    }
                }else{
                    view.showToast("获取数据失败！");
                }
                view.showQuestionList();
            }
        };
    }

    public void setHomeworkId(String homeworkId){
        mHomeworkId = homeworkId;
    }

    public void setStudentId(String studentId){
        mStudentId = studentId;
    }

    public void setHomeworkClassId(String homeworkClassId){
        mHomeworkClassId = homeworkClassId;
    }


    public List<StuCalibQuestionDetail> getQuestionList(){
        return questionList;
    }
}
