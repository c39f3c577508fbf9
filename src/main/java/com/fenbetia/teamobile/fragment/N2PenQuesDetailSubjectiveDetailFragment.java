/*
 * Lists students' results for one subjective question, sorted into three groups chosen by filter
 * tabs: full, partial and zero score. setExtraParams reads the question id, order, full score and
 * class id from the arguments, and initView sets up the list. initData uses the adapter created in
 * initView, so initView must run first. When both id and order are present, initData selects the
 * full-score tab and installs the row handler. Each tab click asks the presenter for records with
 * a pair of score bounds and, on the main thread, swaps the result into the adapter. Tapping a row
 * opens the score revise dialog. When that dialog closes, the current tab is clicked again and the
 * list is queried once more.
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

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.N2PenCorrectQuesSubjectAdapter;
import com.fenbetia.teamobile.model.N2DataBaseInfo;
import com.fenbetia.teamobile.presenter.N2PenQuesDetailSubjectDetailPresenter;
import com.fenbetia.teamobile.view.N2PenQuesDetailObjectiveDetailViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 类描述：题详情-主观题
 */
public class N2PenQuesDetailSubjectiveDetailFragment extends BaseFragment<N2PenQuesDetailSubjectDetailPresenter> implements N2PenQuesDetailObjectiveDetailViewInterface {

    @BindView(R.id.tvN2PenQuesSubjectStuName)
    TextView mTvN2PenQuesSubjectStuName;
    @BindView(R.id.tvN2PenQuesSubjectResult)
    TextView mTvN2PenQuesSubjectResult;
    @BindView(R.id.llN2PenQuesSubjectTitle)
    LinearLayout mLlN2PenQuesSubjectTitle;
    @BindView(R.id.viewSpliteLine1)
    View mViewSpliteLine1;
    /**
     * One of the three filter tabs; selected state marks the active group, and all three share
     * onClick.
     */
    @BindView(R.id.tvN2PenQuesSubjectRightStu)
    TextView mTvN2PenQuesSubjectRightStu;
    @BindView(R.id.tvN2PenQuesSubjectHalfRightStu)
    TextView mTvN2PenQuesSubjectHalfRightStu;
    @BindView(R.id.tvN2PenQuesSubjectFaultStu)
    TextView mTvN2PenQuesSubjectFaultStu;
    @BindView(R.id.llN2PenQuesSubjectFilter)
    LinearLayout mLlN2PenQuesSubjectFilter;
    @BindView(R.id.viewSpliteLine2)
    View mViewSpliteLine2;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    /**
     * Created in initView; initData and the query callbacks rely on it already existing.
     */
    N2PenCorrectQuesSubjectAdapter mAdapter;
    /**
     * Each query result replaces this reference instead of being copied in, so the adapter is
     * handed the new list every time.
     */
    List<N2DataBaseInfo> mN2DataBaseInfos = new ArrayList<>();
    /**
     * An empty string means not supplied; initData loads nothing unless both the question id and
     * the order are non-empty.
     */
    String mQuestionId = "";
    String mOrder = "";
    String mHomeworkClassId = "";
    float mLowScore = 0;
    /**
     * Full score of the question from the arguments; it sets the bounds passed for the full and
     * partial groups.
     */
    float mHighScore = 0;
    /**
     * Last selected tab; the revise dialog's dismiss callback clicks it again to reload that same
     * group.
     */
    View mCurrentView;

    /**
     * Key for the record passed to N2PenQuesDetailScoreReviseDialogFragment, which reads it back
     * with this same constant.
     */
    public static final String N2PEN_QUESTION_DETAIL_SCROE_REVISE = "n2pen_question_detail_score_revise";
    public static final String N2PEN_QUESTION_DETAIL_TOTALSCROE_REVISE = "n2pen_question_detail_totalscore_revise";

    @Override
    public void setPresenter() {
        presenter = new N2PenQuesDetailSubjectDetailPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_n2pen_ques_detail_subject;
    }

    @Override
    public void initView() {
        setExtraParams();
        LinearLayoutManager mgr = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // One-dip gray line between rows, also drawn under the last row.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.gray)
                .size(DensityUtils.dip2px(getContext(), 1))
                .showLastDivider()
                .build();
        mRecyclerview.setLayoutManager(mgr);
        mRecyclerview.addItemDecoration(divider);
        mAdapter = new N2PenCorrectQuesSubjectAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
        // Starts with the empty list until the first query returns.
        mAdapter.setDatas(mN2DataBaseInfos);
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(mQuestionId) && !TextUtils.isEmpty(mOrder)) {
            // The stored view is set before performClick; the click runs onClick for the
            // full-score tab, which selects that tab and starts the first query.
            mCurrentView = mTvN2PenQuesSubjectRightStu;
            mCurrentView.performClick();

            // The row handler is installed only when id and order are present; otherwise no
            // handler is set.
            mAdapter.setOnItemViewClickListener(new N2PenCorrectQuesSubjectAdapter.OnItemViewClickListener() {
                @Override
                public void onItemViewClick(N2DataBaseInfo link) {
                    N2PenQuesDetailScoreReviseDialogFragment dialogN2PenQuesDetailScoreReviseDialogFragment = new N2PenQuesDetailScoreReviseDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(N2PEN_QUESTION_DETAIL_SCROE_REVISE, link);
                    bundle.putString("extra_homework_class_id", mHomeworkClassId);
                    dialogN2PenQuesDetailScoreReviseDialogFragment.setArguments(bundle);
                    // Shown through the activity's framework FragmentManager because the dialog
                    // extends android.app.DialogFragment. show() commits its transaction
                    // asynchronously, so the listener set next is in place before the dialog can
                    // be dismissed.
                    dialogN2PenQuesDetailScoreReviseDialogFragment.show(getActivity().getFragmentManager(), "revise");
                    dialogN2PenQuesDetailScoreReviseDialogFragment.setOnDismissListener(new N2PenQuesDetailScoreReviseDialogFragment.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Repeats the current tab's query so the list reflects any change made
                            // in the dialog.
                            mCurrentView.performClick();
                        }
                    });
                }
            });

        }
    }

    /**
     * Missing keys leave the id and order as empty strings and the score as 0. A missing class id
     * becomes null, not empty.
     */
    private void setExtraParams() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mQuestionId = mBundle.getString("student_detail_question_id", "");
            mOrder = mBundle.getString("student_detail_question_order", "");
            mHighScore = mBundle.getFloat("student_detail_question_score");
            mHomeworkClassId = mBundle.getString("extra_homework_class_id");
        }
    }

    /**
     * Each case selects one tab, clears the other two, records the tab as mCurrentView and queries
     * its score bounds. For a 5-point question, the three tabs pass (5, 5), (0, 0) and (0.5, 4.5).
     */
    @OnClick({R.id.tvN2PenQuesSubjectRightStu, R.id.tvN2PenQuesSubjectFaultStu, R.id.tvN2PenQuesSubjectHalfRightStu})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tvN2PenQuesSubjectRightStu:

                mCurrentView = mTvN2PenQuesSubjectRightStu;
                mTvN2PenQuesSubjectRightStu.setSelected(true);
                mTvN2PenQuesSubjectFaultStu.setSelected(false);
                mTvN2PenQuesSubjectHalfRightStu.setSelected(false);
                // Full-score group: mHighScore is passed as both bounds.
                presenter.queryQuesStuDetailResultlist(this.getContext(),
                        mQuestionId, mOrder, mHighScore, mHighScore, mHomeworkClassId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<N2DataBaseInfo>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onNext(List<N2DataBaseInfo> n2DataBaseInfos) {
                                // The result replaces the list and is given to the adapter before
                                // notifyDataSetChanged redraws. An error leaves the current list
                                // in place.
                                mN2DataBaseInfos = n2DataBaseInfos;
                                mAdapter.setDatas(mN2DataBaseInfos);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                break;
            case R.id.tvN2PenQuesSubjectFaultStu:
                mTvN2PenQuesSubjectRightStu.setSelected(false);
                mTvN2PenQuesSubjectHalfRightStu.setSelected(false);
                mTvN2PenQuesSubjectFaultStu.setSelected(true);
                mCurrentView = mTvN2PenQuesSubjectFaultStu;
                // Zero-score group: both bounds are 0.
                presenter.queryQuesStuDetailResultlist(this.getContext(), mQuestionId, mOrder, 0, 0, mHomeworkClassId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<N2DataBaseInfo>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onNext(List<N2DataBaseInfo> n2DataBaseInfos) {
                                mN2DataBaseInfos = n2DataBaseInfos;
                                mAdapter.setDatas(mN2DataBaseInfos);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                break;
            case R.id.tvN2PenQuesSubjectHalfRightStu:
                mTvN2PenQuesSubjectRightStu.setSelected(false);
                mTvN2PenQuesSubjectHalfRightStu.setSelected(true);
                mCurrentView = mTvN2PenQuesSubjectHalfRightStu;
                mTvN2PenQuesSubjectFaultStu.setSelected(false);
                // Partial group: from 0.5 up to half a point below the full score. With mHighScore
                // 5 the bounds are 0.5 and 4.5; a 1-point question gives 0.5 and 0.5.
                presenter.queryQuesStuDetailResultlist(this.getContext(), mQuestionId, mOrder, 0.5F, mHighScore - 0.5F, mHomeworkClassId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<N2DataBaseInfo>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onNext(List<N2DataBaseInfo> n2DataBaseInfos) {
                                mN2DataBaseInfos = n2DataBaseInfos;
                                mAdapter.setDatas(mN2DataBaseInfos);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                break;

        }
    }
}
