/*
 * Shows a term-level summary of score card uploads and routes taps to the upload, history and
 * detail screens. initView sets the title and asks the presenter for the term overview; the
 * presenter answers through getOverviewSuccess, which writes every count into bound TextViews and
 * decides how the most recent upload is shown. The id of that recent upload is kept in historyId,
 * which onViewClicked later reads to open its detail screen. View fields are filled by
 * ScoreCardOverViewActivity_ViewBinding before use.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.scorecard.RecentlyUpload;
import com.fenbetia.teamobile.model.scorecard.TermUploadOverview;
import com.fenbetia.teamobile.presenter.scorecard.ScoreCardOverViewPresenter;
import com.fenbetia.teamobile.view.scorecard.ScoreCardOverViewViewInterface;

public class ScoreCardOverViewActivity extends BaseActivity<ScoreCardOverViewPresenter> implements ScoreCardOverViewViewInterface {

    @BindView(R.id.upload)
    Button mUpload;
    @BindView(R.id.history)
    Button mHistory;
    @BindView(R.id.title_term)
    TextView mTitleTerm;
    @BindView(R.id.total_page_count)
    TextView mTotalPageCount;
    @BindView(R.id.upload_count)
    TextView mUploadCount;
    @BindView(R.id.class_count)
    TextView mClassCount;
    @BindView(R.id.subject_count)
    TextView mSubjectCount;
    @BindView(R.id.deal_count)
    TextView mDealCount;
    @BindView(R.id.grade_count)
    TextView mGradeCount;
    @BindView(R.id.homework_count)
    TextView mHomeworkCount;
    @BindView(R.id.student_count)
    TextView mStudentCount;
    @BindView(R.id.last_upload_time)
    TextView mLastUploadTime;
    @BindView(R.id.last_page_count)
    TextView mLastPageCount;
    @BindView(R.id.last_success_count)
    TextView mLastSuccessCount;
    @BindView(R.id.last_err_count)
    TextView mLastErrCount;
    @BindView(R.id.last_waring_count)
    TextView mLastWaringCount;

    @Override
    public void setPresenter() {
        // Assigns the inherited presenter field, passing this activity as the view interface so
        // the presenter can call back into getOverviewSuccess.
        presenter = new ScoreCardOverViewPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_scorecard_overview;
    }

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.last_has_msg)
    LinearLayout mLastHasMsg;
    @BindView(R.id.last_no_msg)
    ImageView mLastNoMsg;

    @Override
    public void initView() {
        mIdTitleTxt.setText("上传统分卡");
        // Only starts the load; the data arrives later through getOverviewSuccess, so no field is
        // filled when this returns.
        presenter.getTermUploadOverView();
    }

    @OnClick({R.id.id_back_img, R.id.upload, R.id.history, R.id.last_has_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.upload:
                startOtherActivity(ScannerScanActivity.class, false);
                break;
            case R.id.history:
                startOtherActivity(ScoreCardHistoryActivity.class, false);
                break;
            case R.id.last_has_msg:
                // The detail screen needs an upload id, so the tap does nothing until a started
                // recent upload has supplied one.
                if (!TextUtils.isEmpty(historyId)) {
                    Intent intent = new Intent(this, ScoreCardHistoryDetailActivity.class);
                    intent.putExtra("extra_upload_history_id", historyId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Set only in the branch where the recent upload has started processing, which is also the
     * only branch that makes the mLastHasMsg row visible.
     */
    private String historyId;

    @Override
    public void getOverviewSuccess(TermUploadOverview overview) {
        // A null overview returns before any view is touched, so the screen keeps whatever the
        // layout or an earlier call left in it.
        if (overview == null) return;

        String termName = overview.getTermName();
        mTitleTerm.setText(termName);

        int totalPageCount = overview.getTotalPageCount();
        mTotalPageCount.setText(String.valueOf(totalPageCount));

        int dealedPageCount = overview.getDealedPageCount();
        int dealingPageCount = overview.getDealingPageCount();
        // Both counts go into one line, for example 7 finished and 2 in progress give a string
        // with 7 then 2 in that order.
        mDealCount.setText(String.format("处理结束%d页，处理中%d页",dealedPageCount,dealingPageCount));

        int uploadCount = overview.getUploadCount();
        mUploadCount.setText(String.format("%d次",uploadCount));

        int classCount = overview.getClassCount();
        mClassCount.setText(String.format("%d个",classCount));

        int subjectCount = overview.getSubjectCount();
        mSubjectCount.setText(String.format("%d个",subjectCount));

        int gradeCount = overview.getGradeCount();
        mGradeCount.setText(String.format("%d个",gradeCount));

        int homeworkCount = overview.getHomeworkCount();
        mHomeworkCount.setText(String.format("%d个",homeworkCount));

        int studentCount = overview.getStudentCount();
        mStudentCount.setText(String.format("%d个",studentCount));

        //最近一次统分卡上传记录
        RecentlyUpload recentlyUpload = overview.getRecentlyUpload();
        // Three display states follow: no recent upload, a recent upload still waiting to be
        // processed, and one whose processing has started.
        if (recentlyUpload != null){
            mLastUploadTime.setText(String.format("最近上传：%s",recentlyUpload.getUploadTime()));

            int pageCount = recentlyUpload.getPageCount();
            // Once processing has started, the per-result counts are shown and the tappable detail
            // row replaces the placeholder image.
            if (recentlyUpload.isStartDeal()){
                mLastPageCount.setText(String.format("共%d页",pageCount));

                historyId = recentlyUpload.getHistoryId();

                mLastHasMsg.setVisibility(View.VISIBLE);
                mLastNoMsg.setVisibility(View.GONE);

                int successCount = recentlyUpload.getSuccessCount();
                mLastSuccessCount.setText(String.format("%d页",successCount));

                int calibErrorCount = recentlyUpload.getCalibErrorCount();
                mLastErrCount.setText(String.format("%d个",calibErrorCount));

                int abnormalCount = recentlyUpload.getAbnormalCount();
                mLastWaringCount.setText(String.format("%d个",abnormalCount));
            }else {
                mLastHasMsg.setVisibility(View.GONE);
                mLastNoMsg.setVisibility(View.VISIBLE);

                mLastPageCount.setText(String.format("共%d页 正在处理中...",pageCount));
            }
        }else {
            // With no recent upload both summary lines get fixed texts and the placeholder image
            // is shown instead of the detail row.
            mLastUploadTime.setText("最近上传：无");
            mLastPageCount.setText("你还没有上传记录");

            mLastHasMsg.setVisibility(View.GONE);
            mLastNoMsg.setVisibility(View.VISIBLE);
        }
    }
}
