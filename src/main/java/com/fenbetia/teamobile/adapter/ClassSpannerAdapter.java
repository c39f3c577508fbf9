/*
 * Supplies class names to the shared BaseSpannerAdapter, which receives the list and context; the
 * header text and each body item show the same class name for a position. A null list, an
 * out-of-range position or a null entry yields null.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;

import com.fenbetia.teamobile.model.ClassPojo;

import java.util.List;

/**
 * function:班级选择适配器
 */

public class ClassSpannerAdapter extends BaseSpannerAdapter<ClassPojo>{
    public ClassSpannerAdapter(List<ClassPojo> data, Context context) {
        super(data, context);
    }

    @Override
    public String getHeaderText(int position) {
        if (data != null && data.size() > position){
            ClassPojo classPojo = data.get(position);
            if (classPojo != null){
                return classPojo.getClassName();
            }
        }
        return null;
    }

    @Override
    protected String getBodyText(int position) {
        if (data != null && data.size() > position){
            ClassPojo classPojo = data.get(position);
            if (classPojo != null){
                return classPojo.getClassName();
            }
        }
        return null;
    }
}
