/*
 * Collects options for the image picker screen and launches MultiImageSelectorActivity for a
 * result. create must come first: it builds a new instance with default settings and stores it in
 * the static field. Each setter writes one field on this object and returns that static instance,
 * which is the same object unless create ran again in between. The start methods check storage
 * read permission. If it is granted, they copy the settings into intent extras and start the
 * activity; if not, they show a toast and start nothing.
 */
package com.fenbetia.teamobile.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.fenbetia.teamobile.activity.MultiImageSelectorActivity;

import java.util.ArrayList;

/**
 * MultiImageSelectorActivity 调用类(使用建造器模式).
 */
public class MultiImageSelector {

    /**
     * The current instance. Each create call replaces it with one holding the default settings.
     */
    private static MultiImageSelector sSelector;

    private boolean mIsShowCarema = true;//是否显示相机
    private int mMaxCount = 9;//最大图片数量
    private int mSelectMode = 1;//0：单选，1多选
    private Context mContext;
    public static final String EXTRA_RESULT = "select_result";
    private ArrayList<String> mOriginData;
    /**
     * Set only by the Fragment start methods; the Activity start sends whatever value is already
     * held, which is zero on a fresh instance.
     */
    private int mRequstType;

    private MultiImageSelector(Context context) {
        // Only the application context is kept, so the static instance holds no activity; it is
        // also used for the toasts and the permission check.
        this.mContext = context.getApplicationContext();
    }

    /**
     * 建造器方法返回MultiImageSelector
     *
     * @param context
     * @return
     */
    public static MultiImageSelector create(Context context) {
        // Every call starts a fresh instance with the default settings.
        sSelector = new MultiImageSelector(context);
        return sSelector;
    }

    /**
     * 是否显示相机/
     * 默认显示
     *
     * @param isShow
     * @return
     */
    public MultiImageSelector showCamera(boolean isShow) {
        this.mIsShowCarema = isShow;
        // Returns the static instance rather than this, which is the object the last create call
        // made.
        return sSelector;
    }

    /**
     * 最大照片选择数量,
     * 默认设置为9
     *
     * @param count
     * @return
     */
    public MultiImageSelector count(int count) {
        this.mMaxCount = count;
        return sSelector;
    }

    /**
     * 设置单选模式
     *
     * @return
     */
    public MultiImageSelector single() {
        this.mSelectMode = 0;
        // The mode remains single until multi() is called or create() is called again.
        return sSelector;
    }

    /**
     * 设置多选模式
     *
     * @return
     */
    public MultiImageSelector multi() {
        this.mSelectMode = 1;
        return sSelector;
    }

    /**
     * 设置启动前已经选择的图片
     *
     * @param images
     * @return
     */
    public MultiImageSelector origin(ArrayList<String> images) {
        this.mOriginData = images;
        return sSelector;
    }

    /**
     * 开启选择图片界面（指定requestCode）
     *
     * @param activity
     * @param requestCode
     */
    public void start(Activity activity, int requestCode) {
        if (hasPermission()) {
            // The caller's requestCode is used only as the result code; the request_type extra
            // carries mRequstType.
            activity.startActivityForResult(createIntent(), requestCode);
        } else {
            Toast.makeText(mContext, "Has no permission", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从指定的Fragment开始选择照片(指定requestCode)
     *
     * @param fragment
     * @param bounds
     * @param requestType
     */
    public void start(Fragment fragment, int[] bounds, int requestType) {
        if (hasPermission()) {
            // Set before the intent is built, so the same value becomes both the request_type
            // extra and the request code.
            this.mRequstType = requestType;
            fragment.startActivityForResult(createIntent(bounds), requestType);
        } else {
            Toast.makeText(mContext, "Has no permission", Toast.LENGTH_SHORT).show();
        }
    }

    public void start(android.support.v4.app.Fragment fragment, int[] bounds, int requestType) {
        if (hasPermission()) {
            this.mRequstType = requestType;
            fragment.startActivityForResult(createIntent(bounds), requestType);
        } else {
            Toast.makeText(mContext, "Has no permission", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 校验权限
     *
     * @return
     */
    private boolean hasPermission() {
        // Devices below Jelly Bean pass with no check; newer ones need READ_EXTERNAL_STORAGE
        // already granted, since this method does not ask for it.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 创建开启MultiImageSelectorActivity的Intent
     *
     * @return
     */
    private Intent createIntent() {
        return createIntent(null);
    }

    private Intent createIntent(int[] bounds) {
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // Bounds are sent only when given; the Activity start always passes null here.
        if (bounds != null) {
            intent.putExtra("activity_bounds", bounds);
        }
        intent.putExtra("show_camera", mIsShowCarema);
        intent.putExtra("max_select_count", mMaxCount);
        // Preselected paths are sent only if origin was called with a non-null list.
        if (mOriginData != null) {
            intent.putStringArrayListExtra("default_list", mOriginData);
        }
        intent.putExtra("select_count_mode", mSelectMode);
        intent.putExtra("request_type", mRequstType);

        return intent;
    }
}
