/*
 * Connects QueZuowenAdapter.ViewHolder to the views of one inflated row. The constructor looks up
 * six views by id inside source, checks their types and stores them in the holder's fields, and
 * unbind reverses this. Utils.findRequiredViewAsType throws when an id is missing or has the wrong
 * view type, so the row layout must contain all six.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class QueZuowenAdapter$ViewHolder_ViewBinding<T extends QueZuowenAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QueZuowenAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvStunum = Utils.findRequiredViewAsType(source, R.id.tv_stunum, "field 'tvStunum'", TextView.class);
    target.tvStuname = Utils.findRequiredViewAsType(source, R.id.tv_stuname, "field 'tvStuname'", TextView.class);
    target.tvGetscore = Utils.findRequiredViewAsType(source, R.id.tv_getscore, "field 'tvGetscore'", TextView.class);
    target.tvScorerate = Utils.findRequiredViewAsType(source, R.id.tv_scorerate, "field 'tvScorerate'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once: the first unbind sets target to null, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTitle = null;
    target.tvStunum = null;
    target.tvStuname = null;
    target.tvGetscore = null;
    target.tvScorerate = null;
    target.llContent = null;

    this.target = null;
  }
}
