package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

/**
 * One callback, uploadSuccess, through which a presenter reports a finished upload.
 */
public interface RecoderVideoUploadViewInterface extends BaseViewInterface{
    void uploadSuccess();
}
