/*
 * Pages through a set of image URLs joined by '|' characters, with one inflated image page per URL
 * loaded through Glide. The string is split again on each call, so the page count and the page
 * contents come from the same split. Each page's view is its own key: it is added on instantiate
 * and removed on destroy.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;

public class StupagerViewpageAdapter extends PagerAdapter {
    String imaUrl;
    Context mContext;

    public StupagerViewpageAdapter(Context mContext, String imaUrl) {
        this.mContext = mContext;
        this.imaUrl = imaUrl;
    }

    @Override
    public int getCount() {
        // The bracketed regex matches a literal pipe, and trailing empty pieces are dropped, so
        // "a|b|" gives 2 pages.
        String[] imaeurl = imaUrl.split("[|]");
        return imaeurl != null ? imaeurl.length : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return (view == o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager, container, false);
        ImageView mImageView = (ImageView) v.findViewById(R.id.iv_viewpager);
        String imgurl = UrlUtils.formateUrl(imaUrl.split("[|]")[position]);
        Glide.with(mContext).load(imgurl).asBitmap().fitCenter().into(mImageView);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
