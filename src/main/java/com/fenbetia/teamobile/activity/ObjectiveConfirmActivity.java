/*
 * Turns taps on option buttons into one answer string for a single question. initView reads the
 * pojo from the intent, picks the panel from its question type and hides the options beyond its
 * option count. Each tap then only flips a button's Integer tag between 0 and 1 and its background
 * color. Only the OK buttons read those tags and turn them into content: a bit mask for choice
 * questions, or "1" or "0" for true/false. They then finish with RESULT_OK.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.ObjectiveConfirmPresenter;
import com.fenbetia.teamobile.view.ObjectiveConfirmViewInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user mark the answer to one objective question. "xuanze" and "duoxuan" use the choice
 * panel, "panduan" the true/false panel. The result is written into the pojo's content as a
 * string, and the pojo is returned as the result under EXTRA_ANSWERSHEETANSWERPOJO.
 */
public class ObjectiveConfirmActivity extends BaseActivity<ObjectiveConfirmPresenter> implements ObjectiveConfirmViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.activity_objective_confirm)
    LinearLayout mActivityObjectiveConfirm;
    @BindView(R.id.layout_objective_determine_pop)
    LinearLayout mLayoutObjectiveDetermine;
    @BindView(R.id.tv_determine_top_desc)
    TextView mTvDetermineTopDesc;
    @BindView(R.id.btn_result_right)
    Button mBtnResultRight;
    @BindView(R.id.btn_result_error)
    Button mBtnResultError;
    @BindView(R.id.ll_determine_first_line)
    LinearLayout mLlDetermineFirstLine;
    @BindView(R.id.tv_determine_bottom_desc)
    TextView mTvDetermineBottomDesc;
    @BindView(R.id.layout_objective_choice_pop)
    LinearLayout mLayoutObjectiveChoice;
    @BindView(R.id.tv_choice_top_desc)
    TextView mTvChoiceTopDesc;
    @BindView(R.id.btn_result_a)
    Button mBtnResultA;
    @BindView(R.id.btn_result_b)
    Button mBtnResultB;
    @BindView(R.id.btn_result_c)
    Button mBtnResultC;
    @BindView(R.id.btn_result_d)
    Button mBtnResultD;
    @BindView(R.id.btn_result_e)
    Button mBtnResultE;
    @BindView(R.id.tv_choice_bottom_desc)
    TextView mTvChoiceBottomDesc;
    @BindView(R.id.btn_result_f)
    Button mBtnResultF;
    @BindView(R.id.btn_result_g)
    Button mBtnResultG;
    @BindView(R.id.btn_result_h)
    Button mBtnResultH;
    @BindView(R.id.btn_result_i)
    Button mBtnResultI;
    @BindView(R.id.btn_result_j)
    Button mBtnResultJ;
    @BindView(R.id.ll_choice_check_first_line)
    LinearLayout mLlChoiceCheckFirstLine;
    @BindView(R.id.ll_choice_check_second_line)
    LinearLayout mLlChoiceCheckSecondLine;
    @BindView(R.id.btn_choice_bottom_cancle)
    TextView mBtnChoiceBottomCancle;
    @BindView(R.id.btn_choice_bottom_ok)
    TextView mBtnChoiceBottomOk;
    @BindView(R.id.ll_choice_bottom_btn_content)
    LinearLayout mLlChoiceBottomBtnContent;
    @BindView(R.id.btn_determine_bottom_cancle)
    TextView mBtnDetermineBottomCancle;
    @BindView(R.id.btn_determine_bottom_ok)
    TextView mBtnDetermineBottomOk;
    @BindView(R.id.ll_determine_bottom_btn_content)
    LinearLayout mLlDetermineBottomBtnContent;
    /**
     * Number of option buttons left visible; it stays 4 when the pojo is missing or is not a
     * choice question.
     */
    private int choiceAnswerCount = 4;
    /**
     * Decides how choiceBtnClick behaves; null or any other type leaves the choice buttons without
     * effect.
     */
    private String questionType;
    /**
     * The same key is used both to receive the pojo and to return it with the edited content.
     */
    public static String EXTRA_ANSWERSHEETANSWERPOJO = "answersheetanswerpojo";
    /**
     * The pojo read from the intent; the OK handlers change only its content before sending it
     * back.
     */
    private HomeworkAnswerSheetAnswerPojo mHomeworkAnswerSheetAnswerPojo;
    /**
     * Index i holds the button for the (i+1)th option, from A at 0 to J at 9; initView relies on
     * this order to hide the trailing options.
     */
    List<Button> mButtons = null;

    private String TAG = "ObjectiveConfirmActivity";

    @Override
    public int getLayout() {
        return R.layout.activity_objective_confirm;
    }


    @Override
    public void setPresenter() {
        presenter = new ObjectiveConfirmPresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();


        mButtons = new ArrayList<>();
        mButtons.add(0, mBtnResultA);
        mButtons.add(1, mBtnResultB);
        mButtons.add(2, mBtnResultC);
        mButtons.add(3, mBtnResultD);
        mButtons.add(4, mBtnResultE);
        mButtons.add(5, mBtnResultF);
        mButtons.add(6, mBtnResultG);
        mButtons.add(7, mBtnResultH);
        mButtons.add(8, mBtnResultI);
        mButtons.add(9, mBtnResultJ);
        // Every tap reads the tag as an Integer, where 1 means selected and 0 means not; without
        // these starting zeros the unboxing would throw on the first tap.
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

        mHomeworkAnswerSheetAnswerPojo = (HomeworkAnswerSheetAnswerPojo) getIntent().getSerializableExtra(EXTRA_ANSWERSHEETANSWERPOJO);
        if (mHomeworkAnswerSheetAnswerPojo != null) {
            // Type strings are matched exactly, case included.
            questionType = mHomeworkAnswerSheetAnswerPojo.getQuestionType();
            if ("xuanze".equals(questionType) || "duoxuan".equals(questionType)) {
                // The pojo's option count replaces the default of 4 and drives the hiding loop
                // below.
                choiceAnswerCount = mHomeworkAnswerSheetAnswerPojo.getOptionNum();

                mLayoutObjectiveChoice.setVisibility(View.VISIBLE);
                mLayoutObjectiveDetermine.setVisibility(View.GONE);
            }
            // When the type is none of the three, neither panel's visibility is set, so the
            // layout's defaults stay.
            if ("panduan".equals(questionType)) {
                mLayoutObjectiveChoice.setVisibility(View.GONE);
                mLayoutObjectiveDetermine.setVisibility(View.VISIBLE);
            }
        }

        // Hides the buttons from index choiceAnswerCount up to 9; for example, 5 hides F to J, and
        // 10 or more hides none.
        for (int i = choiceAnswerCount; i < 10; i++) {
            mButtons.get(i).setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.id_back_img, R.id.btn_result_a, R.id.btn_result_b, R.id.btn_result_c, R.id.btn_result_d, R.id.btn_result_e,
            R.id.btn_result_f, R.id.btn_result_g, R.id.btn_result_h, R.id.btn_result_i, R.id.btn_result_j, R.id.btn_result_right,
            R.id.btn_result_error, R.id.btn_choice_bottom_cancle, R.id.btn_choice_bottom_ok, R.id.btn_determine_bottom_cancle,
            R.id.btn_determine_bottom_ok})
    public void onClick(View view) {
        // Option taps only change tags and colors; nothing is written to the pojo until an OK
        // button is tapped.
        switch (view.getId()) {
            case R.id.id_back_img:  // 返回
                finish();
                break;
            case R.id.btn_result_a:     // 选择答案    A
                choiceBtnClick(mBtnResultA);
                break;
            case R.id.btn_result_b:     // 选择答案    B
                choiceBtnClick(mBtnResultB);
                break;
            case R.id.btn_result_c:     // 选择答案    C
                choiceBtnClick(mBtnResultC);
                break;
            case R.id.btn_result_d:     // 选择答案    D
                choiceBtnClick(mBtnResultD);
                break;
            case R.id.btn_result_e:     // 选择答案    E
                choiceBtnClick(mBtnResultE);
                break;
            case R.id.btn_result_f:     // 选择答案    F
                choiceBtnClick(mBtnResultF);
                break;
            case R.id.btn_result_g:     // 选择答案    G
                choiceBtnClick(mBtnResultG);
                break;
            case R.id.btn_result_h:     // 选择答案    H
                choiceBtnClick(mBtnResultH);
                break;
            case R.id.btn_result_i:     // 选择答案    I
                choiceBtnClick(mBtnResultI);
                break;
            case R.id.btn_result_j:     // 选择答案    J
                choiceBtnClick(mBtnResultJ);
                break;
            case R.id.btn_choice_bottom_cancle:     // 选择  ---   取消按钮
                Logger.i(TAG, "选择取消");
                cancle();   // 取消
                break;
            case R.id.btn_choice_bottom_ok:     //  选择  ---- 确定按钮
                Logger.i(TAG, "选择确定");
                // Choice OK: the encoded number is shown briefly, stored as the pojo's content and
                // sent back in a new intent, not in the one that started this activity.
                String choiceTag = choiceOk();
                Toast.makeText(this, "选择 --- " + choiceTag, Toast.LENGTH_SHORT).show();
                mHomeworkAnswerSheetAnswerPojo.setContent(choiceTag);
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ANSWERSHEETANSWERPOJO, mHomeworkAnswerSheetAnswerPojo));
                finish();
                break;


            case R.id.btn_result_right:     //  判断   ---- 正确
                determineBtnClick(mBtnResultRight);
                break;
            case R.id.btn_result_error:     // 判断 ---- 错误
                determineBtnClick(mBtnResultError);
                break;
            case R.id.btn_determine_bottom_cancle:  // 判断 ---- 取消
                Logger.i(TAG, "判断取消");
                cancle();   // 取消
                break;
            case R.id.btn_determine_bottom_ok:      // 判断 ---- 确定
                Logger.i(TAG, "判断确定");
                // True/false OK follows the same path as choice OK, with "1" or "0" as the
                // content.
                String determineTag = determineOk();
                Toast.makeText(this, "判断 --- " + determineTag, Toast.LENGTH_SHORT).show();
                mHomeworkAnswerSheetAnswerPojo.setContent(determineTag);
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ANSWERSHEETANSWERPOJO, mHomeworkAnswerSheetAnswerPojo));
                finish();
                break;
        }
    }


    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("检查结果");
    }

    /**
     * For duoxuan each tap toggles only this button, so any set of options can be picked. For
     * xuanze all options are cleared first, so exactly one stays selected, and tapping it again
     * keeps it selected. Other types change nothing.
     */
    private void choiceBtnClick(Button btn) {
        if ("duoxuan".equals(questionType)) {
            if ((Integer)btn.getTag() == 1) {
                btn.setTag(0);
                btn.setBackgroundColor(0xff2eb880);
            } else {
                btn.setTag(1);
                btn.setBackgroundColor(0xffffb300);
            }
        } else if ("xuanze".equals(questionType)) {
            cleanAllBtnTag();
            btn.setTag(1);
            btn.setBackgroundColor(0xffffb300);
        }
    }

    /**
     * 还原选项按钮标记
     */
    public void cleanAllBtnTag() {

        // Resets only the ten choice buttons; the true/false buttons keep their tags.
        for (Button button : mButtons) {
            button.setTag(0);
            button.setBackgroundColor(0xff2eb880);
        }
    }

    /**
     * Keeps the two true/false buttons opposite: tapping an unselected one selects it and clears
     * the other, and tapping a selected one clears it and selects the other. For example, with
     * right selected (tags 1 and 0), tapping right again gives tags 0 and 1, so error becomes the
     * answer. Before the first tap both tags are 0.
     */
    private void determineBtnClick(Button btn) {
        if (btn.getId() == R.id.btn_result_right) {
            if ((Integer)btn.getTag() == 1) {
                btn.setTag(0);
                btn.setBackgroundColor(0xff2eb880);

                mBtnResultError.setTag(1);
                mBtnResultError.setBackgroundColor(0xffffb300);
            } else {
                btn.setTag(1);
                btn.setBackgroundColor(0xffffb300);

                mBtnResultError.setTag(0);
                mBtnResultError.setBackgroundColor(0xff2eb880);
            }
        } else if (btn.getId() == R.id.btn_result_error) {
            if ((Integer)btn.getTag() == 1) {
                btn.setTag(0);
                btn.setBackgroundColor(0xff2eb880);

                mBtnResultRight.setTag(1);
                mBtnResultRight.setBackgroundColor(0xffffb300);
            } else {
                btn.setTag(1);
                btn.setBackgroundColor(0xffffb300);

                mBtnResultRight.setTag(0);
                mBtnResultRight.setBackgroundColor(0xff2eb880);
            }
        }
    }


    /**
     * Finishes without calling setResult, so the caller sees Android's default RESULT_CANCELED and
     * gets no pojo extra.
     */
    private void cancle() {
        finish();
    }

    /**
     * Builds the choice answer as the decimal string of a bit mask. For example, A and C selected
     * give 0x01 ^ 0x04 = 5, so "5"; B and D give "10"; no selection gives "0". Each bit is applied
     * at most once, so the XOR acts as a plain OR.
     */
    private String choiceOk() {
        int result = 0;
        // 每个被选中的选项在结果中置一位：A 为最低位，依次到 J
        if ((Integer)mBtnResultA.getTag() == 1) {
            result = result ^ 0x01;
        }
        if ((Integer)mBtnResultB.getTag() == 1) {
            result = result ^ 0x02;
        }
        if ((Integer)mBtnResultC.getTag() == 1) {
            result = result ^ 0x04;
        }
        if ((Integer)mBtnResultD.getTag() == 1) {
            result = result ^ 0x08;
        }
        if ((Integer)mBtnResultE.getTag() == 1) {
            result = result ^ 0x010;
        }
        if ((Integer)mBtnResultF.getTag() == 1) {
            result = result ^ 0x020;
        }
        if ((Integer)mBtnResultG.getTag() == 1) {
            result = result ^ 0x040;
        }
        if ((Integer)mBtnResultH.getTag() == 1) {
            result = result ^ 0x080;
        }
        if ((Integer)mBtnResultI.getTag() == 1) {
            result = result ^ 0x100;
        }
        if ((Integer)mBtnResultJ.getTag() == 1) {
            result = result ^ 0x200;
        }

        // The string is decimal, not hex: J alone gives "512".
        return "" + result;
    }


    /**
     * Returns "1" only when right is selected and error is not. Error selected gives "0", and so
     * does neither being selected, which happens when OK is tapped before any true/false tap.
     */
    private String determineOk() {
        if ((Integer)mBtnResultRight.getTag() == 1 && (Integer)mBtnResultError.getTag() == 0) {
            return "1";
        } else if ((Integer)mBtnResultError.getTag() == 1 && (Integer)mBtnResultRight.getTag() == 0) {
            return "0";
        }

        return "0";
    }
}
