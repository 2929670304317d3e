/*
 * Moves the dispatch settings spinner to a given position on the main thread. Variant 0 only
 * re-posts a variant-1 copy, with the same fragment and position, to the main looper, so it can be
 * run from any thread. Variant 1 requests a layout and then selects the position with animation.
 */
package app.settings.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsSpinner;

import com.velsalor.dispatch.settings.ui.main.fragments.DispatchSettingsFragment;
import app.ui.binding.DispatchSettingsBinding;

public final class DispatchSettingsRunnable implements Runnable {
    public final int variant;

    public final DispatchSettingsFragment fragment;
    public final int position;

    public DispatchSettingsRunnable(DispatchSettingsFragment dispatchSettingsFragment, int position, int variant) {
        this.variant = variant;
        this.fragment = dispatchSettingsFragment;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.variant;
        int position = this.position;
        DispatchSettingsFragment dispatchSettingsFragment = this.fragment;
        switch (i) {
            case 0: {
                // The post returns at once, and the selection happens on a later main-loop pass.
                new Handler(Looper.getMainLooper()).post(new DispatchSettingsRunnable(dispatchSettingsFragment, position, 1));
                return;
            }
            default: {
                // Binding and spinner are null-checked at each step, so if either is missing that
                // step does nothing.
                DispatchSettingsBinding binding = dispatchSettingsFragment.binding;
                if (binding != null) {
                    View spinner = binding.spinner;
                    if (spinner != null) {
                        spinner.requestLayout();
                    }
                }
                DispatchSettingsBinding currentBinding = dispatchSettingsFragment.binding;
                if (currentBinding != null) {
                    AbsSpinner spinner = currentBinding.spinner;
                    if (spinner != null) {
                        // Passing true animates the change to the new position.
                        spinner.setSelection(position, true);
                    }
                }
                return;
            }
        }
    }
}
