/*
 * Holds only the confirm screen's view reference and a log tag. It has no behaviour beyond what
 * BasePresenter provides.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.ObjectiveConfirmViewInterface;

public class ObjectiveConfirmPresenter extends BasePresenter {
    private ObjectiveConfirmViewInterface view;
    private String TAG="ObjectiveConfirmPresenter";

    public ObjectiveConfirmPresenter(ObjectiveConfirmViewInterface view) {
        this.view = view;
    }
}
