/*
 * Holds a label and its confidence as an immutable pair returned by Classifier.recognize.
 */
package com.fenbetia.teamobile.utils;

/**
 * One answer of the on-device digit recogniser (Classifier): the label it read and its confidence.
 */
public class Classification {

    private final String label;
    private final float conf;

    public Classification(String label, float conf) {
        this.label = label;
        this.conf = conf;
    }

    public String getLabel() {
        return label;
    }

    public float getConf() {
        return conf;
    }
}
