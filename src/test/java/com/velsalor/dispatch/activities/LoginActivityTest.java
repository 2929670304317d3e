package com.velsalor.dispatch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import org.junit.Test;

import app.crypto2.ApiClient;
import app.prefs.PrefsHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Start, sign-in, sign-out and token renewal, from the app's own screens against the stub. */
public class LoginActivityTest extends AppTestBase {
    private static SharedPreferences session() {
        return app().getSharedPreferences(app().getString(R.string.app_name), 0);
    }

    @Test
    public void splashShowsVersionThenOpensLoginOrMain() {
        SplashActivity splash = launch(SplashActivity.class);
        assertTrue(((TextView) view(splash, "tv_version_number")).getText().toString().startsWith("1.0"));
        assertEquals(LoginActivity.class.getName(), nextStarted());

        PrefsHelper.putBooleanPref(app(), "is_login", true);
        launch(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void signInChecksFieldsAndStoresTheSession() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, "et_email", "owner@harbor");
        type(login, "et_password", "abcd");
        assertEquals(View.VISIBLE, view(login, "tv_email_valid").getVisibility());
        assertEquals(View.VISIBLE, view(login, "tv_password_valid").getVisibility());
        assertFalse(view(login, "tv_sign_in").isEnabled());

        type(login, "et_email", OWNER);
        type(login, "et_password", "wrong-password");
        view(login, "tv_sign_in").performClick();
        assertTrue(waitFor(() -> ((TextView) view(login, "tv_msg")).getText().length() > 0));
        assertEquals(null, nextStarted());
        assertEquals("", PrefsHelper.getStringPref(app(), "user_token"));

        signIn(OWNER, OWNER_PASSWORD);
        assertNotEquals("", PrefsHelper.getStringPref(app(), "user_token"));
        assertTrue(PrefsHelper.getBooleanPref(app(), "is_login", false));
        assertNotEquals("", session().getString("refresh_token", ""));
    }

    @Test
    public void logOutEndsTheSessionOnTheServer() throws Exception {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        String refreshToken = session().getString("refresh_token", "");
        view(main, "cl_log_out").performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_yes).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals("", PrefsHelper.getStringPref(app(), "user_token"));
        settle(500);
        assertEquals(401, renew(refreshToken));
    }

    @Test
    public void expiredTokenIsRenewedAndARefusedRenewalSignsOut() throws Exception {
        server.setTokenLifetimes(1, 3600);
        signIn(OWNER, OWNER_PASSWORD);
        String first = session().getString("access_token", "");
        Thread.sleep(1500);
        // A call through the app's own client: the interceptor renews the expired token and repeats it.
        assertEquals(200, ApiClient.getApiService().getDispatcher("").execute().code());
        assertNotEquals(first, session().getString("access_token", ""));

        server.setTokenLifetimes(1, 1);
        signIn(OWNER, OWNER_PASSWORD);
        Thread.sleep(2000);
        try {
            ApiClient.getApiService().getDispatcher("").execute();
        } catch (java.io.IOException refused) {
            // the interceptor fails the call after signing out
        }
        assertEquals(LoginActivity.class.getName(), nextStarted());
        server.setTokenLifetimes(3600, 30 * 24 * 3600);
    }

    private static int renew(String refreshToken) throws Exception {
        Request request = new Request.Builder().url(server.getUrl() + "dispatcher/token/renew/" + refreshToken)
                .post(RequestBody.create(new byte[0])).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }
}
