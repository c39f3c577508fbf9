/*
 * Public-field holder pairing a bitmap with a matrix, a rectangle and a default maximum scale of
 * 3.0.
 */
package com.fenbetia.teamobile.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * 学生列表某个作业的图片信息
 */

public class PhotoRecord {
    public Bitmap bitmap; // 小组成员的图片
    public Matrix matrix; // 小组成员图片的矩阵
    public RectF photoRectSrc = new RectF(); // 每张图片的矩形
    public float scaleMax = 3.0f;
}
