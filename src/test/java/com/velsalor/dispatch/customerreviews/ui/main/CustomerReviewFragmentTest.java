package com.velsalor.dispatch.customerreviews.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.utilities.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The reviews tab against the stub's seeded reviews: list, summary, filter, sort, badge, and replying to a review. */
public class CustomerReviewFragmentTest extends AppTestBase {
    private static View clickInPopup(View opener, int id) {
        opener.performClick();
        PopupWindow popup = shadowOf((Application) app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View option = popup.getContentView().findViewById(id);
        option.performClick();
        return option;
    }

    /** Opens the reviews tab and widens the period to the last 60 days (all three seeded reviews). */
    private static RecyclerView openReviews(MainActivity main) {
        ((BottomNavigationView) view(main, "bottom_navigation_view")).setSelectedItemId(R.id.nav_review);
        settle(1500);
        clickInPopup(view(main, "tv_filter_time_duration"), R.id.ll_last_sixty_days);
        RecyclerView list = view(main, "rv_reviews");
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4)); // the seeded reviews and the pager row
        return list;
    }

    /** Recreates the screen as a rotation does; returns the new one. */
    private static MainActivity recreate(MainActivity main) {
        main.recreate();
        settle(500);
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))
            if (a instanceof MainActivity && a != main) return (MainActivity) a;
        throw new AssertionError("not recreated");
    }

    private static String text(View root, int row, String id) {
        View v = ((RecyclerView) root).findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) v.findViewById(v.getResources().getIdentifier(id, "id", v.getContext().getPackageName()))).getText().toString();
    }

    @Test
    public void reviewListSummaryFilterSortAndBadge() throws Exception {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        RecyclerView list = openReviews(main);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Last 60 Days", ((TextView) view(main, "tv_filter_time_duration")).getText().toString());
        assertEquals("Noah Brooks", text(list, 0, "tv_reviewer_name"));
        // Summary: food 5,3,2 and drivers 5,4,2 stars; words of the good and bad reviews.
        assertEquals("3.30", ((TextView) view(main, "tv_rating")).getText().toString());
        assertEquals("3.70", ((TextView) view(main, "tv_driver_rating")).getText().toString());
        assertEquals("3 reviews", ((TextView) view(main, "tv_review_count")).getText().toString());
        assertEquals("33%", ((TextView) view(main, "tv_five_star")).getText().toString());
        assertEquals("3 reviews mention food", ((TextView) view(main, "tv_food_mention_count")).getText().toString());
        RecyclerView positiveFood = view(main, "rv_food_positive");
        assertTrue(positiveFood.getAdapter().getItemCount() > 0);

        clickInPopup(view(main, "tv_sort"), R.id.ll_lowest);
        assertTrue(waitFor(() -> "Owen Hale".equals(text(list, 0, "tv_reviewer_name"))));
        assertEquals("Noah Brooks", text(list, 2, "tv_reviewer_name"));

        clickInPopup(view(main, "tv_filter_ratings_order"), R.id.ll_three_stars);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("Mia Ross", text(list, 0, "tv_reviewer_name"));

        // Back on the orders tab, a new review is announced by push: the reviews tab shows a badge of one.
        BottomNavigationView nav = view(main, "bottom_navigation_view");
        nav.setSelectedItemId(R.id.nav_orders);
        settle(500);
        Thread.sleep(1100); // review times are whole seconds, later than the last visit
        server.addReview("{\"order_id\": 4995, \"order_number\": \"HSK-4995\", \"customer_name\": \"Lena Ward\", \"carrier_id\": \"202\","
                + " \"carrier_name\": \"Aisha Khan\", \"rating\": 4, \"driver_rating\": 5, \"review\": \"Quick and warm.\"}");
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("payload", "{\"event_type\": \"REVIEW_SUBMITTED\"}");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        BadgeDrawable badge = nav.getBadge(R.id.nav_review);
        assertTrue(waitFor(() -> badge.isVisible() && badge.getNumber() == 1));

        nav.setSelectedItemId(R.id.nav_review);
        settle(500);
        assertFalse(badge.isVisible());
    }

    @Test
    public void replyToReview() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        RecyclerView list = openReviews(main);
        int row = 0;
        while (!"Noah Brooks".equals(text(list, row, "tv_reviewer_name"))) row++;
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_message).performClick();
        settle(300);
        // Each sheet comes back with its review when the screen is recreated (rotation).
        MainActivity turned = recreate(main);
        DialogFragment contact = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("review_reply_bottom_sheet");
        assertEquals("Noah B.", ((TextView) contact.getDialog().findViewById(R.id.tv_title)).getText().toString());
        contact.getDialog().findViewById(R.id.ll_whats_app).performClick();
        settle(300);

        MainActivity again = recreate(turned);
        DialogFragment sheet = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("review_response_bottom_sheet");
        ((TextView) sheet.getDialog().findViewById(R.id.et_response)).setText("Thank you, Noah!");
        sheet.getDialog().findViewById(R.id.tv_send).performClick();
        // Sent to the stub, the sheet closes and the chat with the customer opens on the order's room.
        assertTrue(waitFor(() -> "Thank you, Noah!".equals(server.reviewReply(4990))));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            settle(50);
            next = shadowOf((Application) app()).getNextStartedActivity();
        }
        assertEquals("com.velsalor.messages.views.activities.MessageRoomActivity", next.getComponent().getClassName());
        assertEquals("order_4990", next.getStringExtra("pre_selected_id"));
        assertTrue(waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("review_response_bottom_sheet") == null));
    }
}
