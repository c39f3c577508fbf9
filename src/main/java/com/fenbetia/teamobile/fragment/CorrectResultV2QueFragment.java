/*
 * Shows a homework's per-question results as two vertical lists, a left and a right RecyclerView,
 * both fed the same question list held by the presenter. initView reads the homework identifiers
 * from the hosting CorrectResultV2Activity and asks the presenter for the questions.
 * showQuestionList creates both adapters on its first call and only refreshes them after that.
 * Tapping one of three header cells re-sorts that shared list in place and flips the direction for
 * the next tap. toDetail opens a per-question result screen chosen by question type and passes
 * along the stored identifiers.
 */
package com.fenbetia.teamobile.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.CorrectResultV2Activity;
import com.fenbetia.teamobile.activity.EveryQueXuanzeResultActivity;
import com.fenbetia.teamobile.activity.EveryQueZuowenResultActivity;
import com.fenbetia.teamobile.activity.EverySubjectCorrectResultActivity;
import com.fenbetia.teamobile.adapter.CorrectResultV2QueLeftAdapter;
import com.fenbetia.teamobile.adapter.CorrectResultV2QueRightAdapter;
import com.fenbetia.teamobile.model.CorrectResultV2QueModeBean;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.presenter.CorrectResultV2QuePresenter;
import com.fenbetia.teamobile.view.CorrectResultV2QueViewInterface;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CorrectResultV2QueFragment extends BaseFragment<CorrectResultV2QuePresenter> implements
        CorrectResultV2QueViewInterface {
    Unbinder unbinder;
    @BindView(R.id.index)
    LinearLayout mIndex;
    @BindView(R.id.rec_left)
    RecyclerView mRecLeft;
    @BindView(R.id.class_rate)
    LinearLayout mClassRate;
    @BindView(R.id.avg_diff)
    LinearLayout mAvgDiff;
    @BindView(R.id.rec_right)
    RecyclerView mRecRight;
    /**
     * Sort keys passed to sortByType; onViewClicked maps each header click to one of them.
     */
    private final int INDEX = 0;
    private final int CLASS_RATE = 1;
    private final int AVG_DIFF = 2;
    private CorrectResultV2QueLeftAdapter mLeftAdapter;
    private CorrectResultV2QueRightAdapter mRightAdapter;
    private String mHomeworkClassId;
    private String mHomeworkId;
    private String mUnitName;

    @Override
    public void setPresenter() {
        presenter = new CorrectResultV2QuePresenter(this);
    }

    @Override
    public void initView() {
        // One divider instance, size 1 and light gray, is added to both lists.
        HorizontalDividerItemDecoration mItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(1).color(Color.LTGRAY)
                .build();//RecyclerView需要分割线

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecLeft.setLayoutManager(manager);
        mRecLeft.addItemDecoration(mItemDecoration);

        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecRight.setLayoutManager(manager2);
        mRecRight.addItemDecoration(mItemDecoration);

        // The casts require the host to be CorrectResultV2Activity; any other host throws
        // ClassCastException here. The class id is handed to the presenter before the question
        // request is made.
        mHomeworkClassId = ((CorrectResultV2Activity) getActivity()).getHomeworkClassId();
        presenter.setHomeworkClassId(mHomeworkClassId);
        mHomeworkId = ((CorrectResultV2Activity) getActivity()).getHomeworkId();
        mUnitName = ((CorrectResultV2Activity) getActivity()).getUnitName();

        presenter.requestQuestionList();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.index, R.id.class_rate, R.id.avg_diff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.index:
                sortByType(INDEX);//题号进行排序
                break;
            case R.id.class_rate:
                sortByType(CLASS_RATE);//班级平均得分率进行排序
                break;
            case R.id.avg_diff:
                sortByType(AVG_DIFF);//班级与年级得分率之差进行排序
                break;
        }
    }

    /**
     * Direction flags, one per sort key, each flipped after its sort so repeated taps on one
     * header alternate direction. With their starting values, and with isIndexReverse declared
     * further down, the first sort on every key comes out descending.
     */
    private boolean isRactReverse;
    private boolean isDiffReverse;

    /**
     * Sorts the list returned by the presenter in place; a null or empty list leaves the lists and
     * flags unchanged. Collections.sort is stable, so items whose keys compare equal keep their
     * previous relative order.
     */
    private void sortByType(int type) {
        final List<CorrectResultV2QueModeBean> questionList = presenter.getQuestionList();

        if (questionList != null && questionList.size() > 0) {
            if (type == INDEX) {
                // isIndexReverse starts true, so the first tap gives finalResult -1 and the larger
                // index compares as smaller: indices 1, 2, 3 come out 3, 2, 1. The next tap gives
                // 1 and restores 1, 2, 3.
                final int finalResult = isIndexReverse ? -1 : 1;
                Collections.sort(questionList,
                        new Comparator<CorrectResultV2QueModeBean>() {
                            @Override
                            public int compare(CorrectResultV2QueModeBean bean1, CorrectResultV2QueModeBean bean2) {
                                int index1 = bean1.getIndex();
                                int index2 = bean2.getIndex();
                                if (index1 == index2) {
                                    return 0;
                                }

                                if (index1 > index2) {
                                    return finalResult;
                                }

                                return -finalResult;
                            }
                        });
                isIndexReverse = ! isIndexReverse;
            } else if (type == CLASS_RATE) {
                // The signs here are the reverse of the index sort: with isRactReverse false,
                // finalResult is 1 and the higher rate returns -1. Rates 0.4 and 0.9 therefore
                // become 0.9, 0.4 on the first tap and 0.4, 0.9 on the second.
                final int finalResult = isRactReverse ? -1 : 1;
                Collections.sort(questionList, new Comparator<CorrectResultV2QueModeBean>() {
                    @Override
                    public int compare(CorrectResultV2QueModeBean bean1, CorrectResultV2QueModeBean bean2) {
                        float rate = bean1.getClassScoreGotRate();
                        float rate2 = bean2.getClassScoreGotRate();

                        if (rate == rate2) {
                            return 0;
                        }

                        if (rate > rate2) {
                            return -finalResult;
                        }

                        return finalResult;
                    }
                });
                isRactReverse = !isRactReverse;
            } else if (type == AVG_DIFF) {
                final int finalResult = isDiffReverse ? -1 : 1;
                Collections.sort(questionList, new Comparator<CorrectResultV2QueModeBean>() {
                    @Override
                    public int compare(CorrectResultV2QueModeBean bean1, CorrectResultV2QueModeBean bean2) {
                        // The key is the class rate minus the grade rate, ordered like the
                        // class-rate sort. A question at 0.8 against 0.6 (difference 0.2) comes
                        // before one at 0.5 against 0.7 (difference -0.2) on the first tap, and
                        // after it on the next.
                        float rate1 = bean1.getClassScoreGotRate() - bean1.getGradeScoreGotRate();
                        float rate2 = bean2.getClassScoreGotRate() - bean2.getGradeScoreGotRate();

                        if (rate1 == rate2) {
                            return 0;
                        }

                        if (rate1 > rate2) {
                            return -finalResult;
                        }

                        return finalResult;
                    }
                });
                isDiffReverse = !isDiffReverse;
            }

            // Both adapters get the same reordered list, so the two lists show the questions in
            // the same order.
            mLeftAdapter.upDate(questionList);
            mRightAdapter.upDate(questionList);
        }

    }

    /**
     * Fixed homework type sent as an extra to every detail screen that toDetail opens; nothing in
     * this class changes it.
     */
    private String mHomeworkType = "01";

    @Override
    public void showQuestionList() {
        List<CorrectResultV2QueModeBean> mDatas = presenter.getQuestionList();
        if (mLeftAdapter == null) {
            mLeftAdapter = new CorrectResultV2QueLeftAdapter(mDatas);
            mRecLeft.setAdapter(mLeftAdapter);
        } else {
            mLeftAdapter.upDate(mDatas);
        }

        if (mRightAdapter == null) {
            mRightAdapter = new CorrectResultV2QueRightAdapter(getActivity(), mDatas);
            mRecRight.setAdapter(mRightAdapter);
        } else {
            mRightAdapter.upDate(mDatas);
        }


    }

    /**
     * Starts true, unlike the other two flags. Combined with the index comparator's signs, this
     * makes the first index sort descending like the others.
     */
    private boolean isIndexReverse = true;

    @Override
    public int getLayout() {
        return R.layout.fragment_correct_result_v2_que;
    }

    @Override
    public void toDetail(CorrectResultV2QueModeBean selectBean, QuestionExamPaperAndAnswerBase questionDetail) {
        String type = selectBean.getType();
        String questionNumber = selectBean.getQuestionNumber();
        Intent intent;
        if (BaseContents.isObjectQuestion(type)) {//选择
            intent = new Intent(getActivity(), EveryQueXuanzeResultActivity.class);
            intent.putExtra("extra_single_que_postion", questionNumber);
            intent.putExtra("extra_single_que_detail", questionDetail);
            intent.putExtra("extra_homework_type", mHomeworkType);
            intent.putExtra("extra_homework_class_id", mHomeworkClassId);
            intent.putExtra("extra_homework_id", mHomeworkId);
            intent.putExtra("extra_homework_unit_name", mUnitName);

            getActivity().startActivity(intent);
        } else if (BaseContents.isFillQuestion(type) || BaseContents.isShortAnswerQuestion(type)) {//简答填空
            intent = new Intent(getActivity(), EverySubjectCorrectResultActivity.class);
            intent.putExtra("extra_single_que_postion", questionNumber);
            intent.putExtra("extra_single_que_detail", questionDetail);
            intent.putExtra("extra_homework_type", mHomeworkType);
            intent.putExtra("extra_homework_class_id", mHomeworkClassId);
            intent.putExtra("extra_homework_id", mHomeworkId);
            intent.putExtra("extra_homework_unit_name", mUnitName);

            getActivity().startActivity(intent);
        } else if (BaseContents.isWriteQuestion(type)) {
            intent = new Intent(getActivity(), EveryQueZuowenResultActivity.class);
            intent.putExtra("extra_single_que_postion", questionNumber);
            intent.putExtra("extra_single_que_detail", questionDetail);
            intent.putExtra("extra_homework_type", mHomeworkType);
            intent.putExtra("extra_homework_class_id", mHomeworkClassId);
            intent.putExtra("extra_homework_id", mHomeworkId);
            intent.putExtra("extra_homework_unit_name", mUnitName);

            getActivity().startActivity(intent);
        }
    }
}
