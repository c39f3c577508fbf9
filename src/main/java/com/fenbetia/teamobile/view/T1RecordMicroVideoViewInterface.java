package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

/**
 * Drawing contract: the view reports its size, can be cleared, and receives start, next and end
 * points, each tagged with a page.
 */
public interface T1RecordMicroVideoViewInterface extends BaseViewInterface {

    int getDrawerWidth();

    int getDrawerHeight();

    void cleanTheDrawer();

    /**
     * Coordinates are floats and come with a page index; the three point setters share this shape.
     */
    void setStartPoint(int page, float x, float y);

    void setNestPoint(int page, float x, float y);

    void setEndPoint(int page, float x, float y);
}
