/*
 * Lets ButterKnife.bind fill a ContinueCorrectQueTeaAdapter.ViewHolder with its index text,
 * teacher name text and checkable view from the row view, and clears them again on unbind.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ContinueCorrectQueTeaAdapter$ViewHolder_ViewBinding<T extends ContinueCorrectQueTeaAdapter.ViewHolder> extends Object implements Unbinder {
   protected T target;

   @UiThread
   public ContinueCorrectQueTeaAdapter$ViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Each view is looked up by id in source and cast to the declared type; the quoted field
      // name is passed so a missing view can be reported against that field.
      target.mIndex = (TextView)Utils.findRequiredViewAsType(source, R.id.index, "field \'mIndex\'", TextView.class);
      target.mTeacherName = (TextView)Utils.findRequiredViewAsType(source, R.id.teacher_name, "field \'mTeacherName\'", TextView.class);
      target.mChecked = (CheckedTextView)Utils.findRequiredViewAsType(source, R.id.checked, "field \'mChecked\'", CheckedTextView.class);
   }

   @CallSuper
   public void unbind() {
      T target = this.target;
      // A null target means unbind already ran once.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.mIndex = null;
         target.mTeacherName = null;
         target.mChecked = null;
         this.target = null;
      }
   }
}
