/*
 * Dot queue whose methods all lock the same instance, so each single call is atomic.
 */
package com.midera.tqlpencomm.util;

import com.midera.tqlpencomm.Dot;

import java.util.LinkedList;

/**
 * First-in first-out queue of dots, shared between the SDK's threads.
 */
public class QueueUtils {

    private final LinkedList<Dot> dots = new LinkedList<Dot>();

    public synchronized boolean QueueEmpty1() {
        return dots.isEmpty();
    }

    public synchronized int QueueLength1() {
        return dots.size();
    }

    public synchronized void clear1() {
        dots.clear();
    }

    /**
     * Takes the oldest dot, or null when the queue is empty.
     */
    public synchronized Dot deQueue1() {
        return dots.poll();
    }
}
