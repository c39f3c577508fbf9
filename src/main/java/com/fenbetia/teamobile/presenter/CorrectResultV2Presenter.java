/*
 * Fetches three independent results for a homework in parallel: the paper analysis, the class
 * score difference and the grade score difference. Each result is kept in its own field. Each
 * subscriber notifies the view from onCompleted, and the view then reads the value through the
 * matching getter. It also switches the fragment shown in a container by hiding and showing
 * fragments instead of replacing them.
 */
package com.fenbetia.teamobile.presenter;

import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.model.CorrectResultV2Diff;
import com.fenbetia.teamobile.model.CorrectResultV2PagerAnalysis;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.CorrectResultV2ViewInterface;

import rx.Subscriber;

public class CorrectResultV2Presenter extends BasePresenter {
    private CorrectResultV2ViewInterface view;
    private String mHomeworkId;
    private String mHomeworkClassId;

    /**
     * Each of these holds the latest fetched value, or null after an error or a non-success reply.
     */
    private CorrectResultV2PagerAnalysis pagerAnalysis;
    private CorrectResultV2Diff classDiff;
    private CorrectResultV2Diff gradeDiff;

    private FragmentManager mFragmentManager;
    private BaseFragment mFragment;


    public CorrectResultV2Presenter(CorrectResultV2ViewInterface view) {
        this.view = view;

    }

    /**
     * The three requests run independently, so their finish callbacks can arrive in any order. On
     * error a field is set to null but no finish callback is sent.
     */
    public void getAnalysisInfo() {
        //试卷分析
        addSubscription(HomeworkService.getInstance().getHomeworkAnalyse(mHomeworkId, pagerSubscriber()));
        //班级分数差异
        addSubscription(HomeworkService.getInstance().getHomeworkClassDiffScore(mHomeworkClassId, classDiffSubscriber()));
        //年级分数差异
        addSubscription(HomeworkService.getInstance().getHomeworkGradeDiffScore(mHomeworkId, gradeDiffSubscriber()));
    }

    private Subscriber<CorrectResultV2Diff> gradeDiffSubscriber() {
        return new Subscriber<CorrectResultV2Diff>() {
            @Override
            public void onCompleted() {
                // onCompleted follows onNext, so gradeDiff is already stored when the view is
                // told.
                view.getGradeDiffFinish();
            }

            @Override
            public void onError(Throwable e) {
                gradeDiff = null;
            }

            @Override
            public void onNext(CorrectResultV2Diff t) {
                gradeDiff = t;
            }
        };
    }

    private Subscriber<CorrectResultV2Diff> classDiffSubscriber() {
        return new Subscriber<CorrectResultV2Diff>() {
            @Override
            public void onCompleted() {
                view.getClassDiffFinish();
            }

            @Override
            public void onError(Throwable e) {
                classDiff = null;
            }

            @Override
            public void onNext(CorrectResultV2Diff t) {
                classDiff = t;
            }
        };
    }

    private Subscriber<EditResult<CorrectResultV2PagerAnalysis>> pagerSubscriber() {
        return new Subscriber<EditResult<CorrectResultV2PagerAnalysis>>() {
            @Override
            public void onCompleted() {
                view.getPagerAnalysisFinish();
            }

            @Override
            public void onError(Throwable e) {
                pagerAnalysis = null;
                e.printStackTrace();
            }

            @Override
            public void onNext(EditResult<CorrectResultV2PagerAnalysis> editResult) {
                if (editResult != null) {
                    String code = editResult.getTitle();
                    editResult.getResult();
                    // Analysis data is stored only when the title equals "Success" in any letter
                    // case; otherwise the field is set to null.
                    if ("Success".equalsIgnoreCase(code)) {
                        pagerAnalysis = editResult.getResultData();
                    } else {
                        pagerAnalysis = null;
                    }
                } else {
                    pagerAnalysis = null;
                }
            }
        };
    }


    //点击切换界面
    public void switchContent(@IdRes int containerViewId, BaseFragment from, BaseFragment to, int tabIndex) {
        // Asking for the fragment that is already current does nothing. This comparison relies on
        // mFragment, which tracks the fragment set by the last switch.
        if (mFragment != to) {
            mFragment = to;
            if (mFragmentManager == null)
                mFragmentManager = ((FragmentActivity) view).getSupportFragmentManager();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                if (from == null) {
                    // The tab index becomes the fragment tag. Fragments that were added once are
                    // later only hidden and shown, so they keep their state.
                    transaction.add(containerViewId, to, String.valueOf(tabIndex)).show(to).commit(); // add下一个到Activity中
                } else {
                    transaction.hide(from).add(containerViewId, to, String.valueOf(tabIndex)).show(to).commit(); // 隐藏当前的fragment，add下一个到Activity中
                }
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    //.............................对外接口.................................................

    public CorrectResultV2PagerAnalysis getPagerAnalysis() {
        return pagerAnalysis;
    }

    public CorrectResultV2Diff getClassDiff() {
        return classDiff;
    }

    public CorrectResultV2Diff getGradeDiff() {
        return gradeDiff;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.mHomeworkClassId = homeworkClassId;
    }

    public void setHomeworkId(String homeworkId) {
        this.mHomeworkId = homeworkId;
    }
}
