/*
 * Shows the details of one notification or one education news item. setPresenter creates the
 * presenter and gives it the information type from the launching intent. initView reads that type
 * back from the presenter, so it depends on setPresenter having run first; it then sets the title,
 * configures the WebView and asks the presenter to load the item by the id extra that matches the
 * type. The presenter's result arrives in showInformationDetails, which fills the header,
 * favourite row, HTML body, attachments and, for notifications, the recipient groups.
 * showIsCollection redraws only the favourite row from the presenter's state.
 */
package com.fenbetia.teamobile.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.BaseGroupPojo;
import com.android.looedu.homework_lib.model.InformationAttachment;
import com.android.looedu.homework_lib.model.InformationDetails;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.NotificationAttachmentAdapter;
import com.fenbetia.teamobile.component.MyListView;
import com.fenbetia.teamobile.presenter.NotificationDetailsPresenter;
import com.fenbetia.teamobile.view.NotificationDetailsViewInterface;

import java.text.SimpleDateFormat;
import java.util.List;

public class NotificationDetailsActivity extends BaseActivity<NotificationDetailsPresenter> implements NotificationDetailsViewInterface {

    /**
     * Log tag, used when setting the title-bar image fails.
     */
    private String TAG = "NotificationDetailsActivity";

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.tv_notification_details_title)
    TextView mTvNotificationDetailsTitle;
    @BindView(R.id.civ_publisher_header)
    CircleImageView mCivPublisherHeader;
    @BindView(R.id.tv_publisher_name)
    TextView mTvPublisherName;
    @BindView(R.id.tv_publisher_date)
    TextView mTvPublisherDate;
    @BindView(R.id.iv_notification_readcount_img)
    ImageView mIvNotificationReadcountImg;
    @BindView(R.id.tv_notification_readcount_txt)
    TextView mTvNotificationReadcountTxt;
    @BindView(R.id.ll_notification_readcount)
    LinearLayout mLlNotificationReadcount;
    @BindView(R.id.iv_notification_collection_img)
    ImageView mIvNotificationCollectionImg;
    @BindView(R.id.tv_notification_collection_txt)
    TextView mTvNotificationCollectionTxt;
    @BindView(R.id.ll_notification_collection)
    LinearLayout mLlNotificationCollection;
    @BindView(R.id.rtv_notification_detail_content)
    RichTextView mRtvNotificationDetailContent;
    @BindView(R.id.lv_notification_attachment_list)
    MyListView mLvNotificationAttachmentList;
    @BindView(R.id.tv_group_title)
    TextView mTvGroupTitle;
    @BindView(R.id.tv_group_names)
    TextView mTvGroupNames;
    @BindView(R.id.ll_notification_footer)
    LinearLayout mLlNotificationFooter;
    /**
     * Renders the item's HTML content; it is configured in initWebView and loaded in
     * showInformationDetails.
     */
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.activity_notification_details)
    LinearLayout mActivityNotificationDetails;

    @Override
    public void setPresenter() {
        presenter = new NotificationDetailsPresenter(this);
        // 1 = notification, 2 = education news
        int informationType = getIntent().getIntExtra("extra_information_type", 1);
        // Because the default is 1, an intent without the type extra is handled as a notification.
        presenter.setInformationType(informationType);
    }

    @Override
    public void initView() {

        initTitlelBar();

        initWebView();

        int informationType = presenter.getInformationType();
        // Each type reads its own id extra; a type other than 1 or 2 starts no request and leaves
        // the screen unfilled.
        if (informationType == 1) {
            String notificationId = getIntent().getStringExtra("extra_notification_id");
            // A missing or empty id shows a failure toast and closes the screen without calling
            // the presenter.
            if (!TextUtils.isEmpty(notificationId)) {
                presenter.getNotificationDetails(notificationId);
            } else {
                Toast.makeText(this, "获取通知详情失败！", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (informationType == 2){
            String newsId = getIntent().getStringExtra("extra_news_id");
            if (!TextUtils.isEmpty(newsId)) {
                presenter.getEduInfoDetail(newsId);
            } else {
                Toast.makeText(this, "获取资讯详情失败！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @OnClick({R.id.id_back_img, R.id.ll_notification_collection})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.ll_notification_collection:
                // The favourite row only reports the tap; what it shows changes when
                // showIsCollection runs.
                presenter.collectionNotification();
                break;
            default:
                break;
        }
    }

    @Override
    public void initTitlelBar() {
        // Both notifications and news use this same title.
        mIdTitleTxt.setText("通知详情");
    }

    @Override
    public void showInformationDetails(InformationDetails informationDetails) {
        // A null result counts as a failed load, so the user sees a toast and the screen closes
        // before any view is touched.
        if (informationDetails == null) {
            Toast.makeText(this, "获取详情失败，请检查你的网络或稍后再试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        //标题
        mTvNotificationDetailsTitle.setText(informationDetails.getTitle());

        //作者头像
        String createUserImageUrl = informationDetails.getCreateUserImageUrl();
        // The avatar URL goes through UrlUtils.dealHeaderUrl before loading, and Glide shows
        // R.drawable.avater if the image cannot be loaded.
        createUserImageUrl = UrlUtils.dealHeaderUrl(createUserImageUrl);
        Glide.with(this).load(createUserImageUrl).error(R.drawable.avater).into(mCivPublisherHeader);
        //作者姓名
        mTvPublisherName.setText(informationDetails.getCreateUserName());
        //时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The pattern gives a four-digit year, then month, day, 24-hour hour and minute, for
        // example "yyyy-MM-dd HH:mm" filled in digit for digit.
        mTvPublisherDate.setText(sdf.format(informationDetails.getCreateDate()));
        //阅读数
        mTvNotificationReadcountTxt.setText("阅读 " + String.valueOf(informationDetails.getReadCount()));

        //是否收藏
        boolean isCollection = informationDetails.getFavoriteFlag() == 0 ? true : false;
        // A favoriteFlag of 0 gives the "我要收藏" text, the grey 0x88000000 colour and the normal
        // icon; any other value gives "已收藏", the pink 0xFFFF9BA5 and the selected icon. In this
        // method the local boolean is true when the item is not yet favourited.
        mTvNotificationCollectionTxt.setText(isCollection ? "我要收藏" : "已收藏");
        int txtColor = isCollection ? 0x88000000 : 0xFFFF9BA5;
        mTvNotificationCollectionTxt.setTextColor(txtColor);
        int imgId = isCollection ? R.drawable.collection_icon_nomal : R.drawable.collection_icon_select;
        mIvNotificationCollectionImg.setImageResource(imgId);

        //显示内容
        //html加载
        String htmlStr = informationDetails.getContent();
        // Null or empty content becomes "" before formatting, so UrlUtils.formateHtmlStr never
        // receives null.
        htmlStr = TextUtils.isEmpty(htmlStr)? "" : htmlStr;
        htmlStr = UrlUtils.formateHtmlStr(htmlStr);
        // There is no base URL, and the MIME type carries the UTF-8 charset for the string data.
        mWebView.loadDataWithBaseURL(null, htmlStr, "text/html; charset=UTF-8", null, null);

        //附件列表
        List<InformationAttachment> attachments = informationDetails.getAttachments();
        // A null or empty list hides the attachment list completely.
        if (attachments != null && attachments.size() > 0) {
            mLvNotificationAttachmentList.setVisibility(View.VISIBLE);
            // The adapter gets the item's id along with its attachments.
            NotificationAttachmentAdapter attachmentAdapter = new NotificationAttachmentAdapter(this, attachments, informationDetails.getId());
            mLvNotificationAttachmentList.setAdapter(attachmentAdapter);
        } else {
            mLvNotificationAttachmentList.setVisibility(View.GONE);
        }

        int informationType = presenter.getInformationType();
        if (informationType == 1) {
            mLlNotificationFooter.setVisibility(View.VISIBLE);
            //收件人
            List<BaseGroupPojo> groups = informationDetails.getGroups();
            // The groups are joined with " | ", and then the final separator is cut off; for
            // groups A and B the loop builds "A | B | ", which becomes "A | B". Null or empty
            // groups leave the text empty.
            String groupNames = "";
            if (groups != null) {
                for (BaseGroupPojo group : groups) {
                    groupNames += group.getGroupName() + " | ";
                }
                // An empty string does not end with " | ", so the substring is skipped when no
                // groups were added.
                if (groupNames.endsWith(" | ")) {
                    groupNames = groupNames.substring(0, groupNames.length() - 3);
                }
            }
            mTvGroupNames.setText(groupNames);
        } else if (informationType == 2) {
            // News items hide the recipient footer.
            mLlNotificationFooter.setVisibility(View.GONE);
        }

        int titleRightImgId = informationDetails.getTitleRightImgId();
        // A value of 0 means the item has no title-bar image, so the image view is hidden.
        if (titleRightImgId != 0) {
            mIvTitleRight.setVisibility(View.VISIBLE);
            // Any exception from setting the image is logged rather than crashing the screen, and
            // the view stays visible.
            try {
                mIvTitleRight.setImageResource(titleRightImgId);
            } catch (Exception e) {
                Logger.e(TAG, "设置标题右侧图片异常！请检查资源ID！");
            }
        } else {
            mIvTitleRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true); //设置自动加载图片
        // JavaScript is enabled for pages rendered in this WebView.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Clicked links load inside this WebView; returning true stops the WebView from
                // passing the URL on to anything else.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page load shows the dialog when it starts and dismisses it when it
                // finishes, so the user sees progress for the HTML body and for any link followed.
                showDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissDialog();
            }
        });
    }

    @Override
    public void showIsCollection() {
        // Here true means favourited, the reverse of the local boolean in showInformationDetails,
        // so the same state gives the same text, colour and icon in both methods.
        boolean isCollection = presenter.isCollection();
        mTvNotificationCollectionTxt.setText(isCollection ? "已收藏" : "我要收藏");
        int txtColor = isCollection ? 0xFFFF9BA5 : 0x88000000;
        mTvNotificationCollectionTxt.setTextColor(txtColor);
        int imgId = isCollection ? R.drawable.collection_icon_select : R.drawable.collection_icon_nomal;
        mIvNotificationCollectionImg.setImageResource(imgId);
    }

    @Override
    public int getLayout() {
        // The layout resource whose ids the @BindView fields and their binding class look up.
        return R.layout.activity_notification_details;
    }
}
