/*
 * Lets the user draw or erase freehand strokes on a view and keeps the strokes as text in a file
 * so they can be drawn again later. Each stroke is stored as points "x,y" joined by "|", with a
 * space ending the stroke. initOldPath parses that text back into paths, and touch_up appends each
 * finished stroke's text to the file. A touch sequence builds mPath, which on release moves into
 * savePath together with the paint it used, and onDraw replays the paths in order. A release
 * within 3 pixels of its down point also posts a question event over RxBus when the image and path
 * strings are set.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.SubjectQuestionEventType;
import com.fenbetia.teamobile.model.HomeworkAnswerSheetAnswerForTea;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawPathView extends View {

    private int position;

    /**
     * Text of strokes not yet written to the file; null means strokes are not recorded. Only
     * initOldPath creates it, and only when both data and file are given.
     */
    private StringBuilder stringBuilder;

    private File pathFile;

    private int mWidth;

    private int mHeight;

    //模式选择
    private int currentStyle = 1;
    //默认画笔颜色,默认是红色
    private int currentColor = Color.RED;
    //画笔大小
    private int currentSize = 3;

    public DrawPathView(Context context) {
        super(context);
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init();
    }

    /**
     * 默认配置
     *
     */
    public DrawPathView(Context context, int screenImageWidth, int screenImageHeight,
            HomeworkAnswerSheetAnswerForTea homeworkStudentAnswerData, File file) {
        super(context);
        // Stores data and file but neither loads old strokes nor starts recording; the
        // setDataAndPathFile overload that takes the image strings does that.
        this.context = context;
        //给默认赋值
        mWidth = screenImageWidth;
        mHeight = screenImageHeight;
        this.data = homeworkStudentAnswerData;
        this.pathFile = file;

        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init();
    }

    public DrawPathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init();
    }

    public DrawPathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init();
    }

    private HomeworkAnswerSheetAnswerForTea data;

    /**
     * Reads the size from the layout params, so the view must already have params or this throws
     * on null.
     */
    public void setDataAndPathFile(HomeworkAnswerSheetAnswerForTea data, File file) {
        this.data = data;
        this.pathFile = file;

        //获取宽高
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        mWidth = layoutParams.width;
        mHeight = layoutParams.height;
        if (mWidth != 0 && mHeight == 0) {
        }
    }

    /**
     * 初始化旧数据的笔记
     *
     */
    private void initOldPath(HomeworkAnswerSheetAnswerForTea homeworkStudentAnswerData, File file) {
        if (homeworkStudentAnswerData != null && file != null) {
            stringBuilder = new StringBuilder();
        }
        if (file != null && file.exists()) {
            //每一次绘制之前，需要清空
            savePath.clear();
            //文本赋值
            String mString = FileUtil.readFileToString(file.getAbsolutePath());
            if (!TextUtils.isEmpty(mString)) {
                // Parsing example: "10,20|12,25 " gives one path that moves to (10,20) and then
                // draws a line to (12,25). Pieces without a comma-separated pair are skipped, and
                // a malformed number throws NumberFormatException.
                String[] split = mString.split(" ");
                for (String s : split) {
                    Path path = new Path();
                    if (!TextUtils.isEmpty(s)) {
                        String[] split1 = s.split("[|]");
                        for (int i = 0; i < split1.length; i++) {
                            String[] split2 = split1[i].split(",");
                            if (split2.length > 1) {
                                if (i == 0) {
                                    path.moveTo(Float.parseFloat(split2[0]),
                                            Float.parseFloat(split2[1]));
                                } else {
                                    path.lineTo(Float.parseFloat(split2[0]),
                                            Float.parseFloat(split2[1]));
                                }
                            }
                        }
                        //将每条线还原为相应的path
                        savePath.add(path);
                    }
                }
                //重新绘制
                invalidate();
            }
        } else {
            //每一次绘制之前，需要清空
            savePath.clear();
            //重新赋值文件路径
            this.pathFile = file;
        }
    }

    //之前保存的绘制路径
    private List<Path> savePath;

    //每条路径绘制时使用的画笔
    private final Map<Path, Paint> pathPaints = new HashMap<Path, Paint>();

    //最近一次的笔画笔，用于没有记录画笔的路径
    private Paint penPaint;

    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * 笔迹
     */
    private Path mPath;

    private Context context;
    /**
     * A move must change x or y by at least this many pixels to extend the path.
     */
    private final float TOUCH_TOLERANCE = 4;
    private float mX, mY;
    private String paperUrl;
    private String rootPath;
    private String imgLocation;
    private String imgName;

    /**
     * Entry point that loads saved strokes: stores the strings the tap event needs, sets data,
     * file and size, then rebuilds paths from the file.
     */
    public void setDataAndPathFile(HomeworkAnswerSheetAnswerForTea data, File file,
            String imgLocation, String paperUrl, String rootPath) {
        this.imgLocation = imgLocation;
        this.paperUrl = paperUrl;
        this.rootPath = rootPath;
        setDataAndPathFile(data, file);
        initOldPath(data, file);
    }

    private void init() {
        savePath = new ArrayList<Path>();
        setPaintStyle();
    }

    /**
     * paint设置
     *
     */
    private void setPaintStyle() {
        // A new Paint each time, so strokes already in pathPaints keep the paint they were drawn
        // with.
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        if (currentStyle == 1) {
            mPaint.setStrokeWidth(currentSize);
            mPaint.setColor(currentColor);
            // Only pen mode updates penPaint, so in eraser mode it still holds the last pen paint
            // for loaded strokes.
            penPaint = mPaint;
        } else {
            // Eraser: DST_IN keeps the destination scaled by the source alpha, which is zero here,
            // so pixels under the 50-pixel stroke are cleared.
            mPaint.setAlpha(0);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            mPaint.setColor(Color.TRANSPARENT);
            mPaint.setStrokeWidth(50);
        }
    }

    /**
     * Each saved path is drawn with the paint it was drawn with (strokes loaded from the file use
     * the pen paint), then the active path with the current paint.
     */
    @Override
    public void onDraw(Canvas canvas) {
        for (Path path : savePath) {
            Paint paint = pathPaints.get(path);
            canvas.drawPath(path, paint != null ? paint : penPaint);
        }
        // mPath is non-null only between a down and its up.
        if (mPath != null) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * 初始化绘制
     *
     */
    private void touch_start(float x, float y) {
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
        if (stringBuilder != null) {
            stringBuilder.append(mX).append(",").append(mY).append("|");
        }
    }

    /**
     * 绘制中
     *
     */
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(mY - y);
        // The text records the last kept point on every move, even when the move is under the
        // tolerance.
        if (stringBuilder != null) {
            stringBuilder.append(mX).append(",").append(mY).append("|");
        }
        // Extends the path to the previously stored point, then stores the new one. From (10,10),
        // a move to (12,13) is ignored; a move to (15,10) has dx 5 and is kept.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.lineTo(mX, mY);
            mX = x;
            mY = y;
        }
    }

    /**
     * 绘制完成，保存
     *
     */
    private void touch_up() {
        if (stringBuilder != null) {
            stringBuilder.append(mX).append(",").append(mY).append(" ");
        }
        mPath.lineTo(mX, mY);
        // The finished path and its paint are kept together so onDraw redraws it in the same mode.
        savePath.add(mPath);
        pathPaints.put(mPath, mPaint);
        mPath = null;
        // The buffer is cleared only when the write reports success; otherwise its text stays and
        // goes out with the next stroke.
        if (stringBuilder != null && FileUtil.writeStringToFile(stringBuilder.toString(),
                pathFile.getAbsolutePath(), true)) {
            stringBuilder.delete(0, stringBuilder.length());
        }
    }

    float startX = 0, dis = 0, startY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            startX = x;
            startY = y;
            //初始化
            mPath = new Path();
            touch_start(x, y);
            invalidate();
            break;
        case MotionEvent.ACTION_MOVE:
            // Stops ancestors from intercepting once the finger moves, so a parent cannot scroll
            // away a stroke.
            getParent().requestDisallowInterceptTouchEvent(true);
            touch_move(x, y);
            invalidate();
            break;
        case MotionEvent.ACTION_UP:

            // Straight-line distance from down to up: down (100,100) and up (101,102) give about
            // 2.24, which is under 3, so it counts as a tap.
            dis = (float) Math.sqrt((x - startX) * (x - startX) + (y - startY) * (y - startY));

            if (dis < 3 && dis >= 0) {
                if (!TextUtils.isEmpty(imgLocation) && !TextUtils.isEmpty(paperUrl)
                        && !TextUtils.isEmpty(rootPath)) {
                    SubjectQuestionEventType subjectQuestionEventType = new SubjectQuestionEventType(
                            1, imgLocation, paperUrl, rootPath);
                    RxBus.getInstance().post(subjectQuestionEventType);
                }

            }

            dis = 0;
            // A tap still ends as a saved stroke, like any other gesture.
            touch_up();
            invalidate();
            break;
        default:
            break;
        }

        // Always consumes the event, so the view keeps receiving MOVE and UP for the gesture.
        return true;
    }

    /**
     * 0 selects the pen and 1 the eraser; any other value keeps the current paint.
     */
    public void selectPaintStyle(int position) {
        if (position == 0) {
            currentStyle = 1;
            setPaintStyle();
        }
        if (position == 1) {
            currentStyle = 2;
            setPaintStyle();
        }
    }
}
