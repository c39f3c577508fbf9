/*
 * Rounds floats half-up to a given number of decimal places, optionally after scaling a fraction
 * to a percentage.
 */
package com.fenbetia.teamobile.utils;

import java.math.BigDecimal;

public class NumberUtils {
    public static float formartFloat(float number, int bitNum) {
        BigDecimal b = new BigDecimal(number);
        return b.setScale(bitNum, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float formartFloatToPerCent(float number, int bitNum) {
        // For example, 0.12345 with bitNum 1 gives 12.3.
        return formartFloat(number * 100, bitNum);
    }
}
