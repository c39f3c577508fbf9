/*
 * Renders one report-card row for a subjective question. It matches each student's recorded answer
 * to the question by answer-sheet question id and order. It then sorts the students into fully
 * correct, partly correct, fully wrong and unanswered buckets, and shows a ratio line and a name
 * list for each bucket. It also counts answers whose tag has its lowest bit set. When wrong or
 * partly correct answers exist, and separately when tagged answers exist, it attaches a
 * ReportCardSubjectiveStuAdapter, built from the same student list and question, inside a
 * collapsible section whose header toggles the list and its arrow icon.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.looedu.homework_lib.component.rvhelper.base.ItemViewDelegate;
import com.android.looedu.homework_lib.component.rvhelper.base.ViewHolder;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyListView;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResult;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResultAnswer;
import com.fenbetia.teamobile.model.homeworkreport.SimpleAsqPojo;

import java.util.List;

public class ReportCardSubjectiveQuestionDelegate implements ItemViewDelegate<SimpleAsqPojo> {
    private final String TAG = "PeriodSubjectiveQuestio";
    /**
     * Results for every student, shared with the ReportCardSubjectiveStuAdapter instances created
     * in convert; its size is the denominator of every ratio, so all rows bound from one delegate
     * share the same total.
     */
    private List<HomeworkStudentResult> stuData;

    public ReportCardSubjectiveQuestionDelegate(List<HomeworkStudentResult> stuData) {
        this.stuData = stuData;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.report_card_question_subjective_item;
    }

    /**
     * Accepts only the eight question-type codes listed; any other value, null included, returns
     * false, so another delegate has to handle that item.
     */
    @Override
    public boolean isForViewType(SimpleAsqPojo item, int position) {
        String questionType = item.getQuestion_type();
        return "04".equals(questionType)
                || "05".equals(questionType)
                || "06".equals(questionType)
                || "07".equals(questionType)
                || "tiankong".equals(questionType)
                || "jianda".equals(questionType)
                || "zuowen_cn".equals(questionType)
                || "zuowen_en".equals(questionType);
    }

    /**
     * Every count and name list is rebuilt from scratch on each bind, so a recycled holder never
     * carries totals over from the question it showed before.
     */
    @Override
    public void convert(Context context, ViewHolder holder, final SimpleAsqPojo wordQuestionObj, int position) {
        int correctNum = 0;
        int halfCorrectNum = 0;
        int completeMistakeNum = 0;
        int noAnswerNum = 0;
        // Counts answers whose tag has bit 0 set, independently of the four score buckets; only
        // this count decides whether the second collapsible section appears.
        int goodCorrectnum = 0;

        TextView tvTitle = holder.getView(R.id.tv_content);
        StringBuilder correctNameBuilder = new StringBuilder();// 全部正确
        StringBuilder halfCorrectNameBuilder = new StringBuilder();// 部分正确
        StringBuilder completeMistakeNameBuilder = new StringBuilder();// 完全错误
        StringBuilder noAnswerNameBuilder = new StringBuilder();
        // 主观题
        int order = wordQuestionObj.getOrder();

        String question_title = wordQuestionObj.getQuestion_title();
        // A title of "Q" with order 3 is shown as "Q第3小题".
        tvTitle.setText(String.format("%s第%d小题", question_title, order));

        // Taken before the loop and used as the ratio denominator for all four buckets, so
        // students with no matching answer still count toward the total.
        int stuCount = stuData.size();
        if (stuData != null && stuData != null) {
            int studentsize = stuData.size();
            if (studentsize > 0 && wordQuestionObj != null) {
                String clickId = wordQuestionObj.getAnswersheet_question_id();
                float totalScore = wordQuestionObj.getScore();
                for (int i = 0; i < studentsize; i++) {
                    HomeworkStudentResult simpleStuAnswerObj = stuData.get(i);
                    List<HomeworkStudentResultAnswer> qianTaoDataList = simpleStuAnswerObj.getAnswers();

                    int qtSize = qianTaoDataList.size();
                    for (int j = 0; j < qtSize; j++) {
                        HomeworkStudentResultAnswer answerResult = qianTaoDataList.get(j);
                        // A student's answer must match both the answer-sheet question id and the
                        // sub-question order; equals is called on the answer's id, so each answer
                        // needs a non-null question id.
                        if (answerResult.getQuestionId().equals(clickId) && order == answerResult.getOrder()) {
                            int right = answerResult.getRight();
                            // An answer with right == -1 is ignored and the scan moves on to that
                            // student's remaining answers; any other value puts the student in
                            // exactly one bucket.
                            if (-1 != right) {
                                float stuscore = answerResult.getScore();
                                String stuNo = simpleStuAnswerObj.getStudentNo();
                                String shortNo = stuNo;
                                // Student numbers longer than six characters are cut to their last
                                // six with a leading ellipsis, e.g. "1234567890" becomes
                                // "...567890"; shorter or empty numbers are used unchanged.
                                if (!TextUtils.isEmpty(stuNo) && stuNo.length() > 6) {
                                    shortNo = "..." + stuNo.substring(stuNo.length() - 6);
                                }

                                // right == 2 is tested first, so it takes precedence over the
                                // score. Otherwise, with a full score of 10, a score up to 0.0001
                                // is fully wrong, 5 is partly correct, and 9.9999 or more is fully
                                // correct; the 0.0001 margin absorbs float rounding at both ends.
                                if (2 == right) {
                                    ++noAnswerNum;
                                    noAnswerNameBuilder.append(simpleStuAnswerObj.getStudentName());
                                    noAnswerNameBuilder.append("(");
                                    noAnswerNameBuilder.append(shortNo);
                                    noAnswerNameBuilder.append(")、");
                                } else if (stuscore <= 0.0001) {
                                    // 完全错误
                                    ++completeMistakeNum;
                                    completeMistakeNameBuilder.append(simpleStuAnswerObj.getStudentName());
                                    completeMistakeNameBuilder.append("(");
                                    completeMistakeNameBuilder.append(shortNo);
                                    completeMistakeNameBuilder.append(")、");
                                } else if (stuscore < totalScore - 0.0001) {
                                    // 部分正确
                                    ++halfCorrectNum;
                                    halfCorrectNameBuilder.append(simpleStuAnswerObj.getStudentName());
                                    halfCorrectNameBuilder.append("(");
                                    halfCorrectNameBuilder.append(shortNo);
                                    halfCorrectNameBuilder.append(")、");
                                } else {
                                    ++correctNum;
                                    correctNameBuilder.append(simpleStuAnswerObj.getStudentName());
                                    correctNameBuilder.append("(");
                                    correctNameBuilder.append(shortNo);
                                    correctNameBuilder.append(")、");
                                }

                                // The tag test runs for every counted answer, whichever bucket it
                                // fell into.
                                int tab = answerResult.getTag();
                                if ((tab & 1) == 1) {
                                    ++goodCorrectnum;
                                }

                                // Stops at the first counted match, so each student contributes at
                                // most once even if several answers share the same id and order.
                                break;
                            }
                        }
                    }
                }
            }
        }

        // 正确
        TextView tvCorrectProp = holder.getView(R.id.tv_all_right_per);
        // Example: 3 correct out of 8 students gives "比率:37.50%(3/8)"; the 1.0 factor forces
        // floating-point division so the percentage keeps its decimals.
        tvCorrectProp.setText(String.format("比率:%.2f%%(%d/%d)", correctNum * 1.0 * 100 / stuCount, correctNum, stuCount));
        // Every appended entry ends with the "、" separator, so the last one is removed here and in
        // the three sections below; an empty builder gives an empty string.
        String correctNames = correctNameBuilder.length() > 0 ? correctNameBuilder.toString() : "";
        if (correctNames.endsWith("、")) {
            correctNames = correctNames.substring(0, correctNames.length() - 1);
        }
        TextView tvCorrectStu = holder.getView(R.id.tv_all_right_stu);
        tvCorrectStu.setText(correctNames);

        // 半对
        TextView tvHalfProp = holder.getView(R.id.tv_half_right_per);
        tvHalfProp.setText(String.format("比率:%.2f%%(%d/%d)", halfCorrectNum * 1.0 * 100 / stuCount, halfCorrectNum, stuCount));
        String halfCorrectNames = halfCorrectNameBuilder.length() > 0 ? halfCorrectNameBuilder.toString() : "";
        if (halfCorrectNames.endsWith("、")) {
            halfCorrectNames = halfCorrectNames.substring(0, halfCorrectNames.length() - 1);
        }
        TextView tvHalfStu = holder.getView(R.id.tv_half_right_stu);
        tvHalfStu.setText(halfCorrectNames);

        // 错误
        TextView tvMistakeProp = holder.getView(R.id.tv_all_wrong_per);
        tvMistakeProp.setText(String.format("比率:%.2f%%(%d/%d)", completeMistakeNum * 1.0 * 100 / stuCount, completeMistakeNum, stuCount));
        String mistakeNames = completeMistakeNameBuilder.length() > 0 ? completeMistakeNameBuilder.toString() : "";
        if (mistakeNames.endsWith("、")) {
            mistakeNames = mistakeNames.substring(0, mistakeNames.length() - 1);
        }
        TextView tvMistakeStu = holder.getView(R.id.tv_all_wrong_stu);
        tvMistakeStu.setText(mistakeNames);

        TextView tvNoAnswerProp = holder.getView(R.id.tv_can_not_per);
        tvNoAnswerProp.setText(String.format("比率:%.2f%%(%d/%d)", noAnswerNum * 1.0 * 100 / stuCount, noAnswerNum, stuCount));
        String noAnwerNames = noAnswerNameBuilder.length() > 0 ? noAnswerNameBuilder.toString() : "";
        if (noAnwerNames.endsWith("、")) {
            noAnwerNames = noAnwerNames.substring(0, noAnwerNames.length() - 1);
        }
        TextView tvNoAnswerStu = holder.getView(R.id.tv_can_not_stu);
        tvNoAnswerStu.setText(noAnwerNames);

        RelativeLayout rlWrongContent = holder.getView(R.id.rl_wrong_content);
        final MyListView stuAnswerList = holder.getView(R.id.mlv_answer_content);
        final ImageView ivWrongArrow = holder.getView(R.id.iv_wrong_arrow);
        // The wrong-answer section appears only when some student is fully or partly wrong, and
        // its list starts expanded. The adapter in isGoodAnswer=false mode selects rows by score
        // alone, so a student counted above as unanswered but scoring 0 also appears in that list.
        if (completeMistakeNum + halfCorrectNum > 0) {
            rlWrongContent.setVisibility(View.VISIBLE);
            stuAnswerList.setVisibility(View.VISIBLE);
            stuAnswerList.setAdapter(new ReportCardSubjectiveStuAdapter(context, stuData, wordQuestionObj, false));
            rlWrongContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visibility is read before it changes: a visible list is hidden and gets the
                    // down arrow, and a hidden one is shown with the up arrow.
                    int visible = stuAnswerList.getVisibility();
                    stuAnswerList.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
                    ivWrongArrow.setImageResource(visible == View.VISIBLE ? R.drawable.arrow_down : R.drawable.arrow_up);
                }
            });
        } else {
            rlWrongContent.setVisibility(View.GONE);
            stuAnswerList.setVisibility(View.GONE);
        }

        RelativeLayout rlGoodContent = holder.getView(R.id.rl_good_content);
        final MyListView stuGoodAnswerList = holder.getView(R.id.mlv_good_answer_content);
        final ImageView ivGoodArrow = holder.getView(R.id.iv_good_answer_arrow);

        // The tagged-answer section follows the same pattern, but its adapter runs in isGoodAnswer
        // mode and lists only answers whose tag has bit 0 set.
        if (goodCorrectnum > 0) {
            rlGoodContent.setVisibility(View.VISIBLE);
            stuGoodAnswerList.setVisibility(View.VISIBLE);
            stuGoodAnswerList.setAdapter(new ReportCardSubjectiveStuAdapter(context, stuData, wordQuestionObj, true));
            rlGoodContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int visible = stuGoodAnswerList.getVisibility();
                    stuGoodAnswerList.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
                    ivGoodArrow.setImageResource(visible == View.VISIBLE ? R.drawable.arrow_down : R.drawable.arrow_up);
                }
            });
        } else {
            rlGoodContent.setVisibility(View.GONE);
            stuGoodAnswerList.setVisibility(View.GONE);
        }
    }
}
