/*
 * Drives the class-member, learning-device and timetable screens under Robolectric, starting each
 * test from a home screen after logging in. Each test checks both what the views show and what the
 * server's store holds afterwards. The private helpers chain the screens in the order the app
 * opens them: openClassManage and chooseClass reach a class's member list, openMember and
 * editParent go one level deeper, and openDrawer opens a side-menu entry. Server replies arrive
 * asynchronously, so almost every step after a click waits on a Callable condition (a row count, a
 * text, a visible dialog) before asserting. The helpers share no state beyond the server rule and
 * the activities they are handed.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbetia.teamobile.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.fenbetia.teamobile.AppDriver.layout;
import static com.fenbetia.teamobile.AppDriver.openMenu;
import static com.fenbetia.teamobile.AppDriver.row;
import static com.fenbetia.teamobile.AppDriver.rowsShown;
import static com.fenbetia.teamobile.AppDriver.store;
import static com.fenbetia.teamobile.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Class members (班级管理), students' learning devices (手机管理) and the timetable
 * (课程表), from the home screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassManageJobsTest {

    /**
     * The rule wraps every test, and store() reads the data the app changed through it, so
     * assertions can check what was really saved rather than only what the screen shows.
     */
    @Rule
    public final TestRule server = AppDriver.serverRule();

    @Test
    public void managesTheMembersOfAClass() {
        // chooseClass returns only once the first shown member belongs to the chosen class, so row
        // 0 here is that class's first student and not one from the class shown by default.
        Activity manage = chooseClass(openClassManage("zhanghua", "123456"), "七年级(1)班");
        assertEquals("班级编码:320100202607010001", text(manage, R.id.tv_class_code));
        assertEquals("刘明", text(row(manage, R.id.rcv_class_member_content, 0), R.id.tv_stu_name));
        assertEquals("2人", text(row(manage, R.id.rcv_class_member_content, 0), R.id.tv_stu_parents));
        // The clipboard must receive the bare code without the 班级编码 label that the header text
        // carries.
        AppDriver.click(manage, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) manage.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("320100202607010001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // 赵磊 is deleted after the confirmation.
        row(manage, R.id.rcv_class_member_content, 2).findViewById(R.id.tv_action).performClick();
        // The settle gives the confirmation dialog time to open; without it confirm() would click
        // whatever dialog was latest before, or find none.
        AppDriver.settle(200);
        confirm();
        // The third member's removal leaves two rows, and polling the adapter count waits out the
        // delete request's reply before the store is checked.
        waitForRows(manage, R.id.rcv_class_member_content, 2);
        assertNull(store().student("st03"));

        // 刘明's name and his mother's phone are changed and stored.
        Activity detail = openMember(manage, 0);
        ((EditText) detail.findViewById(R.id.et_stu_name)).setText("刘小明");
        // A name change saves on its own here; the parent edit below goes through a separate
        // dialog and a separate save.
        assertSaveSays(detail, "保存成功");
        assertEquals("刘小明", store().student("st01").stuName);
        // Row 1 of the parent list is the parent whose phone the store later shows under p03.
        Dialog edit = editParent(detail, 1);
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13912345678");
        edit.findViewById(R.id.tv_save).performClick();
        // The parent row is redrawn only after the save's reply, so its text is polled before the
        // store is read.
        AppDriver.waitFor(rowShows(detail, 1, R.id.tv_phone, "手机：13912345678"));
        assertEquals("13912345678", store().user("p03").phoneNum);

        // A fresh login and class choice reload everything from the server, proving that the
        // rename persisted and was not only kept in the earlier screen.
        Activity again = chooseClass(openClassManage(AppDriver.home("zhanghua", "123456")), "七年级(1)班");
        assertEquals("刘小明", text(row(again, R.id.rcv_class_member_content, 0), R.id.tv_stu_name));
    }

    @Test
    public void refusesMalformedStudentAndParentDetails() {
        Activity detail = openMember(chooseClass(openClassManage("zhanghua", "123456"), "七年级(1)班"), 0);
        EditText number = detail.findViewById(R.id.et_stu_num);
        EditText name = detail.findViewById(R.id.et_stu_name);
        number.setText("12ab");
        // Each case changes one field from a state that passes the other checks, so exactly one
        // rule fails: 12ab has four characters, below the five-to-twenty range.
        assertSaveSays(detail, "学号必须为5-20位的数字或字母");
        // A ten-digit number passes the number rule, so the next three messages come from the name
        // checks.
        number.setText("2026070109");
        name.setText("刘@明");
        assertSaveSays(detail, "学生姓名不能包含特殊字符");
        name.setText("刘");
        // One character is below the two-character minimum; a special character is reported before
        // length is checked.
        assertSaveSays(detail, "学生姓名为2到36个字符");
        // 陈静's number is taken: the server refuses it.
        name.setText("刘明");
        number.setText("2026070102");
        // Every local check passes with this input, so the refusal is the server's, and the stored
        // number stays as it was.
        assertSaveSays(detail, "学号2026070102已被陈静使用");
        assertEquals("2026070101", store().student("st01").stuNum);

        Dialog edit = editParent(detail, 1);
        EditText phone = edit.findViewById(R.id.et_phone);
        EditText email = edit.findViewById(R.id.et_email);
        // With both fields empty the dialog refuses first; phone and email are then tried one at a
        // time, each with the other left empty.
        assertParentSaveSays(edit, "手机和邮箱至少输入一个");
        phone.setText("1391234");
        // Seven digits are too few for a phone number and are refused before anything is sent.
        assertParentSaveSays(edit, "请输入正确的手机号！");
        phone.setText("");
        email.setText("wangfang.example");
        assertParentSaveSays(edit, "请输入正确的邮箱！");
        // None of the refused saves reached the store, so the parent's email is still empty.
        assertEquals("", store().user("p03").email);
    }

    @Test
    public void onlyTheHeadTeacherMayChangeAClass() {
        // 李娜 teaches 七年级(1)班, which 张华 heads.
        Activity manage = openClassManage("lina", "654321");
        // A teacher who only teaches the class opens straight onto it without choosing, and every
        // editing control is shut: delete and parent edit are not clickable and the name field is
        // disabled.
        assertEquals("班级:七年级(1)班( 2026-2027学年上学期 )", text(manage, R.id.tv_class_info));
        assertFalse(row(manage, R.id.rcv_class_member_content, 0).findViewById(R.id.tv_action).isClickable());
        Activity detail = openMember(manage, 0);
        assertFalse(detail.findViewById(R.id.et_stu_name).isEnabled());
        assertFalse(row(detail, R.id.rcv_parent_content, 1).findViewById(R.id.tv_edit).isClickable());
    }

    @Test
    public void cancellingTheClassChoiceKeepsTheShownClass() {
        Activity manage = openClassManage("lina", "654321");
        // A class is picked in the popup but the choice is dismissed with tv_cancle instead of
        // tv_sure.
        AppDriver.click(manage, R.id.rl_right);
        View popup = Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        RecyclerView classes = popup.findViewById(R.id.rcv_admin_class);
        // Laying the popup's list out at 720 by 1280 gives it rows that findText can search; an
        // unlaid RecyclerView has no children to find.
        layout(classes, 720, 1280);
        AppDriver.findText(classes, "七年级(2)班").performClick();
        popup.findViewById(R.id.tv_cancle).performClick();
        // The settle leaves time for any reload that the cancelled pick might start, so the
        // unchanged header and first member prove that none happened.
        AppDriver.settle(500);
        assertEquals("班级:七年级(1)班( 2026-2027学年上学期 )", text(manage, R.id.tv_class_info));
        assertEquals("刘明", text(row(manage, R.id.rcv_class_member_content, 0), R.id.tv_stu_name));
    }

    @Test
    public void unbindsALearningDevice() {
        final Activity mobile = openDrawer(AppDriver.home("zhanghua", "123456"), R.id.tv_home_sliding_sjgl);
        // Only two of the three stored devices appear here; after the unbind the store holds two
        // in all.
        waitForRows(mobile, R.id.rcy_mobile_divice_list, 2);
        assertEquals("手机名称:刘明的平板", text(row(mobile, R.id.rcy_mobile_divice_list, 0), R.id.tv_name));
        assertEquals("类型:班级手机", text(row(mobile, R.id.rcy_mobile_divice_list, 1), R.id.tv_type));
        row(mobile, R.id.rcy_mobile_divice_list, 0).findViewById(R.id.tv_unbind).performClick();
        AppDriver.waitFor(dialogShown());
        final TextView ok = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok);
        // The OK button counts down before it becomes usable (see the next test), so the test
        // waits for its text to turn to 解绑 before clicking.
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "解绑".equals(ok.getText().toString());
            }
        });
        ok.performClick();
        assertEquals("解绑成功", AppDriver.toast());
        waitForRows(mobile, R.id.rcy_mobile_divice_list, 1);
        assertEquals("手机名称:七年级(1)班班级手机", text(row(mobile, R.id.rcy_mobile_divice_list, 0), R.id.tv_name));
        // Unbinding removes the device from the store as well: three become two.
        assertEquals(2, store().devices.size());

        // The other class's devices.
        AppDriver.click(mobile, R.id.id_title_right_btn);
        View popup = Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        // The popup's content view may be the ListView itself or a group whose first child is the
        // ListView; both shapes are accepted.
        ListView classes = popup instanceof ListView ? (ListView) popup : (ListView) ((ViewGroup) popup).getChildAt(0);
        // Position 1 selects the second class. The title changes at once while the device list
        // reloads, so the first row is polled below.
        classes.performItemClick(null, 1, 1);
        assertEquals("七年级(2)班", ((TextView) mobile.findViewById(R.id.id_title_right_btn)).getText().toString());
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View first = row(mobile, R.id.rcy_mobile_divice_list, 0);
                return first != null && "手机名称:周婷的平板".equals(text(first, R.id.tv_name));
            }
        });
    }

    @Test
    public void unbindingWaitsForTheCountdownAndWarningsShowTheLastReport() {
        Activity mobile = openDrawer(AppDriver.home("zhanghua", "123456"), R.id.tv_home_sliding_sjgl);
        waitForRows(mobile, R.id.rcy_mobile_divice_list, 2);
        row(mobile, R.id.rcy_mobile_divice_list, 0).findViewById(R.id.tv_unbind).performClick();
        AppDriver.waitFor(dialogShown());
        Dialog unbind = ShadowDialog.getLatestDialog();
        TextView ok = unbind.findViewById(R.id.tv_ok);
        // Right after the dialog opens, OK is disabled and shows the five-second countdown;
        // cancelling closes the dialog with nothing removed.
        assertFalse(ok.isEnabled());
        assertEquals("5S", ok.getText().toString());
        unbind.findViewById(R.id.tv_cancle).performClick();
        assertFalse(unbind.isShowing());
        assertEquals(3, store().devices.size());

        // The class phone carries a warning but has never reported.
        row(mobile, R.id.rcy_mobile_divice_list, 1).findViewById(R.id.tv_warning).performClick();
        // The settle lets the warning dialog open before the latest dialog is read.
        AppDriver.settle(200);
        Dialog warning = ShadowDialog.getLatestDialog();
        // The message is read through the window's decor view because the dialog's text sits in
        // its window, not in an activity.
        assertEquals("该手机至今未收到任何上报信息", text(warning.getWindow().getDecorView(), R.id.content_text));
    }

    @Test
    public void showsMyTimetable() {
        Activity timetable = openDrawer(AppDriver.home("zhanghua", "123456"), R.id.tv_home_sliding_kcb);
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The update time is filled only when the timetable reply arrives, so non-empty
                // text marks the end of the load.
                return text(timetable, R.id.tv_curriculum_schedule_update_time).length() > 0;
            }
        });
        assertEquals("学校：青禾实验中学", text(timetable, R.id.tv_curriculum_schedule_school_name));
        assertEquals("最后更新时间：2026-09-01 08:00:00", text(timetable, R.id.tv_curriculum_schedule_update_time));
        final ImageView picture = timetable.findViewById(R.id.pv_curriculum_schedule_img);
        // Glide cross-fades from the placeholder to the stored picture once it has loaded it.
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picture.getDrawable() instanceof TransitionDrawable;
            }
        });
    }

    @Test
    public void aTeacherWithoutTimetableIsToldSo() {
        Activity timetable = openDrawer(AppDriver.home("lina", "654321"), R.id.tv_home_sliding_kcb);
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Without a timetable the school-name field carries the notice instead, and the
                // picture is hidden.
                return "暂无课表".equals(text(timetable, R.id.tv_curriculum_schedule_school_name));
            }
        });
        assertEquals(View.GONE, timetable.findViewById(R.id.pv_curriculum_schedule_img).getVisibility());
    }

    // ---- helpers

    private static Activity openClassManage(String user, String password) {
        // Logs in first, then opens the class list from the home screen it gets.
        return openClassManage(AppDriver.home(user, password));
    }

    /** Taps 班级管理 in the home menu and waits for the first class's members. */
    private static Activity openClassManage(Activity home) {
        Activity manage = openMenu(home, "班级管理");
        // One member row shows that the default class has loaded; no count beyond that is assumed.
        AppDriver.waitFor(rowsShown(manage, R.id.rcv_class_member_content, 1));
        return manage;
    }

    /**
     * Picks one of the classes the teacher heads (我管理的班级) in the title's drop-down.
     */
    private static Activity chooseClass(final Activity manage, final String className) {
        AppDriver.click(manage, R.id.rl_right);
        View popup = Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        RecyclerView classes = popup.findViewById(R.id.rcv_admin_class);
        layout(classes, 720, 1280);
        AppDriver.findText(classes, className).performClick();
        // tv_sure applies the pick; tv_cancle, used in the cancel test, leaves the shown class
        // alone.
        popup.findViewById(R.id.tv_sure).performClick();
        // The wait is judged from data, not from the header: the first row's student number is
        // looked up in the store, and the wait ends once that student's class has the wanted name.
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Store.SchoolClass shown = store().schoolClass(memberClass(manage));
                return shown != null && className.equals(shown.className);
            }
        });
        return manage;
    }

    /** The class of the first member the list shows. */
    private static String memberClass(Activity manage) {
        // Matches the number shown in tv_stu_code against the stored students and returns "" while
        // no row is shown or no stored number matches.
        View first = row(manage, R.id.rcv_class_member_content, 0);
        for (Store.Student st : store().students) {
            if (first != null && st.stuNum.equals(text(first, R.id.tv_stu_code))) {
                return st.classId;
            }
        }
        return "";
    }

    private static Activity openDrawer(Activity home, int entry) {
        AppDriver.click(home, entry);
        // The click starts a new activity, and nextScreen hands it back to the test.
        return AppDriver.nextScreen();
    }

    private static Activity openMember(Activity manage, int index) {
        row(manage, R.id.rcv_class_member_content, index).performClick();
        final Activity detail = AppDriver.nextScreen();
        // The detail screen is returned only after at least one parent row is shown, because the
        // tests edit parent rows next.
        AppDriver.waitFor(rowsShown(detail, R.id.rcv_parent_content, 1));
        return detail;
    }

    private static Dialog editParent(Activity detail, int index) {
        row(detail, R.id.rcv_parent_content, index).findViewById(R.id.tv_edit).performClick();
        // The settle gives the edit dialog time to open before the latest dialog is taken as the
        // one just opened.
        AppDriver.settle(200);
        return ShadowDialog.getLatestDialog();
    }

    private static Callable<Boolean> dialogShown() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Before any dialog has opened, the latest dialog is null, so it is checked before
                // isShowing is called.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        };
    }

    private static void confirm() {
        // Acts on whichever dialog opened last, so callers must first let the confirmation appear.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
    }

    private static void assertSaveSays(Activity detail, String message) {
        // Toasts are reset first so AppDriver.toast() returns this save's message and not one left
        // over from an earlier save.
        ShadowToast.reset();
        AppDriver.click(detail, R.id.tv_save_stu_msg);
        assertEquals(message, AppDriver.toast());
    }

    private static void assertParentSaveSays(Dialog edit, String message) {
        // The same reset applies to the parent dialog's save, which shows its refusals as toasts.
        ShadowToast.reset();
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals(message, AppDriver.toast());
    }

    private static void waitForRows(final Activity activity, final int list, final int count) {
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rv = activity.findViewById(list);
                // The adapter is null until the first reply is bound, so it is checked before it
                // is counted.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == count;
            }
        });
    }

    private static Callable<Boolean> rowShows(final Activity activity, final int index, final int id, final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row may be absent while the list rebinds, so null counts as not yet showing
                // the value.
                View row = row(activity, R.id.rcv_parent_content, index);
                return row != null && value.equals(text(row, id));
            }
        };
    }
}
