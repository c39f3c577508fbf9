/*
 * Lists answer images one per row. Each row is an ImageView inflated from correct_answer_img_item,
 * and Glide loads the url at that position into it. Urls are loaded exactly as given, without
 * UrlUtils formatting.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;

import java.util.List;

/**
 * 标准答案的图片，每行一张。
 */
public class CorrectAnswerImgAdapter extends BaseAdapter {

    private Context context;
    private List<String> urls;

    public CorrectAnswerImgAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView is reused only if it is already an ImageView. Loading a new request into a
        // reused view replaces the image shown there before.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView
                : (ImageView) LayoutInflater.from(context).inflate(R.layout.correct_answer_img_item, parent, false);
        Glide.with(context).load(urls.get(position)).into(image);
        return image;
    }
}
