package com.velsalor.dispatch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.velsalor.dispatch.activities.LoginActivity;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import stubs.server.StubServer;

/**
 * Runs the app as its manifest starts it (MyApp first) against the stub server on this machine, at the
 * address the build's dispatch.server / dispatch.chat properties name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String OWNER = "owner@harborkitchen.example", OWNER_PASSWORD = "harbor-owner-1";
    protected static StubServer server;

    static {
        // As on a device: Retrofit (and OkHttp) see Android's runtime and hand callbacks to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @BeforeClass
    public static void startServer() throws Exception {
        java.net.URI http = java.net.URI.create(System.getProperty("dispatch.server")), chat = java.net.URI.create(System.getProperty("dispatch.chat"));
        server = StubServer.start(http.getPort(), chat.getPort(), Path.of("stubs/seed.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void allowNotifications() {
        // The user allows notifications when the sign-in asks for them (PermissionRequester).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    /** Signs in through the login screen as the user does and opens the main screen it starts. */
    protected static MainActivity signIn(String email, String password) {
        org.robolectric.android.controller.ActivityController<LoginActivity> screen =
                Robolectric.buildActivity(LoginActivity.class, new Intent(app(), LoginActivity.class)).setup();
        LoginActivity login = screen.get();
        type(login, "et_email", email);
        type(login, "et_password", password);
        view(login, "tv_sign_in").performClick();
        String next = nextStarted();
        if (!MainActivity.class.getName().equals(next)) throw new AssertionError("sign-in opened " + next);
        if (login.isFinishing()) screen.pause().stop().destroy();
        MainActivity main = launch(MainActivity.class);
        settle(1500);
        return main;
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time, the network and the main looper run until done says so (at most ten seconds). */
    protected static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Lets time, the network and the main looper run for about ms milliseconds. */
    protected static void settle(int ms) {
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The class name of the next activity the app starts, waiting for it; null when none comes. */
    protected static String nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0] == null ? null : next[0].getComponent().getClassName();
    }

    protected static <T extends View> T view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    protected static void type(Activity activity, String id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }
}
