/*
 * Feeds a list of answer options to a list view and renders each option as HTML in a rich text
 * view, with a letter prefix unless type is "panduan". getView reuses rows through a holder kept
 * in the row's tag and strips a leading closing paragraph tag from the HTML. It then derives one
 * image width and height from the largest width and height values in that HTML, scaling short
 * images up to twice the text size and capping width at 70% of the screen, before handing both to
 * setHtml.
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

import com.android.looedu.homework_lib.model.OptionPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExampaperResultObjectiveOptionAdapter extends BaseAdapter {
    private Context context;
    private Map<Integer,String> optionStrMap;
    private List<OptionPojo> datas;
    private String type;
    public ExampaperResultObjectiveOptionAdapter(Context context, List<OptionPojo> datas,String type){
        this.context = context;
        this.datas = datas;
        this.type = type;
        // The letter map is built only for a non-empty list; with a null or empty list getCount
        // returns 0, so getView never reads it. Letters cover positions 0 through 12.
        if(datas!=null&&datas.size()>0){
            optionStrMap = new HashMap<>();
            optionStrMap.put(0,"A. ");
            optionStrMap.put(1,"B. ");
            optionStrMap.put(2,"C. ");
            optionStrMap.put(3,"D. ");
            optionStrMap.put(4,"E. ");
            optionStrMap.put(5,"F. ");
            optionStrMap.put(6,"G. ");
            optionStrMap.put(7,"H. ");
            optionStrMap.put(8,"I. ");
            optionStrMap.put(9,"J. ");
            optionStrMap.put(10,"K. ");
            optionStrMap.put(11,"L. ");
            optionStrMap.put(12,"M. ");
        }
    }
    @Override
    public int getCount() {
        return datas==null?0:datas.size();
    }
    @Override
    public OptionPojo getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        if(datas!=null&&datas.size()>position){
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
        View view = null;
        ExampaperObjectiveOptionViewHolder holder;
        if(convertView==null){
            view = LayoutInflater.from(context).inflate(R.layout.exampaper_objective_result_option_item, parent, false);
            holder = new ExampaperObjectiveOptionViewHolder(view);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ExampaperObjectiveOptionViewHolder)convertView.getTag();
        }
        OptionPojo option = datas.get(position);
        boolean isRight = option.isAnswer();
        String optionContent = option.getContent();
        String html;
        if(TextUtils.isEmpty(optionContent)){
            optionContent = "";
        }
        html = UrlUtils.formateHtmlStr(optionContent);
        // Drops everything up to and including the first '>', so "</p>text" becomes "text".
        if(html.startsWith("</p")){
            html = html.substring(html.indexOf(">")+1,html.length());
        }
        if(!"panduan".equals(type)){
            String optionStr = optionStrMap.get(position);
            html = optionStr + html;
        }
        int allWidth = 0;
        int allHeigth = 0;
        float lineHeight = holder.mOptionContent.getTextSize();
        /**这是图片的最大宽度值*/
        allWidth = UrlUtils.getMaxValue(html,"width");
        /**这是图片的最大高度值*/
        allHeigth = UrlUtils.getMaxValue(html,"height");
        int phoneWidth = context.getResources().getDisplayMetrics().widthPixels;//单位为px
        // An image taller than the text size keeps its height and only has its width capped, e.g.
        // on a 1080 px wide screen any width above 756 becomes 756.
        if(allHeigth>lineHeight){
            /**图片的宽度超过70%手机屏幕宽度时，宽度限制为屏幕宽度的70%*/
            if((allWidth*1.0)>(phoneWidth*0.7)){
                allWidth = (int) (phoneWidth * 0.7);
            }
        }else{
            // Ratio of the image height to twice the text size. For example, text size 40, height
            // 20 and width 60 give 0.25, so the height becomes 80 and the width 60 / 0.25 = 240.
            float percentage = (float)((allHeigth*1.0)/(lineHeight*2));
            // A zero ratio means the height is 0, so scaling is skipped rather than dividing the
            // width by zero.
            if(percentage!=0.0f){
                /**图片高度设为两倍字号，宽度按同一比例缩放*/
                allHeigth = (int) (lineHeight*2);
                allWidth = (int) ((allWidth*1.0)/percentage);
                if((allWidth*1.0)>(phoneWidth*0.7)){
                    allWidth = (int) (phoneWidth * 0.7);
                }
                Logger.i("GifHeaderParser","题目的图片的最宽为："+allWidth+"，最高为："+allHeigth);
            }
        }
        // If either dimension ends up zero or negative, both become 1 so setHtml always receives
        // positive sizes.
        if(allWidth<=0||allHeigth<=0){
            allWidth=1;
            allHeigth=1;
        }
        holder.mOptionContent.setHtml(html,allWidth,allHeigth);
        return view;
    }
    /**
     * Created once per inflated row and stored in its tag, so recycled rows skip the view lookups.
     */
    static class ExampaperObjectiveOptionViewHolder {
        @BindView(R.id.exampaper_objective_result_option_item_layout)
        LinearLayout mExampaperObjectiveResultOptionItemLayout;
        @BindView(R.id.option_content)
        RichTextView mOptionContent;

        public ExampaperObjectiveOptionViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
