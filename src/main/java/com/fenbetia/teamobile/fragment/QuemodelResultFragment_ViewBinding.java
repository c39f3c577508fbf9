/*
 * Binds each annotated view field of QuemodelResultFragment to the view with the same id under the
 * fragment's root, including the sort radio group and its two buttons, and clears the fields on
 * unbind. Every lookup is required, so a missing id or a view of another type throws during
 * construction and names the field. unbind nulls each field and then the target, and a second call
 * throws because of the null-target check.
 */
package com.fenbetia.teamobile.fragment;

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

public class QuemodelResultFragment_ViewBinding<T extends QuemodelResultFragment> implements Unbinder {
    protected T target;

    @UiThread
    public QuemodelResultFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.tvClassSubject = Utils.findRequiredViewAsType(source, R.id.tv_class_subject, "field 'tvClassSubject'", TextView.class);
        target.tvHighestrate = Utils.findRequiredViewAsType(source, R.id.tv_highestrate, "field 'tvHighestrate'", TextView.class);
        target.tvLowestrate = Utils.findRequiredViewAsType(source, R.id.tv_lowestrate, "field 'tvLowestrate'", TextView.class);
        target.tvAveragerate = Utils.findRequiredViewAsType(source, R.id.tv_averagerate, "field 'tvAveragerate'", TextView.class);
        target.mRgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'mRgSort'", RadioGroup.class);
        target.mRbSortIndex = Utils.findRequiredViewAsType(source, R.id.rb_sort_index, "field 'mRbSortIndex'", RadioButton.class);
        target.mRbSortRight = Utils.findRequiredViewAsType(source, R.id.rb_sort_right, "field 'mRbSortRight'", RadioButton.class);
        target.lvQueModel = Utils.findRequiredViewAsType(source, R.id.lv_que_model, "field 'lvQueModel'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvClassSubject = null;
        target.tvHighestrate = null;
        target.tvLowestrate = null;
        target.tvAveragerate = null;
        target.mRgSort = null;
        target.mRbSortIndex = null;
        target.mRbSortRight = null;
        target.lvQueModel = null;

        // Clearing the target last marks this binding as used up.
        this.target = null;
    }
}
