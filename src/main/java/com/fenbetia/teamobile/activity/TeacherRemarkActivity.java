/*
 * Loads the academic years, picks the current year and term, asks for this teacher's remarks in
 * that period, and shows them as a class list and a horizontal bar chart with one bar per class
 * for each remark. initView sets up the list and chart and then starts the year request.
 * getYearFinish stores the chosen year and term in fields, and gotoClassDetail later passes them
 * to the per-class screen. showTeacherRemark turns the result into chart data and fills
 * remarkContent, which the x-axis label formatter set in initBarChart reads whenever the chart
 * draws.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.AcademicYear;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.TeacherRemarkClassAdapter;
import com.fenbetia.teamobile.model.remark.ClassInfo;
import com.fenbetia.teamobile.model.remark.RemarkWithClassInfo;
import com.fenbetia.teamobile.model.remark.TeacherRemarkPojo;
import com.fenbetia.teamobile.presenter.TeacherRemarkPresenter;
import com.fenbetia.teamobile.view.TeacherRemarkViewInterface;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class TeacherRemarkActivity extends BaseActivity<TeacherRemarkPresenter> implements TeacherRemarkViewInterface {
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.tv_year_info)
    TextView mTvYearInfo;
    @BindView(R.id.rcv_class_remark)
    RecyclerView mRcvClassRemark;
    @BindView(R.id.bc_remark)
    HorizontalBarChart mBcRemark;
    @BindView(R.id.sc_content)
    NestedScrollView mScContent;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private String currentYearId;
    private String currentYearName;
    private String currentTerm;

    @Override
    public int getLayout() {
        return R.layout.activity_teacher_remark;
    }

    @Override
    public void setPresenter() {
        presenter = new TeacherRemarkPresenter(this);
    }

    /**
     * Views are configured first and the presenter call comes last, so any callback that follows
     * finds the list and chart already set up.
     */
    @Override
    public void initView() {
        //title
        mIdTitleTxt.setText("教师评语");

        //rcv
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvClassRemark.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(DensityUtils.dip2px(this, 1))
                .color(ContextCompat.getColor(this, R.color.sort_gray))
                .build();
        mRcvClassRemark.addItemDecoration(itemDecoration);

        //bar chart
        int height = DensityUtils.screenHeight(this);
        ViewGroup.LayoutParams lp = mBcRemark.getLayoutParams();
        // The chart takes 70% of the screen height, e.g. 1920 px gives 1344 px; if the height
        // reads as zero or less, a fixed 400 dp is used instead.
        if (height > 0) {
            height = (int) (height * 0.7f);
        } else {
            height = DensityUtils.dip2px(this, 400);
        }
        lp.height = height;
        mBcRemark.setLayoutParams(lp);
        initBarChart();

        //begin
        presenter.getAllAcademicYearCalendar();
    }

    /**
     * With touch disabled the chart is static; the legend sits outside the plot at the top right.
     */
    private void initBarChart() {
        //是否支持手势
        mBcRemark.setTouchEnabled(false);

        //隐藏描述
        mBcRemark.getDescription().setEnabled(false);

        //没数据的提示
        mBcRemark.setNoDataText("暂无评语");
        mBcRemark.setNoDataTextColor(ContextCompat.getColor(this, R.color.black));

        //图例
        Legend l = mBcRemark.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setXEntrySpace(4f);

        XAxis xAxis = mBcRemark.getXAxis();
        //x轴显示在下方
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴线
        xAxis.setDrawAxisLine(true);
        //x的虚线
        xAxis.setDrawGridLines(false);
        //标签颗粒度
        xAxis.setGranularity(1f);
        // X values are remark indexes stepped by 1, and each one is labelled with the remark name
        // at that index.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // An index outside remarkContent, or a draw before any data has loaded, gets an
                // empty label; a centred group label such as 0.5 truncates to 0 and shows the
                // first remark.
                String name = "";
                if (remarkContent != null && remarkContent.size() > (int) value && (int)value >= 0) {
                    name = remarkContent.get((int) value);
                }
                return name;
            }
        });

        // Both value axes start at 0 and step by whole numbers because the values are counts; only
        // the left axis draws grid lines.
        YAxis yAxis = mBcRemark.getAxisRight();
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(false);
        yAxis.setAxisMinimum(0f);//最小值
        yAxis.setGranularity(1f);//显示颗粒度
        yAxis.setEnabled(true);//显示该轴

        YAxis leftAxis = mBcRemark.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);//最小值
        leftAxis.setGranularity(1f);//显示颗粒度
        leftAxis.setEnabled(true);//显示该轴
    }

    /**
     * Four ARGB colours given to classes in order and reused once there are more than four
     * classes, e.g. the fifth class gets the first colour.
     */
    private static final int[] defaultColors = new int[]{0xff00bfff, 0xff3cb371, 0xffffa500, 0xfffa8072};
    private List<Integer> classBarColor;

    /**
     * Remark names in chart order; the name at position i labels the bars whose x value is i.
     */
    private List<String> remarkContent;
    private List<String> classNames;

    @OnClick(R.id.id_back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Takes the first year flagged as current; getCurrentTerm() of 1 picks the first term label
     * and any other value the second. If no year is flagged and no year id is stored yet, the
     * first year in the list is used with the first term label. With a null or empty list the
     * fields keep their earlier values, which are null on the first call, and the remark request
     * still goes out with them.
     */
    @Override
    public void getYearFinish() {
        List<AcademicYear> academicYears = presenter.getAcademicYears();
        if (academicYears != null && academicYears.size() > 0) {
            for (int i = 0; i < academicYears.size(); i++) {
                AcademicYear year = academicYears.get(i);
                if (year.isCurrentYear()) {
                    currentYearId = year.getAcademicYearId();
                    currentYearName = year.getAcademicYearName();
                    if (year.getCurrentTerm() == 1) {
                        currentTerm = "上学期";
                    } else {
                        currentTerm = "下学期";
                    }
                    break;
                }
            }
            if (TextUtils.isEmpty(currentYearId)) {
                currentYearId = academicYears.get(0).getAcademicYearId();
                currentYearName = academicYears.get(0).getAcademicYearName();
                currentTerm = "上学期";
            }
        }
        // Null parts are printed as empty strings so the header never shows "null".
        mTvYearInfo.setText(String.format("%s %s", TextUtils.isEmpty(currentYearName) ? "" : currentYearName, TextUtils.isEmpty(currentTerm) ? "" : currentTerm));
        presenter.requestTeacherRemark(currentYearId, currentTerm);
    }

    /**
     * Sends the year and term chosen in getYearFinish, together with the given class id, to
     * ClassTeacherRemarkActivity; before getYearFinish has run, these extras are null.
     */
    @Override
    public void gotoClassDetail(String classId) {
        Intent intent = new Intent(TeacherRemarkActivity.this, ClassTeacherRemarkActivity.class);
        intent.putExtra("extra_year_id", currentYearId);
        intent.putExtra("extra_year_name", currentYearName);
        intent.putExtra("extra_trem", currentTerm);
        intent.putExtra("extra_class_id", classId);
        startActivity(intent);
    }

    /**
     * Entry i of class j's data set is class j's count for remark i. Example: remarks A and B with
     * classes 1 and 2, where A lists counts 3 and 5 and B lists 0 and 2, so set 1 holds
     * (0,3),(1,0) and set 2 holds (0,5),(1,2). A null result or an empty remark list hides the
     * content and shows the empty text.
     */
    @Override
    public void showTeacherRemark(TeacherRemarkPojo teacherRemarkPojo) {
        if (teacherRemarkPojo != null && teacherRemarkPojo.getEvaluateList() != null && teacherRemarkPojo.getEvaluateList().size() > 0) {
            mScContent.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);
            //班级和条形
            float groupSpace = 0.1f;
            float barSpace = 0.02f;
            float barWidth = 0f;
            int classCount = 0;
            List<ClassInfo> classInfos = teacherRemarkPojo.getClassList();
            if (classInfos != null && classInfos.size() > 0) {

                classNames = new ArrayList<>();
                classBarColor = new ArrayList<>();

                classCount = classInfos.size();
                // each class takes an equal share of 90% of a group
                float classWidth = 0.9f / classCount;
                // Widths make one group span exactly 1 on the x axis, as groupBars expects: 3
                // classes give classWidth 0.3, groupSpace 0.1 and barWidth 0.28, and (0.28 + 0.02)
                // * 3 + 0.1 = 1.
                groupSpace = 1f - classCount * classWidth;
                barWidth = classWidth - barSpace;

                TeacherRemarkClassAdapter adapter = new TeacherRemarkClassAdapter(this, classInfos);
                mRcvClassRemark.setAdapter(adapter);
                for (int i = 0; i < classCount; i++) {
                    classNames.add(classInfos.get(i).getClassName());
                    // Names and colours follow the order of the result's class list, so legend
                    // entries line up with the list rows.
                    classBarColor.add(defaultColors[i % 4]);
                }
            }


            List<List<BarEntry>> yVals = new ArrayList<>();
            if (classCount > 0) {
                for (int i = 0; i < classCount; i++) {
                    yVals.add(new ArrayList<BarEntry>());
                }
            }


            List<RemarkWithClassInfo> evaluateClasses = teacherRemarkPojo.getEvaluateList();
            int dataSize = 0;
            if (evaluateClasses != null && evaluateClasses.size() > 0) {
                dataSize = evaluateClasses.size();
                remarkContent = new ArrayList<>();
                for (int i = 0; i < dataSize; i++) {
                    RemarkWithClassInfo evaluateClass = evaluateClasses.get(i);
                    if (evaluateClass != null) {
                        remarkContent.add(evaluateClass.getEvaluateName());
                        // Entry j of each remark's class list goes into class j's set, so every
                        // remark must list its classes in the same order as the result's class
                        // list.
                        List<ClassInfo> classInfoList = evaluateClass.getClassList();
                        if (classInfoList != null) {
                            for (int j = 0; j < classInfoList.size(); j++) {
                                ArrayList<BarEntry> barEntries = (ArrayList<BarEntry>) yVals.get(j);

                                ClassInfo classInfo = classInfoList.get(j);
                                // The x value is the remark's position and the y value is the
                                // class's count, so all bars for one remark share an x value until
                                // they are grouped.
                                BarEntry barEntry = new BarEntry((float) i, (float) classInfo.getCount());
                                barEntries.add(barEntry);
                            }
                        }
                    }
                }
            }


            List<IBarDataSet> sets = new ArrayList<>();

            if (classCount > 0) {
                for (int i = 0; i < classCount; i++) {
                    BarDataSet set = new BarDataSet(yVals.get(i), classNames.get(i));
                    set.setColor(classBarColor.get(i));
                    sets.add(set);
                }
            }


            BarData data = new BarData(sets);
            // Counts print as whole numbers, e.g. 3.0 shows as 3.
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return String.valueOf((int) value);
                }
            });
            mBcRemark.setData(data);

            // A single class is drawn ungrouped, with bars centred on whole x values, so the axis
            // starts at -0.5 to show the first bar in full.
            if (classCount > 1) {
                mBcRemark.getXAxis().setAxisMinimum(0f);
            } else {
                mBcRemark.getXAxis().setAxisMinimum(-0.5f);
            }

            // The axis ends at dataSize, where the last group of width 1 ends, e.g. 4 remarks give
            // groups spanning 0 to 4.
            mBcRemark.getXAxis().setLabelCount(dataSize);
            mBcRemark.getXAxis().setAxisMaximum((float) dataSize);
            if (classCount > 1) {
                // specify the width each bar should have
                mBcRemark.getBarData().setBarWidth(barWidth);
                // Grouped bars no longer sit on whole x values, so labels are centred on each
                // group; the bar width is set before groupBars because grouping uses it.
                mBcRemark.getXAxis().setCenterAxisLabels(true);
                mBcRemark.groupBars(0f, groupSpace, barSpace);
            } else {
                mBcRemark.getXAxis().setCenterAxisLabels(false);
            }
            mBcRemark.invalidate();
        } else {
            mScContent.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
