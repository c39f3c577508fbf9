/*
 * Drives the teacher-side screen for one choice question's results. It listens on an RxBus for UI
 * and upload events, switches the screen's fragments, and launches camera and gallery pickers. It
 * uploads voice, images, video or a mixed image-and-voice bundle for the question named by the
 * homework-class, homework, question and order fields. Each upload checks the user's business
 * pattern: "1" stores the file in OSS under a server-issued object name and records it once an
 * OssUpDataEventType arrives, while any other value posts multipart data to the file server and
 * then records the returned URL. The shared mPostType field, set at the start of each upload,
 * tells the OSS event handler which record call to make, and the file fields it reads must have
 * been set by that same upload.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.os.EnvironmentCompat;
import android.text.TextUtils;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.eventType.OssUpDataEventType;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.ComposeImgEventType;
import com.fenbetia.teamobile.EventType.DeleteImageEventype;
import com.fenbetia.teamobile.EventType.PostImageAndVoiceEvent;
import com.fenbetia.teamobile.EventType.TeaExplanationEventType;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.activity.EveryQueXuanzeResultActivity;
import com.fenbetia.teamobile.model.PostVoice;
import com.fenbetia.teamobile.netService.FileServerService;
import com.fenbetia.teamobile.netService.HomeworkCorrectService;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.netService.OssService;
import com.fenbetia.teamobile.view.EveryQueXuanzeResultViewInterface;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * 选择题结果界面逻辑处理
 **/
public class EveryQueXuanzeResultPresenter extends BasePresenter {
    private static final String TAG = "EveryQueXuanzeResultPre";

    /**
     * The screen this presenter serves. Methods cast it to Context, Activity, FragmentActivity,
     * BaseActivity and EveryQueXuanzeResultActivity, so the object passed in must satisfy all of
     * those casts or a ClassCastException follows.
     */
    private EveryQueXuanzeResultViewInterface view;
    /**
     * Taken from the activity on the first switchContent call and reused afterwards.
     */
    private FragmentManager mFragmentManager;
    /**
     * The fragment switchContent last showed; compared by reference, so switching to the same
     * fragment again does nothing.
     */
    private BaseFragment mFragment;
    /**
     * These four values identify the question being graded and are sent with every record call, so
     * the setters must run before any upload.
     */
    private String mHomeworkClassId;
    private String mHomeworkId;
    private String mQuestionId;
    private int mOrder;
    /**
     * Absolute path of the file last handed to the camera app as its output; read back through
     * getCurrentPath after the capture returns.
     */
    private String mCurrentPath;
    /**
     * Holds one of the TYPE_ constants and is set at the start of each upload. getSubscriber and
     * getobjectNameSubcriber branch on it, so a second upload started before the first finishes
     * changes how the first one's OSS result is recorded.
     */
    private int mPostType;//上传类型默认为zip
    /**
     * Voice file for the OSS path, set in uploadVoice2Oss; its name is sent when the OSS put
     * completes.
     */
    File mp3File;//上传文件
    /**
     * Single video taken from images in upVideo2oss; its name is sent when the OSS put completes.
     */
    File videoFile;//上传视频文件
    /**
     * Voice length given to upLoadVoice; both the OSS record call and the file-server form field
     * read it.
     */
    private int mVoiceTime;//语音时长
    /**
     * Index of the image or voice item named by the last PostImageAndVoiceEvent. Starts at 0 and
     * is updated for every non-null event, whatever its type.
     */
    private int mImageAndVoicePosition = 0;//图片和语音上传  默认选择的为图片
    /**
     * Compressed images from the Luban step in upLoadimges, or the single video. Reset to null at
     * the start of each upLoadimges call.
     */
    private List<File> shoudUploadFiles = null;//压缩完毕需要上传的文件
    /**
     * Copy of the list given to PostFiles; upVideo2oss and upImages2Oss read it after the
     * object-name request returns.
     */
    List<File> images;
    /**
     * Zip of the images built in upImages2Oss; its name is sent when the OSS put of a TYPE_ZIP
     * upload completes.
     */
    File zipFile;//压缩包
    /**
     * Comma-joined names of the files in an image-and-voice zip, in archive order; sent with
     * uploadPicAndVic when that OSS put completes.
     */
    String fileOrder = "";

    /**
     * 压缩文件上传类型
     **/
    public static final int TYPE_ZIP = 0;
    /**
     * 视频文件上传类型
     **/
    public static final int TYPE_VIDEO = 1;
    /**
     * 语音文件上传类型
     **/
    public static final int TYPE_MP3 = 2;
    /*
     * 图片语音上传类型
     */
    public static final int TYPE_IMAGE_VOICE = 3;
    public static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Request codes that openCamera passes to startActivityForResult: video capture uses 24 and
     * photo capture 25.
     */
    public static final int REQUEST_CODE_VIDEO = 24;//视频
    public static final int REQUEST_CODE_IMAGE = 25;//图片

    /**
     * Request codes for the pickers; openAlbum uses the first two. They are mutable statics, so
     * reassigning one changes the value every caller compares against.
     */
    public static int OPEN_SELECT_IMAGE = 1013;//选择图片
    public static int OPEN_SELECT_VIDEO = 1014;//选择视频
    public static int IANDV_SELECT_IMAGE = 1015;//图片语音上传选择图片
    public static int IANDV_SELECT_VOICE = 1016;//图片语音上传选择语音

    /**
     * Wires up all five RxBus listeners. The delete-image and OSS streams pass through
     * RxUtil.rxSchedulerHelper before subscribing, while the other three go through registerEvent.
     */
    public EveryQueXuanzeResultPresenter(EveryQueXuanzeResultViewInterface view) {
        this.view = view;
        //订阅删除图片的事件
        addSubscription(RxBus.getInstance().tObservable(DeleteImageEventype.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getDeleteImageEvent()));
        //订阅图片和语音的选择事件
        registerEvent(PostImageAndVoiceEvent.class, postImageAndVoiceSunscriber());
        //合成图片返回的事件
        registerEvent(ComposeImgEventType.class, composeImageSubscriber());
        //订阅评论的删除
        registerEvent(TeaExplanationEventType.class, explanationSubscriber());
        //订阅oos上传的事件
        addSubscription(RxBus.getInstance().tObservable(OssUpDataEventType.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getSubscriber()));
    }

    public int getImageAndVoicePosition() {
        return mImageAndVoicePosition;
    }

    public void setImageAndVoicePosition(int mImageAndVoicePosition) {
        this.mImageAndVoicePosition = mImageAndVoicePosition;
    }

    /**
     * 删除评讲
     * **/
    private Subscriber<TeaExplanationEventType> explanationSubscriber(){
       // Handles the delete-explanation event. Only type 1 carrying a non-null explanation opens a
       // confirm dialog, deletion starts only after the teacher confirms, and other types are
       // ignored.
       return  new Subscriber<TeaExplanationEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TeaExplanationEventType teaExplanationEventType) {
                // A null event is ignored rather than failing the stream.
                if(teaExplanationEventType!=null){
                    switch(teaExplanationEventType.getType()){
                        case 1:
                            final TeacherExplanationPojo data=teaExplanationEventType.getData();
                            if(data!=null){
                                //删除评讲
                                new SweetAlertDialog(((Context)view), SweetAlertDialog.NORMAL_TYPE).setTitleText("删除评讲").setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Cancel only closes the dialog; no request is sent.
                                        sweetAlertDialog.dismiss();
                                    }
                                }).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // The progress dialog opened here is closed in onCompleted
                                        // or onError of the delete call.
                                        view.showDialog();
                                        addSubscription(HomeworkService.getInstance().deleteExplanation(data.getExplanationId(), new Subscriber<EditResult>() {
                                            @Override
                                            public void onCompleted() {
                                                view.dismissDialog();
                                                // Reloads after a completed delete so the removed
                                                // explanation leaves the list.
                                                view.refreshData();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                view.dismissDialog();
                                                view.showToast("删除失败！");
                                            }

                                            @Override
                                            public void onNext(EditResult editResult) {
                                               // The server's result text is shown as it comes, or
                                               // empty text when it is empty; a null result is
                                               // reported as a failed delete.
                                               if(editResult!=null){
                                                   String title=editResult.getTitle();
                                                   String content=editResult.getResult();
                                                   view.showToast(TextUtils.isEmpty(content)?"":content);
                                               }else{
                                                   view.showToast("删除失败！");
                                               }
                                            }
                                        }));
                                    }
                                }).setContentText("是否删除该评讲？").show();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }
    /**
     * Reacts to picks in the image-and-voice dialog. The event's position is stored first; type 1
     * then asks the view to open image selection with the count already chosen, and type 3 opens
     * the editor for the stored position. Any other type only updates the position.
     */
    private Subscriber<PostImageAndVoiceEvent> postImageAndVoiceSunscriber() {
        return new Subscriber<PostImageAndVoiceEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(PostImageAndVoiceEvent mImageAndVoice) {
                if (mImageAndVoice != null) {
                    mImageAndVoicePosition = mImageAndVoice.getPosition();
                    switch (mImageAndVoice.getType()) {
                        //选择图片
                        case 1:
                            int currentCount = mImageAndVoice.getCurrentCount();
                            view.selectPostImage(currentCount);
                            break;
                        //编辑图片
                        case 3:
                            view.editPostImage(mImageAndVoicePosition);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Finishes an OSS upload. A type 1 event means the put succeeded: mPostType picks the record
     * call and the file name to send. A type 2 event means the put failed and closes the progress
     * dialog.
     */
    private Subscriber<? super OssUpDataEventType> getSubscriber() {
        return new Subscriber<OssUpDataEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error on the event stream itself is treated like a failed put.
                view.dismissDialog();
                Toast.makeText(((Context) view), "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(OssUpDataEventType ossUpDataEventType) {
                if (ossUpDataEventType != null) {
                    switch (ossUpDataEventType.getType()) {
                        //上传完成
                        case 1:
                            App.userModel.getUserId();
                            PutObjectRequest putObjectRequest = ossUpDataEventType.getPutObjectRequest();
                            // Total bytes of the put, forwarded as the size for zip and video
                            // records.
                            long totalSize=ossUpDataEventType.getTotalSize();
                            if (putObjectRequest != null) {
                                // The stored file's address is a fixed base prefix with the
                                // request's object key appended.
                                String path = "http://oss.homework.example/" + putObjectRequest.getObjectKey();
                                // Voice records send the duration and a size of zero; zip and
                                // video records send a duration of zero and totalSize.
                                if (mPostType == TYPE_MP3) {
                                    addSubscription(OssService.getInstance().uploadVoice(path, mVoiceTime, mp3File.getName(),0, mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, getVoiceSubcriber()));
                                } else if(mPostType == TYPE_ZIP){
                                    addSubscription(OssService.getInstance().uploadVoice(path, 0, zipFile.getName(),totalSize, mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, getimagesSubcriber()));
                                }else if(mPostType==TYPE_VIDEO){
                                    addSubscription(OssService.getInstance().uploadVoice(path, 0, videoFile.getName(),totalSize, mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, getimagesSubcriber()));
                                }else if(mPostType==TYPE_IMAGE_VOICE){
                                    // Image-and-voice bundles use their own endpoint, with the
                                    // fixed zip name that uploadImAndVoToOss writes and the
                                    // fileOrder string built alongside it.
                                    addSubscription(OssService.getInstance().uploadPicAndVic(path, 0, "pic_vc.zip",0L, mHomeworkClassId, mHomeworkId, mQuestionId, mOrder,fileOrder, getimagesSubcriber()));
                                }
                            }
                            break;
                        //上传失败
                        case 2:
                            view.dismissDialog();
                            Toast.makeText(((Context) view), "上传失败", Toast.LENGTH_SHORT).show();

                            break;
                    }
                }
            }
        };
    }

    /**
     * Result of recording an OSS zip, video or image-and-voice upload. The title is upper-cased
     * before comparing, so Success, SUCCESS and success all count. On success the server's message
     * is shown, the upload dialogs close and the three recording caches are emptied.
     */
    private Subscriber<EditResult<String>> getimagesSubcriber() {
        return new Subscriber<EditResult<String>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult<String> s) {
                if (s != null) {
                    if ("SUCCESS".equals(s.getTitle().toUpperCase())) {
                        Toast.makeText(App.getInstance(), s.getResult(), Toast.LENGTH_SHORT).show();
                        view.dismissImageDialog();
                        view.dismissDialog();
                        // Only the image-and-voice flow has its own dialog to close in addition to
                        // the image dialog.
                        if(mPostType==TYPE_IMAGE_VOICE){
                           view.dismissImageAndVoiceDialog();
                        }
                        view.refreshData();
                        //清空缓存目录
                        FileUtil.clearDirectory(TeaBaseContents.getRecordvoicePath());
                        FileUtil.clearDirectory(TeaBaseContents.getRecordImagePath());
                        FileUtil.clearDirectory(TeaBaseContents.getRecrdMoviesDir());
                    } else {
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), s.getResult(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Delivers results of the image-compositing screen. Type 1 is a newly composed picture and
     * type 2 replaces the picture at the event's position; other types are ignored.
     */
    private Subscriber<ComposeImgEventType> composeImageSubscriber() {
        return new Subscriber<ComposeImgEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ComposeImgEventType composeImgEventType) {
                if (composeImgEventType != null) {
                    int type = composeImgEventType.getType();
                    switch (type) {
                        /**
                         * 合成图片
                         */
                        case 1:
                            view.onPicComposeSuccess(composeImgEventType.getImgPath());
                            break;
                        /**
                         * 合成图片修改的图片
                         */
                        case 2:
                            int position = composeImgEventType.getPosition();
                            view.onPicComposeEditSuccess(composeImgEventType.getImgPath(), position);
                            break;
                    }
                }
            }
        };
    }

    /**
     * oss上传语音之后的回调
     **/
    private Subscriber<EditResult<String>> getVoiceSubcriber() {
        // Result of recording an OSS voice upload. It uses the same case-insensitive SUCCESS check
        // as the image path, but closes the voice dialog and leaves the caches alone. onCompleted
        // dismisses the progress dialog again, which also covers a completion with no onNext.
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult<String> s) {
                if (s != null) {
                    if ("SUCCESS".equals(s.getTitle().toUpperCase())) {
                        Toast.makeText(App.getInstance(), "上传成功！", Toast.LENGTH_SHORT).show();
                        view.dismissVoiceDialog();
                        view.dismissDialog();
                        view.refreshData();
                    } else {
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Forwards delete requests to the view. Type 1 targets the item at the position in the image
     * list and type 2 the page at that position in the pager.
     */
    private Subscriber<? super DeleteImageEventype> getDeleteImageEvent() {
        return new Subscriber<DeleteImageEventype>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DeleteImageEventype deleteImageEventype) {
                int type = deleteImageEventype.getType();
                switch (type) {
                    case 1:
                        int postion = deleteImageEventype.getPostion();
                        view.showdeleteDialog(postion);
                        break;
                     /**
                      * viewpager 的删除
                      * */
                    case 2:
                        int postion2 = deleteImageEventype.getPostion();
                        view.showdeletePagerDialog(postion2);
                        break;
                }

            }
        };
    }

    /**
     * Shows mFragment in the container and hides baseFragment. The parameter mFragment shadows the
     * field of the same name; the field is updated to it, so a later call with the same fragment
     * returns at once. A fragment not yet added is added with its position as tag, so position 2
     * gives tag "2". When baseFragment is null, nothing is hidden. A fragment that was already
     * added is shown while baseFragment is hidden.
     */
    public void switchContent(@IdRes int fl_container, BaseFragment baseFragment, BaseFragment mFragment, int position) {
        if (this.mFragment != mFragment) {
            this.mFragment = mFragment;
            // Fetched once; this cast needs view to be a FragmentActivity.
            if (mFragmentManager == null) {
                mFragmentManager = ((FragmentActivity) view).getSupportFragmentManager();
            }
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (!mFragment.isAdded()) { // 先判断是否被add过
                if (baseFragment == null) {
                    // With no previous fragment this is the first one, so it is only added and
                    // shown.
                    transaction.add(fl_container, mFragment, String.valueOf(position)).show(mFragment).commit(); // add下一个到Activity中
                } else {
                    transaction.hide(baseFragment).add(fl_container, mFragment, String.valueOf(position)).commit();
                }
            } else {
                transaction.hide(baseFragment).show(mFragment).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    /**
     * 上传语音提价语音作业答案
     **/

    public void upLoadVoice(File file, int duration) {
        // A missing or zero-length recording is rejected before the progress dialog appears, so
        // nothing needs dismissing.
        if (!file.exists()||file.length()<=0) {
            Toast.makeText(App.getInstance(), "语音文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        view.showDialog();
        // Set before branching because both the OSS record call and the file-server form field
        // read mVoiceTime, not the parameter.
        mVoiceTime = duration;//更改最新的语音播放时长
        // Business pattern "1" selects OSS; any other value, including null, selects the file
        // server.
        String businessPattern = App.userModel.getBusinessPattern();
        //是否是OSS上传形式
        if ("1".equals(businessPattern)) {
            //oss上传方式
            uploadVoice2Oss(file);
        } else {
            //文件服务器上传
            UploadVoice2File(file, duration);
        }
    }

    /**
     * oos上传
     **/
    private void uploadVoice2Oss(File file) {
        // Both fields are set before the object name is requested, because the name callback and
        // the later OSS event read them.
        mPostType = TYPE_MP3;
        mp3File = file;
        // Asks the server for an OSS object name ending in .mp3.
        addSubscription(OssService.getInstance().getObject(".mp3", getobjectNameSubcriber()));
    }

    /**
     * 请求语音存放的name
     **/
    private Subscriber<EditResult<String>> getobjectNameSubcriber() {
        // Handles the object name for voice or video uploads. The title must equal Success
        // exactly, unlike the upper-casing checks elsewhere. mPostType then chooses between the
        // voice put and the video put, and other post types do nothing here.
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult<String> eResult) {
                if (eResult != null) {
                    String title = eResult.getTitle();
                    // The result data carries the object name the file will be stored under.
                    String object = eResult.getResultData();
                    if ("Success".equals(title)) {
                        if (mPostType == TYPE_MP3) {
                            upVoicedata2Oss(object);
                        } else if (mPostType == TYPE_VIDEO) {
                            upVideoData2Oss(object);
                        }
                    } else {
                        view.dismissDialog();
                        Toast.makeText(((Context) view), "获取文件名失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    /**
     * 上传视频
     **/
    private void upVideoData2Oss(String object) {
        // The put is skipped for a missing or empty video; getSubscriber records the upload once
        // an OSS event arrives.
        if (videoFile.exists()&&videoFile.length()>0) {
            EveryQueXuanzeResultActivity mActivity = (EveryQueXuanzeResultActivity) view;
            mActivity.ossService.asyncPutImage(object, videoFile.getAbsolutePath());
        }
    }

    private void upVoicedata2Oss(String object) {
        // Same guard as for video: a missing or empty voice file is not put.
        if (mp3File.exists()&&mp3File.length()>0) {
            EveryQueXuanzeResultActivity mActivity = (EveryQueXuanzeResultActivity) view;
            mActivity.ossService.asyncPutImage(object, mp3File.getAbsolutePath());
        }
    }

    /**
     * 上传到文件服务器
     **/
    private void UploadVoice2File(File file, int duration) {
        // Builds a one-part multipart body holding the voice under the field name file, and sends
        // the duration as a separate text part.
        MultipartBody.Part[] part = new MultipartBody.Part[1];
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        part[0] = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mVoiceTime));
        // The server answers with the stored file's URL, which getUpLoadFileSubscriber passes on
        // to uploadCorrectVoice.
        addSubscription(FileServerService.getInstance().upLoadVoiceconmentToServer(part, requestBody2, getUpLoadFileSubscriber()));
    }

    /**
     * 文件服务器上传语音之后的回调
     **/
    private Subscriber<EditResult> getUpLoadFileSubscriber() {
        // First step of the file-server voice path. On a case-insensitive SUCCESS title, the
        // result data, cast to String, is the audio URL. Any other outcome closes the progress
        // dialog with a failure toast. The dialog stays up between the two steps, because only a
        // failure or the second step's result dismisses it.
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getUpLoadFileSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadFileSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText(App.getInstance(), "上传语音失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUpLoadFileSubscriber onNext -- " + editResult.getResultData());
                    if ("SUCCESS".equals(editResult.getTitle().toUpperCase())) {
                        String audioUrl = (String) editResult.getResultData();
                        uploadCorrectVoice(audioUrl);
                    } else {
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), "上传语音失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传语音失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * 上传语音作业
     */
    public void uploadCorrectVoice(String audioUrl) {
        // Records an audio URL against the current question; it can also be called directly with a
        // URL that is already uploaded.
        addSubscription(HomeworkCorrectService.getInstance().uploadCorrectVoice(mHomeworkClassId, mHomeworkId, mQuestionId,
                mOrder, audioUrl, getUploadVoiceSubscriber()));
    }

    /**
     * 上传语音作业的订阅
     */
    private Subscriber<EditResult> getUploadVoiceSubscriber() {
        // Final step of the file-server voice path: on success it closes the voice and progress
        // dialogs and refreshes the screen. Unlike the image path, it leaves the local recording
        // cache in place.
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getUploadVoiceSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUploadVoiceSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText(App.getInstance(), "上传语音失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUploadVoiceSubscriber onNext -- " + editResult.getResultData());
                    if ("SUCCESS".equals(editResult.getTitle().toUpperCase())) {
                        Toast.makeText(App.getInstance(), "上传语音成功！", Toast.LENGTH_SHORT).show();
                        view.dismissVoiceDialog();
                        view.dismissDialog();
                        view.refreshData();
                    } else {
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), "上传语音失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传语音失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * 拍照
     **/
    public void openCamera(EveryQueXuanzeResultActivity mActivity, int type) {
        Intent intent;
        // Type 0 captures a photo; any other value records video.
        if (type == 0) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//开启相机界面
        } else {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);//开启视频录制
        }
        // Proceeds only when some app can handle the capture intent; otherwise nothing happens.
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            try {
                // createFile returns null when storage is not mounted, and then nothing is
                // launched.
                File image = createFile(type);
                //储存图片
                if (image != null) {
                    mCurrentPath = image.getAbsolutePath();
                    // The authority is the package name plus .fileprovider; getUriForFile throws
                    // IllegalArgumentException unless a FileProvider with that authority covers
                    // the folder.
                    String authority = ((Activity) view).getPackageName() + ".fileprovider";
                    Uri photoUri = FileProvider.getUriForFile((Activity) view, authority, new File(mCurrentPath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    //5.0的版本兼容
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Before Lollipop the grant flags on the intent do not reach EXTRA_OUTPUT, so
                    // each activity that could handle the intent gets read and write access
                    // explicitly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        List<ResolveInfo> resInfoList = mActivity.getPackageManager()
                                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            mActivity.grantUriPermission(packageName, photoUri,
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    }
                    if (type == 0) {
                        mActivity.startActivityForResult(intent, REQUEST_CODE_IMAGE);
                    } else {
                        mActivity.startActivityForResult(intent, REQUEST_CODE_VIDEO);
                    }
                }
            } catch (IOException e) {
                // An IOException from createFile is only logged, and the camera is not opened.
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建文件储存路径
     **/
    private File createFile(int type) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Holds the full target file. Photos are named JPEG_ plus a yyyyMMdd_HHmmss timestamp and
        // .jpg, videos Video_ plus the timestamp and .mp4, and both go in the record image folder,
        // so two captures in the same second get the same name.
        File storageDir;
        if (type == 0) {
            String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
            storageDir = new File(TeaBaseContents.getRecordImagePath(), imageFileName);
        } else {
            String imageFileName = String.format("Video_%s.mp4", timeStamp);
            storageDir = new File(TeaBaseContents.getRecordImagePath(), imageFileName);
        }
        // 存储不可用时返回null
        String state = EnvironmentCompat.getStorageState(storageDir);
        // EnvironmentCompat reports the state of the storage holding the path; any state other
        // than mounted returns null.
        return Environment.MEDIA_MOUNTED.equals(state) ? storageDir : null;
    }

    /**
     * 图片的上传
     **/
    public void upLoadimges(List<String> paths, int type) {
        // The type becomes mPostType: 1 (TYPE_VIDEO) uploads one video directly, and any other
        // value compresses images first.
        mPostType = type;
        shoudUploadFiles = null;
        if (1 == mPostType) {
            //上传视频(每次只能上传一个视频)
            if (paths == null || paths.size() != 1) {
                view.showToast("每次只能上传一个视频！", Toast.LENGTH_SHORT);
                return;
            }
            //获取文件的大小 判断是不是大于200M
            String filePath = paths.get(0);
            File temp = new File(filePath);
            if(temp.exists()){
                long length = temp.length();
                // The limit is 200 * 1024 * 1024 = 209,715,200 bytes, so a 210,000,000-byte file
                // is refused. A path that does not exist skips this check and goes on to upload.
                if(length>200*1024*1024){
                    view.showToast("视频太大，请选择小于200M的视频！",Toast.LENGTH_SHORT);
                    view.dismissDialog();
                    return;
                }
            }
            view.showDialog();
            shoudUploadFiles = new ArrayList<>();
            // Videos are not compressed; the single file goes straight to PostFiles.
            shoudUploadFiles.add(new File(paths.get(0)));
            PostFiles(shoudUploadFiles);
        } else {

            view.showDialog();
            // Compression runs on the IO scheduler and the result comes back on the main thread,
            // where the view can be touched.
            Observable.just(paths).observeOn(Schedulers.io()).map(new Func1<List<String>, List<File>>() {
                @Override
                public List<File> call(List<String> strings) {
                    List<File> fileList;
                    try {
                        // Luban leaves images under 300 KB uncompressed and writes the rest into
                        // its cache folder, which is cleared after a successful file-server
                        // upload.
                        fileList = Luban.with((Activity) view)
                                .load(strings)                                   // 传人要压缩的图片列表
                                .ignoreBy(300)                                  // 忽略不压缩图片的大小
                                .setTargetDir(BaseContents.getLubanCacheDir())// 设置压缩后文件存储位置
                                .get();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A compression IOException becomes a null list instead of an error.
                        fileList = null;
                    }
                    return fileList;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<File>>() {
                @Override
                public void onCompleted() {
                    Logger.i(TAG, "压缩完成！");
                    // Runs after onNext has stored the compressed list, because the stream emits
                    // its one value before completing.
                    PostFiles(shoudUploadFiles);
                }

                @Override
                public void onError(Throwable e) {
                    Logger.i(TAG, "压缩失败！");
                    // If the pipeline fails, the original images that still exist are uploaded
                    // uncompressed.
                    List<File> files = new ArrayList<>();
                    for (int i = 0; i < paths.size(); i++) {
                        File file = new File(paths.get(i));
                        if (file.exists()) {
                            files.add(file);
                        }
                    }
                    PostFiles(files);
                }

                @Override
                public void onNext(List<File> files) {
                    shoudUploadFiles = files;
                    for (int i = 0; i < files.size(); i++) {
                        Logger.i(TAG, files.get(i).getAbsolutePath() + " --- " + files.get(i).length());
                    }
                }
            });
        }
    }

    /**
     * Shared by the video and image paths; copies the list into images for the OSS callbacks. On
     * OSS, TYPE_ZIP zips the images and any other type is treated as a single video, while the
     * file server takes the list as it is.
     */
    private void PostFiles(List<File> files) {
        images = new ArrayList<>();
        images.addAll(files);
        String businessPattern = App.userModel.getBusinessPattern();
        if ("1".equals(businessPattern)) {
            if (mPostType == TYPE_ZIP) {
                upImages2oss();
            } else {
                upVideo2oss();
            }
        } else {
            upImages2Fileserver(files);
        }
    }

    /**
     * 上传视频oos
     **/
    private void upVideo2oss() {
        // Only a single existing video is uploaded.
        if (images != null && images.size() == 1) {
            videoFile = images.get(0);
            if (videoFile.exists()) {
                //获取后缀
                String suffix = videoFile.getAbsolutePath().substring(videoFile.getAbsolutePath().lastIndexOf("."), videoFile.getAbsolutePath().length());
                addSubscription(OssService.getInstance().getObject(suffix, getobjectNameSubcriber()));
            }
        }
    }

    private void upImages2oss() {
        // Images go to OSS as one zip, so the object name requested ends in .zip.
        addSubscription(OssService.getInstance().getObject(".zip", getImagesObjectNameSubcriber()));
    }

    /**
     * Object-name result for the image zip; an exact Success title moves on to zipping and the
     * put.
     */
    private Subscriber<EditResult<String>> getImagesObjectNameSubcriber() {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                Toast.makeText(((Context) view), "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult<String> eResult) {
                if (eResult != null) {
                    String title = eResult.getTitle();
                    String object = eResult.getResultData();
                    if ("Success".equals(title)) {
                        upImages2Oss(object);
                    } else {
                        view.dismissDialog();
                        Toast.makeText(((Context) view), "获取文件名失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    private void upImages2Oss(String object) {
        // The zip always has the same name in the images-to-zip folder, so each upload reuses that
        // file.
        zipFile = new File(TeaBaseContents.getimages2ZipDir(), "attach.zip");
        List<String> stringList = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                stringList.add(images.get(i).getAbsolutePath());
            }
        }
        // A createNewFile failure is only logged; filesToZip then decides whether the upload goes
        // on.
        if (!zipFile.exists()) {
            try {
                zipFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // All image paths go into one archive, and the put starts only if zipping reports success.
        boolean success = FileUtil.filesToZip(stringList, zipFile.getAbsolutePath());
        if (success) {
            EveryQueXuanzeResultActivity mActivity = (EveryQueXuanzeResultActivity) view;
            mActivity.ossService.asyncPutImage(object, zipFile.getAbsolutePath());
        } else {
            Toast.makeText(((Context) view), "压缩失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one multipart part per file under the field name file and renames each to the current
     * time in milliseconds plus its extension, so IMG_1.jpg at 1234567 ms becomes 1234567.jpg. A
     * name with no dot, or whose last dot is at index 0, becomes the bare number. A null entry
     * leaves a null slot in the array.
     */
    private void upImages2Fileserver(List<File> files) {
        MultipartBody.Part[] part = new MultipartBody.Part[files.size()];
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i) != null) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
                String fileNmae = files.get(i).getName();
                if (!TextUtils.isEmpty(fileNmae)) {
                    //获取文件后缀名
                    int lastIndexOf = fileNmae.lastIndexOf(".");
                    if (lastIndexOf > 0) {
                        //重写给时间戳
                        fileNmae = System.currentTimeMillis() + fileNmae.substring(lastIndexOf);
                    } else {
                        fileNmae = String.valueOf(System.currentTimeMillis());
                    }
                }
                part[i] = MultipartBody.Part.createFormData("file", fileNmae, requestBody);
            }
        }
        // Images and video both go to the same file-server endpoint.
        addSubscription(FileServerService.getInstance().upLoadVideoFileToServer(part,
                getUpLoadImaFileSubscriber()));
    }

    /**
     * 图片文件服务器上传之后回调
     **/
    private Subscriber<EditResult> getUpLoadImaFileSubscriber() {
        // First step of the file-server image or video path. A case-insensitive SUCCESS title
        // yields the stored URL, which is then recorded for the question through
        // getUploadImageSubscriber. onCompleted clears the Luban and movie caches and catches and
        // logs any error, so cleanup cannot crash the callback.
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                Logger.i(TAG, "getUpLoadFileSubscriber onCompleted");
                //清空缓存目录
                try {
                    FileUtil.clearDirectory(BaseContents.getLubanCacheDir());//清空luban 压缩的目录
                    FileUtil.clearDirectory(TeaBaseContents.getRecrdMoviesDir());//清空的录制的视频和图片目录
                }catch (Exception e){
                    Logger.e(TAG,e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadFileSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUpLoadFileSubscriber onNext -- " + editResult.getResultData());
                    if ("SUCCESS".equals(editResult.getTitle().toUpperCase())) {
                        String url = (String) editResult.getResultData();
                        addSubscription(HomeworkCorrectService.getInstance().uploadImage(mHomeworkClassId, mHomeworkId,
                                mQuestionId, mOrder, url, getUploadImageSubscriber()));
                    } else {
                        view.dismissDialog();
                        Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Final step of the file-server image or video path: on success it shows a toast, closes the
     * image and progress dialogs and refreshes the list.
     */
    private Subscriber<EditResult> getUploadImageSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();

            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadFileSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUploadVoiceSubscriber onNext -- " + editResult.getResultData());
                    if ("SUCCESS".equals(editResult.getTitle().toUpperCase())) {
                        Toast.makeText(App.getInstance(), "上传成功！", Toast.LENGTH_SHORT).show();
                        view.dismissImageDialog();
                        view.dismissDialog();
                        view.refreshData();
                    } else {
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * 相册选择
     **/
    public void openAlbum(EveryQueXuanzeResultActivity mActivity, int type, List<String> imagesPath) {
        // Type 0 picks images, at most nine counting those already chosen.
        if (type == 0) {
            int size = 9;
            if (imagesPath != null && imagesPath.size() > 0) {
                // Remaining slots: for example, 4 chosen images leave 9 - 4 = 5.
                size = 9 - imagesPath.size();
            }
            // With all nine slots used, the picker is not opened.
            if (size == 0) {
                Toast.makeText(((Context) view), "图片一次最多上传九张", Toast.LENGTH_SHORT).show();
            } else {
                Album.startAlbum(mActivity, OPEN_SELECT_IMAGE, size
                        , -13715328
                        , -13715328);
            }
        } else {
            // For video, one video already chosen blocks another pick.
            if (imagesPath != null && imagesPath.size() == 1) {
                Toast.makeText(((Context) view), "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Uses the system picker over external video media; a failure to launch it is
                    // caught and shown as a toast.
                    Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    intentFromGallery.addCategory(Intent.CATEGORY_DEFAULT);
                    mActivity.startActivityForResult(intentFromGallery, OPEN_SELECT_VIDEO);
                }catch (Exception e){
                    view.showToast("打开文件选择器失败！",Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * 上传图片和语音
     **/
    public void uploadImageAndVoice(ArrayList<String> imagePath, ArrayList<PostVoice> voicePath) {
        // Shows the progress dialog first and marks the upload as TYPE_IMAGE_VOICE, so the OSS
        // completion handler uses the bundle endpoint.
        view.showDialog();
        mPostType = TYPE_IMAGE_VOICE;
        //压缩的图片
        final List<String> newImagePath = new ArrayList<>();
        //图片的路径集合不为空
        if (imagePath != null && imagePath.size() > 0) {
            //进行压缩
            Observable.just(imagePath).observeOn(Schedulers.io()).map(new Func1<List<String>, List<File>>() {
                @Override
                public List<File> call(List<String> strings) {
                    List<File> fileList;
                    try {
                        // Compressed images go to the record image folder, which is cleared once
                        // the bundle is recorded.
                        fileList = Luban.with((Activity) view)
                                .load(strings)                                   // 传人要压缩的图片列表
                                .ignoreBy(300)                                  // 忽略不压缩图片的大小
                                .setTargetDir(TeaBaseContents.getRecordImagePath())// 设置压缩后文件存储位置
                                .get();
                    } catch (IOException e) {
                        e.printStackTrace();
                        fileList = null;
                    }
                    return fileList;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<File>>() {
                @Override
                public void onCompleted() {
                    Logger.i(TAG, "压缩完成！");
                    // Voices are never compressed; they join the compressed images in
                    // PostImageAndVoiceFiles.
                    PostImageAndVoiceFiles(newImagePath, voicePath);
                }

                @Override
                public void onError(Throwable e) {
                    Logger.i(TAG, "压缩失败！");
                    //压缩失败时上传原图
                    newImagePath.clear();
                    newImagePath.addAll(imagePath);
                    PostImageAndVoiceFiles(newImagePath, voicePath);
                }

                @Override
                public void onNext(List<File> files) {
                    // Replaces any earlier contents with the compressed paths.
                    newImagePath.clear();
                    for (int i = 0; i < files.size(); i++) {
                        Logger.i(TAG, files.get(i).getAbsolutePath() + " --- " + files.get(i).length());
                        newImagePath.add(files.get(i).getAbsolutePath());
                    }
                }
            });
        } else {
            // With no images, the voices are uploaded alone without a compression step.
            PostImageAndVoiceFiles(newImagePath, voicePath);
        }
    }

    /**
     * 存储上传的文件的类型（语音和图片）
     **/
    private void PostImageAndVoiceFiles(List<String> imagePath, ArrayList<PostVoice> voicePath) {
        // Images are added before voices; this order sets the zip contents and the fileOrder
        // string on the OSS path.
        List<File> files = new ArrayList<>();
        if (imagePath != null && imagePath.size() > 0) {
            for (String path : imagePath) {
                files.add(new File(path));
            }
        }
        if (voicePath != null && voicePath.size() > 0) {
            for (PostVoice voice : voicePath) {
                files.add(new File(voice.getPath()));
            }
        }
        String businessPattern = App.userModel.getBusinessPattern();
        // On OSS the bundle is zipped and uploaded under a .zip object name that is fetched first.
        if ("1".equals(businessPattern)) {
            addSubscription(OssService.getInstance().getObject(".zip", getImAndVoKey(files)));
        } else {
            //文件服务器上传
            MultipartBody.Part[] part = new MultipartBody.Part[files.size()];
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i) != null && files.get(i).exists()) {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
                    part[i] = MultipartBody.Part.createFormData("file", files.get(i).getName(), requestBody);
                }
            }
            addSubscription(FileServerService.getInstance().upLoadVideoFileToServer(part, getUpLoadImAndVoSubscriber()));
        }
    }

    /**
     * 图片和语音文件服务器上传之后回调
     **/
    private Subscriber<EditResult> getUpLoadImAndVoSubscriber() {
        // First step of the file-server bundle path: the stored URL is recorded through
        // uploadImage, with the ids read through their getters, and serviceImAndVoSubscriber
        // handles the reply.
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getUpLoadImAndVoSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadImAndVoSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUpLoadImAndVoSubscriber onNext -- " + editResult.getResultData());
                    if ("SUCCESS".equals(editResult.getTitle().toUpperCase())) {
                        String url = (String) editResult.getResultData();
                        addSubscription(HomeworkCorrectService.getInstance().uploadImage(getHomeworkClassId(), getHomeworkId(),
                                getQuestionId(), getOrder(), url, serviceImAndVoSubscriber()));
                    } else {
                        view.dismissDialog();
                        Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Final step of the bundle path: on success it closes the image-and-voice and progress
     * dialogs, refreshes, then clears the voice, image and movie caches.
     */
    private Subscriber<EditResult> serviceImAndVoSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadFileSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUploadVoiceSubscriber onNext -- " + editResult.getResultData());
                    if ("SUCCESS".equals(editResult.getTitle().toUpperCase())) {
                        Toast.makeText(App.getInstance(), "上传成功！", Toast.LENGTH_SHORT).show();
                        view.dismissImageAndVoiceDialog();
                        view.dismissDialog();
                        view.refreshData();
                        //清空缓存目录
                        FileUtil.clearDirectory(TeaBaseContents.getRecordvoicePath());
                        FileUtil.clearDirectory(TeaBaseContents.getRecordImagePath());
                        FileUtil.clearDirectory(TeaBaseContents.getRecrdMoviesDir());
                    } else {
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * 获取图片和语音压缩包上传的key
     **/
    private Subscriber<EditResult<String>> getImAndVoKey(final List<File> files) {
        // Receives the .zip object name for the bundle; here Success is matched ignoring case. The
        // file list is captured when the subscriber is built, so the zip holds the files gathered
        // before the request.
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showToast("上传失败！",Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(EditResult<String> eResult) {
                if (eResult != null) {
                    String title = eResult.getTitle();
                    if ("Success".equalsIgnoreCase(title)) {
                        String key = eResult.getResultData();
                        uploadImAndVoToOss(key, files);
                    } else {
                        view.dismissDialog();
                        Toast.makeText(((Context) view), "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }
    private void uploadImAndVoToOss(String key, List<File> files) {
        // A local zip, separate from the zipFile field, written as pic_vc.zip into the record
        // image folder; getSubscriber sends the same name when recording the bundle.
        File zipFile = new File(TeaBaseContents.getRecordImagePath(), "pic_vc.zip");
        StringBuilder sb = new StringBuilder();
        if (files != null && files.size() > 0) {
            List<String> filesPath = new ArrayList<>();
            for (File file : files) {
                // Missing or null files are skipped for both the archive and fileOrder, so the two
                // list the same files.
                if (file != null && file.exists()) {
                    filesPath.add(file.getAbsolutePath());
                    sb.append(file.getName());
                    sb.append(",");
                }
            }
            // Drops the trailing comma, so a.jpg,b.amr, becomes a.jpg,b.amr.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            // Kept in the field because the record call that uses it runs later, in getSubscriber,
            // after the OSS put completes.
            fileOrder=sb.toString();
           Logger.i(TAG,"上传的文件的顺序 ："+(TextUtils.isEmpty(fileOrder)?"无":fileOrder));
            boolean success = FileUtil.filesToZip(filesPath, zipFile.getAbsolutePath());
            if (success) {
                // Cast to BaseActivity here, while the other OSS paths cast to
                // EveryQueXuanzeResultActivity; both reach ossService on the same view.
                BaseActivity mActivity = (BaseActivity) view;
                mActivity.ossService.asyncPutImage(key, zipFile.getAbsolutePath());
            }
        }
    }

    /**
     * Setters for the question's identity; every upload's record call reads these fields, so they
     * must be set before any upload starts.
     */
    public void setHomeworkClassId(String homeworkClassId) {
        mHomeworkClassId = homeworkClassId;
    }

    public void setHomeworkId(String homeworkId) {
        mHomeworkId = homeworkId;
    }

    public void setQuestionId(String questionId) {
        mQuestionId = questionId;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public String getHomeworkClassId() {
        return mHomeworkClassId;
    }

    public String getHomeworkId() {
        return mHomeworkId;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public int getOrder() {
        return mOrder;
    }

    /**
     * Null until openCamera has prepared an output file; after that, the most recent capture
     * target.
     */
    public String getCurrentPath() {
        return mCurrentPath;
    }
}
