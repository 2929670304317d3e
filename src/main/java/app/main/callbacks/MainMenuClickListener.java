/*
 * Click handler for main-menu and related buttons in MainActivity, where an action id fixed at
 * construction picks the reaction. Most ids open a screen through the activity's navigateTo or
 * startActivity. Others toggle auto dispatch, show a log-out confirmation dialog, open an account
 * switch sheet or a message room, start a new driver or order, or log out directly.
 */
package app.main.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.NewDriverActivity;
import com.velsalor.dispatch.activities.NewOrderActivity;
import com.velsalor.dispatch.activities.PrivacyActivity;
import com.velsalor.dispatch.activities.ThirdPartySupportActivity;
import com.velsalor.dispatch.activities.WebViewActivity;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.customerreviews.ui.main.CustomerReviewFragment;
import com.velsalor.dispatch.fragments.AppearanceSettingsFragment;
import com.velsalor.dispatch.fragments.DriversFragment;
import com.velsalor.dispatch.fragments.LanguageSettingsFragment;
import com.velsalor.dispatch.fragments.ReferFriendFragment;
import com.velsalor.dispatch.orderhistory.CompletedOrdersFragment;
import com.velsalor.dispatch.settings.SettingsActivity;
import com.velsalor.messages.chatai.ChatAiRoomActivity;
import com.velsalor.messages.views.fragment.MessageMainFragment;

import app.crypto2.ApiClient;
import app.dispatch.network.DialogDismissListener;
import app.ui2.AccountSwitchBottomSheet;

import app.utils.AppUtils;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int actionId;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (this.actionId) {
            case 0:
                activity.startActivity(new Intent(activity, ChatAiRoomActivity.class));
                // In this listener only the chat screen replaces the default transition with the
                // alpha animations; the other screens open through navigateTo.
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
            case 1:
                // The second argument to navigateTo is passed through unchanged. Most items pass
                // "from", while others pass "autoDispatch" or a title text.
                activity.navigateTo(CompletedOrdersFragment.class, "from");
                break;
            case 2:
                // Both message-room branches act only when MessageMainFragment allows a click.
                // Action 2 passes true to openMessageRoom and action 11 passes false.
                if (MessageMainFragment.Companion.isClickAllowed()) {
                    activity.openMessageRoom(true);
                }
                break;
            case 3:
                activity.navigateTo(ReferFriendFragment.class, "from");
                break;
            case 4:
                activity.navigateTo(ThirdPartySupportActivity.class, "from");
                break;
            case 5:
                activity.navigateTo(WebViewActivity.class, "Third Party Service Info");
                break;
            case 6:
                activity.navigateTo(SettingsActivity.class, "from");
                break;
            case 7:
                activity.navigateTo(AppearanceSettingsFragment.class, "from");
                break;
            case 8: {
                CompoundButton autoDispatchSwitch = activity.autoDispatchSwitch;
                // The switch is toggled here by hand. Turning it off also calls
                // disableAutoDispatch, while turning it on only ticks the switch and opens the
                // settings with "autoDispatch".
                if (autoDispatchSwitch.isChecked()) {
                    SwitchButton switchButton = activity.autoDispatchSwitch;
                    switchButton.setChecked(false);
                    activity.disableAutoDispatch();
                } else {
                    SwitchButton switchButton = activity.autoDispatchSwitch;
                    switchButton.setChecked(true);
                    activity.navigateTo(SettingsActivity.class, "autoDispatch");
                }
                break;
            }
            case 9: {
                activity.binding.getRoot().closeDrawers();
                Dialog dialog = new Dialog(activity);
                // Feature 1 is the platform's FEATURE_NO_TITLE, and it must be requested before
                // setContentView, or the platform throws.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_confirmation);
                Window window = dialog.getWindow();
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and gravity 17 below
                // is CENTER, so the dialog spans the width, sizes to its content and sits centred.
                window.setLayout(-1, -2);
                Window window1 = dialog.getWindow();
                window1.setGravity(17);
                Window window2 = dialog.getWindow();
                window2.setBackgroundDrawableResource(android.R.color.transparent);
                TextView yesView = (TextView) dialog.findViewById(R.id.tv_yes);
                View noView = (TextView) dialog.findViewById(R.id.tv_no);
                TextView messageView = (TextView) dialog.findViewById(R.id.tv_msg);
                messageView.setText(activity.getString(R.string.Are_you_sure_you_want_to_log_out));
                yesView.setText(activity.getString(R.string.Log_Out));
                // Yes uses LogoutDialogListener action 1, which dismisses the dialog and logs out;
                // No uses DialogDismissListener action 2.
                yesView.setOnClickListener(new LogoutDialogListener(dialog, activity, 1));
                noView.setOnClickListener(new DialogDismissListener(dialog, 2));
                // Back presses and outside touches cannot cancel the dialog, so it closes only
                // through its buttons' listeners.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            }
            case 10: {
                // Add a driver while the drivers list is showing, otherwise add an order
                boolean isShowing;
                // When getKind returns 26 the flag is read from CustomerReviewFragment instead of
                // DriversFragment. Either flag being true opens NewDriverActivity.
                switch (DriversFragment.Companion.getKind()) {
                    case 26:
                        isShowing = CustomerReviewFragment.isShowing;
                        break;
                    default:
                        isShowing = DriversFragment.isShowing;
                        break;
                }
                if (isShowing) {
                    ApiClient.launchActivity(activity, NewDriverActivity.class);
                } else {
                    ApiClient.launchActivity(activity, NewOrderActivity.class);
                }
                break;
            }
            case 11:
                if (MessageMainFragment.Companion.isClickAllowed()) {
                    activity.openMessageRoom(false);
                }
                break;
            case 12:
                // No sheet is shown while AppUtils.isActivityBusy reports the activity busy.
                if (!AppUtils.isActivityBusy(activity)) {
                    AccountSwitchBottomSheet bottomSheet = new AccountSwitchBottomSheet();
                    bottomSheet.show(activity.getSupportFragmentManager(), bottomSheet.getTag());
                    // The sheet's listener is MainActivityDeferredInit with action 2.
                    bottomSheet.listener = new MainActivityDeferredInit(activity, 2);
                }
                break;
            case 13:
                // Ids 13, 15 and 16 all log out the same way. The role-change message in
                // MainActivityApiCallback uses 16.
                activity.logout();
                break;
            case 14:
                activity.navigateTo(LanguageSettingsFragment.class, "from");
                break;
            case 15:
                activity.logout();
                break;
            case 16:
                activity.logout();
                break;
            default:
                // Any id not matched above, including a negative one, opens the privacy screen.
                activity.navigateTo(PrivacyActivity.class, "from");
                break;
        }
    }
}
