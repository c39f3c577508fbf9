/*
 * Declares a view contract with a single callback that receives an ArrayList of path strings.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

import java.util.ArrayList;

public interface ChoiceWrongPicViewInterface extends BaseViewInterface{
    void downloadFinish(ArrayList<String> path);
}
