/*
 * Maps one sub_question XML element through Simple XML annotations: the optional order and id
 * attributes become strings, and repeated location_rect children become a list of rectangle
 * locations.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "sub_question")
public class DigitalCorrectSubQuestion implements Serializable {


    /**
     * Starts as "1", and because the attribute is optional, an element without an order attribute
     * leaves this initial value in place.
     */
    @Attribute(required = false)
    private String order = "1";
    @Attribute( required = false)
    private String id;
    /**
     * Set to inline, so location_rect entries sit directly under sub_question with no wrapper
     * element; nothing initializes the list, so callers must allow for null.
     */
    @ElementList(inline = true,required = false,name = "location_rect")
    private List<DigitalCorrectRectLocation> location_rect;

    public String getOrder() {
        return order;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public List<DigitalCorrectRectLocation> getLocation_rect() {
        return location_rect;
    }

    public void setLocation_rect(List<DigitalCorrectRectLocation> location_rect) {
        this.location_rect = location_rect;
    }

}
