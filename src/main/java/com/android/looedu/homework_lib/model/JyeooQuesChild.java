/*
 * Ties a child item to its question through QuesID and ChildID, with an order number and a score.
 * The fields are public and the accessors add no logic.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class JyeooQuesChild implements Serializable {
    /**
     * As a byte, Seq holds only -128 to 127, and larger numbers must not be stored here.
     */
    public byte Seq;
    public String QuesID;
    public String ChildID;
    public float Score;

    public byte getSeq() {
        return Seq;
    }

    public void setSeq(byte seq) {
        this.Seq = seq;
    }

    public String getQuesID() {
        return QuesID;
    }

    public void setQuesID(String quesID) {
        this.QuesID = quesID;
    }

    public String getChildID() {
        return ChildID;
    }

    public void setChildID(String childID) {
        this.ChildID = childID;
    }

    public float getScore() {
        return Score;
    }

    public void setScore(float score) {
        this.Score = score;
    }
}
