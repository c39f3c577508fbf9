/*
 * Turns a TreeNode model into nested vertical LinearLayouts inside a ScrollView. getView adds each
 * child of the root through addNode. addNode gives each node a holder (a plain TextView row when
 * it has none), places the holder's cached view and wires the row's click. expandNode adds a
 * node's children into that holder's child container the first time it opens, and later expansions
 * only change the container's visibility and the node's flag. The option setters affect only views
 * built after they are called, so they belong before getView.
 */
package com.android.looedu.homework_lib.widget.treeview.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.looedu.homework_lib.widget.treeview.model.TreeNode;

/**
 * 树形列表：shows a TreeNode's children as rows in a scroll view; a node's children show under it
 * while it is expanded. A tap on a row goes to the node click listener and, with auto toggle on,
 * expands or collapses the node.
 */
public class AndroidTreeView {

    private final Context mContext;
    private final TreeNode mRoot;
    /**
     * 0 means no style: child containers are then made with the plain context.
     */
    private int mContainerStyle = 0;
    private boolean mUse2dScroll = false;
    private boolean mEnableAutoToggle = true;
    private boolean mUseDefaultAnimation = false;
    /**
     * Read when a node expands; it has no effect until getView has made mScrollView.
     */
    private boolean mAutoScrollToExpandedNode = false;
    private TreeNode.TreeNodeClickListener mNodeClickListener;
    private ScrollView mScrollView;
    private ViewGroup mRootContainer;

    public AndroidTreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
    }

    public void setDefaultContainerStyle(int style) {
        mContainerStyle = style;
    }

    public void setUse2dScroll(boolean use2dScroll) {
        mUse2dScroll = use2dScroll;
    }

    public void setExpansionAutoToggle(boolean enableAutoToggle) {
        mEnableAutoToggle = enableAutoToggle;
    }

    public void setDefaultAnimation(boolean defaultAnimation) {
        mUseDefaultAnimation = defaultAnimation;
    }

    public void setAutoScrollToExpandedNode(boolean autoScrollToExpandedNode) {
        mAutoScrollToExpandedNode = autoScrollToExpandedNode;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        mNodeClickListener = listener;
    }

    /**
     * Builds the scroll view with the root's children; expanded nodes show their children too.
     */
    public View getView() {
        // Each call makes a new scroll view and root container. Cached node views are moved out of
        // their old parent by addNode, so only the view returned last shows the tree.
        mScrollView = new ScrollView(mContext);
        mRootContainer = new LinearLayout(mContext);
        ((LinearLayout) mRootContainer).setOrientation(LinearLayout.VERTICAL);
        // With 2D scrolling the root container sits inside a HorizontalScrollView, so rows wider
        // than the screen can also scroll sideways.
        if (mUse2dScroll) {
            HorizontalScrollView horizontal = new HorizontalScrollView(mContext);
            horizontal.addView(mRootContainer);
            mScrollView.addView(horizontal);
        } else {
            mScrollView.addView(mRootContainer);
        }
        if (mUseDefaultAnimation) {
            mRootContainer.setLayoutTransition(new LayoutTransition());
        }
        for (TreeNode child : mRoot.getChildren()) {
            addNode(mRootContainer, child);
        }
        return mScrollView;
    }

    /**
     * The vertical container of a node's children, styled with the default container style (its
     * padding indents the children).
     */
    public ViewGroup createChildContainer() {
        // A non-zero style is applied by wrapping the context in a ContextThemeWrapper, so the
        // container takes its attributes from that theme.
        Context context = mContainerStyle == 0 ? mContext : new ContextThemeWrapper(mContext, mContainerStyle);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        if (mUseDefaultAnimation) {
            container.setLayoutTransition(new LayoutTransition());
        }
        return container;
    }

    private void addNode(ViewGroup container, final TreeNode node) {
        // A node without a holder gets a default one showing String.valueOf(value), so a null
        // value appears as the text null.
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        if (holder == null) {
            holder = new TreeNode.BaseNodeViewHolder<Object>(mContext) {
                @Override
                public View createNodeView(TreeNode treeNode, Object value) {
                    TextView textView = new TextView(context);
                    textView.setText(String.valueOf(value));
                    return textView;
                }
            };
            node.setViewHolder(holder);
        }
        // Must come before getView, which asks this tree view for the child container.
        holder.setTreeView(this);
        View view = holder.getView();
        // A holder's view is cached, so adding a node again (for example after a second getView)
        // would otherwise throw IllegalStateException, because a view can have only one parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        // Only the row gets the listener, not the wrapper, so taps on the child rows below it do
        // not reach this node. The listener is replaced each time the node is added.
        holder.getNodeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the toggle, so it sees the state from before the tap: a
                // closed node that is tapped still reports isExpanded false.
                if (mNodeClickListener != null) {
                    mNodeClickListener.onClick(node, node.getValue());
                }
                if (mEnableAutoToggle) {
                    toggleNodeExpansion(node);
                }
            }
        });
        // Nodes already marked expanded open as soon as they are added, and expandNode recurses
        // into their children, so a fully expanded model is built in one pass.
        if (node.isExpanded()) {
            expandNode(node);
        }
    }

    /**
     * Works from the model flag, not from what is on screen; callers can use it to open or close
     * nodes when auto toggle is off.
     */
    public void toggleNodeExpansion(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node);
        }
    }

    private void expandNode(TreeNode node) {
        node.setExpanded(true);
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        // For a node that was never added only the flag changes; addNode sees the flag later and
        // expands the node then.
        if (holder == null) {
            return;
        }
        ViewGroup items = holder.getNodeItemsView();
        // The children's rows are made on the first expansion and kept while collapsed.
        if (items.getChildCount() == 0) {
            for (TreeNode child : node.getChildren()) {
                addNode(items, child);
            }
        }
        // Made visible even for a leaf, whose container is empty, and holder.toggle(true) is still
        // called.
        items.setVisibility(View.VISIBLE);
        holder.toggle(true);
        if (mAutoScrollToExpandedNode && mScrollView != null) {
            final View nodeView = holder.getView();
            // Posted to the message queue so the offsets are read after the visibility change has
            // been handled rather than within the same call.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.smoothScrollTo(0, topInScrollView(nodeView));
                }
            });
        }
    }

    private void collapseNode(TreeNode node) {
        // Child rows stay in the container, only hidden, so a later expand shows them again
        // without building them anew.
        node.setExpanded(false);
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        if (holder == null) {
            return;
        }
        holder.getNodeItemsView().setVisibility(View.GONE);
        holder.toggle(false);
    }

    /**
     * Adds up each ancestor's getTop until it reaches the scroll view, which gives the view's
     * offset in the scrolled content. For example, a row at top 40 in a container at top 120
     * inside the root container at top 0 gives 160. Scrolling does not change getTop, so the sum
     * stays a content position, and a view not under mScrollView sums up to the top of its own
     * hierarchy.
     */
    private int topInScrollView(View view) {
        int top = 0;
        View v = view;
        while (v != null && v != mScrollView) {
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return top;
    }
}
