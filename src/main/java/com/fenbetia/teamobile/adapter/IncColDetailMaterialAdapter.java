/*
 * RecyclerView adapter that shows, for each IncreaseTrainingPaperMatrail, the material name and
 * below it the names of the homework it appears in. The list is given once in the constructor, and
 * nothing here replaces it afterwards.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.IncreaseTrainingPaperMatrail;

import java.util.List;

/**
 * 强化试卷的题目来源：每行一本教材，下面列出题目所在的作业
 */
public class IncColDetailMaterialAdapter extends RecyclerView.Adapter<IncColDetailMaterialAdapter.Holder> {
    private Context context;
    private List<IncreaseTrainingPaperMatrail> data;

    public IncColDetailMaterialAdapter(Context context, List<IncreaseTrainingPaperMatrail> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.inc_col_detail_material_item, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        IncreaseTrainingPaperMatrail item = data.get(position);
        holder.mTvMaterialName.setText(item.getMaterialName());
        List<String> homeworkNames = item.getHomeworkNames();
        // Homework names are joined one per line. For example, ["A", "B"] shows as two lines, and
        // a null list shows an empty text.
        holder.mTvHomeworkNames.setText(homeworkNames == null ? "" : TextUtils.join("\n", homeworkNames));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, but onBindViewHolder assumes the list is set whenever a row
        // exists.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up both text views once per created view, so binding only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView mTvMaterialName;
        TextView mTvHomeworkNames;

        public Holder(View itemView) {
            super(itemView);
            mTvMaterialName = (TextView) itemView.findViewById(R.id.tv_material_name);
            mTvHomeworkNames = (TextView) itemView.findViewById(R.id.tv_homework_names);
        }
    }
}
