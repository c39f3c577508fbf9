/*
 * Checks the analysis screens against numbers worked out from the seeded answers, reading rates
 * from the tree rows, values from the chart's data and choices made through the filter popup or
 * the drawer. Each test signs in through AppDriver.home, opens a screen from home's menu and waits
 * for the server's replies before reading anything. rate and rateOf lay out the whole window to
 * find a row by its label, filter opens the title bar's filter popup, and chartData reads through
 * reflection what the chart was given.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fenbetia.teamobile.activity.ClassKnowledgePointAnalysisActivity;
import com.fenbetia.teamobile.activity.ExamPointAnalysisActivity;
import com.fenbetia.teamobile.activity.KnowledgePointAnalysisActivity;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.fenbetia.teamobile.AppDriver.chooseClass;
import static com.fenbetia.teamobile.AppDriver.findText;
import static com.fenbetia.teamobile.AppDriver.layout;
import static com.fenbetia.teamobile.AppDriver.openMenu;
import static com.fenbetia.teamobile.AppDriver.text;
import static com.fenbetia.teamobile.ResourceJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Knowledge-point and exam-point analysis, score trends of a class and of a student.
 * The seed's marked answers of class 1 in maths: 刘明 40/45 and 10/10, 陈静 25/45 and 5/10, 赵磊
 * 10/15 (hw01, due 12-02, and hw02, due 12-12, both on chapter 1 and the exam point 有理数).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisJobsTest {

    @Rule
    public final TestRule server = AppDriver.serverRule();

    @Test
    public void showsTheChapterTreeWithTheClassAccuracyAndAChaptersClassDetail() {
        final Activity analysis = openMenu(AppDriver.home("zhanghua", "123456"), "知识点分析");
        // The tree is filled from a server reply, and its root label shows once that reply is in.
        AppDriver.waitFor(() -> findText(analysis.findViewById(R.id.fl_content), "全部章节") != null);
        chooseClass(analysis, "七年级(1)班");
        // Class 1's marked answers give (40+10+25+5+10)/(45+10+45+10+15) = 90/125 = 72% for all
        // chapters, and all of them belong to chapter 1.
        AppDriver.waitFor(() -> rate(analysis, "全部章节").equals("72%"));
        assertEquals("72%", rate(analysis, "第一章 有理数"));
        // A chapter with no marked answers shows - in place of a rate.
        assertEquals("-", rate(analysis, "第二章 整式的加减"));

        // Clears earlier toasts, so the toast read next is the one this click shows.
        ShadowToast.reset();
        rateOf(analysis, "第二章 整式的加减").performClick();
        assertEquals("暂无班级准确率！", AppDriver.toast());

        rateOf(analysis, "第一章 有理数").performClick();
        final ClassKnowledgePointAnalysisActivity detail = (ClassKnowledgePointAnalysisActivity) AppDriver.nextScreen();
        AppDriver.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rcv_class_rate_list)).getAdapter() != null);
        assertEquals("七年级(1)班", text(detail, R.id.id_title_txt));
        assertEquals("72%\n班级准确率", text(detail, R.id.tv_class_rate));
        // Each student's rate is their points over their marks, and the gap is taken against 72%:
        // 50/55 = 91% (+19%), 30/55 = 55% (-17%), 10/15 = 67% (-5%).
        assertEquals(Arrays.asList("刘明\n(2026070101)", "91%", "+19%", "陈静\n(2026070102)", "55%", "-17%",
                "赵磊\n(2026070103)", "67%", "-5%"), texts(detail.findViewById(R.id.rcv_class_rate_list)));
    }

    @Test
    public void showsTheExamPointTreeWithTheClassScoreRate() {
        final Activity analysis = openMenu(AppDriver.home("zhanghua", "123456"), "知识点分析");
        // rb_right switches the screen to the exam-point tree.
        AppDriver.click(analysis, R.id.rb_right);
        AppDriver.waitFor(() -> findText(analysis.findViewById(R.id.drawer_content), "有理数") != null);
        // The drawer slides in and out without its animation here (no frames are drawn); closing
        // it applies the class picked in it.
        DrawerLayout drawer = analysis.findViewById(R.id.drawer_content);
        // The window is laid out first so that the drawer has a size to open in.
        layout(analysis.getWindow().getDecorView(), 720, 1280);
        drawer.openDrawer(Gravity.END, false);
        findText(analysis.findViewById(R.id.cs_class), "七年级(1)班").performClick();
        drawer.closeDrawer(Gravity.END, false);
        AppDriver.waitFor(() -> rate(analysis, "有理数").equals("72%"));
        assertEquals("-", rate(analysis, "整式"));
        // The line under the title bar repeats the subject, class and exam point that were chosen.
        assertEquals("学科:数学  班级:七年级(1)班  考点:数与式", text(analysis, R.id.tv_select_msg));
    }

    @Test
    public void drawsTheScoreTrendOfTheClassAndOfAStudent() throws Exception {
        final Activity trend = openMenu(AppDriver.home("zhanghua", "123456"), "成绩趋势");
        CombinedChart chart = trend.findViewById(R.id.chart);
        // It opens on the first class he teaches (七年级(2)班), loading its students twice; he picks
        // another once the filter lists the classes and those loads are in. (The screen's own first
        // report can go out before the chart's presenter has subscribed to the bus, so the test
        // doesn't wait for that one.)
        final View classes = filter(trend);
        AppDriver.waitFor(() -> {
            layout(classes, 720, 1600);
            return findText(classes, "七年级(1)班") != null;
        });
        AppDriver.settle(1000);
        findText(classes, "七年级(1)班").performClick();
        AppDriver.settle(300);
        classes.findViewById(R.id.tv_sure).performClick();
        // The line holds each homework's class average: (40+25+10)/3 = 25 and (10+5)/2 = 7.5.
        AppDriver.waitFor(() -> chartData(chart) != null
                && values(chartData(chart).getLineData().getDataSets().get(0)).equals(Arrays.asList(25f, 7.5f)));
        assertEquals(Arrays.asList("2026-12-02", "2026-12-12"), labels(chart, 2));
        List<IBarDataSet> bars = chartData(chart).getBarData().getDataSets();
        // The two bar sets match each homework's highest and lowest score: 40 and 10 for the
        // first, 10 and 5 for the second.
        assertEquals(Arrays.asList(40f, 10f), values(bars.get(0)));
        assertEquals(Arrays.asList(10f, 5f), values(bars.get(1)));

        // A later start date leaves out the homework due before it.
        View filter = filter(trend);
        filter.findViewById(R.id.tv_starttime).performClick();
        AppDriver.settle(100);
        DatePickerDialog picker = (DatePickerDialog) ((FragmentActivity) trend).getSupportFragmentManager().findFragmentByTag("SelectDateDialog");
        // Months count from 0, so 11 shows as month 12 in the label checked below.
        picker.onDayOfMonthSelected(2026, 11, 5);
        // The picker's done button puts the date into the filter's start field.
        picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        assertEquals("2026-12-05", ((TextView) filter.findViewById(R.id.tv_starttime)).getText().toString());
        filter.findViewById(R.id.tv_sure).performClick();
        // Only the later homework is left, so the line has one point.
        AppDriver.waitFor(() -> values(chartData(chart).getLineData().getDataSets().get(0)).size() == 1);
        assertEquals(Arrays.asList("2026-12-12"), labels(chart, 1));

        // rb_que_model switches to the student chart, which is a view of its own.
        AppDriver.click(trend, R.id.rb_que_model);
        CombinedChart student = trend.findViewById(R.id.stu_chart);
        AppDriver.waitFor(() -> chartData(student) != null);
        filter = filter(trend);
        findText(filter, "陈静").performClick();
        filter.findViewById(R.id.tv_sure).performClick();
        // The student's score against the class average, in the same dates.
        AppDriver.waitFor(() -> chartData(student) != null
                && values(chartData(student).getLineData().getDataSets().get(0)).equals(Arrays.asList(5f)));
        // The bars hold the class average of the remaining homework, 7.5, against the student's 5
        // on the line.
        assertEquals(Arrays.asList(7.5f), values(chartData(student).getBarData().getDataSets().get(0)));
        assertTrue(text(trend, R.id.tv_showstu).contains("陈静"));
    }

    @Test
    public void theOlderAnalysisScreensOpenWithTheirTrees() {
        // Signs in only; the older screens are then launched directly rather than opened from the
        // menu.
        AppDriver.home("zhanghua", "123456");
        final KnowledgePointAnalysisActivity chapters = AppDriver.launch(KnowledgePointAnalysisActivity.class);
        // No class is chosen on these screens here, so the test waits for any rate and checks only
        // the nodes without answers.
        AppDriver.waitFor(() -> !rate(chapters, "全部章节").isEmpty());
        assertEquals("-", rate(chapters, "第二章 整式的加减"));
        final ExamPointAnalysisActivity points = AppDriver.launch(ExamPointAnalysisActivity.class);
        AppDriver.waitFor(() -> !rate(points, "有理数").isEmpty());
        assertEquals("-", rate(points, "整式"));
    }

    /**
     * Opens the title bar's filter and returns the latest popup's content, laid out at 720 x 1600
     * so that its lists have item views.
     */
    private static View filter(Activity trend) {
        AppDriver.click(trend, R.id.rl_right);
        View popup = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        layout(popup, 720, 1600);
        return popup;
    }

    /** The rate shown on a tree row, or "" while there is no such row. */
    private static String rate(Activity screen, String node) {
        // Gives an empty string while the row is absent, so a wait can poll it without failing.
        View rate = rateOf(screen, node);
        return rate == null ? "" : text(rate, R.id.tv_rate);
    }

    private static View rateOf(Activity screen, String node) {
        View root = screen.getWindow().getDecorView();
        // Laying out the window on each call turns rows that arrived since the last call into
        // views that can be found.
        layout(root, 720, 1280);
        View name = findText(root, node);
        // The rate sits next to the label in the same row, so it is looked up from the label's
        // parent.
        return name == null ? null : ((View) name.getParent()).findViewById(R.id.ll_rate);
    }

    /** What the app handed the chart to draw. */
    private static CombinedData chartData(View chart) throws Exception {
        // The chart keeps its data in a private field; reflection reads it, and it is null until
        // data has been set.
        Field data = CombinedChart.class.getDeclaredField("mData");
        data.setAccessible(true);
        return (CombinedData) data.get(chart);
    }

    private static List<String> labels(CombinedChart chart, int count) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Asks the x axis's formatter for positions 0 to count-1, which are the labels the
            // chart would draw.
            labels.add(chart.getXAxis().getValueFormatter().getFormattedValue(i, chart.getXAxis()));
        }
        return labels;
    }

    private static List<Float> values(Object set) {
        List<Float> values = new ArrayList<>();
        // Anything that is not a DataSet, null included, gives an empty list rather than an error.
        for (int i = 0; set instanceof DataSet && i < ((DataSet<?>) set).getEntryCount(); i++) {
            values.add(((DataSet<?>) set).getEntryForIndex(i).getY());
        }
        return values;
    }
}
