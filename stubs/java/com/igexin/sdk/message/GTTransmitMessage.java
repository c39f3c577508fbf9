package com.igexin.sdk.message;

/**
 * Stand-in for a GeTui push message carrying the app's own payload ("transparent" message).
 */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
