/*
 * Forwards window-inset, action-bar and menu-presenter callbacks to one AppCompatDelegateImpl,
 * holding no state beyond that delegate and the mode. The action-bar methods share one pattern:
 * they call delegate.B() first and only then read delegate.u, and when u is null they do nothing
 * or report false. Only the two menu callbacks look at mode.
 */
package app.ui.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.b2_2;
import androidx.core.view.i2;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.R;

import app.coroutines.InternalUtils;
import indicator.UpIndicator;
import insets.InsetValues;

/**
 * One adapter serves several callback interfaces. `mode` only matters in onOpenSubMenu and onCloseMenu, where
 * 4 takes its own branch and any other value takes the default branch.
 */
public final class DelegateCallbackAdapter implements OnApplyWindowInsetsListener, b2_2, androidx.appcompat.widget.o1_2, DelegateCallbacks, MenuPresenter.Callback {
    public final int mode;
    public final AppCompatDelegateImpl delegate;

    public DelegateCallbackAdapter(AppCompatDelegateImpl delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int top = insets.getSystemWindowInsetTop();
        int newTop = delegate.K(insets, null);
        if (top != newTop) {
            int left = insets.getSystemWindowInsetLeft();
            int right = insets.getSystemWindowInsetRight();
            int bottom = insets.getSystemWindowInsetBottom();
            InsetsBuilder builder = new InsetsBuilder(insets);
            InsetValues newInsets = InsetValues.of(left, newTop, right, bottom);
            i2 builderImpl = (i2) builder.impl;
            // The new values are set through the builder's impl before build(), so build() returns
            // insets that carry them.
            builderImpl.g(newInsets);
            insets = builder.build();
        }
        // The possibly rebuilt insets then go through the view's default inset handling.
        return ViewCompat.onApplyWindowInsets(view, insets);
    }

    @Override
    public Context e() {
        return delegate.x();
    }

    @Override
    public Drawable getThemeUpIndicator() {
        Context context = delegate.x();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, new int[]{R.attr.homeAsUpIndicator});
        int resourceId;
        Drawable drawable;
        // Prefer loading by resource id; fall back to the attribute's drawable
        if (obtainStyledAttributes.hasValue(0) && (resourceId = obtainStyledAttributes.getResourceId(0, 0)) != 0) {
            drawable = InternalUtils.loadDrawable(context, resourceId);
        } else {
            drawable = obtainStyledAttributes.getDrawable(0);
        }
        // Recycled only after the drawable has been read, because the typed array must not be used
        // once it is recycled.
        obtainStyledAttributes.recycle();
        return drawable;
    }

    @Override
    public void h(UpIndicator indicator, int descriptionRes) {
        AppCompatDelegateImpl appCompatDelegateImpl = delegate;
        appCompatDelegateImpl.B();
        ActionBarDelegate actionBarDelegate = appCompatDelegateImpl.u;
        if (actionBarDelegate != null) {
            actionBarDelegate.setHomeIndicator(indicator);
            actionBarDelegate.setHomeDescription(descriptionRes);
        }
    }

    @Override
    public boolean a() {
        AppCompatDelegateImpl appCompatDelegateImpl = delegate;
        appCompatDelegateImpl.B();
        ActionBarDelegate actionBarDelegate = appCompatDelegateImpl.u;
        // Display option flag 4 marks the home-as-up indicator as shown
        return (actionBarDelegate == null || (actionBarDelegate.getDisplayOptions() & 4) == 0) ? false : true;
    }

    @Override
    public void setActionBarDescription(int descriptionRes) {
        AppCompatDelegateImpl appCompatDelegateImpl = delegate;
        appCompatDelegateImpl.B();
        ActionBarDelegate actionBarDelegate = appCompatDelegateImpl.u;
        if (actionBarDelegate != null) {
            actionBarDelegate.setHomeDescription(descriptionRes);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        switch (this.mode) {
            default:
                // In the default branch, only the root menu is reported, and only while delegate.L
                // is set and delegate.W is not.
                if (menu == menu.getRootMenu() && delegate.L) {
                    Window.Callback callback = delegate.r.getCallback();
                    if (callback != null && !delegate.W) {
                        // 108 is the support action bar feature id
                        callback.onMenuOpened(108, menu);
                    }
                }
                return true;
            case 4:
                // Mode 4 reports every menu to the window callback without those checks. Both
                // branches return true.
                Window.Callback callback2 = delegate.r.getCallback();
                if (callback2 != null) {
                    callback2.onMenuOpened(108, menu);
                }
                return true;
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        switch (this.mode) {
            default:
                MenuBuilder rootMenu = menu.getRootMenu();
                // A submenu close is redirected to its root menu, and the root's panel is then
                // closed as well.
                boolean isSubMenu = rootMenu != menu;
                boolean closeRootPanel = isSubMenu;
                if (isSubMenu) {
                    menu = rootMenu;
                }
                AppCompatDelegateImpl appCompatDelegateImpl = delegate;
                PanelFeatureState[] panels = appCompatDelegateImpl.R;
                // A null panel array counts as empty, so the search finds nothing and the method
                // returns without acting.
                int length = panels != null ? panels.length : 0;
                int index = 0;
                PanelFeatureState panelFeatureState = null;
                // Find the panel that owns the closed menu
                while (true) {
                    if (index < length) {
                        PanelFeatureState candidate = panels[index];
                        if (candidate != null && candidate.menu == menu) {
                            panelFeatureState = candidate;
                            break;
                        } else {
                            index++;
                        }
                    } else {
                        break;
                    }
                }
                if (panelFeatureState != null) {
                    if (!closeRootPanel) {
                        // When the root menu itself was closed, the panel is passed to r together
                        // with the caller's allMenusAreClosing flag.
                        appCompatDelegateImpl.r(panelFeatureState, allMenusAreClosing);
                        return;
                    } else {
                        // For a submenu, p runs before r, and r then gets true regardless of the
                        // caller's flag.
                        appCompatDelegateImpl.p(panelFeatureState.featureId, panelFeatureState, rootMenu);
                        appCompatDelegateImpl.r(panelFeatureState, true);
                        return;
                    }
                }
                return;
            case 4:
                // Mode 4 skips the panel search and hands the closed menu straight to delegate.q.
                delegate.q(menu);
                return;
        }
    }
}
