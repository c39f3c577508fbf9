/*
 * Binds the scanner search layout to a ScannerSearchFragment's fields and sends taps on its
 * rescan, connect and quick-connect buttons to the fragment's onViewClicked, which switches on the
 * view id. The constructor binds one inflated layout. unbind nulls all nine fields, removes the
 * three listeners and clears target, so a second call throws.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ScannerSearchFragment_ViewBinding<T extends ScannerSearchFragment> implements Unbinder {
	protected T target;

	/**
	 * Each of these three fields keeps one clicked view so that unbind can detach its listener.
	 */
	private View view2131296899;

	private View view2131296520;

	private View view2131296905;

	@UiThread
	public ScannerSearchFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Lookups throw if an id is missing from source or has another type, and the description
		// string passed in names the field in that error.
		target.mTitleBig = Utils.findRequiredViewAsType(source, R.id.title_big, "field 'mTitleBig'", TextView.class);
		target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
		target.mRcvScanner = Utils.findRequiredViewAsType(source, R.id.rcv_scanner, "field 'mRcvScanner'", RecyclerView.class);
		target.mEmptyScanner = Utils.findRequiredViewAsType(source, R.id.empty_scanner, "field 'mEmptyScanner'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.research, "field 'mRescan' and method 'onViewClicked'");
		target.mRescan = Utils.castView(view, R.id.research, "field 'mRescan'", Button.class);
		view2131296899 = view;
		// The debouncing listener drops a repeat tap that arrives before the previous one has been
		// handled, so a rapid double tap is not delivered twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.connect, "field 'mConnect' and method 'onViewClicked'");
		target.mConnect = Utils.castView(view, R.id.connect, "field 'mConnect'", Button.class);
		view2131296520 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.scan_connect, "field 'mScanConnect' and method 'onViewClicked'");
		target.mScanConnect = Utils.castView(view, R.id.scan_connect, "field 'mScanConnect'", Button.class);
		view2131296905 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
		target.mMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsg'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target doubles as the bound flag: null means unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTitleBig = null;
		target.mTitleContent = null;
		target.mRcvScanner = null;
		target.mEmptyScanner = null;
		target.mRescan = null;
		target.mConnect = null;
		target.mScanConnect = null;
		target.mImg = null;
		target.mMsg = null;

		// The stored view references let the listeners be removed even though target.mRescan and
		// the other fields are already null.
		view2131296899.setOnClickListener(null);
		view2131296899 = null;
		view2131296520.setOnClickListener(null);
		view2131296520 = null;
		view2131296905.setOnClickListener(null);
		view2131296905 = null;

		this.target = null;
	}
}
