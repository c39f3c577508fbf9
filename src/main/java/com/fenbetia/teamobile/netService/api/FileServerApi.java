package com.fenbetia.teamobile.netService.api;

import com.android.looedu.homework_lib.netBase.EditResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * 这里包括上传图片、上传语音、上传批改结果等几个请求
 */
public interface FileServerApi {

    /**
     * @param toKen             userToken
     * @param answer_list       批改结果的xml数据
     * @param base64ImageString 图片对应编码
     */
    @Multipart
    @POST("file/uploadCorrectResult")
    Observable<EditResult> upLoadCorrectedData(@Header("token") String toKen, @Part("answerList") RequestBody answer_list, @Part MultipartBody.Part base64ImageString,
                                               @Part("baseUrl") RequestBody mBaseUrl);

    /**
     * @param toKen token
     * @param file  批改结果的图片
     */
    @Multipart
    @POST("file/uploadMedia")
    Observable<EditResult> upLoadImaToServer(@Header("token") String toKen, @Part MultipartBody.Part[] file);


    /**
     * @param toKen         token
     * @param file          讲评结果的图片和加密绑定的文件
     * @param gatewayUserId 文件序号
     */
    @Multipart
    @POST("file/uploadMedia")
    Observable<EditResult> upLoadPicAndVicToServer(@Header("token") String toKen, @Part MultipartBody.Part[] file, @Part("fileOrder") RequestBody gatewayUserId);

    /**
     * 上传批改结果的主观题图片
     */
    @Multipart
    @POST("file/uploadSubjectiveAnswer")
    Observable<EditResult> upLoadSubjectiveAnswer(@Header("token") String toKen, @Part MultipartBody.Part[] file);

    /**
     * 拍照结果上传文件接口
     *
     * @param toKen        token
     * @param file         文件体，包含规定格式文件
     * @param base64String base编码的包含学生和作业id的字段
     * @param baseUrl      baseUrl
     */
    @Multipart
    @POST("file/uploadResult")
    Observable<EditResult> uploadHomework(@Header("token") String toKen, @Header("version") String fileVersionName,
                                          @Part MultipartBody.Part file, @Part("answerList") RequestBody base64String, @Part("baseUrl") RequestBody baseUrl);

    /**
     * 拍照结果上传文件接口（不带文件）
     *
     * @param toKen        token
     * @param base64String base编码的包含学生和作业id的字段
     * @param baseUrl      baseUrl
     */
    @Multipart
    @POST("file/uploadResult")
    Observable<EditResult> uploadHomework(@Header("token") String toKen, @Header("version") String fileVersionName, @Part("answerList") RequestBody base64String, @Part("baseUrl") RequestBody baseUrl);

    /**
     * @param token token
     */
    @Multipart
    @POST("file/uploadMedia")
    Observable<EditResult> upLoadVoiceconmentToServer(@Header("token") String token, @Part MultipartBody.Part[] file, @Part("voiceLength") RequestBody voiceLength);

    /**
     * 修改用户头像
     *
     * @param headImageString 图片编码
     */
    @FormUrlEncoded
    @POST("file/updateBase64Image")
    Observable<EditResult> updateUserHeader(@Header("token") String token, @Field("image") String headImageString);

}
