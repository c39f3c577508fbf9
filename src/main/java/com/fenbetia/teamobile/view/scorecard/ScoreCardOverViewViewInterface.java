/*
 * View callback that receives a TermUploadOverview after it has been obtained successfully.
 */
package com.fenbetia.teamobile.view.scorecard;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.scorecard.TermUploadOverview;

public interface ScoreCardOverViewViewInterface extends BaseViewInterface {

    void getOverviewSuccess(TermUploadOverview overview);

}
