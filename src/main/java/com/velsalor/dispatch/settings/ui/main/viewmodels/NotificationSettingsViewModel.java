/*
 * Copies the loaded settings response onto the notification settings screen: the email, SMS,
 * receipt, driver-number disclosure and follow-up review switches, the SMS sending-time spinner,
 * and SMS availability from the paid-feature flags. The single method reads the inherited settings
 * field, which must already hold a response, and only writes to views; it changes no settings.
 * Each value is applied only when its Boolean is present, so a missing value leaves that view as
 * it was. Steps run in a fixed order, and later steps can override earlier ones, as the SMS lock
 * and the location flag do.
 */
package com.velsalor.dispatch.settings.ui.main.viewmodels;

import android.view.View;

import app.ui.binding.NotificationSettingsBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.models.PaidFeature;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.models.SmsEmailNotification;
import com.velsalor.dispatch.models.SmsSendingTime;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch.network.AppState;

import java.util.ArrayList;

public final class NotificationSettingsViewModel extends com.velsalor.dispatch.settings.SettingsViewModel {
    public final ArrayList<String> pendingList = new ArrayList<>();

    /**
     * Requires a non-null binding and a non-null settings response; if either is null, the checks
     * below fail before any view changes.
     */
    public final void bindNotificationSettings(NotificationSettingsBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        SettingsResponse response = this.settings;
        Intrinsics.checkNotNull(response);
        if (response.getSmsEmailNotification() != null) {
            SmsEmailNotification notification = response.getSmsEmailNotification();
            Intrinsics.checkNotNull(notification);
            if (notification.getSendEmail() != null) {
                SwitchButton emailSwitch = binding.switchEmail;
                SmsEmailNotification notification2 = response.getSmsEmailNotification();
                Intrinsics.checkNotNull(notification2);
                Boolean sendEmail = notification2.getSendEmail();
                Intrinsics.checkNotNull(sendEmail);
                emailSwitch.setChecked(sendEmail.booleanValue());
                SwitchButton smsSwitch = binding.switchSms;
                View view = binding.sendingOptionsLayout;
                // 0 is View.VISIBLE and 8 is View.GONE. The SMS switch has not yet been set from
                // the response at this point, so the SMS block below can change this result.
                if (emailSwitch.isChecked() || smsSwitch.isChecked()) {
                    view.setVisibility(0);
                } else {
                    view.setVisibility(8);
                }
            }
        }
        if (response.getSmsEmailNotification() != null) {
            SmsEmailNotification notification = response.getSmsEmailNotification();
            Intrinsics.checkNotNull(notification);
            if (notification.getSendSms() != null) {
                SwitchButton smsSwitch = binding.switchSms;
                SmsEmailNotification notification2 = response.getSmsEmailNotification();
                Intrinsics.checkNotNull(notification2);
                Boolean sendSms = notification2.getSendSms();
                Intrinsics.checkNotNull(sendSms);
                smsSwitch.setChecked(sendSms.booleanValue());
                SwitchButton emailSwitch = binding.switchEmail;
                View view = binding.sendingOptionsLayout;
                // When the SMS value is present, this check runs after both switches have been
                // set, so it decides the final visibility: email on with SMS off keeps the layout
                // visible, and both off hides it.
                if (emailSwitch.isChecked() || smsSwitch.isChecked()) {
                    view.setVisibility(0);
                } else {
                    view.setVisibility(8);
                }
            }
        }
        if (response.getSmsEmailNotification() != null) {
            SmsEmailNotification notification = response.getSmsEmailNotification();
            Intrinsics.checkNotNull(notification);
            if (notification.getSendReceipt() != null) {
                SwitchButton receiptSwitch = binding.switchReceipt;
                SmsEmailNotification notification2 = response.getSmsEmailNotification();
                Intrinsics.checkNotNull(notification2);
                Boolean sendReceipt = notification2.getSendReceipt();
                Intrinsics.checkNotNull(sendReceipt);
                receiptSwitch.setChecked(sendReceipt.booleanValue());
            }
        }
        if (response.getDiscloseDriverNumber() != null) {
            SwitchButton driverNumberSwitch = binding.switchDiscloseDriverNumber;
            Boolean discloseDriverNumber = response.getDiscloseDriverNumber();
            Intrinsics.checkNotNull(discloseDriverNumber);
            driverNumberSwitch.setChecked(discloseDriverNumber.booleanValue());
        }
        if (response.getSmsEmailNotification() != null) {
            SmsEmailNotification notification = response.getSmsEmailNotification();
            Intrinsics.checkNotNull(notification);
            if (notification.getSendFollowupReviewEmail() != null) {
                SwitchButton reviewEmailSwitch = binding.switchFollowupReviewEmail;
                SmsEmailNotification notification2 = response.getSmsEmailNotification();
                Intrinsics.checkNotNull(notification2);
                Boolean sendFollowupReviewEmail = notification2.getSendFollowupReviewEmail();
                Intrinsics.checkNotNull(sendFollowupReviewEmail);
                reviewEmailSwitch.setChecked(sendFollowupReviewEmail.booleanValue());
            }
        }
        // Each true flag moves the spinner in turn, so when several are true the last one wins:
        // accept and on-the-way both true ends at position 2. With no true flag, or no
        // sending-time object, the spinner keeps its current selection.
        SmsSendingTime sendingTime = response.getSmsSendingTime();
        if (sendingTime != null) {
            if (sendingTime.getSmsOnAccept() != null) {
                Boolean smsOnAccept = sendingTime.getSmsOnAccept();
                Intrinsics.checkNotNull(smsOnAccept);
                if (smsOnAccept.booleanValue()) {
                    binding.spinnerSmsSendingTime.setSelection(0);
                }
            }
            if (sendingTime.getSmsOnPickedup() != null) {
                Boolean smsOnPickedup = sendingTime.getSmsOnPickedup();
                Intrinsics.checkNotNull(smsOnPickedup);
                if (smsOnPickedup.booleanValue()) {
                    binding.spinnerSmsSendingTime.setSelection(1);
                }
            }
            if (sendingTime.getSmsOnTheWay() != null) {
                Boolean smsOnTheWay = sendingTime.getSmsOnTheWay();
                Intrinsics.checkNotNull(smsOnTheWay);
                if (smsOnTheWay.booleanValue()) {
                    binding.spinnerSmsSendingTime.setSelection(2);
                }
            }
        }
        PaidFeature paidFeature = response.getPaidFeature();
        if (paidFeature != null && paidFeature.getSms() != null) {
            Boolean sms = paidFeature.getSms();
            Intrinsics.checkNotNull(sms);
            // When SMS is not a paid feature, the switch is forced off and disabled and the row is
            // dimmed. The sending options layout is not recomputed here, so it keeps the
            // visibility set above. A missing flag leaves the row untouched.
            if (!sms.booleanValue()) {
                binding.switchSms.setChecked(false);
                binding.switchSms.setEnabled(false);
                binding.smsRow.setAlpha(0.5f);
                binding.smsLockedView.setVisibility(0);
            } else {
                binding.switchSms.setEnabled(true);
                binding.smsRow.setAlpha(1.0f);
                binding.smsLockedView.setVisibility(8);
            }
        }
        // Runs last, so when this flag is set the lock view is hidden even for an unpaid SMS
        // feature, while the switch stays disabled and the row stays dimmed.
        if (AppState.hasLocation) {
            binding.smsLockedView.setVisibility(8);
        }
    }
}
