/*
 * Lists, for one subjective question, the students whose answers fall into a chosen set, each with
 * a grid showing their answer content. The constructor does all the filtering once. It scans each
 * student's answers for the one matching the question's answer-sheet id and order, then fills two
 * parallel lists: a display label, and the answer record at the same index. In good-answer mode it
 * keeps answers whose tag has bit 0 set; otherwise it keeps fully wrong and partly correct answers
 * by score. getView reads both lists by position and recycles row views through
 * SubjectiveViewHolder.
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
import com.fenbetia.teamobile.model.homeworkreport.SimpleAsqPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportCardSubjectiveStuAdapter extends BaseAdapter {

    private Context context;

    private SimpleAsqPojo wordQuestionPojo;
    private List<HomeworkStudentResult> stuData;
    private String questionType;
    /**
     * namesList and showResult always grow together, so index i in one belongs to index i in the
     * other; both stay null when stuData is null.
     */
    private List<String> namesList;
    private List<HomeworkStudentResultAnswer> showResult;
    /**
     * Fixed at construction; the lists are never rebuilt, so switching mode needs a new adapter.
     */
    private boolean isGoodAnswer;

    public ReportCardSubjectiveStuAdapter(Context context, List<HomeworkStudentResult> stuData, SimpleAsqPojo wordQuestionPojo, boolean isGoodAnswer) {
        this.context = context;
        this.stuData = stuData;
        this.wordQuestionPojo = wordQuestionPojo;
        this.isGoodAnswer = isGoodAnswer;
        if (wordQuestionPojo != null) {
            questionType = wordQuestionPojo.getQuestion_type();
        }

        if (stuData != null) {
            int studentsize = stuData.size();
            namesList = new ArrayList<>();
            showResult = new ArrayList<>();
            if (studentsize > 0 && wordQuestionPojo != null) {
                String clickId = wordQuestionPojo.getAnswersheet_question_id();
                int order = wordQuestionPojo.getOrder();
                float totalScore = wordQuestionPojo.getScore();
                for (int i = 0; i < studentsize; i++) {
                    HomeworkStudentResult simpleStuAnswerObj = stuData.get(i);
                    List<HomeworkStudentResultAnswer> qianTaoDataList = simpleStuAnswerObj.getAnswers();

                    int qtSize = qianTaoDataList.size();
                    for (int j = 0; j < qtSize; j++) {
                        HomeworkStudentResultAnswer answerResult = qianTaoDataList.get(j);
                        if (answerResult.getQuestionId().equals(clickId) && order == answerResult.getOrder()) {
                            float stuscore = answerResult.getScore();
                            // Answers with right == -1 are skipped and the search continues; any
                            // other value ends this student's scan at the break below, whether or
                            // not the answer was kept.
                            if (-1 != answerResult.getRight()) {
                                String stuname = simpleStuAnswerObj.getStudentName();
                                String stuNo = simpleStuAnswerObj.getStudentNo();
                                String shortNo = stuNo;
                                // The label ends with a space, or with " : 未上传" when the answer
                                // text is empty; e.g. student "A" numbered "1234567890" with no
                                // answer gets "A(...567890) : 未上传".
                                String correctStatus = " ";
                                if (TextUtils.isEmpty(answerResult.getAnswer())) {
                                    correctStatus = " : 未上传";
                                }
                                if (!TextUtils.isEmpty(stuNo) && stuNo.length() > 6) {
                                    shortNo = "..." + stuNo.substring(stuNo.length() - 6);
                                }
                                int tag = answerResult.getTag();
                                if (isGoodAnswer) {
                                    if ((tag & 1) == 1) {
                                        namesList.add(stuname + "(" + shortNo + ")" + correctStatus);
                                        showResult.add(answerResult);
                                    }
                                } else {
                                    // With a full score of 10, scores of 0 and 5 are kept and 10
                                    // is dropped; the two branches add identical entries, and
                                    // right is not consulted here.
                                    if (stuscore <= 0.0001) {
                                        namesList.add(stuname + "(" + shortNo + ")" + correctStatus);
                                        showResult.add(answerResult);
                                    } else if (stuscore < totalScore - 0.0001) {
                                        namesList.add(stuname + "(" + shortNo + ")" + correctStatus);
                                        showResult.add(answerResult);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Stays 0 when the constructor received a null student list, so the list renders empty
        // rather than failing.
        return showResult == null ? 0 : showResult.size();
    }

    @Override
    public Map.Entry<String, HomeworkStudentResultAnswer> getItem(int position) {
        // Always null; rows are built from showResult and namesList by position, not through this
        // method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectiveViewHolder subjectiveViewHolder = null;
        if (convertView == null) {
            // A fresh row inflates the layout and stores its holder as the view tag; a recycled
            // row reads that tag back, so every row view must come from this method.
            convertView = LayoutInflater.from(context).inflate(R.layout.report_subjective_stu_item, parent, false);
            subjectiveViewHolder = new SubjectiveViewHolder(convertView);
            convertView.setTag(subjectiveViewHolder);
        } else {
            subjectiveViewHolder = (SubjectiveViewHolder) convertView.getTag();
        }
        if (showResult != null && showResult.size() > position) {
            // tiankong answers are laid out two per row, and every other type one per row.
            if ("tiankong".equals(questionType)) {
                subjectiveViewHolder.mMgvAnswerList.setNumColumns(2);
            } else {
                subjectiveViewHolder.mMgvAnswerList.setNumColumns(1);
            }
            String stuanswerUrl = showResult.get(position).getAnswer();
            // Each bind creates a new image adapter for the grid; an empty answer still gets one,
            // built on an empty string, but the grid is hidden so only the name shows.
            if (TextUtils.isEmpty(stuanswerUrl)) {
                ReportSubjectiveImgAdapter tikuImgAdapter = new ReportSubjectiveImgAdapter(context, "", questionType);
                subjectiveViewHolder.mMgvAnswerList.setAdapter(tikuImgAdapter);
                subjectiveViewHolder.mMgvAnswerList.setVisibility(View.GONE);
            } else {
                ReportSubjectiveImgAdapter tikuImgAdapter = new ReportSubjectiveImgAdapter(context, stuanswerUrl, questionType);
                subjectiveViewHolder.mMgvAnswerList.setAdapter(tikuImgAdapter);
                subjectiveViewHolder.mMgvAnswerList.setVisibility(View.VISIBLE);
            }
        }

        // The name is set only when the index exists in namesList, whose size always equals that
        // of showResult.
        if (namesList != null && namesList.size() > position) {
            subjectiveViewHolder.mTvStuName.setText(namesList.get(position));
        }
        return convertView;
    }

    /**
     * Holds the row's name text and answer grid; ButterKnife fills the two annotated fields from
     * the row view when the holder is constructed.
     */
    static class SubjectiveViewHolder {
        @BindView(R.id.tv_stu_name)
        TextView mTvStuName;
        @BindView(R.id.mgv_answer_list)
        MyGridView mMgvAnswerList;

        public SubjectiveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
