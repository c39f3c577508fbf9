/*
 * Declares the callback that passes each pen status message on as a numeric type and its text.
 */
package com.fenbetia.teamobile.listener;

/**
 * Receives the pen's status messages (connected, disconnected, offline data ...) as a message
 * type and its text content. Set through DigitalPenFactory.setMsgReceiveListener.
 */
public interface MsgReceiveListener {
    void receiveMsg(int what, String msg);
}
