/*
 * Edit text that shows a clear icon as its right compound drawable only while it is focused and
 * not empty. Both onFocusChange and onTextChanged switch the icon on or off. onTouchEvent treats
 * an ACTION_UP inside the right padding area as a tap on the icon, clears the text and posts
 * ClearEditEventType.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.ClearEditEventType;

/**
 * 带清除按钮的输入框:有文字且获得焦点时右侧显示删除图标,点击图标清空文字并发送ClearEditEventType
 */
public class DeleteEditText extends AppCompatEditText implements View.OnFocusChangeListener {
    private Drawable mClearDrawable;
    /**
     * Mirrors the focus state so that onTextChanged only shows or hides the icon while the field
     * has focus.
     */
    private boolean  hasFocus;

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        init();
    }

    private void init() {
        //取右侧的图标,没有设置则用系统的清除图标
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables needs explicit bounds; this draws the icon at half its own size,
        // for example 48x48 becomes 24x24.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth() / 2, mClearDrawable.getIntrinsicHeight() / 2);
        // Starts hidden, so the right drawable slot is empty until the field has focus and text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点在删除图标上:清空文字
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // getTotalPaddingRight includes the drawable and its padding, so this range covers the
            // icon strip between the right edge of the text area and the view's plain right
            // padding.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < (getWidth() - getPaddingRight()));
            if (touchable) {
                this.setText("");
                RxBus.getInstance().post(new ClearEditEventType());
            }
        }
        // The event still goes to the normal EditText handling, so the tap also moves focus and
        // the cursor as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Only the right slot changes; the left, top and bottom drawables are put back as they
        // are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (hasFocus) {
            setClearIconVisible(text.length() > 0);
        }
    }
}
