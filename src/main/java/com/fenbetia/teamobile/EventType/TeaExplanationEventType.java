/*
 * Immutable, serializable event pairing an action type with the explanation record it acts on.
 * Both are fixed at construction, and the record is the same object the sender passed.
 */
package com.fenbetia.teamobile.EventType;

import com.android.looedu.homework_lib.model.TeacherExplanationPojo;

import java.io.Serializable;

/**
 * Action on a teacher's explanation. type 1: delete it.
 */
public class TeaExplanationEventType implements Serializable {
    private int type;
    private TeacherExplanationPojo data;

    public TeaExplanationEventType(int type, TeacherExplanationPojo data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public TeacherExplanationPojo getData() {
        return data;
    }
}
