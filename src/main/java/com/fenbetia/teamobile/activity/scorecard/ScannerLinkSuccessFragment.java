/*
 * Shows the scanner that the hosting ScannerScanActivity reports as connected and offers three
 * actions. initView gets the broadcast manager from the activity, reads the connected device once,
 * and fills the name, IP and brand labels. Back and other disconnect that device before going home
 * or to choose another scanner, while scan keeps the connection and moves on to scanning and
 * upload. The fragment must sit in a ScannerScanActivity, since every activity access casts to it.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.scorecard.ScannerLinkSuccessPresenter;
import com.fenbetia.teamobile.utils.PFUSSBroadcastManager;
import com.fenbetia.teamobile.view.scorecard.ScannerLinkSuccessViewInterface;
import com.belnonex.pfu.mobile.device.PFUSSDevice;

/**
 * 已连接扫描枪
 */

public class ScannerLinkSuccessFragment extends BaseFragment<ScannerLinkSuccessPresenter> implements ScannerLinkSuccessViewInterface {

    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.ip)
    TextView mIp;
    @BindView(R.id.band)
    TextView mBand;
    @BindView(R.id.back)
    Button mBack;
    @BindView(R.id.other)
    Button mOther;
    @BindView(R.id.scan)
    Button mScan;
    Unbinder unbinder;
    private PFUSSBroadcastManager mPfuManager;
    /**
     * Set only in initView. It stays null when there is no manager or no connected device, and the
     * click handler then skips disconnecting.
     */
    private PFUSSDevice mConnectedDevice;

    @Override
    public int getLayout() {
        return R.layout.fragment_scanner_link_success;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setPresenter() {
        presenter = new ScannerLinkSuccessPresenter(this);
    }

    @Override
    public void initView() {
        mPfuManager = getPFUManager();
        if (mPfuManager != null) {
            mConnectedDevice = (PFUSSDevice) mPfuManager.getConnectedDevice();
            // With no connected device the three labels keep whatever text the layout gives them.
            if (mConnectedDevice != null) {
                mName.setText(mConnectedDevice.getDeviceName());
                mIp.setText(mConnectedDevice.getIPAddress());
                // The brand label is a fixed prefix followed by the device's product id.
                mBand.setText("富士通 " + mConnectedDevice.getProductID());
            }
        }

    }

    /**
     * 点击事件 已连接扫描枪页面
     * other 连接其他设备
     * scan 去扫描页面
     *
     */
    @OnClick({R.id.back, R.id.other, R.id.scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The device is disconnected before navigating away, so leaving this page releases
                // the scanner. The null check covers the case where initView found no device.
                if (mConnectedDevice != null) {
                    mConnectedDevice.disconnect();
                }
                ((ScannerScanActivity) getActivity()).toHome();
                break;
            case R.id.other:
                if (mConnectedDevice != null) {
                    mConnectedDevice.disconnect();
                }
                ((ScannerScanActivity) getActivity()).LinckOtherScanner();
                break;
            case R.id.scan:
                ((ScannerScanActivity) getActivity()).toScanAndUpload();
                break;
        }
    }

    /**
     * Get PFU Manager
     *
     * @return manager
     */
    private PFUSSBroadcastManager getPFUManager() {
        //get manager
        ScannerScanActivity activity = (ScannerScanActivity) getActivity();
        // getActivity is null when the fragment is detached. Casting null succeeds, so the check
        // here is what makes the method return null instead of failing.
        if (activity != null) {
            return activity.getPFUSSBroadcastManager();
        }
        return null;
    }
}
