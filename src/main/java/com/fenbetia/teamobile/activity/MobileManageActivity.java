/*
 * Shows the teacher's classes and the student learning devices bound to the selected class, and
 * lets the teacher unbind a device. The presenter holds the class and device lists; this activity
 * asks it for data and renders what it reads back in callbacks such as initClassSelectView,
 * showStudentDivices, refreshComplete and unBindSuccess. The title-bar button shows the current
 * class and opens a popup to switch class, which reloads the devices by class id. Unbinding uses
 * one reusable dialog whose confirm button stays disabled during a five-second countdown.
 */
package com.fenbetia.teamobile.activity;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.MobileManageAdapter;
import com.fenbetia.teamobile.adapter.MobileManageClassAdapter;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.StudentDevice;
import com.fenbetia.teamobile.presenter.MobileManagePresenter;
import com.fenbetia.teamobile.view.MobileManageViewInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class MobileManageActivity extends BaseActivity<MobileManagePresenter> implements MobileManageViewInterface {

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

    @BindView(R.id.rcy_mobile_divice_list)
    RecyclerView mRcyMobileDiviceList;
    @BindView(R.id.refresh_list)
    PtrClassicFrameLayout mRefreshList;
    @BindView(R.id.tv_empty_msg)
    TextView mTvEmptyMsg;

    private LinearLayoutManager mManager;
    private ListPopupWindow mPopupWindow;
    /**
     * Built once in initUnbindDialog and reused for every device; the mTv* fields below are views
     * inside its layout and are refilled on each showUnBindDialog call.
     */
    private AppCompatDialog mUnBindDialog;
    private View mUnBindView;
    private TextView mTvTitle, mTvMsg, mTvWarning, mTvTime, mTvCancle, mTvOk;
    /**
     * Null until the first non-empty device list arrives; later lists are pushed into this same
     * adapter.
     */
    private MobileManageAdapter mAdapter;

    /**
     * 仅当列表有数据且滚动到顶部时允许下拉刷新
     */
    private PtrHandler refreshHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Refused when there is no adapter or no data, and also unless item 0 is the first
            // visible row with its top edge exactly at 0, so a pull while partly scrolled scrolls
            // the list instead of refreshing.
            return mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0 && mManager != null && mManager.findFirstVisibleItemPosition() == 0 &&
                    mManager.getChildAt(0).getTop() == 0;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Reloads with flag true; unBindSuccess makes the same call with false. The header
            // keeps spinning until refreshComplete is called.
            presenter.getRefreshDate(true);
        }
    };

    /**
     * 设置Presenter
     */
    @Override
    public void setPresenter() {
        presenter = new MobileManagePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_mobile_manage;
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("手机管理");
        mIdTitleRightBtn.setVisibility(View.VISIBLE);
        mIdTitleRightBtn.setBackgroundResource(R.drawable.select_bg);//设置图片可选择的

        // The handler and layout manager are installed here, so initTitlelBar must run before data
        // reaches the list or a pull is attempted.
        mRefreshList.setPtrHandler(refreshHandler);

        mManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcyMobileDiviceList.setLayoutManager(mManager);

        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this).color(ContextCompat.getColor(this, R.color.gray))
                .size(DensityUtils.dip2px(this, 1)).build();
        mRcyMobileDiviceList.addItemDecoration(decoration);
    }

    @Override
    public void initView() {
        initTitlelBar();
        // Class data is requested only after the title bar and list exist, since the class and
        // device callbacks write into the title button and the list.
        presenter.getClassInfos();
        initUnbindDialog();
    }


    /**
     * 初始化解除绑定dialog
     */
    private void initUnbindDialog() {
        mUnBindDialog = new AppCompatDialog(this);
        mUnBindView = LayoutInflater.from(this).inflate(R.layout.unbind_mobile_dialog, null);
        mTvTitle = (TextView) mUnBindView.findViewById(R.id.tv_title);
        mTvTitle.setText("解除绑定");
        mTvMsg = (TextView) mUnBindView.findViewById(R.id.tv_msg);
        mTvWarning = (TextView) mUnBindView.findViewById(R.id.tv_warning);
        mTvWarning.setText("解除绑定后学习机部分功能将处于不受管控状态，你确实要解除绑定吗？");
        mTvTime = (TextView) mUnBindView.findViewById(R.id.tv_time);
        mTvCancle = (TextView) mUnBindView.findViewById(R.id.tv_cancle);
        mTvOk = (TextView) mUnBindView.findViewById(R.id.tv_ok);

        mUnBindDialog.setContentView(mUnBindView);
        mUnBindDialog.setCancelable(true);
        // Cancel only dismisses; the dismiss listener set in showUnBindDialog then stops any
        // running countdown.
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUnBindDialog != null && mUnBindDialog.isShowing()) {
                    mUnBindDialog.dismiss();
                }
            }
        });
    }

    /**
     * 显示班级选择视图
     */
    @Override
    public void initClassSelectView() {
        //至少有一个班级
        List<ClassPojo> classList = presenter.getClassList();
        // With no class at all the screen has nothing to show, so it warns and closes itself.
        if (classList != null && classList.size() > 0) {
            // The first class is the default: its name goes on the title button (empty text if the
            // name is empty) and its devices are requested by class id.
            ClassPojo pojo = classList.get(0);
            if (pojo != null) {
                String className = pojo.getClassName();
                mIdTitleRightBtn.setText(TextUtils.isEmpty(className) ? "" : className);
                //获取手机列表
                presenter.getStudentDiviceList(pojo.getClassId());
            }
        } else {
            showToast("请确认该教师是否有所属班级！", Toast.LENGTH_SHORT);
            finish();
        }
    }

    /**
     * 展示学生手机列表
     */
    @Override
    public void showStudentDivices() {
        List<StudentDevice> studentDevices = presenter.getStudentDevices();
        // Null or empty shows the empty message and hides the list; an existing adapter keeps its
        // previous data.
        if (studentDevices != null && studentDevices.size() > 0) {
            mTvEmptyMsg.setVisibility(View.GONE);
            mRcyMobileDiviceList.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                mAdapter = new MobileManageAdapter(this, studentDevices);
                mRcyMobileDiviceList.setAdapter(mAdapter);
            } else {
                mAdapter.updateData(studentDevices);
            }
        } else {
            mTvEmptyMsg.setVisibility(View.VISIBLE);
            mRcyMobileDiviceList.setVisibility(View.GONE);
        }
    }

    /**
     * 显示选择班级PopWindow
     */
    public void showPopWindow(List<ClassPojo> list) {
        // Built only on the first open and re-shown afterwards, so its adapter holds the list
        // passed on that first call.
        if (mPopupWindow == null) {
            mPopupWindow = new ListPopupWindow(this);
            mPopupWindow.setModal(true);
            mPopupWindow.setAnchorView(mIdTitleRightBtn);
            mPopupWindow.setDropDownGravity(Gravity.CENTER);
            mPopupWindow.setWidth(DensityUtils.dip2px(this, 100));
            MobileManageClassAdapter adapter = new MobileManageClassAdapter(this, list);
            mPopupWindow.setAdapter(adapter);
            mPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //请求方法，刷新页面
                    List<ClassPojo> classList = presenter.getClassList();
                    if (classList != null && classList.size() > position) {
                        ClassPojo pojo = classList.get(position);
                        mIdTitleRightBtn.setText(pojo.getClassName());
                        presenter.getStudentDiviceList(pojo.getClassId());
                        mPopupWindow.dismiss();
                    }
                }
            });
            mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_strok_bg));
        }
        mPopupWindow.show();
    }

    /**
     * 刷新数据完成
     */
    @Override
    public void refreshComplete() {
        if (mRefreshList != null)
            mRefreshList.refreshComplete();
    }

    /**
     * 展示解绑dialog
     * 5S后可以点击解绑按钮
     */
    @Override
    public void showUnBindDialog(final StudentDevice divice) {
        if (mUnBindDialog == null) {
            initUnbindDialog();
        }
        if (divice != null) {
            String name = divice.getName();
            mTvMsg.setText(String.format("你是否要解绑学习机：%s？", TextUtils.isEmpty(name) ? "" : name));
            // The OK button is reset to disabled, gray, "5S" and listener-free on every show, so a
            // listener left from an earlier device cannot fire before this countdown ends.
            mTvOk.setEnabled(false);
            mTvOk.setText("5S");
            mTvOk.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            mTvOk.setOnClickListener(null);
            // Runs 5100 ms with a tick every 500 ms; the first tick comes at start, and the extra
            // 100 ms keeps it at 5100/1000 = 5 rather than 4.
            final CountDownTimer countDownTimer = new CountDownTimer(5100, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds rounded down: 4600 ms gives 4, and the last tick near 600 ms
                    // gives 0, shown as 1 so the label never reads 0S before onFinish.
                    int second = (int) (millisUntilFinished / 1000);
                    mTvOk.setText(String.format("%dS", second == 0 ? 1 : second));
                }

                @Override
                public void onFinish() {
                    mTvOk.setEnabled(true);
                    mTvOk.setText("解绑");
                    mTvOk.setBackgroundColor(ContextCompat.getColor(MobileManageActivity.this, R.color.green));
                    // The listener captures this call's device, so only the device the dialog was
                    // opened for is unbound.
                    mTvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //取消绑定
                            presenter.unBindMobileDivice(divice);
                            if (mUnBindDialog != null && mUnBindDialog.isShowing()) {
                                mUnBindDialog.dismiss();
                            }
                        }
                    });
                }
            };
            countDownTimer.start();
            //设置取消监听回调 关闭countDownTimer
            mUnBindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Set anew on every show, so any dismissal, by cancel, OK, back or outside
                    // touch, stops this call's timer and its onFinish cannot re-enable the button
                    // after the dialog closes.
                    countDownTimer.cancel();
                }
            });
            mUnBindDialog.show();
        }
    }

    /**
     * 解绑成功后，刷新页面
     */
    @Override
    public void unBindSuccess() {
        // After a successful unbind the device list is reloaded with flag false, unlike the true
        // used by pull-to-refresh.
        presenter.getRefreshDate(false);
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_btn})
    public void onViewClicked(View view) {
        // The back arrow acts like the system back key; the title button opens the class popup
        // with the presenter's current class list.
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.id_title_right_btn:
                showPopWindow(presenter.getClassList());
                break;
        }
    }
}
