/*
 * Shows a teacher's homework list for one subject, grade and textbook, with pull-to-refresh,
 * load-more, a filter popup and a delete dialog. setPresenter reads the intent extras into the
 * presenter, and that presenter shares mData with the adapter. The presenter then calls back
 * through the view-interface methods here (showTeaHomeworkData, updateAddNewData, refreshComplete,
 * deleteSuccess, notifyHomeworkStatus) so the list is redrawn. initView relies on setPresenter
 * having run first, because it uses presenter and mMaterialInfo. Choosing filters in the popup
 * pushes year, term and class into the presenter and reloads. Coming back to the screen re-fetches
 * the last homework acted on.
 */
package com.fenbetia.teamobile.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.HomeworkListAdapter;
import com.fenbetia.teamobile.component.HomeworkSelectPopu;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.presenter.HomeworkListPresenter;
import com.fenbetia.teamobile.view.HomeworkListViewInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListActivity extends BaseActivity<HomeworkListPresenter> implements HomeworkListViewInterface {
    /**
     * One list instance is passed by reference to both the presenter and the adapter, so they work
     * on the same items; reassigning this field would leave them holding different lists.
     */
    private List<HomeworkModel> mData = new ArrayList<>();
    private HomeworkListAdapter homeworkListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private HomeworkSelectPopu mSelectPop;
    private SweetAlertDialog mDeleteDialog;//删除作业弹窗
    private String mMateritalId;//教材ID
    private String mMaterialInfo;//头部显示的教材信息
    private String mSubjectId;
    private String mGradeId;//年级ID
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.id_title_right_btn)
    ImageView mIdTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.rl_right)
    LinearLayout mRlRight;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.tv_hasnodata)
    TextView mTvHasnodata;
    @BindView(R.id.rcv_homework_list)
    RecyclerView mRcvHomeworkList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_material_info)
    TextView mTvMaterialInfo;

    private boolean selectSure;

    @Override
    public void setPresenter() {
        // The presenter is built with mData before any extras are set, so it must not need
        // subject, grade or material ids in its constructor.
        presenter = new HomeworkListPresenter(HomeworkListActivity.this, mData);
        //教材菜单ID
        String textBookId = getIntent().getStringExtra("extra_text_book_menu_id");
        //课程id
        mSubjectId = getIntent().getStringExtra("extra_subject_id");
        presenter.setSubjectId(mSubjectId);
        //年级
        mGradeId = getIntent().getStringExtra("extra_grade_id");
        presenter.setGradeId(mGradeId);
        //教材ID
        mMateritalId = getIntent().getStringExtra("extra_material_id");//教材ID
        presenter.setMateritalId(mMateritalId);

        presenter.setTextBookId(textBookId);

        //课本---教材
        mMaterialInfo = getIntent().getStringExtra("extra_homework_title_info");
    }

    @Override
    public void initView() {
        // A missing or empty extra hides the header line instead of showing blank text.
        if (TextUtils.isEmpty(mMaterialInfo)) {
            mTvMaterialInfo.setVisibility(View.GONE);
        } else {
            mTvMaterialInfo.setVisibility(View.VISIBLE);
            mTvMaterialInfo.setText(mMaterialInfo);
        }
        // Academic years are requested here; the filter popup later reads them through
        // presenter.getAcademicYears().
        presenter.getAllAcademicYearCalendar();
        initTitlelBar();
        // Starts with the list area visible and the placeholder hidden, until data or an empty
        // result says otherwise.
        showOrHideHomeworkListDesc("暂无作业", false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // true marks a pull-down refresh; refreshComplete uses the same flag meaning to
                // end the matching animation.
                presenter.refreshHomework(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // false marks a load-more page, ended by finishLoadMore in refreshComplete.
                presenter.refreshHomework(false);
            }
        });
    }

    @OnClick({R.id.id_back_img, R.id.rl_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.rl_right:
                // The popup is built once, here or in initSelect, with whatever academic years the
                // presenter returns at that moment.
                if (mSelectPop == null) {
                    mSelectPop = new HomeworkSelectPopu(HomeworkListActivity.this, presenter.getAcademicYears(), mSubjectId);
                    mSelectPop.setActionListener(selectListener);
                    mSelectPop.setOnDismissListener(dismissListener);
                }
                // The popup only opens when it is not already showing. It dims the window to 0.7,
                // and dismissListener restores full opacity when it closes.
                if (!mSelectPop.isShowing()) {
                    mSelectPop.dismiss();
                    mSelectPop.showAsDropDown(mLlTitleBarContent);
                    backgroundAlpha(0.7f);
                }
                break;
        }
    }

    @Override
    public void notifyHomeworkStatus(int position) {
        // Guards against stale positions; for example, position 5 is ignored when the adapter
        // holds only 3 items.
        if (homeworkListAdapter != null && homeworkListAdapter.getData() != null
                && homeworkListAdapter.getData().size() > position) {
            homeworkListAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Used so the onResume that follows creation is skipped and only later returns to this screen
     * refresh an item.
     */
    private boolean isFirst = true;

    @Override
    public void initSelect() {
        if (mSelectPop == null) {
            mSelectPop = new HomeworkSelectPopu(HomeworkListActivity.this, presenter.getAcademicYears(),
                    mSubjectId);
            mSelectPop.setActionListener(selectListener);
            mSelectPop.setOnDismissListener(dismissListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            return;
        }
        //刷新最近操作过的作业
        int position = presenter.getActionPosition();
        // -1 means no homework has been acted on, so nothing is re-fetched.
        if (position != -1 && homeworkListAdapter != null) {
            List<HomeworkModel> homeworkModels = homeworkListAdapter.getData();
            if (homeworkModels != null && homeworkModels.size() > position) {
                HomeworkModel homeworkModel = homeworkModels.get(position);
                // The refresh is keyed by homework_class_id, not by position, so the presenter
                // looks the item up by id.
                presenter.refreshActionHomework(homeworkModel.getHomework_class_id());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is released before the activity is torn down.
        if (mSelectPop != null) {
            mSelectPop.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("返回");
        mIdTitleTxt.setVisibility(View.INVISIBLE);
        mIdTitleRightBtn.setVisibility(View.VISIBLE);
        mIdTitleRightBtn.setBackgroundResource(R.color.green);
    }

    @Override
    public void showOrHideHomeworkListDesc(String desc, boolean isShowDesc) {
        if (isShowDesc) {
            mTvHasnodata.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            // An empty description falls back to the default no-homework text.
            mTvHasnodata.setText(TextUtils.isEmpty(desc) ? "暂无作业" : desc);
        } else {
            mTvHasnodata.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mTvHasnodata.setText("");
        }
    }

    @Override
    public void showTeaHomeworkData() {
        // The first call wires the adapter and a vertical layout manager over mData. Later calls
        // redraw the whole list from the same shared list.
        if (homeworkListAdapter == null) {
            homeworkListAdapter = new HomeworkListAdapter(mData, this);
            mLinearLayoutManager = new LinearLayoutManager(HomeworkListActivity.this, LinearLayoutManager.VERTICAL, false);
            mRcvHomeworkList.setLayoutManager(mLinearLayoutManager);
            mRcvHomeworkList.setAdapter(homeworkListAdapter);
        } else {
            homeworkListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshComplete(boolean isFresh) {
        if (mRefreshLayout != null) {
            // Null check covers callbacks that arrive after the views are no longer bound.
            if (isFresh)
                mRefreshLayout.finishRefresh();
            else
                mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showDeleteHomework(String homeworkTitle, final String homeworkClassId) {
        // Title, cancel button and cancelable flag are set only once, when the dialog is first
        // created.
        if (mDeleteDialog == null) {
            mDeleteDialog = new SweetAlertDialog(HomeworkListActivity.this, SweetAlertDialog.NORMAL_TYPE);
            mDeleteDialog.setTitleText("删除作业").setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }).setConfirmText("确定").setCancelable(true);
        }
        // The message and confirm listener are replaced on every call, so confirm always deletes
        // the homeworkClassId from the most recent call, even though the dialog object is reused.
        mDeleteDialog.setContentText("你是否要删除作业：" + homeworkTitle + "？")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        presenter.deleteHomeworkById(homeworkClassId);
                        sweetAlertDialog.dismiss();
                    }
                });
        mDeleteDialog.show();
    }

    @Override
    public void deleteSuccess() {
        if (homeworkListAdapter != null) {
            // The adapter removes the deleted item itself. If that leaves zero items, the list
            // area is swapped for the placeholder.
            homeworkListAdapter.deleteSuccess();
            if (homeworkListAdapter.getItemCount() == 0) {
                showOrHideHomeworkListDesc("暂无作业", true);
            }
        }
    }

    @Override
    public void updateAddNewData(int start, int size) {
        // start and size describe the range just appended; for example, 10 existing items plus a
        // page of 10 gives start 10, size 10. Before showTeaHomeworkData creates the adapter, this
        // does nothing.
        if (homeworkListAdapter != null)
            homeworkListAdapter.notifyItemRangeInserted(start, size);
    }

    private HomeworkSelectPopu.OnActionListener selectListener = new HomeworkSelectPopu.OnActionListener() {
        @Override
        public void cancle() {

        }

        @Override
        public void sure(boolean isUpData, String academicYearId, String term, String classId) {
            // All three filter values are set before the reload so the request uses the new
            // combination.
            presenter.setAcademicYearId(academicYearId);
            presenter.setTerm(term);
            presenter.setClassId(classId);
            presenter.getTeaHomeWorkData();
        }

        @Override
        public void showMsg(String className, String year, String term) {
            // The header combines the chosen year and term with the full material text; null year
            // or term become empty strings.
            mTvMaterialInfo.setText(String.format("年度：%s 学期：%s  %s",
                    TextUtils.isEmpty(year) ? "" : year,
                    TextUtils.isEmpty(term) ? "" : term,
                    mMaterialInfo));
            //显示筛选出的班级名称
            mTvCenter.setText(TextUtils.isEmpty(className) ? "" : className);
            //在条件塞选的时候重新设置班级名称教材名称，年度
            presenter.setClassname(TextUtils.isEmpty(className) ? "" : className);
            // The text before the first ':' is taken as the material name; for example, "A:B"
            // gives "A", a string with no colon is used whole, and null gives "".
            String[] mMaterialInfor = mMaterialInfo == null ? new String[0] : mMaterialInfo.split(":");
            String matertialName = "";
            if (mMaterialInfor != null && mMaterialInfor.length > 0) {
                matertialName = mMaterialInfor[0];
            }

            presenter.setMateritalName(TextUtils.isEmpty(matertialName) ? "" : matertialName);
            presenter.setYearName(TextUtils.isEmpty(year) ? "" : year);
        }
    };

    /**
     * Pairs with the 0.7 dimming applied when the popup opens.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    };

    @Override
    public int getLayout() {
        return R.layout.homework_list;
    }
}
