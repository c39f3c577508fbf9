/*
 * Read-only parent account record holding identity, contact data, an avatar URL, register and
 * update times, and an active flag. Times stay as text and active as an int that is 0 when absent,
 * so callers parse or compare these themselves.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A parent account bound to a student.
 */
public class PatriarchSimpleInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String relName;
    private String phone;
    private String email;
    private String headUrl;
    private String registerTime;
    private String updateTime;
    private int active;

    public String getUserId() {
        return userId;
    }

    public String getRelName() {
        return relName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getActive() {
        return active;
    }
}
