/*
 * Shows the signed-in user's profile from App.userModel and lets the user edit the signature and
 * email, change the avatar, and submit. Work is delegated to a SettingPresenter created in
 * setPresenter. The activity implements SettingViewInterface, which supplies the sign, email and
 * avatar data through getters and shows results in toasts and image callbacks. On submit,
 * updateUserInfo is called directly unless the business pattern is "1" and a cached header.jpg
 * exists. In that case getObjectName is requested first, and showObjectName uploads the file
 * through ossService. Activity results are passed on to the presenter.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.UserInfoJson;
import com.fenbetia.teamobile.presenter.SettingPresenter;
import com.fenbetia.teamobile.view.SettingViewInterface;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingViewInterface{

  @BindView(R.id.tv_setting_nick_desc)
  TextView        mTvSettingNickDesc;
  @BindView(R.id.tv_setting_nick_value)
  TextView        mTvSettingNickValue;
  @BindView(R.id.tv_setting_phone_desc)
  TextView        mTvSettingPhoneDesc;
  @BindView(R.id.tv_setting_phone_value)
  TextView        mTvSettingPhoneValue;
  @BindView(R.id.id_back_img)
  ImageView       mIdBackImg;
  @BindView(R.id.id_title_txt)
  TextView        mIdTitleTxt;
  @BindView(R.id.id_title_right_desc)
  TextView        mIdTitleRightDesc;
  @BindView(R.id.id_title_right_btn)
  Button          mIdTitleRightBtn;
  @BindView(R.id.iv_setting_header)
  CircleImageView mIvSettingHeader;
  @BindView(R.id.tv_setting_change_header_str)
  TextView        mTvSettingChangeHeaderStr;
  @BindView(R.id.tv_setting_name_desc)
  TextView        mTvSettingNameDesc;
  @BindView(R.id.tv_setting_name_value)
  TextView        mTvSettingNameValue;
  @BindView(R.id.tv_setting_identity_desc)
  TextView        mTvSettingIdentityDesc;
  @BindView(R.id.tv_setting_identity_value)
  TextView        mTvSettingIdentityValue;
  @BindView(R.id.et_setting_sign_value)
  EditText        mEtSettingSignValue;
  @BindView(R.id.et_setting_email_value)
  EditText        mEtSettingEmailValue;
  @BindView(R.id.btn_setting_change_password)
  Button          mBtnSettingChangePassword;
  @BindView(R.id.activity_setting)
  LinearLayout    mActivitySetting;
  /**
   * Used only as the tag for Logger calls.
   */
  private String  TAG = "SettingActivity";
  @Override
  public void setPresenter() {
    // initView and onClick both use presenter, so this must have run before either of them.
    presenter = new SettingPresenter(this);
  }

  @Override
  public void initView() {
    initTitleBar();
    // 初始化个人信息
    if (App.userModel != null) {
      // With no cached user the fields keep their layout defaults, and showHeader is not called.
      initContent(App.userModel);
    }
    //获取学校id
    SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this);
    // An empty string is passed when no school id has been stored.
    presenter.setSchoolId(sharedPreferencesUtil.getStringValue("sp_school_id",""));
  }

  @Override
  public int getLayout() {
    return R.layout.activity_setting;
  }

  @Override
  public void initTitleBar() {
    mIdTitleTxt.setVisibility(View.VISIBLE);
    mIdTitleTxt.setText("设置");
    // The generic title-bar right button is turned into the submit button, and onClick handles it
    // by id.
    mIdTitleRightBtn.setVisibility(View.VISIBLE);
    mIdTitleRightBtn.setText("提交");
    mIdTitleRightBtn.setBackgroundResource(R.drawable.upload_btn_bg);
  }
  @Override
  public void initContent(UserInfoJson model) {
    //显示头像
    showHeader(UrlUtils.formateUrl(model.getHeadUrl()));
    // The name is set as-is, with no empty check, unlike the fields below.
    mTvSettingNameValue.setText(model.getRealName());
    String nick = model.getNickName();
    // Nick and phone are display-only, so an empty or null value shows the placeholder "无".
    nick = TextUtils.isEmpty(nick) ? "无" : nick;
    mTvSettingNickValue.setText(nick);
    String phoneNum = model.getPhoneNum();
    phoneNum = TextUtils.isEmpty(phoneNum) ? "无" : phoneNum;
    mTvSettingPhoneValue.setText(phoneNum);
    // 签名
    String sign = model.getSign();
    // The sign and email go into EditTexts that getSign and getEmail read back. They default to ""
    // so that no placeholder text would be submitted.
    sign = TextUtils.isEmpty(sign) ? "" : sign;
    mEtSettingSignValue.setText(sign);
    String email = model.getEmail();
    email = TextUtils.isEmpty(email) ? "" : email;
    mEtSettingEmailValue.setText(email);
  }

  @OnClick({R.id.id_back_img, R.id.id_title_right_btn, R.id.iv_setting_header, R.id.btn_setting_change_password})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.id_back_img:
        finish();
        break;
      case R.id.id_title_right_btn:
        Logger.i(TAG,"提交按钮");
        // Calling "1".equals(...) tolerates a null pattern. Any other value, or no user at all,
        // skips the avatar check and submits straight away.
        if(App.userModel != null && "1".equals(App.userModel.getBusinessPattern())) {
          //判断头像是否需要修改
          File file = new File(BaseContents.getCacheDir() + "header.jpg");
          if (file.exists()) {
            // No upload happens here. The file is sent once an object name arrives in
            // showObjectName.
            presenter.getObjectName(".jpg");
          } else {
            presenter.updateUserInfo();
          }
        }else{
          presenter.updateUserInfo();
        }

        break;
      case R.id.iv_setting_header:
        Logger.i(TAG,"更换头像");
       presenter.changeHeader();
        break;
      case R.id.btn_setting_change_password:
        Logger.i(TAG,"修改密码");
        // The activity is started the same way as the back action, through the shared base helper.
        startOtherActivity(ChangePasswordActivity.class,false);
        break;
      default:
        break;
    }
  }

  /**
   * 获取用户的头像的base 64字符串
   */
  @Override
  public String getHeader() {
    // The avatar data is held by the presenter, not by any view here.
    return presenter.getHeaderBase64();
  }

  @Override
  public String getSign() {
    // Trimmed, so a signature of only spaces becomes "".
    String sign = mEtSettingSignValue.getText().toString().trim();
    sign = TextUtils.isEmpty(sign) ? "" : sign;
    return sign;
  }

  @Override
  public String getEmail() {
    // Returns null after showing a toast, both when the field is empty and when the format is
    // invalid. A caller must treat null as input that was already rejected.
    String email = mEtSettingEmailValue.getText().toString().trim();
    if (TextUtils.isEmpty(email)) {
      Toast.makeText(this, "请输入邮箱", Toast.LENGTH_SHORT).show();
      return null;
    } else if (!isEmail(email)) {
      Toast.makeText(this, "邮箱格式错误，请重新输入", Toast.LENGTH_SHORT).show();
      return null;
    }
    return email;
  }

  @Override
  public void upDateSuccess() {
    // This only shows feedback. The activity stays open and the fields keep their edited values.
    Toast.makeText(this, "更新信息成功！", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void upDateFalid(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
  }

  @Override
  public void showHeader(String headerUrl){
    Glide.with(this)
        .load(headerUrl)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .error(R.drawable.avater)
        .into(mIvSettingHeader);
  }

  @Override
  public void showObjectName(String objectName) {
    // asyncPutImage returns before the upload finishes, so nothing here reports success or
    // failure.
    File file = new File(BaseContents.getCacheDir() + "header.jpg");
    ossService.asyncPutImage(objectName,file.getAbsolutePath());
  }

  @Override
  public void showgetNamefaile() {
    // Shown when no object name could be obtained, so no upload was started.
    Toast.makeText(this, "头像上传失败", Toast.LENGTH_SHORT).show();
  }

  // 判断邮箱格式
  public boolean isEmail(String email) {
    Pattern p = Pattern.compile(".+@.+\\..+");
    Matcher m = p.matcher(email);
    return m.matches();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // super runs first, then the presenter gets every result unfiltered, including the one from
    // the avatar picker it launched in changeHeader.
    presenter.doActivityResult(requestCode,resultCode,data);
  }



}
