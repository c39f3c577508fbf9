/*
 * Shows report questions in a list, keeps only objective or subjective types, and highlights one
 * selected row. The constructor filters data into question. getView draws each row and stores its
 * position, id, question index and type as tags on the row's content layout. The one shared click
 * listener reads those tags back, posts a CorrectQuestionListEventType on RxBus, moves
 * currentPosition and redraws so the highlight follows the tap. When data is null or empty,
 * question stays null and the list has no rows.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.CorrectQuestionListEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.homeworkreport.WordQuestionPojo;

import java.util.ArrayList;
import java.util.List;

public class ReportMenuAdapter extends BaseAdapter {

    private Context context;
    private List<WordQuestionPojo> data;
    /**
     * These literals are always replaced in the constructor by the half_orange and sort_gray
     * resource colors, so they never reach the screen.
     */
    private int selectColor = 0x77f9aa55;
    private int unSelectColor = 0xffe9e9e9;

    public ReportMenuAdapter(Context context,List<WordQuestionPojo> data){
        this.context = context;
        this.data = data;
        selectColor = ContextCompat.getColor(context, R.color.half_orange);
        unSelectColor = ContextCompat.getColor(context, R.color.sort_gray);
        // question is only created when data has items; getCount, getItem, getView and the click
        // listener all treat a null question as empty, and the first kept row starts highlighted.
        if(data!=null&&data.size()>0){
            question = new ArrayList<>();
            currentPosition = 0;
            int size = data.size();
            for(int i=0;i<size;i++){
                WordQuestionPojo pojo = data.get(i);
                String questionType = pojo.getAnswersheetQuestionType();
                // The filter uses the same BaseContents checks as the click listener, so every row
                // that is built passes the later check too.
                if(BaseContents.isObjectQuestion(questionType)||BaseContents.isSubjectQuestion(questionType)){
                    question.add(pojo);
                }
            }
        }
    }

    /**
     * Kept questions in their order in data; list positions index into this list, not into data.
     * getQuestion hands out this same list object.
     */
    private List<WordQuestionPojo> question;

    /**
     * Row index within question that gets selectColor; only a click that passes the type check
     * changes it.
     */
    private int currentPosition;

    public List<WordQuestionPojo> getQuestion() {
        return question;
    }

    @Override
    public int getCount() {
        return question==null? 0:question.size();
    }

    @Override
    public WordQuestionPojo getItem(int position) {
        // A position at or past the end returns null rather than throwing.
        if(question==null||question.size()<=position)
            return null;
        return question.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows reuse the holder stored as the view's tag, so the inflate and bind happen
        // only once for each row view.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.report_question_list_item,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if(question!=null&&question.size()>position){
            WordQuestionPojo pojo = question.get(position);
            //章节
            String chapterStr = pojo.getChapter();
            chapterStr = TextUtils.isEmpty(chapterStr)? "":chapterStr;
            Integer questionInput = pojo.getQuestionIndex();
            // With an empty chapter and index 3 this reads "第3题"; with chapter "一" it reads
            // "一第3题".
            String que = String.format("%s第%d题",chapterStr,questionInput);
            viewHolder.mTvQuestionContent.setText(que);
            //设置分数
            float totalScore = pojo.getTotalScore();
            viewHolder.mTvQuestionScore.setText(String.format("%.1f分",totalScore));
            //设置题目类型
            String questionType = pojo.getAnswersheetQuestionType();
            // A type missing from the map gives an empty label instead of the text "null".
            String questionTypeStr = BaseContents.questionTypeCn.get(questionType);
            questionTypeStr = TextUtils.isEmpty(questionTypeStr)? "":questionTypeStr;
            viewHolder.mTvQuestionType.setText(questionTypeStr);

            // Each redraw sets one color or the other, so a recycled view never keeps an old
            // highlight.
            if(currentPosition==position){
                viewHolder.mLlContent.setBackgroundColor(selectColor);
            }else{
                viewHolder.mLlContent.setBackgroundColor(unSelectColor);
            }

            String id = pojo.getId();
            // These tags are the only way the shared listener learns which row was tapped; value1
            // and value2 both hold the id, so the event gets the id twice.
            viewHolder.mLlContent.setTag(R.id.holder_pos_id,position);
            viewHolder.mLlContent.setTag(R.id.holder_value1_id,id);
            viewHolder.mLlContent.setTag(R.id.holder_value2_id,id);
            viewHolder.mLlContent.setTag(R.id.holder_value3_id,String.valueOf(questionInput));
            viewHolder.mLlContent.setTag(R.id.holder_value4_id,questionType);
            // The same listener instance serves every row; it tells rows apart only by the tags
            // above.
            viewHolder.mLlContent.setOnClickListener(clickListener);

        }

        return convertView;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position tag is always set before the listener is attached, so the cast finds an
            // Integer; the bounds check covers a list that got shorter since the row was drawn.
            int pos = (int) v.getTag(R.id.holder_pos_id);
            if(question==null||question.size()<=pos){
                return;
            }
            //根据题目类型筛选客观题和主观题
            String questionType = (String) v.getTag(R.id.holder_value4_id);
            // The tag holds an already filtered type, so this check only fails if the BaseContents
            // rules change between drawing and the tap.
            if(BaseContents.isObjectQuestion(questionType)||BaseContents.isSubjectQuestion(questionType)){
                //通知已选择
                String qid = (String) v.getTag(R.id.holder_value1_id);
                String xuhao = (String) v.getTag(R.id.holder_value2_id);
                String questionIndex = (String) v.getTag(R.id.holder_value3_id);
                CorrectQuestionListEventType listEventType = new CorrectQuestionListEventType(1,qid,xuhao,questionIndex);
                RxBus.getInstance().post(listEventType);
                // The event is posted before the highlight moves; notifyDataSetChanged then
                // redraws every row, so the old row loses its color.
                currentPosition = pos;
                notifyDataSetChanged();
            }

        }
    };

    /**
     * Filled through ButterKnife.bind and kept as the row view's tag.
     */
    static class ViewHolder{
        @BindView(R.id.tv_question_content)
        TextView mTvQuestionContent;
        @BindView(R.id.tv_question_score)
        TextView mTvQuestionScore;
        @BindView(R.id.tv_question_type)
        TextView mTvQuestionType;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
