package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * Answer key of one sub-question of an answer card: the bit mask of the right options, "" when unset.
 */
public class CardAnswerPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
