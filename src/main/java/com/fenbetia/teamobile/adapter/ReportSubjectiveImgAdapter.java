/*
 * Shows a student's answer as a list of image rows, one for each entry of a pipe-separated answer
 * string. The constructor splits the string into answerList. getView reuses rows through a view
 * holder tag and sets the row height by question type. It then loads the formatted URL into the
 * thumbnail with Glide and attaches a tap handler. That handler opens a full-screen popup with a
 * zoomable PhotoView, which closes when the photo is tapped.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.OnPhotoTapListener;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;

import java.util.ArrayList;
import java.util.List;

public class ReportSubjectiveImgAdapter extends BaseAdapter {

    private Context context;
    /**
     * 存储的答案
     */
    private String answer;
    /**
     * 答案的集合
     */
    private List<String> answerList;
    private String questionType;

    /**
     * Builds answerList once; later changes to the answer string are not seen by the adapter.
     */
    public ReportSubjectiveImgAdapter(Context context, String answer, String questionType) {
        this.context = context;
        this.answer = answer;
        this.questionType = questionType;

        answerList = new ArrayList<>();
        if (!TextUtils.isEmpty(answer)){
            // split takes a regex, and "[|]" matches the literal pipe. A bare "|" is an empty
            // alternation that splits between every character. "a.jpg|b.jpg" yields two entries;
            // trailing empty pieces are dropped, so "a.jpg|" yields one.
            String[] split = answer.split("[|]");
            if (split!=null && split.length>0){
                for (String s : split) {
                    answerList.add(s);
                }
            }
        }else {
            //答案为空时保留一个空项
            answerList.add("");
        }
    }

    @Override
    public int getCount() {
        // Count follows answerList, which the constructor always fills with at least one entry.
        return answerList == null ?0 : answerList.size();
    }

    @Override
    public String getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if (answerList!=null && answerList.size()>position){
            return answerList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ImgViewHolder viewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.report_subjective_img_item, parent, false);
            viewHolder = new ImgViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ImgViewHolder) convertView.getTag();
        }
        // Rows beyond answerList are returned without height, image or tap handler changes.
        if (answerList!=null && answerList.size() > position) {
            ViewGroup.LayoutParams layoutParams = viewHolder.mRlAnswerContent.getLayoutParams();
            //当前为填空题，自定义填空题的高
            if("tiankong".equals(questionType)){
                layoutParams.height = DensityUtils.dip2px(context, TeaBaseContents.CHECK_FILL_ANSWER_IMG_HEIGHT);
                viewHolder.mRlAnswerContent.setLayoutParams(layoutParams);
            }else {
                //其他题型使用TeaBaseContents.CHECK_SHORT_ANSWER_IMG_HEIGHT作为高，需要转为px
                layoutParams.height = DensityUtils.dip2px(context, TeaBaseContents.CHECK_SHORT_ANSWER_IMG_HEIGHT);
                viewHolder.mRlAnswerContent.setLayoutParams(layoutParams);
            }
            //根据路径进行格式化处理
            final String finalUrl = UrlUtils.formateUrl(answerList.get(position));
            // Loads as a bitmap and shows holder_img if loading fails.
            Glide.with(context)
                    .load(finalUrl)
                    .asBitmap()
                    .error(R.drawable.holder_img)
                    .into(viewHolder.mIvAnswerImg);

            // The try covers only attaching the listener; anything thrown later inside onClick is
            // not caught here.
            try {
                // Setting a new listener on each getView replaces the one left from a reused row,
                // so a tap always opens the current row's image.
                viewHolder.mIvAnswerImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View popu_view = inflater.inflate(R.layout.popu_image, null);
                        final PhotoView pv_popu_iamge = (PhotoView) popu_view.findViewById(R.id.pv_popu_image);
                        Glide.with(context).load(finalUrl).into(pv_popu_iamge);
                        // A focusable popup that fills the screen and shows the same URL at full
                        // size.
                        final PopupWindow popupWindow_img = new PopupWindow(popu_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        pv_popu_iamge.setOnPhotoTapListener(new OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(ImageView view, float x, float y) {
                                popupWindow_img.dismiss();
                            }
                        });
                        popupWindow_img.setTouchable(true);
                        popupWindow_img.setOutsideTouchable(true);
                        // A background drawable, even one without a bitmap, lets outside touches
                        // and the back key dismiss the popup.
                        popupWindow_img.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
                        // Centered in the window that holds the tapped thumbnail.
                        popupWindow_img.showAtLocation(viewHolder.mIvAnswerImg, Gravity.CENTER, 0, 0);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return convertView;
    }

    static class ImgViewHolder {
        @BindView(R.id.iv_answer_img)
        ImageView mIvAnswerImg;
        @BindView(R.id.rl_answer_content)
        RelativeLayout mRlAnswerContent;
        public ImgViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
