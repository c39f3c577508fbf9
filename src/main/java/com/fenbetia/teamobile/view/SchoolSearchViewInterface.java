/*
 * A single callback that passes search results, as SchoolModel entries, to the search view.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.SchoolModel;

import java.util.List;

/**
 * Function: 搜索界面的view
 */
public interface SchoolSearchViewInterface extends BaseViewInterface {
    void updateView(List<SchoolModel> searchRE);
}
