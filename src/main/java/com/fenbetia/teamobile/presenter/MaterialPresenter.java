/*
 * Drives a material browsing screen in three network steps: fetch grade and term choices, fetch
 * the material list for the chosen choice, then fetch one book's chapter tree. requestSelecter
 * always chains into requestMaterialList, whether the choice request succeeds or fails, so calling
 * it alone loads both. The chosen index and both result lists are kept as presenter state. The
 * view reads them back through the getters, and requestBookChapter indexes into the last material
 * list received. Each request shows the view's dialog, and the material and chapter subscribers
 * dismiss it when they finish or fail.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.GradeTermPojo;
import com.android.looedu.homework_lib.model.MaterialSimplePojo;
import com.android.looedu.homework_lib.model.MaterialTreeNode;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.netService.CenterServiceServer;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.MaterialViewInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MaterialPresenter extends BasePresenter {

    private static final String TAG = "MaterialPresenter";

    private MaterialViewInterface view;
    private List<MaterialSimplePojo> materialList;
    /**
     * Stays null until a grade and term response with at least one entry arrives, so
     * getSelecterList can return null.
     */
    private List<GradeTermPojo> selecterList;
    /**
     * Index into selecterList. It is set by the view through the setter or by the default-entry
     * scan in selecterSubscriber, and requestMaterialList reads it.
     */
    private int currentSelecterPosition = 0;

    public MaterialPresenter(MaterialViewInterface view) {
        this.view = view;
        this.materialList = new ArrayList<>();
    }

    public void setCurrentSelecterPosition(int currentSelecterPosition) {
        this.currentSelecterPosition = currentSelecterPosition;
    }

    public int getCurrentSelecterPosition() {
        return currentSelecterPosition;
    }

    public void requestSelecter() {
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getGradeAndTerm(selecterSubscriber()));
    }

    private Subscriber<EditResult<List<GradeTermPojo>>> selecterSubscriber() {
        return new Subscriber<EditResult<List<GradeTermPojo>>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "materialSubscriber onCompleted!");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "materialSubscriber onError!" + "  ---  Msg : " + e.getMessage());
                view.dismissDialog();
                // The material list is still requested on failure, using whatever selecterList
                // already holds. On a first failed request that is null, so the unfiltered branch
                // runs. requestMaterialList shows the dialog again right after this dismisses it.
                requestMaterialList();
            }

            @Override
            public void onNext(EditResult<List<GradeTermPojo>> listEditResult) {
                if (listEditResult != null) {
                    List<GradeTermPojo> result = listEditResult.getResultData();
                    if (result != null && result.size() > 0) {
                        selecterList = result;
                        int size=selecterList.size();
                        // The loop does not stop at the first flagged entry, so when several are
                        // flagged the last one wins; e.g. flags at indexes 1 and 3 give position
                        // 3. With none flagged, the previous position is kept.
                        for(int i=0;i<size;i++)
                        {
                           if((selecterList.get(i)).isDefaultSelected())
                           {
                               currentSelecterPosition = i;
                           }
                        }
                        view.showSelecter();
                    }
                }

                requestMaterialList();
            }
        };
    }

    public void requestMaterialList() {
        view.showDialog();
        // Falls back to an unfiltered request when no choices are loaded or the stored position is
        // out of range; e.g. with three entries and position 3, null grade and term are sent.
        if (selecterList != null && selecterList.size() > currentSelecterPosition) {
            GradeTermPojo pojo=selecterList.get(currentSelecterPosition);
            addSubscription(HomeworkService.getInstance().getMaterialList(pojo.getGradeId(),
                                                                        pojo.getTerm(), materialSubscriber()));
        }else {
            addSubscription(HomeworkService.getInstance().getMaterialList(null,null,materialSubscriber()));
        }

    }

    private Subscriber<EditResult<List<MaterialSimplePojo>>> materialSubscriber() {
        return new Subscriber<EditResult<List<MaterialSimplePojo>>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "materialSubscriber onCompleted!");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "materialSubscriber onError!" + " MSG -- " + e.getMessage());
                e.printStackTrace();
                view.dismissDialog();
                view.showMaterialList(false);
            }

            @Override
            public void onNext(EditResult<List<MaterialSimplePojo>> listEditResult) {
                // clear() empties the current list object in place, so a reference taken earlier
                // from getMaterialList is emptied too. A successful response then swaps in the
                // server's list object.
                materialList.clear();
                // Only a "Success" title (any case) with non-null data is kept. Any other response
                // leaves the list empty, yet the view is still told the load succeeded.
                if (listEditResult != null && "Success".equalsIgnoreCase(listEditResult.getTitle())
                        && listEditResult.getResultData() != null) {
                    materialList = listEditResult.getResultData();
                }

                view.showMaterialList(true);
            }
        };
    }

    public void requestBookChapter(int index) {
        // An index past the end returns before the dialog is shown; e.g. with two materials, index
        // 2 does nothing.
        if (materialList == null || materialList.size() <= index) {
            return;
        }
        view.showDialog();
        MaterialSimplePojo pojo = materialList.get(index);
        addSubscription(CenterServiceServer.getInstance().requestBookChapter(pojo.getBookId(), chapterSubscriber()));
    }

    private Subscriber<EditResult<String>> chapterSubscriber() {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "chapterSubscriber onCompleted!");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "chapterSubscriber onError!" + " -- MSG : " + e.getMessage());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult<String> stringEditResult) {
                if (stringEditResult != null) {
                    String info = stringEditResult.getResultData();
                    if (!TextUtils.isEmpty(info)) {
                        // The result data is a JSON string that Gson turns into the chapter tree.
                        // A null or empty string shows nothing, while onCompleted still dismisses
                        // the dialog.
                        MaterialTreeNode treeNode = new Gson().fromJson(info, MaterialTreeNode.class);
                        Logger.i(TAG, "--------------------------/n" + treeNode.toString() + "/n--------------------------");
                        view.showMaterialTree(treeNode);
                    }
                }
            }
        };
    }

    public List<MaterialSimplePojo> getMaterialList() {
        return materialList;
    }

    public List<GradeTermPojo>getSelecterList(){
        return selecterList;
    }

}
