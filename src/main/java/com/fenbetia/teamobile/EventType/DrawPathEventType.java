/*
 * Stateless marker event: it holds no fields, so receivers react to its arrival alone.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

/**
 * Posted when a drawn correction path is ready; receivers refresh the paths they show.
 */
public class DrawPathEventType implements Serializable {
    public DrawPathEventType(int type) {
    }
}
