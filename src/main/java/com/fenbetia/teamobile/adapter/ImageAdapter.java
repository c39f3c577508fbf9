/*
 * Shows image paths one per row inside a PopupWindow. Each path goes through UrlUtils.formateUrl
 * and Glide into an ImageView from correct_answer_img_item. Every image dismisses the popup when
 * tapped, so tapping any picture closes the whole window.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;

/**
 * 弹出窗口里学生作文的图片，每行一张；点图片关闭弹出窗口。
 */
public class ImageAdapter extends BaseAdapter {

    private Context context;
    private String[] paths;
    /**
     * May be null, in which case image taps do nothing.
     */
    private PopupWindow popupWindow;

    public ImageAdapter(Context context, String[] paths, PopupWindow popupWindow) {
        this.context = context;
        this.paths = paths;
        this.popupWindow = popupWindow;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.length;
    }

    @Override
    public Object getItem(int position) {
        return paths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView
                : (ImageView) LayoutInflater.from(context).inflate(R.layout.correct_answer_img_item, parent, false);
        Glide.with(context).load(UrlUtils.formateUrl(paths[position])).into(image);
        // A new listener is created on each bind. It dismisses only while the popup is still
        // showing, so a tap after closing does nothing.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        return image;
    }
}
