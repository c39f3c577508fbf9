/*
 * Read-only account record. Every field is a String with a getter and no setter, so values come
 * only from parsing a response.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * The login account of a user.
 */
public class LoginUserPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String userCode;
    private String phoneNum;
    private String email;
    private String password;
    /**
     * salt and password are held side by side as received; nothing here hashes or compares them.
     */
    private String salt;
    private String userStyle;
    /**
     * available and locked are flags kept as strings, not booleans, so any test must compare their
     * text.
     */
    private String available;
    private String locked;

    public String getUserId() {
        return userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getSalt() {
        return salt;
    }

    public String getUserStyle() {
        return userStyle;
    }

    public String getAvailable() {
        return available;
    }

    public String getLocked() {
        return locked;
    }
}
