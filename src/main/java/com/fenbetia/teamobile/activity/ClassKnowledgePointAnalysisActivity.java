/*
 * Shows one class's accuracy on the knowledge points of a chosen chapter, with a header of
 * subject, version, grade, term and the class rate. setPresenter copies the display names out of
 * the launching Intent into fields and hands the matching ids, and the term, to the presenter.
 * initView then builds the header from those fields, sets up the list and asks the presenter for
 * data. The answer comes back through showClassKnowledgeAnalysis, which either fills the list or
 * shows the empty view. Leaving the screen returns the launch Intent with a refresh flag.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.ClassKnowledgeAnalysis;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ClassKnowledgeAnalysisAdapter;
import com.fenbetia.teamobile.presenter.ClassKnowledgePointAnalysisPresenter;
import com.fenbetia.teamobile.utils.SpannableStringUtils;
import com.fenbetia.teamobile.view.ClassKnowledgePointAnalysisViewInterface;

import java.util.List;

/**
 * 说明：班级知识点分析
 */

public class ClassKnowledgePointAnalysisActivity extends BaseActivity<ClassKnowledgePointAnalysisPresenter> implements ClassKnowledgePointAnalysisViewInterface {
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.tv_category_name)
    TextView mTvCategoryName;
    @BindView(R.id.tv_subject_grade)
    TextView mTvSubjectGrade;
    @BindView(R.id.tv_class_rate)
    TextView mTvClassRate;
    @BindView(R.id.rcv_class_rate_list)
    RecyclerView mRcvClassRateList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Display-only values read in setPresenter; initTitle reads them, so setPresenter must have
     * run before initView.
     */
    private String mCategoryName;
    private String mClassName, mGradeName, mTerm, mSubjectName, mVersionName, mClassRate;

    @Override
    public void setPresenter() {
        presenter = new ClassKnowledgePointAnalysisPresenter(this);
        Intent intent = getIntent();
        // The rate string is shown as given, with no parsing or formatting.
        mClassRate = intent.getStringExtra("extra_class_rate");
        mCategoryName = intent.getStringExtra("extra_categoryid_name");
        presenter.setCategoryId(intent.getStringExtra("extra_categoryid_id"));

        mClassName = intent.getStringExtra("extra_class_name");
        presenter.setClassId(intent.getStringExtra("extra_class_id"));

        mGradeName = intent.getStringExtra("extra_grade_name");
        presenter.setGradeId(intent.getStringExtra("extra_grade_id"));

        // The term is both shown in the header and passed to the presenter; the extra is read
        // under the key "extra_trem" exactly as spelled.
        mTerm = intent.getStringExtra("extra_trem");
        presenter.setTerm(mTerm);

        mSubjectName = intent.getStringExtra("extra_subject_name");
        presenter.setSubjectId(intent.getStringExtra("extra_subject_id"));

        mVersionName = intent.getStringExtra("extra_version_name");
        presenter.setVersionId(intent.getStringExtra("extra_version_id"));

        // Year and class-term ids go only to the presenter and are never displayed.
        presenter.setYearId(intent.getStringExtra("extra_year_id"));
        presenter.setClassTermId(intent.getStringExtra("extra_year_class_term"));
    }

    @Override
    public void initView() {
        initTitle();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvClassRateList.setLayoutManager(layoutManager);
        // A gray divider one unit thick is drawn between rows.
        RecyclerView.ItemDecoration dividerItem = new HorizontalDividerItemDecoration.Builder(this).color(ContextCompat.getColor(this, R.color.gray)).size(DensityUtils.dip2sp(this, 1)).build();
        mRcvClassRateList.addItemDecoration(dividerItem);
        // The result arrives later through showClassKnowledgeAnalysis.
        presenter.requestClassKnowledgeAnalysis();

    }

    private void initTitle() {
        // A missing or empty class name falls back to a fixed title, and an empty chapter name to
        // the all-chapters label.
        mIdTitleTxt.setText(TextUtils.isEmpty(mClassName) ? "知识点分析" : mClassName);

        mTvCategoryName.setText(TextUtils.isEmpty(mCategoryName) ? "全部章节" : mCategoryName);

        // A null extra prints as "null", because String.format writes null arguments that way.
        mTvSubjectGrade.setText(String.format("学科(版本) : %s(%s)\n年级(学期) : %s(%s)", mSubjectName, mVersionName, mGradeName, mTerm));


        // The rate is drawn in orange at 1.6 times the normal size, followed by a line break and a
        // fixed caption in default style.
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder("").append(mClassRate).setForegroundColor(ContextCompat.getColor(this, R.color.orange)).setProportion(1.6f).append("\n").append("班级准确率").create();
        mTvClassRate.setText(builder);
    }

    @OnClick(R.id.id_back_img)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.id_back_img) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The launch Intent is reused, so every extra it came with goes back to the caller as
        // well.
        Intent intent = getIntent();
        intent.putExtra("extra_refurbish", true);
        // setResult has to come before super.onBackPressed, which finishes the activity; a result
        // set after that would not reach the caller.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void showClassKnowledgeAnalysis(List<ClassKnowledgeAnalysis> mClassKnowledgeAnalyses) {
        // Only a null list shows the empty view; an empty list keeps the RecyclerView visible with
        // no rows.
        if (mClassKnowledgeAnalyses == null) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRcvClassRateList.setVisibility(View.GONE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            mRcvClassRateList.setVisibility(View.VISIBLE);
            // Each call builds a new adapter rather than updating the old one.
            ClassKnowledgeAnalysisAdapter adapter = new ClassKnowledgeAnalysisAdapter(mClassKnowledgeAnalyses);
            mRcvClassRateList.setAdapter(adapter);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_class_knowledge_point_analysis;
    }
}
