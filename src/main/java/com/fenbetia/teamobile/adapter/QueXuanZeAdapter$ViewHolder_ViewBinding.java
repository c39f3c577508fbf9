/*
 * Connects the seven view fields of a QueXuanZeAdapter row holder to the views inside an inflated
 * row, and later releases them. The constructor looks up each field's id in the source view and
 * casts it to the field's type. unbind sets every field and the holder reference to null, so it
 * can succeed only once per binding.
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

public class QueXuanZeAdapter$ViewHolder_ViewBinding<T extends QueXuanZeAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public QueXuanZeAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvStuNum = Utils.findRequiredViewAsType(source, R.id.tv_stu_num, "field 'tvStuNum'", TextView.class);
        target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        // ivDuicuo is read from the tv_duicuo id and cast to ImageView, so that id must name an
        // image view in the row layout.
        target.ivDuicuo = Utils.findRequiredViewAsType(source, R.id.tv_duicuo, "field 'ivDuicuo'", ImageView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.textDuicuo = Utils.findRequiredViewAsType(source, R.id.text_duicuo, "field 'textDuicuo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here, because the first call nulled target after clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llTitle = null;
        target.tvStuNum = null;
        target.tvStuName = null;
        target.tvAnswer = null;
        target.ivDuicuo = null;
        target.llContent = null;
        target.textDuicuo = null;

        this.target = null;
    }
}
