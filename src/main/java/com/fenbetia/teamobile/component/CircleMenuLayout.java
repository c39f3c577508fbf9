/*
 * Arranges the adapter's item views on a ring inside a square area and, when hasMore is set, turns
 * that ring to bring in further items. setAdapter builds one child per item and a list of the
 * indices of every child but the last. genShowIndex rotates that list by three and copies its
 * first six entries into showIndex, the children on screen. refresh places children by angle
 * through genPoint and runs from onLayout and on every frame of the turn. startAnim plays a
 * one-second half turn, regenerates showIndex, then pops three children back in with a short
 * scale, and item clicks are held off until the turn ends.
 */
package com.fenbetia.teamobile.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CircleMenuLayout extends ViewGroup {


    /**
     * Taps on children are forwarded here; the listeners attached in buildMenuItems read this
     * field at tap time, so it may be set before or after setAdapter.
     */
    private OnItemClickListener mOnMenuItemClickListener;
    private ListAdapter mAdapter;

    /**
     * TAG
     */
    private static final String TAG = "CircleMenuLayout";

    private ValueAnimator mAnimator;

    /**
     * Scales the first three showIndex children from 1 down to 0 and back up in quarter steps,
     * after the turn has finished.
     */
    private ValueAnimator scalAnimator;
    /**
     * Chains the two animators so the scale step starts only after the turn has ended and
     * showIndex has been regenerated.
     */
    private AnimatorSet mAnimatorSet;

    /**
     * False from startAnim until the turn ends; item clicks and further startAnim calls are
     * ignored meanwhile. It is set true again before the scale step runs.
     */
    private boolean canClick = true;

    // 已有恒定数值
    private static final float DISTANCE_FROM_CENTER = 2 / 3f;
    /**
     * Child side length is mRadius times this value; with the two-thirds center distance above, r
     * = 300 gives 150 px items whose centers lie 200 px from the middle.
     */
    private static final float ITEM_DIMENSION = 1 / 2f;
    //替换的widgetCount
    private final int replaceCount = 3;
    //每页展示的数量
    private final int defaultShowCount = 6;
    //已展示的角标内容
    private List<Integer> showIndex = new ArrayList<Integer>();
    //本页展示的数量
    private int showCount = defaultShowCount;
    //是否需要分页
    private boolean hasMore = false;
    //未处理的角标对应的数据
    private LinkedList<Integer> currentMenuIndex;
    //当前旋转的角度
    private float angleOffset = 0f;
    //半径
    private int mRadius;

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Chooses refreshHasMore over refreshNoMore on every refresh; paging relies on showIndex,
     * which setAdapter fills only when the adapter has more than six items.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }


    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public void setOnMenuItemClickListener(
            OnItemClickListener mOnMenuItemClickListener) {
        this.mOnMenuItemClickListener = mOnMenuItemClickListener;
    }

    /**
     * All children are rebuilt at once; this class registers no adapter observer, so later data
     * changes show only after another setAdapter call.
     */
    public void setAdapter(ListAdapter adapter) {
        this.mAdapter = adapter;
        buildMenuItems();
    }

    public CircleMenuLayout(Context context) {
        this(context, null);
    }

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleMenuLayout(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the animators once per view; both listeners change state shared with refresh and
     * genShowIndex (angleOffset, showIndex, canClick).
     */
    private void init() {
        mAnimator = ValueAnimator.ofFloat(0F, 1f);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Maps 0..1 to 0..180 degrees subtracted from every slot angle, so each child on
                // screen moves half a turn counterclockwise.
                angleOffset = (Float) animation.getAnimatedValue() * 180;
                refresh();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //重新生成要展示的角标
                genShowIndex();
                angleOffset = 0f;
                refresh();
                canClick = true;
            }
        });

        // Keyframes are evenly spaced in time: the first 40 ms shrink the children to zero and the
        // remaining 160 ms grow them back to full size.
        scalAnimator = ValueAnimator.ofFloat(1F, 0f, 0.25f, 0.5f, 0.75f, 1f);
        scalAnimator.setDuration(200);
        scalAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentScale = (Float) animation.getAnimatedValue();
                // Expects showIndex to hold at least replaceCount entries, as it does once
                // genShowIndex has run; these are slots 0 to 2, which have just received new
                // children.
                for (int i = 0; i < replaceCount; i++) {
                    View tmpView = getChildAt(showIndex.get(i));
                    tmpView.setVisibility(VISIBLE);
                    tmpView.setScaleX(currentScale);
                    tmpView.setScaleY(currentScale);
                }
            }
        });


        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(mAnimator).before(scalAnimator);

    }

    /**
     * Starts one turn-and-scale cycle only when no turn is running; calls made during the turn are
     * dropped, not queued.
     */
    public void startAnim() {
        if (canClick) {
            canClick = false;
            mAnimatorSet.start();
        }
    }

    /**
     * Replaces the children with one per adapter item, with no recycled views. Every item but the
     * last goes into currentMenuIndex and starts visible only if its index is below showCount. The
     * last item is always visible and never rotates.
     */
    private void buildMenuItems() {
        // Old children go and currentMenuIndex is recreated, so no index from an earlier adapter
        // survives.
        removeAllViews();
        currentMenuIndex = new LinkedList<>();
        int total = mAdapter.getCount();
        for (int i = 0; i < total; i++) {
            // No convertView is passed, so getView must supply a fresh view for each position.
            View tmpView = mAdapter.getView(i, null, this);
            if (tmpView != null) {
                // The adapter position equals the child index because children are added in
                // adapter order.
                final int position = i;
                final View itemView = tmpView;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMenuItemClickListener != null && canClick)
                            mOnMenuItemClickListener.onItemClickListener(itemView, position);
                    }
                });
            }
            addView(tmpView);
            // Every child except the last enters the rotating list; with total = 10 the list is
            // 0..8 and child 9 stays outside it.
            if (i < total - 1) {
                if (i < showCount) {
                    tmpView.setVisibility(VISIBLE);
                } else {
                    tmpView.setVisibility(GONE);
                }
                currentMenuIndex.add(i);
            } else {
                tmpView.setVisibility(VISIBLE);
            }

        }
        // genShowIndex needs at least showCount list entries, i.e. a total of seven or more items;
        // with six or fewer showIndex stays empty.
        if (total > defaultShowCount) {
            genShowIndex();
        }
        refresh();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /*
         * 获得此ViewGroup上级容器为其推荐的宽和高，以及计算模式
         */
        measureMyself(widthMeasureSpec, heightMeasureSpec);
        measureChildViews();
    }

    /**
     * Only when both modes are EXACTLY does the view take the smaller given side as a square; any
     * other pair ignores the given sizes and uses the suggested minimum, or the display's shorter
     * side when that minimum is 0.
     */
    private void measureMyself(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int width;
        int height;

        if (widthSpecMode == MeasureSpec.EXACTLY
                && heightSpecMode == MeasureSpec.EXACTLY) {
            width = Math.min(widthSpecSize, heightSpecSize);
            height = width;
        } else {// 如果是wrap_content，我们要得到控件需要多大的尺寸
            width = getSuggestedMinimumWidth();
            if (width == 0)
                width = getDefaultWidth();
            height = getSuggestedMinimumHeight();
            if (height == 0)
                height = getDefaultWidth();
        }
        setMeasuredDimension(width, height);
    }

    private void measureChildViews() {

        // The radius comes from the size measureMyself has just set; a 600 px view gives r = 300
        // and an exact 150 px size for each child.
        mRadius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2;
        int childCount = getChildCount();
        int tmpMeasureSpec = (int) (mRadius * ITEM_DIMENSION);
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // GONE children are not measured; refresh may show them later and lays them out with
            // explicit bounds anyway.
            if (child.getVisibility() == GONE) {
                continue;
            }
            int makeMeasureSpec = MeasureSpec.makeMeasureSpec(tmpMeasureSpec, MeasureSpec.EXACTLY);
            child.measure(makeMeasureSpec, makeMeasureSpec);
        }
    }

    /**
     * 机构承载的内容视图
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions depend only on mRadius and angles, so the given bounds are ignored; this
        // relies on onMeasure having set mRadius first.
        refresh();
    }


    /**
     * 刷新数据
     */
    public void refresh() {
        if (hasMore) {
            refreshHasMore();
        } else {
            refreshNoMore();
        }

    }

    /**
     * 没有更多的时候刷新数据
     */
    public void refreshNoMore() {
        int childCount = getChildCount();
        // 360 / showCount is integer division before widening to float; with showCount 6 it gives
        // 60 degrees per slot.
        float startAngle = 360 / showCount;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                float angle = 0;
                // Slot 0 sits at startAngle and slot i ≥ 1 at 360 - (i - 1) * startAngle, so six
                // slots start at 60, 360, 300, 240, 180 and 120 degrees. Here the child index is
                // the slot, so the last child is placed by its index like any other.
                if (i == 0) {
                    angle = startAngle - angleOffset;
                } else {
                    //使用负值，角度是向左旋转当i=1 时，i=1 靠12点钟然后一次递减
                    angle = 360 - (i - 1) * startAngle - angleOffset;
                }

                Point point = genPoint(angle);

                child.layout(point.x,
                        point.y,
                        point.x + (int) (mRadius * ITEM_DIMENSION),
                        point.y + (int) (mRadius * ITEM_DIMENSION));

            }
        }
    }

    /**
     * 还有更多的时候刷新数据
     */
    public void refreshHasMore() {
        int childCount = getChildCount();
        float startAngle = 360 / showCount;
        // The last child is left out; of the other children only those listed in showIndex stay
        // visible.
        for (int i = 0; i < childCount - 1; i++) {
            if (showIndex.contains(i)) {
                getChildAt(i).setVisibility(VISIBLE);
            } else {
                getChildAt(i).setVisibility(GONE);
            }
        }
        for (int i = 0; i < showCount; i++) {
            // showIndex.get(i) decides which child takes slot i, so showIndex must hold showCount
            // entries here.
            final View child = getChildAt(showIndex.get(i));
            if (child.getVisibility() != GONE) {
                float angle = 0;
                if (i == 0) {
                    angle = startAngle - angleOffset;
                } else {
                    //使用负值，角度是向左旋转当i=1 时，i=1 靠12点钟然后一次递减
                    angle = 360 - (i - 1) * startAngle - angleOffset;
                }

                //计算缩放比
                if (angle >= 60 && angle <= 180) {
                    // Between 60 and 180 degrees the scale falls linearly to 0 at 120 and rises
                    // back to 1 at 60 and 180: both 90 and 150 give 0.5. Slot 5 rests at 120 with
                    // scale 0 and is hidden, freeing that spot for the last child.
                    float radio = 0;
                    if (angle >= 60 && angle <= 120) {
                        radio = (float) ((120 - angle) * 1.00 / 60);
                    } else {
                        radio = (float) (1 - (180 - angle) * 1.00 / 60);
                    }
                    // Below 0.1 the child is hidden instead of drawn tiny; while GONE it is also
                    // skipped by measureChildViews.
                    if (radio < 0.1) {
                        child.setVisibility(GONE);
                    } else {
                        child.setVisibility(VISIBLE);
                        child.setScaleX(radio);
                        child.setScaleY(radio);
                    }
                } else {
                    // Outside the band, scale left over from an earlier frame is reset to full
                    // size.
                    child.setScaleX(1);
                    child.setScaleY(1);
                }

                Point point = genPoint(angle);

                child.layout(point.x,
                        point.y,
                        point.x + (int) (mRadius * ITEM_DIMENSION),
                        point.y + (int) (mRadius * ITEM_DIMENSION));

            }
        }

        // The last child never joins showIndex and always goes to 180 - startAngle = 120 degrees,
        // the slot emptied by the scaling above.
        View child = getChildAt(childCount - 1);
        Point point = genPoint(180f - startAngle);
        child.layout(point.x,
                point.y,
                point.x + (int) (mRadius * ITEM_DIMENSION),
                point.y + (int) (mRadius * ITEM_DIMENSION));
    }

    /**
     * 根据角度生成点坐标
     */
    private Point genPoint(float angle) {
        //计算每个item的偏移
        int offX = (int) Math.round(Math.sin(Math.toRadians(angle)) * (mRadius * DISTANCE_FROM_CENTER));
        // Angle 0 points up and angles grow clockwise: x uses sin and y uses cos, at two thirds of
        // the radius from the center. For r = 300 and angle 90, offX = 200 and offY = 0.
        int offY = (int) Math.round(Math.cos(Math.toRadians(angle)) * (mRadius * DISTANCE_FROM_CENTER));
        int originX = 0;
        int originY = 0;
        // All four branches yield originX = mRadius + offX and originY = mRadius - offY, the abs
        // calls only undoing the signs; an offset of 0 fits two branches but gives the same point
        // in both.
        if (offX <= 0 && offY >= 0) {
            //第二象限
            originX = (mRadius - (Math.abs(offX)));
            originY = (mRadius - (offY));
        } else if (offX <= 0 && offY <= 0) {
            //第三象限
            originX = (mRadius - (Math.abs(offX)));
            originY = (mRadius + (Math.abs(offY)));
        } else if (offX >= 0 && offY <= 0) {
            //第四象限
            originX = (mRadius + offX);
            originY = (mRadius + (Math.abs(offY)));
        } else if (offX >= 0 && offY >= 0) {
            //第一象限
            originX = (mRadius + offX);
            originY = (mRadius - (Math.abs(offY)));
        }
        // Subtracting half the item size turns the center into the top-left corner for layout; r =
        // 300 at angle 0 gives center (300, 100) and corner (225, 25).
        int x = originX - (int) (mRadius * ITEM_DIMENSION) / 2;
        int y = originY - (int) (mRadius * ITEM_DIMENSION) / 2;

        return new Point(x, y);
    }

    private int getDefaultWidth() {
        // Takes the shorter side of the default display so the fallback square fits in either
        // orientation.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
    }

    /**
     * 生成展示数值
     */
    private void genShowIndex() {
        // Moves the last three entries to the front one at a time, keeping their order: [0..8]
        // becomes [6,7,8,0,1,2,3,4,5] and showIndex becomes [6,7,8,0,1,2]. With nine entries the
        // pages repeat every three calls.
        Integer last = 0;
        for (int i = 0; i < replaceCount; i++) {
            last = currentMenuIndex.getLast();
            currentMenuIndex.removeLast();
            currentMenuIndex.addFirst(last);
        }
        showIndex.clear();
        showIndex.clear();
        // currentMenuIndex must hold at least showCount entries, or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < showCount; i++) {
            showIndex.add(currentMenuIndex.get(i));
        }
    }


}
