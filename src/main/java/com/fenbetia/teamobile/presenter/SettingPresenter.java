/*
 * Runs the settings screen: it saves the signature, email and head image, lets the user take or
 * pick a head photo, crops it, uploads it and then logs in again to refresh App.userModel. The
 * view is cast to Context, Activity and BaseActivity, so it must be a BaseActivity. mCameraPicFile
 * is shared by all steps: it is the single header.jpg in the cache dir. Camera capture, album copy
 * and crop all write it; getHeaderBase64 reads it, and a successful update deletes it. The photo
 * path runs changeHeader, gotoCamera or choicePhoto, then doActivityResult (crop, then
 * uploadHeader). An OSS upload event from RxBus then leads to updateUserInfoByFileServer and
 * reLogin. updateUserInfo is a separate save path.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.eventType.OssUpDataEventType;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.OperateResult;
import com.android.looedu.homework_lib.netBase.WCCallBack;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.ImageBase64Utils;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.widget.BottomSelectDialog;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.model.UserInfoJson;
import com.fenbetia.teamobile.netService.FileServerService;
import com.fenbetia.teamobile.netService.OssService;
import com.fenbetia.teamobile.netService.SettingService;
import com.fenbetia.teamobile.netService.StuLoginService;
import com.fenbetia.teamobile.view.SettingViewInterface;
import com.igexin.sdk.PushManager;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SettingPresenter extends BasePresenter {
    private String TAG = "SettingPresenter";
    private SettingViewInterface view;
    /**
     * Sent by reLogin; it stays empty unless setSchoolId is called before an update succeeds.
     */
    private String schoolId = "";

    public SettingPresenter(SettingViewInterface view) {
        this.view = view;
        // Listens for OSS upload events on RxBus for as long as the presenter's subscriptions
        // live; getClickSubscriber decides what each event means.
        addSubscription(RxBus.getInstance().tObservable(OssUpDataEventType.class).compose(RxUtil.<OssUpDataEventType>rxSchedulerHelper()).subscribe(getClickSubscriber()));
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    private Subscriber<? super OssUpDataEventType> getClickSubscriber() {
        return new Subscriber<OssUpDataEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                // Casting the view to Context means a non-Context view would throw here.
                Toast.makeText((Context) view, "上传头像失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(OssUpDataEventType ossUpDataEventType) {
                if (null != ossUpDataEventType) {
                    int type = ossUpDataEventType.getType();
                    // Type 1 saves the profile with the uploaded object's address, type 2 is shown
                    // as a failed upload, and any other type is ignored.
                    if (type == 1) {
                        String sign = view.getSign();
                        String email = view.getEmail();
                        UserInfoJson userInfoJson = App.userModel;
                        // The email must be non-empty and a user must be cached; otherwise the
                        // dialog is dismissed and an empty-email toast is shown.
                        if (!TextUtils.isEmpty(email) && userInfoJson != null) {
                            String uid = userInfoJson.getUserId();
                            PutObjectRequest putObjectRequest = ossUpDataEventType.getPutObjectRequest();
                            if (null != putObjectRequest) {
                                String objectKey = putObjectRequest.getObjectKey();
                                // The head address is the request's object key appended to a fixed
                                // host prefix, so key avatar/7.jpg becomes that prefix followed by
                                // avatar/7.jpg.
                                String headUrl = "http://oss.homework.example/" + objectKey;
                                addSubscription(OssService.getInstance().updateUserInfoByFileServer(uid, sign, email, headUrl, getupDataSubcriber()));
                            }
                        } else {
                            view.dismissDialog();
                            Toast.makeText((Context) view, "邮箱为空", Toast.LENGTH_SHORT).show();
                        }

                    } else if (type == 2) {
                        view.dismissDialog();
                        Toast.makeText((Context) view, "上传头像失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    /**
     * Handles the profile save that follows an OSS upload.
     */
    private Subscriber<OperateResult> getupDataSubcriber() {
        return new Subscriber<OperateResult>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showToast("信息修改失败！", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(OperateResult operateResult) {
                // The dialog is dismissed as soon as a result arrives, before success or failure
                // is checked.
                view.dismissDialog();
                if (operateResult.isOperateSuccess()) {
                    //删除拍摄的图片
                    if (null != mCameraPicFile && mCameraPicFile.exists() && mCameraPicFile.isFile()) {
                        // After this deletion getHeaderBase64 returns an empty string until a new
                        // photo is taken or picked.
                        mCameraPicFile.delete();
                    }
                    //更新缓存
                    reLogin();
                    view.upDateSuccess();
                } else {
                    // The server's reason text is passed to the view unchanged.
                    view.upDateFalid(operateResult.getReason());
                }
            }
        };
    }

    //修改用户信息
    public void updateUserInfo() {
        // A null email stops here without showing a dialog, but an empty email still goes on. With
        // no cached user nothing happens either.
        String header = view.getHeader();
        String sign = view.getSign();
        String email = view.getEmail();
        if (null != email) {
            final UserInfoJson userInfo = App.userModel;
            if (null != userInfo) {
                view.showDialog();
                //上传头像的base64
                if (!TextUtils.isEmpty(header)) {
                    // With a header value from the view, the header goes to the file server first;
                    // getUpdateHeaderSubscriber then saves the profile with the returned file id.
                    addSubscription(FileServerService.getInstance().updateUserHeader(header, getUpdateHeaderSubscriber(sign, email)));
                } else {
                    // With no header value, one call sends token, user id, signature, email, the
                    // local image as base64 (empty if there is none) and the name header_ plus the
                    // user id.
                    addSubscription(SettingService.getInstance().updateUserInfoByRx(userInfo.getToken(), userInfo.getUserId(), sign,
                            email, getHeaderBase64(), "header_" + userInfo.getUserId(), getUpdateSubscriber()));
                }
            }
        }
    }

    /**
     * Second step of the two-step save. sign and email are captured when the upload starts, so
     * later edits in the view are not sent.
     */
    private Subscriber<EditResult> getUpdateHeaderSubscriber(final String sign, final String email) {
        return new Subscriber<EditResult>() {

            @Override
            public void onCompleted() {
                Logger.i(TAG, "getUpdateHeaderSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getUpdateHeaderSubscriber onError -- MSG:" + e.getStackTrace());
                e.printStackTrace();
                view.showToast("头像上传失败！", Toast.LENGTH_SHORT);
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (null != editResult) {
                    String title = editResult.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        // Upper-casing makes the check ignore case, so Success, success and
                        // SUCCESS all pass.
                        if ("SUCCESS".equals(title.toUpperCase())) {
                            // The result data is cast to String and used as the file id of the
                            // uploaded header; a non-String value would throw here.
                            String headerFileId = (String) editResult.getResultData();
                            //保持其他信息并上传文件的fileid
                            addSubscription(SettingService.getInstance().updateUserInfoByFileServer(App.userModel.getToken(), App.userModel.getUserId(), sign,
                                    email, getHeaderBase64(), "header_" + App.userModel.getUserId(), headerFileId, getUpdateSubscriber()));
                        } else {
                            // Any other title shows the server's result text and ends the flow
                            // without saving the profile.
                            Toast.makeText((Activity) view, editResult.getResult(), Toast.LENGTH_SHORT).show();
                            view.dismissDialog();
                        }
                    } else {
                        Toast.makeText((Activity) view, "上传头像失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                        view.dismissDialog();
                    }
                } else {
                    Toast.makeText((Activity) view, "上传头像失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                    view.dismissDialog();
                }
            }
        };
    }

    /**
     * Final step of both save paths. It deletes the local photo, refreshes the cached user and
     * reports to the view. Unlike getupDataSubcriber, it dismisses the dialog only in onCompleted
     * or onError.
     */
    private Subscriber<OperateResult> getUpdateSubscriber() {
        return new Subscriber<OperateResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "onError Msg---" + e.getStackTrace());
                view.dismissDialog();
                view.showToast("用户信息修改失败！", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(OperateResult operateResult) {
                Logger.i(TAG, "onNext operateResult---" + operateResult.isOperateSuccess());
                if (operateResult.isOperateSuccess()) {
                    //删除拍摄的图片
                    if (null != mCameraPicFile && mCameraPicFile.exists() && mCameraPicFile.isFile()) {
                        mCameraPicFile.delete();
                    }
                    //更新缓存
                    reLogin();
                    view.upDateSuccess();
                } else {
                    view.upDateFalid(operateResult.getReason());
                }
            }
        };
    }

    /**
     * The one working image file, always the cache dir path plus header.jpg. It is rebuilt to the
     * same path whenever it is null, so a new File object still reaches the same image.
     */
    private File mCameraPicFile;
    /**
     * Request codes used to tell apart results in doActivityResult; the crop result comes back as
     * UCrop.REQUEST_CROP instead.
     */
    private int OPEN_CAMERA = 1011;
    private int PICTURE_CROP = 1012;
    private int OPEN_SELECT_IMAGE = 1013;

    /**
     * The top button of the bottom dialog opens the camera and the bottom one the album; both
     * results come back through doActivityResult.
     */
    public void changeHeader() {
        new BottomSelectDialog((Activity) view) {
            @Override
            public void onTopButtonClick() {
                gotoCamera();
            }

            @Override
            public void onBottomButtonClick() {
                choicePhoto();
            }
        }.show();
    }

    private WCCallBack<String> callBack = new WCCallBack<String>() {
        @Override
        public void onSuccess(String result) {
            Logger.i(TAG, "请求结果：" + result);
            view.dismissDialog();
        }

        @Override
        public void onFailed(int resultCode, Throwable error) {
            Logger.i(TAG, "请求失败：code--" + resultCode + ", error--" + error.getStackTrace());
            view.dismissDialog();
        }

        @Override
        public boolean isRetry() {
            return false;
        }
    };

    //获取头像base64
    public String getHeaderBase64() {
        // Only an existing, non-empty regular file is encoded; in every other case the method
        // returns an empty string.
        if (null != mCameraPicFile && mCameraPicFile.exists() && mCameraPicFile.isFile() && mCameraPicFile.length() > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(mCameraPicFile.getAbsolutePath());
            String base64Result = ImageBase64Utils.bitmapToBase64(bitmap);
            // The bitmap is recycled right after encoding to free its memory, so it must not be
            // used past this line.
            bitmap.recycle();
            // The extension is the text after the last dot, so header.jpg gives
            // data:image/jpg;base64, followed by the data. A name with no dot gives index -1 + 1 =
            // 0, so the whole name is used.
            String extsion = mCameraPicFile.getName().substring(mCameraPicFile.getName().lastIndexOf(".") + 1);
            Logger.i(TAG, "HeaderBase64---" + base64Result);
            //明确指定格式
            return "data:image/" + extsion + ";base64," + base64Result;
        }
        return "";
    }

    //打开相机
    public void gotoCamera() {
        try {
            // The old image is removed first so a stale photo cannot be encoded if the camera
            // writes nothing.
            if (null != mCameraPicFile && mCameraPicFile.exists()) {
                mCameraPicFile.delete();
            }
            mCameraPicFile = null;
            // The cache dir string is joined directly to header.jpg, so it must end with a path
            // separator.
            mCameraPicFile = new File(BaseContents.getCacheDir() + "header.jpg");
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Below API 24 a file Uri is handed to the camera. From 24 on, passing a file Uri to
            // another app throws, so a FileProvider content Uri with authority package name plus
            // .fileprovider is used instead.
            if (App.getInstance().getCurrentApiVersion() < 24) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraPicFile));
                ((Activity) view).startActivityForResult(cameraIntent, OPEN_CAMERA);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, mCameraPicFile.getAbsolutePath());
                String pkg = ((Activity) view).getPackageName();
                Uri uri = FileProvider.getUriForFile(((Activity) view), pkg + ".fileprovider", mCameraPicFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                ((Activity) view).startActivityForResult(cameraIntent, OPEN_CAMERA);
            }
        } catch (Exception e) {
            // Any failure is only printed; the camera simply does not open and mCameraPicFile may
            // already point to the new path.
            e.printStackTrace();
        }
    }

    //选择图片
    private void choicePhoto() {
        // The picked image comes back in doActivityResult under OPEN_SELECT_IMAGE.
        Album.startAlbum((Activity) view, OPEN_SELECT_IMAGE, 1, -13715328, -13715328);
    }

    /**
     * Must be forwarded from the activity's onActivityResult; results with other request codes are
     * ignored.
     */
    public void doActivityResult(final int requestCode, int resultCodel, Intent data) {
        if (resultCodel == BaseActivity.RESULT_OK) {
            if (requestCode == OPEN_CAMERA) {
                if (null == mCameraPicFile) {
                    mCameraPicFile = new File(BaseContents.getCacheDir() + "header.jpg");
                }
                // Source and destination are the same Uri, so the cropped image overwrites
                // header.jpg in place.
                Uri orgUri = Uri.fromFile(mCameraPicFile);
                UCrop.Options options = new UCrop.Options();
                options.setFreeStyleCropEnabled(true);
                options.setToolbarColor(-13715328);
                options.setStatusBarColor(-13715328);
                options.withAspectRatio(1f, 1f);
                // This later false overrides the earlier true, so with the 1:1 ratio the crop is a
                // fixed square.
                options.setFreeStyleCropEnabled(false);
                options.setHideBottomControls(true);
                // Crop output is saved at quality 50 to keep the uploaded head image small.
                options.setCompressionQuality(50);
                UCrop.of(orgUri, orgUri)
                        .withOptions(options)
                        .start((Activity) view);
            } else if (requestCode == OPEN_SELECT_IMAGE) {
                List<String> mPathList = Album.parseResult(data);
                if (null != mPathList && mPathList.size() > 0) {
                    // Only the first picked path is used.
                    String photoPath = mPathList.get(0);
                    Logger.i(TAG, "photoPath---" + photoPath);
                    //单独设立一个头像的file
                    if (null != mCameraPicFile && mCameraPicFile.exists()) {
                        mCameraPicFile.delete();
                    }
                    mCameraPicFile = null;
                    // The picked photo is copied into header.jpg, so the crop overwrites the copy
                    // and never the user's own file.
                    mCameraPicFile = new File(BaseContents.getCacheDir() + "header.jpg");
                    try {
                        FileUtil.copyFile(new File(photoPath), mCameraPicFile);
                        Uri orgUri = Uri.fromFile(mCameraPicFile);
                        UCrop.Options options = new UCrop.Options();
                        options.setFreeStyleCropEnabled(true);
                        options.setToolbarColor(-13715328);
                        options.setStatusBarColor(-13715328);
                        options.withAspectRatio(1f, 1f);
                        options.setFreeStyleCropEnabled(false);
                        options.setHideBottomControls(true);
                        options.setCompressionQuality(50);
                        UCrop.of(orgUri, orgUri)
                                .withOptions(options)
                                .start((Activity) view);
                    } catch (IOException e) {
                        // If the copy fails, the error is printed and no crop screen is opened.
                        e.printStackTrace();
                    }
                }
            } else if (requestCode ==  UCrop.REQUEST_CROP) {
                if (null == mCameraPicFile) {
                    mCameraPicFile = new File(BaseContents.getCacheDir() + "header.jpg");
                }
                view.showHeader(mCameraPicFile.getAbsolutePath());
                // The cached user gets the local path as head address, so the new image shows
                // before reLogin replaces App.userModel.
                App.userModel.setHeadUrl(mCameraPicFile.getAbsolutePath());
                uploadHeader(mCameraPicFile);
            }
        } else {//选择失败或取消

            // A cancelled camera or album result does nothing.
            if (requestCode == OPEN_CAMERA) {

            } else if (requestCode == OPEN_SELECT_IMAGE) {

            } else if (requestCode ==  UCrop.REQUEST_CROP) {
                // A cancelled crop compresses header.jpg as it is; files under the ignoreBy
                // threshold of 100 are left uncompressed.
                Luban.with((Context) view)
                        .load(mCameraPicFile.getAbsoluteFile())
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                Logger.i("Setting--- Luban Compress", " onStart");
                            }

                            @Override
                            public void onSuccess(File file) {
                                Logger.i("Setting--- Luban Compress", " onSuccess");
                                try {
                                    // Output written outside the cache dir is copied back over
                                    // header.jpg and then deleted. Output inside the cache dir is
                                    // left where Luban put it.
                                    if (!file.getAbsolutePath().contains(BaseContents.getCacheDir())) {
                                        FileUtil.copyFile(file, mCameraPicFile);
                                        file.delete();
                                    }
                                } catch (IOException e) {
                                    Logger.i("Exampaper---doActivityResult", " | copyFileError---" + e.getStackTrace());
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.i("Setting--- Luban Compress", " onError");
                            }
                        }).launch();
            }
        }
    }



    //业务模式为1时上传头像到OSS
    private void uploadHeader(File file) {
        String businessPattern = App.userModel.getBusinessPattern();
        // The file must exist and the cached user's business pattern must be exactly the string 1.
        if (null != file && file.exists() && "1".equals(businessPattern)) {
            String fileName = file.getName();
            // The suffix keeps its dot, so header.jpg gives .jpg; a name with no dot would throw
            // here.
            String suffix = fileName.substring(fileName.lastIndexOf("."));
            addSubscription(OssService.getInstance().getObject(suffix, new Subscriber<EditResult<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(EditResult<String> editResult) {
                    // The result data is used as the object name without checking the title. The
                    // upload goes through the activity's ossService, so the view must be a
                    // BaseActivity.
                    String objectName = editResult.getResultData();
                    ((BaseActivity) view).ossService.uploadFile(objectName, file.getAbsolutePath(), new com.android.looedu.homework_lib.netBase.OssService.OnOssServiceResult() {
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                        }

                        @Override
                        public void onSuccesss(PutObjectRequest request, PutObjectResult result) {

                        }
                    }, null);
                }
            }));
        }
    }

    private Subscriber<OperateResult> uploadHeaderSubscriber() {
        return new Subscriber<OperateResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showToast("更换头像失败！");
            }

            @Override
            public void onNext(OperateResult operateResult) {
                if (null != operateResult) {
                    if (operateResult.isOperateSuccess()) {
                        Logger.i(TAG, "更换头像成功！");
                    } else {
                        view.showToast(operateResult.getReason());
                    }
                }
            }
        };
    }

    //重新登录以刷新用户信息
    public void reLogin() {
        // Logs in again with the user name and password stored in preferences (empty if missing),
        // the push client id and schoolId, so the server's current user data replaces the cache.
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil((Activity) view);
        String userName = sharedPreferencesUtil.getStringValue("userName", "");
        String userPassword = sharedPreferencesUtil.getStringValue("userPassword", "");
        String cid = PushManager.getInstance().getClientid((Activity) view);
        addSubscription(StuLoginService.getInstance().slapLogin(schoolId, userName, userPassword, cid, "", "", getLoginSubscriber()));
    }

    private Subscriber<UserInfoJson> getLoginSubscriber() {
        return new Subscriber<UserInfoJson>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "reLogin onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // A failed re-login is only logged; App.userModel keeps its earlier value,
                // including any local head path.
                Logger.i(TAG, "reLogin onError,Msg---" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(UserInfoJson userInfoJson) {
                if (null != userInfoJson) {
                    // A null answer leaves the cached user untouched.
                    App.userModel = userInfoJson;
                }
            }
        };
    }

    //获取上传对象名
    public void getObjectName(String token) {
        // The dialog shown here is dismissed by this presenter only on error or a non-Success
        // title; on success the view gets the object name and goes on from there.
        view.showDialog();
        addSubscription(OssService.getInstance().getObject(token, getNameSubcriber()));
    }

    private Subscriber<EditResult<String>> getNameSubcriber() {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult<String> result) {
                if (null != result) {
                    String title = result.getTitle();
                    String objectName = result.getResultData();
                    // Exact, case-sensitive match, unlike the upper-cased check in
                    // getUpdateHeaderSubscriber; any other title counts as a failure.
                    if ("Success".equals(title)) {
                        view.showObjectName(objectName);
                    } else {
                        view.dismissDialog();
                        view.showgetNamefaile();
                    }

                }
            }
        };
    }
}
