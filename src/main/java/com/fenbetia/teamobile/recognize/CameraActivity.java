package com.fenbetia.teamobile.recognize;

import android.app.Activity;

/**
 * 拍照页面。Nothing in the app opens it and CameraViewPresenter, which would serve it, is never
 * created; that presenter shows its message for an answer sheet of another homework.
 */
public class CameraActivity extends Activity {

    public static final String ERROR_HOMEWORK_ID = "该答题卡不是本次作业使用的答题卡，请使用正确的答题卡重新拍照";
}
