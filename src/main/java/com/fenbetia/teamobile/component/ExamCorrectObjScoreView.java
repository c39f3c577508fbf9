/*
 * A score keypad for marking: ten digit buttons and a half-point button build up a score, capped
 * at the question's total, and each click reports the new value to a registered listener. The
 * total comes from setTotalScore, which also passes it to the embedded score board. setMyScore and
 * cleanScore change the score silently, with no cap and no callback.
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

public class ExamCorrectObjScoreView extends LinearLayout {
    private int width;
    private int height;

    private float myScore;
    private float totalScore;

    private Context mContext;
    private OnScoreChangeedListener mScoreChangeedListener;
    @BindView(R.id.score_bord)
    ExamCorrectScoreCotainer mScoreBord;
    @BindView(R.id.score_0)
    ScoreBtn mScore0;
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
    @BindView(R.id.score_dot_5)
    ScoreBtn mScoreDot5;

    public void setScoreChangeedListener(OnScoreChangeedListener mScoreChangeedListener) {
        this.mScoreChangeedListener = mScoreChangeedListener;
    }

    public float getMyScore() {
        return myScore;
    }

    public void setMyScore(float myScore) {
        this.myScore = myScore;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
        mScoreBord.setTotalScore(totalScore);
    }

    public ExamCorrectObjScoreView(Context context) {
        this(context, null);
    }

    public ExamCorrectObjScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here; the layout is inflated straight into this
     * LinearLayout and bound at once, so the bound views exist before any setter runs.
     */
    public ExamCorrectObjScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.exam_correct_obj_score, this, true);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.score_0, R.id.score_1, R.id.score_2, R.id.score_3, R.id.score_4, R.id.score_5
            , R.id.score_6, R.id.score_7, R.id.score_8, R.id.score_9, R.id.score_dot_5})
    public void onViewClicked(View v) {
        // Without a listener the click is ignored and the score does not change.
        if (mScoreChangeedListener != null) {
            int id = v.getId();
            switch (id) {
                case R.id.score_0:
                case R.id.score_1:
                case R.id.score_2:
                case R.id.score_3:
                case R.id.score_4:
                case R.id.score_5:
                case R.id.score_6:
                case R.id.score_7:
                case R.id.score_8:
                case R.id.score_9:
                    ScoreBtn btn = (ScoreBtn) v;
                    // The digit comes from the button's text, which must parse as an int.
                    int score = Integer.parseInt(btn.getText());
                    // Totals under 10 allow only one-digit scores, so a digit replaces the score
                    // and drops any half point: 3.5 then 4 gives 4.
                    if (totalScore < 10){
                        myScore = score;
                    }else{
                        // append the digit to the integer part, keeping the fraction
                        if (myScore > 0) {
                            // For example 3.5 then 2: the integer part 3 becomes 3 * 10 + 2 = 32,
                            // and adding the 0.5 fraction gives 32.5.
                            float tension = (int) Math.floor(myScore);
                            tension = tension * 10 + score;
                            tension += myScore - ((int) Math.floor(myScore));
                            myScore = tension;
                        } else {
                            // From zero the digit simply becomes the score; pressing 0 leaves it
                            // at 0.
                            myScore += score;
                        }
                    }
                    break;
                case R.id.score_dot_5:
                    // Keeps the integer part and adds a half, so 7 becomes 7.5 and pressing again
                    // on 7.5 stays 7.5.
                    myScore = (int) Math.floor(myScore);
                    myScore += 0.5f;
                    break;
            }
            // Caps the score after either branch: with a total of 15, score 1 then 8 gives 18,
            // which is clamped to 15 and a toast is shown.
            if (myScore > totalScore) {
                myScore = totalScore;
                Toast.makeText(getContext(), "你所设置的分值已超过此题总分", Toast.LENGTH_LONG).show();
            }
            // Called after every handled click, even when the score is unchanged.
            mScoreChangeedListener.onScoreChanged(myScore);
        }
    }

    public interface OnScoreChangeedListener {
        void onScoreChanged(float tempScore);
    }

    public void cleanScore() {
        // Does not notify the listener.
        myScore = 0;
    }
}
