/*
 * Builds option-statistics rows for one objective question: one row per option plus a last row for
 * unanswered. Each getView decodes the correct answer and each student's answer as integer
 * bitmasks, where bit i stands for option i. It counts the students whose answer to this question
 * id and order matches the row, lists their names with shortened student numbers, and shows the
 * count as a rate over all students. Nothing is cached, so every row rescans every student.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResult;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResultAnswer;
import com.fenbetia.teamobile.model.homeworkreport.SimpleAsqPojo;

import java.util.List;

/**
 * 统计客观题选项时使用。
 */
public class ReportCardObjectiveStuAdapter extends BaseAdapter {
    private Context context;
    private List<HomeworkStudentResult> stuData;
    /**
     * Stays 0 when no question is given, leaving a single unanswered row.
     */
    private int mOptionNum = 0;
    private SimpleAsqPojo simpleAsqPojo;

    public ReportCardObjectiveStuAdapter(Context context, List<HomeworkStudentResult> stuData, SimpleAsqPojo simpleAsqPojo) {
        this.context = context;
        this.stuData = stuData;
        this.simpleAsqPojo = simpleAsqPojo;
        if (simpleAsqPojo != null) {
            mOptionNum = simpleAsqPojo.getOption_num();
        }
    }

    @Override
    public int getCount() {
        // E.g. 4 options give 5 rows: positions 0 to 3 for A to D and position 4 for unanswered.
        return mOptionNum + 1;
    }

    @Override
    public SimpleAsqPojo getItem(int position) {
        // Every position maps to the same question; rows differ only by position.
        return simpleAsqPojo;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ObjectiveViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.report_objective_stu_item, parent, false);
            viewHolder = new ObjectiveViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ObjectiveViewHolder) convertView.getTag();
        }
        // An empty correct answer leaves the mask at 0, so no option is marked correct.
        String string = simpleAsqPojo.getCorrectAnswer();
        int correctAnswer = 0;
        if (!TextUtils.isEmpty(string)) {
            correctAnswer = Integer.parseInt(string);
        }

        // The last row has no option letter or correct marker; GONE also frees its space.
        if (position == mOptionNum) {
            viewHolder.mTvOption.setText("未作答/不会");
            viewHolder.mTvIsAnswer.setVisibility(View.GONE);
        } else {
            String type = simpleAsqPojo.getQuestion_type();
            // True/false questions label positions 0 and 1 as 对 and 错, and any further positions
            // get a blank label.
            if ("02".equals(type) || "panduan".equals(type)) {//判断
                if (position == 0) {
                    viewHolder.mTvOption.setText("对");
                } else if (1 == position) {
                    viewHolder.mTvOption.setText("错");
                } else {
                    viewHolder.mTvOption.setText("");
                }
            } else {
                // Adds 65, the code of 'A', so position 2 shows C.
                char option = (char) (position + 65);
                viewHolder.mTvOption.setText(String.valueOf(option));
            }
            // E.g. correctAnswer 5 (binary 101) shows the marker on rows 0 and 2; INVISIBLE keeps
            // row 1 aligned.
            viewHolder.mTvIsAnswer.setVisibility((correctAnswer & (1 << position)) == (1 << position) ? View.VISIBLE : View.INVISIBLE);
        }
        HomeworkStudentResult temp;
        List<HomeworkStudentResultAnswer> answers;
        HomeworkStudentResultAnswer answer;
        int num = stuData.size();
        int countStu = 0;   //该选项被选中的总人数
        StringBuilder stuStr = new StringBuilder();
        if (stuData != null && stuData.size() > 0 && simpleAsqPojo != null) {
            String qId = simpleAsqPojo.getAnswersheet_question_id();
            int order = simpleAsqPojo.getOrder();
            String answerStr;   //每个人答案
            int studentAnswer;
            for (int i = 0; i < num; i++) {
                temp = stuData.get(i);
                answers = temp.getAnswers();
                int size = answers.size();
                for (int j = 0; j < size; j++) {
                    answer = answers.get(j);
                    // A student's answer counts only when both the question id and the order match
                    // this question.
                    if (answer.getQuestionId().equals(qId) && order == answer.getOrder()) {
                        answerStr = answer.getAnswer();
                        if (!TextUtils.isEmpty(answerStr)) {
                            try {
                                studentAnswer = Integer.parseInt(answerStr);
                                // On the last row, answers of 0 or -1, or with right equal to 2,
                                // count as unanswered. On option rows they fall through to the bit
                                // test, where -1 is excluded and 0 sets no bit. Each break stops
                                // at the first counted answer, so a student is counted at most
                                // once per row.
                                if ((0 == studentAnswer || -1 == studentAnswer || 2 == answer.getRight()) && position == mOptionNum) {  //未作答
                                    countStu++;
                                    String studentNo = temp.getStudentNo();
                                    // Long numbers keep only their last six digits, e.g.
                                    // "12345678" becomes "...345678".
                                    if (!TextUtils.isEmpty(studentNo) && studentNo.length() > 6) {
                                        studentNo = "..." + studentNo.substring(studentNo.length() - 6);
                                    }
                                    stuStr.append(temp.getStudentName()).append("(").append(studentNo).append(")、");
                                    break;
                                }
                                // E.g. a studentAnswer of 6 (binary 110) counts on rows 1 and 2, B
                                // and C.
                                if (-1 != studentAnswer && (studentAnswer & (1 << position)) == (1 << position)) {
                                    countStu++;

                                    String studentNo = temp.getStudentNo();
                                    if (!TextUtils.isEmpty(studentNo) && studentNo.length() > 6) {
                                        studentNo = "..." + studentNo.substring(studentNo.length() - 6);
                                    }
                                    stuStr.append(temp.getStudentName()).append("(").append(studentNo).append(")、");
                                    break;
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Rate is countStu*100/num to two decimals, e.g. 3 of 40 gives "选择率:7.50%(3/40)"; %%
            // prints a literal percent sign.
            viewHolder.mTvChoicePer.setText(String.format("选择率:%.2f%%(%d/%d)", (countStu * 1.0 * 100) / num, countStu, num));
            String result = "";
            if (stuStr.length() > 0) {
                result = stuStr.toString();
                // Drops the separator appended after the last name.
                if (result.endsWith("、")) {
                    result = result.substring(0, result.length() - 1);
                }
            }
            viewHolder.mTvChoiceStu.setText(result);
        } else {
            // With no students or no question, 0/0 is shown directly, avoiding a division by zero.
            viewHolder.mTvChoicePer.setText(String.format("选择率:%.2f%%(%d/%d)", 0f, 0, 0));
            viewHolder.mTvChoiceStu.setText("");
        }
        return convertView;
    }

    /**
     * Cached in the row's tag so recycled rows reuse the four looked-up views.
     */
    static class ObjectiveViewHolder {
        @BindView(R.id.tv_option)
        TextView mTvOption;
        @BindView(R.id.tv_isAnswer)
        TextView mTvIsAnswer;
        @BindView(R.id.tv_choice_per)
        TextView mTvChoicePer;
        @BindView(R.id.tv_choice_stu)
        TextView mTvChoiceStu;

        public ObjectiveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
