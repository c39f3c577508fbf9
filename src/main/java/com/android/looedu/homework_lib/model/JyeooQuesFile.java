/*
 * Describes one file attached to a question: its order, owning question id, name and audio URL,
 * with public fields mirrored by plain accessors.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class JyeooQuesFile implements Serializable {
    /**
     * Seq is a byte, as in JyeooQuesChild, so it holds only -128 to 127.
     */
    public byte Seq;
    public String QuesID;
    public String Name;
    public String AudioUrl;

    public byte getSeq() {
        return Seq;
    }

    public void setSeq(byte seq) {
        Seq = seq;
    }

    public String getQuesID() {
        return QuesID;
    }

    public void setQuesID(String quesID) {
        QuesID = quesID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAudioUrl() {
        return AudioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        AudioUrl = audioUrl;
    }
}
