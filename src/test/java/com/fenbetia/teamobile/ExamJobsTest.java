/*
 * Robolectric tests that drive the app from its home screen as a signed-in teacher, through the
 * exam-marking screens and the explanation-request screen, against a local server. Each test
 * asserts both the texts the screens show and what the server's Store recorded, which it reads by
 * exam index (0 for the maths exam, 1 for the Chinese one). Screen changes and network replies are
 * awaited through AppDriver's waitFor and settle, because replies arrive on other threads and the
 * main looper must be run for them to reach the UI. The private helpers wait for dialogs by their
 * fragment tag, lay out RecyclerViews so that their rows exist, and look up answers and tasks in
 * the store.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenbetia.teamobile.activity.ExamReviewDetailActivity;
import com.fenbetia.teamobile.activity.examcorrect.ExamFillCorrectActivity;
import com.fenbetia.teamobile.activity.examcorrect.ExamSubjectCorrectActivity;
import com.fenbetia.teamobile.activity.examcorrect.ExamWriteCorrectActivity;
import com.fenbetia.teamobile.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static com.fenbetia.teamobile.AppDriver.openMenu;
import static com.fenbetia.teamobile.AppDriver.rowsShown;
import static com.fenbetia.teamobile.AppDriver.text;
import static com.fenbetia.teamobile.AppDriver.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Marking exam papers online (阅卷任务) and answering students' requests to have
 * a question explained (学生点播), from the home screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    /**
     * Each test gets a new server with a fresh store, a new event bus and an empty screen stack,
     * so marks made in one test never show in another.
     */
    @Rule
    public final TestRule server = AppDriver.serverRule();

    @Test
    public void marksFillInAndShortAnswerPapers() {
        // The maths exam starts with one of its five papers marked, which is why the fill-in
        // screen opens at 1 of 3.
        Activity tasks = openTasks("zhanghua", "123456");
        View exam = row(tasks, R.id.task_list, 0);
        assertEquals("七年级数学期中考试", text(exam, R.id.name));
        assertEquals("阅卷状态：阅卷中（已阅1/5）", text(exam, R.id.correct_state));
        exam.findViewById(R.id.correct).performClick();

        // Question 13 first: 陈静 wrote -5 where 5 was asked, so her first blank is wrong.
        Activity fill = AppDriver.nextScreen();
        assertTrue(fill instanceof ExamFillCorrectActivity);
        waitForText(fill, R.id.progress, "已阅 1/3");
        AppDriver.waitFor(rowsShown(fill, R.id.answer, 1));
        View paper = row(fill, R.id.answer, 0);
        assertEquals("第2个学生", text(paper, R.id.stu_no));
        // Tapping the first blank's mark flips it to wrong; the store then records "0|1" (first
        // blank 0, second 1) and a score of 2.
        row(paper, R.id.answer_fill, 0).findViewById(R.id.fill_ans).performClick();
        submit(fill, R.id.next_stu);
        waitForText(fill, R.id.progress, "已阅 2/3");
        assertEquals(2f, answer(0, "ca02").score, 0.001f);
        assertEquals("0|1", answer(0, "ca02").rightDetail);
        // The third paper is submitted untouched, and the store keeps it at 4 points, as the first
        // check on the next screen shows.
        submit(fill, R.id.next_stu);

        // Question 13 done, question 14 follows from the server's list.
        Activity subject = AppDriver.nextScreen();
        assertTrue(subject instanceof ExamSubjectCorrectActivity);
        waitForText(subject, R.id.progress, "已阅 0/2");
        assertEquals(4f, answer(0, "ca03").score, 0.001f);
        assertEquals("第14题（10.0分）", text(subject, R.id.que_no));
        // Tapping the 7 button sets 7 of the question's 10 points.
        AppDriver.click(subject, R.id.score_7);
        submit(subject, R.id.submit);
        waitForText(subject, R.id.progress, "已阅 1/2");
        assertEquals(7f, answer(0, "ca04").score, 0.001f);
        assertEquals("t01", answer(0, "ca04").teacherId);
        // The next paper came from the server's queue: it starts at full marks.
        submit(subject, R.id.submit);
        waitForText(subject, R.id.progress, "已阅 2/2");
        assertEquals(10f, answer(0, "ca05").score, 0.001f);

        // Back on the task list, pulling it down reloads the exam's progress from the server.
        assertEquals("阅卷状态：阅卷中（已阅1/5）", text(row(tasks, R.id.task_list, 0), R.id.correct_state));
        pullDown(tasks.findViewById(R.id.refreshLayout));
        // The row is laid out again on each poll, since the reload rebinds the list; 5/5 is 1
        // already marked plus 2 fill-in plus 2 short-answer papers.
        AppDriver.waitFor(() -> {
            View reloaded = row(tasks, R.id.task_list, 0);
            return reloaded != null && "阅卷状态：已完成（已阅5/5）".equals(text(reloaded, R.id.correct_state));
        });
    }

    @Test
    public void marksACompositionAndRefusesMoreThanFullMarks() {
        Activity tasks = openTasks("lina", "654321");
        View exam = row(tasks, R.id.task_list, 1);
        assertEquals("七年级语文期中考试", text(exam, R.id.name));
        exam.findViewById(R.id.correct).performClick();
        Activity write = AppDriver.nextScreen();
        assertTrue(write instanceof ExamWriteCorrectActivity);
        waitForText(write, R.id.progress, "已阅 0/2");
        assertEquals("第22题（40.0分）", text(write, R.id.que_no));

        // The score buttons append digits: 4 then 5 makes 45, which is over the 40 points, so a
        // toast refuses it; 3 then 5 makes the stored 35.
        AppDriver.click(write, R.id.score_4);
        AppDriver.click(write, R.id.score_5);
        assertEquals("你所设置的分值已超过此题总分", ShadowToast.getTextOfLatestToast());
        AppDriver.click(write, R.id.score_3);
        AppDriver.click(write, R.id.score_5);
        // The tag of 1 that the store keeps for this answer comes from this tap.
        AppDriver.click(write, R.id.good_ans);
        submit(write, R.id.next_stu);
        // The student number is awaited instead of the progress, because it changes only once the
        // next paper has loaded.
        waitForText(write, R.id.stu_no, "第2个学生");
        assertEquals("已阅 1/2", text(write, R.id.progress));
        assertEquals(35f, answer(1, "ca07").score, 0.001f);
        assertEquals(1, answer(1, "ca07").tag);
    }

    @Test
    public void showsHowManyStudentsSatAndMissedAnExam() {
        // 七年级1班 has three students; two of them handed in the 语文 paper.
        Activity tasks = openTasks("lina", "654321");
        View exam = row(tasks, R.id.task_list, 1);
        assertEquals("七年级语文期中考试", text(exam, R.id.name));
        // Three students are in the class and two handed in papers, so the row shows 2 sat and 1
        // missed.
        assertEquals("参考/缺考人数：2/1", text(exam, R.id.stu_num));
    }

    @Test
    public void takesOverAnotherTeachersPapersOnceHisOwnAreMarked() {
        Activity tasks = openTasks("zhanghua", "123456");
        // The same marking run as the first test, with every paper submitted as it comes.
        row(tasks, R.id.task_list, 0).findViewById(R.id.correct).performClick();
        Activity fill = AppDriver.nextScreen();
        waitForText(fill, R.id.progress, "已阅 1/3");
        submit(fill, R.id.next_stu);
        waitForText(fill, R.id.progress, "已阅 2/3");
        submit(fill, R.id.next_stu);
        Activity subject = AppDriver.nextScreen();
        waitForText(subject, R.id.progress, "已阅 0/2");
        submit(subject, R.id.submit);
        waitForText(subject, R.id.progress, "已阅 1/2");
        submit(subject, R.id.submit);

        // His own papers of question 14 are done; 李娜 still has one: he takes it.
        DialogFragment offer = waitForDialog(subject, "mContinueCorrectDialog");
        View teacher = row((RecyclerView) offer.getDialog().findViewById(R.id.teacher_list), 0);
        assertEquals("李娜", text(teacher, R.id.teacher_name));
        teacher.findViewById(R.id.checked).performClick();
        offer.getDialog().findViewById(R.id.sure).performClick();
        // Taking her remaining paper raises the total from 2 to 3, and the store moves its student
        // from task ins03 into ins02.
        waitForText(subject, R.id.progress, "已阅 2/3");
        assertEquals(Arrays.asList("st01", "st02", "st03"), task(0, "ins02").studentIds);
        assertTrue(task(0, "ins03").studentIds.isEmpty());
        submit(subject, R.id.submit);
        // The marker's id is polled rather than asserted at once: the submit reply arrives on
        // another thread.
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // (the server stores the score before the marker)
                return answer(0, "ca06").score != null && answer(0, "ca06").teacherId != null;
            }
        });
        assertEquals("t01", answer(0, "ca06").teacherId);
    }

    @Test
    public void continuesWithQuestionsOfAnotherTeacher() {
        // 李娜 marks her one paper of question 14, declines 张华's other papers of it, then takes
        // some of his papers of question 13 (half of those left is offered: one).
        Activity tasks = openTasks("lina", "654321");
        row(tasks, R.id.task_list, 0).findViewById(R.id.correct).performClick();
        Activity subject = AppDriver.nextScreen();
        // This teacher has a single paper of question 14, so progress starts at 0 of 1.
        waitForText(subject, R.id.progress, "已阅 0/1");
        submit(subject, R.id.submit);
        DialogFragment offer = waitForDialog(subject, "mContinueCorrectDialog");
        // Declining the offer for this question leads to the dialog for choosing another teacher's
        // questions.
        offer.getDialog().findViewById(R.id.cancel).performClick();

        DialogFragment teachers = waitForDialog(subject, "mContinueCorrectQueChoiceTeaDialog");
        View teacher = row((RecyclerView) teachers.getDialog().findViewById(R.id.teacher_list), 0);
        assertEquals("张华", text(teacher, R.id.teacher_name));
        teacher.findViewById(R.id.checked).performClick();
        teachers.getDialog().findViewById(R.id.sure).performClick();

        // After a teacher is chosen, a third dialog lists that teacher's questions, and question
        // 13 is first.
        DialogFragment questions = waitForDialog(subject, "mContinueCorrectQueDialog");
        View question = row((RecyclerView) questions.getDialog().findViewById(R.id.question_list), 0);
        assertEquals("13", text(question, R.id.que_no));
        question.findViewById(R.id.checked).performClick();
        questions.getDialog().findViewById(R.id.sure).performClick();

        Activity fill = AppDriver.nextScreen();
        assertTrue(fill instanceof ExamFillCorrectActivity);
        waitForText(fill, R.id.progress, "已阅 0/1");
        // After the chosen question is taken, the store's task ins01 holds two students, and the
        // new fill-in screen shows one paper.
        assertEquals(Arrays.asList("st01", "st02"), task(0, "ins01").studentIds);
    }

    @Test
    public void turningTheDeviceWhileAnOfferIsOpenClosesIt() {
        // 李娜 marks her one paper of question 14; each offer that follows is turned away with the
        // device and made again by the next submit.
        Activity tasks = openTasks("lina", "654321");
        row(tasks, R.id.task_list, 0).findViewById(R.id.correct).performClick();
        Activity subject = AppDriver.nextScreen();
        waitForText(subject, R.id.progress, "已阅 0/1");
        submit(subject, R.id.submit);
        waitForDialog(subject, "mContinueCorrectDialog");
        subject = turn(subject, "mContinueCorrectDialog");

        submit(subject, R.id.submit);
        waitForDialog(subject, "mContinueCorrectDialog").getDialog().findViewById(R.id.cancel).performClick();
        waitForDialog(subject, "mContinueCorrectQueChoiceTeaDialog");
        subject = turn(subject, "mContinueCorrectQueChoiceTeaDialog");

        submit(subject, R.id.submit);
        waitForDialog(subject, "mContinueCorrectDialog").getDialog().findViewById(R.id.cancel).performClick();
        DialogFragment teachers = waitForDialog(subject, "mContinueCorrectQueChoiceTeaDialog");
        row((RecyclerView) teachers.getDialog().findViewById(R.id.teacher_list), 0).findViewById(R.id.checked).performClick();
        teachers.getDialog().findViewById(R.id.sure).performClick();
        waitForDialog(subject, "mContinueCorrectQueDialog");
        // The result is not needed: the check inside turn is the last step of the test.
        turn(subject, "mContinueCorrectQueDialog");
    }

    @Test
    public void answersAStudentsExplanationRequest() throws Exception {
        Activity review = openMenu(AppDriver.home("zhanghua", "123456"), "学生点播");
        // The review screen's page is a WebView added to the content view as its first child.
        WebView web = (WebView) ((ViewGroup) review.findViewById(R.id.content)).getChildAt(0);
        String page = requestsPage(web);
        assertTrue(page, page.contains("七年级数学期中考试 第14题</a> 点播2人 <b>未评讲</b>"));
        // The link is cut from its start to the closing quote of its href and handed to the
        // WebView client, which opens the detail screen as the app would on a tap.
        String link = page.substring(page.indexOf("examreview://detail?questionId=eq02"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.substring(0, link.indexOf('"')));

        final Activity detail = AppDriver.nextScreen();
        assertTrue(detail instanceof ExamReviewDetailActivity);
        waitForText(detail, R.id.queNoType, "题号：14   简答/计算");
        waitForText(detail, R.id.totalQueCount, "总题量：2");
        assertEquals("3", text(detail, R.id.demandCount));
        assertEquals("0", text(detail, R.id.commentedQueCount));
        // The right tab lists the students' messages; at least two rows must be bound before the
        // first one is read.
        AppDriver.click(detail, R.id.tabRight);
        AppDriver.waitFor(rowsShown(detail, R.id.stuMessage, 2));
        assertEquals("留言者：陈静", text(row(detail, R.id.stuMessage, 0), R.id.stuName));

        // The explanation: a picture from the album, posted from the image-and-voice dialog.
        AppDriver.click(detail, R.id.dfbt_tea_comment);
        // The comment button opens a popup, and its image-and-voice entry opens the post dialog.
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_post_voice_image).performClick();
        Dialog post = ShadowDialog.getLatestDialog();
        row((RecyclerView) post.findViewById(R.id.rcv_image), 0).findViewById(R.id.iv_image).performClick();
        AppDriver.settle(300);
        // Tapping the first image slot opens a chooser whose album entry starts an activity;
        // receiveResult hands back the test picture's file URI as if it had been picked there.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_photo_album).performClick();
        Intent album = shadowOf(AppDriver.app()).getNextStartedActivity();
        shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        post.findViewById(R.id.tv_ok).performClick();
        assertEquals("上传成功！", AppDriver.toast());
        // The explanation just posted is the last one in the store's list.
        Store.Explanation stored = AppDriver.server.store().explanations.get(AppDriver.server.store().explanations.size() - 1);
        assertEquals("eq02", stored.questionId);
        assertEquals(1, stored.mediaUrls.size());

        AppDriver.click(detail, R.id.tabCenter);
        AppDriver.waitFor(rowsShown(detail, R.id.teaComment, 1));
        // The page is fetched again after the post; the question's status has changed to
        // explained.
        assertTrue(requestsPage(web).contains("第14题</a> 点播2人 <b>已评讲</b>"));
    }

    // ---- helpers

    /** Turns the device while the dialog is open: the screen comes back without it. */
    private static Activity turn(Activity activity, String dialog) {
        // The rebuilt activity is a new object, so callers must go on with the returned screen and
        // not the old one.
        FragmentActivity turned = (FragmentActivity) AppDriver.recreate(activity);
        AppDriver.settle(300);
        assertNull(dialog, turned.getSupportFragmentManager().findFragmentByTag(dialog));
        return turned;
    }

    /** Taps a marking screen's submit once its last reply is in (it ignores taps until then). */
    private static void submit(Activity activity, int id) {
        // Waiting 600 ms first lets the screen's pending replies arrive, since it ignores a tap
        // made before them.
        AppDriver.settle(600);
        AppDriver.click(activity, id);
    }

    /** A finger drawing the list down from its top and letting go. */
    private static void pullDown(View refreshLayout) {
        // The gesture starts at y 100 and moves down 30 px every 10 ms for ten steps to y 400,
        // then lifts at 110 ms: a 300 px pull.
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int i = 1; i <= 10; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300, 100 + i * 30, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 300, 400, 0));
    }

    private static Store.ExamAnswer answer(int exam, String correctId) {
        // A linear scan by correct id; a missing id fails the test with that id as the message.
        for (Store.ExamAnswer a : AppDriver.server.store().exams.get(exam).answers) {
            if (a.correctId.equals(correctId)) {
                return a;
            }
        }
        throw new AssertionError(correctId);
    }

    private static Store.ExamTask task(int exam, String inspectionId) {
        // The same scan over the exam's tasks, keyed by inspection id.
        for (Store.ExamTask t : AppDriver.server.store().exams.get(exam).tasks) {
            if (t.inspectionId.equals(inspectionId)) {
                return t;
            }
        }
        throw new AssertionError(inspectionId);
    }

    /** 阅卷任务 with its exams listed. */
    private static Activity openTasks(String user, String password) {
        Activity tasks = openMenu(AppDriver.home(user, password), "阅卷任务");
        // Waits until at least one exam row is bound, because the list is filled from a server
        // reply.
        AppDriver.waitFor(rowsShown(tasks, R.id.task_list, 1));
        return tasks;
    }

    /** The web page of requests, as the screen's WebView asked for it (with its headers). */
    private static String requestsPage(WebView web) throws Exception {
        // The page is requested again with the same extra headers the WebView was given, since the
        // server's reply can depend on them.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        for (java.util.Map.Entry<String, String> h : shadowOf(web).getLastAdditionalHttpHeaders().entrySet()) {
            c.setRequestProperty(h.getKey(), h.getValue());
        }
        // The \A delimiter makes next return the whole body, and &amp; is turned back into & so
        // that links match as they are written in the tests.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().replace("&amp;", "&");
    }

    private static File picture() throws Exception {
        // A small 80 x 60 JPEG written to the cache directory, used as the picture picked from the
        // album.
        File file = new File(AppDriver.app().getCacheDir(), "board.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    private static DialogFragment waitForDialog(final Activity activity, final String tag) {
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the fragment manager by tag until the fragment exists and its dialog is
                // showing; a dialog that is still being dismissed does not count.
                DialogFragment d = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
                return d != null && d.getDialog() != null && d.getDialog().isShowing();
            }
        });
        // The extra 200 ms lets the dialog's list receive its data before callers read its rows.
        AppDriver.settle(200);
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View row(Activity activity, int list, int index) {
        return row((RecyclerView) activity.findViewById(list), index);
    }

    private static View row(View parent, int list, int index) {
        return row((RecyclerView) parent.findViewById(list), index);
    }

    private static View row(RecyclerView rv, int index) {
        // Scrolling first makes the layout manager bind the requested position during the layout
        // that follows.
        rv.scrollToPosition(index);
        layout(rv);
        View row = rv.getLayoutManager().findViewByPosition(index);
        // If the layout manager has no view at that position, the child at the same index is
        // returned, which may be null.
        return row != null ? row : rv.getChildAt(index);
    }

    private static void layout(View view) {
        // The width is fixed at 720, while the height may be at most 1280, so a short list is laid
        // out only as tall as it measures.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, view.getMeasuredHeight());
    }
}
