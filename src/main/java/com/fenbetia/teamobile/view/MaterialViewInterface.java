/*
 * Declares view callbacks for material browsing: a list refresh flagged for going back, a
 * selector, and a MaterialTreeNode tree.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.MaterialTreeNode;

public interface MaterialViewInterface extends BaseViewInterface {

    void showMaterialList(boolean isBack);

    void showSelecter();
    
    void showMaterialTree(MaterialTreeNode data);

}
