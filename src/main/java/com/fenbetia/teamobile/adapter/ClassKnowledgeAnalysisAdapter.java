/*
 * Lists one row per ClassKnowledgeAnalysis, with the student's name above the number and two rate
 * strings, all bound in onBindViewHolder. The list is set only in the constructor, and nothing in
 * this class replaces it or notifies a change.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.ClassKnowledgeAnalysis;
import com.fenbetia.teamobile.R;

import java.util.List;

public class ClassKnowledgeAnalysisAdapter extends RecyclerView.Adapter<ClassKnowledgeAnalysisAdapter.Holder> {
    private List<ClassKnowledgeAnalysis> data;              // 数据

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_stu_name_num) TextView mTvStuNameNum;         // 学生姓名学号
        @BindView(R.id.tv_knowledge_rate) TextView mTvKnowledgeRate;    // 知识掌握率
        @BindView(R.id.tv_score_diff) TextView mTvScoreDiff;            // 与全班平均分的分差

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ClassKnowledgeAnalysisAdapter(List<ClassKnowledgeAnalysis> data) {
        super();
        this.data = data;
    }

    @Override
    public ClassKnowledgeAnalysisAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_knowledge_analysis_item,parent,false);
        Holder vh = new Holder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ClassKnowledgeAnalysisAdapter.Holder holder, int position) {

        if (data != null && data.size() > position){
            ClassKnowledgeAnalysis studentInfo = data.get(position);
            String name = studentInfo.getStudentName();
            String num = studentInfo.getStudentNo();

            // 显示姓名学号
            if (!TextUtils.isEmpty(num) && num.length() > 11){
                // Numbers longer than 11 characters keep only their first and last four
                // characters, so "12345678901234" shows as "1234...1234".
                num = num.substring(0, 4) + "..." + num.substring(num.length()-4,num.length());
            }
            // The name and the number are split over two lines, with the number in parentheses.
            // Blank parts become empty strings, so the worst case is a newline followed by "()".
            holder.mTvStuNameNum.setText(
                    String.format("%s\n(%s)",
                            TextUtils.isEmpty(name)?"":name,
                            TextUtils.isEmpty(num)?"":num
                    )
            );
            // 显示知识率
            String knowledgeRate = studentInfo.getAvgRate();
            // A blank value or "-1" is shown as a dash. Any other string is displayed as given,
            // with no reformatting.
            if (TextUtils.isEmpty(knowledgeRate) || "-1".equals(knowledgeRate)){
                knowledgeRate = "-";
            }
            holder.mTvKnowledgeRate.setText(knowledgeRate);
            // 显示与全班平均分差
            String scoreDiff = studentInfo.getDiffRate();
            // The same blank or "-1" rule as the knowledge rate, applied to the score difference.
            if(TextUtils.isEmpty(scoreDiff) || "-1".equals(scoreDiff)){
                scoreDiff = "-";
            }
            holder.mTvScoreDiff.setText(scoreDiff);

        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
