/*
 * Runs the student login screen. initView fills the school, user name and password fields from
 * SharedPreferencesUtil keys and picks the reset-password styling, and onResume reloads the saved
 * school name. onClick allows login and password reset only when the stored "base_url" is not
 * empty. The text-change handlers keep the login button and the clear icons in step with the
 * fields. As the StuLoginViewInterface, the activity exposes the trimmed inputs through
 * getSchoolName, getStudentNumber and getStudentPassword, and it receives results through
 * loginSuccess and loginFaild from the StuLoginPresenter built in setPresenter.
 */
package com.fenbetia.teamobile.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.util.StringUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.StuLoginPresenter;
import com.fenbetia.teamobile.utils.LoadingDialog;
import com.fenbetia.teamobile.view.StuLoginViewInterface;

public class StuLoginActivity extends BaseActivity<StuLoginPresenter> implements StuLoginViewInterface {

    private String TAG = "StuLoginActivity";

    @BindView(R.id.iv_user_name_delete)
    ImageView mIvUserNameDelete;
    @BindView(R.id.iv_password_delete)
    ImageView mIvPasswordDelete;
    @BindView(R.id.iv_login_school_name)
    ImageView mIvLoginSchoolName;
    @BindView(R.id.et_login_school_name)
    EditText mEtLoginSchoolName;
    @BindView(R.id.iv_login_search_school)
    ImageView mIvLoginSearchSchool;
    @BindView(R.id.rl_login_school_name)
    RelativeLayout mRlLoginSchoolName;
    @BindView(R.id.iv_login_student_number)
    ImageView mIvLoginStudentNumber;
    @BindView(R.id.et_login_student_number)
    EditText mEtLoginStudentNumber;
    @BindView(R.id.rl_login_student_number)
    RelativeLayout mRlLoginStudentNumber;
    @BindView(R.id.iv_login_password)
    ImageView mIvLoginPassword;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.rl_login_password)
    RelativeLayout mRlLoginPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.activity_login)
    LinearLayout mActivityLogin;
    @BindView(R.id.id_version_txt)
    TextView versionTxt;
    @BindView(R.id.tv_find_password)
    TextView mTvFindPassword;
    @BindView(R.id.iv_find_password_icon)
    ImageView mIvFindPasswordIcon;

    /**
     * Preferences wrapper created in initView. onClick recreates it if it is null, but onResume
     * uses it directly, so initView must have run before onResume.
     */
    private SharedPreferencesUtil mSpUtils;


    /**
     * 获取sp
     * @return  SharedPreferencesUtil
     */
    public SharedPreferencesUtil getSpUtils(){
        return mSpUtils;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_stu_login;
    }

    @Override
    public void setPresenter() {
        // Binds a new StuLoginPresenter to this activity and stores it in the presenter field that
        // BaseActivity declares.
        presenter = new StuLoginPresenter(this);
    }

    private LoadingDialog mLoadingDialog;

    /**
     * 初始化界面
     */
    @Override
    public void initView() {

        // Must come first, because every later step in this method reads preferences through it.
        mSpUtils = new SharedPreferencesUtil(this);

        String versionName = App.getInstance().getVersionName();
        if (!StringUtil.isAllNullOrEmpty(versionName)) {
            versionTxt.setText("V " + versionName );
        }

        // With no saved school id, no school has been chosen. The school field is cleared, and
        // "base_url" is written empty and committed, so onClick refuses login and password reset
        // until a school is picked.
        String sp_school_id = mSpUtils.getStringValue("sp_school_id", "");
        if (TextUtils.isEmpty(sp_school_id)) {
            mEtLoginSchoolName.setText("");
            mSpUtils.putStringValue("base_url", "");
            mSpUtils.commit();
        } else {
            String sp_school_name = mSpUtils.getStringValue("school_name", "");
            if (!StringUtil.isAllNullOrEmpty(sp_school_name)) {
                mEtLoginSchoolName.setText(sp_school_name);
            }
        }

        // Saved credentials fill only fields that are still empty, and setEditTextValue skips
        // empty saved values, so existing input is never replaced by a blank.
        if (TextUtils.isEmpty(mEtLoginStudentNumber.getText().toString())) {
            String userName = mSpUtils.getStringValue("userName", "");
            setEditTextValue(mEtLoginStudentNumber, userName);
        }
        if (TextUtils.isEmpty(mEtLoginPassword.getText().toString())) {
            String userPassword = mSpUtils.getStringValue("userPassword", "");
            setEditTextValue(mEtLoginPassword, userPassword);
        }

        // More than three recorded uses selects the warning styling. A count of 4 gives true,
        // while a count of 3 or the default 0 gives false.
        int loginTime = mSpUtils.getIntValue("sp_use_times", 0);
        boolean showWarning = loginTime>3 ? true : false;
        changeResetPwdPrompt( showWarning );

    }

    @OnTextChanged({R.id.et_login_password})
    public void etPasswordChanged(CharSequence text, int start, int before,
                                int count){
        // 不记录密码内容
        Logger.i(TAG, "start:" + start
                + ", before:" + before + ", count:" + count);
        // The login button is enabled only while the password holds at least one character.
        // Clearing the password disables the button and hides the password clear icon.
        if (text.length() > 0) {
            mBtnLogin.setEnabled(true);
            mIvPasswordDelete.setVisibility(View.VISIBLE);
        } else {
            mBtnLogin.setEnabled(false);
            mIvPasswordDelete.setVisibility(View.GONE);
        }
    }

    @OnTextChanged({R.id.et_login_student_number})
    public void etUserNameChanged(CharSequence text, int start, int before,
                               int count){
        Logger.i(TAG, "UserNameChanged : CharSequence:" + text + ", start:" + start
                + ", before:" + before + ", count:" + count);
        // Only toggles the clear icon; the user name has no effect on whether login is enabled.
        if (text.length() > 0) {
            mIvUserNameDelete.setVisibility(View.VISIBLE);
        } else {
            mIvUserNameDelete.setVisibility(View.GONE);
        }
    }

    /**
     *
     * 点击事件
     *   R.id.btn_login 登录,R.id.iv_login_search_school搜索学校,R.id.tv_find_password忘记密码
     * @param view
     */
    @OnClick({R.id.btn_login, R.id.iv_login_search_school, R.id.tv_find_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                Logger.i(TAG, "点击登录按钮");
                // 点击登录按钮
                if (mSpUtils == null) {
                    mSpUtils = new SharedPreferencesUtil(this);
                }
                // 判断sp里面存的baseUrl是否有值，   没有值 时提示先选择学校
                boolean isEmty = TextUtils.isEmpty(mSpUtils.getStringValue("base_url", ""));
                if (isEmty) {
                    Toast.makeText(this, "请先选择学校再进行登录！", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.login(mSpUtils.getStringValue("sp_school_id", ""));
                }
                break;
            case R.id.iv_login_search_school:
                //搜索学校
                startOtherActivity(SchoolSearchActivity.class, false);
                break;

            case R.id.tv_find_password:
                Logger.i(TAG, "点击忘记密码" );
                if (mSpUtils == null) {
                    mSpUtils = new SharedPreferencesUtil(this);
                }
                // Uses the same "base_url" check as login, so password reset also requires a
                // chosen school.
                if (TextUtils.isEmpty(mSpUtils.getStringValue("base_url", ""))){
                    Toast.makeText(this, "请先选择学校再重置密码！", Toast.LENGTH_SHORT).show();
                } else{
                    startOtherActivity(FindPasswordActivity.class, false);
                }
                break;
        }
    }

    /**
     * 获取学校名称
     *
     * @return 学校名称
     */
    @Override
    public String getSchoolName() {
        // An empty or whitespace-only field shows a toast and returns null, so callers must handle
        // null. The field may hold the shortened name with "..." that onResume wrote into it.
        String schoolName = mEtLoginSchoolName.getText().toString().trim();
        if (TextUtils.isEmpty(schoolName)) {
            Toast.makeText(this, "学校为空", Toast.LENGTH_SHORT).show();
            schoolName = null;
        }
        return schoolName;
    }

    /**
     * 获取学号
     *
     * @return 学号
     */
    @Override
    public String getStudentNumber() {
        // Whitespace-only input counts as empty: "  " trims to "", so the method shows a toast and
        // returns null.
        String studentNumber = mEtLoginStudentNumber.getText().toString().trim();
        if (TextUtils.isEmpty(studentNumber)) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
            studentNumber = null;
        }
        return studentNumber;
    }

    /**
     * 获取密码
     *
     * @return 密码
     */
    @Override
    public String getStudentPassword() {
        // The password is trimmed too, so leading and trailing spaces never reach the caller.
        // Blank input shows a toast and returns null.
        String studentPassWord = mEtLoginPassword.getText().toString().trim() ;
        if (TextUtils.isEmpty(studentPassWord)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            studentPassWord = null;

        }
        return studentPassWord;
    }

    /**
     * 登录成功
     */
    @Override
    public void loginSuccess() {
        // Passes true, unlike the navigation calls in onClick, which pass false.
        startOtherActivity(WeChartHomeActivity.class, true);
    }

    /**
     * 登录失败
     *
     * @param msg 提示的信息
     */
    @Override
    public void loginFaild(String msg) {

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 修改“首次登录 忘记密码”  显示及样式
     */
    @Override
    public void changeResetPwdPrompt(boolean isWarning){

        // Both branches underline the text and set the same label; only size, color and icon
        // differ. The warning branch uses 12sp, 0xFF2EB880 and reset_pwd_nomal, while the other
        // branch uses 14sp, blue and reset_pwd_warn.
        if( isWarning ) {
            mTvFindPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            mTvFindPassword.setTextSize( 12.0f );
            mTvFindPassword.setTextColor(0xFF2EB880);
            mTvFindPassword.setText("首次登录/忘记密码");
            mIvFindPasswordIcon.setImageResource( R.drawable.reset_pwd_nomal );

        }else {

            mTvFindPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            mTvFindPassword.setTextSize( 14.0f );
            mTvFindPassword.setTextColor( Color.BLUE );
            mTvFindPassword.setText("首次登录/忘记密码");
            mIvFindPasswordIcon.setImageResource(R.drawable.reset_pwd_warn);

        }

    }

    // 重新加载学校名称
    @Override
    protected void onResume() {
        super.onResume();

        // Names longer than 8 characters keep their first 8 characters and gain "...", so a
        // 10-character name shows as 11 characters. A name of 8 characters or fewer takes the 100
        // branch and is left unchanged.
        String sp_school_name = mSpUtils.getStringValue("school_name", "");
        // 学校的名称  超过 某个值 只显示部分
        int nameLength = sp_school_name!=null &&  sp_school_name.length()>8 ? 8: 100;
        if(nameLength==8 && sp_school_name!=null){
            sp_school_name = sp_school_name.substring(0, nameLength)+"...";
        }
        // An empty stored name leaves the field's current text in place, because setEditTextValue
        // ignores empty values.
        setEditTextValue(mEtLoginSchoolName, sp_school_name);
    }

    /**
     * Writes only when both the view and the value are present. A null or "" value leaves the
     * field untouched.
     */
    private  void setEditTextValue(EditText editText, String value){
        if(editText!=null && !TextUtils.isEmpty(value)){
            editText.setText(value);
        }
    }

    @OnClick({R.id.iv_password_delete, R.id.iv_user_name_delete})
    public void onViewClicked(View view) {
        // setText("") also fires the matching text-change handler, which hides the icon and, for
        // the password, disables login. The hide call here repeats that.
        switch (view.getId()) {
            case R.id.iv_user_name_delete:
                if(mEtLoginStudentNumber!=null){
                    mEtLoginStudentNumber.setText("");
                    mIvUserNameDelete.setVisibility(View.GONE);
                }
                break;

            case R.id.iv_password_delete:
                if(mEtLoginPassword!=null){
                    mEtLoginPassword.setText("");
                    mIvPasswordDelete.setVisibility(View.GONE);
                }
                break;

        }

    }
}
