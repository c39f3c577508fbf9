/*
 * Lets ButterKnife.bind fill a ContinueCorrectStuWithTeaAdapter.ViewHolder with its index text,
 * teacher name, checkable view and editable count field, and clears all four again on unbind.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ContinueCorrectStuWithTeaAdapter$ViewHolder_ViewBinding<T extends ContinueCorrectStuWithTeaAdapter.ViewHolder> extends Object implements Unbinder {
   protected T target;

   @UiThread
   public ContinueCorrectStuWithTeaAdapter$ViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.mIndex = (TextView)Utils.findRequiredViewAsType(source, R.id.index, "field \'mIndex\'", TextView.class);
      target.mTeacherName = (TextView)Utils.findRequiredViewAsType(source, R.id.teacher_name, "field \'mTeacherName\'", TextView.class);
      target.mChecked = (CheckedTextView)Utils.findRequiredViewAsType(source, R.id.checked, "field \'mChecked\'", CheckedTextView.class);
      // Like the other lookups, the count field must exist in source as an EditText, and the
      // quoted field name is passed so a failure can be reported against that field.
      target.mCount = (EditText)Utils.findRequiredViewAsType(source, R.id.count, "field \'mCount\'", EditText.class);
   }

   @CallSuper
   public void unbind() {
      T target = this.target;
      // A null target means bindings were already cleared, so repeated unbind calls fail.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.mIndex = null;
         target.mTeacherName = null;
         target.mChecked = null;
         target.mCount = null;
         // Clearing target makes any later unbind call hit the check above.
         this.target = null;
      }
   }
}
