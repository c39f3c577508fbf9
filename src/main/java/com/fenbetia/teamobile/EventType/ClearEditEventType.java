/*
 * Empty Serializable marker event: its class alone is the signal, and it carries no data.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

public class ClearEditEventType implements Serializable{

}
