/*
 * Holds a tree in which each node owns an ordered child list, an expanded flag and a selected
 * flag, and is paired one-to-one with a BaseNodeViewHolder through setViewHolder, which writes the
 * node back into the holder. The holder builds its view lazily on the first getView. It wraps the
 * row from createNodeView together with a hidden child container got from the AndroidTreeView it
 * was given, so setTreeView must come before any view is requested. Selection changes reach the
 * holder only once that view exists, while expansion is stored here and shown by the tree view.
 */
package com.android.looedu.homework_lib.widget.treeview.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.looedu.homework_lib.widget.treeview.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 树节点：a value with its children, its expanded and selected state, and the view holder that
 * draws it in an AndroidTreeView.
 */
public class TreeNode {

    /**
     * Never reassigned; it is null for the node made by root().
     */
    private final Object mValue;
    /**
     * getChildren returns this list itself, so callers can change it directly; its insertion order
     * is the order in which AndroidTreeView adds the rows.
     */
    private final List<TreeNode> mChildren = new ArrayList<>();
    private BaseNodeViewHolder mViewHolder;
    private boolean mSelected;
    private boolean mExpanded;

    /**
     * The invisible top node; its children are the tree's first level.
     */
    public static TreeNode root() {
        TreeNode root = new TreeNode(null);
        // Marked open because AndroidTreeView.getView lists the root's children directly and never
        // draws a row for the root.
        root.mExpanded = true;
        return root;
    }

    public TreeNode(Object value) {
        mValue = value;
    }

    /**
     * Null and duplicates are not rejected. A child added after the parent's child rows were first
     * built is not drawn by AndroidTreeView.expandNode, which builds rows only while the container
     * is empty.
     */
    public void addChild(TreeNode child) {
        mChildren.add(child);
    }

    /**
     * Clears the model only; rows already added to the holder's child container stay there.
     */
    public void cleanChildren() {
        mChildren.clear();
    }

    public List<TreeNode> getChildren() {
        return mChildren;
    }

    public boolean isLeaf() {
        return mChildren.isEmpty();
    }

    public Object getValue() {
        return mValue;
    }

    public boolean isSelected() {
        return mSelected;
    }

    /**
     * Also tells the view holder, once its view exists.
     */
    public void setSelected(boolean selected) {
        mSelected = selected;
        // Before the first getView the flag is only stored and the holder is not told later, so a
        // holder that draws selection has to read isSelected itself in createNodeView.
        if (mViewHolder != null && mViewHolder.isInitialized()) {
            mViewHolder.toggleSelection(selected);
        }
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /**
     * The holder's mNode must be set before its getView, which passes mNode and its value to
     * createNodeView; returning this lets the call be chained onto the constructor.
     */
    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        mViewHolder = viewHolder;
        if (viewHolder != null) {
            viewHolder.mNode = this;
        }
        return this;
    }

    public BaseNodeViewHolder getViewHolder() {
        return mViewHolder;
    }

    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }

    /**
     * Makes a node's row (createNodeView) and, under it, the container of its children's rows.
     * toggle is told when the node expands or collapses, toggleSelection when it is selected.
     */
    public static abstract class BaseNodeViewHolder<E> {
        protected Context context;
        protected AndroidTreeView tView;
        protected TreeNode mNode;
        private View mView;
        private View mNodeView;
        private ViewGroup mNodeItemsView;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        /**
         * Because of erasure the cast checks nothing here; a value of the wrong type fails only
         * once it reaches the subclass's createNodeView.
         */
        @SuppressWarnings("unchecked")
        public View getView() {
            // Built once and cached, so the row and the child container keep their state across
            // collapses and re-adds. mNode and tView must be set first, or the calls below throw
            // NullPointerException.
            if (mView == null) {
                LinearLayout wrapper = new LinearLayout(context);
                wrapper.setOrientation(LinearLayout.VERTICAL);
                mNodeView = createNodeView(mNode, (E) mNode.getValue());
                wrapper.addView(mNodeView);
                mNodeItemsView = tView.createChildContainer();
                // Children start hidden; AndroidTreeView.expandNode makes this container visible
                // and collapseNode hides it again.
                mNodeItemsView.setVisibility(View.GONE);
                wrapper.addView(mNodeItemsView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mView = wrapper;
            }
            return mView;
        }

        /**
         * The row made by createNodeView.
         */
        public View getNodeView() {
            // Calling getView first forces the lazy build, so these getters return the built views
            // even if getView was never called.
            getView();
            return mNodeView;
        }

        public ViewGroup getNodeItemsView() {
            getView();
            return mNodeItemsView;
        }

        public boolean isInitialized() {
            return mView != null;
        }

        public void setTreeView(AndroidTreeView treeView) {
            tView = treeView;
        }

        /**
         * Empty hooks for subclasses: AndroidTreeView passes true on expand and false on collapse,
         * and TreeNode.setSelected calls toggleSelection.
         */
        public void toggle(boolean active) {
        }

        public void toggleSelection(boolean selected) {
        }
    }
}
