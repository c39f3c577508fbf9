/*
 * Pages through a fixed list of ImageViews and loads the URL at the same index into each view with
 * Glide when the pager creates that page. The view itself is the page key, so isViewFromObject
 * compares by identity. destroyItem removes the view from the pager so it can be added again
 * later.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class PopularVideoPagerAdapter extends PagerAdapter {

    private List<ImageView> viewList;
    private Context context;
    private List<String> urlList;

    public PopularVideoPagerAdapter(Context context, List<ImageView> viewList, List<String> urlList) {
        this.context = context;
        this.viewList = viewList;
        this.urlList = urlList;
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // urlList must be at least as long as viewList, since both are read at the same index;
        // out-of-range positions return null.
        if (viewList != null && viewList.size() > position) {
            ImageView iv = viewList.get(position);
            Glide.with(context).load(urlList.get(position)).into(iv);
            ((ViewPager) container).addView(viewList.get(position));
            return viewList.get(position);
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof ImageView) {
            ImageView mImageView = viewList.get(position);
            ((ViewPager) container).removeView(mImageView);
        } else {
            container.removeView((View) object);
        }
    }
}
