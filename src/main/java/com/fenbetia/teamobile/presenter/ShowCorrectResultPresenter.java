/*
 * Presenter that only keeps the view given to its constructor and a log tag; it defines no
 * requests or handlers of its own.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.ShowCorrectResultViewInterface;

public class ShowCorrectResultPresenter extends BasePresenter {

    private ShowCorrectResultViewInterface view = null;

    private String TAG = "ShowCorrectResultPresen";

    public ShowCorrectResultPresenter(ShowCorrectResultViewInterface view) {
        this.view = view;
    }
}
