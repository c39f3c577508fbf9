/*
 * Read-only record of a promotion entry: a type code, a title and its logo, a description, a short
 * tip, a button text, and an extra title and source. The class has only getters and never assigns
 * a field, so every value comes from whatever fills the private fields when the object is built
 * from data.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * A banner of the home screen (/promotion/getPromotionColumnInfo); extraSource is the page it opens.
 */
public class PromotionColumnInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A plain int code; this class gives its values no meaning and does no checking on it.
     */
    private int type;
    private String title;
    private String titleLogo;
    private String description;
    private String simpleTip;
    private String buttonText;
    private String extraTitle;
    private String extraSource;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleLogo() {
        return titleLogo;
    }

    public String getDescription() {
        return description;
    }

    public String getSimpleTip() {
        return simpleTip;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getExtraTitle() {
        return extraTitle;
    }

    public String getExtraSource() {
        return extraSource;
    }
}
