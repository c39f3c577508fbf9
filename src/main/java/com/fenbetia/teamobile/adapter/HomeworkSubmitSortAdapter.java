/*
 * Spinner of plain strings that shows the same text when closed and in the drop-down.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;

import java.util.List;

/**
 * 交卷情况的排序方式选择（提交顺序 / 提交次数）。
 */
public class HomeworkSubmitSortAdapter extends BaseSpannerAdapter<String> {

    public HomeworkSubmitSortAdapter(List<String> data, Context context) {
        super(data, context);
    }

    @Override
    public String getHeaderText(int pos) {
        // A null list or an index past the end yields an empty string instead of throwing.
        return data != null && data.size() > pos ? data.get(pos) : "";
    }

    @Override
    protected String getBodyText(int pos) {
        return data != null && data.size() > pos ? data.get(pos) : "";
    }
}
