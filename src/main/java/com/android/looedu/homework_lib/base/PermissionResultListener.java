package com.android.looedu.homework_lib.base;

/**
 * 权限申请结果回调（BaseActivity.requestPermission）
 */
public interface PermissionResultListener {

    void onPermissionGranted();

    void onPermissionDenied();
}
