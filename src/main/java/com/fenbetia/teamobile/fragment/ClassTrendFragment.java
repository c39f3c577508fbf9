/*
 * Shows a class's score trend as a combined chart: bars for the highest and lowest score of each
 * item, and a curved line for the average, with finish times as x-axis labels. initView styles the
 * chart and stores its x axis in mXAxis, so it must run before the presenter calls showCharData.
 * showCharData rebuilds mFinishTimes on each call, and the x-axis formatter reads that list
 * whenever labels are drawn. showTitleMessage fills the header texts, and showThrowableData swaps
 * the chart for a no-data message.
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
import com.fenbetia.teamobile.model.ClassTrendPojo;
import com.fenbetia.teamobile.model.FetchResult;
import com.fenbetia.teamobile.presenter.ClassTrendPresenter;
import com.fenbetia.teamobile.view.ClassTrendViewInterface;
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

public class ClassTrendFragment extends BaseFragment<ClassTrendPresenter> implements ClassTrendViewInterface {
    @BindView(R.id.chart)
    CombinedChart chart;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_class_subject)
    TextView tvClassSubject;

    @BindView(R.id.tv_showstarttime)
    TextView tvShowstarttime;
    @BindView(R.id.tv_showendtime)
    TextView tvShowendtime;

    /**
     * Loaded once in initView and applied to every value label in showCharData.
     */
    Typeface mTfLight;
    /**
     * One finish time per data item, in data order. Index i labels the chart slot covering x from
     * i up to i+1.
     */
    private List<String> mFinishTimes;
    private XAxis mXAxis;

    @Override
    public int getLayout() {
        return R.layout.fragment_class_trend;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mTfLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        initChart();
    }

    @Override
    public void setPresenter() {
        presenter = new ClassTrendPresenter(this);
    }

    /**
     * P层回调，返回得分数据
     */
    @Override
    public void showCharData(FetchResult fetchResult) {
        // A new list replaces the old one even when there is no data. An earlier call's formatter
        // then reads an empty list.
        mFinishTimes = new ArrayList<>();
        List<Double> fishSymbols1 = new ArrayList<>();
        List<Double> fishSymbols2 = new ArrayList<>();
        // 平均分
        List<Double> avgScore = new ArrayList<>();
        // 班级数据
        List<ClassTrendPojo> data = fetchResult.getData();
        // Null and empty data both show the message view. Its text is not set here, so it keeps
        // whatever it last held.
        if (data == null || (data != null && data.size() < 1)) {
            // 无数据
            tvContent.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
        } else {
            // 有数据
            tvContent.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
            // The four lists are filled in step, so index i in each refers to the same item. The
            // line and bar builders rely on this to place item i in slot i.
            for (int i = 0; i < data.size(); i++) {
                ClassTrendPojo c = data.get(i);
                // x轴坐标
                String finishTime = c.getFinishTime();
                double highestScore = c.getHighestScore();
                double lowestScore = c.getLowestScore();
                double avgScoreItem = c.getAvgScore();
                mFinishTimes.add(finishTime);
                fishSymbols1.add(highestScore);
                fishSymbols2.add(lowestScore);
                avgScore.add(avgScoreItem);
            }

            // The formatter reads the mFinishTimes field, not a captured list, so it always labels
            // from the list built by the latest call.
            mXAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Guards the lookup below. A later call with no data leaves this list empty
                    // while the chart may still be drawn.
                    if (mFinishTimes.size() == 0) {
                        return "0";
                    }
                    // Values past the last label show no text. With 3 finish times, value 3
                    // shows nothing.
                    int index = (int) value;
                    if (index >= mFinishTimes.size()) {
                        return "";
                    }
                    return mFinishTimes.get(index);
                }
            });

            CombinedData data1 = new CombinedData();
            // Line data is added first, but the draw order set in initChart, not this order, is
            // what paints the bars beneath the line.
            data1.setData(generateLineData(avgScore));
            data1.setData(generateBarData(fishSymbols1, fishSymbols2));

            data1.setValueTypeface(mTfLight);

            // Pads the axis half a unit past the largest x. For 3 items the last average sits at x
            // 2.5, so the axis ends at 3.0 or later.
            mXAxis.setAxisMaximum(data1.getXMax() + 0.5f);
            chart.setData(data1);
            chart.invalidate();
        }

    }

    /**
     * 展示标题标题班级、学科、开始时间、结束时间
     */
    @Override
    public void showTitleMessage(String className, String subject, String startTime, String endTime) {
        // 标题
        if (TextUtils.isEmpty(className) || "null".equalsIgnoreCase(className)) {
            // Empty text and the literal string "null", in any case, both fall back to the same
            // placeholder; the same rule applies to all four values.
            className = "无";
        }
        if (TextUtils.isEmpty(subject) || "null".equalsIgnoreCase(subject)) {
            subject = "无";
        }
        tvClassSubject.setText(String.format("班级（科目）: %s(%s)",className,
                subject));

        // 时间
        if (TextUtils.isEmpty(startTime) || "null".equalsIgnoreCase(startTime)) {
            startTime = "无";
        }
        tvShowstarttime.setText(String.format("开始时间 : %s",startTime));
        if (TextUtils.isEmpty(endTime) || "null".equalsIgnoreCase(endTime)) {
            endTime = "无";
        }
        tvShowendtime.setText(String.format("结束时间 : %s",endTime));

    }

    /**
     * 展示无数据
     */
    @Override
    public void showThrowableData() {
        // Unlike the empty-data branch of showCharData, this path also sets the message text.
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("暂无数据");
        chart.setVisibility(View.GONE);
    }


    /**
     * 初始化图表
     */
    private void initChart() {
        // draw bars behind lines
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE,
                CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER});

        // The legend sits centred below the chart and wraps its entries onto more lines when they
        // don't fit.
        Legend l = chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // Both y axes start at 0 rather than at the smallest score.
        rightAxis.setAxisMinimum(0f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);

        mXAxis = chart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // With minimum 0 and granularity 1, labels fall on whole x values, which the formatter
        // turns into list indexes: the label at x 2 shows the third finish time.
        mXAxis.setAxisMinimum(0f);
        mXAxis.setGranularity(1f);
    }

    /**
     * 设置平均分的数据
     */
    private LineData generateLineData(List<Double> avgScore) {

        LineData d = new LineData();

        ArrayList<Entry> entries = new ArrayList<>();

        for (int index = 0; index < avgScore.size(); index++) {
            // Each average sits at index + 0.5, the middle of its slot; item 0 plots at x 0.5.
            float avg = (float) ((double) avgScore.get(index));
            entries.add(new Entry(index + 0.5f, avg));
        }

        LineDataSet set = new LineDataSet(entries, "平均分");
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
     *
     * @param fishSymbols1  最高分
     * @param fishSymbols2  最低分
     */
    private BarData generateBarData(List<Double> fishSymbols1, List<Double> fishSymbols2) {
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        ArrayList<BarEntry> entries2 = new ArrayList<>();
        for (int i = 0; i < fishSymbols1.size(); i++) {
            float highest = (float) ((double) fishSymbols1.get(i));
            // groupBars below reassigns each bar's x from its index in the set, so the x given
            // here does not decide where the bar appears.
            entries1.add(new BarEntry(0f, highest));
        }
        for (int i = 0; i < fishSymbols2.size(); i++) {
            float lowest = (float) ((double) fishSymbols2.get(i));
            entries2.add(new BarEntry(0f, lowest));
        }

        BarDataSet set1 = new BarDataSet(entries1, "最高分");
        set1.setColor(Color.rgb(56, 186, 130));
        set1.setValueTextColor(Color.rgb(56, 186, 130));
        set1.setValueTextSize(10f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarDataSet set2 = new BarDataSet(entries2, "最低分");
        set2.setColor(Color.rgb(255, 200, 59));
        set2.setValueTextColor(Color.rgb(255, 200, 59));
        set2.setValueTextSize(10f);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);

        // The group width is 2 × (0.45 + 0.02) + 0.06 = 1.0, so each pair of bars fills exactly
        // one x unit. Changing any of these three values breaks the alignment with the line points
        // at index + 0.5.
        float groupSpace = 0.06f;
        float barSpace = 0.02f;
        float barWidth = 0.45f;

        // The bar width must be set before grouping, because groupBars spaces the bars using the
        // width already set.
        BarData d = new BarData(set1, set2);
        d.setBarWidth(barWidth);

        // make this BarData object grouped
        d.groupBars(0, groupSpace, barSpace); // start at x = 0

        return d;
    }



}
