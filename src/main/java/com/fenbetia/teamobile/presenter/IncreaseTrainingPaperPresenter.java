/*
 * Drives the screen of targeted-reinforcement papers. It fetches class or grade paper lists, the
 * academic years and the subjects of the current year, and keeps each result in a list. The view
 * reads those lists back through the getters once a success callback fires. Row actions arrive as
 * IncreaseTrainingEvent posts on the RxBus and are sent by type to a Word download, a
 * data-collection detail request, the customisation dialog or a detail page address. Downloads
 * share the wordFile and totalLength fields between downloadWord and the two listeners, so only
 * the most recently started download is tracked. Each network call and the bus subscription is
 * registered through addSubscription.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AcademicYear;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ProgressDownloadListener;
import com.android.looedu.homework_lib.netBase.ProgressDownloader;
import com.android.looedu.homework_lib.netBase.ProgressResponseBody;
import com.android.looedu.homework_lib.util.OpenFileUtils;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.IncreaseTrainingEvent;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.model.IncreaseTrainingPaper;
import com.fenbetia.teamobile.model.IncreaseTrainingPaperMatrail;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.IncreaseTrainingPaperViewInterface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 精准强化
 */

public class IncreaseTrainingPaperPresenter extends BasePresenter {
    private IncreaseTrainingPaperViewInterface view;
    /**
     * Papers fetched with type 1. getPaperList clears and refills this list, and getClassPaper
     * returns it by reference.
     */
    private List<IncreaseTrainingPaper> classPaper;
    /**
     * Papers fetched with any type other than 1, with the same lifecycle as classPaper.
     */
    private List<IncreaseTrainingPaper> gradePaper;
    /**
     * Appended to by getAcademicYear and never cleared here, so each call adds the fetched years
     * after any already held.
     */
    private List<AcademicYear> mAcademicYearList;
    /**
     * Appended to by getUserSubjects without clearing, in the same way as the year list.
     */
    private List<SubjectPojo> mSubjectList;

    public IncreaseTrainingPaperPresenter(IncreaseTrainingPaperViewInterface view) {
        this.view = view;
        // Subscribed at construction, so bus events reach getClickSubscriber for as long as this
        // subscription is held.
        addSubscription(RxBus.getInstance().tObservable(IncreaseTrainingEvent.class)
                .compose(RxUtil.<IncreaseTrainingEvent>rxSchedulerHelper())
                .subscribe(getClickSubscriber()));
        classPaper = new ArrayList<>();
        gradePaper = new ArrayList<>();
        mAcademicYearList = new ArrayList<>();
        mSubjectList = new ArrayList<>();
    }

    /**
     * Loads the paper list for one type, where 1 selects the class list and any other value the
     * grade list. With refresh true the load ends with finishRefresh; otherwise a blocking dialog
     * is shown and dismissed. getPaperSuccess is called on completion rather than per item, and
     * the view then reads the list through getClassPaper or getGradePaper.
     */
    public void getPaperList(final int currentType, final String termId, String subjectId
            , String versionId, final boolean refresh) {
        // The target list is cleared before any request, so a missing version or a failed response
        // leaves it empty instead of showing stale papers.
        if (currentType == 1) {
            classPaper.clear();
        } else {
            gradePaper.clear();
        }
        // Without a version no request is made, and the view is told of success with the list that
        // was just emptied.
        if (TextUtils.isEmpty(versionId)) {
            view.getPaperSuccess();
            if (refresh) {
                view.finishRefresh();
            }
        } else {
            // The blocking dialog is used only for non-refresh loads, matching the way each
            // callback below closes either the dialog or the refresh.
            if (!refresh) {
                view.showDialog();
            }
            addSubscription(HomeworkService.getInstance().getStrengthenPaperList(versionId, termId
                    , subjectId, currentType, new Subscriber<EditResult<List<IncreaseTrainingPaper>>>() {
                        // In RxJava onCompleted follows onNext unless onError ends the stream, so
                        // getPaperSuccess runs after the list has been filled.
                        @Override
                        public void onCompleted() {
                            if (!refresh) {
                                view.dismissDialog();
                            } else {
                                view.finishRefresh();
                            }
                            view.getPaperSuccess();
                        }

                        // On a transport error the indicator is closed and a toast shown, but
                        // getPaperSuccess is not called, even though the list was already cleared.
                        @Override
                        public void onError(Throwable e) {
                            if (!refresh) {
                                view.dismissDialog();
                            } else {
                                view.finishRefresh();
                            }
                            view.showToast("获取精准强化卷失败");
                        }

                        @Override
                        public void onNext(EditResult<List<IncreaseTrainingPaper>> listEditResult) {
                            String defaultError = "获取精准强化卷失败";
                            if (listEditResult != null) {
                                String title = listEditResult.getTitle();
                                String msg = listEditResult.getResult();
                                // The title decides success. On failure the result text is used as
                                // the message, falling back to the default text when it is empty.
                                if (EditResult.isSuccess(title)) {
                                    List<IncreaseTrainingPaper> paperList = listEditResult.getResultData();
                                    // A null or empty list adds nothing. currentType picks the
                                    // same list that was cleared at the start of the call.
                                    if (paperList != null && paperList.size() > 0) {
                                        if (currentType == 1) {
                                            classPaper.addAll(paperList);
                                        } else {
                                            gradePaper.addAll(paperList);
                                        }
                                    }
                                } else {
                                    view.showToast(TextUtils.isEmpty(msg) ? defaultError : msg);
                                    if (!refresh) {
                                        view.dismissDialog();
                                    } else {
                                        view.finishRefresh();
                                    }
                                }
                            } else {
                                view.showToast(defaultError);
                                if (!refresh) {
                                    view.dismissDialog();
                                } else {
                                    view.finishRefresh();
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * Sends each bus event to an action by its type: 1 downloads the paper, 2 loads the collection
     * detail, 3 opens customisation and 4 opens the detail page. Null events and other types do
     * nothing.
     */
    private Observer<? super IncreaseTrainingEvent> getClickSubscriber() {
        return new Subscriber<IncreaseTrainingEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(IncreaseTrainingEvent increaseTrainingEvent) {
                if (increaseTrainingEvent != null) {
                    int type = increaseTrainingEvent.getType();
                    switch (type) {
                        case 1://下载相关试卷
                            String paperUrl = increaseTrainingEvent.getPaperUrl();
                            String paperName = increaseTrainingEvent.getPaperName();
                            // An empty URL shows a toast instead of starting a download, so
                            // downloadWord is only reached with a non-empty URL.
                            if (TextUtils.isEmpty(paperUrl)) {
                                view.showToast("暂无精准强化卷");
                            } else {
                                downloadWord(paperUrl, paperName);
                            }
                            break;
                        case 2://跳转到数据采集详情页面
                            getCollectDetail(increaseTrainingEvent.getPaperId());
                            break;
                        case 3:
                            //设置个性化定制页面
                            view.showOptionSetting(increaseTrainingEvent.getPaperDetailId()
                                    , increaseTrainingEvent.getClassId()
                                    , increaseTrainingEvent.getDefaultMin()
                                    , increaseTrainingEvent.getDefaultMax()
                                    , increaseTrainingEvent.getDefaultCount());
                            break;
                        case 4://点击显示试卷详情
                            // For example, paperDetailId 42 gives the base URL followed by
                            // /strengthenPaper/getStrengthenPaperPage?paperDetailId=42.
                            String detailUrl = BaseContents.getBaseUrl() +
                                    "/strengthenPaper/getStrengthenPaperPage?paperDetailId="
                                    + increaseTrainingEvent.getPaperDetailId();
                            view.gotoDetail(detailUrl);
                            break;
                    }
                }
            }
        };
    }

    //数据采集详情
    private void getCollectDetail(String paperId) {
        // Shows the dialog, and onCompleted or onError closes it. A non-empty list goes to
        // showCollectedDetail, an empty one gets a toast, and a failed title shows the server text
        // or the default.
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getPaperHomeworkDetail(paperId
                , new Subscriber<EditResult<List<IncreaseTrainingPaperMatrail>>>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        view.showToast("获取数据采集详情失败");
                    }

                    @Override
                    public void onNext(EditResult<List<IncreaseTrainingPaperMatrail>> listEditResult) {
                        String defaultMessage = "获取数据采集详情失败";
                        if (listEditResult != null) {
                            String title = listEditResult.getTitle();
                            String message = listEditResult.getResult();
                            if (EditResult.isSuccess(title)) {
                                List<IncreaseTrainingPaperMatrail> matrailList = listEditResult.getResultData();
                                if (matrailList != null && matrailList.size() > 0) {
                                    view.showCollectedDetail(matrailList);
                                } else {
                                    view.showToast("暂无数据采集详情");
                                }
                            } else {
                                view.showToast(TextUtils.isEmpty(message) ? defaultMessage : message);
                            }
                        } else {
                            view.showToast(defaultMessage);
                        }
                    }
                }));
    }


    /**
     * 下载相关试卷
     */
    private File wordFile;
    private long totalLength = 0L;
    /**
     * Builds the local file name from the paper name plus the extension taken from the URL, or
     * from the URL's last path segment when the name is empty. For example, the URL .../x/b.docx
     * gives 'Unit 3.docx' with the name 'Unit 3', and 'b.docx' with no name.
     */
    private void downloadWord(String url, String papaerName) {
        if (!TextUtils.isEmpty(url)) {
            String fileName;
            if (TextUtils.isEmpty(papaerName)) {//为空
                fileName = url.substring(url.lastIndexOf("/") + 1);
            } else {//不为空
                fileName = papaerName + url.substring(url.lastIndexOf("."));
            }
            // Forward and back slashes become underscores, so a paper name cannot add directory
            // levels below the paper directory.
            fileName = fileName.replace('/', '_').replace('\\', '_');
            File paperDir = new File(TeaBaseContents.getPaperDir(), "");
            wordFile = new File(TeaBaseContents.getPaperDir(), fileName);
            // The canonical-path check also rejects names that slash replacement leaves intact,
            // such as '..', which would resolve to the parent directory.
            if (!isInsideDir(paperDir, wordFile)) {
                view.showToast("下载失败！");
                return;
            }
            // Removing an old copy means the length check in progressListener only sees bytes
            // written by this download.
            if (wordFile.exists()) {
                wordFile.delete();
            }
            Map<String, String> map = new HashMap<>();
            // The logged-in user's token from App.userModel is handed to the downloader in this
            // map.
            map.put("token", App.userModel.getToken());
            view.showDownloadLoadding();
            // progressListener receives the size and progress and opens the file when done;
            // progressDownloadListener receives failures.
            new ProgressDownloader(map, url, wordFile, progressListener)
                    .download(0, progressDownloadListener);
        }
    }

    /**
     * Appends a separator to the directory's canonical path before the prefix test. A sibling such
     * as 'papers2' therefore does not count as inside 'papers', and neither does the directory
     * itself. An IOException while resolving either path counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads the shared wordFile and totalLength fields, so it acts on whichever file downloadWord
     * set last.
     */
    private ProgressResponseBody.ProgressListener progressListener = new ProgressResponseBody.ProgressListener() {
        @Override
        public void onPreExecute(long contentLength) {
            //文件大小
            totalLength = contentLength;
            //开始下载
            view.preProgress(0);
        }

        @Override
        public void update(long bytesRead, boolean done) {
            // A zero size means the length is unknown, and skipping the update avoids an infinite
            // percentage. For example, 512 of 2048 bytes reports 25.0.
            if (totalLength != 0) {
                view.updateProgress((float) (bytesRead * 100.0 / totalLength), done);
            }
            //打开文件
            if (done) {
                // The file is opened only if bytes were written. The open is posted to the Android
                // main thread whatever thread reports progress, and the cast requires the view to
                // be an Activity.
                if (wordFile.exists() && wordFile.length() > 0) {
                    AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                        @Override
                        public void call() {
                            OpenFileUtils.openFileWithNoMsg((Activity) view, wordFile);
                        }
                    });
                }
            }
        }
    };

    /**
     * On failure the partly written file is deleted, so no incomplete paper is left in the paper
     * directory.
     */
    private ProgressDownloadListener progressDownloadListener = new ProgressDownloadListener() {
        @Override
        public void onFailure(IOException e) {
            view.showToast("下载失败！");
            if (wordFile.exists()) {//删除无效文件
                wordFile.delete();
            }
        }
    };

    /**
     * 获取所有的学年
     */
    public void getAcademicYear() {
        // This dialog stays open through the chained subject request. The year request's
        // onCompleted closes it only when no subject request was started.
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getAllAcademicYearCalendar(
                new Subscriber<EditResult<List<AcademicYear>>>() {
                    // The flag lives in this anonymous subscriber, so each call to getAcademicYear
                    // has its own.
                    private boolean subjectRequested;

                    @Override
                    public void onCompleted() {
                        if (!subjectRequested) {
                            view.dismissDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        view.showToast("获取学年失败");
                    }

                    @Override
                    public void onNext(EditResult<List<AcademicYear>> listEditResult) {
                        String defaultMsg = "获取学年失败";
                        if (listEditResult != null) {
                            String title = listEditResult.getTitle();
                            String msg = listEditResult.getResult();
                            if (EditResult.isSuccess(title)) {
                                List<AcademicYear> academicYearList = listEditResult.getResultData();
                                if (academicYearList != null && academicYearList.size() > 0) {
                                    mAcademicYearList.addAll(academicYearList);
                                    // Each year flagged as current starts a subject request with
                                    // that year's id.
                                    for (int i = 0; i < academicYearList.size(); i++) {
                                        AcademicYear temp = academicYearList.get(i);
                                        if (temp.isCurrentYear()) {//获取当前学年下的学科
                                            subjectRequested = true;
                                            getUserSubjects(temp.getAcademicYearId());
                                        }
                                    }
                                }
                            } else {
                                view.showToast(TextUtils.isEmpty(msg) ? defaultMsg : msg);
                                view.dismissDialog();
                            }
                        } else {
                            view.showToast("获取学年失败");
                            view.dismissDialog();
                        }
                    }
                }
        ));
    }

    //根据学年获取学科
    private void getUserSubjects(String yearId) {
        // onCompleted closes the dialog opened by getAcademicYear and then calls showSelecter,
        // after the subjects have been appended to mSubjectList. A transport error closes the
        // dialog without calling showSelecter.
        addSubscription(HomeworkService.getInstance().getUserSubjectWithClass(yearId,
                new Subscriber<EditResult<List<SubjectPojo>>>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                        view.showSelecter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        view.showToast("获取学科失败");
                    }

                    @Override
                    public void onNext(EditResult<List<SubjectPojo>> listEditResult) {
                        // A failed title shows the server text, or the default text when the
                        // server text is empty.
                        String defaultMsg = "获取学年失败";
                        if (listEditResult != null) {
                            String title = listEditResult.getTitle();
                            String msg = listEditResult.getResult();
                            if (EditResult.isSuccess(title)) {
                                List<SubjectPojo> subjectPojoList = listEditResult.getResultData();
                                if (subjectPojoList != null && subjectPojoList.size() > 0) {
                                    mSubjectList.addAll(subjectPojoList);
                                }
                            } else {
                                view.showToast(TextUtils.isEmpty(msg) ? defaultMsg : msg);
                                view.dismissDialog();
                            }
                        } else {
                            view.showToast("获取学年失败");
                            view.dismissDialog();
                        }
                    }
                }));
    }

    /**
     * 更换定制
     */
    public void changeOPtions(String paperDetailId, String classId, int minG, int maxG, int classGroup) {
        view.showDialog();
        // The service takes classGroup before minG and maxG, an order that differs from this
        // method's own parameters. A successful title calls changeOptionsSuccess, and onCompleted
        // closes the dialog.
        addSubscription(HomeworkService.getInstance().updateStrengthenPaper(paperDetailId, classId, classGroup, minG, maxG,
                new Subscriber<EditResult<String>>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showToast("定制失败");
                        view.dismissDialog();
                    }

                    @Override
                    public void onNext(EditResult<String> stringEditResult) {
                        if (stringEditResult != null) {
                            String title = stringEditResult.getTitle();
                            String msg = stringEditResult.getResult();
                            if (EditResult.isSuccess(title)) {
                                view.changeOptionsSuccess();
                            } else {
                                view.showToast(TextUtils.isEmpty(msg) ? "定制失败" : msg);
                                view.dismissDialog();
                            }
                        } else {
                            view.showToast("定制失败");
                            view.dismissDialog();
                        }
                    }
                }));
    }

    /**
     * Returns the field itself rather than a copy, so holders see later clear and addAll calls.
     */
    public List<IncreaseTrainingPaper> getClassPaper() {
        return classPaper;
    }

    public List<IncreaseTrainingPaper> getGradePaper() {
        return gradePaper;
    }

    /**
     * Returns the field itself, so the view sees years appended by later getAcademicYear calls.
     */
    public List<AcademicYear> getAcademicYearList() {
        return mAcademicYearList;
    }

    public List<SubjectPojo> getSubjectList() {
        return mSubjectList;
    }
}
