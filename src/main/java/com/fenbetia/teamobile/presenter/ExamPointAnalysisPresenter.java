/*
 * Loads three lists for an exam-point analysis screen: the user's classes, the top-level exam
 * points of a subject, and per-point analysis results. Each public request method starts an Rx
 * request through a service singleton, registers the returned Subscription with addSubscription,
 * and hands it a Subscriber that refills one list before calling back into the view. The lists are
 * created once and afterwards only cleared and refilled, so references handed out by the getters
 * keep showing the latest contents.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.JyeooExamPointAnalysis;
import com.android.looedu.homework_lib.model.JyeooExamPointLv1;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.netService.CenterServiceServer;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.ExamPointAnalysisViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class ExamPointAnalysisPresenter extends BasePresenter {

    /**
     * Receives every callback; set once in the constructor and never null-checked.
     */
    private ExamPointAnalysisViewInterface view;
    /**
     * The three lists belong to the presenter and are returned by reference, so a caller holding
     * one sees each later response in place.
     */
    private List<ClassPojo> mClassPojoList;
    private List<JyeooExamPointLv1> mJyeooExamPointLv1s;
    private List<JyeooExamPointAnalysis> analysisList;

    public List<ClassPojo> getClassPojoList() {
        return mClassPojoList;
    }

    public List<JyeooExamPointLv1> getJyeooExamPointLv1s() {
        return mJyeooExamPointLv1s;
    }

    public List<JyeooExamPointAnalysis> getAnalysisList() {
        return analysisList;
    }

    public ExamPointAnalysisPresenter(ExamPointAnalysisViewInterface view) {
        this.view = view;
        mClassPojoList = new ArrayList<>();
        mJyeooExamPointLv1s = new ArrayList<>();
        analysisList = new ArrayList<>();
    }

    public void getUserClass() {
        // The three nulls are passed through unchanged; how they filter the classes is up to the
        // service.
        Subscription subscribe = HomeworkService.getInstance().getUserClasses(null, null, null, classSubscriber());
        addSubscription(subscribe);
    }

    private Subscriber<List<ClassPojo>> classSubscriber() {
        Subscriber subscriber = new Subscriber<List<ClassPojo>>() {
            @Override
            public void onCompleted() {
                // Runs after onNext has filled mClassPojoList; it is not reached when the request
                // errors.
                view.requestClassFinish();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<ClassPojo> classPojos) {
                // Clearing before the null check means a null response leaves the list empty
                // rather than keeping earlier classes.
                mClassPojoList.clear();
                if (classPojos != null) {
                    mClassPojoList.addAll(classPojos);
                }
            }
        };
        return subscriber;
    }

    public void getOuterPointRootBySubject(String imgUrl, String isDev) {
        Subscription subscribe = CenterServiceServer.getInstance().getOuterPointRootBySubjectId(imgUrl, isDev, chapterSubscriber());
        addSubscription(subscribe);
    }

    private Subscriber<EditResult<List<JyeooExamPointLv1>>> chapterSubscriber() {
        Subscriber subscriber = new Subscriber<EditResult<List<JyeooExamPointLv1>>>() {
            @Override
            public void onCompleted() {
                // Called on completion whatever onNext decided, so the view redraws even after a
                // toast; it is skipped after onError.
                view.showJyeooExamPointLv1();
            }

            @Override
            public void onError(Throwable e) {
                view.showToast("获取考点失败！");
                e.printStackTrace();
            }

            @Override
            public void onNext(EditResult<List<JyeooExamPointLv1>> result) {
                if (result != null) {
                    String title = result.getTitle();
                    // Only a title equal to "Success", ignoring case, counts; any other title,
                    // null included, leaves the list as it was.
                    if ("Success".equalsIgnoreCase(title)) {
                        mJyeooExamPointLv1s.clear();
                        List<JyeooExamPointLv1> resultData = result.getResultData();
                        if (resultData != null) {
                            mJyeooExamPointLv1s.addAll(resultData);
                        } else {
                            // The list was cleared just above, so null data on success leaves it
                            // empty.
                            view.showToast("暂无考点！");
                        }
                    } else {
                        String resultMsg = result.getResult();
                        // A null or empty server message falls back to the same fixed text used
                        // for missing data.
                        resultMsg = TextUtils.isEmpty(resultMsg) ? "暂无考点！" : resultMsg;
                        view.showToast(resultMsg);
                    }
                } else {
                    view.showToast("获取考点失败！");
                }
            }
        };
        return subscriber;

    }

    //获取考点分析
    public void getExaminationPointAnalyze(String rootId, String classId, String paperId, String userId) {
        // The dialog opened here is closed by examPointSubscriber in both onCompleted and onError.
        view.showDialog();
        Subscription subscribe = HomeworkService.getInstance().getExaminationPointAnalyze(rootId, classId, paperId, userId,  examPointSubscriber());
        addSubscription(subscribe);
    }

    public void firstGetAnalyze(String rootId, String classId, String paperId, String userId){
         // Same request as getExaminationPointAnalyze, but with no loading dialog and errors only
         // logged.
         Subscription  subscribe = HomeworkService.getInstance().getExaminationPointAnalyze(rootId, classId, paperId, userId, new Subscriber<List<JyeooExamPointAnalysis>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getExaminationPointAnalyze onError : " + e.getMessage());
            }

            @Override
            public void onNext(List<JyeooExamPointAnalysis> subjectPojos) {
                analysisList.clear();
                // Null and empty responses both leave analysisList empty, and showAnalysis still
                // runs so the view can show its empty state.
                if (subjectPojos != null && subjectPojos.size() > 0) {
                    analysisList.addAll(subjectPojos);
                }
                view.showAnalysis();
            }
        });
        addSubscription(subscribe);
    }

    private Subscriber<List<JyeooExamPointAnalysis>> examPointSubscriber() {
        Subscriber subscriber = new Subscriber<List<JyeooExamPointAnalysis>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                Logger.e(TAG, "getExaminationPointAnalyze onError : " + e.getMessage());
            }

            @Override
            public void onNext(List<JyeooExamPointAnalysis> subjectPojos) {
                analysisList.clear();
                if (subjectPojos != null && subjectPojos.size() > 0) {
                    analysisList.addAll(subjectPojos);
                }
                view.showAnalysis();
            }
        };
        return subscriber;
    }

}
