/*
 * A singleton wrapper for contact lookups: teacher contacts for a student, parent and class, and
 * the current user's groups. Each call passes the token, goes through RxUtil.rxSchedulerHelper and
 * returns the Subscription. The nested Retrofit interface defines the endpoints.
 */
package com.fenbetia.teamobile.netService;

import com.android.looedu.homework_lib.model.BaseGroupPojo;
import com.android.looedu.homework_lib.model.LoginUserPojo;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.model.ClassTeacherContactsJson;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ContractService {
    private static ContractService instance;
    /**
     * Retrofit proxy created once in the private constructor.
     */
    private ContractServiceInterface contractService;

    public static ContractService getInstance() {
        if (instance == null) {
            synchronized (ContractService.class) {
                if (instance == null) {
                    instance = new ContractService();
                }
            }
        }
        return instance;
    }

    private ContractService() {
        contractService = ServiceBuilder.getInstance().build(ContractServiceInterface.class);
    }

    /**
     * The parameters map one to one onto the studentId, patriarchId and classId query parameters,
     * after the token header.
     */
    public Subscription getTeaContacts(String studentId, String patriarchId,String classId, Subscriber<List<ClassTeacherContactsJson>> s) {
        return contractService.getTeacherContacts(App.userModel.getToken(),studentId, patriarchId,classId)
                .compose(RxUtil.<List<ClassTeacherContactsJson>>rxSchedulerHelper())
                .subscribe(s);
    }

    /**
     * Sends only the token header, with no query parameters.
     */
    public Subscription getGroupContacts(Subscriber<List<BaseGroupPojo>> s) {
        return contractService.getGroupContacts(App.userModel.getToken())
                .compose(RxUtil.<List<BaseGroupPojo>>rxSchedulerHelper())
                .subscribe(s);
    }

    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }

    public interface ContractServiceInterface {

        @GET("/group/custom_users")
        Observable<List<LoginUserPojo>> getCustomGroupMembers(@Header("token") String token,
                                                              @Query("groupId") String groupId);


        @GET("group/getGroupByPatriId")
        Observable<List<BaseGroupPojo>> getGroupContacts(@Header("token") String token);

        /**
         * Root-relative like custom_users, so any path segment of the base URL is ignored.
         */
        @GET("/server/teacherContacts")
        Observable<List<ClassTeacherContactsJson>> getTeacherContacts(@Header("token") String token,
                                                                      @Query("studentId") String studentId,
                                                                      @Query("patriarchId") String patriarchId,
                                                                      @Query("classId") String classId);


    }

}
