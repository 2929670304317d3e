/*
 * Holds a binding, a flag and a selector, all fixed at construction, and when run writes the flag
 * into exactly one control.
 */
package app.settings.callbacks;

import app.ui.binding.DriverSettingsBinding;

/** Applies a saved flag to one of the driver settings views; kind selects the view. */
public final class BindingCheckedRunnable implements Runnable {
    public final int kind;
    public final DriverSettingsBinding binding;
    public final boolean checked;

    public BindingCheckedRunnable(DriverSettingsBinding binding, boolean checked, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.checked = checked;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: binding.primarySwitch.setChecked(checked); break;
            case 1: binding.enableRadio.setChecked(checked); break;
            // The disable radio gets the inverse flag, so with checked true, kind 1 turns
            // enableRadio on and kind 2 turns disableRadio off; kinds 4 and 5 pair allow and deny
            // the same way.
            case 2: binding.disableRadio.setChecked(!checked); break;
            case 3: binding.secondarySwitch.setChecked(checked); break;
            case 4: binding.allowRadio.setChecked(checked); break;
            case 5: binding.denyRadio.setChecked(!checked); break;
            case 6: binding.optionalSwitch.setChecked(checked); break;
            // Any kind outside 0 to 6, including negative values, targets extraSwitch.
            default: binding.extraSwitch.setChecked(checked); break;
        }
    }
}
