package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drariren.libraries.bottomindicatorview.MultiListenerBottomNavigationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the home screen's views: bottom navigation, five nav icons, toolbar, title and view3.
 * Every field is final and set once here. Nothing is looked up or null-checked in this class, so
 * callers must pass views they have already found.
 */
public final class HomeScreenBinding {
    public final MultiListenerBottomNavigationView bottomNavigation;

    public final ConstraintLayout container;

    public final ImageView navIcon1;

    public final ImageView navIcon2;

    public final ImageView navIcon3;

    public final ImageView navIcon4;

    public final ImageView navIcon5;

    public final Toolbar toolbar;

    public final MaterialTextView title;

    public final View view3;

    // The included order list binding is accepted but not kept.
    public HomeScreenBinding(MultiListenerBottomNavigationView bottomNavigation, OrderListBinding orderListBinding,
            ConstraintLayout container, ImageView navIcon1, ImageView navIcon2, ImageView navIcon3,
            ImageView navIcon4, ImageView navIcon5, Toolbar toolbar, MaterialTextView title, View view3) {
        this.bottomNavigation = bottomNavigation;
        this.container = container;
        this.navIcon1 = navIcon1;
        this.navIcon2 = navIcon2;
        this.navIcon3 = navIcon3;
        this.navIcon4 = navIcon4;
        this.navIcon5 = navIcon5;
        this.toolbar = toolbar;
        this.title = title;
        this.view3 = view3;
    }
}
