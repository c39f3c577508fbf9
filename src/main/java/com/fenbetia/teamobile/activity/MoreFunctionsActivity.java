/*
 * Shows the "更多" screen: a title bar over a grid of two rows by three cells. Clicks on the back
 * arrow and the six cells all arrive at onViewClicked, where the back arrow closes the screen and
 * the first cell of row one opens MicroVideoActivity.
 */
package com.fenbetia.teamobile.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.MoreFunctionsPresenter;
import com.fenbetia.teamobile.view.MoreFunctionsViewInterface;

public class MoreFunctionsActivity extends BaseActivity<MoreFunctionsPresenter> implements MoreFunctionsViewInterface {

    /**
     * Bound from the shared title-bar layout; of these only the title text is set here.
     */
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
    /**
     * Each cell binds a RelativeLayout that receives the click and a TextView label; only the
     * first cell also binds its icon.
     */
    @BindView(R.id.iv_row1_col1)
    ImageView mIvRow1Col1;
    @BindView(R.id.tv_row1_col1)
    TextView mTvRow1Col1;
    @BindView(R.id.rl_row1_col1)
    RelativeLayout mRlRow1Col1;
    @BindView(R.id.tv_row1_col2)
    TextView mTvRow1Col2;
    @BindView(R.id.rl_row1_col2)
    RelativeLayout mRlRow1Col2;
    @BindView(R.id.tv_row1_col3)
    TextView mTvRow1Col3;
    @BindView(R.id.rl_row1_col3)
    RelativeLayout mRlRow1Col3;
    @BindView(R.id.tv_row2_col1)
    TextView mTvRow2Col1;
    @BindView(R.id.rl_row2_col1)
    RelativeLayout mRlRow2Col1;
    @BindView(R.id.tv_row2_col2)
    TextView mTvRow2Col2;
    @BindView(R.id.rl_row2_col2)
    RelativeLayout mRlRow2Col2;
    @BindView(R.id.tv_row2_col3)
    TextView mTvRow2Col3;
    @BindView(R.id.rl_row2_col3)
    RelativeLayout mRlRow2Col3;

    /**
     * 设置Presenter
     */
    @Override
    public void setPresenter() {
        presenter = new MoreFunctionsPresenter(this);
    }

    @Override
    public void initView() {
        // Only the title is set up; this screen requests no data through its presenter.
        initTitlelBar();
    }

    @OnClick({R.id.id_back_img, R.id.rl_row1_col1, R.id.rl_row1_col2, R.id.rl_row1_col3, R.id.rl_row2_col1, R.id.rl_row2_col2, R.id.rl_row2_col3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                // Closes the screen with finish directly, where the device screen goes through
                // onBackPressed.
                finish();
                break;
            case R.id.rl_row1_col1:
                //跳转微课页面
                startOtherActivity(MicroVideoActivity.class, false);
                break;
        }
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("更多");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_more_functions;
    }

}
