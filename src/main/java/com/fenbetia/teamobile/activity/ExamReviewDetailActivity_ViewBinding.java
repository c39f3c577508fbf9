/*
 * Butter Knife binding for ExamReviewDetailActivity. The constructor looks up twelve views in the
 * given source view, fails if any required id is absent, and assigns them to the activity's
 * fields. Two of them, the back image and the draggable comment button, get click listeners that
 * both call onViewClicked. unbind clears every field and both listeners and marks the binding
 * spent, so it must be called at most once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.DragFloatActionButton;
import com.fenbetia.teamobile.component.ExamReviewHeader;

public class ExamReviewDetailActivity_ViewBinding<T extends ExamReviewDetailActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, so unbind can detach each listener; the other views need no
   * reference beyond the activity's own fields.
   */
  private View view2131296760;

  private View view2131296550;

  @UiThread
  public ExamReviewDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description naming the field and method when the id
    // is missing, and castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mHeaderContent = Utils.findRequiredViewAsType(source, R.id.headerContent, "field 'mHeaderContent'", ExamReviewHeader.class);
    // The detail screen's WebView is taken from the layout, so the activity receives it already
    // attached to its parent.
    target.mWebContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebContent'", WebView.class);
    target.mTabContent = Utils.findRequiredViewAsType(source, R.id.tabContent, "field 'mTabContent'", RadioGroup.class);
    target.mTabLeft = Utils.findRequiredViewAsType(source, R.id.tabLeft, "field 'mTabLeft'", RadioButton.class);
    target.mTabCenter = Utils.findRequiredViewAsType(source, R.id.tabCenter, "field 'mTabCenter'", RadioButton.class);
    target.mTabRight = Utils.findRequiredViewAsType(source, R.id.tabRight, "field 'mTabRight'", RadioButton.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    target.mNsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'mNsvContent'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.dfbt_tea_comment, "field 'dfbtTeaComment' and method 'onViewClicked'");
    target.dfbtTeaComment = Utils.castView(view, R.id.dfbt_tea_comment, "field 'dfbtTeaComment'", DragFloatActionButton.class);
    view2131296550 = view;
    // Both listeners forward to the same method, so onViewClicked has to tell the two views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDetailContent = Utils.findRequiredViewAsType(source, R.id.detailContent, "field 'mDetailContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat unbind, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mHeaderContent = null;
    target.mWebContent = null;
    target.mTabContent = null;
    target.mTabLeft = null;
    target.mTabCenter = null;
    target.mTabRight = null;
    target.mContent = null;
    target.mNsvContent = null;
    target.dfbtTeaComment = null;
    target.mDetailContent = null;

    // Listeners are cleared before the references are dropped, so neither view keeps calling into
    // the activity.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;

    this.target = null;
  }
}
