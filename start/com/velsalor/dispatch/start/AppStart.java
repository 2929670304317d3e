package com.velsalor.dispatch.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.time.Duration;

import stubs.server.StubServer;

/**
 * Starts the app the way Android does, under Robolectric, against the stub server (HTTP on 18089,
 * its chat socket on 18090): MyApp is created
 * from the manifest, SplashActivity is launched, and the app's own flow is followed (the login form is
 * filled with the account given by -Dstart.email / -Dstart.password). For each screen reached it prints
 * the activity's name and writes a PNG of it to target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final File screens = new File("target/screens");
    private int shot;

    @BeforeClass
    public static void androidRuntime() {
        // As on a device: Retrofit (and OkHttp) see Android's runtime and hand callbacks to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void start() throws Exception {
        int port = java.net.URI.create(System.getProperty("dispatch.server")).getPort();
        StubServer server = StubServer.start(port, java.net.URI.create(System.getProperty("dispatch.chat")).getPort(), Path.of(System.getProperty("stub.seed", "stubs/seed.json")));
        try {
            screens.mkdirs();
            // The user allows notifications when the sign-in asks (PermissionRequester).
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
            Activity activity = launch(new Intent(RuntimeEnvironment.getApplication(),
                    Class.forName("com.velsalor.dispatch.activities.SplashActivity")));
            for (int step = 0; step < 6 && activity != null; step++) {
                if (activity.getClass().getSimpleName().equals("LoginActivity")) {
                    type(activity, "et_email", System.getProperty("start.email", "owner@harborkitchen.example"));
                    type(activity, "et_password", System.getProperty("start.password", "harbor-owner-1"));
                    click(activity, "tv_sign_in");
                }
                activity = next(activity);
            }
        } finally {
            server.stop();
        }
    }

    private Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        show(activity);
        return activity;
    }

    /** Lets time and the network run until the activity starts another one; null when none comes. */
    private Activity next(Activity current) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                return launch(intent);
            }
        }
        show(current);
        return null;
    }

    private void show(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName() + " -> " + file);
    }

    private static View view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static void type(Activity activity, String id, String text) {
        ((EditText) view(activity, id)).setText(text);
        System.out.println("typed into " + id + ": " + text);
    }

    private static void click(Activity activity, String id) {
        view(activity, id).performClick();
        System.out.println("clicked " + id);
    }
}
