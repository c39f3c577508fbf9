/*
 * Declares no fields, so an instance carries no data from its response.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * Teacher contacts of a class (ContractService.getTeaContacts); nothing of it is read.
 */
public class ClassTeacherContactsJson implements Serializable {

    private static final long serialVersionUID = 1L;
}
