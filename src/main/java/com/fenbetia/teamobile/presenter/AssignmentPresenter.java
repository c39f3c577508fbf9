/*
 * Runs the homework-assignment screen's work against the server. getGroup loads the class groups,
 * then getHomeworkSetting loads the settings, then showSetAnswer loads the answer structure for
 * the current type. assignment checks the finish time, the chosen groups and whether their tags
 * match. assignContinue then uploads any local subjective-answer images, submits the objective and
 * subjective answers, asks whether the homework is already published to the selected groups, and
 * sends the assign request. The ids and kind must be set first, and initHomeworkType must run
 * before loading. The upload callbacks share counters and a URL buffer.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.CardAnswerPojo;
import com.android.looedu.homework_lib.model.CardSetAnswerPojo;
import com.android.looedu.homework_lib.model.CardUploadAnswerPojo;
import com.android.looedu.homework_lib.model.CcardSetAnswerQuestion;
import com.android.looedu.homework_lib.model.ExamPaperInfo;
import com.android.looedu.homework_lib.model.OptionPojo;
import com.android.looedu.homework_lib.model.PaperSetAnswerPojo;
import com.android.looedu.homework_lib.model.PaperUploadAnswerPojo;
import com.android.looedu.homework_lib.model.WordQuestionPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.EventType.AssignHomeworkEventType;
import com.fenbetia.teamobile.activity.AssignmentActivity;
import com.fenbetia.teamobile.model.AssignHomeworkSetting;
import com.fenbetia.teamobile.model.BaseGroupPojo;
import com.fenbetia.teamobile.netService.OssService;
import com.fenbetia.teamobile.netService.ResourceCenterService;
import com.fenbetia.teamobile.view.AssignmentViewInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * Every network request and bus subscription made here is registered through addSubscription from
 * BasePresenter.
 */
public class AssignmentPresenter extends BasePresenter {
    private static final String TAG = "AssignmentPresenter";
    private AssignmentViewInterface view;
    /**
     * Finish and answer-release times from the view are parsed with this pattern, yyyy/MM/dd
     * HH:mm, so they carry minutes but no seconds.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Cleared at each assignContinue and filled only when mode is TIME; assignHomework later
     * passes it on to the publish check and the assign request.
     */
    private String mShowAnswerTime;
    /**
     * Semicolon-joined list of subjective-answer image URLs, built during assignContinue or once
     * every upload has finished.
     */
    private String mSubjectAnswerUrl = "";
    /**
     * Score-release ratio sent with the assign request; assignContinue resets it to 50 and
     * replaces it only when mode is RADIO.
     */
    private int mRadio = 50;
    /**
     * Ids and flags below come in through the setters before loading; answersheetId is used only
     * for CARD, examPaperId for E_PAPER, and examPaperId2 for PAPER and TOGETHER.
     */
    private String answersheetId;
    private String homeworkId;
    private int homeworkKind;
    private String answersheetFlag;
    private String examPaperId;
    private String examPaperId2;
    /**
     * Filled by the structure subscribers and read back by the view through getCardData and
     * getPaperData; both stay null until a load succeeds.
     */
    private List<CcardSetAnswerQuestion> cardData;
    private List<WordQuestionPojo> paperData;
    /**
     * Taken from the exam paper info when a paper structure loads; if that info is null, the
     * earlier value is kept.
     */
    private String mOneAnswerContent;

    /**
     * Set true when the settings arrive and again when a structure loads; set false if the
     * structure request fails.
     */
    private boolean isLoadAnswer;
    /**
     * Stays null until getGroup's onNext runs; each result replaces it with a fresh list.
     */
    private List<BaseGroupPojo> groups;

    private String mSubjectId;
    private String mTagName;

    public void setAnswerSheetId(String answerSheetId) {
        this.answersheetId = answerSheetId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setHomeworkKind(int homeworkKind) {
        this.homeworkKind = homeworkKind;
    }

    public void setAnswerSheetFlag(String answersheetFlag) {
        this.answersheetFlag = answersheetFlag;
    }

    public void setExamPaperId(String examPaperId) {
        this.examPaperId = examPaperId;
    }

    public void setExamPaperId2(String examPaperId2) {
        this.examPaperId2 = examPaperId2;
    }

    /**
     * Shows the dialog and asks the server whether homeworkId is already published to toGroups;
     * the rest of the arguments are carried through to the subscriber unchanged.
     */
    public void getAlreadyPublishedClass(String toGroups, String[] names, String[] ids, String mFinishTime, String content, int day, int min, String showAnswerTime, int radio) {
        view.showDialog();
        addSubscription(ResourceCenterService.getInstance().getHomeworkPublishInfo(homeworkId, toGroups, getPublishClassSubscriber(names, ids, mFinishTime, content, day, min, showAnswerTime, radio)));
    }

    /**
     * 获取已发布班级
     */
    private Subscriber<EditResult<String>> getPublishClassSubscriber(final String[] names, final String[] ids, final String mFinishTime, final String content, final int day, final int min, final String showAnswerTime, final int radio) {

        // On a Success title it assigns at once; on any other title it hands the server's result
        // text and all the arguments to view.alreadyPublished. A null payload or an error only
        // closes the dialog.
        Subscriber<EditResult<String>> mSubscriber = new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult<String> tokenRtn) {
                view.dismissDialog();
                if (tokenRtn != null) {
                    String title = tokenRtn.getTitle();
                    String result = tokenRtn.getResult();
                    // The title is compared without regard to case, so "SUCCESS" and "success"
                    // both lead to sureAssignment.
                    if ("Success".equalsIgnoreCase(title)) {
                        sureAssignment(names, ids, mFinishTime, content, day, min, showAnswerTime, radio);
                    } else {
                        view.alreadyPublished(result, names, ids, mFinishTime, content, day, min, showAnswerTime, radio);
                    }
                }
            }
        };

        return mSubscriber;
    }

    /**
     * The argument "2" is passed to the settings request as a fixed value.
     */
    public void getHomeworkSetting() {
        view.showDialog();
        addSubscription(ResourceCenterService.getInstance().getHomeworkSetting("2", getHomeworkSettingSubscriber()));
    }

    private Subscriber<AssignHomeworkSetting> getHomeworkSettingSubscriber() {

        Subscriber<AssignHomeworkSetting> mSubscriber = new Subscriber<AssignHomeworkSetting>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
            }

            // isLoadAnswer is set before the structure request starts, and showSetAnswer chains
            // that request from here. This dialog is closed by onCompleted, while the structure
            // request closes the dialog again on its own completion.
            @Override
            public void onNext(AssignHomeworkSetting homeworkSetting) {
                view.getHomeworkSettingSuccess(homeworkSetting);
                isLoadAnswer = true;
                showSetAnswer();
            }
        };

        return mSubscriber;
    }

    /**
     * Picks the structure request by type. CARD uses answersheetId and homeworkId, E_PAPER uses
     * examPaperId, and PAPER and TOGETHER use examPaperId2. SPOKEN or any other value makes no
     * request and just closes the dialog.
     */
    public void showSetAnswer() {
        if (type == CARD) {
            addSubscription(ResourceCenterService.getInstance().getCcardSetAnswerStructure(answersheetId, homeworkId, getCcardSubscriber()));
        } else if (type == E_PAPER) {
            addSubscription(ResourceCenterService.getInstance().getEpaperSetAnswerStructure(examPaperId, getPaperSubscriber()));
        } else if (type == TOGETHER) {
            addSubscription(ResourceCenterService.getInstance().getEpaperSetAnswerStructure(examPaperId2, getPaperSubscriber()));
        } else if (type == PAPER) {
            addSubscription(ResourceCenterService.getInstance().getEpaperSetAnswerStructure(examPaperId2, getPaperSubscriber()));
        } else {
            view.dismissDialog();
        }
    }

    /**
     * Stores the answer-sheet questions and tells the view which type loaded; a null payload is
     * ignored, so isLoadAnswer keeps its earlier value.
     */
    private Subscriber<CardSetAnswerPojo> getCcardSubscriber() {
        Subscriber<CardSetAnswerPojo> subscriber = new Subscriber<CardSetAnswerPojo>() {

            @Override
            public void onCompleted() {
                Logger.i(TAG, "getCcardSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getCcardSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                isLoadAnswer = false;
            }

            @Override
            public void onNext(CardSetAnswerPojo cardSetAnswerPojo) {
                if (cardSetAnswerPojo != null) {
                    Logger.i(TAG, cardSetAnswerPojo.getAnswersheetName());
                    cardData = cardSetAnswerPojo.getAnswersheetQuestions();
                    view.afterGetSuccess(type);
                    isLoadAnswer = true;
                }
            }
        };
        return subscriber;
    }

    /**
     * Stores the word questions and, when exam info is present, its one-answer content, then tells
     * the view which type loaded; a null payload is ignored.
     */
    private Subscriber<PaperSetAnswerPojo> getPaperSubscriber() {
        Subscriber<PaperSetAnswerPojo> subscriber = new Subscriber<PaperSetAnswerPojo>() {

            @Override
            public void onCompleted() {
                Logger.i(TAG, "getPaperSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getPaperSubscriber onError -- MSG : " + e.getStackTrace());
                view.dismissDialog();
                e.printStackTrace();
                isLoadAnswer = false;
            }

            @Override
            public void onNext(PaperSetAnswerPojo paperSetAnswerPojo) {
                if (paperSetAnswerPojo != null) {
                    Logger.i(TAG, paperSetAnswerPojo.getExamPaperInfo() != null ? paperSetAnswerPojo.getExamPaperInfo().getName() : "");
                    paperData = paperSetAnswerPojo.getWordQuestions();
                    ExamPaperInfo examPaperInfo = paperSetAnswerPojo.getExamPaperInfo();
                    if(examPaperInfo != null)  {
                        mOneAnswerContent = examPaperInfo.getOne_answer_content();
                    }
                    view.afterGetSuccess(type);
                    isLoadAnswer = true;
                }
            }
        };
        return subscriber;
    }

    /**
     * 作业创建的类型
     */
    private final int CARD = 0;
    /**
     * Values held in type. initHomeworkType maps homeworkKind and answersheetFlag onto them, and
     * showSetAnswer, assignContinue and sureAssignment branch on them.
     */
    private final int PAPER = 1;
    private final int E_PAPER = 2;
    private final int SPOKEN = 3;
    private final int TOGETHER = 4;

    private int inputType;  // 作业录入类型
    private int qrcodeMode; // 摇摆模式：作业二维码显示方式
    private int commentType; // 批阅模式：教师端批阅模式
    private int scoreMode;  // 分数面议:作业是否支持评分
    /**
     * Starts at 0, which equals CARD, until initHomeworkType assigns it; a kind that matches no
     * branch there leaves it unchanged.
     */
    private int type;       // 作业、试题答案 创建类型

    /**
     * TIME and RADIO are compared against the mode argument of assignment. RADIO's value 3 is also
     * the bus event type that updates the group names.
     */
    private final int PERSON = 1;
    private final int TIME = 2;
    private final int RADIO = 3;
    /**
     * Upload bookkeeping: the first field is the number of files started, the second counts
     * finished uploads whether they succeeded or failed, and the third gathers the resulting URLs,
     * starting from the entries that were already online.
     */
    private int mShouUpLoadPicSize;
    private int mUpLoadedPicSize;
    private String mUpLoadedPicUrl;

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }

    public void setTagName(String tagName) {
        mTagName = tagName;
    }

    /**
     * Returns null if getGroup has not yet delivered a result.
     */
    public List<BaseGroupPojo> getGroups() {
        return groups;
    }

    /**
     * Whether the request completes or fails, it closes the dialog, starts getHomeworkSetting and
     * asks the view to init the groups. On failure, groups keeps whatever it held before, which
     * may be null.
     */
    public void getGroup() {
        view.showDialog();
        addSubscription((ResourceCenterService.getInstance().getGroup(mSubjectId, homeworkId, new Subscriber<List<BaseGroupPojo>>() {

            @Override
            public void onCompleted() {
                view.dismissDialog();
                getHomeworkSetting();//获取布置作业设置信息
                view.initGroup();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                getHomeworkSetting();//获取布置作业设置信息
                view.initGroup();
            }

            @Override
            public void onNext(List<BaseGroupPojo> tureGroups) {
                // A new list on every result, so earlier groups are dropped; a null or empty
                // response leaves it empty rather than null.
                groups = new ArrayList<>();
                if (tureGroups != null && tureGroups.size() > 0) {
                    groups.addAll(tureGroups);
                }
            }
        })));
    }


    /**
     * Subscribes to AssignHomeworkEventType posts on the RxBus, using the schedulers from RxUtil,
     * for as long as the subscription lives.
     */
    public AssignmentPresenter(AssignmentViewInterface view) {
        this.view = view;
        addSubscription(RxBus.getInstance().tObservable(AssignHomeworkEventType.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getAssignClickSubscriber()));
    }

    /**
     * 班级 发布按钮回调信息 监听
     */
    private Subscriber<? super AssignHomeworkEventType> getAssignClickSubscriber() {
        return new Subscriber<AssignHomeworkEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getAssignSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getAssignSubscriber onError -- " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(AssignHomeworkEventType uploadResultType) {

                if (uploadResultType != null) {
                    int position = uploadResultType.getType();
                    // Event type 3 (RADIO) passes the chosen group names to the view, and type 4
                    // passes the subjective answer that doActivityResult posts; other types are
                    // ignored.
                    switch (position) {
                        case RADIO:
                            view.updateGroupName(uploadResultType.getSelectGroupNames());
                            break;

                        case 4:
                            view.updateSubjectAnswer(uploadResultType.getSubjectAnswer());
                            break;

                    }
                }
            }
        };
    }

    /**
     * Request code for the image picker; only a result with this code and RESULT_OK is handled.
     */
    private int OPEN_SELECT_IMAGE = 100;

    /**
     * Turns the album result into a list of paths and posts it as a type 4 event, so the bus
     * subscriber above calls view.updateSubjectAnswer. A cancelled pick or any other request code
     * does nothing.
     */
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode &&
                OPEN_SELECT_IMAGE == requestCode) {
            ArrayList<String> resultImgPaths = Album.parseResult(data);
            AssignHomeworkEventType eventType = new AssignHomeworkEventType(4, resultImgPaths, false);
            RxBus.getInstance().post(eventType);
        }
    }

    public List<CcardSetAnswerQuestion> getCardData() {
        return cardData;
    }

    public List<WordQuestionPojo> getPaperData() {
        return paperData;
    }

    /**
     * Worked out again on each assignContinue; true when any subjective answer is a local path.
     */
    private boolean shouldUploadSubjectPic = false;       // 主观题答案 是否是 需要上传

    /**
     * 验证是否已发布过
     */
    private void checkAlreadyPublished(String[] names, String[] ids, String mFinishTime, String content, int day, int min, String showAnswerTime, int radio) {
        // Joins the selected class ids with commas and drops the final comma, for example [a, b,
        // c] gives "a,b,c,", then "a,b,c". A null or empty list gives "". It uses
        // getSelectGroupClassId, not the ids array.
        List<String> groupClassId = view.getSelectGroupClassId();
        StringBuffer toGroups = new StringBuffer();

        if (groupClassId != null) {
            int size = groupClassId.size();
            for (int i = 0; i < size; i++) {
                String tmp = groupClassId.get(i);
                toGroups.append(tmp);
                toGroups.append(",");
            }
        }

        if (toGroups.length() > 0) {
            toGroups.deleteCharAt(toGroups.length() - 1);
        }

        getAlreadyPublishedClass(toGroups.toString(), names, ids, mFinishTime, content, day, min, showAnswerTime, radio);
    }

    /**
     * 点击布置作业触发
     *
     * @param inputType   作业录入类型
     * @param qrcodeMode  摇摆模式：作业二维码显示方式
     * @param commentType 批阅模式：教师端批阅模式
     * @param scoreMode   分数面议:作业是否支持评分
     */
    public void assignment(int inputType, int qrcodeMode, int commentType, int scoreMode, int publishType, int mode) {

        // Stored before any check, so sureAssignment reads these values even when the assign
        // request is sent much later, after uploads and answer submission.
        this.inputType = inputType;
        this.qrcodeMode = qrcodeMode;
        this.commentType = commentType;
        this.scoreMode = scoreMode;

        final String mFinishTime = view.getFinishTime();
        // An empty finish time stops the flow with a toast.
        if (TextUtils.isEmpty(mFinishTime)) {
            view.showToast("请设置完成时间！", Toast.LENGTH_SHORT);
            return;
        }

        Date date = null;
        try {
            // Only a time strictly before now is rejected, so a time equal to now passes. If
            // parsing throws, the stack trace is printed and the flow goes on as though the time
            // were valid.
            date = dateFormat.parse(mFinishTime);
            long target = date.getTime();
            Date date1 = new Date();
            long now = date1.getTime();

            if (now - target > 0) {
                view.showToast("请选择当前时间以后的时间作为完成时间！", Toast.LENGTH_SHORT);
                return;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        String toGroups = view.getToGroups();

        // The groups string is only checked for being non-empty here; the group lists below are
        // what carry on.
        if (TextUtils.isEmpty(toGroups)) {
            view.showToast("请选择布置对象！", Toast.LENGTH_SHORT);
            return;
        }

        final List<String> groupName = view.getSelectGroupName();
        final List<String> groupId = view.getSelectGroupId();
        final List<String> groupTag = view.getSelectGroupTag();
        // The tag check is skipped when mTagName is empty or no tags were selected. Otherwise each
        // group whose tag differs from mTagName adds its name by the same index, for example tags
        // [X, Y] with names [A, B] and mTagName X give "B ".
        if (TextUtils.isEmpty(mTagName) || groupTag == null || groupTag.size() <= 0) {

        } else {
            String noAssignGroup = "";
            for (int i = 0; i < groupTag.size(); i++) {
                String tag = groupTag.get(i);
                if (!mTagName.equals(tag)) {
                    noAssignGroup += groupName.get(i) + " ";
                }
            }

            if (noAssignGroup.length() > 0) { //不一致
                // The view is cast to Activity, so it must be one. Only the confirm button
                // continues with assignContinue; cancel just closes the dialog, and the return
                // below stops the direct path.
                SweetAlertDialog mDialog = new SweetAlertDialog((Activity) view, SweetAlertDialog.NORMAL_TYPE);
                mDialog.setTitleText("提示").setContentText("当前作业类型为" + mTagName + "，与以下班级类型不符 " + noAssignGroup + "。是否继续布置？")
                        .setCancelText("取消")
                        .setConfirmText("继续布置")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                assignContinue(groupName, groupId, mode, mFinishTime, publishType);
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
                return;
            }
        }
        assignContinue(groupName, groupId, mode, mFinishTime, publishType);
    }

    /**
     * Turns the group lists into arrays (a null list stays null), works out the answer time, the
     * ratio, the requirement text and the subjective answers, then either uploads images first or
     * submits answers at once. The publishType and mode passed on arrive as the day and min
     * parameters of the later methods.
     */
    private void assignContinue(List<String> groupName, List<String> groupId, int mode, String mFinishTime, int publishType) {
        String[] names = null;
        if (groupName != null) {
            int totalSize = groupName.size();
            names = new String[totalSize];
            for (int i = 0; i < totalSize; i++) {
                names[i] = groupName.get(i);
            }
        }

        String[] ids = null;
        if (groupId != null) {
            int totalSize = groupId.size();
            ids = new String[totalSize];
            for (int i = 0; i < totalSize; i++) {
                ids[i] = groupId.get(i);
            }
        }

        // Cleared first, so an answer time from an earlier run does not leak into a run whose mode
        // is not TIME.
        mShowAnswerTime = "";
        if (TIME == mode) { //选择了设置答案公布时间
            mShowAnswerTime = view.getShowAnswerTime();
            if (TextUtils.isEmpty(mShowAnswerTime)) {
                view.showToast("请设置答案公布时间！", Toast.LENGTH_SHORT);
                return;
            }

            Date date = null;
            try {
                date = dateFormat.parse(mShowAnswerTime);
                long target = date.getTime();
                Date date1 = new Date();
                long now = date1.getTime();

                // Strictly earlier than now is rejected; a parse failure only prints the stack
                // trace and lets the flow go on.
                if (now - target > 0) {
                    view.showToast("请选择当前时间以后的时间作为答案公布时间！", Toast.LENGTH_SHORT);
                    return;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Here 50 stands for 50 percent; RADIO mode replaces it with the view's ratio.
        mRadio = 50; //默认设置50% 分
        if (mode == RADIO) {//分数开放比例
            mRadio = view.getRadio();
        }

        String content = view.getRequire();

        //判断主观答案 是否存在 需要上传的图片
        shouldUploadSubjectPic = false;
        List<String> subjectData = view.getSubjectData();
        if (subjectData != null && subjectData.size() > 0) {
            for (int i = 0; i < subjectData.size(); i++) {
                String subject = subjectData.get(i);
                if (!TextUtils.isEmpty(subject) && !subject.startsWith("http://") && !subject.startsWith("https://")) {     // 非线上路径的答案 需要先上传
                    shouldUploadSubjectPic = true;
                    break;
                }
            }
        }

        if (shouldUploadSubjectPic) {

            // The subjective data is read from the view a second time and split into local files
            // to upload and online URLs to keep.
            List<String> subjectData1 = view.getSubjectData();
            if (subjectData1 != null && subjectData1.size() > 0) {

                MultipartBody.Part[] parts = new MultipartBody.Part[subjectData1.size()];
                List<File> uploadSubjectPic = new ArrayList<>();  // 需要上传图片的路径
                String noUploadSubjectPic = "";     // 不需要上传的图片oss
                for (int i = 0; i < subjectData1.size(); i++) {
                    String s = subjectData1.get(i);
                    if (!TextUtils.isEmpty(s)) {

                        if (!s.startsWith("http://") && !s.startsWith("https://")) {    // 需要上传的图片
                            File file = new File(s);
                            // A local path whose file is missing or has zero length is dropped
                            // without notice and is neither uploaded nor kept.
                            if (file.exists() && file.length() > 0) { //存在 且长度大于0
                                uploadSubjectPic.add(file);
                            }
                        } else {
                            // Each online entry keeps a trailing semicolon, for example u becomes
                            // "u;", and two entries become "u1;u2;".
                            noUploadSubjectPic += s + ";";  //无需上传
                        }
                    }
                }

                // When every local file was dropped, the online list is submitted at once with its
                // trailing semicolon, and no upload is started.
                if (uploadSubjectPic.size() == 0) { // 无需上传
                    mSubjectAnswerUrl = noUploadSubjectPic;
                    if (type == CARD) {
                        setCardAnswer(mSubjectAnswerUrl, names, ids, mFinishTime, content, publishType, mode);
                        return;
                    }

                    setPaperAnswer(type, mSubjectAnswerUrl, names, ids, mFinishTime, content, publishType, mode);
                    return;
                }

                // The dialog stays up across all uploads and is closed by the answer-submission
                // subscribers.
                view.showDialog();

                // Counters are set before any upload starts, because each finishing callback
                // compares against them; the URL buffer starts with the online entries.
                mShouUpLoadPicSize = uploadSubjectPic.size();
                mUpLoadedPicSize = 0;

                mUpLoadedPicUrl = noUploadSubjectPic;

                for(int i = 0; i < mShouUpLoadPicSize; i++) {
                    // For each file, asks the server for an object name ending in ".jpg"; that
                    // name's subscriber then runs the storage upload.
                    OssService.getInstance().getObject(".jpg", upLoadPicSubscriber(uploadSubjectPic.get(i), names, ids, mFinishTime, content, publishType, mode));
                }

            }

        } else {
            // SPOKEN homework has no answers to submit, so it goes straight to the publish check.
            if (SPOKEN == type) {
                assignHomework(names, ids, mFinishTime, content, publishType, mode);
                return;
            }

            // Joins every entry, empty ones included, with ";" and strips the last one: [u1, u2]
            // gives "u1;u2", and ["", u] gives ";u".
            String noUploadSubjectPic = "";     // 不需要上传的图片oss
            List<String> subjectData1 = view.getSubjectData();
            if (subjectData1 != null && subjectData1.size() > 0) {
                for (int i = 0; i < subjectData1.size(); i++) {
                    String s = subjectData1.get(i);
                    noUploadSubjectPic += s + ";";  //无需上传
                }

                if (noUploadSubjectPic.endsWith(";")) {
                    noUploadSubjectPic = noUploadSubjectPic.substring(0, noUploadSubjectPic.length() -1);
                }
            }

            if (type == CARD) {
                setCardAnswer(noUploadSubjectPic, names, ids, mFinishTime, content, publishType, mode);
                return;
            }
            setPaperAnswer(type, noUploadSubjectPic, names, ids, mFinishTime, content, publishType, mode);
        }
    }

    /**
     * 上传图片
     */
    private Subscriber<EditResult<String>> upLoadPicSubscriber(final File file, final String[] names, final String[] ids, final String mFinishTime, final String content, final int day, final int min) {

        // On a Success title, the result data is the object name; the file is uploaded under it
        // through the AssignmentActivity's ossService, so the view must be that activity. Any
        // other title closes the dialog and shows a toast, and no upload starts for this file. A
        // null payload does nothing.
        Subscriber<EditResult<String>> mSubscriber = new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showToast("上传失败！", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(EditResult<String> upLoadResult) {//获得 图片路径
                if (upLoadResult != null) {
                    if ("Success".equalsIgnoreCase(upLoadResult.getTitle())) {
                        String fileName = upLoadResult.getResultData();
                        ((AssignmentActivity) view).ossService.uploadFile(fileName, file.getAbsolutePath(), ossUpLoadPicListener(names, ids, mFinishTime, content, day, min), null);
                    } else {
                        view.dismissDialog();
                        Toast.makeText((Context) view, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        return mSubscriber;
    }

    /**
     * 上传图片到oss
     */
    private com.android.looedu.homework_lib.netBase.OssService.OnOssServiceResult ossUpLoadPicListener(final String[] names, final String[] ids, final String mFinishTime, final String content, final int day, final int min) {
        // Callbacks from each storage upload; both of them advance the shared counter, and the
        // last one to finish submits the answers.
        com.android.looedu.homework_lib.netBase.OssService.OnOssServiceResult ossServiceResult = new com.android.looedu.homework_lib.netBase.OssService.OnOssServiceResult() {
            @Override
            public void onSuccesss(PutObjectRequest request, PutObjectResult result) {
                // The class lock serialises the counter and the URL buffer across callbacks that
                // may arrive on different threads.
                synchronized (AssignmentPresenter.class) {

                    mUpLoadedPicSize++;

                    // Adds the fixed host prefix plus the object key and a semicolon. For two
                    // files, the counts go 1 then 2, and at 2 >= 2 the answers are submitted.
                    mUpLoadedPicUrl += "http://oss.homework-cdn.example/" + request.getObjectKey() + ";";
                    if (mUpLoadedPicSize >= mShouUpLoadPicSize) { // 上传完毕
                        // Once every started upload has reported, the collected list becomes
                        // mSubjectAnswerUrl and the answers are submitted for the
                        // current type.
                        mSubjectAnswerUrl = mUpLoadedPicUrl;
                        if (type == CARD) {
                            setCardAnswer(mSubjectAnswerUrl, names, ids, mFinishTime, content, day, min);
                            return;
                        }
                        setPaperAnswer(type, mSubjectAnswerUrl, names, ids, mFinishTime, content, day, min);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                synchronized (AssignmentPresenter.class) {

                    // A failed file still counts as finished but adds no URL, so once all have
                    // reported, the answers go out with only the URLs that were uploaded.
                    mUpLoadedPicSize++;

                    if (mUpLoadedPicSize >= mShouUpLoadPicSize) { // 上传完毕
                        mSubjectAnswerUrl = mUpLoadedPicUrl;
                        if (type == CARD) {
                            setCardAnswer(mSubjectAnswerUrl, names, ids, mFinishTime, content, day, min);
                            return;
                        }
                        setPaperAnswer(type, mSubjectAnswerUrl, names, ids, mFinishTime, content, day, min);
                    }
                }
            }
        };
        return ossServiceResult;
    }

    /**
     * On a case-insensitive SUCCESS title, it appends the server's result data to
     * subjectAnswerUrl, stores the result in mSubjectAnswerUrl and submits by type. Other outcomes
     * are only logged, and the dialog is closed on completion or error.
     */
    private Subscriber<EditResult> getUploadSubjectSubscriber(final String[] names, final String[] ids, final String mFinishTime, final String content, final String subjectAnswerUrl, final int day, final int min) {

        Subscriber<EditResult> subscriber = new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getSetCardAnsweSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getSetCardAnsweSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    String title = editResult.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        if ("SUCCESS".equals(title.toUpperCase())) {
                            Logger.i(TAG, "上传成功");
                            mSubjectAnswerUrl = subjectAnswerUrl + (String) editResult.getResultData();

                            if (type == CARD) {
                                setCardAnswer(mSubjectAnswerUrl, names, ids, mFinishTime, content, day, min);
                                return;
                            }
                            setPaperAnswer(type, mSubjectAnswerUrl, names, ids, mFinishTime, content, day, min);


                        } else {
                            Logger.i(TAG, "上传失败");
                        }
                    } else {
                        Logger.i(TAG, "上传失败");
                    }
                } else {
                    Logger.i(TAG, "上传失败");
                }
            }
        };

        return subscriber;
    }

    /**
     * Builds one upload entry per objective question (xuanze, duoxuan or panduan), holding its
     * answer keys as integers, and sends them with the subjective answer list, answersheetId and
     * homeworkId. Other question types are skipped. A question with no answers is still added,
     * without an answer list.
     */
    private void setCardAnswer(String mSubjectAnswerUrl, final String[] names, final String[] ids, final String mFinishTime,
                               final String content, final int day, final int min) {

        List pojos = new ArrayList<CardUploadAnswerPojo>();
        boolean flag = true;
        List<CcardSetAnswerQuestion> subjectDataList = view.getCardAnswerData();
        if (subjectDataList != null && subjectDataList.size() > 0) {
            int size = subjectDataList.size();
            for (int i = 0; i < size; i++) {
                CcardSetAnswerQuestion setAnswerQuestion = subjectDataList.get(i);
                Logger.i(TAG, setAnswerQuestion.getAnswersheetQuestionId());
                String questionType = setAnswerQuestion.getQuestionType();
                if ("xuanze".equals(questionType) || "duoxuan".equals(questionType) || "panduan".equals(questionType)) {

                    CardUploadAnswerPojo pojo = new CardUploadAnswerPojo();
                    pojo.setQuestionId(setAnswerQuestion.getAnswersheetQuestionId());
                    List<CardAnswerPojo> mAnswers = setAnswerQuestion.getAnswers();
                    if (mAnswers != null && mAnswers.size() > 0) {
                        int s = mAnswers.size();
                        List<Integer> ans = new ArrayList<>();
                        for (int j = 0; j < s; j++) {
                            CardAnswerPojo ansItem = mAnswers.get(j);
                            String key = ansItem.getKey();
                            // One empty key shows a toast and stops the whole submission; a key
                            // that is not numeric makes Integer.parseInt throw
                            // NumberFormatException.
                            if (TextUtils.isEmpty(key)) {
                                view.showToast("请先全部设置客观题答案后，再布置作业", Toast.LENGTH_SHORT);
                                flag = false;
                                break;
                            }
                            ans.add(Integer.parseInt(key));
                        }

                        pojo.setAnswer(ans);
                    }
                    if (!flag)
                        return;

                    pojos.add(pojo);
                }
            }
        }

        // The TypeToken gives Gson the list's element type, so the raw list is serialized as
        // CardUploadAnswerPojo objects.
        Gson gson = new Gson();
        String json = gson.toJson(pojos, new TypeToken<List<CardUploadAnswerPojo>>() {
        }.getType());

        Logger.i(TAG, json);

        RequestBody par = RequestBody.create(MediaType.parse("multipart/form-data"), json);
        // A null or empty subjective answer is sent as an empty string.
        RequestBody subjective_answer = RequestBody.create(MediaType.parse("multipart/form-data"), TextUtils.isEmpty(mSubjectAnswerUrl) ? "" : mSubjectAnswerUrl);  // 主观题答案
        RequestBody answer_sheet_id = RequestBody.create(MediaType.parse("multipart/form-data"), answersheetId);
        RequestBody homework_id = RequestBody.create(MediaType.parse("multipart/form-data"), homeworkId);

        view.showDialog();
        addSubscription(ResourceCenterService.getInstance().setCardHomeworkAnswer(answer_sheet_id, homework_id, par, subjective_answer,
                getSetCardAnsweSubscriber(names, ids, mFinishTime, content, day, min)));
    }

    /**
     * Sends every option of each objective question, by word or by code "01", "02" or "03", with
     * its id and answer flag, not only the correct ones. A question with no option marked as
     * answer stops the submission. A question with a null or empty option list passes without a
     * check.
     */
    private void setPaperAnswer(int type, String mSubjectAnswerUrl, final String[] names, final String[] ids, final String mFinishTime,
                                final String content, final int day, final int min) {
        List pojos = new ArrayList<PaperUploadAnswerPojo>();
        boolean flag = true;
        List<WordQuestionPojo> subjectDataList = view.getPaperAnswerData();
        int size4;
        if (subjectDataList != null && subjectDataList.size() > 0) {
            int size = subjectDataList.size();
            for (int i = 0; i < size; i++) {
                WordQuestionPojo setAnswerQuestion = subjectDataList.get(i);

                String answersheetQuestionType = setAnswerQuestion.getAnswersheetQuestionType();
                if ("xuanze".equals(answersheetQuestionType) || "duoxuan".equals(answersheetQuestionType) || "panduan".equals(answersheetQuestionType) ||
                        "01".equals(answersheetQuestionType) || "03".equals(answersheetQuestionType) || "02".equals(answersheetQuestionType)) {

                    List<OptionPojo> typeList = setAnswerQuestion.getOptionPojoList();

                    if (typeList != null && typeList.size() > 0) {
                        size4 = typeList.size();

                        boolean hasAnswer = false;
                        for (int j = 0; j < size4; j++) {
                            OptionPojo pojo1 = typeList.get(j);

                            final PaperUploadAnswerPojo pojo = new PaperUploadAnswerPojo();
                            pojo.setId(pojo1.getId());
                            boolean answer = pojo1.isAnswer();
                            if (answer) {
                                hasAnswer = true;
                            }
                            pojo.setAnswer(answer);
                            pojos.add(pojo);
                        }

                        if (!hasAnswer) {
                            view.showToast("客观题答案未设置完全", Toast.LENGTH_SHORT);
                            flag = false;
                            break;
                        }
                    }
                }
            }
            // flag can only become false inside this branch, so an empty or null question list
            // always goes on to submit an empty JSON list.
            if (!flag)
                return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(pojos, new TypeToken<List<PaperUploadAnswerPojo>>() {
        }.getType());

        Logger.i(TAG, json);

        RequestBody par = RequestBody.create(MediaType.parse("multipart/form-data"), json);
        // Wraps each URL in an img tag: "u1;u2" gives "<img src='u1'/><img src='u2'/>".
        // String.split drops trailing empty strings, so "u1;u2;" gives the same, while ";u" also
        // yields an empty src tag first.
        String ot = TextUtils.isEmpty(mSubjectAnswerUrl) ? "" : mSubjectAnswerUrl;
        if (!TextUtils.isEmpty(ot)) {
            String[] split = ot.split(";");
            if (split != null && split.length > 0) {
                StringBuilder builder = new StringBuilder();
                size4 = split.length;
                for (int j = 0; j < size4; j++) {
                    String tmp = split[j];
                    builder.append("<img src='");
                    builder.append(tmp);
                    builder.append("'/>");
                }
                ot = builder.toString();
                Logger.i(TAG, ot);
            }
        }

        RequestBody subjective_answer = RequestBody.create(MediaType.parse("multipart/form-data"), ot);  // 主观题答案
        RequestBody homework_id = RequestBody.create(MediaType.parse("multipart/form-data"), homeworkId);
        RequestBody examPaperIdRequest = null;
        // PAPER and TOGETHER send examPaperId2, and E_PAPER sends examPaperId; any other type
        // leaves the body null.
        if (PAPER == type || TOGETHER == type) {
            examPaperIdRequest = RequestBody.create(MediaType.parse("multipart/form-data"), examPaperId2);
        } else if (E_PAPER == type) {
            examPaperIdRequest = RequestBody.create(MediaType.parse("multipart/form-data"), examPaperId);
        }

        view.showDialog();
        addSubscription(ResourceCenterService.getInstance().setPaperHomeworkAnswer(examPaperIdRequest, par, subjective_answer,
                getSetPaperAnsweSubscriber(names, ids, mFinishTime, content, day, min)));
    }


    /**
     * 提交答案订阅
     */
    private Subscriber<EditResult> getSetPaperAnsweSubscriber(final String[] names, final String[] ids, final String mFinishTime, final String content, final int day, final int min) {

        // A case-insensitive SUCCESS title moves on to the publish check through assignHomework;
        // any other title, a missing title, a null result or an error shows the failure toast.
        Subscriber<EditResult> subscriber = new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getSetCardAnsweSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getSetCardAnsweSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                view.showToast("设置答案失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    String title = editResult.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        if ("SUCCESS".equals(title.toUpperCase())) {
                            Logger.i(TAG, "上传成功");
                            assignHomework(names, ids, mFinishTime, content, day, min);
                        } else {
                            Logger.i(TAG, "上传失败");
                            view.showToast("设置答案失败", Toast.LENGTH_SHORT);
                        }
                    } else {
                        Logger.i(TAG, "上传失败");
                        view.showToast("设置答案失败", Toast.LENGTH_SHORT);
                    }
                } else {
                    Logger.i(TAG, "上传失败");
                    view.showToast("设置答案失败", Toast.LENGTH_SHORT);
                }
            }
        };

        return subscriber;
    }


    /**
     * ccard提交答案订阅
     */
    private Subscriber<EditResult> getSetCardAnsweSubscriber(final String[] names, final String[] ids, final String mFinishTime, final String content, final int day, final int min) {

        // Same outcome handling as the paper subscriber, but used after card answers are
        // submitted.
        Subscriber<EditResult> subscriber = new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getSetCardAnsweSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getSetCardAnsweSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                view.showToast("设置答案失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    String title = editResult.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        if ("SUCCESS".equals(title.toUpperCase())) {
                            Logger.i(TAG, "上传成功");
                            assignHomework(names, ids, mFinishTime, content, day, min);
                        } else {
                            Logger.i(TAG, "上传失败");

                            view.showToast("设置答案失败", Toast.LENGTH_SHORT);
                        }
                    } else {
                        Logger.i(TAG, "上传失败");
                        view.showToast("设置答案失败", Toast.LENGTH_SHORT);
                    }
                } else {
                    Logger.i(TAG, "上传失败");
                    view.showToast("设置答案失败", Toast.LENGTH_SHORT);
                }
            }
        };

        return subscriber;
    }

    /**
     * 布置作业
     */
    private void assignHomework(final String[] names, final String[] ids, final String mFinishTime, final String content,
                                final int day, final int min) {

        // Adds the answer time and ratio that assignContinue stored in fields to the arguments
        // carried along.
        checkAlreadyPublished(names, ids, mFinishTime, content, day, min, mShowAnswerTime, mRadio);
    }

    /**
     * Sends the assign request. SPOKEN sends fixed values 1, -1, 1, -1 in place of the stored
     * input type, QR mode, comment type and score mode.
     */
    public void sureAssignment(String[] names, String[] ids, final String mFinishTime, final String content, int day, int min, String mShowAnswerTime, int mRadio) {
        view.showDialog();
        if (type == SPOKEN) {
            addSubscription(ResourceCenterService.getInstance().assignHomework(names, ids, homeworkId, mFinishTime, content, 1, -1, 1, -1, day, min, mShowAnswerTime, mRadio, getAssignRequestSubscriber()));
        } else {
            if (type == E_PAPER) {
                // For E_PAPER, any comment type other than 1 or 5 becomes 1, and the field keeps
                // that changed value for later calls.
                if (commentType != 1 && commentType != 5)
                    commentType = 1;
            }
            addSubscription(ResourceCenterService.getInstance().assignHomework(names, ids, homeworkId, mFinishTime, content, inputType, qrcodeMode, commentType, scoreMode, day, min, mShowAnswerTime, mRadio, getAssignRequestSubscriber()));
        }
    }


    /**
     * 布置作业请求返回
     */
    private Subscriber<EditResult> getAssignRequestSubscriber() {
        // A Success title (any case) shows success and finishes the activity. Another title or a
        // null result shows the failure toast, while an empty title does nothing beyond the dialog
        // closing on completion.
        Subscriber<EditResult> subscriber = new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getAssignRequestSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getAssignRequestSubscriber onError -- " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                view.showToast("作业布置失败，请稍后再试！", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    String title = editResult.getTitle();

                    if (!TextUtils.isEmpty(title)) {
                        if ("Success".equalsIgnoreCase(title)) {
                            view.showToast("作业布置成功！", Toast.LENGTH_SHORT);
                            view.finishActivity();
                        } else {
                            view.showToast("作业布置失败，请稍后再试！", Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    view.showToast("作业布置失败，请稍后再试！", Toast.LENGTH_SHORT);
                }
            }
        };

        return subscriber;
    }

    /**
     * Null until a paper structure with exam info has loaded.
     */
    public String getOneAnswerContent() {
        return mOneAnswerContent;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps kind and flag to type: kind 2 with flag "1" gives 0 (CARD), kind 1 gives 2 (E_PAPER),
     * kind 4 gives 4 (TOGETHER), kind 2 with flag "0" gives 1 (PAPER), and kind 3 gives 3
     * (SPOKEN). It must run before showSetAnswer, since that method branches on type.
     */
    public void initHomeworkType() {
        if (2 == homeworkKind && "1".equals(answersheetFlag)) {
            type = 0;
        } else if (1 == homeworkKind || (2 == homeworkKind && "0".equals(answersheetFlag)) || 4 == homeworkKind) {
            if (1 == homeworkKind) {
                type = 2;
            } else if (4 == homeworkKind) {
                type = 4;
            } else {
                type = 1;
            }
        } else if (3 == homeworkKind) {
            type = 3;
        }
    }

    /**
     * True once the settings have loaded, and after a structure has loaded; false after a
     * structure request fails.
     */
    public boolean isLoadAnswer() {
        return isLoadAnswer;
    }
}
