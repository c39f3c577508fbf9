/*
 * Fills the view fields of a DetailHolder from its row layout and clears them again. The
 * constructor looks up each view by id and casts it to the field's type. unbind sets every field
 * to null and drops the holder, so it can run only once per binding.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class DetailRecyclerAdapter$DetailHolder_ViewBinding<T extends DetailRecyclerAdapter.DetailHolder>
  implements Unbinder
{
  /**
   * The bound holder; it becomes null once unbind has run.
   */
  protected T target;

  @UiThread
  public DetailRecyclerAdapter$DetailHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.itemImag = Utils.findRequiredViewAsType(view, R.id.item_imag, "field 'itemImag'", ImageView.class);
    target.detailVideo = Utils.findRequiredViewAsType(view, R.id.detail_video, "field 'detailVideo'", TextView.class);
    target.detaileSubject = Utils.findRequiredViewAsType(view, R.id.detaile_subject, "field 'detaileSubject'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.detailTea = Utils.findRequiredViewAsType(view, R.id.detail_tea, "field 'detailTea'", TextView.class);
    target.count = Utils.findRequiredViewAsType(view, R.id.count, "field 'count'", TextView.class);
    target.detailGood = Utils.findRequiredViewAsType(view, R.id.detail_good, "field 'detailGood'", TextView.class);
    target.detailIvGood = Utils.findRequiredViewAsType(view, R.id.detail_iv_good, "field 'detailIvGood'", ImageView.class);
    target.detailllGood = Utils.findRequiredViewAsType(view, R.id.detaile_ll_good, "field 'detailllGood'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.itemImag = null;
    target.detailVideo = null;
    target.detaileSubject = null;
    target.tvGrade = null;
    target.detailTea = null;
    target.count = null;
    target.detailGood = null;
    target.detailIvGood = null;
    target.detailllGood = null;
    this.target = null;
  }
}
