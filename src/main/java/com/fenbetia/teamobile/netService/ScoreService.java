/*
 * Fetches a student's recent homework score status for one subject and fills in display fields on
 * each homework entry before the caller's subscriber receives it. getInstance lazily creates one
 * shared instance, and its constructor obtains the ScoreInterface implementation from
 * ServiceBuilder; every request then goes through that implementation. The request runs on the
 * RxJava io scheduler, and the subscriber is called on the Android main thread. setNull drops the
 * shared instance, so the next getInstance builds a new one.
 */
package com.fenbetia.teamobile.netService;

import com.android.looedu.homework_lib.model.HomeworkScoreStatus;
import com.android.looedu.homework_lib.model.RecentHomeworkScoreStatus;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.TimeUtil;
import com.fenbetia.teamobile.App;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ScoreService {

    private static ScoreService instance;

    private ScoreInterface mScoreInterface;

    private String TAG = "ScoreService";

    public static ScoreService getInstance() {
        if (instance == null) {
            synchronized (ScoreService.class) {
                if (instance == null) {
                    instance = new ScoreService();
                }
            }
        }
        return instance;
    }

    private ScoreService() {
        mScoreInterface = ServiceBuilder.getInstance().build(ScoreInterface.class);
    }

    /**
     * The token is read from App.userModel when this is called, so a user model must already be
     * set. The returned Subscription lets the caller stop delivery.
     */
    public Subscription getStudetScoreBySubject(String studentId, String subjectId, Subscriber<RecentHomeworkScoreStatus> subscriber) {
        Observable<RecentHomeworkScoreStatus> observable = mScoreInterface.getStudetScoreBySubject(App.userModel.getToken(), studentId, subjectId);
        return observable
                .map(new Func1<RecentHomeworkScoreStatus, RecentHomeworkScoreStatus>() {
                    @Override
                    public RecentHomeworkScoreStatus call(RecentHomeworkScoreStatus recentHomeworkScoreStatus) {
                        // A null result, or a null or empty list, passes through unchanged, so the
                        // subscriber must handle both.
                        if (recentHomeworkScoreStatus != null) {
                            List<HomeworkScoreStatus> homeworkScoreStatusList = recentHomeworkScoreStatus.getHomeworkScoreStatusList();
                            if (homeworkScoreStatusList != null && homeworkScoreStatusList.size() > 0) {
                                int size  = homeworkScoreStatusList.size();
                                for (int i = 0; i < size; i++) {
                                    HomeworkScoreStatus homeworkScoreStatus = homeworkScoreStatusList.get(i);
                                    // createTimeStr is a preformatted copy of createTime made by
                                    // TimeUtil with the given pattern, so the view does not format
                                    // dates itself.
                                    String createTimeStr = TimeUtil.parseTimeToYMD(homeworkScoreStatus.getCreateTime(),"yyyy年MM月dd日");
                                    homeworkScoreStatus.setCreateTimeStr(createTimeStr);
                                    // The upload count is the size of each entry's score list; for
                                    // example, three score records give an upload count of 3.
                                    homeworkScoreStatus.setUploadStuNum(homeworkScoreStatus.getStuHomeworkScorePojoList().size());
                                }
                            }
                        }
                        return recentHomeworkScoreStatus;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }

    public interface ScoreInterface {

        @GET("/homework/get/patri/recentStatus")
        Observable<RecentHomeworkScoreStatus> getStudetScoreBySubject(
                @Header("token") String token,
                @Query("studentId") String studentId,
                @Query("subjectId") String subjectId);

        /**
         * Only the token header is sent, and the body comes back as a plain String with no
         * conversion.
         */
        @GET("/score/patri/get")
        Observable<String> getExamScore(@Header("token") String token);
    }

}
