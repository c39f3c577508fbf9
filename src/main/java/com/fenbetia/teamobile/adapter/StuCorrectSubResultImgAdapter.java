/*
 * Shows the answer images of one student answer in a grid. The constructor splits the answer
 * string on '|' and turns each piece into an image URL. getView loads each URL with Glide into a
 * cell. The cell's height depends on the homework kind and the question type. getView also stores
 * the row position in a view tag under holder_pos_id. The shared click listener reads that tag to
 * open the matching image full screen in a popup, which closes when the photo is tapped.
 */
package com.fenbetia.teamobile.adapter;

import android.app.Activity;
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

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.OnPhotoTapListener;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;

import java.util.ArrayList;
import java.util.List;

public class StuCorrectSubResultImgAdapter extends BaseAdapter {
    private String answer;
    private String questionType;
    private final String homeworkKind;
    private List<String> data;
    private Context context;
    private final int mScreenWidth;
    // Shows the tapped answer image full screen in a popup
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The unboxing cast needs the tag that getView sets before it attaches this listener.
            int pos = (int) v.getTag(R.id.holder_pos_id);
            // The bounds check keeps a stale tag from indexing past the list.
            if (data != null && data.size() > pos) {
                String url = data.get(pos);
                View popView = LayoutInflater.from(context).inflate(R.layout.popu_image, null);
                PhotoView popuImage = (PhotoView) popView.findViewById(R.id.pv_popu_image);
                Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.holder_img)
                    .error(R.drawable.holder_img)
                    .into(popuImage);
                // The last argument makes the popup focusable, so it takes input while it is
                // shown.
                final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                        true);
                popuImage.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // A background drawable, here one with no bitmap, goes with setOutsideTouchable,
                // so that on platform versions which need a background a touch outside the popup
                // dismisses it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
                // The context must be an Activity, or the cast throws ClassCastException. The
                // popup is centred over the window's decor view.
                popupWindow.showAtLocation((Activity.class).cast(context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }

        }
    };

    public StuCorrectSubResultImgAdapter(Context context, String answer, String questionType, String homeworkKind) {
        this.context = context;
        this.answer = answer;
        this.questionType = questionType;
        this.homeworkKind = homeworkKind;
        data = new ArrayList<>();
        // A null or empty answer leaves data empty, so the grid shows no cells.
        if (!TextUtils.isEmpty(answer)) {
            // The character class matches a literal '|', because a bare "|" is regex alternation.
            // For example, "a.jpg|b.jpg" gives two entries, and trailing empty pieces are dropped
            // by split.
            String[] strs = answer.split("[|]");
            if (strs != null && strs.length > 0) {
                int length = strs.length;
                for (int i = 0; i < length; i++) {
                    data.add(UrlUtils.formateUrl(strs[i]));
                }
            }
        }
        mScreenWidth = DensityUtils.screenWidth(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns "" instead of throwing for positions beyond the list.
     */
    @Override
    public String getItem(int position) {
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StuSubImgViewHolder holder;
        // Views are looked up and the cell height is set only when the view is created. Kind and
        // type are fixed for each adapter, so reused views already have the right height.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.stu_correct_subject_img_item, parent, false);
            holder = new StuSubImgViewHolder();
            holder.mIvAnswer = (ImageView) convertView.findViewById(R.id.iv_answer_img);
            holder.mIvAnswer = (ImageView) convertView.findViewById(R.id.iv_answer_img);
            holder.mRlAnswerContent = (RelativeLayout) convertView.findViewById(R.id.rl_img_content);
            ViewGroup.LayoutParams params = holder.mRlAnswerContent.getLayoutParams();
            // Kind "01" always uses the short-answer height. Other kinds use the fill height for
            // fill questions and the short-answer height for every other type. Each dp value is
            // converted to pixels.
            if ("01".equals(homeworkKind)) {
                params.height = DensityUtils.dip2px(context, TeaBaseContents.SHORT_ANSWER_IMG_HEIGHT);
                holder.mRlAnswerContent.setLayoutParams(params);
            } else {
                if (BaseContents.isFillQuestion(questionType)) {
                    params.height = DensityUtils.dip2px(context, TeaBaseContents.FILL_ANSWER_IMG_HEIGHT);
                    holder.mRlAnswerContent.setLayoutParams(params);
                } else {
                    params.height = DensityUtils.dip2px(context, TeaBaseContents.SHORT_ANSWER_IMG_HEIGHT);
                    holder.mRlAnswerContent.setLayoutParams(params);
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (StuSubImgViewHolder) convertView.getTag();
        }
        if (data.size() > position) {
            Glide.with(context)
                .load(data.get(position))
                .asBitmap()
                .fitCenter()
                .placeholder(R.drawable.holder_img)
                .error(R.drawable.holder_img)
                .into(holder.mIvAnswer);
        }
        // The tag is refreshed on every bind, so a reused view opens its current image rather than
        // the one it showed before.
        holder.mIvAnswer.setTag(R.id.holder_pos_id, position);
        holder.mIvAnswer.setOnClickListener(listener);
        return convertView;
    }


    static class StuSubImgViewHolder {
        ImageView mIvAnswer;
        RelativeLayout mRlAnswerContent;

        public StuSubImgViewHolder() {
        }
    }
}
