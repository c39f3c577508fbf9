/*
 * Builds and updates the view of one node in a tree of exam-point analyses: the point text, an
 * arrow showing whether the node has children and is expanded, and the class score rate.
 * createNodeView inflates the row and keeps its views in fields, so toggle and toggleSelection
 * work only after it has run for this holder.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.looedu.homework_lib.model.JyeooExamPointAnalysis;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.treeview.model.TreeNode;
import com.fenbetia.teamobile.R;

import java.util.List;

public class ExamPointTreeHolder extends TreeNode.BaseNodeViewHolder<JyeooExamPointAnalysis> {
    private LinearLayout llContent;
    private ImageView ivArrow;
    private TextView tvKnowledge;
    private LinearLayout llRate;
    private TextView tvRateDesc;
    private TextView tvRate;
    /**
     * True only for nodes with at least one child; decides which arrow toggle shows.
     */
    private boolean canToggle = false;
    private int unSelectedColor = 0;
    private int selectedColor = 0xFFE9E9E9;

    public ExamPointTreeHolder(Context context) {
        super(context);
        this.unSelectedColor = ContextCompat.getColor(context, R.color.transparent);
        // Resource colors replace the field defaults above before any drawing.
        this.selectedColor = ContextCompat.getColor(context, R.color.sort_gray);
    }

    @Override
    public View createNodeView(TreeNode node, JyeooExamPointAnalysis value) {
        View view = LayoutInflater.from(context).inflate(R.layout.exam_point_tree_item, null, false);
        llContent = view.findViewById(R.id.ll_content);
        // A minimum of the full screen width keeps every row at least as wide as the display.
        llContent.setMinimumWidth(DensityUtils.screenWidth(context));
        ivArrow = view.findViewById(R.id.iv_arrow);
        tvKnowledge = view.findViewById(R.id.tv_knowledge);
        llRate = view.findViewById(R.id.ll_rate);
        tvRateDesc = view.findViewById(R.id.tv_rate_desc);
        tvRate = view.findViewById(R.id.tv_rate);
        String knowledge = value.getPointValue();
        tvKnowledge.setText(TextUtils.isEmpty(knowledge) ? "无" : knowledge);
        List<JyeooExamPointAnalysis> childList = value.getChildInfo();
        // Null and empty child lists both count as a leaf: leaf arrow, rate description hidden.
        if (childList == null || childList.size() == 0) {
            canToggle = false;
            ivArrow.setImageResource(R.drawable.material_leaf_arrow);
            tvRateDesc.setVisibility(View.GONE);
        } else {
            canToggle = true;
            ivArrow.setImageResource(R.drawable.material_tree_arrow_open);
            tvRateDesc.setVisibility(View.VISIBLE);
        }
        String rateDesc = value.getClassScoreRate();
        // Formatting with %s turns a null rate into the text null.
        tvRate.setText(String.format("%s", rateDesc));
        return view;
    }

    @Override
    public void toggle(boolean active) {
        if (canToggle) {
            // Expanded branches show the close arrow and collapsed ones the open arrow; leaves
            // keep the leaf arrow whatever active is.
            ivArrow.setImageResource(active ? R.drawable.material_tree_arrow_close : R.drawable.material_tree_arrow_open);
        } else {
            ivArrow.setImageResource(R.drawable.material_leaf_arrow);
        }
    }

    @Override
    public void toggleSelection(boolean selected) {
        if (selected) {
            llContent.setBackgroundColor(selectedColor);
        } else {
            llContent.setBackgroundColor(unSelectedColor);
        }
    }
}
