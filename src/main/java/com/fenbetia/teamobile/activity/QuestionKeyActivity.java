/*
 * Shows a paged series of images for one homework item, in one of two modes chosen by the boolean
 * extra "isQuestionKey" (default true). In the first mode the images are reference answers, given
 * as ';'-separated addresses in "rightAnswerUrl". In the second they are a student's answer sheet,
 * given as '|'-separated addresses in "answerContentUrl" along with submit and due times. initView
 * splits the string into mUrlArray, records its length and loads the first image; the previous and
 * next buttons then move rightAnswerIndex within 0..count-1 and load that entry. Every load shows
 * a loading dialog that the Glide target's success or failure callback dismisses.
 */
package com.fenbetia.teamobile.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.QuestionKeyPresenter;
import com.fenbetia.teamobile.view.QuestionKeyViewInterface;

public class QuestionKeyActivity extends BaseActivity<QuestionKeyPresenter> implements QuestionKeyViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.activity_question_key)
    LinearLayout mActivityQuestionKey;
    @BindView(R.id.tv_question_key_title)
    TextView mTvQuestionKeytitle;
    @BindView(R.id.tv_question_key_subject_name)
    TextView mTvQuestionKeySubjectName;
    @BindView(R.id.pv_question_key_right_answer)
    PhotoView mPvQuestionKeyRightAnswer;
    @BindView(R.id.tv_question_key_page_desc)
    TextView mTvQuestionKeyPageDesc;
    @BindView(R.id.tv_question_key_pre_page)
    TextView mTvQuestionKeyPrePage;
    @BindView(R.id.tv_question_key_next_page)
    TextView mTvQuestionKeyNextPage;
    @BindView(R.id.ll_question_key_time_content)
    LinearLayout mLlQuestionKeyTimeContent;
    @BindView(R.id.tv_question_key_submit_time)
    TextView mTvQuestionKeySubmitTime;
    @BindView(R.id.tv_question_key_finish_time)
    TextView mTvQuestionKeyFinishTime;

    private String TAG = "QuestionKeyActivity";
    private String mHomeworkTitle;
    private String mSubject;
    private String mRightAnswerUrl;
    /**
     * Mode flag read from the intent in initView; it picks the title, the page wording, the
     * separator and whether the time row shows.
     */
    private boolean isQuestionKey = true;
    /**
     * Zero-based position of the image on screen; the page label shows it plus one.
     */
    private int rightAnswerIndex = 0;
    /**
     * Number of entries in mUrlArray, or 0 when there is no address string. With 0, both page
     * buttons fall through to their toasts, so mUrlArray is not indexed while it is null.
     */
    private int rightAnswerCount = 0;
    /**
     * Shared by both modes; only one of them fills it, depending on isQuestionKey.
     */
    private String[] mUrlArray;
    private String mSubmitTime;
    private String mFinishTime;
    private String mAnswerContentUrl; //学生答卷相关信息
    @Override
    public int getLayout() {
        return R.layout.activity_question_key;
    }

    @Override
    public void setPresenter() {
        presenter = new QuestionKeyPresenter(this);
    }

    @Override
    public void initView() {
        // The mode is read before initTitleBar() because the title text depends on it.
        isQuestionKey = getIntent().getBooleanExtra("isQuestionKey",true);
        initTitleBar();
        mHomeworkTitle = getIntent().getStringExtra("homeworkTitle");
        mSubject = getIntent().getStringExtra("subject");
        mTvQuestionKeytitle.setText("作业名称："+mHomeworkTitle);
        mTvQuestionKeySubjectName.setText(mSubject == null ?"":mSubject);

        if(isQuestionKey){ //查看参考答案
            mLlQuestionKeyTimeContent.setVisibility(View.GONE);
            mRightAnswerUrl = getIntent().getStringExtra("rightAnswerUrl");
            if(!TextUtils.isEmpty(mRightAnswerUrl)){
                // String.split drops trailing empty pieces, so "a;b;" gives two pages, not three.
                mUrlArray = mRightAnswerUrl.split(";");
                rightAnswerCount = mUrlArray.length;
                mTvQuestionKeyPageDesc.setText("共" + rightAnswerCount + "张答案，当前第" + (rightAnswerIndex + 1) + "张");
                Logger.i(TAG,"图片地址：" + mRightAnswerUrl);
                // The target receives the decoded image instead of a view, so the loading dialog
                // can be dismissed on both success and failure. Each callback posts its work with
                // runOnUiThread before touching views.
                SimpleTarget target = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> glideAnimation) {
                        // If Glide calls back on the main thread, runOnUiThread runs the block at
                        // once; otherwise it is queued to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPvQuestionKeyRightAnswer.setImageDrawable(drawable);
                                dismissLoading();
                                Logger.e("GlidePic:","onResourceReady");
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable drawable) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // The holder image is set explicitly so a failed load does not
                                // leave an earlier page's picture on screen.
                                mPvQuestionKeyRightAnswer.setImageResource(R.drawable.holder_img);
                                Logger.e("GlidePic:","onLoadFailed");
                            }
                        });
                    }
                };
                // The dialog is shown before the request starts and is closed only by the target's
                // callbacks.
                getLoadingDialog("加载中...").show();
                String url = UrlUtils.dealHeaderUrl(mUrlArray[0]);
                // Loading with the application context ties the request to the app rather than to
                // this activity, so it is not cancelled when the screen goes away.
                Glide.with(getApplicationContext())
                        .load(url)
                        .placeholder(R.drawable.holder_img)
                        .error(R.drawable.holder_img)
                        .into(target);
            }else{
                // With no addresses the placeholder is loaded straight into the view, no dialog is
                // shown, and the page count stays 0.
                Glide.with(getApplicationContext())
                        .load(R.drawable.holder_img)
                        .into(mPvQuestionKeyRightAnswer);
                mTvQuestionKeyPageDesc.setText("暂无标准答案");
            }
        }else{ //查看学生答卷内容
            // The time row is shown only in this mode; the answer mode hid it above.
            mLlQuestionKeyTimeContent.setVisibility(View.VISIBLE);
            mAnswerContentUrl = getIntent().getStringExtra("answerContentUrl");
            mSubmitTime = getIntent().getStringExtra("submitTime");
            mFinishTime = getIntent().getStringExtra("finishTime");
            // Keeps the text between the first '-' and the last ':', so a value shaped like Y-M-D
            // h:m:s becomes M-D h:m. The value must contain a ':' or substring throws.
            mSubmitTime = mSubmitTime.substring(mSubmitTime.indexOf("-") + 1,mSubmitTime.lastIndexOf(":"));
            mTvQuestionKeySubmitTime.setText("提交时间："+ mSubmitTime);
            mFinishTime = mFinishTime.substring(mFinishTime.indexOf("-") + 1,mFinishTime.lastIndexOf(":"));
            mTvQuestionKeyFinishTime.setText("完成期限："+ mFinishTime);


            if(!TextUtils.isEmpty(mAnswerContentUrl)){
                // The pattern "[|]" puts the pipe in a character class, since a bare "|" is regex
                // alternation and would split between every character.
                mUrlArray = mAnswerContentUrl.split("[|]");
                rightAnswerCount = mUrlArray.length;
                // The label uses answer-sheet wording here and answer wording in the other mode;
                // prePage and nextPage repeat the same choice.
                mTvQuestionKeyPageDesc.setText("共" + rightAnswerCount + "张答卷，当前第" + (rightAnswerIndex + 1) + "张");
                Logger.i(TAG,"图片地址：" + mAnswerContentUrl);
                // Same target as in the answer mode, without the success log line.
                SimpleTarget target = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> glideAnimation) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPvQuestionKeyRightAnswer.setImageDrawable(drawable);
                                dismissLoading();
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable drawable) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                mPvQuestionKeyRightAnswer.setImageResource(R.drawable.holder_img);
                                Logger.e("GlidePic:","onLoadFailed");
                            }
                        });
                    }
                };
                getLoadingDialog("加载中...").show();
                String url = UrlUtils.dealHeaderUrl(mUrlArray[0]);
                Glide.with(getApplicationContext())
                        .load(url)
                        .placeholder(R.drawable.holder_img)
                        .error(R.drawable.holder_img)
                        .into(target);
            }else{
                Glide.with(getApplicationContext())
                        .load(R.drawable.holder_img)
                        .into(mPvQuestionKeyRightAnswer);
                mTvQuestionKeyPageDesc.setText("暂无答卷");
            }
        }
    }

    @Override
    public void initTitleBar() {
        mIdTitleTxt.setVisibility(View.VISIBLE);
        if(isQuestionKey){
            mIdTitleTxt.setText("参考答案");
        }else{
            mIdTitleTxt.setText("答卷内容");
        }

    }

    /**
     * From these clicks the position passed always equals rightAnswerIndex, so the new index is
     * one step from the page on screen.
     */
    @OnClick({R.id.id_back_img, R.id.tv_question_key_pre_page, R.id.tv_question_key_next_page})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.tv_question_key_next_page:
                nextPage(rightAnswerIndex);
                break;
            case R.id.tv_question_key_pre_page:
                prePage(rightAnswerIndex);
                break;
        }
    }

    @Override
    public void prePage(int position) {
        // The guard reads the field while the new index is computed from the argument; from
        // onClick they are the same. With 3 pages on the third (index 2), one tap moves to index 1
        // and loads mUrlArray[1]; at index 0 only the toast shows.
        if(rightAnswerIndex > 0){
            rightAnswerIndex = position - 1;
            // The label is updated before the image arrives, so it already names the new page
            // while the dialog is up.
            if(isQuestionKey){
                mTvQuestionKeyPageDesc.setText("共" + rightAnswerCount + "张答案，当前第" + (rightAnswerIndex + 1) + "张");
            }else{
                mTvQuestionKeyPageDesc.setText("共" + rightAnswerCount + "张答卷，当前第" + (rightAnswerIndex + 1) + "张");
            }
            SimpleTarget target = new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> glideAnimation) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPvQuestionKeyRightAnswer.setImageDrawable(drawable);
                                                dismissLoading();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable drawable) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoading();
                                                mPvQuestionKeyRightAnswer.setImageResource(R.drawable.holder_img);
                                                Logger.e("GlidePic:","onLoadFailed");
                                            }
                                        });
                                    }
                                };
                                getLoadingDialog("加载中...").show();
                                String url = UrlUtils.dealHeaderUrl(mUrlArray[rightAnswerIndex]);
                                Glide.with(getApplicationContext())
                                        .load(url)
                                        .placeholder(R.drawable.holder_img)
                                        .error(R.drawable.holder_img)
                                        .into(target);
        }else{
            Toast.makeText(this,"已经在第一页了！",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void nextPage(int position) {
        // The upper bound is count - 1. With 3 pages, taps from index 0 go to 1 and then 2, and a
        // tap at index 2 only shows the toast. With count 0 the test is 0 < -1, which is false, so
        // nothing is indexed.
        if(rightAnswerIndex < rightAnswerCount - 1){
            rightAnswerIndex = position + 1;
            if(isQuestionKey){
                mTvQuestionKeyPageDesc.setText("共" + rightAnswerCount + "张答案，当前第" + (rightAnswerIndex + 1) + "张");
            }else{
                mTvQuestionKeyPageDesc.setText("共" + rightAnswerCount + "张答卷，当前第" + (rightAnswerIndex + 1) + "张");
            }

            SimpleTarget target = new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> glideAnimation) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPvQuestionKeyRightAnswer.setImageDrawable(drawable);
                                                dismissLoading();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable drawable) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoading();
                                                mPvQuestionKeyRightAnswer.setImageResource(R.drawable.holder_img);
                                                Logger.e("GlidePic:","onLoadFailed");
                                            }
                                        });
                                    }
                                };
                                getLoadingDialog("加载中...").show();
                                // The index was advanced before the lookup, so this loads the page
                                // the label now names.
                                String url = UrlUtils.dealHeaderUrl(mUrlArray[rightAnswerIndex]);
                                Glide.with(getApplicationContext())
                                        .load(url)
                                        .placeholder(R.drawable.holder_img)
                                        .error(R.drawable.holder_img)
                                        .into(target);
        }else{
            Toast.makeText(this,"已经在最后一页了！",Toast.LENGTH_SHORT).show();
        }
    }
}
