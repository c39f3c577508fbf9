/*
 * Shows a captured photo judged faulty, scaled to fit the screen and animated in a custom image
 * view, with labels the presenter fills in for the error type. initView reads the photo path and
 * error code from the launching intent. The presenter then calls back the setXxxTxt methods, and
 * each one reveals one label. The title-bar button opens a help screen with three example images,
 * and onDestroy stops the animation before recycling the scaled bitmap.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.ImageFactory;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.StringUtil;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.ErrorPaperImageView;
import com.fenbetia.teamobile.presenter.PagerErrorPresenter;
import com.fenbetia.teamobile.view.PagerErrorViewInterface;

import java.util.ArrayList;

public class PaperErrorActivity extends BaseActivity<PagerErrorPresenter> implements PagerErrorViewInterface {
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.tv_paper_error_msg)
    TextView mTvPaperErrorMsg;
    @BindView(R.id.id_error_img)
    ErrorPaperImageView errorImg;
    @BindView(R.id.id_lt_txt)
    TextView ltTxt;
    @BindView(R.id.id_rt_txt)
    TextView rtTxt;
    @BindView(R.id.id_lb_txt)
    TextView lbTxt;
    @BindView(R.id.id_rb_txt)
    TextView rbTxt;
    @BindView(R.id.id_blank_txt)
    TextView blankTxt;
    @BindView(R.id.id_internal_txt)
    TextView internalTxt;

    /**
     * Scaled copy of the photo. It is set only when a path was passed, so it may still be null at
     * onDestroy.
     */
    private Bitmap mRatio;
    private String TAG = "PaperErrorActivity";

    @Override
    public void setPresenter() {
        // The presenter gets this activity as its view, and that is how its results come back
        // through the setXxxTxt methods.
        presenter = new PagerErrorPresenter(this);

    }

    /**
     * If the path extra is missing or empty, only the title bar is set up and the image and labels
     * stay untouched. An error code of 0, the default when that extra is absent, skips the
     * presenter request.
     */
    @Override
    public void initView() {
        initTitlelBar();
        Intent intent = getIntent();
        String path = intent.getStringExtra("extra_error_photo_path");
        int errorType = intent.getIntExtra("extra_error_msg", 0);
        if (!StringUtil.isAllNullOrEmpty(path)) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int w = metrics.widthPixels;
            int h = metrics.heightPixels;
            Logger.i(TAG, "ScreenWith:" + w + ",screenHeight:" + h);
            ImageFactory imageFactory = new ImageFactory();
            // The target width is 90% of the screen width, truncated to an int. For example, a
            // 720-pixel-wide screen gives (int) 648.0 = 648.
            mRatio = imageFactory.ratio(path, (int) (w * 0.9));
            errorImg.setImageBitmap(mRatio);
            // The animation starts only after the bitmap is set, so it runs on the photo rather
            // than on an empty view.
            errorImg.startAnmi();
            if (errorType != 0) {
                presenter.getErrorMsg(errorType);
            }
        }
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("拍摄错误");
        mIdTitleRightBtn.setVisibility(View.VISIBLE);
        mIdTitleRightBtn.setText("拍摄示例");
        mIdTitleRightBtn.setBackgroundResource(R.drawable.upload_btn_bg);
    }

    @Override
    public int getLayout() {
        return R.layout.pager_error_layout;
    }

    /**
     * Each of these callbacks makes its label visible as well as setting its text. A label with no
     * message for this error type keeps whatever visibility the layout gives it.
     */
    @Override
    public void setLtTxt(String msg) {
        ltTxt.setVisibility(View.VISIBLE);
        ltTxt.setText(msg);
    }

    @Override
    public void setRtTxt(String msg) {
        rtTxt.setVisibility(View.VISIBLE);
        rtTxt.setText(msg);

    }

    @Override
    public void setLbTxt(String msg) {
        lbTxt.setText(msg);
        lbTxt.setVisibility(View.VISIBLE);

    }

    @Override
    public void setRbTxt(String msg) {
        rbTxt.setVisibility(View.VISIBLE);
        rbTxt.setText(msg);
    }

    @Override
    public void setInternalTxt(String msg) {
        internalTxt.setVisibility(View.VISIBLE);
        internalTxt.setText(msg);
    }

    @Override
    public void setBlankTxt(String msg) {
        blankTxt.setVisibility(View.VISIBLE);
        blankTxt.setText(msg);

    }

    @Override
    protected void onDestroy() {
        // The animation is stopped before the bitmap it draws is recycled.
        errorImg.stopAnmi();
        // This guard is needed because mRatio is assigned only when initView found a path.
        if (null != mRatio) {
            mRatio.recycle();
        }
        super.onDestroy();
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                // finish() only requests the close, so this stop still runs before onDestroy
                // performs its own stop.
                finish();
                errorImg.stopAnmi();
                break;
            case R.id.id_title_right_btn:
                // Entries are added at explicit positions 0, 1 and 2 so their order is fixed. The
                // list is passed as a Serializable extra under "imageIds".
                ArrayList<Integer> imageRsIds = new ArrayList<>();
                imageRsIds.add(0, R.drawable.take_photo_right_1);
                imageRsIds.add(1, R.drawable.take_photo_false_1);
                imageRsIds.add(2, R.drawable.take_photo_false_2);
                Intent intent = new Intent(this, HelpActivity.class);
                intent.putExtra("imageIds", imageRsIds);
                intent.putExtra("title", "拍摄示范说明");
                startActivity(intent);
                break;
        }
    }
}
