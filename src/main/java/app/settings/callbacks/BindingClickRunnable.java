/*
 * Runnable that programmatically clicks one option button of the driver settings binding, chosen
 * by kind, so that button's click listener runs as if tapped.
 */
package app.settings.callbacks;

import app.ui.binding.DriverSettingsBinding;

public final class BindingClickRunnable implements Runnable {
    public final int kind;
    public final DriverSettingsBinding binding;

    public BindingClickRunnable(DriverSettingsBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: binding.defaultOptionButton.performClick(); break;
            case 1: binding.customOptionButton.performClick(); break;
            case 2: binding.disabledOptionButton.performClick(); break;
            // Kind 3 and any value outside 0 to 2 click allOptionButton.
            default: binding.allOptionButton.performClick(); break;
        }
    }
}
