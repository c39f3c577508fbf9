/*
 * Shows a question list page in a WebView, loaded only after the user picks a grade and subject in
 * a popup. initView builds the WebView and asks the presenter for selection data. When
 * initSelectPop runs, it creates the popup once from that data. The popup's confirm action stores
 * the two ids and loads a URL built from them. Page start, finish and error callbacks show and
 * hide a loading dialog through the isLoading flag. Links starting with "goodque" open
 * GoodQuestionDetailActivity instead of navigating inside the WebView.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.GoodQueSelectPopu;
import com.fenbetia.teamobile.presenter.GoodQuestionListPresenter;
import com.fenbetia.teamobile.view.GoodQuestionListViewInterface;

import java.util.HashMap;

public class GoodQuestionListActivity extends BaseActivity<GoodQuestionListPresenter> implements GoodQuestionListViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView  mIdTitleTxt;
    @BindView(R.id.rl_right)
    LinearLayout   mLlTitleRightFunction;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.container)
    FrameLayout  mContainer;
    private WebView mWebContent;

    /**
     * Pairs showDialog with dismissDialog. The dialog is shown only when no load is marked active,
     * and hidden only when one is, so a repeated onPageStarted or an error followed by a finish
     * does not show or dismiss it twice.
     */
    private boolean isLoading = false;
    private GoodQueSelectPopu mSelectPopu;
    /**
     * Both ids are written only by onSureListener; genUrl reads them as they are.
     */
    private String            selectGradeId;
    private String            selectSubjectId;
    private final String detailScheme = "goodque";


    @Override public void setPresenter() {
        presenter = new GoodQuestionListPresenter(this);
    }

    @Override public void initView() {
        mIdTitleTxt.setText("好题精讲");
        mLlTitleRightFunction.setVisibility(View.VISIBLE);
        initWebView();
        // Nothing is loaded here, so the WebView stays blank until the user confirms a selection
        // in the popup.
        presenter.requestSelectInfo();
    }

    private void initWebView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Built in code with the application context rather than inflated, then added to
        // mContainer to fill it.
        mWebContent = new WebView(getApplicationContext());
        mWebContent.setLayoutParams(layoutParams);
        mContainer.addView(mWebContent);
        WebSettings ws = mWebContent.getSettings();
        ws.setDomStorageEnabled(true);
        ws.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //自适应屏幕
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        // Each load goes to the network rather than the cache, so a new grade or subject always
        // yields fresh server output.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAllowFileAccess(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        //设置默认编码
        ws.setDefaultTextEncodingName("utf-8");

        mWebContent.setWebViewClient(new WebViewClient() {
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!isLoading) {
                    isLoading = true;
                    startLoad();
                }
            }

            @Override public void onPageFinished(WebView view, String url) {
                if (isLoading) {
                    isLoading = false;
                    stopLoad();
                }
            }

            @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (isLoading) {
                    isLoading = false;
                    stopLoad();
                }
            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.i(TAG, "url : " + url);
                if (!TextUtils.isEmpty(url) && url.startsWith(detailScheme)) {
                    Logger.i(TAG, "url : " + url);
                    try {
                        Uri uri = Uri.parse(url);
                        String questionId = uri.getQueryParameter("questionId");
                        String userId = uri.getQueryParameter("userId");
                        String title = uri.getQueryParameter("title");
                        Intent detailIntent = new Intent(GoodQuestionListActivity.this, GoodQuestionDetailActivity.class);
                        detailIntent.putExtra("extra_title", title);
                        detailIntent.putExtra("extra_user_id", userId);
                        detailIntent.putExtra("extra_question_id", questionId);
                        startActivity(detailIntent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, "MSG : " + e.getMessage());
                    }
                }

                return false;
            }
        });
    }

    private void loadGoodQues() {
        HashMap<String, String> map = new HashMap<>();
        map.put("from", "android");
        map.put("token", App.userModel.getToken());
        // The map is sent as extra request headers: "from" set to android, plus the signed-in
        // user's token.
        mWebContent.loadUrl(genUrl(), map);
    }

    private String genUrl() {
        // With base B, subject "7", grade "3" and user "u1", this gives
        // B/question/getGoodQuestionPage?subjectId=7&gradeId=3&backendUrl=B&userId=u1. A null id
        // is appended as the text "null".
        String url = BaseContents.getBaseUrl() + "/question/getGoodQuestionPage?subjectId=" + selectSubjectId + "&gradeId=" + selectGradeId
                + "&backendUrl=" + BaseContents.getBaseUrl() + "&userId=" + App.getUserId_2();

        return url;
    }

    private void stopLoad() {
        dismissDialog();
    }

    private void startLoad() {
        showDialog();
    }

    @Override public int getLayout() {
        return R.layout.activity_good_question_list;
    }

    @OnClick({R.id.id_back_img, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.rl_right:
                // Before initSelectPop has created the popup, tapping this area does nothing.
                // Opening the popup dims the window to 0.7, and the dismiss listener set in
                // initSelectPop restores it to 1.0.
                if (mSelectPopu != null) {
                    mSelectPopu.showAsDropDown(mLlTitleBarContent);
                    backgroundAlpha(0.7f);
                }
                break;
        }
    }

    @Override public void initSelectPop() {
        MicroVideoSelectPojo selectPojo = presenter.getSelectPojo();
        // Created only on the first call; later calls keep the existing popup and the data it was
        // built with.
        if (mSelectPopu == null) {
            mSelectPopu = new GoodQueSelectPopu(this, selectPojo, onSureListener);
            mSelectPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });
        }
    }

    private GoodQueSelectPopu.OnActionListener onSureListener = new GoodQueSelectPopu.OnActionListener() {
        // Only the grade and subject ids are kept for genUrl. Each confirmation reloads the page,
        // replacing the list shown.
        @Override public void onSure(String gradeId, String gradeTypeId, String subId, String subTypeId) {
            selectGradeId = gradeId;
            selectSubjectId = subId;
            loadGoodQues();
        }
    };
}
