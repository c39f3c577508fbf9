/*
 * Shows a homework's results grouped by student. It loads the student list through the presenter
 * on each resume, shows the highest, lowest and average score accuracy, and lets the teacher sort
 * the list in one of two orders. mCurrentView remembers the chosen sort button; calling
 * performClick on it reruns onViewClicked, which re-sorts mN2PenStuModeBeens in place and passes
 * it to the adapter. Tapping a row opens the student detail screen. Tapping a row's child view
 * opens a dialog to change the correction time, and the result is written back into the list.
 */
package com.fenbetia.teamobile.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.N2PenCorrectStuDetailActivity;
import com.fenbetia.teamobile.adapter.N2PenCorrectShowStuModeAdapter;
import com.fenbetia.teamobile.comparator.N2PenStuModeComparator;
import com.fenbetia.teamobile.model.N2PenStuModeBean;
import com.fenbetia.teamobile.presenter.N2PenCorrectStuModePresenter;
import com.fenbetia.teamobile.view.N2PenCorrectStuModeViewInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 批改老师端按学生分组的结果展示 "tab"
 */

public class N2PenCorrectStuMode extends BaseFragment<N2PenCorrectStuModePresenter> implements N2PenCorrectStuModeViewInterface {


    @BindView(R.id.tv_order_right)
    TextView mTvOrderRight;
    @BindView(R.id.tv_order_stu_num)

    TextView mTvOrderStuNum;
    @BindView(R.id.id_sort_group)

    LinearLayout mIdSortGroup;
    @BindView(R.id.tv_homework_name)
    TextView mTvHomeworkName;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.id_stu_mode_header)
    LinearLayout mIdStuModeHeader;
    @BindView(R.id.tv_high_rate)
    TextView mTvHighRate;
    @BindView(R.id.tv_low_rate)
    TextView mTvLowRate;
    @BindView(R.id.tv_ave_rate)
    TextView mTvAveRate;
    @BindView(R.id.rcv_content)
    RecyclerView mRcvContent;

    /**
     * Starts as an empty list so the adapter and sorting work before the first load; onNext then
     * replaces it with the presenter's list.
     */
    private List<N2PenStuModeBean> mN2PenStuModeBeens = new ArrayList<>();
    private N2PenCorrectShowStuModeAdapter mAdapter;
    /**
     * Filled from getArguments in setPresenter and later extended with student details when a row
     * is tapped.
     */
    private Bundle mBundle;

    public static final String CORRECT_RESULT_SHOW_TITLE = "correct_result_show_title";
    //查询列表 所需的 信息
    String mHomeworkClassId;
    /**
     * Sort button whose order is reapplied after each load; initView starts it at mTvOrderRight.
     */
    View mCurrentView;

    //排序方式
    private final int RIGHT_TYPE = 0;
    private final int STUNUM_TYPE = 1;

    @Override
    public int getLayout() {
        return R.layout.fragment_n2pen_correct_stu_mode;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRcvContent.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration recycviewDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, R.color.gray))
                .size(DensityUtils.dip2px(context, 1))
                .build();
        mRcvContent.addItemDecoration(recycviewDecoration);

        // mBundle is set in setPresenter, so the title and class id appear here only if
        // setPresenter has run before initView.
        if (null != mBundle) {
            String title = mBundle.getString(CORRECT_RESULT_SHOW_TITLE, "");
            //需要的参数
            mHomeworkClassId = mBundle.getString("extra_homework_class_id");
            mTvHomeworkName.setText(title);
        }
        // Must be set here because onResume calls performClick on it and would otherwise get null.
        mCurrentView = mTvOrderRight;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts a new query; the performClick below sorts the current list right away, and onNext
        // sorts again once the new data arrives.
        initStuList();
        //重新应用当前选中的排序方式
        mCurrentView.performClick();

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    private void initStuList() {

        // The adapter is built once, around the initial list; later resumes only redraw it.
        if (mAdapter == null) {
            mAdapter = new N2PenCorrectShowStuModeAdapter(context, mN2PenStuModeBeens);
            mRcvContent.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // A detached fragment returns before the query and before the click listeners are set.
        if (!N2PenCorrectStuMode.this.isAdded()) {
            return;
        }

        //单次加载框
        showDialog();
        //查询学生列表
        presenter.queryStuMode(context, mHomeworkClassId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<N2PenStuModeBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is closed on failure too; the list keeps its earlier
                        // contents.
                        dismissDialog();
                    }

                    @Override
                    public void onNext(List<N2PenStuModeBean> n2PenStuModeBeens) {
                        dismissDialog();

                        // The list is replaced, not copied, so later sorting and dialog edits
                        // change this same list object.
                        mN2PenStuModeBeens = n2PenStuModeBeens;

                        // The list is stored before the attach check, so a later resume still has
                        // the newest list to sort and hand to the adapter.
                        if (!N2PenCorrectStuMode.this.isAdded()) {
                            return;
                        }

                        mAdapter.setDatas(mN2PenStuModeBeens);
                        // Each summary shows one decimal place with a percent sign; for example,
                        // accuracies 80, 95 and 60 show 95.0%, 60.0% and 78.3%.
                        mTvHighRate.setText(getString(R.string.high_right_rate, String.format("%.1f%%", getHighestAccuracy(mN2PenStuModeBeens))));
                        mTvLowRate.setText(getString(R.string.low_right_rate, String.format("%.1f%%", getLowestAccuracy(mN2PenStuModeBeens))));
                        mTvAveRate.setText(getString(R.string.ave_right_rate, String.format("%.1f%%", getAverageAccuracy(mN2PenStuModeBeens))));
                        //按当前选中的排序方式排列新数据
                        N2PenCorrectStuMode.this.mCurrentView.performClick();
                    }
                });


        //给adapter设置监听器，  点击跳转，传递 学生 姓名与学生 ID
        mAdapter.setOnItemClickListener(new N2PenCorrectShowStuModeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // position indexes mN2PenStuModeBeens, which lines up because sortStuListByType
                // gives the adapter this same sorted list.
                N2PenStuModeBean bean = mN2PenStuModeBeens.get(position);
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                mBundle.putString("student_detail_stu_name", bean.getStuName());
                mBundle.putString("student_detail_stu_id", bean.getStuId());
                //传递需要的参数
                mBundle.putString("extra_homework_class_id", mHomeworkClassId);

                Intent intent = new Intent(getActivity(), N2PenCorrectStuDetailActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });

        //点击子view时弹出修改批改状态的对话框
        mAdapter.setOnItemChildViewClickListener(new N2PenCorrectShowStuModeAdapter.OnItemChildViewClickListener() {
            @Override
            public void onItemChildViewClick(View v, final int position) {
                // Only rows whose submit status BaseContents.isCorrect rejects can be edited;
                // corrected rows just get a toast.
                N2PenStuModeBean bean = mN2PenStuModeBeens.get(position);
                //修改作业状态操作
                if (BaseContents.isCorrect(bean.getSubmitStatus())){
                    Toast.makeText(getContext(),"此学生作业已经批改，不可以修改批改状态",
                            Toast.LENGTH_SHORT).show();
                }else {
                    N2PenCorrectStuModeReviseDialogFragment dialogFragment = new N2PenCorrectStuModeReviseDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_n2base_data_info", bean);
                    bundle.putString("extra_homework_class_id", mHomeworkClassId);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getActivity().getFragmentManager(), "n2pen");
                    dialogFragment.setOnChildViewClickListener(new N2PenCorrectStuModeReviseDialogFragment.OnChildViewClickListener() {
                        @Override
                        public void onChildViewClick(String new_time) {
                            // The dialog's callback updates the local bean at the captured
                            // position instead of reloading, so the row changes at once.
                            mN2PenStuModeBeens.get(position).setCorrectTime(new_time);

                            //如果清空了批改时间，就清空提交状态，否则设置为 "2"
                            if (TextUtils.isEmpty(new_time)) {
                                mN2PenStuModeBeens.get(position).setSubmitStatus(null);
                            } else {
                                mN2PenStuModeBeens.get(position).setSubmitStatus("2");
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }


    @Override
    public void setPresenter() {
        // Arguments are read here rather than in initView, which reads mBundle.
        mBundle = getArguments();
        presenter = new N2PenCorrectStuModePresenter(this);
    }

    /**
     * Both sort buttons come here; the selected flag marks which one is active, and mCurrentView
     * records it for reuse after reloads.
     */
    @OnClick({R.id.tv_order_right, R.id.tv_order_stu_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_right:

                mTvOrderRight.setSelected(true);
                mTvOrderStuNum.setSelected(false);
                mCurrentView = mTvOrderRight;

                sortStuListByType(RIGHT_TYPE);

                break;
            case R.id.tv_order_stu_num:
                mTvOrderRight.setSelected(false);
                mTvOrderStuNum.setSelected(true);
                mCurrentView = mTvOrderStuNum;

                sortStuListByType(STUNUM_TYPE);
                break;
            default:
                break;
        }
    }

    /**
     * 根据type 实现不同的排列顺序
     *
     * @param type
     */
    private void sortStuListByType(int type) {
        //将对象集合根据对象的属性进行排序
        if (STUNUM_TYPE == type) {
            N2PenStuModeComparator stuModeComparator = new N2PenStuModeComparator(1, false);

            //Collections 工具类中的方法
            Collections.sort(mN2PenStuModeBeens, stuModeComparator);
        } else if (type == RIGHT_TYPE) {
            N2PenStuModeComparator stuModeComparator = new N2PenStuModeComparator(2, false);

            //Collections 工具类中的方法
            Collections.sort(mN2PenStuModeBeens, stuModeComparator);
        }

        // The null check covers calls made before initStuList has built the adapter.
        if (mAdapter != null) {
            mAdapter.setDatas(mN2PenStuModeBeens);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Largest score accuracy over all students, starting from 0; a null or empty list gives 0, and
     * 80, 95, 60 gives 95.
     */
    public float getHighestAccuracy(List<N2PenStuModeBean> list) {
        if (list != null && list.size() >= 1) {
            float maxResult = 0;
            for (N2PenStuModeBean beans : list) {
                if (beans.getScoreAccuracy() > maxResult) {
                    maxResult = beans.getScoreAccuracy();
                }
            }
            return maxResult;
        }
        return 0;
    }

    /**
     * Smallest score accuracy, starting from 100 so any value below 100 replaces it; 80, 95, 60
     * gives 60, and a null or empty list gives 0.
     */
    public float getLowestAccuracy(List<N2PenStuModeBean> list) {
        if (list != null && list.size() >= 1) {
            float minResult = 100;
            for (N2PenStuModeBean beans : list) {
                if (beans.getScoreAccuracy() < minResult) {
                    minResult = beans.getScoreAccuracy();
                }
            }
            return minResult;
        }
        return 0;
    }

    /**
     * Plain mean over every student, dividing by list.size(); 80, 95, 60 gives 235 / 3 ≈ 78.33,
     * shown as 78.3%.
     */
    public float getAverageAccuracy(List<N2PenStuModeBean> list) {
        if (list != null && list.size() >= 1) {
            float ratio = 0;
            for (N2PenStuModeBean beans : list) {
                ratio += beans.getScoreAccuracy();
            }
            return ratio / list.size();
        }
        return 0;
    }
}
