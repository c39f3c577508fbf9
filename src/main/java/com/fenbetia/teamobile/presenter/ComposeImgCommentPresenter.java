/*
 * Keeps the view reference for the compose-image comment screen and adds no behaviour of its own.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.ComposeImgCommentViewInterface;

public class ComposeImgCommentPresenter extends BasePresenter {

    private ComposeImgCommentViewInterface view;

    public ComposeImgCommentPresenter(ComposeImgCommentViewInterface view) {
        super();
        this.view = view;
    }
}
