/*
 * Declares no methods of its own, so an implementer needs only to satisfy BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface ComposeImgCommentViewInterface extends BaseViewInterface{
}
