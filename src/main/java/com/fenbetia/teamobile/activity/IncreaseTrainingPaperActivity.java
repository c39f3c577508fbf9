/*
 * Shows a list of training papers for either the grade tab or the class tab, filtered by a date
 * range and a subject picked in a drop-down popup, and hosts the dialogs the presenter asks for.
 * The presenter holds the fetched lists for both tabs. The activity asks it to load using
 * currentType, startDate, endDate and subjectId, and when getPaperSuccess is called it picks the
 * list for currentType and builds a fresh adapter. Switching tabs reuses a tab's held list and
 * fetches only when that list is empty. Download progress arrives through showDownloadLoadding or
 * preProgress and then updateProgress, all posted to the UI thread onto one non-cancelable dialog
 * created in initView.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.AcademicYear;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.DonutProgress;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.IncreaseTrainingPaperAdapter;
import com.fenbetia.teamobile.component.IncCollectedDetailDialog;
import com.fenbetia.teamobile.component.IncOptionSettingDialog;
import com.fenbetia.teamobile.component.IncreaseTrainingPaperSelectPop;
import com.fenbetia.teamobile.model.IncreaseTrainingPaper;
import com.fenbetia.teamobile.model.IncreaseTrainingPaperMatrail;
import com.fenbetia.teamobile.presenter.IncreaseTrainingPaperPresenter;
import com.fenbetia.teamobile.view.IncreaseTrainingPaperViewInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class IncreaseTrainingPaperActivity extends BaseActivity<IncreaseTrainingPaperPresenter> implements IncreaseTrainingPaperViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.rb_grade)
    RadioButton mRbGrade;
    @BindView(R.id.rb_class)
    RadioButton mRbClass;
    @BindView(R.id.rg_tab)
    RadioGroup mRgTab;
    @BindView(R.id.ll_title_bar_content)
    RelativeLayout mLlTitleBarContent;
    @BindView(R.id.paper_list)
    RecyclerView mPaperList;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.empty)
    TextView mEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Tab codes passed to both the presenter and the adapter; the grade tab is the starting one.
     */
    private final int CLASS_TYPE = 1;
    private final int GRADE_TYPE = 2;
    private int currentType = GRADE_TYPE;
    /**
     * Filter state, set only by the popup's sure callback; until then all three are null, and
     * refresh or tab-switch requests pass them on that way.
     */
    private String startDate;
    private String endDate;
    private String subjectId;
    private IncreaseTrainingPaperSelectPop mSelectPop;
    /**
     * Receives the popup's choices: sure stores the filters and reloads the current tab, while
     * show only updates the year and subject labels.
     */
    private IncreaseTrainingPaperSelectPop.OnActionListener selectListener = new IncreaseTrainingPaperSelectPop.OnActionListener() {
        @Override
        public void sure(String startDate, String endDate, String subjectId) {
            IncreaseTrainingPaperActivity.this.startDate = startDate;
            IncreaseTrainingPaperActivity.this.endDate = endDate;
            IncreaseTrainingPaperActivity.this.subjectId = subjectId;
            // An empty subject only raises a toast; the request below still goes out with the
            // stored values.
            if(TextUtils.isEmpty(IncreaseTrainingPaperActivity.this.subjectId)){
                showToast("该学年无任教科目");
            }
            // Passes false as the last argument, while the pull-to-refresh listener passes true
            // for the same call.
            presenter.getPaperList(currentType, IncreaseTrainingPaperActivity.this.startDate, IncreaseTrainingPaperActivity.this.endDate, IncreaseTrainingPaperActivity.this.subjectId,false);
        }

        @Override
        public void show(String year, String term, String subject) {
            mTvYear.setText(String.format("%s %s", year, term));
            mTvSubject.setText(subject);
        }
    };
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Reloads the current tab with the stored filters; finishRefresh below is what stops
            // the layout's refresh animation.
            presenter.getPaperList(currentType, startDate, endDate, subjectId,true);

        }
    };
    /**
     * Maps the checked radio button to a tab code; any other id is ignored.
     */
    private RadioGroup.OnCheckedChangeListener checkChangedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_grade:
                    changeTab(GRADE_TYPE);
                    break;
                case R.id.rb_class:
                    changeTab(CLASS_TYPE);
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_increase_training_paper;
    }

    @Override
    public void setPresenter() {
        presenter = new IncreaseTrainingPaperPresenter(this);
    }

    /**
     * The progress dialog is built here, before any download callback can arrive; those callbacks
     * return early while it is null. Loading begins with getAcademicYear rather than with a paper
     * list.
     */
    @Override
    public void initView() {
        mRgTab.setOnCheckedChangeListener(checkChangedListener);
        initProgressDialog();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPaperList.setLayoutManager(manager);
        // Puts a 10dp transparent gap between items, including after the last one.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this).size(DensityUtils.dip2px(this, 10)).
                showLastDivider().color(Color.TRANSPARENT).build();
        mPaperList.addItemDecoration(decoration);
        mRefreshLayout.setOnRefreshListener(refreshListener);
        presenter.getAcademicYear();
    }

    /**
     * Switches tabs without a request when the presenter already holds a non-empty list for the
     * target tab; re-selecting the current tab does nothing.
     */
    private void changeTab(int type) {
        if (type != currentType) {
            List<IncreaseTrainingPaper> paperList;
            if (type == CLASS_TYPE) {
                paperList = presenter.getClassPaper();
            } else {
                paperList = presenter.getGradePaper();
            }
            // currentType is updated before the fetch because getPaperSuccess picks its list by
            // currentType, so the result appears under the tab just chosen.
            currentType = type;
            //该页签尚无数据时重新获取
            if (paperList == null || paperList.size() == 0) {
                presenter.getPaperList(type, startDate, endDate, subjectId, false);
            } else {
                // A new adapter is created on each switch, carrying the tab code so it can render
                // that tab's items.
                IncreaseTrainingPaperAdapter adapter = new IncreaseTrainingPaperAdapter(this, paperList, currentType);
                mPaperList.setAdapter(adapter);
                mPaperList.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The filter popup is created on first use and dropped below the title bar. The background is
     * dimmed to 0.7 until the popup's dismiss listener restores 1.
     */
    @OnClick({R.id.id_back_img, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.rl_right:
                initSelect();
                mSelectPop.showAsDropDown(mLlTitleBarContent);
                backgroundAlpha(0.7f);

                break;
            default:
                break;
        }
    }

    /**
     * Called when a load finishes. A null or empty list for the current tab hides the RecyclerView
     * and shows the empty text instead.
     */
    @Override
    public void getPaperSuccess() {
        List<IncreaseTrainingPaper> mPapers;
        if (currentType == GRADE_TYPE) {
            mPapers = presenter.getGradePaper();
        } else {
            mPapers = presenter.getClassPaper();
        }
        if (mPapers != null && mPapers.size() > 0) {
            IncreaseTrainingPaperAdapter adapter = new IncreaseTrainingPaperAdapter(this, mPapers, currentType);
            mPaperList.setAdapter(adapter);
            mPaperList.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        } else {
            mPaperList.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Once option changes are reported as saved, the current tab is reloaded with the same
     * filters.
     */
    @Override
    public void changeOptionsSuccess() {
        presenter.getPaperList(currentType, startDate, endDate, subjectId, false);
    }

    /**
     * Progress views built once in initProgressDialog and shared by the three download callbacks.
     */
    private DonutProgress mDonutProgress;
    private TextView mProgressDesc;
    private AppCompatDialog mProgressDialog;

    private void initProgressDialog() {
        View progressView = getLayoutInflater().inflate(R.layout.correct_download_progress, null);
        mDonutProgress = (DonutProgress) progressView.findViewById(R.id.progress);
        mProgressDesc = (TextView) progressView.findViewById(R.id.tv_progress_desc);
        mProgressDialog = new AppCompatDialog(this);
        // Content is a fixed 160dp square. The dialog is not cancelable, so back cannot close it;
        // in this class only updateProgress with isFinish dismisses it.
        mProgressDialog.setContentView(progressView, new RecyclerView.LayoutParams(DensityUtils.dip2px(this, 160), DensityUtils.dip2px(this, 160)));
        mProgressDialog.setCancelable(false);
    }


    /**
     * Posted with runOnUiThread so it can be called from a background thread. It resets the ring
     * to 0 of 100 and shows the dialog unless it is already visible.
     */
    @Override
    public void showDownloadLoadding() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog == null || mDonutProgress == null || mProgressDesc == null) {
                    return;
                }
                // Values given to updateProgress are measured against this fixed maximum of 100.
                mDonutProgress.setMax(100);
                mDonutProgress.setProgress(0);
                mProgressDesc.setText("下载中...");
                // The visibility check and show run while holding the dialog's lock, the same lock
                // preProgress takes.
                synchronized (mProgressDialog) {
                    if (!mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                    }
                }
            }
        });
    }

    private IncCollectedDetailDialog mDetailDialog;

    /**
     * One dialog fragment is reused across calls; setUp hands it the new materials before each
     * show.
     */
    @Override
    public void showCollectedDetail(List<IncreaseTrainingPaperMatrail> matrails) {
        if (mDetailDialog == null) {
            mDetailDialog = new IncCollectedDetailDialog();
        }
        mDetailDialog.setUp(this, matrails);
        mDetailDialog.show(getSupportFragmentManager(), "detailDialog");
    }

    private IncOptionSettingDialog mOptionDialog;

    /**
     * Reuses a single dialog the same way. Its sure callback forwards the five edited values
     * unchanged to presenter.changeOPtions.
     */
    @Override
    public void showOptionSetting(String first, String second, float titleForOne, float titleForTwo, int pageCount) {
        if (mOptionDialog == null) {
            mOptionDialog = new IncOptionSettingDialog();
        }
        mOptionDialog.setUp(this, first, second, titleForOne, titleForTwo, pageCount, new IncOptionSettingDialog.OnOPtionSettingSure() {
            @Override
            public void sure(String fo, String ft, int fcount, int scount, int tcount) {
                presenter.changeOPtions(fo, ft, fcount, scount, tcount);
            }
        });
        mOptionDialog.show(getSupportFragmentManager(), "optionDialog");
    }

    /**
     * Builds the popup without showing it, so it exists before the first tap on the filter area.
     */
    @Override
    public void showSelecter() {
        initSelect();
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * Opens the page in NomalWebActivity with a fixed title and the token flag set; the three
     * extra keys must match what that activity reads.
     */
    @Override
    public void gotoDetail(String url) {
        Intent intent = new Intent(this, NomalWebActivity.class);
        intent.putExtra("web_title", "精准强化卷");
        intent.putExtra("web_url", url);
        intent.putExtra("web_with_token", true);
        startActivity(intent);
    }

    /**
     * The popup is built only once, so it keeps the year and subject lists the presenter returned
     * at that first call.
     */
    private void initSelect() {
        if (mSelectPop == null) {
            List<AcademicYear> years = presenter.getAcademicYearList();
            List<SubjectPojo> subjects = presenter.getSubjectList();
            mSelectPop = new IncreaseTrainingPaperSelectPop(this, years, subjects, selectListener);
            mSelectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * Same steps as showDownloadLoadding, with a different status text.
     */
    @Override
    public void preProgress(float total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog == null || mDonutProgress == null || mProgressDesc == null) {
                    return;
                }
                mDonutProgress.setMax(100);
                mDonutProgress.setProgress(0);
                mProgressDesc.setText("正在下载...");
                synchronized (mProgressDialog) {
                    if (!mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Moves the ring only while the dialog is visible, and closes the dialog when isFinish is
     * true, even if current is below 100.
     */
    @Override
    public void updateProgress(float current, boolean isFinish) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    if (mDonutProgress != null) {
                        // Rounds to one decimal: current 42.37 gives 423.7, Math.round gives 424,
                        // and dividing by 10 gives 42.4.
                        float c = Math.round(current * 10) / 10.0f;
                        mDonutProgress.setProgress(c);
                    }
                }
                if (isFinish) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }
        });
    }
}
