/*
 * Mapped by Simple XML from location_rect elements. strict = false lets unknown attributes and
 * elements pass without failing the parse, and every attribute is optional, so any field may stay
 * null after reading.
 */
package com.android.looedu.homework_lib.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

import java.io.Serializable;

/**
 * A location_rect element of the answer sheet XML: the corners of a region as fractions of the page,
 * the page number and the order of the rect within its sub-question.
 */
@Root(name = "location_rect", strict = false)
public class LocationRect implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Coordinates stay as raw strings; callers must parse them and handle null or non-numeric
     * text.
     */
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
    @Attribute(required = false)
    private String order;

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

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * order has a getter but no setter, so it gets its value only when the XML is read.
     */
    public String getOrder() {
        return order;
    }
}
