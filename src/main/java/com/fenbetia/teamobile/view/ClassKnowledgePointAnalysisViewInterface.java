/*
 * Declares a view contract with one method that receives a list of ClassKnowledgeAnalysis items to
 * display.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.ClassKnowledgeAnalysis;

import java.util.List;

public interface ClassKnowledgePointAnalysisViewInterface extends BaseViewInterface{
     void showClassKnowledgeAnalysis(List<ClassKnowledgeAnalysis> classKnowledgePointPojo);
}
