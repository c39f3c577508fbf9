/*
 * Declares the callback for raw pen dots, one call per dot, with each coordinate split into a
 * whole and a fractional part.
 */
package com.fenbetia.teamobile.listener;

/**
 * Receives raw pen dots: whole coordinates with their hundredths (fx, fy) apart. Set through
 * DigitalPenFactory.setDotReceiveListener; dotType 17 is pen down, 18 a moving dot, 20 pen up.
 */
public interface DotReceiveListener {
    void receiveDot(int sectionId, int ownerId, int noteId, int pageId, int x, int y, int fx, int fy,
                    int force, long timeStamp, int dotType, int color);
}
