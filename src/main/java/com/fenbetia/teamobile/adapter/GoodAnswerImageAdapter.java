/*
 * Shows an array of image paths one per row. Each path goes through UrlUtils.formateUrl and Glide
 * into the row view. A null array counts as zero rows.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;

/**
 * 优秀作答：一个学生的作答图片，一行一张
 */
public class GoodAnswerImageAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mImages;

    public GoodAnswerImageAdapter(Context mContext, String[] mImages) {
        this.mContext = mContext;
        this.mImages = mImages;
    }

    @Override
    public int getCount() {
        return mImages == null ? 0 : mImages.length;
    }

    @Override
    public String getItem(int position) {
        return mImages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated good_answer_image_item view is cast straight to ImageView below, so
            // that layout's root must be an ImageView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.good_answer_image_item, parent, false);
        }
        // fitCenter shows the whole image, and holder_img takes the place of any image that fails
        // to load.
        Glide.with(mContext).load(UrlUtils.formateUrl(mImages[position])).fitCenter()
                .error(R.drawable.holder_img).into((ImageView) convertView);
        return convertView;
    }
}
