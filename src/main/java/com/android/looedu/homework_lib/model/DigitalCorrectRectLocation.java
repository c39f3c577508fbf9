package com.android.looedu.homework_lib.model;

import org.simpleframework.xml.Root;

import java.util.HashMap;
import java.util.List;

/**
 * One location_rect of the digital-pen correction XML: its corners in the pens' paper coordinates and its
 * page of the student's sheet (from 1). correctResult and pathMap are filled on the phone
 * (the pen strokes drawn in the rect), they are not in the XML.
 */
@Root(name = "location_rect", strict = false)
public class DigitalCorrectRectLocation extends LocationRect {

    private static final long serialVersionUID = 1L;

    private String correctResult;
    private HashMap<String, List<FloatPoint>> pathMap;

    public void setCorrectResult(String correctResult) {
        this.correctResult = correctResult;
    }

    public void setPathMap(HashMap<String, List<FloatPoint>> pathMap) {
        this.pathMap = pathMap;
    }
}
