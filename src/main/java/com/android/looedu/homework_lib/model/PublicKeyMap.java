/*
 * Fieldless serializable type, so any parsed key data is dropped.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * Answer of /key (the RSA key of the server); nothing of it is read.
 */
public class PublicKeyMap implements Serializable {

    private static final long serialVersionUID = 1L;
}
