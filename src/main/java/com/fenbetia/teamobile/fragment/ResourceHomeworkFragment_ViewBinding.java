/*
 * Wires the views of a homework-resource screen into the fields of a ResourceHomeworkFragment and
 * hooks five of them to that fragment's single onViewClicked method. The constructor finds each
 * view by id in source, casts it and writes it straight into the target's fields, so those fields
 * must be reachable from this package. Each clickable view is also kept in a field here, because
 * unbind needs it again to detach its listener. After unbind the object is spent, and a second
 * call throws.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ResourceHomeworkFragment_ViewBinding<T extends ResourceHomeworkFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled. It is set in the constructor and cleared at the end of
   * unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the school-homework tab view so unbind can remove its listener; the four view fields
   * below do the same for the other clickable views.
   */
  private View view2131298219;

  private View view2131298245;

  private View view2131298240;

  private View view2131297893;

  private View view2131298137;

  @UiThread
  public ResourceHomeworkFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in source or the view is not of the given
    // class, so a layout missing any of these views fails at bind time rather than leaving a null
    // field. The quoted text only names the field in that error.
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", PtrClassicFrameLayout.class);
    target.mRcvHomeworkList = Utils.findRequiredViewAsType(source, R.id.rcv_homework_list, "field 'mRcvHomeworkList'", RecyclerView.class);
    // Clickable views are fetched as a plain View and then cast separately, because the same View
    // object is needed for the field, the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.tv_school_homework_tab, "field 'mTvSchoolHomeworkTab' and method 'onViewClicked'");
    target.mTvSchoolHomeworkTab = Utils.castView(view, R.id.tv_school_homework_tab, "field 'mTvSchoolHomeworkTab'", TextView.class);
    view2131298219 = view;
    // The debouncing listener drops a tap that arrives before the previous one is handled, so a
    // double tap reaches onViewClicked once. The anonymous class holds target until the listener
    // is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same method with the tapped view, so the fragment has to
        // tell them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_homework_tab, "field 'mTvSelfHomeworkTab' and method 'onViewClicked'");
    target.mTvSelfHomeworkTab = Utils.castView(view, R.id.tv_self_homework_tab, "field 'mTvSelfHomeworkTab'", TextView.class);
    view2131298245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mEtSearchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view2131298240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvGradeArrow = Utils.findRequiredViewAsType(source, R.id.iv_grade_arrow, "field 'mIvGradeArrow'", ImageView.class);
    target.mLlGradeAllContent = Utils.findRequiredViewAsType(source, R.id.ll_grade_all_content, "field 'mLlGradeAllContent'", LinearLayout.class);
    target.mMgvGradeList = Utils.findRequiredViewAsType(source, R.id.mgv_grade_list, "field 'mMgvGradeList'", MyGridView.class);
    target.mIvTermArrow = Utils.findRequiredViewAsType(source, R.id.iv_term_arrow, "field 'mIvTermArrow'", ImageView.class);
    target.mLlTermAllContent = Utils.findRequiredViewAsType(source, R.id.ll_term_all_content, "field 'mLlTermAllContent'", LinearLayout.class);
    target.mMgvTermList = Utils.findRequiredViewAsType(source, R.id.mgv_term_list, "field 'mMgvTermList'", MyGridView.class);
    target.mIvSubjectArrow = Utils.findRequiredViewAsType(source, R.id.iv_subject_arrow, "field 'mIvSubjectArrow'", ImageView.class);
    target.mLlSubjectAllContent = Utils.findRequiredViewAsType(source, R.id.ll_subject_all_content, "field 'mLlSubjectAllContent'", LinearLayout.class);
    target.mMgvSubjectList = Utils.findRequiredViewAsType(source, R.id.mgv_subject_list, "field 'mMgvSubjectList'", MyGridView.class);
    target.mIvVersionArrow = Utils.findRequiredViewAsType(source, R.id.iv_version_arrow, "field 'mIvVersionArrow'", ImageView.class);
    target.mLlVersionAllContent = Utils.findRequiredViewAsType(source, R.id.ll_version_all_content, "field 'mLlVersionAllContent'", LinearLayout.class);
    target.mMgvVersionList = Utils.findRequiredViewAsType(source, R.id.mgv_version_list, "field 'mMgvVersionList'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    view2131297893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    view2131298137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mDlContent = Utils.findRequiredViewAsType(source, R.id.dl_content, "field 'mDlContent'", DrawerLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and stops here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshList = null;
    target.mRcvHomeworkList = null;
    target.mTvSchoolHomeworkTab = null;
    target.mTvSelfHomeworkTab = null;
    target.mEtSearchInput = null;
    target.mTvSearch = null;
    target.mIvGradeArrow = null;
    target.mLlGradeAllContent = null;
    target.mMgvGradeList = null;
    target.mIvTermArrow = null;
    target.mLlTermAllContent = null;
    target.mMgvTermList = null;
    target.mIvSubjectArrow = null;
    target.mLlSubjectAllContent = null;
    target.mMgvSubjectList = null;
    target.mIvVersionArrow = null;
    target.mLlVersionAllContent = null;
    target.mMgvVersionList = null;
    target.mTvCancle = null;
    target.mTvOk = null;
    target.mDlContent = null;

    // Removing each listener drops the anonymous class and its reference to target, so a view that
    // outlives the fragment no longer keeps the fragment alive.
    view2131298219.setOnClickListener(null);
    view2131298219 = null;
    view2131298245.setOnClickListener(null);
    view2131298245 = null;
    view2131298240.setOnClickListener(null);
    view2131298240 = null;
    view2131297893.setOnClickListener(null);
    view2131297893 = null;
    view2131298137.setOnClickListener(null);
    view2131298137 = null;

    // Cleared last, so the check at the top rejects any later unbind.
    this.target = null;
  }
}
