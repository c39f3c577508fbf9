/*
 * Shows, for one question of one homework class, the students who answered it wrongly or
 * correctly, one list at a time, switched by two radio buttons. setPresenter hands the class id,
 * question id and question order from the intent to the presenter, and initView sets up the list
 * and asks the presenter for the data. The presenter's results come back through onSuccess,
 * onFaild and onRefreshSuccess, which read presenter.getWrongList() or getRightList() and either
 * bind the matching adapter or show an empty message. currentType records which tab is on screen
 * and guards against reloading the tab already shown.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.CommentStudyDetailAdapter;
import com.fenbetia.teamobile.model.ExplanationCheckInfo;
import com.fenbetia.teamobile.presenter.CommentStudyDetailPresenter;
import com.fenbetia.teamobile.view.CommentStudyDetailViewInterface;

import java.util.ArrayList;

/**
 * 讲评讲练页面
 */
public class CommentStudyDetailActivity extends BaseActivity<CommentStudyDetailPresenter> implements CommentStudyDetailViewInterface {
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.rb_stu_wrong)
    RadioButton mRbStuWrong;
    @BindView(R.id.rb_stu_right)
    RadioButton mRbStuRight;
    @BindView(R.id.rg_student_type)
    RadioGroup mRgStudentType;
    @BindView(R.id.rcv_student_list)
    RecyclerView mRcvStudentList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Each adapter is built once, the first time its tab has a non-empty list, and is reused after
     * that, so it stays bound to the list instance the presenter returned at that moment.
     */
    private CommentStudyDetailAdapter wrongAdapter;
    private CommentStudyDetailAdapter rightAdapter;

    /**
     * Tab codes passed to presenter.refreshList and compared against currentType and the type
     * given to onRefreshSuccess.
     */
    private final int WRONG_TYPE = 1;
    private final int RIGHT_TYPE = 2;

    /**
     * -1 matches neither tab code, so the first changeTab(WRONG_TYPE) from onSuccess always gets
     * past its same-tab guard.
     */
    private int currentType = -1;

    @Override
    public void setPresenter() {
        // The presenter must exist before the setters below run; missing string extras arrive as
        // null, and a missing order defaults to 0.
        presenter = new CommentStudyDetailPresenter(this);
        Intent intent = getIntent();
        String homeworkClassId = intent.getStringExtra("extra_homework_class_id");
        presenter.setHomeworkClassId(homeworkClassId);
        String questionId = intent.getStringExtra("extra_question_id");
        presenter.setQuestionId(questionId);
        int order = intent.getIntExtra("extra_question_order", 0);
        presenter.setOrder(order);
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvStudentList.setLayoutManager(layoutManager);
        // Gray dividers 1 dp thick, converted to pixels for this screen; showLastDivider also
        // draws one under the final row.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.gray))
                .size(DensityUtils.dip2px(this,1)).showLastDivider().build();
        mRcvStudentList.addItemDecoration(itemDecoration);
        // The request starts only after the layout manager and divider are set, so results that
        // come back later find the list ready to render.
        presenter.getExplanationStudyDetail();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_comment_study_detail;
    }

    @OnClick({R.id.id_back_img, R.id.rb_stu_wrong, R.id.rb_stu_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.rb_stu_right:
                // Tapping the tab already shown returns at once, so no second request is made for
                // it.
                if (RIGHT_TYPE == currentType) {
                    return;
                } else {
                    presenter.refreshList(RIGHT_TYPE);
                }
                break;
            case R.id.rb_stu_wrong:
                if (WRONG_TYPE == currentType) {
                    return;
                } else {
                    presenter.refreshList(WRONG_TYPE);
                }
                break;
        }
    }

    /**
     * Renders the given tab from the presenter's cached lists without a new request; it does
     * nothing if that tab is already current.
     */
    private void changeTab(int type) {
        if (type == currentType) {
            return;
        }
        currentType = type;
        if (currentType == WRONG_TYPE) {
            //切换到答错列表
            ArrayList<ExplanationCheckInfo> wrongList = presenter.getWrongList();
            // Null and empty are treated alike, e.g. an empty wrong list hides the list and shows
            // "暂无答错学生" in its place.
            if (wrongList == null || wrongList.size() == 0) {
                mTvEmpty.setText("暂无答错学生");
                mRcvStudentList.setVisibility(View.GONE);
                mTvEmpty.setVisibility(View.VISIBLE);
            } else {
                mRcvStudentList.setVisibility(View.VISIBLE);
                mTvEmpty.setVisibility(View.GONE);
                // Created only on first use; later switches back to this tab reattach the same
                // adapter.
                if (wrongAdapter == null) {
                    wrongAdapter = new CommentStudyDetailAdapter(wrongList);
                }
                mRcvStudentList.setAdapter(wrongAdapter);
            }
        } else {
            //切换到答对列表
            ArrayList<ExplanationCheckInfo> rightList = presenter.getRightList();
            if (rightList == null || rightList.size() == 0) {
                mTvEmpty.setText("暂无答对学生");
                mRcvStudentList.setVisibility(View.GONE);
                mTvEmpty.setVisibility(View.VISIBLE);
            } else {
                mRcvStudentList.setVisibility(View.VISIBLE);
                mTvEmpty.setVisibility(View.GONE);
                if (rightAdapter == null) {
                    rightAdapter = new CommentStudyDetailAdapter(rightList);
                }
                mRcvStudentList.setAdapter(rightAdapter);
            }
        }
    }

    @Override
    public void onSuccess() {
        mRcvStudentList.setVisibility(View.VISIBLE);
        mTvEmpty.setVisibility(View.GONE);
        // Always opens on the wrong-answer tab and checks its radio button to match.
        changeTab(WRONG_TYPE);
        mRbStuWrong.setChecked(true);
    }

    @Override
    public void onFaild(int code) {
        mRcvStudentList.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.VISIBLE);
        // Code 0 shows a network error text; any other code shows the empty text of the current
        // tab, and while currentType is still -1 the text is left as it was.
        if (code == 0) {
            mTvEmpty.setText("网络异常");
        } else {
            if (currentType == WRONG_TYPE) {
                mTvEmpty.setText("暂无答错学生");
            } else if (currentType == RIGHT_TYPE) {
                mTvEmpty.setText("暂无答对学生");
            }
        }
    }

    @Override
    public void onRefreshSuccess(int type) {
        // Unlike changeTab there is no same-type guard here, so the tab is always re-rendered from
        // the presenter's lists, even when the type is unchanged.
        currentType = type;
        if (currentType == WRONG_TYPE) {
            //切换到答错列表
            ArrayList<ExplanationCheckInfo> wrongList = presenter.getWrongList();
            if (wrongList == null || wrongList.size() == 0) {
                mTvEmpty.setText("暂无答错学生");
                mRcvStudentList.setVisibility(View.GONE);
                mTvEmpty.setVisibility(View.VISIBLE);
            } else {
                mRcvStudentList.setVisibility(View.VISIBLE);
                mTvEmpty.setVisibility(View.GONE);
                if (wrongAdapter == null) {
                    wrongAdapter = new CommentStudyDetailAdapter(wrongList);
                }
                mRcvStudentList.setAdapter(wrongAdapter);
            }
        } else {
            //切换到答对列表
            ArrayList<ExplanationCheckInfo> rightList = presenter.getRightList();
            if (rightList == null || rightList.size() == 0) {
                mTvEmpty.setText("暂无答对学生");
                mRcvStudentList.setVisibility(View.GONE);
                mTvEmpty.setVisibility(View.VISIBLE);
            } else {
                mRcvStudentList.setVisibility(View.VISIBLE);
                mTvEmpty.setVisibility(View.GONE);
                if (rightAdapter == null) {
                    rightAdapter = new CommentStudyDetailAdapter(rightList);
                }
                mRcvStudentList.setAdapter(rightAdapter);
            }
        }
    }
}
