/*
 * Lists the answer entries of a subjective question as rows, each holding a title and a grid
 * filled by a new ExampaperSubjectiveItemAdapter. For the "jianda", "zuowen_en" and "zuowen_cn"
 * kinds, each entry gets its own row titled by its order. For "tiankong", getCount reports one
 * row, which shows only the first entry with the title hidden. The adapter passes itself and
 * isAnswerResult to every item adapter and keeps a StuExampaperAdapter parent that callers can get
 * or set.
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

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyGridView;

import java.util.List;

public class ExampaperSubjectiveAdapter extends BaseAdapter {
    private String                           kind;
    private List<HomeworkAnswerSheetAnswerPojo> mData;
    private Context                          mContext;
    private StuExampaperAdapter              parentAdapter;          //parent Adapter
    private boolean isAnswerResult;
    
    public List<HomeworkAnswerSheetAnswerPojo> getData() {
        return mData;
    }
    
    /**
     * Only swaps the list reference; nothing here triggers a redraw.
     */
    public void setData(List<HomeworkAnswerSheetAnswerPojo> mData) {
        this.mData = mData;
    }
    
    public StuExampaperAdapter getParentAdapter() {
        return parentAdapter;
    }
    
    public void setParentAdapter(StuExampaperAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }
    
    public ExampaperSubjectiveAdapter(Context mContext, List<HomeworkAnswerSheetAnswerPojo> mData, String kind, StuExampaperAdapter parentAdapter,boolean isAnswerResult){
        this.mContext = mContext;
        this.mData = mData;
        this.kind = kind;
        this.parentAdapter = parentAdapter;
        this.isAnswerResult = isAnswerResult;
    }
    @Override
    public int getCount() {
        // A non-null list gives exactly one row here, even when it is empty; that row then keeps
        // its layout but gets no grid adapter.
        if("tiankong".equals(kind)){
            return mData!=null?1:0;
        }else{
            return mData!=null?mData.size():0;
        }
    }

    @Override
    public HomeworkAnswerSheetAnswerPojo getItem(int position) {
        if(mData!=null&&mData.size()>position){
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View view_Adapter = null;
        ExampaperSubjectiveHolder holder;
        if(view==null){
            view_Adapter = LayoutInflater.from(mContext).inflate(R.layout.exampaper_subjective_answer_item,parent,false);
            holder = new ExampaperSubjectiveHolder(view_Adapter);
            view_Adapter.setTag(holder);
        }else{
            view_Adapter = view;
            holder = (ExampaperSubjectiveHolder)view.getTag();
        }
        // Every kind not listed here, "tiankong" included, falls to the else branch, which always
        // reads entry 0 and passes "tiankong" as the kind.
        if("jianda".equals(kind)||"zuowen_en".equals(kind)||"zuowen_cn".equals(kind)){
            HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerContentPojo = mData.get(position);
            // The title reads "第N题", with N taken from the entry's order rather than the row
            // position.
            holder.mTvExampaperSubjectiveAnswerItemTitle.setText("第"+homeworkAnswerSheetAnswerContentPojo.getOrder()+"题");
            holder.mTvExampaperSubjectiveAnswerItemTitle.setVisibility(View.VISIBLE);
            //设置简答题的内容
            ExampaperSubjectiveItemAdapter jiandaAdapter = new ExampaperSubjectiveItemAdapter(mContext,homeworkAnswerSheetAnswerContentPojo,kind,this,isAnswerResult);
            // A fresh item adapter is set on each bind, so a recycled row never shows the grid
            // content of the entry it held before.
            holder.mGvExampaperSubjectiveAnswerItemContent.setAdapter(jiandaAdapter);
        }else {
            if(mData!=null&&mData.size()>0){
                HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerContentPojo = mData.get(0);
                //设置填空题的内容
                holder.mTvExampaperSubjectiveAnswerItemTitle.setVisibility(View.GONE);
                ExampaperSubjectiveItemAdapter tiankongAdapter = new ExampaperSubjectiveItemAdapter(mContext, homeworkAnswerSheetAnswerContentPojo, "tiankong", this,isAnswerResult);
                holder.mGvExampaperSubjectiveAnswerItemContent.setAdapter(tiankongAdapter);
            }
        }
        return view_Adapter;
    }

    static class ExampaperSubjectiveHolder{
        @BindView(R.id.tv_exampaper_subjective_answer_item_title)
        TextView         mTvExampaperSubjectiveAnswerItemTitle;
        @BindView(R.id.gv_exampaper_subjective_answer_item_content)
        MyGridView       mGvExampaperSubjectiveAnswerItemContent;
        @BindView(R.id.tv_exampaper_subjective_answer_item_right_answer)
        TextView         mTvExampaperSubjectiveAnswerItemRightAnswer;

        public ExampaperSubjectiveHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
