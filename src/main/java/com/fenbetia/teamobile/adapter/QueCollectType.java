/*
 * Feeds a list of student answer records into a list view, one row per student. Each row shows the
 * student's name and number, every question carrying remark ids with the texts of those remarks,
 * and two counts. The constructor turns the remark list into an id-to-content map. getView then
 * splits each question's pipe-separated remark ids and resolves them through that map twice: first
 * grouped by question, then grouped by remark id. Only the row at position 0 shows the title
 * strip.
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
import com.fenbetia.teamobile.model.StuEQuestionAndAnswerWithKey;
import com.fenbetia.teamobile.model.StuExamPaperAndAnswerBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***********************************************
 * 功能描述:备注统计界面使用
 ***********************************************/
public class QueCollectType extends BaseAdapter {

    Context mContext;
    List<StuExamPaperAndAnswerBase> mHasRemarkStu;//有备注的学生
    List<HomeworkRemarkPojo> mRemarkPojos;//备注
    /**
     * Keyed by remark id. If two pojos share an id, the content of the later one in the list wins.
     */
    Map<String, String> remarkMap = new HashMap<String, String>();//备注Map集合
    /**
     * Only "2", compared case-insensitively, switches question labels to the index-order form.
     */
    String homeworkKind;//作业类型

    public QueCollectType(Context mContext, List<StuExamPaperAndAnswerBase> mHasRemarkStu, List<HomeworkRemarkPojo> mRemarkPojos, String homeworkKind) {
        this.mContext = mContext;
        this.mHasRemarkStu = mHasRemarkStu;
        this.mRemarkPojos = mRemarkPojos;
        this.homeworkKind = homeworkKind;
        init(mRemarkPojos);
    }

    /**
     * Runs once from the constructor. A null list throws here, so callers must pass a list even
     * when it is empty.
     */
    private void init(List<HomeworkRemarkPojo> mRemarkPojos) {
        for (int i = 0; i < mRemarkPojos.size(); i++) {
            HomeworkRemarkPojo mRemarkPojo = mRemarkPojos.get(i);
            remarkMap.put(mRemarkPojo.getId(), mRemarkPojo.getContent());
        }
    }

    @Override
    public int getCount() {
        // A null student list yields zero rows instead of failing.
        if (mHasRemarkStu != null && mHasRemarkStu.size() > 0) {
            return mHasRemarkStu.size();
        } else {
            return 0;
        }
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        StuExamPaperAndAnswerBase stuExamPaperAndAnswerBase = mHasRemarkStu.get(position);
        String stuNum = stuExamPaperAndAnswerBase.getStuNum();//学号
        String stuName = stuExamPaperAndAnswerBase.getStuName();//姓名
        List<StuEQuestionAndAnswerWithKey> questionsWithKey = stuExamPaperAndAnswerBase.getQuestionsWithKey();//问题集合
        // A recycled row already carries its holder in the tag, so its views are reused instead of
        // being looked up again.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_quecollecttype, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        //根据位置显示标题
        if (position != 0) {
            holder.llTitle.setVisibility(View.GONE);
        } else {
            holder.llTitle.setVisibility(View.VISIBLE);
        }
        // The title's visibility is set both ways above because rows are recycled, and a reused
        // first row would otherwise keep the title.
        holder.tvStuName.setText(stuName);//姓名
        holder.tvStuNum.setText("(" + stuNum + ")");
        //显示备注
        StringBuilder stringBuilder = new StringBuilder("");
        // Counts questions whose remark id string is non-empty, whether or not those ids resolve
        // in remarkMap.
        int remarkQuestionCount = 0;
        // Lets only the first remarked question skip the leading <br>, so the text does not start
        // with a blank line.
        boolean flag = true;
        for (int i = 0; i < questionsWithKey.size(); i++) {
            StuEQuestionAndAnswerWithKey stuEQuestionAndAnswerWithKey = questionsWithKey.get(i);
            String remarkId = stuEQuestionAndAnswerWithKey.getRemarkId();//备注ID
            int queIndex = stuEQuestionAndAnswerWithKey.getIndex();//题目篇号
            int queOrder = stuEQuestionAndAnswerWithKey.getOrder();//题目序号
            StringBuilder remarkbuilder = new StringBuilder("");
            if (remarkId != null && !remarkId.equals("")) {
                // Splits on a literal pipe. For example, "a|b" gives a and b, each looked up and
                // followed by two spaces. An id missing from the map contributes only the spaces.
                String[] remarkIds = remarkId.split("[|]");
                remarkQuestionCount = remarkQuestionCount + 1;
                for (int j = 0; j < remarkIds.length; j++) {
                    String id = remarkIds[j];
                    String remarkStr = remarkMap.get(id);
                    if (remarkStr == null) {
                        remarkStr = "";
                    }
                    remarkbuilder.append(remarkStr + "  ");
                }
                String tihao;
                // With homeworkKind "2", index 3 and order 5 give the label 3-5; otherwise the
                // label is just 3.
                if ("2".equalsIgnoreCase(homeworkKind))
                    tihao = queIndex + "-" + queOrder;
                else
                    tihao = queIndex + "";
                if (flag) {
                    stringBuilder.append("<font color=\"#1c76fb\">(题号" + tihao + "):</font>" + remarkbuilder);
                    flag = false;
                } else {
                    stringBuilder.append("<br><font color=\"#1c76fb\">(题号" + tihao + "):</font>" + remarkbuilder);
                }
            }
        }
        // The built string is HTML, so Html.fromHtml renders the blue question labels and the line
        // breaks.
        holder.tvRemark.setText(Html.fromHtml(stringBuilder.toString()));

        //显示备注数量
        int remarkCount = 0;
        int remarkQuestionCountTemp = remarkQuestionCount;
        StringBuilder remarkCountBuilder = new StringBuilder("");
        // For each known remark id, scans every question. The first question using that id adds
        // one to remarkCount, so remarkCount counts distinct known ids this student used, not how
        // often they were used. Later questions with the same id only append their labels.
        for (String key : remarkMap.keySet()) {
            flag = true;
            for (int i = 0; i < questionsWithKey.size(); i++) {
                StuEQuestionAndAnswerWithKey stuEQuestionAndAnswerWithKey = questionsWithKey.get(i);
                String remarkId = stuEQuestionAndAnswerWithKey.getRemarkId();//备注ID
                int queIndex = stuEQuestionAndAnswerWithKey.getIndex();//题目篇号
                int queOrder = stuEQuestionAndAnswerWithKey.getOrder();//题目序号
                String tihao;
                if ("2".equalsIgnoreCase(homeworkKind))
                    tihao = queIndex + "-" + queOrder;
                else
                    tihao = queIndex + "";
                if (remarkId != null) {
                    String[] remarkIds = remarkId.split("[|]");
                    for (int j = 0; j < remarkIds.length; j++) {
                        if (remarkIds[j].equals(key)) {
                            if (flag) {
                                remarkCount = remarkCount + 1;
                                String remarkStr = remarkMap.get(key);
                                if (remarkStr == null) {
                                    remarkStr = "";
                                }
                                remarkCountBuilder.append("<font size=\"100\" color=\"#1c76fb\">" + remarkStr + ":</font>" + "(题号" + tihao + ")");
                                flag = false;
                            } else {
                                remarkCountBuilder.append("(题号" + tihao + ")");
                            }
                        }
                    }
                }
            }
        }
        // Shows the remarked-question count above the distinct-remark count. For example, 4
        // remarked questions using 2 different remarks reads 4, then (2) on the next line.
        holder.tvRemarkNum.setText(remarkQuestionCountTemp + "\n" + "(" + remarkCount + ")");
        return view;
    }

    /**
     * Holds one row's views. It is stored in the row's tag, and ButterKnife.bind fills its fields
     * through the binding class.
     */
    static class ViewHolder {
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_stu_name)
        TextView tvStuName;
        @BindView(R.id.tv_stu_num)
        TextView tvStuNum;
        @BindView(R.id.tv_remark_num)
        TextView tvRemarkNum;
        @BindView(R.id.tv_remark)
        TextView tvRemark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
