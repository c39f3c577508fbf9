/*
 * Holds a bounding box; the minimums start at Float.MAX_VALUE and the maximums at 0.
 */
package com.android.looedu.homework_lib.util;

/**
 * 笔迹的外接矩形：最小/最大坐标与宽高
 */
public class RecDrawSize {
    public float xSize;
    public float ySize;
    public float minX = Float.MAX_VALUE;
    public float minY = Float.MAX_VALUE;
    public float maxX;
    public float maxY;
}
