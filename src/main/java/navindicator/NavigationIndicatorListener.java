/*
 * Keeps an indicator view in step with a bottom navigation bar: on each item selection, it finds
 * the selected item's index in the bar's menu and passes that index, with true, to the indicator
 * view's b.
 */
package navindicator;

import android.view.Menu;
import android.view.MenuItem;

import com.drariren.libraries.bottomindicatorview.BottomNavigationIndicatorView;
import com.drariren.libraries.bottomindicatorview.MultiListenerBottomNavigationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationIndicatorListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MultiListenerBottomNavigationView navigationView;
    public final BottomNavigationIndicatorView indicatorView;

    public NavigationIndicatorListener(MultiListenerBottomNavigationView navigationView, BottomNavigationIndicatorView indicatorView) {
        this.navigationView = navigationView;
        this.indicatorView = indicatorView;
    }

    /**
     * Called when an item in the bottom nav has been selected.
     *
     * @param it The selected item.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Menu menu = this.navigationView.getMenu();
        Intrinsics.checkNotNullExpressionValue(menu, "menu");
        int size = menu.size();

        for (int index = 0; index < size; ++index) {
            MenuItem item = menu.getItem(index);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(index)");
            // Items are compared with Intrinsics.areEqual, and the loop scans the whole menu
            // without stopping at the first match.
            if (Intrinsics.areEqual(item, it)) {
                this.indicatorView.b(index, true);
            }
        }

        // Per the listener contract, returning false means this handler does not itself ask for
        // the item to be shown as selected.
        return false;
    }
}
