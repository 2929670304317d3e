package com.velsalor.dispatch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The drawer's information screens (privacy, third-party support, third-party delivery info as a web page) and the notification switches screen. */
public class InfoScreensTest extends AppTestBase {
    /** Taps the drawer entry and returns the screen it starts once the drawer has closed. */
    private static Intent fromDrawer(MainActivity main, String entry) {
        main.binding.getRoot().openDrawer(GravityCompat.START, false);
        idle();
        view(main, entry).performClick();
        main.binding.getRoot().closeDrawer(GravityCompat.START, false);
        settle(500);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void privacyOpensPolicyAndTermsPages() {
        Intent opened = fromDrawer(signIn(OWNER, OWNER_PASSWORD), "cl_privacy");
        assertEquals(PrivacyActivity.class.getName(), opened.getComponent().getClassName());
        PrivacyActivity privacy = launch(PrivacyActivity.class, opened);

        view(privacy, "ll_privacy_policy").performClick();
        Intent policy = next();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        // The web page screen loads the address it is handed.
        WebViewActivity page = launch(WebViewActivity.class, policy);
        assertEquals("https://www.delivery-portal.example/privacy", shadowOf(page.getWebView()).getLastLoadedUrl());

        view(privacy, "ll_terms_of_service").performClick();
        assertEquals("https://www.delivery-portal.example/terms", next().getStringExtra("trackingLink"));
    }

    @Test
    public void thirdPartySupportDialsTheCarrier() {
        Intent opened = fromDrawer(signIn(OWNER, OWNER_PASSWORD), "cl_third_party_support");
        assertEquals(ThirdPartySupportActivity.class.getName(), opened.getComponent().getClassName());
        ThirdPartySupportActivity support = launch(ThirdPartySupportActivity.class, opened);

        TextView doordash = view(support, "tv_doordash_value");
        ClickableSpan[] spans = ((Spanned) doordash.getText()).getSpans(0, doordash.length(), ClickableSpan.class);
        spans[0].onClick(doordash);
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:(855) 599-7066", dial.getDataString());

        // The toolbar's back arrow closes the screen.
        androidx.appcompat.widget.Toolbar toolbar = view(support, "toolbar");
        toolbar.getChildAt(0).performClick();
        assertTrue(support.isFinishing());
    }

    @Test
    public void thirdPartyDeliveryInfoShowsTheFaqPage() {
        Intent opened = fromDrawer(signIn(OWNER, OWNER_PASSWORD), "cl_third_party_service_info");
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity page = launch(WebViewActivity.class, opened);
        assertEquals("https://www.company.example/3rd-party-delivery-faq", shadowOf(page.getWebView()).getLastLoadedUrl());
        assertEquals("Third Party Service Info", ((TextView) view(page, "toolbar_title")).getText().toString());
    }

    /** Nothing in the app starts the notification switches screen: it is opened directly. */
    @Test
    public void notificationScreenShowsItsSwitches() {
        NotificationActivity screen = launch(NotificationActivity.class);
        assertEquals("New order", ((TextView) view(screen, "tvNewOrder")).getText().toString());
        assertTrue(view(screen, "swNewOrder").isShown());
        assertTrue(view(screen, "swUnassignedOrder").isShown());
        assertTrue(view(screen, "swLateOrder").isShown());
        assertTrue(view(screen, "swComplatedOrder").isShown());
        assertTrue(screen.getSupportActionBar() == null || !screen.getSupportActionBar().isShowing());
    }
}
