/*
 * Holds a reference to a LanguageSettingsFragment and has no behavior of its own.
 */
package app.ui2;

import com.velsalor.dispatch.fragments.LanguageSettingsFragment;

public final class LanguageSettingsHolder {
    public final LanguageSettingsFragment fragment;

    public LanguageSettingsHolder(LanguageSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
