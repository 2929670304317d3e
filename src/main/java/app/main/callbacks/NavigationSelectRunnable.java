/*
 * Performs one navigation step on MainActivity, chosen by an action id fixed at construction.
 * Action 0 closes an open order detail inside the nav host. Actions 1 and 2 select the review or
 * messages tab when the launching intent carries matching extras, and any other id selects the map
 * tab.
 */
package app.main.callbacks;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationBarView;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.fragments.OrderDetailFragment;

import java.util.Objects;

import androidx.navigation.fragment.NavHostFragment;

public final class NavigationSelectRunnable implements Runnable {
    public final int actionId;
    public final MainActivity activity;

    public NavigationSelectRunnable(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity activity = this.activity;
        switch (this.actionId) {
            case 0: {
                // Only the nav host's current primary fragment is checked. If it is an
                // OrderDetailFragment, the back stack is popped once and the activity is told the
                // detail has closed; otherwise nothing happens.
                Fragment navHostFragment = activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment_3);
                if (navHostFragment != null) {
                    Fragment current = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
                    if (current != null && current instanceof OrderDetailFragment) {
                        NavHostFragment.findNavController(navHostFragment).popBackStack();
                        activity.onOrderDetailClosed();
                    }
                }
                break;
            }
            case 1:
                try {
                    if (activity.getIntent().hasExtra("event_type")
                            && Objects.equals(activity.getIntent().getStringExtra("event_type"), "REVIEW_SUBMITTED")) {
                        NavigationBarView bottomNavigation = activity.bottomNavigation;
                        if (bottomNavigation != null) {
                            bottomNavigation.setSelectedItemId(R.id.nav_review);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // room_id must be present and non-null. Its value is not read any further
                    // here; it only decides the tab.
                    if (activity.getIntent().hasExtra("room_id") && activity.getIntent().getStringExtra("room_id") != null) {
                        NavigationBarView bottomNavigation = activity.bottomNavigation;
                        if (bottomNavigation != null) {
                            bottomNavigation.setSelectedItemId(R.id.nav_messages);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // bottomNavigation can be null, so each tab change checks it first. Exceptions
                    // are printed and otherwise ignored, leaving the current tab in place.
                    NavigationBarView bottomNavigation = activity.bottomNavigation;
                    if (bottomNavigation != null) {
                        bottomNavigation.setSelectedItemId(R.id.nav_map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
