/*
 * Custom ViewGroup that places score buttons by hand according to a question type (SUB, OBJ or
 * WRITE) and a total score. Each child is first collapsed to a zero-size rectangle. onLayout then
 * gives real bounds only to the children the current mode shows, so extra buttons stay invisible.
 * The bounds come from width and height, which are saved in onSizeChanged, and not from the
 * arguments passed to onLayout. In the SUB layout and in the one-row OBJ layout, the last child is
 * treated as the decimal-point button. setTotalScore and setQuestionType each request a new
 * layout.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetia.teamobile.teamobile.R;

public class ExamCorrectScoreCotainer extends ViewGroup {
    private static final String TAG = "ExamCorrectScoreCotainer";
    /**
     * The layout uses only the floor of this value, and a value of zero or less skips all
     * placement.
     */
    private float totalScore = 4f;
    /**
     * This value is always replaced in the constructor, where the attribute's default is 6 and not
     * 10.
     */
    private int spacing = 10;//子节点间距
    private int width;
    private int height;
    /**
     * These codes have to match the integers that the questionType attribute at styleable index 1
     * produces.
     */
    private final int SUB = 1;
    private final int OBJ = 2;
    private final int WRITE = 3;
    private int questionType = SUB;
    public ExamCorrectScoreCotainer(Context context) {
        this(context, null);
    }

    public ExamCorrectScoreCotainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the floor of the new value matters to onLayout. For example, 4.5 and 4.9 both give a
     * score of 4.
     */
    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
        requestLayout();//布局改变重新布局
    }

    public int getQuestionType() {
        return questionType;
    }

    /**
     * 设置题目类型
     *
     * @param questionType
     */
    public void setQuestionType(int questionType) {
        this.questionType = questionType;
        //根据题目类型动态布局
        requestLayout();
    }


    public ExamCorrectScoreCotainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ExamCorrectScoreCotainer, defStyleAttr, 0);
        // Attributes are read by index: 0 is the spacing dimension, converted and truncated to
        // pixels, and 1 is the question type, which defaults to SUB.
        spacing = (int) a.getDimension(0, 6);//间距属性
        questionType = a.getInt(1, SUB);//获取自定的题目类型属性

        a.recycle();
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        // When the total is zero or negative, nothing is reset, so the children keep the bounds
        // they were last given.
        if (totalScore > 0) {
            int score = (int) Math.floor(totalScore);
            for (int j = 0; j < getChildCount(); j++) {
                // A zero-size rectangle hides any child that the branches below do not place
                // again, such as the extra digit buttons when the score is small.
                getChildAt(j).layout(0, 0, 0, 0);//默认x,y都为0表示隐藏，
            }
            if (SUB == questionType) {
                // The SUB layout shows at most the digits 0 to 9.
                if (score > 9) {
                    score = 9;//超出9以后显示9
                }
                // The SUB layout shows score+2 items, which are digits 0 to score plus the decimal
                // button, two per row, with digit 0 alone in the first row. For score 3 that is
                // ceil(5/2) = 3 rows, and for score 4 it is ceil(6/2) = 3 rows.
                int rows = (int) Math.ceil((score + 2) * 1.0 / 2);//按两列排列，能排成规则矩形
                // Row height is what remains after the gaps between rows, split evenly. For
                // example, height 300 with spacing 6 and 3 rows gives (300-12)/3 = 96.
                int itmHeight = (height - ((rows - 1) * spacing)) / rows;
                // An odd score leaves an odd number of items after digit 0 takes its full row, so
                // the decimal button ends up in the right-hand cell of the last row. With score 3,
                // digit 3 sits at j=3 on the left of row 2 and the decimal button sits at j=4 on
                // the right.
                if (score % 2 == 1) {//列表最后一行右侧摆放小数点按钮
                    for (int j = 0; j < (score + 2); j++) {//按两列排列，小数为最后一个
                        View childAt;
                        // The decimal button is taken from the last child index, whatever the
                        // child count is, and not from index score+1.
                        if (j == score + 1) {
                            childAt = getChildAt(getChildCount() - 1);
                        } else {
                            childAt = getChildAt(j);
                        }
                        int right;
                        int left;
                        int bottom;
                        int top;
                        if (j == 0) {
                            top = 0;
                            left = 0;
                            right = width;
                            bottom = itmHeight;//第一个单独处理，占满一行
                        } else {
                            int newJ = (j - 1) % 2;//计算控件排列规则，此时要排除第一个独占一行的控件
                            //j=1和j=2时，摆放在同一行的不同列，j=3和4时，摆放在下一行的两列，以此类推
                            //此时根据j的奇偶数判断摆放的是左列还是右列
                            left = (newJ == 0) ? 0 : (width + spacing) / 2;
                            // The two columns share the width with one spacing between them. For
                            // width 200 and spacing 6, the left cell spans 0 to 97 and the right
                            // cell spans 103 to 200.
                            right = (newJ == 0) ? (width - spacing) / 2 : width;
                            // Because (j+1)/2 uses integer division, j=1 and j=2 both map to row 1
                            // and j=3 and j=4 both map to row 2.
                            top = ((j + 1) / 2) * (spacing + itmHeight);//j=1，j=2,放在第1行，j=3，j=4放在第2行，以此类推
                            bottom = top + itmHeight;
                        }
                        childAt.layout(left, top, right, bottom);
                    }
                } else {//列表最后一行右侧不需要摆放小数点图片
                    for (int j = 0; j < (score + 2); j++) {
                        View childAt;//计算控件排列规则
                        if (j == score + 1) {//最后一个为小数点按钮
                            childAt = getChildAt(getChildCount() - 1);
                        } else {
                            childAt = getChildAt(j);
                        }
                        //此时根据j的奇偶数判断摆放的是左列还是右列
                        int newJ = (j) % 2;
                        // With an even score, every item is placed in strict pairs starting at
                        // j=0, which means digit 0 does not take a full row. For score 4, the six
                        // items fill three rows, and the decimal button at j=5 ends in the right
                        // cell of row 2.
                        int left = (newJ == 0) ? 0 : (width + spacing) / 2;
                        int right = (newJ == 0) ? (width - spacing) / 2 : width;
                        int top = ((j) / 2) * (spacing + itmHeight);
                        int bottom = top + itmHeight;
                        childAt.layout(left, top, right, bottom);
                    }
                }
            } else if (OBJ == questionType) {
                //同一行中item的最大数为6
                int itemWidth = (width - spacing * 5) / 6;
                // Fewer than 5 points means one row of six equal slots: digit children 0 to 4 and
                // then the last child as the decimal button. A width of 600 with spacing 6 gives
                // slots of (600-30)/6 = 95.
                if (score < 5) {
                    for (int j = 0; j < 6; j++) {//6个item排成一行
                        View childAt;
                        if (j == 5) {
                            childAt = getChildAt(getChildCount() - 1);
                        } else {
                            childAt = getChildAt(j);
                        }
                        int left = (itemWidth + spacing) * j;
                        int right = left + itemWidth;
                        // Each slot is a square of itemWidth and is centred vertically in the
                        // container.
                        int top = (height - itemWidth) / 2;
                        int bottom = top + itemWidth;
                        childAt.layout(left, top, right, bottom);
                    }
                } else {
                    // From 5 points up, the loop places every child regardless of the score:
                    // indexes 0 to 4 go in the top row, 5 to 9 in the bottom row, and any index
                    // from 10 on goes in the sixth column.
                    int rows = 2;//两排显示
                    int itmHeight = (height - (rows - 1) * spacing) / 2;
                    for (int j = 0; j < getChildCount(); j++) {
                        View childAt = getChildAt(j);
                        int top;
                        int left;
                        int bottom;
                        if (j < 5) {
                            left = 0 + (itemWidth + spacing) * j;
                            top = 0;
                            bottom = itmHeight + top;
                        } else if (j < 10) {
                            int newJ = j % 5;
                            left = 0 + newJ * (itemWidth + spacing);
                            top = itmHeight + spacing;
                            bottom = top + itmHeight;
                        } else {
                            top = 0;
                            left = (itemWidth + spacing) * 5;
                            bottom = height;
                        }
                        int right = left + itemWidth;
                        childAt.layout(left, top, right, bottom);
                    }
                }
            } else if (WRITE == questionType) {
                //同一行中item的最大数为6
                int itemWidth = (width - spacing * 5) / 6;
                // The WRITE layout always places exactly 12 children. Indexes 0 to 4 form the top
                // row, 5 to 9 form the bottom row, and 10 and 11 are stacked in the sixth column.
                int rows = 2;
                int itmHeight = (height - (rows - 1) * spacing) / 2;
                for (int j = 0; j < 5 * rows + 2; j++) {
                    int top;
                    int left;
                    int right;
                    int bottom;
                    if (j == 10) {//第10、11个放在第六列，单独处理
                        left = 0 + ((itemWidth + spacing)) * 5;
                        right = left + itemWidth;
                        // This offset is height minus both rows and the gap, halved, so it is 0 or
                        // 1 after integer division. For example, height 101 with spacing 6 gives a
                        // row height of 47 and an offset of (101-94-6)/2 = 0.
                        top = (height - itmHeight * 2 - spacing) / 2;
                        bottom = top + itmHeight;
                    } else if (j == 11) {
                        left = 0 + ((itemWidth + spacing)) * 5;
                        right = left + itemWidth;
                        top = (height - itmHeight * 2 - spacing) / 2 + itmHeight + spacing;
                        bottom = top + itmHeight;
                    } else {
                        int newJ = j % 5;
                        left = 0 + newJ * (itemWidth + spacing);
                        right = left + itemWidth;
                        if (j / 5 == 0) {
                            top = (height - itmHeight * 2 - spacing) / 2;
                        } else {
                            top = (height - itmHeight * 2 - spacing) / 2 + itmHeight + spacing;
                        }
                        bottom = top + itmHeight;
                    }
                    // Children are fetched by index with no check against getChildCount, so all 12
                    // positions are expected to exist.
                    View childAt = getChildAt(j);
                    childAt.layout(left, top, right, bottom);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These saved sizes are the only dimensions onLayout uses.
        width = w;
        height = h;
    }
}
