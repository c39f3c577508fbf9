/*
 * Shows one student's per-question results for a homework in a RecyclerView. setPresenter builds
 * the presenter and copies the homework, student and homework-class ids from the launching Intent
 * into it. initView has to run after setPresenter because it calls presenter.requestQuestionList.
 * The presenter replies through showQuestionList, which reads the list back from the presenter and
 * fills in the header and the adapter.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.EveryStuCalibDetailAdapter;
import com.fenbetia.teamobile.model.StuCalibQuestionDetail;
import com.fenbetia.teamobile.presenter.EveryStuCalibDetailPresenter;
import com.fenbetia.teamobile.view.EveryStuCalibDetailViewInterface;

import java.util.List;

public class EveryStuCalibDetailActivity extends BaseActivity<EveryStuCalibDetailPresenter> implements EveryStuCalibDetailViewInterface {


    @BindView(R.id.rcv_question_list)
    RecyclerView mRcvQuestionList;
    @BindView(R.id.tv_stu_name)
    TextView mTvStuName;
    @BindView(R.id.tv_homework_name)
    TextView mTvHomeworkName;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    /**
     * mHomeworkClassId and mStudentId are kept here as well as in the presenter because the
     * adapter is built with them in showQuestionList.
     */
    private String mStudentName, mStudentNum, mMStudentNum, mHomeworkClassId, mStudentId;
    private EveryStuCalibDetailAdapter mAdapter;

    @Override
    public void setPresenter() {
        // An extra that is absent comes back from getStringExtra as null and is passed on to the
        // presenter unchanged.
        presenter = new EveryStuCalibDetailPresenter(this);
        Intent intent = getIntent();
        mStudentName = intent.getStringExtra("extra_student_name");
        mMStudentNum = intent.getStringExtra("extra_student_number");
        String homeworkId = intent.getStringExtra("extra_homework_id");
        presenter.setHomeworkId(homeworkId);
        mStudentId = intent.getStringExtra("extra_student_id");
        presenter.setStudentId(mStudentId);
        mHomeworkClassId = intent.getStringExtra("extra_homework_class_id");
        presenter.setHomeworkClassId(mHomeworkClassId);
    }

    @Override
    public void initView() {
        mIdTitleTxt.setText("作答结果");
        // A null or empty name is shown as an empty string.
        mTvStuName.setText(TextUtils.isEmpty(mStudentName)?"":mStudentName);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvQuestionList.setLayoutManager(llm);
        // The dividers use the gray colour and are 1 dp thick after conversion to pixels;
        // showLastDivider also draws one under the final row.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).color(ContextCompat.getColor(this, R.color.gray))
                .size(DensityUtils.dip2px(this, 1)).showLastDivider().build();
        mRcvQuestionList.addItemDecoration(itemDecoration);
        // The list arrives later through showQuestionList, and the RecyclerView has no adapter
        // until then.
        presenter.requestQuestionList();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_every_stu_calib_detail;
    }

    /**
     * The only click handler on this screen; it falls back to the normal back behaviour.
     */
    @OnClick(R.id.id_back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showQuestionList() {
        List<StuCalibQuestionDetail> data = presenter.getQuestionList();
        // The homework name comes from the first item only; an empty list leaves whatever name was
        // already shown.
        if (data.size() > 0) {
            StuCalibQuestionDetail item = data.get(0);
            String homeworkName = item.getHomeworkName();
            mTvHomeworkName.setText(TextUtils.isEmpty(homeworkName) ? "" : homeworkName);
        }

        // The adapter is created once, with the ids from the Intent; later responses only hand it
        // new data, so the same adapter and decoration stay in place.
        if (mAdapter == null) {
            mAdapter = new EveryStuCalibDetailAdapter(this, data, mHomeworkClassId, mStudentId);
            mRcvQuestionList.setAdapter(mAdapter);
        } else {
            mAdapter.updateData(data);
        }
    }
}
