/*
 * Shows one list row per student's homework result, with name, number, submit time, correct rate
 * and a coloured status label. getView picks the label from three inputs: the student's submit
 * status, the homework kind in homeworkind ("5", "4" or anything else) and, for status "1" in
 * other kinds, whether the student id appears in mDownloadedStuIds. The same label is captured for
 * the row's click listener. A click shows a toast for not submitted or not annotated students.
 * Otherwise it opens one of two detail activities, chosen by commentType. reorderStu swaps in a
 * new list and redraws.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.EveryStuCalibDetailActivity;
import com.fenbetia.teamobile.activity.EveryStuDetailActivity;
import com.fenbetia.teamobile.model.StuExamPaperAndAnswerBase;

import java.text.NumberFormat;
import java.util.List;

public class CorrectedResultAdapter extends BaseAdapter {


    public static final int STUNUMMODEL = 0;
    public static final int RIGHTRATEMODEL = 1;
    public static final int COMMITMODEL = 2;

    NumberFormat mNumberFormat;
    Context mContext;
    String mHomeworkClassID;
    /**
     * Ids searched only for status "1" rows whose homework kind is neither "5" nor "4"; a match
     * labels the row as being corrected, and no match as not downloaded.
     */
    String[] mDownloadedStuIds;
    String mHomeworkId;
    String mHomeworkType;
    /**
     * Compared with "5" and "4" in getView to choose between the annotation wording, the
     * submission wording and the correction and download wording.
     */
    String homeworkind;
    /**
     * On click, "5" (compared ignoring case) opens EveryStuCalibDetailActivity; any other value,
     * null included, opens EveryStuDetailActivity.
     */
    String commentType;
    List<StuExamPaperAndAnswerBase> mTeaExamPaperAndAnswerByStu;

    public CorrectedResultAdapter(Context context, List<StuExamPaperAndAnswerBase> teaExamPaperByStu, NumberFormat numberFormat
            , String homeworkClassID, String[] downloadedStuIds, String homeworkId, String homeworkType, String homeworkInd, String commentType) {

        mContext = context;
        mTeaExamPaperAndAnswerByStu = teaExamPaperByStu;
        mNumberFormat = numberFormat;
        mHomeworkClassID = homeworkClassID;
        mDownloadedStuIds = downloadedStuIds;
        mHomeworkId = homeworkId;
        mHomeworkType = homeworkType;
        homeworkind = homeworkInd;
        this.commentType = commentType;
    }


    /**
     * Keeps the given list reference itself, so later changes to that list show up at the next
     * redraw.
     */
    public void reorderStu(List<StuExamPaperAndAnswerBase> teaExamPaperByStu) {
        mTeaExamPaperAndAnswerByStu = teaExamPaperByStu;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is never asked for a position in that
        // case.
        return mTeaExamPaperAndAnswerByStu != null && mTeaExamPaperAndAnswerByStu.size() > 0 ? mTeaExamPaperAndAnswerByStu.size() : 0;
    }

    /**
     * getView reads rows straight from the list, so getItem and getItemId return placeholders.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        StuExamPaperAndAnswerBase item = mTeaExamPaperAndAnswerByStu.get(position);
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as tag, which saves inflating and binding
        // again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_stu_corrected_result, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The formatted rate is written first and then replaced by "-" for an empty status or
        // status "1", so only finished rows keep it.
        holder.tvRate.setText(mNumberFormat.format(item.getCorrectRate()));

        String num = item.getStuNum();
        String name = item.getStuName();

        // A missing number still renders as "()", since the brackets are added around an empty
        // string.
        if (TextUtils.isEmpty(num)) {
            num = "";
        }
        if (TextUtils.isEmpty(name)) {
            name = "";
        }

        holder.tvName.setText(name);
        holder.tvNumber.setText("(" + num + ")");

        String time = item.getStuSubmitTime();

        // A missing submit time shows "无" (none).
        if (TextUtils.isEmpty(time)) {
            holder.tvSubmitTime.setText("无");
        } else {
            holder.tvSubmitTime.setText(time);
        }

        // Final so the click listener can capture it; every branch below assigns it exactly once.
        final String submitStatu;
        String statu = item.getSubmitStatus();

        String stuId = item.getStudentId();

        // An empty or null status counts as not submitted, or as not annotated when homeworkind is
        // "5".
        if (TextUtils.isEmpty(statu)) {

            if ("5".equals(homeworkind)) {
                holder.tvCorrectState.setText("未标注");
                holder.tvCorrectState.setTextColor(App.getInstance().getResources().getColor(R.color.orange));
                submitStatu = "未标注";
            } else {
                if ("4".equals(homeworkind)) {
                    holder.tvCorrectState.setText("未提交");
                    holder.tvCorrectState.setTextColor(App.getInstance().getResources().getColor(R.color.orange));
                } else {
                    holder.tvCorrectState.setText("未提交");
                    holder.tvCorrectState.setTextColor(App.getInstance().getResources().getColor(R.color.orange));
                }

                submitStatu = "未提交";
            }


            holder.tvRate.setText("-");


        } else {
            // Status "1" sets light blue first. Kinds "5" and "4" then switch to green, while
            // other kinds keep the light blue.
            if (statu.equals("1")) {
                holder.tvCorrectState.setTextColor(App.getInstance().getResources().getColor(R.color.lightblue));

                if ("5".equals(homeworkind)) {
                    holder.tvCorrectState.setText("已标注");
                    holder.tvCorrectState.setTextColor(App.getInstance().getResources().getColor(R.color.green));
                    submitStatu = "已标注";
                } else if ("4".equals(homeworkind)) {
                    holder.tvCorrectState.setText("已提交");
                    holder.tvCorrectState.setTextColor(App.getInstance().getResources().getColor(R.color.green));
                    submitStatu = "已提交";
                } else {
                    // The loop rewrites the label on each miss and stops at the first match. For
                    // ids {"a","b"} and stuId "b", the first pass sets not downloaded and the
                    // second sets being corrected, then breaks.
                    if (mDownloadedStuIds != null && mDownloadedStuIds.length > 0) {
                        String downloadStatu = "";
                        for (int i = 0; i < mDownloadedStuIds.length; i++) {
                            if (mDownloadedStuIds[i].equals(stuId)) {
                                downloadStatu = "批改中";
                                holder.tvCorrectState.setText("批改中");
                                break;
                            } else {
                                holder.tvCorrectState.setText("未下载");
                                downloadStatu = "未下载";
                            }
                        }
                        submitStatu = downloadStatu;
                    } else {
                        holder.tvCorrectState.setText("未下载");
                        submitStatu = "未下载";
                    }
                }
                holder.tvRate.setText("-");


            } else {


                // Any other non-empty status counts as finished: annotated, submitted or
                // correction complete, all in green, and the formatted rate stays visible.
                if ("5".equals(homeworkind)) {
                    holder.tvCorrectState.setText("已标注");
                    holder.tvCorrectState.setTextColor(App.getInstance().getResources().getColor(R.color.green));
                    submitStatu = "已标注";
                } else if ("4".equals(homeworkind)) {
                    holder.tvCorrectState.setText("已提交");
                    holder.tvCorrectState.setTextColor(App.getInstance().getResources().getColor(R.color.green));
                    submitStatu = "已提交";
                } else {
                    holder.tvCorrectState.setText("批改完成");
                    holder.tvCorrectState.setTextColor(App.getInstance().getResources().getColor(R.color.green));
                    submitStatu = "批改完成";
                }

            }
        }

        // The listener is set again on every getView, so a recycled row clicks through with the
        // current student's item and status, not an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both not submitted and not annotated block the detail screen with the same
                // toast, saying the student has not submitted and details cannot be previewed.
                if ("未提交".equals(submitStatu)) {
                    Toast.makeText(mContext, "该学生尚未提交作业,不可预览详情", Toast.LENGTH_SHORT).show();
                } else if ("未标注".equals(submitStatu)) {
                    Toast.makeText(mContext, "该学生尚未提交作业,不可预览详情", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent;

                    if ("5".equalsIgnoreCase(commentType)) {
                        intent = new Intent(mContext, EveryStuCalibDetailActivity.class);
                    } else {
                        intent = new Intent(mContext, EveryStuDetailActivity.class);
                    }
                    // The status label is passed under extra_student, while the student id goes
                    // separately under extra_student_id.
                    intent.putExtra("extra_student", submitStatu);
                    intent.putExtra("extra_student_name", item.getStuName());
                    intent.putExtra("extra_student_number", item.getStuNum());
                    intent.putExtra("extra_homework_class_id", mHomeworkClassID);
                    intent.putExtra("extra_homework_id", mHomeworkId);
                    intent.putExtra("extra_homework_type", mHomeworkType);
                    intent.putExtra("extra_student_id", item.getStudentId());
                    mContext.startActivity(intent);
                }

            }
        });
        return convertView;
    }

    /**
     * Holds the row's five text views, filled by ButterKnife.bind from the annotated ids and
     * stored as the row view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_submit_time)
        TextView tvSubmitTime;
        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.tv_correct_state)
        TextView tvCorrectState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
