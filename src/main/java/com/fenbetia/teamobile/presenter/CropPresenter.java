package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.EventType.SaveImageEventType;
import com.fenbetia.teamobile.recognize.crop.CropUtil;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;
import com.fenbetia.teamobile.view.CropViewInterface;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Writes cropped bitmaps to their output URIs off the main thread. The activity is finished once
 * the image marked last has been handled.
 */
public class CropPresenter extends BasePresenter {

    private String TAG = "CropPresenter";

    /**
     * Runs saves one at a time, in call order, so the image marked last is written last.
     */
    private static final Executor SAVE_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Whether to save the output image as PNG or JPEG
     */
    private boolean saveAsPng = false;

    /**
     * 裁剪结果输出uri列表
     */
    private List<Uri> saveUriList;

    /**
     * 卷纸
     */
    private AnswersheetPaper paper;

    private Uri sourceUri;
    private String homeworkId;
    private CropViewInterface view;

    /**
     * The view must be an Activity, because saveImage casts it to reach the ContentResolver.
     */
    public CropPresenter(CropViewInterface view) {
        this.view = view;
    }

    /**
     * 初始化presenter必须参数
     *
     * @param saveAsPng
     * @param saveUriList
     * @param sourceUri
     * @param paper
     */
    public void init(boolean saveAsPng, List<Uri> saveUriList, Uri sourceUri, AnswersheetPaper paper) {
        // Must be called before saveImage, which dereferences saveUriList and reads sourceUri.
        this.saveAsPng = saveAsPng;
        this.paper = paper;
        this.saveUriList = saveUriList;
        this.sourceUri = sourceUri;
    }

    /**
     * Saves the cropped image to its URI and copies the exif rotation of the source image
     *
     * @param eventType
     */
    public void saveImage(final SaveImageEventType eventType) {
        // Each call saves one image in its own observable. Work runs in call order on a single
        // background thread and results arrive on the main thread. Only the call whose event is
        // marked last completes.
        // That call hands back the whole saveUriList and finishes the activity.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                if (saveUriList.isEmpty()) {
                    return;
                }

                OutputStream outputStream = null;
                try {
                    outputStream = ((Activity) view).getContentResolver().openOutputStream(eventType.getSaveUri());
                    // openOutputStream can return null. Then nothing is written, but the EXIF copy
                    // and onNext still run.
                    if (outputStream != null) {
                        // Quality 90 only affects JPEG; PNG output is lossless and ignores it.
                        eventType.getCroppedImage().compress(
                                saveAsPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, outputStream);
                    }
                } catch (IOException iox) {
                    subscriber.onError(iox);
                } finally {
                    // Closed in finally so the stream is released even when writing throws.
                    CropUtil.closeSilently(outputStream);
                }

                // Runs after the stream is closed, so the saved file is complete before its EXIF
                // is read and rewritten.
                CropUtil.copyExifRotation(
                        CropUtil.getFromMediaUri((Activity) view, ((Activity) view).getContentResolver(), sourceUri),
                        CropUtil.getFromMediaUri((Activity) view, ((Activity) view).getContentResolver(), eventType.getSaveUri()));

                subscriber.onNext(eventType.getIndex());
                if (eventType.isLastOne()) {
                    subscriber.onCompleted();
                }
                // The bitmap is recycled after its index is emitted. It must not be drawn or saved
                // again after this call.
                eventType.getCroppedImage().recycle();

            }
        }).subscribeOn(Schedulers.from(SAVE_EXECUTOR)).observeOn(AndroidSchedulers.mainThread()).subscribe(getSaveSubscriber());

    }

    private Subscriber<Integer> getSaveSubscriber() {
        return new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                view.dismissLoading();
                view.setResultData(saveUriList, paper);
                view.finishActivity();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.dismissLoading();
                // Failure returns result code 404 to the caller, with the Throwable as the "error"
                // extra.
                view.setFinishResult(404, new Intent().putExtra("error", e));
                view.finishActivity();
            }

            @Override
            public void onNext(Integer index) {
                Logger.e(TAG, "index = " + index);
            }
        };
    }


}
