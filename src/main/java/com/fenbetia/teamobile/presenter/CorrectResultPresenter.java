/*
 * Loads one student's answers to a class homework, groups them by question, and counts objective
 * and subjective questions for the view's title. At construction it subscribes to two RxBus event
 * types. A draw-path event makes the view redraw. A click event of type 2 opens
 * ShowCorrectResultActivity for the answer carried by the event. setHomeworkClassId and
 * setStudentId must be called before getStudentAnswer. The counts are fields that
 * delwithHomeworkAnswerResult rewrites on every response, and the answer subscriber reads them
 * right after.
 */
package com.fenbetia.teamobile.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.EventType.CorrectResultEventType;
import com.fenbetia.teamobile.EventType.DrawPathEventType;
import com.fenbetia.teamobile.activity.ShowCorrectResultActivity;
import com.fenbetia.teamobile.model.HomeworkAnswerSheetAnswerPojoList;
import com.fenbetia.teamobile.repository.HomeworkRepository;
import com.fenbetia.teamobile.view.CorrectResultViewInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class CorrectResultPresenter extends BasePresenter {
    private String TAG = "CorrectResultPresenter";
    private CorrectResultViewInterface view;
    private String homeworkSubject;
    private String homeworkClassId;
    private String homeworkTitle;
    private String studentId;
    /**
     * Both counts are set again by each call to delwithHomeworkAnswerResult, and each distinct
     * question is counted at most once.
     */
    private int objectiveCount = 0;//客观题个数
    private int subjectiveCount = 0;//主观题个数

    public CorrectResultPresenter(CorrectResultViewInterface view) {
        this.view = view;
        // The bus subscriptions are made in the constructor, so events start reaching this
        // presenter as soon as it is built.
        init();
    }

    public String getHomeworkSubject() {
        return homeworkSubject;
    }

    public void setHomeworkSubject(String homeworkSubject) {
        this.homeworkSubject = homeworkSubject;
    }

    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public void setHomeworkTitle(String homeworkTitle) {
        this.homeworkTitle = homeworkTitle;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    private void init() {
        // rxSchedulerHelper is applied to both bus streams before they reach the subscribers that
        // act on the view.
        addSubscription(RxBus.getInstance().tObservable(CorrectResultEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getClickSubscriber()));

        addSubscription(RxBus.getInstance().tObservable(DrawPathEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getUpdateDrawPath()));
    }

    private Subscriber<DrawPathEventType> getUpdateDrawPath() {
        return new Subscriber<DrawPathEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DrawPathEventType drawPathEventType) {
                // The event's content is not read; any DrawPathEventType only triggers a redraw.
                view.updateDrawPath();
            }
        };
    }

    public void getStudentAnswer() {
        view.showDialog();
        addSubscription(HomeworkRepository.getInstance().getStudentAnswer(homeworkClassId, studentId, getAnswerSubscriber()));
    }

    private Subscriber<HomeworkAnswerSheetAnswerPojoList> getAnswerSubscriber() {
        return new Subscriber<HomeworkAnswerSheetAnswerPojoList>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On a failed request the title shows zero objective and zero subjective
                // questions.
                view.updateAnswerCountTitle(0, 0);
                view.dismissDialog();
            }

            @Override
            public void onNext(HomeworkAnswerSheetAnswerPojoList pojoList) {
                // The map is null when the response or its list is null or empty, and the view's
                // update receives that null.
                Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> answerSheetAnswerPojoList = delwithHomeworkAnswerResult(pojoList);
                view.updateAnswerCountTitle(objectiveCount, subjectiveCount);
                view.update(answerSheetAnswerPojoList);
            }
        };
    }

    /**
     * 处理相同的题号， 将同一题号的题整理到一起
     *
     * @param pojoList
     * @return
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> delwithHomeworkAnswerResult(HomeworkAnswerSheetAnswerPojoList pojoList) {
        if (pojoList == null) {
            objectiveCount = 0;
            subjectiveCount = 0;
            return null;
        }
        List<HomeworkAnswerSheetAnswerPojo> dataList = null;
        List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList = pojoList.getHomeworkAnswerSheetAnswerPojoList();
        // Each new questionId opens a group under the next integer key. An item whose id was seen
        // before is appended to the group opened most recently, so items of one question are
        // expected to arrive next to each other. For example, ids A, A, B give {0: [A, A], 1:
        // [B]}.
        if (homeworkAnswerSheetAnswerPojoList != null && homeworkAnswerSheetAnswerPojoList.size() != 0) {
            objectiveCount = 0;
            subjectiveCount = 0;
            // LinkedHashMap keeps the keys 0, 1, 2 and so on in first-seen order.
            Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> map = new LinkedHashMap<>();
            List<String> questionIdList = new ArrayList<>();//用来保存某一题的id集合
            int size = homeworkAnswerSheetAnswerPojoList.size();
            int mapIndex = 0;
            for (int i = 0; i < size; i++) {
                String questionId = homeworkAnswerSheetAnswerPojoList.get(i).getQuestionId();
                if (!questionIdList.contains(questionId)) {//将没有加入的试题加入到map中
                    questionIdList.add(questionId);
                    dataList = new ArrayList<>();
                    map.put(mapIndex, dataList);
                    dataList.add(homeworkAnswerSheetAnswerPojoList.get(i));
                    mapIndex = mapIndex + 1;

                    // The type of the first item in each group decides the count. Types in
                    // BaseContents.objectiveStrList add to objectiveCount, "zhangjie" and
                    // "qiantao" add to neither, and every other type adds to subjectiveCount.
                    String questionType = homeworkAnswerSheetAnswerPojoList.get(i).getQuestionType();
                    //判断题目是客观还是主观
                    if (BaseContents.objectiveStrList.contains(questionType)) {
                        objectiveCount = objectiveCount + 1;
                    } else if (!"zhangjie".equals(questionType) && !"qiantao".equals(questionType)) {
                        subjectiveCount = subjectiveCount + 1;
                    }
                } else {//直接加入到list中
                    dataList.add(homeworkAnswerSheetAnswerPojoList.get(i));
                }
            }
            return map;
        } else {
            objectiveCount = 0;
            subjectiveCount = 0;
            return null;
        }
    }

    private Subscriber<CorrectResultEventType> getClickSubscriber() {
        return new Subscriber<CorrectResultEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "CorrectReslt ClickEvent onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "CorrectReslt ClickEvent onError");
            }

            @Override
            public void onNext(CorrectResultEventType correctResultEventType) {
                // Only type 2 is handled, and the view is cast to Context, so the view must be a
                // Context for this to start the activity.
                if (correctResultEventType.getType() == 2) {
                    Intent intent = new Intent((Context) view, ShowCorrectResultActivity.class);
                    // The extras tell the result screen that the data is not local, and pass the
                    // event's answer object and card-result flag.
                    intent.putExtra("extra_subjective_is_from_local", false);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intent_show_correct_result", correctResultEventType.getHomeworkAnswerSheetAnswerPojo());
                    intent.putExtra(BaseContents.EXTRA_SUBJECTIVE_IS_CARD_RESULT, correctResultEventType.isCardResult());
                    intent.putExtras(bundle);
                    ((Context) view).startActivity(intent);
                }
            }
        };
    }
}
