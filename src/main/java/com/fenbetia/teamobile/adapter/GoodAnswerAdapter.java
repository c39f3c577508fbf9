/*
 * Lists students' answers, one row per QuestionExamPaperStuAnswer, showing "name(number)" above a
 * nested MyListView of that student's answer images. Each bind splits the pipe-separated answer
 * string and hands the pieces to a new GoodAnswerImageAdapter. Rows are reused through a
 * ButterKnife-bound ViewHolder kept in the view's tag.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyListView;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.util.List;

public class GoodAnswerAdapter extends BaseAdapter {
    Context mContext ;
    List<QuestionExamPaperStuAnswer> mList ;

    public GoodAnswerAdapter(Context mContext, List<QuestionExamPaperStuAnswer> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        int size = 0 ;
        // A null list counts as zero rows.
        if( mList == null || mList.size() < 0){

        }else{
            size = mList.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed; getItem returns null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(convertView != null ){
            holder = (ViewHolder) convertView.getTag() ;
        }else{
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_good_answer,parent,false);
            holder = new ViewHolder(convertView) ;
            convertView.setTag(holder) ;
        }
        QuestionExamPaperStuAnswer questionStuAnswer = mList.get(position);
        String stuName = questionStuAnswer.getStuName();
        String stuNum = questionStuAnswer.getStuNum();
        String content = questionStuAnswer.getAnswer();
        String[] myStrays = content.split("[|]") ;
        // A fresh image adapter on every bind makes a recycled row show the current student's
        // images, e.g. "a.png|b.png" gives two images.
        holder.mlvImg.setAdapter(new GoodAnswerImageAdapter(mContext,myStrays));


        // A name Ann with number 12 shows as "Ann(12)".
        holder.tvNameAndNumber.setText(stuName+"("+stuNum+")");
        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.tv_name_and_number)
        TextView tvNameAndNumber ;
        @BindView(R.id.mlv_img)
        MyListView mlvImg ;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
