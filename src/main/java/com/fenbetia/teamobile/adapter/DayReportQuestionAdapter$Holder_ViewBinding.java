/*
 * Connects the seven views of one question card to the fields of DayReportQuestionAdapter.Holder,
 * and clears them again in unbind. Views are looked up by id within the card's root view. unbind
 * nulls the stored holder, so it can succeed only once per binding.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class DayReportQuestionAdapter$Holder_ViewBinding<T extends DayReportQuestionAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public DayReportQuestionAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has a different type, naming the field from the
    // quoted text. The WebView is resolved the same way as the text views.
    target.mTvChapterTitle = Utils.findRequiredViewAsType(source, R.id.tv_chapter_title, "field 'mTvChapterTitle'", TextView.class);
    target.mTvQuestionIndex = Utils.findRequiredViewAsType(source, R.id.tv_question_index, "field 'mTvQuestionIndex'", TextView.class);
    target.mTvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'mTvQuestionCount'", TextView.class);
    target.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'mTvQuestionType'", TextView.class);
    target.mWebContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebContent'", WebView.class);
    target.mTvClassRate = Utils.findRequiredViewAsType(source, R.id.tv_class_rate, "field 'mTvClassRate'", TextView.class);
    target.mTvGradeRate = Utils.findRequiredViewAsType(source, R.id.tv_grade_rate, "field 'mTvGradeRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvChapterTitle = null;
    target.mTvQuestionIndex = null;
    target.mTvQuestionCount = null;
    target.mTvQuestionType = null;
    target.mWebContent = null;
    target.mTvClassRate = null;
    target.mTvGradeRate = null;

    this.target = null;
  }
}
