/*
 * Client for the homework resource centre: paged homework lists from area, school and own
 * libraries, homework details, answer-sheet and exam-paper answer structures, assigning homework,
 * analysis, settings, textbook catalogues and class lists. A lazily created singleton holds one
 * Retrofit proxy of the nested interface. Each public method adds the current user's token from
 * App.userModel, calls the matching interface method, subscribes on the io scheduler, observes on
 * the Android main thread and returns the Subscription so callers can cancel. A few methods
 * normalise arguments first: empty strings become null or a default before the request is built.
 * setInstance and setNull let callers replace or clear the shared instance.
 */
package com.fenbetia.teamobile.netService;

import android.text.TextUtils;

import com.android.looedu.homework_lib.model.CardSetAnswerPojo;
import com.android.looedu.homework_lib.model.ExampaperAnalyzeContentPojo;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.model.MaterialSimplePojo;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.model.Page;
import com.android.looedu.homework_lib.model.PaperSetAnswerPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.model.AssignHomeworkSetting;
import com.fenbetia.teamobile.model.BaseGroupPojo;
import com.fenbetia.teamobile.model.TRsHomeworkPojo;
import com.fenbetia.teamobile.model.UserInfoJson;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResourceCenterService {
    private static ResourceCenterService instance;
    /**
     * Log tag.
     */
    private String TAG = "ResourceCenterService";
    /**
     * Retrofit proxy created once in the constructor and used by every request method.
     */
    private ResourceCenterServiceInterface mResourceCenterServiceInterface;

    private ResourceCenterService() {
        mResourceCenterServiceInterface = ServiceBuilder.getInstance().build(ResourceCenterServiceInterface.class);

    }

    /**
     * Creates the instance under the class lock when the field is null, and otherwise returns the
     * stored one.
     */
    public static ResourceCenterService getInstance() {
        if (instance == null)
            synchronized (ResourceCenterService.class) {
                instance = new ResourceCenterService();
            }
        return instance;
    }

    /**
     * Replaces the shared instance directly. Passing null makes the next getInstance build a new
     * one.
     */
    public static void setInstance(ResourceCenterService instance) {
        ResourceCenterService.instance = instance;
    }

    /**
     * 1.获取普通分享的作业列表
     */
    public Subscription getAreaHomeworkList(String currentPage, String pageShow, String textbookMenuUnit,
                                            String textbookMenuCourse, String search, String gradeId,
                                            String term, String subjectId, String version, Subscriber<Page<HomeworkPojo>> subscriber) {
        // Only the token is taken from the model. App.userModel must be non-null or this throws a
        // NullPointerException.
        UserInfoJson model = App.userModel;

        // All filters are forwarded unchanged as query strings, paging values included. Retrofit
        // leaves a query parameter out when its value is null, so a null filter is simply not
        // sent.
        return mResourceCenterServiceInterface.getAreaHomeworkList(
                model.getToken(),
                currentPage,
                pageShow,
                textbookMenuUnit,
                textbookMenuCourse,
                search,
                gradeId,
                term,
                subjectId,
                version)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 获取学校作业库的作业列表
     */
    public Subscription getSchoolHomeworkList(String currentPage, String pageShow, String textbookMenuUnit,
                                              String textbookMenuCourse, String search, String gradeId,
                                              String term, String subjectId, String version, Subscriber<Page<HomeworkPojo>> subscriber) {
        // Same arguments and flow as getAreaHomeworkList; only the endpoint differs and targets
        // the school library.
        UserInfoJson model = App.userModel;

        return mResourceCenterServiceInterface.getSchoolHomeworkList(
                model.getToken(),
                currentPage,
                pageShow,
                textbookMenuUnit,
                textbookMenuCourse,
                search, gradeId, term,
                subjectId, version).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 获取我创建的作业列表
     */
    public Subscription getSelfHomeworkList(String currentPage, String pageShow, String textbookMenuUnit,
                                            String textbookMenuCourse, String search, String gradeId, String term,
                                            String subjectId, String version, Subscriber<Page<HomeworkPojo>> subscriber) {
        // Same flow again, against the endpoint for homework the user created.
        UserInfoJson model = App.userModel;

        return mResourceCenterServiceInterface.getSelfHomeworkList(
                model.getToken(),
                currentPage,
                pageShow,
                textbookMenuUnit,
                textbookMenuCourse,
                search,
                gradeId,
                term,
                subjectId,
                version)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 作业的详细数据
     */
    public Subscription getHomeworkDetail(String homeworkId, Subscriber<HomeworkPojo> subscriber) {
        // Returns one HomeworkPojo for the id, with the token header attached.
        return mResourceCenterServiceInterface.getHomeworkDetail(App.userModel.getToken(), homeworkId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 获取答题卡作业结构
     */
    public Subscription getCcardSetAnswerStructure(String answersheetId, String homeworkId, Subscriber<CardSetAnswerPojo> subscriber) {

        // Both ids are sent as query parameters. The answer key structure comes back as a
        // CardSetAnswerPojo.
        return mResourceCenterServiceInterface.getCcardSetAnswerStructure(App.userModel.getToken(), answersheetId, homeworkId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 设置 答题卡结构
     */
    public Subscription setCardHomeworkAnswer(RequestBody answersheetId, RequestBody homeworkId, RequestBody objectiveAnswer, RequestBody subjectiveAnswerUrls, Subscriber<EditResult> subscriber) {
        // The wrapper takes answersheetId before homeworkId, but the interface declares homeworkId
        // first. The arguments are reordered here so each value lands in its matching multipart
        // part.
        return mResourceCenterServiceInterface.setCardHomeworkAnswer(App.userModel.getToken(), homeworkId, answersheetId, objectiveAnswer, subjectiveAnswerUrls)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * 获取试卷作业结构
     */
    public Subscription getEpaperSetAnswerStructure(String examPaperId, Subscriber<PaperSetAnswerPojo> subscriber) {
        // editModel is always sent as the string "false". Callers cannot request any other mode
        // through this method.
        return mResourceCenterServiceInterface.getEpaperSetAnswerStructure(App.userModel.getToken(), examPaperId, "false")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 设置试卷结构
     *
     * @param exampaperId     试卷ID
     * @param answers         普通题作答 PaperAnswerRequest实体Json
     * @param oneAnswerStruct 固定一题作答 OneAnswer实体Json
     */
    public Subscription setPaperHomeworkAnswer(RequestBody exampaperId, RequestBody answers, RequestBody oneAnswerStruct, Subscriber<EditResult> subscriber) {
        // Sent as a multipart POST with the parts exampaperId, answers and oneAnswerContent. The
        // caller must already have serialised each value into a RequestBody.
        return mResourceCenterServiceInterface.setPaperHomeworkAnswer(App.userModel.getToken(), exampaperId, answers, oneAnswerStruct)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 布置作业 或者 答题卡
     */
    public Subscription assignHomework(String[] targetName,
                                       String[] targetIds,
                                       String homeworkId,
                                       String finishTime,
                                       String requirement,
                                       int scanCodeHomeworkType,
                                       int isQrCode,
                                       int comment,
                                       int gradeVisible,
                                       int type,
                                       int answerPublishStatus,
                                       String answerPublishTime,
                                       int rate,
                                       Subscriber<EditResult> subscriber) {
        // An empty publish time becomes null so Retrofit leaves out the showAnswerTime field. For
        // example, "" results in no showAnswerTime being sent, while "2" would be sent as is.
        if (TextUtils.isEmpty(answerPublishTime)) {
            answerPublishTime = null;
        }
        // This resolves to the longer assignHomework overload (token plus 13 fields). Retrofit
        // sends each array element as its own field, so targetIds {"a","b"} becomes
        // targetIds[]=a&targetIds[]=b, and the names array is sent the same way.
        return mResourceCenterServiceInterface.assignHomework(App.userModel.getToken(), targetName, targetIds, homeworkId, finishTime, requirement,
                scanCodeHomeworkType, isQrCode, comment, gradeVisible, type, answerPublishStatus, answerPublishTime, rate
        ).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 获取作业数据分析相关信息
     */
    public Subscription getHomeworkAnalisis(String homeworkId, Subscriber<ExampaperAnalyzeContentPojo> subscriber) {
        // assignOnly is always false here.
        return mResourceCenterServiceInterface.getHomeworkAnalisis(App.userModel.getToken(), homeworkId, false)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 获取作业设置个人偏好
     */
    public Subscription getHomeworkSetting(String type, Subscriber<AssignHomeworkSetting> subscriber) {
        // Null or empty type falls back to "2": "" becomes "2", while "1" is passed through
        // unchanged.
        String settingType;
        if (TextUtils.isEmpty(type)) {
            settingType = "2";
        } else {
            settingType = type;
        }
        return mResourceCenterServiceInterface.getHomeworkSetting(App.userModel.getToken(), settingType)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 获取地区信息
     */
    public Subscription getSearchInfo(Subscriber<MicroVideoSelectPojo> subscriber) {
        // The user id is taken from the logged-in model and sent along with its token.
        String userId = App.userModel.getUserId();

        return mResourceCenterServiceInterface.getSearchInfo(App.userModel.getToken(), userId)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 获取当前作业发送班级的人数信息
     */
    public Subscription getHomeworkPublishInfo(String homeworkId, String classIdsJson, Subscriber<EditResult<String>> subscriber) {
        // The class ids arrive already serialised as one string and go out as the single classIds
        // query parameter.
        return mResourceCenterServiceInterface.getHomeworkPublishInfo(App.userModel.getToken(), homeworkId, classIdsJson)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 获取教材目录 年级,分册,科目,版本
     */
    public Subscription getMaterialList(String gradeId, String term, String subjectId, String version, Subscriber<EditResult<List<MaterialSimplePojo>>> subscriber) {
        // The four filters are sent as query parameters, and the list comes back wrapped in
        // EditResult.
        return mResourceCenterServiceInterface.getMaterialList(App.userModel.getToken(), gradeId, term, subjectId, version)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 获取教材目录
     * 年级,分册,科目,版本
     */
    public Subscription getAllMaterials(String gradeId, String term, String subjectId, String version, Subscriber<EditResult<List<MaterialSimplePojo>>> subscriber) {
        // Takes the same filters as getMaterialList but calls a different endpoint, whose path is
        // declared without a leading slash.
        return mResourceCenterServiceInterface.getAllMaterials(App.userModel.getToken(), gradeId, term, subjectId, version)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns version ids for the subject, wrapped in EditResult.
     */
    public Subscription getVersionIds(String subjectId, Subscriber<EditResult<List<String>>> subscriber) {
        return mResourceCenterServiceInterface.getVersionIds(App.userModel.getToken(), subjectId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same arguments and result type as getVersionIds, but calls the endpoint declared for the
     * latest school versions.
     */
    public Subscription getResourceVersionIds(String subjectId, Subscriber<EditResult<List<String>>> subscriber) {
        return mResourceCenterServiceInterface.getResourceVersionIds(App.userModel.getToken(), subjectId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取章节或知识点的作业列表
     *
     * @param categoryId  章节id或者知识点id
     * @param materialId  教材Id
     * @param currentPage 当前页
     * @param pageShow    每页显示的数据条数
     */
    public Subscription getTeachingResoureHomework(String categoryId, String materialId, int currentPage, int pageShow, Subscriber<EditResult<Page<TRsHomeworkPojo>>> subscriber) {
        // Paging values are ints here, unlike the String paging in the homework library lists.
        return mResourceCenterServiceInterface.getTeachingResoureHomework(App.userModel.getToken(), categoryId, materialId, currentPage, pageShow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取所有班级
     * subjectId 科目ID
     */
    public Subscription getGroup(String subjectId, String homeworkId, Subscriber<List<BaseGroupPojo>> subscriber) {
        // Returns a plain list of groups for the subject and homework, with no EditResult wrapper.
        return mResourceCenterServiceInterface.getGroup(App.userModel.getToken(), subjectId, homeworkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Clears only the static reference, so the next getInstance builds a fresh proxy.
     */
    public void setNull() {
        if (instance != null)
            instance = null;
    }

    /**
     * Retrofit declarations for every endpoint used above. Each takes the token as a header. GET
     * methods map arguments to query parameters, multipart POSTs map them to parts and form POSTs
     * map them to fields. Two assignHomework overloads share one path; the wrapper in this class
     * calls only the longer one.
     */
    public interface ResourceCenterServiceInterface {

        //1.获取普通分享的作业列表
        @GET("/homework/area/homeworkLibPage")
        Observable<Page<HomeworkPojo>> getAreaHomeworkList(@Header("token") String token,
                                                           @Query("currentPage") String currentPage,
                                                           @Query("pageShow") String pageShow,
                                                           @Query("textbookMenuUnit") String textbookMenuUnit,
                                                           @Query("textbookMenuCourse") String textbookMenuCourse,
                                                           @Query("search") String search,
                                                           @Query("gradeId") String gradeId,
                                                           @Query("term") String term,
                                                           @Query("subjectId") String subjectId,
                                                           @Query("version") String version
        );


        //学校作业库 手动分页
        @GET("/homework/school/homeworkLibPage")
        Observable<Page<HomeworkPojo>> getSchoolHomeworkList(@Header("token") String token,
                                                             @Query("currentPage") String currentPage,
                                                             @Query("pageShow") String pageShow,
                                                             @Query("textbookMenuUnit") String textbookMenuUnit,
                                                             @Query("textbookMenuCourse") String textbookMenuCourse,
                                                             @Query("search") String search,
                                                             @Query("gradeId") String gradeId,
                                                             @Query("term") String term,
                                                             @Query("subjectId") String subjectId,
                                                             @Query("version") String version
        );


        //2. 获取我创建的作业列表
        @GET("/homework/self/homeworkLibPage")
        Observable<Page<HomeworkPojo>> getSelfHomeworkList(@Header("token") String token,
                                                           @Query("currentPage") String currentPage,
                                                           @Query("pageShow") String pageShow,
                                                           @Query("textbookMenuUnit") String textbookMenuUnit,
                                                           @Query("textbookMenuCourse") String textbookMenuCourse,
                                                           @Query("search") String search,
                                                           @Query("gradeId") String gradeId,
                                                           @Query("term") String term,
                                                           @Query("subjectId") String subjectId,
                                                           @Query("version") String version
        );

        // 3. 作业的详细数据
        @GET("/homework/getHomeworkDetail2")
        Observable<HomeworkPojo> getHomeworkDetail(@Header("token") String token,
                                                   @Query("homeworkId") String homeworkId
        );

        /****
         * 以下为获取答题卡作业结构
         * **/
        @GET("/answersheet/answersheetkey")
        Observable<CardSetAnswerPojo> getCcardSetAnswerStructure(@Header("token") String token,
                                                                 @Query("answersheetId") String answersheetId,
                                                                 @Query("homeworkId") String homeworkId
        );

        /****
         *  以下为设置答题卡信息
         *  **/
        @Multipart
        @POST("/homework/set_answersheet_answer")
        Observable<EditResult> setCardHomeworkAnswer(@Header("token") String token,
                                                     @Part("homeworkId") RequestBody homeworkId,
                                                     @Part("answersheetId") RequestBody answersheetId,
                                                     @Part("answersheetObjectiveAnswer") RequestBody objectiveAnswer,
                                                     @Part("answersheetSubjectiveAnswerUrls") RequestBody subjectiveAnswerUrls
        );

        //获取试卷作业结构
        @GET("/exampaper/viewExamPaperData")
        Observable<PaperSetAnswerPojo> getEpaperSetAnswerStructure(@Header("token") String token,
                                                                   @Query("examPaperId") String examPaperId,
                                                                   @Query("editModel") String editModel
        );

        //设置试卷结构
        @Multipart
        @POST("/exampaper/setAnswer")
        Observable<EditResult> setPaperHomeworkAnswer(@Header("token") String token,
                                                      @Part("exampaperId") RequestBody exampaperId,
                                                      @Part("answers") RequestBody answers,
                                                      @Part("oneAnswerContent") RequestBody oneAnswerStruct
        );

        //布置作业/答题卡
        @FormUrlEncoded
        @POST("/homework/setHomework")
        Observable<EditResult> assignHomework(@Header("token") String token,
                                              @Field("targetNames[]") String[] targetNames,
                                              @Field("targetIds[]") String[] targetIds,
                                              @Field("homeworkId") String homeworkId,
                                              @Field("finishTime") String finishTime,
                                              @Field("requirement") String requirement
        );

        //布置作业/答题卡
        @FormUrlEncoded
        @POST("/homework/setHomework")
        Observable<EditResult> assignHomework(@Header("token") String token,
                                              @Field("targetNames[]") String[] targetNames,
                                              @Field("targetIds[]") String[] targetIds,
                                              @Field("homeworkId") String homeworkId,
                                              @Field("finishTime") String finishTime,
                                              @Field("requirement") String requirement,
                                              @Field("inputType") int scanCodeHomeworkType,
                                              @Field("qrcodeMode") int isQrCode,
                                              @Field("commentType") int comment,
                                              @Field("scoreMode") int gradeVisible,
                                              @Field("publishType") int type,
                                              @Field("showAnswerMode") int answerPublishStatus,
                                              @Field("showAnswerTime") String answerPublishTime,
                                              @Field("submitRate") int rate
        );

        //获取作业数据分析相关信息
        @GET("/homework/exampaper_answersheet_analyze")
        Observable<ExampaperAnalyzeContentPojo> getHomeworkAnalisis(@Header("token") String token,
                                                                    @Query("homeworkId") String homeworkId,
                                                                    @Query("assignOnly") boolean assignOnly
        );

        // 获取作业设置个人偏好
        @GET("/setting/getHomeworkSetting")
        Observable<AssignHomeworkSetting> getHomeworkSetting(@Header("token") String token,
                                                             @Query("type") String type
        );

        //获取地区信息
        @GET("/teacher/getSearchInfo")
        Observable<MicroVideoSelectPojo> getSearchInfo(@Header("token") String token,
                                                       @Query("userId") String userId
        );

        //获取当前作业发送班级的人数信息
        @GET("/homework/getHomeworkPublishInfo")
        Observable<EditResult<String>> getHomeworkPublishInfo(@Header("token") String token,
                                                              @Query("homeworkId") String homeworkId,
                                                              @Query("classIds") String classIds
        );

        //获取教材目录
        @GET("/material/getMaterialList")
        Observable<EditResult<List<MaterialSimplePojo>>> getMaterialList(@Header("token") String token,
                                                                         @Query("gradeId") String gradeId,
                                                                         @Query("term") String term,
                                                                         @Query("subjectId") String subjectId,
                                                                         @Query("version") String version
        );

        //获取教材目录
        @GET("material/getAllMaterials")
        Observable<EditResult<List<MaterialSimplePojo>>> getAllMaterials(@Header("token") String token,
                                                                         @Query("gradeId") String gradeId,
                                                                         @Query("term") String term,
                                                                         @Query("subjectId") String subjectId,
                                                                         @Query("version") String version
        );

        /**
         * The path has no leading slash, so Retrofit resolves it under the base URL's path, while
         * the paths starting with "/" replace that path from the host root.
         */
        @GET("textbook/getSchoolVersionBySubjectId")
        Observable<EditResult<List<String>>> getVersionIds(@Header("token") String token,
                                                           @Query("subjectId") String subjectId
        );


        /**
         * Also a relative path, resolved against the base URL's path like the one above.
         */
        @GET("textbook/getLastestSchoolVersionBySubjectId")
        Observable<EditResult<List<String>>> getResourceVersionIds(@Header("token") String token,
                                                                   @Query("subjectId") String subjectId
        );

        //获取章节或知识点的作业列表
        @GET("/homework/getAllHomeworkByCategoryId")
        Observable<EditResult<Page<TRsHomeworkPojo>>> getTeachingResoureHomework(@Header("token") String token,
                                                                                 @Query("categoryId") String categoryId,
                                                                                 @Query("materialId") String materialId,
                                                                                 @Query("currentPage") int currentPage,
                                                                                 @Query("pageShow") int pageShow
        );


        //获取所有班级
        @GET("/group/getBySchoolForHomework")
        Observable<List<BaseGroupPojo>> getGroup(@Header("token") String token,
                                                 @Query("subjectId") String subjectId,
                                                 @Query("homeworkId") String homeworkId
        );

    }
}
