package com.velsalor.dispatch.activities.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.fragments.AppearanceSettingsFragment;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Main screen: the tabs the role and plan allow, the drawer's account info and entries, the badges. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsDrawerAndBadges() {
        // The user last looked at the reviews two days ago; the stub has one review newer than that.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        app().getSharedPreferences("last_review_activity_visit_time", 0).edit()
                .putString("last_review_activity_visit_time", utc.format(new Date(System.currentTimeMillis() - 2 * 86400000L))).commit();

        MainActivity main = signIn(OWNER, OWNER_PASSWORD);

        // The owner on the STARTER plan: every tab but messages, which needs a paid plan.
        Menu menu = main.bottomNavigation.getMenu();
        for (int id : new int[] {R.id.nav_orders, R.id.nav_map, R.id.nav_drivers, R.id.nav_review}) {
            assertTrue(menu.findItem(id).isVisible());
        }
        assertFalse(menu.findItem(R.id.nav_messages).isVisible());

        // The tabs switch the screen and its title.
        assertEquals(main.getString(R.string.Drivers), select(main, "nav_drivers"));
        assertEquals(main.getString(R.string.Current_Orders), select(main, "nav_orders"));

        // The drawer names the company and the dispatcher; the owner's role label stays hidden.
        assertEquals("Harbor Street Kitchen", ((TextView) view(main, "tv_company_name")).getText().toString());
        assertEquals("Olivia Marsh", ((TextView) view(main, "tv_user_name")).getText().toString());
        assertEquals(View.GONE, view(main, "tv_role").getVisibility());

        // The reviews badge counts the stub's reviews since the last visit.
        assertTrue(waitFor(() -> main.getReviewBadge().isVisible()));
        assertEquals(1, main.getReviewBadge().getNumber());

        // Drawer entries open their screen once the drawer has closed.
        assertEquals("com.velsalor.dispatch.settings.SettingsActivity", fromDrawer(main, "cl_settings"));
        assertEquals("com.velsalor.dispatch.activities.PrivacyActivity", fromDrawer(main, "cl_privacy"));
        fromDrawer(main, "cl_appearance_settings");
        Fragment detail = main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment_3).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(detail instanceof AppearanceSettingsFragment);
    }

    private static String select(MainActivity main, String item) {
        view(main, item).performClick();
        settle(500);
        return main.binding.includeMain.toolbarTitle.getText().toString();
    }

    private static String fromDrawer(MainActivity main, String entry) {
        main.binding.getRoot().openDrawer(GravityCompat.START, false);
        idle();
        view(main, entry).performClick();
        // The drawer slides shut as frames are drawn (Robolectric draws none by itself).
        View decor = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            decor.draw(canvas);
            return !main.binding.getRoot().isDrawerVisible(GravityCompat.START);
        });
        return nextStarted();
    }
}
