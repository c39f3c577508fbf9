/*
 * Adds no members of its own, so it carries exactly the fields and behaviour of the library
 * account type under this app's package.
 */
package com.fenbetia.teamobile.model;

/**
 * The login account of a user; the same as the library's LoginUserPojo.
 */
public class LoginUserPojo extends com.android.looedu.homework_lib.model.LoginUserPojo {

    private static final long serialVersionUID = 1L;
}
