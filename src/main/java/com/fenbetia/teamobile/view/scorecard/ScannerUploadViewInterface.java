/*
 * Callbacks through which the upload view learns of zip completion, upload progress, and the
 * start, success or error of the Oss upload.
 */
package com.fenbetia.teamobile.view.scorecard;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface ScannerUploadViewInterface extends BaseViewInterface {

    void onOssUploadError();

    void startUploadToOss();

    void uploadSuccess();

    void uploadOssSuccess(String accountInfo);

    void onUploadProgress(int progress);

    /**
     * Receives the scanned size as a long once zipping ends.
     */
    void finishZip(long scanSize);
}
