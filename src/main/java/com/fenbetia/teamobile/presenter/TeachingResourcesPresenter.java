/*
 * Loads the filter options and one page of teaching materials from the resource center service and
 * passes them to the view. Each request shows the view's dialog and then registers an Rx
 * subscription through addSubscription. The subscriber dismisses the dialog when the stream
 * completes or fails. Material results go into one list owned by this presenter, which is refilled
 * on each response. The view reads that list through getMaterialSimpleList after showMaterial is
 * called.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.MaterialSimplePojo;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.netService.ResourceCenterService;
import com.fenbetia.teamobile.view.TeachingResourcesViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TeachingResourcesPresenter extends BasePresenter {

    private TeachingResourcesViewInterface view;
    /**
     * Created once in the constructor and afterwards only cleared and refilled, so the reference
     * returned by getMaterialSimpleList stays current across requests.
     */
    private List<MaterialSimplePojo> materialSimpleList = null;

    public TeachingResourcesPresenter(TeachingResourcesViewInterface view) {
        this.view = view;
        materialSimpleList = new ArrayList<>();
    }

    /**
     * 查询筛选框的数据集
     */
    public void getSelecter() {
        view.showDialog();
        addSubscription(ResourceCenterService.getInstance().getSearchInfo(getSelecterSubscriber()));
    }

    private Subscriber<MicroVideoSelectPojo> getSelecterSubscriber() {
        return new Subscriber<MicroVideoSelectPojo>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                Logger.i(TAG, "getMicroVideoSelectSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                Logger.e(TAG, "getMicroVideoSelectSubscriber onError : " + e.getStackTrace());
                e.printStackTrace();
                // The view still gets initSelecterPop after a failure, but with null, so it has to
                // handle a missing selection set.
                view.initSelecterPop(null);
            }

            @Override
            public void onNext(MicroVideoSelectPojo microVideoSelectPojo) {
                view.initSelecterPop(microVideoSelectPojo);
            }
        };
    }

    public void requestMaterialList(String roleCode, String subjectId, String pageNumber, String pageSize) {
        view.showDialog();
        addSubscription(ResourceCenterService.getInstance().getAllMaterials(roleCode, subjectId, pageNumber, pageSize, materialSubscriber()));
    }

    private Subscriber<EditResult<List<MaterialSimplePojo>>> materialSubscriber() {
        return new Subscriber<EditResult<List<MaterialSimplePojo>>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                e.printStackTrace();
                // Emptied before showMaterial so that after a failed request the view shows no
                // items rather than the previous page.
                materialSimpleList.clear();
                view.showMaterial();
            }

            @Override
            public void onNext(EditResult<List<MaterialSimplePojo>> editResult) {
                if (editResult != null) {
                    String netResult = editResult.getTitle();
                    // Cleared on every non-null response, and refilled only when the title equals
                    // "Success" in any letter case and the data is non-empty. For example, title
                    // "success" with 3 items leaves 3 items, while title "Fail" leaves an empty
                    // list and still calls showMaterial. A null response leaves the list as it was
                    // and does not notify the view.
                    materialSimpleList.clear();
                    if ("Success".equalsIgnoreCase(netResult)) {
                        List<MaterialSimplePojo> resultData = editResult.getResultData();
                        if (resultData != null && resultData.size() > 0) materialSimpleList.addAll(resultData);
                    }
                    view.showMaterial();
                }
            }
        };
    }

    public List<MaterialSimplePojo> getMaterialSimpleList() {
        return materialSimpleList;
    }
}
