/*
 * Drives the score-card scanning screen as a three-step flow inside one FrameLayout: a search
 * page, a connected page and a scanning page, tracked in currentType as 0, 1 or 2. A broadcast
 * manager created in initView reports scanner events to scanCallBack. That callback closes the
 * connect dialog, moves from search to connected, sends received files and scan ends to the
 * scanning fragment, and sends device lists to the search fragment. Fragments call connect,
 * scanFile, toScanAndUpload, LinckOtherScanner and toHome to move the flow forward, while a lost
 * connection or the back key returns it to the search page. All fragments come from one factory,
 * so each event reaches the instance on screen.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.content.Intent;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.activity.QRCodeScanActivity;
import com.fenbetia.teamobile.activity.WeChartHomeActivity;
import com.fenbetia.teamobile.presenter.scorecard.ScannerScanPresenter;
import com.fenbetia.teamobile.utils.PFUSSBroadcastManager;
import com.fenbetia.teamobile.view.scorecard.ScannerScanViewInterface;
import com.belnonex.pfu.mobile.device.PFUDevice;

import java.util.ArrayList;

/**
 * 扫描统分卡页面
 */

public class ScannerScanActivity extends BaseActivity<ScannerScanPresenter> implements ScannerScanViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * Created in initView and unregistered in onDestroy; fragments reach it through
     * getPFUSSBroadcastManager.
     */
    private PFUSSBroadcastManager mPFUSSBroadcastManager;
    /**
     * Request code for QRCodeScanActivity, matched in onActivityResult.
     */
    private static final int QRSCAN = 1000;
    /**
     * Caches one fragment per page, so each create call with the same page constant returns the
     * same instance.
     */
    private ScannerScanFragmentFactory mFragmentFactory;
    private final int SEARCH = 0;
    private final int LINKSUCCESS = 1;
    private final int UPLOAD = 2;
    /**
     * Page now on screen; it starts at SEARCH and is updated right after each switchContent call.
     */
    private int currentType = 0;
    /**
     * 顺序是Search->LinkSuccess->Upload
     * <p>
     * 未连接：Search页面-连接后->LinkSuccess
     * 断网：当前页面-断开网络->Search->重设备连接后->LinkSuccess
     * 更换扫描仪：LinkSuccess-更换扫描仪->Search
     * <p>
     */
    private boolean loaddingIsShow;
    private int lastSelectPos; //扫描仪位置
    /**
     * Connect, failed-connect, wrong-password and device-in-use events all clear loaddingIsShow
     * together with the dialog, so onBackPressed stops intercepting the back key.
     */
    private PFUSSBroadcastManager.BroadcastCallback scanCallBack = new PFUSSBroadcastManager.BroadcastCallback() {
        @Override
        public void onFileCreatedAction(String extras) {
            Logger.i(TAG, "onFileCreatedAction ： " + extras);
            ((ScannerScanningFragment) mFragmentFactory.create(UPLOAD)).onFileReceive(extras);
        }

        @Override
        public void onConnectionEvent() {
            dismissLoading();
            loaddingIsShow = false;
            // Hides the search page and shows the connected page, then records LINKSUCCESS as the
            // current page.
            presenter.switchContent(R.id.fl_content, mFragmentFactory.create(SEARCH), mFragmentFactory.create(LINKSUCCESS), LINKSUCCESS);
            currentType = LINKSUCCESS;
        }

        @Override
        public void onFailedToConnectEvent() {
            dismissLoading();
            loaddingIsShow = false;
            showToast("连接失败，请确认手机和扫描仪是否在同一无线网络！");
        }

        @Override
        public void onDisconnectedEvent() {
            Logger.i(TAG, "onDisconnectedEvent");
        }

        @Override
        public void onPasswordWrongEvent() {
            dismissLoading();
            loaddingIsShow = false;
            showToast("连接失败，密码错误！");
        }

        @Override
        public void onScanFinishEvent() {
           ((ScannerScanningFragment) mFragmentFactory.create(UPLOAD)).onScanFinish();
        }

        // Passes the new scanner list to the search page for display.
        @Override
        public void onDeviceListChangeEvent(ArrayList<PFUDevice> extras) {
            ((ScannerSearchFragment) mFragmentFactory.create(SEARCH)).deviceChanged(extras);
        }


        @Override
        public void onDeviceUsedEvent() {
            dismissLoading();
            loaddingIsShow = false;
            showToast("连接失败，该扫描仪已被其他设备连接！");
        }

        @Override
        public void onWIFIConnectFail() {
            // Lost Wi-Fi is handled the same way as scanFile finding no connection.
            WIFIfailConnect();
        }

        @Override
        public void onFailedToScanEvent(String errorMessage) {
            ((ScannerScanningFragment) mFragmentFactory.create(UPLOAD)).onScanFinish();
            ((ScannerScanningFragment) mFragmentFactory.create(UPLOAD)).onScanErr(errorMessage);
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_scanner_scan;
    }

    @Override
    public void setPresenter() {
        mIdTitleTxt.setText("上传统分卡");
        presenter = new ScannerScanPresenter(this);
    }

    @Override
    protected void addWindowFlags() {
        super.addWindowFlags();
        // Keeps the screen on while scanning; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initView() {
        mFragmentFactory = new ScannerScanFragmentFactory();
        mPFUSSBroadcastManager = new PFUSSBroadcastManager(this, scanCallBack);
        // currentType starts at 0, so the first page is the search page; there is no earlier page
        // to hide, hence null.
        presenter.switchContent(R.id.fl_content, null, mFragmentFactory.create(currentType), currentType);
        // Empties the scan folder so no pages from an earlier session are counted or uploaded.
        FileUtil.clearDirectory(TeaBaseContents.getScanPath());
    }

    @OnClick(R.id.id_back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops receiving scanner broadcasts before the activity is destroyed.
        mPFUSSBroadcastManager.unregisterReceiver();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    public PFUSSBroadcastManager getPFUSSBroadcastManager() {
        return mPFUSSBroadcastManager;
    }

    /**
     * 连接
     *
     * @param position
     */
    public void connect(int position) {
        lastSelectPos = position;
        // Position is the index chosen on the search page's device list.
        mPFUSSBroadcastManager.connectWithDevice(position, null);
        // The cancelable loading dialog stays open until a connect or failure event closes it;
        // loaddingIsShow lets the back key close it first.
        SweetAlertDialog mSweetAlertDialog = getLoadingDialog("正在连接扫描仪");
        mSweetAlertDialog.setCancelable(true);
        mSweetAlertDialog.show();
        loaddingIsShow = true;
    }

    /**
     * 获取文件
     */
    public void scanFile() {
        // A scan session starts only while connected; otherwise the page falls back to search
        // through WIFIfailConnect.
        if (mPFUSSBroadcastManager.isConnected()) {
            mPFUSSBroadcastManager.startScanSession();
        } else {
            WIFIfailConnect();
        }
    }

    /**
     * WIFI断开
     */
    private void WIFIfailConnect() {
        // Acts only on the connected or scanning page; on the search page nothing happens. It
        // clears saved files and the fragment's page list so a reconnect starts from zero, marks
        // the search page to search again, and switches from the current page to search.
        if (currentType == UPLOAD || currentType == LINKSUCCESS) {
            FileUtil.clearDirectory(TeaBaseContents.getScanPath());
            ((ScannerScanningFragment) mFragmentFactory.create(UPLOAD)).cleanScan();
            showToast("已与扫描仪断开连接，请连接扫描仪后重新扫描所有文件！");
            ((ScannerSearchFragment) mFragmentFactory.create(SEARCH)).setReSearch(true);
            presenter.switchContent(R.id.fl_content, mFragmentFactory.create(currentType), mFragmentFactory.create(SEARCH), SEARCH);
            currentType = SEARCH;
        }
    }

    @Override
    public void onBackPressed() {
        // Back-key order: close the connect dialog, leave the connected page for search, guard the
        // scanning page, and otherwise close the screen.
        if (loaddingIsShow) {  /*连接对话框时拦截返回*/
            dismissLoading();
            loaddingIsShow = false;
            return;
        }
        if (currentType == LINKSUCCESS) {
            LinckOtherScanner();
        } else if (UPLOAD == currentType) {
            // While a scan runs, the back key only shows a toast.
            if (((ScannerScanningFragment) mFragmentFactory.create(UPLOAD)).isScanning()) {
                showToast("正在扫描中，请稍后！");
            } else {
                // Leaving after a scan asks for confirmation, because the scanned files are not
                // kept.
                getAlertDialog(0, "提示", "退出后将不会保留本次扫描的文件，是否退出？", "取消", "退出", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        finish();
                    }
                }).show();
            }
        } else {
            finish();
        }
    }

    /**
     * 切换扫描仪
     */
    public void LinckOtherScanner() {
        if (currentType == LINKSUCCESS) {
            // Disconnects before showing search so the next connect starts fresh, and marks the
            // search page to search again.
            mPFUSSBroadcastManager.disconnectDevice();
            ((ScannerSearchFragment) mFragmentFactory.create(SEARCH)).setReSearch(true);
            presenter.switchContent(R.id.fl_content, mFragmentFactory.create(LINKSUCCESS), mFragmentFactory.create(SEARCH), SEARCH);
            currentType = SEARCH;
        }
    }

    /**
     * 扫描上传
     */
    public void toScanAndUpload() {
        // 500 * 1024 * 1024 is 524,288,000 bytes (500 MiB) and fits in an int; with less free
        // space the scan does not start.
        if (Environment.getExternalStorageDirectory().getFreeSpace() < 500 * 1024 * 1024) {
            showToast("你手机的剩余空间较小，请清理后进行扫描！");
        } else {
            ((ScannerScanningFragment) mFragmentFactory.create(UPLOAD)).setReScan(true);
            presenter.switchContent(R.id.fl_content, mFragmentFactory.create(LINKSUCCESS), mFragmentFactory.create(UPLOAD), UPLOAD);
            currentType = UPLOAD;
        }
    }

    /**
     * 首页
     */
    public void toHome() {
        startOtherActivity(WeChartHomeActivity.class, true);
    }

    /**
     * 扫码连接
     */
    public void scanConnect() {
        Intent intent = new Intent(this, QRCodeScanActivity.class);
        // The QR result returns to onActivityResult under QRSCAN.
        startActivityForResult(intent, QRSCAN);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        /*添加对扫描的处理*/
        if (QRSCAN == requestCode && RESULT_OK == resultCode) {
            String result = data.getStringExtra("extra_qr_result");
            showToast("扫码结果：" + result);
            // The scanned text is passed unchanged to searchByIp.
            mPFUSSBroadcastManager.searchByIp(result);
        }
    }
}
