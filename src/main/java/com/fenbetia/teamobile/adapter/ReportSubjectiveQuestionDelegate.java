/*
 * Binds one subjective question row in a report list: it renders the question's HTML with images
 * sized for the screen, opens a tapped image full-screen in a popup, and tallies the class's
 * answers to this question. The tally walks every student's answer list, finds the entry whose
 * question id and number both match, and sorts that student into fully right, partly right, wrong
 * or unable to answer, while separately counting answers flagged as good. Each bucket's count is
 * shown as a percentage of the class beside the grade-wide rate from the question object, followed
 * by a list of names. Two collapsible lists, backed by ReportSubjectiveStuAdapter over the same
 * student data, appear only when their buckets are non-empty.
 */
package com.fenbetia.teamobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.looedu.homework_lib.component.rvhelper.base.ItemViewDelegate;
import com.android.looedu.homework_lib.component.rvhelper.base.ViewHolder;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.OnPhotoTapListener;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyListView;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResult;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResultAnswer;
import com.fenbetia.teamobile.model.homeworkreport.WordQuestionPojo;

import java.util.List;

/**
 * The student result list is kept by reference and read again on every convert call, so each row
 * is tallied from the list's state at bind time.
 */
public class ReportSubjectiveQuestionDelegate implements ItemViewDelegate<WordQuestionPojo> {
    private final String TAG = "PeriodSubjectiveQuestio";
    private List<HomeworkStudentResult> stuData;

    public ReportSubjectiveQuestionDelegate(List<HomeworkStudentResult> stuData) {
        this.stuData = stuData;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.report_question_subjective_item;
    }

    @Override
    public boolean isForViewType(WordQuestionPojo item, int position) {
        // Only the kind code selects this delegate; a null kind returns false because each
        // comparison calls equals on the literal.
        final String questionKind = item.getKind();
        return "04".equals(questionKind) ||
                "05".equals(questionKind) ||
                "06".equals(questionKind) ||
                "07".equals(questionKind) ||
                "tiankong".equals(questionKind) ||
                "jianda".equals(questionKind) ||
                "zuowen_cn".equals(questionKind) ||
                "zuowen_en".equals(questionKind);
    }

    @Override
    public void convert(final Context context, ViewHolder holder, final WordQuestionPojo wordQuestionPojo, int position) {
        RichTextView tvContent = holder.getView(R.id.tv_content);
        //展示题目文本的时候，需要将其中的图片大小调整为屏幕的宽度
        String dealImageHtmlWithSize = UrlUtils.dealImageHtmlWithSize(UrlUtils.formateHtmlStr(wordQuestionPojo.getExamination()));
        //获取textSize的值
        double fontSize = tvContent.getTextSize();
        // Rounds the pixel text size to the nearest whole number before passing it to setHtml,
        // e.g. 14.6 becomes 15.
        int textSize = (int) (fontSize + 0.5);
        // The first two slots are the maximum image width and height used to lay out the HTML;
        // both are logged and then passed to setHtml.
        int[] size = UrlUtils.getShowImgSize(context, dealImageHtmlWithSize);
        Logger.i(TAG, "题目的图片的最宽为：" + size[0] + "，最高为：" + size[1]);
        tvContent.setHtml(dealImageHtmlWithSize, size[0], size[1], textSize);
        tvContent.setOnImageClickListener(new RichTextView.ImageClickListener() {
            @Override
            public void onImageClick(String imgUrl, String[] toArray, int index) {
                // Each tap inflates a new popup view, so nothing from an earlier popup is reused.
                View popupView = LayoutInflater.from(context).inflate(R.layout.popu_image, null);
                PhotoView photoView = (PhotoView) popupView.findViewById(R.id.pv_popu_image);
                Glide.with(context).load(imgUrl).into(photoView);
                // Full-screen and focusable, so the popup takes input ahead of the list beneath
                // it.
                final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        // A single tap on the enlarged photo closes the popup.
                        popupWindow.dismiss();
                    }
                });
                // The context must be an Activity, because the popup is anchored below to its
                // window's decor view; any other Context would throw a ClassCastException at the
                // cast.
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
                popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
                // 设置好参数之后再show
                popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
        //根据学生作答情况，汇总答题数据，答对、答错的统计
        int totalStu = stuData.size();
        StringBuilder rightStu = new StringBuilder();
        StringBuilder halfRightStu = new StringBuilder();
        StringBuilder wrongStu = new StringBuilder();
        StringBuilder notFinishedStu = new StringBuilder();
        // Per-bucket counters; each student adds to at most one of these four, because the inner
        // loop breaks after the first counted match.
        int rightPer = 0, halfRightPer = 0, wrongPer = 0, notFinishPer = 0;
        int goodAnswerNum = 0;//答案好的人数
        if (null != stuData && null != stuData && stuData.size() > 0 && null != wordQuestionPojo) {
            // An answer entry must match both the id and the number; the number is compared as
            // text, so questionNo 3 matches only the string "3".
            final String questionId = wordQuestionPojo.getId();
            final long questionNo = wordQuestionPojo.getQuestionNo();
            // Full score is the upper bound for the partly-right test below.
            float fullScoreOfThisQuestion = wordQuestionPojo.getTotalScore();
            for (int i = 0; i < totalStu; i++) {//统计每个学生的情况
                HomeworkStudentResult result = stuData.get(i);
                List<HomeworkStudentResultAnswer> answers = result.getAnswers();
                int answerSize = answers.size();
                //遍历每个题目，去取每一题的数据
                for (int j = 0; j < answerSize; j++) {
                    HomeworkStudentResultAnswer answer = answers.get(j);
                    //question_id和question_no都一致
                    if (answer.getQuestionId().equals(questionId) && answer.getQuestionNo().equals(String.valueOf(questionNo))) {
                        // The right flag decides the outcome only for the values -1 and 2; any
                        // other value falls through to the score tests.
                        int isRight = answer.getRight();
                        if (-1 == isRight) {//该题未作答
                            // This is continue, not break: the inner loop keeps scanning this
                            // student's answers, so a later entry with the same id and number can
                            // still be counted.
                            continue;//不统计
                        }
                        String studentAnswer = answer.getAnswer();//学生的答案
                        float studentScoreOfThisQuestion = answer.getScore();//学生得到的分数
                        String studentNo = result.getStudentNo();
                        //最后6位学号
                        if (!TextUtils.isEmpty(studentNo) && studentNo.length() > 6) {
                            // Keeps the last six characters of longer student numbers, e.g.
                            // "1234567890" becomes "...567890"; numbers of six characters or fewer
                            // are shown whole.
                            studentNo = "..." + studentNo.substring(studentNo.length() - 6);
                        }
                        // Unable to answer is checked before the score, so such a student lands in
                        // that bucket whatever score was recorded.
                        if (2 == isRight) {//无法作答
                            notFinishPer = notFinishPer + 1;
                            notFinishedStu.append(result.getStudentName());
                            notFinishedStu.append("(");
                            notFinishedStu.append(studentNo);
                            notFinishedStu.append(")、");
                        } else if (studentScoreOfThisQuestion <= 0.0001) {
                            //为了规避精度问题，0分用阈值判断
                            wrongPer = wrongPer + 1;
                            // Scores are floats, so 0.0001 is the tolerance: at or below it counts
                            // as wrong. With a full score of 10, a score of 0 is wrong, 9.5 is
                            // partly right and 10 is fully right.
                            wrongStu.append(result.getStudentName());
                            wrongStu.append("(");
                            wrongStu.append(studentNo);
                            wrongStu.append(")、");
                        } else if (studentScoreOfThisQuestion < (fullScoreOfThisQuestion - 0.0001)) {
                            //答得不完全满足
                            halfRightPer = halfRightPer + 1;
                            halfRightStu.append(result.getStudentName());
                            halfRightStu.append("(");
                            halfRightStu.append(studentNo);
                            halfRightStu.append(")、");
                        } else {
                            // Reached when the score is within 0.0001 of the full score or above
                            // it.
                            rightPer = rightPer + 1;
                            rightStu.append(result.getStudentName());
                            rightStu.append("(");
                            rightStu.append(studentNo);
                            rightStu.append(")、");
                        }
                        //如果是答案好的学生
                        if ((answer.getTag() & 1) == 1) {
                            // The lowest bit of the tag marks a good answer; it is counted
                            // whatever bucket the student fell into, including unable to answer.
                            goodAnswerNum = goodAnswerNum + 1;
                        }
                        // Stops at the first counted matching entry so one student is never
                        // counted twice.
                        break;
                    }
                }
            }
        }

        //完全正确
        TextView tvAllRightPer = holder.getView(R.id.tv_all_right_per);
        // The rate is the count times 100 over the class size, e.g. 3 fully right out of 8 gives
        // "比率:37.50%(3/8)" on the first line, with the grade rate from the question on the second.
        tvAllRightPer.setText(String.format("比率:%.2f%%(%d/%d)\n年级比率:%.2f%%", (double) rightPer * 1.0 * 100.0 / (double) totalStu, rightPer, totalStu, wordQuestionPojo.getFullScoreRate()));
        //正确的学生名字
        String rightStudent = "";
        // Every name is appended with a trailing 、, so cutting only the last one leaves a
        // 、-separated list; an empty bucket leaves the text empty.
        if (rightStu.length() > 0) {
            rightStudent = rightStu.toString();
            if (rightStudent.endsWith("、")) {//去除字符串末尾的“、”
                rightStudent = rightStudent.substring(0, rightStudent.length() - 1);
            }
        }
        ((TextView) holder.getView(R.id.tv_all_right_stu)).setText(rightStudent);
        //半对
        TextView tvHalfRightPer = holder.getView(R.id.tv_half_right_per);
        // Same format for partly right students, paired with the half-right rate from the
        // question.
        tvHalfRightPer.setText(String.format("比率:%.2f%%(%d/%d)\n年级比率:%.2f%%", (double) halfRightPer * 1.0 * 100.0 / (double) totalStu, halfRightPer, totalStu, wordQuestionPojo.getHalfRightRate()));
        String halfRightStudent = "";
        if (halfRightStu.length() > 0) {
            halfRightStudent = halfRightStu.toString();
            if (halfRightStudent.endsWith("、")) {//去除字符串末尾的“、”
                halfRightStudent = halfRightStudent.substring(0, halfRightStudent.length() - 1);
            }
        }
        ((TextView) holder.getView(R.id.tv_half_right_stu)).setText(halfRightStudent);
        //错误
        TextView tvAllWrongPer = holder.getView(R.id.tv_all_wrong_per);
        // The wrong bucket is paired with the zone rate from the question object.
        tvAllWrongPer.setText(String.format("比率:%.2f%%(%d/%d)\n年级比率:%.2f%%", (double) wrongPer * 1.0 * 100.0 / (double) totalStu, wrongPer, totalStu, wordQuestionPojo.getZoneRate()));
        String zoneRate = "";
        if (wrongStu.length() > 0) {
            zoneRate = wrongStu.toString();
            if (zoneRate.endsWith("、")) {//去除字符串末尾的“、”
                zoneRate = zoneRate.substring(0, zoneRate.length() - 1);
            }
        }
        ((TextView) holder.getView(R.id.tv_all_wrong_stu)).setText(zoneRate);
        //无法作答
        TextView tvCanNotPer = holder.getView(R.id.tv_can_not_per);
        // Unable-to-answer students are paired with the unable rate.
        tvCanNotPer.setText(String.format("比率:%.2f%%(%d/%d)\n年级比率:%.2f%%", (double) notFinishPer * 1.0 * 100.0 / (double) totalStu, notFinishPer, totalStu, wordQuestionPojo.getUnableRate()));
        String notFinish = "";
        if (notFinishedStu.length() > 0) {
            notFinish = notFinishedStu.toString();
            if (notFinish.endsWith("、")) {//去除字符串末尾的“、”
                notFinish = notFinish.substring(0, notFinish.length() - 1);
            }
        }
        ((TextView) holder.getView(R.id.tv_can_not_stu)).setText(notFinish);
        //展示答案列表，包含学生名字、答案的文本、答案的图片
        RelativeLayout rlContent = holder.getView(R.id.rl_wrong_content);
        final MyListView stuAnswerList = holder.getView(R.id.mlv_answer_content);
        final ImageView ivWrongArrow = holder.getView(R.id.iv_wrong_arrow);
        // The answer list shows only wrong and partly right answers, so it is needed only when one
        // of those buckets is non-empty; the adapter recomputes that selection itself from the
        // same data.
        if (wrongPer + halfRightPer > 0) {
            rlContent.setVisibility(View.VISIBLE);
            stuAnswerList.setVisibility(View.VISIBLE);
            // A new adapter is built on every bind, so the list reflects the question now bound to
            // this row.
            stuAnswerList.setAdapter(new ReportSubjectiveStuAdapter(context, stuData, wordQuestionPojo, false));
            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visibility is read before toggling, so the arrow turns down when the list is
                    // being hidden and up when it is being shown.
                    final int visibility = stuAnswerList.getVisibility();
                    stuAnswerList.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                    ivWrongArrow.setImageResource(visibility == View.VISIBLE ? R.drawable.arrow_down : R.drawable.arrow_up);
                }
            });
        } else {
            // Both header and list are hidden here because row views are recycled and may still be
            // visible from an earlier question.
            rlContent.setVisibility(View.GONE);
            stuAnswerList.setVisibility(View.GONE);
        }
        //优异答案
        RelativeLayout rlGoodContent = holder.getView(R.id.rl_good_content);
        final MyListView stuGoodAnswerList = holder.getView(R.id.mlv_good_answer_content);
        final ImageView ivGoodArrow = holder.getView(R.id.iv_good_answer_arrow);
        if (goodAnswerNum > 0) {
            rlGoodContent.setVisibility(View.VISIBLE);
            stuGoodAnswerList.setVisibility(View.VISIBLE);
            // Passing true switches the adapter to list only answers whose tag has its lowest bit
            // set.
            stuGoodAnswerList.setAdapter(new ReportSubjectiveStuAdapter(context, stuData, wordQuestionPojo, true));
            rlGoodContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int visibility = stuGoodAnswerList.getVisibility();
                    stuGoodAnswerList.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                    ivGoodArrow.setImageResource(visibility == View.VISIBLE ? R.drawable.arrow_down : R.drawable.arrow_up);
                }
            });
        } else {
            // Hidden when no answer is flagged good, which also resets state left by a recycled
            // row.
            rlGoodContent.setVisibility(View.GONE);
            stuGoodAnswerList.setVisibility(View.GONE);
        }
    }

}
