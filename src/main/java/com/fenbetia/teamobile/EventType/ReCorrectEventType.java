/*
 * Serializable event holding two int codes, a type and a current type, both set by the constructor
 * and changeable through setters; RECORRECT_TYPE is the only type value declared here.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

public class ReCorrectEventType implements Serializable {

    private static final long serialVersionUID = -5817742285163181290L;

    public static final int RECORRECT_TYPE = 1;                //来自于批改页面重新批改
    private int type;
    private int currentType;

    public ReCorrectEventType(int type,int currentType){
        this.type = type;
        this.currentType = currentType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
}
