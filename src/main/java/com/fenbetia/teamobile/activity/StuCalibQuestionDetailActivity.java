/*
 * Shows a question's content and answer as HTML in a WebView that is built in code inside a frame
 * layout. initView passes the class, student and question ids from the intent to the presenter,
 * configures the WebView and then asks for the detail. The presenter answers through showDetail,
 * which loads the HTML. Two flags let the WebView callbacks show a loading dialog on the first
 * page start only, and dismiss it on finish or error. onDestroy blanks the WebView, detaches it,
 * destroys it and drops the reference.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.StuCalibQuestionDetailPresenter;
import com.fenbetia.teamobile.view.StuCalibQuestionDetailViewInterface;

/**
 * 校准界面中，查看题目的网页加载页面
 */

public class StuCalibQuestionDetailActivity extends BaseActivity<StuCalibQuestionDetailPresenter> implements StuCalibQuestionDetailViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    /**
     * Not bound by id; created in initView, and null after onDestroy.
     */
    private WebView mWebContent;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    //WebView是否是第一次进行网页的加载
    private boolean isFirst = true;
    //网页是否开始进行数据的加载
    private boolean isLoading = false;

    @Override
    public void setPresenter() {
        presenter = new StuCalibQuestionDetailPresenter(this);
    }

    @Override
    public void initView() {

        // The title is fixed; the ids below must be set before getQuestionDetail, which relies on
        // them.
        mIdTitleTxt.setText("题目内容及答案");
        Intent intent = getIntent();
        presenter.setHomeworkClassId(intent.getStringExtra("extra_homework_class_id"));
        presenter.setStudentId(intent.getStringExtra("extra_student_id"));
        presenter.setQuestionId(intent.getStringExtra("extra_question_id"));

        //动态创建WebView
        ViewGroup.LayoutParams params1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // The WebView is built with the application context rather than the activity.
        mWebContent = new WebView(getApplicationContext());
        mWebContent.setLayoutParams(params1);
        //设置WebView的背景颜色
        mWebContent.setBackgroundColor(ContextCompat.getColor(this,android.R.color.background_light));

        // These settings keep the page static: scripts off, file access off, zoom off.
        // LOAD_CACHE_ELSE_NETWORK serves cached resources when present, even if they are stale.
        WebSettings settings = mWebContent.getSettings();

        //设置是否启用Javascript
        settings.setJavaScriptEnabled(false);
        //这个属性设置缩放页面以适应WebView的屏幕，如果页面的viewport标签提供了更宽的定义
        settings.setUseWideViewPort(true);
        //以概览模式加载页面，它会以屏幕的大小缩放页面的大小
        settings.setLoadWithOverviewMode(false);
        //设置是否支持变焦，它将同时提高页面的放大和缩小的能力
        settings.setSupportZoom(false);
        //设置是否显示缩放按钮，默认是false
        settings.setBuiltInZoomControls(false);
        //设置是否显示 WebView 的缩放按钮
        settings.setDisplayZoomControls(false);
        //设置缓存的模式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //是否允许访问文件
        settings.setAllowFileAccess(false);
        //设置是否在JavaScript屏蔽打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        //设置编码格式
        settings.setDefaultTextEncodingName("utf-8");

        mWebContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                //如果开始初始化网页并且没有开始加载网页的时候，那么需要在这个状态下开始加载网页数据
                if (isFirst && !isLoading) {
                    // Clearing isFirst before loading starts means later page starts never show
                    // the dialog again.
                    isFirst = false;
                    isLoading = true;
                    StuCalibQuestionDetailActivity.this.startLoad();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                //如果当前正处于加载网页的状态，那么需要在此刻停止网页的加载
                if (isLoading) {
                    isLoading = false;
                    // Only a load that opened the dialog closes it, so a finish event without a
                    // matching start does nothing.
                    StuCalibQuestionDetailActivity.this.stopLoad();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                /**
                 * 加载的过程中如果出现任何的错误，也是需要更改isLoading的状态，通知加载等待界面才行。
                 */
                if (isLoading) {
                    // Without this, an error mid-load would leave the dialog on screen, because
                    // onPageFinished's check would be the only other way out.
                    isLoading = false;
                    StuCalibQuestionDetailActivity.this.stopLoad();
                }
            }
        });

        // Index 0 places the WebView beneath any other children of the frame layout.
        mFlContent.addView(mWebContent,0);
        //获取题目的内容
        presenter.getQuestionDetail();
    }


    private void startLoad() {
        // The dialog calls are posted to the UI thread, so they work whichever thread the WebView
        // callback ran on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StuCalibQuestionDetailActivity.this.showDialog();
            }
        });
    }

    private void stopLoad() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StuCalibQuestionDetailActivity.this.dismissDialog();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_stu_calib_question_detail;
    }

    @OnClick(R.id.id_back_img)
    public void onViewClicked() {
        this.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebContent != null) {
            mWebContent.loadData(null, "text/html; charset=UTF-8", null);//这样写覆盖到网页加载将整个网页给清空了
            mWebContent.clearHistory();

            //从容器上移除WebView
            ((ViewGroup) mWebContent.getParent()).removeView(mWebContent);
            mWebContent.destroy();
            mWebContent = null;
        }
        super.onDestroy();
    }

    @Override
    public void showDetail(String detail) {
        // Empty or null detail is replaced by a fixed placeholder text, so the WebView always gets
        // some content.
        if (TextUtils.isEmpty(detail)) {
            detail = "暂无数据";
        }
        // Loading here fires onPageStarted, which shows the dialog the first time; a null base URL
        // leaves relative links with nothing to resolve against.
        mWebContent.loadDataWithBaseURL(null, detail, "text/html", "UTF-8", null);
    }
}
