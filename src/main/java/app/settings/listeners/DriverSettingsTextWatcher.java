package app.settings.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velsalor.dispatch.models.BaseDistance;
import com.velsalor.dispatch.models.DriverPay;
import com.velsalor.dispatch.models.PercentageFee;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.fragments.DriverSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.viewmodels.DriverSettingsViewModel;

import app.ui.binding.DriverSettingsBinding;
import app.prefs.ViewUtils;
import kotlin.text.StringsKt;

/**
 * Shared by the driver pay fields, and index picks the field: 0 per-delivery fee, 1 percentage
 * fee, 2 percentage tips, 3 base distance, 4 per-distance fee, 5 base-distance payment, and any
 * other value the order acceptance timeout.
 */
public final class DriverSettingsTextWatcher implements TextWatcher {
    public final int index;
    public final DriverSettingsFragment fragment;

   public DriverSettingsTextWatcher(DriverSettingsFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

    public void afterTextChanged(Editable editable) {

    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * Runs on every keystroke. Every case except the timeout ends by redrawing the fee summary, so
     * the summary follows the text even when nothing is stored.
     */
    public void onTextChanged(final CharSequence charSequence, int start, int before, int count) {
      switch(this.index) {
      case 0:
         DriverSettingsViewModel baseDeliveryFeeText = this.fragment.viewModel;
         if(baseDeliveryFeeText == null) {
            h9.s_2.u3("viewModel");
         }

         baseDeliveryFeeText.updatePerDeliveryFee(String.valueOf(charSequence), true);
         final DriverSettingsViewModel detailsViewModel1 = this.fragment.viewModel;
         if(detailsViewModel1 == null) {
            h9.s_2.u3("viewModel");
         }

         Context context = this.fragment.requireContext();
         h9.s_2.P(context, "requireContext(...)");
         DriverSettingsBinding binding = this.fragment.binding;
         h9.s_2.M(binding);
         detailsViewModel1.showFeeSummary(context, binding);
         break;
      case 1:
         DriverSettingsViewModel percentageFeeViewModel = this.fragment.viewModel;
         if(percentageFeeViewModel == null) {
            h9.s_2.u3("viewModel");
         }

         percentageFeeViewModel.updatePercentageFee(String.valueOf(charSequence), true);
         DriverSettingsViewModel summaryViewModel1 = this.fragment.viewModel;
         if(summaryViewModel1 == null) {
            h9.s_2.u3("viewModel");
         }

         Context context1 = this.fragment.requireContext();
         h9.s_2.P(context1, "requireContext(...)");
         DriverSettingsBinding binding1 = this.fragment.binding;
         h9.s_2.M(binding1);
         summaryViewModel1.showFeeSummary(context1, binding1);
         break;
      case 2:
         DriverSettingsViewModel percentageTipsViewModel = this.fragment.viewModel;
         if(percentageTipsViewModel == null) {
            h9.s_2.u3("viewModel");
         }

         percentageTipsViewModel.updatePercentageTips(String.valueOf(charSequence), true);
         DriverSettingsViewModel summaryViewModel2 = this.fragment.viewModel;
         if(summaryViewModel2 == null) {
            h9.s_2.u3("viewModel");
         }

         Context context2 = this.fragment.requireContext();
         h9.s_2.P(context2, "requireContext(...)");
         DriverSettingsBinding binding2 = this.fragment.binding;
         h9.s_2.M(binding2);
         summaryViewModel2.showFeeSummary(context2, binding2);
         break;
      // Base distance. With check distance TRUE the text is stored as typed. Otherwise it is taken
      // as kilometres and stored in miles. Example: a stored "5" is compared against 5 × 1.60934 =
      // 8.0467, and typing 10 stores 10 / 1.60934 ≈ 6.2137.
      case 3:
         SettingsViewModel distanceViewModel = this.fragment.viewModel;
         if(distanceViewModel == null) {
            h9.s_2.u3("viewModel");
         }

         String distanceText = String.valueOf(charSequence);
         // Leaves the settings untouched when the entered distance matches the stored one
         unchanged: {
            // Empty text stores nothing, but the summary below still redraws.
            if(distanceText.length() != 0) {
               try {
                  SettingsResponse settings = distanceViewModel.settings;
                  double storedDistance = 0.0;
                  if(settings != null && h9.s_2.r(settings.getCheckDistance(), Boolean.TRUE)) {
                     SettingsResponse currentSettings = distanceViewModel.settings;
                     try {
                        String entered = ViewUtils.formatTwoDecimals(Double.parseDouble(distanceText));
                        if(currentSettings != null) {
                           DriverPay currentPay = currentSettings.getDriverPay();
                           if(currentPay != null) {
                              BaseDistance currentBase = currentPay.getBaseDistance();
                              if(currentBase != null) {
                                 String distance = currentBase.getDistance();
                                 if(distance != null) {
                                    storedDistance = Double.parseDouble(distance);
                                 }
                              }
                           }
                        }

                        // Both sides pass through formatTwoDecimals, so values that format alike
                        // count as unchanged and nothing is marked as changed.
                        if(h9.s_2.r(entered, ViewUtils.formatTwoDecimals(storedDistance))) {
                           break unchanged;
                        }
                     } catch (Exception e) {
                     }

                     // Also reached when the entered or stored distance fails to parse, because
                     // the exception above is swallowed. The raw text is then stored as typed.
                     SettingsResponse updatedSettings = distanceViewModel.settings;
                     h9.s_2.M(updatedSettings);
                     DriverPay driverPay = updatedSettings.getDriverPay();
                     if(driverPay != null) {
                        BaseDistance baseDistance = driverPay.getBaseDistance();
                        if(baseDistance != null) {
                           // Every stored distance also sets status to TRUE.
                           baseDistance.setStatus(Boolean.TRUE);
                           baseDistance.setDistance(distanceText);
                        }
                     }
                  } else {
                     SettingsResponse currentSettings = distanceViewModel.settings;
                     try {
                        String entered = ViewUtils.formatTwoDecimals(Double.parseDouble(distanceText));
                        DriverPay currentPay;
                        BaseDistance currentBase;
                        String distance;
                        double stored;
                        if(currentSettings != null && (currentPay = currentSettings.getDriverPay()) != null
                                && (currentBase = currentPay.getBaseDistance()) != null
                                && (distance = currentBase.getDistance()) != null) {
                           stored = Double.parseDouble(distance);
                        } else {
                           stored = 0.0;
                        }

                        // 1.60934 kilometres per mile
                        if(h9.s_2.r(entered, ViewUtils.formatTwoDecimals(stored * 1.60934))) {
                           break unchanged;
                        }
                     } catch (Exception e) {
                     }

                     // Also reached after a swallowed parse failure in the comparison above.
                     SettingsResponse updatedSettings = distanceViewModel.settings;
                     h9.s_2.M(updatedSettings);
                     DriverPay driverPay = updatedSettings.getDriverPay();
                     if(driverPay != null) {
                        BaseDistance baseDistance = driverPay.getBaseDistance();
                        if(baseDistance != null) {
                           baseDistance.setStatus(Boolean.TRUE);
                           // Unparseable text throws here, so the outer catch skips the write and
                           // updateChangedState. Typing 0 stores "0.0", because storedDistance
                           // keeps its initial 0.0 on this branch.
                           double enteredDistance = Double.parseDouble(distanceText);
                           baseDistance.setDistance(String.valueOf(enteredDistance != 0.0
                                   ? enteredDistance / 1.60934 : storedDistance));
                        }
                     }
                  }

                  // Reached only after a write. Any exception in this block skips it.
                  distanceViewModel.updateChangedState();
               } catch (Exception e) {
               }
            }
         }

         DriverSettingsViewModel summaryViewModel3 = this.fragment.viewModel;
         if(summaryViewModel3 == null) {
            h9.s_2.u3("viewModel");
         }

         Context context3 = this.fragment.requireContext();
         h9.s_2.P(context3, "requireContext(...)");
         DriverSettingsBinding binding3 = this.fragment.binding;
         h9.s_2.M(binding3);
         summaryViewModel3.showFeeSummary(context3, binding3);
         break;
      case 4:
         DriverSettingsViewModel perDistanceViewModel = this.fragment.viewModel;
         if(perDistanceViewModel == null) {
            h9.s_2.u3("viewModel");
         }

         perDistanceViewModel.updatePerDistanceFee(String.valueOf(charSequence), true);
         DriverSettingsViewModel summaryViewModel4 = this.fragment.viewModel;
         if(summaryViewModel4 == null) {
            h9.s_2.u3("viewModel");
         }

         Context context4 = this.fragment.requireContext();
         h9.s_2.P(context4, "requireContext(...)");
         DriverSettingsBinding binding4 = this.fragment.binding;
         h9.s_2.M(binding4);
         summaryViewModel4.showFeeSummary(context4, binding4);
         break;
      // Base-distance payment, compared as doubles, so "5" and "5.0" match and nothing changes. A
      // missing stored payment always counts as changed. Entered or stored text that fails to
      // parse stores nothing.
      case 5:
         SettingsViewModel paymentViewModel = this.fragment.viewModel;
         if(paymentViewModel == null) {
            h9.s_2.u3("viewModel");
         }

         String paymentText = String.valueOf(charSequence);
         if(paymentText.length() != 0) {
            try {
               double enteredPayment = Double.parseDouble(paymentText);
               SettingsResponse settings = paymentViewModel.settings;
               DriverPay driverPay;
               PercentageFee paymentBaseDistance;
               String payment;
               Double storedPayment;
               if(settings != null && (driverPay = settings.getDriverPay()) != null
                       && (paymentBaseDistance = driverPay.getPaymentBaseDistance()) != null
                       && (payment = paymentBaseDistance.getPayment()) != null) {
                  storedPayment = Double.parseDouble(payment);
               } else {
                  storedPayment = null;
               }

               if(storedPayment == null || enteredPayment != storedPayment.doubleValue()) {
                  SettingsResponse updatedSettings = paymentViewModel.settings;
                  h9.s_2.M(updatedSettings);
                  DriverPay updatedPay = updatedSettings.getDriverPay();
                  if(updatedPay != null) {
                     PercentageFee updatedFee = updatedPay.getPaymentBaseDistance();
                     if(updatedFee != null) {
                        updatedFee.setStatus(Boolean.TRUE);
                        // Stores the raw text, not the parsed double.
                        updatedFee.setPayment(paymentText);
                     }
                  }

                  paymentViewModel.updateChangedState();
               }
            } catch (Exception e) {
            }
         }

         DriverSettingsViewModel summaryViewModel5 = this.fragment.viewModel;
         if(summaryViewModel5 == null) {
            h9.s_2.u3("viewModel");
         }

         Context context5 = this.fragment.requireContext();
         h9.s_2.P(context5, "requireContext(...)");
         DriverSettingsBinding binding5 = this.fragment.binding;
         h9.s_2.M(binding5);
         summaryViewModel5.showFeeSummary(context5, binding5);
         break;
      // Timeout typed in minutes and stored in whole seconds. Runs only while the fragment has a
      // context, and unlike the other cases it does not redraw the fee summary.
      default:
         if(this.fragment.getContext() != null) {
            SettingsViewModel timeOutViewModel;
            String text;
            try {
               // Timeouts below two minutes show the warning instead of being saved
               if(charSequence == null || charSequence.length() == 0
                       || !(Double.parseDouble(StringsKt.replace(charSequence.toString(), ",", ".", false)) >= 2.0)) {
                  DriverSettingsBinding warningBinding = this.fragment.binding;
                  h9.s_2.M(warningBinding);
                  warningBinding.driverSettingMinDriverTimeOutTextWarning.setVisibility(View.VISIBLE);
                  // Below 2, empty or null input keeps the warning showing and stores nothing.
                  return;
               }

               timeOutViewModel = this.fragment.viewModel;
               if(timeOutViewModel == null) {
                  h9.s_2.u3("viewModel");
               }

               text = charSequence.toString();
            } catch (NumberFormatException e) {
               // Text that fails to parse leaves both the stored timeout and the warning as they
               // were.
               return;
            }

            try {
               // Example: "2.5" gives 150 seconds, and "2.51" gives 150.6, which the int cast
               // truncates to 150.
               double seconds = Double.parseDouble(StringsKt.replace(text, ",", ".", false)) * 60;
               SettingsResponse timeOutSettings = timeOutViewModel.settings;
               h9.s_2.M(timeOutSettings);
               timeOutSettings.setOrderAcceptanceTimeOutInSeconds((int) seconds);
               timeOutViewModel.updateChangedState();
            } catch (Exception e) {
            }

            // Hidden after any value of at least 2, even if saving above threw.
            DriverSettingsBinding hiddenBinding = this.fragment.binding;
            h9.s_2.M(hiddenBinding);
            hiddenBinding.driverSettingMinDriverTimeOutTextWarning.setVisibility(View.GONE);
         }
      }

   }
}
