/*
 * Robolectric tests that walk a teacher through the assigned-homework screens against the test
 * server that the rule supplies. Each test signs in through material(), opens a chapter's list
 * with chapterList(), and then goes on to the detail, submissions or picture-check screen using
 * the helpers at the end of the class. Each helper taps a row, takes the screen that started
 * through AppDriver.nextScreen() and waits until its data has loaded. Some tests read the server's
 * store through AppDriver.server to check what the app changed there.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkStuSubmitStatusApp;
import com.fenbetia.teamobile.activity.HolidayHomeworkCheckActivity;
import com.fenbetia.teamobile.activity.HomeworkDetailActivity;
import com.fenbetia.teamobile.activity.HomeworkListActivity;
import com.fenbetia.teamobile.activity.MaterialActivity;
import com.fenbetia.teamobile.activity.TeaRepHomeworkActivity;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.fenbetia.teamobile.AppDriver.findText;
import static com.fenbetia.teamobile.AppDriver.layout;
import static com.fenbetia.teamobile.AppDriver.openMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browse the homework assigned by material and chapter, its details and answers,
 * delete it, check who submitted and remind the others, grade picture homework.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignedHomeworkJobsTest {
    /**
     * Applied around every test, so each test runs against the server this rule provides; the
     * tests that check persistence read that server's store through AppDriver.server.
     */
    @Rule
    public final TestRule server = AppDriver.serverRule();

    @Test
    public void browsesAssignedHomeworkByMaterialAndChapter() {
        MaterialActivity material = material();
        // With no leaf the chapter's own list opens, and it also holds the homework of its
        // sections; the asserted order is the order the adapter holds.
        HomeworkListActivity list = chapterList(material, "第一章 有理数", null);
        assertEquals(Arrays.asList("第一章 有理数 单元测试", "1.2 有理数 实践作业", "1.1 正数和负数 课时练习"), rowNames(list));
        assertEquals("七年级(1)班", AppDriver.text(list, R.id.tv_center));
        assertTrue(AppDriver.text(list, R.id.tv_material_info).contains("数学 七年级上册"));

        // A leaf's list holds only the homework filed under that section.
        HomeworkListActivity leaf = chapterList(material, "第一章 有理数", "1.1 正数和负数");
        assertEquals(Arrays.asList("1.1 正数和负数 课时练习"), rowNames(leaf));
    }

    @Test
    public void emptyChapterAndEmptyTermShowTheirEmptyViews() {
        MaterialActivity material = material();
        // Section 2.1 has no homework, so chapterList returns once the empty view shows instead of
        // an adapter.
        HomeworkListActivity list = chapterList(material, "第二章 整式的加减", "2.1 整式");
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_hasnodata).getVisibility());
        assertEquals("暂无作业", AppDriver.text(list, R.id.tv_hasnodata));

        final Spinner terms = material.findViewById(R.id.sp_select);
        // Position 1 is the second term, which has no material, so the screen swaps its content
        // for the empty view.
        terms.setSelection(1);
        AppDriver.waitFor(visible(material, R.id.tv_empty));
        assertEquals("七年级下学期", ((TextView) terms.getSelectedView()).getText().toString());
        assertEquals(View.GONE, material.findViewById(R.id.ll_content).getVisibility());
    }

    @Test
    public void filterPopupNarrowsTheListToTheChosenClass() {
        HomeworkListActivity list = chapterList(material(), "第一章 有理数", "1.1 正数和负数");
        AppDriver.click(list, R.id.rl_right);
        // Opening the filter reloads the list of the class shown; a teacher chooses once it is back.
        AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The popup is given a size so that its RecyclerViews bind rows before their texts are
        // read.
        View popup = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        layout(popup, 720, 1200);
        // A head teacher finds his class under 我管理的班级, the others he teaches under 我任教的班级.
        assertEquals("七年级(1)班", AppDriver.texts(popup.findViewById(R.id.rcv_admin_class)));
        assertEquals("七年级(2)班", AppDriver.texts(popup.findViewById(R.id.rcv_teach_class)));
        findText(popup, "七年级(2)班").performClick();
        popup.findViewById(R.id.tv_sure).performClick();
        // The reload after 确定 runs asynchronously; the wait gives it time to replace the rows.
        AppDriver.settle(800);
        assertEquals("七年级(2)班", AppDriver.text(list, R.id.tv_center));
        assertEquals(1, rowNames(list).size());
        // The one remaining row belongs to the chosen class, which shows that the list was
        // filtered and not just relabelled.
        assertEquals("c702", rows(list).get(0).getClassId());
    }

    @Test
    public void showsDetailsWithAnswerKeyAndHidesAnswers() throws Exception {
        HomeworkListActivity list = chapterList(material(), "第一章 有理数", "1.1 正数和负数");
        HomeworkDetailActivity detail = detail(list, "1.1 正数和负数 课时练习");
        assertEquals("1.1 正数和负数 课时练习", AppDriver.text(detail, R.id.tv_homework_detail_title));
        assertEquals("1.1 正数和负数", AppDriver.text(detail, R.id.tv_homework_detail_konwledge));
        assertEquals("隐藏答案", AppDriver.text(detail, R.id.tv_publish_homework));

        // The answer key is an attachment: opening it downloads the key made from the stored questions.
        View key = (View) findText(detail.getWindow().getDecorView(), "参考答案.txt").getParent();
        key.findViewById(R.id.btn_homework_attachment_download).performClick();
        // The download lands in the attachment directory under the homework id hw01, in a file
        // named after the attachment.
        final File answers = new File(BaseContents.getAttachmentDir() + "hw01", "参考答案.txt");
        // The download runs in the background, so the test polls until the file has content before
        // reading it.
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers.length() > 0;
            }
        });
        String text = new String(Files.readAllBytes(answers.toPath()), StandardCharsets.UTF_8);
        // The key lists one numbered answer per line, in question order.
        assertTrue(text, text.contains("1. B\n2. C\n3. 1\n4. -3\n"));
        // (Opening it needs the file provider's root of this test run, which the app's fixed
        // folder names only for the first; what follows does not depend on it.)
        AppDriver.settle(300);
        // Clears earlier toasts so that the next AppDriver.toast() reads the message of the hide
        // action.
        ShadowToast.reset();

        // The button toggles: while it reads 隐藏答案, a tap hides the answers and relabels it 显示答案.
        AppDriver.click(detail, R.id.tv_publish_homework);
        assertEquals("答案已对学生隐藏", AppDriver.toast());
        assertEquals("显示答案", AppDriver.text(detail, R.id.tv_publish_homework));

        // A freshly opened detail screen loads from the server, so its label proves that the
        // hidden state was stored.
        HomeworkDetailActivity reopened = detail(list, "1.1 正数和负数 课时练习");
        assertEquals("显示答案", AppDriver.text(reopened, R.id.tv_publish_homework));
    }

    @Test
    public void deletedHomeworkLeavesTheListAndTheServer() {
        MaterialActivity material = material();
        HomeworkListActivity list = chapterList(material, "第一章 有理数", null);
        // Swipes the row open and confirms the delete dialog; see delete().
        delete(list, "1.2 有理数 实践作业");
        assertEquals("删除成功", AppDriver.toast());
        assertEquals(Arrays.asList("第一章 有理数 单元测试", "1.1 正数和负数 课时练习"), rowNames(list));

        // A new list for the same chapter comes from the server, so the homework is gone there
        // too.
        assertFalse(rowNames(chapterList(material, "第一章 有理数", null)).contains("1.2 有理数 实践作业"));
    }

    @Test
    public void listsWhoSubmittedAndRemindsTheOthers() {
        HomeworkListActivity list = chapterList(material(), "第一章 有理数", "1.2 有理数");
        TeaRepHomeworkActivity submissions = submissions(list, "1.2 有理数 实践作业");
        // The tab labels carry the counts: two students submitted and one did not.
        assertEquals("已提交(2人)", AppDriver.text(submissions, R.id.bt_hascommit));
        assertEquals("未提交(1人)", AppDriver.text(submissions, R.id.bt_nocommit));
        assertEquals(Arrays.asList("陈静", "刘明"), names(submissions, R.id.lv_submit));

        ((RadioButton) submissions.findViewById(R.id.bt_nocommit)).setChecked(true);
        assertEquals(Arrays.asList("赵磊"), names(submissions, R.id.lv_unsubmit));
        assertEquals("未提醒", text(submissions.findViewById(R.id.lv_unsubmit), R.id.call_msg));
        // Reminds every unsubmitted student at once; the result shows only on a later load.
        AppDriver.click(submissions, R.id.call);
        assertEquals("一键提醒成功，请稍后刷新查看提醒结果！", AppDriver.toast());

        // Reopening reloads the statuses, and the remaining student's status now starts with 已提醒.
        TeaRepHomeworkActivity again = submissions(list, "1.2 有理数 实践作业");
        ((RadioButton) again.findViewById(R.id.bt_nocommit)).setChecked(true);
        assertTrue(text(again.findViewById(R.id.lv_unsubmit), R.id.call_msg).startsWith("已提醒"));
    }

    @Test
    public void sortsSubmittedStudentsByOrderOrCountAndHasNobodyToRemind() {
        HomeworkListActivity list = chapterList(material(), "第一章 有理数", "1.1 正数和负数");
        TeaRepHomeworkActivity submissions = submissions(list, "1.1 正数和负数 课时练习");
        // Latest first submission first: 赵磊 12-02, 陈静 12-01 20:05, 刘明 12-01 18:50.
        assertEquals(Arrays.asList("赵磊", "陈静", "刘明"), names(submissions, R.id.lv_submit));
        ((Spinner) submissions.findViewById(R.id.sp_sort)).setSelection(1);
        AppDriver.settle(300);
        // 刘明 handed in twice.
        assertEquals(Arrays.asList("刘明", "赵磊", "陈静"), names(submissions, R.id.lv_submit));

        // Everyone submitted, so the remind button is disabled.
        assertEquals("未提交(0人)", AppDriver.text(submissions, R.id.bt_nocommit));
        assertFalse(submissions.findViewById(R.id.call).isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gradesPictureHomeworkAndShowsTheGradesWhenReopened() {
        HomeworkListActivity list = chapterList(material(), "第一章 有理数", "1.2 有理数");
        TeaRepHomeworkActivity submissions = submissions(list, "1.2 有理数 实践作业");
        HolidayHomeworkCheckActivity check = check(submissions, "刘明");
        // The title shows the student and the current page out of the number of pictures, here the
        // first of two.
        assertEquals("刘明(1/2)", AppDriver.text(check, R.id.id_title_txt));
        // The submit action is hidden when the screen opens.
        assertEquals(View.GONE, check.findViewById(R.id.id_title_right_desc).getVisibility());
        // The first photo (stubs/server/files/photo-hc05-pic01.png, a blue block) is shown; the student is locked.
        final ImageView photo = page(check, 0).findViewById(R.id.pv_paper);
        AppDriver.waitFor(() -> photo.getDrawable() != null);
        // Draws the photo into a 64×64 bitmap and samples its centre pixel (32, 32).
        Bitmap drawn = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.getDrawable().setBounds(0, 0, 64, 64);
        photo.getDrawable().draw(new Canvas(drawn));
        int colour = drawn.getPixel(32, 32);
        // (decoded in 16-bit colour, so near the file's colour)
        assertTrue(Math.abs(Color.red(colour) - 0x3a) + Math.abs(Color.green(colour) - 0x6e) + Math.abs(Color.blue(colour) - 0xa5) < 12);
        Store.Submission sub = AppDriver.server.store().submission("hc05", "st01");
        // Opening the check marks the submission on the server with picStatus "2".
        AppDriver.waitFor(() -> "2".equals(sub.picStatus));
        page(check, 0).findViewById(R.id.rb_paper_middle).performClick();
        ((android.support.v4.view.ViewPager) check.findViewById(R.id.hvp_content)).setCurrentItem(1);
        page(check, 1).findViewById(R.id.rb_finish_bad).performClick();
        AppDriver.click(check, R.id.id_title_right_desc);
        assertEquals("提交成功！", AppDriver.toast());
        assertTrue(check.isFinishing());
        // A successful submit finishes the screen and stores picStatus "1".
        assertEquals("1", sub.picStatus);

        HolidayHomeworkCheckActivity reopened = check(submissions, "刘明");
        // The reopened screen reads the stored grades back; page 0's finish choice is expected as
        // 好 although this test did not tap it.
        assertTrue(((RadioButton) page(reopened, 0).findViewById(R.id.rb_paper_middle)).isChecked());
        assertTrue(((RadioButton) page(reopened, 0).findViewById(R.id.rb_finish_good)).isChecked());
        assertTrue(((RadioButton) page(reopened, 1).findViewById(R.id.rb_finish_bad)).isChecked());
    }

    @Test
    public void aStudentWithoutPicturesHasNothingToCheck() {
        HomeworkListActivity list = chapterList(material(), "第一章 有理数", "1.1 正数和负数");
        TeaRepHomeworkActivity submissions = submissions(list, "1.1 正数和负数 课时练习");
        // This student has no pictures, so tapping the row shows a toast instead of opening the
        // check screen.
        rowOf(submissions, "刘明").performClick();
        assertEquals("刘明同学还未提交作业图片！", AppDriver.toast());
        // No started activity is queued, so nothing was opened.
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
    }

    @Test
    public void failedRequestsShowTheCodesMessages() {
        HomeworkListActivity list = chapterList(material(), "第一章 有理数", "1.1 正数和负数");
        HomeworkDetailActivity detail = detail(list, "1.1 正数和负数 课时练习");
        // (The server alone: the screens stay on their event bus.)
        AppDriver.server.stop();
        AppDriver.click(detail, R.id.tv_publish_homework);
        assertEquals("设置失败，请稍后再试！", AppDriver.toast());
        // The failed request leaves the label unchanged, so the answers are still shown.
        assertEquals("隐藏答案", AppDriver.text(detail, R.id.tv_publish_homework));

        ShadowToast.reset();
        delete(list, "1.1 正数和负数 课时练习");
        assertEquals("删除作业失败！", AppDriver.toast());
        // The row stays in the list because the server never confirmed the delete.
        assertEquals(1, rowNames(list).size());
    }

    // ---- the screens as the app joins them

    private static MaterialActivity material() {
        // The default teacher account, waiting for the first chapter to appear in the tree.
        return material("zhanghua", "123456", "第一章 有理数");
    }

    /**
     * Signs in and opens 作业一览, once its tree shows the chapter.
     */
    static MaterialActivity material(String user, String password, final String chapter) {
        // Signs in on the home screen and opens the menu entry 作业一览.
        final MaterialActivity material = (MaterialActivity) openMenu(AppDriver.home(user, password), "作业一览");
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tree fills asynchronously, so the test waits until the chapter's text is
                // present.
                return findText(material.findViewById(R.id.fl_list), chapter) != null;
            }
        });
        // The grade/term chooser reports its first choice twice; the second load builds the tree again.
        AppDriver.settle(500);
        return material;
    }

    /**
     * Taps the chapter, then the given leaf under it; an inner chapter tapped alone opens its
     * list through its 进入. Waits for the list's first page.
     */
    static HomeworkListActivity chapterList(MaterialActivity material, String chapter, String leaf) {
        View tree = material.findViewById(R.id.fl_list);
        // The tapped view is the parent of the text, which is the row that takes the click.
        View row = (View) findText(tree, chapter).getParent();
        row.performClick();
        // Gives the tree time to expand or to start the list screen before deciding what to tap
        // next.
        AppDriver.settle(100);
        // When a leaf is given it is tapped; otherwise the tap on the chapter has either already
        // opened a list or only expanded the chapter, in which case its 进入 opens the list.
        if (leaf != null) {
            ((View) findText(tree, leaf).getParent()).performClick();
        } else if (shadowOf(AppDriver.app()).peekNextStartedActivity() == null) {
            row.findViewById(R.id.tv_in).performClick();
        }
        final HomeworkListActivity list = (HomeworkListActivity) AppDriver.nextScreen();
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rows = list.findViewById(R.id.rcv_homework_list);
                // Loading ends either with an adapter on the RecyclerView or with the empty view
                // shown.
                return rows.getAdapter() != null || list.findViewById(R.id.tv_hasnodata).getVisibility() == View.VISIBLE;
            }
        });
        // zhanghua's list opens on the first class he teaches; the tests read 七年级(1)班, which he heads.
        if ("七年级(2)班".equals(AppDriver.text(list, R.id.tv_center))) {
            // Switching class reloads the list, and the wait lets the new rows arrive.
            AppDriver.chooseClass(list, "七年级(1)班");
            AppDriver.settle(800);
        }
        return list;
    }

    static HomeworkDetailActivity detail(HomeworkListActivity list, String name) {
        // The name text takes the tap that opens the detail screen.
        row(list, name).findViewById(R.id.id_name_txt).performClick();
        final HomeworkDetailActivity detail = (HomeworkDetailActivity) AppDriver.nextScreen();
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The title is filled only once the detail arrives from the server.
                return !AppDriver.text(detail, R.id.tv_homework_detail_title).isEmpty();
            }
        });
        return detail;
    }

    private static void delete(HomeworkListActivity list, String name) {
        View row = row(list, name);
        View swipe = row.findViewById(R.id.swl_content);
        // A leftward drag across the row: with a width of 720 the finger goes down at x 710, moves
        // to 360 and then to 10, and lifts at 10, all at y 20 and within 100 ms.
        long now = android.os.SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, swipe.getWidth() - 10, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, swipe.getWidth() / 2, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_MOVE, 10, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 20, 0));
        // A positive scroll means the swipe layout opened and revealed its delete button.
        assertTrue("the row slides open to show 删除", swipe.getScrollX() > 0);
        row.findViewById(R.id.tv_delete).performClick();
        AppDriver.settle(100);
        // The delete asks for confirmation in a SweetAlert dialog; its confirm button sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Leaves time for the delete request and the list refresh.
        AppDriver.settle(500);
    }

    private static TeaRepHomeworkActivity submissions(HomeworkListActivity list, String name) {
        // The result button of a homework row opens its submission list.
        row(list, name).findViewById(R.id.id_btn_result).performClick();
        final TeaRepHomeworkActivity submissions = (TeaRepHomeworkActivity) AppDriver.nextScreen();
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The submitted list gets its adapter once the statuses have loaded.
                return ((ListView) submissions.findViewById(R.id.lv_submit)).getAdapter() != null;
            }
        });
        return submissions;
    }

    private static HolidayHomeworkCheckActivity check(TeaRepHomeworkActivity submissions, String student) {
        rowOf(submissions, student).performClick();
        final HolidayHomeworkCheckActivity check = (HolidayHomeworkCheckActivity) AppDriver.nextScreen();
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pager's adapter is set once the student's pictures have loaded.
                return ((android.support.v4.view.ViewPager) check.findViewById(R.id.hvp_content)).getAdapter() != null;
            }
        });
        // Lets the pager create its first pages before they are looked up.
        AppDriver.settle(100);
        return check;
    }

    /**
     * The submitted student's row (the part that takes the tap).
     */
    private static View rowOf(TeaRepHomeworkActivity submissions, String student) {
        ListView students = submissions.findViewById(R.id.lv_submit);
        // Lays the list out so that it creates a child view for each student.
        layout(students, 720, 2000);
        for (int i = 0; i < students.getChildCount(); i++) {
            View row = students.getChildAt(i).findViewById(R.id.ll_content);
            // Names are shown as name followed by "(", so matching on that prefix keeps one name
            // from matching a longer one that begins with the same characters.
            if (row != null && text(row, R.id.tv_stu_name_num).startsWith(student + "(")) {
                return row;
            }
        }
        throw new AssertionError("no row of " + student);
    }

    /**
     * The picture page of the given position.
     */
    private static View page(HolidayHomeworkCheckActivity check, int position) {
        ViewGroup pager = check.findViewById(R.id.hvp_content);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pager children are not kept in position order, so each page is found by the position
            // tag on its grading group; comparing with equals also passes over pages that have no
            // tag yet.
            if (Integer.valueOf(position).equals(page.findViewById(R.id.rg_paper_correct).getTag(R.id.holder_pos_id))) {
                return page;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static List<HomeworkModel> rows(HomeworkListActivity list) {
        RecyclerView rows = list.findViewById(R.id.rcv_homework_list);
        List<HomeworkModel> models = new ArrayList<>();
        // While the empty view shows, the list counts as empty even if an adapter from an earlier
        // load is still attached.
        if (rows.getAdapter() != null && list.findViewById(R.id.tv_hasnodata).getVisibility() != View.VISIBLE) {
            models.addAll(((com.fenbetia.teamobile.adapter.HomeworkListAdapter) rows.getAdapter()).getData());
        }
        return models;
    }

    private static List<String> rowNames(HomeworkListActivity list) {
        List<String> names = new ArrayList<>();
        for (HomeworkModel m : rows(list)) {
            names.add(m.getHomework_name());
        }
        return names;
    }

    static View row(HomeworkListActivity list, String name) {
        RecyclerView rows = list.findViewById(R.id.rcv_homework_list);
        // Lays out the RecyclerView so that its rows are bound before the name is searched.
        layout(rows, 720, 3000);
        View found = findText(rows, name);
        assertNotNull("no row " + name, found);
        // Climbs from the matched text to the direct child of the RecyclerView, which is the whole
        // row.
        while (found.getParent() != rows) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static List<String> names(Activity screen, int listId) {
        ListView students = screen.findViewById(listId);
        List<String> names = new ArrayList<>();
        // Adapter positions include header and footer views; with one header, three students and
        // no footer the count is 4 and i runs from 1 to 3.
        for (int i = students.getHeaderViewsCount(); i < students.getAdapter().getCount() - students.getFooterViewsCount(); i++) {
            names.add(((HomeworkStuSubmitStatusApp) students.getAdapter().getItem(i)).getStudentName());
        }
        return names;
    }

    private static Callable<Boolean> visible(final Activity screen, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    private static String text(View parent, int id) {
        // Lays out the parent first so that list rows exist before the text is read.
        layout(parent, 720, 2000);
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
