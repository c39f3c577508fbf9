/*
 * Binds the title-style rows of a report list, selected by five kind codes. Every bind first hides
 * both the plain title and the rich text view, since rows are recycled, then shows at most one of
 * them by kind. For 09 it renders the question HTML with screen-sized images and opens a tapped
 * image in a full-screen popup; for 10 it puts the processed string into the plain title; 08,
 * zhangjie and qiantao leave both views hidden.
 */
package com.fenbetia.teamobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.looedu.homework_lib.component.rvhelper.base.ItemViewDelegate;
import com.android.looedu.homework_lib.component.rvhelper.base.ViewHolder;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.OnPhotoTapListener;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.homeworkreport.WordQuestionPojo;

public class ReportTitleDelegate implements ItemViewDelegate<WordQuestionPojo> {
    private final String TAG = "ReportTitleDelegate";

    public ReportTitleDelegate() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.report_question_title_item;
    }

    @Override
    public boolean isForViewType(WordQuestionPojo item, int position) {
        // A null kind fails every equals test and so is never claimed by this delegate.
        final String questionKind = item.getKind();
        return "10".equals(questionKind) ||
                "08".equals(questionKind) ||
                "09".equals(questionKind) ||
                "zhangjie".equals(questionKind) ||
                "qiantao".equals(questionKind);
    }

    @Override
    public void convert(final Context context, ViewHolder holder, WordQuestionPojo wordQuestionPojo, int position) {
        String kind = wordQuestionPojo.getKind();
        TextView tvTitle = holder.getView(R.id.tv_title);
        // Reset to hidden first so a recycled row does not keep a view shown for an earlier kind.
        tvTitle.setVisibility(View.GONE);
        RichTextView rtvQianTao = holder.getView(R.id.rtv_qiantao);
        rtvQianTao.setVisibility(View.GONE);

        //展示文本的时候，需要将其中的图片大小调整为屏幕的宽度
        String dealImageHtmlWithSize = UrlUtils.dealImageHtmlWithSize(UrlUtils.formateHtmlStr(wordQuestionPojo.getExamination()));
        // Kinds zhangjie and qiantao match no case, so like 08 they show nothing.
        switch (kind) {
            case "08":
                break;
            case "09":
                rtvQianTao.setVisibility(View.VISIBLE);
                //获取textSize的值
                double fontSizeQTYY = rtvQianTao.getTextSize();
                // Rounds the pixel text size to the nearest integer for setHtml.
                int textSizeQTYY = (int) (fontSizeQTYY + 0.5);
                // Slots 0 and 1 hold the maximum image width and height for the HTML layout.
                int[] sizeQTYY = UrlUtils.getShowImgSize(context, dealImageHtmlWithSize);
                Logger.i(TAG, "题目的图片的最宽为：" + sizeQTYY[0] + "，最高为：" + sizeQTYY[1]);
                rtvQianTao.setHtml(dealImageHtmlWithSize, sizeQTYY[0], sizeQTYY[1], textSizeQTYY);
                rtvQianTao.setOnImageClickListener(new RichTextView.ImageClickListener() {
                    @Override
                    public void onImageClick(String imgUrl, String[] toArray, int index) {
                        View popupView = LayoutInflater.from(context).inflate(R.layout.popu_image, null);
                        PhotoView photoView = (PhotoView) popupView.findViewById(R.id.pv_popu_image);
                        Glide.with(context).load(imgUrl).into(photoView);
                        // Full-screen and focusable; a tap on the photo dismisses it.
                        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(ImageView view, float x, float y) {
                                popupWindow.dismiss();
                            }
                        });
                        // The context must be an Activity, because the popup is anchored below to
                        // its window's decor view.
                        popupWindow.setTouchable(true);
                        popupWindow.setOutsideTouchable(true);
                        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
                        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
                        // 设置好参数之后再show
                        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }
                });
                break;
            case "10":
                tvTitle.setVisibility(View.VISIBLE);
                //设置文本
                tvTitle.setText(dealImageHtmlWithSize);
                break;
        }
    }

}
