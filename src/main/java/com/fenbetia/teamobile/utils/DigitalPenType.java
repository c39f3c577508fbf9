/*
 * Maps a homework's comment-type string to a pen, matching it exactly against each constant's
 * code.
 */
package com.fenbetia.teamobile.utils;

/**
 * The digital pen a homework is corrected with, from the homework's comment type:
 * "2" the N2 pen, "3" the T1 pen (the correcting habit stores the pen type plus one).
 */
public enum DigitalPenType {
    N2("2"),
    T1("3");

    private final String commentType;

    DigitalPenType(String commentType) {
        this.commentType = commentType;
    }

    /**
     * @return the pen for the comment type, or null when the homework is not corrected with a pen
     */
    public static DigitalPenType getType(String commentType) {
        for (DigitalPenType type : values()) {
            // The comparison starts from the constant, so a null comment type returns null instead
            // of throwing. Matching is exact, so " 3" matches no pen.
            if (type.commentType.equals(commentType)) {
                return type;
            }
        }
        return null;
    }
}
