/*
 * Adds auto-dispatch handling to the settings view model. ensureAutoDispatch and
 * onAutoDispatchToggled fill a missing AutoDispatch in the shared settings from
 * defaultAutoDispatch. buildAssignToOptions builds the assign-to choices once and caches them in
 * assignOptionsState, and fetchAutoDispatchSettings asks the server for the auto-dispatch
 * settings. The toggle handler hands SwitchCheckTask the cached option ids, which stay empty until
 * buildAssignToOptions has run. isAccountLocked is a static check on the tracking flag and the
 * current day of the month.
 */
package com.velsalor.dispatch.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.currency.SwitchCheckTask;
import app.crypto2.ApiClient;
import app.dispatch.CallbackRunnable;
import app.dispatch.network.AppState;
import app.dispatch.network.DispatchApi;
import app.prefs.PrefsHelper;
import app.settings.listeners.FragmentActionListener;
import app.ui2.MultiCallback;

import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.AutoDispatch;
import com.velsalor.dispatch.models.BusinessType;
import com.velsalor.dispatch.models.SettingsResponse;
import state.AssignOptionsState;
import com.velsalor.dispatch.settings.ui.models.AssignToOption;

import app.utils.AppUtils;
import kotlin.collections.CollectionsKt;
import common.AppGlobals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public abstract class CommonDispatchSettingsVM extends SettingsViewModel {

    /**
     * Returns true and shows the locked message only when context is non-null, AppState.isTracking
     * is set and today is after the 15th. For example, the 16th gives true and the 15th gives
     * false; a null context always gives false and shows nothing.
     */
    public static boolean isAccountLocked(Context context) {

        if (context != null) {
            if (AppState.isTracking) {
                Calendar calendar = Calendar.getInstance();
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                if (dayOfMonth > 15) {
                    String message = context.getString(R.string.Your_account_is_currently_locked_due_to_pending_balance_from);
                    AppGlobals.checkNotNullValue(message, "getString(...)");
                    ApiClient.showMessage(context, message);
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * Expects settings to be loaded already. When settings has no AutoDispatch, it takes
     * defaultAutoDispatch and forces its status to TRUE, or, without a default, a new AutoDispatch
     * built from fixed values with status TRUE and an empty list. An existing AutoDispatch is left
     * untouched.
     */
    public final void ensureAutoDispatch() {
        SettingsResponse response = this.settings;
        AppGlobals.checkNotNull(response);

        if (response.getAutoDispatch() == null) {
            if (this.defaultAutoDispatch != null) {
                SettingsResponse response1 = this.settings;
                AppGlobals.checkNotNull(response1);
                response1.setAutoDispatch(this.defaultAutoDispatch);
                SettingsResponse response2 = this.settings;
                AppGlobals.checkNotNull(response2);
                AutoDispatch autoDispatch = response2.getAutoDispatch();
                if (autoDispatch != null) {
                    autoDispatch.setStatus(Boolean.TRUE);
                }
            } else {
                SettingsResponse response1 = this.settings;
                AppGlobals.checkNotNull(response1);
                AutoDispatch dispatch;
                response1.setAutoDispatch(dispatch = new AutoDispatch(
                        1,
                        0,
                        0,
                        0,
                        0,
                        5,
                        0,
                        Boolean.TRUE,
                        100,
                        15,
                        0,
                        45,
                        0,
                        0,
                        new ArrayList<>()));
            }
        }
    }

    /**
     * Cache shared by buildAssignToOptions, which fills it once, and onAutoDispatchToggled, which
     * reads its ids.
     */
    public final AssignOptionsState assignOptionsState = new AssignOptionsState();

    /**
     * Builds the list only while the cache is empty; afterwards the cached options come back
     * whatever z is, so only the first call's z counts. Position i in the id list pairs with label
     * i, so id 8 gets the fifth label, id 5 "Earliest pick up" and id 6 "Lowest cost". With z true
     * only ids 5 and 6 are kept. With z false those two are dropped and the business type filters
     * the rest. For example, a delivery-only STARTER account yields 0, 1, 2, 8, 4 and -1, with 2
     * and 8 flagged false.
     */
    public final ArrayList buildAssignToOptions(Context context, boolean z) {
        ArrayList labels;
        AssignOptionsState state = this.assignOptionsState;
        if (state.indexes.isEmpty()) {
            labels = CollectionsKt.arrayListOf(new String[]{context.getString(R.string.Driver_with_minimum_of_orders), context.getString(R.string.Driver_nearest_to_the_pickup_area), context.getString(R.string.Driver_going_in_the_same_area_Basic), context.getString(R.string.Broadcast_to_nearest_driver), context.getString(R.string.Driver_going_in_the_same_area_advance), context.getString(R.string.Broadcast_to_all_drivers), context.getString(R.string.Earliest_pick_up), context.getString(R.string.Lowest_cost)});
            boolean isStarter = AppGlobals.areEqual(PrefsHelper.getStringPref(context, "accountPlan"), "STARTER");
            int i = 0;
            for (Object item : CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 8, 4, 5, 6})) {
                int i2 = i + 1;
                // Guards the position counter against int overflow before it is used as a label
                // index.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                int intValue = ((Number) item).intValue();
                if (z && (intValue == 5 || intValue == 6)) {
                    state.indexes.add(Integer.valueOf(intValue));
                    Object obj = labels.get(i);
                    AppGlobals.checkNotNullValue(obj, "get(...)");
                    state.options.add(new AssignToOption(
                                    intValue,
                                    (String) obj,
                                    true));
                } else if (!z && intValue != 5 && intValue != 6) {
                    SettingsResponse settings = this.settings;
                    AppGlobals.checkNotNull(settings);
                    BusinessType type = settings.getBusinessType();
                    // A missing business type or delivery-only flag adds nothing for this id,
                    // which can leave just the trailing placeholder.
                    if (type != null) {
                        Boolean d = type.isDeliveryOnly();
                        if (d != null) {
                            boolean booleanValue = d.booleanValue();
                            // Delivery-only drops id 3; ids 8 and 2 are still listed but get a
                            // false flag on the STARTER plan.
                            if (booleanValue && intValue != 3) {
                                state.indexes.add(Integer.valueOf(intValue));
                                if ((intValue != 8 && intValue != 2) || !isStarter) {
                                    Object obj = labels.get(i);
                                    AppGlobals.checkNotNullValue(obj, "get(...)");
                                    state.options.add(new AssignToOption(intValue,(String)  obj, true));
                                } else {
                                    Object obj = labels.get(i);
                                    AppGlobals.checkNotNullValue(obj, "get(...)");
                                    state.options.add(new AssignToOption(intValue, (String) obj, false));
                                }
                            } else if (!booleanValue && intValue != 2 && intValue != 8) {
                                state.indexes.add(Integer.valueOf(intValue));
                                Object obj = labels.get(i);
                                AppGlobals.checkNotNullValue(obj, "get(...)");
                                state.options.add(new AssignToOption(intValue, (String) obj, true));
                            }
                        }
                    }
                }
                i = i2;
            }
            // trailing placeholder entry
            state.indexes.add(-1);
            state.options.add(new AssignToOption(-1, "", false));
            return state.options;
        }
        return state.options;
    }
    /**
     * Offline it does nothing, not even showing the progress bar. Otherwise it shows the bar and
     * sends the stored user token as a Bearer header. MultiCallback receives the bar, the listener
     * and this view model, with the value 1, to handle the reply.
     */
    public final void fetchAutoDispatchSettings(Context context, ConstraintLayout progressBar, FragmentActionListener fragmentActionListener) {
        if (AppUtils.isNetworkAvailable(context)) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }

            DispatchApi api = ApiClient.getService();
            api.getAutoDispatchSettings("Bearer " + PrefsHelper.getStringPref(context, "user_token")).enqueue(
                    new MultiCallback(progressBar, fragmentActionListener, this, 1));
        }
    }

    /**
     * Fallback for settings without an AutoDispatch. ensureAutoDispatch builds fixed values when
     * this is null, while onAutoDispatchToggled does nothing at all.
     */
    public AutoDispatch defaultAutoDispatch;

    /**
     * Posts SwitchCheckTask only when the switch state and the logic disagree: switching on while
     * the logic is 5, 6 or 7, or switching off while it is none of them. For example, hybrid logic
     * 7 with a third-party logic of 5 gives 5, so turning on posts mode 0. A null third-party
     * logic gives 0, and turning on then posts nothing.
     */
    public final void onAutoDispatchToggled(SwitchButton switchButton, boolean z) {
        SettingsResponse response = this.settings;
        AppGlobals.checkNotNull(response);

        AutoDispatch autoDispatch = response.getAutoDispatch();
        AssignOptionsState state = this.assignOptionsState;

        if (autoDispatch != null) {
            ArrayList indexes = state.indexes;

            // logic 7 is hybrid: its third-party logic applies instead
            int logic = 0;
            Number autoAssignmentLogic = autoDispatch.getAutoAssignmentLogic();
            if (autoAssignmentLogic != null && autoAssignmentLogic.intValue() == 7) {
                Number hybridThirdPartyLogic = autoDispatch.getHybridThirdPartyLogic();
                if (hybridThirdPartyLogic != null)
                    logic = hybridThirdPartyLogic.intValue();
            } else {
                Number autoAssignmentLogic1 = autoDispatch.getAutoAssignmentLogic();
                if (autoAssignmentLogic1 != null)
                    logic = autoAssignmentLogic1.intValue();
            }

            // Tasks are posted to the main looper, so they run after the current call returns, not
            // inside it.
            if (z && (logic == 5 || logic == 6 || logic == 7)) {
                new Handler(Looper.getMainLooper())
                        .post(new SwitchCheckTask(indexes, logic, switchButton, 0));
            } else if (!z && logic != 5 && logic != 6 && logic != 7) {
                new Handler(Looper.getMainLooper())
                        .post(new SwitchCheckTask(indexes, logic, switchButton, 1));
            }

        } else {

            // Without an AutoDispatch or a default there is nothing to check, and no task is
            // posted.
            if (this.defaultAutoDispatch == null) {
                return;
            }

            SettingsResponse response1 = this.settings;
            AppGlobals.checkNotNull(response1);
            response1.setAutoDispatch(this.defaultAutoDispatch);
            SettingsResponse response2 = this.settings;
            AppGlobals.checkNotNull(response2);

            AutoDispatch dispatch2 = response2.getAutoDispatch();
            if (dispatch2 != null) {
                ArrayList indexes = state.indexes;

                int logic = 0;
                Number autoAssignmentLogic = dispatch2.getAutoAssignmentLogic();
                if (autoAssignmentLogic != null && autoAssignmentLogic.intValue() == 7) {
                    Number hybridThirdPartyLogic = dispatch2.getHybridThirdPartyLogic();
                    if (hybridThirdPartyLogic != null) logic = hybridThirdPartyLogic.intValue();
                } else {
                    Number autoAssignmentLogic1 = dispatch2.getAutoAssignmentLogic();
                    if (autoAssignmentLogic1 != null) logic = autoAssignmentLogic1.intValue();
                }

                // Same test as above, but with modes 2 and 3 to mark that the default was just
                // applied.
                if (z && (logic == 5 || logic == 6 || logic == 7)) {
                    new Handler(Looper.getMainLooper())
                            .post(new SwitchCheckTask(indexes, logic, switchButton, 2));
                } else if (!z && logic != 5 && logic != 6 && logic != 7) {
                    new Handler(Looper.getMainLooper())
                            .post(new SwitchCheckTask(indexes, logic, switchButton, 3));
                }
            }

            // This CallbackRunnable is posted on every path where the default was applied,
            // whatever the outcome of the check above.
            new Handler(Looper.getMainLooper())
                    .post(new CallbackRunnable(26, switchButton, this));
        }
    }

}
