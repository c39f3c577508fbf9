/*
 * Shows a homework's results grouped by question. It reads a title and a homework class id from
 * its arguments, asks the presenter for the question list on every resume, and fills a
 * RecyclerView plus three summary lines: highest, lowest and average correct ratio. The
 * presenter's observable is observed on the main thread, so onNext can touch views directly.
 * initView must run before onResume, because initQuestionList relies on the layout manager,
 * divider and mHomewordClassId that initView sets up. Tapping a row opens the question detail
 * screen, with the row's question data added to the same argument bundle.
 */
package com.fenbetia.teamobile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.N2PenCorrectQuesDetailActivity;
import com.fenbetia.teamobile.adapter.N2PenCorrectShowQuesModeAdapter;
import com.fenbetia.teamobile.model.N2PenQuestionModeBean;
import com.fenbetia.teamobile.presenter.N2PenCorrectQuesModePresenter;
import com.fenbetia.teamobile.view.N2PenCorrectQuesModeViewInterface;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class N2PenCorrectQuestionMode extends BaseFragment<N2PenCorrectQuesModePresenter> implements N2PenCorrectQuesModeViewInterface {

    /**
     * Argument key for the title shown in tvHomeworkName; it has the same text as the constant of
     * the same name in N2PenCorrectStuMode, so either one can fill the bundle.
     */
    public static final String CORRECT_RESULT_SHOW_TITLE = "correct_result_show_title";

    @BindView(R.id.tvHomeworkName)
    TextView tvHomeworkName;
    @BindView(R.id.tvHighRatio)
    TextView tvHighRatio;
    @BindView(R.id.tvLowRatio)
    TextView tvLowRatio;
    @BindView(R.id.tvAverageRatio)
    TextView tvAverageRatio;
    @BindView(R.id.recycviewContent)
    RecyclerView recycviewContent;

    private N2PenCorrectShowQuesModeAdapter mAdapter;
    /**
     * Latest list from the presenter; it is null until the first onNext, so the adapter is first
     * built with null.
     */
    private List<N2PenQuestionModeBean> mN2PenQuestionModeBeens;
    /**
     * The fragment's arguments, reused and extended with question details when a row is tapped.
     */
    private Bundle mBundle;
    /**
     * 查询题模式列表需要的参数
     */
    private String mHomewordClassId = "";

    @Override
    public int getLayout() {
        return R.layout.fragment_n2pen_correct_ques_mode;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {


        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycviewContent.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration recycviewDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, R.color.gray))
                .size(DensityUtils.dip2px(context, 1))
                .showLastDivider()
                .build();
        recycviewContent.addItemDecoration(recycviewDecoration);

        // Arguments are optional; without them the title is not set and mHomewordClassId stays the
        // empty string.
        mBundle = getArguments();
        if (mBundle != null) {
            String title = mBundle.getString(CORRECT_RESULT_SHOW_TITLE, "");
            //需要的参数
            mHomewordClassId = mBundle.getString("extra_homework_class_id");
            tvHomeworkName.setText(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen refreshes the list and
        // ratios.
        initQuestionList();
    }

    /**
     * 查询题模式列表
     */
    private void initQuestionList() {


        // The adapter is created once; later resumes only redraw it with the data it already holds
        // until the new list arrives.
        if (mAdapter == null) {
            mAdapter = new N2PenCorrectShowQuesModeAdapter(mN2PenQuestionModeBeens);
            recycviewContent.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }


        //查询题目列表
        presenter.queryQuesMode(context, mHomewordClassId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<N2PenQuestionModeBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<N2PenQuestionModeBean> n2PenQuestionModeBeens) {
                        // The list is kept even when the fragment is detached, but views are
                        // updated only while it is added, because getString needs an attached
                        // fragment.
                        mN2PenQuestionModeBeens = n2PenQuestionModeBeens;
                        //如果此时没有依附在activity上, 就直接退出
                        if (!N2PenCorrectQuestionMode.this.isAdded()){
                            return;
                        }
                        mAdapter.setDatas(mN2PenQuestionModeBeens);

                        // Each ratio is formatted to one decimal place with a percent sign, so a
                        // ratio of 87.26 is shown as 87.3%.
                        tvHighRatio.setText(getString(R.string.high_right_rate_quest, String.format("%.1f%%", getHighestAccuracy(mN2PenQuestionModeBeens))));
                        tvLowRatio.setText(getString(R.string.low_right_rate_quest, String.format("%.1f%%", getLowestAccuracy(mN2PenQuestionModeBeens))));
                        tvAverageRatio.setText(getString(R.string.ave_right_rate_quest, String.format("%.1f%%", getAverageAccuracy(mN2PenQuestionModeBeens))));
                    }
                });

        //给adapter设置监听器
        mAdapter.setOnItemClickListener(new N2PenCorrectShowQuesModeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String homeworkId ,String questionOrder,
                                    String questionType, float questionScore) {

                Intent intent = new Intent(getContext(), N2PenCorrectQuesDetailActivity.class);

                // Without arguments a new bundle is made and kept in mBundle, so later taps
                // overwrite the same keys.
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                mBundle.putString("student_detail_question_id", homeworkId);
                mBundle.putString("student_detail_question_order", questionOrder);
                mBundle.putString("student_detail_question_type", questionType);
                mBundle.putFloat("student_detail_question_score", questionScore);
                //传递需要的参数
                mBundle.putString("extra_homework_class_id",mHomewordClassId);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
    }



    @Override
    public void setPresenter() {
        presenter = new N2PenCorrectQuesModePresenter(this);
    }


    /**
     * Returns the largest correct ratio among entries of type 2 or 4 that have a question bean;
     * all other entries are skipped. It starts from 0, so it returns 0 for a null or empty list or
     * when nothing qualifies. Example: type/ratio pairs 2/90, 4/70 and 1/95 give 90, since the
     * type-1 entry is ignored.
     */
    public float getHighestAccuracy(List<N2PenQuestionModeBean> list) {


        if (list != null && list.size() >= 1) {
            float maxResult = 0;
            for (N2PenQuestionModeBean beans : list) {
                //只统计类型为 2 或 4 的题
                if (beans.getType() == 2 || beans.getType() == 4) {
                    if (beans.getQuestionBean() == null) {
                        continue;
                    }
                    if (maxResult < beans.getQuestionBean().getCorrectRatio()) {
                        maxResult = beans.getQuestionBean().getCorrectRatio();
                    }
                }

            }
            return maxResult;
        }

        return 0;
    }

    /**
     * Mirrors getHighestAccuracy but starts from 100. The same list 2/90, 4/70, 1/95 gives 70. A
     * non-empty list with no type-2 or type-4 entry that has a question bean returns 100, and a
     * null or empty list returns 0.
     */
    public float getLowestAccuracy(List<N2PenQuestionModeBean> list) {
        if (list != null && list.size() >= 1) {
            float minResult = 100;
            for (N2PenQuestionModeBean beans : list) {
                //只统计类型为 2 或 4 的题
                if (beans.getType() == 2 || beans.getType() == 4) {
                    if (beans.getQuestionBean() == null) {
                        continue;
                    }
                    if (minResult > beans.getQuestionBean().getCorrectRatio()) {
                        minResult = beans.getQuestionBean().getCorrectRatio();
                    }
                }
            }
            return minResult;
        }
        return 0;
    }

    /**
     * Averages the correct ratios of the same qualifying entries; i counts only those, so 2/90,
     * 4/70, 1/95 gives 160 / 2 = 80. When the sum is 0 it returns 0, which also avoids dividing by
     * a zero count when nothing qualifies.
     */
    public float getAverageAccuracy(List<N2PenQuestionModeBean> list) {
        if (list != null && list.size() >= 1) {
            float sumAve = 0;
            int i = 0;
            for (N2PenQuestionModeBean beans : list) {
                //只统计类型为 2 或 4 的题
                if (beans.getType() == 2 || beans.getType() == 4) {
                    if (beans.getQuestionBean() == null) {
                        continue;
                    }
                    sumAve += beans.getQuestionBean().getCorrectRatio();
                    i++;
                }
            }
            if (sumAve != 0) {

                return sumAve / i;
            }
        }
        return 0;
    }
}
