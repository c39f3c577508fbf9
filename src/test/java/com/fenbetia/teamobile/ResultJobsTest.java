/*
 * Tests the teacher app's homework-result screens under Robolectric by signing in through
 * AppDriver and checking what each screen shows against the server's Store. Screens are reached
 * through shared helpers. fromList and fromDayReport walk the real navigation. results launches
 * CorrectResultV2Activity directly with the extras the list would pass, and question switches it
 * to question mode and opens one row. Upload tests record, film or draw media and press upload,
 * then compare the newest Store.Explanation with the refreshed explanation list. Rows are read by
 * child index, so the assertions depend on the order of the Store's seeded students, questions and
 * explanations.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.looedu.homework_lib.netBase.WCCallBack;
import com.fenbetia.teamobile.activity.CommentStudyDetailActivity;
import com.fenbetia.teamobile.activity.ComposeImgCommentActivity;
import com.fenbetia.teamobile.activity.CorrectResultActivity;
import com.fenbetia.teamobile.activity.CorrectResultV2Activity;
import com.fenbetia.teamobile.activity.CorrectResultV2StuQuesActivity;
import com.fenbetia.teamobile.activity.CorrectedResultActivity;
import com.fenbetia.teamobile.activity.EveryQueDeatailActivity;
import com.fenbetia.teamobile.activity.EveryQueXuanzeResultActivity;
import com.fenbetia.teamobile.activity.EveryQueZuowenResultActivity;
import com.fenbetia.teamobile.activity.EveryStuCalibDetailActivity;
import com.fenbetia.teamobile.activity.EveryStuDetailActivity;
import com.fenbetia.teamobile.activity.EverySubjectCorrectResultActivity;
import com.fenbetia.teamobile.activity.HomeworkListActivity;
import com.fenbetia.teamobile.activity.PlayVideoActivity;
import com.fenbetia.teamobile.activity.SpeakCorrectedResultActivity;
import com.fenbetia.teamobile.activity.StuCalibQuestionDetailActivity;
import com.fenbetia.teamobile.component.MyVideoPlayer;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.UserInfoJson;
import com.fenbetia.teamobile.netService.StuLoginService;
import com.fenbetia.teamobile.server.Store;
import com.galdavo.smallvideorecord2.MediaRecorderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.fenbetia.teamobile.AppDriver.items;
import static com.fenbetia.teamobile.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A homework's results by student and by question, explaining a question to
 * the class, and an oral homework's results, through the screens the homework list opens, against
 * the stand-in server's stored answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultJobsTest {

    /**
     * JUnit applies this rule around every test method, so counts asserted below, such as three
     * explanations in the Store, are the seeded contents as each test starts.
     */
    @Rule
    public final TestRule server = AppDriver.serverRule();

    @Test
    public void resultsShowEachStudentsScoreAndEachQuestionsRightRate() {
        // Goes through the homework list's own button rather than a hand-built intent, so the
        // extras the list really passes are what is being tested.
        Activity result = fromList("zhanghua", "123456", "第一章 有理数", "1.1 正数和负数", "1.1 正数和负数 课时练习", R.id.id_btn_content);
        assertTrue(result instanceof CorrectResultV2Activity);
        // Reading the parent of class_and_year joins the texts of the whole header row, and
        // startsWith leaves any trailing texts unchecked.
        String header = texts((View) result.findViewById(R.id.class_and_year).getParent());
        assertTrue(header, header.startsWith("七年级(1)班  (2026-2027学年)|教辅材:数学 七年级上册 |作业:1.1 正数和负数 课时练习"));
        // Each rate is right answers over the five questions: 80.0% is 4 of 5 and 40.0% is 2 of 5,
        // which the student detail below confirms for row 0.
        assertEquals("刘明\n(2026070101)|2026-12-01\n19:20:00|80.0%|批改完成\n陈静\n(2026070102)|2026-12-01\n20:05:00|40.0%|批改完成\n"
                + "赵磊\n(2026070103)|2026-12-02\n21:30:00|40.0%|未下载", items(result.findViewById(R.id.rcv_stu_list)));

        // Row 0 is the first student in Store order, and clicking its root view opens that
        // student's detail screen.
        row(result, R.id.rcv_stu_list, 0).findViewById(R.id.root).performClick();
        Activity student = AppDriver.nextScreen();
        AppDriver.settle(500);
        assertTrue(student instanceof EveryStuDetailActivity);
        // 4 right out of 5 questions gives 4 / 5 = 80.0%, the same rate the list row showed.
        assertTrue(texts(student.findViewById(android.R.id.content)).contains("题目:5个|正确:4个|错误:1个|正确率 : 80.0%"));

        // que_mode switches the same result screen to its per-question lists, so later rows are
        // read from result again and not from a new activity.
        AppDriver.click(result, R.id.que_mode);
        AppDriver.settle(500);
        // Question 1 (key B): 刘明 and 赵磊 right, 陈静 wrong; the class got 66.7% of its points.
        assertEquals("1|单选", texts(row(result, R.id.rec_left, 0)));
        // Two of the three students right gives 2 / 3 = 66.7%; the rest of the row is left open by
        // startsWith.
        assertTrue(texts(row(result, R.id.rec_right, 0)).startsWith("2/1/0|0|66.7%|"));
        // question clicks que_mode again, which leaves the screen in question mode, and then opens
        // row 0 of the left list.
        Activity question = question(result, 0);
        assertTrue(question instanceof EveryQueXuanzeResultActivity);
        String content = texts(question.findViewById(android.R.id.content));
        // One student picked A and two picked B, which agrees with the two right answers counted
        // for key B.
        assertTrue(content, content.contains("正确答案 : B|统计结果 : 选A1人|   选B2人|"));
    }

    @Test
    public void compositionShowsItsStudentsScores() {
        // Index 1 is the second question of that homework, a composition, so it opens the
        // composition result screen and not the choice screen.
        Activity composition = question(results("lina", "654321", "hw03", "hc04"), 1);
        assertTrue(composition instanceof EveryQueZuowenResultActivity);
        // rb_que_model shows the composition screen's per-student score list inside lv_zuowen.
        AppDriver.click(composition, R.id.rb_que_model);
        AppDriver.settle(300);
        // 刘明's composition got 32 of 40; 陈静's is not marked yet.
        assertTrue(texts(composition.findViewById(R.id.lv_zuowen)).contains("2026070101|刘明|32.0分|80.0%|2026070102|陈静|其他"));
    }

    @Test
    public void markedHomeworkShowsAStudentsQuestionsAndAnswers() {
        // This homework and class are marked by annotation, so a student row opens a per-question
        // score list instead of the plain student detail.
        Activity result = results("zhaoli", "123456", "hw07", "hc08");
        row(result, R.id.rcv_stu_list, 0).findViewById(R.id.root).performClick();
        Activity questions = AppDriver.nextScreen();
        AppDriver.settle(500);
        assertTrue(questions instanceof CorrectResultV2StuQuesActivity);
        // Row 1 is the second question, a short-answer one with a full score of 10.
        assertEquals("2|简答题|10.0分|5.0分|0.0分", texts(row(questions, R.id.rcv_question, 1)));

        row(questions, R.id.rcv_question, 1).findViewById(R.id.root).performClick();
        Activity detail = AppDriver.nextScreen();
        AppDriver.settle(500);
        assertTrue(detail instanceof StuCalibQuestionDetailActivity);
        // The detail renders into a WebView that is the first child of fl_content. Robolectric
        // does not render pages, so the shadow's last loadDataWithBaseURL call is read to get the
        // HTML.
        WebView page = (WebView) ((FrameLayout) detail.findViewById(R.id.fl_content)).getChildAt(0);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The student's answer image must be an absolute http URL ending in the stored file's
        // path. The host part is left unchecked.
        assertTrue(html, html.contains("参考答案：What's your name?") && html.contains("孙悦的答案：<br/><img src=\"http://")
                && html.contains("/files/answer-q0504-b.png"));
    }

    @Test
    public void voiceExplanationIsUploadedStoredAndListed() throws Exception {
        // The day-report cell opens the same results screen, and index 3 is the fourth question,
        // the one the explanation tests use.
        Activity question = question(fromDayReport(R.id.ract_content), 3);
        assertTrue(question instanceof EverySubjectCorrectResultActivity);
        // The voice entry of the floating menu opens the recording dialog.
        Dialog voice = commentMenu(question, R.id.ll_post_voice);
        // While the button is held, record writes the bytes under this name into the voice folder,
        // so the upload has a file to send.
        record(voice.findViewById(R.id.bt_record_voice), "q0504.mp3");
        // Clears the toasts recorded so far, so the next check sees only the toast from the
        // upload.
        ShadowToast.reset();
        voice.findViewById(R.id.bt_upload_voice).performClick();
        assertEquals("上传语音成功！", AppDriver.toast());
        RecyclerView explanations = question.findViewById(R.id.rcv_explanation);
        // The question lists two explanations before the upload, so a count of three means the
        // list reloaded with the new one.
        AppDriver.waitFor(() -> explanations.getAdapter().getItemCount() == 3);

        // New explanations are appended to the Store's list, so its last element is the one just
        // uploaded.
        Store.Explanation stored = last(AppDriver.server.store().explanations);
        assertEquals("q0504", stored.questionId);
        assertEquals("hc06", stored.homeworkClassId);
        assertTrue(stored.mediaUrls.get(0).endsWith("q0504.mp3"));
        String listed = items(explanations);
        // The new row is the third, with the creation time taken from the Store and a
        // pending-review status.
        assertTrue(listed, listed.endsWith("\n评讲3|点击播放语音|评讲老师：赵丽|创建时间：" + stored.createDate + "|审核中"));

        // Tapped in the list, the stored voice plays to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stored.mediaUrls.get(0)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // RecyclerView creates and binds row views only during layout, which Robolectric does not
        // run by itself, so the list is laid out before rows are read by index.
        layout(explanations);
        TextView play = row(explanations, 2).findViewById(R.id.tv_media_audio);
        ((View) play.getParent()).performClick();
        // Lays the list out again so the row is rebound after the click changed its playing state.
        layout(explanations);
        // The 3000 ms media info registered above lets ShadowMediaPlayer run the clip to
        // completion instead of failing on an unknown source.
        assertEquals("正在播放，点击停止", play.getText().toString());
        // Each poll lays the list out again, because the label only goes back to the idle text
        // when the row is rebound after playback completes.
        AppDriver.waitFor(() -> {
            layout(explanations);
            return "点击播放语音".equals(play.getText().toString());
        });
    }

    @Test
    public void recordedVideoExplanationPlaysAndIsUploadedStoredAndListed() throws Exception {
        // The fourth question of hw05 in hc06 is the same one the day-report test opens, so its
        // Store id is again q0504.
        Activity question = question(results("zhaoli", "123456", "hw05", "hc06"), 3);
        File filmed = new File(AppDriver.app().getCacheDir(), "board.mp4");
        // Arbitrary bytes written here are compared byte for byte with the uploaded file further
        // down.
        Files.write(filmed.toPath(), "ftyp isom video".getBytes("UTF-8"));
        // The recorder activity is given this path before it starts, so its setup can return it as
        // the recording.
        MediaRecorderActivity.setRecordedVideo(filmed.getAbsolutePath());
        commentMenu(question, R.id.ll_post_video).findViewById(R.id.ll_open_camera).performClick();
        // The recorder hands the recording back to the screen that started it.
        ShadowActivity.IntentForResult started = shadowOf(question).getNextStartedActivityForResult();
        // Builds the recorder with the very intent the question screen started for a result, so it
        // sees the same extras.
        ActivityController<MediaRecorderActivity> recorder = Robolectric.buildActivity(MediaRecorderActivity.class, started.intent);
        // Without a calling activity, Robolectric would have no caller to address the recorder's
        // result to.
        shadowOf(recorder.get()).setCallingActivity(question.getComponentName());
        // setup runs the recorder's lifecycle to resumed, during which it sets its result code and
        // intent.
        recorder.setup();
        Intent recording = shadowOf(recorder.get()).getResultIntent();
        // Passes the recorder's result into the question screen's onActivityResult, which opens
        // the post dialog holding the video.
        shadowOf(question).receiveResult(started.intent, shadowOf(recorder.get()).getResultCode(), recording);
        AppDriver.settle(200);
        Dialog post = ShadowDialog.getLatestDialog();

        // Tapped, the recording plays in the player to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getStringExtra("video_uri")), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The video thumbnail sits in the dialog's rc_photo_video list, which has to be laid out
        // before row 0 exists.
        RecyclerView videos = post.findViewById(R.id.rc_photo_video);
        layout(videos);
        // Tapping the thumbnail opens PlayVideoActivity with the recording.
        row(videos, 0).findViewById(R.id.iv_photo).performClick();
        Activity player = AppDriver.nextScreen();
        assertTrue(player instanceof PlayVideoActivity);
        // Elapsed time equal to the 3000 ms duration, shown as both labels reading the same, means
        // playback reached its end.
        AppDriver.waitFor(() -> "00:03|00:03".equals(texts(player.getWindow().getDecorView())));
        // Finishes the player so the dialog is in front again for the upload.
        player.finish();

        post.findViewById(R.id.bt_upload_ima_video).performClick();
        assertEquals("上传成功！", AppDriver.toast());
        Store.Explanation stored = last(AppDriver.server.store().explanations);
        assertEquals("q0504", stored.questionId);
        String url = stored.mediaUrls.get(0);
        // The stored file is found by the last path segment of its URL, and its bytes must match
        // those written to board.mp4, so the upload sent the file unchanged.
        assertEquals("ftyp isom video", new String(AppDriver.server.store().file(url.substring(url.lastIndexOf('/') + 1)).bytes, "UTF-8"));
        RecyclerView explanations = question.findViewById(R.id.rcv_explanation);
        // As with the voice upload, two listed explanations becoming three marks the reload.
        AppDriver.waitFor(() -> explanations.getAdapter().getItemCount() == 3);
        layout(explanations);
        // The third row's video player holds exactly the URL the Store recorded.
        assertEquals(url, ((MyVideoPlayer) row(explanations, 2).findViewById(R.id.vp_media_video)).url);
    }

    @Test
    public void annotatedPictureExplanationIsUploadedStoredAndListed() {
        Activity result = results("zhaoli", "123456", "hw05", "hc06");
        Activity question = question(result, 3);
        // The picture-and-voice entry opens a dialog whose rcv_image list starts with a cell for
        // adding pictures.
        Dialog pictures = commentMenu(question, R.id.ll_post_voice_image);
        // Tapping the first cell opens a dialog of picture sources.
        row(pictures.findViewById(R.id.rcv_image), 0).findViewById(R.id.iv_image).performClick();
        AppDriver.settle(200);
        // This source opens the screen for choosing students' wrong answer pictures.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_stu_wrongPics).performClick();
        Activity choice = AppDriver.nextScreen();
        AppDriver.settle(500);
        // The students who got question 4 wrong or half right, with their answer pictures.
        RecyclerView students = choice.findViewById(R.id.rcv_stu_list);
        // Seven students got the question wrong or half right. These are the same seven the study
        // record lists under its wrong tab.
        assertEquals(7, students.getAdapter().getItemCount());
        assertEquals("钱程(2026070302)", texts(row(students, 0)));
        assertEquals("李想(2026070303)", texts(row(students, 1)));
        // Ticks the first two students, then the title button below confirms the choice and opens
        // the drawing screen.
        row(choice, R.id.rcv_stu_list, 0).findViewById(R.id.iv_choice).performClick();
        AppDriver.settle(200);
        row(choice, R.id.rcv_stu_list, 1).findViewById(R.id.iv_choice).performClick();
        AppDriver.settle(200);
        AppDriver.click(choice, R.id.id_title_right_desc);

        Activity compose = AppDriver.nextScreen();
        assertTrue(compose instanceof ComposeImgCommentActivity);
        AppDriver.settle(500);
        View canvas = compose.findViewById(R.id.ldv_draw_view);
        long t = SystemClock.uptimeMillis();
        // A down, move and up sequence from (40,60) through (160,90) to (200,120), with event
        // times 0, 50 and 100 ms, draws one stroke so the saved picture has an annotation.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 60, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 160, 90, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 120, 0));
        // The title button saves the drawing, and the screen finishes itself once the picture is
        // done.
        AppDriver.click(compose, R.id.id_title_right_desc);
        AppDriver.waitFor(() -> compose.isFinishing());
        // The dialog's picture list holds two items once the drawn picture is added.
        AppDriver.waitFor(() -> pictures.<RecyclerView>findViewById(R.id.rcv_image).getAdapter().getItemCount() == 2);

        ShadowToast.reset();
        // With a picture in the dialog, tv_ok uploads instead of asking for content.
        pictures.findViewById(R.id.tv_ok).performClick();
        assertEquals("上传成功！", AppDriver.toast());
        Store.Explanation stored = last(AppDriver.server.store().explanations);
        assertEquals("q0504", stored.questionId);
        assertTrue(stored.mediaUrls.get(0).endsWith(".jpg"));
        byte[] picture = AppDriver.server.store().file(stored.mediaUrls.get(0).substring(stored.mediaUrls.get(0).lastIndexOf('/') + 1)).bytes;
        // A JPEG file always begins with the bytes 0xFF 0xD8. Masking with 0xff turns Java's
        // signed byte into 0 to 255 before comparing.
        assertTrue(picture.length > 0 && (picture[0] & 0xff) == 0xff && (picture[1] & 0xff) == 0xd8);

        // Opened again, the question lists it with the others.
        question.finish();
        // Reopening the question from the same result screen makes it load the explanations from
        // the server again.
        Activity again = question(result, 3);
        String listed = items(again.findViewById(R.id.rcv_explanation));
        // A picture explanation's row has no play label, so it ends with the teacher, the time and
        // the review status.
        assertTrue(listed, listed.endsWith("\n评讲3|评讲老师：赵丽|创建时间：" + stored.createDate + "|审核中"));
    }

    @Test
    public void studyRecordShowsWhichStudentsStudiedTheExplanations() {
        Activity question = question(results("zhaoli", "123456", "hw05", "hc06"), 3);
        // tv_study_detail opens the study record of the question's explanations.
        AppDriver.click(question, R.id.tv_study_detail);
        Activity study = AppDriver.nextScreen();
        assertTrue(study instanceof CommentStudyDetailActivity);
        AppDriver.settle(500);
        // The default tab lists the seven students who got the question wrong, each with how many
        // times they studied an explanation.
        assertEquals("钱程|2026070302|0次\n李想|2026070303|1次\n吴迪|2026070305|0次\n郑好|2026070306|1次\n"
                + "王博|2026070307|0次\n冯雪|2026070308|0次\n陈晨|2026070309|1次", items(study.findViewById(R.id.rcv_student_list)));
        // rb_stu_right switches the list to the students who answered right.
        AppDriver.click(study, R.id.rb_stu_right);
        AppDriver.settle(500);
        // Three students answered right; with the seven above that makes ten.
        assertEquals("孙悦|2026070301|0次\n周洋|2026070304|0次\n褚涵|2026070310|0次", items(study.findViewById(R.id.rcv_student_list)));

        // A student studying it shows on the next look.
        AppDriver.server.store().explanations.get(1).studiedBy.add("st07");
        // Switching away and back makes the screen reload the right tab, so the new study shows
        // up.
        AppDriver.click(study, R.id.rb_stu_wrong);
        AppDriver.settle(500);
        AppDriver.click(study, R.id.rb_stu_right);
        AppDriver.settle(500);
        assertTrue(items(study.findViewById(R.id.rcv_student_list)).startsWith("孙悦|2026070301|1次\n"));
    }

    @Test
    public void oralHomeworkShowsItsStoredScoresByGrade() {
        // The oral homework's chapter has no leaf level, so null goes to chapterList for the leaf.
        Activity speak = fromList("zhaoli", "123456", "Unit 1 My name's Gina.", null, "Unit 1 课文朗读", R.id.id_btn_content);
        assertTrue(speak instanceof SpeakCorrectedResultActivity);
        assertEquals("七年级(3)班(英语)", ((TextView) speak.findViewById(R.id.id_title_txt)).getText().toString());
        ListView list = speak.findViewById(R.id.lv_speak_result);
        // 1a: 95, 93, 90 good; 88, 76, 72 middling; 65, 58, 45 poor; one not scored, one not handed in.
        String rows = items(list);
        // Each exercise row counts good, middling, poor, not scored and not handed in: 3+3+3+1+1 =
        // 11 students.
        assertTrue(rows, rows.endsWith("朗读 1a 对话|3|3|3|1|1\n朗读 2d 对话|3|3|3|1|1"));
        // The good count of the first exercise opens a dialog listing those students.
        list.getChildAt(0).findViewById(R.id.tv_good_num).performClick();
        String good = items(ShadowDialog.getLatestDialog().findViewById(R.id.lv_speak_result_type));
        assertTrue(good, good.contains("孙悦") && good.contains("周洋") && good.contains("王博"));
    }

    @Test
    public void voiceThatWasNotRecordedIsNotUploaded() throws Exception {
        Activity question = question(results("zhaoli", "123456", "hw05", "hc06"), 3);
        Dialog voice = commentMenu(question, R.id.ll_post_voice);
        ShadowToast.reset();
        // A null file name writes no recording, so the release is treated as too short a
        // recording.
        record(voice.findViewById(R.id.bt_record_voice), null);
        assertEquals("时间过短,请重新录制", AppDriver.toast());
        voice.findViewById(R.id.bt_upload_voice).performClick();
        // The upload is refused because no voice file exists.
        assertEquals("语音文件不存在", ShadowToast.getTextOfLatestToast());
        // The Store still holds its three seeded explanations, so nothing was posted.
        assertEquals(3, AppDriver.server.store().explanations.size());
    }

    @Test
    public void pictureAndVoiceExplanationNeedsContent() {
        Activity question = question(results("zhaoli", "123456", "hw05", "hc06"), 3);
        Dialog pictures = commentMenu(question, R.id.ll_post_voice_image);
        ShadowToast.reset();
        // Pressing OK with no picture or voice added gives a prompt instead of an upload.
        pictures.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择评讲内容！", AppDriver.toast());
        assertEquals(3, AppDriver.server.store().explanations.size());
    }

    @Test
    public void refusedExplanationIsDeletedAfterConfirming() {
        Activity question = question(results("zhaoli", "123456", "hw05", "hc06"), 3);
        // ex03 was refused by the review; only refused ones can be deleted.
        View refused = row(question, R.id.rcv_explanation, 1);
        assertTrue(items(question.findViewById(R.id.rcv_explanation)).endsWith("审核未通过：1.未附讲解内容|删除"));
        // The first row's review passed, so its delete area stays hidden.
        assertEquals(View.GONE, row(question, R.id.rcv_explanation, 0).findViewById(R.id.ll_delete).getVisibility());
        refused.findViewById(R.id.tv_delete).performClick();
        AppDriver.settle(200);
        // The delete button asks for confirmation in a SweetAlert dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否删除该评讲？"));
        ShadowToast.reset();
        // The confirm button's id comes from the SweetAlert library's own R class, not the app's.
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("删除成功", AppDriver.toast());
        // Removing ex03, the last of ex01 to ex03, leaves ex02 at the end of the Store's list.
        assertEquals("ex02", last(AppDriver.server.store().explanations).explanationId);
        AppDriver.settle(500);
        // The question's list goes from two rows down to one after it reloads.
        assertEquals(1, question.<RecyclerView>findViewById(R.id.rcv_explanation).getAdapter().getItemCount());
    }

    @Test
    public void studentsWhoHaveNotHandedInCannotBeOpened() {
        // In this class the third student has handed in nothing, so the row shows no time and no
        // rate.
        Activity result = results("zhanghua", "123456", "hw01", "hc02");
        View absent = row(result, R.id.rcv_stu_list, 2);
        assertEquals("郑爽\n(2026070203)|无|-|未提交", texts(absent));
        ShadowToast.reset();
        absent.findViewById(R.id.root).performClick();
        assertEquals("该学生尚未提交", AppDriver.toast());
        // Apart from the toast, no activity was started, so the screen blocked the tap itself.
        assertEquals(null, shadowOf(AppDriver.app()).getNextStartedActivity());
    }

    /**
     * The older result screens (nothing opens them now) show the same figures from the same
     * stored answers.
     */
    @Test
    public void olderResultScreensOpenWithTheSameData() {
        // Signs in first, because the older screen loads data as the signed-in user.
        AppDriver.home("zhanghua", "123456");
        // The older screen takes its parameters as separate extras and not as a model.
        Intent intent = new Intent(AppDriver.app(), CorrectedResultActivity.class);
        intent.putExtra("extra_homework_class_id", "hc01");
        intent.putExtra("extra_homework_class_name", "七年级(1)班");
        intent.putExtra("extra_homework_id", "hw01");
        intent.putExtra("extra_homework_type", "01");
        intent.putExtra("extra_homework_kind", "2");
        intent.putExtra("extra_homework_comment_type", "1");
        Activity old = AppDriver.launch(CorrectedResultActivity.class, intent);
        // The older screens need a longer settle than the newer one for their lists to load.
        AppDriver.settle(800);
        // The same figures as the results screen: 刘明 80%, question 1 right for two of three.
        assertTrue(texts(old.findViewById(R.id.fl_content)).contains("刘明|(2026070101)|2026-12-01 19:20:00|80.0%|批改完成"));
        // rb_que_model switches the older screen to its per-question list.
        AppDriver.click(old, R.id.rb_que_model);
        AppDriver.settle(800);
        assertTrue(texts(old.findViewById(R.id.fl_content)).contains("1|单选|2 / 1 / 0|0|"));
        // ll_type opens a popup menu, and tv_remark in it switches to the analysis view with the
        // average rate.
        AppDriver.click(old, R.id.ll_type);
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_remark).performClick();
        AppDriver.settle(800);
        assertTrue(texts(old.findViewById(R.id.fl_content)).contains("平均正确率 : 60.0%"));
        // Switches back to student mode to check the student list loads again.
        AppDriver.click(old, R.id.rb_stu_model);
        AppDriver.settle(800);
        assertTrue(texts(old.findViewById(R.id.fl_content)).contains("刘明|(2026070101)"));

        // The older per-question list, with the detail the question screens get.
        Activity result = results("zhanghua", "123456", "hw01", "hc01");
        // Copies the extras of the newer question screen's intent, so the older per-question
        // screen opens on the same question.
        Intent detail = new Intent(AppDriver.app(), EveryQueDeatailActivity.class);
        detail.putExtras(question(result, 0).getIntent());
        Activity perQuestion = AppDriver.launch(EveryQueDeatailActivity.class, detail);
        AppDriver.settle(500);
        // 2 right and 1 wrong give 2 / 3 = 66.7%, the figure the newer screen showed.
        assertTrue(texts(perQuestion.findViewById(android.R.id.content)).contains("答对 :2个|答错 :1个|正确率 : 66.7%"));

        // A student of marked homework in the older screens.
        Intent marked = new Intent(AppDriver.app(), CorrectedResultActivity.class);
        // The marked homework belongs to another teacher's class, so the sign-in below changes
        // user before launching.
        marked.putExtra("extra_homework_class_id", "hc08");
        marked.putExtra("extra_homework_class_name", "七年级(3)班");
        marked.putExtra("extra_homework_id", "hw07");
        marked.putExtra("extra_homework_comment_type", "5");
        marked.putExtra("extra_homework_kind", "5");
        // Only extras have been set on the intent so far, so signing in after building it still
        // comes before the launch.
        AppDriver.home("zhaoli", "123456");
        Activity old5 = AppDriver.launch(CorrectedResultActivity.class, marked);
        AppDriver.settle(800);
        assertTrue(texts(old5.findViewById(R.id.fl_content)).contains("孙悦|(2026070301)|2026-12-13 19:00:00|50.0%|已标注"));
        ((ListView) old5.findViewById(R.id.lv_stumodel_result)).getChildAt(0).performClick();
        // Tapping the first row of lv_stumodel_result opens the older calibration detail of that
        // student.
        Activity calib = AppDriver.nextScreen();
        AppDriver.settle(800);
        assertTrue(calib instanceof EveryStuCalibDetailActivity);
        // The older screen prints the same scores as the newer one, but with two decimals.
        assertTrue(texts(calib.findViewById(android.R.id.content)).contains("2|简答题|10.00|5.00|0.00"));
    }

    /**
     * The parents' view of a child's corrected paper and its answer key (older screens nothing
     * opens now), for a parent signed in through the app's sign-in service.
     */
    @Test
    public void parentsViewOfACorrectedPaperOpens() {
        // Stores the parent's sign-in so the app's session is that account.
        AppDriver.rememberSignIn("liuyang", "123456");
        // Clearing the user lets the wait below tell when this login has finished.
        App.userModel = null;
        // Logs in through the app's own login service, whose callback delivers the user.
        StuLoginService.getInstance().login("sch01", "liuyang", "123456", "", "", "3",
                new WCCallBack<UserInfoJson>() {
                    @Override
                    public void onSuccess(UserInfoJson user) {
                        // Only success sets the user. onFailed does nothing, so a failed login
                        // leaves it null and the wait below times out.
                        App.userModel = user;
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                    }

                    @Override
                    public boolean isRetry() {
                        // A failed call is not retried.
                        return false;
                    }
                });
        // The login answers asynchronously, so this waits until the callback has run.
        AppDriver.waitFor(() -> App.userModel != null);
        // The parent's screen needs only the homework class id and the name from the model.
        HomeworkModel model = new HomeworkModel();
        model.setHomework_class_id("hc01");
        model.setHomework_name("1.1 正数和负数 课时练习");
        Intent intent = new Intent(AppDriver.app(), CorrectResultActivity.class);
        intent.putExtra("extra_homework_model", model);
        Activity paper = AppDriver.launch(CorrectResultActivity.class, intent);
        AppDriver.settle(800);
        // 3 objective and 2 subjective questions make the 5 questions of this homework.
        assertTrue(texts(paper.findViewById(android.R.id.content)).contains("客观题：3题 | 主观题：2题"));
        // The title's right button opens the answer key screen.
        AppDriver.click(paper, R.id.id_title_right_btn);
        Activity key = AppDriver.nextScreen();
        AppDriver.settle(500);
        assertTrue(texts(key.findViewById(android.R.id.content)).contains("作业名称：1.1 正数和负数 课时练习"));
    }

    /**
     * Signs in, opens 作业一览, the chapter (and its leaf) of the teacher's material and presses the
     * button of the homework's row in the list; returns the screen it opens.
     */
    static Activity fromList(String user, String password, String chapter, String leaf, String homework, int button) {
        // The material and the chapter list are reached through AssignedHomeworkJobsTest's
        // navigation helpers.
        HomeworkListActivity list = AssignedHomeworkJobsTest.chapterList(AssignedHomeworkJobsTest.material(user, password, chapter), chapter, leaf);
        // Finds the homework's row by its name and presses the requested button on it.
        AssignedHomeworkJobsTest.row(list, homework).findViewById(button).performClick();
        Activity screen = AppDriver.nextScreen();
        // Lets the new screen load its data before it is returned.
        AppDriver.settle(500);
        return screen;
    }

    /**
     * Signs in as zhaoli, picks 2026-12-08 on home and taps a cell of its day report (her unit
     * test of 七年级(3)班); returns the screen it opens.
     */
    static Activity fromDayReport(int cell) {
        // Signs in, then picks the day in home's date picker to show that day's report.
        Activity home = AppDriver.home("zhaoli", "123456");
        AppDriver.pickDate(home, 2026, 11, 8);
        RecyclerView report = home.findViewById(R.id.rcv_homework);
        // The report loads asynchronously, so this waits for the cell to exist before tapping it.
        AppDriver.waitFor(() -> report.findViewById(cell) != null);
        report.findViewById(cell).performClick();
        Activity screen = AppDriver.nextScreen();
        AppDriver.settle(500);
        return screen;
    }

    /**
     * Signs in and opens the results of a published homework with the extras the homework list's
     * 作业结果 passes.
     */
    static Activity results(String user, String password, String homeworkId, String homeworkClassId) {
        // Signs in first so the launched screen loads data as this user.
        AppDriver.home(user, password);
        Intent intent = new Intent(AppDriver.app(), CorrectResultV2Activity.class);
        intent.putExtra("extra_homework_id", homeworkId);
        // The homework name is read from the Store, so the header shows exactly what the list
        // would pass.
        intent.putExtra("extra_homework_name", AppDriver.server.store().homework(homeworkId).homeworkName);
        intent.putExtra("extra_year_name", "2026-2027学年");
        intent.putExtra("extra_homework_class_id", homeworkClassId);
        // The class name is resolved through the homework class's classId to the school class, the
        // same link the list follows.
        intent.putExtra("extra_class_name", AppDriver.server.store().schoolClass(
                AppDriver.server.store().homeworkClass(homeworkClassId).classId).className);
        Activity result = AppDriver.launch(CorrectResultV2Activity.class, intent);
        AppDriver.settle(500);
        return result;
    }

    /**
     * Opens a question of the results in question mode.
     */
    static Activity question(Activity result, int index) {
        // Switches to question mode on every call; doing so on a screen already in question mode
        // keeps it there, as the repeated use in the picture test shows.
        AppDriver.click(result, R.id.que_mode);
        AppDriver.settle(300);
        // The content view of the row at this index in the left list opens that question's screen.
        row(result, R.id.rec_left, index).findViewById(R.id.content).performClick();
        Activity question = AppDriver.nextScreen();
        AppDriver.settle(500);
        return question;
    }

    /**
     * Opens the floating explanation button's menu and picks an entry; returns the dialog it opens.
     */
    private static Dialog commentMenu(Activity question, int entry) {
        // dfbt_tea_comment is the floating explanation button; clicking it shows its menu as a
        // popup window.
        AppDriver.click(question, R.id.dfbt_tea_comment);
        // The popup is read from the application's shadow, which keeps the latest popup shown.
        PopupWindow menu = shadowOf(AppDriver.app()).getLatestPopupWindow();
        menu.getContentView().findViewById(entry).performClick();
        // Lets the dialog that the entry opens appear before the latest one is returned.
        AppDriver.settle(200);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Holds the record button, the microphone giving the file these bytes (none: nothing heard),
     * and lets go.
     */
    private static void record(View button, String fileName) throws Exception {
        // Both events share one down time. The up is stamped 2000 ms later, so the press lasts two
        // seconds in event time.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Lets recording start while the button is held.
        AppDriver.settle(800);
        // Writing the file between press and release makes it look like the recorder's output.
        // With null nothing is written, so the recording counts as too short.
        if (fileName != null) {
            Files.write(new File(TeaBaseContents.getRecordvoicePath(), fileName).toPath(), "ID3 voice".getBytes("UTF-8"));
        }
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 5, 5, 0));
        // Lets the app handle the release, whose toast the callers check.
        AppDriver.settle(200);
    }

    private static void layout(View list) {
        // 720 wide and up to 4000 tall leaves room to bind all the rows these tests need, which
        // getChildAt then returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // Lays the list out at its measured height, which creates the row views.
        list.layout(0, 0, 720, list.getMeasuredHeight());
    }

    private static View row(Activity screen, int listId, int index) {
        // getChildAt counts attached child views, which match list positions only while the list
        // is unscrolled and every row fits.
        return row(screen.findViewById(listId), index);
    }

    private static View row(View list, int index) {
        return ((ViewGroup) list).getChildAt(index);
    }

    /**
     * Throws on an empty list; here it reads the newest entry the Store appended.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }
}
