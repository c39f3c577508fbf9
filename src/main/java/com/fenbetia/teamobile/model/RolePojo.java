/*
 * Serializable role record holding an id, a name, an availability string, a description, a type
 * string and an int range code, filled through one of five constructors or the setters. Each
 * constructor sets only the fields in its parameter list. The rest stay null, or 0 for range_code,
 * until a setter is called.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

public class RolePojo implements Serializable {
    private static final long serialVersionUID = -3013765517917790335L;
    private String roleId;
    private String roleName;
    private String available;
    private String roleDesc;
    private String role_type;
    private int range_code;

    public RolePojo() {
    }

    /**
     * The only constructor that sets role_type; range_code stays 0.
     */
    public RolePojo(String roleId, String roleName, String available,
                    String roleDesc, String role_type) {
        super();
        this.roleId = roleId;
        this.roleName = roleName;
        this.available = available;
        this.roleDesc = roleDesc;
        this.role_type = role_type;
    }

    public RolePojo(String roleId, String roleName, String available) {
        super();
        this.roleId = roleId;
        this.roleName = roleName;
        this.available = available;
    }

    public RolePojo(String roleId, String roleName, String available,
                    String roleDesc) {
        super();
        this.roleId = roleId;
        this.roleName = roleName;
        this.available = available;
        this.roleDesc = roleDesc;
    }

    /**
     * Differs from the four-String constructor only by the type of the last parameter. So new
     * RolePojo("1", "admin", "1", 3) lands here and sets range_code, while a String fourth
     * argument sets roleDesc instead.
     */
    public RolePojo(String roleId, String roleName, String available,
                    int range_code) {
        super();
        this.roleId = roleId;
        this.roleName = roleName;
        this.available = available;
        this.range_code = range_code;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getRoleDesc() {
        return roleDesc;
    }

    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public int getRange_code() {
        return range_code;
    }

    public void setRange_code(int range_code) {
        this.range_code = range_code;
    }

    /**
     * Prints only roleId, roleName and available; roleDesc, role_type and range_code do not
     * appear, so two objects that differ only in those print alike.
     */
    @Override
    public String toString() {
        return "RolePojo [roleId=" + roleId + ", roleName=" + roleName
                + ", available=" + available + "]";
    }

}
