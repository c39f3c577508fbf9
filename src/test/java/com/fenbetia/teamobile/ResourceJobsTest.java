/*
 * Drives the teacher app's resource screens end to end under Robolectric, checking what they show
 * against the test server's Store. Each test signs in through home() and moves between screens by
 * tapping visible texts. It then asserts on laid-out view text, toasts, SweetAlert dialogs, pages
 * the WebViews load (fetched again over HTTP) and rows written to the Store. The private helpers
 * at the bottom hold the navigation paths (chapterHomework feeds assignScreen) and the form steps
 * (pickClass, answerPicture). The view utilities (texts, collect, clickText) lay a view tree out
 * at a fixed size before searching it for text.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenbetia.teamobile.activity.AssignHomeworkDetail;
import com.fenbetia.teamobile.activity.AssignmentActivity;
import com.fenbetia.teamobile.activity.GoodQuestionDetailActivity;
import com.fenbetia.teamobile.activity.HomeworkDetailActivity;
import com.fenbetia.teamobile.activity.HomeworkListActivity;
import com.fenbetia.teamobile.activity.NomalWebActivity;
import com.fenbetia.teamobile.activity.PlayVideoActivity;
import com.fenbetia.teamobile.activity.ResourceCenterActivity;
import com.fenbetia.teamobile.activity.TRsHomeworkDetailActivity;
import com.fenbetia.teamobile.activity.TRsHomeworkListActivity;
import com.fenbetia.teamobile.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipFile;

import static com.fenbetia.teamobile.AppDriver.findText;
import static com.fenbetia.teamobile.AppDriver.layout;
import static com.fenbetia.teamobile.AppDriver.openMenu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Teaching resources (textbooks, chapters, a chapter's homework), assigning a homework,
 * good-question lectures and precise reinforcement papers; the older resource centre.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceJobsTest {

    /**
     * The tests read AppDriver.server's store and base URL while this rule is in force, and they
     * seed nothing themselves.
     */
    @Rule
    public final TestRule server = AppDriver.serverRule();

    /**
     * Goes from 教辅资源 to section 1.2's homework list and expects exactly two entries there. It then
     * opens 课堂检测 and checks the detail's title, description, and question counts and scores per
     * question type.
     */
    @Test
    public void browsesTextbooksChaptersAndAChaptersHomework() {
        TRsHomeworkListActivity list = chapterHomework("1.2 有理数");
        RecyclerView rows = list.findViewById(R.id.rcv_homework_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(texts(rows).containsAll(Arrays.asList("1.2 有理数 实践作业", "1.2 有理数 课堂检测")));

        clickText(rows, "1.2 有理数 课堂检测");
        final TRsHomeworkDetailActivity detail = (TRsHomeworkDetailActivity) AppDriver.nextScreen();
        // The detail fills in after a server round trip, so a non-empty creation time is the
        // signal that the other fields are ready to read.
        AppDriver.waitFor(() -> !AppDriver.text(detail, R.id.tv_create_time).isEmpty());
        assertEquals("作业详情", AppDriver.text(detail, R.id.id_title_txt));
        assertEquals("　　当堂检测，约15分钟", AppDriver.text(detail, R.id.tv_homework_desc));
        // Each type cell joins its label and a "count题/score分" line with a newline, so two
        // objective questions worth 10.0 in all read as shown.
        assertEquals("客观题\n2题/10.0分", AppDriver.text(detail, R.id.tv_object_que));
        assertEquals("其他\n1题/10.0分", AppDriver.text(detail, R.id.tv_other_que));
    }

    /**
     * Fills in the whole assign form and submits it. It then checks the stored HomeworkClass row,
     * the uploaded answer picture's bytes, and that the homework appears in 作业一览 for class 1.
     * Last, it checks that the answer toggle depends on how many students have handed in.
     */
    @Test
    public void assignsAHomeworkWithAnAnswerPictureAndItShowsInTheAssignedList() throws Exception {
        AssignmentActivity assign = assignScreen("1.2 有理数", "1.2 有理数 课堂检测");
        pickClass(assign, "七年级(1)班");
        // later(2) is two days ahead in yyyy/MM/dd HH:mm. The server is expected to keep it with
        // dashes and ":00" seconds appended, as asserted below.
        String finish = later(2);
        ((EditText) assign.findViewById(R.id.et_finish_time)).setText(finish);
        ((EditText) assign.findViewById(R.id.et_requirement)).setText("订正后上交");
        // Answers shown once 70% of the class has handed in (the bar's 40 of 50..100).
        assign.findViewById(R.id.cb_ratio).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ((SeekBar) assign.findViewById(R.id.sb_radio)).setProgress(40);
        // The picture is attached before the submit tap, so the upload happens as part of
        // publishing.
        File picture = answerPicture(assign);

        // toastAfter clears earlier toasts before tapping, so the text compared is the one this
        // submit raised.
        assertEquals("作业布置成功！", toastAfter(assign, R.id.id_title_right_desc));
        // On success the assign screen closes itself.
        assertTrue(assign.isFinishing());
        Store store = AppDriver.server.store();
        // Only the first published row of hw12 is checked; the form targeted one class, so one row
        // is expected.
        Store.HomeworkClass hc = published(store, "hw12").get(0);
        assertEquals("c701", hc.classId);
        assertEquals(finish.replace('/', '-') + ":00", hc.finishTime);
        assertEquals("订正后上交", hc.requirement);
        assertEquals(3, hc.showAnswerMode);
        assertEquals(70, hc.submitRate);
        // The picture went up through the OSS routes and is kept as the homework's answer.
        Store.Homework hw = store.homework("hw12");
        assertEquals(1, hw.answerUrls.size());
        String url = hw.answerUrls.get(0);
        // Stored files are keyed by the last path segment of the answer URL, the text after its
        // final slash.
        Store.StoredFile kept = store.file(url.substring(url.lastIndexOf('/') + 1));
        // Equal bytes show that the upload reached the store unchanged.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), kept.bytes);

        // The homework list of the assigned homework (作业一览) now has it.
        Activity material = openMenu(home(), "作业一览");
        AppDriver.waitFor(() -> findText(material.findViewById(R.id.fl_list), "第一章 有理数") != null);
        AppDriver.settle(500);
        // The first tap expands the chapter so that its section row exists; the second tap opens
        // that section's assigned list.
        clickText(material.findViewById(R.id.fl_list), "第一章 有理数");
        clickText(material.findViewById(R.id.fl_list), "1.2 有理数");
        final HomeworkListActivity assigned = (HomeworkListActivity) AppDriver.nextScreen();
        AppDriver.settle(500);
        // rl_right opens a filter popup. It is laid out before searching so that the class text
        // can be found, and tv_sure applies the choice.
        AppDriver.click(assigned, R.id.rl_right);
        View filter = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        layout(filter, 720, 1200);
        findText(filter, "七年级(1)班").performClick();
        filter.findViewById(R.id.tv_sure).performClick();
        AppDriver.waitFor(() -> texts(assigned.findViewById(R.id.rcv_homework_list)).contains("1.2 有理数 课堂检测"));

        // Its detail: no answers while nobody has handed in, shown once the whole class has.
        HomeworkDetailActivity detail = AssignedHomeworkJobsTest.detail(assigned, "1.2 有理数 课堂检测");
        // The new assignment has no submissions yet, so the toggle still offers 显示答案.
        assertEquals("显示答案", AppDriver.text(detail, R.id.tv_publish_homework));
        detail.finish();
        // Adds one submitted Submission per student of c701 straight into the store, linked
        // through the new row's homeworkClassId, so that the whole class counts as handed in.
        for (Store.Student st : store.studentsOf("c701")) {
            Store.Submission sub = new Store.Submission();
            sub.homeworkClassId = hc.homeworkClassId;
            sub.studentId = st.studentId;
            sub.status = "submitted";
            sub.submitTime = Store.now();
            store.submissions.add(sub);
        }
        // A fresh detail is opened so the toggle is read from the updated store.
        detail = AssignedHomeworkJobsTest.detail(assigned, "1.2 有理数 课堂检测");
        assertEquals("隐藏答案", AppDriver.text(detail, R.id.tv_publish_homework));
    }

    /**
     * The submit checks run in a fixed order: a finish time is set, it lies in the future, a class
     * is chosen, and every objective key is set. Each step fixes one check and expects the next
     * message.
     */
    @Test
    public void assigningChecksTheFinishTimeTheClassesAndTheObjectiveKeys() {
        AssignmentActivity assign = assignScreen("1.2 有理数", "1.2 有理数 课堂检测");
        assertEquals("请设置完成时间！", toastAfter(assign, R.id.id_title_right_desc));
        EditText finish = assign.findViewById(R.id.et_finish_time);
        // The finish time is one hour (3600000 ms) before now, so it fails the future-time check.
        finish.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis() - 3600000L)));
        assertEquals("请选择当前时间以后的时间作为完成时间！", toastAfter(assign, R.id.id_title_right_desc));
        finish.setText(later(1));
        assertEquals("请选择布置对象！", toastAfter(assign, R.id.id_title_right_desc));

        // Tapping the chosen option of question 1 again leaves it without a key.
        pickClass(assign, "七年级(1)班");
        AppDriver.click(assign, R.id.ll_answer_setting);
        AppDriver.waitFor(() -> ((RecyclerView) assign.findViewById(R.id.rcv_answer)).getAdapter() != null);
        // A 2400-pixel-tall layout gives every answer row a size, so the option text can be found
        // and tapped.
        layout(assign.getWindow().getDecorView(), 720, 2400);
        findText(assign.findViewById(R.id.rcv_answer), "D").performClick();
        assertEquals("请先全部设置客观题答案后，再布置作业", toastAfter(assign, R.id.id_title_right_desc));
        // Since validation stopped the submit, hw12 has no published row.
        assertTrue(published(AppDriver.server.store(), "hw12").isEmpty());
    }

    /**
     * Class 2 does not match the textbook homework's kind, so a confirm dialog comes first, and
     * accepting it publishes to c702. A second assign of 1.1's practice to class 1 raises a
     * this-term duplicate question, which is then cancelled.
     */
    @Test
    public void assigningAsksFirstForAClassOfAnotherKindOrOneThatHasTheHomework() {
        AssignmentActivity assign = assignScreen("1.2 有理数", "1.2 有理数 课堂检测");
        pickClass(assign, "七年级(2)班");
        ((EditText) assign.findViewById(R.id.et_finish_time)).setText(later(1));
        AppDriver.click(assign, R.id.id_title_right_desc);
        Dialog kind = ShadowDialog.getLatestDialog();
        // SweetAlert dialogs put their message in content_text. The text() helper returns an empty
        // string when the dialog or view is missing.
        assertEquals("当前作业类型为教材，与以下班级类型不符 七年级(2)班 。是否继续布置？", text(kind, cn.pedant.SweetAlert.R.id.content_text));
        kind.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("作业布置成功！", AppDriver.toast());
        assertEquals("c702", published(AppDriver.server.store(), "hw12").get(0).classId);

        // 1.1's practice was assigned to class 1 already: cancelling that question assigns nothing.
        AssignmentActivity again = assignScreen("1.1 正数和负数", "1.1 正数和负数 课时练习");
        pickClass(again, "七年级(1)班");
        ((EditText) again.findViewById(R.id.et_finish_time)).setText(later(1));
        AppDriver.click(again, R.id.id_title_right_desc);
        // The wait is on the message text rather than on any dialog, so it holds until the
        // duplicate question is the latest dialog shown.
        AppDriver.waitFor(() -> text(ShadowDialog.getLatestDialog(), cn.pedant.SweetAlert.R.id.content_text).contains("本学期"));
        Dialog twice = ShadowDialog.getLatestDialog();
        assertEquals("七年级(1)班 本学期已经布置过该作业，是否继续布置？", text(twice, cn.pedant.SweetAlert.R.id.content_text));
        twice.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        AppDriver.settle(300);
        // hw01 still has two published rows after the cancel; a third row would mean the cancel
        // still published.
        assertEquals(2, published(AppDriver.server.store(), "hw01").size());
    }

    /**
     * The lecture list is an HTML page in a WebView. The test fetches the loaded URL itself and
     * checks that the math lectures are listed and the other subject's lecture is not.
     */
    @Test
    public void listsAndOpensGoodQuestionLectures() throws Exception {
        Activity lectures = openMenu(home(), "好题精讲");
        WebView list = webView(lectures, R.id.container);
        AppDriver.waitFor(() -> shadowOf(list).getLastLoadedUrl() != null);
        String page = fetch(shadowOf(list).getLastLoadedUrl());
        assertTrue(page, page.contains("有理数的大小比较") && page.contains("数轴上的距离") && !page.contains("《春》的修辞"));

        String link = page.substring(page.indexOf("goodque://"), page.indexOf('"', page.indexOf("goodque://")));
        // A true return means the app's WebViewClient handled the scheme itself by opening the
        // lecture detail.
        assertTrue(shadowOf(list).getWebViewClient().shouldOverrideUrlLoading(list, link.replace("&amp;", "&")));
        GoodQuestionDetailActivity detail = (GoodQuestionDetailActivity) AppDriver.nextScreen();
        assertEquals("有理数的大小比较", AppDriver.text(detail, R.id.id_title_txt));
        WebView lectureView = webView(detail, R.id.container);
        String lecture = fetch(shadowOf(lectureView).getLastLoadedUrl());
        assertTrue(lecture, lecture.contains("绝对值大的反而小"));

        // 播放 opens the lecture's video (a frameless MP4 the server serves; the player is given its media).
        String play = lecture.substring(lecture.indexOf("goodquevideo://"), lecture.indexOf('"', lecture.indexOf("goodquevideo://")));
        // The play link carries the video's address in its videoUrl query parameter, which must
        // point at the server's files route.
        String video = Uri.parse(play).getQueryParameter("videoUrl");
        assertEquals(AppDriver.server.baseUrl() + "files/lecture-gq01.mp4", video);
        // The served file starts with an MP4 file-type box header.
        assertTrue(fetch(video).startsWith("\0\0\0\u0018ftyp"));
        // Robolectric's ShadowMediaPlayer needs media info registered for a data source before a
        // player uses it. This gives the video a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(3000, 0));
        assertTrue(shadowOf(lectureView).getWebViewClient().shouldOverrideUrlLoading(lectureView, play));
        Activity player = AppDriver.nextScreen();
        assertTrue(player instanceof PlayVideoActivity);
        // A 3000 ms duration shows as 00:03 in both of the player's time labels.
        AppDriver.waitFor(() -> "00:03|00:03".equals(AppDriver.texts(player.getWindow().getDecorView())));
    }

    /**
     * The reinforcement papers are reached from the home screen's "共1套" count. The test checks the
     * grade view, then the class view, a class's Word download, its collected-questions dialog and
     * its paper page.
     */
    @Test
    public void listsReinforcementPapersDownloadsTheWordFileAndOpensTheDetail() throws Exception {
        Activity home = home();
        layout(home.getWindow().getDecorView(), 720, 1280);
        // The home screen is laid out at 720×1280 so the count text can be found and tapped.
        clickText(home.getWindow().getDecorView(), "共1套");
        final Activity papers = AppDriver.nextScreen();
        AppDriver.waitFor(() -> ((RecyclerView) papers.findViewById(R.id.paper_list)).getAdapter() != null);
        View grade = papers.findViewById(R.id.paper_list);
        List<String> shown = texts(grade);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("七年级数学 第一章 强化卷", "作业:2次", "七年级（全年级）")));

        // rb_class switches the list to one row per class; class 2's name appearing shows the
        // reload is done.
        AppDriver.click(papers, R.id.rb_class);
        AppDriver.waitFor(() -> texts(papers.findViewById(R.id.paper_list)).contains("七年级(2)班"));
        View classes = papers.findViewById(R.id.paper_list);
        // The class row is the direct parent of its name text, and its buttons are looked up from
        // there.
        View class1 = (View) findText(classes, "七年级(1)班").getParent();
        assertTrue(texts(class1).contains("原题：5题"));

        class1.findViewById(R.id.download_word).performClick();
        File word = new File(TeaBaseContents.getPaperDir(), "七年级数学 第一章 强化卷.docx");
        // The download ends by starting an activity for the file. The test waits for it, then
        // takes that intent off the application's started-activity queue.
        AppDriver.waitFor(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        shadowOf(AppDriver.app()).getNextStartedActivity();
        // A .docx file is a ZIP archive, and word/document.xml holds its body text, so the paper's
        // contents can be checked as XML.
        try (ZipFile docx = new ZipFile(word)) {
            String document = new String(read(docx.getInputStream(docx.getEntry("word/document.xml"))), StandardCharsets.UTF_8);
            assertTrue(document, document.contains("七年级(1)班") && document.contains("1.1 正数和负数 课时练习 第2题"));
        }

        class1.findViewById(R.id.collect_detail).performClick();
        FragmentManager fragments = ((FragmentActivity) papers).getSupportFragmentManager();
        // Collected details show as a fragment tagged "detailDialog", added asynchronously, so the
        // test waits for it before reading its view.
        AppDriver.waitFor(() -> fragments.findFragmentByTag("detailDialog") != null);
        View collected = fragments.findFragmentByTag("detailDialog").getView();
        layout(collected, 640, 800);
        assertTrue(texts(collected).contains("数学 七年级上册"));

        class1.performClick();
        NomalWebActivity paper = (NomalWebActivity) AppDriver.nextScreen();
        String page = fetch(shadowOf(webView(paper, R.id.fl_content)).getLastLoadedUrl());
        // Splitting on "<li>" gives one more piece than there are items, so 5 list items yield 6
        // pieces. This matches the row's "原题：5题".
        assertEquals(5, page.split("<li>").length - 1);
    }

    /**
     * Picks 2025-2026 in the year filter. The confirm tap must raise 该学年无任教科目 and leave the list
     * showing its empty view.
     */
    @Test
    public void aYearWithoutSubjectsShowsNoPapers() {
        Activity home = home();
        layout(home.getWindow().getDecorView(), 720, 1280);
        clickText(home.getWindow().getDecorView(), "共1套");
        final Activity papers = AppDriver.nextScreen();
        AppDriver.waitFor(() -> ((RecyclerView) papers.findViewById(R.id.paper_list)).getAdapter() != null);
        AppDriver.click(papers, R.id.rl_right);
        View filter = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        layout(filter, 720, 1200);
        findText(filter, "2025-2026学年").performClick();
        AppDriver.settle(500);
        // Toasts are cleared only now, so the year pick does not supply the toast compared below.
        ShadowToast.reset();
        filter.findViewById(R.id.tv_sure).performClick();
        assertEquals("该学年无任教科目", AppDriver.toast());
        AppDriver.waitFor(() -> papers.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }

    /**
     * Signs in through home() before launching ResourceCenterActivity directly, then checks a unit
     * test's analysis dialog and its path to the assign screen.
     */
    @Test
    public void theOlderResourceCentreListsTheLibraryAnalysesAndOpensAHomeworkToAssign() {
        home();
        final ResourceCenterActivity centre = AppDriver.launch(ResourceCenterActivity.class);
        AppDriver.waitFor(() -> texts(centre.findViewById(R.id.rcv_homework_list)).contains("1.2 有理数 课堂检测"));
        // The homework row is the grandparent of its name text, and its analysis and detail
        // buttons are looked up from there.
        View row = (View) findText(centre.findViewById(R.id.rcv_homework_list), "第一章 有理数 单元测试").getParent().getParent();
        row.findViewById(R.id.tv_homework_analysis).performClick();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_other_score) != null);
        Dialog analysis = ShadowDialog.getLatestDialog();
        // 30.0 points at 60.0% implies a total of 50.0 points. One objective question at 33.3% is
        // 1 of 3 questions.
        assertEquals("30.0分(60.0%)", text(analysis, R.id.tv_other_score));
        assertEquals("1道(33.3%)", text(analysis, R.id.tv_object_count));
        analysis.dismiss();
        row.findViewById(R.id.tv_homework_detail).performClick();
        final AssignHomeworkDetail detail = (AssignHomeworkDetail) AppDriver.nextScreen();
        AppDriver.waitFor(() -> !AppDriver.text(detail, R.id.tv_homework_name).isEmpty());
        assertEquals("第一章 有理数 单元测试", AppDriver.text(detail, R.id.tv_homework_name));
        AppDriver.click(detail, R.id.tv_assign_homework);
        AssignmentActivity assign = (AssignmentActivity) AppDriver.nextScreen();
        assertEquals("第一章 有理数 单元测试", AppDriver.text(assign, R.id.id_title_txt));
    }

    // ---- the screens, as the app opens them

    private Activity home;

    /** The home screen of zhanghua, signed in once a test. */
    private Activity home() {
        // JUnit creates a new test instance for each test, so this signs in once per test and
        // later calls reuse that screen.
        if (home == null) {
            home = AppDriver.home("zhanghua", "123456");
        }
        return home;
    }

    /** 教辅资源 -> the textbook -> 第一章 -> the given section's homework. */
    private TRsHomeworkListActivity chapterHomework(String section) {
        // Exactly one material is expected for this account. Its chapter list needs a tap on the
        // chapter before the section row can be tapped.
        final Activity resources = openMenu(home(), "教辅资源");
        AppDriver.waitFor(() -> ((RecyclerView) resources.findViewById(R.id.rcv_material_list)).getAdapter() != null);
        RecyclerView materials = resources.findViewById(R.id.rcv_material_list);
        assertEquals(1, materials.getAdapter().getItemCount());
        clickText(materials, "数学 七年级上册");
        final Activity chapters = AppDriver.nextScreen();
        AppDriver.waitFor(() -> findText(chapters.findViewById(R.id.fl_list), "第一章 有理数") != null);
        clickText(chapters.findViewById(R.id.fl_list), "第一章 有理数");
        clickText(chapters.findViewById(R.id.fl_list), section);
        final TRsHomeworkListActivity list = (TRsHomeworkListActivity) AppDriver.nextScreen();
        AppDriver.waitFor(() -> ((RecyclerView) list.findViewById(R.id.rcv_homework_list)).getAdapter() != null);
        return list;
    }

    /** The assign screen of a homework, from its 布置 in the chapter's list. */
    private AssignmentActivity assignScreen(String section, String homework) {
        // Each homework row's 布置 button (tv_assemble) sits beside the title, under the title
        // text's parent.
        RecyclerView rows = chapterHomework(section).findViewById(R.id.rcv_homework_list);
        ((View) findText(rows, homework).getParent()).findViewById(R.id.tv_assemble).performClick();
        final AssignmentActivity assign = (AssignmentActivity) AppDriver.nextScreen();
        // The assign screen is ready once its answer list has an adapter; the helpers below touch
        // that list.
        AppDriver.waitFor(() -> ((RecyclerView) assign.findViewById(R.id.rcv_answer)).getAdapter() != null);
        return assign;
    }

    /**
     * Opens the class popup from the recipients field and lays it out so the class text can be
     * found. It taps that class, then taps the field once more before returning.
     */
    private static void pickClass(AssignmentActivity assign, String className) {
        AppDriver.click(assign, R.id.et_to_group);
        View popup = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        layout(popup, 600, 600);
        findText(popup, className).performClick();
        AppDriver.settle(100);
        AppDriver.click(assign, R.id.et_to_group);
    }

    /** Adds a picture to the subjective answers through the picker the add cell opens. */
    private static File answerPicture(AssignmentActivity assign) throws Exception {
        AppDriver.click(assign, R.id.ll_answer_setting);
        GridView grid = assign.findViewById(R.id.mgv_subject_answer);
        layout(assign.getWindow().getDecorView(), 720, 2400);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_subject_answer).performClick();
        Intent pick = shadowOf(assign).getNextStartedActivityForResult().intent;
        // The same launch is also taken off the application's started-activity queue.
        shadowOf(AppDriver.app()).getNextStartedActivity();
        File picture = new File(assign.getCacheDir(), "answer.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(assign).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppDriver.settle(100);
        return picture;
    }

    /**
     * Scans every published row in store order. The result is empty when the homework was never
     * published.
     */
    private static List<Store.HomeworkClass> published(Store store, String homeworkId) {
        List<Store.HomeworkClass> list = new ArrayList<>();
        for (Store.HomeworkClass hc : store.homeworkClasses) {
            if (hc.homeworkId.equals(homeworkId)) {
                list.add(hc);
            }
        }
        return list;
    }

    private static String later(int days) {
        // The long literal makes days * 86400000L a long multiplication, so later(2) adds
        // 172800000 ms. The format keeps minutes, which is what the finish field takes.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /**
     * Clearing earlier toasts first makes the returned text belong to this tap.
     */
    private static String toastAfter(Activity screen, int id) {
        ShadowToast.reset();
        AppDriver.click(screen, id);
        return AppDriver.toast();
    }

    private static WebView webView(Activity screen, int containerId) {
        // Expects the WebView to be the container's first child.
        return (WebView) ((ViewGroup) screen.findViewById(containerId)).getChildAt(0);
    }

    /** A page the app's WebView was asked for, fetched with the token it sends. */
    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("token", App.userModel.getToken());
        return new String(read(connection.getInputStream()), StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read() returns -1 at the end of the stream, which ends the loop; the stream is closed
        // once all bytes are copied.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    // ---- views

    private static String text(Dialog dialog, int id) {
        TextView view = dialog == null ? null : (TextView) dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Every text shown under a view, laid out on a tall screen, in order. */
    static List<String> texts(View view) {
        layout(view, 720, 2400);
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Walks the tree depth-first and adds each visible TextView's text before visiting its
     * children. Subclasses such as EditText count too. Only the TextView's own visibility is
     * checked.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the text's nearest view that listens for taps. */
    static void clickText(View root, String text) {
        layout(root, 720, 2400);
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.settle(100);
    }
}
