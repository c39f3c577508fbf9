/*
 * Binds the views of a screen with a title bar and a two-row, three-column grid of cells onto
 * fields of a MoreFunctionsActivity, and sends clicks on the back image and the six cells to its
 * onViewClicked. The constructor finds each view in the source hierarchy by resource id, casts it
 * to the field's widget type, and keeps the seven clickable views in private fields. The unbind
 * method later uses those fields to detach the listeners, clears every bound field and drops the
 * target; it may run only once per binding.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class MoreFunctionsActivity_ViewBinding<T extends MoreFunctionsActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind; null afterwards is the only sign that the binding
   * has been cleared, and unbind checks it.
   */
  protected T target;

  /**
   * Holds the back image so that unbind can remove its listener; the six fields below hold the
   * grid cells in order, row 1 columns 1 to 3, then row 2 columns 1 to 3.
   */
  private View view2131296760;

  private View view2131297536;

  private View view2131297537;

  private View view2131297538;

  private View view2131297539;

  private View view2131297540;

  private View view2131297541;

  @UiThread
  public MoreFunctionsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The local view is reused for every view that needs both a field and a listener, so it is
    // copied into a private field before being overwritten.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // Debouncing makes a second tap on any of these bound views, arriving before the first tap is
    // handled, skip onViewClicked instead of calling it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method with the tapped view, so the activity must tell
        // cells apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are only stored on the target; unbind has no listener to remove
    // for them.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mIvRow1Col1 = Utils.findRequiredViewAsType(source, R.id.iv_row1_col1, "field 'mIvRow1Col1'", ImageView.class);
    target.mTvRow1Col1 = Utils.findRequiredViewAsType(source, R.id.tv_row1_col1, "field 'mTvRow1Col1'", TextView.class);
    // Each cell repeats the same steps: find the container, cast it, store it on the target and in
    // a private field, then attach a click listener.
    view = Utils.findRequiredView(source, R.id.rl_row1_col1, "field 'mRlRow1Col1' and method 'onViewClicked'");
    target.mRlRow1Col1 = Utils.castView(view, R.id.rl_row1_col1, "field 'mRlRow1Col1'", RelativeLayout.class);
    view2131297536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRow1Col2 = Utils.findRequiredViewAsType(source, R.id.tv_row1_col2, "field 'mTvRow1Col2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_row1_col2, "field 'mRlRow1Col2' and method 'onViewClicked'");
    target.mRlRow1Col2 = Utils.castView(view, R.id.rl_row1_col2, "field 'mRlRow1Col2'", RelativeLayout.class);
    view2131297537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRow1Col3 = Utils.findRequiredViewAsType(source, R.id.tv_row1_col3, "field 'mTvRow1Col3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_row1_col3, "field 'mRlRow1Col3' and method 'onViewClicked'");
    target.mRlRow1Col3 = Utils.castView(view, R.id.rl_row1_col3, "field 'mRlRow1Col3'", RelativeLayout.class);
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRow2Col1 = Utils.findRequiredViewAsType(source, R.id.tv_row2_col1, "field 'mTvRow2Col1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_row2_col1, "field 'mRlRow2Col1' and method 'onViewClicked'");
    target.mRlRow2Col1 = Utils.castView(view, R.id.rl_row2_col1, "field 'mRlRow2Col1'", RelativeLayout.class);
    view2131297539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRow2Col2 = Utils.findRequiredViewAsType(source, R.id.tv_row2_col2, "field 'mTvRow2Col2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_row2_col2, "field 'mRlRow2Col2' and method 'onViewClicked'");
    target.mRlRow2Col2 = Utils.castView(view, R.id.rl_row2_col2, "field 'mRlRow2Col2'", RelativeLayout.class);
    view2131297540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRow2Col3 = Utils.findRequiredViewAsType(source, R.id.tv_row2_col3, "field 'mTvRow2Col3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_row2_col3, "field 'mRlRow2Col3' and method 'onViewClicked'");
    target.mRlRow2Col3 = Utils.castView(view, R.id.rl_row2_col3, "field 'mRlRow2Col3'", RelativeLayout.class);
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind, or a call after the target was cleared, fails here before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the activity's views be released while the activity object
    // may still be alive.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mIvRow1Col1 = null;
    target.mTvRow1Col1 = null;
    target.mRlRow1Col1 = null;
    target.mTvRow1Col2 = null;
    target.mRlRow1Col2 = null;
    target.mTvRow1Col3 = null;
    target.mRlRow1Col3 = null;
    target.mTvRow2Col1 = null;
    target.mRlRow2Col1 = null;
    target.mTvRow2Col2 = null;
    target.mRlRow2Col2 = null;
    target.mTvRow2Col3 = null;
    target.mRlRow2Col3 = null;

    // Listeners are removed before each reference is dropped, because once the field is null
    // unbind can no longer reach that view.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
    view2131297537.setOnClickListener(null);
    view2131297537 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131297539.setOnClickListener(null);
    view2131297539 = null;
    view2131297540.setOnClickListener(null);
    view2131297540 = null;
    view2131297541.setOnClickListener(null);
    view2131297541 = null;

    // The target is cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
