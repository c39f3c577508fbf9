/*
 * Hosts the resource centre screen: a title bar with back and right-hand buttons, and a content
 * frame whose fragment comes from a ResourceCenterFactor and is placed through the presenter.
 * setPresenter builds the presenter, and it must exist before initView asks it to switch content.
 * Activity results are also passed on to it. showAnalysisDialog, part of the view interface, fills
 * a dialog that is built on first use and then reused. The dialog's six text views show each
 * question type's score and question count with its share of the total.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.ExampaperAnswersheetAnalyzePojo;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.fragment.ResourceCenterFactor;
import com.fenbetia.teamobile.fragment.ResourceHomeworkFragment;
import com.fenbetia.teamobile.presenter.ResourceCenterPresenter;
import com.fenbetia.teamobile.view.ResourceCenterViewInterface;

public class ResourceCenterActivity extends BaseActivity<ResourceCenterPresenter> implements ResourceCenterViewInterface {
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.rl_right)
    LinearLayout mRlRight;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    /**
     * Created in initView, and onViewClicked reads it, so the right-hand button works only after
     * initView has run.
     */
    private ResourceCenterFactor mResourceCenterFactor;
    private View mAnalysisView;
    /**
     * Built on the first non-null showAnalysisDialog call and reused afterwards; the six text
     * views below belong to its inflated layout and stay null until then.
     */
    private AlertDialog mAnalysisDialog;
    private TextView mTvObjectScore;
    private TextView mTvObjectCount;
    private TextView mTvFillScore;
    private TextView mTvFillCount;
    private TextView mTvOtherScore;
    private TextView mTvOtherCount;

    @Override
    public void setPresenter() {
        presenter = new ResourceCenterPresenter(this);
    }

    @Override
    public void initTitleBar() {
        mIdTitleTxt.setText("资源中心");
    }

    @Override
    public void showAnalysisDialog(ExampaperAnswersheetAnalyzePojo questionAnalysis) {
        // A null result shows a short toast and leaves any earlier dialog untouched.
        if (null == questionAnalysis) {
            showToast("暂无试卷分析", Toast.LENGTH_SHORT);
            return;
        }
        if (null == mAnalysisDialog) {
            mAnalysisView = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_homework_analysis_content, null);
            mTvObjectScore = (TextView) mAnalysisView.findViewById(R.id.tv_object_score);
            mTvObjectCount = (TextView) mAnalysisView.findViewById(R.id.tv_object_count);
            mTvFillScore = (TextView) mAnalysisView.findViewById(R.id.tv_fill_score);
            mTvFillCount = (TextView) mAnalysisView.findViewById(R.id.tv_fill_count);
            mTvOtherScore = (TextView) mAnalysisView.findViewById(R.id.tv_other_score);
            mTvOtherCount = (TextView) mAnalysisView.findViewById(R.id.tv_other_count);
            mAnalysisDialog = new AlertDialog.Builder(this)
                    .setView(mAnalysisView).create();

        }

        float fullScore = questionAnalysis.getTotalQuestionScore();
        float objectScore = questionAnalysis.getObjectiveQuestionScore();
        float fillScore = questionAnalysis.getBlankQuestionScore();
        float otherScore = questionAnalysis.getSubjectiveQuestionScore();

        float objectPercent = 0;
        float fillPercent = 0;
        float otherPercent = 0;
        // Percentages stay 0 when the total is zero or negative, which avoids a float division by
        // zero that would print NaN or Infinity. Example: objective 30 of a 120 total gives
        // 30*100/120 = 25.0, shown as "30.0分(25.0%)".
        if (fullScore > 0) {
            objectPercent = objectScore * 100 / fullScore;
            fillPercent = fillScore * 100 / fullScore;
            otherPercent = otherScore * 100 / fullScore;

        }
        mTvObjectScore.setText(String.format("%.1f分(%.1f%%)", objectScore, objectPercent));
        mTvFillScore.setText(String.format("%.1f分(%.1f%%)", fillScore, fillPercent));
        mTvOtherScore.setText(String.format("%.1f分(%.1f%%)", otherScore, otherPercent));


        // Counts are held as floats so the division below keeps fractions: 1 of 3 questions gives
        // 33.3% rather than a truncated 33. They pass the same zero guard as the scores and are
        // cast back to int for the %d count.
        float fullCount = questionAnalysis.getTotalQuestionCount();
        float objectCount = questionAnalysis.getObjectiveQuestionCount();
        float fillCount = questionAnalysis.getBlankQuestionCount();
        float otherCount = questionAnalysis.getSubjectiveQuestionCount();

        objectPercent = 0;
        fillPercent = 0;
        otherPercent = 0;
        if (fullCount > 0) {
            objectPercent = objectCount * 100 / fullCount;
            fillPercent = fillCount * 100 / fullCount;
            otherPercent = otherCount * 100 / fullCount;

        }
        mTvObjectCount.setText(String.format("%d道(%.1f%%)", (int) objectCount, objectPercent));
        mTvFillCount.setText(String.format("%d道(%.1f%%)", (int) fillCount, fillPercent));
        mTvOtherCount.setText(String.format("%d道(%.1f%%)", (int) otherCount, otherPercent));

        // The same dialog is shown again on each call with refreshed text; being cancelable lets
        // the back key dismiss it.
        mAnalysisDialog.setCancelable(true);
        mAnalysisDialog.show();
    }

    @Override
    public void initView() {
        initTitleBar();

        mResourceCenterFactor = new ResourceCenterFactor();
        // Hands the fragment from create(0) to the presenter along with the fl_content container
        // id; presenter must already be set by setPresenter, or this throws NullPointerException.
        presenter.switchContent(R.id.fl_content, null, mResourceCenterFactor.create(0), 0);
    }

    @OnClick({R.id.id_back_img, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.rl_right:
                // The cast requires create(0) to produce a ResourceHomeworkFragment. The menu
                // toggle goes to whatever instance create(0) returns here, so it reaches the
                // fragment on screen only if create(0) hands back that same instance.
                ResourceHomeworkFragment resourceHomeworkFragment = (ResourceHomeworkFragment) mResourceCenterFactor.create(0);
                resourceHomeworkFragment.selectMenuTogle();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and intent reach the presenter unchanged after the base
        // class has handled them.
        presenter.doActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_resource_center;
    }
}
