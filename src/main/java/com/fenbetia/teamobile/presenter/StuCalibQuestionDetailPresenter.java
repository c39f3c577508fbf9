/*
 * Fetches the calibration detail of one question for one student in one homework class. The three
 * ids are set through the setters and must be in place before getQuestionDetail, which sends them
 * to HomeworkService and passes the Subscription to addSubscription. The reply is an EditResult
 * whose title decides the outcome: a title of "Success", in any letter case, passes the result
 * data to the view, and anything else shows the server's result text or a fixed failure message.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.StuCalibQuestionDetailViewInterface;

import rx.Subscriber;
import rx.Subscription;

public class StuCalibQuestionDetailPresenter extends BasePresenter {
    
    private StuCalibQuestionDetailViewInterface view;
    
    private String mHomeworkClassId;
    private String mStudentId;
    private String mQuestionId;
    
    public StuCalibQuestionDetailPresenter(StuCalibQuestionDetailViewInterface view) {
        this.view = view;
    }
    
    public void getQuestionDetail() {
        view.showDialog();
        Subscription subscription = HomeworkService.getInstance().getCalibQuestionDetail(mHomeworkClassId , mStudentId , mQuestionId , questionSubscriber());
        addSubscription(subscription);
    }
    
    private Subscriber<EditResult<String>> questionSubscriber() {
        return new Subscriber<EditResult<String>>() {
            
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }
            
            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                e.printStackTrace();
            }
            
            @Override
            public void onNext(EditResult<String> editResult) {
                if (editResult != null){
                    // equalsIgnoreCase is called on the literal, so a null title falls into the
                    // failure branch instead of throwing.
                    if ("Success".equalsIgnoreCase(editResult.getTitle())){
                        view.showDetail(editResult.getResultData());
                    }else {
                        String result = editResult.getResult();
                        // A null or empty result text falls back to the same fixed message used
                        // when the whole reply is null.
                        view.showToast(TextUtils.isEmpty(result) ? "获取数据失败！" : result);
                    }
                }else {
                    view.showToast("获取数据失败！");
                }
            }
        };
    }
    
    public void setHomeworkClassId(String mHomeworkClassId) {
        this.mHomeworkClassId = mHomeworkClassId;
    }
    
    public void setStudentId(String mStudentId) {
        this.mStudentId = mStudentId;
    }
    
    public void setQuestionId(String mQuestionId) {
        this.mQuestionId = mQuestionId;
    }
}
