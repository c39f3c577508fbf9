/*
 * A panel inflated into itself, with six controls whose clicks go to a single
 * CorrectFunctionListener and two icons that mark an answer as good or wrong. Every constructor
 * ends in initView, which inflates and binds the children. The host registers a listener to
 * receive clicks and calls setAnswerType to switch the icons.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenbetia.teamobile.R;

public class ExamCorrectExtFuncView extends LinearLayout {

    @BindView(R.id.change_que)
    LinearLayout mChangeQue;
    @BindView(R.id.change_stu)
    LinearLayout mChangeStu;
    @BindView(R.id.good_ans)
    LinearLayout mGoodAns;
    @BindView(R.id.wrong_ans)
    LinearLayout mWrongAns;
    @BindView(R.id.hide)
    ImageView mHide;
    @BindView(R.id.im_good_ans)
    ImageView mImGoodAns;
    @BindView(R.id.im_wrong_ans)
    ImageView mImWrongAns;
    @BindView(R.id.help)
    LinearLayout mHelp;
    private Unbinder mUnbinder;
    private Context mContext;
    private boolean isShow;
    private CorrectFunctionListener mCorrectFunctionListener;

    /**
     * One callback per clickable control, chosen by view id in onViewClicked.
     */
    public interface CorrectFunctionListener {
        void changeQuestion();

        void changeStudent();

        void goodAnswer();

        void wrongAnswer();

        void hide();

        void help();
    }

    /**
     * Until a listener is set, or after null is passed, clicks are ignored.
     */
    public void setCorrectFunctionListener(CorrectFunctionListener correctFunctionListener) {
        mCorrectFunctionListener = correctFunctionListener;
    }

    public ExamCorrectExtFuncView(Context context) {
        this(context, null);
    }

    public ExamCorrectExtFuncView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so the children are inflated and bound whichever
     * constructor is used.
     */
    public ExamCorrectExtFuncView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // With attachToRoot true, the layout's views become children of this view and inflate
        // returns this view, which is then bound.
        mUnbinder = ButterKnife.bind(this, LayoutInflater.from(mContext).inflate(R.layout.exam_correct_ext_func, this, true));
    }

    @OnClick({R.id.change_que, R.id.change_stu, R.id.good_ans, R.id.wrong_ans, R.id.hide, R.id.help})
    public void onViewClicked(View view) {
        if (null == mCorrectFunctionListener) {
            return;
        }
        // An id outside the six listed falls through without any callback.
        switch (view.getId()) {
            case R.id.change_que:
                mCorrectFunctionListener.changeQuestion();
                break;
            case R.id.change_stu:
                mCorrectFunctionListener.changeStudent();
                break;
            case R.id.good_ans:
                mCorrectFunctionListener.goodAnswer();
                break;
            case R.id.wrong_ans:
                mCorrectFunctionListener.wrongAnswer();
                break;
            case R.id.hide:
                mCorrectFunctionListener.hide();
                break;
            case R.id.help:
                mCorrectFunctionListener.help();
                break;
        }
    }

    // 1 highlights the good-answer mark, 2 the wrong-answer mark
    public void setAnswerType(int typeId) {
        // Any other value, such as 0, shows both disabled drawables, because each icon is chosen
        // on its own.
        mImGoodAns.setImageResource(1 == typeId ? R.drawable.good_ans : R.drawable.good_ans_dis);
        mImWrongAns.setImageResource(2 == typeId ? R.drawable.wrong_ans : R.drawable.wrong_ans_dis);
    }

}
