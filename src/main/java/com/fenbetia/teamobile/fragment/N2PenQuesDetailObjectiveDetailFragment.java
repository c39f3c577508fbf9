/*
 * Lists students' results for one objective sub-question, split into a right tab and a wrong tab.
 * initView reads the question, order and class id from the arguments, then sets up the list and a
 * tap handler. Tapping a student toggles that answer between right and wrong. If the student is
 * not yet corrected, it first stamps all of that student's records as corrected. It then reloads
 * the current tab by clicking it again. Each tab asks the presenter for its list (flag 1 or 0) and
 * shows the result on the main thread; mCurrentView remembers which tab to reload.
 */
package com.fenbetia.teamobile.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.N2PenCorrectQuesObjectAdapter;
import com.fenbetia.teamobile.greendao.DaoManager;
import com.fenbetia.teamobile.greendao.N2DataBaseInfoDao;
import com.fenbetia.teamobile.model.N2DataBaseInfo;
import com.fenbetia.teamobile.presenter.N2PenQuesDetailObjectiveDetailPresenter;
import com.fenbetia.teamobile.view.N2PenQuesDetailObjectiveDetailViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

//第几题第几小题的客观题学生访问结果填充
public class N2PenQuesDetailObjectiveDetailFragment extends BaseFragment<N2PenQuesDetailObjectiveDetailPresenter>
        implements N2PenQuesDetailObjectiveDetailViewInterface {

    /**
     * Views below are injected by Butter Knife from the layout returned by getLayout.
     */
    @BindView(R.id.llN2PenQuesObjectTitle)
    LinearLayout mLlN2PenQuesObjectTitle;
    @BindView(R.id.tvN2PenQuesObjectStuName)
    TextView mTvN2PenQuesObjectStuName;
    @BindView(R.id.tvN2PenQuesObjectResult)
    TextView mTvN2PenQuesObjectResult;
    @BindView(R.id.llN2PenQuesObjectFilter)
    LinearLayout mLlN2PenQuesObjectFilter;
    @BindView(R.id.tvN2PenQuesObjectRightStu)
    TextView mTvN2PenQuesObjectRightStu;
    @BindView(R.id.tvN2PenQuesObjectFaultStu)
    TextView mTvN2PenQuesObjectFaultStu;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Not injected; built in initView with no data until a tab query returns.
     */
    N2PenCorrectQuesObjectAdapter mAdapter;
    @BindView(R.id.viewSpliteLine1)
    View mViewSpliteLine1;
    @BindView(R.id.viewSpliteLine2)
    View mViewSpliteLine2;
    /**
     * The tab last chosen; the tap handler clicks it again to refresh the list.
     */
    View mCurrentView;
    /**
     * Picks the DAO session and is passed to each presenter query.
     */
    String mHomeworkClassId;

    @Override
    public void setPresenter() {
        presenter = new N2PenQuesDetailObjectiveDetailPresenter(this);
    }

    @Override
    public void initView() {
        // Must come first, because the DAO lookup below needs the class id read here.
        setExtraParams();
        // The right tab is the default to reload until a tab is clicked.
        mCurrentView = mTvN2PenQuesObjectRightStu;
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // One-dip gray dividers converted to pixels, drawn after the last row too.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.gray)
                .size(DensityUtils.dip2px(getContext(), 1.0f))
                .showLastDivider()
                .build();
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.addItemDecoration(itemDecoration);
        mAdapter = new N2PenCorrectQuesObjectAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
        // Looked up once and captured by the tap handler below.
        N2DataBaseInfoDao n2DataBaseInfoDao = DaoManager.getInstance(getActivity(), mHomeworkClassId).getDaoSession().getN2DataBaseInfoDao();
        mAdapter.setOnItemChildViewClickListener(new N2PenCorrectQuesObjectAdapter.OnItemChildViewClickListener() {
            @Override
            public void onItemChildViewClick(View view, N2DataBaseInfo mN2DataBaseInfo) {
                //因为数据库存放的，并且都有共享性质，只能同时操作的时候不支持乱点，因此一旦点击数据库其它数据也需要置为批改状态，当前状态的数据有一个为完成，那么整个学生都该为完成
                if (mN2DataBaseInfo != null) {
                    // Only the tapped record's status is checked. If it is not corrected, all of
                    // the student's records in that class are stamped, as the revise dialog does
                    // for reviewed.
                    if (!BaseContents.isCorrect(mN2DataBaseInfo.getSubmitStatus())) {
                        // The query uses the tapped record's own class id and student id, not the
                        // fragment's fields.
                        List<N2DataBaseInfo> mN2DataBaseInfos = n2DataBaseInfoDao.queryBuilder()
                                .where(N2DataBaseInfoDao.Properties.HomeworkClassId.eq(mN2DataBaseInfo.getHomeworkClassId())
                                        , N2DataBaseInfoDao.Properties.StudentId.eq(mN2DataBaseInfo.getStudentId()))
                                .list();
                        // One time shared by all the student's rows, so they stay consistent with
                        // each other.
                        long correctTime = System.currentTimeMillis();
                        for (N2DataBaseInfo mn2Data : mN2DataBaseInfos) {
                            mn2Data.setCorrectTime(String.valueOf(correctTime));
                            mn2Data.setSubmitStatus("2");
                        }
                        n2DataBaseInfoDao.updateInTx(mN2DataBaseInfos);
                    }
                }
                // Toggle: a right answer becomes wrong with score 0, and anything else becomes
                // right with full marks. For example, a total of 5 flips between right 1 with
                // score 5 and right 0 with score 0.
                if (mN2DataBaseInfo.getRight() == 1) {
                    mN2DataBaseInfo.setRight(0);
                    mN2DataBaseInfo.setScore(0f);
                } else {
                    mN2DataBaseInfo.setRight(1);
                    mN2DataBaseInfo.setScore(mN2DataBaseInfo.getTotalScore());
                }
                // Saves the tapped record's new right flag and score.
                n2DataBaseInfoDao.update(mN2DataBaseInfo);
                // Clicking the current tab re-runs its query, so the list shows the saved change.
                mCurrentView.performClick();
            }
        });
    }

    @Override
    public void initData() {
        // Loads nothing until both the question id and order are known; without them the list
        // stays empty.
        if (!TextUtils.isEmpty(mQuestionId) && !TextUtils.isEmpty(mOrder)) {
            mTvN2PenQuesObjectRightStu.performClick();
        }
    }

    /**
     * Last lists delivered to the right and wrong tabs; each is replaced whole when its query
     * emits.
     */
    List<N2DataBaseInfo> mN2DataBaseInfoRights = new ArrayList<>();
    List<N2DataBaseInfo> mN2DataBaseInfoFaults = new ArrayList<>();
    /**
     * Empty defaults let initData's emptiness check work when arguments are missing.
     */
    String mQuestionId = "";
    String mOrder = "";

    private void setExtraParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both default to empty when absent; the class id has no default and may be null.
            mQuestionId = bundle.getString("student_detail_question_id", "");
            mOrder = bundle.getString("student_detail_question_order", "");
            mHomeworkClassId = bundle.getString("extra_homework_class_id");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_n2pen_ques_detail_object;
    }

    /**
     * Both tabs share this handler; the tap handler also reaches it through performClick.
     */
    @OnClick({R.id.tvN2PenQuesObjectFaultStu, R.id.tvN2PenQuesObjectRightStu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvN2PenQuesObjectRightStu:
                mTvN2PenQuesObjectRightStu.setSelected(true);
                mTvN2PenQuesObjectFaultStu.setSelected(false);
                mCurrentView = mTvN2PenQuesObjectRightStu;
                // Flag 1 asks for the right list. Results are moved to the main thread so the
                // adapter is updated on the UI thread.
                presenter.queryQuesStuDetailResultlist(getContext(), mQuestionId, mOrder, 1, mHomeworkClassId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<N2DataBaseInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<N2DataBaseInfo> mN2DataBaseInfoRights) {
                        // Stored and shown; onError and onCompleted do nothing, so only a
                        // successful emission changes the list.
                        N2PenQuesDetailObjectiveDetailFragment.this.mN2DataBaseInfoRights = mN2DataBaseInfoRights;
                        mAdapter.setDatas(N2PenQuesDetailObjectiveDetailFragment.this.mN2DataBaseInfoRights);
                    }
                });
                break;
            case R.id.tvN2PenQuesObjectFaultStu:
                mTvN2PenQuesObjectRightStu.setSelected(false);
                mTvN2PenQuesObjectFaultStu.setSelected(true);
                mCurrentView = mTvN2PenQuesObjectFaultStu;
                // Same as the right tab, but with flag 0 for the wrong list.
                presenter.queryQuesStuDetailResultlist(getContext(), mQuestionId, mOrder, 0, mHomeworkClassId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<N2DataBaseInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<N2DataBaseInfo> mN2DataBaseInfoFaults) {
                        // Replaces the held wrong list and shows it.
                        N2PenQuesDetailObjectiveDetailFragment.this.mN2DataBaseInfoFaults = mN2DataBaseInfoFaults;
                        mAdapter.setDatas(N2PenQuesDetailObjectiveDetailFragment.this.mN2DataBaseInfoFaults);
                    }
                });
                break;
        }
    }
}
