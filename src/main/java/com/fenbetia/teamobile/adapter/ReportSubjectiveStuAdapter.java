/*
 * Lists one question's answers, one row per selected student, each row showing the student's name
 * and a grid of the answer content. All selection happens once in the constructor: for each
 * student it takes the first answered entry matching the question's id and number. In good-answer
 * mode it keeps entries whose tag has its lowest bit set; otherwise it keeps zero-score and partly
 * scored entries. The kept answers and their display names go into two lists filled in step, so an
 * index in one matches the other, and getView reads both by position.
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
import com.fenbetia.teamobile.component.MyGridView;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResult;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResultAnswer;
import com.fenbetia.teamobile.model.homeworkreport.WordQuestionPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportSubjectiveStuAdapter extends BaseAdapter {
    private Context context;
    private List<HomeworkStudentResult> stuData;
    /**
     * Parallel to namesList; its size is the row count.
     */
    private List<HomeworkStudentResultAnswer> showResult;//展示的结果集
    private List<String> namesList;//展示名字
    /**
     * In this class, only the value tiankong changes the layout, giving the answer grid two
     * columns instead of one.
     */
    private String questionType;//题目的类型，不同的题目的类型展示答案的样式是不一样的
    private WordQuestionPojo wordQuestionPojo;
    private boolean isGoodAnswer;

    public ReportSubjectiveStuAdapter(Context context, List<HomeworkStudentResult> stuData, WordQuestionPojo pojo, boolean isGoodAnswer) {
        this.context = context;
        this.stuData = stuData;
        this.wordQuestionPojo = pojo;
        this.isGoodAnswer = isGoodAnswer;
        // Without a question object the type stays null and no rows are selected.
        if (null != pojo) {
            this.questionType = wordQuestionPojo.getAnswersheetQuestionType();
        }

        //处理学生的答题数据，分情况处理，若是对则不需要处理，若是答错和半对则需要进行处理
        if (null != stuData) {
            int totalStu = stuData.size();
            namesList = new ArrayList<>();
            showResult = new ArrayList<>();
            if (totalStu > 0 && null != pojo) {
                final String questionId = pojo.getId();
                final long questionNo = pojo.getQuestionNo();
                float fullScoreOfThisQuestion = pojo.getTotalScore();
                for (int i = 0; i < totalStu; i++) {//统计每个学生的情况
                    HomeworkStudentResult result = stuData.get(i);
                    List<HomeworkStudentResultAnswer> answers = result.getAnswers();
                    int size = answers.size();
                    //遍历每个题目，去取每一题的数据
                    for (int j = 0; j < size; j++) {
                        HomeworkStudentResultAnswer answer = answers.get(j);
                        //question_id和question_no都一致
                        if (answer.getQuestionId().equals(questionId) && answer.getQuestionNo().equals(String.valueOf(questionNo))) {
                            int isRight = answer.getRight();
                            if (-1 == isRight) {//该题未作答
                                // Skips an unanswered entry and keeps scanning this student's
                                // answers rather than stopping.
                                continue;//不统计
                            }
                            float studentScoreOfThisQuestion = answer.getScore();//学生得到的分数
                            String studentName = result.getStudentName();
                            String studentNo = result.getStudentNo();
                            String resultText;
                            if (TextUtils.isEmpty(answer.getAnswer())) {
                                // A missing answer is marked after the name as not uploaded, e.g.
                                // "Name(...567890) : 未上传"; otherwise a single space follows the
                                // name.
                                resultText = " : " + "未上传";
                            } else {
                                resultText = " ";
                            }
                            //最后6位学号
                            if (!TextUtils.isEmpty(studentNo) && studentNo.length() > 6) {
                                // Same six-character shortening of student numbers as in the
                                // question delegate.
                                studentNo = "..." + studentNo.substring(studentNo.length() - 6);
                            }
                            int ta = answer.getTag();
                            //根据不同的情况展示学生作答情况，isGoodAnswer判断是展示优秀的答案还是少对的答案
                            if (isGoodAnswer) {
                                if ((ta & 1) == 1) {
                                    namesList.add(studentName + "(" + studentNo + ")" + resultText);
                                    showResult.add(answer);
                                }
                            } else {
                                // This branch lists only zero and partly right scores, using the
                                // same 0.0001 tolerance; fully scored entries are left out, and
                                // the right flag value 2 has no branch of its own here.
                                if (studentScoreOfThisQuestion <= 0.0001) {
                                    //为了规避精度问题，0分用阈值判断
                                    namesList.add(studentName + "(" + studentNo + ")" + resultText);
                                    showResult.add(answer);
                                } else if (studentScoreOfThisQuestion < (fullScoreOfThisQuestion - 0.0001)) {
                                    //答得不完全满足
                                    namesList.add(studentName + "(" + studentNo + ")" + resultText);
                                    showResult.add(answer);
                                }
                            }
                            // Stops at the first matching answered entry, so each student appears
                            // at most once.
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return showResult == null ? 0 : showResult.size();
    }

    @Override
    public Map.Entry<String, HomeworkStudentResultAnswer> getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectiveViewHolder holder;
        // Inflates a row only when there is no recycled view; the holder is stored in the tag so
        // that reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.report_subjective_stu_item, parent, false);
            holder = new SubjectiveViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SubjectiveViewHolder) convertView.getTag();
        }
        if (null != showResult && showResult.size() > position) {
            if ("tiankong".equals(questionType)) {
                // The column count is set on every bind because a recycled grid keeps whatever
                // count it was given before.
                holder.mMgvAnswerList.setNumColumns(2);
            } else {
                holder.mMgvAnswerList.setNumColumns(1);
            }
            //获取该位置学生的答案
            String answer = showResult.get(position).getAnswer();
            if (TextUtils.isEmpty(answer)) {
                // An empty answer still gets an adapter, over an empty string, which replaces any
                // adapter left from a reused row, and the grid is hidden.
                ReportSubjectiveImgAdapter childAdapter = new ReportSubjectiveImgAdapter(context, "", questionType);
                holder.mMgvAnswerList.setAdapter(childAdapter);
                holder.mMgvAnswerList.setVisibility(View.GONE);
            } else {
                ReportSubjectiveImgAdapter childAdapter = new ReportSubjectiveImgAdapter(context, answer, questionType);
                holder.mMgvAnswerList.setAdapter(childAdapter);
                holder.mMgvAnswerList.setVisibility(View.VISIBLE);
            }
            //显示名字
            if (null != namesList && namesList.size() > position) {
                // The name is read by the same position as the answer, relying on the two lists
                // being filled in step.
                holder.mTvStuName.setText(namesList.get(position));
            }
        }
        return convertView;
    }

    static class SubjectiveViewHolder {
        @BindView(R.id.tv_stu_name)
        TextView mTvStuName;
        @BindView(R.id.mgv_answer_list)
        MyGridView mMgvAnswerList;

        public SubjectiveViewHolder(View view) {
            // Fills both fields from the view through the binding class, which requires both ids
            // to exist in the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
