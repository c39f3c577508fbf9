/*
 * Read-only school record: id, name, and the ip and port of its server, all kept as strings. Port
 * stays a String, so a caller must parse it before using it as a number.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * A school found by /school/search, with its server.
 */
public class SchoolModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String school_id;
    private String school_name;
    private String ip;
    private String port;

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }
}
