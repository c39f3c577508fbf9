/*
 * Declares view callbacks for a homework list. They cover appending data by previous and added
 * counts, deleting by id and name, a status update per position, a per-homework description
 * toggle, and refresh completion with a has-more flag.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface HomeworkListViewInterface extends BaseViewInterface {
    void updateAddNewData(int preAddCount, int addCount);

    void showDeleteHomework(String deleteHomeworkId, String homeworkName);

    void showTeaHomeworkData();

    void deleteSuccess();

    void initSelect();

    void refreshComplete(boolean ishasMore);

    void initTitlelBar();

    void notifyHomeworkStatus(int position);

    void showOrHideHomeworkListDesc(String homeworkId, boolean isShowHomeworkListDesc);
}
