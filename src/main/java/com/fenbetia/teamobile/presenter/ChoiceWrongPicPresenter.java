/*
 * Downloads a list of image URLs into the compose-image directory as 0.jpg, 1.jpg and so on. It
 * hands the view the full list of local paths once every download has either emitted a result or
 * failed. Each call clears the directory, resets the counters and builds the path list before any
 * download starts. One subscriber is created per download, and all of them update the shared
 * counters under one lock.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.view.ChoiceWrongPicViewInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ChoiceWrongPicPresenter extends BasePresenter {

    private ChoiceWrongPicViewInterface view;
    private int downloadCount = 0;
    private int shouldDownloadCount = 0;
    /**
     * new String gives a separate object, so this lock is not shared with any interned "lock"
     * literal.
     */
    private final String downLoadLock = new String("lock");
    /**
     * Paths are added in URL order before the downloads finish, so index i always matches URL i.
     * The whole list is reported whether or not each file arrived.
     */
    private ArrayList<String> picPath;

    public ChoiceWrongPicPresenter(ChoiceWrongPicViewInterface view) {
        this.view = view;
    }

    public void downloadChoicePic(List<String> urls) {
        // A null or empty list does nothing: no dialog is shown and downloadFinish is never
        // called.
        if (urls != null && urls.size() > 0) {
            view.showDialog();
            // The directory is cleared first, so images from an earlier call do not remain beside
            // the new ones.
            FileUtil.clearDirectory(TeaBaseContents.getComposeImagePath());
            DownloadHelper helper = DownloadHelper.getInstance();
            shouldDownloadCount = urls.size();
            picPath = new ArrayList<>();
            downloadCount = 0;
            for (int i = 0; i < shouldDownloadCount; i++) {
                String url = urls.get(i);
                File file = new File(TeaBaseContents.getComposeImagePath(), i + ".jpg");
                picPath.add(file.getAbsolutePath());
                addSubscription(helper.downloadWithUrl(url, App.userModel.getToken(), file, downloadSubscriber()));
            }

        }

    }


    /**
     * A success is counted in onNext and checked in onCompleted, and a failure is counted and
     * checked in onError. Example with 3 URLs: two succeed and the third fails last, so onError
     * raises the count to 3 and finishes. If the failure comes first instead, the finish happens
     * in the last onCompleted, when the count is 3.
     */
    private Subscriber<Boolean> downloadSubscriber() {
        Subscriber<Boolean> subscriber = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

                synchronized (downLoadLock) {
                    // Completions that arrive before the count reaches the total do nothing.
                    if (downloadCount >= shouldDownloadCount) {
                        view.dismissDialog();
                        view.downloadFinish(picPath);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                synchronized (downLoadLock) {
                    downloadCount++;
                    // onCompleted is not called after an error, so finish here when this was the last download
                    if (downloadCount >= shouldDownloadCount) {
                        view.dismissDialog();
                        view.downloadFinish(picPath);
                    }
                }
                Logger.i(TAG, "download faild!");


            }

            @Override
            public void onNext(Boolean isDownloadSuccess) {
                synchronized (downLoadLock) {
                    // A false isDownloadSuccess still counts as a handled download.
                    downloadCount++;
                }

                Logger.i(TAG, "download " + isDownloadSuccess.booleanValue());
            }
        };

        return subscriber;
    }
}
