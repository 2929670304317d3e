/*
 * Handles taps on the appearance settings screen, with optionIndex choosing the action. Option 0
 * navigates back. Options 1, 2 and any other value each pass the tapped view to selectTheme, but
 * only when that option's check image is not already selected, so tapping the current theme does
 * nothing.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;

import v4.AssignOrderBinding;
import com.velsalor.dispatch.fragments.AppearanceSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AppearanceClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. 1 is tied to firstThemeCheck, 2 to thirdThemeCheck, and every other
     * non-zero value, negatives included, to secondThemeCheck.
     */
    public final int optionIndex;
    public final AppearanceSettingsFragment fragment;


    public AppearanceClickListener(AppearanceSettingsFragment fragment, int optionIndex) {
        this.optionIndex = optionIndex;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View it) {
        AppearanceSettingsFragment fragment = this.fragment;
        switch (this.optionIndex) {
            case 0: {
                int useSystemDefault = AppearanceSettingsFragment.DEFAULT_VALUE;
                fragment.goBack();
                break;
            }
            case 1: {
                int useSystemDefault = AppearanceSettingsFragment.DEFAULT_VALUE;
                // checkNotNull throws if the fragment's binding has been cleared, so a tap
                // arriving after that fails instead of being ignored.
                AssignOrderBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // only react when this option is not already the selected one
                if (!((ImageView) binding.firstThemeCheck).isSelected()) {
                    Intrinsics.checkNotNull(it);
                    // selectTheme receives the tapped view itself, not the option index.
                    fragment.selectTheme(it);
                }
                break;
            }
            case 2: {
                int useSystemDefault = AppearanceSettingsFragment.DEFAULT_VALUE;
                AssignOrderBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // Option 2 tests the third check image, not the second.
                if (!((ImageView) binding.thirdThemeCheck).isSelected()) {
                    Intrinsics.checkNotNull(it);
                    fragment.selectTheme(it);
                }
                break;
            }
            default: {
                int useSystemDefault = AppearanceSettingsFragment.DEFAULT_VALUE;
                AssignOrderBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                if (!((ImageView) binding.secondThemeCheck).isSelected()) {
                    Intrinsics.checkNotNull(it);
                    fragment.selectTheme(it);
                }
                break;
            }
        }
    }
}
