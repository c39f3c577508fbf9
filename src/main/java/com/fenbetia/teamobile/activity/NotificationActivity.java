/*
 * Lists notifications and lets the user search them by keyword. The NotificationPresenter loads
 * the data and returns it through updateNotificationList, which switches between an empty-state
 * message and the list and creates or refreshes the adapter. The search label hands the search to
 * the presenter. getSearchStr supplies the typed keyword, returning null and warning the user when
 * the box is empty. Each resume reloads the list, filtered by the current keyword when one is
 * typed.
 */
package com.fenbetia.teamobile.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.NotificationContentForWx;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.NotificationAdapter;
import com.fenbetia.teamobile.presenter.NotificationPresenter;
import com.fenbetia.teamobile.view.NotificationViewInterface;

import java.util.List;

public class NotificationActivity extends BaseActivity<NotificationPresenter> implements NotificationViewInterface {
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;

    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;

    @BindView(R.id.tv_notification_search)
    TextView mTvNotificationSearch;

    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;

    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;

    @BindView(R.id.ll_notification_search_container)
    LinearLayout mLlNotificationSearchContainer;

    @BindView(R.id.et_notification_search)
    EditText mEtNotificationSearch;


    @BindView(R.id.tv_empty_desc)
    TextView mTvEmptyDesc;

    @BindView(R.id.lv_notification_list)
    ListView mLvNotificationList;

    @BindView(R.id.activity_notification)
    LinearLayout mActivityNotification;

    /**
     * Null until the first non-null list arrives; later lists go through update on the same
     * adapter.
     */
    private NotificationAdapter mNotificationAdapter;

    @Override
    public void setPresenter() {
        presenter = new NotificationPresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();//设置标题
        // Requests the unfiltered list while the screen is built; onResume issues its own request
        // as well.
        presenter.getNotifications();//获取列表数据
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the box on every resume keeps the list filtered by whatever keyword is still
        // typed when the user returns.
        String keyWords = mEtNotificationSearch.getText().toString();
        if (!TextUtils.isEmpty(keyWords)) {
            presenter.getNotifications(keyWords);//获取列表数据
        } else {
            presenter.getNotifications();//获取列表数据
        }
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("通知");

    }

    @Override
    public void updateNotificationList(List<NotificationContentForWx> notificationContentForWxes) {
        // Only null counts as empty here; an empty but non-null list hides the message and shows a
        // list with no rows.
        if (notificationContentForWxes == null) {
            showEmptyNotification(true);
        } else {
            showEmptyNotification(false);
            if (mNotificationAdapter == null) {
                mNotificationAdapter = new NotificationAdapter(this, notificationContentForWxes);
                mLvNotificationList.setAdapter(mNotificationAdapter);
            } else {
                mNotificationAdapter.update(notificationContentForWxes);
            }
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_notification;
    }


    @OnClick({R.id.id_back_img, R.id.tv_notification_search})
    public void onViewClick(View view) {
        // Back closes the activity with finish, and the search label leaves the search to the
        // presenter.
        switch (view.getId()) {
            case R.id.id_back_img:
                this.finish();
                break;
            case R.id.tv_notification_search:
                presenter.search();
                break;
        }
    }

    @Override
    public String getSearchStr() {
        String keywordStr = mEtNotificationSearch.getText().toString();
        // An empty box yields null rather than an empty string, and a short toast asks for a
        // keyword, so callers must handle null.
        if (TextUtils.isEmpty(keywordStr)) {
            keywordStr = null;
            Toast.makeText(this, "请输入搜索的关键词", Toast.LENGTH_SHORT).show();
        }
        return keywordStr;
    }

    @Override
    public void showEmptyNotification(boolean isShow) {
        // The message and the list are never visible together; GONE also frees the hidden view's
        // layout space.
        if (isShow) {
            mTvEmptyDesc.setVisibility(View.VISIBLE);
            mLvNotificationList.setVisibility(View.GONE);
        } else {
            mTvEmptyDesc.setVisibility(View.GONE);
            mLvNotificationList.setVisibility(View.VISIBLE);
        }
    }
}
