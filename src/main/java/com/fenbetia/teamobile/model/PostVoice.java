/*
 * Serializable pair of a file path and a float duration, so a recorded clip can travel between
 * screens or be saved with Java serialization.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * A recorded voice comment: its file and length in seconds.
 */
public class PostVoice implements Serializable {

    /**
     * A fixed id keeps saved instances readable after harmless changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String path;
    private float duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
