/*
 * Displays the reference answer for a subjective question as rich HTML text. initView sets the
 * title and then reads the answer HTML from an intent extra. Only a non-empty answer is rendered,
 * and both image size arguments are 100 dp converted to pixels; a missing or empty extra leaves
 * the view blank. The back icon simply closes the screen.
 */
package com.fenbetia.teamobile.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.ExampaperSubjectiveAnswerKeyPresenter;
import com.fenbetia.teamobile.view.ExampaperSubjectiveAnswerKeyViewInterface;

/**
 * 查看主观题参考答案
 *
 */
public class ExampaperSubjectiveAnswerKeyActivity extends BaseActivity<ExampaperSubjectiveAnswerKeyPresenter> implements ExampaperSubjectiveAnswerKeyViewInterface {

    private String TAG = "ExampaperSubjectiveAnswerKeyActivity";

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
    @BindView(R.id.rtv_exampaper_subjective_answer_key_content)
    RichTextView mRtvExampaperSubjectiveAnswerKeyContent;
    @BindView(R.id.activity_exampaper_subjective_answer_key)
    LinearLayout mActivityExampaperSubjectiveAnswerKey;

    @Override
    public int getLayout() {
        return R.layout.activity_exampaper_subjective_answer_key;
    }

    @Override
    public void setPresenter() {
        // Created here so the base class has its presenter before initView runs.
        presenter = new ExampaperSubjectiveAnswerKeyPresenter(this);
    }

    @Override
    public void initView() {

        // The title is set before the content, so it shows even when no answer is passed.
        initTitlelBar();

        String answer = getIntent().getStringExtra("extra_exampaper_subjective_key");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, and either
        // case skips rendering.
        if (!TextUtils.isEmpty(answer)) {
            // Both image size arguments are the same 100 dp value converted to pixels by dip2px,
            // so they scale with screen density.
            mRtvExampaperSubjectiveAnswerKeyContent.setHtml(answer, DensityUtils.dip2px(this,100.0F), DensityUtils.dip2px(this,100.0F));
            mRtvExampaperSubjectiveAnswerKeyContent.setOnImageClickListener(new RichTextView.ImageClickListener() {
                @Override
                public void onImageClick(String url, String[] imgUrls, int position) {

                }
            });
        }
    }

    /**
     * Bound only to the back icon, so the handler needs no view argument or id check.
     */
    @OnClick(R.id.id_back_img)
    public void onClick() {
        finish();
    }

    @Override
    public void initTitlelBar() {
        // Only the title text is set; the right title button keeps whatever state the layout gives
        // it.
        mIdTitleTxt.setText("参考答案");
    }
}
