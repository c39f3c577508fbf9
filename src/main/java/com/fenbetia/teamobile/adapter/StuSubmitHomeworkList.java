/*
 * Feeds a ListView with one row per HomeworkStuSubmitStatusApp, or with a single message row when
 * the list is null or empty. Each student row shows the student's name, number and avatar. The
 * homework kind and comment type of the shared HomeworkModel then decide what else the row shows.
 * Either it offers a submit button that opens StuPaperHomeActivity for that student, or it shows
 * the student's call result text instead.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.HomeworkStuSubmitStatusApp;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.StuPaperHomeActivity;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.utils.HomeWorkTypeUtils;

import java.util.List;

public class StuSubmitHomeworkList extends BaseAdapter {
    List<HomeworkStuSubmitStatusApp> mHomeworkStuSubmitStatusApps ;
    Context mContext;
    HomeworkModel homeworkModel;
    public StuSubmitHomeworkList(Context context, List<HomeworkStuSubmitStatusApp> homeworkStuSubmitStatusApps, HomeworkModel homeworkModel) {
        this.mContext = context;
        this.mHomeworkStuSubmitStatusApps = homeworkStuSubmitStatusApps;
        this.homeworkModel = homeworkModel;
    }

    @Override
    public int getCount() {

        // A null or empty list still reports one row, so the message row appears.
        if (mHomeworkStuSubmitStatusApps != null && mHomeworkStuSubmitStatusApps.size() > 0) {
            return mHomeworkStuSubmitStatusApps.size();
        }
        return 1;
    }

    @Override
    public Object getItem(int position) {

        // The message row has no backing item, so null is returned for it.
        return mHomeworkStuSubmitStatusApps != null && mHomeworkStuSubmitStatusApps.size() > 0 ? mHomeworkStuSubmitStatusApps.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        // Only student rows reuse convertView through the Holder tag; the message branch inflates
        // a fresh layout on each call.
        if (mHomeworkStuSubmitStatusApps != null && mHomeworkStuSubmitStatusApps.size() > 0) {

            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.stu_submit_class_item_one, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                // A recycled row carries the Holder set as its tag when it was inflated, which
                // saves the view lookups.
                holder = (Holder) convertView.getTag();
            }

            final HomeworkStuSubmitStatusApp student = mHomeworkStuSubmitStatusApps.get(position);
            holder.tvStuName.setText("姓名:  " + student.getStudentName());
            String headUrl = student.getHeaderImage();
            // The avatar URL goes through UrlUtils.dealHeaderUrl before loading, and Glide shows
            // header_default while loading and when the load fails.
            headUrl = UrlUtils.dealHeaderUrl(headUrl);
            Glide.with(mContext).load(headUrl).asBitmap().fitCenter().placeholder(R.drawable.header_default).error(R.drawable.header_default).into(holder.stuIcon);
            holder.tvStuId.setText("学号:  " +
                    student.getStuNum());
            // The submit button appears only when kind is 0 and commentType is neither "4" nor
            // "5", compared ignoring case; for example, kind 0 with commentType "5" takes the
            // notice branch.
            int kind = HomeWorkTypeUtils.getInstance().getHomeworkKind(homeworkModel);
            String commentType = homeworkModel.getCommentType();
            //判断单批作业还是试卷作业
            if (kind == 0 && !"5".equalsIgnoreCase(commentType) && !"4".equalsIgnoreCase(commentType)) {
                //单批
                holder.btSubmit.setVisibility(View.VISIBLE);
                // student is final so the listener opens the photo screen for this row's student,
                // passing the homework's xml path, ids, title and the student id.
                holder.btSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击提交跳转拍照界面
                        Intent intent = new Intent(mContext, StuPaperHomeActivity.class);
                        intent.putExtra("extra_homework_need_correct", false);//是否需要订正
                        intent.putExtra("extra_homework_xml_path", homeworkModel.getXmlPath());
                        intent.putExtra("extra_homework_id", homeworkModel.getHomework_id());
                        intent.putExtra("extra_homework_class_id", homeworkModel.getHomework_class_id());
                        // The title joins subject and homework name with a colon, e.g. Math:Unit
                        // 1.
                        intent.putExtra("extra_homework_name", homeworkModel.getSubject()+":"+homeworkModel.getHomework_name());
                        intent.putExtra("extra_student_id", student.getStudentId());
                        mContext.startActivity(intent);
                    }
                });
                // Hidden here because a recycled row may have shown it in the notice branch.
                holder.callMsg.setVisibility(View.GONE);
            } else {
                //通知批改
                holder.btSubmit.setVisibility(View.GONE);
                // Removing the listener keeps a recycled row from opening the photo screen for the
                // student it showed earlier.
                holder.btSubmit.setOnClickListener(null);
                holder.callMsg.setVisibility(View.VISIBLE);
                String callResult = student.getSingleCallResult();
                // A null or empty call result is shown as empty text.
                holder.callMsg.setText(TextUtils.isEmpty(callResult)?"":callResult);
            }
        } else {
            // The message row has no Holder and shows a fixed text saying that no students are
            // left unsubmitted.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_textview, parent, false);
            TextView tvSubmitnumber = (TextView) layout.findViewById(R.id.tv_submitnumber);
            tvSubmitnumber.setText("没有未提交的学生");
            convertView = layout;
        }

        return convertView;
    }

    /**
     * Holds the five views of a student row; ButterKnife fills the annotated fields in the
     * constructor.
     */
    static class Holder {
        @BindView(R.id.stu_icon)
        CircleImageView stuIcon;
        @BindView(R.id.tv_stu_name)
        TextView tvStuName;
        @BindView(R.id.bt_submit)
        TextView btSubmit;
        @BindView(R.id.tv_stu_id)
        TextView tvStuId;
        @BindView(R.id.call_msg)
        TextView callMsg;

        Holder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
