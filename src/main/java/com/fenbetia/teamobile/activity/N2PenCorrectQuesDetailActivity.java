/*
 * Shows the detail for one question inside a fragment. initView copies the question id, order and
 * type from the intent extras, then chooses the subjective fragment when
 * BaseContents.isSubjectQuestion accepts the type and the objective one otherwise. It passes the
 * whole extras bundle to that fragment as its arguments and adds it to the fragmentContent
 * container. The back button finishes the activity.
 */
package com.fenbetia.teamobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.base.BaseFragment;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.fragment.N2PenQuesDetailObjectiveDetailFragment;
import com.fenbetia.teamobile.fragment.N2PenQuesDetailSubjectiveDetailFragment;
import com.fenbetia.teamobile.presenter.N2PenCorrectQuesDetailPresenter;
import com.fenbetia.teamobile.view.N2PenCorrectQuesDetailViewInterface;

public class N2PenCorrectQuesDetailActivity extends BaseActivity<N2PenCorrectQuesDetailPresenter> implements N2PenCorrectQuesDetailViewInterface {

    BaseFragment mBaseFragment;
    String mQuestionId;
    String mQuestionOrder;
    String mQuestionType;
    String mHomeworkClassId;

    /**
     * All four keys reach the fragment, because the entire extras bundle is set as its arguments.
     */
    public static final String STUDENT_DETAIL_QUESTION_ID = "student_detail_question_id";
    public static final String STUDENT_DETAIL_QUESTION_ORDER = "student_detail_question_order";
    public static final String STUDENT_DETAIL_QUESTION_TYPE = "student_detail_question_type";
    public static final String STUDENT_DETAIL_QUESTION_SCORE = "student_detail_question_score";
    @BindView(R.id.fragmentContent)
    FrameLayout mFragmentContent;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;

    @Override
    public void setPresenter() {
        presenter = new N2PenCorrectQuesDetailPresenter();
    }

    @Override
    public void initView() {
        setExtraParams();
        if (BaseContents.isSubjectQuestion(mQuestionType)) {
            mBaseFragment = new N2PenQuesDetailSubjectiveDetailFragment();
        } else {
            mBaseFragment = new N2PenQuesDetailObjectiveDetailFragment();
        }
        // The same bundle the activity received, so the fragment reads these keys itself.
        mBaseFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContent, mBaseFragment).commit();
    }

    @OnClick({R.id.id_back_img})
    public void onClick(View v) {
        if (v.getId() == R.id.id_back_img) {
            finish();
        }
    }

    /**
     * A missing key yields ""; when there are no extras at all, the fields stay null.
     */
    private Bundle setExtraParams() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            mQuestionId = extras.getString(STUDENT_DETAIL_QUESTION_ID, "");
            mQuestionOrder = extras.getString(STUDENT_DETAIL_QUESTION_ORDER, "");
            mQuestionType = extras.getString(STUDENT_DETAIL_QUESTION_TYPE, "");
        }
        return extras;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_fragment;
    }
}
