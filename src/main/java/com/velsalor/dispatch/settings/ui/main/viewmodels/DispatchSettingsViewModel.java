/*
 * Connects the auto-dispatch settings form with the settings model. populateViews copies the
 * maximum order count, area radius, preparation time, scheduled-order lead time and allowed
 * lateness into the views. It converts the stored radius from meters to miles or kilometers
 * according to the checkDistance flag. The change and save methods work in the reverse direction:
 * each writes to the model only while its container row is visible and then calls
 * updateChangedState. populateViews does nothing when settings is null, while the other methods
 * assert its presence with checkNotNull before reaching the model.
 */
package com.velsalor.dispatch.settings.ui.main.viewmodels;

import app.text.StringUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.DispatchSettingsBinding;
import app.prefs.ViewUtils;
import app.dispatch.CallbackRunnable;

import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.AutoDispatch;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.CommonDispatchSettingsVM;

import app.settings.options.PrepTimeOptions;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchSettingsViewModel extends CommonDispatchSettingsVM {
    /**
     * Source of the preparation-time values; populateViews and savePrepTime both treat a spinner
     * position and an index into values as the same thing.
     */
    public final PrepTimeOptions prepTimeOptions = new PrepTimeOptions();

    public final void restoreLatenessSelection(DispatchSettingsBinding binding) {
        AutoDispatch autoDispatch;
        Number allowedLatenessInMinutes;
        SettingsResponse settings = this.settings;
        Intrinsics.checkNotNull(settings);

        // Nothing is selected when auto-dispatch or its lateness value is missing.
        if ((autoDispatch = settings.getAutoDispatch()) != null && (allowedLatenessInMinutes = autoDispatch.getAllowedLatenessInMinutes()) != null) {
            String numero = allowedLatenessInMinutes.toString();
            // Each case number is the hashCode of the matching string, e.g. "15" gives 49 * 31 +
            // 53 = 1572, and equals confirms the match; any other text leaves every button
            // unchanged.
            switch (numero.hashCode()) {
                case 1572:
                    if (numero.equals("15")) {
                        binding.rbMedium.setChecked(true);
                    }
                    break;
                case 1603:
                    if (numero.equals("25")) {
                        binding.rbHigh.setChecked(true);
                    }
                    break;
                case 53:
                    if (numero.equals("5")) {
                        binding.rbLow.setChecked(true);
                    }
                    break;
            }
        }
    }

    public final void onLatenessSelected(DispatchSettingsBinding binding, int checkedId) {
        View container = binding.clAllowBatchingContainer;
        // 0 is View.VISIBLE; with the container hidden the model is left alone, but
        // updateChangedState still runs.
        if (container.getVisibility() == 0) {
            switch (checkedId) {
                case R.id.rb_low: {
                    SettingsResponse settings = this.settings;
                    Intrinsics.checkNotNull(settings);
                    AutoDispatch autoDispatch = settings.getAutoDispatch();
                    if (autoDispatch != null) {
                        autoDispatch.setAllowedLatenessInMinutes(5);
                    }
                    break;
                }
                case R.id.rb_medium: {
                    SettingsResponse settings = this.settings;
                    Intrinsics.checkNotNull(settings);
                    AutoDispatch autoDispatch = settings.getAutoDispatch();
                    if (autoDispatch != null) {
                        autoDispatch.setAllowedLatenessInMinutes(15);
                    }
                    break;
                }
                // Any id other than rb_low or rb_medium maps to 25 minutes.
                default: {
                    SettingsResponse settings = this.settings;
                    Intrinsics.checkNotNull(settings);
                    AutoDispatch autoDispatch = settings.getAutoDispatch();
                    if (autoDispatch != null) {
                        autoDispatch.setAllowedLatenessInMinutes(25);
                    }
                    break;
                }
            }
        }
        updateChangedState();
    }

    public final void populateViews(Context context, DispatchSettingsBinding binding) {
        Number allowedMaxOrder;
        Number prepTimeInMinutes;
        // miles unless the settings say otherwise
        int areaInMilesValue = 1;
        if (settings != null) {
            SwitchButton switchButton = binding.switchAutoDispatch;
            onAutoDispatchToggled(switchButton, false);
            Intrinsics.checkNotNull(settings);
            AutoDispatch autoDispatch = settings.getAutoDispatch();
            if (autoDispatch != null && (allowedMaxOrder = autoDispatch.getAllowedMaxOrder()) != null) {
                binding.etMaxOrder.setText(allowedMaxOrder.toString());
            }
            Intrinsics.checkNotNull(settings);
            Boolean checkDistance = settings.getCheckDistance();
            if (checkDistance != null) {
                if (checkDistance.booleanValue()) {
                    binding.tvAreaRadiusTitle.setText(context.getString(R.string.Area_Radius_mile));
                } else {
                    // A false checkDistance switches to kilometers; a null one keeps miles and
                    // leaves the title text as it was.
                    areaInMilesValue = 0;
                    binding.tvAreaRadiusTitle.setText(context.getString(R.string.Area_Radius_km));
                }
            }
            boolean isAreaInMiles = areaInMilesValue != 0;
            Intrinsics.checkNotNull(settings);
            AutoDispatch radiusDispatch = settings.getAutoDispatch();
            if (radiusDispatch != null) {
                Number sameAreaRadius = radiusDispatch.getSameAreaRadius();
                if (sameAreaRadius != null) {
                    TextView textView = binding.etAreaRadius;
                    if (isAreaInMiles) {
                        try {
                            // meters to miles
                            double length = sameAreaRadius.doubleValue() * 0.000621371;
                            // A zero radius is shown as 1 rather than 0; for example, 1609 meters
                            // gives 1609 * 0.000621371 ≈ 0.9998 miles.
                            if (length == 0.0) {
                                length = 1.0;
                            }
                            textView.setText(ViewUtils.formatTwoDecimals(length));
                        } catch (Exception e) {
                            // If conversion or formatting throws, the raw meter value is shown
                            // unconverted.
                            textView.setText(sameAreaRadius.toString());
                        }
                    } else {
                        try {
                            // meters to kilometers
                            double length = sameAreaRadius.doubleValue() * 0.001;
                            if (length == 0.0) {
                                length = 1.0;
                            }
                            textView.setText(ViewUtils.formatTwoDecimals(length));
                        } catch (Exception e) {
                            textView.setText(sameAreaRadius.toString());
                        }
                    }
                }
            }
            Intrinsics.checkNotNull(settings);
            AutoDispatch prepDispatch = settings.getAutoDispatch();
            if (!(prepDispatch == null || (prepTimeInMinutes = prepDispatch.getPrepTimeInMinutes()) == null)) {
                PrepTimeOptions options = prepTimeOptions;
                // A stored time that is not one of the options leaves the spinner on its current
                // item.
                if (options.values.contains(prepTimeInMinutes.intValue())) {
                    binding.spinnerPrepTime.setSelection(options.values.indexOf(prepTimeInMinutes.intValue()));
                }
            }
            Intrinsics.checkNotNull(settings);
            Number scheduleOrderLeadTimeInSeconds = settings.getScheduleOrderLeadTimeInSeconds();

            if (scheduleOrderLeadTimeInSeconds != null) {
                // The lead time is applied by a runnable posted to the main looper, so it runs
                // after this method returns rather than during it.
                new Handler(Looper.getMainLooper()).post(new CallbackRunnable(28, scheduleOrderLeadTimeInSeconds, binding));
            }

            restoreLatenessSelection(binding);
        }
    }

    public final void saveMaxOrder(DispatchSettingsBinding binding) {
        View container = binding.clMaximumOrderContainer;
        // Writes only while the row is visible; a hidden row keeps the stored maximum.
        if (container.getVisibility() == 0) {
            SettingsResponse settings = this.settings;
            Intrinsics.checkNotNull(settings);
            AutoDispatch autoDispatch = settings.getAutoDispatch();
            if (autoDispatch != null) {
                // Empty or non-integer text leaves the maximum unchanged.
                try {
                    autoDispatch.setAllowedMaxOrder(Integer.valueOf(Integer.parseInt(binding.etMaxOrder.getText().toString())));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        updateChangedState();
    }

    public final void savePrepTime(DispatchSettingsBinding binding) {
        View container = binding.clOrderPrepTimeContainer;
        if (container.getVisibility() == 0) {
            int selectedItemPosition = binding.spinnerPrepTime.getSelectedItemPosition();
            SettingsResponse settings = this.settings;
            Intrinsics.checkNotNull(settings);
            AutoDispatch autoDispatch = settings.getAutoDispatch();
            if (autoDispatch != null) {
                // The selected position indexes the same values list that populateViews searched,
                // so the spinner items and values must share one order.
                autoDispatch.setPrepTimeInMinutes((Number) prepTimeOptions.values.get(selectedItemPosition));
            }
        }
        updateChangedState();
    }

    public final void saveAreaRadius(DispatchSettingsBinding binding) {
        View container = binding.clAreaRadiusContainer;
        if (container.getVisibility() == 0) {
            try {
                // Commas become dots, so "1,5" parses as 1.5; text that still fails to parse
                // throws into the catch below.
                double areaValue = Double.parseDouble(StringUtils.replace(binding.etAreaRadius.getText().toString(), ",", "."));
                SettingsResponse currentSettings = this.settings;
                Intrinsics.checkNotNull(currentSettings);
                Boolean checkDistance = currentSettings.getCheckDistance();
                // Nothing is stored when checkDistance is null.
                if (checkDistance != null) {
                    // back to meters from miles or kilometers
                    String areaInMeters = checkDistance.booleanValue() ? ViewUtils.formatTwoDecimals(areaValue / 0.000621371) : ViewUtils.formatTwoDecimals(areaValue / 0.001);

                    SettingsResponse updatedSettings = this.settings;
                    Intrinsics.checkNotNull(updatedSettings);

                    AutoDispatch autoDispatch = updatedSettings.getAutoDispatch();

                    if (autoDispatch != null) {
                        // The formatted meter text is parsed again and truncated by the int cast:
                        // 1.5 miles gives 1.5 / 0.000621371 ≈ 2414.02, stored as 2414.0.
                        autoDispatch.setSameAreaRadius((double) (int) Double.parseDouble(StringUtils.replace(areaInMeters, ",", ".")));
                    }
                }
            } catch (Exception e) {
                // invalid input leaves the radius unchanged
            }
        }
        // Runs whether or not a new radius was stored.
        updateChangedState();
    }
}
