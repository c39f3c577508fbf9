/*
 * Empty serializable type with no fields, so an instance carries no data beyond its class.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A grade volume of a textbook version (JyeooVersion.books); nothing of it is read.
 */
public class JyeooGradeTerm implements Serializable {

    private static final long serialVersionUID = 1L;
}
