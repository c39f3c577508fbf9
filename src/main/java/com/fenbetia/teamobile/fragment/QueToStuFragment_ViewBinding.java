/*
 * Looks up the six views of QueToStuFragment's layout and stores them in its fields, then clears
 * those fields again in unbind. No listeners are attached, so unbinding only nulls the fields and
 * the target.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class QueToStuFragment_ViewBinding<T extends QueToStuFragment> implements Unbinder {
    /**
     * Non-null until unbind; unbind uses its null state to reject a second call.
     */
    protected T target;

    @UiThread
    public QueToStuFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or of another type, so the layout must contain
        // all six ids.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvQueTitle = Utils.findRequiredViewAsType(source, R.id.tv_que_title, "field 'tvQueTitle'", TextView.class);
        target.tvXuanzeCorrct = Utils.findRequiredViewAsType(source, R.id.tv_xuanze_corrct, "field 'tvXuanzeCorrct'", TextView.class);
        target.tvTongjiAnswer = Utils.findRequiredViewAsType(source, R.id.tv_tongji_answer, "field 'tvTongjiAnswer'", TextView.class);
        target.xuanzeViewpager = Utils.findRequiredViewAsType(source, R.id.xuanze_viewpager, "field 'xuanzeViewpager'", ViewPager.class);
        target.xuanzeTablayout = Utils.findRequiredViewAsType(source, R.id.xuanze_tablayout, "field 'xuanzeTablayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call ends here with an exception instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llTitle = null;
        target.tvQueTitle = null;
        target.tvXuanzeCorrct = null;
        target.tvTongjiAnswer = null;
        target.xuanzeViewpager = null;
        target.xuanzeTablayout = null;

        // Clearing target last makes any further unbind call fail the check above.
        this.target = null;
    }
}
