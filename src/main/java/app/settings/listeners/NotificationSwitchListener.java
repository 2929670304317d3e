/*
 * Applies the notification screen's switches to the shared settings held by SettingsViewModel.
 * Index 0 sets email, 1 SMS, 3 receipts and any other index follow-up review emails, all on the
 * SmsEmailNotification object. Index 2 sets driver number disclosure on SettingsResponse itself.
 * Each branch calls updateChangedState even when the settings or notification object is missing
 * and nothing was written. Only the email and SMS branches then pass both switches to
 * updateContainerVisibility, so the fragment can react to the pair together.
 */
package app.settings.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.models.SmsEmailNotification;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.fragments.NotificationSettingsFragment;

import app.ui.binding.NotificationSettingsBinding;

/**
 * One instance per switch. The index decides which flag the checked state is written to.
 */
public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 to 3 map to specific flags, and any other value sets the follow-up review email flag.
     */
    public final int index;
    /**
     * Supplies viewModel and binding, both read at the moment the switch changes.
     */
    public final NotificationSettingsFragment fragment;

   public NotificationSwitchListener(NotificationSettingsFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

    /**
     * isChecked is the switch's new state and is copied unchanged into the chosen flag.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      NotificationSettingsFragment fragment = this.fragment;
      // Starts as null so that missing settings leave the setter calls below skipped.
      SmsEmailNotification notification = null;
         switch(this.index) {
         case 0:
            // Throws if the listener was built with a null fragment.
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            SettingsViewModel emailViewModel = fragment.viewModel;
            if(emailViewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }

            SettingsResponse emailSettings = emailViewModel.settings;
            if(emailSettings != null) {
               notification = emailSettings.getSmsEmailNotification();
            }

            if(notification != null) {
               notification.setSendEmail(isChecked);
            }

            // Flags a change even when no flag could be written.
            emailViewModel.updateChangedState();
            NotificationSettingsBinding emailBinding = fragment.binding;
            Intrinsics.checkNotNull(emailBinding);
            SwitchButton emailSwitch = emailBinding.switchEmailNotification;
            Intrinsics.checkNotNullExpressionValue(emailSwitch, "switchEmailNotification");
            NotificationSettingsBinding smsBinding = fragment.binding;
            Intrinsics.checkNotNull(smsBinding);
            SwitchButton smsSwitch = smsBinding.switchSmsNotification;
            Intrinsics.checkNotNullExpressionValue(smsSwitch, "switchSmsNotification");
            // Receives both switches, so it can react to their combined state rather than only the
            // one that changed.
            fragment.updateContainerVisibility(emailSwitch, smsSwitch);
            break;
         case 1:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            SettingsViewModel smsViewModel = fragment.viewModel;
            if(smsViewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }

            SettingsResponse smsSettings = smsViewModel.settings;
            if(smsSettings != null) {
               notification = smsSettings.getSmsEmailNotification();
            }

            if(notification != null) {
               notification.setSendSms(isChecked);
            }

            smsViewModel.updateChangedState();
            NotificationSettingsBinding emailBinding1 = fragment.binding;
            Intrinsics.checkNotNull(emailBinding1);
            SwitchButton emailSwitch1 = emailBinding1.switchEmailNotification;
            Intrinsics.checkNotNullExpressionValue(emailSwitch1, "switchEmailNotification");
            NotificationSettingsBinding smsBinding1 = fragment.binding;
            Intrinsics.checkNotNull(smsBinding1);
            SwitchButton smsSwitch1 = smsBinding1.switchSmsNotification;
            Intrinsics.checkNotNullExpressionValue(smsSwitch1, "switchSmsNotification");
            fragment.updateContainerVisibility(emailSwitch1, smsSwitch1);
            break;
         case 2:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            SettingsViewModel discloseViewModel = fragment.viewModel;
            if(discloseViewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }

            SettingsResponse discloseSettings = discloseViewModel.settings;
            if(discloseSettings != null) {
               // Sets a field on SettingsResponse directly, unlike the other branches, which go
               // through SmsEmailNotification.
               discloseSettings.setDiscloseDriverNumber(isChecked);
            }

            discloseViewModel.updateChangedState();
            break;
         case 3:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            SettingsViewModel receiptViewModel = fragment.viewModel;
            if(receiptViewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }

            SettingsResponse receiptSettings = receiptViewModel.settings;
            if(receiptSettings != null) {
               notification = receiptSettings.getSmsEmailNotification();
            }

            if(notification != null) {
               notification.setSendReceipt(isChecked);
            }

            receiptViewModel.updateChangedState();
            break;
         default:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            SettingsViewModel reviewViewModel = fragment.viewModel;
            if(reviewViewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }

            SettingsResponse reviewSettings = reviewViewModel.settings;
            if(reviewSettings != null) {
               notification = reviewSettings.getSmsEmailNotification();
            }

            if(notification != null) {
               notification.setSendFollowupReviewEmail(isChecked);
            }

            reviewViewModel.updateChangedState();
         }

   }
}
