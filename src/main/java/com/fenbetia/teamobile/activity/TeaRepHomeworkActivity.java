/*
 * Shows a teacher which students have and have not submitted one homework assignment for a class.
 * initView reads the HomeworkModel and class name from the starting Intent, fills the header,
 * wires the listeners and asks the presenter to load both lists. The same load runs on
 * pull-to-refresh and in onResume. The presenter holds the submitted and unsubmitted lists. The
 * callbacks showSubmitStuList and showUnSubmitStuList read those lists back, update both tab
 * counts, and redraw only the list for the tab recorded in submitType. The spinner's choice sets
 * sortType, which picks the comparator used to reorder the submitted list before it is shown.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkStuSubmitStatusApp;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.PullToRefreshListView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.BaseSpannerAdapter;
import com.fenbetia.teamobile.adapter.HomeworkSubmitSortAdapter;
import com.fenbetia.teamobile.adapter.StuSubmitHomeworkList;
import com.fenbetia.teamobile.adapter.StuSubmitHomeworkListTwo;
import com.fenbetia.teamobile.component.HomeworkSubmitSummaryDialog;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.presenter.TeaRepHomeworkPresenter;
import com.fenbetia.teamobile.view.TeaRepHomeworkViewInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TeaRepHomeworkActivity extends BaseActivity<TeaRepHomeworkPresenter> implements
        TeaRepHomeworkViewInterface {


    @BindView(R.id.id_back_img)
    ImageView backImg; // 返回键图标
    @BindView(R.id.tv_center_title)
    TextView mIdrightTitleTxt;
    @BindView(R.id.sp_sort)
    AppCompatSpinner mSpSort;
    @BindView(R.id.bt_hascommit)
    Button btHascommit;
    @BindView(R.id.bt_nocommit)
    Button btNocommit;
    @BindView(R.id.rg_submit)
    RadioGroup rgSubmit;
    @BindView(R.id.lv_submit)
    PullToRefreshListView lvSubmit;
    @BindView(R.id.lv_unsubmit)
    PullToRefreshListView lvUnsubmit;
    @BindView(R.id.tv_submit_tv)
    TextView tvSubmitTv;

    @BindView(R.id.tv_data_analysis)
    TextView mTvAnalysis;
    @BindView(R.id.ll_ana_content)
    LinearLayout mLlAnalysis;
    @BindView(R.id.iv_data_analysis)
    ImageView mIvAnalysis; //提交分析

    @BindView(R.id.tv_homework_name)
    TextView mTvHomeworkName; //作业名字
    @BindView(R.id.tv_year_info)
    TextView mTvYearInfo; //学期信息
    @BindView(R.id.ll_call_notice)
    LinearLayout mLlCallNotice; //一键催交模块
    @BindView(R.id.call)
    Button mBtnCall; //一键催交

    /**
     * Adapter for the sort spinner, built in initView from the list of sort labels.
     */
    private HomeworkSubmitSortAdapter spannerAdapter; //排序的数据源
    /**
     * Sort codes stored in sortType. sortSelectListener maps spinner positions 0, 1 and 2 to these
     * in order, and showSubmitStuList compares against them to choose a comparator.
     */
    public final int SORT_INDEX = 0;
    public final int SORT_COUNT = 1; //1 为提交次数
    public final int SORT_COMP = 2; //2 为综合平均分
    /**
     * Current sort code. It stays at SORT_INDEX, submission order, until the user picks another
     * spinner entry.
     */
    private int sortType = 0;
    /**
     * Tab codes stored in submitType. Both list callbacks compare against them so that only the
     * visible tab's list is rebuilt.
     */
    public final int SUBMIT_TYPE = 0; //已提交 的类型
    public final int UNSUBMIT_TYPE = 1; //未提交 的类型
    /**
     * Starts on the submitted tab and is changed only by the radio group listener.
     */
    private int submitType = 0; //hasCommit
    private HomeworkModel mHomeworkModel; //作业实体
    private String mClassName; //班级名称

    private boolean isFirstSelect = true;//是否是第一次进来，因为第一次会触发spannerAdapter的onselect事件，但这次是没用的

    @Override
    public void setPresenter() {
        presenter = new TeaRepHomeworkPresenter(this);
    }

    /**
     * Everything on this screen depends on mHomeworkModel, so a missing extra shows a toast and
     * closes the screen instead of building the page.
     */
    @Override
    public void initView() {

        Intent intent = getIntent();
        mHomeworkModel = (HomeworkModel) intent.getSerializableExtra("extra_homework");
        mClassName = intent.getStringExtra("extra_class_name");
        if (mHomeworkModel != null) { //针对首次进入获取数据
            presenter.loadIsorNoCommitData(mHomeworkModel.getHomework_class_id());
            initTitle();
            // initListener must run after the null check, because both refresh listeners read the
            // class id from mHomeworkModel.
            initListener();
            //为排序的spinner 添加数据源
            List<String> list = new ArrayList<String>();
            list.add("提交顺序");
            list.add("提交次数");
            // The two labels occupy spinner positions 0 and 1, which sortSelectListener maps to
            // SORT_INDEX and SORT_COUNT.
            spannerAdapter = new HomeworkSubmitSortAdapter(list, this);
            mSpSort.setAdapter(spannerAdapter);
            // Places the dropdown 38dp below the spinner, converted to pixels for the screen
            // density.
            mSpSort.setDropDownVerticalOffset(DensityUtils.dip2px(this, 38));
            mSpSort.setOnItemSelectedListener(sortSelectListener);
        } else {
            Toast.makeText(this, "交卷情况获取失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Switching radio tabs toggles which list, sort spinner, analysis row and call-notice row are
     * visible, records the tab in submitType, and redraws that list from the presenter's current
     * data. Both pull-to-refresh gestures reload the whole data set for this homework class.
     */
    private void initListener() {
        //单选按钮的点击
        rgSubmit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.bt_nocommit:
                        lvUnsubmit.setVisibility(View.VISIBLE);
                        lvSubmit.setVisibility(View.GONE);
                        // submitType must be set before showUnSubmitStuList, which returns early
                        // unless the unsubmitted tab is recorded.
                        submitType = UNSUBMIT_TYPE;
                        mSpSort.setVisibility(View.GONE);
                        mLlAnalysis.setVisibility(View.GONE);
                        mLlCallNotice.setVisibility(View.VISIBLE);
                        showUnSubmitStuList();
                        break;
                    case R.id.bt_hascommit:
                        lvUnsubmit.setVisibility(View.GONE);
                        lvSubmit.setVisibility(View.VISIBLE);
                        // Set before showSubmitStuList for the same reason: that method skips the
                        // redraw unless the submitted tab is recorded.
                        submitType = SUBMIT_TYPE;
                        mSpSort.setVisibility(View.VISIBLE);
                        mLlAnalysis.setVisibility(View.VISIBLE);
                        mLlCallNotice.setVisibility(View.GONE);
                        showSubmitStuList();
                        break;
                }
            }
        });
        lvUnsubmit.setOnRefreshingListener(new PullToRefreshListView.OnRefreshingListener() {
            @Override
            public void onRefreshing() {
                presenter.loadIsorNoCommitData(mHomeworkModel.getHomework_class_id());
            }
        });
        lvSubmit.setOnRefreshingListener(new PullToRefreshListView.OnRefreshingListener() {
            @Override
            public void onRefreshing() {
                presenter.loadIsorNoCommitData(mHomeworkModel.getHomework_class_id());
            }
        });
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        mIdrightTitleTxt.setVisibility(View.VISIBLE);
        mIdrightTitleTxt.setText("返回");
        // Builds the term line as the class name followed by year and term in parentheses. With
        // class name "Class 2", year "Y1" and term "T2" it reads "Class 2( Y1 T2 )"; a null or
        // empty name leaves only "( Y1 T2 )".
        mTvYearInfo.setText(String.format("%s( %s %s )",
                TextUtils.isEmpty(mClassName) ? "" : mClassName,
                mHomeworkModel.getAcademicYearName(),
                mHomeworkModel.getAcademicTerm()));
        mTvHomeworkName.setText(mHomeworkModel.getHomework_name());

    }


    /**
     * Handles the three bound clickable views. Back closes the screen, the analysis row opens a
     * summary dialog filled with the presenter's current analysis object, and the call button
     * passes this homework class id to presenter.callNotice.
     */
    @OnClick({R.id.id_back_img, R.id.ll_ana_content, R.id.call})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.ll_ana_content: //点击提交分析
                HomeworkSubmitSummaryDialog dialog = new HomeworkSubmitSummaryDialog();
                dialog.setStudentSubmitAnalysisPojo(presenter.getStudentSubmitAnalysisPojo());
                dialog.show(getFragmentManager(), "Analysis");
                break;
            case R.id.call: //一键催交
                presenter.callNotice(mHomeworkModel.getHomework_class_id());
                break;
        }
    }


    /**
     * Refreshes the submitted tab's count label on every call, then, only while that tab is
     * active, sorts the presenter's list in place and gives it to a new adapter. With 5 entries
     * the button reads "已提交(5人)" and the rows get a 1dp divider. A null or empty list gives
     * "已提交(0人)", no divider, and the no-data text.
     */
    @Override
    public void showSubmitStuList() {
        List<HomeworkStuSubmitStatusApp> submitedList = presenter.getSubmitedList();
        if (submitedList != null && submitedList.size() > 0) {
            btHascommit.setText("已提交(" + submitedList.size() + "人)");
            lvSubmit.setDividerHeight(DensityUtils.dip2px(this, 1));
        } else {
            btHascommit.setText("已提交(0人)");
            lvSubmit.setDividerHeight(0);
        }
        // The count above stays current even for the hidden tab; the list contents are rebuilt
        // only for the visible one.
        if (submitType != SUBMIT_TYPE) {
            return;
        }
        if (submitedList != null && submitedList.size() > 0) {
            if (SORT_INDEX == sortType) {
                // Submission-order sort puts the larger first-submit time first. With times 100
                // and 200, c is -100, so compare returns 1 and the 200 entry goes ahead, putting
                // the latest first submitter at the top.
                Collections.sort(submitedList, new Comparator<HomeworkStuSubmitStatusApp>() {
                    public int compare(HomeworkStuSubmitStatusApp arg0, HomeworkStuSubmitStatusApp arg1) {
                        long hits0 = arg0.getFirstSubmitDate();
                        long hits1 = arg1.getFirstSubmitDate();
                        long c = hits0 - hits1;
                        if (c == 0) {
                            return 0;
                        } else if (c > 0) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                });
            } else if (SORT_COUNT == sortType) {
                // Submit-count sort puts the highest count first. Counts 3 and 1 give c = 2, so
                // compare returns -1 and the count-3 student leads. Equal counts fall back to the
                // later first-submit time first.
                Collections.sort(submitedList, new Comparator<HomeworkStuSubmitStatusApp>() {
                    public int compare(HomeworkStuSubmitStatusApp arg0, HomeworkStuSubmitStatusApp arg1) {
                        int hits0 = arg0.getSubmitCount();
                        int hits1 = arg1.getSubmitCount();
                        int c = hits0 - hits1;
                        if (c == 0) {
                            long dc = arg0.getFirstSubmitDate() - arg1.getFirstSubmitDate();
                            if (dc == 0) {
                                return 0;
                            } else if (dc <= 0) {
                                return 1;
                            } else {
                                return -1;
                            }
                        } else if (c <= 0) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                });
            } else if (SORT_COMP == sortType) {
                // Comprehensive-score sort puts the highest score first. Ties are broken by higher
                // submit count, then by later first-submit time, using the same descending pattern
                // as the other two comparators.
                Collections.sort(submitedList, new Comparator<HomeworkStuSubmitStatusApp>() {
                    @Override
                    public int compare(HomeworkStuSubmitStatusApp arg0, HomeworkStuSubmitStatusApp arg1) {
                        int hits0 = arg0.getComprehensiveScore();
                        int hits1 = arg1.getComprehensiveScore();
                        int c = hits0 - hits1;
                        if (c == 0) {
                            c = arg0.getSubmitCount() - arg1.getSubmitCount();
                            if (0 == c) {
                                long dc = arg0.getFirstSubmitDate() - arg1.getFirstSubmitDate();
                                if (dc == 0) {
                                    return 0;
                                } else if (dc <= 0) {
                                    return 1;
                                } else {
                                    return -1;
                                }
                            } else if (c <= 0) {
                                return 1;
                            } else {
                                return -1;
                            }
                        } else if (c <= 0) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                });
            }
            // A fresh adapter is set on each redraw, so the list view shows the newly reordered
            // entries.
            lvSubmit.setAdapter(new StuSubmitHomeworkListTwo(TeaRepHomeworkActivity.this, submitedList, mHomeworkModel));
            lvSubmit.setVisibility(View.VISIBLE);
            lvUnsubmit.setVisibility(View.GONE);
            tvSubmitTv.setVisibility(View.GONE);
        } else if (submitType == SUBMIT_TYPE) {
            showNoData();
        }
    }

    /**
     * Mirrors showSubmitStuList for the unsubmitted tab, without sorting. The call button is
     * enabled only when at least one student has not submitted, so an empty list cannot trigger a
     * notice.
     */
    @Override
    public void showUnSubmitStuList() {
        List<HomeworkStuSubmitStatusApp> unSubmitedList = presenter.getUnSubmitedList();
        if (unSubmitedList != null && unSubmitedList.size() > 0) {
            btNocommit.setText("未提交(" + unSubmitedList.size() + "人)");
            lvUnsubmit.setDividerHeight(DensityUtils.dip2px(this, 1));
            mBtnCall.setEnabled(true);
        } else {
            btNocommit.setText("未提交(0人)");
            lvUnsubmit.setDividerHeight(0);
            mBtnCall.setEnabled(false);
        }
        if (UNSUBMIT_TYPE != submitType) {
            return;
        }
        if (unSubmitedList != null && unSubmitedList.size() > 0) {
            lvUnsubmit.setAdapter(new StuSubmitHomeworkList(TeaRepHomeworkActivity.this, unSubmitedList, mHomeworkModel));
            lvUnsubmit.setVisibility(View.VISIBLE);
            lvSubmit.setVisibility(View.GONE);
            tvSubmitTv.setVisibility(View.GONE);
        } else if (UNSUBMIT_TYPE == submitType) {
            showNoData();
        }
    }


    /**
     * Ends the refresh indicator on both lists, since either pull gesture triggers the same shared
     * load.
     */
    @Override
    public void colse() {
        lvUnsubmit.onRefreshComplete();
        lvSubmit.onRefreshComplete();
    }

    /**
     * Hides both lists and shows the fallback text in their place. showHasData hides only that
     * text and leaves list visibility to the list callbacks.
     */
    @Override
    public void showNoData() {
        lvSubmit.setVisibility(View.GONE);
        lvUnsubmit.setVisibility(View.GONE);
        tvSubmitTv.setVisibility(View.VISIBLE);
        tvSubmitTv.setText("没有获取数据");
    }

    @Override
    public void showHasData() {
        tvSubmitTv.setVisibility(View.GONE);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_tearephomework;
    }


    /**
     * 排序的选择事件
     */
    private AdapterView.OnItemSelectedListener sortSelectListener = new AdapterView.OnItemSelectedListener() {
        // Marks the chosen row in the adapter when it is a BaseSpannerAdapter, then maps positions
        // 0, 1 and 2 to SORT_INDEX, SORT_COUNT and SORT_COMP. Any other position leaves sortType
        // unchanged. The submitted list is then re-sorted, except on the initial callback.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Adapter ada = parent.getAdapter();
            if (ada != null && ada instanceof BaseSpannerAdapter) {
                BaseSpannerAdapter adapter = (BaseSpannerAdapter) ada;
                adapter.setSelectPosition(position);
            }
            if (position == 0) {
                sortType = SORT_INDEX;
            } else if (position == 1) {
                sortType = SORT_COUNT;
            } else if (position == 2) {
                sortType = SORT_COMP;
            }
            if (isFirstSelect) {
                isFirstSelect = false;
                //这里第一进去会触发这个事件，然后刷新列表，实际最开始进入时调用过
            } else {
                // showSubmitStuList reads sortType, so it must run after the assignment above.
                showSubmitStuList();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Reloads both lists every time the screen returns to the foreground, so submissions made
     * while the user was away appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //每次回到页面时刷新提交数据
        presenter.loadIsorNoCommitData(mHomeworkModel.getHomework_class_id());
    }
}
