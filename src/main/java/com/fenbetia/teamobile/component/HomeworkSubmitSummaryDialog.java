/*
 * A dialog fragment that shows how many students submitted on time or late, and before or after
 * the answers were published. It also shows three good, middle and bad breakdowns, with each
 * count's share of that breakdown's total. The data must be passed in through
 * setStudentSubmitAnalysisPojo before the view is created, because onCreateView fills every text
 * once from it. onResume widens the dialog window to 90% of the screen width, and onDestroyView
 * unbinds the views.
 */
package com.fenbetia.teamobile.component;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.looedu.homework_lib.model.StudentSubmitAnalysisPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;

public class HomeworkSubmitSummaryDialog extends DialogFragment {
    private static final String TAG = "HomeworkSubmitSummaryDialog";
    /**
     * Held only in this field and not in the fragment arguments. A fragment rebuilt by the system
     * therefore has none and shows the layout's default texts.
     */
    private StudentSubmitAnalysisPojo analysisPojo;
    Unbinder unbinder;
    @BindView(R.id.tv_intime)
    TextView mTvIntime;
    @BindView(R.id.tv_not_intime)
    TextView mTvNotIntime;
    @BindView(R.id.tv_inanswer)
    TextView mTvInanswer;
    @BindView(R.id.tv_not_inanswer)
    TextView mTvNotInanswer;
    @BindView(R.id.tv_all_good)
    TextView mTvAllGood;
    @BindView(R.id.tv_all_middle)
    TextView mTvAllMiddle;
    @BindView(R.id.tv_all_bad)
    TextView mTvAllBad;
    @BindView(R.id.tv_paper_good)
    TextView mTvPaperGood;
    @BindView(R.id.tv_paper_middle)
    TextView mTvPaperMiddle;
    @BindView(R.id.tv_paper_bad)
    TextView mTvPaperBad;
    @BindView(R.id.tv_finish_good)
    TextView mTvFinishGood;
    @BindView(R.id.tv_finish_middle)
    TextView mTvFinishMiddle;
    @BindView(R.id.tv_finish_bad)
    TextView mTvFinishBad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        setCancelable(true);
        // The style must be set here in onCreate, before the dialog is built; it gives a titleless
        // dialog with the Holo light theme's minimum width.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    public void setStudentSubmitAnalysisPojo(StudentSubmitAnalysisPojo analysisPojo) {
        this.analysisPojo = analysisPojo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "onCreateView");
        // Inflated without a parent, because the dialog window supplies the layout around this
        // view.
        View view = inflater.inflate(R.layout.holiday_homework_summary_dialog, null);
        unbinder = ButterKnife.bind(this, view);
        // With no data, every text keeps whatever the layout defines.
        if (analysisPojo != null) {
            int intime = analysisPojo.getTimelySubmitNum();
            mTvIntime.setText(String.format("%d人", intime));
            int notIntime = analysisPojo.getDelayedSubmitNum();
            mTvNotIntime.setText(String.format("%d人", notIntime));

            int inanswer = analysisPojo.getBeforePublishAnswerSubmitNum();
            mTvInanswer.setText(String.format("%d人", inanswer));
            int notInAnswer = analysisPojo.getAfterPublishAnswerSubmitNum();
            mTvNotInanswer.setText(String.format("%d人", notInAnswer));

            int[] allData = analysisPojo.getComprehensiveScoreInfo();
            // Each breakdown is used only when it has exactly three entries, read in the order
            // good, middle, bad. Any other length leaves its three texts unchanged.
            if (allData != null && allData.length == 3) {
                int good = allData[0];
                int middle = allData[1];
                int bad = allData[2];
                int total = good + middle + bad;
                // A total of zero would divide by zero, so an all-zero breakdown leaves the texts
                // unchanged. Example: 3, 1, 0 gives a total of 4 and the texts 3人(75.0%),
                // 1人(25.0%) and 0人(0.0%).
                if (total > 0) {
                    mTvAllGood.setText(String.format("%d人(%.1f%%)", good, (float) (good * 100.0 / total)));
                    mTvAllMiddle.setText(String.format("%d人(%.1f%%)", middle, (float) (middle * 100.0 / total)));
                    mTvAllBad.setText(String.format("%d人(%.1f%%)", bad, (float) (bad * 100.0 / total)));
                }
            }

            int[] paperData = analysisPojo.getPaperScoreInfo();
            if (paperData != null && paperData.length == 3) {
                int good = paperData[0];
                int middle = paperData[1];
                int bad = paperData[2];
                int total = good + middle + bad;
                if (total > 0) {
                    // Same computation as the comprehensive breakdown. The percentage is worked
                    // out in double, narrowed to float, and rounded to one decimal by the format.
                    mTvPaperGood.setText(String.format("%d人(%.1f%%)", good, (float) (good * 100.0 / total)));
                    mTvPaperMiddle.setText(String.format("%d人(%.1f%%)", middle, (float) (middle * 100.0 / total)));
                    mTvPaperBad.setText(String.format("%d人(%.1f%%)", bad, (float) (bad * 100.0 / total)));
                }
            }

            int[] finishData = analysisPojo.getFinishScoreInfo();
            if (finishData != null && finishData.length == 3) {
                int good = finishData[0];
                int middle = finishData[1];
                int bad = finishData[2];
                int total = good + middle + bad;
                if (total > 0) {
                    // Same computation again for the completion breakdown; the shares are rounded
                    // separately, so the three may not add up to exactly 100.0.
                    mTvFinishGood.setText(String.format("%d人(%.1f%%)", good, (float) (good * 100.0 / total)));
                    mTvFinishMiddle.setText(String.format("%d人(%.1f%%)", middle, (float) (middle * 100.0 / total)));
                    mTvFinishBad.setText(String.format("%d人(%.1f%%)", bad, (float) (bad * 100.0 / total)));
                }
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and then the width is left
        // alone.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // Example: a screen 1080 pixels wide gives a 972-pixel window, while its height
            // follows the content.
            window.setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so the destroyed view is not kept alive through them; a later
        // onCreateView binds again.
        unbinder.unbind();
    }
}
