/*
 * Holds the address of the connected pen and the homework being corrected. Setting the address
 * immediately asks the view to open correction.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.view.N2penConnectViewInterface;

public class N2penConnectPresenter extends BasePresenter {

    private final String TAG = "N2penConnectPresenter";
    private String penAddress; //笔地址
    private N2penConnectViewInterface view;

    private HomeworkModel mHomeworkModel;   //用于存储 作业对象

    public N2penConnectPresenter(N2penConnectViewInterface view) {
        this.view = view;
    }

    public String getPenAddress() {
        return penAddress;
    }

    /**
     * Every call navigates as a side effect, including a repeated or null address, so callers
     * should set the address once a connection is ready.
     */
    public void setPenAddress(String penAddress) {
        this.penAddress = penAddress;
        view.gotoCorrect();
    }

    public HomeworkModel getmHomeworkModel() {
        return mHomeworkModel;
    }

    public void setmHomeworkModel(HomeworkModel mHomeworkModel) {
        this.mHomeworkModel = mHomeworkModel;
    }
}
