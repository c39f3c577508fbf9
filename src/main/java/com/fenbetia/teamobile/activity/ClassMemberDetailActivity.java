/*
 * Shows a student's number and name together with a list of parents. When extra_can_update is
 * true, both fields can be edited, and the save button becomes green and clickable only when both
 * are non-empty and differ from the values last loaded or saved. The presenter fetches data into
 * showMemberDetail and reads user input back through the getter methods. A parent is edited in a
 * dialog that is built once and refilled on every showUpdateDialog. Its save button posts an RxBus
 * event, and UpdateParInfoSuccess closes the dialog and reloads. Going back returns the
 * presenter's isUpdate flag.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;
import com.android.looedu.homework_lib.model.StudentPatriarchPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.EventType.ClassMemberEditEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ClassMemberParentAdapter;
import com.fenbetia.teamobile.adapter.IdentifySpinnerAdapter;
import com.fenbetia.teamobile.presenter.ClassMemberDetailPresenter;
import com.fenbetia.teamobile.view.ClassMemberDetailViewInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：班级成员详情页面
 */

public class ClassMemberDetailActivity extends BaseActivity<ClassMemberDetailPresenter> implements ClassMemberDetailViewInterface {

    //********************业务特有********************//
    @BindView(R.id.et_stu_num)
    EditText mEtStuNum;
    @BindView(R.id.et_stu_name)
    EditText mEtStuName;
    @BindView(R.id.rcv_parent_content)
    RecyclerView mRcvParentContent;
    @BindView(R.id.tv_save_stu_msg)
    TextView mTvSaveStuMsg;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;

    /**
     * Created on the first successful showMemberDetail; later loads only notify it.
     */
    private ClassMemberParentAdapter mAdapter;
    /**
     * The same list instance is shared with the adapter, so it is cleared and refilled in place
     * instead of being replaced.
     */
    private List<PatriarchSimpleInfo> mPatriarchSimpleInfos;
    /**
     * The dialog and its child views are built on the first showUpdateDialog and reused after
     * that.
     */
    private AlertDialog mDialog;
    private View mDialogView;
    private TextView mDialogUpDateInfo;
    private TextView mDialogUpDateInfoCancle;
    private EditText mDialogEtPhoneNum;
    private EditText mDialogEtEmail;
    private AppCompatSpinner mDialogIdentifySpinner;
    private IdentifySpinnerAdapter mDialogIdentifySpinnerAdapter;
    private final int UPDATEINFO_REQUEST_CODE = 1;
    /**
     * Defaults to false when the extra is absent, which keeps the screen read-only.
     */
    private boolean canUpdate = false;

    @Override
    public void setPresenter() {
        presenter = new ClassMemberDetailPresenter(this);
        String mStudentId = getIntent().getStringExtra("extra_student_id");
        presenter.setStudentId(mStudentId);
        canUpdate = getIntent().getBooleanExtra("extra_can_update", false);
    }

    @Override
    public void initView() {
        mPatriarchSimpleInfos = new ArrayList<>();
        initTitlelBar();
        // Save starts disabled; only the text watcher or a later reload can enable it.
        mTvSaveStuMsg.setClickable(false);
        mTvSaveStuMsg.setBackgroundResource(R.drawable.gray_fill_rect_bg);
        // The watcher is attached only in edit mode, so read-only fields never touch the save
        // button.
        if (canUpdate) {
            mEtStuNum.setEnabled(true);
            mEtStuNum.addTextChangedListener(textWatcher);
            mEtStuName.setEnabled(true);
            mEtStuName.addTextChangedListener(textWatcher);
        } else {
            mEtStuNum.setEnabled(false);
            mEtStuName.setEnabled(false);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvParentContent.setLayoutManager(mLayoutManager);
        // Color 0 makes the divider a transparent 10dp gap, which also appears after the last row.
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).color(0).size(DensityUtils.dip2px(this, 10)).
                showLastDivider().build();
        mRcvParentContent.addItemDecoration(itemDecoration);
        presenter.getMemberDetailInfo();
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("学生和家长");
    }


    @Override
    public int getLayout() {
        return R.layout.activity_class_member_detail;
    }

    /**
     * 显示成员详情信息
     *
     * @param mStudentPatriarchPojo
     */
    @Override
    public void showMemberDetail(StudentPatriarchPojo mStudentPatriarchPojo) {
        // On a null result the screen closes through onBackPressed, which still sets the activity
        // result.
        if (mStudentPatriarchPojo == null) {
            showToast("获取信息失败", Toast.LENGTH_SHORT);
            onBackPressed();
            return;
        }
        String mStuNum = mStudentPatriarchPojo.getStuNum();
        mEtStuNum.setText(mStuNum);
        // The baseline is stored after setText, and setText fires the watcher. On the first load
        // the baselines are still null, so the watcher returns early.
        oldStuNum = mStuNum;

        String mStuName = mStudentPatriarchPojo.getStuName();
        mEtStuName.setText(mStuName);
        oldStuName = mStuName;

        mPatriarchSimpleInfos.clear();
        // Parents are copied into the shared list, so existing adapter rows are replaced rather
        // than appended to.
        mPatriarchSimpleInfos.addAll(mStudentPatriarchPojo.getPatriarchSimpleInfos());
        if (mAdapter == null) {
            mAdapter = new ClassMemberParentAdapter(this, mPatriarchSimpleInfos, canUpdate);
            mRcvParentContent.setAdapter(mAdapter);
        } else {
            // The edit flag is passed again so the reused adapter matches the current mode.
            mAdapter.setCanUpdate(canUpdate);
            mAdapter.notifyDataSetChanged();
        }

    }


    private String oldStuNum;
    private String oldStuName;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Edits are ignored until a first load has set both baselines.
            if (oldStuNum == null || oldStuName == null) {
                return;
            }
            String mStuNum = mEtStuNum.getText().toString();
            String mStuName = mEtStuName.getText().toString();
            // An empty number or name always disables save, even when the other field was changed.
            if (TextUtils.isEmpty(mStuNum) || TextUtils.isEmpty(mStuName)) {
                mTvSaveStuMsg.setClickable(false);
                mTvSaveStuMsg.setBackgroundResource(R.drawable.gray_fill_rect_bg);
                return;
            }
            // Example: loaded "1001" and "Li"; typing "1002" turns save green, and typing "1001"
            // back turns it gray again. The raw text is compared, so an added space counts as a
            // change.
            boolean hasUpdate= !oldStuName.equals(mStuName)||!oldStuNum.equals(mStuNum);
            if (hasUpdate){
                mTvSaveStuMsg.setClickable(true);
                mTvSaveStuMsg.setBackgroundResource(R.drawable.green_fill_rect_bg);
            }else {
                mTvSaveStuMsg.setClickable(false);
                mTvSaveStuMsg.setBackgroundResource(R.drawable.gray_fill_rect_bg);
            }
        }
    };

    /**
     * 获取用户输入的学号
     *
     * @return
     */
    @Override
    public String getStuNum() {
        // Trimmed input; an empty string if the view is not bound.
        return mEtStuNum != null ? mEtStuNum.getText().toString().trim() : "";
    }

    /**
     * 获取用户输入的姓名
     *
     * @return
     */
    @Override
    public String getStuName() {
        return mEtStuName != null ? mEtStuName.getText().toString().trim() : "";
    }

    /**
     * 更新学生信息成功
     */
    @Override
    public void UpdateStuInfoSuccess() {
        // The trimmed saved values become the new baseline, so save stays gray until the next real
        // edit.
        oldStuNum= mEtStuNum.getText().toString().trim();
        oldStuName=mEtStuName.getText().toString().trim();
        mTvSaveStuMsg.setClickable(false);
        mTvSaveStuMsg.setBackgroundResource(R.drawable.gray_fill_rect_bg);
    }


    /**
     * 显示更新家长信息弹框
     *
     * @param mPatriarchSimpleInfo
     */
    @Override
    public void showUpdateDialog(final PatriarchSimpleInfo mPatriarchSimpleInfo) {
        // The first call inflates the layout and wires the cancel button; later calls skip
        // straight to refilling the fields.
        if (mDialogView == null) {
            mDialogView = LayoutInflater.from(this).inflate(R.layout.class_member_edit_dialog, null);
            mDialogIdentifySpinner = (AppCompatSpinner) mDialogView.findViewById(R.id.sp_identify);
            mDialogEtPhoneNum = (EditText) mDialogView.findViewById(R.id.et_phone);
            mDialogEtEmail = (EditText) mDialogView.findViewById(R.id.et_email);
            mDialogUpDateInfoCancle = (TextView) mDialogView.findViewById(R.id.tv_cancle);
            mDialogUpDateInfoCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel clears the phone, email and selection before closing, so the next
                    // opening does not show stale input.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialogIdentifySpinner.setSelection(0);
                        mDialogEtPhoneNum.setText("");
                        mDialogEtEmail.setText("");
                        mDialog.dismiss();
                    }
                }
            });
            mDialogUpDateInfo = (TextView) mDialogView.findViewById(R.id.tv_save);
            // The later setCancelable(false) overrides the earlier true, so back and outside taps
            // do not close the dialog; only cancel or a successful update does.
            mDialog = new AlertDialog.Builder(this).setCancelable(true).setView(mDialogView).setCancelable(false).create();
        }
        // With a null parent the dialog is neither filled nor shown.
        if (mPatriarchSimpleInfo != null) {
            String phone = mPatriarchSimpleInfo.getPhone();
            mDialogEtPhoneNum.setText(TextUtils.isEmpty(phone) ? "" : phone);
            String email = mPatriarchSimpleInfo.getEmail();
            mDialogEtEmail.setText(TextUtils.isEmpty(email) ? "" : email);
            // A fresh spinner adapter is set on every opening.
            mDialogIdentifySpinnerAdapter = new IdentifySpinnerAdapter(null, this);
            mDialogIdentifySpinner.setAdapter(mDialogIdentifySpinnerAdapter);
            mCurrentIdentify = mPatriarchSimpleInfo.getRelName();
            // Selects the first of the first seven items whose text equals the parent's relation
            // name; with no match the selection is left unchanged.
            for (int i = 0; i < 7; i++) {
                if (mCurrentIdentify != null && mCurrentIdentify.equals(mDialogIdentifySpinnerAdapter.getItem(i))) {
                    mDialogIdentifySpinner.setSelection(i, true);
                    break;
                }
            }
            mDialogIdentifySpinner.setDropDownVerticalOffset(DensityUtils.dip2px(this, 28));
            // From here on, a user selection replaces mCurrentIdentify.
            mDialogIdentifySpinner.setOnItemSelectedListener(itemSelectListener);
            // The listener is replaced on each opening, so it always carries the parent being
            // edited now.
            mDialogUpDateInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts event code 3 with the parent; the dialog stays open, and
                    // UpdateParInfoSuccess closes it.
                    ClassMemberEditEventType classMemberEditEventType = new ClassMemberEditEventType(3, mPatriarchSimpleInfo);
                    RxBus.getInstance().post(classMemberEditEventType);
                }
            });
            // Set again after the spinner is wired, so the value read through getIdentify starts
            // as the parent's own relation name even if setting the selection fired the listener.
            mCurrentIdentify = mPatriarchSimpleInfo.getRelName();
            mDialog.show();
        }


    }

    /**
     * 获取家长手机号
     *
     * @return
     */
    @Override
    public String getPatriarchNum() {
        return mDialogEtPhoneNum != null ? mDialogEtPhoneNum.getText().toString().trim() : "";
    }

    /**
     * 获取家长邮箱
     *
     * @return
     */
    @Override
    public String getPatriarchEmail() {
        return mDialogEtEmail != null ? mDialogEtEmail.getText().toString().trim() : "";
    }

    /**
     * 获取当前用户类型
     *
     * @return
     */
    @Override
    public String getIdentify() {
        // Holds the relation name from the parent or the last spinner pick; it is an empty string
        // before any dialog opens.
        return mCurrentIdentify;
    }

    /**
     * 更新家长信息成功
     */
    @Override
    public void UpdateParInfoSuccess() {
        // The reload runs only if the dialog is still open, so a late success call after a cancel
        // does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            presenter.getMemberDetailInfo();
        }
    }

    /**
     * 删除家长信息成功
     *
     * @param position
     */
    @Override
    public void deleteParSuccess(int position) {
        // Out-of-range positions are ignored. For example, with 3 parents, position 2 removes the
        // last row and position 3 is skipped.
        if (mAdapter != null && mPatriarchSimpleInfos != null && mPatriarchSimpleInfos.size() > position) {
            mPatriarchSimpleInfos.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    }

    @OnClick({R.id.id_back_img, R.id.tv_save_stu_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.tv_save_stu_msg:
                // Reachable only after the watcher has made the button clickable.
                presenter.saveStudentInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A new Intent is returned, carrying only the update flag.
        Intent data = new Intent();
        // presenter.isUpdate() is read here, so a missing presenter would fail on back.
        data.putExtra("extra_update_stu_info", presenter.isUpdate());
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
    //**************************家长信息更新页面相关方法****************//


    private String mCurrentIdentify = "";
    private AdapterView.OnItemSelectedListener itemSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Assumes the spinner adapter returns String items; any other type makes this cast
            // throw.
            mCurrentIdentify = (String) parent.getAdapter().getItem(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };




}
