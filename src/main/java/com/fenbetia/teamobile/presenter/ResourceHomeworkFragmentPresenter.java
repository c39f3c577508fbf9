/*
 * Loads homework lists page by page for three scopes (type 1, 2, 3) through ResourceCenterService
 * and pushes them to the view. It also handles pull-to-refresh, a one-shot filtered search and
 * fetching the filter menu options. All paths share one homeworkList, one loadmore footer state,
 * and the paging counters currentPage and maxPage. currentType changes only when a list or refresh
 * request completes, or when a refresh fails. Until then, a response is compared against the old
 * type to decide whether to append to the list or replace it.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.model.Page;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.fragment.ResourceHomeworkFragment;
import com.fenbetia.teamobile.model.LoadMoreBean;
import com.fenbetia.teamobile.netService.ResourceCenterService;
import com.fenbetia.teamobile.view.ResourceHomeworkFragmentViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ResourceHomeworkFragmentPresenter extends BasePresenter{
    private String TAG = "ResourceHomeworkFragmentPresenter";
    private ResourceHomeworkFragmentViewInterface view;
    private List<HomeworkPojo> homeworkList;
    private LoadMoreBean loadmore;
    private MicroVideoSelectPojo mMicroVideoSelect;
    /**
     * 1-based page number sent with the next request. getHomeworkList recomputes it from the list
     * size rather than counting up.
     */
    private int currentPage = 1;
    /**
     * Highest page already requested or held for the current list; 0 means none yet.
     */
    private int maxPage = 0;
    /**
     * Used both as the requested row count and as the test for the last page: a response with
     * fewer rows than this means no more data.
     */
    public final int PAGE_SHOW = 20;// 设置每页显示数量

    // 1: 区域, 2: 学校, 3: 个人
    private int currentType = 1;

    //查询条件
    private String searchStr;
    /**
     * Filter values passed unchanged to every list request; each stays null until its setter is
     * called.
     */
    private String gradeIdStr;
    private String termStr;
    private String subjectIdStr;
    private String versionStr;

    /**
     * The footer starts in state 1 with a loading message, so it shows loading before the first
     * response arrives.
     */
    public ResourceHomeworkFragmentPresenter(ResourceHomeworkFragmentViewInterface view) {
        this.view = view;
        this.homeworkList = new ArrayList<>();
        loadmore = new LoadMoreBean(1, "正在加载中...");
        this.currentPage = 1;
        this.maxPage = 0;
        currentType = 1;
    }

    public void getHomeworkList(int type, boolean isLoadMore) {
        // Switching scope restarts paging at page 1, but the old items stay in homeworkList until
        // onNext replaces them.
        if (currentType != type){
            currentPage = 1;
            maxPage = 0;
        }else{
            if (homeworkList != null){
                // Integer division gives the next unfetched page. For example, 40 items gives 40 /
                // 20 + 1 = 3.
                this.currentPage = homeworkList.size() / PAGE_SHOW + 1;
            }else{
                homeworkList = new ArrayList<>();
                this.currentPage = 1;
            }
        }

        // maxPage is raised before the response arrives, so each page is requested at most once
        // unless its request fails. A
        // second call while that page is in flight, or after a short last page (45 items: page 3
        // again), goes to the else branch and reports no more data.
        if (maxPage < this.currentPage){
            maxPage = this.currentPage;
            // Page number and row count are sent as strings. type1 and type_code are always empty
            // here.
            String targetNo = String.valueOf(this.currentPage);
            String targetRows = String.valueOf(PAGE_SHOW);
            String type1 = "";
            String type_code = "";

            // Only a first load shows the blocking dialog, and its subscriber dismisses it. The
            // cast requires the view to be a ResourceHomeworkFragment.
            if(!isLoadMore) {
                ((ResourceHomeworkFragment)view).showDialog();
            }
            switch (type){
                case 1:
                    addSubscription(ResourceCenterService.getInstance().getAreaHomeworkList(targetNo, targetRows, type1, type_code,
                            searchStr, gradeIdStr, termStr, subjectIdStr, versionStr, getHomeworkListSubscriber(type, isLoadMore)));
                    break;
                case 2:
                    addSubscription(ResourceCenterService.getInstance().getSchoolHomeworkList(targetNo, targetRows, type1, type_code,
                            searchStr, gradeIdStr, termStr, subjectIdStr, versionStr, getHomeworkListSubscriber(type, isLoadMore)));
                    break;
                case 3:
                    addSubscription(ResourceCenterService.getInstance().getSelfHomeworkList(targetNo, targetRows, type1, type_code,
                            searchStr, gradeIdStr, termStr, subjectIdStr, versionStr, getHomeworkListSubscriber( type, isLoadMore)));
                    break;
                // A type outside 1 to 3 sends nothing, but maxPage was already raised. A repeat
                // call with the same page therefore reports no more data.
                default:
                    break;
            }
        }else{
            // The update is sent with isLoadMore false, whatever the caller passed.
            loadmore.setState(0);
            loadmore.setMsg("无更多数据");
            view.upDateHomeworkList(homeworkList, loadmore, false);
        }
    }

    /**
     * Captures the requested type and mode so the callbacks can compare them with currentType when
     * the response arrives.
     */
    private Subscriber<Page<HomeworkPojo>> getHomeworkListSubscriber(final int type, final boolean isLoadMore) {
        return new Subscriber<Page<HomeworkPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getHomeworkListSubscriber onCompleted");
                // currentType moves to the new scope only here. After a failed switch it still
                // holds the old type, so the next call resets paging again.
                currentType = type;
                if (!isLoadMore) {
                    ((ResourceHomeworkFragment) view).dismissDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getHomeworkListSubscriber onError -- " + e.getStackTrace());
                e.printStackTrace();
                // Rolls maxPage back to the number of pages actually held, rounded up, so the
                // failed page can be requested again. For example, 40 items gives (40 + 19) / 20 =
                // 2, so page 3 is retried; an empty list gives 0.
                maxPage = (homeworkList.size() + PAGE_SHOW - 1) / PAGE_SHOW;
                if (!isLoadMore) {
                    ((ResourceHomeworkFragment)view).dismissDialog();
                }
            }

            @Override
            public void onNext(Page<HomeworkPojo> homeworkPage) {
                if (homeworkPage != null){
                    List<HomeworkPojo> homeworks = homeworkPage.getResult();
                    if (homeworks != null && homeworks.size() > 0){
                        // A differing currentType means this is the first page of a new scope, so
                        // the old scope's items are dropped instead of appended to.
                        if (currentType == type){
                            homeworkList.addAll(homeworks);
                        }else{
                            homeworkList.clear();
                            homeworkList.addAll(homeworks);
                        }

                        // A full page of 20 keeps the footer loading. A page of 13, for example,
                        // sets state 0.
                        if (homeworks.size() < PAGE_SHOW){
                            loadmore.setState(0);
                            loadmore.setMsg("无更多数据");
                        }else{
                            loadmore.setState(1);
                            loadmore.setMsg("正在加载数据...");
                        }
                    }else{
                        // An empty page during load-more keeps the items already shown. On a first
                        // load it empties the list.
                        if (isLoadMore){
                            loadmore.setState(0);
                            loadmore.setMsg("无更多数据");
                        }else{
                            loadmore.setState(0);
                            loadmore.setMsg("无更多数据");
                            homeworkList.clear();
                        }
                    }
                }else{
                    if (isLoadMore){
                        loadmore.setState(0);
                        loadmore.setMsg("无更多数据");
                    }else{
                        loadmore.setState(0);
                        loadmore.setMsg("无更多数据");
                        homeworkList.clear();
                    }
                }
                // isLoadMore is passed through so the view can tell an appended page from a fresh
                // list.
                view.upDateHomeworkList(homeworkList, loadmore, isLoadMore);
            }

        };
    }

    /**
     * 刷新数据
     * */
    public void refreshHomeworkList(final int type){
        // The list is emptied before the request is sent, and paging restarts at page 1.
        homeworkList.clear();
        maxPage = 0;
        this.currentPage = 1;

        // After the reset above this test passes, so page 1 is requested.
        if (maxPage < this.currentPage){
            maxPage = this.currentPage;
            String targetNo = String.valueOf(this.currentPage);
            String targetRows = String.valueOf(PAGE_SHOW);
            String type1 = "";
            String type_code = "";

            // No dialog is shown here. The view is told the refresh is finished through
            // refreshComplete in the subscriber.
            switch (type){
                case 1:
                    addSubscription(ResourceCenterService.getInstance().getAreaHomeworkList(targetNo, targetRows, type1, type_code,
                            searchStr, gradeIdStr, termStr, subjectIdStr, versionStr, getRefreshHomeworkListSubscriber(type)));
                    break;
                case 2:
                    addSubscription(ResourceCenterService.getInstance().getSchoolHomeworkList(targetNo, targetRows, type1, type_code,
                            searchStr, gradeIdStr, termStr, subjectIdStr, versionStr, getRefreshHomeworkListSubscriber(type)));
                    break;
                case 3:
                    addSubscription(ResourceCenterService.getInstance().getSelfHomeworkList(targetNo, targetRows, type1, type_code,
                            searchStr, gradeIdStr, termStr, subjectIdStr, versionStr, getRefreshHomeworkListSubscriber(type)));
                    break;
                default:
                    break;
            }
        }
    }

    private Subscriber<Page<HomeworkPojo>> getRefreshHomeworkListSubscriber(final int type) {
        return new Subscriber<Page<HomeworkPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getHomeworkListSubscriber onCompleted");
                currentType = type;
                view.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getHomeworkListSubscriber onError -- " + e.getStackTrace());
                e.printStackTrace();
                // Adopting the type and zeroing maxPage means the next getHomeworkList for this
                // type sees an empty list and requests page 1 again.
                currentType = type;
                maxPage = 0;
                view.refreshComplete();
            }

            @Override
            public void onNext(Page<HomeworkPojo> homeworkPage) {
                // A null page leaves the view untouched; only refreshComplete runs afterwards.
                if (homeworkPage != null){
                    List<HomeworkPojo> homeworks = homeworkPage.getResult();
                    if (homeworks != null && homeworks.size() > 0){
                        // Appends to the list that refreshHomeworkList already cleared, so the
                        // result holds only this page.
                        homeworkList.addAll(homeworks);

                        if (homeworks.size() < PAGE_SHOW){
                            loadmore.setState(0);
                            loadmore.setMsg("无更多数据");
                        }else{
                            loadmore.setState(1);
                            loadmore.setMsg("正在加载数据...");
                        }
                    }else{
                        loadmore.setState(0);
                        loadmore.setMsg("无更多数据");
                    }
                    view.upDateHomeworkList(homeworkList, loadmore, false);
                }
            }

        };
    }

    /**
     * Setters only store a filter value; none of them sends a request, so the new value takes
     * effect on the next load, refresh or search.
     */
    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public void setGradeIdStr(String gradeIdStr) {
        this.gradeIdStr = gradeIdStr;
    }

    public void setTermStr(String termStr) {
        this.termStr = termStr;
    }

    public void setSubjectIdStr(String subjectIdStr) {
        this.subjectIdStr = subjectIdStr;
    }

    public void setVersionStr(String versionStr) {
        this.versionStr = versionStr;
    }

    /**
     * Fetches every match in one request (page "1", Integer.MAX_VALUE rows). It leaves
     * currentPage, maxPage and currentType unchanged. The dialog is shown through the view
     * interface, without the fragment cast.
     */
    public void searchHomeworkList(int type){
        view.showDialog();
        switch (type){
            case 1:
                addSubscription(ResourceCenterService.getInstance().getAreaHomeworkList("1", String.valueOf(Integer.MAX_VALUE), "", "",
                        searchStr, gradeIdStr, termStr, subjectIdStr, versionStr, getSearchSubscriber(type)));
                break;
            case 2:
                addSubscription(ResourceCenterService.getInstance().getSchoolHomeworkList("1", String.valueOf(Integer.MAX_VALUE), "", "",
                        searchStr, gradeIdStr, termStr, subjectIdStr, versionStr, getSearchSubscriber(type)));
                break;
            case 3:
                addSubscription(ResourceCenterService.getInstance().getSelfHomeworkList("1", String.valueOf(Integer.MAX_VALUE), "", "",
                        searchStr, gradeIdStr, termStr, subjectIdStr, versionStr, getSearchSubscriber(type)));
                break;
            default:
                break;
        }
    }

    private Subscriber<Page<HomeworkPojo>> getSearchSubscriber(final int type) {
        return new Subscriber<Page<HomeworkPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getHomeworkListSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getHomeworkListSubscriber onError -- " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(Page<HomeworkPojo> homeworkPage) {
                // The list is cleared before any branch runs, so the view always gets only this
                // search's result, or an empty list. loadmore is passed on unchanged.
                homeworkList.clear();
                if (homeworkPage != null){
                    List<HomeworkPojo> homeworks = homeworkPage.getResult();
                    if (homeworks != null && homeworks.size() > 0){
                        homeworkList.addAll(homeworks);
                        view.upDateHomeworkList(homeworkList, loadmore, false);
                    }else{
                        view.upDateHomeworkList(homeworkList, loadmore, false);
                    }
                }else{
                    view.upDateHomeworkList(homeworkList, loadmore, false);
                }
            }

        };
    }

    /**
     * 获取搜索初始的信息
     * */
    public void showSelectMenu() {
        // Fetches the options for the filter menu.
        addSubscription(ResourceCenterService.getInstance().getSearchInfo(getSelectShowSubscriber()));
    }

    private Subscriber<MicroVideoSelectPojo> getSelectShowSubscriber() {
        return new Subscriber<MicroVideoSelectPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getMicroVideoSelectSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getMicroVideoSelectSubscriber onError : " + e.getStackTrace());
                e.printStackTrace();
                view.showSelectMenu(null);
            }

            @Override
            public void onNext(MicroVideoSelectPojo microVideoSelectPojo) {
                // A non-null result is logged with its grade count, then cached in
                // mMicroVideoSelect. A null result or an error gives the view null instead.
                if (microVideoSelectPojo != null){
                    Logger.i(TAG, "getMicroVideoSelectSubscriber onNext-->Grade size:"+microVideoSelectPojo.getGrades().size());
                    mMicroVideoSelect = microVideoSelectPojo;
                    view.showSelectMenu(mMicroVideoSelect);
                }else{
                    view.showSelectMenu(null);
                }
            }

        };
    }

    /**
     * Resets four filter values to empty strings; subjectIdStr keeps its current value.
     */
    public void resetSearchStr() {
        searchStr = "";
        gradeIdStr = "";
        termStr = "";
        versionStr = "";
    }
}
