/*
 * Pages a ViewPager through a fixed list of PhotoView pages supplied by the caller. Each page view
 * is also its own key object: instantiateItem adds the view and returns it, isViewFromObject
 * compares by identity, and destroyItem removes the view again.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.android.looedu.homework_lib.widget.photoView.PhotoView;

import java.util.List;

public class ShowCorrectResultAdapter extends PagerAdapter {
	private Context mContext;
	private List<PhotoView> views;

	public ShowCorrectResultAdapter(Context mContext, List<PhotoView> views) {
		this.mContext = mContext;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// A null list or an out-of-range position adds nothing and returns null.
		if (views == null || views.size() <= position) {
			return null;
		}
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// A PhotoView key is removed by looking up the view at that position; any other key is
		// removed as the view itself.
		if (object instanceof PhotoView) {
			PhotoView photoView = views.get(position);
			((ViewPager) container).removeView(photoView);
		} else {
			container.removeView((View) object);
		}
	}
}
