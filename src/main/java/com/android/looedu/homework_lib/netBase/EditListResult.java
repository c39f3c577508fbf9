/*
 * Read-only generic envelope with no setters. It declares no serialVersionUID, so the JVM derives
 * one from the class shape. T is unbounded, and serializing an instance fails if its items are not
 * serializable.
 */
package com.android.looedu.homework_lib.netBase;

import java.io.Serializable;
import java.util.List;

/**
 * 列表结果封装：title为"Success"时result为数据列表，message为提示信息
 */
public class EditListResult<T> implements Serializable {
    private String title;
    private String message;
    private List<T> result;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getResult() {
        return result;
    }
}
