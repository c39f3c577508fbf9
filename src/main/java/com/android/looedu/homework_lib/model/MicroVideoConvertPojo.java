/*
 * Immutable pair of display text and request value, both fixed in the constructor.
 */
package com.android.looedu.homework_lib.model;

/**
 * An entry of the side filter grids: the text shown and the value sent with the request.
 */
public class MicroVideoConvertPojo {

    private String showStr;
    private String requestStr;

    public MicroVideoConvertPojo(String showStr, String requestStr) {
        this.showStr = showStr;
        this.requestStr = requestStr;
    }

    public String getShowStr() {
        return showStr;
    }

    public String getRequestStr() {
        return requestStr;
    }
}
