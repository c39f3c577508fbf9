/*
 * Loads one student's answers for a homework class, groups them by question, and hands the groups
 * and the objective and subjective counts to the view. The caller sets homeworkClassId and
 * studentId (and, for the answer screen, title and subject) before calling getStudentAnswer,
 * because the request reads those fields directly. The constructor subscribes to two RxBus event
 * types: result clicks, which open detail screens, and draw-path events, which refresh the view.
 * The reference-answer text from the last response is kept in exampaperAnswerUrl and reshaped by
 * showExampaperAnswer. Every screen launch and toast casts the view to Activity, so the view
 * passed in must be one.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.fenbetia.teamobile.EventType.DrawPathEventType;
import com.fenbetia.teamobile.EventType.ExampaperResultEventType;
import com.fenbetia.teamobile.activity.ExampaperSubjectiveAnswerKeyActivity;
import com.fenbetia.teamobile.activity.QuestionKeyActivity;
import com.fenbetia.teamobile.activity.ShowCorrectResultActivity;
import com.fenbetia.teamobile.model.HomeworkAnswerSheetAnswerPojoList;
import com.fenbetia.teamobile.repository.HomeworkRepository;
import com.fenbetia.teamobile.view.ExampaperResultViewInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ExampaperResultPresenter extends BasePresenter {

    private String TAG = "ExampaperResultPresenter";
    private ExampaperResultViewInterface view;

    private String homeworkClassId;// 作业ID
    private String studentId; // 学生ID
    private String homeworkTitle; // 作业名称
    private String homeworkSubject; // 作业学科
    private String exampaperAnswerUrl; // 试卷参考答案
    /**
     * Passed unchanged to view.update with each result; nothing else in this class reads it.
     */
    private boolean isPaperToCard;

    /**
     * Reset and recounted on every load. The count is per distinct question id, not per answer
     * entry.
     */
    private int objectiveCount = 0; // 客观题数量
    private int subjectiveCount = 0; // 主观题数量

    /**
     * Latest grouping, written only when a load produced at least one entry; a null or empty
     * result leaves the previous map in place.
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> datas;

    /**
     * init runs here, so the RxBus subscriptions exist as soon as the presenter is built.
     */
    public ExampaperResultPresenter(ExampaperResultViewInterface view) {
        this.view = view;
        init();
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    /**
     * 获取学生考试结果
     */
    public void getStudentAnswer() {
        // The subscriber dismisses this dialog on either completion or error.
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
                // A failure zeroes both counts in the title but leaves the current list as it is,
                // since update is not called.
                view.updateAnswerCountTitle(0, 0);
                view.dismissDialog();
            }

            @Override
            public void onNext(HomeworkAnswerSheetAnswerPojoList hawpl) {
                // Stored for showExampaperAnswer, which later rewrites this field in place.
                exampaperAnswerUrl = hawpl.getRefrenceAnswer(); // 获取参考答案
                Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> datas = delwithHomeworkAnswerResult(hawpl);
                // datas is null when the response has no entries, and the view receives that null
                // as is.
                view.update(datas, isPaperToCard);
                view.updateAnswerCountTitle(objectiveCount, subjectiveCount); // 更新客观题数量/主观题数量
            }

        };
    }

    private void init() {
        // Both event streams are registered through addSubscription, the same way as the network
        // requests.
        addSubscription(RxBus.getInstance().tObservable(ExampaperResultEventType.class).compose(RxUtil.<ExampaperResultEventType>rxSchedulerHelper()).subscribe(getClickSubscriber()));
        addSubscription(RxBus.getInstance().tObservable(DrawPathEventType.class).compose(RxUtil.<DrawPathEventType>rxSchedulerHelper()).subscribe(getUpdateSubscriber()));

    }

    /**
     * 处理考试结果的逻辑
     *
     * @param hawpl
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> delwithHomeworkAnswerResult(HomeworkAnswerSheetAnswerPojoList hawpl) {
        // Both counts are zeroed on every path, so the title never shows numbers from a previous
        // load.
        if (hawpl == null) {
            objectiveCount = 0;
            subjectiveCount = 0;
            return null;
        }
        List<HomeworkAnswerSheetAnswerPojo> hawpList = hawpl.getHomeworkAnswerSheetAnswerPojoList();
        if (hawpList == null || hawpList.size() == 0) {
            objectiveCount = 0;
            subjectiveCount = 0;
            return null;
        }
        objectiveCount = 0;
        subjectiveCount = 0;
        // LinkedHashMap keeps insertion order, so iterating yields the groups in server order
        // under keys 0, 1, 2 and so on.
        Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> datas = new LinkedHashMap<>();
        List<String> qIds = new ArrayList<>();
        int key = 0;
        // list always points at the group opened last, so entries for one question must be
        // adjacent. For ids [A, A, B, A], the last A is appended to B's group.
        List<HomeworkAnswerSheetAnswerPojo> list = null;
        int size = hawpList.size();
        for (int i = 0; i < size; i++) {
            String qId = hawpList.get(i).getQuestionId();
            // The first entry with a new question id opens a group; for ids [A, A, B] the result
            // is {0: [A, A], 1: [B]}.
            if (!qIds.contains(qId)) {
                qIds.add(qId);
                list = new ArrayList<HomeworkAnswerSheetAnswerPojo>();
                datas.put(key, list);
                // 设置HomeworkAnswerSheetAnswerPojo是否属于嵌套题
                HomeworkAnswerSheetAnswerPojo hawp = hawpList.get(i);
                // Only the first entry of each group gets its nest flag set here; later entries
                // keep whatever value they arrived with.
                if (TextUtils.isEmpty(hawp.getpId())) {
                    hawp.setNest(false);
                } else {
                    hawp.setNest(true);
                }

                list.add(hawp);
                key++;
                // 统计客观题数量和主观题数量
                String questionType = hawpList.get(i).getQuestionType();
                // Types in BaseContents.objectiveStrList count as objective, zhangjie and qiantao
                // count as neither, and any other type counts as subjective. For question types
                // [objective, qiantao, other] the counts are 1 and 1.
                if (BaseContents.objectiveStrList.contains(questionType)) {
                    ++objectiveCount;
                } else if (!"zhangjie".equals(questionType) && !"qiantao".equals(questionType)) {
                    ++subjectiveCount;
                }
            } else {
                list.add(hawpList.get(i));
            }
        }
        this.datas = datas;
        return datas;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public void setHomeworkTitle(String homeworkTitle) {
        this.homeworkTitle = homeworkTitle;
    }

    public String getHomeworkSubject() {
        return homeworkSubject;
    }

    public void setHomeworkSubject(String homeworkSubject) {
        this.homeworkSubject = homeworkSubject;
    }

    public boolean isPaperToCard() {
        return isPaperToCard;
    }

    public void setPaperToCard(boolean paperToCard) {
        isPaperToCard = paperToCard;
    }

    private Subscriber<ExampaperResultEventType> getClickSubscriber() {
        return new Subscriber<ExampaperResultEventType>() {

            @Override
            public void onCompleted() {
                Logger.i(TAG, "ExampaperReslt ClickEvent onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "ExampaperReslt ClickEvent onError");
            }

            @Override
            public void onNext(ExampaperResultEventType e) {
                // Type 1 opens the marked-up image and type 2 opens the subjective reference
                // answer; any other type is ignored.
                int type = e.getType();
                switch (type) {
                    case 1:
                        // 点击查看批改结果
                        Intent i_correct = new Intent((Context) view, ShowCorrectResultActivity.class);
                        i_correct.putExtra("intent_show_picture", e.getImgPath());
                        ((Activity) view).startActivity(i_correct);
                        break;
                    case 2:
                        HomeworkAnswerSheetAnswerPojo pojo = e.getHomeworkAnswerSheetAnswerPojo();
                        String key = pojo.getKey();
                        // A question without its own key shows a toast instead of opening an empty
                        // screen.
                        if (TextUtils.isEmpty(key)) {
                            Toast.makeText((Activity) view, "抱歉，此题无参考答案", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 主观题查看参考答案
                        Intent i_sub_key = new Intent((Context) view, ExampaperSubjectiveAnswerKeyActivity.class);
                        i_sub_key.putExtra("extra_exampaper_subjective_key", key);
                        ((Activity) view).startActivity(i_sub_key);
                        break;
                }
            }
        };
    }

    /**
     * 查看参考答案
     */
    public void showExampaperAnswer() {
        // A null or empty reference answer shows a toast and opens nothing.
        if (!TextUtils.isEmpty(exampaperAnswerUrl)) {
            // HTML content is reduced to the src values of its img tags joined by semicolons; two
            // images a.png and b.png give a.png;b.png. The field is overwritten, so later calls
            // find no <img and pass the joined list straight through.
            if (exampaperAnswerUrl.contains("<img")) {
                List<String> matchPictures = UrlUtils.match(exampaperAnswerUrl, "img", "src");
                // If match returns null, the HTML is passed on unchanged. An empty list leaves an
                // empty string, which still opens the screen because the emptiness check has
                // already run.
                if (matchPictures != null) {
                    exampaperAnswerUrl = "";
                    for (String imageUrl : matchPictures) {
                        exampaperAnswerUrl += imageUrl + ";";
                    }
                }
                // 去掉末尾的分号
                if (exampaperAnswerUrl.endsWith(";")) {
                    exampaperAnswerUrl = exampaperAnswerUrl.substring(0, exampaperAnswerUrl.length() - 1);
                }
            }
            Intent i_answer = new Intent((Activity) view, QuestionKeyActivity.class);
            i_answer.putExtra("homeworkTitle", getHomeworkTitle());
            i_answer.putExtra("subject", getHomeworkSubject());
            i_answer.putExtra("rightAnswerUrl", exampaperAnswerUrl);
            i_answer.putExtra("isQuestionKey", true);
            ((Activity) view).startActivity(i_answer);
        } else {
            Toast.makeText((Activity) view, "暂无参考答案！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 画路径的刷新
     *
     * @return
     */
    private Subscriber<DrawPathEventType> getUpdateSubscriber() {
        return new Subscriber<DrawPathEventType>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DrawPathEventType drawPathEventType) {
                // Each draw-path event only asks the view to redraw. The event's contents are
                // ignored, and so are errors and completion.
                view.updateDrawPath();
            }
        };
    }

}
