/*
 * Drives the teacher app's homework report, remark-giving and remark-statistics screens under
 * Robolectric, with a server started by the class's rule, and checks what they show against that
 * server's stored answers and remarks. Screens are reached either through the app's own taps (the
 * ResultJobsTest helpers, openMenu, a click and then AppDriver.nextScreen) or by launching them
 * directly, in report and setRemark, with the extras their real callers pass. Views are read
 * flattened through texts and items, whose asserted strings put '|' between fields and a newline
 * between list rows. Remark tests save through the dialog and then check Store.evaluations, or
 * reopen the screen to see what was kept.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetia.teamobile.activity.ClassTeacherRemarkActivity;
import com.fenbetia.teamobile.activity.HomeworkReportActivity;
import com.fenbetia.teamobile.activity.HomeworkReportCollectActivity;
import com.fenbetia.teamobile.activity.HomeworkReportQuestionDetailActivity;
import com.fenbetia.teamobile.activity.HomeworkReportQuestionDetailShowOneActivity;
import com.fenbetia.teamobile.activity.SetRemarkActivity;
import com.fenbetia.teamobile.activity.TeacherRemarkActivity;
import com.fenbetia.teamobile.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.fenbetia.teamobile.AppDriver.items;
import static com.fenbetia.teamobile.AppDriver.openMenu;
import static com.fenbetia.teamobile.AppDriver.text;
import static com.fenbetia.teamobile.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A homework's report, remarks on the students of one homework, and the
 * teacher's remark statistics by class and term, against the stand-in server's stored answers
 * and remarks.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportRemarkJobsTest {

    @Rule
    public final TestRule server = AppDriver.serverRule();

    @Test
    public void reportShowsAverageScoreBandsRightRatesAndWrongQuestions() {
        // Reaching the report through the list's report button gives the screen the extras the
        // list really builds, not hand-made ones.
        Activity report = ResultJobsTest.fromList("zhaoli", "123456", "Unit 1 My name's Gina.", null, "Unit 1 单元小测", R.id.id_btn_report);
        assertTrue(report instanceof HomeworkReportActivity);
        String summary = texts(report.findViewById(android.R.id.content));
        // 91% is 10 of 11 handed in (90.9, shown rounded).
        assertTrue(summary, summary.contains("学科 : 英语(七上)|班级 : 七年级(3)班|任课教师 : 赵丽|交卷率 : 91%(10/11)"));
        // Ten corrected students of 50 points: 50 50 46 45 40 40 32 20 20 10; 卫然 handed nothing in.
        assertTrue(summary, summary.contains("单选 : 1|多选 : 0|判断 : 1|填空 : 1|简答/计算 : 1|作文 : 0"));
        // The average takes only the ten corrected scores: 353 / 10 = 35.3; the student who handed
        // nothing in is left out.
        assertTrue(summary, summary.contains("满分\n50.0|最高分\n50.0|最低分\n10.0|平均分\n35.3"));
        // Percentages are score over the 50-point full mark, e.g. 46 / 50 = 92.0%.
        assertEquals("孙悦(50.0、100.0%)、褚涵(50.0、100.0%)", text(report, R.id.tv_score_one));
        // Within a band the names are not sorted by score (46 comes after 40), so this pins the
        // exact order the screen builds.
        assertEquals("钱程(45.0、90.0%)、李想(40.0、80.0%)、周洋(40.0、80.0%)、冯雪(46.0、92.0%)", text(report, R.id.tv_score_two));
        assertEquals("吴迪(32.0、64.0%)", text(report, R.id.tv_score_three));
        assertEquals("郑好(20.0、40.0%)、王博(20.0、40.0%)", text(report, R.id.tv_score_four));
        assertEquals("陈晨(10.0、20.0%)", text(report, R.id.tv_score_five));
        assertEquals("卫然", text(report, R.id.tv_score_none));
        // Four questions; the best student got all 4 right, the worst 1, and the mean is 3.
        assertTrue(summary, summary.contains("总题数\n4|最高正确数\n4|最低正确数\n1|平均正确数\n3"));

        // 答题详情: question 1 (key B) chosen by 7 of the class's 11 students.
        AppDriver.click(report, R.id.id_title_right_desc);
        Activity details = AppDriver.nextScreen();
        assertTrue(details instanceof HomeworkReportQuestionDetailShowOneActivity);
        AppDriver.settle(300);
        String first = items(details.findViewById(R.id.rcv_question_detail));
        // The denominator is the whole class of 11, not the 10 who answered: 1/11 = 9.09%, 7/11 =
        // 63.64%; each student is shown by the last six digits of their number.
        assertTrue(first, first.startsWith("单选题第1小题|A|选择率:9.09%(1/11)|周洋(...070304)|B|答案|选择率:63.64%(7/11)|"));

        // The older 答题详情 (nothing opens it now) lists every question from the same extras.
        Intent all = new Intent(AppDriver.app(), HomeworkReportQuestionDetailActivity.class);
        // Copying the newer screen's extras shows that the older screen accepts the same intent.
        all.putExtras(details.getIntent());
        Activity older = AppDriver.launch(HomeworkReportQuestionDetailActivity.class, all);
        String everyQuestion = items(older.findViewById(R.id.rcv_question_detail));
        // Both ends are checked: it starts at question 1 and still reaches question 4.
        assertTrue(everyQuestion, everyQuestion.startsWith("单选题第1小题|A|选择率:9.09%(1/11)|")
                && everyQuestion.contains("\n简答题第4小题|"));

        // 错题汇总: the questions students got wrong, and each student's wrong questions.
        AppDriver.click(details, R.id.id_title_right_desc);
        Activity collect = AppDriver.nextScreen();
        assertTrue(collect instanceof HomeworkReportCollectActivity);
        AppDriver.settle(300);
        // The right tab lists by question, the left by student; they share one list view, so each
        // is read right after its tab is tapped.
        AppDriver.click(collect, R.id.tv_table_right);
        // (The separators are shown as "&nbsp/&nbsp".)
        String byQuestion = items(collect.findViewById(R.id.rcv_collect_list)).replace('\u00a0', ' ');
        assertTrue(byQuestion, byQuestion.startsWith("单选题第1题|周洋(...070304) / 王博(...070307) / 陈晨(...070309)\n"));
        AppDriver.click(collect, R.id.tv_table_left);
        String byStudent = items(collect.findViewById(R.id.rcv_collect_list)).replace('\u00a0', ' ');
        assertTrue(byStudent, byStudent.contains("陈晨(...070309)|单选题第1题 / 填空题第3题 / 简答题第4题"));
    }

    @Test
    public void reportOfFewerThanTenCorrectedStudentsHasNoBands() {
        // This homework has fewer than ten corrected students, so the score bands are hidden and a
        // notice is shown instead.
        Activity report = report("zhanghua", "hc01");
        assertTrue(texts(report.findViewById(android.R.id.content)).contains("平均分\n32.5"));
        assertEquals(View.GONE, report.findViewById(R.id.ll_analysis_detail).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_analysis_empty_num).getVisibility());
        assertEquals("赵磊", text(report, R.id.tv_score_none));
    }

    @Test
    public void gradeChoiceRateCountsEveryClassGivenThePaper() {
        // 第一章 有理数 单元测试 (key AC): 七年级(1)班's three students answered AC, A and nothing, 七年级(2)班's one C.
        Activity report = report("zhanghua", "hc03");
        AppDriver.click(report, R.id.id_title_right_desc);
        Activity details = AppDriver.nextScreen();
        AppDriver.settle(300);
        String first = items(details.findViewById(R.id.rcv_question_detail));
        // The class rate for C is 1/3 = 33.33%; the grade rate differs from it because it also
        // takes in the other class's answer.
        assertTrue(first, first.contains("|C|答案|选择率:33.33%(1/3)\n年级选择率:66.70%|刘明"));
    }

    @Test
    public void remarksGivenToTwoStudentsAreStoredAndShownOnReopening() {
        // Opened from the home day report's remark cell, as a teacher would reach it.
        Activity remarks = ResultJobsTest.fromDayReport(R.id.remark_content);
        assertTrue(remarks instanceof SetRemarkActivity);
        assertTrue(text(remarks, R.id.class_info).equals("七年级(3)班 11名学生 共计3个评语"));
        // Row indices are laid-out children: rows 1 and 2 are the students numbered 070302 and
        // 070303.
        giveRemark(remarks, 1, "认真完成");
        giveRemark(remarks, 2, "粗心大意");

        List<String> stored = new ArrayList<>();
        // The store also holds evaluations of other homework classes, so only hc06 is counted.
        for (Store.Evaluation e : AppDriver.server.store().evaluations) {
            if ("hc06".equals(e.homeworkClassId)) {
                stored.add(e.studentId + ":" + e.evaluateId + ":" + e.teacherId);
            }
        }
        // Each entry reads studentId:evaluateId:teacherId; t04 is the logged-in teacher as the
        // server recorded it.
        assertTrue(stored.toString(), stored.contains("st08:ev01:t04") && stored.contains("st09:ev03:t04"));

        remarks.finish();
        Activity again = setRemark();
        // Reopening reads the remarks back from the server: 3 stored before plus the 2 just given
        // makes 5.
        assertEquals("七年级(3)班 11名学生 共计5个评语", text(again, R.id.class_info));
        String rows = items(again.findViewById(R.id.rcv_student));
        // Each student got one remark, and the last two counts split it into different columns
        // depending on which remark was given.
        assertTrue(rows, rows.contains("2026070302|钱程|1|1|0\n2026070303|李想|1|0|1"));
    }

    @Test
    public void remarkThatCannotBeSavedSaysSo() {
        Activity remarks = setRemark();
        Dialog dialog = openStudent(remarks, 1);
        tick(dialog, "认真完成");
        // The server stops only after the dialog is open and the remark is ticked, so only the
        // save request fails; the toast reset makes sure the asserted toast comes from this click.
        AppDriver.server.stop();
        ShadowToast.reset();
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("设置评语失败！", AppDriver.toast());
    }

    @Test
    public void remarkStatisticsCountTheStoredRemarksByClassAndTerm() {
        Activity home = AppDriver.home("zhaoli", "123456");
        Activity statistics = openMenu(home, "评语");
        assertTrue(statistics instanceof TeacherRemarkActivity);
        AppDriver.settle(500);
        assertEquals("2026-2027学年 上学期", text(statistics, R.id.tv_year_info));
        // Only one class has remarks for this teacher, so the list is a single row.
        assertEquals("七年级(3)班 : 11人|共计 3 个评语", items(statistics.findViewById(R.id.rcv_class_remark)));

        View row = ((ViewGroup) statistics.findViewById(R.id.rcv_class_remark)).getChildAt(0);
        row.performClick();
        Activity klass = AppDriver.nextScreen();
        assertTrue(klass instanceof ClassTeacherRemarkActivity);
        AppDriver.settle(500);
        assertEquals("七年级(3)班 11名学生 共计3个评语", text(klass, R.id.tv_class_info));
        String students = items(klass.findViewById(R.id.rcv_student_list));
        assertTrue(students, students.startsWith("2026070301|孙悦|2|2|0\n"));
        assertTrue(students, students.contains("2026070309|陈晨|1|0|1"));

        ((ViewGroup) klass.findViewById(R.id.rcv_student_list)).getChildAt(0).performClick();
        AppDriver.settle(300);
        Dialog student = ShadowDialog.getLatestDialog();
        // The dialog counts each remark the student received; the first student's two remarks are
        // different ones, one each.
        assertEquals("认真完成 : 1个\n书写整洁 : 1个", items(student.findViewById(R.id.rcv_pos_remark)));
    }

    @Test
    public void studentNumberHeaderTappedBeforeTheStudentsArriveStillShowsThem() {
        Activity statistics = openMenu(AppDriver.home("zhaoli", "123456"), "评语");
        AppDriver.settle(500);
        ((ViewGroup) statistics.findViewById(R.id.rcv_class_remark)).getChildAt(0).performClick();
        // Waiting on the started intent rather than calling nextScreen lets the test build the
        // activity itself and stop after create.
        AppDriver.waitFor(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        // The screen is created and its request sent; the reply is not in yet when 学号 is tapped.
        ActivityController<ClassTeacherRemarkActivity> klass = Robolectric.buildActivity(ClassTeacherRemarkActivity.class,
                shadowOf(AppDriver.app()).getNextStartedActivity()).create();
        // The header is tapped while the student request is still unanswered; the rows must still
        // arrive, sorted, once the screen resumes.
        klass.get().findViewById(R.id.tv_stu_num).performClick();
        klass.start().resume().visible();
        AppDriver.settle(500);
        String students = items(klass.get().findViewById(R.id.rcv_student_list));
        assertTrue(students, students.startsWith("2026070301|孙悦|2|2|0\n"));
    }

    /**
     * Opens the report of a published homework with the extras the homework list's 作业报告 passes.
     */
    private static Activity report(String user, String homeworkClassId) {
        // Both users passed in share the password 123456.
        AppDriver.home(user, "123456");
        Store store = AppDriver.server.store();
        Store.HomeworkClass hc = store.homeworkClass(homeworkClassId);
        Intent intent = new Intent(AppDriver.app(), HomeworkReportActivity.class);
        intent.putExtra("extra_homework_class_id", homeworkClassId);
        // The store keeps homeworkKind as a string while the extra is an int; a non-numeric value
        // would throw NumberFormatException here.
        intent.putExtra("extra_homework_kind", Integer.parseInt(store.homework(hc.homeworkId).homeworkKind));
        intent.putExtra("extra_homework_answersheetflag", "1");
        intent.putExtra("extra_homework_per", "100%");
        intent.putExtra("extra_grade_name", "七上");
        // The class name is looked up from the store so the header matches the server's data.
        intent.putExtra("extra_class_name", store.schoolClass(hc.classId).className);
        Activity report = AppDriver.launch(HomeworkReportActivity.class, intent);
        // Gives the screen's requests time to answer before the test reads it.
        AppDriver.settle(500);
        return report;
    }

    /**
     * Opens the remarks of zhaoli's unit test with the extras the home day report's remark cell
     * passes.
     */
    private static Activity setRemark() {
        // Logs in only when the current token is unknown to the server, so a second call within a
        // test keeps the existing session; the null check covers a test that has not logged in
        // yet.
        if (AppDriver.server.store().userByToken(App.userModel == null ? null : App.userModel.getToken()) == null) {
            AppDriver.home("zhaoli", "123456");
        }
        Intent intent = new Intent(AppDriver.app(), SetRemarkActivity.class);
        intent.putExtra("extra_homework_class_id", "hc06");
        intent.putExtra("extra_homework_name", "Unit 1 单元小测");
        intent.putExtra("extra_class_name", "七年级(3)班");
        Activity remarks = AppDriver.launch(SetRemarkActivity.class, intent);
        AppDriver.settle(500);
        return remarks;
    }

    /**
     * index counts laid-out child views, not adapter positions; the click goes to the row's
     * content view, which opens the remark dialog.
     */
    private static Dialog openStudent(Activity remarks, int index) {
        ((ViewGroup) remarks.findViewById(R.id.rcv_student)).getChildAt(index).findViewById(R.id.content).performClick();
        AppDriver.settle(500);
        // Assumes the dialog just opened is the latest one shown.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Gives the student of the row this remark in the remark dialog, and saves.
     */
    private static void giveRemark(Activity remarks, int index, String remark) {
        Dialog dialog = openStudent(remarks, index);
        tick(dialog, remark);
        dialog.findViewById(R.id.sure).performClick();
        // Waiting for the dialog to close makes sure the save has finished before the next row is
        // opened or the store is read.
        AppDriver.waitFor(() -> !dialog.isShowing());
        AppDriver.settle(500);
    }

    private static void tick(Dialog dialog, String remark) {
        // R.id.remark names both the dialog's group list and each cell inside it; each lookup is
        // scoped to its own parent view.
        RecyclerView groups = dialog.findViewById(R.id.remark);
        AppDriver.settle(300);
        for (int g = 0; g < groups.getChildCount(); g++) {
            ViewGroup cells = groups.getChildAt(g).findViewById(R.id.remarks);
            for (int c = 0; c < cells.getChildCount(); c++) {
                TextView cell = cells.getChildAt(c).findViewById(R.id.remark);
                if (remark.equals(cell.getText().toString())) {
                    cell.performClick();
                    return;
                }
            }
        }
        // Lists every remark text in the dialog so a misspelled or missing remark is easy to find.
        throw new AssertionError("no remark " + remark + " in " + texts(groups));
    }
}
