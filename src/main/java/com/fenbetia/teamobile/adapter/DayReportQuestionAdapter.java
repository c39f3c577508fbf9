/*
 * Shows a list of homework questions, one card per question. Each card has a title line, the
 * question's position out of the total, its type, the question HTML in a WebView, and the class
 * and grade score rates. The list comes from the constructor or from upDate. The title is built
 * from materialName and homeworkName, which onBindViewHolder reads at bind time, so the setters
 * must be called before rows are bound.
 */
package com.fenbetia.teamobile.adapter;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.DayReportQuestion;
import com.fenbetia.teamobile.utils.SpannableStringUtils;

import java.util.List;

public class DayReportQuestionAdapter extends RecyclerView.Adapter<DayReportQuestionAdapter.Holder> {
    private List<DayReportQuestion> data;

    public DayReportQuestionAdapter(List<DayReportQuestion> data) {
        this.data = data;
    }

    /**
     * Both names are read on every bind. If a setter was never called, string concatenation shows
     * the word null in the title.
     */
    private String materialName;
    private String homeworkName;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_report_question_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayReportQuestionAdapter.Holder holder, int position) {
        // Rows whose position is past the end of the list are left as they are.
        if (data != null && data.size() > position) {
            DayReportQuestion question = data.get(position);

            holder.mTvChapterTitle.setText(materialName + " " + homeworkName);
            // The position is 0-based, so position 0 shows 1. The number span is made bold and
            // gets a proportion of 0.65f * 2, which is 1.3.
            holder.mTvQuestionIndex.setText(SpannableStringUtils.getBuilder("当前第")
                    .append(String.valueOf(position + 1)).setProportion(0.65f * 2).setBold()
                    .append("题")
                    .create());
            // The total is the list size, so every card shows the same count, for example 12 for a
            // list of 12 questions.
            int sum = data.size();
            holder.mTvQuestionCount.setText(SpannableStringUtils.getBuilder("共")
                    .append(String.valueOf(sum)).setProportion(0.65f * 2).setBold()
                    .append("题")
                    .create());
            // Looks up the question type in a shared map. A missing or empty name gives the
            // placeholder --题; otherwise the card shows the name followed by 题.
            String typeName = BaseContents.questionTypeCn.get(question.getAnswersheetQuestionType());
            holder.mTvQuestionType.setText(TextUtils.isEmpty(typeName) ? "--题" : typeName + "题");

            WebView mWebView = holder.mWebContent;
            WebSettings webSettings = mWebView.getSettings();
            // setMixedContentMode exists only from API 21, so older devices skip this call.
            if (Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // The settings are reapplied on every bind because the WebView is reused across rows.
            webSettings.setJavaScriptEnabled(false);
            webSettings.setBlockNetworkImage(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(false);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            // Uses a cached copy whenever one exists, even an expired one, and goes to the network
            // only when there is none.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setAllowFileAccess(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            // Loads the question HTML as a string, with no base URL and no history URL, declared
            // as UTF-8.
            mWebView.loadDataWithBaseURL(null, question.getExamination(),
                    "text/html; charset=UTF-8", "UTF-8", null);

            float classRate = question.getScoreGotRate();
            // The rate is a fraction. For example, 0.8567 becomes 85.67 and prints as 85.7% with
            // one decimal place.
            holder.mTvClassRate.setText(SpannableStringUtils.getBuilder("班级得分率：")
                    .append(String.format("%.1f%%", classRate * 100))
                    .setProportion(0.65f * 2).setBold()
                    .create());

            float gradeRate = question.getGradeCorrectRate();
            holder.mTvGradeRate.setText(SpannableStringUtils.getBuilder("年级得分率：")
                    .append(String.format("%.1f%%", gradeRate * 100))
                    .setProportion(0.65f * 2).setBold()
                    .create());
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Swaps in the whole list and redraws every row. Passing null shows no rows.
     */
    public void upDate(List<DayReportQuestion> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_chapter_title)
        TextView mTvChapterTitle;
        @BindView(R.id.tv_question_index)
        TextView mTvQuestionIndex;
        @BindView(R.id.tv_question_count)
        TextView mTvQuestionCount;
        @BindView(R.id.tv_question_type)
        TextView mTvQuestionType;
        @BindView(R.id.web_content)
        WebView mWebContent;
        @BindView(R.id.tv_class_rate)
        TextView mTvClassRate;
        @BindView(R.id.tv_grade_rate)
        TextView mTvGradeRate;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
