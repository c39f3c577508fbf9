/*
 * Orders pen-mode student beans either by student number, compared as strings, or by score,
 * compared as Float values. Ascending order is the default, and reversed flips the operands.
 */
package com.fenbetia.teamobile.comparator;

import com.fenbetia.teamobile.model.N2PenStuModeBean;

import java.util.Comparator;

public class N2PenStuModeComparator implements Comparator {

    public static final int C_MODE_STU_NUM = 1;
    public static final int C_MODE_SCORE = 2;
    public int compareMode = 1;
    boolean reversed = false;

    public N2PenStuModeComparator(int compareMode, boolean reVersed) {
        this.compareMode = compareMode;
        this.reversed = reVersed;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        int result = 0;
        // If either argument is not an N2PenStuModeBean, the two are treated as equal rather than
        // causing an error.
        if (!(arg0 instanceof N2PenStuModeBean) || !(arg1 instanceof N2PenStuModeBean)) {
            return 0;
        }
        N2PenStuModeBean info1 = (N2PenStuModeBean) arg0;
        N2PenStuModeBean info2 = (N2PenStuModeBean) arg1;
        if (compareMode == C_MODE_STU_NUM) {
            String selectStuNum1 = info1.getStuNum();
            String selectStuNum2 = info2.getStuNum();
            if (!reversed) {
                // String comparison is lexicographic, so "10" sorts before "9".
                return selectStuNum1.compareTo(selectStuNum2);
            }
            return selectStuNum2.compareTo(selectStuNum1);
        }
        if (compareMode == C_MODE_SCORE) {
            Float selectStuNum1 = info1.getMyScore();
            Float selectStuNum2 = info2.getMyScore();
            if (!reversed) {
                return selectStuNum1.compareTo(selectStuNum2);
            }
            return selectStuNum2.compareTo(selectStuNum1);
        }
        // Any mode other than the two constants leaves every pair equal.
        return result;
    }
}
