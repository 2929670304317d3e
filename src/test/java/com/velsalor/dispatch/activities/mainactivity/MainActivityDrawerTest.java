package com.velsalor.dispatch.activities.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import app.prefs.PrefsHelper;
import stubs.server.SettingsStubState;
import stubs.server.StubState;

/** The drawer's auto-dispatch switch, the plan limits and the main screen's reaction to the connection. */
public class MainActivityDrawerTest extends AppTestBase {

    @Test
    public void autoDispatchSwitchFollowsAndChangesCompanySettings() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        // The stub's company settings hold an auto-dispatch setup: the switch is on.
        assertTrue(waitFor(() -> main.autoDispatchSwitch.isChecked()));

        // Turning it off sends the settings without auto dispatch.
        openDrawer(main);
        view(main, "cl_auto_dispatch").performClick();
        assertFalse(main.autoDispatchSwitch.isChecked());
        assertTrue(waitFor(() -> main.getString(R.string.Auto_dispatch_turned_off).equals(ShadowToast.getTextOfLatestToast())));
        JsonObject settings = SettingsStubState.settings(server);
        assertTrue(!settings.has("autoDispatch") || settings.get("autoDispatch").isJsonNull());

        // Turning it on opens the dispatch settings to set it up.
        view(main, "cl_auto_dispatch").performClick();
        assertTrue(main.autoDispatchSwitch.isChecked());
        Intent next = afterDrawerCloses(main);
        assertEquals("com.velsalor.dispatch.settings.SettingsActivity", next.getComponent().getClassName());
        assertEquals("autoDispatch", next.getStringExtra("from"));

        // Back on the main screen the switch follows the stub's settings again (still off).
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(waitFor(() -> !main.autoDispatchSwitch.isChecked()));
    }

    @Test
    public void starterPlanAsksDispatcherToUpgrade() {
        MainActivity main = signIn("dispatch@harborkitchen.example", "harbor-desk-2");
        // The stub reports the unpaid STARTER plan; a dispatcher is told to ask the admin to upgrade.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.Please_ask_your_Admin_to_upgrade_to_keep_using_multiuser_feature),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("STARTER", PrefsHelper.getStringPref(main, "accountPlan"));
        assertFalse(main.bottomNavigation.getMenu().findItem(R.id.nav_messages).isVisible());

        // OK signs the dispatcher out.
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void offlineShowsCachedInfoAndReconnectReloads() throws Exception {
        signIn(OWNER, OWNER_PASSWORD);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();

        // The connection drops; the main screen opened now shows the cached company and dispatcher.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks()) c.onLost(cm.getActiveNetwork());
        ShadowToast.reset();
        MainActivity main = launch(MainActivity.class);
        settle(1000);
        assertEquals(main.getString(R.string.Internet_connection_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals("Harbor Street Kitchen", ((TextView) view(main, "tv_company_name")).getText().toString());
        assertEquals("Olivia Marsh", ((TextView) view(main, "tv_user_name")).getText().toString());

        // Meanwhile another dispatcher completes HSK-5002; coming back online reloads the orders.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(System.getProperty("dispatch.server") + "internal/orders/5002/completed/forced"))
                .header("Authorization", "Bearer " + PrefsHelper.getStringPref(app(), "user_token"))
                .PUT(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals("COMPLETED", StubState.order(server, 5002).get("orderStatus").getAsString());
        shadowOf(cm).setActiveNetworkInfo(online);
        for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks()) c.onAvailable(cm.getActiveNetwork());
        assertTrue(waitFor(() -> {
            androidx.recyclerview.widget.RecyclerView list = view(main, "rv_orders");
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        }));
    }

    private static void openDrawer(MainActivity main) {
        main.binding.getRoot().openDrawer(GravityCompat.START, false);
        idle();
    }

    /** The activity a drawer entry starts once the drawer has slid shut. */
    private static Intent afterDrawerCloses(MainActivity main) {
        // The drawer slides shut as frames are drawn (Robolectric draws none by itself).
        View decor = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        Intent[] next = new Intent[1];
        waitFor(() -> {
            decor.draw(canvas);
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        return next[0];
    }
}
