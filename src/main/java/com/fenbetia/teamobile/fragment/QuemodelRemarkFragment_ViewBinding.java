/*
 * Binds each annotated view field of QuemodelRemarkFragment to the view with the matching id under
 * the fragment's root, and clears the fields again on unbind. The constructor does every lookup
 * once. Each findRequiredViewAsType call throws an exception naming the field when the id is
 * absent or the view has another type. unbind nulls every field and then the stored target, so the
 * fragment's views must not be touched afterwards.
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

public class QuemodelRemarkFragment_ViewBinding<T extends QuemodelRemarkFragment> implements Unbinder {
    /**
     * Set by the constructor and held only until unbind, where null marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public QuemodelRemarkFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tvClassSubject = Utils.findRequiredViewAsType(source, R.id.tv_class_subject, "field 'tvClassSubject'", TextView.class);
        target.tvLowestrate = Utils.findRequiredViewAsType(source, R.id.tv_lowestrate, "field 'tvLowestrate'", TextView.class);
        target.tvHighestrate = Utils.findRequiredViewAsType(source, R.id.tv_highestrate, "field 'tvHighestrate'", TextView.class);
        target.tvAveragerate = Utils.findRequiredViewAsType(source, R.id.tv_averagerate, "field 'tvAveragerate'", TextView.class);
        target.lvQueRemark = Utils.findRequiredViewAsType(source, R.id.lv_que_remark, "field 'lvQueRemark'", ListView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.btStuCollect = Utils.findRequiredViewAsType(source, R.id.bt_stu_collect, "field 'btStuCollect'", RadioButton.class);
        target.rbQueCollect = Utils.findRequiredViewAsType(source, R.id.rb_que_collect, "field 'rbQueCollect'", RadioButton.class);
        target.queMoedelRemark = Utils.findRequiredViewAsType(source, R.id.que_moedel_remark, "field 'queMoedelRemark'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a repeated unbind with a clear message instead of a NullPointerException from
        // the field writes below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvClassSubject = null;
        target.tvLowestrate = null;
        target.tvHighestrate = null;
        target.tvAveragerate = null;
        target.lvQueRemark = null;
        target.tvContent = null;
        target.btStuCollect = null;
        target.rbQueCollect = null;
        target.queMoedelRemark = null;

        this.target = null;
    }
}
