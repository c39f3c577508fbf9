/*
 * Runs as a JUnit test under Robolectric with native graphics, so that screens can be drawn to
 * pictures. start starts the server and launches the splash screen, then loops over the screens
 * the app opens; it hands a login screen to signIn only when a user was given. Every screen goes
 * through show, which names the file, saves the picture and logs it. stop runs after the test,
 * pass or fail, and shuts the server down.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.fenbetia.teamobile.activity.SchoolSearchActivity;
import com.fenbetia.teamobile.activity.StuLoginActivity;
import com.fenbetia.teamobile.activity.StuSlaphActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The program's start (not part of the tests): starts the stand-in school server with its seed
 * data on port 18080 (-Dserver.port), creates App and launches the launcher as Android does,
 * follows the screens the app opens, prints each one's name and saves a picture of it in
 * target/screens/. With -Dstart.user and -Dstart.password it chooses the school and signs in
 * through the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Counts the pictures taken. show increments it before use, so the first file is numbered 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Integer.getInteger falls back to 18080 when server.port is unset or is not an integer.
        AppDriver.startServer(Integer.getInteger("server.port", 18080));
        System.out.println("school server: " + AppDriver.server.baseUrl());
        Activity screen = show(AppDriver.launch(StuSlaphActivity.class));
        String user = System.getProperty("start.user");
        // An absent password becomes empty text, not null, because signIn types it into a field.
        String password = System.getProperty("start.password", "");
        // A null from nextScreen ends the run. After signIn the loop asks for the screen the
        // sign-in opens.
        while ((screen = AppDriver.nextScreen()) != null) {
            show(screen);
            if (screen instanceof StuLoginActivity && user != null) {
                screen = signIn((StuLoginActivity) screen, user, password);
            } else if (!(screen instanceof StuLoginActivity)) {
                AppDriver.settle(2000);
                show(screen);
                break;
            } else {
                break;
            }
        }
    }

    private Activity signIn(StuLoginActivity login, String user, String password) throws Exception {
        AppDriver.click(login, R.id.iv_login_search_school);
        // The cast assumes the search-school button opens SchoolSearchActivity next.
        final SchoolSearchActivity search = (SchoolSearchActivity) show(AppDriver.next());
        ((EditText) search.findViewById(R.id.id_search_edit)).setText("青禾");
        final ListView list = search.findViewById(R.id.id_school_list);
        // The school list fills asynchronously, so this polls until it has at least one row.
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() > 0;
            }
        });
        show(search);
        // Picks the first matching school, then goes back to the login screen, which should now
        // carry it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppDriver.settle(300);
        AppDriver.returnTo(login);
        show(login);
        ((EditText) login.findViewById(R.id.et_login_student_number)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        AppDriver.click(login, R.id.btn_login);
        // Returns the login screen, so the caller's loop goes on to whatever the login click
        // opens.
        return login;
    }

    private Activity show(Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        // For example, the third picture of StuLoginActivity becomes
        // target/screens/03-StuLoginActivity.png.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, name));
        AppDriver.screenshot(screen, file);
        System.out.println("screen: " + name + "  (" + file + ")");
        return screen;
    }

    @After
    public void stop() {
        AppDriver.stopServer();
    }
}
