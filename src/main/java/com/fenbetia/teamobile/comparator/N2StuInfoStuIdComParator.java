/*
 * Orders CorrectStuInfo items either by user id converted to Float or by the number of correctly
 * answered questions. Without reversed, both modes sort in descending order.
 */
package com.fenbetia.teamobile.comparator;

import android.util.Log;

import com.fenbetia.teamobile.model.correct.CorrectStuInfo;

import java.util.Comparator;

public class N2StuInfoStuIdComParator implements Comparator {

    public static final int C_MODE_STU_ID = 1;
    public static final int C_MODE_CORRECT_RATE = 2;
    boolean reversed = false;
    public int compareMode = 1;

    public N2StuInfoStuIdComParator(int compareMode) {
        this.compareMode = compareMode;
    }

    public N2StuInfoStuIdComParator(int compareMode, boolean reVersed) {
        this.compareMode = compareMode;
        this.reversed = reVersed;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        CorrectStuInfo info1 = (CorrectStuInfo) arg0;
        CorrectStuInfo info2 = (CorrectStuInfo) arg1;

        Float compare1;
        Float compare2;
        if (compareMode == C_MODE_STU_ID) {
            // The ids are turned into Float values so that both modes share a single comparison
            // below.
            compare1 = Float.valueOf(info1.getUserId());
            compare2 = Float.valueOf(info2.getUserId());
        }else {
            compare1 = (float) info1.getCorrectQIds().size();
            compare2 = (float) info2.getCorrectQIds().size();
        }
        // Logs every comparison, so a sort writes one line for each pair it compares.
        Log.d("devuser", "compare1: " + compare1 + " compare2: " + compare2);
        if (!reversed) {
            // The operands are swapped, so ids 5 and 8 return a positive value and 8 sorts first.
            // Setting reversed gives ascending order.
            return compare2.compareTo(compare1);
        }
        return compare1.compareTo(compare2);
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

}
