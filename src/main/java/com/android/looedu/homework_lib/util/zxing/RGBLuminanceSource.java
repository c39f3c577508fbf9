/*
 * Adapts an Android Bitmap to zxing's decoding input. The constructor copies every ARGB pixel once
 * into an array and hands it to zxing's own RGBLuminanceSource. Both overrides then forward row
 * and matrix reads to that wrapped source.
 */
package com.android.looedu.homework_lib.util.zxing;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Bitmap的亮度数据源，交给zxing的RGBLuminanceSource计算
 */
public class RGBLuminanceSource extends LuminanceSource {
    private final com.google.zxing.RGBLuminanceSource source;

    public RGBLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The stride equals the width, so the rows are packed one after another with no gaps.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        source = new com.google.zxing.RGBLuminanceSource(width, height, pixels);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
