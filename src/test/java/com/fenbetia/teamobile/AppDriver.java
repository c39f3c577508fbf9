package com.fenbetia.teamobile;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.AtyContainer;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.fenbetia.teamobile.activity.SchoolSearchActivity;
import com.fenbetia.teamobile.activity.StuLoginActivity;
import com.fenbetia.teamobile.server.SchoolServer;
import com.fenbetia.teamobile.server.Store;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would, for the tests and the start: the stand-in school server, the
 * settings that point the app at it, the screens the app starts, and pictures of them.
 */
public final class AppDriver {

    public static final String[] PERMISSIONS = {
            "android.permission.INTERNET", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
            "android.permission.CALL_PHONE", "android.permission.ACCESS_COARSE_LOCATION"};

    public static SchoolServer server;

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    /** The port of this run: the app keeps some clients (the textbook centre's) for the process. */
    private static int runPort;

    private AppDriver() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the stand-in server with a fresh store (port 0: a free port, the same for the whole
     * run) and points the app's settings at it:
     * the server and school-search addresses, the textbook centre, the OSS endpoint and key
     * service, the user manual. The user has granted the permissions the launcher asks for.
     */
    public static SchoolServer startServer(int port) throws IOException {
        server = SchoolServer.start(port == 0 ? runPort : port);
        runPort = server.port();
        String base = "http://127.0.0.1:" + server.port();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(app());
        sp.putStringValue("center_url", base + "/");
        sp.putStringValue("unique_key_url", base + "/system/getUniqueKey");
        // By name: the OSS SDK takes a host that is neither an OSS domain nor an IP as the bucket's.
        sp.putStringValue("oss_endpoint", "http://localhost:" + server.port());
        sp.putStringValue("manual_url", base + "/teaAppSupport");
        sp.commit();
        BaseContents.setSchoolUrl(base);
        BaseContents.setBaseUrl(base);
        ServiceBuilder.getInstance().changeApiUrl(base);
        shadowOf(app()).grantPermissions(PERMISSIONS);
        // The app keeps its storage folders in static fields (BaseContents) from the first test of
        // the run; the device's storage stays where they point, so that the FileProvider finds them.
        ShadowEnvironment.setExternalStorageDirectory(new File(BaseContents.cropDir).getParentFile().getParentFile().toPath());
        return server;
    }

    /**
     * The end of a test (each tearDown): stops the server and drops the app's state that would
     * reach the next test. A test that takes the server away midway stops {@code server} alone.
     */
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        // The screens of a test stay subscribed to the app's event bus (a static singleton); the
        // next test starts with a new bus, as a new process would.
        try {
            java.lang.reflect.Field bus = com.android.looedu.homework_lib.util.RxBus.class.getDeclaredField("instance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // nor are its screens still open (the app's screen stack is a static singleton too)
        for (Activity open; (open = AtyContainer.getInstance().currentActivity()) != null; ) {
            AtyContainer.getInstance().removeActivity(open);
        }
    }

    /** The server of a test (its @Rule): started before its set-up, stopped after its tear-down. */
    public static TestRule serverRule() {
        return new ExternalResource() {
            @Override
            protected void before() throws IOException {
                startServer(0);
            }

            @Override
            protected void after() {
                stopServer();
            }
        };
    }

    /** What the stand-in server has stored. */
    public static Store store() {
        return server.store();
    }

    /**
     * What an earlier sign-in of this teacher leaves behind: the chosen school and the saved
     * user name and password, so that the launcher signs in by itself.
     */
    public static void rememberSignIn(String userName, String password) {
        App.resetServiceInstance("http://127.0.0.1:" + server.port(), "青禾实验中学", "sch01");
        SharedPreferencesUtil sp = new SharedPreferencesUtil(app());
        sp.putStringValue("userName", userName);
        sp.putStringValue("userPassword", password);
        sp.commit();
    }

    /**
     * Launches the app as a teacher who signed in before: the launcher signs in by itself and
     * opens the home screen, which is returned once its first replies have arrived.
     */
    public static Activity home(String userName, String password) {
        rememberSignIn(userName, password);
        launch(com.fenbetia.teamobile.activity.StuSlaphActivity.class);
        Activity home = nextScreen();
        settle(500);
        return home;
    }

    /** Taps an entry of the home screen's menu and returns the screen it opens. */
    public static Activity openMenu(Activity home, String label) {
        RecyclerView menu = home.findViewById(R.id.rcv_fun);
        layout(menu, 3000, 300);
        ((View) findText(menu, label).getParent()).performClick();
        return nextScreen();
    }

    /** Picks a date (month from 0) in the home screen's calendar. */
    public static void pickDate(Activity home, int year, int month, int day) {
        click(home, R.id.calendar);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
    }

    /**
     * Picks a class in the screen's filter (the title bar's 筛选) and confirms it; opening a homework
     * list's filter reloads the class shown, so it chooses once that is back.
     */
    public static void chooseClass(Activity screen, String className) {
        click(screen, R.id.rl_right);
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        layout(popup, 720, 1200);
        findText(popup, className).performClick();
        popup.findViewById(R.id.tv_sure).performClick();
    }

    /**
     * On the sign-in screen: chooses the seeded school through the school search, types the user
     * name and password and presses 登录.
     */
    public static void signIn(StuLoginActivity login, String userName, String password) {
        click(login, R.id.iv_login_search_school);
        final SchoolSearchActivity search = (SchoolSearchActivity) next();
        type(search, R.id.id_search_edit, "青禾");
        final ListView list = search.findViewById(R.id.id_school_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() > 0;
            }
        });
        list.performItemClick(list.getChildAt(0), 0, 0);
        settle(300);
        returnTo(login);
        type(login, R.id.et_login_student_number, userName);
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login);
    }

    /** Creates, starts and resumes an activity as Android does. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Brings a screen back to the front when the one it opened has closed, as Android does. */
    public static void returnTo(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the device: Android saves the screen and builds it anew from what it saved. */
    public static Activity recreate(Activity activity) {
        ActivityController<?> controller = CONTROLLERS.remove(activity);
        controller.recreate();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /**
     * Opens the next screen the app has started, or returns null when it has started none.
     */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            name = info.activityInfo.name;
        }
        try {
            return launch((Class<? extends Activity>) Class.forName(name), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the next screen the app starts (the network replies come on other threads). */
    public static Activity nextScreen() {
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = shadowOf(app()).peekNextStartedActivity();
                return found[0] != null;
            }
        });
        return next();
    }

    /** Runs the main thread (and its delayed work) until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread for a while, letting replies from the server arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the app shows a toast, and returns its text. */
    public static String toast() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks a view of the screen and lets the app run. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a dialog's view once the dialog is on screen, and lets the app run. */
    public static void tap(View view) {
        settle(100);
        view.performClick();
        settle(300);
    }

    /** Types the value into a field of the screen. */
    public static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The text of a TextView of the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a TextView under the view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The content of the showing dialog that holds the view, or null. */
    public static View dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View content = dialog.getWindow().getDecorView();
            if (dialog.isShowing() && content.findViewById(id) != null) {
                return content;
            }
        }
        return null;
    }

    /** The message of the latest dialog. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.content_text)).getText().toString();
    }

    /** Waits until a TextView of the screen shows the text; fails with what it shows then. */
    public static void waitForText(final Activity activity, final int id, final String expected) {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.findViewById(id) != null && expected.equals(text(activity, id));
                }
            });
        } catch (AssertionError e) {
            assertEquals(expected, text(activity, id));
        }
    }

    /** The first TextView under the view that shows the text, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The texts of every item of a list (RecyclerView or ListView), each bound afresh, one
     * "|"-joined string per item, joined by "\n".
     */
    public static String items(View list) {
        List<String> rows = new ArrayList<>();
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            RecyclerView.Adapter adapter = recycler.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, 720, holder.itemView.getMeasuredHeight());
                rows.add(texts(holder.itemView));
            }
        } else {
            ListView listView = (ListView) list;
            for (int i = 0; listView.getAdapter() != null && i < listView.getAdapter().getCount(); i++) {
                rows.add(texts(listView.getAdapter().getView(i, null, listView)));
            }
        }
        return String.join("\n", rows);
    }

    /**
     * The shown texts of a view and its children, in order, joined by "|".
     */
    public static String texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return String.join("|", found);
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** A condition for waitFor: the screen's RecyclerView holds at least so many rows. */
    public static Callable<Boolean> rowsShown(final Activity activity, final int list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rv = activity.findViewById(list);
                return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= count;
            }
        };
    }

    /** The row at the position of the screen's RecyclerView laid out at 720 x 1280, or null. */
    public static View row(Activity activity, int list, int index) {
        RecyclerView rv = activity.findViewById(list);
        layout(rv, 720, 1280);
        return rv.getLayoutManager().findViewByPosition(index);
    }

    /** Measures and lays out the view at this size, as a screen would. */
    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Saves a picture of the screen as it is drawn (needs native graphics). */
    public static File screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        layout(decor, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
