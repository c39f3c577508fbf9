/*
 * Turns stored objective-question answer codes into display text. The single-choice and
 * multiple-choice converters share the same logic: each bit from 0x0001 through 0x4000 maps to one
 * letter from A through O, and set bits are appended in that order. The true/false converter maps
 * the exact codes 1, 2 and 3 to fixed strings. All three return one shared escaped literal for 0
 * and -1, and an empty string for codes they do not recognise.
 */
package com.android.looedu.homework_lib.util;

/**
 * 客观题答案显示转换工具类。
 */
public class ObjectiveAnswerUtils {

    /**
     * 单选答案显示格式转换。(0 或 -1 代表未选择)
     *
     * @param normal:单选答案 0x0001 - 0x4000 按位表示 A - O
     * @return
     */
    public static String getDanxuanAnswer(int normal) {
        //单选题
        //用户未选择
        if (0 == normal || -1 == normal) {
            // This check comes first because -1 has every bit set and would otherwise print all
            // fifteen letters.
            return "\u672a\u9009\u62e9";
        }
        // Letters are added by string concatenation, so at most fifteen can result.
        String answer = "";
        if (-1 != normal) {
            // Example: normal 0x0005 sets bits 0x0001 and 0x0004 and gives "AC", while 0x4000
            // alone gives "O". Bits above 0x4000 are ignored, and other negative values still set
            // low bits, so -2 yields B through O. Nothing here limits the result to one letter.
            if ((normal & 0x0001) == 0x0001) {
                answer = answer + "A";
            }
            if ((normal & 0x0002) == 0x0002) {
                answer = answer + "B";
            }
            if ((normal & 0x0004) == 0x0004) {
                answer = answer + "C";
            }
            if ((normal & 0x0008) == 0x0008) {
                answer = answer + "D";
            }
            if ((normal & 0x0010) == 0x0010) {
                answer = answer + "E";
            }
            if ((normal & 0x0020) == 0x0020) {
                answer = answer + "F";
            }
            if ((normal & 0x0040) == 0x0040) {
                answer = answer + "G";
            }
            if ((normal & 0x0080) == 0x0080) {
                answer = answer + "H";
            }
            if ((normal & 0x0100) == 0x0100) {
                answer = answer + "I";
            }
            if ((normal & 0x0200) == 0x0200) {
                answer = answer + "J";
            }
            if ((normal & 0x0400) == 0x0400) {
                answer = answer + "K";
            }
            if ((normal & 0x0800) == 0x0800) {
                answer = answer + "L";
            }
            if ((normal & 0x1000) == 0x1000) {
                answer = answer + "M";
            }
            if ((normal & 0x2000) == 0x2000) {
                answer = answer + "N";
            }
            if ((normal & 0x4000) == 0x4000) {
                answer = answer + "O";
            }
        }
        return answer;
    }

    /**
     * 多选答案显示格式转换。(0 或 -1 代表未选择)
     *
     * @param normal:多选答案 0x0001 - 0x4000 按位表示 A - O
     * @return
     */
    public static String getDuoxuanAnswer(int normal) {
        //多选题
        //用户未选择
        if (0 == normal || -1 == normal) {
            // Same 0/-1 guard as the single-choice converter, for the same reason: -1 would
            // otherwise print every letter.
            return "\u672a\u9009\u62e9";
        }
        String answer = "";
        if (-1 != normal) {
            // This bit-to-letter table is identical to the one in getDanxuanAnswer, so both must
            // change together to keep the two displays consistent.
            if ((normal & 0x0001) == 0x0001) {
                answer = answer + "A";
            }
            if ((normal & 0x0002) == 0x0002) {
                answer = answer + "B";
            }
            if ((normal & 0x0004) == 0x0004) {
                answer = answer + "C";
            }
            if ((normal & 0x0008) == 0x0008) {
                answer = answer + "D";
            }
            if ((normal & 0x0010) == 0x0010) {
                answer = answer + "E";
            }
            if ((normal & 0x0020) == 0x0020) {
                answer = answer + "F";
            }
            if ((normal & 0x0040) == 0x0040) {
                answer = answer + "G";
            }
            if ((normal & 0x0080) == 0x0080) {
                answer = answer + "H";
            }
            if ((normal & 0x0100) == 0x0100) {
                answer = answer + "I";
            }
            if ((normal & 0x0200) == 0x0200) {
                answer = answer + "J";
            }
            if ((normal & 0x0400) == 0x0400) {
                answer = answer + "K";
            }
            if ((normal & 0x0800) == 0x0800) {
                answer = answer + "L";
            }
            if ((normal & 0x1000) == 0x1000) {
                answer = answer + "M";
            }
            if ((normal & 0x2000) == 0x2000) {
                answer = answer + "N";
            }
            if ((normal & 0x4000) == 0x4000) {
                answer = answer + "O";
            }
        }
        return answer;
    }

    /**
     * 判断题答案显示格式转换。(0 或 -1 代表未选择)
     *
     * @param normal：判断题答案 1 对, 2 错, 3 对错
     * @return
     */
    public static String getPanduanAnswer(int normal) {
        //未选择
        if (0 == normal || -1 == normal) {
            // Here -1 is not a bit mask, but both 0 and -1 still return the shared literal before
            // the value checks.
            return "\u672a\u9009\u62e9";
        }
        //对错
        String answer = "";
        if (-1 != normal) {
            // Only exact values match: per the Javadoc, 1, 2 and 3 are the two single judgments
            // and both together, each with its own escaped literal. Any other value, such as 4,
            // returns an empty string.
            if (1 == normal) {
                answer = "\u5bf9";
            } else if (2 == normal) {
                answer = "\u9519";
            } else if (3 == normal) {
                answer = "\u5bf9\u9519";
            }
        }
        return answer;
    }

}
