/*
 * Lists one row for each option of an objective question, plus a final row for students who left
 * it blank or did not know. Each row shows the label, a correct-answer mark, the class selection
 * rate with counts, the grade rate, and the names of the students who chose it. The constructor
 * gets the grade rate of the last row from the option rates. getView scans every student's answers
 * for this question's id and number, reads each answer as a bit mask of chosen options, and counts
 * and names the students who match the row.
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

import com.android.looedu.homework_lib.model.OptionPojo;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResult;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResultAnswer;
import com.fenbetia.teamobile.model.homeworkreport.WordQuestionPojo;

import java.util.List;

public class ReportObjectiveStuAdapter extends BaseAdapter {

    private List<HomeworkStudentResult> stuData;
    private WordQuestionPojo wordQuestionPojo;
    private Context context;
    private List<OptionPojo> showOption;
    /**
     * Grade percentage with no option chosen. Option rates of 40, 35 and 20 leave 5. It stays 0
     * when showOption is null.
     */
    private float canNotChoiceRate = 0.0f;

    public ReportObjectiveStuAdapter(Context context, List<HomeworkStudentResult> stuData, List<OptionPojo> showOption, WordQuestionPojo wordQuestionPojo) {
        this.context = context;
        this.stuData = stuData;
        this.showOption = showOption;
        this.wordQuestionPojo = wordQuestionPojo;
        if (showOption != null) {
            float rate = 0.0f;
            for (OptionPojo o : showOption) {
                // Rates are summed as percentages, so 100 minus the sum is what no option accounts
                // for.
                rate += o.getSelectedRate();
            }
            canNotChoiceRate = 100 - rate;
        }
    }

    @Override
    public int getCount() {
        // The extra row is the blank/unknown row, so even a null option list gives one row.
        return showOption != null ? showOption.size() + 1 : 1;
    }

    @Override
    public OptionPojo getItem(int position) {
        // Positions past the options, including the last row, get a fresh empty OptionPojo instead
        // of null.
        return showOption != null && showOption.size() > position ? showOption.get(position) : new OptionPojo();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ObjectiveViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.report_objective_stu_item, parent, false);
            viewHolder = new ObjectiveViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ObjectiveViewHolder) convertView.getTag();
        }
        String optionType = "";
        String optionRate = "";
        String optionStudent = "";
        float rate = 0.0f;
        // For positions within getCount this holds whenever showOption is non-null, so the else
        // branch covers a null option list.
        if (showOption != null && showOption.size() + 1 > position) {
            boolean isAnswer;
            if (position == showOption.size()) {
                viewHolder.mTvOption.setText("未作答/不会");
                viewHolder.mTvIsAnswer.setVisibility(View.GONE);
                rate = canNotChoiceRate;
            } else {
                //设置选项类型
                OptionPojo tempOption = showOption.get(position);
                String kind = wordQuestionPojo.getAnswersheetQuestionType();
                // True/false types label the first two rows 对 and 错, and leave any further row
                // blank.
                if ("02".equals(kind)||"panduan".equals(kind)) {
                    if(position==0){
                        optionType = "对";
                    }else if(1 == position){
                        optionType = "错";
                    }else{
                        optionType = "";
                    }
                } else {
                    // Adding 65 maps positions to letters: 0 to 'A', 1 to 'B', 2 to 'C'.
                    optionType = String.valueOf((char) (position + 65));
                }
                viewHolder.mTvOption.setText(optionType);
                //设置正确答案
                isAnswer = tempOption.isAnswer();
                // INVISIBLE keeps the mark's space so option labels line up; only the last row
                // uses GONE.
                viewHolder.mTvIsAnswer.setVisibility(isAnswer ? View.VISIBLE : View.INVISIBLE);
                rate = tempOption.getSelectedRate();
            }
            // stuSize is the denominator of the class selection rate below.
            int stuSize = stuData.size();
            StringBuilder studentName = new StringBuilder();
            int isCount = 0;
            if (stuData != null && stuData.size() > 0 && wordQuestionPojo != null) {
                String questionId = wordQuestionPojo.getId();
                long questionNo = wordQuestionPojo.getQuestionNo();
                for (int i = 0; i < stuSize; i++) {
                    HomeworkStudentResult studentResult = stuData.get(i);
                    List<HomeworkStudentResultAnswer> answerList = studentResult.getAnswers();
                    int size = answerList.size();
                    for (int j = 0; j < size; j++) {
                        HomeworkStudentResultAnswer answer = answerList.get(j);
                        int isRight = answer.getRight();
                        // An answer belongs to this question only if both the id and the question
                        // number, compared as text, match.
                        if (answer.getQuestionId().equals(questionId)) {
                            if (answer.getQuestionNo().equals(String.valueOf(questionNo))) {
                                String answerString = answer.getAnswer();
                                if (!TextUtils.isEmpty(answerString)) {
                                    try {
                                        // Answers must be numeric; a non-numeric one throws
                                        // NumberFormatException, which is caught, and the student
                                        // is skipped for this answer.
                                        int n = Integer.parseInt(answerString);
                                        // On the last row a student counts if the answer is 0 (no
                                        // option), -1, or getRight gives 2. The break stops
                                        // scanning that student's answers, so each student counts
                                        // at most once per row.
                                        if ((0 == n || -1 == n || 2 == isRight) && position == showOption.size()) {
                                            isCount++;
                                            //统计
                                            // 学生姓名
                                            String studentNo = studentResult.getStudentNo();
                                            // Student numbers longer than six characters keep only
                                            // the last six, e.g. "S0012345678" becomes
                                            // "...345678".
                                            if (studentNo.length() > 6) {
                                                studentNo = "..." + studentNo.substring(studentNo.length() - 6);
                                            }
                                            String nameStr = studentResult.getStudentName() + "(" + studentNo + ")、";
                                            studentName.append(nameStr);
                                            break;
                                        }
                                        // The row's bit is 1 shifted by position; position 2 gives
                                        // 4. Answer 5 (binary 101) selects options 0 and 2, so
                                        // that student counts on rows A and C.
                                        int and = 1;
                                        and <<= position;
                                        // -1 is excluded because all of its bits are set, which
                                        // would match every option.
                                        if (-1 != n && (n & (and)) == and) {
                                            isCount++;
                                            //统计
                                            // 学生姓名
                                            String studentNo = studentResult.getStudentNo();
                                            if (studentNo.length() > 6) {
                                                studentNo = "..." + studentNo.substring(studentNo.length() - 6);
                                            }
                                            String nameStr = studentResult.getStudentName() + "(" + studentNo + ")、";
                                            studentName.append(nameStr);
                                            break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Multiplying by 1.0 makes the division floating point. 3 of 40 students with a grade
            // rate of 12.5 give "选择率:7.50%(3/40)" and "年级选择率:12.50%".
            optionRate = String.format("选择率:%.2f%%(%d/%d)\n年级选择率:%.2f%%", isCount * 1.0 * 100 / stuSize, isCount, stuSize, rate);
            if (studentName.length() > 0) {
                String s = studentName.toString();
                // Each name ends with the 、 separator, so the last one is trimmed.
                if (s.endsWith("、")) {
                    s = s.substring(0, s.length() - 1);
                }
                optionStudent = s;
            }
        } else {
            // With no option list the row shows zero counts and rates and no names.
            optionRate = String.format("选择率:%.2f%%(%d/%d)\n年级选择率:%.2f%%", 0.0, 0, 0, 0.0);
            optionStudent = "";
        }

        viewHolder.mTvChoicePer.setText(optionRate);
        viewHolder.mTvChoiceStu.setText(optionStudent);
        return convertView;
    }

    /**
     * Kept as the row view's tag and filled through ButterKnife.bind.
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
