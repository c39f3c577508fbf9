/*
 * Shows one or more answer images full screen, chosen from the intent extras. If an answer-sheet
 * answer is passed, its content is split on '|' and each piece becomes a PhotoView page in the
 * pager. For card results, the page files are built from the draw cache directory. Otherwise each
 * piece is resolved against the crop directory or as a formatted URL. Without an answer object, a
 * single URL is loaded into the standalone PhotoView. Tapping any image closes the screen, and if
 * neither extra is present a toast is shown and the activity finishes.
 */
package com.fenbetia.teamobile.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.HackyViewPager;
import com.android.looedu.homework_lib.widget.photoView.OnPhotoTapListener;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ShowCorrectResultAdapter;
import com.fenbetia.teamobile.model.StudentPojo;
import com.fenbetia.teamobile.presenter.ShowCorrectResultPresenter;
import com.fenbetia.teamobile.view.ShowCorrectResultViewInterface;

import java.util.ArrayList;
import java.util.List;

public class ShowCorrectResultActivity extends BaseActivity<ShowCorrectResultPresenter> implements ShowCorrectResultViewInterface {

    /**
     * Used only for the single-URL case; it is hidden once pages go into the pager.
     */
    @BindView(R.id.pv_show_correct_result_img)
    PhotoView mPvShowCorrectResultImg;
    /**
     * Holds the PhotoView pages built in initView through a ShowCorrectResultAdapter.
     */
    @BindView(R.id.vp_show_correct_result_content)
    HackyViewPager mVpShowCorrectResultContent;
    @BindView(R.id.activity_show_correct_result)
    LinearLayout mActivityShowCorrectResult;
    @BindView(R.id.tv_show_correct_result_desc)
    TextView mTvshowCorrectResultDesc;

    @Override
    public void setPresenter() {
        // The presenter is created here, but initView loads everything straight from the intent
        // without calling it.
        presenter = new ShowCorrectResultPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_show_correct_result;
    }

    @Override
    public void initView() {

        // A tap on the standalone image behaves like the back button.
        mPvShowCorrectResultImg.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float v, float v1) {
                ShowCorrectResultActivity.this.onBackPressed();
            }
        });
        // The serializable answer takes priority, and the URL extra is read only when it is null;
        // both local and card flags default to false.
        HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo = (HomeworkAnswerSheetAnswerPojo) getIntent().getSerializableExtra("intent_show_correct_result");
        String url = getIntent().getStringExtra("intent_show_picture");
        final boolean isFromLocal = getIntent().getBooleanExtra("extra_subjective_is_from_local", false);
        final boolean isCardResult = getIntent().getBooleanExtra(BaseContents.EXTRA_SUBJECTIVE_IS_CARD_RESULT, false);
        // With neither an answer nor a non-empty URL there is nothing to show, so the screen
        // closes at once and no view is touched.
        if (homeworkAnswerSheetAnswerPojo == null && TextUtils.isEmpty(url)) {
            Toast.makeText(this, "打开预览失败，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (homeworkAnswerSheetAnswerPojo != null) {
                // Card results ignore the names inside content and only use how many pieces it
                // has; the images come from locally drawn result files.
                if (isCardResult) {
                    String questionId = homeworkAnswerSheetAnswerPojo.getQuestionId();
                    int questionType = homeworkAnswerSheetAnswerPojo.getType();
                    String homeworkClassId = homeworkAnswerSheetAnswerPojo.getHomeworkClassId();
                    List<StudentPojo> students = App.userModel.getStudents();
                    String studentId = "";
                    // With no students the id stays empty and the path has an empty segment;
                    // otherwise BaseContents.childIndex picks the current child and must lie
                    // within the list.
                    if (students != null && students.size() > 0) {
                        studentId = students.get(BaseContents.childIndex).getStudentId();
                    }
                    // Example: student "s1", class "h2", question "q3", type 4 give base
                    // "<drawDir>s1/h2/q3_4_", so page 0 loads "<drawDir>s1/h2/q3_4_0_result.png".
                    String basePathReult = BaseContents.getDrawPathCacheDir() + studentId + "/" + homeworkClassId + "/"
                            + questionId + "_" + questionType + "_";
                    // The regex "[|]" matches a literal pipe, so "a.png|b.png" yields two pages;
                    // String.split turns an empty string into one empty element.
                    String imgs[] = homeworkAnswerSheetAnswerPojo.getContent().split("[|]");

                    final List<PhotoView> photoViews = new ArrayList<>();
                    for (int i = 0; i < imgs.length; i++) {

                        String img = basePathReult + i + "_result.png";
                        PhotoView photoView = new PhotoView(this);
                        Glide.with(this)
                                .load(img)
                                .placeholder(R.drawable.pic_holder)
                                .error(R.drawable.holder_img)
                                .into(photoView);
                        // Tapping any page finishes the activity.
                        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(ImageView view, float v, float v1) {
                                finish();
                            }
                        });

                        photoViews.add(photoView);
                        // The adapter and visibilities are set again on every pass, so after the
                        // last pass the pager shows all pages in order.
                        ShowCorrectResultAdapter pagerAdapter = new ShowCorrectResultAdapter(this, photoViews);
                        mVpShowCorrectResultContent.setAdapter(pagerAdapter);
                        mPvShowCorrectResultImg.setVisibility(View.GONE);
                        mVpShowCorrectResultContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    String content = homeworkAnswerSheetAnswerPojo.getContent();

                    // A check image wins over the raw content when it ends in .png or .jpg in any
                    // letter case, for example "x.JPG".
                    String checkContent = homeworkAnswerSheetAnswerPojo.getCheckContent();
                    if (!TextUtils.isEmpty(checkContent) && (checkContent.toUpperCase().endsWith(".PNG") || checkContent.toUpperCase().endsWith(".JPG"))) {
                        content = checkContent;
                    }
                    // When the chosen content is empty, no page is built and nothing is loaded.
                    if (!TextUtils.isEmpty(content)) {
                        String imgs[] = content.split("[|]");

                        final List<PhotoView> photoViews = new ArrayList<>();
                        for (int i = 0; i < imgs.length; i++) {

                            String img;
                            // Local pieces are file names under the crop directory; remote pieces
                            // are turned into full addresses by UrlUtils.formateUrl.
                            if (isFromLocal) {
                                img = BaseContents.getCropedDir() + imgs[i];
                            } else {
                                img = UrlUtils.formateUrl(imgs[i]);
                            }
                            PhotoView photoView = new PhotoView(this);
                            // Both caches are skipped, so every opening loads the image fresh
                            // rather than from a cached copy at the same path.
                            Glide.with(this)
                                    .load(img)
                                    .placeholder(R.drawable.pic_holder)
                                    .error(R.drawable.holder_img)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不进行本地存储
                                    .skipMemoryCache(true)//跳过内存缓存
                                    .into(photoView);
                            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                                @Override
                                public void onPhotoTap(ImageView view, float v, float v1) {
                                    finish();
                                }
                            });

                            photoViews.add(photoView);
                            ShowCorrectResultAdapter pagerAdapter = new ShowCorrectResultAdapter(this, photoViews);
                            mVpShowCorrectResultContent.setAdapter(pagerAdapter);
                            mPvShowCorrectResultImg.setVisibility(View.GONE);
                            mVpShowCorrectResultContent.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Single-URL mode swaps visibility the other way round from the pager branches.
                mPvShowCorrectResultImg.setVisibility(View.VISIBLE);
                mVpShowCorrectResultContent.setVisibility(View.GONE);
                Glide.with(this)
                        .load(url)
                        .placeholder(R.drawable.pic_holder)
                        .error(R.drawable.holder_img)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//不进行本地存储
                        .skipMemoryCache(true)//跳过内存缓存
                        .into(mPvShowCorrectResultImg);
            }
        }
    }
}
