/*
 * setPresenter copies the title, address and token flag from the intent into fields, and initView
 * uses them, so setPresenter has to run first. initView creates the WebView in code, adds it to
 * the content frame, configures it and loads the address with extra request headers. onDestroy
 * destroys that WebView before the activity goes away.
 */
package com.fenbetia.teamobile.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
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
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Project : teamobile
 * Package : com.fenbetia.teamobile.activity
 * Desc    : 普通网页(使用手册、精准强化卷):标题取"web_title",地址取"web_url","web_with_token"为true时请求头带token
 */
public class NomalWebActivity extends BaseActivity {

    @BindView(R.id.id_back_img)
    ImageView    mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView     mIdTitleTxt;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.fl_content)
    FrameLayout  mFlContent;
    /**
     * Each is null or false when the matching extra is absent from the intent.
     */
    private String  title;
    private String  url;
    private boolean withToken;
    /**
     * Created in initView rather than bound from the layout; it stays null if initView never runs.
     */
    private WebView mWebContent;

    @Override
    public void setPresenter() {
        title = getIntent().getStringExtra(BaseContents.WEB_TITLE);
        url = getIntent().getStringExtra(BaseContents.WEB_URL);
        withToken = getIntent().getBooleanExtra(BaseContents.WEB_WITH_TOKEN, false);
    }

    @Override
    public void initView() {
        // An empty or missing title shows the back label instead of a blank title bar.
        mIdTitleTxt.setText(TextUtils.isEmpty(title) ? "返回" : title);
        // Built with the application context, so the WebView keeps no reference to this activity;
        // it fills fl_content through MATCH_PARENT in both directions.
        mWebContent = new WebView(this.getApplicationContext());
        mWebContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mFlContent.addView(mWebContent);
        WebSettings ws = mWebContent.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        // A wide viewport combined with overview mode scales pages laid out for a wider screen
        // down to fit the view.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);
        ws.setDefaultTextEncodingName("utf-8");
        // setMixedContentMode exists only from API 21. Compatibility mode lets a secure page load
        // some insecure content, such as images.
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to an external browser.
        mWebContent.setWebViewClient(new WebViewClient());
        // These headers go only with this first loadUrl; later pages the WebView navigates to are
        // requested without them.
        Map<String, String> headers = new HashMap<>();
        headers.put("from", "android");
        if (withToken) {
            // Requires App.userModel to be set whenever withToken is true, otherwise this call
            // throws.
            headers.put("token", App.userModel.getToken());
        }
        mWebContent.loadUrl(url, headers);
    }

    @OnClick(R.id.id_back_img)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initView never created the view.
        if (mWebContent != null) {
            mWebContent.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_nomal_web;
    }
}
