package com.android.looedu.homework_lib.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * One location_rect of the digital-pen correction XML: its corners in the pens' paper coordinates and its
 * page of the student's sheet (from 1). correctResult and pathMap are filled on the phone
 * (the pen strokes drawn in the rect), they are not in the XML.
 */
@Root(name = "location_rect", strict = false)
public class DigitalCorrectRectLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String x1;
    @Attribute(required = false)
    private String y1;
    @Attribute(required = false)
    private String x2;
    @Attribute(required = false)
    private String y2;
    @Attribute(required = false)
    private String page;
    private String correctResult;
    private HashMap<String, List<FloatPoint>> pathMap;

    public String getX1() {
        return x1;
    }

    public void setX1(String x1) {
        this.x1 = x1;
    }

    public String getY1() {
        return y1;
    }

    public void setY1(String y1) {
        this.y1 = y1;
    }

    public String getX2() {
        return x2;
    }

    public void setX2(String x2) {
        this.x2 = x2;
    }

    public String getY2() {
        return y2;
    }

    public void setY2(String y2) {
        this.y2 = y2;
    }

    public String getPage() {
        return page;
    }

    public void setCorrectResult(String correctResult) {
        this.correctResult = correctResult;
    }

    public void setPathMap(HashMap<String, List<FloatPoint>> pathMap) {
        this.pathMap = pathMap;
    }
}
