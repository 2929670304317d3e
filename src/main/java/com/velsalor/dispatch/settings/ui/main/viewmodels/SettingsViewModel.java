package com.velsalor.dispatch.settings.ui.main.viewmodels;

import androidx.lifecycle.i1_2;
import androidx.navigation.g0_2;

import com.velsalor.dispatch.R;

public final class SettingsViewModel extends i1_2 {
    public final g0_2 navOptions;

    /**
     * Each instance assigns its four slide animation resources once, and they are kept in
     * navOptions.
     */
    public SettingsViewModel() {
        g0_2 options = new g0_2();
        options.g = R.anim.right_in;
        options.h = R.anim.left_out;
        options.i = R.anim.left_in;
        options.j = R.anim.right_out;
        this.navOptions = options;
    }
}
