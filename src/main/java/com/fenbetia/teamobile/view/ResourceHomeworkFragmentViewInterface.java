package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.fenbetia.teamobile.model.LoadMoreBean;

import java.util.List;

/**
 * Homework resource contract: it builds a selection menu from MicroVideoSelectPojo data, updates
 * the homework list, ends a refresh and switches tabs by index.
 */
public interface ResourceHomeworkFragmentViewInterface extends BaseViewInterface {

    void showSelectMenu(MicroVideoSelectPojo selectData);
    /**
     * The LoadMoreBean and isRefresh flag travel with every list update, so one method serves all
     * list loads.
     */
    void upDateHomeworkList(List<HomeworkPojo> homeworks,LoadMoreBean loadMoreBean,boolean isRefresh);
    void refreshComplete();
    void switchTab(int index);
}
