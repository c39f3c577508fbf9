/*
 * Loads a teacher's classes for the current academic year and manages the members of a chosen
 * class. getClassInfos first fetches all academic years, picks the current one and its term, and
 * then fetches the classes. Before getClassMembers, the view is expected to set the class id, name
 * and owner id from that list. Clicks on member rows arrive as ClassManageEventType events on
 * RxBus: type 1 asks for confirmation and deletes a student, and type 2 opens the detail screen
 * for a result. onActivityResult reloads the members when that screen reports a change. isMaster,
 * which compares the logged-in user with the class owner, decides whether editing is offered.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AcademicYear;
import com.android.looedu.homework_lib.model.StudentClassAppInfo;
import com.android.looedu.homework_lib.netBase.EditListResult;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.ClassManageEventType;
import com.fenbetia.teamobile.activity.ClassMemberDetailActivity;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.netService.ClassInfoManageService;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.ClassInfoManageViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ClassInfoManagePresenter extends BasePresenter {

    // 获取的是所有年份
    private List<AcademicYear> academicYears;

    private final String TAG = "ClassInfoManagePresente";

    private ClassInfoManageViewInterface view;
    /**
     * 班级列表信息
     */
    private List<ClassPojo> mClassList;

    private String mClassId;
    private String mClassUserId;
    private String mClassName;

    public List<StudentClassAppInfo> classMemberList;
    // 当前年份
    private AcademicYear currentAcademicYear;
    /**
     * Stays -1 until the first delete click. Each delete click overwrites it, and each delete
     * result uses the value held when that delete was confirmed.
     */
    private int deletePos = -1;
    private final int UPDATEINFO_REQUEST_CODE = 1;


    public ClassInfoManagePresenter(ClassInfoManageViewInterface view) {
        this.view = view;
        mClassList = new ArrayList<>();
        classMemberList = new ArrayList<>();
        academicYears = new ArrayList<>();
        // The event bus is subscribed in the constructor, so row clicks are handled for as long as
        // this subscription is held.
        addSubscription(RxBus.getInstance().tObservable(ClassManageEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getClickSubscriber()));

    }


    /**
     * This is a two-step chain. The year request's onNext starts the class request, and the dialog
     * opened here is closed by the class subscriber or by a year-failure path.
     */
    public void getClassInfos() {

        view.showDialog();
        addSubscription(HomeworkService.getInstance().getAllAcademicYearCalendar(yearSubscriber()));


    }


    private Subscriber<EditResult<List<AcademicYear>>> yearSubscriber() {

        Subscriber<EditResult<List<AcademicYear>>> subscriber = new Subscriber<EditResult<List<AcademicYear>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showToast("未获学年信息失败！");
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult<List<AcademicYear>> editResult) {

                // The list is cleared before each response, so a null result or a title other than
                // "Success" leaves it empty and leads to the "no academic year" branch.
                academicYears.clear();
                if (editResult != null) {
                    String rtnTitle = editResult.getTitle();
                    editResult.getResult();
                    if ("Success".equalsIgnoreCase(rtnTitle)) {

                        List<AcademicYear> realeResult = editResult.getResultData();
                        if (realeResult != null) {
                            academicYears.addAll(realeResult);
                        }

                    }
                }
                // The loop does not break, so the last year flagged as current wins. The first
                // year is used only when the field is still null after the loop.
                if (academicYears.size() > 0) {
                    for (int i = 0; i < academicYears.size(); i++) {
                        AcademicYear year = academicYears.get(i);
                        if (year.isCurrentYear()) {
                            currentAcademicYear = year;
                        }
                    }
                    if (currentAcademicYear == null) {
                        currentAcademicYear = academicYears.get(0);
                    }

                    // A current term of 2 sends the second-term name, and any other value,
                    // including 0 or 1, sends the first-term name.
                    String term = 2 == currentAcademicYear.getCurrentTerm() ? "下学期" : "上学期";
                    addSubscription(HomeworkService.getInstance().getUserClasses(currentAcademicYear.getAcademicYearId(),
                            null, term, classSubscriber()));

                } else {
                    // The dialog is closed here because no class request will follow.
                    view.dismissDialog();
                    view.showToast("未获取到学年信息！");
                }

            }
        };

        return subscriber;
    }

    private Subscriber<List<ClassPojo>> classSubscriber() {
        Subscriber<List<ClassPojo>> subscriber = new Subscriber<List<ClassPojo>>() {
            // initSelect runs only on completion, after onNext has filled mClassList, and it is
            // not called on error.
            @Override
            public void onCompleted() {
                view.dismissDialog();
                view.initSelect();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showToast("获取班级列表失败！");


            }

            @Override
            public void onNext(List<ClassPojo> classPojoList) {
                Logger.i(TAG, "getclass");
                // The list is replaced, not merged, and a null response leaves it empty.
                mClassList.clear();
                if (classPojoList != null) {
                    mClassList.addAll(classPojoList);
                }


            }
        };

        return subscriber;
    }

    /**
     * 获取班级成员
     */
    public void getClassMembers() {

        // Nothing is requested while no class id has been set, so setClassId must come first.
        if (!TextUtils.isEmpty(mClassId)) {

            view.showDialog();
            addSubscription(ClassInfoManageService.getInstance().getClassMembers(mClassId, getClassMemberSubscriber()));
        }
    }

    private Subscriber<EditListResult<StudentClassAppInfo>> getClassMemberSubscriber() {

        Subscriber<EditListResult<StudentClassAppInfo>> subscriber = new Subscriber<EditListResult<StudentClassAppInfo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getClassMemberSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getClassMemberSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.showToast("获取班级成员失败！");
                view.dismissDialog();
            }

            @Override
            public void onNext(EditListResult<StudentClassAppInfo> editListResult) {
                // The old members are cleared first. showClassMembers is called on every onNext,
                // even when the list is empty or the title is not a success.
                classMemberList.clear();
                if (editListResult != null) {

                    String result = editListResult.getTitle();
                    String msg = editListResult.getMessage();
                    // The title is upper-cased and compared with "SUCCESS", so any letter case is
                    // accepted. Otherwise the server message is shown, or a fallback "no class
                    // members" text when the message is empty.
                    if (!TextUtils.isEmpty(result) && "SUCCESS".equals(result.toUpperCase())) {
                        List<StudentClassAppInfo> entityList = editListResult.getResult();
                        if (entityList != null) {
                            classMemberList.addAll(entityList);
                        }
                    } else {
                        view.showToast(TextUtils.isEmpty(msg) ? "暂无班级成员" : msg, Toast.LENGTH_SHORT);
                    }

                }

                view.showClassMembers(classMemberList, isMaster());

            }
        };
        return subscriber;
    }


    private Subscriber<? super ClassManageEventType> getClickSubscriber() {
        Subscriber<ClassManageEventType> subscriber = new Subscriber<ClassManageEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getClickSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getClickSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(ClassManageEventType type) {
                if (type != null) {
                    int clickType = type.getType();
                    final StudentClassAppInfo info = type.getClassInfo();
                    switch (clickType) {
                        // 删除学生
                        case 1:
                            // The position is stored at click time and again when confirm is
                            // pressed. That way deletePos holds the confirmed row when
                            // getDeleteSubscriber reads it on the next line.
                            final int clickPos = type.getPosition();
                            deletePos = clickPos;
                            if (info != null) {
                                final String stuId = info.getUserId();
                                String stuName = info.getStuName();
                                // The confirmation text uses mClassName from setClassName, and a
                                // null name is printed as "null".
                                String msg = "你正在将" + stuName + "从" + mClassName + "删除，删除后将不可以恢复数据。请确认是否真的需要删除？";
                                view.getAlertDialog(0, "确认删除", msg,
                                        "取消", "确认",
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                deletePos = clickPos;
                                                addSubscription(ClassInfoManageService.getInstance().deleteStudentById(stuId, getDeleteSubscriber()));
                                                sweetAlertDialog.dismiss();
                                            }
                                        }).show();


                            }
                            break;
                        // 查看/修改学生信息
                        case 2:
                            // The detail screen receives the student id and whether editing is
                            // allowed. The request code is matched again in onActivityResult.
                            Intent intent = new Intent((Activity) view, ClassMemberDetailActivity.class);
                            intent.putExtra("extra_student_id", info.getUserId());
                            intent.putExtra("extra_can_update", isMaster());
                            ((Activity) view).startActivityForResult(intent, UPDATEINFO_REQUEST_CODE);
                            break;
                    }
                }
            }
        };
        return subscriber;
    }

    /**
     * 删除学生
     */
    private Subscriber<EditResult> getDeleteSubscriber() {

        // This snapshot pins the row for this delete. Example: the user confirms row 3, then
        // clicks delete on row 5 before the reply arrives. deletePos becomes 5, but this
        // subscriber still removes row 3.
        final int pos = deletePos;
        Subscriber<EditResult> subscriber = new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getDeleteSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getDeleteSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(EditResult editResult) {

                if (editResult != null) {
                    String result = editResult.getTitle();
                    // This uses the same case-insensitive "SUCCESS" check as the member list. Only
                    // a success removes the row from the view.
                    if (!TextUtils.isEmpty(result) && "SUCCESS".equals(result.toUpperCase())) {
                        view.deleteStuByPos(pos);
                    } else {
                        // On a non-success title, the server's result value is shown as the toast
                        // text.
                        view.showToast(editResult.getResult(), Toast.LENGTH_SHORT);
                    }
                } else {
                    view.showToast("删除失败，请稍后再试！", Toast.LENGTH_SHORT);
                }
            }
        };
        return subscriber;
    }

    public List<StudentClassAppInfo> getClassMemberList() {
        return classMemberList;
    }

    /**
     * Returns false when the logged-in user id is null or empty, or when no owner id has been set.
     * It returns true only when the two ids are equal.
     */
    public boolean isMaster() {
        boolean flag = false;
        String userId = App.userModel.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            flag = userId.equals(mClassUserId);
        }
        return flag;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A reload happens only for this request code with RESULT_OK and when the detail screen
        // set the update extra to true. Otherwise the member list is left as it is.
        if (UPDATEINFO_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {

            boolean isUpdate = data.getBooleanExtra("extra_update_stu_info",false);
            if (isUpdate) {
                getClassMembers();
            }
        }


    }


    public List<ClassPojo> getClassList() {
        return mClassList;
    }

    public AcademicYear getCurrentAcademicYear() {
        return currentAcademicYear;
    }

    public void setClassId(String classId) {
        mClassId = classId;
    }

    public void setClassName(String mClassName) {
        this.mClassName = mClassName;
    }

    public void setClassUserId(String mClassUserId) {
        this.mClassUserId = mClassUserId;
    }
}
