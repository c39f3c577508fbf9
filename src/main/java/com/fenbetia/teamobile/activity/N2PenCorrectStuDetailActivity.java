/*
 * Shows one student's per-question correction results for a digital-pen homework and keeps them
 * current as pen input arrives. setPresenter reads the homework model from the intent, picks the
 * pen client by the homework's comment type, and registers the presenter as the pen's dot
 * listener. initView reads the student extras, sets the title and attaches the adapter to the
 * shared list mN2PenQuestionDetailBeens; tapping a row decodes its remark bits into remark entries
 * and shows them in a dialog. initData loads the student's questions through the presenter and
 * fills that list and the summary texts, so it needs initView to have run first. updateAdapter is
 * the view callback that replaces one row with new pen data, scrolls to it and refreshes the
 * score.
 */
package com.fenbetia.teamobile.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.model.Question;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.N2PenCorrectShowStuDetailAdapter;
import com.fenbetia.teamobile.fragment.N2PenQuesDetailRemarksDialogFragment;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.N2DataBaseInfo;
import com.fenbetia.teamobile.model.N2PenQuestionDetailBean;
import com.fenbetia.teamobile.model.N2PenQuestionDetailItemBean;
import com.fenbetia.teamobile.presenter.N2PenCorrectStuDetailPresenter;
import com.fenbetia.teamobile.utils.DigitalPenFactory;
import com.fenbetia.teamobile.utils.DigitalPenType;
import com.fenbetia.teamobile.view.N2PenCorrectStuDetailViewInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class N2PenCorrectStuDetailActivity extends BaseActivity<N2PenCorrectStuDetailPresenter> implements N2PenCorrectStuDetailViewInterface {
    /**
     * Extra keys for this screen; the name key must be present, or setExtraParams reads none of
     * the extras.
     */
    public static final String STUDENT_DETAIL_STU_NAME = "student_detail_stu_name";
    public static final String STUDENT_DETAIL_STU_ID = "student_detail_stu_id";

    @BindView(R.id.rlN2PenStuDetailSummarize)
    RelativeLayout rlN2PenStuDetailSummarize;
    @BindView(R.id.tvN2PenStuDetailSummarize)
    TextView tvN2PenStuDetailSummarize;
    @BindView(R.id.tvN2PenStuDetailScore)
    TextView tvN2PenStuDetailScore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TextView idTitleTxt;
    ImageView idBackImg;
    private N2PenCorrectShowStuDetailAdapter mAdapter;
    /**
     * Stays empty unless the extras supply an id, and then initData loads nothing.
     */
    private String mStudentId = "";
    private String mStudentName = "";
    private String mHomeworkClassId = "";
    private DigitalPenFactory mPenClient;
    /**
     * The list the adapter shows. This same instance is cleared in initView, appended to in
     * initData and edited in place by updateAdapter, so assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<N2PenQuestionDetailBean> mN2PenQuestionDetailBeens = new ArrayList<>();
    private Map<String, List<N2PenQuestionDetailBean>> mQuestionGroupMap = new TreeMap<>();
    Bundle mBundle;
    private HomeworkModel mHomeworkModel;
    /**
     * Remark definitions indexed by bit position: bit i of a row's remark value selects entry i.
     */
    private ArrayList<HomeworkRemarkPojo> mHomeworkRemarkPojos;

    /**
     * One dialog instance reused for every tap; updateAdapter dismisses it if it is showing.
     */
    N2PenQuesDetailRemarksDialogFragment fragment = new N2PenQuesDetailRemarksDialogFragment();

    @Override
    public void setPresenter() {
        //设置显示屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBundle = getIntent().getExtras();
        mHomeworkModel = (HomeworkModel) mBundle.getSerializable("extra_homework_model");
        //获取笔的实例,依据批改类型判断笔类型
        mPenClient = DigitalPenFactory.getInstance(DigitalPenType.getType(
                mHomeworkModel.getCommentType()));
        presenter = new N2PenCorrectStuDetailPresenter(this);
        if (mBundle != null) {
            presenter.initParams(this, mBundle);
            // Pen input is delivered to the presenter from here on; updateAdapter is the
            // view-interface callback for that data.
            mPenClient.setDotDealListener(presenter);
        }
    }


    /**
     * Re-creates the presenter for new extras but reuses mPenClient, so the no-argument
     * setPresenter must have run before this.
     */
    public void setPresenter(Bundle extras) {
        mBundle = extras;
        presenter = new N2PenCorrectStuDetailPresenter(this);
        if (mBundle != null) {
            presenter.initParams(this, mBundle);
            mPenClient.setDotDealListener(presenter);
        }
    }

    @Override
    public void initView() {
        //设置传过来的参数
        setExtraParams(mBundle);
        idTitleTxt = (TextView) findViewById(R.id.id_title_txt);
        idTitleTxt.setText("" + mStudentName);
        idBackImg = (ImageView) findViewById(R.id.id_back_img);
        idBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                N2PenCorrectStuDetailActivity.this.finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Clearing lets gotoStudetailAty run initView again without leaving rows from the previous
        // student.
        mN2PenQuestionDetailBeens.clear();
        mQuestionGroupMap.clear();

        mAdapter = new N2PenCorrectShowStuDetailAdapter(mN2PenQuestionDetailBeens);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildViewClickListener(new N2PenCorrectShowStuDetailAdapter.OnItemChildViewClickListener() {
            @Override
            public void onItemClick(View view, N2PenQuestionDetailItemBean Bean) {
                // Only the low five bits are kept. For remarks 22, the binary string is "10110";
                // reversed it is "01101", so indices 1, 2 and 4 are set and remark entries 1, 2
                // and 4 are chosen.
                int Remarks = Bean.getRemarks() & 0x1f;
                String remarkBitValue = Integer.toBinaryString(Remarks);//返回二进制的字符串表示形式

                ArrayList<HomeworkRemarkPojo> remarkValue = new ArrayList<>();
                char[] remarkValue2Char = new StringBuilder(remarkBitValue).reverse().toString().toCharArray();
                if ((remarkValue2Char) != null && mHomeworkRemarkPojos != null) {
                    for (int i = 0; i < remarkValue2Char.length; i++) {
                        // Set bits past the end of the remark list are ignored, and a null remark
                        // list yields no entries.
                        if (remarkValue2Char[i] == '1' && (i < mHomeworkRemarkPojos.size())) {
                            remarkValue.add(mHomeworkRemarkPojos.get(i));
                        }
                    }
                }
                // The dialog opens only when at least one remark matched.
                if (remarkValue.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_correct_remark_list", remarkValue);
                    fragment.setArguments(bundle);
                    fragment.show(getFragmentManager(), "remark_detail");
                }
            }
        });
    }

    @Override
    public void initData() {
        // Without a student id the list stays empty and the summary texts are not set.
        if (TextUtils.isEmpty(mStudentId))
            return;
        presenter.queryQuesByStudentId(this, mStudentId, mHomeworkClassId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<N2PenQuestionDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<N2PenQuestionDetailBean> n2PenQuestionDetailBeans) {
                        // Appends, which relies on the clear in initView to avoid duplicate rows.
                        mN2PenQuestionDetailBeens.addAll(n2PenQuestionDetailBeans);
                        // Adds the score of every row that has a detail item, right or wrong. For
                        // example, items scored 2, 3 and 5 give 10.
                        float totalScore = 0;
                        for (N2PenQuestionDetailBean Bean : n2PenQuestionDetailBeans) {
                            if (Bean.getQuestionDetailBean() != null) {
                                totalScore += Bean.getQuestionDetailBean().getScore();
                            }
                        }
                        int objectQues = 0;
                        int subjectQues = 0;

                        // The objective and subjective counts come from the presenter's answer
                        // sheet, not from the returned rows.
                        for (Question ques : presenter.getAnswerSheet().getQuestion()) {
                            if (BaseContents.isObjectQuestion(ques.getType_str())) {
                                objectQues++;
                            } else {
                                subjectQues++;
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                        tvN2PenStuDetailSummarize.setText(getString(R.string.stu_detail_ques_summarize, objectQues, subjectQues));
                        tvN2PenStuDetailScore.setText(getString(R.string.stu_detail_ques_score, totalScore));
                    }
                });
    }

    private void setExtraParams(Bundle extras) {
        if (extras != null && extras.containsKey(STUDENT_DETAIL_STU_NAME)) {
            mStudentName = extras.getString(STUDENT_DETAIL_STU_NAME);
            mStudentId = extras.getString(STUDENT_DETAIL_STU_ID);
            mHomeworkClassId = extras.getString("extra_homework_class_id");
            mHomeworkRemarkPojos = (ArrayList<HomeworkRemarkPojo>) extras.getSerializable("extra_correct_remark_list");
        }
    }

    /**
     * Builds a row of type 2 holding a single detail item from one pen record. updateAdapter uses
     * it both to find the matching row and as its replacement.
     */
    private N2PenQuestionDetailBean convertN2PenDetailBean(N2DataBaseInfo n2DataBaseInfo) {
        N2PenQuestionDetailBean bean = new N2PenQuestionDetailBean();
        bean.setTitle(n2DataBaseInfo.getQuestionTitle());
        bean.setType(2);
        bean.setId(n2DataBaseInfo.getId());
        bean.setQuestionId(n2DataBaseInfo.getQuestionId());
        bean.setOrder(n2DataBaseInfo.getOrder());
        bean.setQuestionTitle(n2DataBaseInfo.getQuestionTitle());

        N2PenQuestionDetailItemBean quesBean = new N2PenQuestionDetailItemBean();
        quesBean.setQuestionId(n2DataBaseInfo.getSubQuestionId());
        quesBean.setRemarks(n2DataBaseInfo.getRemarks());
        quesBean.setQuestionTitle(n2DataBaseInfo.getQuestionTitle());
        quesBean.setOder(n2DataBaseInfo.getOrder());
        quesBean.setIsRight(n2DataBaseInfo.getRight());
        quesBean.setScore(n2DataBaseInfo.getScore());

        bean.setQuestionDetailBean(quesBean);
        return bean;
    }



    /**
     * Counts the rows whose detail item has isRight equal to 1; rows without a detail item are
     * skipped.
     */
    private int getRightSum(List<N2PenQuestionDetailBean> n2PenQuestionDetailBeens) {
        int rightSum = 0;
        for (N2PenQuestionDetailBean Bean : n2PenQuestionDetailBeens) {
            N2PenQuestionDetailItemBean quesDetailBean = Bean.getQuestionDetailBean();
            if (quesDetailBean != null && quesDetailBean.getIsRight() == 1) {
                rightSum++;
            }
        }
        return rightSum;
    }

    /**
     * Sums scores only where isRight is 1. For example, a right item scored 2 and a wrong item
     * scored 3 give 2.
     */
    private float getRightScoreSum(List<N2PenQuestionDetailBean> n2PenQuestionDetailBeens) {
        float rightScoreSum = 0;
        for (N2PenQuestionDetailBean Bean : n2PenQuestionDetailBeens) {
            N2PenQuestionDetailItemBean quesDetailBean = Bean.getQuestionDetailBean();
            if (quesDetailBean != null && quesDetailBean.getIsRight() == 1) {
                rightScoreSum += quesDetailBean.getScore();
            }
        }
        return rightScoreSum;
    }


    @Override
    public void updateAdapter(N2DataBaseInfo n2DataBaseInfo) {
        // Closes a remark dialog opened for the old row so it does not stay over the updated list.
        if (fragment != null && fragment.isVisible()) {
            fragment.dismiss();
        }
        if (mN2PenQuestionDetailBeens != null) {
            N2PenQuestionDetailBean Bean = convertN2PenDetailBean(n2DataBaseInfo);
            // The match uses indexOf, which relies on N2PenQuestionDetailBean's equals. When there
            // is no match, the position is -1 and neither the list nor the score changes.
            int position = mN2PenQuestionDetailBeens.indexOf(Bean);
            if (position > -1 && position < mN2PenQuestionDetailBeens.size()) {
                mN2PenQuestionDetailBeens.set(position, Bean);
                mAdapter.notifyDataSetChanged();
                //item选中可以在此移位
                recyclerView.smoothScrollToPosition(position);
                // The 500 ms delay gives the smooth scroll time to bring the row on screen. If its
                // view holder is still not laid out after that, the row is not highlighted.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //将该条目设为按下状态500毫秒以作提示
                        if (recyclerView.findViewHolderForAdapterPosition(position) != null) {
                            final View view = recyclerView.findViewHolderForAdapterPosition(position).itemView;
                            view.setPressed(true);
                            new Handler(getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    view.setPressed(false);
                                }
                            }, 500);
                        }

                    }
                }, 500);

                // After an update the score shows only the sum of correct items, not the total
                // that initData displays.
                tvN2PenStuDetailScore.setText(getString(R.string.stu_detail_ques_score, getRightScoreSum(mN2PenQuestionDetailBeens)));
            }
        }

    }

    @Override
    public void gotoStudetailAty(Bundle extras) {
        if (extras != null) {
            setPresenter(extras);
            initView();
            initData();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_n2pen_correct_stu_detail;
    }

}
