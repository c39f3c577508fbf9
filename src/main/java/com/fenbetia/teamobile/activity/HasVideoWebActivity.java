/*
 * Displays the page given by the "web_url" extra in a WebView. The title comes from "web_title",
 * falling back to a fixed label. When the page enters fullscreen video, the chrome client hides
 * the WebView and title bar, moves the video view into mFlVideoContainer and flips the requested
 * orientation. Leaving fullscreen reverses those steps. onConfigurationChanged sets window
 * fullscreen flags to match the new orientation, and onDestroy destroys the WebView.
 */
package com.fenbetia.teamobile.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbetia.teamobile.R;

import java.lang.reflect.Method;

public class HasVideoWebActivity extends AppCompatActivity {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.flVideoContainer)
    FrameLayout mFlVideoContainer;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_video_web);
        // Binding must follow setContentView so the annotated fields find their views; every use
        // of mIdTitleTxt and mWebview below depends on it.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("web_title");

        if (!TextUtils.isEmpty(title)) {
            mIdTitleTxt.setText(title);
        } else {
            mIdTitleTxt.setText("返回");
        }
        String url = getIntent().getStringExtra("web_url");
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setAllowFileAccess(true);
        //设置可以支持缩放
        mWebview.getSettings().setSupportZoom(true);
        // 设置默认为可以使用 window.open() 方法
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The setter is found by reflection. Any exception, such as the method not existing, is
        // printed and ignored, so setup and loading continue.
        try {
            // 通过反射调用 setAllowUniversalAccessFromFileURLs
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                Class<?> clazz = mWebview.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(mWebview.getSettings(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebview.getSettings().setDomStorageEnabled(true); // 启用HTML5 localStorage
        // The custom chrome client is what receives fullscreen video requests; without it
        // onShowCustomView below never runs.
        mWebview.setWebChromeClient(new MyWebChromeClient());
        if (Build.VERSION.SDK_INT >= 21) {
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The cookie is set for the target URL before loadUrl, so the first request can carry it.
        CookieManager cookieManager = CookieManager.getInstance();
        StringBuffer token = new StringBuffer();
        token.append("android");
        cookieManager.setCookie(url, token.toString());
        cookieManager.setAcceptCookie(true);
        mWebview.loadUrl(url);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar through FLAG_FULLSCREEN, and portrait brings it back.
        // Each branch clears the opposite flag first, so the two flags are never set together.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//恢复状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);// 清除全屏模式
                break;
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏状态
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.id_back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    // 判断当前状态：如果是竖屏就变成为横屏，如果是横屏就变为竖屏
    private void fullScreen() {
        // 如果是竖屏,点击后就变成横屏
        if (this.getResources()
                  .getConfiguration().orientation == 1) {
            // Each call flips the requested orientation. Show and hide both call it, so a portrait
            // start goes landscape on show and back to portrait on hide. Any orientation value
            // other than 1 requests portrait.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // 如果是横屏,点击后就变成竖屏
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy while the field may still be set.
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Holds the callback passed with the latest fullscreen view.
         */
        CustomViewCallback mCallback;

        // 播放视频全屏播放按钮事件回调
        @Override public void onShowCustomView(View view, CustomViewCallback callback) {
            // The page and title bar are hidden and the container made visible before the video
            // view is added, so the video fills the screen alone.
            fullScreen();
            mWebview.setVisibility(View.GONE);
            mLlTitleBarContent.setVisibility(View.GONE);
            mFlVideoContainer.setVisibility(View.VISIBLE);
            mFlVideoContainer.addView(view);
            mCallback = callback;
            super.onShowCustomView(view, callback);
        }

        // 全屏播放退出事件
        @Override public void onHideCustomView() {
            // removeAllViews drops the video view, leaving the container empty for the next
            // onShowCustomView.
            fullScreen();
            mWebview.setVisibility(View.VISIBLE);
            mLlTitleBarContent.setVisibility(View.VISIBLE);
            mFlVideoContainer.setVisibility(View.GONE);
            mFlVideoContainer.removeAllViews();
            super.onHideCustomView();
        }

    }
}
