package com.fenbetia.teamobile;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.fenbetia.teamobile.activity.DigitalPenDataActivity;
import com.fenbetia.teamobile.activity.HomeworkListActivity;
import com.fenbetia.teamobile.activity.N2PenCorrectSurveyActivity;
import com.fenbetia.teamobile.activity.N2PenCorrectStuDetailActivity;
import com.fenbetia.teamobile.activity.N2penConnectActivity;
import com.fenbetia.teamobile.activity.N2penManagerActivity;
import com.fenbetia.teamobile.activity.RecoderVideoUploadActivity;
import com.fenbetia.teamobile.greendao.DaoManager;
import com.fenbetia.teamobile.server.Store;
import com.fenbetia.teamobile.service.ScreenCapService;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.utils.Classifier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import cn.pedant.SweetAlert.SweetAlertDialog;
import kr.neolab.sdk.ink.structure.Dot;
import kr.neolab.sdk.ink.structure.Stroke;
import kr.neolab.sdk.pen.PenCtrl;

import static com.fenbetia.teamobile.AppDriver.findText;
import static com.fenbetia.teamobile.AppDriver.layout;
import static com.fenbetia.teamobile.AppDriver.store;
import static com.fenbetia.teamobile.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Correcting with the digital dot-pen, posting a recorded micro-lecture and
 * managing the paired pen, as 李娜 (whose 《春》课后练习 in 七(1)班 is corrected with the N2 pen)
 * against the stand-in server. The pen's score boxes are those of PenRoutes: on the sheet's
 * page, question k has its tens box at x 440-490 and its ones box at x 490-540, y 120+60k to
 * 160+60k, in paper points (a pen unit is about 6.72 points); student seq s writes on page s.
 */
@RunWith(RobolectricTestRunner.class)
public class PenJobsTest {

    private static final String PEN = "9C:7B:D2:00:00:01";

    private Activity home;
    private ActivityController<N2PenCorrectSurveyActivity> survey;

    @Rule
    public final TestRule server = AppDriver.serverRule();

    @Before
    public void setUp() throws Exception {
        // The pen stand-in and the correcting database outlive a test: start both afresh.
        PenCtrl.getInstance().disconnect();
        DaoManager.getInstance(AppDriver.app(), "");
    }

    @Test
    public void correctsHomeworkWithTheDigitalPen() {
        N2PenCorrectSurveyActivity screen = openSurvey();
        connectPen(screen);
        assertEquals("数码笔已连接", text(screen, R.id.tv_connect_state));
        assertEquals("电量充足", text(screen, R.id.tv_battery_state));

        // 7 in the ones box of question 1 on 刘明's sheet (page 1).
        Classifier.feed("7");
        write(1, 76, 16, 79, 20);
        Activity show = AppDriver.next();
        Activity detail = AppDriver.next();
        assertTrue(detail instanceof N2PenCorrectStuDetailActivity);
        AppDriver.settle(300);
        assertEquals("刘明", text(detail, R.id.id_title_txt));
        assertEquals("7.0分", text(row(detail, R.id.recyclerView, 2), R.id.tvQuesScored));
        assertEquals("得分：39.0", text(detail, R.id.tvN2PenStuDetailScore));

        // The marks are kept on the phone: closed and opened again, the survey's results show them.
        detail.finish();
        show.finish();
        screen.finish();
        screen = openSurvey();
        AppDriver.click(screen, R.id.tv_correct_result);
        Activity results = AppDriver.next();
        AppDriver.waitFor(() -> ((RecyclerView) results.findViewById(R.id.rcv_content)).getAdapter().getItemCount() == 3);
        assertEquals("78.0%\n(39.0)", text(row(results, R.id.rcv_content, 0), R.id.tv_accuracy));

        AppDriver.click(screen, R.id.id_title_right_desc);
        assertEquals("上传成功！", AppDriver.toast());
        Store.Answer answer = store().submission("hc04", "st01").answers.get(0);
        assertEquals(7f, answer.score, 0);
        assertEquals(0, answer.right);
    }

    @Test
    public void scoresAreReadFromBothBoxesAndStrokesOffTheSheetsAreRefused() {
        N2PenCorrectSurveyActivity screen = openSurvey();
        connectPen(screen);

        // Page 9 is beyond the three students of the class.
        write(9, 76, 16, 79, 20);
        assertEquals("无法获取学生信息", ShadowToast.getTextOfLatestToast());

        // 陈静 (page 2): 3 in the tens box and 6 in the ones box of question 2 (40 points) give
        // 36, part of the score; 1 in the tens box of question 1 (10 points) is full marks.
        Classifier.feed("3");
        write(2, 68, 25, 71, 29);
        AppDriver.next();
        Activity detail = AppDriver.next();
        AppDriver.settle(200);
        Classifier.feed("6");
        write(2, 76, 25, 79, 29);
        Classifier.feed("1");
        write(2, 68, 16, 71, 20);
        assertEquals("陈静", text(detail, R.id.id_title_txt));
        assertEquals("36.0分", text(row(detail, R.id.recyclerView, 5), R.id.tvQuesScored));
        assertFalse(row(detail, R.id.recyclerView, 5).findViewById(R.id.ivQuesAnswerResult).isSelected());
        assertEquals("10.0分", text(row(detail, R.id.recyclerView, 2), R.id.tvQuesScored));
        assertTrue(row(detail, R.id.recyclerView, 2).findViewById(R.id.ivQuesAnswerResult).isSelected());
        assertEquals("得分：10.0", text(detail, R.id.tvN2PenStuDetailScore));
    }

    /**
     * The server's marks of 刘明 reach the phone though one names a question the sheet lacks, and
     * his two remark stamps (the sheet's first and second) go back up as they came.
     */
    @Test
    public void serverMarksAndRemarksAreKeptOnThePhone() {
        Store.Submission liuMing = store().submission("hc04", "st01");
        Store.Answer essay = liuMing.answers.get(1);
        essay.remarkId = "rm01|rm03";
        Store.Answer stray = new Store.Answer();
        stray.questionId = "q0399";
        stray.order = 9;
        liuMing.answers.add(0, stray);
        N2PenCorrectSurveyActivity screen = openSurvey();
        AppDriver.click(screen, R.id.tv_correct_result);
        Activity results = AppDriver.next();
        AppDriver.waitFor(() -> ((RecyclerView) results.findViewById(R.id.rcv_content)).getAdapter().getItemCount() == 3);
        // Whether the list is sorted by score yet depends on timing: 刘明's row is found by name.
        RecyclerView students = results.findViewById(R.id.rcv_content);
        layout(students, 720, 2000);
        View liuMingRow = (View) findText(students, "刘明\n(2026070101)").getParent();
        assertEquals("84.0%\n(42.0)", text(liuMingRow, R.id.tv_accuracy));

        AppDriver.click(screen, R.id.id_title_right_desc);
        assertEquals("上传成功！", AppDriver.toast());
        assertEquals("rm01|rm03", essay.remarkId);
    }

    /**
     * A school without remark stamps: the answer sheet's comments element is empty, and the
     * homework is corrected and uploaded all the same.
     */
    @Test
    public void homeworkWithoutRemarkStampsIsCorrected() {
        store().remarkStamps.clear();
        N2PenCorrectSurveyActivity screen = openSurvey();
        AppDriver.click(screen, R.id.id_title_right_desc);
        assertEquals("上传成功！", AppDriver.toast());
    }

    /**
     * An answer sheet kept on the phone without a comments element uploads; with the sheet gone,
     * a stroke is refused rather than read.
     */
    @Test
    public void answerSheetWithoutCommentsOrGoneOnThePhone() throws Exception {
        openSurvey().finish();
        File sheet = new File(TeaBaseContents.getN2PenCorrectDir("hc04"), "hw03_digital.xml");
        String xml = new String(Files.readAllBytes(sheet.toPath()), StandardCharsets.UTF_8);
        assertTrue(sheet.delete());
        N2PenCorrectSurveyActivity screen = openSurvey();
        connectPen(screen);
        write(1, 76, 16, 79, 20);
        assertEquals("作业详情获取失败", ShadowToast.getTextOfLatestToast());
        screen.finish();

        Files.write(sheet.toPath(), xml.replaceAll("(?s)<comments>.*</comments>", "").getBytes(StandardCharsets.UTF_8));
        screen = openSurvey();
        ShadowToast.reset();
        AppDriver.click(screen, R.id.id_title_right_desc);
        assertEquals("上传成功！", AppDriver.toast());
    }

    @Test
    public void connectingReportsBluetoothOffAndNoPenFound() {
        N2PenCorrectSurveyActivity screen = openSurvey();
        AppDriver.click(screen, R.id.tv_connect_pen);
        Activity connect = AppDriver.next();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        AppDriver.click(connect, R.id.tv_connect);
        AppDriver.click(connect, R.id.tv_connect);
        Intent enable = shadowOf(connect).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(connect).receiveResult(enable, Activity.RESULT_CANCELED, null);
        assertEquals("打开蓝牙失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("再试一次", text(connect, R.id.tv_connect));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppDriver.click(connect, R.id.tv_connect);
        AppDriver.app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        AppDriver.settle(200);
        assertEquals("未发现数码笔！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void managesThePairedPen() {
        connectPen(openSurvey());

        AppDriver.click(home, R.id.tv_home_sliding_smbgl);
        Activity manager = AppDriver.next();
        assertTrue(manager instanceof N2penManagerActivity);
        assertEquals("NWP-F50", text(manager, R.id.tvN2penName));
        assertEquals(PEN, text(manager, R.id.tvN2penAddress));

        AppDriver.click(manager, R.id.tvN2penOperate);
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppDriver.settle(200);
        assertEquals(View.GONE, manager.findViewById(R.id.rlN2penItem).getVisibility());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.tvN2penNoDeviceInfo).getVisibility());
        assertEquals("", new SharedPreferencesUtil(manager).getStringValue("extra_smart_pen_address", ""));
    }

    /**
     * The pen's raw data screen (nothing in the app opens it) lists the pen homework corrected so
     * far, and offers the classes it was published to.
     */
    @Test
    public void rawPenDataListsThePenHomeworkCorrected() {
        AppDriver.home("lina", "654321");
        Activity data = AppDriver.launch(DigitalPenDataActivity.class);
        AppDriver.waitFor(() -> ((RecyclerView) data.findViewById(R.id.rcv_data)).getAdapter() != null);
        View record = row(data, R.id.rcv_data, 0);
        assertEquals("《春》课后练习", text(record, R.id.homework_name));
        assertEquals("学生数: 1人", text(record, R.id.student_count));
        assertEquals("批改结束时间: 2026-12-09 21:00:00", text(record, R.id.finish_time));
        record.findViewById(R.id.change_class).performClick();
        AppDriver.settle(300);
        View classes = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_class);
        assertEquals("七年级(1)班", AppDriver.texts(classes));
    }

    /**
     * The recording screen (T1RecordMicroVideoActivity) cannot open: the T1 pen SDK's
     * PenCommAgent does not load (see README). What it does after a recording runs here: the
     * screen recorder is started and stopped as it does, and the upload screen is opened with
     * the video and the question, as it opens it.
     */
    @Test
    public void postsARecordedMicroLecture() {
        AppDriver.home("lina", "654321");
        File video = new File(AppDriver.app().getFilesDir(), "recoder_1.mp4");
        ServiceController<ScreenCapService> recorder = Robolectric.buildService(ScreenCapService.class,
                recorderIntent("startrecording").putExtra("recorder_intent_video_path", video.getAbsolutePath()))
                .create().startCommand(0, 1);
        recorder.withIntent(recorderIntent("stoprecording")).startCommand(0, 2);

        Intent intent = new Intent(AppDriver.app(), RecoderVideoUploadActivity.class)
                .putExtra("extra_record_video_url", video.getAbsolutePath())
                .putExtra("extra_homework_class_id", "hc04")
                .putExtra("extra_homework_id", "hw03")
                .putExtra("extra_question_id", "q0302")
                .putExtra("extra_question_order", 2);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity upload = AppDriver.launch(RecoderVideoUploadActivity.class, intent);
        AppDriver.click(upload, R.id.tv_upload);
        assertEquals("评讲成功", AppDriver.toast());
        assertTrue(upload.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());

        Store.Explanation posted = store().explanations.get(store().explanations.size() - 1);
        assertEquals("q0302", posted.questionId);
        assertEquals("t02", posted.teacherId);
        assertTrue(posted.mediaUrls.get(0).endsWith("recoder_1.mp4"));
    }

    /**
     * 批改 on 《春》课后练习 in the homework list of 语文 七年级上册, 1 春 (as 作业一览 opens it),
     * with the correcting database built from the server's data.
     */
    private N2PenCorrectSurveyActivity openSurvey() {
        home = AppDriver.home("lina", "654321");
        Intent chapter = new Intent(AppDriver.app(), HomeworkListActivity.class)
                .putExtra("extra_text_book_menu_id", "ch1101")
                .putExtra("extra_subject_id", "sub01")
                .putExtra("extra_grade_id", "g7")
                .putExtra("extra_material_id", "m02")
                .putExtra("extra_homework_title_info", "语文 七年级上册");
        Activity list = AppDriver.launch(HomeworkListActivity.class, chapter);
        View row = (View) waitForText(list, "《春》课后练习").getParent();
        while (row.findViewById(R.id.id_btn_correct) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.id_btn_correct).performClick();
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(AppDriver.app()).peekNextStartedActivity() != null;
            }
        });
        survey = Robolectric.buildActivity(N2PenCorrectSurveyActivity.class,
                shadowOf(AppDriver.app()).getNextStartedActivity()).setup();
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DaoManager.getInstance(AppDriver.app(), "hc04").getDaoSession().getN2DataBaseInfoDao().count() == 6
                        && AppDriver.dialogWith(com.android.looedu.homework_lib.R.id.iv_loading_img) == null;
            }
        });
        AppDriver.settle(300);
        return survey.get();
    }

    /**
     * 连接数码笔: 下一步, 连接, Bluetooth finds the pen NWP-F50 (the stand-in pen, in reach), 完成.
     */
    private void connectPen(Activity screen) {
        AppDriver.click(screen, R.id.tv_connect_pen);
        survey.pause();
        Activity connect = AppDriver.next();
        assertTrue(connect instanceof N2penConnectActivity);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppDriver.click(connect, R.id.tv_connect);
        AppDriver.click(connect, R.id.tv_connect);
        PenCtrl.setPen(PEN, 80);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(PEN);
        shadowOf(device).setName("NWP-F50");
        AppDriver.app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        AppDriver.settle(300);
        assertEquals("完成", text(connect, R.id.tv_connect));
        AppDriver.click(connect, R.id.tv_connect);
        survey.resume();
        AppDriver.settle(300);
    }

    /**
     * One stroke of the pen on a page, from one corner of a box to the other (pen units).
     */
    private static void write(int page, float x1, float y1, float x2, float y2) {
        long now = System.currentTimeMillis();
        Stroke stroke = new Stroke(3, 27, 603, page, 0);
        stroke.add(new Dot(x1, y1, 100, 17, now));
        stroke.add(new Dot((x1 + x2) / 2, (y1 + y2) / 2, 100, 18, now + 10));
        stroke.add(new Dot(x2, y2, 100, 20, now + 20));
        PenCtrl.writeStrokes(stroke);
        AppDriver.settle(300);
    }

    private static Intent recorderIntent(String action) {
        return new Intent(AppDriver.app(), ScreenCapService.class)
                .setAction("com.fenbetia.teamobile.service.action." + action);
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        layout(list, 720, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView waitForText(final Activity activity, final String text) {
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(activity.getWindow().getDecorView(), text) != null;
            }
        });
        return findText(activity.getWindow().getDecorView(), text);
    }
}
