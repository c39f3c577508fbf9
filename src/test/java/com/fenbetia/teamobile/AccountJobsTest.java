/*
 * Drives the app's account flows screen by screen through AppDriver, against the school server
 * that the rule starts for each test, and checks both what the screens show and what the server's
 * store holds afterwards. Each test starts either at the launcher, which opens sign-in when
 * nothing is remembered, or at home through AppDriver.home, which saves a sign-in first. A screen
 * is reached by clicking and then taking the started intent with next or nextScreen, so each step
 * must follow the click that starts it. The texts, face and middle helpers read what is drawn
 * rather than the app's data.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetia.teamobile.activity.ChangePasswordActivity;
import com.fenbetia.teamobile.activity.FindPasswordActivity;
import com.fenbetia.teamobile.activity.SettingActivity;
import com.fenbetia.teamobile.activity.StuLoginActivity;
import com.fenbetia.teamobile.activity.StuSlaphActivity;
import com.fenbetia.teamobile.activity.WeChartHomeActivity;
import com.fenbetia.teamobile.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.fenbetia.teamobile.AppDriver.pickDate;
import static com.fenbetia.teamobile.AppDriver.text;
import static com.fenbetia.teamobile.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launch, choose the school, sign in, reset and change the password, edit the
 * profile, sign out, and the day report on home.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * A new server and store for every test, so a password or profile changed in one test never
     * reaches the next; the rule also drops the event bus and the open screens afterwards.
     */
    @Rule
    public final TestRule server = AppDriver.serverRule();

    /**
     * Launches with nothing remembered, so the launcher must start the sign-in screen; the cast
     * fails if it starts anything else.
     */
    private static StuLoginActivity launchToSignIn() {
        AppDriver.launch(StuSlaphActivity.class);
        return (StuLoginActivity) AppDriver.nextScreen();
    }

    /** Every text shown under a view, one per line. */
    static String texts(View view) {
        // A TextView ends the walk: its text plus a newline if it is visible, else nothing.
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder sb = new StringBuilder();
        // A hidden or gone group hides all its children, so their texts are left out even when the
        // children themselves are visible.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    // A fresh install opens sign-in; choosing the school and signing in opens
    // home, and the next launch signs in by itself
    @Test
    public void signsInAfterChoosingTheSchoolAndIsRememberedAtLaunch() {
        StuLoginActivity login = launchToSignIn();
        AppDriver.signIn(login, "zhanghua", "123456");
        // The school field holds the name chosen in the search before home opens.
        assertEquals("青禾实验中学", text(login, R.id.et_login_school_name));
        Activity home = AppDriver.nextScreen();
        assertTrue(home instanceof WeChartHomeActivity);
        // Home fills its name and class rows from server replies that arrive on other threads,
        // hence the wait.
        AppDriver.settle(300);
        assertEquals("张华", text(home, R.id.user_name));
        assertEquals("任教班级: 七年级(1)班 | 七年级(2)班", text(home, R.id.class_info));

        // Launching again with the saved name and password goes straight to home without showing
        // sign-in.
        AppDriver.launch(StuSlaphActivity.class);
        assertTrue(AppDriver.nextScreen() instanceof WeChartHomeActivity);
    }

    @Test
    public void signInChecksTheInput() {
        StuLoginActivity login = launchToSignIn();
        type(login, R.id.et_login_password, "123456");
        // Only the password is typed and no school has been chosen yet, so the school check
        // answers first.
        AppDriver.click(login, R.id.btn_login);
        assertEquals("请先选择学校再进行登录！", AppDriver.toast());

        // signIn chooses the school first, so this attempt gets past the school check and reaches
        // the user-name check.
        AppDriver.signIn(login, "", "123456");
        assertEquals("请输入用户名", AppDriver.toast());

        AppDriver.signIn(login, "zhanghua", "654321");
        // The server rejects the wrong password, so the toast comes with a later reply; waitFor
        // polls for this text rather than taking the first toast.
        AppDriver.waitFor(() -> "用户名或密码错误，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        // next returns null when no screen was started, which shows that the refused sign-in
        // stayed on sign-in.
        assertEquals(null, AppDriver.next());
    }

    // The day report of the picked date, computed from the stored answers
    @Test
    public void homeShowsTheDayReportOfThePickedDate() {
        Activity home = AppDriver.home("zhanghua", "123456");
        // Before any date is picked, the shown day has no homework and the empty view says so.
        assertTrue(texts(home.findViewById(R.id.empty)).contains("当天没有布置作业"));

        // Months count from 0, so 11 is the twelfth month.
        pickDate(home, 2026, 11, 1);
        RecyclerView report = home.findViewById(R.id.rcv_homework);
        AppDriver.waitFor(() -> report.getAdapter() != null && report.getAdapter().getItemCount() == 1);
        AppDriver.settle(200);
        String shown = texts(report);
        // The row starts with the homework's title, subject and first class, each visible TextView
        // followed by a newline.
        assertTrue(shown, shown.startsWith("1.1 正数和负数 课时练习\n数学\n七年级(1)班\n"));
        // 七年级(1)班: 8 of 13 marked answers right, all 3 submitted; q4 scores 50%; it lags the
        // grade on q2, q3 and q4; its two corrected papers average 4.2 over the grade's three
        assertTrue(shown, shown.contains("七年级(1)班\n发布时间 \n08:00\n5\n题量\n62%/100%\n正确率/提交率\n2\n评语\n1\n低分题\n3\n差距题\n+4.2\n"));
        // Percentages are rounded as for the first class, where 8/13 = 61.5% shows as 62%; here 2
        // of 3 submitted shows as 67%.
        assertTrue(shown, shown.contains("七年级(2)班\n发布时间 \n08:05\n5\n题量\n75%/67%\n正确率/提交率\n0\n评语\n2\n低分题\n2\n差距题\n-8.3\n"));

        // 七年级(1)班 has nothing corrected of the homework of 12-10: no average, so no gap to the grade
        pickDate(home, 2026, 11, 10);
        // The list changes in place, so the wait is on the new title rather than on the item
        // count.
        AppDriver.waitFor(() -> texts(report).startsWith("第一章 有理数 单元测试\n"));
        // A class with no average shows - in the gap cell instead of a signed number.
        assertTrue(texts(report), texts(report).contains("差距题\n-\n均分差"));
    }

    // the day bar: the next day of one with homework has none; a day of another term is marked
    @Test
    public void theDayReportFollowsTheDayAndTheTerm() {
        Activity home = AppDriver.home("zhanghua", "123456");
        // The other-term marker stays gone while the shown day lies in the current term.
        assertEquals(View.GONE, home.findViewById(R.id.other_term).getVisibility());
        pickDate(home, 2026, 11, 1);
        RecyclerView report = home.findViewById(R.id.rcv_homework);
        AppDriver.waitFor(() -> report.getVisibility() == View.VISIBLE);
        // next_day moves one day on, to a day without homework, so the empty view comes back in
        // place of the list.
        AppDriver.click(home, R.id.next_day);
        AppDriver.waitFor(() -> home.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        String day = ((TextView) home.findViewById(R.id.ll_date).findViewById(R.id.date)).getText().toString();
        // The day label begins with the month and day of the new date.
        assertTrue(day, day.startsWith("12-02"));

        // Month 2 counts from 0, so this is the third month, which lies in another term.
        pickDate(home, 2027, 2, 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.other_term).getVisibility());
    }

    // Forced: a first-time teacher changes the password; the new one works, the old is refused
    @Test
    public void firstSignInForcesAPasswordChange() {
        StuLoginActivity login = launchToSignIn();
        AppDriver.signIn(login, "wangqiang", "111111");
        // This seeded account has to change its initial password, so sign-in opens the change
        // screen instead of home.
        ChangePasswordActivity change = (ChangePasswordActivity) AppDriver.nextScreen();
        // Back is refused while the change is forced: a toast explains, and the screen stays open.
        change.onBackPressed();
        assertEquals("为了确保帐号安全，请修改初始密码！", AppDriver.toast());
        assertFalse(change.isFinishing());

        type(change, R.id.et_change_password_old_value, "111111");
        type(change, R.id.et_change_password_new_value, "abc123");
        type(change, R.id.et_change_password_new_revalue, "abc123");
        AppDriver.click(change, R.id.btn_change_password_change);
        // A successful change sends the teacher back to sign-in to use the new password.
        login = (StuLoginActivity) AppDriver.nextScreen();
        assertEquals("修改密码成功，请重新登录！", AppDriver.toast());

        // The same sign-in screen is reused; signIn chooses the school again on every call.
        AppDriver.signIn(login, "wangqiang", "111111");
        AppDriver.waitFor(() -> "用户名或密码错误，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.signIn(login, "wangqiang", "abc123");
        assertTrue(AppDriver.nextScreen() instanceof WeChartHomeActivity);
    }

    @Test
    public void changePasswordChecksTheInput() {
        Activity home = AppDriver.home("zhanghua", "123456");
        AppDriver.click(home, R.id.tv_home_sliding_sz);
        Activity setting = AppDriver.next();
        AppDriver.click(setting, R.id.btn_setting_change_password);
        ChangePasswordActivity change = (ChangePasswordActivity) AppDriver.next();
        // Each row gives the old password, the new one, its repeat and the expected toast, and
        // each row breaks exactly one rule: empty old, repeat differs, digits only, new equal to
        // old.
        String[][] cases = {
                {"", "abc123", "abc123", "请输入旧密码！"},
                {"123456", "abc123", "abc124", "两次输入的密码不一致，请重新输入！"},
                {"123456", "123456789", "123456789", "请勿使用纯数字或纯字母作为密码，且密码不能少于6位！"},
                {"abc123", "abc123", "abc123", "新密码不能与旧密码一致！"},
        };
        // All fields are typed again every round, so no value from an earlier case is left over.
        for (String[] c : cases) {
            type(change, R.id.et_change_password_old_value, c[0]);
            type(change, R.id.et_change_password_new_value, c[1]);
            type(change, R.id.et_change_password_new_revalue, c[2]);
            AppDriver.click(change, R.id.btn_change_password_change);
            assertEquals(c[3], AppDriver.toast());
        }
        // A well-formed change with a wrong old password passes every check above and is then
        // refused by the server.
        type(change, R.id.et_change_password_old_value, "999999");
        type(change, R.id.et_change_password_new_value, "abc123");
        type(change, R.id.et_change_password_new_revalue, "abc123");
        AppDriver.click(change, R.id.btn_change_password_change);
        AppDriver.waitFor(() -> "修改密码失败,旧密码错误，请重新输入！".equals(ShadowToast.getTextOfLatestToast()));
        // The refused change leaves the stored password as it was seeded.
        assertEquals("123456", AppDriver.server.store().userByName("zhanghua").password);
    }

    // The reset screen refuses a bad address, sends a code that the server stored, and the
    // new password then works
    @Test
    public void resetsAForgottenPasswordByACode() {
        StuLoginActivity login = launchToSignIn();
        // The empty sign-in chooses the school and then stops at the name check, so sign-in stays
        // on screen.
        AppDriver.signIn(login, "", "");
        AppDriver.click(login, R.id.tv_find_password);
        FindPasswordActivity find = (FindPasswordActivity) AppDriver.next();
        // This address fails the screen's check, so a toast shows and no code is sent.
        type(find, R.id.et_phone_num, "lina@school");
        AppDriver.click(find, R.id.tv_get_check_code);
        assertEquals("请输入正确的手机号或邮箱地址", AppDriver.toast());

        type(find, R.id.et_phone_num, "lina@school.example");
        AppDriver.click(find, R.id.tv_get_check_code);
        // The code appears in the server's store once the request has arrived, and this request's
        // code is the store's first.
        AppDriver.waitFor(() -> !AppDriver.server.store().resetCodes.isEmpty());
        AppDriver.settle(200);
        Store.ResetCode code = AppDriver.server.store().resetCodes.get(0);
        // The address belongs to the seeded user with id t02, whose password is checked at the
        // end.
        assertEquals("t02", code.userId);
        // The code button counts down the minute, and can be pressed again after it.
        TextView again = find.findViewById(R.id.tv_get_check_code);
        assertFalse(again.isEnabled());
        assertTrue(again.getText().toString(), again.getText().toString().endsWith("秒后重新获取"));
        // Advancing the main looper's clock by 61 seconds runs the whole countdown without any
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", again.getText().toString());
        assertTrue(again.isEnabled());

        // Types a code that surely differs from the stored one: 111111 if the stored code is
        // 000000, else 000000.
        type(find, R.id.et_code, "000000".equals(code.code) ? "111111" : "000000");
        AppDriver.click(find, R.id.tv_next);
        AppDriver.waitFor(() -> "验证码错误，请重新输入！".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.et_code, code.code);
        AppDriver.click(find, R.id.tv_next);
        // A right code opens the new-password part of the same screen.
        AppDriver.waitFor(() -> find.findViewById(R.id.change_password_layout).getVisibility() == View.VISIBLE);

        type(find, R.id.et_new_password1, "lina2026");
        type(find, R.id.et_new_password2, "lina2026");
        AppDriver.click(find, R.id.tv_change_password);
        // The screen finishes itself once the server has stored the new password.
        AppDriver.waitFor(find::isFinishing);
        assertEquals("lina2026", AppDriver.server.store().userByName("lina").password);

        // The reset screen has closed, so the sign-in screen opened earlier is used again.
        AppDriver.signIn(login, "lina", "lina2026");
        assertTrue(AppDriver.nextScreen() instanceof WeChartHomeActivity);
    }

    // The stored head picture shows on home and in settings; the new signature and e-mail
    // are stored and shown again
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editsTheProfile() {
        Activity home = AppDriver.home("zhanghua", "123456");
        // The head picture is loaded from the server in the background, so the test waits until
        // the avatar's middle pixel has the face colour.
        AppDriver.waitFor(() -> face(middle(home.findViewById(R.id.iv_home_sliding_header))));
        AppDriver.click(home, R.id.tv_home_sliding_sz);
        SettingActivity setting = (SettingActivity) AppDriver.next();
        AppDriver.waitFor(() -> face(middle(setting.findViewById(R.id.iv_setting_header))));
        assertEquals("数学让生活更精彩", text(setting, R.id.et_setting_sign_value));
        // This address fails the screen's e-mail check, so saving stops at a toast.
        type(setting, R.id.et_setting_email_value, "zhanghua@school");
        // The title bar's right button saves the profile.
        AppDriver.click(setting, R.id.id_title_right_btn);
        assertEquals("邮箱格式错误，请重新输入", AppDriver.toast());

        type(setting, R.id.et_setting_sign_value, "每天进步一点点");
        type(setting, R.id.et_setting_email_value, "zh@school.example");
        AppDriver.click(setting, R.id.id_title_right_btn);
        AppDriver.waitFor(() -> "更新信息成功！".equals(ShadowToast.getTextOfLatestToast()));
        Store.User stored = AppDriver.server.store().userByName("zhanghua");
        assertEquals("每天进步一点点", stored.sign);
        assertEquals("zh@school.example", stored.email);

        // Closing settings and opening them again shows what the server stored, not what was
        // typed.
        setting.finish();
        AppDriver.settle(300);
        AppDriver.click(home, R.id.tv_home_sliding_sz);
        SettingActivity reopened = (SettingActivity) AppDriver.next();
        assertEquals("每天进步一点点", text(reopened, R.id.et_setting_sign_value));
        assertEquals("zh@school.example", text(reopened, R.id.et_setting_email_value));
    }

    /** Whether a colour is that of the face in the seeded head picture (stubs/server/files/head-t01.png). */
    private static boolean face(int colour) {
        // Sums the absolute differences of the red, green and blue channels from the face colour;
        // a total under 12 counts as a match, so shades changed slightly by scaling still pass.
        return Math.abs(Color.red(colour) - 247) + Math.abs(Color.green(colour) - 203) + Math.abs(Color.blue(colour) - 165) < 12;
    }

    /** The colour in the middle of an avatar's picture as it is drawn. */
    private static int middle(ImageView avatar) {
        // The drawable is drawn into a 64 x 64 bitmap of its own, so the result does not depend on
        // the view's size or layout.
        Bitmap drawn = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // Without a drawable the bitmap stays transparent, pixel 0, at a distance of 247 + 203 +
        // 165 = 615 from the face colour, so the wait goes on.
        if (avatar.getDrawable() != null) {
            avatar.getDrawable().setBounds(0, 0, 64, 64);
            avatar.getDrawable().draw(new Canvas(drawn));
        }
        return drawn.getPixel(32, 28);
    }

    // Sign-out returns to sign-in, and launch no longer signs in by itself
    @Test
    public void signsOut() {
        Activity home = AppDriver.home("zhanghua", "123456");
        // tv_home_sliding_tc is the menu's sign-out entry.
        AppDriver.click(home, R.id.tv_home_sliding_tc);
        assertTrue(AppDriver.nextScreen() instanceof StuLoginActivity);
        // Signing out leaves the account in the server's store.
        assertTrue(AppDriver.server.store().userByName("zhanghua") != null);

        // A new launch that opens sign-in shows that no sign-in is remembered any more.
        AppDriver.launch(StuSlaphActivity.class);
        assertTrue(AppDriver.nextScreen() instanceof StuLoginActivity);
    }
}
