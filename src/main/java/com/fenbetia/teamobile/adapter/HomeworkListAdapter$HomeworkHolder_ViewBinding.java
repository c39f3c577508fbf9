/*
 * Connects a homework list row's views to the matching fields of its view holder. The constructor
 * finds each view in the row by its resource id and stores it in the holder. unbind() later sets
 * those fields back to null so the row's views are no longer referenced. One instance serves one
 * holder. After unbind has run, the binding cannot be used again.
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

import com.android.looedu.homework_lib.widget.SwipeMenuLayout;
import com.fenbetia.teamobile.R;

/**
 * Generic over the holder type, so a subclass of HomeworkListAdapter.HomeworkHolder can reuse
 * these bindings; fields are assigned directly, which needs them non-private.
 */
public class HomeworkListAdapter$HomeworkHolder_ViewBinding<T extends HomeworkListAdapter.HomeworkHolder> implements
        Unbinder {
    /**
     * Holds the bound holder between construction and unbind; null afterwards marks the bindings
     * as cleared.
     */
    protected T target;

    @UiThread
    public HomeworkListAdapter$HomeworkHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup fails with an exception if the id is absent from the row layout;
        // the quoted field name is used in that failure message.
        target.idNameTxt = Utils.findRequiredViewAsType(source, R.id.id_name_txt, "field 'idNameTxt'", TextView.class);
        target.idSubjectName = Utils.findRequiredViewAsType(source, R.id.id_subject_name, "field 'idSubjectName'",
                TextView.class);
        target.idStatusTxtDesc = Utils.findRequiredViewAsType(source, R.id.id_status_txt_desc, "field " +
                "'idStatusTxtDesc'", TextView.class);
        target.idStatusTxtValue = Utils.findRequiredViewAsType(source, R.id.id_status_txt_value, "field " +
                "'idStatusTxtValue'", TextView.class);
        target.idFinishTimeDesc = Utils.findRequiredViewAsType(source, R.id.id_finish_time_desc, "field " +
                "'idFinishTimeDesc'", TextView.class);
        target.idFinishTimeValue = Utils.findRequiredViewAsType(source, R.id.id_finish_time_value, "field " +
                "'idFinishTimeValue'", TextView.class);
        target.idBtnResult = Utils.findRequiredViewAsType(source, R.id.id_btn_result, "field 'idBtnResult'", Button
                .class);
        target.idBtnCorrect = Utils.findRequiredViewAsType(source, R.id.id_btn_correct, "field 'idBtnCorrect'",
                Button.class);
        target.idBtnContent = Utils.findRequiredViewAsType(source, R.id.id_btn_content, "field 'idBtnContent'",
                Button.class);
        target.idBtnReport = Utils.findRequiredViewAsType(source, R.id.id_btn_report, "field 'idBtnReport'", Button
                .class);
        // The horizontal line is stored as a plain View, so the untyped lookup is enough here.
        target.idHorizontalLine = Utils.findRequiredView(source, R.id.id_horizontal_line, "field 'idHorizontalLine'");
        target.idDetailLayout = Utils.findRequiredViewAsType(source, R.id.id_detail_layout, "field 'idDetailLayout'",
                LinearLayout.class);
        target.mSwlContent = Utils.findRequiredViewAsType(source, R.id.swl_content, "field 'mSwlContent'", SwipeMenuLayout.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails loudly here instead of quietly clearing an already released
        // holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.idNameTxt = null;
        target.idSubjectName = null;
        target.idStatusTxtDesc = null;
        target.idStatusTxtValue = null;
        target.idFinishTimeDesc = null;
        target.idFinishTimeValue = null;
        target.idBtnResult = null;
        target.idBtnCorrect = null;
        target.idBtnContent = null;
        target.idBtnReport = null;
        target.idHorizontalLine = null;
        target.idDetailLayout = null;


        target.mSwlContent = null;
        target.mTvDelete = null;
        // Dropping the holder reference is what makes a repeated unbind hit the guard above.
        this.target = null;
    }
}
