/*
 * Fieldless serializable type; parsing into it keeps nothing.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A question row of the N2 pen survey by question; nothing of it is read.
 */
public class N2PenQuestionModePojo implements Serializable {

    private static final long serialVersionUID = 1L;
}
