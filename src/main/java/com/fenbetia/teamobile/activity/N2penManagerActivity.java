/*
 * Shows and deletes the single digital pen remembered in shared preferences. initView reads the
 * stored name and address and shows either that pen's row or a no-device message. The delete
 * action asks for confirmation in a dialog, removes both stored values, commits, and runs initView
 * again, so the screen switches to the no-device message.
 */
package com.fenbetia.teamobile.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.fenbetia.teamobile.R;

public class N2penManagerActivity extends BaseActivity {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.tvN2penName)
    TextView mTvN2penName;
    @BindView(R.id.tvN2penAddress)
    TextView mTvN2penAddress;
    @BindView(R.id.tvN2penOperate)
    TextView mTvN2penOperate;
    @BindView(R.id.llN2penItem)
    LinearLayout mLlN2penItem;
    @BindView(R.id.tvN2penNoDeviceInfo)
    TextView mTvN2penNoDeviceInfo;
    @BindView(R.id.rlN2penItem)
    RelativeLayout mRlN2penItem;
    /**
     * Loaded from preferences by initView; an empty string means no pen is stored.
     */
    String mMacAddress;
    String mName;
    private SharedPreferencesUtil mUtil;

    @Override
    public void initView() {
        mIdTitleTxt.setText("数码笔管理");
        // A new preferences helper is created on every initView call, including the call made
        // after a delete.
        mUtil = new SharedPreferencesUtil(this);
        mMacAddress = mUtil.getStringValue("extra_smart_pen_address", "");
        mName = mUtil.getStringValue("extra_smart_pen_name", "");
        // Only the address decides which state is shown; a stored address with an empty name still
        // shows the row, with a blank name.
        if (TextUtils.isEmpty(mMacAddress)) {
            mRlN2penItem.setVisibility(View.GONE);
            mTvN2penNoDeviceInfo.setVisibility(View.VISIBLE);
        } else {
            mRlN2penItem.setVisibility(View.VISIBLE);
            mTvN2penNoDeviceInfo.setVisibility(View.GONE);
            mTvN2penName.setText(mName);
            mTvN2penAddress.setText(mMacAddress);
        }
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_n2pen_manager;
    }

    @OnClick({R.id.id_back_img, R.id.tvN2penOperate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                this.finish();
                break;
            case R.id.tvN2penOperate:
                // Nothing is removed until the confirm button is pressed; the cancel button only
                // dismisses the dialog.
                new SweetAlertDialog(N2penManagerActivity.this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("删除设备")
                        .setContentText("是否要删除该设备？")
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // NOTE:删除智能笔
                                mUtil.removeValue("extra_smart_pen_address");
                                mUtil.removeValue("extra_smart_pen_name");
                                // The removals are committed before initView reads the address
                                // again; with the key gone it reads the default empty string, so
                                // the row is hidden and the no-device message is shown.
                                mUtil.commit();
                                initView();
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
                break;
            // The default branch covers any id not listed in @OnClick and does nothing.
            default:
                break;
        }
    }
}
