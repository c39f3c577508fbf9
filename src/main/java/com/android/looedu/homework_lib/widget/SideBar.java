/*
 * Draws a vertical index bar of letters and reports which entry the finger is over. onDraw splits
 * the view height into equal slots, one per alphabet entry, and stores the slot height in
 * mSingleLetter. dispatchTouchEvent divides touch Y by that value to get the index, so touch
 * mapping depends on a prior draw. Down and move on a valid index highlight the entry and notify
 * the changed listener. Up clears the selection and background and notifies the released listener.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.looedu.homework_lib.R;
import com.android.looedu.homework_lib.util.DensityUtils;

/** 
 * 右边一列类似于通讯录的字母排序导航
 */
public class SideBar extends View {

	private OnTouchLetterChangedListener changedListener;
	private OnTouchLetterReleasedListener releasedListener;
	private String[] alphabet = 
		{ "↑", "@", "A", "B", "C", "D", "E", "F" ,"G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#" };
	private Context context ;
	private int defaultColor = 0xFF888888 ;			//未被选中时的字体颜色
	private int selectColor = 0xFFF9AA55 ;				//被选中时的字体颜色
	private float mSingleLetter ; //每个字母之间的高度
	/**
	 * -1 means no entry is selected; ACTION_UP always resets it to -1.
	 */
	private int selectedIndex = -1 ;		//某个字母被选的时候，用此index记录它
	Paint paint = new Paint();
	
	public SideBar(Context context) {
		super(context);
		this.context = context ;
	}
	public SideBar(Context context , AttributeSet attrs){
		super(context , attrs);
		this.context = context ;
	}
	public SideBar(Context context , AttributeSet attrs, int defStyle){
		super(context ,attrs ,defStyle);
		this.context = context ;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth() ;
		// This is integer division: 600 px over 29 entries gives 20, leaving 20 px unused below
		// the last letter.
		mSingleLetter = getHeight() / alphabet.length ;
		for(int i = 0 , len = alphabet.length ; i < len ; i ++)
		{
			if (i != selectedIndex)
			{
				paint.setColor(defaultColor) ;					
				paint.setAntiAlias(true);
				paint.setTextSize(DensityUtils.dip2px(context, 14)) ;
			}
			else
			{
				//被选中要突出
				paint.setTextSize(DensityUtils.dip2px(context, 14)) ;
				paint.setColor(selectColor) ;					
			}
			float w = paint.measureText(alphabet[i]) ;
			// The baseline sits at the bottom of slot i, so entry 0 with 20 px slots is drawn at
			// y=20, and x centers the measured text width.
			canvas.drawText(alphabet[i], width / 2 - w / 2 , mSingleLetter * (i + 1), paint);	//注意text 的纵坐标是基线
			// reset drops color, size and anti-aliasing, so each entry sets its paint afresh.
			paint.reset() ;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A touch at y=65 with 20 px slots gives index 3; a y past the bar's slots gives an
		// out-of-range index, which down and move ignore.
		int newIndex = (int)(event.getY() / mSingleLetter) ;
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:			
				if(newIndex >= 0 && newIndex < alphabet.length){
					selectedIndex = newIndex ;
					if(changedListener != null)
					changedListener.onTouchLetterChangedListener(selectedIndex , alphabet[selectedIndex]);
					this.setBackgroundResource(R.drawable.side_bar_bg);
					invalidate() ;
				}
				break ;
			case MotionEvent.ACTION_UP:
				if(releasedListener != null)
					releasedListener.onTouchLetterReleasedListener() ;
				selectedIndex = -1 ;
				this.setBackgroundDrawable(null);
				invalidate() ;
				break ;
			case MotionEvent.ACTION_MOVE:
				if(newIndex >= 0 && newIndex < alphabet.length){
					selectedIndex = newIndex ;
					if(changedListener != null)
					changedListener.onTouchLetterChangedListener(selectedIndex , alphabet[selectedIndex]);
					invalidate() ;
				}
				break ;
		}
		// Consuming every event keeps the whole gesture in this view, even after it leaves the
		// valid range.
		return true ;
	}

	/**
	 * Takes effect at the next onDraw, which also recomputes the slot height from the new length.
	 */
	public void setAlphabet(String[] alphabet)
	{
		this.alphabet = alphabet ;
	}
	
	public void setDefaultColor(int defaultColor)
	{
		this.defaultColor = defaultColor ;
	}
	
	public void setSelectColor(int selectColor)
	{
		this.selectColor = selectColor ;
	}
	
	public void setOnTouchLetterChangedListener(OnTouchLetterChangedListener listener) {
        this.changedListener = listener;
	}

	public void setOnTouchLetterReleasedListener(OnTouchLetterReleasedListener listener) {
        this.releasedListener = listener;
	}
	//当导航条上被选中的字母改变时发生监听的接口
	public interface OnTouchLetterChangedListener {
		void onTouchLetterChangedListener(int index , String item);
	}	
	//当导航条被放开时发生监听的接口
		public interface OnTouchLetterReleasedListener {
			void onTouchLetterReleasedListener();
	}	
}
