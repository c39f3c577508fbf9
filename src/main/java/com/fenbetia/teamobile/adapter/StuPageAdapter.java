/*
 * Shows one cell per page of a student's answer sheet in a RecyclerView and labels each cell with
 * its state. Item count is the fixed totalPage, and position p stands for page p+1, the number
 * kept in every page list. addOkPage records pages that have passed and refreshes all cells;
 * binding then shows the result image from the crop directory for those pages. Tapping a clickable
 * cell posts an OpenCameraEventType with the page number on RxBus, so photographing is left to its
 * subscriber. In correction mode only pages in needCorrectPage get a tap handler, while in
 * first-shot mode every page does.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.util.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenbetia.teamobile.EventType.OpenCameraEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StuPageAdapter extends RecyclerView.Adapter<StuPageAdapter.PageHolder> {

    private Context mContext;
    private int totalPage;
    /**
     * One-based page numbers that have a passed result; it grows only through addOkPage, which
     * keeps it free of duplicates.
     */
    private List<Integer> okPages = new ArrayList<>();
    /**
     * Selects the correction branch in onBindViewHolder; when true, needCorrectPage must be
     * non-null because that branch calls contains on it for every cell.
     */
    private boolean needCorrect = false;
    private List<Integer> needCorrectPage;//需要订正的页
    private List<Integer> noQuestionPage;//无题页
    private List<Integer> haveQuestionPage;//有题的页
    /**
     * Becomes the suffix of the result image file name, so one page can have separate result files
     * for different values.
     */
    private int correctType = 0;
    private Map<Integer,AnswersheetPaper> mPagePaper = new HashMap<>();
    /**
     * Prefix of the result image file name loaded for finished pages.
     */
    private String studentId;
    /*function:不用订正的构造器*/
    public StuPageAdapter(Context context, int totalPage,int correctType,String studentId){
        // needCorrect stays false and haveQuestionPage stays null, so every page binds as either
        // not photographed or done.
        this.mContext = context;
        this.totalPage = totalPage;
        this.correctType = correctType;
        this.studentId = studentId;
    }

    /*function:订正需要改的构造器*/
    public StuPageAdapter(Context context, int totalPage,boolean needCorrect, List<Integer> needCorrectPage, int correctType,String studentId){
        // haveQuestionPage stays null here, so in correction mode no page is ever labelled as
        // having no answer area.
        this.mContext = context;
        this.totalPage = totalPage;
        this.needCorrect = needCorrect;
        this.needCorrectPage = needCorrectPage;
        this.correctType = correctType;
        this.studentId = studentId;
    }

    /*function:订正需要改的构造器*/
    public StuPageAdapter(Context context, int totalPage, boolean needCorrect, List<Integer> needCorrectPage, List<Integer> haveQuestionPage, List<Integer> noQuestionPage, int correctType, String studentId){
        // A non-empty haveQuestionPage marks every page missing from it as having no answer area;
        // a null or empty list turns that check off.
        this.mContext = context;
        this.totalPage = totalPage;
        this.needCorrectPage = needCorrectPage;
        this.needCorrect = needCorrect;
        this.haveQuestionPage = haveQuestionPage;
        this.noQuestionPage = noQuestionPage;
        this.correctType = correctType;
        this.studentId = studentId;
    }

    /**
     * Same as the first constructor, except correctType keeps its default of 0, which becomes the
     * suffix of result file names.
     */
    public StuPageAdapter(Context activity, int totalPage, String studentId) {
        this.mContext = activity;
        this.totalPage = totalPage;
        this.studentId = studentId;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.page_item_layout, parent, false);
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, final int position) {
        // Labels follow the precedence done > no correction needed > no answer area > awaiting
        // correction, with each later check overwriting tipTxt.
        if(needCorrect){//订正需要判断页码需不需要订正
            //过滤：已完成>无需订正>无作答区>待订正

            //判断无作答区的数据是否存在
            boolean isNoQuestion = false;
            // Example: with haveQuestionPage [1,3], position 1 (page 2) is treated as a page with
            // no answer area.
            if(haveQuestionPage !=null && haveQuestionPage.size() >0 && !haveQuestionPage.contains(position+1)){
                isNoQuestion = true;
            }

            String tipTxt = "(待订正)";
            if(isNoQuestion){
                tipTxt = "(无作答区)";
            }
            int txtColor = mContext.getResources().getColor(R.color.black);
            // Pages outside needCorrectPage turn grey and are made unclickable; only the listed
            // pages get the camera handler.
            if(!needCorrectPage.contains(position+1)){//不需要订正的
                tipTxt = "(无需订正)";
                txtColor = mContext.getResources().getColor(R.color.gray);
                holder.pageLayout.setClickable(false);
            }else{
                holder.pageLayout.setClickable(true);
                // position is final so the anonymous listener can capture it; the event carries
                // the one-based page number.
                holder.pageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳到拍照
                        RxBus.getInstance().post(new OpenCameraEventType(position +1));
                    }
                });
            }

            // A finished page overrides the label and colour chosen above but keeps the
            // clickability set above.
            if(okPages.contains(position+1)){//有通过的记录
                tipTxt = "(已完成)";
                txtColor = mContext.getResources().getColor(R.color.green);
                // Example: studentId s1, position 2 and correctType 0 give the crop directory
                // followed by s1_deal_result_3-0.jpg.
                String correctPath = BaseContents.getCropDir() +studentId +"_deal_result_"+(position+1)+"-"+correctType+".jpg";
                holder.rightImg.setVisibility(View.VISIBLE);
                holder.pageImg.setBackgroundResource(R.drawable.page_ok_bg);
                // Skipping both disk and memory caches makes Glide read the file again each time,
                // so it does not show an older image cached for the same path.
                Glide.with(mContext).load(new File(correctPath)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.pageImg);
            }else{//未经过阅卷
                // Unfinished pages show a placeholder: the default image if the page awaits
                // correction, the disabled image otherwise.
                holder.rightImg.setVisibility(View.GONE);
                if(needCorrectPage.contains(position+1)){//需要订正的
                    holder.pageImg.setImageResource(R.drawable.page_default_img);
                    holder.pageImg.setBackground(null);
                }else{
                    holder.pageImg.setImageResource(R.drawable.page_disable_img);
                    holder.pageImg.setBackground(null);
                }
            }
            // The text is the page number followed by the state, for example 第3页(已完成) for a
            // finished third page.
            holder.pageTxt.setText("第"+(position+1)+"页" + tipTxt);
            holder.pageTxt.setTextColor(txtColor);
        }else{//首次拍照，每页都可点击拍照
            // Remembers the no-answer-area case so that the placeholder image matches the label.
            boolean isNoNum = false;

            String tipTxt = "(未拍照)";
            //过滤：已完成>无作答区>未拍照
            //1.有题页列表不为空且不包含该页，显示无作答区，否则显示未拍照
            if(haveQuestionPage !=null && haveQuestionPage.size() >0 && !haveQuestionPage.contains(position+1)){
                isNoNum = true;
                tipTxt = "(无作答区)";
            }

            //2.判断该页是否已完成。完成了，显示已完成，没完成，显示未拍照/无作答区
            int txtColor = mContext.getResources().getColor(R.color.black);
            // Done outranks no answer area, so even a page outside haveQuestionPage switches to
            // its result image once it has passed.
            if(okPages.contains(position+1)){//已完成
                tipTxt = "(已完成)";
                txtColor = mContext.getResources().getColor(R.color.green);
                String correctPath = BaseContents.getCropDir() +studentId +"_deal_result_"+(position+1)+"-"+correctType+".jpg";
                holder.rightImg.setVisibility(View.VISIBLE);
                holder.pageImg.setBackgroundResource(R.drawable.page_ok_bg);
                Glide.with(mContext).load(new File(correctPath)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.pageImg);
            }else{//没完成
                // Cancelling any pending Glide load first keeps a recycled holder from later
                // receiving another page's result image over this placeholder.
                Glide.clear(holder.pageImg);
                holder.rightImg.setVisibility(View.GONE);
                holder.pageImg.setImageResource(isNoNum?R.drawable.page_noquestion_img:R.drawable.page_default_img);
                holder.pageImg.setBackground(null);
            }

            holder.pageTxt.setText("第"+(position+1)+"页" + tipTxt);
            holder.pageTxt.setTextColor(txtColor);
            // Every page stays tappable in this mode, finished and no-answer-area pages included,
            // so any page can be photographed again.
            holder.pageLayout.setClickable(true);
            holder.pageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳到拍照
                    RxBus.getInstance().post(new OpenCameraEventType(position +1));
                }
            });
        }
    }

    /**
     * Adds pageNum only once, but a later call for the same page replaces its stored paper;
     * notifyDataSetChanged then rebinds every cell so the new result image loads.
     */
    public void addOkPage(int pageNum,AnswersheetPaper answersheetPaper){
        if(!okPages.contains(pageNum)){
            okPages.add(pageNum);
        }
        mPagePaper.put(pageNum,answersheetPaper);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One cell per page; a totalPage of zero gives an empty list.
        return totalPage;
    }

    /**
     * An inner non-static class, so each holder keeps a reference to its adapter; ButterKnife
     * fills the four annotated views in the constructor.
     */
    public class PageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_page_view)
        LinearLayout pageLayout;
        @BindView(R.id.id_page_img)
        ImageView pageImg;
        @BindView(R.id.id_page_txt)
        TextView pageTxt;
        @BindView(R.id.id_right_img)
        ImageView rightImg;
        public PageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
