/*
 * Shows a swipeable pager of full-size images whose drawable ids arrive in the "imageIds" extra.
 * Tapping any image, or the back button, finishes the activity. The title bar appears only when a
 * non-empty "title" extra is supplied.
 */
package com.fenbetia.teamobile.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.HelpPagerAdapter;
import com.fenbetia.teamobile.presenter.HelpPresenter;
import com.fenbetia.teamobile.view.HelpViewInterface;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity<HelpPresenter> implements HelpViewInterface {

    @BindView(R.id.vp_help_content)
    ViewPager mVpHelpContent;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView  mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button    mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    private List<Integer> imageIds = null;
    private String        mTitle;

    @Override
    public void setPresenter() {
        presenter = new HelpPresenter(this);
    }

    @Override
    public void initView() {
        // The new list is replaced on the next line by the extra. If that extra is absent,
        // imageIds becomes null and no adapter is set, leaving the pager empty.
        imageIds = new ArrayList<>();
        // Unchecked cast: the list elements must be Integer drawable ids, or the get in the loop
        // fails with a ClassCastException.
        imageIds = (List<Integer>) getIntent().getSerializableExtra("imageIds");
        mTitle = getIntent().getStringExtra("title");
        // mTitle must be read before this call, since initTitlelBar decides visibility from it.
        initTitlelBar();
        List<ImageView> imageViews = new ArrayList<>();
        if (imageIds != null) {
            for (int i = 0; i < imageIds.size(); i++) {
                // One page per id in list order; for example, three ids give three pages, each
                // finishing the activity when tapped.
                ImageView image = buildImageView(imageIds.get(i));
                image.setOnClickListener(clickListener);
                imageViews.add(image);
            }
            HelpPagerAdapter helpPagerAdapter = new HelpPagerAdapter(imageViews);
            mVpHelpContent.setAdapter(helpPagerAdapter);
        }
    }

    private ImageView buildImageView(int resId) {
        ImageView image = new ImageView(this);
        image.setImageResource(resId);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the page size without keeping its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        return image;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            HelpActivity.this.finish();
        }
    };

    @Override public void initTitlelBar() {
        // A null or empty title hides the whole bar, back button included, so only tapping an
        // image or the system back closes the screen.
        if (TextUtils.isEmpty(mTitle)) {
            mLlTitleBarContent.setVisibility(View.GONE);
        } else {
            mLlTitleBarContent.setVisibility(View.VISIBLE);
            mIdTitleTxt.setText(mTitle);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_help;
    }

    @OnClick(R.id.id_back_img)
    public void onClick() {
        finish();
    }
}
