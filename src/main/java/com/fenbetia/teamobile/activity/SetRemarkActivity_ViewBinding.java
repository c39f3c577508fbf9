/*
 * Binds a SetRemarkActivity's view fields to views found under a root view, and sends clicks on
 * five of those views to the activity's onViewClicked. The constructor looks up each required view
 * by id, casts it to the field's type, and keeps the clickable ones in private fields. unbind
 * later clears all of this. unbind is valid once per instance: it clears target, so a second call
 * throws IllegalStateException.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class SetRemarkActivity_ViewBinding<T extends SetRemarkActivity> implements Unbinder {
  @UiThread
  public SetRemarkActivity_ViewBinding(final T target, View source) {
    // Stored before any lookup so that unbind can reach the same activity. Each click listener
    // below also captures target directly.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and its description text names the
    // field and method in the message. The lookup and the cast are done as two steps so the
    // untyped view can also receive a listener.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    // The view is kept here as well as in the target field, so unbind can still detach its
    // listener after the target fields have been nulled.
    view2131296760 = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession,
    // so a double tap triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this handler, so onViewClicked must tell them apart by
        // the view it is given.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. A missing view or a view of
    // another class throws at bind time instead of leaving the field null.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", ImageView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", LinearLayout.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mHomeworkName = Utils.findRequiredViewAsType(source, R.id.homework_name, "field 'mHomeworkName'", TextView.class);
    target.mClassInfo = Utils.findRequiredViewAsType(source, R.id.class_info, "field 'mClassInfo'", TextView.class);
    // The four sort FrameLayouts are wired the same way as the back image: typed field, kept view,
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.sort_stu_num, "field 'mSortStuNum' and method 'onViewClicked'");
    target.mSortStuNum = Utils.castView(view, R.id.sort_stu_num, "field 'mSortStuNum'", FrameLayout.class);
    view2131297631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_total_count, "field 'mSortTotalCount' and method 'onViewClicked'");
    target.mSortTotalCount = Utils.castView(view, R.id.sort_total_count, "field 'mSortTotalCount'", FrameLayout.class);
    view2131297634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_pos_count, "field 'mSortPosCount' and method 'onViewClicked'");
    target.mSortPosCount = Utils.castView(view, R.id.sort_pos_count, "field 'mSortPosCount'", FrameLayout.class);
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_neg_count, "field 'mSortNegCount' and method 'onViewClicked'");
    target.mSortNegCount = Utils.castView(view, R.id.sort_neg_count, "field 'mSortNegCount'", FrameLayout.class);
    view2131297628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the three total TextViews need no listener, so the combined lookup is enough.
    target.mRcvStudent = Utils.findRequiredViewAsType(source, R.id.rcv_student, "field 'mRcvStudent'", RecyclerView.class);
    target.mTotalTotal = Utils.findRequiredViewAsType(source, R.id.total_total, "field 'mTotalTotal'", TextView.class);
    target.mPosTotal = Utils.findRequiredViewAsType(source, R.id.pos_total, "field 'mPosTotal'", TextView.class);
    target.mNegTotal = Utils.findRequiredViewAsType(source, R.id.neg_total, "field 'mNegTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and the held views below would already be null
    // too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the bound views.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mTvCenter = null;
    target.mIdTitleRightBtn = null;
    target.mIdTitleRightDesc = null;
    target.mRlRight = null;
    target.mLlTitleBarContent = null;
    target.mHomeworkName = null;
    target.mClassInfo = null;
    target.mSortStuNum = null;
    target.mSortTotalCount = null;
    target.mSortPosCount = null;
    target.mSortNegCount = null;
    target.mRcvStudent = null;
    target.mTotalTotal = null;
    target.mPosTotal = null;
    target.mNegTotal = null;

    // Removing the listeners matters because each anonymous listener holds target. A view that
    // outlives unbind would otherwise keep the activity reachable.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297631.setOnClickListener(null);
    view2131297631 = null;
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131297628.setOnClickListener(null);
    view2131297628 = null;

    // Cleared last, so that a later unbind call hits the guard above.
    this.target = null;
  }

  protected T target;

  /**
   * One field per clickable view, held only so unbind can remove its listener.
   */
  private View view2131296760;

  private View view2131297631;

  private View view2131297634;

  private View view2131297629;

  private View view2131297628;
}
