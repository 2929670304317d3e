package com.velsalor.dispatch.fragments;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

/** Opens a drawer entry as the user does: open the drawer, tap the entry, the drawer closes. */
abstract class DrawerTestBase extends AppTestBase {
    /** Taps the drawer entry and returns the detail pane's screen it opened. */
    protected static Fragment fromDrawer(MainActivity main, String entry) {
        main.binding.getRoot().openDrawer(GravityCompat.START, false);
        idle();
        view(main, entry).performClick();
        // The drawer's closing slide ends (Robolectric draws no frames to run it).
        main.binding.getRoot().closeDrawer(GravityCompat.START, false);
        settle(800);
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment_3);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
