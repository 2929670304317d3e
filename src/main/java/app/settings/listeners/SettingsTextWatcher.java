/*
 * Reacts to edits of one numeric field on the dispatch settings screen, with kind choosing the
 * field. Kind 0 saves the area radius, 1 writes the lead time, and any other value saves the max
 * order count. Only onTextChanged does work, so every change to the text triggers a parse and, if
 * the value passes, a save through the fragment's view model. Empty, unparsable or out-of-range
 * text is ignored without any feedback.
 */
package app.settings.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.fragments.DispatchSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.viewmodels.DispatchSettingsViewModel;

import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.DispatchSettingsBinding;
import app.text.StringUtils;

public final class SettingsTextWatcher implements TextWatcher {

    public final int kind;
    public final DispatchSettingsFragment fragment;

    public SettingsTextWatcher(DispatchSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * The before and after hooks do nothing; all the work happens in onTextChanged.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (kind) {
            case 0:
                if (this.fragment.getContext() != null && charSequence != null) {
                    try {
                        // Commas become dots before parsing, so "2,5" reads as 2.5. Values below
                        // 0.1, such as 0.05, are dropped.
                        if (charSequence.length() != 0) {
                            double d = Double.parseDouble(StringUtils.replace(charSequence.toString(), ",", "."));
                            if (d >= 0.1) {
                                DispatchSettingsBinding dispatchSettingsBinding = this.fragment.binding;
                                if (dispatchSettingsBinding != null) {
                                    DispatchSettingsViewModel dispatchSettingsViewModel = this.fragment.viewModel;
                                    if (dispatchSettingsViewModel != null) {
                                        // saveAreaRadius gets the binding, not the parsed number,
                                        // so it reads the field's value from the view itself.
                                        dispatchSettingsViewModel.saveAreaRadius(dispatchSettingsBinding);
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                }
                            }
                            return;
                        }
                        return;
                    } catch (NumberFormatException unused) {
                        return;
                    }
                }
                return;
            case 1:
                if (this.fragment.getContext() != null && charSequence != null && charSequence.length() != 0) {
                    DispatchSettingsFragment dispatchSettingsFragment2 = this.fragment;
                    SettingsViewModel settingsViewModel = dispatchSettingsFragment2.viewModel;
                    if (settingsViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    String text = charSequence.toString();
                    Intrinsics.checkNotNullParameter(text, "text");
                    // An unset viewModel throws before this try. Any failure inside the try,
                    // including a null settings object failing its not-null check, is swallowed
                    // and leaves the changed state untouched.
                    try {
                        String strReplace = StringUtils.replace(text, ",", ".");
                        // Entered in hours, stored in seconds.
                        double d2 = Double.parseDouble(strReplace) * 3600;
                        SettingsResponse settingsResponse = settingsViewModel.settings;
                        Intrinsics.checkNotNull(settingsResponse);
                        // The cast truncates toward zero: "1,5" gives 5400 seconds, and "0.0001"
                        // gives 0.36, stored as 0. Values beyond the int range clamp to
                        // Integer.MAX_VALUE.
                        settingsResponse.setScheduleOrderLeadTimeInSeconds((int) d2);
                        // updateChangedState is reached only after a successful write.
                        settingsViewModel.updateChangedState();
                        return;
                    } catch (Exception unused2) {
                        return;
                    }
                }
                return;
            default:
                // Only whole numbers above zero reach saveMaxOrder. Text such as "2.5" that
                // parseInt rejects saves nothing.
                try {
                    if (this.fragment.getContext() != null && charSequence != null && charSequence.length() != 0 && Integer.parseInt(charSequence.toString()) > 0) {
                        DispatchSettingsBinding dispatchSettingsBinding2 = this.fragment.binding;
                        if (dispatchSettingsBinding2 != null) {
                            DispatchSettingsViewModel dispatchSettingsViewModel2 = this.fragment.viewModel;
                            if (dispatchSettingsViewModel2 != null) {
                                // An unset viewModel throws UninitializedPropertyAccessException
                                // here, and the NumberFormatException catch below does not stop
                                // it.
                                dispatchSettingsViewModel2.saveMaxOrder(dispatchSettingsBinding2);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        }
                    }
                } catch (NumberFormatException unused3) {
                    return;
                }
                return;
        }
    }

}
