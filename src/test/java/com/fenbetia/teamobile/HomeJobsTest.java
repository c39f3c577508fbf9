/*
 * Robolectric tests that sign in through AppDriver, drive the home screen and the screens it
 * opens, then check the text they show and the records the test server keeps in its Store. Each
 * test waits for asynchronous loading with AppDriver.waitFor or a fixed AppDriver.settle before it
 * asserts. Two static values are shared between tests: the store update held by UpdateEngine,
 * which tearDown clears after every test, and App.userModel, which two tests set directly so that
 * a screen can be launched without the sign-in flow.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.fenbetia.teamobile.activity.DayReportQuestionActivity;
import com.fenbetia.teamobile.activity.HasVideoWebActivity;
import com.fenbetia.teamobile.activity.HomeActivity;
import com.fenbetia.teamobile.activity.NomalWebActivity;
import com.fenbetia.teamobile.activity.NotificationDetailsActivity;
import com.fenbetia.teamobile.activity.ScoreListActivity;
import com.fenbetia.teamobile.activity.StuLoginActivity;
import com.fenbetia.teamobile.component.CircleMenuLayout;
import com.fenbetia.teamobile.model.UserInfoJson;
import com.fenbetia.teamobile.service.GeTuiIntentService;
import com.fenbetia.teamobile.server.Store;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.tencent.tmselfupdatesdk.manager.UpdateEngine;
import com.tencent.tmselfupdatesdk.model.SelfUpdateInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.fenbetia.teamobile.AppDriver.dialogWith;
import static com.fenbetia.teamobile.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the home screen: the update check, the user manual, a push notice, the
 * low-score and gap questions, a banner and the correcting habits.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * JUnit applies this rule around each test method; the tests reach the server it stands for
     * through AppDriver.server, for its base URL and for the Store whose records they assert on.
     */
    @Rule
    public final TestRule server = AppDriver.serverRule();

    @After
    public void tearDown() {
        // The update is held statically by UpdateEngine, so without this reset any test run after
        // checksForAnUpdateOnHome would meet the update dialog on its home screen.
        UpdateEngine.setStoreUpdate(null);
    }

    // No prompt while the store has no update; the app's dialog when it has one
    @Test
    public void checksForAnUpdateOnHome() {
        // With no store update set, the first visit to home must show no update dialog, so
        // dialogWith returns null here.
        AppDriver.home("zhanghua", "123456");
        assertNull(dialogWith(R.id.app_update_title));

        SelfUpdateInfo update = new SelfUpdateInfo();
        update.updateType = 2;
        update.newApkSize = 2048000;
        update.newFeature = "日报支持按班级查看";
        update.downloadUrl = "http://store.example/apk/com.fenbetia.teamobile_9.1.0_91.apk";
        // The update takes effect only for a later visit, which is why home is opened a second
        // time after it is set.
        UpdateEngine.setStoreUpdate(update);
        AppDriver.home("zhanghua", "123456");
        View view = dialogWith(R.id.app_update_title);
        assertEquals("升级提示", text(view, R.id.app_update_title));
        // The dialog's message is the update's newFeature text, copied unchanged from the
        // SelfUpdateInfo built above.
        assertEquals("日报支持按班级查看", text(view, R.id.app_update_message));
    }

    // 使用手册 opens the manual in NomalWebActivity's web view
    @Test
    public void opensTheUserManual() {
        Activity home = AppDriver.home("zhanghua", "123456");
        AppDriver.click(home, R.id.header);
        AppDriver.click(home, R.id.tv_home_sliding_sysc);
        // AppDriver.next hands back the activity the header menu entry started, cast here to the
        // web screen that shows the manual.
        NomalWebActivity manual = (NomalWebActivity) AppDriver.next();
        assertEquals("使用手册", text(manual.getWindow().getDecorView(), R.id.id_title_txt));
        // The web view is not a view with its own id; it is the first child added to the
        // fl_content frame.
        WebView web = (WebView) ((FrameLayout) manual.findViewById(R.id.fl_content)).getChildAt(0);
        // The manual is loaded from the test server, at its base URL followed by "teaAppSupport".
        assertEquals(AppDriver.server.baseUrl() + "teaAppSupport", shadowOf(web).getLastLoadedUrl());
    }

    // A push while nobody is signed in brings the sign-in screen forward; a later push
    // opens the stored notice, which is then read and can be collected
    @Test
    public void aPushOpensTheNotice() {
        // The same push payload, a JSON object with type 1 and contentId n02, is sent twice: once
        // with nobody signed in and once after signing in.
        byte[] payload = "{\"type\":1,\"contentId\":\"n02\"}".getBytes(StandardCharsets.UTF_8);
        // An empty UserInfoJson stands for "nobody signed in" while the sign-in screen is
        // launched.
        App.userModel = new UserInfoJson();
        AppDriver.launch(StuLoginActivity.class);
        assertTrue(PushManager.getInstance().sendMessage(AppDriver.app(), payload));
        // The push call only starts the intent service, so the test builds that service from the
        // started intent and runs startCommand itself to have the push handled before the next
        // assertion.
        Robolectric.buildService(GeTuiIntentService.class, shadowOf(AppDriver.app()).getNextStartedService()).create().startCommand(0, 1);
        assertEquals(StuLoginActivity.class, AppDriver.nextScreen().getClass());

        AppDriver.home("zhanghua", "123456");
        assertTrue(PushManager.getInstance().sendMessage(AppDriver.app(), payload));
        Intent started = shadowOf(AppDriver.app()).getNextStartedService();
        Robolectric.buildService(GeTuiIntentService.class, started).create().startCommand(0, 1);
        // Once a teacher is signed in, the same push opens the notice screen rather than the
        // sign-in screen.
        NotificationDetailsActivity notice = (NotificationDetailsActivity) AppDriver.nextScreen();
        AppDriver.waitFor(() -> "寒假放假通知".equals(text(notice.getWindow().getDecorView(), R.id.tv_notification_details_title)));
        assertEquals("校长办公室", text(notice.getWindow().getDecorView(), R.id.tv_publisher_name));
        // The read count is 1 after this single opening, matching the one reader recorded in the
        // store below.
        assertEquals("阅读 1", text(notice.getWindow().getDecorView(), R.id.tv_notification_readcount_txt));
        assertEquals("七年级(1)班 | 七年级(2)班", text(notice.getWindow().getDecorView(), R.id.tv_group_names));

        AppDriver.click(notice, R.id.ll_notification_collection);
        AppDriver.waitFor(() -> "已收藏".equals(text(notice.getWindow().getDecorView(), R.id.tv_notification_collection_txt)));
        // The notice is read from the store's list at index 1; both readBy and favoriteBy must
        // name only t01, the teacher who opened and then collected it.
        Store.Notification stored = AppDriver.server.store().notifications.get(1);
        assertEquals("[t01]", stored.readBy.toString());
        assertEquals("[t01]", stored.favoriteBy.toString());
    }

    // The day report's low-score and gap cells open those questions of the homework
    @Test
    public void opensTheLowScoreAndGapQuestions() {
        Activity home = AppDriver.home("zhanghua", "123456");
        // The day report with low-score and gap cells belongs to the date picked here; the cells
        // appear only after the report loads, hence the wait.
        AppDriver.pickDate(home, 2026, 11, 1);
        RecyclerView report = home.findViewById(R.id.rcv_homework);
        AppDriver.waitFor(() -> report.findViewById(R.id.que_low_content) != null);

        report.findViewById(R.id.que_low_content).performClick();
        DayReportQuestionActivity low = (DayReportQuestionActivity) AppDriver.nextScreen();
        RecyclerView pages = low.findViewById(R.id.rcv_question);
        AppDriver.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 1);
        // After the single page is bound, the pause lets its views lay out before their texts are
        // read.
        AppDriver.settle(200);
        assertEquals("低分题", text(low.getWindow().getDecorView(), R.id.id_title_txt));
        // question 4 of 七年级(1)班: 10 of 20 points; the grade got 20 of 30
        assertEquals("班级得分率：50.0%", text(pages, R.id.tv_class_rate));
        // 20 of 30 is 0.6667, shown with one decimal as 66.7%.
        assertEquals("年级得分率：66.7%", text(pages, R.id.tv_grade_rate));
        assertEquals("填空题", text(pages, R.id.tv_question_type));

        report.findViewById(R.id.que_behand_content).performClick();
        DayReportQuestionActivity gap = (DayReportQuestionActivity) AppDriver.nextScreen();
        RecyclerView gapPages = gap.findViewById(R.id.rcv_question);
        // The gap screen of the same report holds three questions, while the low-score screen
        // above holds one.
        AppDriver.waitFor(() -> gapPages.getAdapter() != null && gapPages.getAdapter().getItemCount() == 3);
        assertEquals("差距题", text(gap.getWindow().getDecorView(), R.id.id_title_txt));
    }

    // A promotion of the banner opens its page
    @Test
    public void aBannerOpensItsPage() {
        Activity home = AppDriver.home("zhanghua", "123456");
        // The banner's pages are the RecyclerView that is ad_banner's first child; this teacher's
        // banner has two pages.
        RecyclerView pages = (RecyclerView) ((ViewGroup) home.findViewById(R.id.ad_banner)).getChildAt(0);
        AppDriver.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        // The promotion is on the second page, so the list is scrolled there before its func view
        // can be found.
        pages.scrollToPosition(1);
        AppDriver.waitFor(() -> pages.findViewById(R.id.func) != null);
        assertEquals("精准提分", text(pages, R.id.tv_title));
        pages.findViewById(R.id.func).performClick();
        HasVideoWebActivity page = (HasVideoWebActivity) AppDriver.nextScreen();
        assertEquals("精准提分", text(page.getWindow().getDecorView(), R.id.id_title_txt));
        WebView web = page.findViewById(R.id.webview);
        // The page screen loads the promotion from the server at "promotion/page/pm01", with the
        // promotion's title as the screen title.
        assertEquals(AppDriver.server.baseUrl() + "promotion/page/pm01", shadowOf(web).getLastLoadedUrl());
    }

    // the strengthening-paper card of the banner: a teacher without papers is told so
    @Test
    public void theBannerTellsATeacherWithoutPapers() {
        // A second teacher account, with no strengthening papers, so the banner card counts 0.
        Activity home = AppDriver.home("lina", "654321");
        RecyclerView pages = (RecyclerView) ((ViewGroup) home.findViewById(R.id.ad_banner)).getChildAt(0);
        AppDriver.waitFor(() -> pages.findViewById(R.id.inc_count) != null);
        assertEquals("共0套", text(pages, R.id.inc_count));
        ((View) pages.findViewById(R.id.inc_count).getParent().getParent()).performClick();
        assertEquals("暂无精准强化卷", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.next());
    }

    // The chosen habits are stored and shown checked when the dialog opens again
    @Test
    public void storesTheCorrectingHabits() {
        Activity home = AppDriver.home("zhanghua", "123456");
        // This sliding-menu entry opens the habits dialog, which is filled in asynchronously.
        AppDriver.click(home, R.id.tv_home_sliding_pgxg);
        AppDriver.waitFor(() -> dialogWith(R.id.rb_enter_mobile) != null);
        View dialog = dialogWith(R.id.rb_enter_mobile);
        // These three checked buttons are the settings stored for this teacher before any change.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_enter_mobile)).isChecked());
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_correct_e)).isChecked());
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_show_answer_person)).isChecked());

        dialog.findViewById(R.id.rb_enter_scaner).performClick();
        // the scanner hides the pen and handwriting and turns 错题标注 into 统分卡
        assertEquals(View.GONE, dialog.findViewById(R.id.rb_correct_pen).getVisibility());
        assertEquals(" 统分卡 ", text(dialog, R.id.rb_correct_question));
        // Switching back to the mobile entry is required before the pen option can be chosen,
        // since the scanner hides it.
        dialog.findViewById(R.id.rb_enter_mobile).performClick();
        dialog.findViewById(R.id.rb_correct_pen).performClick();
        dialog.findViewById(R.id.rb_show_answer_time).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        AppDriver.waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast the dialog is closed, so no dialog with these buttons remains.
        assertNull(dialogWith(R.id.rb_enter_mobile));
        // 张华's pen is the N2 pen (pen type 1): 智能笔 is kept as commentType 2
        Store.Setting stored = AppDriver.server.store().userByName("zhanghua").setting;
        // The choices are saved on the server as numbers in the teacher's Setting: input 1,
        // comment 2 and show-answer mode 2.
        assertEquals(1, stored.inputType);
        assertEquals(2, stored.commentType);
        assertEquals(2, stored.showAnswerMode);

        // Opening the dialog again must show the three saved choices checked, read back from the
        // stored setting.
        AppDriver.click(home, R.id.tv_home_sliding_pgxg);
        AppDriver.waitFor(() -> dialogWith(R.id.rb_enter_mobile) != null);
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_enter_mobile)).isChecked());
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_correct_pen)).isChecked());
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_show_answer_time)).isChecked());
    }

    // the old home screen, started directly: the teacher's welcome and the classes whose devices
    // report a problem
    @Test
    public void theOldHomeScreenOpensWithStoredData() {
        AppDriver.home("zhanghua", "123456");
        // Home is visited first so that a signed-in teacher is in App.userModel when the old home
        // screen is launched directly.
        HomeActivity old = AppDriver.launch(HomeActivity.class);
        // The warning line becomes visible only once the class device data has loaded, so the test
        // waits on its visibility before reading the texts.
        AppDriver.waitFor(() -> old.findViewById(R.id.tv_class_mobile_warning).getVisibility() == View.VISIBLE);
        assertEquals("欢迎 张华 老师登录", text(old.getWindow().getDecorView(), R.id.tv_welcome_str));
        assertEquals("以下班级学习机可能存在问题：七年级(2)班", text(old.getWindow().getDecorView(), R.id.tv_class_mobile_warning));
    }

    // the old home screen's 更多功能 turns the menu half a turn and brings in the next entries;
    // when the turn ends no entry is thrown across the ring (two thirds of the menu wide)
    @Test
    public void theOldHomeScreensMoreEntryTurnsTheMenu() {
        AppDriver.home("zhanghua", "123456");
        HomeActivity old = AppDriver.launch(HomeActivity.class);
        // The pause lets the circle menu lay out its entries before layout listeners are attached,
        // so their first recorded positions are real ones.
        AppDriver.settle(500);
        CircleMenuLayout menu = old.findViewById(R.id.cm_content);
        List<String> jumps = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // For every entry the listener records a jump whenever a single layout pass moves it
            // further than 0.6 of the menu's width; the check oldR > oldL skips a pass whose
            // earlier bounds were empty.
            menu.getChildAt(i).addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
                if (oldR > oldL && Math.hypot(l - oldL, t - oldT) > menu.getWidth() * 0.6) {
                    jumps.add(AppDriver.texts(v) + " (" + oldL + "," + oldT + ") -> (" + l + "," + t + ")");
                }
            });
        }
        // The last child of the menu is the 更多功能 entry that starts the turn.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        AppDriver.settle(1500);
        // At the end of the turn the first entry is hidden and the fourth shown, so the next set
        // of entries is in place.
        assertEquals(View.GONE, menu.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, menu.getChildAt(3).getVisibility());
        // An empty list means no entry moved across the ring in one pass during the turn.
        assertEquals(new ArrayList<String>(), jumps);
    }

    // the score list, started directly for a parent's child: the child's homework of the
    // subject, newest first, with the class's figures
    @Test
    @Config(qualifiers = "h1200dp")
    public void theScoreListOpensWithStoredData() throws Exception {
        // The test signs in by posting the login form straight to the server with OkHttp, using
        // roles value "3", instead of going through the sign-in screen.
        Response reply = new OkHttpClient().newCall(new Request.Builder().url(AppDriver.server.baseUrl() + "server/login")
                .post(new FormBody.Builder().add("userName", "liuyang").add("passWord", "123456").add("allowedRoles", "3").build())
                .build()).execute();
        // The login reply is parsed into the user model the app reads, so the score list can be
        // launched directly for this account.
        App.userModel = new Gson().fromJson(reply.body().string(), UserInfoJson.class);
        ScoreListActivity scores = AppDriver.launch(ScoreListActivity.class);
        View list = scores.findViewById(R.id.header_exlv_score_content);
        AppDriver.waitFor(() -> list.findViewById(R.id.tv_score_parent_data) != null);
        // Groups of the score list are headed by month; this one holds the subject's homework.
        assertEquals("2026年12月", text(list, R.id.tv_score_parent_data));
        AppDriver.click(scores, R.id.ll_show_detail_content);
        ((View) list.findViewById(R.id.tv_score_parent_data).getParent()).performClick();
        AppDriver.settle(300);
        // The collected texts are joined with newlines, which is the form the expected blocks
        // below are written in.
        String shown = AccountJobsTest.texts(list);
        // Rates are shown as whole percents with the fraction dropped: 2 of 3 handed in is 66.67,
        // shown as 66%, and 0 of 3 corrected is 0%.
        assertTrue(shown, shown.contains("第一章 有理数 单元测试\n满分：100分\n评分方式：逐题评分\n交卷情况：2/3人\n交卷率：66%\n批改情况：0/3人\n批改率：0%\n你的作业尚未批改，请耐心等待"));
        assertTrue(shown, shown.contains("1.1 正数和负数 课时练习\n满分：100分\n评分方式：逐题评分\n交卷情况：3/3人\n交卷率：100%\n批改情况：2/3人\n批改率：66%\n批改人数较少，暂不提供分析信息"));
        // Newest first means the chapter test must come before the lesson exercise in the shown
        // text.
        assertTrue(shown, shown.indexOf("第一章") < shown.indexOf("1.1 正数和负数"));
    }
}
