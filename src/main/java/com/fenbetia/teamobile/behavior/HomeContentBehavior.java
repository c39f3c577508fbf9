/*
 * Places the content view directly below a ConstraintLayout sibling and moves it as that sibling
 * is translated.
 */
package com.fenbetia.teamobile.behavior;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class HomeContentBehavior extends CoordinatorLayout.Behavior<View> {

    public HomeContentBehavior(Context context) {
        this(context,null);
    }

    public HomeContentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof ConstraintLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The content sits at the header's visible bottom edge. For example, a 300 px header
        // translated by -120 puts the content at 180, and the value is clamped so it never goes
        // above 0.
        final float y = dependency.getHeight() + dependency.getTranslationY();
        child.setY(y < 0 ? 0 : y);
        return true;
    }
}
