/*
 * Dialog that splits a question's total score into 2 to 5 steps and records whether the steps are
 * related. It hands the result to a SetQuestionStepHelper.SetStepListener as a string such as
 * "1:3.0|3.0|4.0". onCreate binds the views with ButterKnife and resets to 3 related steps through
 * init(). initWithOption re-runs init from a saved string in the same format, so it must be called
 * after the first show has created the dialog; otherwise onCreate overwrites it and init touches
 * unbound views. OK validates the visible scores, checks their sum against totalScore, asks for
 * confirmation and only then calls the listener.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetQuestionStepDialog extends AppCompatDialog {

    private SetQuestionStepHelper.SetStepListener listener;
    private final Context context;
    /**
     * stepScoreEts and stepScoreEtIds are parallel lists: index i holds the score box for step i+1
     * and its view id, which is used to chain keyboard focus.
     */
    private List<EditText> stepScoreEts;
    private List<Integer> stepScoreEtIds;
    /**
     * The step scores must add up to exactly this value; it is also divided by the step count to
     * produce the default scores.
     */
    private float totalScore;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScoreDesc;
    @BindView(R.id.tv_steps_2)
    TextView mTvSteps2;
    @BindView(R.id.tv_steps_3)
    TextView mTvSteps3;
    @BindView(R.id.tv_steps_4)
    TextView mTvSteps4;
    @BindView(R.id.tv_steps_5)
    TextView mTvSteps5;
    @BindView(R.id.tv_step_relation_true)
    TextView mTvStepRelationTrue;
    @BindView(R.id.tv_step_relation_false)
    TextView mTvStepRelationFalse;
    @BindView(R.id.et_step_score_1)
    EditText mEtStepScore1;
    @BindView(R.id.et_step_score_2)
    EditText mEtStepScore2;
    @BindView(R.id.et_step_score_3)
    EditText mEtStepScore3;
    @BindView(R.id.et_step_score_4)
    EditText mEtStepScore4;
    @BindView(R.id.et_step_score_5)
    EditText mEtStepScore5;
    @BindView(R.id.cancle)
    TextView mCancle;
    @BindView(R.id.ok)
    TextView mOk;
    private int checkedTextColor;
    private int unCheckedTextColor;

    private boolean isSteped;   // 是否赋值给分步
    private boolean isRelationed;   // 步骤是否有关联

    private int steps;  // 步骤数

    /**
     * Segment positions passed to changeCheck, which uses them to pick the left-corner, center or
     * right-corner drawable.
     */
    private final int LEFT = 0;
    private final int CENTER = 1;
    private final int RIGHT = 2;

    /**
     * Per-step scores, filled either by init from a saved string or by the OK check, and joined by
     * getFinalInfo.
     */
    private List<Float> everyStepScore;

    /**
     * Leaves listener null and totalScore 0, so every default score shows "0.0" and OK returns at
     * once.
     */
    public SetQuestionStepDialog(Context context) {
        super(context);
        this.context = context;
        checkedTextColor = ContextCompat.getColor(context, R.color.white);
        unCheckedTextColor = ContextCompat.getColor(context, R.color.gray);
    }

    public SetQuestionStepDialog(Context context, SetQuestionStepHelper.SetStepListener listener, float totalScore) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.totalScore = totalScore;

        checkedTextColor = ContextCompat.getColor(context, R.color.white);
        unCheckedTextColor = ContextCompat.getColor(context, R.color.gray);

    }

    /**
     * Needs the views bound in onCreate, because it styles the tabs and score boxes directly.
     */
    private void init(boolean isSteped, int steps, boolean isRelationed, String stepScores) {
        this.isSteped = isSteped;
        // 步骤数
        if (steps > 5) {
            steps = 5;
        } else if (steps < 1) {
            steps = 1;
        }
        this.steps = steps;
        changeCheck(mTvSteps2, LEFT, 2 == this.steps);
        changeCheck(mTvSteps3, CENTER, 3 == this.steps);
        changeCheck(mTvSteps4, CENTER, 4 == this.steps);
        changeCheck(mTvSteps5, RIGHT, 5 == this.steps);

        // 步骤间关联性
        this.isRelationed = isRelationed;
        changeCheck(mTvStepRelationTrue, LEFT, isRelationed);
        changeCheck(mTvStepRelationFalse, RIGHT, !isRelationed);

        // 分数
        stepScoreEts = new ArrayList<>();
        stepScoreEts.add(mEtStepScore1);
        stepScoreEts.add(mEtStepScore2);
        stepScoreEts.add(mEtStepScore3);
        stepScoreEts.add(mEtStepScore4);
        stepScoreEts.add(mEtStepScore5);

        stepScoreEtIds = new ArrayList<>();
        stepScoreEtIds.add(R.id.et_step_score_1);
        stepScoreEtIds.add(R.id.et_step_score_2);
        stepScoreEtIds.add(R.id.et_step_score_3);
        stepScoreEtIds.add(R.id.et_step_score_4);
        stepScoreEtIds.add(R.id.et_step_score_5);

        // Fills the boxes with the default split first. Saved scores below overwrite them only
        // when their count equals the clamped step count, so "1:2|3|4|5|6|7" (6 pieces, clamped to
        // 5) keeps the defaults.
        showStepScore(this.steps);

        everyStepScore = new ArrayList<>();
        if (!TextUtils.isEmpty(stepScores)) {
            // "[|]" is a character class, so the bar is matched literally rather than as regex
            // alternation; "2.0|3.0|5.0" gives three pieces.
            String[] everyStepScoreStrs = stepScores.split("[|]");
            if (everyStepScoreStrs != null && everyStepScoreStrs.length == this.steps) {
                for (int i = 0; i < this.steps; i++) {
                    everyStepScore.add(Float.parseFloat(everyStepScoreStrs[i]));
                    stepScoreEts.get(i).setText(everyStepScoreStrs[i]);
                }
            }
        }
    }

    private void init() {
        // Defaults: 3 related steps and no saved scores.
        init(true, 3, true, "");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subject_correct_set_step);

        ButterKnife.bind(this);

        tvTotalScoreDesc.setText(String.format("总分:%.1f", totalScore));
        getWindow().setGravity(Gravity.CENTER);

        // Runs after ButterKnife.bind so every bound field is set before init styles it.
        init();
    }

    @OnClick({R.id.tv_steps_2, R.id.tv_steps_3, R.id.tv_steps_4, R.id.tv_steps_5, R.id.tv_step_relation_true
            , R.id.tv_step_relation_false, R.id.cancle, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_steps_2:
                // Changing the step count reruns showStepScore, which replaces any scores typed so
                // far with the default split.
                steps = 2;
                changeCheck(mTvSteps2, LEFT, true);
                changeCheck(mTvSteps3, CENTER, false);
                changeCheck(mTvSteps4, CENTER, false);
                changeCheck(mTvSteps5, RIGHT, false);

                showStepScore(steps);
                break;
            case R.id.tv_steps_3:
                steps = 3;
                changeCheck(mTvSteps2, LEFT, false);
                changeCheck(mTvSteps3, CENTER, true);
                changeCheck(mTvSteps4, CENTER, false);
                changeCheck(mTvSteps5, RIGHT, false);

                showStepScore(steps);
                break;
            case R.id.tv_steps_4:
                steps = 4;
                changeCheck(mTvSteps2, LEFT, false);
                changeCheck(mTvSteps3, CENTER, false);
                changeCheck(mTvSteps4, CENTER, true);
                changeCheck(mTvSteps5, RIGHT, false);

                showStepScore(steps);
                break;
            case R.id.tv_steps_5:
                steps = 5;
                changeCheck(mTvSteps2, LEFT, false);
                changeCheck(mTvSteps3, CENTER, false);
                changeCheck(mTvSteps4, CENTER, false);
                changeCheck(mTvSteps5, RIGHT, true);

                showStepScore(steps);
                break;

            case R.id.tv_step_relation_true:
                isRelationed = true;
                changeCheck(mTvStepRelationTrue, LEFT, true);
                changeCheck(mTvStepRelationFalse, RIGHT, false);
                break;
            case R.id.tv_step_relation_false:
                isRelationed = false;
                changeCheck(mTvStepRelationTrue, LEFT, false);
                changeCheck(mTvStepRelationFalse, RIGHT, true);
                break;

            case R.id.cancle:
                dismiss();
                break;
            case R.id.ok:
                // Without a listener the button is silently inert.
                if (listener == null) {
                    return;
                }
                if (steps <= 1) {
                    Toast.makeText(context, "步数必须大于1", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cleared so that scores from init or an earlier attempt do not carry into the new
                // list.
                everyStepScore.clear();
                // Accepts plain non-negative numbers such as "3" or "2.5". Blank, signed or "1."
                // input stops OK with a message, so everyStepScore holds one score per step.
                Pattern p = Pattern.compile("\\d+(\\.\\d+)?");
                String stepScoreStr;
                for (int i = 0; i < steps; i++) {
                    stepScoreStr = stepScoreEts.get(i).getText().toString();
                    Matcher m = p.matcher(stepScoreStr);
                    if (m.matches()) {
                        everyStepScore.add(Float.parseFloat(stepScoreStr));
                    } else {
                        Toast.makeText(context, "设置有误，请重新设置！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // 计算是否分数总和等于题目总分
                float stepTotalScore = 0;
                for (int i = 0; i < steps; i++) {
                    if (everyStepScore.size() > i) {
                        stepTotalScore += everyStepScore.get(i);
                    }
                }
                // Example: with a total of 10 and 3 steps, the defaults 3.0 + 3.0 + 4.0 sum to 10
                // and pass. Editing them to 3, 3, 3 gives 9, which shows the message with the
                // total.
                if (totalScore != stepTotalScore) {
                    Toast.makeText(context, "分步分数总和不为" + totalScore, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The confirm dialog warns that the split cannot be changed afterwards. Only its
                // confirm button delivers the string to the listener, and this dialog is not
                // dismissed here.
                SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                sDialog.setTitleText("确认设置分步")
                        .setContentText("设置分步批改后，将无法修改，是否确定？")
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();

                                String finalStepInfo = getFinalInfo();
                                if (TextUtils.isEmpty(finalStepInfo)) {
                                    Toast.makeText(context, "设置有误，请重新设置！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                listener.onOkClick(finalStepInfo);
                            }
                        })
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        });
                sDialog.show();
                break;
        }
    }

    /**
     * 显示每步的分数
     * @param steps
     */
    private void showStepScore(int steps) {
        // Example: a total of 10 with 3 steps gives eachScore 3 and lastScore 10 - 3*2 = 4, shown
        // as "3.0", "3.0", "4.0". A total of 7.5 with 2 steps gives 3 and 4.5, so the last step
        // takes the remainder and the defaults add back to the total.
        int eachScore = (int)(totalScore / steps); // 计算每步的分数（取整）
        float lastScore = totalScore - eachScore * (steps - 1); // 计算最后一步的分数
        for (int i = 0, len = stepScoreEts.size(); i < len; i++) {
            if (i < steps) {
                if (i == 0) {
                    stepScoreEts.get(i).setBackgroundResource(R.drawable.gray_left_conner_rect_bg);
                    // Each visible box except the last sends the keyboard's "next" action to the
                    // following box; the last box shows "done".
                    stepScoreEts.get(i).setNextFocusForwardId(stepScoreEtIds.get(i + 1));
                    stepScoreEts.get(i).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    stepScoreEts.get(i).setText(String.format("%.1f", (float) eachScore));
                } else if (i < steps - 1) {
                    stepScoreEts.get(i).setBackgroundResource(R.drawable.gray_center_rect_bg);
                    stepScoreEts.get(i).setNextFocusForwardId(stepScoreEtIds.get(i + 1));
                    stepScoreEts.get(i).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    stepScoreEts.get(i).setText(String.format("%.1f", (float) eachScore));
                } else {
                    stepScoreEts.get(i).setBackgroundResource(R.drawable.gray_right_conner_rect_bg);
                    stepScoreEts.get(i).setImeOptions(EditorInfo.IME_ACTION_DONE);
                    stepScoreEts.get(i).setText(String.format("%.1f", lastScore));
                }
                stepScoreEts.get(i).setVisibility(View.VISIBLE);
            } else {
                // Hidden boxes are emptied, and OK reads only the first steps boxes.
                stepScoreEts.get(i).setVisibility(View.GONE);
                stepScoreEts.get(i).setText("");
            }
        }
    }

    /**
     * A checked segment gets white text and a green drawable; an unchecked one gets gray text and
     * a gray drawable. The type picks the left, center or right variant, and any other value
     * leaves the background unchanged.
     */
    private void changeCheck(TextView textView,
                             int type/*0：左；1居中；2：右*/,
                             boolean isCheck) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(isCheck ? checkedTextColor : unCheckedTextColor);

        switch (type) {
            case LEFT:
                textView.setBackgroundResource(isCheck ? R.drawable.green_left_conner_rect_bg : R.drawable.gray_left_conner_rect_bg);
                break;
            case CENTER:
                textView.setBackgroundResource(isCheck ? R.drawable.green_center_rect_bg : R.drawable.gray_center_rect_bg);
                break;
            case RIGHT:
                textView.setBackgroundResource(isCheck ? R.drawable.green_right_conner_rect_bg : R.drawable.gray_right_conner_rect_bg);
                break;
        }
    }

    private String getFinalInfo() {
        StringBuilder builder = new StringBuilder();
        // Builds the format that initWithOption reads back: "1:" for related steps or "0:"
        // otherwise, then String.valueOf of each score joined with "|". For example, related
        // scores 3, 3, 4 become "1:3.0|3.0|4.0".
        builder.append(isRelationed ? "1:" : "0:");
        int len = everyStepScore.size();
        for (int i = 0; i < len; i++) {
            builder.append(String.valueOf(everyStepScore.get(i)));
            if (i < len - 1 && len > 1) {
                builder.append("|");
            }
        }
        String finalSetStepInfo = builder.toString();
        Logger.i("SetStep:", finalSetStepInfo);

        return finalSetStepInfo;
    }


    @Override
    public void show() {
        super.show();
        // The width is set after super.show(), once the window exists, so the dialog spans the
        // width returned by DensityUtils.screenWidth.
        getWindow().setGravity(Gravity.CENTER);
        int screenWidth = DensityUtils.screenWidth(context);

        WindowManager.LayoutParams lay = getWindow().getAttributes();
        lay.width = screenWidth;
        getWindow().setAttributes(lay);
    }

    /**
     * Empty input restores the defaults. Otherwise the string must split on ":" into exactly two
     * parts, or nothing changes. "0:4.0|6.0" sets 2 unrelated steps with boxes 4.0 and 6.0. "1:"
     * splits into one part, because Java drops trailing empty strings, and is ignored.
     */
    public void initWithOption(String option) {
        if (TextUtils.isEmpty(option)) {
            init();
        } else {
            String[] stDetails = option.split(":");
            if (stDetails != null && stDetails.length == 2) {
                boolean isRelationed = "1".equals(stDetails[0]);
                String[] everyStepScore = stDetails[1].split("[|]");
                // The piece count becomes the step count, and init then clamps it to 1..5.
                int steps = 1;
                if (everyStepScore != null) {
                    steps = everyStepScore.length;
                }
                init(true, steps, isRelationed, stDetails[1]);
            }
        }
    }
}
