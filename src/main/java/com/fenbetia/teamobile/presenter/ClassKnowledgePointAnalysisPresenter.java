/*
 * Fetches a class's knowledge-point analysis and passes the returned list to the view. The eight
 * filter values are stored through setters, and requestClassKnowledgeAnalysis sends whatever is
 * held at that moment, so any value not yet set goes as null. The dialog opened by the request is
 * closed on either completion or error.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.ClassKnowledgeAnalysis;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.ClassKnowledgePointAnalysisViewInterface;

import java.util.List;

import rx.Subscriber;

public class ClassKnowledgePointAnalysisPresenter extends BasePresenter {

    private ClassKnowledgePointAnalysisViewInterface view;
    private String mCategoryId;
    private String mClassId;
    private String mTerm;
    private String mGradeId;
    private String mSubjectId;
    private String mVersionId;
    private String mYearId;
    private String mClassTermId;


    public ClassKnowledgePointAnalysisPresenter(ClassKnowledgePointAnalysisViewInterface view) {
        this.view = view;

    }

    public void requestClassKnowledgeAnalysis() {

        view.showDialog();
        // The arguments are passed in the order category, class, grade, term, version, subject,
        // year, class term, which is not the order the fields are declared in.
        addSubscription(HomeworkService.getInstance().getClassKnownledgeAnalyze(mCategoryId, mClassId,
                mGradeId, mTerm, mVersionId, mSubjectId, mYearId, mClassTermId, classKnowledgeSubscriber()));
    }

    private Subscriber<List<ClassKnowledgeAnalysis>> classKnowledgeSubscriber() {
        Subscriber<List<ClassKnowledgeAnalysis>> subscriber = new Subscriber<List<ClassKnowledgeAnalysis>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                Logger.e(TAG, "classKnowledgeSubscriber onCompleted");
            }

            // On error the view gets no call except the dialog dismissal, so whatever it showed
            // before stays.
            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                e.printStackTrace();
                Logger.e(TAG, "classKnowledgeSubscriber onError Msg : " + e.getMessage());
            }

            @Override
            public void onNext(List<ClassKnowledgeAnalysis> classKnowledgeAnalysisList) {
                // The response list is passed on unchanged and may be empty.
                view.showClassKnowledgeAnalysis(classKnowledgeAnalysisList);
            }
        };
        return subscriber;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public void setClassId(String classId) {
        mClassId = classId;
    }

    public void setTerm(String term) {
        mTerm = term;
    }

    public void setGradeId(String mGradeId) {
        this.mGradeId = mGradeId;
    }

    public void setSubjectId(String mSubjectId) {
        this.mSubjectId = mSubjectId;
    }

    public void setVersionId(String mVersionId) {
        this.mVersionId = mVersionId;
    }

    public void setYearId(String mYearId) {
        this.mYearId = mYearId;
    }

    public void setClassTermId(String classTermId) {
        mClassTermId = classTermId;
    }


}
