/*
 * Shows the detail of one upload record, whose id arrives as the intent extra
 * "extra_upload_history_id". initView asks ScoreCardHistoryDetailPresenter for the record, and the
 * presenter calls back showDetail. showDetail fills the summary texts and tab counts, then first
 * shows the calibration-error list. Later tab changes re-render from the record the presenter
 * holds, without a new request. Both tabs share one horizontally paging RecyclerView and one empty
 * view, whose message depends on the tab.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ScoreCardUploadHistoryDetailAdapter;
import com.fenbetia.teamobile.model.scorecard.UploadHistory;
import com.fenbetia.teamobile.model.scorecard.UploadHistoryDetail;
import com.fenbetia.teamobile.presenter.scorecard.ScoreCardHistoryDetailPresenter;
import com.fenbetia.teamobile.view.scorecard.ScoreCardHistoryDetailViewInterface;

import java.util.List;

/**
 * 类描述 : 上传历史记录详情
 */

public class ScoreCardHistoryDetailActivity extends BaseActivity<ScoreCardHistoryDetailPresenter> implements ScoreCardHistoryDetailViewInterface {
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
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.page_count)
    TextView mPageCount;
    @BindView(R.id.finish_count)
    TextView mFinishCount;
    @BindView(R.id.other_count)
    TextView mOtherCount;
    @BindView(R.id.calib_err_count)
    RadioButton mCalibErrCount;
    @BindView(R.id.warning_count)
    RadioButton mWarningCount;
    @BindView(R.id.tab)
    RadioGroup mTab;
    @BindView(R.id.banner)
    RecyclerView mBanner;
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * Set in setPresenter and sent to the presenter by initView, so it is null there unless
     * setPresenter has already run.
     */
    private String mHistoryId;
    private LinearLayoutManager mManager;
    private ScoreCardUploadHistoryDetailAdapter mAdapter;

    /**
     * Tab codes; tabMode selects which record list showTabDetail renders.
     */
    private final int ERROR = 0;//标订错误
    private final int WARNIG = 1;//提示异常
    private int tabMode = ERROR;

    @Override
    public int getLayout() {
        return R.layout.activity_scorecard_history_detail;
    }

    @Override
    public void setPresenter() {
        presenter = new ScoreCardHistoryDetailPresenter(this);
        mHistoryId = getIntent().getStringExtra("extra_upload_history_id");
    }

    @Override
    public void initView() {
        mIdTitleTxt.setText("统分卡详情");
        // The request goes out before any adapter exists; the list is attached later, in
        // loadToRecyclerView.
        presenter.getHistoryDetail(mHistoryId);
        mTab.setOnCheckedChangeListener(tabCheckChangeListener);
        mManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mBanner.setLayoutManager(mManager);
        // PagerSnapHelper makes the horizontal list settle on one card per swipe, like a pager.
        new PagerSnapHelper().attachToRecyclerView(mBanner);
    }

    @OnClick(R.id.id_back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showDetail() {
        // The record is read from the presenter rather than passed in, and showTabDetail reuses
        // the same stored record.
        UploadHistory data = presenter.getResultData();
        if (data != null) {
            String date = data.getUploadTime();//上传时间
            mDate.setText(date);
            int pageCount = data.getPageCount();//上传总页数
            // Counts are formatted into labels; for example, a page count of 12 becomes "12页".
            mPageCount.setText(String.format("%d页", pageCount));
            int finishCount = data.getFinishDealCount();//处理完成总页数
            mFinishCount.setText(String.format("处理完成%d页", finishCount));
            int otherCount = data.getOtherCount();//其他页数
            mOtherCount.setText(String.format("其他%d页", otherCount));
            List<UploadHistoryDetail> markMistakes = data.getMarkMistakes();//标订错误的记录
            List<UploadHistoryDetail> otherWarnings = data.getAbnormalRecord();//提示异常的记录
            // A null list counts as 0 in the tab label, so both labels still show when the record
            // lacks one of the lists.
            mCalibErrCount.setText(String.format("标定错误%d个", markMistakes == null ? 0 : markMistakes.size()));
            mWarningCount.setText(String.format("异常提示%d个", otherWarnings == null ? 0 : otherWarnings.size()));
            // Matches the ERROR branch of showTabDetail, since ERROR is tabMode's starting value.
            if (markMistakes != null && markMistakes.size() > 0) {
                loadToRecyclerView(markMistakes);
                showEmptyUI(false);
            } else {
                mTvEmpty.setText("暂无标注错误的统分卡");
                showEmptyUI(true);
            }
        } else {
            // With no record there is nothing to show, so the user sees a toast and the screen
            // closes.
            showToast("获取详情失败！");
            finish();
        }
    }

    /**
     * 显示tab对应的数据
     */
    private void showTabDetail() {
        // If the presenter holds no record, nothing on screen changes.
        UploadHistory data = presenter.getResultData();
        if (data != null) {
            if (tabMode == ERROR) {
                List<UploadHistoryDetail> markMistakes = data.getMarkMistakes();//标订错误的记录
                if (markMistakes != null && markMistakes.size() > 0) {
                    loadToRecyclerView(markMistakes);
                    showEmptyUI(false);
                } else {
                    mTvEmpty.setText("暂无标注错误的统分卡");
                    showEmptyUI(true);
                }
            } else if (tabMode == WARNIG) {
                List<UploadHistoryDetail> otherWarnings = data.getAbnormalRecord();//提示异常的记录
                if (otherWarnings != null && otherWarnings.size() > 0) {
                    loadToRecyclerView(otherWarnings);
                    showEmptyUI(false);
                } else {
                    mTvEmpty.setText("暂无异常的统分卡");
                    showEmptyUI(true);
                }
            }
        }
    }

    /**
     * 显示空视图还是列表视图
     */
    private void showEmptyUI(boolean isShowEmpty) {
        mBanner.setVisibility(isShowEmpty ? View.GONE : View.VISIBLE);
        mEmpty.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
    }

    private RadioGroup.OnCheckedChangeListener tabCheckChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // An unlisted id leaves tabMode as it was, but the current tab is still rendered
            // again.
            switch (checkedId) {
                case R.id.calib_err_count:
                    tabMode = ERROR;
                    break;
                case R.id.warning_count:
                    tabMode = WARNIG;
                    break;
            }
            showTabDetail();
        }
    };

    /**
     * 加载数据到recyclerview中
     */
    private void loadToRecyclerView(List<UploadHistoryDetail> dataList) {
        // The first call creates the adapter around the given list. Later calls scroll back to
        // position 0 before handing the new list to upDate. So moving from card 5 of 8 errors to a
        // tab with 2 warnings starts at the first card, not at an offset the new list does not
        // have.
        if (mAdapter == null) {
            mAdapter = new ScoreCardUploadHistoryDetailAdapter(this, dataList);
            mBanner.setAdapter(mAdapter);
        } else {
            mManager.scrollToPositionWithOffset(0, 0);
            mAdapter.upDate(dataList);
        }
    }
}
