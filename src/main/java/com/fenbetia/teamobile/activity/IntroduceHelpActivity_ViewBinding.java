/*
 * Wires IntroduceHelpActivity's layout to its fields. For each view the constructor looks it up in
 * source, casts it and stores it on the target. For clickable views it also installs a debouncing
 * listener that forwards to the target's handlers. The clickable views are kept in private fields
 * too, because unbind still needs them to detach listeners after it has nulled the target's
 * fields. Construction needs an inflated layout that contains every id, and unbind may run only
 * once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

/**
 * Binds the views of IntroduceHelpActivity. Every help entry and the back button call onClick(View);
 * tv_use_guide also calls the empty onClick().
 */
public class IntroduceHelpActivity_ViewBinding<T extends IntroduceHelpActivity> implements Unbinder {
  /**
   * Null once unbind has run; the check at the top of unbind relies on this to reject a second
   * call.
   */
  protected T target;
  /**
   * Kept apart from target.mIdBackImg so unbind can still remove this listener after it has nulled
   * the target's field.
   */
  private View viewIdBackImg;
  private View viewCardTakePhoto;
  private View viewPaperTakePhoto;
  private View viewPaperRight;
  private View viewPaperError;
  private View viewCardRight;
  private View viewCardError;
  private View viewTvUseGuide;

  @UiThread
  public IntroduceHelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the id is absent from the
    // layout; it names both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    viewIdBackImg = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so a quick double tap on back calls onClick(View) once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title views get no listener, so they need no private field, and unbind only nulls them.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    // Every help entry forwards to the same onClick(View), which has to tell the entries apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.card_take_photo, "field 'mCardTakePhoto' and method 'onClick'");
    target.mCardTakePhoto = Utils.castView(view, R.id.card_take_photo, "field 'mCardTakePhoto'", TextView.class);
    viewCardTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paper_take_photo, "field 'mPaperTakePhoto' and method 'onClick'");
    target.mPaperTakePhoto = Utils.castView(view, R.id.paper_take_photo, "field 'mPaperTakePhoto'", TextView.class);
    viewPaperTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paper_right, "field 'mPaperRight' and method 'onClick'");
    target.mPaperRight = Utils.castView(view, R.id.paper_right, "field 'mPaperRight'", TextView.class);
    viewPaperRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paper_error, "field 'mPaperError' and method 'onClick'");
    target.mPaperError = Utils.castView(view, R.id.paper_error, "field 'mPaperError'", TextView.class);
    viewPaperError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_right, "field 'mCardRight' and method 'onClick'");
    target.mCardRight = Utils.castView(view, R.id.card_right, "field 'mCardRight'", TextView.class);
    viewCardRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_error, "field 'mCardError' and method 'onClick'");
    target.mCardError = Utils.castView(view, R.id.card_error, "field 'mCardError'", TextView.class);
    viewCardError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One listener drives both handlers on every click: onClick(View) first, then the no-argument
    // onClick(), always in that order.
    view = Utils.findRequiredView(source, R.id.tv_use_guide, "field 'mTvUseGuide', method 'onClick', and method 'onClick'");
    target.mTvUseGuide = Utils.castView(view, R.id.tv_use_guide, "field 'mTvUseGuide'", TextView.class);
    viewTvUseGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    // The root layout is bound as a plain field with no listener.
    target.mActivityIntroduceHelp = Utils.findRequiredViewAsType(source, R.id.activity_introduce_help, "field 'mActivityIntroduceHelp'", LinearLayout.class);
  }

  /**
   * Undoes everything the constructor set up, so the activity's views and the activity itself can
   * be released independently.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before listeners; the private view fields keep the views reachable for
    // the second step.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mTvUseGuide = null;
    target.mCardTakePhoto = null;
    target.mPaperTakePhoto = null;
    target.mPaperRight = null;
    target.mPaperError = null;
    target.mCardRight = null;
    target.mCardError = null;
    target.mActivityIntroduceHelp = null;

    // Removing each listener drops the anonymous listener's reference to target, which would
    // otherwise keep the activity reachable for as long as the view lives.
    viewIdBackImg.setOnClickListener(null);
    viewIdBackImg = null;
    viewCardTakePhoto.setOnClickListener(null);
    viewCardTakePhoto = null;
    viewPaperTakePhoto.setOnClickListener(null);
    viewPaperTakePhoto = null;
    viewPaperRight.setOnClickListener(null);
    viewPaperRight = null;
    viewPaperError.setOnClickListener(null);
    viewPaperError = null;
    viewCardRight.setOnClickListener(null);
    viewCardRight = null;
    viewCardError.setOnClickListener(null);
    viewCardError = null;
    viewTvUseGuide.setOnClickListener(null);
    viewTvUseGuide = null;

    // Cleared last, so the guard above rejects any further unbind.
    this.target = null;
  }
}
