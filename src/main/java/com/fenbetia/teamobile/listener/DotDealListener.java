/*
 * Declares the callback that receives pen dots already placed on the page, one call per dot.
 */
package com.fenbetia.teamobile.listener;

/**
 * Receives pen dots already converted to paper coordinates (points). Set through
 * DigitalPenFactory.setDotDealListener; type 17 is pen down, 18 a moving dot, 20 pen up.
 */
public interface DotDealListener {
    /**
     * x and y are floats here, unlike the int pair plus fractions of DotReceiveListener.
     */
    void dealDot(int sectionId, int ownerId, int noteId, int pageId, float x, float y, int force,
                 long timeStamp, int type, int color);
}
