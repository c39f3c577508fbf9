/*
 * Keeps the view for the correction result fragment; it makes no requests and handles no events,
 * and only stores the view passed to the constructor.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.SubjectCorrectResultFragmentViewInterface;

public class SubjectCorrectResultFragmentPresenter extends BasePresenter {
    private final String TAG = "SubjectCorrectResultFragmentPresenter";

    private SubjectCorrectResultFragmentViewInterface view;

    public SubjectCorrectResultFragmentPresenter(SubjectCorrectResultFragmentViewInterface view) {
        this.view = view;
    }

}
