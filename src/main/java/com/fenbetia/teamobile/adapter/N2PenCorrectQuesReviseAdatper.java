/*
 * Shows a row of candidate scores for one student's answer, and tapping one grades and saves the
 * current N2DataBaseInfo record. A tap writes the score into that record, sets its right flag to
 * full marks, zero or partial, and saves it through the greenDAO session that DaoManager opens for
 * mHomeworkClassId. If BaseContents.isCorrect rejects the record's submit status, every record of
 * the same homework class and student first gets one shared correction time and status "2" in a
 * single transaction. Callers set the record and class id before taps matter, and the listener
 * hears the chosen score after saving.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.looedu.homework_lib.BaseContents;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.greendao.DaoManager;
import com.fenbetia.teamobile.greendao.N2DataBaseInfoDao;
import com.fenbetia.teamobile.model.N2DataBaseInfo;

import java.util.List;

public class N2PenCorrectQuesReviseAdatper extends RecyclerView.Adapter<N2PenCorrectQuesReviseAdatper.ViewHolder> {

    /**
     * Candidate score values, one item each; while it is null the list shows no rows.
     */
    List<Integer> datas;
    OnItemClickListener mOnItemClickListener;
    String mHomeworkClassId;
    /**
     * Record being graded; clicks change its score and right flag in place, and with no record set
     * a tap does nothing.
     */
    N2DataBaseInfo n2DataBaseInfo;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_n2pen_correct_revise, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Kept final so the click listener below grades with this row's value.
        final Integer integer = datas.get(position);
        holder.tvItem.setText(integer + "");

        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (n2DataBaseInfo == null) return;
                n2DataBaseInfo.setScore(integer);

                // Looked up on each click with the current mHomeworkClassId, so that id must be
                // set before the first tap.
                N2DataBaseInfoDao n2DataBaseInfoDao = DaoManager.getInstance(holder.itemView.getContext(), mHomeworkClassId).getDaoSession().getN2DataBaseInfoDao();
                // Example with total score 5: choosing 5 sets right to 1, choosing 0 sets it to 0,
                // choosing 3 sets it to 2.
                if (n2DataBaseInfo.getScore() == n2DataBaseInfo.getTotalScore()) {
                    n2DataBaseInfo.setRight(1);
                } else if (n2DataBaseInfo.getScore() == 0) {
                    n2DataBaseInfo.setRight(0);
                } else {
                    n2DataBaseInfo.setRight(2);
                }
                if (n2DataBaseInfo != null && !BaseContents.isCorrect(n2DataBaseInfo.getSubmitStatus())) {
                    // Loads every record for this homework class and student, not just the one
                    // being graded.
                    List<N2DataBaseInfo> n2DataBaseInfos = n2DataBaseInfoDao.queryBuilder().where(N2DataBaseInfoDao.Properties.HomeworkClassId.eq(n2DataBaseInfo.getHomeworkClassId()), N2DataBaseInfoDao.Properties.StudentId.eq(n2DataBaseInfo.getStudentId())).list();
                    // Read once so all of the student's records carry the same correction time.
                    long correctTime = System.currentTimeMillis();
                    for (N2DataBaseInfo n2DataBaseInfo : n2DataBaseInfos) {
                        n2DataBaseInfo.setCorrectTime(String.valueOf(correctTime));
                        n2DataBaseInfo.setSubmitStatus("2");
                    }
                    // Writes the whole batch in one transaction.
                    n2DataBaseInfoDao.updateInTx(n2DataBaseInfos);
                }
                // Runs after the batch so the selected record's new score and right flag are what
                // gets saved.
                n2DataBaseInfoDao.update(n2DataBaseInfo);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(integer);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.tvItem);
        }
    }


    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * item点击接口
     */
    public interface OnItemClickListener {


        /**
         * 点击事件
         *
         * @param score
         */
        public void onItemClick(Integer score);

    }

    public void setDatas(List<Integer> datas) {
        // A null list is ignored and the previous scores stay on screen.
        if (datas == null) return;
        this.datas = datas;
        notifyDataSetChanged();
    }

    public String getHomeworkClassId() {
        return mHomeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        mHomeworkClassId = homeworkClassId;
    }


    public N2DataBaseInfo getN2DataBaseInfo() {
        return n2DataBaseInfo;
    }

    public void setN2DataBaseInfo(N2DataBaseInfo n2DataBaseInfo) {
        this.n2DataBaseInfo = n2DataBaseInfo;
    }
}
