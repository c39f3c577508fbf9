/*
 * Orders CorrectQuestionInfo items either by their parent position and then their own position, or
 * by how many students answered correctly. The reversed flag inverts the direction in both modes.
 */
package com.fenbetia.teamobile.comparator;

import com.fenbetia.teamobile.model.correct.CorrectQuestionInfo;

import java.util.Comparator;

public class N2QueInfoComparator implements Comparator {

    public static final int C_MODE_QUE_ID = 1;
    public static final int C_MODE_CORRECT_RATE = 2;
    boolean reversed = false;
    public int compareMode = 1;

    public N2QueInfoComparator(int compareMode) {
        this.compareMode = compareMode;
    }

    public N2QueInfoComparator(int compareMode, boolean reVersed) {
        this.compareMode = compareMode;
        this.reversed = reVersed;
    }

    /**
     * 题目比较器
     * @param lhs 比较的第一个参数为题目类型
     * @param rhs 比较的第二个参数为题目类型
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        int result = 0;
        // The casts throw ClassCastException for any other type.
        CorrectQuestionInfo info1 = (CorrectQuestionInfo) lhs;
        CorrectQuestionInfo info2 = (CorrectQuestionInfo) rhs;
        if (compareMode == C_MODE_QUE_ID) {
            // Parent position decides first, and position breaks ties. For example, (1,3) comes
            // before (2,0), and (2,0) comes before (2,1). The ints are boxed as Float for
            // compareTo.
            Float info1Str1 = (float) info1.getParentPosition();
            Float info2Str1 = (float) info2.getParentPosition();

            Float info1Str2 = (float) info1.getPosition();
            Float info2Str2 = (float) info2.getPosition();

            if (!reversed) {
                result = info1Str1.compareTo(info2Str1);
                if (result == 0) {
                    result = info1Str2.compareTo(info2Str2);
                }
            } else {
                result = info2Str1.compareTo(info1Str1);
                if (result == 0) {
                    result = info2Str2.compareTo(info1Str2);
                }
            }

        } else {
            // Every mode other than C_MODE_QUE_ID lands here. Without reversed the order is
            // descending, so a question with 12 correct students sorts before one with 5.
            Float info1Str = (float) info1.getCorrectStuIds().size();
            Float info2Str = (float) info2.getCorrectStuIds().size();
            if (!reversed) {
                return info2Str.compareTo(info1Str);
            } else {
                return info1Str.compareTo(info2Str);
            }
        }
        return result;
    }
}
