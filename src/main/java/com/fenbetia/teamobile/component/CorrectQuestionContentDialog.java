/*
 * Shows a full-width dialog with a question's content as rich text and its answer images in a
 * list, both taken from a HomeworkCorrectClassResult. Every constructor calls init to remove the
 * title and allow dismissal by tapping outside. onCreate then sets the layout, binds the views,
 * widens the window and fills the views through showData. Only the constructor that takes data
 * sets it; dialogs built with the other constructors leave the views as the layout defines them.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.CorrectAnswerImgAdapter;
import com.fenbetia.teamobile.model.HomeworkCorrectClassResult;

import java.util.ArrayList;
import java.util.List;

public class CorrectQuestionContentDialog extends AppCompatDialog {

    private final String TAG = "CorrectQuestionContentDialog";

    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.rtv_content)
    RichTextView mRtvContent;
    @BindView(R.id.tv_answer_title)
    TextView mTvAnswerTitle;
    @BindView(R.id.iv_no_answer)
    ImageView mIvNoAnswer;
    @BindView(R.id.lv_answer_list)
    ListView mLvAnswer;

    private Context context;
    private HomeworkCorrectClassResult data;

    /**
     * Leaves data null, so showData fills nothing.
     */
    public CorrectQuestionContentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    public CorrectQuestionContentDialog(Context context, HomeworkCorrectClassResult data) {
        super(context);
        this.context = context;
        this.data = data;
        init();
    }

    protected CorrectQuestionContentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.correct_question_content_dialog);
        // Binding has to follow setContentView, because the views are looked up in the content
        // that call sets.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        //修改对话框的宽度，使其充满屏幕
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Only the width is changed, to the display's full width in pixels; the height keeps the
        // window's current value.
        p.width = d.getWidth(); // 宽度为屏宽
        getWindow().setAttributes(p); //设置生效
        showData();
    }

    private void showData() {
        if(data != null) {
            String questionContent = data.getQuestionContent();
            if(!TextUtils.isEmpty(questionContent)) {
                String showHtml = UrlUtils.dealImageHtmlWithSize(questionContent);
                double h = mRtvContent.getTextSize();
                // As the comment states, index 0 is read as the largest width and index 1 as the
                // largest height allowed for images.
                int ttt[] = UrlUtils.getShowImgSize(context,showHtml);// 获取能在当前界面显示的图片的最大宽度以及最大高度
                Logger.i(TAG,"题目的图片的最宽为："+ttt[0]+"，最高为："+ttt[1]);
                // The text size is rounded to the nearest int: 15.6 becomes 16 and 16.1 becomes
                // 16.
                mRtvContent.setHtml(showHtml,ttt[0],ttt[1],(int) (h + 0.5));
            }
            String answer = data.getKey();
            List<String> answerUrls = new ArrayList<>();
            // A null or empty key shows the no-answer image, hides the list and adds no URLs.
            if(!TextUtils.isEmpty(answer)) {
                mIvNoAnswer.setVisibility(View.GONE);
                mLvAnswer.setVisibility(View.VISIBLE);
                // 判断是否是分题样式，如果包含img标签就是分题样式，否则是以;分割多张图片的老样式
                if(answer.contains("<img")) { // 分条样式
                    List<String> imgSrcs = UrlUtils.match(answer,"img","src");
                    if(imgSrcs != null) {
                        for (String imgSrc : imgSrcs) {
                            answerUrls.add(UrlUtils.formateUrl(imgSrc));
                        }
                    }
                }else { // 老样式
                    String eachAnswers[] = answer.split(";");
                    if(eachAnswers != null && eachAnswers.length > 0) {
                        for (String eachAnswer : eachAnswers) {
                            answerUrls.add(UrlUtils.formateUrl(eachAnswer));
                        }
                    }
                }
            }else {
                mIvNoAnswer.setVisibility(View.VISIBLE);
                mLvAnswer.setVisibility(View.GONE);
            }
            // The adapter is set only when there is at least one URL, so a key with "<img" but no
            // matching src leaves the list visible and empty.
            if(answerUrls.size() > 0) {
                CorrectAnswerImgAdapter answerImgAdapter = new CorrectAnswerImgAdapter(context,answerUrls);
                mLvAnswer.setAdapter(answerImgAdapter);
            }
        }
    }

    private void init() {
        // 无title区域
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

}
