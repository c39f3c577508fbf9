/*
 * Turns an answer-sheet recognition error code into a message. It also fills in the matching
 * labels on the view. Positive codes that match none of the specific constants are read as bit
 * flags, one flag for each missing corner marker.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.view.PagerErrorViewInterface;

public class PagerErrorPresenter extends BasePresenter {
    private PagerErrorViewInterface view;
    private String TAG="PagerErrorPresenter";

    public PagerErrorPresenter(PagerErrorViewInterface view) {
        this.view = view;
    }

    /**
     * 客户端检查试卷错误
     * @param errorNo
     * @return
     */
    public String getErrorMsg(int errorNo ){
        Logger.e(TAG,"errorCode ="+errorNo);
        String result = "";


        // Order matters. The blank, no-question and no-permission codes are tested by equality
        // first. Only codes that match none of them fall through to the bit-flag check.
        if(errorNo == BaseContents.RECOGNIZE_BLANK_ERROR || errorNo == BaseContents.RECOGNIZE_NO_QUESTION_ERROR){
            view.setBlankTxt("答题卡破损严重或拍照环境不佳");
            result = "答题卡破损严重或拍照环境不佳";
        }else if(errorNo == BaseContents.RECOGNIZE_NO_PERMISSION){
            view.setInternalTxt("程序内部错误");
            result ="程序内部错误";
        }else if(errorNo > 0){
            // Each corner bit is tested on its own with a mask, so several can be reported at
            // once. Messages after the first are joined with a comma. For example, a code with the
            // top-left and bottom-right bits set yields the top-left text, a comma, then the
            // bottom-right text.
            if((errorNo & BaseContents.RECOGNIZE_NO_LT) == BaseContents.RECOGNIZE_NO_LT){
                view.setLtTxt("没有发现左上角二维码");
                result +="没有发现左上角二维码";
            }
            if((errorNo & BaseContents.RECOGNIZE_NO_RT) == BaseContents.RECOGNIZE_NO_RT){
                view.setRtTxt("没有发现右上角二维码");
                if(result.length() == 0){
                    result +="没有发现右上角二维码";
                }else{
                    result +=",没有发现右上角二维码";
                }

            }
            if((errorNo & BaseContents.RECOGNIZE_NO_LB) == BaseContents.RECOGNIZE_NO_LB){
                view.setLbTxt("没有发现左下角识别符");
                if(result.length() == 0){
                    result +="没有发现左下角识别符";
                }else{
                    result +=",没有发现左下角识别符";
                }
            }
            if((errorNo & BaseContents.RECOGNIZE_NO_RB) == BaseContents.RECOGNIZE_NO_RB){
                view.setRbTxt("没有发现右下角识别符");
                if(result.length() == 0){
                    result +="没有发现右下角识别符";
                }else{
                    result +=",没有发现右下角识别符";
                }
            }
        }

        // The prefix is always added. A code of zero, a negative code matching no constant, or a
        // positive code with no corner bits therefore returns the prefix alone.
        result = "错误提示："+result;
        return result;
    }
}
