/*
 * Runs the grading screen for objective answers and essays. It listens on the RxBus for
 * answer-click events and graded-essay events. A choice-answer click shows a toast. A graded-essay
 * event opens ShowCorrectResultActivity and passes the answer object along. It also offers a
 * helper that groups answer records by parent question, so the view can lay out each question with
 * its sub-questions. The view is cast to Context for toasts and navigation.
 */
package com.fenbetia.teamobile.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.EventType.AnswerCheckEventType;
import com.fenbetia.teamobile.EventType.CorrectResultEventType;
import com.fenbetia.teamobile.activity.ShowCorrectResultActivity;
import com.fenbetia.teamobile.view.ObjectiveCheckViewInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 客观题+作文的批改界面
 */
public class ObjectiveCheckPresenter extends BasePresenter {
    private ObjectiveCheckViewInterface view;
    private String TAG="ObjectiveCheckPresenter";

    public ObjectiveCheckPresenter(ObjectiveCheckViewInterface view) {
        this.view = view;
        init();
    }

    /**
     * 在创建对象时订阅事件，并加入到订阅管理中
     */
    private void init(){
        //点击答案事件订阅
        addSubscription(RxBus.getInstance().tObservable(AnswerCheckEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getClickSubscriber()));

        //显示作文批改结果事件订阅
        addSubscription(RxBus.getInstance().tObservable(CorrectResultEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getShowSubscriber()));
    }

    /**
     * 答案点击事件订阅者
     * @return 处理AnswerCheckEventType的Subscriber
     */
    private Subscriber<AnswerCheckEventType> getClickSubscriber() {
        return new Subscriber<AnswerCheckEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(AnswerCheckEventType answerCheckEventType) {
                // The getter's return value is discarded. Only the event type decides what happens
                // next.
                answerCheckEventType.getHomeworkAnswerSheetAnswerPojo();
                // Only events typed "xuanze" react. The toast is the whole response, and other
                // types are ignored.
                if ("xuanze".equals(answerCheckEventType.getType())) {
                    Toast.makeText((Context) view,"点击了答案",Toast.LENGTH_SHORT).show();

                }
            }
        };
    }

    /**
     * 将取出的答案数据按父问题分组
     * @param homeworkAnswerSheetAnswersList
     *
     * @return  Map<Integer,List<HomeworkAnswerSheetAnswerPojo>>具体如下：
     * key：  value（list）：
     * 0   question:a,  question:a-1,   question:a-2,   question:a-3
     * 1   question:b,
     * 2   question:c,  question:c-1,
     */
    public Map<Integer,List<HomeworkAnswerSheetAnswerPojo>> delwithHomeworkAnswerResult(List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswersList){
        // Returns null rather than an empty map for null or empty input, so callers must check for
        // null.
        if (homeworkAnswerSheetAnswersList == null || homeworkAnswerSheetAnswersList.size() == 0)return null;
        //使用LinkedHashMap,让集合有顺序
        Map<Integer,List<HomeworkAnswerSheetAnswerPojo>> map = new LinkedHashMap<>();
        //存放所有已出现的父问题
        List<String> titlelist = new ArrayList<>();
        //当前分组的list集合
        List<HomeworkAnswerSheetAnswerPojo> dlist = null;
        //遍历答案集合，分组排列
        for (int i = 0,countlength = homeworkAnswerSheetAnswersList.size(); i < countlength ; i++) {
            //题目id长度大于15时为小问题，按其父问题id分组
            String question = homeworkAnswerSheetAnswersList.get(i).getQuestionId();
            // A question id longer than 15 characters is taken to be a sub-question and is grouped
            // under its parent id. Shorter ids group under themselves. For example, "Q1", then a
            // 20-character id whose parent is "Q1", then "Q2" gives {0: [Q1, sub], 1: [Q2]}.
            if (question.length()>15){
                question = homeworkAnswerSheetAnswersList.get(i).getParentQuestionId();
            }
            // The key is the order of first appearance: the first distinct parent gets key 0, the
            // next key 1, and so on. LinkedHashMap keeps that order when iterating.
            if (!titlelist.contains(question)){
                //新的父问题，新建一组
                dlist = new ArrayList<>();
                titlelist.add(question);
                map.put(titlelist.indexOf(question),dlist);
                dlist.add(homeworkAnswerSheetAnswersList.get(i));
            }else{//已出现过的父问题，加入当前组
                // The record is added to the group opened most recently, not looked up by parent.
                // Records of one parent must therefore arrive one after another to land in the
                // right group.
                dlist.add(homeworkAnswerSheetAnswersList.get(i));
            }
        }
        return map;
    }

    /**
     * 已批改的作文点击事件
     * @return
     */
    private Subscriber<CorrectResultEventType> getShowSubscriber() {
        return new Subscriber<CorrectResultEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"CorrectReslt ClickEvent onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG,"CorrectReslt ClickEvent onError");
            }

            @Override
            public void onNext(CorrectResultEventType correctResultEventType) {
                // Only type 2 opens the result screen. The extra marks the data as local, and the
                // answer object goes in a Bundle as Serializable, so its class must be
                // Serializable.
                if(correctResultEventType.getType() == 2){
                    Intent intent = new Intent((Context) view, ShowCorrectResultActivity.class);
                    intent.putExtra("extra_subjective_is_from_local",true);
                    Bundle bun = new Bundle();
                    bun.putSerializable("intent_show_correct_result", correctResultEventType.getHomeworkAnswerSheetAnswerPojo());
                    intent.putExtras(bun);
                    ((Context) view).startActivity(intent);
                }
            }
        };
    }
}
