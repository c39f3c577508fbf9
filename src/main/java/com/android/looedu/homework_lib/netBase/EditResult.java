/*
 * Generic, serializable envelope for an API reply: a title marking success or error, a result
 * string and a typed payload. The static factories set the title to one of two fixed values and
 * leave the payload null. isSuccess compares a title against the success value.
 */
package com.android.looedu.homework_lib.netBase;

import java.io.Serializable;

/**
 * 接口返回结果数据封装
 */

public class EditResult<T> implements Serializable {
    public static final String TITLE_SUCCESS = "Success";
    public static final String TITLE_FAILURE = "Error";
    public static final String NEED_PAY = "needPay";
    public static final String FUCTION_ENABLE = "enable";
    public static final String FUCTION_DISABLE = "disable";

    private String title;
    private String result;
    private T resultData;

    /**
     * Private, so outside code builds titled instances only through the two factories.
     */
    private EditResult(String title, String result) {
        this.title = title;
        this.result = result;
    }

    public EditResult() {
    }

    public static EditResult getSuccessInstance(String result){
        return new EditResult(TITLE_SUCCESS,result);
    }
    public static EditResult getFailureInstance(String result){
        return new EditResult(TITLE_FAILURE,result);
    }

    public static boolean isSuccess(String title){
        // Case-insensitive, and calling it on the constant means a null title returns false
        // instead of throwing.
        return TITLE_SUCCESS.equalsIgnoreCase(title);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public T getResultData() {
        return resultData;
    }

    public void setResultData(T resultData) {
        this.resultData = resultData;
    }
}
