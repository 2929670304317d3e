/*
 * Sets the enter, exit, pop-enter and pop-exit animations from four animation resources in the
 * constructor, and exposes the unbuilt navigation options builder for callers to finish.
 */
package com.velsalor.dispatch.settings.ui.main.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.navigation.NavOptions;

import com.velsalor.dispatch.R;

public final class SettingsViewModel extends ViewModel {
    public final NavOptions.Builder navOptions;

    public SettingsViewModel() {
        NavOptions.Builder options = new NavOptions.Builder();
        options.setEnterAnim(R.anim.right_in);
        options.setExitAnim(R.anim.left_out);
        options.setPopEnterAnim(R.anim.left_in);
        options.setPopExitAnim(R.anim.right_out);
        this.navOptions = options;
    }
}
