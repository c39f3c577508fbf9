/*
 * Wires the five views that SpeakResultDialog marks with BindView by finding each one under the
 * source view by id and casting it to the field's type. unbind sets those fields back to null and
 * can be called only once.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class SpeakResultDialog_ViewBinding<T extends SpeakResultDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SpeakResultDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.tvQueModel = Utils.findRequiredViewAsType(source, R.id.tv_que_model, "field 'tvQueModel'", TextView.class);
    target.rbNumModel = Utils.findRequiredViewAsType(source, R.id.rb_num_model, "field 'rbNumModel'", RadioButton.class);
    target.rbScoreModel = Utils.findRequiredViewAsType(source, R.id.rb_score_model, "field 'rbScoreModel'", RadioButton.class);
    target.rgStuModel = Utils.findRequiredViewAsType(source, R.id.rg_stu_model, "field 'rgStuModel'", RadioGroup.class);
    target.lvSpeakResultType = Utils.findRequiredViewAsType(source, R.id.lv_speak_result_type, "field 'lvSpeakResultType'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQueModel = null;
    target.rbNumModel = null;
    target.rbScoreModel = null;
    target.rgStuModel = null;
    target.lvSpeakResultType = null;

    this.target = null;
  }
}
