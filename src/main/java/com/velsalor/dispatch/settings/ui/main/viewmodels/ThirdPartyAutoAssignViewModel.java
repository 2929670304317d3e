/*
 * Binds the third-party auto-dispatch settings screen to the loaded settings response and writes
 * the user's assignment-logic choice back into it. bindForm fills switches, spinners, amount
 * fields and summary texts from the AutoDispatch part of the inherited settings. It calls
 * selectAssignmentLogicButton and updateDriverTipsText to set dependent views, and it wires the
 * hybrid-rule list with drag reordering. updateAssignmentLogic is the only method here that
 * changes the settings, and it then calls the inherited updateChangedState. Summary texts are
 * built from the current field contents, so each summary must be refreshed after its fields are
 * filled.
 */
package com.velsalor.dispatch.settings.ui.main.viewmodels;

import ui.adapters.HybridRuleAdapter;

import android.content.Context;
import android.support.v4.media.SharedSevenViewBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.SharedFourViewBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.ui.binding.ThirdPartyAutoAssignBinding;

import app.settings.callbacks.ItemReorderCallback;

import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.AutoDispatch;
import com.velsalor.dispatch.models.HybridRule;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.CommonDispatchSettingsVM;

import kotlin.jvm.internal.Intrinsics;

import app.settings.options.WaitingTimeOptions;

import app.prefs.PrefsHelper;
import app.prefs.ViewUtils;

import app.text.StringUtils;

import java.util.ArrayList;

public final class ThirdPartyAutoAssignViewModel extends CommonDispatchSettingsVM {
    /**
     * Holds parallel values and labels lists: bindForm looks up a saved minute count in values and
     * shows the label at the same index, so labels needs at least as many entries as values.
     */
    public final WaitingTimeOptions waitingTimeOptions = new WaitingTimeOptions();

    /**
     * For THIRD_PARTY mode, the chosen logic i becomes the auto-assignment logic itself. For any
     * other mode, including null, the assignment logic becomes 7 and i is stored as the hybrid
     * third-party logic. Example: i = 5 with THIRD_PARTY stores 5; the same i with another mode
     * stores 7 and 5.
     */
    public final void updateAssignmentLogic(int i, String deliveryMode) {
        // Any exception, such as a null settings response failing its check, is swallowed, and
        // this also skips updateChangedState, so a failed update leaves the changed state
        // untouched.
        try {
            if (Intrinsics.areEqual(deliveryMode, "THIRD_PARTY")) {
                SettingsResponse response = settings;
                Intrinsics.checkNotNull(response);
                AutoDispatch autoDispatch = response.getAutoDispatch();
                if (autoDispatch != null) {
                    autoDispatch.setAutoAssignmentLogic(i);
                }
            } else {
                // Logic 7 is the hybrid mode; the chosen logic then applies to its third-party part
                SettingsResponse response2 = settings;
                Intrinsics.checkNotNull(response2);
                AutoDispatch autoDispatch2 = response2.getAutoDispatch();
                if (autoDispatch2 != null) {
                    autoDispatch2.setAutoAssignmentLogic(7);
                }

                response2 = settings;
                Intrinsics.checkNotNull(response2);
                autoDispatch2 = response2.getAutoDispatch();
                if (autoDispatch2 != null) {
                    autoDispatch2.setHybridThirdPartyLogic(i);
                }
            }
            updateChangedState();
        } catch (Exception ignored) {}
    }

    /**
     * Does nothing for a null binding. A null settings response skips only the third-party switch
     * block; the later steps need settings to be non-null and fail otherwise.
     */
    public final void bindForm(Context context, ThirdPartyAutoAssignBinding binding) {
        if (binding != null) {
            SwitchButton switchButton = binding.switchThirdPartyDispatch;
            if (this.settings != null) {
                SettingsResponse response = this.settings;
                Intrinsics.checkNotNull(response);
                if (response.getThirdPartyEnabled() != null) {
                    SettingsResponse response2 = this.settings;
                    Intrinsics.checkNotNull(response2);
                    Boolean thirdPartyEnabled = response2.getThirdPartyEnabled();
                    Intrinsics.checkNotNull(thirdPartyEnabled);
                    boolean booleanValue = thirdPartyEnabled.booleanValue();
                    View thirdPartyLayout = binding.thirdPartyDispatchLayout;
                    // When enabled, the layout is shown fully usable. When disabled, it is hidden,
                    // except for a stored country code of "+1" or "+61", where it stays visible
                    // but dimmed and unclickable, with its switch disabled. An absent or empty
                    // preference keeps it hidden.
                    if (booleanValue) {
                        thirdPartyLayout.setVisibility(View.VISIBLE);
                        thirdPartyLayout.setClickable(true);
                        thirdPartyLayout.setAlpha(1.0f);
                        switchButton.setEnabled(true);
                    } else {
                        thirdPartyLayout.setVisibility(View.GONE);
                        String prefCountry = PrefsHelper.getStringPref(context, "countryCode");
                        if (prefCountry != null && prefCountry.length() != 0 && (Intrinsics.areEqual(prefCountry, "+1") || Intrinsics.areEqual(prefCountry, "+61"))) {
                            thirdPartyLayout.setVisibility(View.VISIBLE);
                            thirdPartyLayout.setClickable(false);
                            thirdPartyLayout.setAlpha(0.5f);
                            switchButton.setEnabled(false);
                        }
                    }
                }
            }
            Intrinsics.checkNotNullExpressionValue(switchButton, "switchThirdPartyDispatch");
            onAutoDispatchToggled(switchButton, true);
            // Clicks the option view that matches the stored logic, so the option listeners must
            // already be attached for the choice to take effect.
            selectAssignmentLogicButton(binding);
            AutoDispatch dispatchSettings;
            SettingsResponse response3 = this.settings;
            Intrinsics.checkNotNull(response3);
            if (response3.getAutoDispatch() != null) {
                SettingsResponse response4 = this.settings;
                Intrinsics.checkNotNull(response4);
                dispatchSettings = response4.getAutoDispatch();
                Intrinsics.checkNotNull(dispatchSettings);
                if (dispatchSettings.getThirdPartyWaitingTimeInMinutes() != null) {
                    AutoDispatch autoDispatch = response4.getAutoDispatch();
                    Intrinsics.checkNotNull(autoDispatch);
                    Number waitTime = autoDispatch.getThirdPartyWaitingTimeInMinutes();
                    // Saved minutes are matched by value, not position. For example, if values are
                    // [5, 10, 15], then 10 selects position 1. A value missing from the list
                    // leaves the spinner selection and its shown label unchanged.
                    int index = this.waitingTimeOptions.values.indexOf(waitTime.intValue());
                    if (index >= 0) {
                        binding.spinnerWaitingTime.setSelection(index);
                        CharSequence charSequence = (CharSequence) this.waitingTimeOptions.labels.get(index);
                        binding.tvWaitingTime.setText(charSequence);
                    }
                }
            }

            // String.valueOf turns a missing currency preference into the text "null", so the
            // label then ends in "(null)" rather than failing.
            String currency = String.valueOf(PrefsHelper.getStringPref(context, "currency"));

            SharedFourViewBinding driverFeeSection = binding.deliveryFeeSection;
            TextView titleTextView = (TextView) driverFeeSection.f;
            titleTextView.setText(context.getString(R.string.Do_not_use_third_party_drivers_if_fee_exceeds) + " (" + currency + ")");

            SettingsResponse response5 = this.settings;
            Intrinsics.checkNotNull(response5);
            if (response5.getAutoDispatch() != null) {
                SettingsResponse response6 = this.settings;
                Intrinsics.checkNotNull(response6);
                dispatchSettings = response6.getAutoDispatch();
                Intrinsics.checkNotNull(dispatchSettings);
                if (dispatchSettings.getThirdPartyDeliveryFeeIdea() != null) {
                    AutoDispatch autoDispatch2 = response6.getAutoDispatch();
                    Intrinsics.checkNotNull(autoDispatch2);
                    Number deliveryFeeIdea = autoDispatch2.getThirdPartyDeliveryFeeIdea();
                    ((EditText) driverFeeSection.e).setText(ViewUtils.formatOneDecimal(deliveryFeeIdea.doubleValue()));
                }
            }

            // Joins the label and the fee text with no separator and then drops the parentheses.
            // For example, the label "Fee cap (EUR)" and the fee "12.5" become "Fee cap EUR12.5".
            // An empty fee field leaves just the label without its parentheses.
            String minimumText = titleTextView.getText().toString();
            String expectedMaxText = ((EditText) driverFeeSection.e).getText().toString();
            String text = StringUtils.replace(minimumText + expectedMaxText, "(", "");
            String text2 = StringUtils.replace(text, ")", "");
            binding.tvDeliveryFeeSummary.setText(text2);

            SharedSevenViewBinding tipsSection = binding.cashTipsSection;
            SettingsResponse response7 = this.settings;
            Intrinsics.checkNotNull(response7);
            if (response7.getAutoDispatch() != null) {
                SettingsResponse response8 = this.settings;
                Intrinsics.checkNotNull(response8);
                dispatchSettings = response8.getAutoDispatch();
                Intrinsics.checkNotNull(dispatchSettings);
                if (dispatchSettings.getThirdPartyCashTipsIdea() != null) {
                    AutoDispatch autoDispatch3 = response7.getAutoDispatch();
                    Intrinsics.checkNotNull(autoDispatch3);
                    Number thirdPartyCashTipsIdea = autoDispatch3.getThirdPartyCashTipsIdea();
                    ((EditText) tipsSection.f).setText(ViewUtils.formatOneDecimal(thirdPartyCashTipsIdea.doubleValue()));
                }
            }

            // The tips summary is refreshed here, once the tips field is set, and again below
            // after the minimum field is filled, so the final summary uses both values.
            updateDriverTipsText(context, binding);

            String currencyTips = String.valueOf(PrefsHelper.getStringPref(context, "currency"));
            TextView textView = (TextView) tipsSection.i;
            textView.setText(context.getString(R.string.Minimum_tips_amount_) + " (" + currencyTips + ")");

            SettingsResponse response9 = this.settings;
            Intrinsics.checkNotNull(response9);
            if (response9.getAutoDispatch() != null) {
                SettingsResponse response10 = this.settings;
                Intrinsics.checkNotNull(response10);
                dispatchSettings = response10.getAutoDispatch();
                Intrinsics.checkNotNull(dispatchSettings);
                if (dispatchSettings.getThirdPartyMinimumTips() != null) {
                    AutoDispatch autoDispatch4 = response9.getAutoDispatch();
                    Intrinsics.checkNotNull(autoDispatch4);
                    Number thirdPartyMinimumTips = autoDispatch4.getThirdPartyMinimumTips();
                    ((EditText) tipsSection.g).setText(ViewUtils.formatOneDecimal(thirdPartyMinimumTips.doubleValue()));
                }
            }

            updateDriverTipsText(context, binding);

            EditText editText = binding.etMaxAssignedOrder;
            SettingsResponse response11 = this.settings;
            Intrinsics.checkNotNull(response11);
            if (response11.getAutoDispatch() != null) {
                SettingsResponse response12 = this.settings;
                Intrinsics.checkNotNull(response12);
                dispatchSettings = response12.getAutoDispatch();
                Intrinsics.checkNotNull(dispatchSettings);
                if (dispatchSettings.getAllowedMaxOrder() != null) {
                    AutoDispatch autoDispatch5 = response11.getAutoDispatch();
                    Intrinsics.checkNotNull(autoDispatch5);
                    String allowedMaxOrder = autoDispatch5.getAllowedMaxOrder().toString();
                    editText.setText(allowedMaxOrder);
                }
            }

            // The "#" in the template is replaced by whatever the field holds, whether it was
            // loaded above or left over from before. An empty field yields the template with "#"
            // removed.
            String maxText = editText.getText().toString();
            String maxAssignedTemplate = context.getString(R.string.Max_assigned_order);
            Intrinsics.checkNotNullExpressionValue(maxAssignedTemplate, "getString(...)");
            String maxAssignedMessage = StringUtils.replace(maxAssignedTemplate, "#", maxText);
            binding.tvMaxAssignedOrder.setText(maxAssignedMessage);

            EditText autoDispatchTimeText = binding.etHybridDispatchTime;
            SettingsResponse response13 = this.settings;
            Intrinsics.checkNotNull(response13);
            if (response13.getAutoDispatch() != null) {
                SettingsResponse response14 = this.settings;
                Intrinsics.checkNotNull(response14);
                dispatchSettings = response14.getAutoDispatch();
                Intrinsics.checkNotNull(dispatchSettings);
                if (dispatchSettings.getHybridAutoDispatchTime() != null) {
                    AutoDispatch autoDispatch6 = response13.getAutoDispatch();
                    Intrinsics.checkNotNull(autoDispatch6);
                    // intValue truncates, so a stored 7.9 shows as 7.
                    Number hybridAutoDispatchTime = autoDispatch6.getHybridAutoDispatchTime();
                    autoDispatchTimeText.setText(String.valueOf(hybridAutoDispatchTime.intValue()));
                }
            }

            // Uses the same "#" substitution as the max-order summary, here with the minutes field
            // text.
            String timeText = autoDispatchTimeText.getText().toString();
            String dispatchTimeTemplate = context.getString(R.string.Dispatch_time_mins);
            Intrinsics.checkNotNullExpressionValue(dispatchTimeTemplate, "getString(...)");
            String dispatchTimeMessage = StringUtils.replace(dispatchTimeTemplate, "#", timeText);
            binding.tvHybridDispatchTime.setText(dispatchTimeMessage);

            if (this.settings != null) {
                SettingsResponse response15 = this.settings;
                Intrinsics.checkNotNull(response15);
                AutoDispatch autoDispatch8 = response15.getAutoDispatch();
                if (autoDispatch8 != null) {
                    if (autoDispatch8.getHybridRules() != null) {
                        // The adapter and the reorder callback both receive the list returned by
                        // getHybridRules. The touch helper attached to the list view lets the user
                        // drag rows through that callback. A null list leaves the list view
                        // without an adapter.
                        ArrayList<HybridRule> rules = autoDispatch8.getHybridRules();
                        HybridRuleAdapter adapter = new HybridRuleAdapter(context, rules);
                        binding.rvHybridRules.setLayoutManager(new LinearLayoutManager(context));
                        RecyclerView recyclerView = binding.rvHybridRules;
                        recyclerView.setAdapter(adapter);

                        ItemReorderCallback reorderCallback = new ItemReorderCallback(rules, adapter);
                        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(reorderCallback);

                        itemTouchHelper.attachToRecyclerView(recyclerView);
                    }
                }
            }

            if (this.settings != null) {
                SettingsResponse response16 = this.settings;
                Intrinsics.checkNotNull(response16);
                String deliveryMode = response16.getDeliveryMode();
                // In THIRD_PARTY mode, the hybrid option is dimmed and made unclickable. Nothing
                // here restores it for other modes, so it keeps whatever state the view already
                // had.
                if (deliveryMode != null && Intrinsics.areEqual(deliveryMode, "THIRD_PARTY")) {
                    View hybridOption = binding.hybridOption;
                    hybridOption.setClickable(false);
                    hybridOption.setAlpha(0.5f);
                }
            }
        }
    }


    /**
     * Maps the stored logic to an option click: 7 clicks the hybrid option, 5 or 6 clicks the
     * third-party option, and any other value or a missing logic clicks nothing. performClick
     * invokes the listener already attached to the view. This method needs a non-null settings
     * response.
     */
    public final void selectAssignmentLogicButton(ThirdPartyAutoAssignBinding binding) {
        SettingsResponse response = this.settings;
        Intrinsics.checkNotNull(response);
        if (response.getAutoDispatch() != null) {
            AutoDispatch autoDispatch = response.getAutoDispatch();
            Intrinsics.checkNotNull(autoDispatch);
            Number type = autoDispatch.getAutoAssignmentLogic();
            if (type != null) {
                if (type.intValue() == 7) {
                    binding.hybridOption.performClick();
                } else if (type.intValue() == 5 || type.intValue() == 6) {
                    binding.thirdPartyOption.performClick();
                }
            }
        }
    }

    /**
     * Fills the tips summary template by replacing "#" with the tips field text, "*" with the
     * minimum field text and "$" with the currency preference, in that order. Example: the
     * template "# of tips, min $*" with tips "10.0", minimum "2.0" and currency "EUR" gives "10.0
     * of tips, min EUR2.0". Because the replacements run in sequence, a "*" or "$" inside an
     * inserted value could be replaced too.
     */
    public final void updateDriverTipsText(Context context, ThirdPartyAutoAssignBinding binding) {
        String currency = String.valueOf(PrefsHelper.getStringPref(context, "currency"));
        String tips = ((EditText) binding.cashTipsSection.f).getText().toString();
        String min = ((EditText) binding.cashTipsSection.g).getText().toString();

        String template = context.getString(R.string.Driver_will_get_of_the_tips_minimum);
        Intrinsics.checkNotNullExpressionValue(template, "getString(...)");
        String info = StringUtils.replace(template, "#", tips);
        String message = StringUtils.replace(info, "*", min);
        String msgMain = StringUtils.replace(message, "$", currency);

        binding.tvDriverTipsSummary.setText(msgMain);
    }
}
