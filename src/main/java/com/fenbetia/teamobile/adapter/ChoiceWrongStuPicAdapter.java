/*
 * Shows one row per student answer, with the student's name and number and a grid of that answer's
 * pictures. Each grid is driven by its own WrongStuPicAdapter, which is handed this adapter.
 * Picture lists are parsed from the answer string on first bind and cached per answer object. The
 * adapter also keeps a count of chosen pictures and a running index, both read and changed only
 * through its public methods.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyGridView;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ChoiceWrongStuPicAdapter extends RecyclerView.Adapter<ChoiceWrongStuPicAdapter.Holder> {
    private Context context;                                // 上下文
    private List<QuestionExamPaperStuAnswer> data;          // 题目-学生答案数据
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name) TextView mTvName;           // 姓名
        @BindView(R.id.mgv_pic) MyGridView mMgvPic;         // 图片
        WrongStuPicAdapter mAdapter;                        // 图片集合的适配器

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private final int CHOICE_COUNT = 3;     // 最大选中数量
    private int choiceCount = 0;            // 选中的数量
    private int index = 0;                  // 当前第几个学生-自增
    /**
     * Keyed by object identity rather than equals, so two answer objects with equal fields still
     * get separate lists. Entries are never removed here, so each list lives as long as the
     * adapter.
     */
    private final Map<QuestionExamPaperStuAnswer, List<WrongStuPicAdapter.PicItem>> picLists = new IdentityHashMap<>();

    public int getIndex(){
        // Pre-increment, so the first call returns 1 and the second returns 2. The counter is
        // never reset in this class.
        return ++index;
    }

    /**
     * Adds or removes one from the chosen count with no bounds check. The cap only matters where
     * checkChoicePicCount is consulted.
     */
    public void flashChoiceCount(boolean isAdd){
        if(isAdd){
            choiceCount ++;
        }else{
            choiceCount --;
        }
    }

    public boolean checkChoicePicCount(){
        // True once the count reaches CHOICE_COUNT, for example after three adds with no removal.
        return choiceCount >= CHOICE_COUNT;
    }

    public List<QuestionExamPaperStuAnswer> getData(){
        return data;
    }

    public ChoiceWrongStuPicAdapter(Context context, List<QuestionExamPaperStuAnswer> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_wrong_stu_pic_item,parent,false);
        Holder vh = new Holder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Positions outside the list are left unbound, and the row keeps whatever it showed
        // before.
        if (data != null && data.size() > position){
            // The picture list is built once per item and reused on later binds, so isChecked
            // keeps its value when the row is rebound.
            QuestionExamPaperStuAnswer stuAnswerPojo = data.get(position);
            String picStr = stuAnswerPojo.getAnswer();
            List<WrongStuPicAdapter.PicItem> picList = picLists.get(stuAnswerPojo);
            boolean isNew = picList == null;
            if (isNew) {
                picList = new ArrayList<>();
                picLists.put(stuAnswerPojo, picList);
            }
            // 图片集合
            stuAnswerPojo.setPicList(picList);
            // 拆分字符串
            if(isNew && !TextUtils.isEmpty(picStr)){
                // The regex [|] matches a literal pipe, so "a.jpg|b.jpg" yields two unchecked
                // items. Trailing empty pieces are dropped by split.
                String[] pics = picStr.split("[|]");
                if (pics != null){
                    for (int j = 0; j < pics.length; j++) {
                        WrongStuPicAdapter.PicItem picItem = new WrongStuPicAdapter.PicItem();
                        picItem.isChecked = false;
                        picItem.imgUrl = pics[j];

                        picList.add(picItem);
                    }
                }
            }
            // 设置适配器
            holder.mAdapter = new WrongStuPicAdapter(this,context,picList);
            holder.mMgvPic.setAdapter(holder.mAdapter);

            // 设置名字姓名学号
            String stuNoStr = picList.size() == 0?" ：暂未上传图片" : "";
            String stuNameStr = stuAnswerPojo.getStuName();
            String stuNumStr = stuAnswerPojo.getStuNum();
            // The name is followed by the number in parentheses, and an empty picture list adds a
            // notice at the end. For example, name "X" and number "12" with pictures gives
            // "X(12)".
            holder.mTvName.setText(String.format("%s(%s)%s",
                    TextUtils.isEmpty(stuNameStr)?"":stuNameStr,
                    TextUtils.isEmpty(stuNumStr)?"":stuNumStr,
                    stuNoStr
            ));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
