/*
 * Feeds an expandable list where each group is a question and each child one of its sub-questions.
 * The constructor copies the answer sheet's questions into its own list, leaving out two type
 * codes, and every other method reads only that list. Group rows show the title, the summed
 * sub-question scores and a type label. Child rows show a number, score and label, and carry ids
 * as tags. Tapping a child whose type is outside BaseContents.objectiveStrList posts a
 * CorrectQuestionListEventType on the RxBus, and isChildSelectable applies the same type test.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.Question;
import com.android.looedu.homework_lib.model.SubQuestion;
import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.CorrectQuestionListEventType;
import com.fenbetia.teamobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目列表
 */
public class QuestionListExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The filtered questions. This stays null when the sheet is null, and every count and lookup
     * treats that as empty.
     */
    private List<Question> question;
    private AnswerSheet data;
    /**
     * True when the sheet's serial_index text equals "true", ignoring case. It chooses running
     * numbering across groups over per-question numbering for children.
     */
    private boolean isSerialIndex;

    /**
     * Returns the adapter's own filtered list, so changes made through it affect what later calls
     * read.
     */
    public List<Question> getQuestion() {
        return question;
    }

    public QuestionListExpandAdapter(Context context, AnswerSheet data) {
        this.context = context;
        this.data = data;
        if (data != null) {
            isSerialIndex = "true".equalsIgnoreCase(data.getSerial_index());
            question = new ArrayList<>();
            List<Question> question2 = data.getQuestion();
            if (question2 != null && question2.size() > 0) {
                int size = question2.size();
                for (int i = 0; i < size; i++) {
                    Question question1 = question2.get(i);
                    String type_str = question1.getType_str();
                    // Questions typed zhangjie or 08 never become groups. A null type_str passes
                    // both checks and is kept.
                    if(!"zhangjie".equals(type_str) && !"08".equals(type_str)) {
                        question.add(question1);
                    }
                }
            }
        }
    }

    @Override
    public int getGroupCount() {
        return question == null ? 0 : question.size();
    }

    /**
     * Returns 0 for an out-of-range group, a null question or a null sub-question list, so it can
     * be summed over earlier groups without extra checks.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int childrenCount = 0;
        if (question != null && question.size() > groupPosition) {
            Question question = this.question.get(groupPosition);
            if (question != null) {
                List<SubQuestion> sub_questions = question.getSub_questions();
                if (sub_questions != null) {
                    childrenCount = sub_questions.size();
                }
            }
        }
        return childrenCount;
    }

    @Override
    public Question getGroup(int groupPosition) {
        if (question != null && question.size() > groupPosition) {
            return question.get(groupPosition);
        }
        return null;
    }

    /**
     * Returns null instead of throwing when either position is past the end.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (question != null && question.size() > groupPosition) {
            Question question = this.question.get(groupPosition);
            if (question != null) {
                List<SubQuestion> sub_questions = question.getSub_questions();
                if (sub_questions != null && sub_questions.size() > childPosition) {
                    return sub_questions.get(childPosition);
                }
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids repeat across groups because only childPosition is used, and hasStableIds reports
     * false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Group rows reuse convertView through the tagged holder. A group position past the list
     * leaves the recycled texts unchanged.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.correct_question_list_parent_item, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // 取题目标题
        if (question != null && question.size() > groupPosition) {
            Question question = this.question.get(groupPosition);
            String title = question.getTitle();
            if (TextUtils.isEmpty(title))
                title = "";
            holder.mTvQuestionContent.setText(title);
            // 取题目分数，求小分和
            List<SubQuestion> sub_questions = question.getSub_questions();
            // The group score is the sum of its sub-question scores: 2, 3 and 5 show as 10.0, and
            // a question with no sub-questions shows 0.0.
            float scores = 0f;
            if (sub_questions != null && sub_questions.size() > 0) {
                int size = sub_questions.size();
                for (int i = 0; i < size; i++) {
                    SubQuestion subQuestion = sub_questions.get(i);
                    scores += subQuestion.getScore();
                }
            }
            holder.mTvQuestionScore.setText(String.valueOf(scores));

            String type_str = question.getType_str();
            // The type code is looked up in BaseContents.questionTypeCn; an unknown code shows an
            // empty label.
            String type = BaseContents.questionTypeCn.get(type_str);
            if(TextUtils.isEmpty(type)) {
                type = "";
            }
            holder.mTvQuestionType.setText(type);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.correct_question_list_child_item, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // 取小题题号
        if (question != null && question.size() > groupPosition) {
            Question question = this.question.get(groupPosition);
            if (question != null) {
                // 父题目id
                String question_id = question.getId();
                // 父题目类型
                String type_str = question.getType_str();
                List<SubQuestion> sub_questions = question.getSub_questions();
                if (sub_questions != null && sub_questions.size() > childPosition) {
                    SubQuestion subQuestion = sub_questions.get(childPosition);
                    String sub_title = subQuestion.getSub_title();
                    String subQuestionOrder = null;
                    // The serial number counts every sub-question in earlier groups. With 3 in
                    // group 0 and 2 in group 1, child 0 of group 2 shows 6. An earlier group
                    // with no sub-question list counts as 0.
                    if (isSerialIndex) {
                        int preQuestionNum = 0;
                        for (int i = 0; i < groupPosition; i++) {
                            preQuestionNum += getChildrenCount(i);
                        }
                        subQuestionOrder = String.valueOf(preQuestionNum + childPosition + 1);
                    } else {
                        // Without serial numbering, the sub-question's own order text is shown,
                        // falling back to its 1-based position when that text is empty.
                        subQuestionOrder = subQuestion.getOrder();
                        if(TextUtils.isEmpty(subQuestionOrder)) {
                            subQuestionOrder = String.valueOf(childPosition + 1);
                        }
                    }
                    holder.mTvQuestionContent.setText(subQuestionOrder);
                    // 取小题分数
                    holder.mTvQuestionScore.setText(String.valueOf(subQuestion.getScore()));

                    String type = BaseContents.questionTypeCn.get(type_str);
                    if(TextUtils.isEmpty(type)) {
                        type = "";
                    }
                    holder.mTvQuestionType.setText(type);

                    // These tags carry the ids for the click listener. The number tag holds the
                    // raw order value, which can differ from the number shown when serial
                    // numbering or the fallback is used.
                    String subQuesitonId = subQuestion.getId();
                    String subQuestionNum = subQuestion.getOrder();
                    holder.mLlContent.setTag(R.id.holder_value1_id, question_id);
                    holder.mLlContent.setTag(R.id.holder_value2_id, subQuesitonId);
                    holder.mLlContent.setTag(R.id.holder_value3_id, subQuestionNum);
                    holder.mLlContent.setTag(R.id.holder_value4_id, type_str);
                    // One shared listener serves every child row, so everything it needs must
                    // travel in these tags, and it reads them back as Strings.
                    holder.mLlContent.setOnClickListener(clickListener);
                }
            }
        }
        return convertView;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Objective types are ignored here, matching isChildSelectable, so only other types
            // produce an event.
            String type_str = (String) v.getTag(R.id.holder_value4_id);
            if(BaseContents.objectiveStrList.contains(type_str)) return;
            String question_id = (String) v.getTag(R.id.holder_value1_id);
            String sub_question_id = (String) v.getTag(R.id.holder_value2_id);
            String num = (String) v.getTag(R.id.holder_value3_id);
            // The event carries the fixed value 1 together with the parent id, the sub-question id
            // and the raw order text.
            CorrectQuestionListEventType eventType = new CorrectQuestionListEventType(1,
                    question_id, sub_question_id, num);
            RxBus.getInstance().post(eventType);
        }
    };

    /**
     * Group layout holder. mLlContent is bound but getGroupView never uses it, yet the layout must
     * still contain ll_content or binding throws.
     */
    static class GroupViewHolder {
        @BindView(R.id.tv_question_content)
        TextView mTvQuestionContent;
        @BindView(R.id.tv_question_score)
        TextView mTvQuestionScore;
        @BindView(R.id.tv_question_type)
        TextView mTvQuestionType;
        @BindView(R.id.ll_content)LinearLayout mLlContent;
        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Child layout holder. mLlContent carries the id tags and the click listener.
     */
    static class ChildViewHolder {
        @BindView(R.id.tv_question_content)
        TextView mTvQuestionContent;
        @BindView(R.id.tv_question_score)
        TextView mTvQuestionScore;
        @BindView(R.id.tv_question_type)
        TextView mTvQuestionType;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A child is selectable only when its parent question's type is not in
     * BaseContents.objectiveStrList. Out-of-range groups and null questions are never selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        boolean isClickable = false;
        if (question != null && question.size() > groupPosition) {
            Question question = this.question.get(groupPosition);
            if (question != null) {
                String type_str = question.getType_str();
                if(!BaseContents.objectiveStrList.contains(type_str)) {
                    isClickable = true;
                }
            }
        }
        return isClickable;
    }
}
