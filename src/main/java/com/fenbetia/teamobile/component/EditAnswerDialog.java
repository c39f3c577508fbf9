/*
 * A dialog that edits one answer on a homework answer sheet, using either ten choice buttons (A to
 * J) or a right/wrong pair depending on the answer's question type. Callers set the answer and
 * listener and then call initView, which builds the button list and resets every button tag to 0
 * before any click can unbox it. Each button's tag is 0 or 1 for selected, and its background
 * colour shows that state. On confirm, choiceOk packs the selected choices into a bit-mask string
 * and determineOk yields "1" or "2". A result of "-1" means nothing is selected and leaves the
 * answer's content unchanged. Single-choice and right/wrong taps commit and dismiss at once, while
 * multiple-choice taps toggle buttons and enable OK only while something is selected.
 */
package com.fenbetia.teamobile.component;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;

import java.util.ArrayList;
import java.util.List;

public class EditAnswerDialog extends Dialog {

    @BindView(R.id.id_back_img)
    ImageView         mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView          mIdTitleTxt;
    @BindView(R.id.id_title_right_btn)
    Button            mIdTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView          mIdTitleRightDesc;
    @BindView(R.id.tv_choice_top_desc)
    TextView          mTvChoiceTopDesc;
    @BindView(R.id.btn_result_a)
    Button            mBtnResultA;
    @BindView(R.id.btn_result_b)
    Button            mBtnResultB;
    @BindView(R.id.btn_result_c)
    Button            mBtnResultC;
    @BindView(R.id.btn_result_d)
    Button            mBtnResultD;
    @BindView(R.id.btn_result_error)
    Button            mBtnResultError;
    @BindView(R.id.ll_choice_check_first_line)
    LinearLayout      mLlChoiceCheckFirstLine;
    @BindView(R.id.btn_result_e)
    Button            mBtnResultE;
    @BindView(R.id.btn_result_f)
    Button            mBtnResultF;
    @BindView(R.id.btn_result_g)
    Button            mBtnResultG;
    @BindView(R.id.btn_result_h)
    Button            mBtnResultH;
    @BindView(R.id.ll_choice_check_second_line)
    LinearLayout      mLlChoiceCheckSecondLine;
    @BindView(R.id.btn_result_i)
    Button            mBtnResultI;
    @BindView(R.id.btn_result_j)
    Button            mBtnResultJ;
    @BindView(R.id.tv_choice_bottom_desc)
    TextView          mTvChoiceBottomDesc;
    @BindView(R.id.ll_choice_bottom_btn_content)
    LinearLayout      mLlChoiceBottomBtnContent;
    @BindView(R.id.layout_objective_choice_pop)
    LinearLayout      mLayoutObjectiveChoice;
    @BindView(R.id.activity_objective_confirm)
    LinearLayout      mActivityObjectiveConfirm;
    @BindView(R.id.btn_choice_bottom_cancle)
    TextView          mBtnChoiceBottomCancle;
    @BindView(R.id.btn_choice_bottom_ok)
    TextView          mBtnChoiceBottomOk;

    @BindView(R.id.tv_determine_top_desc)
    TextView        mTvDetermineTopDesc;
    @BindView(R.id.btn_result_right)
    Button          mBtnResultRight;
    @BindView(R.id.ll_determine_bottom_btn_content)
    LinearLayout    mLlDetermineBottomBtnContent;
    @BindView(R.id.tv_determine_bottom_desc)
    TextView        mTvDetermineBottomDesc;
    @BindView(R.id.btn_determine_bottom_cancle)
    TextView        mBtnDetermineBottomCancle;
    @BindView(R.id.btn_determine_bottom_ok)
    TextView        mBtnDetermineBottomOk;
    @BindView(R.id.ll_determine_first_line)
    LinearLayout    mLlDetermineFirstLine;
    @BindView(R.id.layout_objective_determine_pop)
    LinearLayout    mLayoutObjectiveDetermine;

    /**
     * Optional. Every call site checks it for null, so the dialog still dismisses when no listener
     * is set.
     */
    private ClickListener mListener;
    /**
     * Receives the encoded result through setContent. It must be set before initView and before
     * any confirm, because the commit paths call it without a null check.
     */
    private HomeworkAnswerSheetAnswerPojo mHomeworkAnswerSheetAnswerPojo;

    private String questionType;//题目类型
    /**
     * Decides how many of the buttons A to J stay visible. It stays 4 unless the question type is
     * xuanze or duoxuan.
     */
    private int choiceAnswerCount = 4 ;//选择题默认选项为4
    /**
     * Holds A to J in order, so list index i is option i. initView fills it, and cleanAllBtnTag
     * walks it.
     */
    List<Button > mButtons = null;

    private String TAG = "EditAnswerDialog";

    private Context mContext;
    /**
     * Inflates and binds the views at once. The setup for a specific answer waits until initView
     * is called.
     */
    public EditAnswerDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }


    private void init() {
        // The platform only accepts window features requested before content is set, so this must
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_objective_confirm);
        // Fills every @BindView field and wires the @OnClick handler. The fields are null until
        // this runs.
        ButterKnife.bind(this);
    }

    public ClickListener getListener() {
        return mListener;
    }

    public void setListener(ClickListener listener) {
        this.mListener = listener;
    }

    public HomeworkAnswerSheetAnswerPojo getHomeworkAnswerSheetAnswerPojo() {
        return mHomeworkAnswerSheetAnswerPojo;
    }

    public void setHomeworkAnswerSheetAnswerPojo(HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo) {
        mHomeworkAnswerSheetAnswerPojo = homeworkAnswerSheetAnswerPojo;
    }

    /**
     * okClick fires after the answer content may have been updated. cancelClick fires on the
     * bottom cancel buttons, which leave the content untouched.
     */
    public interface ClickListener{

        void okClick();
        void cancelClick();
    }

    public void set(){
    }


    /**
     * Must run after setHomeworkAnswerSheetAnswerPojo and before the dialog takes clicks. Calling
     * it again rebuilds the list and clears all selections.
     */
    public void initView(){
        mButtons = new ArrayList<>();
        mButtons.add(0,mBtnResultA);
        mButtons.add(1,mBtnResultB);
        mButtons.add(2,mBtnResultC);
        mButtons.add(3,mBtnResultD);
        mButtons.add(4,mBtnResultE);
        mButtons.add(5,mBtnResultF);
        mButtons.add(6,mBtnResultG);
        mButtons.add(7,mBtnResultH);
        mButtons.add(8,mBtnResultI);
        mButtons.add(9,mBtnResultJ);

        cleanAllTag();

        if (mHomeworkAnswerSheetAnswerPojo != null) {
            questionType = mHomeworkAnswerSheetAnswerPojo.getQuestionType();
            // Only these two types read the option count from the answer. Every other type keeps
            // the current count.
            if ("xuanze".equals(questionType) || "duoxuan".equals(questionType)) {
                /**
                 * 选择题
                 */
                choiceAnswerCount = mHomeworkAnswerSheetAnswerPojo.getOptionNum();
                mLayoutObjectiveChoice.setVisibility(View.VISIBLE);
                mLayoutObjectiveDetermine.setVisibility(View.GONE);
            }

            // If the type matches none of these strings, both layouts keep the visibility they
            // already have.
            if ("panduan".equals(questionType)) {
                /**
                 * 判断题
                 */
                mLayoutObjectiveChoice.setVisibility(View.GONE);
                mLayoutObjectiveDetermine.setVisibility(View.VISIBLE);
            }
        }

        for (int i = choiceAnswerCount; i < 10; i++) {
            if (choiceAnswerCount <= 5) {
                mButtons.get(i).setVisibility(View.GONE);
            }else {

                mButtons.get(i).setVisibility(View.INVISIBLE);
            }
        }

        // For choice types, OK starts greyed and unclickable. Only a multiple-choice selection in
        // choiceBtnClick turns it back on.
        if ("xuanze".equals(questionType) || "duoxuan".equals(questionType)
                || "01".equals(questionType)
                || "03".equals(questionType)) {
            mBtnChoiceBottomOk.setClickable(false);
            mBtnChoiceBottomOk.setTextColor(0xffaaaaaa );
        }else{
            mBtnChoiceBottomOk.setEnabled(true);
        }

        // The right/wrong OK button starts greyed and unclickable in the same way.
        if ("panduan".equals(questionType) || "02".equals(questionType)) {
            mBtnDetermineBottomOk.setClickable(false);
            mBtnDetermineBottomOk.setTextColor(0xffaaaaaa);
        }else{
            mBtnDetermineBottomOk.setEnabled(true);
        }
    }


    /**
     * The choice letters go to choiceBtnClick and the two right/wrong buttons to
     * determineBtnClick. The four bottom buttons cancel or confirm, and all four dismiss the
     * dialog.
     */
    @OnClick({R.id.btn_result_a, R.id.btn_result_b, R.id.btn_result_c, R.id.btn_result_d,R.id.btn_result_e,R.id.btn_result_j,
            R.id.btn_result_f,R.id.btn_result_g,R.id.btn_result_h,R.id.btn_result_i,R.id.btn_result_error,R.id.btn_result_right,
            R.id.btn_choice_bottom_cancle, R.id.btn_choice_bottom_ok, R.id.btn_determine_bottom_cancle, R.id.btn_determine_bottom_ok })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_result_a://选择A
                choiceBtnClick(mBtnResultA);
                break;
            case R.id.btn_result_b://选择B
                choiceBtnClick(mBtnResultB);
                break;
            case R.id.btn_result_c://选择C
                choiceBtnClick(mBtnResultC);
                break;
            case R.id.btn_result_d://选择D
                choiceBtnClick(mBtnResultD);
                break;
            case R.id.btn_result_e://选择E
                choiceBtnClick(mBtnResultE);
                break;
            case R.id.btn_result_error://判断错误
                determineBtnClick(mBtnResultError);
                break;
            case R.id.btn_result_f://选择F
                choiceBtnClick(mBtnResultF);
                break;
            case R.id.btn_result_g://选择G
                choiceBtnClick(mBtnResultG);
                break;
            case R.id.btn_result_h://选择H
                choiceBtnClick(mBtnResultH);
                break;
            case R.id.btn_result_i://选择I
                choiceBtnClick(mBtnResultI);
                break;
            case R.id.btn_result_j://选择J
                choiceBtnClick(mBtnResultJ);
                break;
            case R.id.btn_result_right://判断正确
                determineBtnClick(mBtnResultRight);
                break;

            case R.id.btn_choice_bottom_cancle://选择取消
                Logger.i(TAG,"选择取消");
                if(mListener != null){
                    mListener.cancelClick();
                }
                dismiss();
                break;
            case R.id.btn_choice_bottom_ok://选择确定

                Logger.i(TAG,"选择确定");
                String okContent = choiceOk();
                // When nothing is selected the content keeps its old value, yet okClick still
                // fires.
                if ( ! "-1".equals( okContent)) {
                    mHomeworkAnswerSheetAnswerPojo.setContent(okContent);
                }

                if(mListener != null){
                    mListener.okClick();
                }
                dismiss();

                break;

            case R.id.btn_determine_bottom_cancle://判断取消
                Logger.i(TAG,"判断取消");
                if(mListener != null){
                    mListener.cancelClick();
                }
                dismiss();
                break;
            case R.id.btn_determine_bottom_ok://判断确定
                Logger.i(TAG,"判断确定");
               // Same rule as the choice confirm: "-1" skips setContent but still notifies the
               // listener.
               String determineOkContent = determineOk();
                if ( ! "-1".equals(determineOkContent)) {
                    mHomeworkAnswerSheetAnswerPojo.setContent(determineOkContent);
                }
                if(mListener != null){
                    mListener.okClick();
                }
                dismiss();
                break;
            default:
        }

    }

    /**
     * For duoxuan, toggles the tapped button and re-checks whether OK may be used. For xuanze,
     * selects only the tapped button and commits at once. For any other type it does nothing.
     */
    private void choiceBtnClick(Button button){
        if ("duoxuan".equals(questionType)) {
            // The tag was set to an Integer 0 or 1 by the reset methods. The cast relies on that.
            if(((Integer)button.getTag()) == 1 ){
                /**
                 * 点击之前，选中状态---变为未选中状态
                 */
                button.setTag(0);
                button.setBackgroundColor(0xff2eb880);
            }else {
                /**
                 * 点击之前，未选中状态---变为选中状态
                 */
                button.setTag(1);
                button.setBackgroundColor(0xffffb300);
            }

            // Recomputed after every toggle, so clearing the last selected option greys OK again.
            String okContent = choiceOk();
            if (TextUtils.isEmpty(okContent) || "-1".equals(okContent)){
                mBtnChoiceBottomOk.setClickable(false);
                mBtnChoiceBottomOk.setTextColor(0xffaaaaaa );
            }else{
                mBtnChoiceBottomOk.setClickable(true);
                mBtnChoiceBottomOk.setTextColor(0xff333333 );
            }
        }else if("xuanze".equals(questionType)){

            // Clearing all ten buttons first leaves exactly one bit set. For example, tapping C
            // commits content "4".
            cleanAllBtnTag();

            button.setTag(1);
            button.setBackgroundColor(0xffffb300);

            String okContent = choiceOk();
            if ( ! "-1".equals( okContent)) {
                mHomeworkAnswerSheetAnswerPojo.setContent(okContent);
            }
            if(mListener != null) {
                mListener.okClick();
            }
            dismiss();

        }
    }


    /**
     * Resets only A to J, leaving the right/wrong pair untouched.
     */
    public void cleanAllBtnTag(){
        for (Button button : mButtons) {
            button.setTag(0);
            button.setBackgroundColor(0xff2eb880);
        }
    }


    /**
     * Resets all twelve buttons, including the right/wrong pair, and works straight from the
     * fields, so it does not depend on mButtons.
     */
    public void cleanAllTag(){
        mBtnResultA.setTag(0);
        mBtnResultB.setTag(0);
        mBtnResultC.setTag(0);
        mBtnResultD.setTag(0);
        mBtnResultE.setTag(0);
        mBtnResultF.setTag(0);
        mBtnResultG.setTag(0);
        mBtnResultH.setTag(0);
        mBtnResultI.setTag(0);
        mBtnResultJ.setTag(0);
        mBtnResultRight.setTag(0);
        mBtnResultError.setTag(0);

        mBtnResultA.setBackgroundColor(0xff2eb880);
        mBtnResultB.setBackgroundColor(0xff2eb880);
        mBtnResultC.setBackgroundColor(0xff2eb880);
        mBtnResultD.setBackgroundColor(0xff2eb880);
        mBtnResultE.setBackgroundColor(0xff2eb880);
        mBtnResultF.setBackgroundColor(0xff2eb880);
        mBtnResultG.setBackgroundColor(0xff2eb880);
        mBtnResultH.setBackgroundColor(0xff2eb880);
        mBtnResultI.setBackgroundColor(0xff2eb880);
        mBtnResultJ.setBackgroundColor(0xff2eb880);
        mBtnResultRight.setBackgroundColor(0xff2eb880);
        mBtnResultError.setBackgroundColor(0xff2eb880);
    }



    /**
     * Keeps the two right/wrong buttons mutually exclusive. Tapping an unselected one selects it,
     * clears the other and commits at once. Tapping one that is already selected moves the
     * selection to the other button without committing.
     */
    private void determineBtnClick(Button button){
        if (button.getId() == R.id.btn_result_right) {
            if ((Integer) button.getTag() == 1) {
                button.setTag(0);
                button.setBackgroundColor(0xff2eb880);
                mBtnResultError.setTag(1);
                mBtnResultError.setBackgroundColor(0xffffb300);
            } else {
                button.setTag(1);
                button.setBackgroundColor(0xffffb300);
                mBtnResultError.setTag(0);
                mBtnResultError.setBackgroundColor(0xff2eb880);

                String okContent = determineOk();
                if (!"-1".equals(okContent)) {
                    mHomeworkAnswerSheetAnswerPojo.setContent(okContent);
                }
                if (mListener != null) {
                    mListener.okClick();
                }
                dismiss();
            }
        }else if(button.getId() == R.id.btn_result_error) {
            if ((Integer) button.getTag() == 1) {
                button.setTag(0);
                button.setBackgroundColor(0xff2eb880);
                mBtnResultRight.setTag(1);
                mBtnResultRight.setBackgroundColor(0xffffb300);
            } else {
                button.setTag(1);
                button.setBackgroundColor(0xffffb300);
                mBtnResultRight.setTag(0);
                mBtnResultRight.setBackgroundColor(0xff2eb880);

                String okContent = determineOk();
                if (!"-1".equals(okContent)) {
                    mHomeworkAnswerSheetAnswerPojo.setContent(okContent);
                }
                if (mListener != null) {
                    mListener.okClick();
                }
                dismiss();
            }
        }
    }

    /**
     * 取消按钮
     */
    private void cancle(){
        // Unlike the bottom cancel buttons, this does not call cancelClick.
        dismiss();
    }

    /**
     *  选择---确定按钮
     */
    private String choiceOk(){
        // Each button owns one bit, from A at 1 up to J at 512, so a result lies between 1 and
        // 1023. For example, A and C selected gives 1 | 4 = 5, returned as "5".
        int tempResult = 0;
        if (((Integer)mBtnResultA.getTag()) == 1) {
            tempResult |= 1;
        }
        if (((Integer)mBtnResultB.getTag()) == 1) {
            tempResult |= 2;
        }
        if (((Integer)mBtnResultC.getTag()) == 1) {
            tempResult |= 4;
        }
        if (((Integer)mBtnResultD.getTag()) == 1) {
            tempResult |= 8;
        }
        if (((Integer)mBtnResultE.getTag()) == 1) {
            tempResult |= 16;
        }
        if (((Integer)mBtnResultF.getTag()) == 1) {
            tempResult |= 32;
        }
        if (((Integer)mBtnResultG.getTag()) == 1) {
            tempResult |= 64;
        }
        if (((Integer)mBtnResultH.getTag()) == 1) {
            tempResult |= 128;
        }
        if (((Integer)mBtnResultI.getTag()) == 1) {
            tempResult |= 256;
        }
        if (((Integer)mBtnResultJ.getTag()) == 1) {
            tempResult |= 512;
        }
        // No bit set means no selection, which callers detect by the "-1" string.
        if (tempResult == 0){
            return "-1";
        }
        return tempResult +"";
    }

    /**
     *  判断---确定按钮
     */
    private String determineOk(){

        // Right alone gives "1" and wrong alone gives "2". Both or neither selected gives "-1".
        if(((Integer)mBtnResultRight.getTag()) == 1 && ((Integer)mBtnResultError.getTag()) == 0){
            return "1";
        }else if(((Integer)mBtnResultError.getTag()) == 1 && ((Integer)mBtnResultRight.getTag()) == 0){
            return "2";
        }else{
            return "-1";
        }
    }

}
