package com.fenbetia.teamobile.netService.api;

import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.OperateResult;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 通过使用OSSService来处理接收文件操作的网络请求接口
 */
public interface OssServiceApi {

    /**
     * 批改端上传批改作业的结果
     */
    @FormUrlEncoded
    @POST("homework/uploadCorrectResultFromOSS")
    Observable<EditResult<String>> uploadCorrectResultFromOSS(@Field("key") String key, @Field("baseUrl") String baseUrl);

    /**
     * 上传讲评的语音
     */
    @FormUrlEncoded
    @POST("question/explainQuestionFromOSS")
    Observable<EditResult<String>> uploadVoice(@Field("fileUrl") String fileUrl, @Field("userId") String userId, @Field("voiceLength") int voiceLength, @Field("fileName") String fileName,
                                               @Field("size") long size, @Field("homeworkClassId") String homeworkClassId, @Field("homeworkId") String mhomeworkId, @Field("questionId") String questionId, @Field("order") int order);

    /**
     * 上传讲评的图片
     */
    @FormUrlEncoded
    @POST("question/explainQuestionFromOSS")
    Observable<EditResult<String>> uploadPicAndVic(@Field("fileUrl") String fileUrl, @Field("userId") String userId, @Field("voiceLength") int voiceLength, @Field("fileName") String fileName,
                                                   @Field("size") long size, @Field("homeworkClassId") String homeworkClassId, @Field("homeworkId") String mhomeworkId, @Field("questionId") String questionId, @Field("order") int order, @Field("fileOrder") String mGatewayUserId);

    /**
     * 获取文件到OSS的objectName
     */
    @GET
    Observable<EditResult<String>> getObjectName(@Url String url, @Header("token") String token, @Query("extraInfo") String extraInfo);

    /**
     * 更新用户信息
     *
     * @param objectName 服务器返回的文件名称
     */
    @FormUrlEncoded
    @POST("/server/updateUserInfo")
    Observable<Response<OperateResult>> updateUserInfoByOssServer(@Field("userId") String userId, @Field("sign") String sign,
                                                                  @Field("email") String email, @Field("imageUrl") String objectName);

    /**
     * 上传作业的结果
     */
    @FormUrlEncoded
    @POST("homework/submitHomeworkFromOSS")
    Observable<EditResult<String>> upHomeworkResult(@Field("key") String key);
}
