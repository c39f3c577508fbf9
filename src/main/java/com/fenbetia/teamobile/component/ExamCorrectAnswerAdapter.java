/*
 * Feeds a ViewPager one zoomable page per ExamCorrectStudent: each page is a new PhotoView into
 * which Glide loads that item's getContent() as a bitmap. Pages are added to the container when
 * created, removed when destroyed, and the page view itself serves as its key.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.model.ExamCorrectStudent;

import java.util.List;

public class ExamCorrectAnswerAdapter extends PagerAdapter {

	private Context context;
	/**
	 * Kept by reference, not copied; a null list yields zero pages.
	 */
	private List<ExamCorrectStudent> data;

	public ExamCorrectAnswerAdapter(Context context, List<ExamCorrectStudent> data) {
		super();
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the very view it added as the key.
		return view == object;
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		// A fresh PhotoView is made for every page; none are reused.
		PhotoView photoView = new PhotoView(container.getContext());
		photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		Glide.with(context).load(data.get(position).getContent()).asBitmap().into(photoView);

		// Now just add PhotoView to ViewPager and return it
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
