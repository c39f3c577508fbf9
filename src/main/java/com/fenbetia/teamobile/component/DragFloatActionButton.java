/*
 * A button the user can drag anywhere on screen, kept inside the screen width and inside either
 * the screen height or a lower limit set by the caller. Touch handling moves the view by the
 * change in raw coordinates since the last event. On release it decides between tap and drag, and
 * only a tap is passed on as a normal press, so click listeners fire only for taps. The button is
 * fully opaque while touched and fades to 40% opacity three seconds after each release.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

public class DragFloatActionButton extends AppCompatButton {
    /**
     * Raw screen coordinates of the previous touch event; each move is measured against these.
     */
    private int lastX, lastY;
    private int screenWidth, screenHeight, screenWidthHalf;
    private boolean isDrag;
    /**
     * Main-thread handler for the delayed fade.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());


    private MoveLister mMoveLister;

    public void setMoveLister(MoveLister moveLister) {
        mMoveLister = moveLister;
    }

    /**
     * Notified on every release, whether the gesture was a tap or a drag.
     */
    interface MoveLister {
        void MoveFinsh();

    }

    public DragFloatActionButton(Context context) {
        super(context);
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Screen size is read once, at construction.
        screenWidth = getScreenWidth(getContext());
        screenWidthHalf = screenWidth / 2;
        screenHeight = getScreenHeight(getContext());

    }

    /**
     * Largest y the button's bottom edge may reach; 0 or less means the screen height.
     */
    private int maxMoveY;

    public void setMaxMoveY(int maxMoveY) {
        this.maxMoveY = maxMoveY;
    }

    private long mCurrentMS;
    int startX = 0;
    int startY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取屏幕中x,y的位置
        int ea = event.getAction();
        // Masking drops the pointer index, so events from extra fingers fall to the default case.
        int action = ea & MotionEvent.ACTION_MASK;
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            setAlpha(1f);
            isDrag = false;
            // Keeps ancestor views from intercepting the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            lastX = rawX;
            startX = rawX;
            lastY = rawY;
            startY = rawY;
            mCurrentMS = System.currentTimeMillis();
            break;
        case MotionEvent.ACTION_MOVE:
            setAlpha(1f);
            //计算偏移量
            int offsetX = rawX - lastX;
            int offsetY = rawY - lastY;
            // Clamped so the whole button stays on screen horizontally: with a 1080-pixel screen
            // and a 120-pixel button, x stays within 0 to 960.
            float distanceX = getX() + offsetX;
            float distanceY = getY() + offsetY;
            if (distanceX < 0) {
                distanceX = 0;
            } else if (distanceX > (screenWidth - this.getWidth())) {
                distanceX = screenWidth - this.getWidth();
            }
            //上下滑动范围控制
            int maxY = maxMoveY > 0 ? maxMoveY : screenHeight;
            if (distanceY < 0) {
                distanceY = 0;
            } else if (distanceY + this.getHeight() > maxY) {
                distanceY = maxY - this.getHeight();
            }
            setX(distanceX);
            setY(distanceY);
            //记录移动后的初始位置
            lastX = rawX;
            lastY = rawY;
            break;
        case MotionEvent.ACTION_UP:
            long mDiffMS = System.currentTimeMillis() - mCurrentMS;
            if (mMoveLister != null) {
                mMoveLister.MoveFinsh();
            }
            // A drag is a press longer than 400 ms, or a move of more than 40 pixels on either
            // axis from the down point, measured to the last move event. E.g. down at x 100 and
            // last move at x 150 gives 50 > 40, so it counts as a drag even if quick.
            if (mDiffMS > 400 || ((Math.abs(startX - lastX) > 40) || (Math.abs(startY - lastY) > 40))) {

                isDrag = true;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAlpha(0.4f);
                }
            }, 3000);
            break;
        default:
            break;
        }
        // isDrag is set only on ACTION_UP, so DOWN and MOVE always reach the button. A drag
        // release reaches super as a cancel, so no click fires.
        if (isDrag) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        return width;
    }

    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;

        return height;
    }

    public int getStatusBarHeight() {
        // Looks up the platform status bar height in pixels; returns 0 when the resource is not
        // found.
        int result = 0;
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
