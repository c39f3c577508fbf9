/*
 * Class management screen that shows the selected class's code, its name with the academic year
 * and term, and its member list. initView asks the presenter for class information. The presenter
 * then calls back through the view interface: initSelect sets up the year and term and the class
 * picker, showClassMembers fills the list, and deleteStuByPos removes a row. Choosing a class in
 * ClassManageSelectPopu stores its ids in the presenter and reloads the members. The background is
 * dimmed while the picker is open and restored when it is dismissed. After the first onResume,
 * every later onResume reloads the members.
 */
package com.fenbetia.teamobile.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.AcademicYear;
import com.android.looedu.homework_lib.model.StudentClassAppInfo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ClassMemberInfoAdapter;
import com.fenbetia.teamobile.component.ClassManageSelectPopu;
import com.fenbetia.teamobile.presenter.ClassInfoManagePresenter;
import com.fenbetia.teamobile.view.ClassInfoManageViewInterface;

import java.util.List;

public class ClassInfoManageActivity extends BaseActivity<ClassInfoManagePresenter> implements ClassInfoManageViewInterface {
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.tv_class_code)
    TextView mTvClassCode;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.rcv_class_member_content)
    RecyclerView mRcvClassMemberContent;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.tv_class_info)
    TextView mTvClassInfo;
    @BindView(R.id.rl_right)
    LinearLayout mRlRight;
    private ClassManageSelectPopu mSelectPop;
    private String mClassCode;
    private boolean isFirst = true;
    /**
     * Filled by initSelect and read by the picker callback when it builds the class label. Both
     * stay null until a current academic year is known.
     */
    private String acaYearName, acaYearTerm;//学年、学期

    /**
     * sure stores the chosen class in the presenter before calling getClassMembers, so the reload
     * runs against the new class. Example label: a class name with year "2019-2020" and "上学期"
     * becomes "班级:name( 2019-2020上学期 )".
     */
    private ClassManageSelectPopu.OnActionListener selectListener = new ClassManageSelectPopu.OnActionListener() {
        @Override
        public void sure(String classId, String className, String classCode, String classUserId) {
            presenter.setClassId(classId);
            presenter.setClassName(className);
            presenter.setClassUserId(classUserId);
            mTvClassCode.setText(String.format("班级编码:%s", TextUtils.isEmpty(classCode) ? "暂无" : classCode));
            // This may be empty, in which case copyClassCode falls back to reading the code label
            // instead.
            mClassCode = classCode;
            mTvClassInfo.setText(String.format("班级:%s( %s%s )", TextUtils.isEmpty(className) ? "无" : className
                    , TextUtils.isEmpty(acaYearName) ? "" : acaYearName, !TextUtils.isEmpty(acaYearTerm) ? acaYearTerm : ""));
            presenter.getClassMembers();
        }

        @Override
        public void cancle() {
        }
    };

    @Override
    public void setPresenter() {
        this.presenter = new ClassInfoManagePresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        //获取班级信息
        presenter.getClassInfos();

        //初始化列表
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvClassMemberContent.setLayoutManager(manager);
        // Adds 1dp gray dividers between rows. showLastDivider also draws one under the final row.
        HorizontalDividerItemDecoration build = new HorizontalDividerItemDecoration.Builder(this).color(ContextCompat.getColor(this, R.color.gray))
                .size(DensityUtils.dip2px(this, 1)).showLastDivider().build();
        mRcvClassMemberContent.addItemDecoration(build);
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("班级管理");
    }

    /**
     * Created on the first non-empty member list and then reused.
     */
    private ClassMemberInfoAdapter mAdapter;

    @Override
    public void showClassMembers(List<StudentClassAppInfo> members, boolean canDelete) {
        // A null or empty list hides the RecyclerView and shows the empty-state text instead.
        if (members == null || members.size() <= 0) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRcvClassMemberContent.setVisibility(View.GONE);
        } else {
            // The members argument is handed to the adapter only on this first call. Later calls
            // reuse the same adapter and only update its canDelete flag before refreshing.
            if (mAdapter == null) {
                mAdapter = new ClassMemberInfoAdapter(this, members, canDelete);
                mRcvClassMemberContent.setAdapter(mAdapter);
            } else {
                mAdapter.setCanDelete(canDelete);
                mAdapter.notifyDataSetChanged();
            }
            mTvEmpty.setVisibility(View.GONE);
            mRcvClassMemberContent.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void deleteStuByPos(int position) {
        if (mAdapter != null) {
            List<StudentClassAppInfo> classMemberList = presenter.getClassMemberList();
            if (classMemberList != null && classMemberList.size() > position) {
                classMemberList.remove(position);
                // notifyItemRemoved animates the removed row. notifyDataSetChanged then rebinds
                // all rows so the ones after it show their new positions.
                mAdapter.notifyItemRemoved(position);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_class_info_manage;
    }


    @OnClick({R.id.id_back_img, R.id.rl_right, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.tv_copy:
                //复制班级编码
                copyClassCode();
                break;
            case R.id.rl_right:
                //班级选择
                if (mSelectPop == null) {
                    mSelectPop = new ClassManageSelectPopu(this, presenter.getClassList(), selectListener);
                    mSelectPop.setOnDismissListener(dismissListener);
                }
                // Keeps the picker from being shown twice. The dim to 0.7 is undone by
                // dismissListener.
                if (!mSelectPop.isShowing()) {
                    mSelectPop.showAsDropDown(mLlTitleBarContent);
                    backgroundAlpha(0.7f);
                }

                break;
        }
    }

    /**
     * 复制班级编码到粘贴板
     */
    private void copyClassCode() {
        try {
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // With no stored code, it copies whatever the code label shows after its prefix is
            // stripped.
            if (TextUtils.isEmpty(mClassCode)) {
                mClassCode = mTvClassCode.getText().toString().trim().replaceAll("班级编码:", "");
            }
            ClipData targetData = ClipData.newPlainText("classCode", mClassCode);
            manager.setPrimaryClip(targetData);
            showToast("班级编码已经复制到粘贴板", Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "复制失败，请手动输入！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Restores full opacity, undoing the 0.7 dim applied when the picker opened.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because initView already started loading. Every later
        // resume, such as returning from another screen, reloads the current class's members.
        if (isFirst) {
            isFirst = false;
        } else {
            presenter.getClassMembers();
        }
    }

    @Override
    public void initSelect() {
        //获取当前学年、学期信息
        AcademicYear year = presenter.getCurrentAcademicYear();
        if (year != null) {
            acaYearName = year.getAcademicYearName();
            // 1 maps to "上学期"; any other value, including 0, maps to "下学期".
            int mCurrentTerm = year.getCurrentTerm();//1:上学期    2：下学期
            if (1 == mCurrentTerm) {
                acaYearTerm = "上学期";
            } else {
                acaYearTerm = "下学期";
            }
        }

        if (mSelectPop == null) {
            mSelectPop = new ClassManageSelectPopu(this, presenter.getClassList(), selectListener);
            mSelectPop.setOnDismissListener(dismissListener);
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is released before super.onDestroy tears down the activity.
        if (mSelectPop != null) {
            mSelectPop.destroy();
        }
        super.onDestroy();
    }
}
