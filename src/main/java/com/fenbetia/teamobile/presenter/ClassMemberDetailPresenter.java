/*
 * Drives the screen that shows one student and that student's parents: it loads the student's
 * details, validates and saves edits to the student number and name, and edits or deletes parents.
 * Parent actions arrive as ClassMemberEditEventType events on the RxBus, subscribed in the
 * constructor; type 1 opens an edit dialog, type 3 submits the edit, and type 2 asks for
 * confirmation and then deletes. Every service call shows the view's progress dialog first, and
 * the subscriber hides it in onCompleted or onError. setStudentId must be called before any
 * request, since each one sends mStudentId.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;
import com.android.looedu.homework_lib.model.StudentPatriarchPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.EventType.ClassMemberEditEventType;
import com.fenbetia.teamobile.netService.ClassInfoManageService;
import com.fenbetia.teamobile.view.ClassMemberDetailViewInterface;

import java.util.regex.Pattern;

import rx.Subscriber;
import rx.Subscription;

/**
 * Presenter FOR {@link com.fenbetia.teamobile.view.ClassMemberDetailViewInterface}
 */
public class ClassMemberDetailPresenter extends BasePresenter {

    private ClassMemberDetailViewInterface view;
    /**
     * Holds the most recent detail response received by getMemberDetailSubscriber.
     */
    private StudentPatriarchPojo mStudentPatriarchPojo;

    private final String TAG = "ClassMemberDetailPresen";
    private String mStudentId;
    /**
     * Position of the parent chosen by the latest type 2 event; the delete subscriber hands it to
     * view.deleteParSuccess so the view knows which entry was removed. It stays at -1 until a
     * delete event arrives.
     */
    private int currentDeletePos = -1;
    /**
     * Becomes true after any successful student edit, parent edit or parent delete, and nothing
     * here sets it back to false, so it reports whether anything changed while this presenter
     * existed.
     */
    private boolean isUpdate = false;

    public ClassMemberDetailPresenter(ClassMemberDetailViewInterface viewInterface) {
        this.view = viewInterface;
        // The bus subscription lives as long as the presenter and goes to the base class through
        // addSubscription, the same way the request subscriptions do.
        Subscription subscription = RxBus.getInstance().
                tObservable(ClassMemberEditEventType.class).
                compose(RxUtil.<ClassMemberEditEventType>rxSchedulerHelper()).
                subscribe(getClickSubscriber());
        addSubscription(subscription);
    }

    public void setStudentId(String studentId) {
        this.mStudentId = studentId;
    }

    /**
     * 获取学生详细信息
     */
    public void getMemberDetailInfo() {
        // The subscriber dismisses this dialog in both onCompleted and onError.
        view.showDialog();
        Subscription subscription = ClassInfoManageService
                .getInstance()
                .getMemberDetailInfo(mStudentId, getMemberDetailSubscriber());
        addSubscription(subscription);
    }

    private Subscriber<StudentPatriarchPojo> getMemberDetailSubscriber() {
        return new Subscriber<StudentPatriarchPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getMemberDetailSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getMemberDetailSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                // On failure the view receives null, so showMemberDetail must treat a null student
                // as the error case.
                view.showMemberDetail(null);
                view.dismissDialog();
            }

            @Override
            public void onNext(StudentPatriarchPojo studentPatriarchPojo) {
                mStudentPatriarchPojo = studentPatriarchPojo;
                view.showMemberDetail(mStudentPatriarchPojo);
            }
        };
    }

    /**
     * 保存学生信息
     */
    public void saveStudentInfo() {
        //校验学号和姓名后调取服务，更新学生信息
        String stuNum = view.getStuNum();
        String stuName = view.getStuName();
        // The checks run in order and stop at the first failure with a toast: number format first,
        // then forbidden characters in the name, then name length. No request is sent unless all
        // of them pass.
        if (!iStuNumAvailable(stuNum)) {
            view.showToast("学号必须为5-20位的数字或字母", 1);
            return;
        }

        // isNameAvailable returns true when the name contains a forbidden character, so true here
        // means reject; a name containing a space fails at this step because space is in the
        // forbidden set.
        if (isNameAvailable(stuName)) {
            view.showToast("学生姓名不能包含特殊字符", 1);
            return;
        }

        // Length is counted in Java chars: a two-character name passes, while a one-character name
        // or one of 37 or more is rejected.
        if (stuName.length() > 36 || stuName.length() < 2) {
            view.showToast("学生姓名为2到36个字符", 1);
            return;
        }

        view.showDialog();
        Subscription subscription = ClassInfoManageService
                .getInstance()
                .editStudentInfo(mStudentId, stuNum, stuName, getEditSubscriber());
        addSubscription(subscription);
    }

    //编辑学生信息
    private Subscriber<EditResult> getEditSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getEditSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getEditSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult result) {
                if (result != null) {
                    String title = result.getTitle();
                    // A result counts as success only when its title equals SUCCESS ignoring case,
                    // so "success" or "Success" both succeed, and a null, empty or different title
                    // is a failure. Either way the server's result text is shown.
                    if (TextUtils.isEmpty(title) || !"SUCCESS".equals(title.toUpperCase())) {
                        view.showToast(result.getResult(), 0);
                    } else {
                        view.showToast(result.getResult(), 0);
                        view.UpdateStuInfoSuccess();
                        isUpdate = true;
                    }
                } else {
                    // A null result gets a fixed failure message in place of server text.
                    view.showToast("保存失败，请稍后再试！", 0);
                }
            }
        };
    }

    /**
     * 更新家长信息
     */
    public void upDateParentInfo(PatriarchSimpleInfo patriarchInfo) {
        // Reached through type 3 events; a null patriarchInfo does nothing, with no toast and no
        // request.
        if (patriarchInfo != null){
            String patriarchNum = view.getPatriarchNum();
            String patriarchEmail = view.getPatriarchEmail();
            // At least one contact is required, and each one that is filled in must pass its own
            // format check. An 11-digit phone with an empty email passes, but a 10-digit phone is
            // rejected even when the email is valid.
            if (TextUtils.isEmpty(patriarchNum) && TextUtils.isEmpty(patriarchEmail)) {
                view.showToast("手机和邮箱至少输入一个", 0);
                return;
            }

            if (!TextUtils.isEmpty(patriarchNum)) {
                if(!isPhoneNumAvailable(patriarchNum)){
                    view.showToast("请输入正确的手机号！", 0);
                    return;
                }
            }

            if (!TextUtils.isEmpty(patriarchEmail)) {
                if (!isEmailAvailable(patriarchEmail)){
                    view.showToast("请输入正确的邮箱！", 0);
                    return;
                }
            }

            // The parent id comes from the event payload, while the phone and email come from the
            // view's input fields and localUserId from view.getIdentify().
            String patriarchId = patriarchInfo.getUserId();
            String localUserId = view.getIdentify();
            view.showDialog();
            Subscription subscription = ClassInfoManageService.getInstance().editPatriarchInfo(mStudentId, patriarchId, patriarchNum, "", patriarchEmail, localUserId, getEditPatriarchSubscriber());
            addSubscription(subscription);
        }
    }

    //编辑家长信息
    private Subscriber<EditResult> getEditPatriarchSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getEditPatriarchSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getEditPatriarchSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult result) {
                if (result != null) {
                    String title = result.getTitle();
                    if (TextUtils.isEmpty(title) || !"SUCCESS".equals(title.toUpperCase())) {
                        view.showToast(result.getResult(), 0);
                    } else {
                        view.showToast(result.getResult(), 0);
                        // On success the view is told to refresh the parent data, and isUpdate is
                        // set.
                        view.UpdateParInfoSuccess();
                        isUpdate = true;
                    }
                } else {
                    view.showToast("保存失败，请稍后再试！", 0);
                }
            }
        };
    }

    //接受事件监听
    private Subscriber<? super ClassMemberEditEventType> getClickSubscriber() {
        return new Subscriber<ClassMemberEditEventType>() {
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
            public void onNext(ClassMemberEditEventType classMemberEditEventType) {
                // Only types 1, 2 and 3 are handled; a null event or any other type is ignored.
                if (classMemberEditEventType != null){
                    int type = classMemberEditEventType.getType();
                    PatriarchSimpleInfo patriarchInfo = classMemberEditEventType.getPatriarchSimpleInfo();
                    switch (type) {
                        case 1:
                            view.showUpdateDialog(patriarchInfo);
                            break;
                        case 2:
                            // The position is stored before the confirmation dialog opens because
                            // the delete response arrives later and needs it. A later type 2 event
                            // replaces it.
                            currentDeletePos = classMemberEditEventType.getPosition();
                            deleteParent(patriarchInfo);
                            break;
                        case 3:
                            upDateParentInfo(patriarchInfo);
                            break;
                    }
                }
            }
        };
    }



    //弹出删除的提示框
    private void deleteParent(final PatriarchSimpleInfo patriarchInfo) {
        // No request is sent from here. The listener passed to the alert dismisses the alert and
        // then starts the delete, or shows a failure toast when patriarchInfo is null.
        view.getAlertDialog(SweetAlertDialog.NORMAL_TYPE, "确认删除", "你是否要删除此学生家长？", "取消", "确认", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                if (patriarchInfo != null) {
                    String patriarchId = patriarchInfo.getUserId();
                    view.showDialog();
                    Subscription subscription = ClassInfoManageService.getInstance()
                            .deletePatriarch(mStudentId, patriarchId, getDeleteParSubscriber());
                    addSubscription(subscription);
                } else {
                    view.showToast("删除失败", 0);
                }
            }
        }).show();
    }

    //家长删除订阅
    private Subscriber<EditResult> getDeleteParSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getDeleteParSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getDeleteParSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult result) {
                if (result != null) {
                    String title = result.getTitle();
                    if (TextUtils.isEmpty(title) || !"SUCCESS".equals(title.toUpperCase())) {
                        view.showToast(result.getResult(), 0);
                    } else {
                        view.showToast(result.getResult(), 0);
                        // Passes the position saved by the latest type 2 event.
                        view.deleteParSuccess(currentDeletePos);
                        isUpdate = true;
                    }
                } else {
                    view.showToast("保存失败，请稍后再试！", 0);
                }
            }
        };
    }

    /**
     * 学号为5-20位的数字或字母
     */
    private boolean iStuNumAvailable(String value) {
        // Pattern.matches requires the whole string to match, so "ab123" passes, while "ab12"
        // (four characters) and "ab-123" (hyphen) fail.
        String patterns = "[0-9a-zA-Z]{5,20}";
        return Pattern.matches(patterns, value);
    }

    private boolean isPhoneNumAvailable(String value) {
        // Exactly eleven digits across the whole string, so spaces, dashes or a leading plus sign
        // make it fail.
        return Pattern.matches("\\d{11}", value);
    }

    private boolean isEmailAvailable(String value) {
        return Pattern.matches(".+@.+\\..+", value);
    }

    /**
     * 判断是否有特殊字符
     * 有返回true，无任何特殊字符返回false
     */
    private boolean isNameAvailable(String value) {
        // Uses find, so one forbidden character anywhere is enough to return true. The set covers
        // ASCII and full-width punctuation, space, newline, carriage return and tab.
        Pattern pattern = Pattern.compile("[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t");
        return pattern.matcher(value).find();
    }

    public boolean isUpdate() {
        return isUpdate;
    }
}
