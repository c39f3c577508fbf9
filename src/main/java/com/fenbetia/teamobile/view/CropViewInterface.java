/*
 * Declares a view contract that receives a list of Uris with an AnswersheetPaper, and a result
 * made of a position plus an Intent.
 */
package com.fenbetia.teamobile.view;

import android.content.Intent;
import android.net.Uri;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;

import java.util.List;

public interface CropViewInterface extends BaseViewInterface{
    void setResultData(List<Uri> mUri, AnswersheetPaper answersheetPaper);

    void setFinishResult(int position, Intent mIntent);

    @Override
    void finishActivity();
}
