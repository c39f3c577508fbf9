/*
 * View contract that adds no methods to BaseViewInterface.
 */
package com.fenbetia.teamobile.view.scorecard;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface ScannerScanningViewInterface extends BaseViewInterface {
}
