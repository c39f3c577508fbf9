/*
 * Shows the details of one teaching-resource homework and lets the teacher go on to assign it. The
 * summary object and material name come from the launching Intent in setPresenter; initView fills
 * the title, material, publisher and three question-type counts from that summary and asks the
 * presenter for the full record by homework id. The presenter's answer arrives in
 * showHomeworkDetail, which stores it and fills the creator avatar, time, subject, grade,
 * description and requirement. The assemble button works only after that answer has arrived,
 * because it builds the AssignmentActivity Intent mostly from the stored full record.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.TRsHomeworkPojo;
import com.fenbetia.teamobile.presenter.TRsHomeworkDetailPresenter;
import com.fenbetia.teamobile.utils.SpannableStringUtils;
import com.fenbetia.teamobile.view.TRsHomeworkDetailViewInterface;

/**
 * 教学资源作业详情
 */

public class TRsHomeworkDetailActivity extends BaseActivity<TRsHomeworkDetailPresenter> implements TRsHomeworkDetailViewInterface {
  @BindView(R.id.id_back_img)
  ImageView mIdBackImg;
  @BindView(R.id.id_title_txt)
  TextView mIdTitleTxt;
  @BindView(R.id.rl_right)
  LinearLayout mRlRight;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_material)
  TextView mTvMaterial;
  @BindView(R.id.tv_publisher)
  TextView mTvPublisher;
  @BindView(R.id.tv_object_que)
  TextView mTvObjectQue;
  @BindView(R.id.tv_fill_que)
  TextView mTvFillQue;
  @BindView(R.id.tv_other_que)
  TextView mTvOtherQue;
  @BindView(R.id.civ_header)
  CircleImageView mCivHeader;
  @BindView(R.id.tv_create_time)
  TextView mTvCreateTime;
  @BindView(R.id.tv_subject_version)
  TextView mTvSubjectVersion;
  @BindView(R.id.tv_grade_term)
  TextView mTvGradeTerm;
  @BindView(R.id.tv_homework_desc)
  TextView mTvHomeworkDesc;
  @BindView(R.id.tv_homework_claim)
  TextView mTvHomeworkClaim;
  @BindView(R.id.tv_assemble)
  TextView mTvAssemble;

  /**
   * Summary passed in by the caller; may be null if the Intent lacks it, in which case initView
   * leaves the fields unfilled and requests nothing.
   */
  private TRsHomeworkPojo mTRsHomeworkPojo;
  /**
   * Full record set only by a non-null result in showHomeworkDetail; it stays null until then and
   * after a failed load.
   */
  private HomeworkPojo mHomeworkPojo;

  private String materialName;

  /**
   * These starting values are replaced by resource colors in initView, so they apply only to code
   * that runs before it.
   */
  private int orange = 0xFFF9AA55;
  private int blue = 0xFF0000FF;
  private int black = 0xFF000000;

  @Override
  public void setPresenter() {
    // initView reads materialName and mTRsHomeworkPojo, so these extras must be read before it
    // runs.
    presenter = new TRsHomeworkDetailPresenter(this);
    Intent data = getIntent();
    materialName = data.getStringExtra("extra_material");
    mTRsHomeworkPojo = (TRsHomeworkPojo) data.getSerializableExtra("extra_homework");
  }

  @Override
  public void initView() {
    mIdTitleTxt.setText("作业详情");
    mRlRight.setVisibility(View.GONE);
    black = ContextCompat.getColor(this, R.color.black);
    orange = ContextCompat.getColor(this, R.color.orange);
    blue = ContextCompat.getColor(this, R.color.text_blue);

    if (null != mTRsHomeworkPojo) {
      String title = mTRsHomeworkPojo.getHomeworkName();
      // Empty or null names become "" so the TextView shows nothing.
      title = TextUtils.isEmpty(title)?"":title;
      mTvTitle.setText(title);

      mTvMaterial.setText(TextUtils.isEmpty(materialName)?"":materialName);

      String publisherName = mTRsHomeworkPojo.getCreatorName();
      publisherName = TextUtils.isEmpty(publisherName)?"":publisherName;
      mTvPublisher.setText(publisherName);

      int sectionCount = mTRsHomeworkPojo.getObjectiveQuestionNum();
      float sectionScore = mTRsHomeworkPojo.getObjectiveQuestionScore();
      // The count and score are paired with orange and the slash with blue; for 5 questions worth
      // 10 points the text reads "5题/10.0分" under the heading, since %.1f always prints one
      // decimal.
      SpannableStringBuilder sectionSpan = SpannableStringUtils.getBuilder("客观题\n")
              .append(String.format("%d题", sectionCount)).setForegroundColor(orange)
              .append("/").setForegroundColor(blue)
              .append(String.format("%.1f分", sectionScore)).setForegroundColor(orange)
              .create();
      mTvObjectQue.setText(sectionSpan);

      sectionCount = mTRsHomeworkPojo.getBlankQuestionNum();
      sectionScore = mTRsHomeworkPojo.getBlankQuestionScore();
      sectionSpan = SpannableStringUtils.getBuilder("填空题\n")
              .append(String.format("%d题", sectionCount)).setForegroundColor(orange)
              .append("/").setForegroundColor(blue)
              .append(String.format("%.1f分", sectionScore)).setForegroundColor(orange)
              .create();
      mTvFillQue.setText(sectionSpan);

      sectionCount = mTRsHomeworkPojo.getOtherQuestionNum();
      sectionScore = mTRsHomeworkPojo.getOtherQuestionScore();
      sectionSpan = SpannableStringUtils.getBuilder("其他\n")
              .append(String.format("%d题", sectionCount)).setForegroundColor(orange)
              .append("/").setForegroundColor(blue)
              .append(String.format("%.1f分", sectionScore)).setForegroundColor(orange)
              .create();
      mTvOtherQue.setText(sectionSpan);
      // Only this path requests the full record, and its result comes back through
      // showHomeworkDetail.
      presenter.getHomeworkDetail(mTRsHomeworkPojo.getHomeworkId());
    }
  }

  @Override
  public int getLayout() {
    return R.layout.activity_teaching_resources_homework_detail;
  }

  @OnClick({R.id.id_back_img, R.id.tv_assemble})
  public void onViewClicked(View view) {
    // Ids other than the two listed in OnClick fall through the switch and do nothing.
    switch (view.getId()) {
      case R.id.id_back_img:
        onBackPressed();
        break;
      case R.id.tv_assemble:
        assembleHomework();
        break;
    }
  }


  private void assembleHomework(){
    // Guards against a tap before the detail has loaded or after it failed; without it every
    // getter below would throw on null.
    if(null==mHomeworkPojo){
      showToast("作业状态异常！");
      return;
    }
    Intent intent = new Intent(this, AssignmentActivity.class);
    intent.putExtra("extra_homework_name",
            mHomeworkPojo.getHomework_name());
    intent.putExtra("extra_homework_answer_sheet_id",
            mHomeworkPojo.getAnswersheet_id());
    intent.putExtra("extra_homework_id",
            mHomeworkPojo.getHomework_id());
    intent.putExtra("extra_homework_kind",
            mHomeworkPojo.getHomeworkKind());
    intent.putExtra("extra_homework_answer_sheet_flag",
            mHomeworkPojo.getAnswersheet_flag());
    intent.putExtra("extra_homework_exampaperid",
            mHomeworkPojo.getExamPaperId());
    intent.putExtra("extra_homework_exampaperid2",
            mHomeworkPojo.getExamPaperId2());
    intent.putExtra("extra_subject_id", mHomeworkPojo.getSubject_id());
    // The tag name comes from the summary, not the full record; in this class the record is only
    // requested when the summary is non-null.
    intent.putExtra("extra_tag_name",mTRsHomeworkPojo.getTagName());
    startActivity(intent);
  }

  @Override
  public void showHomeworkDetail(HomeworkPojo homeworkPojo) {
    if (null != homeworkPojo) {
      mHomeworkPojo = homeworkPojo;
      String headerUrl = mHomeworkPojo.getCreateUserUrl();
      // The placeholder avatar shows while loading and stays when the URL is null or fails.
      Glide.with(this).load(headerUrl).asBitmap().placeholder(R.drawable.avater).into(mCivHeader);
      String createTime = mHomeworkPojo.getCreate_dt();
      // Cuts the time at its last colon, so "12:30:45" becomes "12:30"; a value without a colon
      // becomes "", leaving only the label.
      createTime = (!TextUtils.isEmpty(createTime) && createTime.contains(":"))?createTime.substring(0, createTime.lastIndexOf(":")):"";
      mTvCreateTime.setText(String.format("创建时间:%s", createTime));

      String subject = mHomeworkPojo.getSubject();
      String version = mHomeworkPojo.getTextbook_version();
      // Missing parts become "" so the brackets still show, e.g. a subject X with no version reads
      // "X()".
      SpannableStringBuilder textSpan = SpannableStringUtils.getBuilder("学科(版本)　　")
              .append(String.format("%s(%s)", TextUtils.isEmpty(subject) ? "" : subject, TextUtils.isEmpty(version) ? "" : version))
              .setForegroundColor(black)
              .create();
      mTvSubjectVersion.setText(textSpan);

      String grade = mHomeworkPojo.getGradeName();
      String term = mHomeworkPojo.getTerm();
      textSpan = SpannableStringUtils.getBuilder("年级(学期)　　")
              .append(String.format("%s(%s)", TextUtils.isEmpty(grade) ? "" : grade, TextUtils.isEmpty(term) ? "" : term))
              .setForegroundColor(black)
              .create();
      mTvGradeTerm.setText(textSpan);

      String desc = mHomeworkPojo.getHomework_desc();
      // An empty description is replaced by a fixed notice; the full-width spaces added below
      // indent the first line.
      desc = TextUtils.isEmpty(desc)?"暂无作业说明。":desc;
      mTvHomeworkDesc.setText("　　"+desc);

      String claim = mHomeworkPojo.getRequirement();
      claim = TextUtils.isEmpty(claim)?"暂无作业要求。":claim;
      mTvHomeworkClaim.setText("　　"+claim);
    }else{
      // A null result keeps any earlier mHomeworkPojo and views unchanged and only warns the user.
      showToast("获取作业详情失败");
    }
  }

}
