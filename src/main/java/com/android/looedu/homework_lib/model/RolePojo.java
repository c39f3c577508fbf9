/*
 * Serializable bean for one role: id, name, description, validity flag, role type and an int range
 * code. Four constructors each set a different subset of fields and leave the rest null or 0, so
 * the one chosen decides which getters return values.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class RolePojo implements Serializable {
    /**
     * Fixed serialVersionUID keeps serialized roles readable across builds.
     */
    private static final long serialVersionUID = -8681213447902594034L;

    /* com.loocom.bean.RolePojo的主键，角色的编号 */
    private String roleId;

    /* com.loocom.bean.RolePojo的角色的名称 */
    private String roleName;

    /* com.loocom.bean.RolePojo的角色的描述 */
    private String roleDesc;

    /* com.loocom.bean.RolePojo的角色的是否有效 0无效 1有效 */
    private String available;
    
    /* com.android.looedu.homework_lib.model.RolePojo 角色类型*/
    private String role_type;
    
    /* com.android.looedu.homework_lib.model.RolePojo 权限值*/
    private int range_code;

    public RolePojo(){}
    
    /**
     * Note the argument order: available comes before roleDesc; range_code stays 0.
     */
    public RolePojo(String roleId, String roleName, String available, String roleDesc, String role_type){
        this.roleId = roleId;
        this.roleName = roleName;
        this.available = available;
        this.roleDesc = roleDesc;
        this.role_type = role_type;
    }
    
    /**
     * Sets only id, name and validity; roleDesc and role_type stay null.
     */
    public RolePojo(String roleId, String roleName, String available){
    	this.roleId = roleId;
    	this.roleName = roleName;
    	this.available = available;
    }
    
    /**
     * Same order as the five-argument form minus role_type, which stays null, with range_code left
     * at 0.
     */
    public RolePojo(String roleId, String roleName, String available, String roleDesc){
    	this.roleId = roleId;
    	this.roleName = roleName;
    	this.available = available;
    	this.roleDesc = roleDesc;
    }

    /**
     * The only constructor that sets range_code; roleDesc and role_type stay null.
     */
    public RolePojo(String roleId, String roleName, String available, int range_code){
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
	 * Prints just roleId, roleName and available, e.g. "RolePojo [roleId=r1, roleName=admin,
	 * available=1]"; the other three fields are left out.
	 */
	@Override
	public String toString() {
		return "RolePojo [roleId=" + roleId + ", roleName=" + roleName
				+ ", available=" + available + "]";
	}
}
