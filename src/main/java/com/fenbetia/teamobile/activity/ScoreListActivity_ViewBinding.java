/*
 * Connects ScoreListActivity's fields to views found under a given root view and wires two click
 * handlers. The constructor looks up each view by id and stores it on the target. For the back
 * image and the detail row, it also installs a listener that forwards to the target's onClick.
 * unbind reverses all of this by nulling the fields, detaching both listeners and clearing target.
 * A second unbind therefore throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class ScoreListActivity_ViewBinding<T extends ScoreListActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is what marks the bindings as
     * already cleared.
     */
    protected T target;

    /**
     * The two clickable views are held only so unbind can remove their listeners later.
     */
    private View view2131296760;
    private View view2131297163;

    @UiThread
    public ScoreListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing view makes the lookup throw, with the quoted field and method names in the
        // message, so a layout without this id fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
        target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
        view2131296760 = view;
        // The debouncing listener drops a click that arrives while another click is still being
        // handled, so a double tap cannot call finish() or the presenter twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are looked up and cast in one step and get no listeners, so unbind
        // only has to null them.
        target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
        target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
        target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
        target.mExplvScoreContent = Utils.findRequiredViewAsType(source, R.id.explv_score_content, "field 'mExplvScoreContent'", ExpandableListView.class);
        target.mActivityScoreList = Utils.findRequiredViewAsType(source, R.id.activity_score_list, "field 'mActivityScoreList'", LinearLayout.class);
        target.mIvShowDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_show_detail_img, "field 'mIvShowDetailImg'", ImageView.class);
        target.mTvShowDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_show_detail_desc, "field 'mTvShowDetailDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_show_detail_content, "field 'mLlShowDetailContent' and method 'onClick'");
        target.mLlShowDetailContent = Utils.castView(view, R.id.ll_show_detail_content, "field 'mLlShowDetailContent'", LinearLayout.class);
        view2131297163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSpSelectSubject = Utils.findRequiredViewAsType(source, R.id.sp_score_select_subject, "field 'mSpSelectSubject'", AppCompatSpinner.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        // Needs the sticky-header list type; a different view class under this id makes the cast
        // fail at bind time.
        target.headerExpandableListView = Utils.findRequiredViewAsType(source, R.id
                .header_exlv_score_content, "field 'headerExpandableListView'",
                ExpandableStickyListHeadersListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of detaching listeners that are
        // already gone.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mIdBackImg = null;
        target.mIdTitleTxt = null;
        target.mIdTitleRightDesc = null;
        target.mIdTitleRightBtn = null;
        target.mExplvScoreContent = null;
        target.mActivityScoreList = null;
        target.mIvShowDetailImg = null;
        target.mTvShowDetailDesc = null;
        target.mLlShowDetailContent = null;

        target.mSpSelectSubject = null;
        target.mTvEmpty = null;
        target.headerExpandableListView = null;

        // Removing the listeners drops their reference to the target, so the views no longer keep
        // the activity reachable.
        view2131296760.setOnClickListener(null);
        view2131296760 = null;
        view2131297163.setOnClickListener(null);
        view2131297163 = null;

        this.target = null;
    }
}
