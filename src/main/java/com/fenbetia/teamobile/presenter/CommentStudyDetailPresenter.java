/*
 * Loads the explanation-check records for one question of one class homework and splits them into
 * a wrong list and a right list for the view. The three setters must be called before either
 * request method, because both requests read homeworkClassId, questionId and order.
 * getExplanationStudyDetail and refreshList send the same request and differ only in the view
 * callback they fire on success. Both subscribers fill the same two lists through dealResultData,
 * and the view reads those lists through the getters after onSuccess or onRefreshSuccess.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.model.ExplanationCheckInfo;
import com.fenbetia.teamobile.netService.CorrectedResultService;
import com.fenbetia.teamobile.view.CommentStudyDetailViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CommentStudyDetailPresenter extends BasePresenter {
    private static final String TAG = "CommentStudyDetailPrese";
    private CommentStudyDetailViewInterface view;
    private String questionId;
    private String homeworkClassId;
    private int order;
    /**
     * These two lists are created once and only cleared and refilled, so the lists returned by the
     * getters stay the same instances across every request.
     */
    private ArrayList<ExplanationCheckInfo> wrongList;//错题列表
    private ArrayList<ExplanationCheckInfo> rightList;//正确列表


    public CommentStudyDetailPresenter(CommentStudyDetailViewInterface view) {
        this.view = view;
        wrongList = new ArrayList<>();
        rightList = new ArrayList<>();
    }

    public void getExplanationStudyDetail() {
        // The loading dialog is closed in onCompleted or onError of the subscriber.
        view.showDialog();
        addSubscription(CorrectedResultService.getInstance().getStuExplanationRecord(homeworkClassId, questionId, order, getExplanationSubscriber()));
    }

    private Subscriber<EditResult<List<ExplanationCheckInfo>>> getExplanationSubscriber() {
        return new Subscriber<EditResult<List<ExplanationCheckInfo>>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getExplanationSubscriber onCompleted!");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getExplanationSubscriber onError! --- MSG : " + e.getMessage());
                view.dismissDialog();
                view.onFaild(0);
            }

            @Override
            public void onNext(EditResult<List<ExplanationCheckInfo>> result) {
                // A null result or null resultData reports onFaild(1), while a title other than
                // "Success" (in any letter case) reports onFaild(0), so the view can tell the two
                // cases apart.
                if (result != null) {
                    if ("Success".equalsIgnoreCase(result.getTitle())) {
                        List<ExplanationCheckInfo> resultData = result.getResultData();
                        if (resultData != null) {
                            dealResultData(resultData);
                            // onSuccess fires only after dealResultData, so the lists are already
                            // filled when the view reads them.
                            view.onSuccess();
                        } else {
                            view.onFaild(1);
                        }
                    } else {
                        view.onFaild(0);
                    }
                } else {
                    view.onFaild(1);
                }
            }
        };
    }

    /**
     * 该方法用来刷新列表,同样的网络请求方法，但其中带了刷新的标记
     *
     * @param wrongType
     */
    public void refreshList(int wrongType) {
        // This sends the same request as getExplanationStudyDetail, but on success it calls
        // onRefreshSuccess and hands the given wrongType back to the view unchanged.
        view.showDialog();
        addSubscription(CorrectedResultService.getInstance().getStuExplanationRecord(homeworkClassId, questionId, order, getExplanationSubscriber(wrongType)));
    }

    private Subscriber<EditResult<List<ExplanationCheckInfo>>> getExplanationSubscriber(final int wrongType) {
        return new Subscriber<EditResult<List<ExplanationCheckInfo>>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getExplanationSubscriber onCompleted!");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getExplanationSubscriber onError! --- MSG : " + e.getMessage());
                view.dismissDialog();
                view.onFaild(0);
            }

            @Override
            public void onNext(EditResult<List<ExplanationCheckInfo>> result) {
                if (result != null) {
                    if ("Success".equalsIgnoreCase(result.getTitle())) {
                        List<ExplanationCheckInfo> resultData = result.getResultData();
                        if (resultData != null) {
                            dealResultData(resultData);
                            view.onRefreshSuccess(wrongType);
                        } else {
                            view.onFaild(1);
                        }
                    } else {
                        view.onFaild(0);
                    }
                } else {
                    view.onFaild(1);
                }
            }
        };
    }

    /**
     * 在获得的解题轨迹的数据中，分出错误的轨迹和正确的轨迹
     * 结果为 0 或 2 的归入错误列表，结果为 1 的归入正确列表
     *
     * @param list
     */
    private void dealResultData(List<ExplanationCheckInfo> list) {
        // Both lists are cleared first, so they hold only the latest response and a refresh does
        // not add duplicates.
        wrongList.clear();
        rightList.clear();
        for (ExplanationCheckInfo information : list) {
            // Any other value is put in neither list; for example, getRight values 0, 1, 2, 3 give
            // two wrong items, one right item, and drop the fourth.
            if (0 == information.getRight() || 2 == information.getRight()) {
                wrongList.add(information);
            } else if (1 == information.getRight()) {
                rightList.add(information);
            }

        }
    }


    /**
     * This returns the live field rather than a copy, so the next successful response changes what
     * the caller holds.
     */
    public ArrayList<ExplanationCheckInfo> getWrongList() {
        return wrongList;
    }

    public ArrayList<ExplanationCheckInfo> getRightList() {
        return rightList;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
