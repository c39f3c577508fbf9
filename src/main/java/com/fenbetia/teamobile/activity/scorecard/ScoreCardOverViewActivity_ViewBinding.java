/*
 * Connects ScoreCardOverViewActivity to its layout in the form ButterKnife generates: the
 * constructor looks up each required view in source, casts it and stores it in the activity's
 * fields. Four of those views also get a debouncing click listener that forwards to
 * target.onViewClicked, and those four are kept in fields of their own. unbind reverses the work,
 * clearing the activity's view fields, removing the four listeners and dropping the target, after
 * which a second unbind throws.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

/**
 * Generic over the activity type so a subclass of ScoreCardOverViewActivity can be bound by the
 * same code.
 */
public class ScoreCardOverViewActivity_ViewBinding<T extends ScoreCardOverViewActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect that bindings were
     * already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it set on this view; the other three click
     * fields serve the same purpose for their views.
     */
    private View backImgClickView;
    private View uploadClickView;
    private View historyClickView;
    private View lastHasMsgClickView;

    @UiThread
    public ScoreCardOverViewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception message if the view is absent, naming
        // both the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
        target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
        backImgClickView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // starts only one activity; p0 is the tapped view, whose id onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Title-bar views that are bound but get no listener; findRequiredViewAsType finds and
        // casts in one step.
        target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
        target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
        target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
        target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
        // The upload button gets the same find, cast, remember and listen sequence as the back
        // image, so its tap reaches the R.id.upload case.
        view = Utils.findRequiredView(source, R.id.upload, "field 'mUpload' and method 'onViewClicked'");
        target.mUpload = Utils.castView(view, R.id.upload, "field 'mUpload'", Button.class);
        uploadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.history, "field 'mHistory' and method 'onViewClicked'");
        target.mHistory = Utils.castView(view, R.id.history, "field 'mHistory'", Button.class);
        historyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleTerm = Utils.findRequiredViewAsType(source, R.id.title_term, "field 'mTitleTerm'", TextView.class);
        target.mTotalPageCount = Utils.findRequiredViewAsType(source, R.id.total_page_count, "field 'mTotalPageCount'", TextView.class);
        target.mUploadCount = Utils.findRequiredViewAsType(source, R.id.upload_count, "field 'mUploadCount'", TextView.class);
        target.mClassCount = Utils.findRequiredViewAsType(source, R.id.class_count, "field 'mClassCount'", TextView.class);
        target.mSubjectCount = Utils.findRequiredViewAsType(source, R.id.subject_count, "field 'mSubjectCount'", TextView.class);
        target.mDealCount = Utils.findRequiredViewAsType(source, R.id.deal_count, "field 'mDealCount'", TextView.class);
        target.mGradeCount = Utils.findRequiredViewAsType(source, R.id.grade_count, "field 'mGradeCount'", TextView.class);
        target.mHomeworkCount = Utils.findRequiredViewAsType(source, R.id.homework_count, "field 'mHomeworkCount'", TextView.class);
        target.mStudentCount = Utils.findRequiredViewAsType(source, R.id.student_count, "field 'mStudentCount'", TextView.class);
        target.mLastUploadTime = Utils.findRequiredViewAsType(source, R.id.last_upload_time, "field 'mLastUploadTime'", TextView.class);
        target.mLastPageCount = Utils.findRequiredViewAsType(source, R.id.last_page_count, "field 'mLastPageCount'", TextView.class);
        target.mLastSuccessCount = Utils.findRequiredViewAsType(source, R.id.last_success_count, "field 'mLastSuccessCount'", TextView.class);
        target.mLastErrCount = Utils.findRequiredViewAsType(source, R.id.last_err_count, "field 'mLastErrCount'", TextView.class);
        target.mLastWaringCount = Utils.findRequiredViewAsType(source, R.id.last_waring_count, "field 'mLastWaringCount'", TextView.class);
        // The recent-upload row is a LinearLayout used as a click target; its listener is attached
        // even while the activity keeps it hidden.
        view = Utils.findRequiredView(source, R.id.last_has_msg, "field 'mLastHasMsg' and method 'onViewClicked'");
        target.mLastHasMsg = Utils.castView(view, R.id.last_has_msg, "field 'mLastHasMsg'", LinearLayout.class);
        lastHasMsgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding; the order of lookups does not matter, as each one is independent of the
        // others.
        target.mLastNoMsg = Utils.findRequiredViewAsType(source, R.id.last_no_msg, "field 'mLastNoMsg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the click-view fields below are already null by
        // then and would fail on dereference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's view fields lets the view tree be released even if the activity
        // object itself lives on.
        target.mIdBackImg = null;
        target.mIdTitleTxt = null;
        target.mIdTitleRightDesc = null;
        target.mIdTitleRightBtn = null;
        target.mLlTitleBarContent = null;
        target.mUpload = null;
        target.mHistory = null;
        target.mTitleTerm = null;
        target.mTotalPageCount = null;
        target.mUploadCount = null;
        target.mClassCount = null;
        target.mSubjectCount = null;
        target.mDealCount = null;
        target.mGradeCount = null;
        target.mHomeworkCount = null;
        target.mStudentCount = null;
        target.mLastUploadTime = null;
        target.mLastPageCount = null;
        target.mLastSuccessCount = null;
        target.mLastErrCount = null;
        target.mLastWaringCount = null;
        target.mLastHasMsg = null;
        target.mLastNoMsg = null;

        // Removing each listener breaks the link from the view back to target before the
        // remembered view reference is dropped.
        backImgClickView.setOnClickListener(null);
        backImgClickView = null;
        uploadClickView.setOnClickListener(null);
        uploadClickView = null;
        historyClickView.setOnClickListener(null);
        historyClickView = null;
        lastHasMsgClickView.setOnClickListener(null);
        lastHasMsgClickView = null;

        // Cleared last, so the null check at the top catches any later unbind call.
        this.target = null;
    }
}
