/*
 * Connects the show-one activity's annotated fields to views found in a layout, including its
 * DrawerLayout, the drawer's ListView and the menu text. Three views, the back image, the title
 * bar's right text and the menu text, get click listeners that call the activity's onViewClicked,
 * which separates them by id. unbind clears every field and listener and may be called only once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class HomeworkReportQuestionDetailShowOneActivity_ViewBinding<T extends HomeworkReportQuestionDetailShowOneActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the next two keep the three clickable views so unbind can remove their
   * listeners.
   */
  private View view2131296760;

  private View view2131296855;

  private View view2131298098;

  @UiThread
  public HomeworkReportQuestionDetailShowOneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView or findRequiredViewAsType call throws IllegalStateException if the
    // layout lacks the id, and castView also checks the view's class, so a layout missing any of
    // these views fails here rather than at first use.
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
    view = Utils.findRequiredView(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc' and method 'onViewClicked'");
    target.mIdTitleRightDesc = Utils.castView(view, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mLlQuestionListContent = Utils.findRequiredViewAsType(source, R.id.ll_question_list_content, "field 'mLlQuestionListContent'", LinearLayout.class);
    target.mDlContent = Utils.findRequiredViewAsType(source, R.id.dl_content, "field 'mDlContent'", DrawerLayout.class);
    target.mRcvQuestionDetail = Utils.findRequiredViewAsType(source, R.id.rcv_question_detail, "field 'mRcvQuestionDetail'", RecyclerView.class);
    target.mLvQuestionList = Utils.findRequiredViewAsType(source, R.id.lv_question_list, "field 'mLvQuestionList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onViewClicked'");
    target.mTvMenu = Utils.castView(view, R.id.tv_menu, "field 'mTvMenu'", TextView.class);
    view2131298098 = view;
    // After one debounced click, further debounced clicks are dropped until the main thread runs
    // the posted re-enable, so a quick double tap on the menu text asks to open the drawer only
    // once.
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
    // A second call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines the activity holds no views; onViewClicked, or changeQuestion through
    // closeDrawer, would meet null fields if called afterwards.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mLlQuestionListContent = null;
    target.mDlContent = null;
    target.mRcvQuestionDetail = null;
    target.mLvQuestionList = null;
    target.mTvMenu = null;

    // Removing the listeners breaks the link from each view back to the target through the
    // anonymous listener.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131298098.setOnClickListener(null);
    view2131298098 = null;

    this.target = null;
  }
}
