/*
 * Connects TeaRepHomeworkActivity's view fields to the views in its layout and routes clicks on
 * three of them to the activity's onClick. The constructor looks up each required view by ID under
 * source, assigns it to the matching field, and keeps the three clickable views in private fields.
 * unbind reverses this: it nulls every field, removes the three click listeners and drops target,
 * so it can succeed only once per binding.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.PullToRefreshListView;
import com.fenbetia.teamobile.R;

public class TeaRepHomeworkActivity_ViewBinding<T extends TeaRepHomeworkActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null and checks it to refuse a second call.
     */
    protected T target;

    /**
     * The back image view, kept only so that unbind can remove its click listener. The next two
     * fields play the same role for the analysis row and the call button.
     */
    private View view2131296760;

    private View view2131297070;

    private View view2131296419;

    /**
     * Each lookup throws, with the quoted field description, when the view is absent from source
     * or is not of the expected class. A layout mismatch therefore fails at binding time rather
     * than showing up later as a null field.
     */
    @UiThread
    public TeaRepHomeworkActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.id_back_img, "field 'backImg' and method 'onClick'");
        target.backImg = Utils.castView(view, R.id.id_back_img, "field 'backImg'", ImageView.class);
        view2131296760 = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, then forwards to target.onClick, which switches on the view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIdrightTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mIdrightTitleTxt'", TextView.class);
        target.mSpSort = Utils.findRequiredViewAsType(source, R.id.sp_sort, "field 'mSpSort'", AppCompatSpinner.class);
        target.btHascommit = Utils.findRequiredViewAsType(source, R.id.bt_hascommit, "field 'btHascommit'", Button.class);
        target.btNocommit = Utils.findRequiredViewAsType(source, R.id.bt_nocommit, "field 'btNocommit'", Button.class);
        target.rgSubmit = Utils.findRequiredViewAsType(source, R.id.rg_submit, "field 'rgSubmit'", RadioGroup.class);
        target.lvSubmit = Utils.findRequiredViewAsType(source, R.id.lv_submit, "field 'lvSubmit'", PullToRefreshListView.class);
        target.lvUnsubmit = Utils.findRequiredViewAsType(source, R.id.lv_unsubmit, "field 'lvUnsubmit'", PullToRefreshListView.class);
        target.tvSubmitTv = Utils.findRequiredViewAsType(source, R.id.tv_submit_tv, "field 'tvSubmitTv'", TextView.class);
        target.mTvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_data_analysis, "field 'mTvAnalysis'", TextView.class);
        // This single lookup both fills mLlAnalysis and receives the click listener, so one view
        // serves the field and the handler.
        view = Utils.findRequiredView(source, R.id.ll_ana_content, "field 'mLlAnalysis' and method 'onClick'");
        target.mLlAnalysis = Utils.castView(view, R.id.ll_ana_content, "field 'mLlAnalysis'", LinearLayout.class);
        view2131297070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvAnalysis = Utils.findRequiredViewAsType(source, R.id.iv_data_analysis, "field 'mIvAnalysis'", ImageView.class);
        target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'mTvHomeworkName'", TextView.class);
        target.mTvYearInfo = Utils.findRequiredViewAsType(source, R.id.tv_year_info, "field 'mTvYearInfo'", TextView.class);
        target.mLlCallNotice = Utils.findRequiredViewAsType(source, R.id.ll_call_notice, "field 'mLlCallNotice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.call, "field 'mBtnCall' and method 'onClick'");
        target.mBtnCall = Utils.castView(view, R.id.call, "field 'mBtnCall'", Button.class);
        view2131296419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, instead of clearing listeners on
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backImg = null;
        target.mIdrightTitleTxt = null;
        target.mSpSort = null;
        target.btHascommit = null;
        target.btNocommit = null;
        target.rgSubmit = null;
        target.lvSubmit = null;
        target.lvUnsubmit = null;
        target.tvSubmitTv = null;
        target.mTvAnalysis = null;
        target.mLlAnalysis = null;
        target.mIvAnalysis = null;
        target.mTvHomeworkName = null;
        target.mTvYearInfo = null;
        target.mLlCallNotice = null;
        target.mBtnCall = null;

        // Removing the listeners cuts the path from these views back to the activity, which each
        // anonymous listener holds through target.
        view2131296760.setOnClickListener(null);
        view2131296760 = null;
        view2131297070.setOnClickListener(null);
        view2131297070 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;

        // Clearing target is what makes the check at the top of unbind reject any later call.
        this.target = null;
    }
}
