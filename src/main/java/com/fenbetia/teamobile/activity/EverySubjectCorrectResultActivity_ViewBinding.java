/*
 * Connects EverySubjectCorrectResultActivity's fields to views inside the given source view and
 * clears them again in unbind. Three views, the back image, the title text and the draggable
 * comment button, get listeners that all forward to target.onViewClicked, which has to tell them
 * apart by view id. The other views are only looked up and cast to their field types, and a
 * missing view or wrong type makes the lookup fail. unbind nulls all fourteen fields, removes the
 * three listeners and then clears target, so a second call throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.DragFloatActionButton;

public class EverySubjectCorrectResultActivity_ViewBinding<T extends EverySubjectCorrectResultActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are held so unbind can detach each listener.
     */
    private View view2131296760;
    private View view2131296857;
    private View view2131296550;

    @UiThread
    public EverySubjectCorrectResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The local view is reused for each clickable lookup, so each holder field must be set
        // before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
        target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
        view2131296760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Here the title text is clickable too and shares the back image's handler.
        view = Utils.findRequiredView(source, R.id.id_title_txt, "field 'mIdTitleTxt' and method 'onViewClicked'");
        target.mIdTitleTxt = Utils.castView(view, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
        view2131296857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRbStuModel = Utils.findRequiredViewAsType(source, R.id.rb_stu_model, "field 'mRbStuModel'", RadioButton.class);
        target.mRbQueModel = Utils.findRequiredViewAsType(source, R.id.rb_que_model, "field 'mRbQueModel'", RadioButton.class);
        target.mRgModel = Utils.findRequiredViewAsType(source, R.id.rg_model, "field 'mRgModel'", RadioGroup.class);
        target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", ImageView.class);
        target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
        // The same id rl_right is a Space in EveryStuDetailActivity's layout, but here it must be
        // a LinearLayout or the cast fails.
        target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", LinearLayout.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mTvQuestionIndex = Utils.findRequiredViewAsType(source, R.id.tv_question_index, "field 'mTvQuestionIndex'", TextView.class);
        target.mTvRightNum = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'mTvRightNum'", TextView.class);
        target.mTvWrongNum = Utils.findRequiredViewAsType(source, R.id.tv_wrong_num, "field 'mTvWrongNum'", TextView.class);
        target.mTvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'mTvRatio'", TextView.class);
        // The draggable comment button routes to the same onViewClicked as the title bar views.
        view = Utils.findRequiredView(source, R.id.dfbt_tea_comment, "field 'dfbtTeaComment' and method 'onViewClicked'");
        target.dfbtTeaComment = Utils.castView(view, R.id.dfbt_tea_comment, "field 'dfbtTeaComment'", DragFloatActionButton.class);
        view2131296550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because target is cleared last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIdBackImg = null;
        target.mIdTitleTxt = null;
        target.mRbStuModel = null;
        target.mRbQueModel = null;
        target.mRgModel = null;
        target.mIdTitleRightBtn = null;
        target.mIdTitleRightDesc = null;
        target.mRlRight = null;
        target.mFlContent = null;
        target.mTvQuestionIndex = null;
        target.mTvRightNum = null;
        target.mTvWrongNum = null;
        target.mTvRatio = null;
        target.dfbtTeaComment = null;

        // Each listener captured target, so all three are removed to release the activity.
        view2131296760.setOnClickListener(null);
        view2131296760 = null;
        view2131296857.setOnClickListener(null);
        view2131296857 = null;
        view2131296550.setOnClickListener(null);
        view2131296550 = null;

        this.target = null;
    }
}
