package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.MaterialTreeNode;

/**
 * A single callback that passes a MaterialTreeNode for the view to show as a tree.
 */
public interface TRsMaterialChapterViewInterface extends BaseViewInterface {

    void showMaterialTree(MaterialTreeNode node);
}
