/*
 * Binds ExamCorrectExtFuncView's fields to the views of its inflated layout and wires six of them
 * to the view's single click handler. The constructor looks up each view in source by id, casts it
 * to the field's type and stores it on target. Clickable views are also kept in their own fields
 * so that unbind can detach their listeners later. unbind reverses all of this and may run only
 * once.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamCorrectExtFuncView_ViewBinding<T extends ExamCorrectExtFuncView> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these six fields holds one clickable view, kept only so that unbind can remove its
   * listener.
   */
  private View view2131296442;

  private View view2131296443;

  private View view2131296713;

  private View view2131298411;

  private View view2131296737;

  private View view2131296736;

  @UiThread
  public ExamCorrectExtFuncView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method from this string, if source has no view with this id;
    // castView fails the same way if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.change_que, "field 'mChangeQue' and method 'onViewClicked'");
    target.mChangeQue = Utils.castView(view, R.id.change_que, "field 'mChangeQue'", LinearLayout.class);
    view2131296442 = view;
    // The debouncing listener drops a click that arrives before a posted task re-enables clicks,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_stu, "field 'mChangeStu' and method 'onViewClicked'");
    target.mChangeStu = Utils.castView(view, R.id.change_stu, "field 'mChangeStu'", LinearLayout.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_ans, "field 'mGoodAns' and method 'onViewClicked'");
    target.mGoodAns = Utils.castView(view, R.id.good_ans, "field 'mGoodAns'", LinearLayout.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong_ans, "field 'mWrongAns' and method 'onViewClicked'");
    target.mWrongAns = Utils.castView(view, R.id.wrong_ans, "field 'mWrongAns'", LinearLayout.class);
    view2131298411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide, "field 'mHide' and method 'onViewClicked'");
    target.mHide = Utils.castView(view, R.id.hide, "field 'mHide'", ImageView.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two icons only display state, so they are looked up and cast with no click listener and
    // no saved view field.
    target.mImGoodAns = Utils.findRequiredViewAsType(source, R.id.im_good_ans, "field 'mImGoodAns'", ImageView.class);
    target.mImWrongAns = Utils.findRequiredViewAsType(source, R.id.im_wrong_ans, "field 'mImWrongAns'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.help, "field 'mHelp' and method 'onViewClicked'");
    target.mHelp = Utils.castView(view, R.id.help, "field 'mHelp'", LinearLayout.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the target's references to the layout's views.
    target.mChangeQue = null;
    target.mChangeStu = null;
    target.mGoodAns = null;
    target.mWrongAns = null;
    target.mHide = null;
    target.mImGoodAns = null;
    target.mImWrongAns = null;
    target.mHelp = null;

    // Removing each listener lets go of the anonymous listener, which holds a reference to the
    // target.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131298411.setOnClickListener(null);
    view2131298411 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;

    // Cleared last, so that a later unbind call hits the check above.
    this.target = null;
  }
}
