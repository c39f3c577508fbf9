/*
 * Shows the homework list for one teaching material passed in by Intent, under a header of
 * subject, grade, term, material and version. setPresenter creates the presenter and reads the
 * extras, and initView depends on both when it fills the header, sets up the list and asks the
 * presenter to load. The presenter reports back through showHomeworkList, which reads
 * presenter.getHomeworkList(). onResume reloads the list on every return after the first. A toggle
 * switches the rows between plain and detailed display, and two methods open the assignment or
 * detail screen.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.model.MaterialSimplePojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.TRsHomeworkItemAdapter;
import com.fenbetia.teamobile.model.TRsHomeworkPojo;
import com.fenbetia.teamobile.presenter.TRsHomeworkListPresenter;
import com.fenbetia.teamobile.view.TRsHomeworkListViewInterface;

import java.util.List;

public class TRsHomeworkListActivity extends BaseActivity<TRsHomeworkListPresenter> implements TRsHomeworkListViewInterface {


    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.id_title_right_btn)
    ImageView mIdTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.rl_right)
    LinearLayout mRlRight;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.tv_grade_term)
    TextView mTvGradeTerm;
    @BindView(R.id.iv_detail)
    ImageView mIvDetail;
    @BindView(R.id.tv_material_version)
    TextView mTvMaterialVersion;
    @BindView(R.id.rcv_homework_list)
    RecyclerView mRcvHomeworkList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;


    /**
     * Read once in setPresenter from the extra_material extra; when it is absent, initView only
     * sets the title and no list is ever requested.
     */
    private MaterialSimplePojo mMaterial;
    private String categoryId;
    /**
     * Created on the first non-empty result and then reused, so later loads only notify it.
     */
    private TRsHomeworkItemAdapter mAdapter;

    //是否显示小题得分点开关
    private boolean showDetail = false;

    /**
     * Starts false so the first onResume, which follows initView, only sets it and skips a
     * duplicate load.
     */
    private boolean inited; //是否已经初始化

    @Override
    public void setPresenter() {
        this.presenter = new TRsHomeworkListPresenter(this);
        mMaterial = (MaterialSimplePojo) getIntent().getSerializableExtra("extra_material");
        categoryId = getIntent().getStringExtra("extra_categoryid_id");

    }

    @Override
    public void initView() {
        mIdTitleTxt.setText("作业一览");
        mRlRight.setVisibility(View.GONE);

        if (mMaterial != null) {
            String subject = mMaterial.getSubjectName();
            // TextUtils.isEmpty is true for null as well as an empty string, so a missing name
            // shows as blank rather than as "null".
            mTvSubject.setText(TextUtils.isEmpty(subject) ? "" : subject);

            String grade = mMaterial.getGradeName();
            String term = mMaterial.getTerm();
            // For grade "Grade 7" and term "Term 1" this gives 年级(学期) : Grade 7(Term 1); a null
            // grade leaves only 年级(学期) : (Term 1).
            mTvGradeTerm.setText(String.format("年级(学期) : %s(%s)", TextUtils.isEmpty(grade) ? "" : grade, TextUtils.isEmpty(term) ? "" : term));

            String material = mMaterial.getMaterialName();
            String version = mMaterial.getVersionName();
            mTvMaterialVersion.setText(String.format("辅材(版本) : %s(%s)", TextUtils.isEmpty(material) ? "" : material, TextUtils.isEmpty(version) ? "" : version));

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRcvHomeworkList.setLayoutManager(linearLayoutManager);

            // A transparent divider of 10 dp, converted to pixels for this screen, serves only as
            // spacing between rows.
            HorizontalDividerItemDecoration hdItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                    .color(android.R.color.transparent)
                    .size(DensityUtils.dip2px(this, 10))
                    .build();


            mRcvHomeworkList.addItemDecoration(hdItemDecoration);

            // categoryId is null if its extra was not supplied; it is passed to the presenter
            // unchanged along with the material id.
            presenter.getChapterHomeworkList(categoryId, mMaterial.getMaterialId());
        }

    }

    /**
     * 首次显示时列表已在initView中加载，之后每次回到前台时重新加载.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(inited){
            // This check matches initView, which requests nothing when the material is missing.
            if (mMaterial != null) {
                presenter.getChapterHomeworkList(categoryId, mMaterial.getMaterialId());
            }
        }else{
            inited = true;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_teaching_resources_homework_list;
    }


    @OnClick({R.id.id_back_img, R.id.iv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img: //退出
                onBackPressed();
                break;
            case R.id.iv_detail: //是否显示小题得分点
                // The flag changes even when no adapter exists yet; showHomeworkList then passes
                // it to the adapter's constructor.
                showDetail = !showDetail;
                mIvDetail.setImageResource(showDetail ? R.drawable.score_show_detail_check : R.drawable.score_show_detail_uncheck);
                if (mAdapter != null) {
                    mAdapter.setShowDetail(showDetail);
                    // notifyDataSetChanged redraws every row, so every row picks up the new detail
                    // setting.
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void showHomeworkList() {
        List<TRsHomeworkPojo> homeworkList = presenter.getHomeworkList();
        // A null or empty list hides the RecyclerView and shows the empty text; any existing
        // adapter is kept for a later non-empty load.
        if (homeworkList != null && homeworkList.size() > 0) {

            mTvEmpty.setVisibility(View.GONE);
            mRcvHomeworkList.setVisibility(View.VISIBLE);

            if (mAdapter == null) {
                mAdapter = new TRsHomeworkItemAdapter(this, homeworkList, showDetail);
                mRcvHomeworkList.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRcvHomeworkList.setVisibility(View.GONE);
        }

    }

    @Override
    public void assembleHomework(HomeworkPojo mHomeworkItemPojo) {
        // Copies the homework's name, answer sheet id and flag, homework id and kind, both exam
        // paper ids and its subject id into extras, plus the tag name of the current material.
        Intent intent = new Intent(this, AssignmentActivity.class);
        intent.putExtra("extra_homework_name", mHomeworkItemPojo.getHomework_name());
        intent.putExtra("extra_homework_answer_sheet_id", mHomeworkItemPojo.getAnswersheet_id());
        intent.putExtra("extra_homework_id", mHomeworkItemPojo.getHomework_id());
        intent.putExtra("extra_homework_kind", mHomeworkItemPojo.getHomeworkKind());
        intent.putExtra("extra_homework_answer_sheet_flag", mHomeworkItemPojo.getAnswersheet_flag());
        intent.putExtra("extra_homework_exampaperid", mHomeworkItemPojo.getExamPaperId());
        intent.putExtra("extra_homework_exampaperid2", mHomeworkItemPojo.getExamPaperId2());
        intent.putExtra("extra_subject_id", mHomeworkItemPojo.getSubject_id());
        intent.putExtra("extra_tag_name", mMaterial.getTagName());
        startActivity(intent);
    }

    @Override
    public void gotoHomeworkDetail(TRsHomeworkPojo itemhomework) {
        Intent intent = new Intent(this, TRsHomeworkDetailActivity.class);
        // Under extra_material this sends only the material name string, whereas this activity
        // reads the same key as a MaterialSimplePojo.
        intent.putExtra("extra_material", mMaterial.getMaterialName());
        intent.putExtra("extra_homework", itemhomework);
        startActivity(intent);
    }

}
