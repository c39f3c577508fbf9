/*
 * Serializable event built from its type alone. The homework record is attached afterwards with
 * setTRsHomeworkPojo, so getTRsHomeworkPojo returns null until the sender sets it.
 */
package com.fenbetia.teamobile.EventType;

import com.fenbetia.teamobile.model.TRsHomeworkPojo;

import java.io.Serializable;

/**
 * Click on a teaching-resource homework. type 1: assemble it, type 2: open its detail.
 */
public class TRsHomeworkEventType implements Serializable {
    private int type;
    private TRsHomeworkPojo tRsHomeworkPojo;

    public TRsHomeworkEventType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public TRsHomeworkPojo getTRsHomeworkPojo() {
        return tRsHomeworkPojo;
    }

    public void setTRsHomeworkPojo(TRsHomeworkPojo tRsHomeworkPojo) {
        this.tRsHomeworkPojo = tRsHomeworkPojo;
    }
}
