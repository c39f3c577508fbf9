/*
 * Pages through upload history records for a given year and term, and shows the current academic
 * year name. getUploadHistory either starts over at page 1 with a cleared list or, for an
 * upRefresh call, fetches the next page while hasMore holds. Each response's items are appended to
 * mHistoryList, which the view reads through getHistoryList after getHistoryFinish. Only the first
 * request shows and dismisses the loading dialog.
 */
package com.fenbetia.teamobile.presenter.scorecard;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.CurrentAcademicYear;
import com.android.looedu.homework_lib.model.Page;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.model.scorecard.UploadHistory;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.scorecard.ScoreCardHistoryViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Description：上传历史页面的控制器，包含所需要的所有操作
 */


public class ScoreCardHistoryPresenter extends BasePresenter {
    private ScoreCardHistoryViewInterface view;
    private List<UploadHistory> mHistoryList;
    /**
     * The next page to request; it advances only when the server reports more pages.
     */
    private int currentPage=1;
    /**
     * Ten records are requested per page.
     */
    private int PageSize=10;
    /**
     * Once false, upRefresh calls stop requesting. A full refresh ignores this flag, and the next
     * response sets it again.
     */
    private boolean hasMore=true;
    /**
     * Stays true until the first response completes or fails, so later requests run without the
     * dialog.
     */
    private boolean first=true;


    public ScoreCardHistoryPresenter(ScoreCardHistoryViewInterface view) {
        this.view = view;
        mHistoryList=new ArrayList<>();
        for(int i=1;i<30;i++){
            UploadHistory history=new UploadHistory();
            history.setHistoryId(""+i);
            history.setPageCount(i);
            history.setFinishDealCount(i*10);
            history.setCalibErrorCount(i);
            history.setOtherCount(i);
            mHistoryList.add(history);
        }
    }


    /**
     * 获取上传历史
     */
    public void getUploadHistory(int year, int term, final boolean upRefresh) {
        // When no further page exists, the view's refresh is finished at once and no request is
        // sent.
        if (upRefresh) {
            if (!hasMore) {
                view.finishRefresh(upRefresh);
                return;
            }
        } else {
            // A full refresh discards everything in the list, including the entries the
            // constructor added, and goes back to page 1.
            mHistoryList.clear();
            currentPage = 1;
        }
        if (first)
            view.showDialog();
        addSubscription(HomeworkService.getInstance().getUploadRecordPage(currentPage, PageSize,year, term, historySubscriber(upRefresh)));
    }




    /**
     * 获取上传记录
     * */
    private Subscriber<Page<UploadHistory>> historySubscriber(final boolean upRefresh) {
        return new Subscriber<Page<UploadHistory>>() {
            @Override
            public void onCompleted() {
                if (first) {
                    view.dismissDialog();
                    first=false;
                }
                view.getHistoryFinish();
                view.finishRefresh(upRefresh);
            }

            @Override
            public void onError(Throwable e) {
                if (first) {
                    view.dismissDialog();
                    first=false;
                }
                // The list and currentPage are unchanged after an error, so a retry asks for the
                // same page, and finishRefresh still stops the view's refresh indicator.
                e.printStackTrace();
                view.getHistoryFinish();
                view.finishRefresh(upRefresh);
            }

            @Override
            public void onNext(Page<UploadHistory> page) {

                if(page!=null){
                    int pageNo=page.getNowPage();
                    int totalPage=page.getTotalPage();
                    // Example: nowPage 2 of totalPage 3 gives hasMore true, and currentPage moves
                    // from 2 to 3. nowPage 3 of 3 gives hasMore false, and currentPage stays at 3.
                    hasMore=(pageNo<totalPage);
                    if(hasMore)
                        currentPage++;
                    List<UploadHistory> resultData=page.getResult();
                    // A null result adds nothing, but hasMore and currentPage have already been
                    // updated from the page counts.
                    if(resultData!=null)
                        mHistoryList.addAll(resultData);
                }

            }
        };
    }


    public List<UploadHistory> getHistoryList() {
        return mHistoryList;
    }

    /**
     * 获取当前学期数
     */
    public void getCurrentTerm() {
        // Failures are ignored, and showTerm is called only for a non-null response with a success
        // title.
        addSubscription(HomeworkService.getInstance().getCurrentAcademicYear(new Subscriber<EditResult<CurrentAcademicYear>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(EditResult<CurrentAcademicYear> currentAcademicYearEditResult) {
                if (currentAcademicYearEditResult != null) {
                    String netResult = currentAcademicYearEditResult.getTitle();
                    if ("Success".equalsIgnoreCase(netResult)) {
                        CurrentAcademicYear currentAcademicYear = currentAcademicYearEditResult.getResultData();
                        // String.format with "%s" passes the name text through, and it yields
                        // "null" when the name is null.
                        view.showTerm(String.format("%s", currentAcademicYear.getAcademicYearName()));
                    }
                }
            }
        }));
    }
}
