/*
 * Routes a settings-screen switch toggle to one of thirteen handlers, chosen by an index fixed at
 * construction. Each handler works on the fragment's shared view model and view binding. Flag
 * handlers write one value into the view model's settings object and then call updateChangedState.
 * Fee handlers show or hide an input, adjust its text, and pass that text with the checked state
 * to a fee update method. Flag writes are skipped when the fragment has no context, but the fee
 * and proof-of-delivery handlers use the binding without that check. The view model must be
 * assigned before any toggle fires.
 */
package app.settings.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.fragments.DriverSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.viewmodels.DriverSettingsViewModel;

import app.ui.binding.DriverSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DriverSettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

  /**
   * Selects the handler in onCheckedChanged. Values 0 to 11 map to their own handlers, and every
   * other value, including negatives, falls through to the driver-payment handler.
   */
  public final int switchIndex;
  /**
   * Handlers read this fragment's binding and viewModel fields on every toggle, so they see
   * whatever those fields hold at that moment, not their values when the listener was built.
   */
  public final DriverSettingsFragment settingsFragment;

  public DriverSettingsSwitchListener(DriverSettingsFragment settingsFragment, int switchIndex) {
    this.switchIndex = switchIndex;
    this.settingsFragment = settingsFragment;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
      // Each case returns at once, so exactly one handler runs per toggle.
      switch (switchIndex) {
        case 0:
          DriverSettingsSwitchListener.onScheduledDeliveryChanged(settingsFragment, compoundButton, checked);
          return;
        case 1:
          DriverSettingsSwitchListener.onIdScanRequiredChanged(settingsFragment, compoundButton, checked);
          return;
        case 2:
          DriverSettingsSwitchListener.onPerDeliveryFeeChanged(settingsFragment, compoundButton, checked);
          return;
        case 3:
          DriverSettingsSwitchListener.onPerDistanceFeeChanged(settingsFragment, compoundButton, checked);
          return;
        case 4:
          DriverSettingsSwitchListener.onPercentageFeeChanged(settingsFragment, compoundButton, checked);
          return;
        case 5:
          DriverSettingsSwitchListener.onPercentageTipsChanged(settingsFragment, compoundButton, checked);
          return;
        case 6:
          DriverSettingsSwitchListener.onAutoAcceptChanged(settingsFragment, compoundButton, checked);
          return;
        case 7:
          DriverSettingsSwitchListener.onShowOrderPricingChanged(settingsFragment, compoundButton, checked);
          return;
        case 8:
          DriverSettingsSwitchListener.onShowCustomerInfoChanged(settingsFragment, compoundButton, checked);
          return;
        case 9:
          DriverSettingsSwitchListener.onEnforcedPickupItemsCheckChanged(settingsFragment, compoundButton, checked);
          return;
        case 10:
          DriverSettingsSwitchListener.onShowRouteOptimizationChanged(settingsFragment, compoundButton, checked);
          return;
        case 11:
          DriverSettingsSwitchListener.onPodEnabledChanged(settingsFragment, compoundButton, checked);
          return;
        // Index 12 lands here, but so does any index not matched above.
        default:
          DriverSettingsSwitchListener.onShowDriverPaymentChanged(settingsFragment, compoundButton, checked);
      }
  }

  private static final void onScheduledDeliveryChanged(DriverSettingsFragment fragment, CompoundButton compoundButton, boolean isChecked) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // getContext() is null while the fragment is detached. The toggle is then ignored and the
    // stored setting keeps its old value.
    if (fragment.getContext() != null) {
      // The switch value is stored inverted as the scheduled delivery setting
      SettingsViewModel settingsViewModel = fragment.viewModel;
      // A null field means the view model was never assigned. The throw aborts the handler before
      // any setting changes.
      if (settingsViewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        settingsViewModel = null;
      }
      SettingsResponse settingsResponse = settingsViewModel.settings;
      // The settings object must already be loaded, because a null here stops the handler before
      // the write.
      Intrinsics.checkNotNull(settingsResponse);
      // Example: switching on stores scheduledDelivery false, and switching off stores true.
      settingsResponse.setScheduledDelivery(!isChecked);
      // Called after the write so the changed-state check sees the new value rather than the old
      // one.
      settingsViewModel.updateChangedState();
    }
  }

  private static final void onIdScanRequiredChanged(DriverSettingsFragment fragment, CompoundButton compoundButton, boolean isChecked) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Same context guard as above: a detached fragment leaves the setting untouched.
    if (fragment.getContext() != null) {
      SettingsViewModel settingsViewModel = fragment.viewModel;
      if (settingsViewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        settingsViewModel = null;
      }
      SettingsResponse settingsResponse = settingsViewModel.settings;
      Intrinsics.checkNotNull(settingsResponse);
      // Stored as given, unlike the scheduled-delivery and customer-info switches, which store the
      // opposite value.
      settingsResponse.setIdScanRequired(isChecked);
      settingsViewModel.updateChangedState();
    }
  }

  /**
   * Shows or hides the per-delivery fee field, settles its text, and then reports that text with
   * the checked state to the view model.
   */
  private static final void onPerDeliveryFeeChanged(DriverSettingsFragment fragment, CompoundButton compoundButton, boolean isChecked) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Turning on makes the container and the input visible before the text is read.
    if (isChecked) {
      DriverSettingsBinding driverSettingsBinding = fragment.binding;
      Intrinsics.checkNotNull(driverSettingsBinding);
      driverSettingsBinding.perDeliveryFeeContainer.setVisibility(View.VISIBLE);
      DriverSettingsBinding inputBinding = fragment.binding;
      Intrinsics.checkNotNull(inputBinding);
      inputBinding.perDeliveryFeeInput.setVisibility(View.VISIBLE);
      DriverSettingsBinding textBinding = fragment.binding;
      Intrinsics.checkNotNull(textBinding);
      String currentText = textBinding.perDeliveryFeeInput.getText().toString();
      // Only these two exact strings count as zero, and they become the starting value "2.0". Text
      // such as "0.00" or an empty field is kept as typed.
      if (Intrinsics.areEqual(currentText, "0.0") || Intrinsics.areEqual(currentText, "0")) {
        DriverSettingsBinding defaultBinding = fragment.binding;
        Intrinsics.checkNotNull(defaultBinding);
        defaultBinding.perDeliveryFeeInput.setText("2.0");
      } else {
        DriverSettingsBinding currentBinding = fragment.binding;
        Intrinsics.checkNotNull(currentBinding);
        // Non-zero text is written back unchanged, so a value such as "3.5" survives switching on.
        currentBinding.perDeliveryFeeInput.setText(currentText);
      }
    } else {
      DriverSettingsBinding hideBinding = fragment.binding;
      Intrinsics.checkNotNull(hideBinding);
      hideBinding.perDeliveryFeeContainer.setVisibility(View.GONE);
      DriverSettingsBinding hideInputBinding = fragment.binding;
      Intrinsics.checkNotNull(hideInputBinding);
      hideInputBinding.perDeliveryFeeInput.setVisibility(View.GONE);
      DriverSettingsBinding resetBinding = fragment.binding;
      Intrinsics.checkNotNull(resetBinding);
      // Turning off hides the field and resets it to "0.0", so the next switch-on sees zero and
      // offers "2.0" again.
      resetBinding.perDeliveryFeeInput.setText("0.0");
    }
    DriverSettingsViewModel driverSettingsViewModel = fragment.viewModel;
    if (driverSettingsViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      driverSettingsViewModel = null;
    }
    DriverSettingsBinding valueBinding = fragment.binding;
    Intrinsics.checkNotNull(valueBinding);
    // Reads the input after the branch above has rewritten it. Switching off sends "0.0" with
    // false, and switching on from zero sends "2.0" with true.
    driverSettingsViewModel.updatePerDeliveryFee(valueBinding.perDeliveryFeeInput.getText().toString(), isChecked);
  }

  /**
   * Same show, default and reset steps as the per-delivery handler, applied to the per-distance
   * field.
   */
  private static final void onPerDistanceFeeChanged(DriverSettingsFragment fragment, CompoundButton compoundButton, boolean isChecked) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (isChecked) {
      DriverSettingsBinding driverSettingsBinding = fragment.binding;
      Intrinsics.checkNotNull(driverSettingsBinding);
      driverSettingsBinding.perDistanceFeeContainer.setVisibility(View.VISIBLE);
      DriverSettingsBinding inputBinding = fragment.binding;
      Intrinsics.checkNotNull(inputBinding);
      inputBinding.perDistanceFeeInput.setVisibility(View.VISIBLE);
      DriverSettingsBinding textBinding = fragment.binding;
      Intrinsics.checkNotNull(textBinding);
      String currentText = textBinding.perDistanceFeeInput.getText().toString();
      // A zero entry of "0" or "0.0" becomes "5.0" here. Any other text is kept.
      if (Intrinsics.areEqual(currentText, "0.0") || Intrinsics.areEqual(currentText, "0")) {
        DriverSettingsBinding defaultBinding = fragment.binding;
        Intrinsics.checkNotNull(defaultBinding);
        defaultBinding.perDistanceFeeInput.setText("5.0");
      } else {
        DriverSettingsBinding currentBinding = fragment.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.perDistanceFeeInput.setText(currentText);
      }
    } else {
      DriverSettingsBinding hideBinding = fragment.binding;
      Intrinsics.checkNotNull(hideBinding);
      hideBinding.perDistanceFeeContainer.setVisibility(View.GONE);
      DriverSettingsBinding hideInputBinding = fragment.binding;
      Intrinsics.checkNotNull(hideInputBinding);
      hideInputBinding.perDistanceFeeInput.setVisibility(View.GONE);
      DriverSettingsBinding resetBinding = fragment.binding;
      Intrinsics.checkNotNull(resetBinding);
      // Clearing to "0.0" lets the next switch-on apply the "5.0" default again.
      resetBinding.perDistanceFeeInput.setText("0.0");
    }
    DriverSettingsViewModel driverSettingsViewModel = fragment.viewModel;
    if (driverSettingsViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      driverSettingsViewModel = null;
    }
    DriverSettingsBinding valueBinding = fragment.binding;
    Intrinsics.checkNotNull(valueBinding);
    // Example: switching on from zero sends "5.0" with true.
    driverSettingsViewModel.updatePerDistanceFee(valueBinding.perDistanceFeeInput.getText().toString(), isChecked);
  }

  /**
   * Same show, default and reset steps for the percentage fee field.
   */
  private static final void onPercentageFeeChanged(DriverSettingsFragment fragment, CompoundButton compoundButton, boolean isChecked) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (isChecked) {
      DriverSettingsBinding driverSettingsBinding = fragment.binding;
      Intrinsics.checkNotNull(driverSettingsBinding);
      driverSettingsBinding.percentageFeeContainer.setVisibility(View.VISIBLE);
      DriverSettingsBinding inputBinding = fragment.binding;
      Intrinsics.checkNotNull(inputBinding);
      inputBinding.percentageFeeInput.setVisibility(View.VISIBLE);
      DriverSettingsBinding textBinding = fragment.binding;
      Intrinsics.checkNotNull(textBinding);
      String currentText = textBinding.percentageFeeInput.getText().toString();
      // A zero entry of "0" or "0.0" becomes "100.0". Any other text, such as "15", is kept.
      if (Intrinsics.areEqual(currentText, "0.0") || Intrinsics.areEqual(currentText, "0")) {
        DriverSettingsBinding defaultBinding = fragment.binding;
        Intrinsics.checkNotNull(defaultBinding);
        defaultBinding.percentageFeeInput.setText("100.0");
      } else {
        DriverSettingsBinding currentBinding = fragment.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.percentageFeeInput.setText(currentText);
      }
    } else {
      DriverSettingsBinding hideBinding = fragment.binding;
      Intrinsics.checkNotNull(hideBinding);
      hideBinding.percentageFeeContainer.setVisibility(View.GONE);
      DriverSettingsBinding hideInputBinding = fragment.binding;
      Intrinsics.checkNotNull(hideInputBinding);
      hideInputBinding.percentageFeeInput.setVisibility(View.GONE);
      DriverSettingsBinding resetBinding = fragment.binding;
      Intrinsics.checkNotNull(resetBinding);
      resetBinding.percentageFeeInput.setText("0.0");
    }
    DriverSettingsViewModel driverSettingsViewModel = fragment.viewModel;
    if (driverSettingsViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      driverSettingsViewModel = null;
    }
    DriverSettingsBinding valueBinding = fragment.binding;
    Intrinsics.checkNotNull(valueBinding);
    // Reads the settled text, so switching off sends "0.0" with false.
    driverSettingsViewModel.updatePercentageFee(valueBinding.percentageFeeInput.getText().toString(), isChecked);
  }

  /**
   * Same steps again for the percentage tips field, which also defaults to "100.0" when switched
   * on from zero.
   */
  private static final void onPercentageTipsChanged(DriverSettingsFragment fragment, CompoundButton compoundButton, boolean isChecked) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (isChecked) {
      DriverSettingsBinding driverSettingsBinding = fragment.binding;
      Intrinsics.checkNotNull(driverSettingsBinding);
      driverSettingsBinding.percentageTipsContainer.setVisibility(View.VISIBLE);
      DriverSettingsBinding inputBinding = fragment.binding;
      Intrinsics.checkNotNull(inputBinding);
      inputBinding.percentageTipsInput.setVisibility(View.VISIBLE);
      DriverSettingsBinding textBinding = fragment.binding;
      Intrinsics.checkNotNull(textBinding);
      String currentText = textBinding.percentageTipsInput.getText().toString();
      // Only "0" and "0.0" trigger the default. Other text is written back as it was.
      if (Intrinsics.areEqual(currentText, "0.0") || Intrinsics.areEqual(currentText, "0")) {
        DriverSettingsBinding defaultBinding = fragment.binding;
        Intrinsics.checkNotNull(defaultBinding);
        defaultBinding.percentageTipsInput.setText("100.0");
      } else {
        DriverSettingsBinding currentBinding = fragment.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.percentageTipsInput.setText(currentText);
      }
    } else {
      DriverSettingsBinding hideBinding = fragment.binding;
      Intrinsics.checkNotNull(hideBinding);
      hideBinding.percentageTipsContainer.setVisibility(View.GONE);
      DriverSettingsBinding hideInputBinding = fragment.binding;
      Intrinsics.checkNotNull(hideInputBinding);
      hideInputBinding.percentageTipsInput.setVisibility(View.GONE);
      DriverSettingsBinding resetBinding = fragment.binding;
      Intrinsics.checkNotNull(resetBinding);
      resetBinding.percentageTipsInput.setText("0.0");
    }
    DriverSettingsViewModel driverSettingsViewModel = fragment.viewModel;
    if (driverSettingsViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      driverSettingsViewModel = null;
    }
    DriverSettingsBinding valueBinding = fragment.binding;
    Intrinsics.checkNotNull(valueBinding);
    // Example: switching on from "0" sends "100.0" with true.
    driverSettingsViewModel.updatePercentageTips(valueBinding.percentageTipsInput.getText().toString(), isChecked);
  }

  /**
   * Stores the auto-accept flag, then locks or unlocks the app mode choice to match it.
   */
  private static final void onAutoAcceptChanged(DriverSettingsFragment fragment, CompoundButton compoundButton, boolean isChecked) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (fragment.getContext() != null) {
      SettingsViewModel settingsViewModel = fragment.viewModel;
      if (settingsViewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        settingsViewModel = null;
      }
      SettingsResponse settingsResponse = settingsViewModel.settings;
      Intrinsics.checkNotNull(settingsResponse);
      // Stored as given, and only while the fragment has a context.
      settingsResponse.setAutoAccept(isChecked);
      settingsViewModel.updateChangedState();
    }
    // The lock below runs even without a context, so the binding must exist whenever this switch
    // fires.
    if (isChecked) {
      // Disable and set alpha to 0.5
      DriverSettingsBinding driverSettingsBinding = fragment.binding;
      Intrinsics.checkNotNull(driverSettingsBinding);
      driverSettingsBinding.appModeGroup.setEnabled(false);
      DriverSettingsBinding alphaBinding = fragment.binding;
      Intrinsics.checkNotNull(alphaBinding);
      alphaBinding.appModeLayout.setAlpha(0.5f);
    } else {
      // Enable back and set alpha to 1.0
      DriverSettingsBinding enableBinding = fragment.binding;
      Intrinsics.checkNotNull(enableBinding);
      enableBinding.appModeGroup.setEnabled(true);
      DriverSettingsBinding restoreAlphaBinding = fragment.binding;
      Intrinsics.checkNotNull(restoreAlphaBinding);
      restoreAlphaBinding.appModeLayout.setAlpha(1.0f);
    }
  }

  /**
   * Writes showOrderPricing with the switch state as given, skipped while the fragment is
   * detached.
   */
  private static final void onShowOrderPricingChanged(DriverSettingsFragment fragment, CompoundButton compoundButton, boolean isChecked) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (fragment.getContext() != null) {
      SettingsViewModel settingsViewModel = fragment.viewModel;
      if (settingsViewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        settingsViewModel = null;
      }
      SettingsResponse settingsResponse = settingsViewModel.settings;
      Intrinsics.checkNotNull(settingsResponse);
      settingsResponse.setShowOrderPricing(isChecked);
      settingsViewModel.updateChangedState();
    }
  }

  /**
   * Example: switching on stores hideCustomerInfo false, and switching off stores true.
   */
  private static final void onShowCustomerInfoChanged(DriverSettingsFragment fragment, CompoundButton compoundButton, boolean isChecked) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (fragment.getContext() != null) {
      SettingsViewModel settingsViewModel = fragment.viewModel;
      if (settingsViewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        settingsViewModel = null;
      }
      SettingsResponse settingsResponse = settingsViewModel.settings;
      Intrinsics.checkNotNull(settingsResponse);
      // The switch value is stored inverted as the hide customer info setting
      settingsResponse.setHideCustomerInfo(!isChecked);
      // Runs only after the opposite value has been written.
      settingsViewModel.updateChangedState();
    }
  }

  /**
   * Writes enforcedPickupItemsCheck with the switch state as given, skipped while the fragment is
   * detached.
   */
  private static final void onEnforcedPickupItemsCheckChanged(DriverSettingsFragment fragment, CompoundButton compoundButton, boolean isChecked) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (fragment.getContext() != null) {
      SettingsViewModel settingsViewModel = fragment.viewModel;
      if (settingsViewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        settingsViewModel = null;
      }
      SettingsResponse settingsResponse = settingsViewModel.settings;
      Intrinsics.checkNotNull(settingsResponse);
      settingsResponse.setEnforcedPickupItemsCheck(isChecked);
      settingsViewModel.updateChangedState();
    }
  }

  /**
   * Writes showRouteOptimization with the switch state as given, skipped while the fragment is
   * detached.
   */
  private static final void onShowRouteOptimizationChanged(DriverSettingsFragment fragment, CompoundButton compoundButton, boolean isChecked) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (fragment.getContext() != null) {
      SettingsViewModel settingsViewModel = fragment.viewModel;
      if (settingsViewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        settingsViewModel = null;
      }
      SettingsResponse settingsResponse = settingsViewModel.settings;
      Intrinsics.checkNotNull(settingsResponse);
      settingsResponse.setShowRouteOptimization(isChecked);
      settingsViewModel.updateChangedState();
    }
  }

  /**
   * Listener for Enable POD Section
   */
  private static final void onPodEnabledChanged(DriverSettingsFragment fragment, CompoundButton compoundButton, boolean isChecked) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Turning on shows the options and simulates a tap on the picture row, so that row's click
    // listener picks the starting mode. This branch writes no flag itself, and neither branch
    // checks for a context.
    if (isChecked) {
      DriverSettingsBinding driverSettingsBinding = fragment.binding;
      Intrinsics.checkNotNull(driverSettingsBinding);
      driverSettingsBinding.podOptionsLayout.setVisibility(View.VISIBLE);
      DriverSettingsBinding clickBinding = fragment.binding;
      Intrinsics.checkNotNull(clickBinding);
      clickBinding.llPicturePod.performClick();
    } else {
      DriverSettingsBinding hideBinding = fragment.binding;
      Intrinsics.checkNotNull(hideBinding);
      // Turning off hides the options before the flags are cleared.
      hideBinding.podOptionsLayout.setVisibility(View.GONE);
      DriverSettingsViewModel driverSettingsViewModel = fragment.viewModel;
      if (driverSettingsViewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        driverSettingsViewModel = null;
      }
      if (isChecked) {
        return;
      }
      // Both podEnabled and signatureEnabled are cleared before a single updateChangedState call.
      // The podOrSignatureEnabled flag is left as it was.
      SettingsResponse settingsResponse = driverSettingsViewModel.settings;
      Intrinsics.checkNotNull(settingsResponse);
      settingsResponse.setPodEnabled(false);
      SettingsResponse signatureResponse = driverSettingsViewModel.settings;
      Intrinsics.checkNotNull(signatureResponse);
      signatureResponse.setSignatureEnabled(false);
      driverSettingsViewModel.updateChangedState();
    }
  }

  /**
   * Writes showDriverPayment with the switch state as given. This is the default handler, so any
   * unmatched index ends here.
   */
  private static final void onShowDriverPaymentChanged(DriverSettingsFragment fragment, CompoundButton compoundButton, boolean isChecked) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (fragment.getContext() != null) {
      SettingsViewModel settingsViewModel = fragment.viewModel;
      if (settingsViewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        settingsViewModel = null;
      }
      SettingsResponse settingsResponse = settingsViewModel.settings;
      Intrinsics.checkNotNull(settingsResponse);
      settingsResponse.setShowDriverPayment(isChecked);
      settingsViewModel.updateChangedState();
    }
  }

}
