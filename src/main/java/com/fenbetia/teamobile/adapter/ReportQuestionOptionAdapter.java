/*
 * List adapter that shows each objective answer option as HTML in a RichTextView row. getView
 * reuses rows through a view holder kept as the row's tag and strips one leading and one trailing
 * paragraph tag from the option text. Unless the question type is a true/false type, it adds a
 * letter label. It then sizes images from the width and height values found in the HTML and hands
 * content, image size and text size to the rich text view. The type given to the constructor
 * decides the labelling for every row.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.OptionPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportQuestionOptionAdapter extends BaseAdapter {

    private final String TAG = "NewExampaperOptionAdapt";
    private List<OptionPojo> datas;
    private Context context;

    /**
     * Question type string; when BaseContents.isQuesDetermine accepts it, rows get no letter
     * label.
     */
    private String type;

    /**
     * 选项序号的map集合
     */
    private Map<Integer, String> optionStrMap;

    public ReportQuestionOptionAdapter(Context context, List<OptionPojo> datas, String type) {
        this.context = context;
        this.datas = datas;
        this.type = type;

        // Labels exist only for positions 0 through 12, and the map is built only when the list is
        // non-empty at construction.
        if(datas != null && datas.size() > 0) {
            optionStrMap = new HashMap<>();
            optionStrMap.put(0, "A. ");
            optionStrMap.put(1, "B. ");
            optionStrMap.put(2, "C. ");
            optionStrMap.put(3, "D. ");
            optionStrMap.put(4, "E. ");
            optionStrMap.put(5, "F. ");
            optionStrMap.put(6, "G. ");
            optionStrMap.put(7, "H. ");
            optionStrMap.put(8, "I. ");
            optionStrMap.put(9, "J. ");
            optionStrMap.put(10, "K. ");
            optionStrMap.put(11, "L. ");
            optionStrMap.put(12, "M. ");
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a row then.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public OptionPojo getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if (datas!=null && datas.size()>position){
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExampaperObjectiveOptionViewHolder viewHolder;
        // A new row is inflated only when there is none to reuse; reused rows carry their holder
        // in the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.exampaper_objective_result_option_item, parent, false);
            viewHolder = new ExampaperObjectiveOptionViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ExampaperObjectiveOptionViewHolder) convertView.getTag();
        }

        // Null or empty content becomes "" so the string steps below never see null.
        String content = datas.get(position).getContent();
        String finalContent = TextUtils.isEmpty(content) ? "" : content;
        //去掉开头结尾的<p></p>标签
        finalContent = UrlUtils.formateHtmlStr(finalContent);
        // Drops the first tag: for "<p>Yes</p>", indexOf(">") + 1 is 3, leaving "Yes</p>".
        if (finalContent.startsWith("</p>")) {
            finalContent = finalContent.substring(finalContent.indexOf(">") + 1, finalContent.length());
        } else if (finalContent.startsWith("<p>")) {
            finalContent = finalContent.substring(finalContent.indexOf(">") + 1, finalContent.length());
        }
        // Cuts from the last '<' to the end, so "Yes</p>" becomes "Yes".
        if (finalContent.endsWith("</p>")) {
            finalContent = finalContent.substring(0, finalContent.lastIndexOf("<"));
        } else if (finalContent.endsWith("<p>")) {
            finalContent = finalContent.substring(0, finalContent.lastIndexOf("<"));
        }
        //判断是否是选择题还是判断题
        if(BaseContents.isQuesDetermine(type)){
            //当前为判断题，不需要拼接A、B、C
            finalContent = String.valueOf(finalContent);
        }else {
            //当前为选择题，拼接ABC
            finalContent = optionStrMap.get(position) + finalContent;
        }
        // Text size in pixels; it is the scale for image height below.
        float textSize = viewHolder.mOptionContent.getTextSize();
        // Image width and height come from what UrlUtils.getMaxValue returns for "width" and
        // "height" in the HTML.
        int mOptionContentWidth = UrlUtils.getMaxValue(finalContent, "width");
        int mOptionContentHeight = UrlUtils.getMaxValue(finalContent, "height");

        int imgWidthInHtml = mOptionContentWidth;
        int imgHeightInHtml = mOptionContentHeight;
        // Screen width in pixels; image width is capped at 70% of it.
        int mOptionContentMaxWidth = context.getResources().getDisplayMetrics().widthPixels;

        // Images taller than the text keep their height and only have their width capped. Shorter
        // ones are scaled up to twice the text size, keeping their aspect ratio.
        if (imgHeightInHtml > textSize){
            if (imgWidthInHtml > mOptionContentMaxWidth * 0.7){
                imgWidthInHtml = (int)(mOptionContentMaxWidth * 0.7);
            }
        }else {
            // Example: textSize 40, height 20, width 60 gives ratio 0.25, so width becomes 240 and
            // height 80, the same 3:1 shape.
            float resizeRatio = (float)(imgHeightInHtml * 1.0 / (textSize *2));
            // The ratio is zero when no height was found; scaling is skipped so there is no
            // division by zero.
            if (resizeRatio !=0){
                imgWidthInHtml = (int)(imgWidthInHtml * 1.0 / resizeRatio);
                imgHeightInHtml = (int) (textSize * 2);
                if (imgWidthInHtml > mOptionContentMaxWidth * 0.7){
                    imgWidthInHtml = (int)(mOptionContentMaxWidth * 0.7);
                }
                Logger.i(TAG, "题目的图片的最宽为：" + imgWidthInHtml + "，最高为：" + imgHeightInHtml);
            }
        }
        //兼容处理，如果还是无法获取对应的宽或者高，则去设置默认的宽和高
        if (imgWidthInHtml <=0 || imgHeightInHtml <=0){
            int[] showImgSize = UrlUtils.getShowImgSize(context, "");
            imgWidthInHtml = showImgSize[0];
            imgHeightInHtml = showImgSize[1];
        }

        finalContent = UrlUtils.dealImageHtmlWithSize(finalContent);
        // Adding 0.5 before the int cast rounds the text size to the nearest pixel.
        viewHolder.mOptionContent.setHtml(finalContent, imgWidthInHtml, imgHeightInHtml,(int)(textSize + 0.5));

        return convertView;
    }

    static class ExampaperObjectiveOptionViewHolder {
        @BindView(R.id.exampaper_objective_result_option_item_layout)
        LinearLayout mExampaperObjectiveResultOptionItemLayout;
        @BindView(R.id.option_content)
        RichTextView mOptionContent;

        public ExampaperObjectiveOptionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
