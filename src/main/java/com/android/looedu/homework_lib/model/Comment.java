package com.android.looedu.homework_lib.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

import java.io.Serializable;

/**
 * One remark stamp of an answer sheet XML (comment element).
 */
@Root(name = "comment", strict = false)
public class Comment implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String id;

    public String getId() {
        return id;
    }
}
