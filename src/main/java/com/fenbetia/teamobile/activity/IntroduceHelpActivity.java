/*
 * Help screen listing topics. Tapping a topic builds an ordered list of drawable ids and opens
 * HelpActivity with it under the "imageIds" extra. The back image finishes the activity, and the
 * title text is set once from initView.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.IntroduceHelpPresenter;
import com.fenbetia.teamobile.view.IntroduceHelpViewInterface;

import java.util.ArrayList;

public class IntroduceHelpActivity extends BaseActivity<IntroduceHelpPresenter> implements IntroduceHelpViewInterface{


    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.tv_use_guide)
    TextView mTvUseGuide;
    @BindView(R.id.card_take_photo)
    TextView mCardTakePhoto;
    @BindView(R.id.paper_take_photo)
    TextView mPaperTakePhoto;
    @BindView(R.id.paper_right)
    TextView mPaperRight;
    @BindView(R.id.paper_error)
    TextView mPaperError;
    @BindView(R.id.card_right)
    TextView mCardRight;
    @BindView(R.id.card_error)
    TextView mCardError;
    @BindView(R.id.activity_introduce_help)
    LinearLayout mActivityIntroduceHelp;

    @Override
    public int getLayout() {
        return R.layout.activity_introduce_help;
    }

    @Override
    public void setPresenter() {
        presenter = new IntroduceHelpPresenter(this);
    }

    /**
     * Sets only the title text; the right-hand description and button keep whatever the layout
     * gives them.
     */
    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("使用说明");
    }

    @Override
    public void initView() {
        initTitlelBar();
    }



    /**
     * One handler covers eight ids. The topics differ only in which images they pass and how many,
     * from one for card_right to five for the photo, card-error and guide topics.
     */
    @OnClick({R.id.id_back_img, R.id.card_take_photo, R.id.paper_take_photo, R.id.paper_right, R.id.paper_error, R.id.card_right, R.id.card_error, R.id.tv_use_guide})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.card_take_photo:
                ArrayList<Integer> listCardTackPhotoHelpImages = new ArrayList<>();
                // add(index, ...) with an index equal to the current size appends, so the explicit
                // indices just spell out the order the ids are passed in.
                listCardTackPhotoHelpImages.add(0, R.drawable.help_img_1);
                listCardTackPhotoHelpImages.add(1, R.drawable.help_img_2);
                startHelpActivity(listCardTackPhotoHelpImages);
                break;
            case R.id.paper_take_photo:
                ArrayList<Integer> listPaperTackPhotoHelpImages = new ArrayList<>();
                listPaperTackPhotoHelpImages.add(0, R.drawable.paper_help_img_1);
                listPaperTackPhotoHelpImages.add(1, R.drawable.paper_help_img_2);
                listPaperTackPhotoHelpImages.add(2, R.drawable.paper_help_img_3);
                listPaperTackPhotoHelpImages.add(3, R.drawable.paper_help_img_4);
                listPaperTackPhotoHelpImages.add(4, R.drawable.paper_help_img_5);
                startHelpActivity(listPaperTackPhotoHelpImages);
                break;
            case R.id.paper_right:
                ArrayList<Integer> listPaperRightImages = new ArrayList<>();
                listPaperRightImages.add(0, R.drawable.paper_help_right_img_1);
                listPaperRightImages.add(1, R.drawable.paper_help_right_img_2);
                listPaperRightImages.add(2, R.drawable.paper_help_right_img_3);
                startHelpActivity(listPaperRightImages);
                break;
            case R.id.paper_error:
                ArrayList<Integer> listPaperErrorImages = new ArrayList<>();
                listPaperErrorImages.add(0, R.drawable.paper_help_error_img_1);
                listPaperErrorImages.add(1, R.drawable.paper_help_error_img_2);
                listPaperErrorImages.add(2, R.drawable.paper_help_error_img_3);
                listPaperErrorImages.add(3, R.drawable.paper_help_error_img_4);
                startHelpActivity(listPaperErrorImages);
                break;
            case R.id.card_right:
                ArrayList<Integer> listCardRightImages = new ArrayList<>();
                listCardRightImages.add(0, R.drawable.help_right_img_1);
                startHelpActivity(listCardRightImages);
                break;
            case R.id.card_error:
                ArrayList<Integer> listCardErrorImages = new ArrayList<>();
                listCardErrorImages.add(0, R.drawable.help_false_img_1);
                listCardErrorImages.add(1, R.drawable.help_false_img_2);
                listCardErrorImages.add(2, R.drawable.help_false_img_3);
                listCardErrorImages.add(3, R.drawable.help_false_img_4);
                listCardErrorImages.add(4, R.drawable.help_false_img_5);
                startHelpActivity(listCardErrorImages);
                break;
            case R.id.tv_use_guide:
                ArrayList<Integer> listPatriarchGuideImages = new ArrayList<>();
                listPatriarchGuideImages.add(0, R.drawable.paper_help_guide_img_1);
                listPatriarchGuideImages.add(1, R.drawable.paper_help_guide_img_2);
                listPatriarchGuideImages.add(2, R.drawable.paper_help_guide_img_3);
                listPatriarchGuideImages.add(3, R.drawable.paper_help_guide_img_4);
                listPatriarchGuideImages.add(4, R.drawable.paper_help_guide_img_5);
                startHelpActivity(listPatriarchGuideImages);
                break;
            default:
                break;
        }
    }

    /**
     * ArrayList<Integer> is Serializable, so it goes in through Intent.putExtra(String,
     * Serializable). The receiver must read it back under the same "imageIds" key.
     */
    private void startHelpActivity(ArrayList<Integer> imageIds) {
        Intent intent = new Intent(this, HelpActivity.class);
        intent.putExtra("imageIds", imageIds);
        startActivity(intent);
    }

    @OnClick(R.id.tv_use_guide)
    public void onClick() {
    }

}
