/*
 * Shows the scanning page. It starts a scan through the activity, spins a progress circle, counts
 * image paths sent from the activity's broadcast callback, and lets the user scan again or upload.
 * The activity drives it through onFileReceive, onScanFinish, onScanErr, cleanScan and setReScan,
 * and reads isScanning to block the back key. Buttons are disabled while a scan runs and
 * re-enabled when it ends or fails. Upload passes the collected paths and the scan's start and end
 * times to ScannerUploadActivity, or goes home when no page was scanned.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.scorecard.ScannerScanningPresenter;
import com.fenbetia.teamobile.utils.PFUSSBroadcastManager;
import com.fenbetia.teamobile.view.scorecard.ScannerScanningViewInterface;
import com.belnonex.pfu.mobile.device.PFUDevice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScannerScanningFragment extends BaseFragment<ScannerScanningPresenter> implements ScannerScanningViewInterface {

    @BindView(R.id.scanner_name)
    TextView mScannerName;
    @BindView(R.id.page_count)
    TextView mPageCount;
    @BindView(R.id.circle)
    ImageView mCircle;
    @BindView(R.id.error_msg)
    TextView mErrorMsg;
    @BindView(R.id.upload)
    Button mUpload;
    @BindView(R.id.scan)
    Button mScan;
    @BindView(R.id.page_count_txt)
    TextView mPageCountTxt;
    /**
     * Text shown in the error view; onScanErr replaces it, and a blank message falls back to this
     * text.
     */
    private String errMsg = "发生故障，请排除故障后继续扫描";
    private ValueAnimator mRoateAnim;
    private PFUSSBroadcastManager mPfuManager;
    /**
     * Scanned image paths in arrival order; created in initView and emptied by cleanScan.
     */
    private ArrayList<String> imagePaths;
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * True from startScan until onScanFinish or cleanScan; the activity reads it to refuse the
     * back key.
     */
    private boolean isScanning;
    private boolean hasErr;
    /**
     * Set by the activity before it shows this page again, so onFragmentResume starts a new scan.
     */
    private boolean reScan = false;

    /**
     * Set only in initData and not by later rescans, so the upload time range starts at the first
     * scan.
     */
    private String startScanTime;

    @Override
    public int getLayout() {
        return R.layout.fragment_scanner_scanning;
    }

    @Override
    public void setPresenter() {
        presenter = new ScannerScanningPresenter(this);
    }

    @Override
    public void initView() {
        // A new view starts with no pending rescan; initData starts the first scan.
        reScan = false;
        imagePaths = new ArrayList<>();
        mPfuManager = getPFUManager();
        if (mPfuManager != null) {
            PFUDevice connectedDevice = mPfuManager.getConnectedDevice();
            if (connectedDevice != null) {
                // The scanner name is shown only when both the manager and a connected device
                // exist.
                mScannerName.setText(String.format("扫描仪名称：富士通 %s", connectedDevice.getDeviceName()));
            }
        }
    }

    @Override
    public void initData() {
        startScanTime = mDateFormat.format(new Date());
        startScan();
    }

    @Override
    protected void onFragmentResume() {
        // Scans again on resume only when flagged, then clears the flag so a later resume does not
        // repeat it.
        if (reScan) {
            startScan();
            reScan = false;
        }
    }

    private PFUSSBroadcastManager getPFUManager() {
        // Returns null when the fragment is detached; the cast assumes ScannerScanActivity hosts
        // this fragment.
        ScannerScanActivity activity = (ScannerScanActivity) getActivity();
        return activity != null ? activity.getPFUSSBroadcastManager() : null;
    }

    @OnClick({R.id.scan, R.id.upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan:
                startScan();
                break;
            case R.id.upload:
                // With no scanned pages, the button goes home instead of opening the upload
                // screen.
                if (imagePaths.size() == 0) { //扫描不上传的情况
                    ((ScannerScanActivity) getActivity()).toHome();
                } else {
                    String endTime = mDateFormat.format(new Date());
                    Intent intent = new Intent(getActivity(), ScannerUploadActivity.class);
                    intent.putExtra("extra_should_upload_paper", imagePaths);
                    // The scan time is sent as one string: two timestamps in yyyy-MM-dd HH:mm:ss
                    // form joined by a comma.
                    intent.putExtra("extra_scan_time", startScanTime + "," + endTime);
                    startActivity(intent);
                    // Closes the scanning screen so the back key from the upload screen does not
                    // return to it.
                    finishActivity();
                }
                break;
        }
    }

    public void onFileReceive(String imgPath) {
        if (!TextUtils.isEmpty(imgPath)) {
            // Paths arrive comma-separated and empty pieces are skipped, so "a.jpg,,b.jpg" adds
            // two paths. The count is refreshed even when nothing was added.
            String[] split = imgPath.split(",");
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])) {
                        imagePaths.add(split[i]);
                    }
                }
            }
        }
        mPageCount.setText(String.valueOf(imagePaths.size()));
    }

    private void startScan() {
        isScanning = true;
        startAnim();
        // Passing false disables both buttons, so the user cannot rescan or upload during the
        // scan; the activity is then asked to scan.
        isErrorHappend(false);
        mPageCountTxt.setText("已扫描页数");
        ((ScannerScanActivity) getActivity()).scanFile();
    }

    public void onScanFinish() {
        endAnim();
        isScanning = false;
        mUpload.setEnabled(true);
        mScan.setEnabled(true);
        mUpload.setText("上传数据");
        mPageCountTxt.setText("扫描结束");

    }

    public void onScanErr(String errorMessage) {
        // A null or empty message falls back to the default text.
        errMsg = TextUtils.isEmpty(errorMessage) ? "发生故障，请排除故障后继续扫描" : errorMessage;
        isErrorHappend(true);
    }

    private void isErrorHappend(boolean isErr) {
        hasErr = isErr;
        if (isErr) {
            mErrorMsg.setVisibility(View.VISIBLE);
        } else {
            mErrorMsg.setVisibility(View.GONE);
        }
        mErrorMsg.setText(errMsg);
        // Buttons are enabled only on error; during a normal scan both stay disabled until
        // onScanFinish.
        mUpload.setEnabled(isErr);
        mScan.setEnabled(isErr);
        if (isErr) {
            // With no pages, the error label offers a return home; with pages, it offers to end
            // and upload.
            if (imagePaths.size() == 0) {
                mUpload.setText("断开连接，返回首页面");
            } else {
                mUpload.setText("结束扫描,上传数据");

            }
        } else {
            mUpload.setText("上传数据");
        }
    }

    private void startAnim() {
        if (mRoateAnim == null) {
            // Built once: 0 to 360 degrees every 2000 ms, repeating without end, with each value
            // set as the circle's rotation.
            mRoateAnim = ValueAnimator.ofInt(0, 360);
            mRoateAnim.setDuration(2000);
            mRoateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            mRoateAnim.setRepeatMode(ValueAnimator.RESTART);
            mRoateAnim.setRepeatCount(ValueAnimator.INFINITE);
            mRoateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (int) animation.getAnimatedValue();
                    mCircle.setRotation(currentValue);
                }
            });
        }
        mRoateAnim.start();
    }

    private void endAnim() {
        if (mRoateAnim != null && mRoateAnim.isRunning()) {
            // Pausing keeps the circle at its current angle.
            mRoateAnim.pause();
        }
    }

    public boolean isScanning() {
        return isScanning;
    }

    public void cleanScan() {
        // Called by the activity when the connection drops: it discards paths, resets the count to
        // 0, stops the circle and re-enables both buttons.
        imagePaths.clear();
        mPageCount.setText("0");
        endAnim();
        isScanning = false;
        mUpload.setEnabled(true);
        mScan.setEnabled(true);
    }

    public void setReScan(boolean reScan) {
        this.reScan = reScan;
    }
}
