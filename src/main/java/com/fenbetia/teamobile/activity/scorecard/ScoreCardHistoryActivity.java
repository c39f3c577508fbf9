/*
 * Shows the score card upload history as a vertical list, with pull-to-refresh, load-more and two
 * sort criteria: upload time and wrong-answer count. The activity only asks
 * ScoreCardHistoryPresenter for the current term and for history pages. It renders results through
 * the callbacks showTerm, getHistoryFinish and finishRefresh. Every request sends the same pair of
 * values, currentSort and currentSortType, so refresh, load-more and sort taps all fetch with the
 * order the header icons show.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ScoreCardUploadHistoryAdapter;
import com.fenbetia.teamobile.model.scorecard.UploadHistory;
import com.fenbetia.teamobile.presenter.scorecard.ScoreCardHistoryPresenter;
import com.fenbetia.teamobile.view.scorecard.ScoreCardHistoryViewInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 类描述 : 分卡上传历史记录
 */

public class ScoreCardHistoryActivity extends BaseActivity<ScoreCardHistoryPresenter> implements ScoreCardHistoryViewInterface {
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
    @BindView(R.id.title_term)
    TextView mTitleTerm;
    @BindView(R.id.sort_time)
    ImageView mSortTime;
    @BindView(R.id.sort_time_container)
    LinearLayout mSortTimeContainer;
    @BindView(R.id.sort_wrong_count)
    ImageView mSortWrongCount;
    @BindView(R.id.sort_wrong_count_container)
    LinearLayout mSortWrongCountContainer;
    @BindView(R.id.rcv_history)
    RecyclerView mRcvHistory;
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private ScoreCardUploadHistoryAdapter mHistoryAdapter;

    /**
     * Sort criterion codes, sent as the first argument of getUploadHistory.
     */
    private final int TIME = 0;
    private final int COUNT = 1;

    private int currentSort = TIME;//当前排序规则 0按时间排序，1按错题数排序
    /**
     * Direction codes, sent as the second argument of getUploadHistory. Each criterion keeps its
     * own direction, so switching back to a criterion restores the direction it had.
     */
    private final int ESC = 0;
    private final int DESC = 1;
    private int timeSortType = DESC;
    private int countSortType = DESC;
    /**
     * Copies the int value of timeSortType once, giving DESC at start. Later changes to
     * timeSortType do not reach this field, which is why the click handler assigns it again after
     * every change.
     */
    private int currentSortType = timeSortType;//当前排序的子类型 0升序 1降序


    @Override
    public int getLayout() {
        return R.layout.activity_scorecard_history;
    }

    @Override
    public void setPresenter() {
        presenter = new ScoreCardHistoryPresenter(this);
    }

    @Override
    public void initView() {
        mIdTitleTxt.setText("统分卡记录");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvHistory.setLayoutManager(manager);
        // A transparent divider of size 20 acts only as a gap between history cards.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this).size(20).color(android.R.color.transparent).build();
        mRcvHistory.addItemDecoration(decoration);
        // The term is fetched separately and comes back through showTerm.
        presenter.getCurrentTerm();

        // Pull-to-refresh passes false as the third argument and load-more passes true; both use
        // the current sort.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getUploadHistory(currentSort, currentSortType, false);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getUploadHistory(currentSort, currentSortType, true);
            }
        });
        // Initial fetch with the defaults, time order descending, before any user input.
        presenter.getUploadHistory(currentSort, currentSortType, false);
    }


    @Override
    public void getHistoryFinish() {
        // The adapter is built once, around the list object returned at that moment; later calls
        // only notify it. Changes therefore appear only if that same list object is updated in
        // place. A null or empty list hides the list and shows the empty view.
        List<UploadHistory> list = presenter.getHistoryList();
        if (list != null && list.size() > 0) {
            if (mHistoryAdapter == null) {
                mHistoryAdapter = new ScoreCardUploadHistoryAdapter(this, list);
                mRcvHistory.setAdapter(mHistoryAdapter);
            } else {
                mHistoryAdapter.notifyDataSetChanged();
            }
            mRcvHistory.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        } else {
            mRcvHistory.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTerm(String name) {
        mTitleTerm.setText(name);
    }

    /**
     * true ends the load-more footer; false ends the pull-to-refresh header.
     */
    @Override
    public void finishRefresh(boolean drop) {
        if (drop) mRefresh.finishLoadMore();
        else mRefresh.finishRefresh();
    }

    @OnClick({R.id.id_back_img, R.id.sort_time_container, R.id.sort_wrong_count_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.sort_time_container://按时间排序
                // Tapping the active criterion flips its direction with (x + 1) % 2, so DESC 1
                // becomes ESC 0 and then 1 again. Tapping the other criterion only switches to it
                // and reuses that criterion's last direction. Example: time is set to ascending
                // and count is tapped, giving count descending; tapping time again restores
                // ascending without flipping.
                if (currentSort == TIME) {
                    timeSortType = (timeSortType + 1) % 2;
                    currentSortType = timeSortType;
                } else {
                    currentSort = TIME;
                    currentSortType = timeSortType;
                }
                // The active criterion shows an arrow for its direction and the other criterion
                // shows the disabled icon.
                mSortTime.setImageResource(timeSortType == DESC ? R.drawable.score_card_sort_down : R.drawable.score_card_sort_up);
                mSortWrongCount.setImageResource(R.drawable.score_card_sort_dis);
                // A sort change refetches with false, the same flag that pull-to-refresh uses.
                presenter.getUploadHistory(currentSort, currentSortType, false);
                break;
            case R.id.sort_wrong_count_container://按错误数排序
                if (currentSort == COUNT) {
                    countSortType = (countSortType + 1) % 2;
                    currentSortType = countSortType;
                } else {
                    currentSort = COUNT;
                    currentSortType = countSortType;
                }
                // Same icon rule as the time branch, with the roles of the two icons swapped.
                mSortWrongCount.setImageResource(countSortType == DESC ? R.drawable.score_card_sort_down : R.drawable.score_card_sort_up);
                mSortTime.setImageResource(R.drawable.score_card_sort_dis);
                presenter.getUploadHistory(currentSort, currentSortType, false);
                break;
        }
    }
}
