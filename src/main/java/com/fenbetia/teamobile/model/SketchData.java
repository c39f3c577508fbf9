/*
 * Mutable sketch state shared through public fields: stroke and photo lists, a stroke redo list,
 * null-initialized background and thumbnail bitmaps, and int stroke type and edit mode preset to 2
 * and 1.
 */
package com.fenbetia.teamobile.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class SketchData {
    public List<StrokeRecord> strokeRecordList = new ArrayList<StrokeRecord>();
    public List<PhotoRecord> photoRecordList = new ArrayList<PhotoRecord>();
    public List<StrokeRecord> strokeRedoList = new ArrayList<StrokeRecord>();
    public Bitmap backgroundBM = null;
    public Bitmap thumbnailBM = null;
    public int strokeType = 2;
    public int editMode=1;
}
