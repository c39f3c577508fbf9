/*
 * Lists exam questions, one row each, and for each question summarises which remark comments its
 * students received. The constructor turns the remark list into an id-to-text map. getView reads
 * each student's pipe-separated remark ids against that map twice: once grouped by student and
 * once grouped by remark. The type string chosen at construction decides which of the two HTML
 * texts the row shows. The count column shows the number of students with remarks and the number
 * of distinct remarks used.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QueModelRemarkAdapter extends BaseAdapter {
    /**
     * These are the type values that getView compares against: STU_COLLECT groups remarks per
     * student, and TYPE_COLLECT groups students per remark.
     */
    public static final String STU_COLLECT = "stu_collect";
    public static final String TYPE_COLLECT = "type_collect";
    List<QuestionExamPaperAndAnswerBase> mLists;
    /**
     * Maps remark id to remark text and is filled once in the constructor; if an id appears twice,
     * the later entry wins.
     */
    Map<String, String> remarkMap = new HashMap<>();
    Context mContext;
    List<HomeworkRemarkPojo> mRemarkPojos;
    String mType;

    public QueModelRemarkAdapter(Context context, List<QuestionExamPaperAndAnswerBase> lists, List<HomeworkRemarkPojo> pojos, String type) {
        this.mContext = context;
        this.mLists = lists;
        this.mRemarkPojos = pojos;
        mType = type;
        init(mRemarkPojos);
    }

    /**
     * pojos must be non-null. An empty list leaves the map empty, so every id later resolves to
     * empty text and no remark-grouped line is built.
     */
    private void init(List<HomeworkRemarkPojo> pojos) {
        for (int i = 0; i < pojos.size(); i++) {
            HomeworkRemarkPojo pojo = pojos.get(i);
            remarkMap.put(pojo.getId(), pojo.getContent());
        }
    }

    @Override
    public int getCount() {
        return mLists != null && mLists.size() > 0 ? mLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // The question for this row; its student answer list must be non-null, since both loops
        // below call size() on it.
        QuestionExamPaperAndAnswerBase questionExamPaperAndAnswerBase = mLists.get(position);
        List<QuestionExamPaperStuAnswer> questionExamPaperStuAnswerList = questionExamPaperAndAnswerBase.getQuestionExamPaperStuAnswerList();
        // Reusing the holder stored on a recycled row means the views are looked up only when a
        // row is first inflated.
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_quemodel_remark, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        StringBuilder stuStringBuilder = new StringBuilder("");
        StringBuilder remarkTextBuilder = new StringBuilder("");
        StringBuilder remarkBuilder = new StringBuilder("");
        boolean firstItem = true;
        boolean firstRemark = true;
        // remarkCount counts students whose remark string is non-empty; for example, three
        // students with "r1|r2", "r1" and null give 2.
        int remarkCount = 0;
        //解析一道大题的学生得到的所有评语id
        for (int i = 0; i < questionExamPaperStuAnswerList.size(); i++) {
            QuestionExamPaperStuAnswer questionExamPaperStuAnswer = questionExamPaperStuAnswerList.get(i);
            //评语id s1|s2|s3|s4
            String remarks = questionExamPaperStuAnswer.getRemarks();
            String stuName = questionExamPaperStuAnswer.getStuName();
            String stuNum = questionExamPaperStuAnswer.getStuNum();
            if (remarks != null && !remarks.equals("")) {
                remarkCount++;
                // The pipe sits inside a character class because a bare "|" is a regex alternation
                // of two empty patterns and would split between every character.
                String[] remarkIds = remarks.split("[|]");
                remarkBuilder = new StringBuilder("");
                //解析一个同学一道大题的多个评语id
                for (int k = 0; k < remarkIds.length; k++) {
                    String remarkIntent = remarkIds[k];
                    // An id missing from the map contributes empty text, which is still followed
                    // by the two-space separator.
                    String content = remarkMap.get(remarkIntent);
                    if (null == content) {
                        content = "";
                    }
                    remarkBuilder.append(content + "  ");
                }
                // With r1="Good" and r2="Neat", students Ann(01) with "r1|r2" and Bob(02) with
                // "r1" give Ann(01):Good  Neat  , then <br>, then Bob(02):Good  , with each name
                // and number in a font tag.
                if (firstItem) {
                    stuStringBuilder.append("<font  color=\"#1c76fb\">" + stuName + "(" + stuNum + "):</font>" + remarkBuilder.toString());
                    firstItem = false;
                } else {
                    stuStringBuilder.append("<br>" + "<font  color=\"#1c76fb\">" + stuName + "(" + stuNum + "):</font>" + remarkBuilder.toString());
                }
            }
        }

        //一道大题的每个评语
        Iterator sugs = remarkMap.keySet().iterator();
        // The second pass walks every known remark id, in HashMap iteration order (which is
        // unspecified), and scans all students for each one.
        firstItem = true;
        int remarkTypeNum = 0;//每道题评语种类数
        while (sugs.hasNext()) {
            // firstRemark is reset for each id, so the first matching student opens a new labelled
            // line and increments remarkTypeNum; later matches only append a name.
            firstRemark = true;
            String suggeId = (String) sugs.next();
            //找到每个评语，看哪些学生有
            for (int i = 0; i < questionExamPaperStuAnswerList.size(); i++) {
                QuestionExamPaperStuAnswer questionExamPaperStuAnswer = questionExamPaperStuAnswerList.get(i);
                String stuNum = questionExamPaperStuAnswer.getStuNum();
                String stuName = questionExamPaperStuAnswer.getStuName();
                //评语id s1|s2|s3|s4
                String remarks = questionExamPaperStuAnswer.getRemarks();
                if (remarks != null) {
                    String[] remarkIds = remarks.split("[|]");
                    //解析一个同学一道大题的多个评语id
                    for (int k = 0; k < remarkIds.length; k++) {
                        //判断当前的suggeId
                        String suggeIdC = remarkIds[k];
                        if (suggeIdC.equals(suggeId)) {
                            if (firstRemark) {
                                remarkTypeNum++;
                                String remarkSuggestion = remarkMap.get(suggeId);
                                if (null == remarkSuggestion) {
                                    remarkSuggestion = "";
                                }
                                if (firstItem) {
                                    remarkTextBuilder.append("<font size=\"100\" color=\"#1c76fb\">" + remarkSuggestion + ":</font>" + stuName + "(" + stuNum + ")");
                                    firstItem = false;
                                } else {
                                    remarkTextBuilder.append("<br>" + "<font size=\"100\" color=\"#1c76fb\">" + remarkSuggestion + ":</font>" + stuName + "(" + stuNum + ")");
                                }
                                firstRemark = false;
                            } else {
                                // Later students follow with no separator, so the example yields
                                // the lines Good:Ann(01)Bob(02) and Neat:Ann(01), and
                                // remarkTypeNum ends at 2.
                                remarkTextBuilder.append(stuName + "(" + stuNum + ")");
                            }

                        }
                    }
                }
            }

        }


        // The header strip shows only on the first row; both branches are needed because recycled
        // views keep their previous visibility.
        if (position != 0) {
            holder.llTitle.setVisibility(View.GONE);
        } else {
            holder.llTitle.setVisibility(View.VISIBLE);
        }
        // The label is getIndex(), a dash, then getOrder(); for example, index 2 and order 5 show
        // "2-5".
        int index = questionExamPaperAndAnswerBase.getOrder();
        int page = questionExamPaperAndAnswerBase.getIndex();
        holder.tvStuNameNum.setText(page + "-" + index);
        // mType must be non-null; for any value other than the two constants, tvRemark keeps
        // whatever text it already had.
        if (mType.equals(STU_COLLECT)) {
            holder.tvRemark.setText(Html.fromHtml(stuStringBuilder.toString()));
        } else if (mType.equals(TYPE_COLLECT)) {
            holder.tvRemark.setText(Html.fromHtml(remarkTextBuilder.toString()));
        }

        // Shows the student count, then the distinct remark count in brackets on the next line;
        // the example gives 2 and (2).
        holder.tvRemarkNum.setText(remarkCount + "\n(" + remarkTypeNum + ")");
        return view;
    }


    /**
     * Holds one row's views and is stored as the row view's tag; ButterKnife.bind fills the
     * annotated fields by their ids.
     */
    static class ViewHolder {
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_stu_name_num)
        TextView tvStuNameNum;
        @BindView(R.id.tv_remark_num)
        TextView tvRemarkNum;
        @BindView(R.id.tv_remark)
        TextView tvRemark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
