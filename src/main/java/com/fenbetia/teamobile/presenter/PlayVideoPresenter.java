/*
 * Keeps the video screen's view reference and adds nothing beyond what BasePresenter provides.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.PlayVideoInterface;

public class PlayVideoPresenter extends BasePresenter {
    PlayVideoInterface view;

    public PlayVideoPresenter(PlayVideoInterface view) {
        this.view = view;
    }


}
