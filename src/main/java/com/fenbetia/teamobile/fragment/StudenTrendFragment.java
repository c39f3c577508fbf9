/*
 * Draws one student's homework score trend as a combined chart: a line of the student's scores
 * over bars of the class average, one pair per homework, with finish times as x labels. initView
 * sets up the chart and axes once, and the presenter created in setPresenter then delivers results
 * through showStuTrendData, showStuThrowableData and showTitleMessage. showStuTrendData passes the
 * first student's scores to showStuTrendChart, which splits them into parallel lists and builds
 * both data sets. With nothing to plot, the chart is hidden and tvContent is shown. initView must
 * run before any data arrives, since the chart code needs mXAxis and mTfLight.
 */
package com.fenbetia.teamobile.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.HomeworkScoreInfo;
import com.fenbetia.teamobile.model.StuFetchResult;
import com.fenbetia.teamobile.model.StudentHomeworkScore;
import com.fenbetia.teamobile.presenter.StuTrendPresenter;
import com.fenbetia.teamobile.view.StuTrendViewInterface;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生趋势图
 */

public class StudenTrendFragment extends BaseFragment<StuTrendPresenter> implements StuTrendViewInterface {


    /**
     * Assigned from the layout by StudenTrendFragment_ViewBinding and set back to null by its
     * unbind, so these views are only usable between bind and unbind.
     */
    @BindView(R.id.stu_chart)
    CombinedChart stuChart;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_class_subject)
    TextView tvClassSubject;
    @BindView(R.id.tv_showstu)
    TextView tvShowstu;
    @BindView(R.id.tv_showstarttime)
    TextView tvShowstarttime;
    @BindView(R.id.tv_showendtime)
    TextView tvShowendtime;
    /**
     * Loaded in initView and applied to the value labels of both data sets, so it is null until
     * initView has run.
     */
    Typeface mTfLight;

    /**
     * Finish time for each plotted homework; entry i labels the pair at x = i + 0.5. The list is
     * replaced on every showStuTrendChart call, and the axis formatter reads this field when it
     * draws, so labels follow the latest data.
     */
    private List<String> mFinishTimes;


    /**
     * Kept from initChart so showStuTrendChart can set the label formatter and the right edge of
     * the axis on each data load.
     */
    private XAxis mXAxis;

    @Override
    public int getLayout() {
        return R.layout.fragment_studentrend;
    }

    @Override
    public void initView() {
        // Loaded before the chart is configured; both data sets use it later for their value
        // labels.
        mTfLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        stuChart.getDescription().setEnabled(false);
        stuChart.setBackgroundColor(Color.WHITE);
        stuChart.setDrawGridBackground(false);
        stuChart.setDrawBarShadow(false);
        stuChart.setHighlightFullBarEnabled(false);
        initChart();
    }

    /**
     * Both y axes start at 0, so scores and averages are measured from a zero baseline instead of
     * the chart's automatic minimum.
     */
    private void initChart() {
        // draw bars behind lines
        stuChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });
        //图示
        Legend l = stuChart.getLegend();
        // The legend sits below the plot, centred and outside the drawing area, and wraps onto
        // further rows when it is too wide.
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        YAxis rightAxis = stuChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);

        YAxis leftAxis = stuChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);

        mXAxis = stuChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A minimum of 0 with a granularity of 1 puts ticks at 0, 1, 2 and so on, half a unit left
        // of each point at i + 0.5.
        mXAxis.setAxisMinimum(0f);
        mXAxis.setGranularity(1f);

    }

    /**
     * Left empty; data arrives through the StuTrendViewInterface methods below.
     */
    @Override
    public void initData() {

    }

    @Override
    public void setPresenter() {
        presenter = new StuTrendPresenter(this);
    }

    @Override
    public void showStuTrendData(StuFetchResult result) {
        // Only the first StudentHomeworkScore is plotted, and any further entries are ignored.
        // When the list is null or empty, the chart is hidden and tvContent is shown with whatever
        // text it already has.
        List<StudentHomeworkScore> datas = result.getData();
        if (datas != null && datas.size() > 0) {
            StudentHomeworkScore student = datas.get(0);
            List<HomeworkScoreInfo> scoreInfos = student.getHomeworkScoreInfos();
            showStuTrendChart(scoreInfos);

        } else {
            tvContent.setVisibility(View.VISIBLE);
            stuChart.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStuThrowableData() {
        // Unlike the empty-data path, this path also sets the placeholder text.
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("数据暂无");
        stuChart.setVisibility(View.GONE);

    }


    @Override
    public void showTitleMessage(String inclassName, String subjectName, String studentName, String starttime, String endtime) {
        // Each of the five inputs is handled the same way: an empty value, or the text "null" in
        // any case (for example "NULL"), becomes "无" before it goes into its label.
        String classname;
        if (TextUtils.isEmpty(inclassName) || "null".equalsIgnoreCase(inclassName)) {
            classname = "无";
        } else {
            classname = inclassName;
        }

        String subject;
        if (TextUtils.isEmpty(subjectName) || "null".equalsIgnoreCase(subjectName)) {
            subject = "无";
        } else {
            subject = subjectName;
        }
        // Class name and subject share one label, filled in as classname(subject).
        tvClassSubject.setText(String.format("\u73ed\u7ea7\uff08\u79d1\u76ee\uff09: %s(%s)", classname, subject));

        String stu;
        if (TextUtils.isEmpty(studentName) || "null".equalsIgnoreCase(studentName)) {
            stu = "无";
        } else {
            stu = studentName;
        }
        tvShowstu.setText(String.format("学生 : %s", stu));

        String starttimes;
        if (TextUtils.isEmpty(starttime) || "null".equalsIgnoreCase(starttime)) {
            starttimes = "无";
        } else {
            starttimes = starttime;
        }
        tvShowstarttime.setText(String.format("开始时间 : %s", starttimes));


        String endtimes;
        if (TextUtils.isEmpty(endtime) || "null".equalsIgnoreCase(endtime)) {
            endtimes = "无";
        } else {
            endtimes = endtime;
        }
        tvShowendtime.setText(String.format("结束时间 : %s", endtimes));
    }


    /**
     * 显示学生趋势图数据
     *
     * @param scoreInfos
     */
    private void showStuTrendChart(List<HomeworkScoreInfo> scoreInfos) {

        // mFinishTimes is reset before the empty check. On empty input the formatter therefore
        // sees an empty list and returns "" for every tick.
        mFinishTimes = new ArrayList<>();
        List<Float> averScores = new ArrayList<>();
        List<Float> scores = new ArrayList<>();

        // Null or empty input only hides the chart; the previous chart data stays set but
        // invisible.
        if (scoreInfos == null || (scoreInfos != null && scoreInfos.size() < 1)) {
            tvContent.setVisibility(View.VISIBLE);
            stuChart.setVisibility(View.GONE);

            return;
        }
        tvContent.setVisibility(View.GONE);
        stuChart.setVisibility(View.VISIBLE);

        // The three lists stay index-aligned, with entry i of each taken from scoreInfos.get(i).
        // This lets x = i + 0.5 pair a score, an average and a label.
        for (int i = 0; i < scoreInfos.size(); i++) {
            HomeworkScoreInfo homeworkScoreInfo = scoreInfos.get(i);
            String finishtime = homeworkScoreInfo.getFinishTime();
            float avgScore = homeworkScoreInfo.getAvgScore();
            float scoreGot = homeworkScoreInfo.getScoreGot();
            mFinishTimes.add(finishtime);
            averScores.add(avgScore);
            scores.add(scoreGot);
        }

        //x轴显示完成时间
        mXAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the tick to an index. For example, tick 2.0 gives mFinishTimes.get(2),
                // the label under the point at 2.5. A tick outside the list gets an empty label.
                int index = (int) value;
                if (index < 0 || index >= mFinishTimes.size()) {
                    return "";
                }
                return mFinishTimes.get(index);
            }
        });


        CombinedData data = new CombinedData();
        LineData lineData = generateLineData(scores);
        data.setData(lineData);
        BarData barData = generateBarData(averScores);
        data.setData(barData);
        data.setValueTypeface(mTfLight);
        // Extends the axis half a unit past the last point, so the last pair sits in the middle of
        // its slot. Example: three homeworks give points at 0.5, 1.5 and 2.5, so XMax is 2.5 and
        // the axis runs from 0 to 3.
        mXAxis.setAxisMaximum(data.getXMax() + 0.5f);
        stuChart.setData(data);
        stuChart.invalidate();
    }

    /**
     * 产生折线
     *
     * @param scores
     * @return
     */
    private LineData generateLineData(List<Float> scores) {

        // Scores become points at x = index + 0.5, the same x as the matching average bar. They
        // are drawn as a smoothed cubic curve with value labels.
        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList<Entry>();
        for (int index = 0; index < scores.size(); index++) {
            float score = scores.get(index);
            entries.add(new Entry(index + 0.5f, score));
        }

        LineDataSet set = new LineDataSet(entries, "学生成绩");
        set.setColor(Color.rgb(0, 155, 219));
        set.setLineWidth(2.5f);
        set.setCircleColor(Color.rgb(0, 155, 219));

        set.setCircleRadius(5f);
        set.setFillColor(Color.rgb(0, 155, 219));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.rgb(0, 155, 219));
        d.addDataSet(set);

        return d;
    }

    /**
     * Averages become bars at x = index + 0.5, tied to the left axis. A width of 0.45 keeps each
     * bar inside its unit slot; the bar for index 0 spans 0.275 to 0.725.
     */
    private BarData generateBarData(List<Float> averScores) {

        ArrayList<BarEntry> entries1 = new ArrayList<>();

        for (int index = 0; index < averScores.size(); index++) {
            float averSocre = averScores.get(index);
            entries1.add(new BarEntry(0.5f + index, averSocre));
        }

        BarDataSet set1 = new BarDataSet(entries1, "班级平均分");
        set1.setColor(Color.rgb(56, 186, 130));
        set1.setValueTextColor(Color.rgb(56, 186, 130));
        set1.setValueTextSize(10f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarData d = new BarData(set1);
        d.setBarWidth(0.45f);
        d.setValueTypeface(mTfLight);
        return d;
    }


}
