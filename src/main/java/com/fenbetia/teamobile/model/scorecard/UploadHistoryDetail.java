/*
 * Read-only pair of a card image URL and a reason text, both strings.
 */
package com.fenbetia.teamobile.model.scorecard;

import java.io.Serializable;

/**
 * A scanned score card that failed, with the reason.
 */
public class UploadHistoryDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cardUrl;
    private String reason;

    public String getCardUrl() {
        return cardUrl;
    }

    public String getReason() {
        return reason;
    }
}
