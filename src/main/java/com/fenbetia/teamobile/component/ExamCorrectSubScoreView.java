/*
 * Turns taps on a keypad of digit buttons and a half-point button into a score for one question,
 * capped at the question's total. The constructor inflates the layout and binds its buttons, and
 * each tap goes through onViewClicked. That method edits myScore in place and reports the result
 * through the listener. totalScore should be set before scoring, since every tap is checked
 * against it, and setFirst(true) makes the next key replace the score instead of extending it.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbetia.teamobile.R;

/**
 * 批改作答：各个小题计分板
 */

public class ExamCorrectSubScoreView extends LinearLayout {


    /**
     * ButterKnife.bind in initView fills these views, so they are null until the constructor has
     * finished.
     */
    @BindView(R.id.score_dot_5)
    ScoreBtn mScoreDot5;
    @BindView(R.id.score_1)
    ScoreBtn mScore1;
    @BindView(R.id.score_2)
    ScoreBtn mScore2;
    @BindView(R.id.score_3)
    ScoreBtn mScore3;
    @BindView(R.id.score_4)
    ScoreBtn mScore4;
    @BindView(R.id.score_5)
    ScoreBtn mScore5;
    @BindView(R.id.score_6)
    ScoreBtn mScore6;
    @BindView(R.id.score_7)
    ScoreBtn mScore7;
    @BindView(R.id.score_8)
    ScoreBtn mScore8;
    @BindView(R.id.score_9)
    ScoreBtn mScore9;
    @BindView(R.id.score_bord)
    ExamCorrectScoreCotainer mScoreBord;
    @BindView(R.id.score_0)
    ScoreBtn mScore0;
    private Context mContext;
    private OnScoreChangeedListener mScoreChangeedListener;
    //题的总分值
    private float totalScore;
    /**
     * The score entered so far, changed by taps, setMyScore and cleanScore.
     */
    private float myScore;
    //键盘尺寸
    private int width;
    private int height;
    /**
     * When true, the next digit or half-point key starts a new score instead of building on the
     * old one, and either key sets it back to false.
     */
    private boolean first = false;

    public ExamCorrectSubScoreView(Context context) {
        this(context, null);
    }

    public ExamCorrectSubScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamCorrectSubScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public void setScoreChangeedListener(OnScoreChangeedListener mScoreChangeedListener) {
        this.mScoreChangeedListener = mScoreChangeedListener;
    }

    public float getMyScore() {
        return myScore;
    }

    /**
     * Unlike cleanScore, this notifies the listener, so a caller can show a preset score.
     */
    public void setMyScore(float myScore) {
        this.myScore = myScore;
        if (mScoreChangeedListener != null) {
            mScoreChangeedListener.onScoreChanged(myScore);
        }
    }

    public float getTotalScore() {
        return totalScore;
    }

    /**
     * Kept for the cap check in onViewClicked and also passed on to the board view.
     */
    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
        mScoreBord.setTotalScore(totalScore);
    }

    private void initView(Context mContext) {
        this.mContext = mContext;
        View view = LayoutInflater.from(mContext).inflate(R.layout.exam_correct_sub_score, this, true);
        // Binding must come after inflation, because the bound ids belong to the children just
        // attached to this view.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.score_1, R.id.score_2, R.id.score_3, R.id.score_4, R.id.score_5, R.id.score_6, R.id.score_7, R.id.score_8, R.id.score_9, R.id.score_0, R.id.score_dot_5})
    public void onViewClicked(View view) {
        // With no listener set, taps are ignored and myScore stays unchanged.
        if (mScoreChangeedListener != null) {
            switch (view.getId()) {
                case R.id.score_dot_5:
                    // After setFirst(true), the half-point key gives 0.5 whatever the old score
                    // was.
                    if (first){
                        myScore = 0.5f;
                        first = false;
                    }else {
                        // Keeps the whole part and sets the fraction to .5, so 3 and 3.5 both
                        // become 3.5, and pressing the key again adds nothing.
                        myScore = (int) Math.floor(myScore) + 0.5f;
                    }
                    break;
                case R.id.score_1:
                case R.id.score_2:
                case R.id.score_3:
                case R.id.score_4:
                case R.id.score_5:
                case R.id.score_6:
                case R.id.score_7:
                case R.id.score_8:
                case R.id.score_9:
                case R.id.score_0:
                    // The digit comes from the button's own label, so that label must parse as an
                    // integer.
                    int btnScore = Integer.parseInt(((ScoreBtn) view).getText());
                    // The small tolerance treats a score already at the total, such as 10 of 10,
                    // as full, so the next digit starts over instead of appending.
                    if (!first && !(myScore >= (totalScore - 0.0001))) {
                        // A half point already entered is carried over, so 1.5 followed by 2 gives
                        // 12.5.
                        if (myScore > 0) {
                            //整数部分左移一位再加上新数字，小数部分保留
                            //如：之前1分+点击个1 组成 11
                            myScore = (int) Math.floor(myScore) * 10 + btnScore + (myScore - (int) Math.floor(myScore));
                        } else {
                            // From zero this is just the digit, so 0 followed by 7 gives 7.
                            myScore = myScore + btnScore;
                        }
                    } else {
                        // Replaces the score instead of appending, so a full 10 of 10 followed by
                        // 3 gives 3.
                        myScore = btnScore;
                        first = false;
                    }
                    break;
            }
            // Any key can overshoot, so 9 with a total of 10 followed by 5 gives 95, which is cut
            // back to 10 and shown with a warning toast.
            if (myScore > (totalScore)) {
                myScore = totalScore;
                Toast.makeText(getContext(), "你所设置的分值已超过此题总分", Toast.LENGTH_LONG).show();
            }
            // The listener gets the final, capped value once per tap.
            mScoreChangeedListener.onScoreChanged(myScore);
        }
    }

    public void cleanScore() {

        // Resets without telling the listener.
        myScore = 0.0F;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public interface OnScoreChangeedListener {
        void onScoreChanged(float score);
    }

}
