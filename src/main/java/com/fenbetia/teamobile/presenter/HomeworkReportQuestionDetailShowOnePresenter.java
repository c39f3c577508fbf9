/*
 * Builds lookup maps for a question-detail screen and moves the view between questions when an
 * RxBus event arrives. Both deal methods key each objective or subjective question as "id-order",
 * put it in the returned map and append the same key to questionIndex in list order, so the list
 * gives the sequence and the map gives the data. The constructor subscribes to
 * CorrectQuestionListEventType events. Each event is turned into a "subId-order" key and passed to
 * view.changeQuestion, so the event's sub id and order must match those keys.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.EventType.CorrectQuestionListEventType;
import com.fenbetia.teamobile.model.homeworkreport.SimpleAsqPojo;
import com.fenbetia.teamobile.model.homeworkreport.WordQuestionPojo;
import com.fenbetia.teamobile.view.HomeworkReportQuestionDetailShowOneViewInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class HomeworkReportQuestionDetailShowOnePresenter extends BasePresenter {

    private final String TAG = "HomeworkReportQuestionDetailShowOnePresenter";

    private HomeworkReportQuestionDetailShowOneViewInterface view;//获取view的接口对象

    /**
     * Receives the keys appended by both deal methods and is never cleared. Repeated calls add
     * duplicate keys here, while the maps keep only the last question for each key.
     */
    private List<String> questionIndex;

    public HomeworkReportQuestionDetailShowOnePresenter(HomeworkReportQuestionDetailShowOneViewInterface view) {
        this.view = view;
        //RxBus，切换题目
        addSubscription(RxBus.getInstance().tObservable(CorrectQuestionListEventType.class)
                                .compose(RxUtil.<CorrectQuestionListEventType>rxSchedulerHelper())
                                .subscribe(getCorrectQuestionListEvent()));

        questionIndex = new ArrayList<>();
    }

    /**
     * 处理答题卡组卷的数据，生成map
     * @param list
     * @return
     */
    public Map<String, SimpleAsqPojo> dealAnswerSheetQuestionData(List<SimpleAsqPojo> list) {
        // Returns null, not an empty map, when the list is null or empty. Other question types are
        // left out of both the map and questionIndex.
        Map<String, SimpleAsqPojo> map = null;
        if (list != null && list.size() > 0) {
            map = new HashMap<>();
            int size = list.size();
            for (int k = 0; k < size; k++) {
                SimpleAsqPojo asqPojo = list.get(k);
                String question_type = asqPojo.getQuestion_type();
                String answersheet_question_id = asqPojo.getAnswersheet_question_id();
                int order = asqPojo.getOrder();

                if (BaseContents.isObjectQuestion(question_type) || BaseContents.isSubjectQuestion(question_type)) {
                    // Key example: id "q7" with order 2 gives "q7-2".
                    questionIndex.add(answersheet_question_id + "-" + order);
                    map.put(answersheet_question_id + "-" + order, asqPojo);
                }
            }
        }
        return map;
    }

    /**
     * 处理word组卷的数据，生成map
     * @param list
     * @return
     */
    public Map<String, WordQuestionPojo> dealWordQuestionData(List<WordQuestionPojo> list) {
        // Uses the same scheme as for answer sheets, keyed by the question's id and its question
        // index. The local questionIndex hides the field, which is why the field is reached
        // through this.questionIndex below.
        Map<String, WordQuestionPojo> map = null;
        if (list != null && list.size() > 0) {
            map = new HashMap<>();
            int size = list.size();
            for (int k = 0; k < size; k++) {
                WordQuestionPojo asqPojo = list.get(k);
                String question_type = asqPojo.getAnswersheetQuestionType();
                String questionId = asqPojo.getId();
                int questionIndex = asqPojo.getQuestionIndex();

                if (BaseContents.isObjectQuestion(question_type) || BaseContents.isSubjectQuestion(question_type)) {
                    this.questionIndex.add(questionId + "-" + questionIndex);
                    map.put(questionId + "-" + questionIndex, asqPojo);
                }
            }
        }
        return map;
    }

    public Subscriber<? super CorrectQuestionListEventType> getCorrectQuestionListEvent() {
        return new Subscriber<CorrectQuestionListEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getCorrectQuestionListEvent onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getCorrectQuestionListEvent onError MSG--" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(CorrectQuestionListEventType correctQuestionListEvent) {
                correctQuestionListEvent.getParentId();
                // Builds the key in the same "id-order" form as the deal methods; the parent id is
                // read but is not part of the key.
                String orderId = correctQuestionListEvent.getSubId() + "-" + correctQuestionListEvent.getOrder();

                view.changeQuestion(orderId);
            }
        };
    }

    public List<String> getQuestionIndex() {
        return questionIndex;
    }
}
