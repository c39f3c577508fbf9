/*
 * Fills a list of student submissions for one homework, one row per student with avatar, name and
 * number, first and last submit times, submit count, on-time status, before-answer-release status
 * and picture count. The constructor resolves colours from resources and the comment type from the
 * homework model. getView then recycles rows through Holder and formats each precomputed time
 * difference as seconds, hours and minutes, or days and hours. Every row shares one click
 * listener, which reads the row position from a view tag and either opens the holiday homework
 * check screen for that student or shows a toast when no pictures were submitted.
 */
package com.fenbetia.teamobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.HomeworkStuSubmitStatusApp;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.HolidayHomeworkCheckActivity;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.utils.SpannableStringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StuSubmitHomeworkListTwo extends BaseAdapter {

    Context mContext;

    List<HomeworkStuSubmitStatusApp> mHomeworkStuSubmitStatusApps;

    /**
     * True only when the homework model exists and its comment type equals "5" ignoring case; it
     * stays false for a null model.
     */
    private boolean isShowComp;

    /**
     * The literal colour defaults here and below are replaced in the constructor by resource
     * colours, so rows show the resource values.
     */
    private int intimeColor = 0x0FFFFFFF;// 及时交作业底色
    private int notIntimeColor = 0xFFE9E9E9;// 延迟交作业底色

    private int nomalTextColor = 0xFF62B388;
    private int okTextColor = 0xFF62B388;// 绿色
    private int warningTextColor = 0xFFF9AA55;
    private int orange=0xFFF9AA55;//橙色

    /**
     * Rating codes -1, 3, 2 and 0 map to a label here and to a colour in resultColorMap; -1 uses
     * the normal text colour and 2 uses orange.
     */
    private Map<Integer, String> resultStrMap;
    private Map<Integer, Integer> resultColorMap;

    /**
     * Row clicks cast the context to Activity, so it must be one for the check screen to open; the
     * list is stored by reference.
     */
    public StuSubmitHomeworkListTwo(Context context, List<HomeworkStuSubmitStatusApp> homeworkStuSubmitStatusApps,
                                    HomeworkModel mHomeworkModel) {
        this.mContext = context;
        this.mHomeworkStuSubmitStatusApps = homeworkStuSubmitStatusApps;
        this.homeworkModel = mHomeworkModel;

        if (homeworkModel!=null){
            this.isShowComp = "5".equalsIgnoreCase(homeworkModel.getCommentType());
        }

        // The result colour map below stores these resolved values, so it has to be filled after
        // this point.
        intimeColor = ContextCompat.getColor(mContext, R.color.white);
        notIntimeColor = ContextCompat.getColor(mContext, R.color.sort_gray);

        nomalTextColor = ContextCompat.getColor(mContext, R.color.submit_text_nomal);
        okTextColor = ContextCompat.getColor(mContext, R.color.submit_text_ok);
        warningTextColor = ContextCompat.getColor(mContext, R.color.submit_text_warning);
        orange=ContextCompat.getColor(mContext,R.color.orange);

        // 评定结果的文字和颜色
        resultStrMap = new HashMap<Integer, String>();
        resultStrMap.put(-1, "无");
        resultStrMap.put(3, "好");
        resultStrMap.put(2, "中");
        resultStrMap.put(0, "差");
        resultColorMap = new HashMap<Integer, Integer>();
        resultColorMap.put(-1, nomalTextColor);
        resultColorMap.put(3, okTextColor);
        resultColorMap.put(2, orange);
        resultColorMap.put(0, warningTextColor);

    }

    @Override
    public int getCount() {
        if (mHomeworkStuSubmitStatusApps == null) {
            return 0;
        }
        return mHomeworkStuSubmitStatusApps.size();
    }

    @Override
    public Object getItem(int position) {
        if (mHomeworkStuSubmitStatusApps != null && mHomeworkStuSubmitStatusApps.size() > position) {
            return mHomeworkStuSubmitStatusApps.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // With no data the method returns a one-off message view saying no students submitted;
        // otherwise it builds a normal row.
        if (mHomeworkStuSubmitStatusApps != null && mHomeworkStuSubmitStatusApps.size() > 0) {
            Holder holder = null;
            // A fresh row is inflated and bound only once, and its Holder then rides on the view
            // tag for later reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.stu_submit_class_itemtwo, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            HomeworkStuSubmitStatusApp mHomeworkStuSubmitStatusApp = mHomeworkStuSubmitStatusApps.get(position);
            // 头像
            String header = mHomeworkStuSubmitStatusApp.getHeaderImage();
            // UrlUtils normalises the header path before Glide loads it, and the default header
            // image covers both loading and failure.
            header = UrlUtils.dealHeaderUrl(header);
            Glide.with(mContext).load(header).asBitmap().fitCenter().placeholder(R.drawable.header_default)
                    .error(R.drawable.header_default).into(holder.mStuIcon);
            // 姓名和学号
            String stuName = mHomeworkStuSubmitStatusApp.getStudentName();
            String stuNum = mHomeworkStuSubmitStatusApp.getStuNum();
            // A missing name or number becomes an empty string, so the row reads "Name()" rather
            // than showing null.
            holder.mTvStuNameNum.setText(String.format("%s(%s)",
                    TextUtils.isEmpty(stuName) ? "" : stuName,
                    TextUtils.isEmpty(stuNum) ? "" : stuNum));
            // 首次提交时间和最终提交时间
            String firstSubmitTime = mHomeworkStuSubmitStatusApp.getFirstSubmitDateStr();
            String lastSubmitTime = mHomeworkStuSubmitStatusApp.getLastSubmitDateStr();
            holder.mTvSubmitTimeFirst.setText(String.format("首次交卷 : %s",
                    TextUtils.isEmpty(firstSubmitTime) ? "无" : firstSubmitTime));
            holder.mTvSubmitTimeLast.setText(String.format("最终交卷 : %s",
                    TextUtils.isEmpty(lastSubmitTime) ? "无" : lastSubmitTime));
            // 交卷次数
            int submitTimes = mHomeworkStuSubmitStatusApp.getSubmitCount();
            holder.mTvSubmitCount.setText(String.format("交卷次数 : %d次", submitTimes));
            // 及时性,已经算好了时间差了
            long diffTimeLong = mHomeworkStuSubmitStatusApp.getDiffFinishTime();
            // The difference is computed upstream; zero or negative means the student submitted by
            // the deadline, so exactly on time counts as on time.
            boolean isInTime = diffTimeLong <= 0;
            // 转成总秒数、总分钟数、总小时数和天数
            int second = (int) (Math.abs(diffTimeLong) / 1000);
            int minute = (int) (Math.abs(diffTimeLong) / 1000 / 60);
            int hour = (int) (Math.abs(diffTimeLong) / 1000 / 60 / 60);
            int day = (int) (Math.abs(diffTimeLong) / 1000 / 60 / 60 / 24);
            String diffTimeStr;

            // Under a minute shows seconds, over 72 hours shows days plus hour % 24, and
            // everything else shows hours plus minute % 60. So 90,061,000 ms gives 25 hours 1
            // minute, 101 hours gives 4 days 5 hours, and exactly 72 hours still uses the hours
            // form. Each string ends with the closing bracket that diffTimeDesc opens.
            if (second < 60) {
                // 秒
                diffTimeStr = second + "秒)";
            } else if (hour > 72) {
                // 天
                diffTimeStr = day + "天" + hour % 24 + "小时)";
            } else {
                // 小时
                diffTimeStr = hour + "小时" + minute % 60 + "分钟)";
            }

            String diffTimeDesc = isInTime ? "(提前" + diffTimeStr : "(延迟" + diffTimeStr;

            // The status line and the description line below use the same colour choice, so both
            // read as one verdict.
            SpannableStringBuilder ssb = SpannableStringUtils.getBuilder("及时交卷 : ")
                    .append(isInTime ? "是" : "否").setProportion(1.3f)
                    .setForegroundColor(isInTime ? okTextColor : warningTextColor).create();
            holder.mTvSubmitIntime.setText(ssb);

            ssb = SpannableStringUtils.getBuilder("").append(diffTimeDesc)
                    .setForegroundColor(isInTime ? okTextColor : warningTextColor).create();
            holder.mTvSubmitIntimeDesc.setText(ssb);
            // 是否答案公布前提交的及时性,已经算好了时间差了
            String answerPublishTime = mHomeworkStuSubmitStatusApp.getShowAnswerTime();
            long diffShowAnswerLong = mHomeworkStuSubmitStatusApp.getDiffShowAnswerTime();
            // As with the deadline, zero or negative means the student submitted before the
            // answers were published.
            boolean isBeforeAnswer = diffShowAnswerLong <= 0;
            // Without a publish time only the status line is set, to a dash. The description view
            // is not written in this branch, and the unit conversion below reuses the deadline
            // rules.
            if (TextUtils.isEmpty(answerPublishTime)) {
                holder.mTvSubmitBeforeShowAnswer.setText("答案公布前交卷 : -");
            } else {
                // 转成总秒数、总分钟数、总小时数和天数
                second = (int) (Math.abs(diffShowAnswerLong) / 1000);
                minute = (int) (Math.abs(diffShowAnswerLong) / 1000 / 60);
                hour = (int) (Math.abs(diffShowAnswerLong) / 1000 / 60 / 60);
                day = (int) (Math.abs(diffShowAnswerLong) / 1000 / 60 / 60 / 24);

                if (second < 60) {
                    // 秒
                    diffTimeStr = second + "秒)";
                } else if (hour > 72) {
                    // 天
                    diffTimeStr = day + "天" + hour % 24 + "小时)";
                } else {
                    // 小时
                    diffTimeStr = hour + "小时" + minute % 60 + "分钟)";
                }

                diffTimeDesc = isBeforeAnswer ? "(提前" + diffTimeStr : "(延迟" + diffTimeStr;

                ssb = SpannableStringUtils.getBuilder("答案公布前交卷 : ").append(isBeforeAnswer ? "是" : "否")
                        .setProportion(1.3f)
                        .setForegroundColor(isBeforeAnswer ? okTextColor : warningTextColor).create();
                holder.mTvSubmitBeforeShowAnswer.setText(ssb);

                ssb = SpannableStringUtils.getBuilder("").append(diffTimeDesc)
                        .setForegroundColor(isBeforeAnswer ? okTextColor : warningTextColor).create();
                holder.mTvSubmitBeforeShowAnswerDesc.setText(ssb);
            }
            // 上传图片张数
            int picCount = mHomeworkStuSubmitStatusApp.getSubmitPicCount();
            mHomeworkStuSubmitStatusApp.getSubmitPicForCheckCount();
            if (isShowComp) {
                holder.mTvPicCount.setText(String.format("上传图片 : %d张", picCount));
                holder.mTvQuality.setText("");
                holder.mTvQuality.setVisibility(View.INVISIBLE);
                holder.mTvQuality.setOnClickListener(null);
            } else {
                holder.mTvPicCount.setText(String.format("上传图片 : %d张", picCount));
                holder.mTvQuality.setText("");
                holder.mTvQuality.setVisibility(View.INVISIBLE);
                holder.mTvQuality.setOnClickListener(null);
            }
            // A tap on the row opens the picture check through listener below.
            holder.mLlContent.setTag(R.id.holder_pos_id, position);
            holder.mLlContent.setOnClickListener(listener);

            return convertView;
        } else {
            // This view is inflated on every call and carries no Holder tag.
            LinearLayout v;
            v = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_textview, parent, false);
            TextView mTextView = (TextView) v.findViewById(R.id.tv_submitnumber);
            mTextView.setText("没有提交的学生");
            return v;
        }
    }

    static class Holder {
        @BindView(R.id.stu_icon)
        CircleImageView mStuIcon;
        @BindView(R.id.tv_stu_name_num)
        TextView mTvStuNameNum;
        @BindView(R.id.tv_submit_time_first)
        TextView mTvSubmitTimeFirst;
        @BindView(R.id.tv_submit_time_last)
        TextView mTvSubmitTimeLast;
        @BindView(R.id.tv_submit_intime)
        TextView mTvSubmitIntime;
        @BindView(R.id.tv_submit_intime_desc)
        TextView mTvSubmitIntimeDesc;
        @BindView(R.id.tv_submit_before_show_answer)
        TextView mTvSubmitBeforeShowAnswer;
        @BindView(R.id.tv_submit_before_show_answer_desc)
        TextView mTvSubmitBeforeShowAnswerDesc;
        @BindView(R.id.tv_submit_count)
        TextView mTvSubmitCount;
        @BindView(R.id.tv_pic_count)
        TextView mTvPicCount;
        @BindView(R.id.tv_quality)
        TextView mTvQuality;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One listener instance serves every row; all row-specific data comes from the position tag
     * and the current list.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // getView sets this tag before it attaches the listener, so a row view never reaches
            // here without it.
            int tag = (Integer) v.getTag(R.id.holder_pos_id);
            boolean shouldLock;
            try {
                if (mHomeworkStuSubmitStatusApps != null
                        && mHomeworkStuSubmitStatusApps.size() > tag) {
                    HomeworkStuSubmitStatusApp mHomeworkStuSubmitStatusApp = mHomeworkStuSubmitStatusApps.get(tag);
                    int submitTimes = mHomeworkStuSubmitStatusApp.getSubmitHomeworkAllPicCount();
                    String stuId = mHomeworkStuSubmitStatusApp.getStudentId();
                    String stuName = mHomeworkStuSubmitStatusApp.getStudentName();
                    // The check screen opens only when the student has at least one picture across
                    // all submissions; otherwise a toast names the student.
                    if (submitTimes > 0) {
                        String homeworkClassId = "";
                        // With no homework model, the class id extra is an empty string.
                        if (homeworkModel != null) {
                            homeworkClassId = homeworkModel.getHomework_class_id();
                        }
                        Intent mIntent = new Intent(mContext,
                                HolidayHomeworkCheckActivity.class);
                        mIntent.putExtra("extra_homework_class_id", homeworkClassId);
                        mIntent.putExtra("extra_student_id", stuId);
                        mIntent.putExtra("extra_student_name", stuName);
                        // 综合评分为 -1 时锁定
                        shouldLock = (-1 == mHomeworkStuSubmitStatusApp
                                .getComprehensiveScore());
                        mIntent.putExtra("extra_should_lock",
                                shouldLock);
                        ((Activity) mContext).startActivity(mIntent);
                    } else {
                        Toast.makeText(mContext, stuName + "同学还未提交作业图片！", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            } catch (Exception e) {
                // Any failure, including a context that is not an Activity, is only printed, so
                // the tap has no visible effect.
                e.printStackTrace();
            }
        }
    };
    /**
     * Set once by the constructor and possibly null; it supplies the comment type there and the
     * class id on click.
     */
    HomeworkModel homeworkModel;

}
