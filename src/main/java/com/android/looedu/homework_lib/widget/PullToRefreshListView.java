/*
 * Adds a pull-down refresh header to a ListView. init inflates the header, measures its height and
 * hides it with a negative top padding of that height. onTouchEvent shrinks that padding as the
 * finger drags down while the first item is visible. Along the way it moves among pull, release
 * and refreshing states and swaps the label, arrow animation and progress bar. Releasing in the
 * release state pins the header open and calls the listener. The owner must then call
 * onRefreshComplete to hide it and allow another pull.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.looedu.homework_lib.R;

/**
 * 自定义ListView ：带下拉刷新头布局
 */
public class PullToRefreshListView extends ListView {

	private View mHeadview;
	private RotateAnimation upAnim;// 向上旋转的动画
	private RotateAnimation downAnim;// 箭头向下的动画
	private ImageView mIv_arrow;
	private ProgressBar mProgress_bar;
	private TextView mTv_state;
	private TextView mTvTime;
	/**
	 * Touch Y at the last ACTION_DOWN, in view coordinates; pull distance is measured from here.
	 */
	private float downY;
	private boolean isPulling;// 本次手势是否拉动过头布局
	/**
	 * Natural header height; hiding uses its negative as top padding, and a pull shows the whole
	 * header once the drag distance reaches this value.
	 */
	private int mMeasuredHeight;
	
	private static final int STATE_PULL_TO_REFRESH = 0;// 下拉刷新
	private static final int STATE_RELEASE_REFRESH = 1;// 松开刷新
	private static final int STATE_REFRESHING = 2;// 正在刷新
	
	/**
	 * Only onTouchEvent and onRefreshComplete change this; while REFRESHING, moves are left to the
	 * list.
	 */
	private int currentState = STATE_PULL_TO_REFRESH;// 当前状态，默认是下拉刷新（刚进来）
	
	public PullToRefreshListView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PullToRefreshListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	private void init()
	{
		mHeadview = LayoutInflater.from(getContext()).inflate(R.layout.header, null);
		addHeaderView(mHeadview);
		// 找到 头布局的 控件
		mIv_arrow = (ImageView) mHeadview.findViewById(R.id.iv_arrow);
		mProgress_bar = (ProgressBar) mHeadview.findViewById(R.id.pb);
		showRefreshingProgressBar(false) ;// 隐藏正在刷新的进度条
		mTv_state = (TextView) mHeadview.findViewById(R.id.tv_state);
		mTvTime = (TextView) mHeadview.findViewById(R.id.tv_time);
		
		// Passing 0 for both specs measures unconstrained, so the header reports its natural
		// height before any layout has happened.
		mHeadview.measure(0, 0);
		mMeasuredHeight = mHeadview.getMeasuredHeight();
		// 隐藏头布局
		hideHeaderView();

		// 初始化箭头向上、向下的动画
		upAnim = createRotateAnim(0, -180f);
		// Starts at -180, where the up animation left the arrow, so the two animations chain
		// without a jump.
		downAnim = createRotateAnim(-180f, -360f);

	}
	private RotateAnimation createRotateAnim(float fromDegrees,float toDegrees)
	{
		// 以自身中心旋转的动画
		RotateAnimation upAnim = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		upAnim.setDuration(300);
		// fillAfter keeps the arrow at its end angle after the 300 ms turn instead of snapping
		// back.
		upAnim.setFillAfter(true);
		return upAnim;
	}
	/**
	 * 隐藏头布局
	 */
	private void hideHeaderView() {

		// Every hide, including after a partial pull, also stamps the current date and time into
		// the header.
		setHeaderViewPaddingTop(-mMeasuredHeight);
		
		// 改变刷新时间
		String date = DateFormat.getDateFormat(getContext()).format(System.currentTimeMillis());
		String time = DateFormat.getTimeFormat(getContext()).format(System.currentTimeMillis());
		
		mTvTime.setText(date + "  " + time);
	}
	
	private void setHeaderViewPaddingTop(int topPaddding){
		mHeadview.setPadding(0, topPaddding, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			isPulling = false;
			break;

		case MotionEvent.ACTION_MOVE:
			if (currentState == STATE_REFRESHING) {// 如果正在刷新，则不处理下拉
				return super.onTouchEvent(ev);
			}
			// 只有向下滑动且列表位于顶部时才拉出头布局
			int distance = (int) (ev.getY() - downY);// 移动距离
			if (distance > 0 && getFirstVisiblePosition() == 0) {

				// With a 150 px header, a 60 px drag gives -90 (partly shown, pull state), and a
				// 170 px drag gives 20 (fully shown plus a gap, release state).
				int paddingTop = distance - mMeasuredHeight;// 需要设置的距边框顶部的距离
				setHeaderViewPaddingTop(paddingTop); 			// 修改头布局的距顶边距，把头布局拉出来

				// 如果paddingTop 小于0 ，说明头布局未完全显示 ,
				if (paddingTop < 0 && currentState != STATE_PULL_TO_REFRESH) {
					currentState = STATE_PULL_TO_REFRESH;
					mTv_state.setText("下拉刷新");
					mIv_arrow.startAnimation(downAnim);
					showRefreshingProgressBar(false) ;// 隐藏正在刷新的进度条
				} else if (paddingTop >= 0 && currentState != STATE_RELEASE_REFRESH) {
				// 如果paddingTop >=0 ，说明头布局已完全显示， 进入 松开刷新
					currentState = STATE_RELEASE_REFRESH; 
					mTv_state.setText("松开刷新");	
					mIv_arrow.startAnimation(upAnim);
					showRefreshingProgressBar(false) ;// 隐藏正在刷新的进度条
				}
				// Once the drag exceeds the touch slop, the flag stays set for the rest of the
				// gesture, even if the finger moves back.
				isPulling = isPulling || distance > ViewConfiguration.get(getContext()).getScaledTouchSlop();
				return true;// return true ： 拦截该事件，不传递给其他组件 false :继续传递事件由其他组件进行处理

			}
			break;

		case MotionEvent.ACTION_UP:
			if (currentState == STATE_RELEASE_REFRESH) { // 如果当前是状态是松开刷新，则说明已拉到完全显示出来，要保持显示、切换状态（正在刷新中...）、执行回调

				currentState = STATE_REFRESHING;
				mTv_state.setText("正在刷新");
				showRefreshingProgressBar(true) ;// 显示正在刷新的进度条

				// Top padding 0 keeps the header fully shown while the refresh runs.
				showHeaderView();
				
				if(mOnRefreshingListener != null)
					mOnRefreshingListener.onRefreshing();
				
				
			} else if (currentState == STATE_PULL_TO_REFRESH) {// 如果当前是下拉刷新状态没有完全显示出来（用户手动下拉部分下来而未完全显示），则要自动把它隐藏掉
				hideHeaderView();
			}
			// The action is rewritten before super.onTouchEvent below, so the list treats this
			// release as a cancel.
			if (isPulling) {
				ev.setAction(MotionEvent.ACTION_CANCEL);// 拉动头布局后抬起不应触发条目点击
			}
			break;
		}

		// DOWN, UP, moves while refreshing, and upward moves or moves when the list is not at the
		// top all go to normal list handling.
		return super.onTouchEvent(ev);
	}
	private void showHeaderView()
	{
		// 显示出整个头布局，显示方法是顶部距边框一个内边距
		setHeaderViewPaddingTop(0);
		
	}
	private void showRefreshingProgressBar(boolean isShowRefreshingProgressBar)
	{
		// The progress bar and the arrow are always shown as alternatives, never together.
		mProgress_bar.setVisibility(isShowRefreshingProgressBar ? View.VISIBLE : View.GONE);
		mIv_arrow.setVisibility(isShowRefreshingProgressBar ? View.GONE : View.VISIBLE);
		if(isShowRefreshingProgressBar){
			mIv_arrow.clearAnimation();// 清除箭头的动画
		}
	}
	
	// 监听刷新（下拉刷新）的接口
	public interface OnRefreshingListener
	{
		public void onRefreshing();
	}
	
	
	/**
	 * Optional; when null, a release still switches to the refreshing header but notifies no one.
	 */
	OnRefreshingListener mOnRefreshingListener;
	
	// 提供设置监听接口的方法
	
	public void setOnRefreshingListener(OnRefreshingListener onRefreshingListener)
	{
		mOnRefreshingListener= onRefreshingListener;
		
	}
	
	/**
	 * 当刷新结束后调用这个方法
	 */
	public void onRefreshComplete() 
	{
		
		// 结束刷新的话,重新置为默认状态
		hideHeaderView();
		// Until this runs, currentState stays REFRESHING and every pull is ignored.
		currentState = STATE_PULL_TO_REFRESH;
		showRefreshingProgressBar(false) ;// 移除刷新状态时隐藏正在刷新的进度条
	}

	
}
