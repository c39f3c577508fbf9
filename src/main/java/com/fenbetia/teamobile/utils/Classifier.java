/*
 * Answers each recognize call by taking the next label from a static FIFO queue that feed() fills.
 * The queue is shared by every instance. Each answer has confidence 1.0, and the method returns
 * null when the queue is empty.
 */
package com.fenbetia.teamobile.utils;

import android.content.res.AssetManager;

import java.util.LinkedList;

/**
 * Stand-in for the on-device TensorFlow digit recogniser (the model and label assets are not
 * available). It reads no image: recognize answers with the labels a run hands in through
 * {@link #feed(String)}, one per recognised drawing, and with null (nothing recognised) when none
 * is waiting.
 */
public class Classifier {

    private static final LinkedList<String> sLabels = new LinkedList<>();

    private Classifier() {
    }

    /**
     * All arguments are ignored, and each call returns a new instance over the same shared queue.
     */
    public static Classifier create(AssetManager assets, String modelFile, String labelFile, int inputSize,
                                    String inputName, String outputName) {
        return new Classifier();
    }

    /**
     * Queues the label that the next recognition answers with.
     */
    public static void feed(String label) {
        synchronized (sLabels) {
            sLabels.add(label);
        }
    }

    public Classification recognize(float[] pixels) {
        // The queue is locked in both feed and recognize, so labels may be fed and taken on
        // different threads. Each label is taken exactly once, in the order it was fed.
        synchronized (sLabels) {
            String label = sLabels.poll();
            return label == null ? null : new Classification(label, 1.0f);
        }
    }
}
