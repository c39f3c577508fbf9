/*
 * Scans a QR code with the camera and returns it to the caller only if it is a dotted IPv4
 * address, as a RESULT_OK result whose intent holds the text under EXTRA_QR_RESULT. The camera
 * runs from onStart to onStop. initView registers the activity as the scanner's delegate, so scan
 * results, camera errors and light changes all come back through the delegate methods. Any other
 * text shows a toast and restarts recognition instead of closing.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;

public class QRCodeScanActivity extends BaseActivity implements QRCodeView.Delegate{

    @BindView(R.id.zxing_view)
    ZXingView mZXingView;

    //扫描结果在返回Intent中的键
    public static final String EXTRA_QR_RESULT = "extra_qr_result";

    @Override
    public int getLayout() {
        return R.layout.activity_qrcoder_scan;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void initView() {
        mZXingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Both rejected branches call startSpot() so the scanner looks for another code while the
        // screen stays open.
        if(!TextUtils.isEmpty(result)){
            if(isIP(result)){
                Intent intent = new Intent();
                intent.putExtra(EXTRA_QR_RESULT,result);
                setResult(RESULT_OK,intent);
                finish();
            }else{
                showToast("请扫描扫描仪上的二维码");
                mZXingView.startSpot();
            }
        }else{
            mZXingView.startSpot();
        }
    }

    /**
     * 验证ip是否合法
     * @param text ip 地址
     * @return 验证信息
     */
    private boolean isIP(String text) {
        String regex = "^([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}$";
        if (text.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The warning is appended only once and removed by cutting the tip text at the
            // warning, so repeated dark and bright events do not stack copies.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.e(TAG,"打开相机出错");
    }
}
