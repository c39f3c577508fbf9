/*
 * Walks a teacher through correcting one homework on the phone under Robolectric, with native
 * graphics so that drawn strokes can be read back as pixels. The steps run from the homework list
 * to the survey screen, download the answers, mark and score them, set step scores, record a voice
 * remark, submit, and re-correct. list, survey, correct and submit chain the screens in the order
 * the app opens them, and each test ends by checking the server's store, the survey counts or the
 * toasts. setUp first empties the app's answer directories under the files dir, which would
 * otherwise carry downloaded or re-corrected answers into the next test. row lays the window out
 * again and polls until the wanted student's row exists, because answers and their pictures load
 * asynchronously.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.looedu.homework_lib.util.FileUtil;
import com.fenbetia.teamobile.activity.CorrectHomeworkActivity;
import com.fenbetia.teamobile.activity.CorrectSurveyActivity;
import com.fenbetia.teamobile.activity.HomeworkListActivity;
import com.fenbetia.teamobile.manager.MediaManager;
import com.fenbetia.teamobile.server.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import static com.fenbetia.teamobile.AppDriver.dialogText;
import static com.fenbetia.teamobile.AppDriver.findText;
import static com.fenbetia.teamobile.AppDriver.layout;
import static com.fenbetia.teamobile.AppDriver.tap;
import static com.fenbetia.teamobile.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Correcting submitted homework on the phone, from the homework list's 批改 of
 * 第一章 有理数 单元测试 (two students submitted, one did not).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CorrectingJobsTest {

    /**
     * The store behind this rule is where each test checks submissions, explanations and step
     * scores.
     */
    @Rule
    public final TestRule server = AppDriver.serverRule();

    @Before
    public void setUp() throws Exception {
        // A fresh phone: no answers downloaded or being re-corrected by an earlier test.
        for (String dir : new String[]{"downloadstuid", "recorrecttingstuid", "correct", "recorrect"}) {
            // The directories are removed by absolute path under the app's files dir, where the
            // correcting screens keep their working copies.
            FileUtil.deleteDirectory(new File(AppDriver.app().getFilesDir(), dir).getAbsolutePath());
        }
    }

    @Test
    public void marksAndScoresTheAnswersAndStoresTheCorrection() {
        HomeworkListActivity list = list();
        CorrectSurveyActivity survey = survey(list);
        // Three students are in the class; the two who submitted are not yet downloaded, and none
        // is corrected.
        assertEquals("所有学生\n(3)", text(survey, R.id.tv_all));
        assertEquals("未下载\n(2)", text(survey, R.id.tv_undownload));
        assertEquals("批改完成\n(0)", text(survey, R.id.tv_corrected));
        CorrectHomeworkActivity correct = correct(survey);

        // Submitting before every answer is marked is refused with a dialog, which is dismissed so
        // the test can go on.
        AppDriver.click(correct, R.id.id_title_right_desc);
        assertEquals("你的作业还未批改完成，请批改完成后再提交", dialogText());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        // 题目 shows the stem of the paper's question.
        AppDriver.click(correct, R.id.ll_question_content);
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("计算：5-(-2)=______。", text(question.getWindow().getDecorView(), R.id.rtv_content));
        question.dismiss();

        // 填空: 陈静's blank (-7) is marked wrong; 简答: 陈静 gets 15 of 30.
        row(correct, "陈静", R.id.tv_fill_right).findViewById(R.id.tv_fill_right).performClick();
        AppDriver.click(correct, R.id.ll_next_question);
        View answer = row(correct, "陈静", R.id.dpv_cover);
        // The score pad takes digits in order: tapping 1 then 5 gives 15, not 1 + 5 = 6.
        answer.findViewById(R.id.tv_score).performClick();
        answer.findViewById(R.id.tv_1).performClick();
        answer.findViewById(R.id.tv_5).performClick();
        assertEquals("15 分", text(answer, R.id.tv_score));
        submit(correct);

        // Answer index 1 is the blank and index 2 the short answer, in the order the pager shows
        // the questions.
        Store.Submission chen = AppDriver.server.store().submission("hc03", "st02");
        assertEquals("corrected", chen.status);
        assertEquals(0, chen.answers.get(1).right);
        assertEquals(0f, chen.answers.get(1).score, 0);
        assertEquals(0, chen.answers.get(2).right);
        assertEquals(15f, chen.answers.get(2).score, 0);
        // The other student's short answer was left alone and is stored with the full 30.
        assertEquals(30f, AppDriver.server.store().submission("hc03", "st01").answers.get(2).score, 0);
        // After a refresh both submitted students count as corrected and none is left to download.
        AppDriver.click(survey, R.id.ll_refresh_homework);
        AppDriver.waitFor(() -> "批改完成\n(2)".equals(text(survey, R.id.tv_corrected)));
        assertEquals("未下载\n(0)", text(survey, R.id.tv_undownload));
        // id_btn_content on the same list row opens the per-student results screen.
        unitTest(list).findViewById(R.id.id_btn_content).performClick();
        final Activity results = AppDriver.nextScreen();
        AppDriver.waitFor(() -> ((RecyclerView) results.findViewById(R.id.rcv_stu_list)).getAdapter() != null);
        String rows = AppDriver.items(results.findViewById(R.id.rcv_stu_list));
        // Each row's texts are joined with | as the expected string lays them out: name and
        // number, submit time, rate and status.
        assertTrue(rows, rows.contains("刘明\n(2026070101)|2026-12-11\n17:00:00|100.0%|批改完成\n"
                + "陈静\n(2026070102)|2026-12-12\n19:30:00|0.0%|批改完成"));
    }

    @Test
    public void marksDrawnOnAPictureComeBackWhenReCorrectingAndTheVoiceRemarkIsKept() throws Exception {
        CorrectSurveyActivity survey = survey();
        CorrectHomeworkActivity correct = correct(survey);
        AppDriver.click(correct, R.id.ll_next_question);
        // The stroke is drawn on the second question's picture, the short answer, because that is
        // where the drawing cover is.
        draw(row(correct, "陈静", R.id.dpv_cover).findViewById(R.id.dpv_cover));

        // A voice remark on the question.
        AppDriver.click(correct, R.id.dfbt_tea_comment);
        // The popup's ll_post_voice entry opens the recording dialog, taken next as the latest
        // dialog.
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_post_voice).performClick();
        Dialog voice = ShadowDialog.getLatestDialog();
        AppDriver.settle(100);
        View record = voice.findViewById(R.id.bt_record_voice);
        // Held down, the button starts recording; what the microphone heard is in the file when it is let go.
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The 1500 ms settle keeps the button held down so that the recording is running.
        AppDriver.settle(1500);
        File recorded = new File(TeaBaseContents.getRecordvoicePath(), "hc03.mp3");
        // The file is filled while the button is still held, so it has content when the release
        // ends the recording and when play and upload read it.
        try (FileOutputStream out = new FileOutputStream(recorded)) {
            out.write(new byte[2048]);
        }
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        AppDriver.settle(100);
        // Played back, the recording plays to its end (the app's one voice player outlives a test).
        MediaManager.release();
        // Registering a 3000 ms duration for the file's data source lets the shadow player prepare
        // it and play it to completion.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // The one-element array lets the lambda hand the created player out to the test.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        voice.findViewById(R.id.iv_play).performClick();
        assertEquals(DataSource.toDataSource(recorded.getAbsolutePath()), shadowOf(player[0]).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
        AppDriver.waitFor(() -> shadowOf(player[0]).getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
        tap(voice.findViewById(R.id.bt_upload_voice));
        assertEquals("上传语音成功！", AppDriver.toast());
        // The newest explanation is the one just uploaded; q0203 is the short-answer question the
        // pager is on.
        Store.Explanation remark = AppDriver.server.store().explanations.get(AppDriver.server.store().explanations.size() - 1);
        assertEquals("q0203", remark.questionId);
        assertTrue(remark.mediaUrls.get(0).endsWith(".mp3"));

        // Reset so that submit's 上传成功 check sees its own toast.
        ShadowToast.reset();
        AppDriver.click(correct, R.id.ll_pre_question);
        submit(correct);
        // The drawn stroke is stored with the answer, which is what re-correcting later draws
        // back.
        assertNotNull(AppDriver.server.store().submission("hc03", "st02").answers.get(2).checkContent);

        AppDriver.click(survey, R.id.ll_refresh_homework);
        AppDriver.waitFor(() -> "批改完成\n(2)".equals(text(survey, R.id.tv_corrected)));
        AppDriver.click(survey, R.id.ll_download_homework);
        // 回评 is allowed only once both students are corrected, and it warns that the results will
        // be withdrawn.
        assertEquals("回评将撤回你已批改完成的结果，你需要重新批改后提交，是否确认？", dialogText());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        CorrectHomeworkActivity again = (CorrectHomeworkActivity) AppDriver.nextScreen();
        AppDriver.settle(300);
        AppDriver.click(again, R.id.ll_next_question);
        // Ink shows only on the cover that was drawn on; the other student's cover has no non-zero
        // pixel.
        assertTrue(inked(row(again, "陈静", R.id.dpv_cover).findViewById(R.id.dpv_cover)) > 0);
        assertEquals(0, inked(row(again, "刘明", R.id.dpv_cover).findViewById(R.id.dpv_cover)));
    }

    @Test
    public void stepScoresMustAddUpToTheQuestionAndThenScoreByStep() {
        CorrectHomeworkActivity correct = correct(survey());
        AppDriver.click(correct, R.id.ll_next_question);
        AppDriver.click(correct, R.id.tv_set_step);
        Dialog steps = ShadowDialog.getLatestDialog();
        AppDriver.settle(100);
        ((EditText) steps.findViewById(R.id.et_step_score_1)).setText("20");
        // Step 1 at 20 with the other steps at 10 each gives 20 + 10 + 10 = 40, not the question's
        // 30, so the dialog refuses.
        tap(steps.findViewById(R.id.ok));
        assertEquals("分步分数总和不为30.0", AppDriver.toast());
        ((EditText) steps.findViewById(R.id.et_step_score_1)).setText("10");
        tap(steps.findViewById(R.id.ok));
        // At 10 the steps add up to 10 + 10 + 10 = 30, and a second dialog confirms that step
        // scoring cannot be changed later.
        assertEquals("设置分步批改后，将无法修改，是否确定？", dialogText());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        AppDriver.waitFor(() -> AppDriver.server.store().homeworkClass("hc03").stepScores.containsKey("q0203_3"));
        // The stored value lists the three step scores after its 1: prefix.
        assertEquals("1:10.0|10.0|10.0", AppDriver.server.store().homeworkClass("hc03").stepScores.get("q0203_3"));

        // Step 2 wrong: with linked steps the third goes with it.
        View answer = row(correct, "陈静", R.id.dpv_cover);
        answer.findViewById(R.id.tv_step_2).performClick();
        // Step 2 wrong takes step 3 with it, leaving only step 1's 10: 30 - 10 - 10 = 10.
        assertEquals("10.0分", text(answer, R.id.tv_score));
    }

    @Test
    public void stepScoresGoToTheQuestionSwipedTo() {
        CorrectHomeworkActivity correct = correct(survey());
        ((ViewPager) correct.findViewById(R.id.csvp_answer_content)).setCurrentItem(1);
        // Swiping the pager instead of tapping next must still point the step dialog at the second
        // question.
        AppDriver.settle(300);
        AppDriver.click(correct, R.id.tv_set_step);
        Dialog steps = ShadowDialog.getLatestDialog();
        AppDriver.settle(100);
        ((EditText) steps.findViewById(R.id.et_step_score_1)).setText("10");
        tap(steps.findViewById(R.id.ok));
        assertEquals("设置分步批改后，将无法修改，是否确定？", dialogText());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        // The key shows that the steps went to q0203, the question swiped to, not to the first
        // question.
        AppDriver.waitFor(() -> AppDriver.server.store().homeworkClass("hc03").stepScores.containsKey("q0203_3"));
    }

    @Test
    public void guardsTheEndsOfTheQuestionsAndReCorrectingWhileCorrecting() {
        CorrectSurveyActivity survey = survey();
        CorrectHomeworkActivity correct = correct(survey);
        AppDriver.click(correct, R.id.ll_pre_question);
        // Going back from the first question only shows a toast.
        assertEquals("已经到了第一题！", AppDriver.toast());
        AppDriver.click(correct, R.id.ll_next_question);
        AppDriver.click(correct, R.id.ll_next_question);
        // Two nexts go past the second question, so the homework has two questions and the second
        // tap hits the end.
        assertEquals("已经到了最后一题！", AppDriver.toast());

        // Left unsubmitted, the downloaded students stay 批改中, which shuts 回评.
        correct.finish();
        AppDriver.click(survey, R.id.ll_refresh_homework);
        // After a refresh the two downloaded students count as 批改中 because nothing was submitted.
        AppDriver.waitFor(() -> "批改中\n(2)".equals(text(survey, R.id.tv_correcting)));
        AppDriver.click(survey, R.id.ll_download_homework);
        assertEquals("已有学生正在批改，不能回评", AppDriver.toast());
    }

    // ---- the screens as the app joins them

    private static CorrectSurveyActivity survey() {
        return survey(list());
    }

    /** Home, 作业一览, 第一章 有理数 of 七年级(1)班: its homework list. */
    private static HomeworkListActivity list() {
        // Reaches the homework list through the assigned-homework test's helpers for the same
        // teacher and chapter.
        return AssignedHomeworkJobsTest.chapterList(AssignedHomeworkJobsTest.material("zhanghua", "123456", "第一章 有理数"), "第一章 有理数", null);
    }

    /** 批改 of the list's unit test. */
    private static CorrectSurveyActivity survey(HomeworkListActivity list) {
        unitTest(list).findViewById(R.id.id_btn_correct).performClick();
        final CorrectSurveyActivity survey = (CorrectSurveyActivity) AppDriver.nextScreen();
        // The survey is returned only once its student list has an adapter, which means the
        // student counts have arrived.
        AppDriver.waitFor(() -> ((RecyclerView) survey.findViewById(R.id.rcv_student_list)).getAdapter() != null);
        return survey;
    }

    private static View unitTest(HomeworkListActivity list) {
        final RecyclerView rows = list.findViewById(R.id.rcv_homework_list);
        final View[] name = new View[1];
        AppDriver.waitFor(() -> {
            // The list is laid out tall at each poll so the unit test's row is bound even if it
            // sits below the first screenful.
            layout(rows, 720, 3000);
            name[0] = findText(rows, "第一章 有理数 单元测试");
            return name[0] != null;
        });
        View row = name[0];
        // findText returns the text view, so parents are climbed until the RecyclerView's direct
        // child, the row itself, whose buttons the callers click.
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** 批改作业, downloading the students' answers: the correcting screen on its first question. */
    private static CorrectHomeworkActivity correct(CorrectSurveyActivity survey) {
        AppDriver.click(survey, R.id.ll_correct_homework);
        // The dialog counts the two submitted students who are not yet downloaded; confirming
        // downloads them and opens the correcting screen.
        assertEquals("有2位同学作业未下载，你是否下载后一起批改?", dialogText());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        CorrectHomeworkActivity correct = (CorrectHomeworkActivity) AppDriver.nextScreen();
        // The settle lets the first question's answers load before the caller looks at them.
        AppDriver.settle(300);
        return correct;
    }

    /** 提交批改 with every question seen, confirmed; the screen closes once the server stored it. */
    private static void submit(CorrectHomeworkActivity correct) {
        // Confirming the submit closes the screen once the server stores the correction, so the
        // finishing screen proves that the upload completed.
        AppDriver.click(correct, R.id.id_title_right_desc);
        assertEquals("确认提交本次批改吗？", dialogText());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        assertEquals("上传成功", AppDriver.toast());
        assertTrue(correct.isFinishing());
    }

    /**
     * The student's answer row on the pager's question that shows the given view (a fill-in
     * blank's mark, a short answer's drawing cover), once its pictures are in.
     */
    private static View row(final CorrectHomeworkActivity correct, final String student, final int view) {
        final View[] row = new View[1];
        AppDriver.waitFor(() -> {
            // The decor view is laid out at every poll because pages and rows attach only after
            // the answers and pictures arrive.
            layout(correct.getWindow().getDecorView(), 720, 1280);
            ViewGroup pager = correct.findViewById(R.id.csvp_answer_content);
            // Every pager child is scanned, since the pager keeps neighbouring pages; a row must
            // also contain the wanted view, and the last match wins.
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView rows = pager.getChildAt(i).findViewById(R.id.rcv_correct_question_list);
                for (int r = 0; r < rows.getChildCount(); r++) {
                    View candidate = rows.getChildAt(r);
                    // Matching the name followed by "(" keeps one student's name from matching a
                    // longer name that begins with it.
                    if (text(candidate, R.id.tv_stu_name).startsWith(student + "(") && candidate.findViewById(view) != null) {
                        row[0] = candidate;
                    }
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** A stroke drawn with the finger across the picture. */
    private static void draw(View cover) {
        long t = SystemClock.uptimeMillis();
        // The stroke starts at (20, 20), moves five times by 30 across and 10 down to (170, 70),
        // and ends there.
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 5; i++) {
            cover.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 30, 20 + i * 10, 0));
        }
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 170, 70, 0));
    }

    /** How many pixels of the drawing cover carry ink. */
    private static int inked(View cover) {
        // Width and height are at least 1 because Bitmap.createBitmap refuses zero sizes, which a
        // cover has before it is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, cover.getWidth()), Math.max(1, cover.getHeight()), Bitmap.Config.ARGB_8888);
        cover.draw(new Canvas(bitmap));
        int inked = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Any pixel other than fully transparent black counts as ink, so an untouched
                // cover counts 0.
                inked += bitmap.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        return inked;
    }
}
