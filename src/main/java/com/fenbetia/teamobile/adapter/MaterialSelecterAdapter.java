/*
 * Supplies grade-and-term labels to a spinner-style adapter and uses the same text for the header
 * and for each item.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;

import com.android.looedu.homework_lib.model.GradeTermPojo;

import java.util.List;

public class MaterialSelecterAdapter extends BaseSpannerAdapter<GradeTermPojo> {
    public MaterialSelecterAdapter(List<GradeTermPojo> data, Context context) {
        super(data, context);
    }

    @Override
    public String getHeaderText(int pos) {
        if (data != null && data.size() > pos) {
            GradeTermPojo pojo = data.get(pos);
            // The grade name and term are joined with no separator, and a null part appears as the
            // text "null".
            return pojo.getGradeName() + pojo.getTerm();
        } else {
            // Positions past the end of the list give an empty label.
            return "";
        }
    }

    @Override
    protected String getBodyText(int pos) {
        if (data != null && data.size() > pos) {
            GradeTermPojo pojo = data.get(pos);
            return pojo.getGradeName() + pojo.getTerm();
        } else {
            return "";
        }
    }
}
