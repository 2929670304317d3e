/*
 * Copies values typed into the third-party auto-assign screen into the AutoDispatch part of the
 * shared settings held by SettingsViewModel. One class serves several fields, and the index given
 * at construction picks the field and the setter. Index 0 sets minimum tips, 1 sets cash tips and
 * 2 sets the delivery fee, all as decimals. Index 3 sets the allowed maximum order and any other
 * index sets the hybrid dispatch time, both as whole numbers. Each accepted edit ends with
 * updateChangedState so the view model can track unsaved edits. Only onTextChanged does any work.
 */
package app.settings.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.support.v4.media.SharedSevenViewBinding;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.navigation.SharedFourViewBinding;

import com.velsalor.dispatch.models.AutoDispatch;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartyAutoAssignFragment;

import app.ui.binding.ThirdPartyAutoAssignBinding;
import kotlin.text.StringsKt;

/**
 * One instance is attached per watched field. Behaviour depends only on index, so a wrong index
 * silently writes a value into another setting.
 */
public final class AutoAssignTextWatcher implements TextWatcher {
    /**
     * 0, 1 and 2 take decimals. 3 takes the maximum order. Every other value falls to the default
     * branch and sets the hybrid dispatch time.
     */
    public final int index;
    /**
     * Binding and viewModel are read from the fragment on every event rather than cached, so a
     * binding that has since become null is seen and the edit is skipped.
     */
    public final ThirdPartyAutoAssignFragment fragment;

    public AutoAssignTextWatcher(ThirdPartyAutoAssignFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {

    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * charSequence is only used to decide whether to act, and as the number itself in cases 3 and
     * default. Cases 0 to 2 parse the text read back from the bound view instead.
     */
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ThirdPartyAutoAssignFragment fragment = this.fragment;
        ThirdPartyAutoAssignBinding binding;
        switch (this.index) {
            case 0:
                // Clearing the field is ignored, so the previously stored value stays and no
                // change is flagged.
                if (charSequence != null && charSequence.length() != 0) {
                    binding = fragment.binding;
                    if (binding != null) {
                        SettingsViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            // Throws if the fragment's viewModel was never assigned, which ends
                            // the callback before anything is written.
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        }

                        SharedSevenViewBinding autoAssignPaymentBonusCashTips = binding.autoAssignPaymentBonus;

                        CharSequence tipsText = ((EditText) autoAssignPaymentBonusCashTips.g).getText();
                        Intrinsics.checkNotNullExpressionValue(tipsText, "getText(...)");
                        if (tipsText.length() > 0) {

                            try {
                                SettingsResponse settings = viewModel.settings;
                                // Settings must already be loaded. A null throws
                                // NullPointerException, which the NumberFormatException handler
                                // below does not catch.
                                Intrinsics.checkNotNull(settings);
                                AutoDispatch pos = settings.getAutoDispatch();

                                if (pos != null) {
                                    // A comma is treated as a decimal point, so "2,5" is stored as
                                    // 2.5. Text such as "2,5,1" becomes "2.5.1", fails to parse
                                    // and is swallowed, leaving the old value.
                                    pos.setThirdPartyMinimumTips(Double.parseDouble(StringsKt.replace(((EditText) autoAssignPaymentBonusCashTips.g).getText().toString(), ",", ".", false)));
                                }
                            } catch (NumberFormatException e) {
                            }
                        }

                        // Runs whenever the text is non-empty and the binding exists, even when
                        // parsing failed and nothing was stored.
                        viewModel.updateChangedState();
                    }
                }
                break;
            case 1:
                if (charSequence != null && charSequence.length() != 0) {
                    binding = fragment.binding;
                    if (binding != null) {
                        SettingsViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        }

                        SharedSevenViewBinding autoAssignPaymentBonusCashTips = binding.autoAssignPaymentBonus;

                        CharSequence tipsText = ((EditText) autoAssignPaymentBonusCashTips.f).getText();

                        Intrinsics.checkNotNullExpressionValue(tipsText, "getText(...)");
                        if (tipsText.length() > 0) {

                            try {
                                SettingsResponse settings = viewModel.settings;
                                Intrinsics.checkNotNull(settings);
                                AutoDispatch pos = settings.getAutoDispatch();

                                if (pos != null) {
                                    // The comma is replaced as in case 0, so "1,75" is stored as
                                    // 1.75.
                                    pos.setThirdPartyCashTipsIdea(Double.parseDouble(StringsKt.replace(((EditText) autoAssignPaymentBonusCashTips.f).getText().toString(), ",", ".", false)));
                                }
                            } catch (NumberFormatException e) {
                            }
                        }

                        viewModel.updateChangedState();
                    }
                }
                break;
            case 2:
                if (charSequence != null && charSequence.length() != 0) {
                    binding = fragment.binding;
                    if (binding != null) {
                        SettingsViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        }

                        SharedFourViewBinding autoAssignDeliveryFee = binding.autoAssignDeliveryFee;

                        CharSequence feeText = ((EditText) autoAssignDeliveryFee.e).getText();

                        Intrinsics.checkNotNullExpressionValue(feeText, "getText(...)");
                        if (feeText.length() > 0) {

                            try {
                                SettingsResponse settings = viewModel.settings;
                                Intrinsics.checkNotNull(settings);
                                AutoDispatch pos = settings.getAutoDispatch();

                                if (pos != null) {
                                    // The delivery fee follows the same comma rule. A parse
                                    // failure leaves the stored fee and only flags a change.
                                    pos.setThirdPartyDeliveryFeeIdea(Double.parseDouble(StringsKt.replace(((EditText) autoAssignDeliveryFee.e).getText().toString(), ",", ".", false)));
                                }
                            } catch (NumberFormatException e) {
                            }
                        }

                        viewModel.updateChangedState();
                    }
                }
                break;
            case 3:
                binding = fragment.binding;
                // Only a positive whole number passes. "12" gives 12, while "0", "-3" and "1,5"
                // (which becomes "1.5") all fail. When the check fails, neither the value nor the
                // changed state is touched.
                if (binding != null && charSequence != null && charSequence.length() != 0
                        && StringsKt.toIntOrNull(StringsKt.replace(charSequence.toString(), ",", ".", false)) != null
                        && Integer.parseInt(StringsKt.replace(charSequence.toString(), ",", ".", false)) > 0) {
                    SettingsViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    }

                    EditText maxOrderText = binding.editTextMaxOrderAutoDispatch;

                    CharSequence text = maxOrderText.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    // Re-reads the bound field rather than using charSequence, so this branch
                    // relies on charSequence being that same field's text.
                    if (text.length() > 0) {
                        SettingsResponse settings = viewModel.settings;
                        Intrinsics.checkNotNull(settings);
                        AutoDispatch pos = settings.getAutoDispatch();
                        if (pos != null) {
                            // Parsed from the EditText text directly, without the comma replacement
                            // applied to charSequence above.
                            pos.setAllowedMaxOrder(Integer.parseInt(maxOrderText.getText().toString()));
                        }
                    }

                    // Unlike cases 0 to 2, this branch reaches updateChangedState only after the
                    // positive-integer check has passed.
                    viewModel.updateChangedState();
                }
                break;
            default:
                binding = fragment.binding;
                // Uses the same positive whole-number filter as the maximum-order case, for
                // example "30" passes and "0" does not.
                if (binding != null && charSequence != null && charSequence.length() != 0
                        && StringsKt.toIntOrNull(StringsKt.replace(charSequence.toString(), ",", ".", false)) != null
                        && Integer.parseInt(StringsKt.replace(charSequence.toString(), ",", ".", false)) > 0) {
                    SettingsViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    }

                    EditText hybridTimeText = binding.editTextHybridAutoDispatch;

                    CharSequence text = hybridTimeText.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    if (text.length() > 0) {
                        SettingsResponse settings = viewModel.settings;
                        Intrinsics.checkNotNull(settings);
                        AutoDispatch pos = settings.getAutoDispatch();
                        if (pos != null) {
                            // Whole numbers only, parsed without the comma replacement.
                            pos.setHybridAutoDispatchTime(Integer.parseInt(hybridTimeText.getText().toString()));
                        }
                    }

                    viewModel.updateChangedState();
                }
        }

    }
}
