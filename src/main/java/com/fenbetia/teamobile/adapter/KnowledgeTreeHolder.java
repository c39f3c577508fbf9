/*
 * Renders one node of a knowledge-category tree and reports taps on its rate area. createNodeView
 * inflates the node layout and caches its views in fields. It shows the category name and a single
 * class's average rate, and picks the arrow icon from whether the node has children. toggle and
 * toggleSelection reuse those cached views, so they depend on createNodeView having run first.
 * Tapping the rate area posts a KnowledgeEvent on the shared RxBus with the category id, name and
 * raw rate.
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

import com.android.looedu.homework_lib.model.KnowledgeAnalysisChild;
import com.android.looedu.homework_lib.model.KnowledgeAnalysisClass;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.widget.treeview.model.TreeNode;
import com.fenbetia.teamobile.EventType.KnowledgeEvent;
import com.fenbetia.teamobile.R;

import java.util.List;

public class KnowledgeTreeHolder extends TreeNode.BaseNodeViewHolder<KnowledgeAnalysisChild> {
    private TextView tvKnowledge;
    private ImageView ivArrow;
    private TextView tvRate;
    private TextView tvRateDesc;
    private LinearLayout llContent;
    private LinearLayout llRate;
    /**
     * This is set in createNodeView from whether the node has children. toggle swaps between open
     * and closed arrows only when it is true.
     */
    private boolean canToggle = false;
    /**
     * The constructor replaces both colors from resources, so these initial values are overwritten
     * before any use.
     */
    private int unSelectedColor = 0;
    private int selectedColor = 0xffe9e9e9;

    public KnowledgeTreeHolder(Context context) {
        super(context);
        unSelectedColor = ContextCompat.getColor(context, R.color.transparent);
        selectedColor = ContextCompat.getColor(context, R.color.sort_gray);
    }

    @Override
    public View createNodeView(final TreeNode node, final KnowledgeAnalysisChild value) {
        // Inflating with no parent means the layout root's params are not applied. The content row
        // is instead given at least the screen width.
        View view = LayoutInflater.from(context).inflate(R.layout.knowledge_tree_item, null, false);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        llContent.setMinimumWidth(DensityUtils.screenWidth(context));
        ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        tvKnowledge = (TextView) view.findViewById(R.id.tv_knowledge);
        llRate = (LinearLayout) view.findViewById(R.id.ll_rate);
        tvRateDesc = (TextView) view.findViewById(R.id.tv_rate_desc);
        tvRate = (TextView) view.findViewById(R.id.tv_rate);
        String categoryName = value.getCategoryName();
        // An empty or null category name is displayed as "无".
        tvKnowledge.setText(TextUtils.isEmpty(categoryName) ? "无" : categoryName);
        List<KnowledgeAnalysisChild> childList = value.getChildList();
        // A non-empty child list makes the node expandable and shows the rate description. A null
        // or empty list makes it a leaf.
        if (childList != null && childList.size() != 0) {
            canToggle = true;
            ivArrow.setImageResource(R.drawable.material_tree_arrow_open);
            tvRateDesc.setVisibility(View.VISIBLE);
        } else {
            canToggle = false;
            ivArrow.setImageResource(R.drawable.material_leaf_arrow);
            // Leaves hide the rate description unless the category name is one of the two names
            // checked here.
            if (!"全部章节".equals(categoryName) && !"其他章节".equals(categoryName)) {
                tvRateDesc.setVisibility(View.GONE);
            } else {
                tvRateDesc.setVisibility(View.VISIBLE);
            }
        }

        List<KnowledgeAnalysisClass> classList = value.getClassList();
        String rate = "";
        // A rate is taken only when there is exactly one class. With zero classes, several classes
        // or a null list, the rate stays empty and is shown as "-".
        if (classList != null && classList.size() == 1) {
            rate = classList.get(0).getAvgRate();
        }
        // Both an empty rate and the string "-1" display as "-".
        if (TextUtils.isEmpty(rate) || "-1".equalsIgnoreCase(rate)) {
            rate = "-";
        }
        tvRate.setText(rate);

        llRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class list is read again at tap time and the raw rate is posted. An empty
                // rate or "-1" therefore reaches subscribers unchanged rather than as "-".
                List<KnowledgeAnalysisClass> classList = value.getClassList();
                String rate = "";
                if (classList != null && classList.size() == 1) {
                    rate = classList.get(0).getAvgRate();
                }
                RxBus.getInstance().post(new KnowledgeEvent(1, value.getCategoryId(), value.getCategoryName(), rate));
            }
        });

        return view;
    }

    @Override
    public void toggle(boolean active) {
        if (canToggle) {
            // An active (expanded) node shows the close arrow, and an inactive one shows the open
            // arrow.
            ivArrow.setImageResource(active ? R.drawable.material_tree_arrow_close : R.drawable.material_tree_arrow_open);
        } else {
            // Leaves keep the leaf arrow whatever the toggle state.
            ivArrow.setImageResource(R.drawable.material_leaf_arrow);
        }
    }

    @Override
    public void toggleSelection(boolean active) {
        // Selection only switches the content background between the two colors loaded in the
        // constructor.
        if (active) {
            llContent.setBackgroundColor(selectedColor);
        } else {
            llContent.setBackgroundColor(unSelectedColor);
        }
    }
}
