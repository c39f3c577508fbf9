/*
 * Feeds a list view with one row per answer-sheet entry, showing the first cropped image of that
 * answer from BaseContents.getCropedDir(), or a placeholder when the entry has no files. getView
 * inflates a row once, sizes its content area by questionType, and reuses the row through the
 * holder stored in the view tag. Row clicks go through mItemClickListener, which hands the clicked
 * entry to subscribers by posting an event on RxBus.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenbetia.teamobile.EventType.CorrectResultEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;

import java.util.List;

public class SubjectiveCheckAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeworkAnswerSheetAnswerPojo> mData;
    /**
     * Read only when a row view is first inflated, so it decides the content-area height of new
     * rows; recycled rows keep the height chosen when they were created.
     */
    private String questionType;

    public SubjectiveCheckAdapter(Context context, List<HomeworkAnswerSheetAnswerPojo> data, String questionType) {
        mContext = context;
        mData = data;
        this.questionType = questionType;
    }


    public List<HomeworkAnswerSheetAnswerPojo> getData() {
        return mData;
    }

    /**
     * Swaps the list reference without notifying the list view; rows change only when the owner
     * triggers a new getView pass.
     */
    public void setData(List<HomeworkAnswerSheetAnswerPojo> data) {
        mData = data;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Returns null instead of throwing when the list is absent or the position is at or past its
     * end.
     */
    @Override
    public HomeworkAnswerSheetAnswerPojo getItem(int position) {
        if (mData != null && mData.size() > position) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectiveItemHolder holder;
        // Views are inflated and looked up only for a fresh row; recycled rows take the holder
        // from their tag and skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.check_subjective_result_item, parent, false);
            holder = new SubjectiveItemHolder();
            holder.mIvAnswer = (ImageView) convertView.findViewById(R.id.short_answer_result_img);
            holder.mIvMore = (ImageView) convertView.findViewById(R.id.iv_short_answer_result_more);
            //主要目的为了多个图片的时候可以展示全部，高度可以根据不同得题型来修改不同得高度
            holder.mRlResultContent = (RelativeLayout) convertView.findViewById(R.id.rl_short_answer_result_content);
            ViewGroup.LayoutParams rlParams = holder.mRlResultContent.getLayoutParams();
            // "tiankong" picks the fill-in height and any other value, null included, picks the
            // short-answer height; both are dp values converted to pixels.
            if ("tiankong".equals(questionType)) {
                rlParams.height = DensityUtils.dip2px(mContext, TeaBaseContents.CHECK_FILL_ANSWER_IMG_HEIGHT);
                holder.mRlResultContent.setLayoutParams(rlParams);
            } else {
                rlParams.height = DensityUtils.dip2px(mContext, TeaBaseContents.CHECK_SHORT_ANSWER_IMG_HEIGHT);
                holder.mRlResultContent.setLayoutParams(rlParams);
            }
            convertView.setTag(holder);
        } else {
            holder = (SubjectiveItemHolder) convertView.getTag();
        }
        HomeworkAnswerSheetAnswerPojo item = mData.get(position);
        // Only the first file is shown, with both Glide caches skipped so each bind reads the
        // cropped file from disk; with two or more files the more icon is made visible, and it is
        // hidden otherwise so a recycled row does not keep a previous entry's icon.
        if (item.getFiles().size() > 0) {

            // 显示填空结果
            if (item.getFiles().size() > 1) {
                // 显示第一个，并且显示更多
                Glide.with(mContext)
                        .load(BaseContents.getCropedDir() + item.getFiles().get(0))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.mIvAnswer);
                holder.mIvMore.setVisibility(View.VISIBLE);
            } else {
                // 显示第一个,不显示更多
                Glide.with(mContext)
                        .load(BaseContents.getCropedDir() + item.getFiles().get(0))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.mIvAnswer);
                holder.mIvMore.setVisibility(View.GONE);
            }

        } else {
            // With no files a placeholder drawable is loaded into the same image view, replacing
            // any image left from the row's earlier use.
            Glide.with(mContext)
                    .load(R.drawable.holder_img)
                    .into(holder.mIvAnswer);
            holder.mIvMore.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Public so the owner can attach it to the list view; each click posts a
     * CorrectResultEventType carrying the clicked entry and the code 2 on the RxBus singleton.
     */
    public AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CorrectResultEventType msgType = new CorrectResultEventType(mData.get(position), 2);
            RxBus.getInstance().post(msgType);
        }
    };

    /**
     * Keeps the three looked-up views of one row, stored in that row's tag.
     */
    static class SubjectiveItemHolder {
        public ImageView mIvAnswer, mIvMore;
        public RelativeLayout mRlResultContent;
    }

}
