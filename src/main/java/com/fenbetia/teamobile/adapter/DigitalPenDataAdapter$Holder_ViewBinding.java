/*
 * Connects each view field of a pen-data row holder to its view in the row layout, and later
 * detaches them. The constructor looks up sixteen views by id under the given root and writes them
 * straight into the holder's package-visible fields. unbind sets every one of those fields back to
 * null and drops the stored holder, so a binding can be released only once.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class DigitalPenDataAdapter$Holder_ViewBinding<T extends DigitalPenDataAdapter.Holder> implements Unbinder {
  /**
   * Holder whose fields this binding writes. It becomes null once unbind has run, which is how a
   * second unbind call is detected.
   */
  protected T target;

  @UiThread
  public DigitalPenDataAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view there to be of the given
    // class, otherwise the constructor throws. The quoted field name only labels that failure, so
    // a layout missing any of these ids cannot leave a field silently null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDownTime = Utils.findRequiredViewAsType(source, R.id.down_time, "field 'mDownTime'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mFinishTime = Utils.findRequiredViewAsType(source, R.id.finish_time, "field 'mFinishTime'", TextView.class);
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'mClassName'", TextView.class);
    target.mSubjectName = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'mSubjectName'", TextView.class);
    target.mMatrialName = Utils.findRequiredViewAsType(source, R.id.matrial_name, "field 'mMatrialName'", TextView.class);
    target.mHomeworkName = Utils.findRequiredViewAsType(source, R.id.homework_name, "field 'mHomeworkName'", TextView.class);
    target.mPageCount = Utils.findRequiredViewAsType(source, R.id.page_count, "field 'mPageCount'", TextView.class);
    target.mStudentCount = Utils.findRequiredViewAsType(source, R.id.student_count, "field 'mStudentCount'", TextView.class);
    target.mHomeworkNameNew = Utils.findRequiredViewAsType(source, R.id.homework_name_new, "field 'mHomeworkNameNew'", TextView.class);
    target.mClassNameNew = Utils.findRequiredViewAsType(source, R.id.class_name_new, "field 'mClassNameNew'", TextView.class);
    target.mNewClassContent = Utils.findRequiredViewAsType(source, R.id.new_class_content, "field 'mNewClassContent'", LinearLayout.class);
    target.mChangeClass = Utils.findRequiredViewAsType(source, R.id.change_class, "field 'mChangeClass'", Button.class);
    target.mChangeHomework = Utils.findRequiredViewAsType(source, R.id.change_homework, "field 'mChangeHomework'", Button.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly here instead of nulling fields on a holder that may already be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mDownTime = null;
    target.mStartTime = null;
    target.mFinishTime = null;
    target.mClassName = null;
    target.mSubjectName = null;
    target.mMatrialName = null;
    target.mHomeworkName = null;
    target.mPageCount = null;
    target.mStudentCount = null;
    target.mHomeworkNameNew = null;
    target.mClassNameNew = null;
    target.mNewClassContent = null;
    target.mChangeClass = null;
    target.mChangeHomework = null;
    target.mSubmit = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
