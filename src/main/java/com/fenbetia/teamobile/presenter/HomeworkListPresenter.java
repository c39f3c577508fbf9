/*
 * Drives a teacher's homework list screen. Setters store filter values, and getTeaHomeWorkData or
 * refreshHomework send them to HomeworkRepository. The result subscribers replace or extend the
 * shared mData list in place, then tell the view what to redraw. Click events posted on the RxBus
 * are turned into activity launches. Each click also records the row in actionPosition, which
 * refreshActionHomework later uses to patch only that row's status. The view is cast to Activity
 * and Context to start screens, so it must be an Activity that implements
 * HomeworkListViewInterface.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AcademicYear;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.HomeworkClickEventType;
import com.fenbetia.teamobile.activity.CorrectResultV2Activity;
import com.fenbetia.teamobile.activity.CorrectSurveyActivity;
import com.fenbetia.teamobile.activity.HomeworkDetailActivity;
import com.fenbetia.teamobile.activity.HomeworkReportActivity;
import com.fenbetia.teamobile.activity.N2PenCorrectSurveyActivity;
import com.fenbetia.teamobile.activity.SpeakCorrectedResultActivity;
import com.fenbetia.teamobile.activity.TeaRepHomeworkActivity;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.TeaClassJson;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.repository.HomeworkRepository;
import com.fenbetia.teamobile.view.HomeworkListViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class HomeworkListPresenter extends BasePresenter {

    /**
     * Tag passed to every Logger call in this presenter; the list subscriber logs under its own
     * fixed tag instead.
     */
    private String TAG = "HomeworkListPresenter";

    private HomeworkListViewInterface view;

    private String mSubjectId;
    private String mGradeId;
    private String mClassId;
    private String mMateritalId;
    private String mTextBookId;
    private String mAcademicYearId;
    private String mTerm;
    private List<AcademicYear> academicYears;


    /**
     * The very list object handed to the constructor; it is never reassigned, only cleared and
     * refilled, so any other holder of that list sees every change the subscribers make.
     */
    private List<HomeworkModel> mData;
    /**
     * Passed as both paging arguments for a first-page load; the load-more check in
     * refreshHomework uses the literal 10, which matches this value.
     */
    private final int LIMIT_COUNT = 10;

    private List<SubjectPojo> mSubjects;
    /**
     * Display names filled in by the screen through setters and forwarded as intent extras when a
     * homework row is clicked.
     */
    String mClassname;
    String mYearName;
    String mMateritalName;

    /**
     * Row index of the last clicked homework, or -1 when no row is waiting for a status refresh;
     * set on every click event and reset after a successful row update.
     */
    private int actionPosition = -1;

    public String getClassname() {
        return mClassname;
    }

    /**
     * The class name set here is sent as an extra to the rep-homework, report and result screens.
     */
    public void setClassname(String mClassname) {
        this.mClassname = mClassname;
    }

    /**
     * Subscribes to click events right away through init, so clicks posted after construction
     * reach this presenter without any extra call.
     */
    public HomeworkListPresenter(HomeworkListViewInterface view, List<HomeworkModel> homeworkModels) {
        this.view = view;
        this.mData = homeworkModels;
        academicYears = new ArrayList<AcademicYear>();
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Listens for every HomeworkClickEventType posted on the shared RxBus; the subscription is
        // registered with the base presenter alongside the network ones.
        Subscription subscription = RxBus.getInstance().tObservable(HomeworkClickEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getClickSubscriber());
        addSubscription(subscription);
    }

    /**
     * 获取所有的学年历
     */
    public void getAllAcademicYearCalendar() {
        // A loading dialog is shown here; on error the subscriber dismisses it, while on
        // completion control passes to view.initSelect instead.
        view.showDialog();
        Subscription g = HomeworkService.getInstance().getAllAcademicYearCalendar(yearSubscriber());
        addSubscription(g);
    }

    /**
     * 学年历数据订阅者
     */
    private Subscriber<EditResult<List<AcademicYear>>> yearSubscriber(){
        return new Subscriber<EditResult<List<AcademicYear>>>() {
            @Override
            public void onCompleted() {
                view.initSelect();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult<List<AcademicYear>> res) {
                // Cleared before the response is checked, so a null response, a non-Success title
                // or null result data all leave the year list empty.
                academicYears.clear();
                if (res != null) {
                    String title = res.getTitle();
                    String msg = res.getResult();
                    if ("Success".equalsIgnoreCase(title)) {
                        List<AcademicYear> tempAcademicYears = res.getResultData();
                        if (tempAcademicYears != null) {
                            academicYears.addAll(tempAcademicYears);
                        }
                    } else {
                        // For a non-Success title, the server's result text is shown, or an empty
                        // toast if there is none.
                        view.showToast(TextUtils.isEmpty(msg) ? "" : msg);
                    }
                }
            }
        };
    }



    /**
     * 作业列表按钮点击事件订阅者
     * @return Subscriber<HomeworkClickEventType>
     */
    private Subscriber<HomeworkClickEventType> getClickSubscriber(){
        return new Subscriber<HomeworkClickEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "作业列表的按钮点击事件---onCompleted");
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logger.i(TAG, "作业列表的按钮点击事件---onError:" + e.getStackTrace());
            }
            @Override
            public void onNext(HomeworkClickEventType homeworkClickEventType) {
                // Click types: 1 opens the rep-homework screen, 2 the correction survey, 3 the
                // detail page, 4 the result page, 5 the report, 6 asks for delete confirmation.
                // Any other value falls through the switch, though actionPosition has still been
                // updated.
                int clickType = homeworkClickEventType.getType();
                actionPosition = homeworkClickEventType.getPosition();
                HomeworkModel curHomeworkModel = homeworkClickEventType.getHomeworkModel();
                String homeworkKind = curHomeworkModel.getHomeworkKind();
                String answersheetFlag = curHomeworkModel.getAnswersheetFlag();
                String curHomeworkId = curHomeworkModel.getHomework_class_id();
                switch (clickType){
                    case 2://批改作业
                        Intent tmpIntent;
                        String commentType = curHomeworkModel.getCommentType();
                        // A comment type of "2" or "3" selects the N2 pen survey and is the only
                        // branch that adds the answer-sheet flag. Every other value, null
                        // included, uses CorrectSurveyActivity.
                        if (("2".equals(commentType)) || ("3".equals(commentType))) {
                            tmpIntent = new Intent((Activity) view, N2PenCorrectSurveyActivity.class);
                            tmpIntent.putExtra("extra_homework_answersheetflag", answersheetFlag);
                        } else {
                            tmpIntent = new Intent((Activity) view, CorrectSurveyActivity.class);
                        }
                        tmpIntent.putExtra("extra_subject_name", curHomeworkModel.getSubject());
                        tmpIntent.putExtra("extra_grade_name", curHomeworkModel.getGradeName());
                        tmpIntent.putExtra("extra_homework_xml_path", curHomeworkModel.getXmlPath());
                        tmpIntent.putExtra("extra_homework_name", curHomeworkModel.getHomework_name());
                        tmpIntent.putExtra("extra_homework_class_id", curHomeworkModel.getHomework_class_id());
                        tmpIntent.putExtra("extra_homework_id", curHomeworkModel.getHomework_id());
                        tmpIntent.putExtra("extra_subject_id", curHomeworkModel.getSubject_id());
                        // The whole model travels as an extra as well as its separate fields, so
                        // the target screen can read either.
                        tmpIntent.putExtra("extra_homework", curHomeworkModel);
                        ((Activity) view).startActivity(tmpIntent);
                        break;
                    case 1:
                        Intent normalIntent = new Intent((Activity) view, TeaRepHomeworkActivity.class);
                        normalIntent.putExtra("extra_homework", curHomeworkModel);
                        normalIntent.putExtra("extra_class_name",mClassname);
                        ((Activity) view).startActivity(normalIntent);
                        break;
                    case 5://作业报告
                        Intent checkIntent = new Intent((Context) view, HomeworkReportActivity.class);
                        checkIntent.putExtra("extra_homework_class_id", curHomeworkId);
                        // Requires homeworkKind to be a numeric string, because Integer.parseInt
                        // throws on null or non-digits.
                        checkIntent.putExtra("extra_homework_kind", Integer.parseInt(homeworkKind));
                        checkIntent.putExtra("extra_homework_answersheetflag", curHomeworkModel.getAnswersheetFlag());
                        checkIntent.putExtra("extra_homework_per",curHomeworkModel.getSubmitStatus());
                        // Strips the grade and term suffixes and joins what is left. For example,
                        // grade "七年级" and term "下学期" give "七下". Both getters must return non-null
                        // strings.
                        String year_term = curHomeworkModel.getGradeName().replaceAll("年级", "") + curHomeworkModel.getTerm().replaceAll("学期", "");
                        checkIntent.putExtra("extra_grade_name", year_term);
                        checkIntent.putExtra("extra_class_name", mClassname);
                        ((Activity) view).startActivity(checkIntent);
                        break;
                    case 4://作业结果
                        Intent correctIntent = null;
                        // Kind "3" opens the speaking result screen with only the class id and
                        // class name. Every other kind opens CorrectResultV2Activity with ids,
                        // names, unit and the year and material names set by setters.
                        if ("3".equalsIgnoreCase(homeworkKind)) {
                            correctIntent = new Intent((Context) view, SpeakCorrectedResultActivity.class);
                            correctIntent.putExtra("extra_homework_class_id", curHomeworkModel.getHomework_class_id());
                            correctIntent.putExtra("extra_homework_class_name", getClassname());
                        } else {
                            curHomeworkModel.getCommentType();
                            correctIntent = new Intent((Context) view, CorrectResultV2Activity.class);
                            correctIntent.putExtra("extra_homework_id", curHomeworkModel.getHomework_id());
                            correctIntent.putExtra("extra_homework_name", curHomeworkModel.getHomework_name());
                            correctIntent.putExtra("extra_year_name", mYearName);
                            correctIntent.putExtra("extra_material", mMateritalName);
                            correctIntent.putExtra("extra_homework_class_id", curHomeworkModel.getHomework_class_id());
                            correctIntent.putExtra("extra_class_name", mClassname);
                            correctIntent.putExtra("extra_homework_unit_name", curHomeworkModel.getUnitCourse());
                        }
                        ((Activity)view).startActivity(correctIntent);
                        break;
                    case 3:
                        Intent detailIntent = new Intent((Context) view, HomeworkDetailActivity.class);
                        Bundle detailBundle = new Bundle();
                        detailBundle.putSerializable("extra_homework_model", curHomeworkModel);
                        detailIntent.putExtras(detailBundle);
                        ((Activity) view).startActivity(detailIntent);
                        break;
                    case 6:
                        // Only asks the view to confirm. The deletion itself happens later, when
                        // the view calls deleteHomeworkById with this id.
                        view.showDeleteHomework(curHomeworkModel.getHomework_name(),curHomeworkId);
                        break;
                }
            }
        };
    }


    /**
     * 获取学科列表
     */
    public List<SubjectPojo> getStuSubjects() {

        App.userModel.getClasses();
        // The subject list is built from the teacher's class list held on the App-wide user model.
        List<TeaClassJson> list = App.userModel.getmListTeaClassJson();

        ArrayList<String> subjectIds = new ArrayList();
        mSubjects = new ArrayList<SubjectPojo>();
        // Keeps one subject per subjectId, using the name from the first class seen. For example,
        // classes with subject ids A, B, A yield two entries, A then B. mSubjects is rebuilt from
        // scratch on every call.
        for (int i = 0; i < list.size(); i++) {

            String subjectName = list.get(i).getSubjectName();
            String subjectId = list.get(i).getSubjectId();

            if (!subjectIds.contains(subjectId)) {

                subjectIds.add(subjectId);

                SubjectPojo subjectPojo = new SubjectPojo(subjectId, subjectName,"","");
                mSubjects.add(subjectPojo);
            }


        }
        return mSubjects;
    }

    /*---------------------------------老师作业列表查询-----------------------------*/
    public void getTeaHomeWorkData(){
        view.showDialog();
        // Uses the same paging arguments as the pull-to-refresh branch of refreshHomework, so an
        // initial load and a refresh request the same first page.
        Subscription mHomeworkDataSubscription =  HomeworkRepository.getInstance().getHomeWorkData(
                mSubjectId,mClassId,mTextBookId,mMateritalId,LIMIT_COUNT,LIMIT_COUNT, mAcademicYearId, mTerm,
                getHomeworkDataSubscriber()
        );
        addSubscription(mHomeworkDataSubscription);
    }

    /**
     * 获取作业数据订阅者
     * @return  Subscriber<List<HomeworkModel>>
     */
    private Subscriber<List<HomeworkModel>> getHomeworkDataSubscriber(){

        return new Subscriber<List<HomeworkModel>>() {
            @Override
            public void onCompleted() {
                Log.d("DeBuG","onCompleted### :");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("DeBuG","onError### :");
                view.dismissDialog();
                view.showOrHideHomeworkListDesc("没有获取数据",true);
            }

            @Override
            public void onNext(List<HomeworkModel> homeworkModels) {
                // Cleared before the result is inspected, so an empty or null list leaves the
                // screen with no rows and the "暂无作业" message. On error, mData is left as it was
                // and only the failure message is shown.
                mData.clear();
                if(homeworkModels != null && homeworkModels.size() != 0){
                    Log.d("DeBuG","onNext### :");
                    mData.addAll(homeworkModels);
                    view.showTeaHomeworkData();
                    view.showOrHideHomeworkListDesc("",false);
                }else{
                    view.showOrHideHomeworkListDesc("暂无作业",true);
                }
            }
        };
    }
    /*---------------------------------老师删除作业-----------------------------*/
    public void deleteHomeworkById(String homeworkClassId){
        // The outcome is reported through deleteSubscriber; removing the row on success is left to
        // view.deleteSuccess.
        Subscription deleteHomework = HomeworkService.getInstance().deleteHomeworkById(homeworkClassId,deleteSubscriber());
        addSubscription(deleteHomework);
    }

    /**
     * 删除作业订阅者
     */
    private Subscriber<EditResult<String>> deleteSubscriber(){
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"deleteSubscriber onCompleted!");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG,"deleteSubscriber onError! MSG -- "+e.getMessage());
                view.showToast("删除作业失败！", 0);
            }

            @Override
            public void onNext(EditResult<String> res) {
                // The server's result text is toasted whenever it is non-empty, whatever the title
                // says, so failure reasons reach the user. A null response counts as a failure.
                if(res!=null){
                    if("Success".equalsIgnoreCase(res.getTitle())){
                        view.deleteSuccess();
                    }

                    String msg = res.getResult();
                    if(!TextUtils.isEmpty(msg)){
                        view.showToast(msg, 0);
                    }
                }else{
                    view.showToast("删除作业失败！", 0);
                }
            }
        };
    }


    public void setTextBookId(String mTextBookId) {
        this.mTextBookId = mTextBookId;
    }


    /*---------------------------------老师刷新作业列表-----------------------------*/
    public void refreshHomework(boolean isRefresh){

        Subscription mHomeworkDataSubscription ;
        // A refresh reloads the first page with the same arguments as getTeaHomeWorkData; the
        // subscriber then replaces mData.
        if(isRefresh){
            mHomeworkDataSubscription =  HomeworkRepository.getInstance().getHomeWorkData(
                    mSubjectId,mClassId,mTextBookId,mMateritalId,LIMIT_COUNT,LIMIT_COUNT, mAcademicYearId, mTerm,
                    getUpdateHomeworkSubscriber(isRefresh)
            );
            addSubscription(mHomeworkDataSubscription);
        }else{
            // A load-more request is sent only while the list holds a whole number of pages; a
            // shorter count means the last page came back short. For example, 20 rows send a
            // request, while 23 rows just stop the loading indicator. An empty list also passes
            // this check.
            if(mData.size()%10==0){
                // The second paging argument grows with the list: 10 rows give 20, 20 rows give
                // 30, compared with 10 for the first page.
                int minId = mData.size()+10;
                mHomeworkDataSubscription =  HomeworkRepository.getInstance().getHomeWorkData(
                        mSubjectId,mClassId,mTextBookId,mMateritalId,LIMIT_COUNT,minId, mAcademicYearId, mTerm,
                        getUpdateHomeworkSubscriber(isRefresh)
                );
                addSubscription(mHomeworkDataSubscription);
            }else{
                view.refreshComplete(false);
            }
        }
    }

    /**
     * 获取作业数据订阅者
     * @return  Subscriber<List<HomeworkModel>>
     */
    private Subscriber<List<HomeworkModel>> getUpdateHomeworkSubscriber(final boolean isRefresh){

        return new Subscriber<List<HomeworkModel>>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG,"onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"onError");
                view.refreshComplete(isRefresh);
            }

            @Override
            public void onNext(List<HomeworkModel> homeworkModels) {
                // The refresh or load indicator is stopped before the data is examined, so it ends
                // even when nothing new arrives. A null or empty result leaves mData and the
                // description untouched.
                view.refreshComplete(isRefresh);
                Logger.e(TAG,"onNext");
                if(homeworkModels !=null && homeworkModels.size()>0){
                    if(isRefresh){
                        mData.clear();
                        mData.addAll(homeworkModels);
                        view.showTeaHomeworkData();
                    }else{
                        // The old size is taken before appending so the view can redraw just the
                        // new range. For example, 10 existing rows plus 10 received give
                        // updateAddNewData(10, 10).
                        int old = mData.size();
                        mData.addAll(homeworkModels);
                        view.updateAddNewData(old,homeworkModels.size());
                    }
                    if(mData.size()>0){
                        view.showOrHideHomeworkListDesc("",false);
                    }else{
                        view.showOrHideHomeworkListDesc("暂无作业",true);
                    }
                }
            }
        };
    }



    /*---------------------------------刷新指定作业-----------------------------*/
    public void refreshActionHomework(String mHomeworkId){
        // Re-reads one homework's status, for use after returning from a screen opened by a click;
        // the dialog is dismissed on both completion and error.
        view.showDialog();
        Subscription sub = HomeworkService.getInstance().getHomeworkStatus(mHomeworkId,refreshActionHomeworkSubscriber());
        addSubscription(sub);
    }


    /**
     * 刷新指定作业订阅者
     */
    private Subscriber<EditResult<HomeworkModel>> refreshActionHomeworkSubscriber(){
        return new Subscriber<EditResult<HomeworkModel>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"refreshActionHomeworkSubscriber onCompleted!");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG,"refreshActionHomeworkSubscriber onError! MSG : "+e.getMessage());
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult<HomeworkModel> res) {
                // Only submit status and show_answer are copied onto the row recorded by the last
                // click. Resetting actionPosition afterwards stops a later response from patching
                // the same row again.
                if(res !=null &&"Success".equalsIgnoreCase(res.getTitle())){
                    HomeworkModel mHomeworkModel = res.getResultData();
                    if(mHomeworkModel != null && mData != null
                            && mData.size()>actionPosition){
                        mData.get(actionPosition).setSubmitStatus(mHomeworkModel.getSubmitStatus());
                        mData.get(actionPosition).setShow_answer(mHomeworkModel.isShow_answer());
                        view.notifyHomeworkStatus(actionPosition);
                        actionPosition = -1;
                    }
                }
            }
        };
    }

    /**
     * Lets the view find out whether a clicked row is still waiting for a status refresh.
     */
    public int getActionPosition() {
        return actionPosition;
    }

    /**
     * These id setters only store values; nothing is fetched until getTeaHomeWorkData or
     * refreshHomework runs, and those read the fields at call time.
     */
    public void setSubjectId(String mSubjectId) {
        this.mSubjectId = mSubjectId;
    }

    public void setGradeId(String mGradeId) {
        this.mGradeId = mGradeId;
    }

    public void setMateritalId(String mMateritalId) {
        this.mMateritalId = mMateritalId;
    }

    /**
     * Returns the live list that yearSubscriber clears and refills, not a copy.
     */
    public List<AcademicYear> getAcademicYears() {
        return academicYears;
    }

    public void setAcademicYearId(String mAcademicYearId) {
        this.mAcademicYearId = mAcademicYearId;
    }

    public void setTerm(String mTerm) {
        this.mTerm = mTerm;
    }

    public void setClassId(String mClassId) {
        this.mClassId = mClassId;
    }

    /**
     * The material and year names are read only when building the result screen's intent for click
     * type 4.
     */
    public void setMateritalName(String mMateritalName) {
        this.mMateritalName = mMateritalName;
    }

    public void setYearName(String mYearName) {
        this.mYearName = mYearName;
    }


}
