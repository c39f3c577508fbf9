/*
 * Callback interface reporting progress as a current value against a maximum.
 */
package com.android.looedu.homework_lib.widget;

public interface OnProgressBarListener {
	void onProgressChange(int current, int max);
}
