/*
 * Lists teaching materials that match filters the user picks in a drop-down popup. initView asks
 * the presenter for the filter options, initSelecterPop builds the popup from them, and the
 * popup's confirm action requests the matching materials. showMaterial then reads the list back
 * from the presenter and shows it or an empty message, and tapping a material opens its chapter
 * screen. The window is dimmed while the popup is open and restored when it closes.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.MaterialSimplePojo;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.MaterialBannerAdapter;
import com.fenbetia.teamobile.component.TeachingResourcesSelectPop;
import com.fenbetia.teamobile.presenter.TeachingResourcesPresenter;
import com.fenbetia.teamobile.view.TeachingResourcesViewInterface;

import java.util.List;

public class TeachingResourcesActivity extends BaseActivity<TeachingResourcesPresenter> implements TeachingResourcesViewInterface {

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
    @BindView(R.id.rcv_material_list)
    RecyclerView mRcvMaterialList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private MaterialBannerAdapter mAdapter;

    /**
     * Null items are ignored; otherwise the tapped material goes as an extra to
     * TRsMaterialChapterActivity.
     */
    private MaterialBannerAdapter.OnItemClickListener itemClickListener = new MaterialBannerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(MaterialSimplePojo materialSimplePojo, int position) {
            if (materialSimplePojo != null) {
                Intent intent = new Intent(TeachingResourcesActivity.this, TRsMaterialChapterActivity.class);
                intent.putExtra("extra_material", materialSimplePojo);
                startActivity(intent);
            }
        }
    };

    private TeachingResourcesSelectPop mSelectePop;
    /**
     * The four id strings from the popup are passed unchanged to the presenter's material request.
     */
    private TeachingResourcesSelectPop.OnActionListener actionListener = new TeachingResourcesSelectPop.OnActionListener() {
        @Override
        public void sure(String boarIds, String phaseIds, String gradeIds, String subjectIds) {
            presenter.requestMaterialList(boarIds, phaseIds, gradeIds, subjectIds);
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_teaching_resources;
    }

    @Override
    public void setPresenter() {
        presenter = new TeachingResourcesPresenter(this);
    }

    @Override
    public void initView() {
        //title
        mIdTitleTxt.setText("教辅材一览");

        //rcv
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvMaterialList.setLayoutManager(layoutManager);
        // Items are separated by a 10 dp gap.
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(DensityUtils.dip2px(this, 10))
                .color(android.R.color.transparent)
                .build();
        mRcvMaterialList.addItemDecoration(itemDecoration);

        //begin
        presenter.getSelecter();
    }

    /**
     * The back image and the filter area both send taps here, and the view id tells them apart.
     */
    @OnClick({R.id.id_back_img, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.rl_right:
                // The popup exists only after initSelecterPop has had filter data, so earlier taps
                // do nothing; a popup that is already open is not shown again.
                if (mSelectePop != null && !mSelectePop.isShowing()) {
                    mSelectePop.showAsDropDown(mLlTitleBarContent);
                    // The window dims to 0.8 alpha while the popup shows and returns to 1.0 in the
                    // dismiss listener set in initSelecterPop.
                    backgroundAlpha(0.8f);
                }
                break;
        }
    }

    @Override
    public void initSelecterPop(MicroVideoSelectPojo microVideoSelectPojo) {
        // A null result builds no new popup.
        if (microVideoSelectPojo != null) {
            mSelectePop = new TeachingResourcesSelectPop(this, microVideoSelectPojo, actionListener);
            mSelectePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });
        }
    }

    @Override
    public void showMaterial() {
        List<MaterialSimplePojo> materialSimpleList = presenter.getMaterialSimpleList();
        if (materialSimpleList != null && materialSimpleList.size() > 0) {
            mTvEmpty.setVisibility(View.GONE);
            mRcvMaterialList.setVisibility(View.VISIBLE);
            // The adapter is built once with the list the presenter returned, and later calls only
            // notify it, so new results appear only if they are placed in that same list object.
            if (mAdapter == null) {
                mAdapter = new MaterialBannerAdapter(this, materialSimpleList);
                mAdapter.setOnItemClickListener(itemClickListener);
                mRcvMaterialList.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }else {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRcvMaterialList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is destroyed on screen exit whenever one was created.
        if (mSelectePop != null){
            mSelectePop.destroy();
        }
    }
}
