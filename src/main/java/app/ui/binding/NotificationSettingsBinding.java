package app.ui.binding;

import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The notification settings screen's switches, tracking spinner and SMS upgrade note. Each view is
 * also kept under the second name the view model reads.
 */
public final class NotificationSettingsBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout clSendTrackingNotification;

    public final ConstraintLayout sendingOptionsLayout;

    public final ConstraintLayout smsRow;

    public final Spinner spinnerTrackingNotification;

    public final Spinner spinnerSmsSendingTime;

    public final SwitchButton switchEmailNotification;

    public final SwitchButton switchEmail;

    public final SwitchButton switchFeedbackEmail;

    public final SwitchButton switchFollowupReviewEmail;

    public final SwitchButton switchPhoneNumber;

    public final SwitchButton switchDiscloseDriverNumber;

    public final SwitchButton switchReceiptEmail;

    public final SwitchButton switchReceipt;

    public final SwitchButton switchSmsNotification;

    public final SwitchButton switchSms;

    public final TextView tvSmsUpgrade;

    public final TextView smsLockedView;

    public NotificationSettingsBinding(ConstraintLayout root, ConstraintLayout clSendTrackingNotification, ConstraintLayout clSmsNotificationViewContainer, Spinner spinnerTrackingNotification, SwitchButton switchEmailNotification, SwitchButton switchFeedbackEmail, SwitchButton switchPhoneNumber, SwitchButton switchReceiptEmail, SwitchButton switchSmsNotification, TextView tvSmsUpgrade) {
        this.root = root;
        this.clSendTrackingNotification = clSendTrackingNotification;
        this.sendingOptionsLayout = clSendTrackingNotification;
        this.smsRow = clSmsNotificationViewContainer;
        this.spinnerTrackingNotification = spinnerTrackingNotification;
        this.spinnerSmsSendingTime = spinnerTrackingNotification;
        this.switchEmailNotification = switchEmailNotification;
        this.switchEmail = switchEmailNotification;
        this.switchFeedbackEmail = switchFeedbackEmail;
        this.switchFollowupReviewEmail = switchFeedbackEmail;
        this.switchPhoneNumber = switchPhoneNumber;
        this.switchDiscloseDriverNumber = switchPhoneNumber;
        this.switchReceiptEmail = switchReceiptEmail;
        this.switchReceipt = switchReceiptEmail;
        this.switchSmsNotification = switchSmsNotification;
        this.switchSms = switchSmsNotification;
        this.tvSmsUpgrade = tvSmsUpgrade;
        this.smsLockedView = tvSmsUpgrade;
    }

}
