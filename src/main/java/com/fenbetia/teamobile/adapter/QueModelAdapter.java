/*
 * Lists one row per question of a homework. Each row shows the question label, the type name, the
 * unsubmitted count, the correct/wrong/half-right counts and the correct rate. Tapping a row opens
 * one of three detail screens chosen by question type. Each intent carries the label, the question
 * record and the four homework strings given to the constructor. update swaps in a new list and
 * redraws. The constructor also inflates a pop-up content view, which initPopupWindow wraps once
 * in a PopupWindow. The click handler checks for that window before navigating.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.EveryQueXuanzeResultActivity;
import com.fenbetia.teamobile.activity.EveryQueZuowenResultActivity;
import com.fenbetia.teamobile.activity.EverySubjectCorrectResultActivity;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.text.NumberFormat;
import java.util.List;

/***********************************************
 * 功能描述:单个老师所有题目
 ***********************************************/
public class QueModelAdapter extends BaseAdapter {

    Context mContext;
    List<QuestionExamPaperAndAnswerBase> mAnswerBases;//原始数据
    NumberFormat mFormat;
    PopupWindow mPopupWindow;
    ListView mListView;
    ViewGroup mViewGroup;
    private View mGoodAnswerView;
    /**
     * Replaced in the constructor by the R.color.orange resource, so this literal only holds until
     * then.
     */
    int orange = 0xFFF9AA55;
    /**
     * mHomeworkType "02" selects index-order labels. All four strings are passed unchanged to the
     * detail screens.
     */
    String mHomeworkType, mHomeworkClassId, mHomeworkId, mUnitName;

    public QueModelAdapter(Context mContext, List<QuestionExamPaperAndAnswerBase> mAnswerBases,
                           NumberFormat mFormat, ViewGroup mViewGroup,
                           String mHomeworkType, String mHomeworkClassId,
                           String mHomeworkId, String mUnitName) {
        this.mContext = mContext;
        this.mAnswerBases = mAnswerBases;
        this.mFormat = mFormat;
        this.mViewGroup = mViewGroup;

        this.mHomeworkType = mHomeworkType;
        this.mHomeworkClassId = mHomeworkClassId;
        this.mHomeworkId = mHomeworkId;
        this.mUnitName = mUnitName;

        // Runs after mViewGroup is assigned because inflation takes its layout params from that
        // group. It must also run before initPopupWindow, which uses mGoodAnswerView as its
        // content.
        initContentview();
        orange = ContextCompat.getColor(mContext, R.color.orange);
    }

    /**
     * Replaces the list reference rather than copying items. A null list is accepted and shows no
     * rows.
     */
    public void update(List<QuestionExamPaperAndAnswerBase> answerBases) {
        this.mAnswerBases = answerBases;
        notifyDataSetChanged();
    }

    /**
     * Builds the window only on the first call. Width is 90% of mViewGroup's width and height is
     * that width divided by 1.25. For example, a group 1000 px wide gives 900 by 720. If the group
     * has not been laid out yet, both sizes are 0.
     */
    private void initPopupWindow() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mContext);
            mPopupWindow.setContentView(mGoodAnswerView);
            int height = mViewGroup.getHeight();
            int width = mViewGroup.getWidth();
            int width_temp = (int) (width * 0.9);
            mPopupWindow.setWidth(width_temp);

            mPopupWindow.setHeight((int) (width_temp / 1.25));
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
            mPopupWindow.setFocusable(true);
        }
    }


    @Override
    public int getCount() {
        if (mAnswerBases != null && mAnswerBases.size() > 0) {
            return mAnswerBases.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        final QuestionExamPaperAndAnswerBase questionExamPaperAndAnswerBase = mAnswerBases.get(position);
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_quemodel, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        String tihao;
        // mHomeworkType must be non-null here. For "02", index 3 and order 5 give the label 3-5;
        // any other type uses the natural index alone.
        if (mHomeworkType.equals("02")) {
            int index = questionExamPaperAndAnswerBase.getIndex();//篇号
            int order = questionExamPaperAndAnswerBase.getOrder();//序号
            tihao = index + "-" + order;
        } else {
            int natureIndex = questionExamPaperAndAnswerBase.getNatureIndex();
            tihao = natureIndex + "";
        }
        holder.tvQueNum.setText(tihao);//显示题目标号

        int noCommitCount = questionExamPaperAndAnswerBase.getUnSubmitCount();//未提交数量
        holder.tvQueNocomiitNum.setText(noCommitCount + "");

        String rightNum = questionExamPaperAndAnswerBase.getType();//题目类型
        // TextUtils.isEmpty also catches a null lookup, so unknown type codes show an empty label.
        String rightNumType = BaseContents.questionTypeCn.get(rightNum);
        if (TextUtils.isEmpty(rightNumType)) {
            rightNumType = "";
        }
        holder.tvQueRightNum.setText(rightNumType);

        List<QuestionExamPaperStuAnswer> questionExamPaperStuAnswerList = questionExamPaperAndAnswerBase.getQuestionExamPaperStuAnswerList();

        int correctCount = questionExamPaperAndAnswerBase.getCorrectCount();
        int answerCount = questionExamPaperAndAnswerBase.getAnswerCount();

        int errorCount = 0;
        int halfCount = 0;
        // Tallies per-student answers: "0" counts as wrong and "2" as half-right, and any other
        // value counts as neither. The correct count comes from the record, not from this loop. A
        // null answer list throws here.
        for (int i = 0; i < questionExamPaperStuAnswerList.size(); i++) {
            QuestionExamPaperStuAnswer questionExamPaperAndAnswer = questionExamPaperStuAnswerList.get(i);
            String right = questionExamPaperAndAnswer.getRight();
            //0：错;2：半对
            if ("0".equals(right)) {
                errorCount = errorCount + 1;
            } else if ("2".equals(right)) {
                halfCount = halfCount + 1;
            }
        }
        // For example, 20 correct, 3 wrong and 1 half-right shows as 20 / 3 / 1.
        holder.tvQueErrorNum.setText(String.format("%d / %d / %d", correctCount, errorCount, halfCount));

        float correctRate = questionExamPaperAndAnswerBase.getCorrectRate();
        String str = mFormat.format(correctRate);
        // With no answers the rate shows a dash instead of the formatted value, whatever
        // getCorrectRate returned.
        if (answerCount == 0) {
            holder.tvRightRate.setText("-");
        } else {
            holder.tvRightRate.setText(str);
        }
        // Both branches set a colour, so a recycled row never keeps the orange tint of the
        // question it showed before.
        if (questionExamPaperAndAnswerBase.getNotPassExplanationNum() > 0) {
            holder.llContent.setBackgroundColor(orange);
        } else {
            holder.llContent.setBackgroundColor(0xFFFFFFFF);
        }

        final String finalTihao = tihao;
        // A fresh listener is set on every bind and captures this position's record and label. A
        // recycled view therefore always opens the question it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = questionExamPaperAndAnswerBase.getType();//题目类型
                // If a pop-up window exists, this tap only drops the reference and opens nothing;
                // the next tap navigates.
                if (mPopupWindow != null) {
                    mPopupWindow = null;
                    return;
                }
                // The type checks run in order, and a type matching none of the three groups does
                // nothing on tap.
                if (BaseContents.isObjectQuestion(type)) {
                    Intent intent=new Intent(mContext, EveryQueXuanzeResultActivity.class);
                    intent.putExtra("extra_single_que_postion",finalTihao);
                    intent.putExtra("extra_single_que_detail",questionExamPaperAndAnswerBase);

                    intent.putExtra("extra_homework_type", mHomeworkType);
                    intent.putExtra("extra_homework_class_id", mHomeworkClassId);
                    intent.putExtra("extra_homework_id", mHomeworkId);
                    intent.putExtra("extra_homework_unit_name", mUnitName);
                    mContext.startActivity(intent);

                } else if (BaseContents.isFillQuestion(type) || BaseContents.isShortAnswerQuestion(type)) {
                     Intent intent=new Intent(mContext, EverySubjectCorrectResultActivity.class);
                    intent.putExtra("extra_single_que_postion",finalTihao);
                    intent.putExtra("extra_single_que_detail",questionExamPaperAndAnswerBase);

                    intent.putExtra("extra_homework_type", mHomeworkType);
                    intent.putExtra("extra_homework_class_id", mHomeworkClassId);
                    intent.putExtra("extra_homework_id", mHomeworkId);
                    intent.putExtra("extra_homework_unit_name", mUnitName);
                    mContext.startActivity(intent);

                } else if (BaseContents.isWriteQuestion(type)) {
                  Intent intent=new Intent(mContext, EveryQueZuowenResultActivity.class);
                    intent.putExtra("extra_single_que_postion",finalTihao);
                    intent.putExtra("extra_single_que_detail",questionExamPaperAndAnswerBase);

                    intent.putExtra("extra_homework_type", mHomeworkType);
                    intent.putExtra("extra_homework_class_id", mHomeworkClassId);
                    intent.putExtra("extra_homework_id", mHomeworkId);
                    intent.putExtra("extra_homework_unit_name", mUnitName);
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * Cached in the row's tag, so the views are looked up once per inflated row rather than on
     * every bind.
     */
    static class ViewHolder {
        @BindView(R.id.tv_que_num)
        TextView tvQueNum;
        @BindView(R.id.tv_que_right_num)
        TextView tvQueRightNum;
        @BindView(R.id.tv_que_error_num)
        TextView tvQueErrorNum;
        @BindView(R.id.tv_que_nocomiit_num)
        TextView tvQueNocomiitNum;
        @BindView(R.id.tv_good_answer)
        TextView tvGoodAnswer;
        @BindView(R.id.tv_right_rate)
        TextView tvRightRate;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inflates the pop-up layout without attaching it to mViewGroup, then keeps the list found
     * inside that layout.
     */
    private void initContentview() {
        mGoodAnswerView = LayoutInflater.from(mContext).inflate(R.layout.goodanswerview, mViewGroup, false);
        mListView = (ListView) mGoodAnswerView.findViewById(R.id.list_goodanswer);
    }
}
