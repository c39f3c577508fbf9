/*
 * Backs the knowledge-point analysis screen. The setters store the grade, term, subject, version,
 * class, academic year and class term ids, and getKonlowledgeAnalysis sends them in one request.
 * The result is kept, and the view is told to read it through getAnalysis. Academic years and the
 * selection menu data are fetched by separate calls, and a KnowledgeEvent of type 1 opens the
 * class analysis for a category.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AcademicYear;
import com.android.looedu.homework_lib.model.KnowledgePointAnalysis;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.EventType.KnowledgeEvent;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.netService.ResourceCenterService;
import com.fenbetia.teamobile.view.KnowledgePointAnalysisViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class KnowledgePointAnalysisPresenter extends BasePresenter {
    private KnowledgePointAnalysisViewInterface view;
    private String mGradeIdStr;
    private String mTermStr;
    private String mSubjectIdStr;
    private String mVersionStr;
    private String mClassId;
    /**
     * Null until the first analysis arrives, and replaced by each later response.
     */
    private KnowledgePointAnalysis mAnalysis;
    private String mAcademicYearId;
    private String mClassTermId;
    /**
     * Cleared and refilled by each year response, then read through getAcademicYears once
     * initSelect fires.
     */
    private List<AcademicYear> academicYears;
    private int mTerm = 1;
    public KnowledgePointAnalysisPresenter(KnowledgePointAnalysisViewInterface view) {
        this.view = view;
        academicYears = new ArrayList<>();
        // Subscribed at construction, so category clicks posted on the bus reach eventSubscriber
        // while the subscription is held.
        addSubscription(RxBus.getInstance().tObservable(KnowledgeEvent.class)
                .compose(RxUtil.<KnowledgeEvent>rxSchedulerHelper()).subscribe(eventSubscriber()));
    }

    private Subscriber<? super KnowledgeEvent> eventSubscriber() {
        return new Subscriber<KnowledgeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(KnowledgeEvent knowledgeEvent) {
                // Only type 1 events are handled. A class rate that is empty or "-1" shows a toast
                // instead of opening the class analysis.
                if (knowledgeEvent != null  && knowledgeEvent.getType() == 1){
                    String categoryId = knowledgeEvent.getCategoryId();
                    String classRate = knowledgeEvent.getClassRate();
                    if (TextUtils.isEmpty(classRate) || "-1".equals(classRate)){
                        view.showToast("暂无班级准确率！",0);
                    }else{
                        view.gotoClassAnalysis(categoryId,knowledgeEvent.getCategoryName(),classRate);
                    }
                }
            }

        };
    }

    /**
     * initSelect fires in onCompleted, after onNext has filled academicYears. A transport error
     * calls neither initSelect nor a toast.
     */
    public void getAllAcademicYearCalendar() {
        Logger.i(TAG,"getAllAcademicYearCalendar start!");
        addSubscription(HomeworkService.getInstance().getAllAcademicYearCalendar(yearSubscriber()));
    }

    private Subscriber<EditResult<List<AcademicYear>>> yearSubscriber() {
        return new Subscriber<EditResult<List<AcademicYear>>>() {
            @Override
            public void onCompleted() {
                view.initSelect();
                Logger.i(TAG,"getAllAcademicYearCalendar end!");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(EditResult<List<AcademicYear>> listEditResult) {
                // The list is cleared before the result is checked, so a null or failed response
                // leaves it empty when initSelect runs.
                academicYears.clear();
                if (listEditResult != null) {
                    String title = listEditResult.getTitle();
                    String result = listEditResult.getResult();
                    if ("Success".equalsIgnoreCase(title)) {
                        List<AcademicYear> data = listEditResult.getResultData();
                        if(data != null){
                            academicYears.addAll(data);
                        }

                    } else {
                        // A failed title with no server text shows an empty toast.
                        view.showToast(TextUtils.isEmpty(result) ? "" : result);
                    }
                }
            }
        };
    }


    /**
     * Loads the filter options from the resource-center service. Each response goes straight to
     * showSelectMenu, and errors are only logged.
     */
    public void requestSelecter(){
        Logger.i(TAG,"requestSelecter start!");
        addSubscription(ResourceCenterService.getInstance().getSearchInfo(getSelectShowSubscriber()));
    }

    private Subscriber<MicroVideoSelectPojo> getSelectShowSubscriber() {
        return new Subscriber<MicroVideoSelectPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"requestSelecter end!");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getSelectShowSubscriber onError : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(MicroVideoSelectPojo microVideoSelectPojo) {
                    view.showSelectMenu(microVideoSelectPojo);
            }
        };
    }

    /**
     * Sends whatever the setters last stored, so any field never set is passed as null. The dialog
     * closes in onCompleted or onError.
     */
    public void getKonlowledgeAnalysis(){
        view.showDialog();
        Logger.i(TAG,"getKonlowledgeAnalysis start!");
        addSubscription(HomeworkService.getInstance().getKnownledgeAnalyze(mGradeIdStr,mTermStr,mSubjectIdStr,mVersionStr,
                mClassId,mAcademicYearId,mClassTermId,knowledgeSubscriber()));
    }

    private Subscriber<KnowledgePointAnalysis> knowledgeSubscriber() {
        return new Subscriber<KnowledgePointAnalysis>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                Logger.i(TAG,"getKonlowledgeAnalysis end!");
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
            }

            @Override
            public void onNext(KnowledgePointAnalysis knowledgePointAnalysis) {
               // Stored before showAnalysis, so the view can read it through getAnalysis inside
               // that callback.
               mAnalysis = knowledgePointAnalysis;
               view.showAnalysis();
            }
        };
    }

    /**
     * The setters only store values; nothing is requested until getKonlowledgeAnalysis is called.
     */
    public void setGradeIdStr(String gradeIdStr) {
        mGradeIdStr = gradeIdStr;
    }

    public void setTermStr(String termStr) {
        mTermStr = termStr;
    }

    public void setSubjectIdStr(String subjectIdStr) {
        mSubjectIdStr = subjectIdStr;
    }

    public void setVersionStr(String versionStr) {
        mVersionStr = versionStr;
    }

    public void setClassId(String classId) {
        mClassId = classId;
    }

    public KnowledgePointAnalysis getAnalysis() {
        return mAnalysis;
    }

    public void setAcademicYearId(String academicYearId) {
        mAcademicYearId = academicYearId;
    }

    public void setClassTermId(String classTermId) {
        mClassTermId = classTermId;
    }

    /**
     * Returns the field itself, which each year response clears and refills.
     */
    public List<AcademicYear> getAcademicYears() {
        return academicYears;
    }
}
