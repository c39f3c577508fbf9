/*
 * Tests of entering a paper answer sheet, run against the test server: list, submissions and
 * paperOf walk the app from home down to the photo screen of one unsubmitted student, and shoot
 * plays the system camera and the crop step. Screens are launched separately by Robolectric, so
 * each result a screen would hand back is passed to its caller by hand with receiveResult. The
 * photo itself comes from sheet, which draws QR codes and marks onto a bitmap at the places given
 * by the answer-sheet XML the app has already downloaded, so it can only be called once the photo
 * screen has loaded that homework. At the end the tests read the submission from the server's
 * Store.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.fenbetia.teamobile.activity.BackTrackingActivity;
import com.fenbetia.teamobile.adapter.HomeworkListAdapter;
import com.fenbetia.teamobile.activity.HelpActivity;
import com.fenbetia.teamobile.activity.HomeworkListActivity;
import com.fenbetia.teamobile.activity.IntroduceHelpActivity;
import com.fenbetia.teamobile.activity.ObjectiveCheckActivity;
import com.fenbetia.teamobile.activity.ObjectiveConfirmActivity;
import com.fenbetia.teamobile.activity.PaperErrorActivity;
import com.fenbetia.teamobile.activity.StuPaperHomeActivity;
import com.fenbetia.teamobile.activity.TeaRepHomeworkActivity;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.recognize.crop.CropImageActivity;
import com.fenbetia.teamobile.server.Store;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import static com.fenbetia.teamobile.AppDriver.chooseClass;
import static com.fenbetia.teamobile.AppDriver.dialogText;
import static com.fenbetia.teamobile.AppDriver.findText;
import static com.fenbetia.teamobile.AppDriver.layout;
import static com.fenbetia.teamobile.AppDriver.openMenu;
import static com.fenbetia.teamobile.AppDriver.tap;
import static com.fenbetia.teamobile.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher enters a student's paper answer sheet by photographing it. The
 * camera is the system's: the test answers its intent with a picture of a filled sheet, drawn
 * from the answer-sheet XML the app downloaded (QR codes "homeworkId_page" on top, marks in the
 * option cells).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaperEntryJobsTest {

    /**
     * JUnit applies this rule around each test method; the tests reach its server through
     * AppDriver.server.
     */
    @Rule
    public final TestRule server = AppDriver.serverRule();

    @Test
    public void entersAStudentsAnswerSheetFromAPhotoAndStoresIt() throws Exception {
        HomeworkListActivity list = list();
        StuPaperHomeActivity paper = paperOf(submissions(list), "郑爽");
        assertEquals("本次作业共有答题卡1页，已经拍摄0页", text(paper, R.id.id_paper_page_txt));
        // The masks 2, 8 and 1 fill the second option of question 1, the fourth of question 2 and
        // the first of question 3, which the check screen later reads as B, D and 对; a readable
        // sheet leads on to the crop screen.
        assertTrue(shoot(paper, 1, sheet("hw01", 1, marks(2, 8, 1))) instanceof CropImageActivity);
        assertEquals("本次作业共有答题卡1页，已经拍摄1页", text(paper, R.id.id_paper_page_txt));
        // Upload becomes enabled only once every page of the sheet has been shot; here that is the
        // single page.
        assertTrue(paper.findViewById(R.id.id_upload_btn).isEnabled());

        AppDriver.click(paper, R.id.id_upload_btn);
        // Upload starts the check screen for a result; the request is kept so its intent can
        // launch that screen and its answer can be handed back below.
        ShadowActivity.IntentForResult checkRequest = started(paper, ObjectiveCheckActivity.class.getName());
        ObjectiveCheckActivity check = AppDriver.launch(ObjectiveCheckActivity.class, checkRequest.intent);
        assertEquals("B", answer(check, 0));
        assertEquals("D", answer(check, 1));
        assertEquals("对", answer(check, 2));
        // The mark of question 2 was read as D; the teacher corrects it to C in the edit dialog.
        row(check, 1).findViewById(R.id.id_btn_objective_change_answer).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_result_c));
        assertEquals("C", answer(check, 1));

        AppDriver.click(check, R.id.id_title_right_btn);
        // The check screen's result reaches the paper screen only through this call, which then
        // uploads and finishes the paper screen.
        shadowOf(paper).receiveResult(checkRequest.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        assertEquals("上传成功！", AppDriver.toast());
        assertTrue(paper.isFinishing());

        Store.Submission stored = AppDriver.server.store().submission("hc02", "st06");
        assertEquals("submitted", stored.status);
        // Each choice is stored with right = 1 when it is correct; the corrected C counts as
        // right, and 对 is stored as the string "1".
        assertEquals("B", stored.answers.get(0).content);
        assertEquals(1, stored.answers.get(0).right);
        assertEquals("C", stored.answers.get(1).content);
        assertEquals(1, stored.answers.get(1).right);
        assertEquals("1", stored.answers.get(2).content);
        // The written answers are the pictures cut from the sheet.
        assertTrue(stored.answers.get(4).content.endsWith(".jpg"));
        // After the upload the submissions screen is opened again, so the student now counts as
        // submitted and nobody remains unsubmitted.
        TeaRepHomeworkActivity again = submissions(list);
        assertEquals("已提交(3人)", text(again, R.id.bt_hascommit));
        assertEquals("未提交(0人)", text(again, R.id.bt_nocommit));
        click(list, R.id.id_btn_content);
        final Activity results = AppDriver.nextScreen();
        AppDriver.waitFor(() -> ((RecyclerView) results.findViewById(R.id.rcv_stu_list)).getAdapter() != null);
        // The results count her three right choices of five questions.
        String rows = AppDriver.items(results.findViewById(R.id.rcv_stu_list));
        // The rows are matched with (?s) so that . also crosses the newline between the name and
        // the bracketed student number; the columns are separated by |, and the score column must
        // read 60.0%.
        assertTrue(rows, rows.matches("(?s).*郑爽\n\\(2026070203\\)\\|[^|]*\\|60.0%\\|未下载.*"));
    }

    @Test
    public void aPhotoWithoutAReadableSheetOpensThePaperErrorScreen() throws Exception {
        StuPaperHomeActivity paper = paperOf(submissions(list()), "郑爽");
        // A blank bitmap has no QR codes, so neither top corner can be found and the app opens its
        // error screen instead of the crop step.
        File blank = picture(new File(AppDriver.app().getCacheDir(), "blank.jpg"), Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888));
        PaperErrorActivity error = (PaperErrorActivity) shoot(paper, 1, blank);
        assertEquals("拍摄错误", text(error, R.id.id_title_txt));
        assertEquals("没有发现左上角二维码", text(error, R.id.id_lt_txt));
        assertEquals("没有发现右上角二维码", text(error, R.id.id_rt_txt));
        // A failed photo leaves the count of shot pages at 0.
        assertEquals("本次作业共有答题卡1页，已经拍摄0页", text(paper, R.id.id_paper_page_txt));
    }

    @Test
    public void refusesThePhotoOfAnotherPageAndAsksBeforeLeavingShotPages() throws Exception {
        StuPaperHomeActivity paper = paperOf(submissions(list()), "郑爽");
        // The homework has one page, so a sheet whose QR codes say page 2 is refused with a dialog
        // and nothing is counted.
        shoot(paper, 1, sheet("hw01", 2, marks(2, 4, 1)));
        assertEquals("页码错误，请拍摄正确页码的答题卡", dialogText());
        assertEquals("本次作业共有答题卡1页，已经拍摄0页", text(paper, R.id.id_paper_page_txt));

        shoot(paper, 1, sheet("hw01", 1, marks(2, 4, 1)));
        // With a page shot, going back asks for confirmation, and the screen stays open while the
        // dialog is up.
        paper.onBackPressed();
        assertEquals("你尚未完成作答，退出后将不保留拍摄内容，是否退出？", dialogText());
        assertFalse(paper.isFinishing());
    }

    /** The older versions of these screens, which nothing opens any more, still open. */
    @Test
    public void theOlderScreensOfTheJobOpen() {
        AppDriver.home("zhanghua", "123456");
        // The homework model is built from a small JSON object with only the fields this screen
        // needs.
        HomeworkModel homework = new Gson().fromJson("{homework_id: 'hw01', homework_class_id: 'hc02', homework_name: '1.1 正数和负数 课时练习'}", HomeworkModel.class);
        Intent intent = new Intent(AppDriver.app(), BackTrackingActivity.class).putExtra("extra_student_id", "st06").putExtra("extra_homework_model", homework);
        final BackTrackingActivity back = AppDriver.launch(BackTrackingActivity.class, intent);
        // The page text fills in asynchronously once the homework's answer sheet is loaded.
        AppDriver.waitFor(() -> text(back, R.id.id_paper_page_txt).startsWith("本次作业共有答题卡1页"));

        HomeworkAnswerSheetAnswerPojo answer = new HomeworkAnswerSheetAnswerPojo();
        answer.setQuestionType("xuanze");
        // With four options, buttons A to D are shown and E is hidden.
        answer.setOptionNum(4);
        ObjectiveConfirmActivity confirm = AppDriver.launch(ObjectiveConfirmActivity.class,
                new Intent(AppDriver.app(), ObjectiveConfirmActivity.class).putExtra(ObjectiveConfirmActivity.EXTRA_ANSWERSHEETANSWERPOJO, answer));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.btn_result_d).getVisibility());
        assertEquals(View.GONE, confirm.findViewById(R.id.btn_result_e).getVisibility());
        // The answer marked on it goes back to the screen that opened it.
        AppDriver.click(confirm, R.id.btn_result_b);
        AppDriver.click(confirm, R.id.btn_choice_bottom_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // The chosen B comes back as content "2" in the same serializable extra the screen was
        // started with.
        assertEquals("2", ((HomeworkAnswerSheetAnswerPojo) shadowOf(confirm).getResultIntent()
                .getSerializableExtra(ObjectiveConfirmActivity.EXTRA_ANSWERSHEETANSWERPOJO)).getContent());
        answer.setQuestionType("panduan");
        confirm = AppDriver.launch(ObjectiveConfirmActivity.class,
                new Intent(AppDriver.app(), ObjectiveConfirmActivity.class).putExtra(ObjectiveConfirmActivity.EXTRA_ANSWERSHEETANSWERPOJO, answer));
        AppDriver.click(confirm, R.id.btn_result_right);
        AppDriver.click(confirm, R.id.btn_determine_bottom_ok);
        // For a panduan question, the 对 button comes back as "1", the same value stored for 对 in
        // the submission above.
        assertEquals("1", ((HomeworkAnswerSheetAnswerPojo) shadowOf(confirm).getResultIntent()
                .getSerializableExtra(ObjectiveConfirmActivity.EXTRA_ANSWERSHEETANSWERPOJO)).getContent());

        IntroduceHelpActivity introduce = AppDriver.launch(IntroduceHelpActivity.class);
        assertEquals("使用说明", text(introduce, R.id.id_title_txt));
        AppDriver.click(introduce, R.id.paper_error);
        HelpActivity help = (HelpActivity) AppDriver.nextScreen();
        // The paper-error help has four pages in its pager.
        assertEquals(4, ((ViewPager) help.findViewById(R.id.vp_help_content)).getAdapter().getCount());
    }

    // ---- the screens as the app joins them

    /** Home, 作业一览, 1.1 正数和负数 and the class 七年级(2)班: its homework list. */
    private static HomeworkListActivity list() {
        // The menu opens a material screen whose list loads asynchronously; the waits and pauses
        // let each tap land on rows that exist.
        final Activity material = openMenu(AppDriver.home("zhanghua", "123456"), "作业一览");
        AppDriver.waitFor(() -> findText(material.findViewById(R.id.fl_list), "第一章 有理数") != null);
        AppDriver.settle(500);
        ((View) findText(material.findViewById(R.id.fl_list), "第一章 有理数").getParent()).performClick();
        AppDriver.settle(100);
        ((View) findText(material.findViewById(R.id.fl_list), "1.1 正数和负数").getParent()).performClick();
        final HomeworkListActivity list = (HomeworkListActivity) AppDriver.nextScreen();
        AppDriver.waitFor(() -> ((RecyclerView) list.findViewById(R.id.rcv_homework_list)).getAdapter() != null);
        AppDriver.settle(300);
        chooseClass(list, "七年级(2)班");
        // The list first shows other classes; the wait ends only when the class filter leaves
        // exactly one homework, that of class c702.
        AppDriver.waitFor(() -> {
            RecyclerView rows = list.findViewById(R.id.rcv_homework_list);
            List<HomeworkModel> shown = ((HomeworkListAdapter) rows.getAdapter()).getData();
            return shown.size() == 1 && "c702".equals(shown.get(0).getClassId());
        });
        return list;
    }

    /** A button of the list's homework (交卷情况, 作业结果 ...). */
    private static void click(HomeworkListActivity list, int button) {
        RecyclerView rows = list.findViewById(R.id.rcv_homework_list);
        // The list is laid out at a fixed size so its first row exists as a child before its
        // button is looked up.
        layout(rows, 720, 3000);
        rows.getChildAt(0).findViewById(button).performClick();
    }

    /** 交卷情况 of the homework list's homework. */
    private static TeaRepHomeworkActivity submissions(HomeworkListActivity list) {
        click(list, R.id.id_btn_result);
        final TeaRepHomeworkActivity submissions = (TeaRepHomeworkActivity) AppDriver.nextScreen();
        // The submissions screen is usable once its submitted list has an adapter.
        AppDriver.waitFor(() -> ((ListView) submissions.findViewById(R.id.lv_submit)).getAdapter() != null);
        return submissions;
    }

    /** 提交 of an unsubmitted student: the screen that photographs the sheet, with its pages. */
    private static StuPaperHomeActivity paperOf(TeaRepHomeworkActivity submissions, String student) {
        ((RadioButton) submissions.findViewById(R.id.bt_nocommit)).setChecked(true);
        ListView unsubmitted = submissions.findViewById(R.id.lv_unsubmit);
        layout(unsubmitted, 720, 2000);
        // The name label is found by its text, with two spaces after the colon, and then climbed
        // up to the row that is a direct child of the list, which holds the submit button.
        View row = findText(unsubmitted, "姓名:  " + student);
        while (row.getParent() != unsubmitted) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.bt_submit).performClick();
        final StuPaperHomeActivity paper = (StuPaperHomeActivity) AppDriver.nextScreen();
        // The page grid gets its adapter once the sheet's pages are known, and the grid's pages
        // are what shoot taps.
        AppDriver.waitFor(() -> ((RecyclerView) paper.findViewById(R.id.id_page_grid)).getAdapter() != null);
        return paper;
    }

    /**
     * Taps the page, answers the camera with the photo, and follows what the app opens then: the
     * crop screen (its result goes back to the page screen) or another screen; null when it opens
     * none.
     */
    private static Activity shoot(StuPaperHomeActivity paper, int page, File photo) throws Exception {
        // Pages are numbered from 1, so page 1 is the grid's child 0; the grid is laid out first
        // so that the child exists.
        RecyclerView grid = paper.findViewById(R.id.id_page_grid);
        layout(grid, 720, 2000);
        grid.getChildAt(page - 1).findViewById(R.id.id_page_view).performClick();
        AppDriver.settle(100);
        ShadowActivity.IntentForResult camera = started(paper, MediaStore.ACTION_IMAGE_CAPTURE);
        // The app names the file the camera must write; the test writes the photo's bytes to that
        // URI, as the camera would, before answering RESULT_OK with no data.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = AppDriver.app().getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(photo.toPath()));
        }
        shadowOf(paper).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // A shot ends either with a new screen started or with a message dialog; a progress dialog
        // alone does not end the wait.
        AppDriver.waitFor(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null || alertShown());
        Intent next = shadowOf(AppDriver.app()).peekNextStartedActivity();
        if (next == null) {
            return null;
        }
        // Any screen other than crop is taken off the queue by AppDriver.next and returned as it
        // is.
        if (!next.getComponent().getClassName().equals(CropImageActivity.class.getName())) {
            return AppDriver.next();
        }
        // The crop request is taken from the paper screen so its intent can launch the crop
        // screen, whose result is then handed back by hand.
        ShadowActivity.IntentForResult request = started(paper, CropImageActivity.class.getName());
        final CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        // The crop screen finishes on its own once it has processed the image.
        AppDriver.waitFor(crop::isFinishing);
        shadowOf(paper).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppDriver.settle(200);
        return crop;
    }

    /** The next screen the activity started for a result, by class name or action. */
    private static ShadowActivity.IntentForResult started(Activity activity, String what) {
        ShadowActivity.IntentForResult r;
        // Requests are taken in the order they were started, and the same entry is removed from
        // the application's started queue each time so that both queues stay in step.
        while ((r = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            shadowOf(AppDriver.app()).getNextStartedActivity();
            // A request matches on its action (as for the camera) or on its component's class
            // name; && binds before ||, so the component is tested for null before its name is
            // read.
            if (what.equals(r.intent.getAction()) || r.intent.getComponent() != null && what.equals(r.intent.getComponent().getClassName())) {
                return r;
            }
        }
        // If no pending request matches, the test fails here.
        throw new AssertionError("not started: " + what);
    }

    /** Choice marks as bit masks (A = 1, B = 2, ...; 对 = 1) for questions q0101, q0102, q0103. */
    private static Map<String, Integer> marks(int q1, int q2, int q3) {
        // A question with options but no entry here cannot be drawn, because its mask is unboxed
        // from null in sheet.
        Map<String, Integer> marks = new HashMap<>();
        marks.put("q0101", q1);
        marks.put("q0102", q2);
        marks.put("q0103", q3);
        return marks;
    }

    /**
     * A photo of one page of the downloaded answer sheet: the QR codes of the page in the top
     * corners, each answer area outlined, the given option cells filled, a line written in the
     * other areas.
     */
    private static File sheet(String homeworkId, int page, Map<String, Integer> marks) throws Exception {
        int w = 1000;
        int h = 1400;
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(photo);
        c.drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        ink.setTextSize(40);
        // The same 200 by 200 QR code, encoding homeworkId_page, is drawn one pixel per module at
        // the top left (x 40) and the top right (x w - 240).
        BitMatrix qr = new QRCodeWriter().encode(homeworkId + "_" + page, BarcodeFormat.QR_CODE, 200, 200);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                if (qr.get(x, y)) {
                    c.drawRect(40 + x, 40 + y, 41 + x, 41 + y, ink);
                    c.drawRect(w - 240 + x, 40 + y, w - 239 + x, 41 + y, ink);
                }
            }
        }
        File xml = new File(TeaBaseContents.getHomeworkDir() + homeworkId + "/" + homeworkId + ".xml");
        // The sheet XML is read from the app's homework directory, so the app must already have
        // downloaded it for this homework.
        Document sheet = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
        NodeList questions = sheet.getElementsByTagName("question");
        for (int i = 0; i < questions.getLength(); i++) {
            Element q = (Element) questions.item(i);
            Element rect = (Element) q.getElementsByTagName("location_rect").item(0);
            // Locations in the XML are fractions of the page and are scaled to this 1000 by 1400
            // bitmap.
            float x1 = Float.parseFloat(rect.getAttribute("x1")) * w;
            float y1 = Float.parseFloat(rect.getAttribute("y1")) * h;
            float x2 = Float.parseFloat(rect.getAttribute("x2")) * w;
            float y2 = Float.parseFloat(rect.getAttribute("y2")) * h;
            NodeList options = q.getElementsByTagName("option_num");
            if (options.getLength() == 0) {
                // A question without option_num is a written answer; a line of text near the
                // bottom left of its area stands in for handwriting.
                c.drawText("答案 " + q.getAttribute("order"), x1 + 20, y2 - 20, ink);
                continue;
            }
            int n = Integer.parseInt(options.item(0).getTextContent());
            // The area is split into n equal option cells; for example x1 = 100, x2 = 400 and n =
            // 4 give cells 75 wide.
            float cell = (x2 - x1) / n;
            for (int k = 0; k < n; k++) {
                // Option k is filled when bit k of the question's mask is set; << binds before &,
                // so a mask of 8 fills only k = 3.
                if ((marks.get(q.getAttribute("id")) & 1 << k) != 0) {
                    // The fill leaves a sixth of the cell at each side and a sixth of the area's
                    // height at top and bottom; for cell 1 of the example above it runs from 187.5
                    // to 237.5.
                    c.drawRect(x1 + k * cell + cell / 6, y1 + (y2 - y1) / 6, x1 + (k + 1) * cell - cell / 6, y2 - (y2 - y1) / 6, ink);
                }
            }
        }
        return picture(new File(AppDriver.app().getCacheDir(), homeworkId + "_" + page + ".jpg"), photo);
    }

    private static File picture(File file, Bitmap bitmap) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is written as JPEG at quality 95, the format the camera's output file is
            // expected in.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** The answer the sheet was read as, on the check screen's row of the given question. */
    private static String answer(ObjectiveCheckActivity check, int question) {
        return text(row(check, question), R.id.id_btn_objective_check);
    }

    private static View row(ObjectiveCheckActivity check, int question) {
        ListView list = check.findViewById(R.id.lv_objective_check_content);
        // The check list is laid out first so that its rows exist as children at the index of
        // their question.
        layout(list, 720, 3000);
        return list.getChildAt(question);
    }

    /** A message dialog (not the loading one) is on screen. */
    private static boolean alertShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be a SweetAlertDialog that is showing and not of the progress type.
        return dialog instanceof SweetAlertDialog && dialog.isShowing()
                && ((SweetAlertDialog) dialog).getAlerType() != SweetAlertDialog.PROGRESS_TYPE;
    }
}
