/*
 * Shows a good question's detail page in a WebView that is built at runtime and placed into the
 * container view. The title, user id and question id come from the launching Intent in
 * setPresenter. initView then sets the title, configures the WebView and loads the page with a
 * "from" header and the user's token. A loading dialog is shown when a page starts and dismissed
 * when it finishes or fails, and links using the video scheme open PlayVideoActivity instead of
 * loading in the page.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Project : teamobile
 * Package : com.fenbetia.teamobile.activity
 * Desc    : 优题详情页
 */

public class GoodQuestionDetailActivity extends BaseActivity {

    @BindView(R.id.id_back_img)
    ImageView     mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView      mIdTitleTxt;
    @BindView(R.id.container)
    FrameLayout   mContainer;
    private String      title;
    private String      userId;
    private String      questionId;
    private WebView     mWebContent;
    /**
     * Links starting with this prefix are treated as video requests rather than pages.
     */
    private final String videoScheme = "goodquevideo";//视频播放

    @Override
    public void setPresenter() {
        // No presenter is created here; this hook only reads the extras. initView reads these
        // fields, so they must be set before it runs.
        Intent intent = getIntent();
        title = intent.getStringExtra("extra_title");
        userId = intent.getStringExtra("extra_user_id");
        questionId = intent.getStringExtra("extra_question_id");
    }

    @Override
    public void initView() {
        // Falls back to a fixed title when the extra is missing or empty.
        mIdTitleTxt.setText(TextUtils.isEmpty(title) ? "题目详情" : title);
        initWebView();
        loadGoodQueDetail();
    }

    private void loadGoodQueDetail() {
        Map<String, String> headers = new HashMap<>();
        // These headers go with this first request only; later navigations made from inside the
        // page are sent without them.
        headers.put("from", "android");
        headers.put("token", App.userModel.getToken());
        mWebContent.loadUrl(genUrl(), headers);
    }

    private String genUrl() {
        // For example, with base B, question 7 and user 3 the URL is
        // B/question/goodQuestionDetailPage?questionId=7&userId=3&backendUrl=B&client=tea. Values
        // are appended as they are, so a missing extra shows up as the text null.
        String url = BaseContents.getBaseUrl() +
                "/question/goodQuestionDetailPage?questionId=" +
                this.questionId + "&userId=" + this.userId
                + "&backendUrl=" + BaseContents.getBaseUrl() + "&client=tea";
        return url;
    }

    private void initWebView() {
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Created with the application context and added as a child that fills the container.
        mWebContent = new WebView(this.getApplicationContext());
        mWebContent.setLayoutParams(mParams);
        mContainer.addView(mWebContent);
        WebSettings ws = mWebContent.getSettings();
        ws.setDomStorageEnabled(true);
        ws.setAppCacheEnabled(true);

        if (Build.VERSION.SDK_INT >= 21) {
            // Only on API 21 and above; lets mixed http and https content load in compatibility
            // mode.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);//设置是否支持缩放
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        // Every load goes to the network instead of the cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        ws.setAllowFileAccess(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");
        mWebContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // onPageStarted can fire more than once for one load, for example through
                // redirects; the flag keeps showDialog and dismissDialog paired one to one.
                if (!isLoading) {
                    isLoading = true;
                    startLoad();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isLoading) {
                    isLoading = false;
                    stopLoad();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (isLoading) {
                    isLoading = false;
                    stopLoad();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (!TextUtils.isEmpty(url)) {
                    Logger.i(TAG, "url : " + url);

                    // Only video-scheme URLs are handled here; returning true stops the WebView
                    // from loading the URL itself.
                    if (url.startsWith(videoScheme)) {
                        try {
                            Uri uri = Uri.parse(url);
                            String videoUrl = uri.getQueryParameter("videoUrl");
                            Intent i = new Intent(GoodQuestionDetailActivity.this, PlayVideoActivity.class);
                            i.putExtra("video_url", videoUrl);
                            startActivity(i);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e(TAG, "MSG : " + e.getMessage());
                        }
                    }
                }
                return false;
            }
        });

    }

    /**
     * Shared by the WebViewClient callbacks above; it is true from the first start event until the
     * finish or error that follows.
     */
    private boolean isLoading = false;

    private void stopLoad() {
        dismissDialog();
    }

    private void startLoad() {
        showDialog();
    }

    @OnClick(R.id.id_back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_good_question_detail;
    }
}
