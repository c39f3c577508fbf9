/*
 * Assigns CorrectQuestionContentDialog's five annotated view fields from its layout; the class has
 * no click bindings. unbind only nulls those fields.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;

public class CorrectQuestionContentDialog_ViewBinding<T extends CorrectQuestionContentDialog> implements Unbinder {
    protected T target;

    @UiThread
    public CorrectQuestionContentDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent or the
        // view has the wrong class.
        target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
        target.mRtvContent = Utils.findRequiredViewAsType(source, R.id.rtv_content, "field 'mRtvContent'", RichTextView.class);
        target.mTvAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'mTvAnswerTitle'", TextView.class);
        target.mIvNoAnswer = Utils.findRequiredViewAsType(source, R.id.iv_no_answer, "field 'mIvNoAnswer'", ImageView.class);
        target.mLvAnswer = Utils.findRequiredViewAsType(source, R.id.lv_answer_list, "field 'mLvAnswer'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, the dialog's view fields are null, so showData cannot run until the views
        // are bound again.
        target.mTvContentTitle = null;
        target.mRtvContent = null;
        target.mTvAnswerTitle = null;
        target.mIvNoAnswer = null;
        target.mLvAnswer = null;

        this.target = null;
    }
}
