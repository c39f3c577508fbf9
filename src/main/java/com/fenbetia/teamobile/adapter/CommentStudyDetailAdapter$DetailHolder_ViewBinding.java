/*
 * Lets ButterKnife.bind fill the three TextView fields of a CommentStudyDetailAdapter.DetailHolder
 * from its inflated row view, and later clear them through unbind.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class CommentStudyDetailAdapter$DetailHolder_ViewBinding<T extends CommentStudyDetailAdapter.DetailHolder> extends Object implements Unbinder {
   protected T target;

   @UiThread
   public CommentStudyDetailAdapter$DetailHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Each lookup searches source for the id and casts the result to TextView; the quoted field
      // name is passed along so a missing or mistyped view can be reported against that field.
      target.mTvStuName = (TextView)Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field \'mTvStuName\'", TextView.class);
      target.mTvStuNum = (TextView)Utils.findRequiredViewAsType(source, R.id.tv_stu_num, "field \'mTvStuNum\'", TextView.class);
      target.mTvStudyTimes = (TextView)Utils.findRequiredViewAsType(source, R.id.tv_study_times, "field \'mTvStudyTimes\'", TextView.class);
   }

   @CallSuper
   public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails instead of silently doing
      // nothing.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.mTvStuName = null;
         target.mTvStuNum = null;
         target.mTvStudyTimes = null;
         // Dropping target last makes this binding single-use and lets any later unbind call hit
         // the check above.
         this.target = null;
      }
   }
}
