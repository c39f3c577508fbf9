/*
 * Guides a teacher through connecting a digital pen and then imports the offline handwriting the
 * pen reports. Taps on the connect button advance a small state machine, and checkAndOpenBle
 * re-enters itself until Bluetooth is on and location permission is granted. It then scans with
 * classic discovery (comment type "2", results in mReceiver) or a BLE scan (type "3", results in
 * connectSmartPen). The pen's message listener signals a connection or an offline-data count,
 * which leads to the sync dialogs. Offline dots flow through dealDot and dealPath into
 * recognition, and connectSuccess persists the pen, broadcasts, and starts a countdown thread that
 * finishes the activity.
 */
package com.fenbetia.teamobile.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.DigitalCorrectRoot;
import com.android.looedu.homework_lib.model.FloatPoint;
import com.android.looedu.homework_lib.model.OfflineDataSyncResultBean;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.fragment.N2PenOfflineDataSyncResultDialogFragment;
import com.fenbetia.teamobile.listener.DotReceiveListener;
import com.fenbetia.teamobile.listener.MsgReceiveListener;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.StuPdfCodeInfo;
import com.fenbetia.teamobile.model.T1PenPointInfo;
import com.fenbetia.teamobile.presenter.N2penConnectPresenter;
import com.fenbetia.teamobile.utils.DigitalPenFactory;
import com.fenbetia.teamobile.utils.DigitalPenType;
import com.fenbetia.teamobile.utils.TensorFlowRecognize;
import com.fenbetia.teamobile.utils.TensorFlowRecognizeUtils;
import com.fenbetia.teamobile.view.N2penConnectViewInterface;
import com.midera.tqlpencomm.BLEException;
import com.midera.tqlpencomm.BLEScanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kr.neolab.sdk.ink.structure.Dot;
import kr.neolab.sdk.ink.structure.Stroke;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class N2penConnectActivity extends BaseActivity<N2penConnectPresenter> implements N2penConnectViewInterface {

    /**
     * Log tag shared by every Logger and Log call in this activity.
     */
    private final String TAG = "N2penConnectActivity";
    /**
     * Request code matched in onRequestPermissionsResult to resume checkAndOpenBle after the
     * location prompt.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1000;
    /**
     * Request code matched in onActivityResult to resume checkAndOpenBle after the system asks to
     * turn Bluetooth on.
     */
    private static final int REQUEST_ENABLE_BT = 1001;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_connect)
    TextView mTvConnect;
    /**
     * Chosen in setPresenter from the homework's comment type; when it is null, initView returns
     * before registering mReceiver, and onDestroy unregisters only under the same non-null check.
     */
    private DigitalPenFactory mPenClient;
    private BluetoothAdapter mBleAdapter;//手机蓝牙
    /**
     * Keeps one connect request per session: set to true just before connect in mReceiver and in
     * the cached-address branch of connectSmartPen, and by the listener on success. If discovery
     * finishes while it is still false, the attempt counts as failed.
     */
    private boolean isConnected = false;
    /**
     * Persisted by connectSuccess only when non-empty, so a connection that never set it leaves
     * the stored pen address untouched.
     */
    private String mBluetoothDeviceAddress;
    private String mBluetoothDeviceName;

    private HomeworkModel mHomeworkModel;
    private String mGradeName;
    private String mHomeworkClassId;
    private AnswerSheet mAnswerSheet;
    private DigitalCorrectRoot mDigitalRoot;
    private TensorFlowRecognize mTensorFlowRecognize;
    private ArrayList<StuPdfCodeInfo> mStuPdfCodeInfoList;
    /**
     * Sync progress from 0 to 100. The background loop in loadingOfflineData adds to it, and each
     * sync start resets it to 0.
     */
    int percent = 0;
    SweetAlertDialog loadingDialog;
    /**
     * One-shot timer created for each pen-side offline request; its task gives up after ten
     * seconds.
     */
    Timer mSyncOfflineDataTimer;
    /**
     * START through SUCCESS are the values of state; FALI is never assigned, since connectFaild
     * returns to CONNECT so the next tap retries.
     */
    private final int START = 0;
    private final int CONNECT = 1;
    private final int CONNECTING = 2;
    private final int SUCCESS = 3;
    private final int FALI = 4;

    /**
     * Read only by onViewClicked to decide what a tap on the connect button does.
     */
    private int state = START;//0:开始，1:连接，2：正在连接，3：成功，4失败

    /**
     * The delete listener and the sync listener are rebuilt together, and each refers to the
     * other's dialog through these fields, so "否" can switch back and forth between the two
     * prompts.
     */
    DialogInterface.OnClickListener deleteOfflineDataListener = null;
    DialogInterface.OnClickListener loadingOfflineDataListener = null;
    /**
     * Countdown frames indexed by seconds, so frame 2 shows first and frame 0 last.
     */
    int[] mDrawableImgae=new int[]{R.drawable.pen_connect_success1,R.drawable.pen_connect_success2,R.drawable.pen_connect_success3};

    @Override
    public int getLayout() {
        return R.layout.activity_n2pen_connect;
    }

    @Override
    public void setPresenter() {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter = new N2penConnectPresenter(this);
        mHomeworkModel = (HomeworkModel) getIntent().getSerializableExtra("extra_homework_model");
        mPenClient = DigitalPenFactory.getInstance(DigitalPenType.getType(mHomeworkModel.getCommentType()));
        presenter.setmHomeworkModel(mHomeworkModel);
        Bundle bundleExtra = getIntent().getExtras();
        // Remaining extras are optional; when the bundle is missing these fields stay null, and
        // mAnswerSheet is later dereferenced by the sync prompt and the dot conversion.
        if (bundleExtra != null) {
            mHomeworkClassId = bundleExtra.getString("extra_homework_class_id");
            mGradeName = bundleExtra.getString("extra_grade_name");
            mAnswerSheet = (AnswerSheet) bundleExtra.getSerializable("extra_homework_answer_sheet");
            mDigitalRoot = (DigitalCorrectRoot) bundleExtra.getSerializable("extra_homework_kind");
            mStuPdfCodeInfoList = (ArrayList<StuPdfCodeInfo>) bundleExtra.getSerializable("extra_student_list");
        }
    }

    @Override
    public void initView() {
        mIvBg.setBackgroundResource(R.drawable.pen_connect_start);
        mTvConnect.setText("下一步");

        mBleAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mPenClient == null) {
            return;
        }

        // Register for broadcasts on BluetoothDevice discovery
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // The same receiver is registered twice with different filters, and one unregisterReceiver
        // call in onDestroy removes both.
        this.registerReceiver(mReceiver, filter);
        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(mReceiver, filter);

        mPenClient.setMsgReceiveListener(new MsgReceiveListener() {
            @Override
            public void receiveMsg(int what, String msg) {
                // 102 (T1) and 2 (N2) mean connected, and 106 means offline data ended with its
                // count in msg. 105 is received but needs no action.
                switch (what) {
                    case 2:
                    case BaseContents.T1PEN_CONNECTION_SUCCESS://连接成功
                        isConnected = true;
                        // Scanning stops as soon as a pen reports a connection, so no further
                        // devices are handed to connectSmartPen.
                        mPenClient.stopFindAllDevices();
                        // UI changes from the listener are posted with runOnUiThread rather than
                        // done inline.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                connectSuccess();
                            }
                        });
                        break;
                    case 105: // 存在离线数据的通知
                        break;
                    case 106: // 离线数据结束，参数为离线数据的数量
                        offlineHandler(msg);
                        break;
                }
            }
        });
    }

    /**
     * Shown when the first offline stroke's page maps to no student on this answer sheet.
     * Dismissing it closes the loading UI and returns to the success screen, so the user can still
     * finish.
     */
    private void showSyncNotMatchHomework() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A missing answer sheet yields an empty name, so the red span covers only " : " and the
        // grade.
        String pageAndGrade = (mAnswerSheet == null ? "" : mAnswerSheet.getName()) + " : " + mGradeName;
        SpannableString message
                = new SpannableString("离线数据不是本次作业(" + pageAndGrade + ")的数据，请切换到正确的作业再次同步数据");
        // Offset 11 is the length of the prefix up to and including "(", so the red span covers
        // exactly pageAndGrade; for a 9-character pageAndGrade it spans 11 to 20.
        message.setSpan(new ForegroundColorSpan(Color.RED), 11, 11 + pageAndGrade.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setTitle("提示")
                .setMessage(message)
                .setNeutralButton("知道了", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dismissDialog();
                        dismissLoading();
                        connectSuccess();
                    }
                })
                .create().show();
    }

    /**
     * Handles the end-of-offline-data message. The count in msg is parsed as an integer and throws
     * on non-numeric text. A count of 0 goes straight to success. Otherwise the sync prompt is
     * shown, and "是" installs a dot listener and asks the pen to transfer the stored data.
     */
    private void offlineHandler(String msg) {
        mPenClient.stopFindAllDevices();
        int OfflineData_contentNumber = Integer.parseInt(msg);
        //提示是否下载离线数据
        if (OfflineData_contentNumber == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    connectSuccess();
                }
            });
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            //点击选择同步
            loadingOfflineDataListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE: // Yes button clicked
                            mPenClient.setDotReceiveListener(new DotReceiveListener() {
                                @Override
                                public void receiveDot(int sectionIndex, int ownerIndex, int bookCode, int pageNumber, int x, int y, int fx, int fy, int force, long timeStamp, int dotType, int penId) {
                                    Logger.d(TAG, "onReceiveDot ===> X: " + x + ", Y: " + y + ", force: " + force + ", DotType: " + dotType);
                                    // Each dot's integer coordinate and its fraction are merged
                                    // and scaled by the answer sheet's dpi, which must be a
                                    // numeric string; the scaled point then enters the same stroke
                                    // assembly as live data.
                                    dealDot(sectionIndex, ownerIndex, bookCode, pageNumber, convertToPaperCoordinateX(x, fx, Integer.parseInt(mAnswerSheet.getDpi())), convertToPaperCoordinateY(y, fy, Integer.parseInt(mAnswerSheet.getDpi())), force, timeStamp, dotType, penId);
                                }
                            });
                            // The dot listener must be installed before this request, because the
                            // transferred dots arrive through receiveDot.
                            mPenClient.getPenCommAgent().ReqOfflineDataTransfer(true);//获取离线数据
                            break;
                        case DialogInterface.BUTTON_NEGATIVE: // NO button clicked
                            connectSuccess();
                            break;
                        case DialogInterface.BUTTON_NEUTRAL: // CANCEL button clicked
                            connectSuccess();
                            break;
                    }
                }
            };
            //删除离线数据
            deleteOfflineDataListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE: // Yes button clicked
                            connectSuccess();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE: // NO button clicked
                            initLoadingOfflineDataDialog(alertDialog, loadingOfflineDataListener);

                            if (alertDialogShow != null && alertDialogShow.isShowing()) {
                                alertDialogShow.dismiss();
                            }
                            alertDialogShow = alertDialog.create();
                            alertDialogShow.show();
                            break;

                        case DialogInterface.BUTTON_NEUTRAL: // CANCEL button clicked
                            connectSuccess();
                            break;
                    }
                }
            };
            initLoadingOfflineDataDialog(alertDialog, loadingOfflineDataListener);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Dialog creation and display are posted to the UI thread, and the result is
                    // kept in alertDialogShow so a later prompt can dismiss it.
                    alertDialogShow = alertDialog.create();
                    alertDialogShow.show();
                }
            });
        }
    }

    /**
     * The one dialog currently shown in the sync flow; before a replacement is shown, the old one
     * is dismissed if it is still visible.
     */
    AlertDialog alertDialogShow;

    /**
     * Builds the sync prompt for one section, owner and book. When isOfflineData is true, "是"
     * requests the data from the pen under a ten-second timeout. Otherwise it parses data already
     * held by the client through loadingOfflineData. "否" switches to the delete confirmation.
     */
    private void showSyncOfflineDataDialog(final int sectionIndex, final int ownerIndex, final int bookCode, final boolean isOfflineData) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        //点击选择同步
        loadingOfflineDataListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: // Yes button clicked
                        if (isOfflineData) {
                            percent = 0;
                            loadingDialog = getLoadingDialog("数据同步中:" + percent + "%\n请勿关闭APP");
                            loadingDialog.getProgressHelper().setProgress(percent);
                            loadingDialog.show();
                            // The pen-side request is fired before the timer is armed; if nothing
                            // else ends the flow, SyncOfflineDataTimeTask fires after 10 * 1000 =
                            // 10000 ms.
                            mPenClient.reqOfflineData(sectionIndex, ownerIndex, bookCode);
                            mSyncOfflineDataTimer = new Timer();
                            mSyncOfflineDataTimer.schedule(new SyncOfflineDataTimeTask(), 10 * 1000);
                        } else {
                            percent = 0;
                            loadingDialog = getLoadingDialog("数据同步中:" + percent + "%\n请勿关闭APP");
                            loadingDialog.getProgressHelper().setProgress(percent);
                            loadingDialog.show();
                            loadingOfflineData(mPenClient);
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE: // NO button clicked
                        // The same builder is reused for the delete confirmation, overwriting its
                        // title, message and buttons before a new dialog is created from it.
                        initDeleteOfflineDataDialog(alertDialog, deleteOfflineDataListener);

                        if (alertDialogShow != null && alertDialogShow.isShowing()) {
                            alertDialogShow.dismiss();
                        }
                        alertDialogShow = alertDialog.create();
                        alertDialogShow.show();
                        break;
                    case DialogInterface.BUTTON_NEUTRAL: // CANCEL button clicked
                        connectSuccess();
                        break;
                }
            }
        };
        //删除离线数据
        deleteOfflineDataListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: // Yes button clicked
                        // Deletes the pen's stored data for exactly the section, owner and book
                        // captured when the prompt was built, then shows success.
                        mPenClient.removeOfflineData(sectionIndex, ownerIndex, bookCode);
                        connectSuccess();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE: // NO button clicked
                        // Declining deletion rebuilds the sync prompt on the shared builder, so
                        // the user can cycle between the two questions until one "是" is chosen.
                        initLoadingOfflineDataDialog(alertDialog, loadingOfflineDataListener);

                        if (alertDialogShow != null && alertDialogShow.isShowing()) {
                            alertDialogShow.dismiss();
                        }
                        alertDialogShow = alertDialog.create();
                        alertDialogShow.show();
                        break;

                    case DialogInterface.BUTTON_NEUTRAL: // CANCEL button clicked
                        connectSuccess();
                        break;
                }
            }
        };

        initLoadingOfflineDataDialog(alertDialog, loadingOfflineDataListener);

        alertDialogShow = alertDialog.create();
        alertDialogShow.show();
    }

    private void initLoadingOfflineDataDialog(AlertDialog.Builder alertDialog, DialogInterface.OnClickListener loadingOfflineDataListener) {
        // Unlike showSyncNotMatchHomework, this dereferences mAnswerSheet without a null check.
        String pageAndGrade = mAnswerSheet.getName() + " : " + mGradeName;
        SpannableString message = new SpannableString("是否同步数码笔离线数据?\n\n选择是:将同步数据，请确认数码笔中的数据是本次作业(" + pageAndGrade + ")的数据。"
                + "\n\n选择否:将删除数据，有可能丢失你或其他老师的批改数据。\n\n选择取消:将取消同步本次离线数据");
        // Offset 40 is the character count of the text before pageAndGrade, up to and including
        // "(", so the sheet name and grade are what turns red.
        message.setSpan(new ForegroundColorSpan(Color.RED), 40, 40 + pageAndGrade.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Not cancelable, so the only exits are the two buttons, and both are routed to the
        // caller's listener, which tells them apart by the which code.
        alertDialog.setTitle("离线数据同步")
                .setMessage(message)
                .setPositiveButton("是", loadingOfflineDataListener)
                .setNegativeButton("否", loadingOfflineDataListener)
                .setCancelable(false);
    }

    private void initDeleteOfflineDataDialog(AlertDialog.Builder alertDialog, DialogInterface.OnClickListener deleteOfflineDataListener) {
        alertDialog.setTitle("删除离线数据")
                .setMessage("是否确定删除离线数据？这可能会导致批改数据的丢失")
                .setPositiveButton("是", deleteOfflineDataListener)
                .setNegativeButton("否", deleteOfflineDataListener)
                .setCancelable(false);
    }

    /**
     * Parses the client's offline strokes on an io thread and feeds every dot through dealDot,
     * emitting string events observed on the main thread: "error" when no student matches, a
     * number for progress, and "success" once the pen data is deleted. A one-second sleep before
     * onCompleted leaves the 100% state on screen before the result dialog replaces it.
     */
    private void loadingOfflineData(final DigitalPenFactory n2PenClientCtrl) {
        rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                List<Stroke[]> strokesArray = n2PenClientCtrl.parseOfflineData();

                Log.d(TAG, "PEN2\u00a0====> strokesArray size : " + strokesArray.size());
                // Only the first stroke of the first group decides the student, so the parsed list
                // must hold at least one group with at least one stroke.
                StuPdfCodeInfo stuPdfCodeInfo = TensorFlowRecognizeUtils.getStuPdfCodeInfo(strokesArray.get(0)[0].pageId, mAnswerSheet.getPages(), mStuPdfCodeInfoList);
                if (stuPdfCodeInfo == null) {
                    // Returning after "error" means onCompleted is never sent, so no result
                    // fragment appears; the mismatch dialog's dismissal restores the success
                    // screen.
                    subscriber.onNext("error");
                    return;
                }
                // Each stroke group adds an equal share of the remaining progress; for example,
                // from 0 with 8 groups each adds 12, and with 200 groups the share rounds to 0 and
                // is raised to 1.
                int increment = (100 - percent) / strokesArray.size();
                if (increment == 0) {
                    increment = 1;
                }
                for (Stroke[] strokes :
                        strokesArray) {
                    for (Stroke stroke :
                            strokes) {
                        for (int index = 0; index < stroke.size(); index++) {
                            Dot dot = stroke.get(index);
                            // Offline dots use the single-argument conversion, and the stroke's
                            // color is passed in the penId position.
                            dealDot(stroke.sectionId, stroke.ownerId, stroke.noteId, stroke.pageId, convertToPaperCoordinate(dot.getX()), convertToPaperCoordinate(dot.getY()), dot.pressure, dot.timestamp, dot.getDotType(), stroke.color);
                        }
                    }
                    percent += increment;
                    // Progress is capped at 90 so only the "success" event reports 100.
                    if (percent > 90) {
                        percent = 90;
                    }
                    subscriber.onNext(percent + "");
                }
                // Pen data is deleted only after every dot has been processed; a thrown exception
                // before this point leaves it on the pen.
                mPenClient.deleteOfflineData();
                subscriber.onNext("success");
                try {
                    Thread.sleep(1000);
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<String>() {
                    @Override
                    public void onCompleted() {
                        // On completion the loading UI closes and a result dialog lists the
                        // students collected in offlineData; closing that dialog returns to the
                        // success screen.
                        dismissDialog();
                        dismissLoading();

                        N2PenOfflineDataSyncResultDialogFragment offlineDataSyncResultDialogFragment = new N2PenOfflineDataSyncResultDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("extra_offline_data_sync_list", offlineData);
                        offlineDataSyncResultDialogFragment.setArguments(bundle);
                        offlineDataSyncResultDialogFragment.show(getFragmentManager(), "data_sync");
                        offlineDataSyncResultDialogFragment.setOnDismissListener(new N2PenOfflineDataSyncResultDialogFragment.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                connectSuccess();
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        dismissLoading();
                        Toast.makeText(N2penConnectActivity.this, "数据同步失败，请重试", Toast.LENGTH_SHORT).show();
                        connectSuccess();
                    }

                    @Override
                    public void onNext(String finishMsg) {
                        if (finishMsg.equals("error")) {
                            showSyncNotMatchHomework();
                        } else if (finishMsg.equals("success")) {
                            percent = 100;
                            // getLoadingDialog is called with the new text, and the progress
                            // helper takes a fraction, so 100 becomes 1.0f.
                            loadingDialog = getLoadingDialog("数据同步中:" + percent + "%\n请勿关闭APP");
                            loadingDialog.getProgressHelper().setInstantProgress(percent / 100.0f);
                        } else if (TextUtils.isDigitsOnly(finishMsg)) {
                            try {
                                // This local shadows the percent field; only the background loop
                                // changes the field.
                                int percent = Integer.parseInt(finishMsg);
                                loadingDialog = getLoadingDialog("数据同步中:" + percent + "%\n请勿关闭APP");
                                loadingDialog.getProgressHelper().setInstantProgress(percent / 100.0f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Runs on the Timer's thread, so it posts its work to the UI thread. It closes the loading UI,
     * shows success and tells the user the sync timed out.
     */
    class SyncOfflineDataTimeTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d(TAG, "PEN2\u00a0====> SyncOfflineDataTimeTask run");
                    dismissDialog();
                    dismissLoading();
                    connectSuccess();
                    showToast("离线同步超时，请断开数码笔后重新同步", Toast.LENGTH_SHORT);
                }
            });
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_connect:
                switch (state) {
                    case START:
                        state = CONNECT;
                        mIvBg.setBackgroundResource(R.drawable.pen_connect_ing1);
                        mTvConnect.setText("连接");
                        mTvConnect.setClickable(true);
                        break;
                    case CONNECT:
                        // Disabled while connecting so repeated taps cannot start parallel scans;
                        // connectSuccess and connectFaild make it clickable again.
                        mTvConnect.setClickable(false);
                        state = CONNECTING;
                        mIvBg.setBackgroundResource(R.drawable.pen_connect_anim);
                        ((AnimationDrawable) mIvBg.getBackground()).start();
                        // Only comment types "2" and "3" lead to a scan; any other value, or a
                        // missing model, shows a toast instead.
                        if (mHomeworkModel == null || TextUtils.isEmpty(mHomeworkModel.getCommentType())
                                || (!mHomeworkModel.getCommentType().equals("2")
                                && !mHomeworkModel.getCommentType().equals("3"))) {
                            showToast("未获取到数码笔类型", Toast.LENGTH_SHORT);
                        } else {
                            checkAndOpenBle();
                        }
                        break;
                    case FALI:

                        break;
                    case SUCCESS:
                        finish();
                        break;
                }
                break;
        }

    }

    /**
     * Each missing prerequisite starts a request whose callback calls this method again, so it
     * runs until Bluetooth is enabled and, on Android M and later, coarse location is granted.
     * Then the scan matching the comment type starts.
     */
    private void checkAndOpenBle() {
        if (mBleAdapter == null) {
            mBleAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (mBleAdapter != null) {
            if (!mBleAdapter.isEnabled()) {//是否开启蓝牙
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);// 启动蓝牙
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//校验定位权限
                    // When no rationale is needed, an explanation dialog is shown first and its
                    // "好的" makes the request; otherwise the permission is requested directly.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        new AlertDialog.Builder(this).setMessage("蓝牙连接需要开启模糊定位权限").setPositiveButton("好的",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                                PERMISSION_REQUEST_COARSE_LOCATION);
                                    }
                                }).setNegativeButton("取消",
                                null).create().show();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                PERMISSION_REQUEST_COARSE_LOCATION);
                    }
                } else {
                    if (mHomeworkModel.getCommentType().equals("2")) {
                        scanBluetoothDevicesN2();
                    } else if (mHomeworkModel.getCommentType().equals("3")) {
                        scanBluetoothDevicesT1();
                    }
                }
            }
        } else {
            showToast("请确认手机是否支持蓝牙。", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Restarts classic discovery from scratch; found devices arrive in mReceiver as ACTION_FOUND,
     * and the end of the scan arrives as ACTION_DISCOVERY_FINISHED.
     */
    private void scanBluetoothDevicesN2() {
        if (mBleAdapter == null) {
            mBleAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        if (mBleAdapter.isDiscovering()) {
            mBleAdapter.cancelDiscovery();
        }
        mBleAdapter.startDiscovery();
    }

    private void scanBluetoothDevicesT1() {
        // The BLE scan runs only when getIsInited returns 0; any other value returns silently.
        if (mPenClient.getIsInited() != 0) {
            return;
        }
        mPenClient.findAllDevices(new BLEScanner.OnBLEScanListener() {
            @Override
            public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
                connectSmartPen(device, rssi, scanRecord);
            }

            @Override
            public void onScanFailed(BLEException e) {
                Logger.d("T1PenClientCtrl", "onScanFailed: " + e.getMessage());
                connectFaild("未发现数码笔！" + e.getMessage());
            }
        });
    }

    private void connectSmartPen(final BluetoothDevice device, final int rssi,
                                 final byte[] scanRecord) {
        final String MAC = device.getAddress();
        final String penAddressCache = SharedPreferencesUtil.getShareString(N2penConnectActivity.this,
                "", "extra_sp_pen2_macaddress");
        String recordHexStr = T1penConnectActivity.bytesToHexString(scanRecord);

        // The cached value, not the scanned MAC, becomes the address connectSuccess saves, so with
        // an empty cache nothing is persisted from this path.
        mBluetoothDeviceAddress = penAddressCache;
        mBluetoothDeviceName = device.getName();

        if (TextUtils.isEmpty(MAC)) {
            return;
        }

        if (TextUtils.isEmpty(penAddressCache)) {
            if (!TextUtils.isEmpty(recordHexStr) && recordHexStr.contains("31323334")) {
                mPenClient.stopFindAllDevices();
                mPenClient.connect(MAC);
            }
        } else {
            if (penAddressCache.equals(MAC) && !isConnected){
                isConnected = true;
                mPenClient.connect(MAC);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mPenClient != null) {
            unregisterReceiver(mReceiver);
        }
        if (delayFinishThread != null) {
            delayFinishThread.interrupt();
            delayFinishThread = null;
        }
        super.onDestroy();
    }

    /**
     * 展示批改界面
     */
    @Override
    public void gotoCorrect() {
        // Hands the homework and the presenter's pen address to the correcting screen and
        // finishes, so Back does not return here.
        Intent i = new Intent(getApplicationContext(), N2PenCorrectActivity.class);
        i.putExtra("extra_homework_model", mHomeworkModel);
        i.putExtra("extra_pen_address", presenter.getPenAddress());
        startActivity(i);
        finish();
    }

    /**
     * 处理打开蓝牙请求的回调事件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only the enable-Bluetooth request is handled: success re-runs the checks, and refusal
        // goes to the failure state.
        super.onActivityResult(requestCode, resultCode, data);
        if(RESULT_OK == resultCode){
            switch(requestCode){
                case REQUEST_ENABLE_BT:
                    checkAndOpenBle();
                    break;
                default:
                    break;
            }
        }else if(requestCode == REQUEST_ENABLE_BT){
            connectFaild("打开蓝牙失败！");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE_LOCATION:
                // Only the first result is read, because a single permission is requested.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkAndOpenBle();
                } else {
                    connectFaild("请开启模糊定位权限");
                }
                break;

            default:
                break;
        }
    }

    //连接成功
    private void connectSuccess() {
        // Reached from the connection message, the sync dialogs, the timeout and the sync result,
        // so it may run more than once per session. It stores the pen address and name under the
        // smart-pen keys when known. It then broadcasts message type 102 through the application,
        // resets the countdown to 3 and starts the finish thread if it is not running.
        state = SUCCESS;

        if (!TextUtils.isEmpty(mBluetoothDeviceAddress)) {
            Logger.i(TAG, " penMAC : " + mBluetoothDeviceAddress + " , penName : " + mBluetoothDeviceName);
            SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
            sharedPreferencesUtil.putStringValue("extra_smart_pen_address", mBluetoothDeviceAddress);
            sharedPreferencesUtil.putStringValue("extra_smart_pen_name", mBluetoothDeviceName);
            sharedPreferencesUtil.commit();
        }
        mIvBg.setBackgroundResource(R.drawable.pen_connect_success3);
        mTvConnect.setText("完成");
        mTvConnect.setClickable(true);
        Intent intent = new Intent("action_pen_message");
        intent.putExtra("message_type", 102);
        App.getInstance().sendBroadcast(intent);
        seconds = 3;
        if (delayFinishThread != null && !delayFinishThread.isAlive()) {
            delayFinishThread.start();
        }
    }

    //连接失败
    private void connectFaild(String message) {
        // Moving back to CONNECT means the retry tap reruns the CONNECT branch of onViewClicked.
        if (!TextUtils.isEmpty(message))
            showToast(message, Toast.LENGTH_SHORT);
        state = CONNECT;
        mIvBg.setBackgroundResource(R.drawable.pen_connect_failed);
        mTvConnect.setText("再试一次");
        mTvConnect.setClickable(true);
        vibrate();
    }

    //让手机进行震动
    public void vibrate() {
        // Alternating off and on durations in milliseconds: 300 off, 500 on, 300 off, 400 on, 300
        // off, 300 on; the repeat index -1 plays the pattern once.
        long[] pattern = {300, 500, 300, 400, 300, 300}; // OFF/ON/OFF/ON...
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, -1); //-1 表示不重复

    }

    //蓝牙广播监听
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Handles classic discovery. Only devices with an address and a name containing "NWP" are
        // considered. Without a cached address the first such device is connected and cached; with
        // a cache only the matching address is connected.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String deviceName = device.getName(); //得到设备名：
                int bondState = device.getBondState();
                String deviceAddress = device.getAddress();  //得到设备地址：
                // Short.MIN_VALUE is the fallback when the broadcast carries no signal strength.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);  //得到信号强度：
                Logger.i(TAG, "RSSI --- " + rssi + ",name --- " + deviceName + ",address --- " + deviceAddress + ",bondState --- " + bondState);

                if (TextUtils.isEmpty(deviceAddress) || TextUtils.isEmpty(deviceName) || !deviceName.contains("NWP")) {
                    return;
                }
                final String penAddressCache = SharedPreferencesUtil.getShareString(N2penConnectActivity.this,
                        "", "extra_sp_pen2_macaddress");
                if (TextUtils.isEmpty(penAddressCache)) {
                    if (!isConnected) {
                        isConnected = true;
                        mBluetoothDeviceAddress = deviceAddress;
                        mBluetoothDeviceName = deviceName;
                        mPenClient.connect(deviceAddress);
                        // The address is cached when the connect request is made, before any
                        // success message, so later sessions look only for this device.
                        SharedPreferencesUtil.putShareValue(N2penConnectActivity.this,"","extra_sp_pen2_macaddress",deviceAddress);
                        SharedPreferencesUtil.putShareValue(N2penConnectActivity.this,"","extra_sp_pen2_name",deviceName);
                    }
                } else {
                    if (penAddressCache.equals(deviceAddress)) {
                        if (!isConnected) {
                            isConnected = true;
                            mBluetoothDeviceAddress = deviceAddress;
                            mBluetoothDeviceName = deviceName;
                            mPenClient.connect(deviceAddress);
                        }
                    }
                }

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // The end of discovery counts as a failure only when no connect request was made.
                if (!isConnected) {
                    Logger.i(TAG, "Scan over");
                    connectFaild("未发现数码笔！");
                }
            }
        }
    };
    /**
     * Countdown shared between connectSuccess, which resets it, and delayFinishThread, which
     * decrements it and reads it when picking frames.
     */
    int seconds = 3;

    /**
     * Counts down from seconds with one-second sleeps. From 3 the frames shown are index 2, 1 and
     * 0, then -1 shows none, and the loop ends after about four seconds with finish. The posted
     * runnable reads seconds when it runs, not when it was posted.
     */
    Thread delayFinishThread =  new Thread() {
        @Override
        public void run() {
            try {
                while(seconds> -1) {
                    seconds--;
                    Thread.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (seconds> -1 && seconds<3){
                                mIvBg.setBackgroundResource(mDrawableImgae[seconds]);
                            }
                        }
                    });
                }
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
                finish();
            }
        }
    };

    /**
     * Maps the pen's page number to an answer-sheet page and a student, and aborts with a toast
     * when either lookup fails. It then passes the stroke to dealDigitalPath and records the
     * student and stroke start time for the result list.
     */
    private void dealPath(int pageNum, List<FloatPoint> points, long startTime) {
        int correctPage = TensorFlowRecognizeUtils.getPageNum(pageNum, mAnswerSheet.getPages());
        if (correctPage < 0) {
            Toast.makeText(this, "页码获取错误", Toast.LENGTH_SHORT).show();
            return;
        }
        StuPdfCodeInfo stuPdfCodeInfo = TensorFlowRecognizeUtils.getStuPdfCodeInfo(pageNum, mAnswerSheet.getPages(), mStuPdfCodeInfoList);
        if (stuPdfCodeInfo == null) {
            Toast.makeText(this, "无法获取学生信息", Toast.LENGTH_SHORT).show();
            return;
        }

        TensorFlowRecognizeUtils.dealDigitalPath(this, correctPage, startTime, mHomeworkClassId, points, mDigitalRoot, mTensorFlowRecognize, stuPdfCodeInfo);
        OfflineDataSyncResultBean offlineDataSyncResultBean = getOfflineDataSyncResultBean(startTime, stuPdfCodeInfo);
        // An equal bean is added only once, so repeated strokes for the same student and start
        // time produce a single entry.
        if (!offlineData.contains(offlineDataSyncResultBean)) {
            offlineData.add(offlineDataSyncResultBean);
        }
    }

    @NonNull
    private OfflineDataSyncResultBean getOfflineDataSyncResultBean(long startTime, StuPdfCodeInfo stuPdfCodeInfo) {
        String stuNameNo = stuPdfCodeInfo.getStudentName() + "(" + stuPdfCodeInfo.getStudentNo() + ")";
        OfflineDataSyncResultBean offlineDataSyncResultBean = new OfflineDataSyncResultBean();
        offlineDataSyncResultBean.setStuNameNo(stuNameNo);
        offlineDataSyncResultBean.setReviewStartTime(startTime);
        return offlineDataSyncResultBean;
    }

    /**
     * Points of the stroke being drawn, keyed by page number; a start dot clears that page's list.
     */
    Map<Integer, List<T1PenPointInfo>> pointInfos = new HashMap<>();
    private LinkedList<OfflineDataSyncResultBean> offlineData = new LinkedList<>();

    /**
     * Assembles strokes from a dot stream. Every dot, start dots included, is appended to its
     * page's list, and an end dot turns the list into a path for dealPath stamped with the end
     * dot's time. A page's first dot must be a start dot, since only that creates the list that
     * later dots append to.
     */
    public void dealDot(int sectionIndex, int ownerIndex, int bookCode, int pageNumber, float x, float y, int force, long timeStamp, int dotType, int penId) {
        List<T1PenPointInfo> points = pointInfos.get(pageNumber);
        T1PenPointInfo t1PenPointInfo = new T1PenPointInfo();
        // Dot type 17 begins a stroke. It clears that page's earlier points.
        if (17 == dotType) {
            if (points == null) {
                points = new LinkedList<>();
                pointInfos.put(pageNumber, points);
            }
            Logger.i(TAG, "PEN2\u00a0====> Down : sectionId => " + sectionIndex + ", ownerId => " + ownerIndex
                    + ", noteId => " + bookCode + ", pageId => " + pageNumber
            );
            Logger.i(TAG, "PEN2\u00a0====> X ===> " + x + ", Y ===> " + y);
            points.clear();
        }
        String action = "Move";
        Logger.i(TAG, "PEN2\u00a0====> " + action + " : " + "X ===> " + x + ", Y ===> " + y);
        t1PenPointInfo.setPageId(pageNumber);
        t1PenPointInfo.setTimeLong(timeStamp);
        t1PenPointInfo.setX(x );
        t1PenPointInfo.setY(y );
        points.add(t1PenPointInfo);
        // Dot type 20 ends a stroke.
        if (20 == dotType) {
            Logger.i(TAG, "PEN2\u00a0====> UpUp : sectionId => " + sectionIndex + ", ownerId => " + ownerIndex
                    + ", noteId => " + bookCode + ", pageId => " + pageNumber
            );
            Logger.i(TAG, "PEN2\u00a0====> X ===> " + x + ", Y ===> " + y);
            pointInfos.put(pageNumber, points);
            List<FloatPoint> path = new LinkedList<>();
            for (T1PenPointInfo point : points) {
                path.add(new FloatPoint(point.getX(), point.getY()));
            }
            dealPath(pageNumber, path, timeStamp);
        }
    }

    public float convertToPaperCoordinate(float axis){
        // Scales an axis value by 2.370666 * 72 / 25.4, about 6.72; for example 10 becomes about
        // 67.2.
        return (float)(axis * 2.370666 * 72 / 25.4);
    }

    public float convertToPaperCoordinateX(int xy, int fraction, int resolution){
        // Adds the fraction as hundredths of a unit, then scales by 1.524 * resolution / 25.4; for
        // example x 100, fraction 50 at resolution 300 gives 100.5 * 1.524 * 300 / 25.4 = 1809.
        return (float)((float)(xy + fraction * 0.01) * 1.524 * resolution /  25.4);
    }

    public float convertToPaperCoordinateY(int xy, int fraction, int resolution){
        // Same formula as the X conversion, so both axes share one scale.
        return (float)((float)(xy + fraction * 0.01) * 1.524 * resolution /  25.4);
    }
}
