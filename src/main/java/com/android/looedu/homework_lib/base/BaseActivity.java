/*
 * Abstract base for the app's activities, with lifecycle setup, runtime permission requests,
 * dialogs and toasts. onCreate runs a pre-super hook, sets the window flags and layout, and binds
 * views. It then starts a background thread that builds the OSS upload service, calls
 * setPresenter, initView and initData in that order, and registers the activity with AtyContainer.
 * requestPermission keeps the requested list, the finish flag and the listener in fields that
 * onRequestPermissionsResult and the two dialogs read later, so only one request should be pending
 * at a time. onDestroy lets the presenter release its subscriptions and removes the activity from
 * AtyContainer.
 */
package com.android.looedu.homework_lib.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.DeviceInfo;
import com.android.looedu.homework_lib.netBase.OssService;
import com.android.looedu.homework_lib.util.AppUtil;
import com.android.looedu.homework_lib.util.LoadingDialog;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;

import java.util.ArrayList;

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseViewInterface {
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results arriving
     * with any other code are ignored.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    /**
     * Request code handed to AppUtil.getAppDetailsSettings when the user chooses to open the app's
     * settings page.
     */
    public static final int SETTINGS_REQUEST_CODE = 200;
    //强制需要的权限
    protected static final ArrayList<String> FORCE_REQUIRE_PERMISSIONS = new ArrayList<String>() {
        {
            add(Manifest.permission.INTERNET);
            add(Manifest.permission.READ_EXTERNAL_STORAGE);
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            add(Manifest.permission.CAMERA);
            add(Manifest.permission.RECORD_AUDIO);
            add(Manifest.permission.READ_PHONE_STATE);
        }
    };
    //强制需要的权限
    protected static final ArrayList<String> TEA_FORCE_REQUIRE_PERMISSIONS = new ArrayList<String>() {
        {
            add(Manifest.permission.INTERNET);
            add(Manifest.permission.CALL_PHONE);
        }
    };
    /**
     * Uses the runtime class, so log lines carry the concrete subclass name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Assigned by the subclass in setPresenter; released and nulled in onDestroy.
     */
    public T presenter;
    public SweetAlertDialog alertDialog, loadingDialog, errorDialog;
    protected LoadingDialog mDialog;

    /**
     * State of the pending permission request, written by requestPermission and read by the result
     * callback and both permission dialogs.
     */
    private PermissionResultListener mListener;
    private boolean mNeedFinish = false;
    private ArrayList<String> mPermissionsList = new ArrayList<>();
    //添加OSS服务
    public OssService ossService;

    /**
     * One Toast is reused, so a new message replaces the one on screen instead of queuing behind
     * it.
     */
    private Toast mToast;

    /**
     * Runs before super.onCreate and before any window feature or layout is set, for work that
     * must come first.
     */
    protected void doBeforeOnSuperOnCreate() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        doBeforeOnSuperOnCreate();
        super.onCreate(savedInstanceState);
        // requestWindowFeature inside addWindowFlags must run before setContentView, or Android
        // throws when the feature is requested.
        addWindowFlags();
        setContentView(getLayout());
        //初始化Butterknife
        ButterKnife.bind(this);

        //初始化OSS服务
        try {
            // The OSS client is built off the main thread, so ossService stays null until this
            // thread finishes and early callers of getOssService can get null.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Endpoint comes from the "oss_endpoint" preference, with a built-in default
                    // when it is not stored.
                    ossService = initOSS(new SharedPreferencesUtil(BaseActivity.this).getStringValue("oss_endpoint", "http://oss-cn-shanghai.aliyuncs.com"), "looedu-oss1");
                }
            }).start();
        } catch (Exception e) {
            // Only failures to start the thread land here; an exception inside run is not caught
            // by this block.
            e.printStackTrace();
        }
        // The presenter is set before initView and initData so both can use it.
        setPresenter();
        initView();
        initData();
        AtyContainer.getInstance().addActivity(this);
    }

    protected void addWindowFlags() {
        // Hides the title bar. On KitKat and later it also clears the translucent-status flag so
        // content is laid out below the status bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS));
        }
    }

    //初始化OSS服务
    public OssService initOSS(String endpoint, String bucket) {

        String security_token_server_url = BaseContents.getBaseUrl();
        Logger.i(TAG,"baseUrl : " + security_token_server_url);


        if (!TextUtils.isEmpty(security_token_server_url)) {
            security_token_server_url = security_token_server_url.endsWith("/") ? security_token_server_url : security_token_server_url + "/";
            security_token_server_url += "OSS/getAppTokenPolicy";
        } else {
            // Used when the base URL is null or empty.
            security_token_server_url = "http://203.0.113.11:8080/OSS/getAppTokenPolicy";
        }
        // 通过http协议向应用服务端请求认证授权(token和policy)
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(security_token_server_url);
        // Requests time out after 15 s to connect or read, at most 5 run at once, and a failed
        // request is retried up to 2 times.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时
        conf.setSocketTimeout(15000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The application context is passed so the client does not hold this activity.
        OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, "looedu-oss1");
    }

    //获取布局
    public abstract int getLayout();

    //设置Presenter
    public abstract void setPresenter();

    @Override
    public void finishActivity() {
        // Lets presenters close the screen through the view interface.
        finish();
    }

    @Override
    protected void onDestroy() {
        // presenter.onDestroy cancels its Rx subscriptions before the reference is dropped.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        AtyContainer.getInstance().removeActivity(this);
        mDialog = null;
        presenter = null;
    }

    //跳转Activity
    @Override
    public void startOtherActivity(Class<? extends Activity> cls, boolean isFinish) {
        Intent in = new Intent(this, cls);
        // The new activity starts first; finishing afterwards removes the current one from the
        // back stack.
        startActivity(in);
        if (isFinish) {
            finish();
        }
    }

    /**
     * Does nothing on a null or empty list, and then the listener is not called. Below Android M
     * permissions are granted at install, so the listener is told "granted" at once. Otherwise
     * only the missing permissions are requested, e.g. [CAMERA, RECORD_AUDIO] with CAMERA already
     * granted requests only RECORD_AUDIO.
     */
    protected void requestPermission(ArrayList<String> permission, boolean needFinish, PermissionResultListener listener) {
        if (permission == null || permission.size() == 0) {
            return;
        }
        // These fields are overwritten on each call, so a request still pending loses its listener
        // and list.
        mNeedFinish = needFinish;
        mListener = listener;
        mPermissionsList = permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> needRequestPermissions = checkEachSelfPermission(permission);
            if (needRequestPermissions.size() > 0) {
                requestEachPermissions(needRequestPermissions.toArray(new String[needRequestPermissions.size()]));
            } else {
                if (mListener != null) {
                    mListener.onPermissionGranted();
                }
            }
        } else {
            if (mListener != null) {
                mListener.onPermissionGranted();
            }
        }
    }

    /**
     * 首先检查是否需要显示提示用户为什么需要这个权限的Dialog
     * 然后弹出系统Dialog让用户允许申请权限
     *
     * @param permissions 需要申请的权限数组，格式必须是Manifest.permission.XXXXXX
     */
    private void requestEachPermissions(String[] permissions) {
        // If any single permission needs a rationale, the explanation dialog is shown once for the
        // whole array before the system prompt.
        if (shouldShowRequestPermissionRationale(permissions)) {
            showRationaleDialog(permissions);
        } else {
            ActivityCompat.requestPermissions(BaseActivity.this, permissions, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    private void showRationaleDialog(final String[] permissions) {
        // Not cancelable, so the user must confirm or cancel. Cancel skips the system prompt,
        // calls no listener, and finishes the activity only when mNeedFinish is set.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("为了应用可以正常使用，请你点击确认申请权限。")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(BaseActivity.this, permissions, REQUEST_CODE_ASK_PERMISSIONS);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 权限申请被取消
                        dialog.dismiss();
                        if (mNeedFinish) {
                            finish();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    //检测权限是否申请
    private ArrayList<String> checkEachSelfPermission(ArrayList<String> permission) {
        // Returns the ungranted permissions in input order; the list is empty when all are
        // granted.
        ArrayList<String> needRequestPermissions = new ArrayList<>();
        for (String item : permission) {
            if (ContextCompat.checkSelfPermission(this, item) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissions.add(item);
            }
        }
        return needRequestPermissions;
    }

    /**
     * 检测是否有权限需要向用户显示申请理由
     *
     * @param permission
     * @return
     */
    private boolean shouldShowRequestPermissionRationale(String[] permission) {
        // Returns true as soon as any permission needs a rationale.
        for (String item : permission) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this, item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // The real permission state is checked again instead of reading grantResults. The
                // denied ones are then matched against the whole requested list in
                // mPermissionsList. For example, if CAMERA and RECORD_AUDIO were asked for and
                // RECORD_AUDIO is denied, the result is [RECORD_AUDIO], which leads to the
                // settings dialog when mNeedFinish is set and to onPermissionDenied otherwise.
                if (permissions != null) {
                    ArrayList<String> needRequestPermissions = new ArrayList<>();
                    for (String item : permissions) {
                        if (ContextCompat.checkSelfPermission(BaseActivity.this, item) != PackageManager.PERMISSION_GRANTED) {
                            needRequestPermissions.add(item);
                        }
                    }
                    ArrayList<String> denyForceRequire = checkForceRequirePermissionDenied(mPermissionsList, needRequestPermissions);
                    if (denyForceRequire == null || denyForceRequire.size() <= 0) {
                        if (mListener != null) {
                            mListener.onPermissionGranted();
                        }
                    } else {
                        if (mNeedFinish) {
                            showPermissionSettingDialog();
                        } else {
                            if (mListener != null) {
                                mListener.onPermissionDenied();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * True only when every entry is PERMISSION_GRANTED; an empty array yields true.
     */
    private boolean checkEachPermissionsGranted(int[] grantResults) {
        // Verify that each required permission has been granted
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查是否有某些强制需要的权限被拒绝
     *
     * @param force
     * @param needRequestPermissions
     * @return
     */
    private ArrayList<String> checkForceRequirePermissionDenied(ArrayList<String> force, ArrayList<String> needRequestPermissions) {
        // Keeps the order of force. The list is empty, never null, when either input is null or
        // empty.
        ArrayList<String> result = new ArrayList<>();
        if (force != null && force.size() > 0) {
            if (needRequestPermissions != null && needRequestPermissions.size() > 0) {
                for (String item : force) {
                    if (needRequestPermissions.contains(item)) {
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }


    /**
     * 显示系统权限设置dialog
     */
    protected void showPermissionSettingDialog() {
        // "去设置" opens the app's detail settings with SETTINGS_REQUEST_CODE. Cancel restarts the
        // app through AppUtil.restart when mNeedFinish is set, and otherwise only dismisses.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("必要的权限被拒绝")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtil.getAppDetailsSettings(BaseActivity.this, SETTINGS_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 权限申请被取消
                        dialog.dismiss();
                        if (mNeedFinish) {
                            AppUtil.restart(BaseActivity.this);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public SweetAlertDialog getLoadingDialog(String msg) {
        // Created lazily and reused until dismissLoading clears it. Title and non-cancelable state
        // are applied on every call, and the caller must show the dialog.
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
            ;
        }
        loadingDialog.setTitleText(msg);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    @Override
    public SweetAlertDialog getAlertDialog(String title, SweetAlertDialog.OnSweetClickListener listener) {
        // Each call builds a new warning dialog in the field, so dismissAlert only reaches the
        // most recently built one.
        alertDialog = null;
        if (alertDialog == null) {
            alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        }
        alertDialog.setTitleText("提示：");
        alertDialog.setCancelText("放弃");
        alertDialog.setContentText(title);
        alertDialog.setConfirmText("确定");
        alertDialog.setConfirmClickListener(listener);
        return alertDialog;
    }

    @Override
    public SweetAlertDialog getAlertDialog(int type, String title, String msg, String cancel, String confirm,
                                           SweetAlertDialog.OnSweetClickListener listener) {
        // Builds a new dialog of the caller's SweetAlertDialog type on every call and replaces the
        // field.
        alertDialog = null;
        if (alertDialog == null) {
            alertDialog = new SweetAlertDialog(this, type);
        }
        alertDialog.setTitleText(title);
        alertDialog.setContentText(msg);
        alertDialog.setCancelText(cancel);
        alertDialog.setConfirmText(confirm);
        alertDialog.setConfirmClickListener(listener);
        return alertDialog;
    }

    @Override
    public void dismissAlert() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void dismissLoading() {
        // Nulling the field makes the next getLoadingDialog build a fresh dialog.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public SweetAlertDialog getErrorDialog(String msg) {
        // Reused across calls. Its confirm button always just dismisses it, and it cannot be
        // cancelled by tapping outside.
        if (errorDialog == null) {
            errorDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        }
        errorDialog.setTitleText("错误提示：");
        errorDialog.setContentText(msg);
        errorDialog.setCancelable(false);
        errorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        });
        return errorDialog;
    }

    @Override
    public void dismissError() {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }

    @Override
    public void showDialog() {
        // Posted to the UI thread so presenters can call it from background threads; the
        // LoadingDialog is created once and reused.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog == null) {
                    mDialog = new LoadingDialog(BaseActivity.this, null);
                }
                mDialog.show();
            }
        });
    }

    @Override
    public void dismissDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void showToast(String text, int duration) {
        // Any duration other than the two Toast constants becomes LENGTH_SHORT, e.g. 3000 is shown
        // as short.
        if (duration != Toast.LENGTH_LONG && duration != Toast.LENGTH_SHORT) {
            duration = Toast.LENGTH_SHORT;
        }
        if (mToast == null) {
            mToast = Toast.makeText(this, text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    @Override
    public void showToast(String text) {

        // Same reuse as the two-argument version, always with the short duration.
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    protected DeviceInfo getDeviceInfo() {
        // getDeviceId needs READ_PHONE_STATE, which is one of the permissions in
        // FORCE_REQUIRE_PERMISSIONS.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        DeviceInfo info = new DeviceInfo();
        info.setDeviceId(deviceId);
        info.setPhoneBrand(Build.BRAND);
        info.setBuildLevel(Build.VERSION.SDK_INT);
        info.setBuildVersion(Build.VERSION.RELEASE);
        info.setPhoneModel(Build.MODEL);

        return info;
    }

    /**
     * May be null while the OSS thread started in onCreate is still running.
     */
    public OssService getOssService() {
        return ossService;
    }

    public void setOssService(OssService ossService) {
        this.ossService = ossService;
    }

    /**
     * Sets the whole window's alpha from 0.0 (transparent) to 1.0 (opaque); 0.5 draws it half
     * transparent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

}
