/*
 * Builds and updates the row view for one node of a teaching-material tree. createNodeView
 * inflates the row, shows the node's label and wires two controls. The "in" text hands the node's
 * value to the callback and is visible only while the node is selected. The arrow expands or
 * collapses non-leaf nodes through the tree view. toggle and toggleSelection restyle the views
 * stored by the last createNodeView call, so that call must come first.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.looedu.homework_lib.model.MaterialTreeNode;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.treeview.model.TreeNode;
import com.fenbetia.teamobile.R;

/**
 * 类描述：教辅目录树节点
 */
public class MaterialTreeHolder extends TreeNode.BaseNodeViewHolder<MaterialTreeNode> {

    private TextView tvTitle, tvIn;
    private LinearLayout llContent;
    /**
     * The constructor replaces both colours with resource values, so these starting values are not
     * used afterwards.
     */
    private int unSelectedColor = 0;
    private int selectedColor = 0xFFE9E9E9;
    private ImageView ivArrow;
    private OnInClickedListener mOnInClickedListener;

    public MaterialTreeHolder(Context context, OnInClickedListener onInClickedListener) {
        super(context);
        unSelectedColor = ContextCompat.getColor(context, R.color.transparent);
        selectedColor = ContextCompat.getColor(context, R.color.sort_gray);
        mOnInClickedListener = onInClickedListener;
    }

    @Override
    public View createNodeView(final TreeNode node, final MaterialTreeNode value) {
        View view = LayoutInflater.from(context).inflate(R.layout.materail_tree_item, null, false);
        llContent = ((LinearLayout) view.findViewById(R.id.ll_content));
        // Stretching the content to the screen width lets the selection background cover the whole
        // row, even for short labels.
        llContent.setMinimumWidth(DensityUtils.screenWidth(context));
        tvTitle = ((TextView) view.findViewById(R.id.tv_title));
        tvTitle.setText(value.getLabel());

        tvIn = ((TextView) view.findViewById(R.id.tv_in));
        tvIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnInClickedListener != null) {
                    mOnInClickedListener.onInClick(value);
                }
            }
        });

        // Sets the starting visibility of the entry text from the node's current selection.
        if (node.isSelected()) {
            tvIn.setVisibility(View.VISIBLE);
        } else {
            tvIn.setVisibility(View.GONE);
        }
        ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        ivArrow.setImageResource(value.isLeaf() ? R.drawable.material_leaf_arrow : R.drawable.material_tree_arrow_open);
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on a leaf's arrow do nothing; tView comes from the base class.
                if (!value.isLeaf()) {
                    tView.toggleNodeExpansion(node);
                }
            }
        });
        return view;
    }

    /**
     * 根据展开状态切换箭头图标
     */
    @Override
    public void toggle(boolean active) {
        // An active state picks the close icon and an inactive state the open icon, which non-leaf
        // rows start with.
        ivArrow.setImageResource(active ? R.drawable.material_tree_arrow_close : R.drawable.material_tree_arrow_open);
    }

    @Override
    public void toggleSelection(boolean selected) {
        // Selecting shows the entry text and tints the full-width content; deselecting hides it
        // and restores the transparent colour.
        if (selected) {
            tvIn.setVisibility(View.VISIBLE);
            llContent.setBackgroundColor(selectedColor);
        } else {
            tvIn.setVisibility(View.GONE);
            llContent.setBackgroundColor(unSelectedColor);
        }
    }

    /**
     * 类描述：实现树节点的存储类,其中text代表节点文字，isLeaf代表是否为叶子节点
     */
    public static class IconTreeItem {
        public boolean isLeaf;
        public String text;

        public IconTreeItem(boolean isLeaf, String text) {
            this.isLeaf = isLeaf;
            this.text = text;
        }
    }

    /**
     * Called with the node's value when its entry text is tapped; with a null listener those taps
     * do nothing.
     */
    public interface OnInClickedListener {
        void onInClick(MaterialTreeNode value);
    }
}
