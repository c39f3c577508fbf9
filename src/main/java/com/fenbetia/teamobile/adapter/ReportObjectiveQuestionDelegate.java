/*
 * Draws one objective question in a multi-type recycler list. isForViewType claims items whose
 * kind is one of six codes, and convert fills that item's layout. The question HTML goes into a
 * RichTextView sized to its largest image, and tapping an image opens a full-screen zoomable
 * popup. convert builds one filtered option list and passes it to both the option adapter and the
 * student breakdown adapter, so their rows match by position. The breakdown is attached only when
 * student results were given.
 */
package com.fenbetia.teamobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.looedu.homework_lib.component.rvhelper.base.ItemViewDelegate;
import com.android.looedu.homework_lib.component.rvhelper.base.ViewHolder;
import com.android.looedu.homework_lib.model.OptionPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.OnPhotoTapListener;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyListView;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResult;
import com.fenbetia.teamobile.model.homeworkreport.WordQuestionPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 客观题item
 */

public class ReportObjectiveQuestionDelegate implements ItemViewDelegate<WordQuestionPojo> {

    /**
     * Used only as the log tag for the image size message.
     */
    private final String TAG = "PeriodObjectiveQuestion";

    /**
     * Student results for the whole list; when null, convert sets no breakdown adapter.
     */
    private List<HomeworkStudentResult> stuData;

    /**
     * 构造
     * @param stuData 学生信息
     */
    public ReportObjectiveQuestionDelegate(List<HomeworkStudentResult> stuData){
        this.stuData = stuData;
    }

    @Override
    public boolean isForViewType(WordQuestionPojo item, int position) {
        String kind = item.getKind();
        // Comparing from the literal side means a null kind returns false instead of throwing.
        return "01".equals(kind)||"02".equals(kind)||"03".equals(kind)||"xuanze".equals(kind)||"panduan".equals(kind)||"duoxuan".equals(kind);
    }

    @Override
    public void convert(final Context context, ViewHolder holder, WordQuestionPojo item, int position) {
        RichTextView richTextView = (RichTextView) holder.getView(R.id.tv_content);
        String html = UrlUtils
                .dealImageHtmlWithSize(UrlUtils.formateHtmlStr(item.getExamination()));
        float textSize = richTextView.getTextSize();
        // Rounds the pixel text size to the nearest whole number, e.g. 14.6 becomes 15.
        int font = (int) (textSize +0.5);
        // maxSize[0] is the widest and maxSize[1] the tallest image size, as the log line below
        // reports.
        int[] maxSize = UrlUtils.getShowImgSize(context,html);
        Logger.i(TAG,"题目的图片的最宽为："+maxSize[0]+"，最高为："+maxSize[1]);
        richTextView.setHtml(html,maxSize[0],maxSize[1],font);

        List<OptionPojo> showOption = new ArrayList<>();
        List<OptionPojo> options = item.getOptionPojoList();
        if(options!=null&&options.size()>0){
            for(int i=0,size=options.size();i<size;i++){
                OptionPojo op = options.get(i);
                // Null options and options with an empty id are dropped. The option and student
                // adapters both count positions only over the kept options.
                if(op!=null&& !TextUtils.isEmpty(op.getId())){
                    showOption.add(op);
                }
            }
        }
        // A new adapter is made on every bind, so a recycled holder always shows the current
        // item's options.
        ReportQuestionOptionAdapter optionAdapter = new ReportQuestionOptionAdapter(context,showOption,item.getKind());
        MyListView optionListView = (MyListView) holder.getView(R.id.mlv_options);
        optionListView.setAdapter(optionAdapter);
        //点击图片的放大使用
        richTextView.setOnImageClickListener(new RichTextView.ImageClickListener() {
            @Override
            public void onImageClick(String url, String[] urls, int position) {
                // Inflated with no parent because the view becomes the popup's own content.
                View contentView = LayoutInflater.from(context).inflate(R.layout.popu_image, null);
                PhotoView photoView = (PhotoView) contentView.findViewById(R.id.pv_popu_image);
                Glide.with(context).load(url).into(photoView);

                // The last argument makes the popup focusable, so it takes input while shown.
                final PopupWindow mPopWindow = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        // A single tap on the photo closes the popup.
                        mPopWindow.dismiss();
                    }
                });
                mPopWindow.setTouchable(true);
                mPopWindow.setOutsideTouchable(true);
                // A background drawable, here one with no bitmap, is what lets setOutsideTouchable
                // dismiss the popup on older Android versions.
                mPopWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
                // The cast needs the context passed to convert to be an Activity; any other
                // context throws ClassCastException here.
                mPopWindow.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

            }
        });

        // When stuData is null, the breakdown list keeps whatever adapter it already had.
        if(stuData!=null){
            ReportObjectiveStuAdapter stuAdapter = new ReportObjectiveStuAdapter(context,stuData,showOption,item);
            MyListView stuListView = (MyListView) holder.getView(R.id.mlv_stuchoice);
            stuListView.setAdapter(stuAdapter);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.report_question_objective_item;
    }


}
