/*
 * Pairs a digital pen over Bluetooth and returns its address to the caller. A state field moves
 * the screen from its intro to connecting as the button is pressed. The connect step checks that
 * Bluetooth is on and that location permission is granted, then scans. It connects to the
 * remembered pen address, or else to an advertiser whose scan bytes contain a fixed hex pattern.
 * The pen client's message listener reports success or failure; on success the address is saved to
 * shared preferences, set as the result, and the activity finishes. The offline-sync methods parse
 * strokes stored on the pen on an io thread, group the dots into paths, send each path for
 * recognition against the student list from the launching intent, and report progress and a
 * per-student summary.
 */
package com.fenbetia.teamobile.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.fragment.N2PenOfflineDataSyncResultDialogFragment;
import com.fenbetia.teamobile.listener.MsgReceiveListener;
import com.fenbetia.teamobile.model.StuPdfCodeInfo;
import com.fenbetia.teamobile.presenter.N2penConnectPresenter;
import com.fenbetia.teamobile.utils.DigitalPenFactory;
import com.fenbetia.teamobile.utils.DigitalPenType;
import com.fenbetia.teamobile.utils.T1PenClientCtrl;
import com.fenbetia.teamobile.utils.TensorFlowRecognize;
import com.fenbetia.teamobile.utils.TensorFlowRecognizeUtils;
import com.fenbetia.teamobile.view.N2penConnectViewInterface;
import com.midera.tqlpencomm.BLEException;
import com.midera.tqlpencomm.BLEScanner;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.neolab.sdk.ink.structure.Dot;
import kr.neolab.sdk.ink.structure.Stroke;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class T1penConnectActivity extends BaseActivity<N2penConnectPresenter> implements N2penConnectViewInterface {

    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_connect)
    TextView mTvConnect;

    private final String TAG = "N2penConnectActivity";
    /**
     * Request codes that link startActivityForResult and requestPermissions to their handlers in
     * onActivityResult and onRequestPermissionsResult.
     */
    private static final int REQUEST_ENABLE_BT = 1001;
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1000;

    private boolean isConnected = false;
    private BluetoothAdapter mBleAdapter;
    private DigitalPenFactory mPenClient;

    private String mBluetoothDeviceAddress;
    private String mBluetoothDeviceName;

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    /**
     * Sync progress from 0 to 100. The io-thread parsing loop and the main-thread dialog both use
     * it, and each sync resets it to 0 first.
     */
    int percent = 0;


    /**
     * Values of state, which decides what a press on tv_connect does: START shows the first pen
     * image, CONNECT starts Bluetooth checks and scanning, SUCCESS returns the address. No case
     * matches CONNECTING, so a press then does nothing.
     */
    private final int START = 0;
    private final int CONNECT = 1;
    private final int CONNECTING = 2;
    private final int SUCCESS = 3;
    private final int FALI = 4;
    private int state = START;

    /**
     * The answer sheet's page count and the student list are used to map a pen pageId to a page
     * number and a student.
     */
    private AnswerSheet mAnswerSheet;
    private String mGradeName;

    private DigitalCorrectRoot mDigitalRoot;
    private ArrayList<StuPdfCodeInfo> mStuPdfCodeInfoList;
    private String mHomeworkClassId;

    @Override
    public void setPresenter() {

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        presenter = new N2penConnectPresenter(this);

        // Chooses the pen client for type "3"; if this gives null, initView shows a toast and
        // finishes.
        mPenClient = DigitalPenFactory.getInstance(DigitalPenType.getType("3"));

        Bundle bundle = getIntent().getExtras();

        // The recognizer is passed to dealDigitalPath for every completed path.
        mTensorFlowRecognize = new TensorFlowRecognize(this);

        // Without extras, all these fields stay null. showSyncNotMatchHomework checks the answer
        // sheet for null, but the other sync methods read it directly.
        if (bundle != null) {
            mHomeworkClassId = bundle.getString("extra_homework_class_id");
            mGradeName = bundle.getString("extra_grade_name");
            mAnswerSheet = (AnswerSheet) bundle.getSerializable("extra_homework_answer_sheet");
            mDigitalRoot = (DigitalCorrectRoot) bundle.getSerializable("extra_homework_kind");
            mStuPdfCodeInfoList = (ArrayList<StuPdfCodeInfo>) bundle.getSerializable("extra_student_list");
        }
    }

    @Override
    public void initView() {
        mIvBg.setBackgroundResource(R.drawable.pen_connect_start);
        mTvConnect.setText("下一步");

        mBleAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mPenClient == null) {
            showToast("初始化数码笔失败！", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // The listener is attached here, before any scan, so connect results from the pen client
        // reach this activity.
        mPenClient.setMsgReceiveListener(new MsgReceiveListener() {
            @Override
            public void receiveMsg(int msgType, String s) {
                switch (msgType) {
                    case BaseContents.T1PEN_CONNECTION_SUCCESS:// 数码笔连接成功
                        Log.d(TAG, "PEN1\u00a0====> T1PEN_CONNECTION_SUCCESS");
                        // Scanning stops once a pen connects. While it runs, every matching scan
                        // result calls connect.
                        mPenClient.stopFindAllDevices();
                        // View changes go through runOnUiThread so they run on the main thread,
                        // whatever thread sends the pen message.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                connectSuccess();
                            }
                        });
                        break;
                    case BaseContents.T1PEN_PEN_CONNECTION_FAILURE:// 数码笔连接失败
                        Log.d(TAG, "PEN1\u00a0====> T1PEN_PEN_CONNECTION_FAILURE");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null message makes connectFaild skip the toast; it still shows
                                // the failed image, the retry text and the vibration.
                                connectFaild(null);
                            }
                        });
                        break;
                    // The start and finish of offline data sending are only logged here.
                    case BaseContents.T1PEN_OFFLINE_DATA_SEND_START:
                        Log.d(TAG, "PEN1\u00a0====> T1PEN_OFFLINE_DATA_SEND_START");
                        break;
                    case BaseContents.T1PEN_OFFLINE_DATA_SEND_FINISHED:
                        Log.d(TAG, "PEN1\u00a0====> T1PEN_OFFLINE_DATA_SEND_FINISHED");
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * The progress dialog from getLoadingDialog; it is assigned again on each progress update in
     * loadingOfflineData.
     */
    SweetAlertDialog loadingDialog;

    /**
     * Called when the first offline stroke's page matches no listed student, meaning the pen data
     * belongs to another homework.
     */
    private void showSyncNotMatchHomework() {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);

        String answerSheetName = mAnswerSheet == null ? "" : mAnswerSheet.getName();
        String homeworkTitle = answerSheetName + " : " + mGradeName;

        String text = "离线数据不是本次作业(" + homeworkTitle + ")的数据，请切换到正确的作业再次同步数据";

        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // Offset 11 is the length of "离线数据不是本次作业(", so the red span covers exactly the title
        // inside the brackets.
        ss.setSpan(colorSpan, 11, 11 + homeworkTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ab.setTitle("提示")
                .setMessage(ss)
                .setNeutralButton("知道了", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dismissDialog();
                        dismissLoading();
                        connectSuccess();
                    }
                })
                .create()
                .show();
    }

    /**
     * Timer for the 10-second timeout on an offline data request; a new one is created for each
     * request.
     */
    Timer mSyncOfflineDataTimer;


    AlertDialog alertDialogShow;
    /**
     * Kept as fields so each listener can refer to the other while they switch the shared builder
     * between the sync prompt and the delete confirmation.
     */
    DialogInterface.OnClickListener deleteOfflineDataListener = null;
    DialogInterface.OnClickListener loadingOfflineDataListener = null;

    /**
     * sectionId, ownerId and noteId name the pen data to request or remove. If isOfflineData is
     * true, the data is requested from the pen under a timeout. If false, the data the client
     * already holds is parsed at once.
     */
    private void showSyncOfflineDataDialog(final int sectionId, final int ownerId, final int noteId, final boolean isOfflineData) {
        final AlertDialog.Builder ab = new AlertDialog.Builder(this);
        loadingOfflineDataListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) { // 同步数据
                    if (isOfflineData) {
                        percent = 0;
                        loadingDialog = getLoadingDialog("数据同步中:" + percent + "%\n请勿关闭APP");
                        loadingDialog.getProgressHelper().setProgress(percent);
                        loadingDialog.show();
                        // After the request, SyncOfflineDataTimeTask fires in 10 * 1000 ms and
                        // ends the screen with a timeout toast.
                        mPenClient.reqOfflineData(sectionId, ownerId, noteId);
                        mSyncOfflineDataTimer = new Timer();
                        mSyncOfflineDataTimer.schedule(new SyncOfflineDataTimeTask(), 10 * 1000);
                    } else {
                        percent = 0;
                        loadingDialog = getLoadingDialog("数据同步中:" + percent + "%\n请勿关闭APP");
                        loadingDialog.getProgressHelper().setProgress(percent);
                        loadingDialog.show();
                        loadingOfflineData(mPenClient);
                    }
                } else if (which == DialogInterface.BUTTON_NEGATIVE) { // 删除数据
                    // The same builder becomes the delete confirmation. The open dialog is
                    // dismissed before the new one is shown, so only one is on screen.
                    initDeleteOfflineDataDialog(ab, deleteOfflineDataListener);

                    if (alertDialogShow != null && alertDialogShow.isShowing()) {
                        alertDialogShow.dismiss();
                    }

                    alertDialogShow = ab.create();
                    alertDialogShow.show();
                } else if (which == DialogInterface.BUTTON_NEUTRAL) { // 取消
                    connectSuccess();
                }
            }
        };

        // The builder is reused and only the positive and negative buttons are set again, so the
        // neutral 取消 button from the sync prompt stays on the delete dialog. That is why this
        // listener also handles BUTTON_NEUTRAL.
        deleteOfflineDataListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) { // 否
                    // 否 on the delete confirmation returns to the sync prompt instead of deleting.
                    initLoadingOfflineDataDialog(ab, loadingOfflineDataListener);

                    if (alertDialogShow != null && alertDialogShow.isShowing()) {
                        alertDialogShow.dismiss();
                    }
                    alertDialogShow = ab.create();
                    alertDialogShow.show();
                } else if (which == DialogInterface.BUTTON_POSITIVE) { // 是
                    // 是 removes the pen's stored data for the three ids and then runs
                    // connectSuccess.
                    mPenClient.removeOfflineData(sectionId, ownerId, noteId);
                    connectSuccess();
                } else if (which == DialogInterface.BUTTON_NEUTRAL) { // 取消
                    connectSuccess();
                }
            }
        };

        // The flow always starts with the sync prompt; the delete dialog is reached only through
        // its 否 button.
        initLoadingOfflineDataDialog(ab, loadingOfflineDataListener);
        alertDialogShow = ab.create();
        alertDialogShow.show();
    }

    private void initLoadingOfflineDataDialog(AlertDialog.Builder ab, DialogInterface.OnClickListener listener) {

        String homeworkName = mAnswerSheet.getName();
        String gradeName = mGradeName;
        String homeworkTitle = homeworkName + " : " + gradeName;

        String text = "是否同步数码笔离线数据?\n\n" +
                "选择是:将同步数据，请确认数码笔中的数据是本次作业(" + homeworkTitle + ")的数据。\n\n" +
                "选择否:将删除数据，有可能丢失你或其他老师的批改数据。\n\n" +
                "选择取消:将取消同步本次离线数据";

        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // Offset 40 is the first line plus "?" and two newlines (14 chars), plus the 26 chars up
        // to "(" on the second line. The red span therefore starts at the homework title.
        ss.setSpan(colorSpan, 40, 40 + homeworkTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ab.setTitle("离线数据同步")
                .setMessage(ss)
                .setPositiveButton("是", listener)
                .setNeutralButton("取消", listener)
                .setNegativeButton("否", listener)
                .setCancelable(false);
    }

    private void initDeleteOfflineDataDialog(AlertDialog.Builder ab, DialogInterface.OnClickListener listener) {
        ab.setTitle("删除离线数据")
                .setMessage("是否确定删除离线数据？这可能会导致批改数据的丢失")
                .setPositiveButton("是", listener)
                .setNegativeButton("否", listener)
                .setCancelable(false);
    }

    private void loadingOfflineData(final DigitalPenFactory n2PenClientCtrl) {
        // Emits "error" for data that matches no student, a digit string for each progress step,
        // then "success". Parsing runs on an io thread and the observer runs on the main thread.
        rx.Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                // Each array in the list counts as one progress step, whatever the number of
                // strokes it holds.
                List<Stroke[]> strokesArray = n2PenClientCtrl.parseOfflineData();
                Log.d(TAG, "PEN2\u00a0====> strokesArray size : " + strokesArray.size());

                int pages = mAnswerSheet.getPages();

                // The student is looked up only from the pageId of the first stroke of the first
                // array, with the page count passed in for the mapping.
                StuPdfCodeInfo stuPdfCodeInfo = TensorFlowRecognizeUtils.getStuPdfCodeInfo(strokesArray.get(0)[0].pageId, pages,
                        mStuPdfCodeInfoList);

                // It returns without onCompleted. The observer then shows the mismatch dialog,
                // whose dismissal runs connectSuccess.
                if (stuPdfCodeInfo == null) {
                    subscriber.onNext("error");
                    return;
                }

                // Example: percent 0 with 3 arrays gives a rate of 33, so progress reads 33, 66,
                // then 90 after the cap. With 150 arrays, 100 / 150 is 0 and is raised to 1.
                int rate = (100 - percent) / strokesArray.size();
                rate = rate == 0 ? 1 : rate;

                for (Stroke[]_strokes : strokesArray) {
                    for (Stroke _stroke : _strokes) {
                        for (int i = 0; i < _stroke.size(); i++) {
                            Dot _dot = _stroke.get(i);
                            // Every dot is scaled to paper coordinates and passed to dealDot,
                            // which groups dots into paths by dot type.
                            dealDot(_stroke.sectionId, _stroke.ownerId, _stroke.noteId, _stroke.pageId, convertToPaperCoordinate(_dot.getX()), convertToPaperCoordinate(_dot.getY()), _dot.pressure, _dot.timestamp, _dot.getDotType(), _stroke.color);
                        }
                    }
                    percent += rate;
                    // Progress is capped at 90, so 100 appears only through the "success" value
                    // sent after all dots are processed.
                    if (percent > 90) {
                        percent = 90;
                    }

                    subscriber.onNext(percent + ""); //  send progress
                }

                // The pen's offline data is deleted only after every stroke has been through
                // dealDot.
                mPenClient.deleteOfflineData();
                subscriber.onNext("success");

                try {
                    // A one-second pause comes before onCompleted, so the 100% state stays visible
                    // before the summary appears.
                    Thread.sleep(1000);
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        dismissDialog();
                        dismissLoading();

                        // The summary fragment gets offlineData, one entry per distinct bean built
                        // in dealPath. Closing it runs connectSuccess.
                        N2PenOfflineDataSyncResultDialogFragment fragment = new N2PenOfflineDataSyncResultDialogFragment();
                        Bundle bundle = new Bundle();

                        bundle.putSerializable("extra_offline_data_sync_list", offlineData);
                        fragment.setArguments(bundle);
                        fragment.show(getFragmentManager(), "data_sync");

                        fragment.setOnDismissListener(new N2PenOfflineDataSyncResultDialogFragment.OnDismissListener() {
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
                        Toast.makeText(T1penConnectActivity.this, "数据同步失败，请重试", Toast.LENGTH_SHORT).show();
                        connectSuccess();
                    }

                    @Override
                    public void onNext(String s) {
                        if (s.equals("error")) { // 非该作业数据
                            showSyncNotMatchHomework();
                        } else if (s.equals("success")) {
                            percent = 100;
                            loadingDialog = getLoadingDialog("数据同步中:" + percent + "%\n请勿关闭APP");
                            loadingDialog.getProgressHelper().setInstantProgress(percent / 100f);
                        } else if (TextUtils.isDigitsOnly(s)) {
                            try {
                                int i = Integer.parseInt(s);
                                loadingDialog = getLoadingDialog("数据同步中:" + i + "%\n请勿关闭APP");
                                loadingDialog.getProgressHelper().setInstantProgress(i / 100f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    @OnClick({R.id.tv_back, R.id.tv_connect})
    public void onViewClicked(View view) {
        // tv_back just finishes. tv_connect acts by state, so each press moves the screen one
        // step.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_connect:
                switch (state) {
                    // START to CONNECT only changes the image and text; scanning begins on the
                    // next press.
                    case START:
                        state = CONNECT;
                        mIvBg.setBackgroundResource(R.drawable.pen_connect_ing1);
                        mTvConnect.setText("连接");
                        mTvConnect.setClickable(true);
                        break;
                    case CONNECT:
                        // The button stays disabled while connecting, until connectSuccess or
                        // connectFaild enables it again.
                        mTvConnect.setClickable(false);
                        state = CONNECTING;
                        mIvBg.setBackgroundResource(R.drawable.pen_connect_anim);

                        // The pen_connect_anim resource must be an animation-list, or this cast
                        // fails.
                        AnimationDrawable background = (AnimationDrawable) mIvBg.getBackground();
                        background.start();

                        checkAndOpenBle();

                        break;
                    // Returns the connected address in the result intent, under the same key the
                    // scan reads from preferences.
                    case SUCCESS:
                        Intent intent = getIntent();
                        intent.putExtra("extra_smart_pen_address", mBluetoothDeviceAddress);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
                break;

        }
    }

    //region init bluetooth

    private void checkAndOpenBle() {
        // The checks run in order: adapter exists, Bluetooth enabled, location permission. A
        // failing step starts a request whose callback calls this method again.
        if (mBleAdapter == null) {
            mBleAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        if (mBleAdapter != null) {
            if (!mBleAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                // From API 23, scanning here waits for ACCESS_COARSE_LOCATION, as the dialog text
                // says.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                        (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED)) {

                    // When shouldShowRequestPermissionRationale returns false, an explanation
                    // dialog comes before the request; its 取消 button makes no request.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("蓝牙连接需要开启模糊定位权限")
                                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create()
                                .show();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
                    }

                } else {
                    /**
                     * 扫描蓝牙设备配对连接。
                     * */
                    scanBluetoothDevicesT1();
                }
            }
        } else {
            // With no adapter, only a toast is shown.
            showToast("请确认手机是否支持蓝牙。", Toast.LENGTH_SHORT);
        }
    }

    private void scanBluetoothDevicesT1() {
        // Proceeds only when getIsInited returns 0.
        if (mPenClient.getIsInited() != 0) {
            return;
        }

        // If a pen is already connected, its address and name are taken as they are and no scan
        // runs.
        if (mPenClient instanceof T1PenClientCtrl) {
            T1PenClientCtrl t1PenClientCtrl = (T1PenClientCtrl) mPenClient;
            if (t1PenClientCtrl.isConnected()) {
                mBluetoothDeviceAddress = t1PenClientCtrl.getMacAddress();
                mBluetoothDeviceName = t1PenClientCtrl.getPenName();
                connectSuccess();
                return;
            }
        }

        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(T1penConnectActivity.this);

        // The address saved by connectSuccess in an earlier run. The empty default turns off the
        // remembered-pen match below.
        final String mac = sharedPreferencesUtil.getStringValue("extra_smart_pen_address", "");

        mPenClient.findAllDevices(new BLEScanner.OnBLEScanListener() {
            @Override
            public void onScanResult(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
                // The scan record is turned into lowercase hex so it can be matched as a
                // substring.
                String _str = bytesToHexString(bytes);
                Logger.d("T1PenClientCtrl", "bluetoothDevice: " + bluetoothDevice.getAddress() + ", i : " + i + " , byte[] : " + _str);

                String addressAndroid = bluetoothDevice.getAddress();
                String name = bluetoothDevice.getName();

                // The remembered pen is preferred; addresses are compared without regard to letter
                // case.
                if (!TextUtils.isEmpty(mac) && mac.equalsIgnoreCase(addressAndroid)) {
                    mBluetoothDeviceAddress = addressAndroid;
                    mBluetoothDeviceName = name;
                    mPenClient.connect(mBluetoothDeviceAddress);
                    return;
                }

                // Otherwise, a device whose scan bytes contain the hex sequence "31323334"
                // anywhere gets connect. The outcome arrives later through the message listener.
                if (!TextUtils.isEmpty(_str) && _str.contains("31323334")) {
                    Logger.d("T1PenClientCtrl", "bluetoothDevice: " + bluetoothDevice.getAddress() + ", i : " + i);
                    // found first pen device
                    mBluetoothDeviceAddress = addressAndroid;
                    mBluetoothDeviceName = name;

                    mPenClient.connect(mBluetoothDeviceAddress);
                }
            }

            @Override
            public void onScanFailed(BLEException e) {
                Logger.d("T1PenClientCtrl", "onScanFailed: " + e.getMessage());
                // A scan failure goes to the failed state, with the exception message added to the
                // toast.
                connectFaild("未发现数码笔！" + e.getMessage());
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Interrupting the delay thread makes its sleep throw, so it leaves the loop and finishes.
        if (delayFinishThread != null) {
            delayFinishThread.interrupt();
            delayFinishThread = null;
        }
        super.onDestroy();
    }


    @Override
    public void gotoCorrect() {
        // The pen address comes from the presenter. finish removes this screen from the back
        // stack.
        Intent intent = new Intent(getApplicationContext(), N2PenCorrectActivity.class);
        intent.putExtra("extra_pen_address", presenter.getPenAddress());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_ENABLE_BT is handled. On success, the checks run again and this time go
        // past the enabled test to the permission check.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_ENABLE_BT:
                    checkAndOpenBle();
                    break;
            }
        } else {
            switch (requestCode) {
                case REQUEST_ENABLE_BT:
                    connectFaild("打开蓝牙失败！");
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE_LOCATION: {
                // An empty grantResults array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkAndOpenBle();
                } else {
                    connectFaild("请开启模糊定位权限");
                }
                return;
            }
        }
    }


    //endregion

    private void connectSuccess() {
        // Sets SUCCESS, saves the address and name only when the address is not empty, returns the
        // address and finishes.
        state = SUCCESS;
        if (!TextUtils.isEmpty(mBluetoothDeviceAddress)) {
            Logger.i(TAG, " penMAC : " + mBluetoothDeviceAddress + " , penName : " + mBluetoothDeviceName);
            SharedPreferencesUtil sharedPreferencesUtil =
                    new SharedPreferencesUtil(T1penConnectActivity.this);
            sharedPreferencesUtil.putStringValue("extra_smart_pen_address", mBluetoothDeviceAddress);
            sharedPreferencesUtil.putStringValue("extra_smart_pen_name", mBluetoothDeviceName);
            sharedPreferencesUtil.commit();
        }

        mIvBg.setBackgroundResource(R.drawable.pen_connect_success3);
        mTvConnect.setText("完成");
        mTvConnect.setClickable(true);
        // The launching intent is reused as the result, so its extras go back along with the
        // address.
        Intent intent = getIntent();
        intent.putExtra("extra_smart_pen_address", mBluetoothDeviceAddress);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void connectFaild(String msg) {
        if (!TextUtils.isEmpty(msg))
            showToast(msg, Toast.LENGTH_SHORT);
        // The state returns to CONNECT, so pressing 再试一次 runs the Bluetooth checks and scan again.
        state = CONNECT;
        mIvBg.setBackgroundResource(R.drawable.pen_connect_failed);
        mTvConnect.setText("再试一次");
        mTvConnect.setClickable(true);
        vibrate();
    }

    public void vibrate() {
        // The pattern alternates off and on times in milliseconds, starting with off, for 2100 ms
        // in all. A repeat index of -1 plays it once.
        long[] pattern = {300, 500, 300, 400, 300, 300};   //停止 开启 停止 开启
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, -1);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_n2pen_connect;
    }

    /**
     * Success frames indexed by the countdown value, from 0 to 2.
     */
    int[] mDrawableImgae = new int[]{
            R.drawable.pen_connect_success1,
            R.drawable.pen_connect_success2,
            R.drawable.pen_connect_success3
    };


    // ================== delay ================

    Thread delayFinishThread = new Thread() {
        @Override
        public void run() {
            try {
                // seconds starts at 3, so the loop runs four times, counting down to 2, 1, 0 and
                // -1 with a one-second sleep each. It shows frames 2, 1 and 0, shows nothing on
                // the -1 pass, then finishes after about four seconds.
                while (seconds > -1) {
                    seconds--;

                    Thread.sleep(1000);

                    T1penConnectActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The range check keeps the index within the three frames, since
                            // seconds may have changed again before the posted runnable runs.
                            if (seconds > -1 && seconds < 3) {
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
     * The countdown value is written by the delay thread and read by the runnables it posts to the
     * UI thread.
     */
    int seconds = 3;

    /**
     * Runs on the Timer thread and moves its work to the UI thread, where the dialogs are closed
     * and connectSuccess ends the screen after a timeout.
     */
    class SyncOfflineDataTimeTask extends TimerTask {

        @Override
        public void run() {

            T1penConnectActivity.this.runOnUiThread(new Runnable() {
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


    private TensorFlowRecognize mTensorFlowRecognize;

    /**
     * Points of the path being drawn: cleared at a start dot and passed to dealPath at an end dot.
     */
    List<FloatPoint> pathCache = new LinkedList<>();

    /**
     * dotType 17 starts a new path and 20 ends it; every dot, including these two, is added.
     * Example: types 17, 18, 18, 20 give a four-point path that is sent once.
     */
    public void dealDot(int sectionId, int ownerId, int noteId, int pageId, float x, float y, int pressure, long timestamp, int dotType, int penColor) {

        if (17 == dotType) {

            Logger.i(TAG, "PEN2\u00a0====> " + "Down : sectionId => " + sectionId + ", ownerId => " + ownerId + ", noteId => " + noteId + ", pageId => " + pageId);
            Logger.i(TAG, "PEN2\u00a0====> " + "X ===> " + x + ", " + "Y ===> " + y);

            pathCache.clear();
        }

        Logger.i(TAG, "PEN2\u00a0====> " + "Move : X ===> " + x + ", " + "Y ===> " + y);
        pathCache.add(new FloatPoint(x, y));

        if (20 == dotType) {
            Logger.i(TAG, "PEN2\u00a0====> " + "UpUp : sectionId => " + sectionId + ", ownerId => " + ownerId + ", noteId => " + noteId + ", pageId => " + pageId);
            Logger.i(TAG, "PEN2\u00a0====> " + "X ===> " + x + ", " + "Y ===> " + y);

            dealPath(pageId, pathCache, timestamp);
        }
    }

    /**
     * One summary entry for each distinct student and start time; it is filled for the whole life
     * of the activity and passed to the result fragment.
     */
    private LinkedList<OfflineDataSyncResultBean> offlineData = new LinkedList<>();

    /**
     * The path is skipped with a toast if its page number is negative or no student matches its
     * page. Otherwise it goes to recognition, and a summary bean is recorded.
     */
    private void dealPath(int pageId, List<FloatPoint> pt, long start_time) {

        final int pageNum = TensorFlowRecognizeUtils.getPageNum(pageId, mAnswerSheet.getPages());

        if (pageNum < 0) {
            Toast.makeText(this, "页码获取错误", Toast.LENGTH_SHORT).show();
            return;
        }

        final StuPdfCodeInfo stuPdfCodeInfo = TensorFlowRecognizeUtils.getStuPdfCodeInfo(pageId, mAnswerSheet.getPages(), mStuPdfCodeInfoList);

        if (stuPdfCodeInfo == null) {
            Toast.makeText(this, "无法获取学生信息", Toast.LENGTH_SHORT).show();
            return;
        }

        TensorFlowRecognizeUtils.dealDigitalPath(this,
                pageNum,
                start_time,
                mHomeworkClassId, pt,
                mDigitalRoot,
                mTensorFlowRecognize,
                stuPdfCodeInfo);

        OfflineDataSyncResultBean offlineDataSyncResultBean = getOfflineDataSyncResultBean(start_time, stuPdfCodeInfo);

        // Duplicates are detected with OfflineDataSyncResultBean's equals, using the
        // name-and-number text and the start time.
        if (!offlineData.contains(offlineDataSyncResultBean)) {
            offlineData.add(offlineDataSyncResultBean);
        }
    }

    @NonNull
    private OfflineDataSyncResultBean getOfflineDataSyncResultBean(long start_time, StuPdfCodeInfo stuPdfCodeInfo) {
        // Builds text in the form name(number); the stroke's timestamp is stored as the review
        // start time.
        String stuNameNo = stuPdfCodeInfo.getStudentName() + "(" + stuPdfCodeInfo.getStudentNo() + ")";
        long reviewStartTime = start_time;

        OfflineDataSyncResultBean bean = new OfflineDataSyncResultBean();
        bean.setStuNameNo(stuNameNo);
        bean.setReviewStartTime(reviewStartTime);
        return bean;
    }

    public float convertToPaperCoordinate(float x) {
        // The factor works out to about 6.72, so x = 10 becomes about 67.2.
        return (float) (x * 2.370666 * 72 / 25.4);
    }

    /**
     * Each byte becomes two lowercase hex digits. For example, bytes {5, -1} give "05ff"; a null
     * or empty array gives "".
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return "";
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF maps a negative byte to 0 to 255, so -1 becomes "ff" instead of a
            // sign-extended value.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // A one-digit value such as "5" is padded with a leading 0, so every byte takes two
            // characters.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
}
