/*
 * Binds the scanning screen's views to a ScannerScanningFragment's fields and sends taps on its
 * scan and upload buttons to the fragment's onViewClicked. The constructor looks up each view in
 * the given source view. unbind reverses this by nulling each field and detaching both listeners,
 * and it can run only once per instance.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ScannerScanningFragment_ViewBinding<T extends ScannerScanningFragment> implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second unbind call is detected.
	 */
	protected T target;

	/**
	 * Kept, like the field below, so that unbind can remove the click listener installed on that
	 * view.
	 */
	private View view2131296522;

	private View view2131296903;

	@UiThread
	public ScannerScanningFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing from source or the view has another
		// type, so a layout change fails at bind time.
		target.mScannerName = Utils.findRequiredViewAsType(source, R.id.scanner_name, "field 'mScannerName'", TextView.class);
		target.mPageCountTxt = Utils.findRequiredViewAsType(source, R.id.page_count_txt, "field 'mPageCountTxt'", TextView.class);
		target.mPageCount = Utils.findRequiredViewAsType(source, R.id.page_count, "field 'mPageCount'", TextView.class);
		view = Utils.findRequiredView(source, R.id.scan, "field 'mScan' and method 'onViewClicked'");
		target.mScan = Utils.castView(view, R.id.scan, "field 'mScan'", Button.class);
		view2131296903 = view;
		// Both buttons share one handler, so the fragment's onViewClicked must tell them apart by
		// view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.upload, "field 'mUpload' and method 'onViewClicked'");
		target.mUpload = Utils.castView(view, R.id.upload, "field 'mUpload'", Button.class);
		view2131296522 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mErrorMsg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'mErrorMsg'", TextView.class);
		target.mCircle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCircle'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mScannerName = null;
		target.mPageCountTxt = null;
		target.mPageCount = null;
		target.mScan = null;
		target.mUpload = null;
		target.mErrorMsg = null;
		target.mCircle = null;

		// Removing the listeners stops the views from holding the fragment through the anonymous
		// listeners.
		view2131296903.setOnClickListener(null);
		view2131296903 = null;
		view2131296522.setOnClickListener(null);
		view2131296522 = null;

		this.target = null;
	}
}
