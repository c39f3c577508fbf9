/*
 * Runs a class device-management screen. It loads the class list, then the student devices of a
 * chosen class, and keeps both for the view to read through getClassList and getStudentDevices
 * after it is told to redraw. Bus events that carry a device either ask the view to confirm an
 * unbind (type 1) or show a warning dialog with the device's last status report (type 2).
 * unBindMobileDivice sends the unbind request and reports back through toasts. getRefreshDate
 * reloads devices for the class stored by getStudentDiviceList.
 */
package com.fenbetia.teamobile.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.EventType.MobileManageEventType;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.StudentDevice;
import com.fenbetia.teamobile.model.StudentDeviceStatus;
import com.fenbetia.teamobile.netService.ClassInfoManageService;
import com.fenbetia.teamobile.view.MobileManageViewInterface;

import java.util.List;

import rx.Subscriber;

public class MobileManagePresenter extends BasePresenter {

    private final String TAG = "MobileManagePresenter";
    private MobileManageViewInterface view;
    private List<ClassPojo> mClassList;
    /**
     * Stays null until the first getStudentDiviceList call. It is used to skip reloading the same
     * class, and refreshes reuse it.
     */
    private String mCurrentClassId = null;
    private List<StudentDevice> mStudentDevices;

    public MobileManagePresenter(MobileManageViewInterface view) {
        this.view = view;
        // Event handling is wired through BasePresenter.registerEvent as soon as the presenter is
        // built.
        registerEvent(MobileManageEventType.class, getEventSubscriber());
    }

    private Subscriber<MobileManageEventType> getEventSubscriber() {

        return new Subscriber<MobileManageEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MobileManageEventType eventType) {
                if (eventType != null) {
                    int type = eventType.getType();
                    StudentDevice divice = eventType.getDivice();
                    // Events without a device are ignored, and so are types other than 1 and 2.
                    if (divice != null) {
                        switch (type) {
                            case 1:
                                view.showUnBindDialog(divice);
                                break;
                            case 2:

                                StudentDeviceStatus lastStatus = divice.getLastStatus();
                                // The view is cast to Context to build the dialog.
                                SweetAlertDialog sweetDialog = new SweetAlertDialog((Context) view, 3);
                                sweetDialog.setTitleText("警告信息");
                                sweetDialog.setCustomImage(null);

                                if (lastStatus != null) {

                                    String uploadTime = lastStatus.getUploadTime();
                                    int battery = lastStatus.getBattery();
                                    lastStatus.getSignal();
                                    String signalValue = lastStatus.getSignalValue();
                                    boolean defaultDesktop = lastStatus.isDefaultDesktop();
                                    // Builds one line each for default desktop (是/否), battery with
                                    // a percent sign, signal value and upload time. For example,
                                    // battery 80 gives "电量：80%".
                                    String content = "是否是默认桌面：" + (defaultDesktop ? "是\n" : "否\n") + "电量：" + battery + "%\n" + "信号：" + signalValue + "\n" + "上报时间：" + uploadTime;
                                    sweetDialog.setContentText(content).show();

                                } else {
                                    // A device that has never reported gets a fixed message
                                    // instead.
                                    sweetDialog.setContentText("该手机至今未收到任何上报信息").show();
                                }

                                break;
                        }
                    }


                }
            }
        };
    }

    private Subscriber<EditResult<String>> getUnbindSubscriber() {

        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG, "getUnbindSubscriber onCompleted");

            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUnbindSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.showToast("解绑失败，请稍后再试",Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(EditResult<String> deleteResult) {

                if (deleteResult != null) {
                    String result = deleteResult.getResult();
                    String title = deleteResult.getTitle();
                    // The server's result text is shown whatever the title. unBindSuccess runs
                    // only when the title equals "Success" in any case.
                    view.showToast(result, Toast.LENGTH_SHORT);
                    if ("Success".equalsIgnoreCase(title)) {
                        view.unBindSuccess();
                    }
                } else {
                    // A null reply shows the same fallback text as a failed request.
                    view.showToast("解绑失败，请稍后再试", Toast.LENGTH_SHORT);
                }

            }
        };
    }

    public void getClassInfos() {
        // The dialog is dismissed by the subscriber on completion or on error.
        view.showDialog();
        addSubscription(ClassInfoManageService.getInstance().getClassInfos(getClassInfoSubscriber()));
    }

    private Subscriber<List<ClassPojo>> getClassInfoSubscriber() {
        return new Subscriber<List<ClassPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getClassInfoSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getClassInfoSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                // After a failure the view is still told to rebuild its class selector, so it must
                // handle a null list.
                mClassList = null;
                view.initClassSelectView();

            }

            @Override
            public void onNext(List<ClassPojo> classInfos) {

                // The list is stored as received, null or empty included.
                mClassList = classInfos;
                view.initClassSelectView();
            }
        };
    }

    public void unBindMobileDivice(StudentDevice divice) {
        // Sends the device's student-or-class id, its type as a string and its IMEI. No dialog is
        // shown.
        addSubscription(ClassInfoManageService.getInstance().unbindServiceDevice(divice.getStudentOrClassId(), String.valueOf(divice.getType()),divice.getIMEI(), getUnbindSubscriber()));
    }

    public void getStudentDiviceList(String classId) {
        // Empty ids and the already-current class are skipped. For example, choosing "A" twice
        // loads once. The id is stored before the request, so even if that request fails, the
        // class still counts as current.
        if (!TextUtils.isEmpty(classId) && !classId.equals(mCurrentClassId)) {
            mCurrentClassId = classId;
            view.showDialog();
            addSubscription(ClassInfoManageService.getInstance().getStudentDeviceByClass(mCurrentClassId, getDiviceListSubscriber()));
        }
    }

    private Subscriber<List<StudentDevice>> getDiviceListSubscriber() {

        return new Subscriber<List<StudentDevice>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getDiviceListSubscriber onCompleted");
                view.dismissDialog();

            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getDiviceListSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                // On failure the list is cleared and the view redraws before the dialog closes.
                mStudentDevices = null;
                view.showStudentDivices();
                view.dismissDialog();

            }

            @Override
            public void onNext(List<StudentDevice> studentDevices) {
                mStudentDevices = studentDevices;
                view.showStudentDivices();
            }
        };
    }

    /**
     * Shows no dialog and reloads whichever class getStudentDiviceList last stored.
     */
    public void getRefreshDate(final boolean isAnimationRefresh) {
        //获取刷新数据
        addSubscription(ClassInfoManageService.getInstance().getStudentDeviceByClass(mCurrentClassId, getRefreshSubscriber(isAnimationRefresh)));

    }

    /**
     * 学生设备列表刷新获取数据的订阅者
     * @param isAnimationRefresh 是否为动画效果触发刷新
     * @return 刷新数据的订阅者
     */
    private Subscriber<List<StudentDevice>> getRefreshSubscriber(final boolean isAnimationRefresh) {

        return new Subscriber<List<StudentDevice>>() {
            @Override
            public void onCompleted() {
                // refreshComplete is called only for refreshes started by the animation, both on
                // completion and on error.
                if (isAnimationRefresh) {
                    view.refreshComplete();
                }

            }

            @Override
            public void onError(Throwable e) {
                mStudentDevices = null;
                if (isAnimationRefresh) {
                    view.refreshComplete();
                }
                mStudentDevices = null;
                view.showStudentDivices();
            }

            @Override
            public void onNext(List<StudentDevice> studentDevices) {
                mStudentDevices = studentDevices;
                view.showStudentDivices();
            }
        };
    }

    /**
     * Both getters return the stored references, which are null until loaded or after a failed
     * load.
     */
    public List<StudentDevice> getStudentDevices() {
        return mStudentDevices;
    }

    public List<ClassPojo> getClassList() {
        return mClassList;
    }

}
