package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.1 (not served in a fitting version): a layout around one list (its
 * first child). Pulling the list down while it is at its top, past the header's height, shows "正在刷新"
 * and calls the refresh listener; pulling it up at its end calls the load-more listener. The list stays
 * shifted until the app calls finishRefresh / finishLoadMore. One refresh or load runs at a time.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static final int PULL_NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private final TextView mHeader;
    private final TextView mFooter;
    private View mContent;
    private int mState = IDLE;
    private int mPull = PULL_NONE;
    private float mDownY;
    private float mOffset;

    /**
     * Only the inflation constructor exists here, unlike the library, which also has a
     * Context-only constructor, so this layout can only be created by inflating XML.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        mHeader = newIndicator(context, Gravity.TOP);
        mFooter = newIndicator(context, Gravity.BOTTOM);
    }

    private TextView newIndicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setVisibility(INVISIBLE);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildCount() > 0 ? getChildAt(0) : null;
        addView(mHeader);
        addView(mFooter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public RefreshLayout finishRefresh() {
        if (mState == REFRESHING) {
            reset();
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (mState == LOADING) {
            reset();
        }
        return this;
    }

    /** Which pull a move of dy starts, given where the list stands. */
    private int pullFor(float dy) {
        if (mState != IDLE || mContent == null) {
            return PULL_NONE;
        }
        if (dy > mTouchSlop && mRefreshListener != null && !mContent.canScrollVertically(-1)) {
            return PULL_DOWN;
        }
        if (dy < -mTouchSlop && mLoadMoreListener != null && !mContent.canScrollVertically(1)) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = PULL_NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == PULL_NONE) {
            mPull = pullFor(ev.getY() - mDownY);
        }
        return mPull != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = PULL_NONE;
                return mRefreshListener != null || mLoadMoreListener != null;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE) {
                    mPull = pullFor(ev.getY() - mDownY);
                }
                if (mPull != PULL_NONE) {
                    // the list follows the finger at half speed, only in the pull's direction
                    float dy = (ev.getY() - mDownY) / 2f;
                    mOffset = mPull == PULL_DOWN ? Math.max(0, dy) : Math.min(0, dy);
                    mContent.setTranslationY(mOffset);
                    boolean far = Math.abs(mOffset) >= mHeaderHeight;
                    if (mPull == PULL_DOWN) {
                        mHeader.setText(far ? "释放立即刷新" : "下拉可以刷新");
                        mHeader.setVisibility(VISIBLE);
                    } else {
                        mFooter.setText(far ? "释放立即加载" : "上拉加载更多");
                        mFooter.setVisibility(VISIBLE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = Math.abs(mOffset) >= mHeaderHeight && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (far && mPull == PULL_DOWN) {
                    mState = REFRESHING;
                    mContent.setTranslationY(mHeaderHeight);
                    mHeader.setText("正在刷新...");
                    mRefreshListener.onRefresh(this);
                } else if (far && mPull == PULL_UP) {
                    mState = LOADING;
                    mContent.setTranslationY(-mHeaderHeight);
                    mFooter.setText("正在加载...");
                    mLoadMoreListener.onLoadMore(this);
                } else {
                    reset();
                }
                mPull = PULL_NONE;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void reset() {
        mState = IDLE;
        mOffset = 0;
        if (mContent != null) {
            mContent.setTranslationY(0);
        }
        mHeader.setVisibility(INVISIBLE);
        mFooter.setVisibility(INVISIBLE);
    }
}
