/*
 * Shows the teacher's post-exam review list as a web page in a WebView that is built in code and
 * added to the bound frame. Taps on links that start with the review scheme open
 * ExamReviewDetailActivity, with the link's query values passed as extras. A loading dialog
 * appears when the first page starts and is dismissed on finish or error; the two boolean flags
 * make sure it opens once and closes once. Back navigation walks the WebView history before
 * leaving, and onDestroy empties, detaches and destroys the WebView.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 考后点播界面
 */
public class ExamReviewActivity extends BaseActivity {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.content)
    FrameLayout mContent;

    private WebView mWebContent;
    /**
     * Cleared on the first page start, so later navigations inside the page do not reopen the
     * loading dialog.
     */
    private boolean isFirst = true;
    /**
     * True only while the dialog opened by startLoad is up; finish and error both check it, so
     * dismissDialog runs once per show.
     */
    private boolean isLoading = false;
    private String examReviewScheme = "examreview";

    @Override
    public void setPresenter() {

    }

    @Override
    public void initView() {

        mIdTitleTxt.setText("学生点播");

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Built with the application context rather than the activity, and sized to fill the frame
        // through the params above.
        mWebContent = new WebView(getApplicationContext());
        mWebContent.setLayoutParams(params);
        mContent.addView(mWebContent);

        mWebContent.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (isFirst && !isLoading) {
                    isFirst = false;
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
                // An error closes the dialog the same way a finished page does, so the dialog is
                // not left open when loading fails.
                if (isLoading) {
                    isLoading = false;
                    stopLoad();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL is handed back to the WebView to load normally.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                Logger.i(TAG, "url : " + url);
                // For the example above, the three query values are read by name, and a missing
                // parameter yields null, which goes into the intent as is; an opaque URI such as
                // examreview:abc makes getQueryParameter throw instead.
                if (url.startsWith(examReviewScheme)) {
                    try {
                        Uri uri = Uri.parse(url);
                        String questionId = uri.getQueryParameter("questionId");
                        String textbookMenuName = uri.getQueryParameter("textbookMenuName");
                        String exampaperId = uri.getQueryParameter("exampaperId");
                        Intent intent = new Intent(ExamReviewActivity.this, ExamReviewDetailActivity.class);
                        intent.putExtra("extra_question_id", questionId);
                        intent.putExtra("extra_homework_unit_name", textbookMenuName);
                        intent.putExtra("extra_homework_exampaperid", exampaperId);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, "MSG : " + e.getMessage());
                        return false;
                    }
                }
                // Every other non-empty URL returns true, so the WebView does not navigate to it
                // at all.
                return true;
            }

        });

        WebSettings settings = mWebContent.getSettings();
        settings.setDomStorageEnabled(true);

        // 应用可以有缓存
        settings.setAppCacheEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 设置支持js
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        //支持缩放
        settings.setSupportZoom(true);

        //设置出现缩放工具  是否显示缩放按钮，默认false
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        settings.setAllowFileAccess(false); //禁止访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式

        // These headers are sent with this initial loadUrl request; the school id and token come
        // from the logged-in user model.
        HashMap<String, String> map = new HashMap<>();
        map.put("from", "android");
        map.put("schoolId", App.userModel.getSchoolId());
        map.put("token", App.userModel.getToken());
        // The base URL appears twice, once as the host and once as the backendUrl query value, and
        // the user id is concatenated directly into the query.
        String url = BaseContents.getBaseUrl() + "/question/getTeacherExplainTaskPage?userId=" + App.getUserId_2() + "&backendUrl=" + BaseContents.getBaseUrl();
        mWebContent.loadUrl(url, map);

    }

    /**
     * Both helpers post to the UI thread, so WebViewClient callbacks can call them without
     * checking which thread they run on.
     */
    private void startLoad() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog();
            }
        });
    }

    private void stopLoad() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exam_review;
    }

    @OnClick(R.id.id_back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back image is wired to this handler, and it closes the activity.
            case R.id.id_back_img:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if(mWebContent != null) {
            // The page is blanked and its history cleared, then the view is detached from its
            // parent, and only after that is destroy called.
            mWebContent.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebContent.clearHistory();
            ((ViewGroup) mWebContent.getParent()).removeView(mWebContent);
            mWebContent.destroy();
            // Set to null so the check above skips a second teardown.
            mWebContent = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Each back press goes one page back in the WebView while it has history; only on the
        // first page does the activity close.
        if (mWebContent.canGoBack()) {
            mWebContent.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
