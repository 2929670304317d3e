/*
 * Retrofit callback for several JSON requests made from MainActivity, with the handling chosen by
 * an action id fixed at construction. Replies are read field by field and copied into preferences
 * through PrefsHelper or into shared state such as AppState.isTracking, and the activity is then
 * asked to refresh parts of its screen. Action 0 reads a blocking flag, 1 the user's role, plan
 * and profile, 2 the dispatch settings, and 3 a third-party block flag. Any other id stores the
 * body as settings and announces that auto dispatch is off. Only action 1 reacts to a failed call.
 */
package app.main.callbacks;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import app.crypto2.ApiClient;
import app.dialogs.ResourceCache;
import app.dispatch.network.AppState;
import app.dispatch.network.EmployeeRole;
import app.prefs.PrefsHelper;
import app.prefs.UiTaskRunnable;
import app.prefs.ViewUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MainActivityApiCallback implements Callback<JsonObject> {
    /**
     * Selects the branch in both onResponse and onFailure, so one id describes one request from
     * start to end.
     */
    public final int actionId;
    public final MainActivity activity;

    public MainActivityApiCallback(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
        switch (this.actionId) {
            case 1: {
                String localizedMessage = t.getLocalizedMessage();
                // Posting through a Handler on the main looper runs UiTaskRunnable on the UI
                // thread, whichever thread calls onFailure.
                new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage, this.activity));
                // Null is the same fallback that onResponse uses when a reply cannot be read.
                this.activity.checkStarterPlanLimit(null);
                return;
            }
            default:
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        MainActivity activity = this.activity;
        switch (this.actionId) {
            case 0:
                try {
                    // A non-200 code ends the call quietly. Only an exception from this check,
                    // such as a null body throwing on the cast result, falls back to
                    // checkStarterPlanLimit(null).
                    if (response.code() != 200) {
                        return;
                    }
                    if (((JsonObject) response.body()).isJsonNull()) {
                        return;
                    }
                } catch (Exception e) {
                    activity.checkStarterPlanLimit(null);
                    return;
                }
                try {
                    // A missing "willBlock" key makes get return null and the next call throw. The
                    // empty catch then leaves AppState.isTracking unchanged, as a JSON null value
                    // also does.
                    if (!((JsonObject) response.body()).getAsJsonObject().get("willBlock").isJsonNull()) {
                        // Action 2 reads this flag later when it decides whether to switch auto
                        // dispatch off.
                        AppState.isTracking = ((JsonObject) response.body()).getAsJsonObject().get("willBlock").getAsBoolean();
                    }
                } catch (Exception unused) {
                }
                return;
            case 1:
                try {
                    if (response.code() == 200) {
                        if (!((JsonObject) response.body()).isJsonNull()) {
                            // The role is checked only when "userRole" is present and non-null,
                            // and checkAccountDeleted receives the whole response first.
                            if (!((JsonObject) response.body()).getAsJsonObject().get("userRole").isJsonNull()) {
                                MainActivity.checkAccountDeleted(activity, response);
                                // Owner is the fallback role. The text is lower-cased with
                                // Locale.ROOT, so the match against EmployeeRole constant names
                                // does not depend on the device language. Text that names no
                                // constant makes valueOf throw, which keeps owner.
                                EmployeeRole employeeRoleValueOf = EmployeeRole.owner;
                                try {
                                    String asString = ((JsonObject) response.body()).getAsJsonObject().get("userRole").getAsString();
                                    String lowerCase = asString.toLowerCase(Locale.ROOT);
                                    employeeRoleValueOf = EmployeeRole.valueOf(lowerCase);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A role that differs from the one stored for the session shows a
                                // message whose button uses MainMenuClickListener action 16, which
                                // logs out.
                                if (ViewUtils.getUserRole(activity, activity.session) != employeeRoleValueOf) {
                                    String string = activity.getString(R.string.Your_role_has_been_changed_by_Admin_please_sign_in_again_to_continue);
                                    ApiClient.showMessage(activity, string, new MainMenuClickListener(activity, 16));
                                }
                            }
                            if (!((JsonObject) response.body()).getAsJsonObject().get("accountPlan").isJsonNull()) {
                                String asString2 = ((JsonObject) response.body()).getAsJsonObject().get("accountPlan").getAsString();
                                // The plan text is always passed on, but it is stored only when
                                // non-empty, so an empty value keeps the plan saved earlier.
                                activity.checkStarterPlanLimit(asString2);
                                if (asString2 != null && asString2.length() != 0) {
                                    // Storing requires a session. requireNonNull throws inside the
                                    // try when there is none, which sends control to the catch
                                    // below.
                                    Objects.requireNonNull(activity.session);
                                    PrefsHelper.putStringPref(activity, "accountPlan", asString2);
                                }
                            }
                            // City, countryName, countryShortName and phoneNumber are each stored
                            // only when non-null and a session exists. A missing key throws into
                            // the catch and skips every later step, including trackAppOpening.
                            if (!((JsonObject) response.body()).getAsJsonObject().get("city").isJsonNull() && activity.session != null) {
                                PrefsHelper.putStringPref(activity, "city", ((JsonObject) response.body()).getAsJsonObject().get("city").getAsString());
                            }
                            if (!((JsonObject) response.body()).getAsJsonObject().get("countryName").isJsonNull() && activity.session != null) {
                                PrefsHelper.putStringPref(activity, "countryName",
                                        ((JsonObject) response.body()).getAsJsonObject().get("countryName").getAsString());
                            }
                            if (!((JsonObject) response.body()).getAsJsonObject().get("countryShortName").isJsonNull() && activity.session != null) {
                                PrefsHelper.putStringPref(activity, "countryShortName",
                                        ((JsonObject) response.body()).getAsJsonObject().get("countryShortName").getAsString());
                            }
                            if (!((JsonObject) response.body()).getAsJsonObject().get("phoneNumber").isJsonNull() && activity.session != null) {
                                PrefsHelper.putStringPref(activity, "phoneNumber",
                                        ((JsonObject) response.body()).getAsJsonObject().get("phoneNumber").getAsString());
                            }
                            // Both the full path and the catch end by showing the cached company
                            // info, so the screen is refreshed even when parsing stops midway.
                            activity.showCachedCompanyInfo();
                            MainActivity.trackAppOpening(activity);
                        }
                    }
                } catch (Exception e2) {
                    // On any exception the plan check falls back to null, and the company info is
                    // shown from whatever preferences already hold.
                    activity.checkStarterPlanLimit(null);
                    activity.showCachedCompanyInfo();
                }
                return;
            case 2:
                try {
                    if (response.code() == 200) {
                        if (!((JsonObject) response.body()).isJsonNull()) {
                            // Each settings key is copied into preferences in turn. A missing key
                            // makes get return null and the following call throw; the empty catch
                            // at the end swallows this and skips every later step, including the
                            // switch updates.
                            if (!((JsonObject) response.body()).getAsJsonObject().get("checkDistance").isJsonNull()) {
                                Objects.requireNonNull(activity.session);
                                PrefsHelper.putBooleanPref(activity, "checkDistance",
                                        ((JsonObject) response.body()).getAsJsonObject().get("checkDistance").getAsBoolean());
                            }
                            if (!((JsonObject) response.body()).get("thirdPartyDelivery").isJsonNull()) {
                                // A non-empty thirdPartyDelivery array is saved as JSON text and
                                // also handed to ApiClient.saveThirdPartyServices. An empty array
                                // or a JSON null clears the preference to an empty string.
                                if (((JsonObject) response.body()).get("thirdPartyDelivery").getAsJsonArray().size() > 0) {
                                    Objects.requireNonNull(activity.session);
                                    PrefsHelper.putStringPref(activity, "thirdPartyDelivery",
                                            ((JsonObject) response.body()).get("thirdPartyDelivery").toString());
                                    HashMap cache = ResourceCache.cache;
                                    JsonArray asJsonArray = ((JsonObject) response.body()).get("thirdPartyDelivery").getAsJsonArray();
                                    Application application = activity.getApplication();
                                    ApiClient.saveThirdPartyServices(asJsonArray, application);
                                } else {
                                    Objects.requireNonNull(activity.session);
                                    PrefsHelper.putStringPref(activity, "thirdPartyDelivery", "");
                                }
                            } else {
                                Objects.requireNonNull(activity.session);
                                PrefsHelper.putStringPref(activity, "thirdPartyDelivery", "");
                            }
                            // Saved through toString, so a JSON boolean true is stored as the text
                            // "true".
                            if (!((JsonObject) response.body()).get("thirdPartyEnabled").isJsonNull()) {
                                Objects.requireNonNull(activity.session);
                                PrefsHelper.putStringPref(activity, "thirdPartyEnabled",
                                        ((JsonObject) response.body()).get("thirdPartyEnabled").toString());
                            } else {
                                Objects.requireNonNull(activity.session);
                                PrefsHelper.putStringPref(activity, "thirdPartyEnabled", "");
                            }
                            if (!((JsonObject) response.body()).isJsonNull()) {
                                Objects.requireNonNull(activity.session);
                                // The whole settings body is kept as text under settingsJson, the
                                // same key the default action overwrites.
                                PrefsHelper.putStringPref(activity, "settingsJson", ((JsonObject) response.body()).toString());
                            } else {
                                Objects.requireNonNull(activity.session);
                                PrefsHelper.putStringPref(activity, "settingsJson", "");
                            }
                        }
                        // These calls run only for a 200 reply, and only after every preference
                        // step above has succeeded.
                        activity.updateAutoDispatchSwitch();
                        MainActivity.syncDispatcherLocation(activity);
                        // After the 15th of the month auto dispatch is switched off for blocked accounts
                        if (AppState.isTracking && Calendar.getInstance().get(5) > 15) {
                            SwitchButton switchButton = activity.autoDispatchSwitch;
                            // The null check covers a switch that does not exist yet. Turning the
                            // switch off also calls disableAutoDispatch, the same pairing used by
                            // MainMenuClickListener action 8.
                            if (switchButton != null && switchButton.isChecked()) {
                                switchButton.setChecked(false);
                                activity.disableAutoDispatch();
                            }
                        }
                        MainActivity.loadDeliveryOnlySetting(activity);
                    }
                } catch (Exception unused) {
                }
                return;
            case 3:
                try {
                    // This uses the same guard pattern as action 0: a non-200 code returns
                    // quietly, while an exception falls back to checkStarterPlanLimit(null).
                    if (response.code() != 200) {
                        return;
                    }
                    if (((JsonObject) response.body()).isJsonNull()) {
                        return;
                    }
                } catch (Exception e) {
                    activity.checkStarterPlanLimit(null);
                    return;
                }
                try {
                    // "exists" is stored as the block_third_party flag. A missing key throws into
                    // the empty catch and leaves the stored flag as it was.
                    if (!((JsonObject) response.body()).getAsJsonObject().get("exists").isJsonNull()) {
                        Objects.requireNonNull(activity.session);
                        PrefsHelper.putBooleanPref(activity, "block_third_party",
                                ((JsonObject) response.body()).getAsJsonObject().get("exists").getAsBoolean());
                    }
                } catch (Exception unused) {
                }
                return;
            default:
                // Unlike the other actions, this branch checks isSuccessful, which accepts any 2xx
                // code, together with a non-null body. The body's text replaces settingsJson, and
                // a notice that auto dispatch is off is posted to the main thread.
                if (response.body() != null && response.isSuccessful()) {
                    Objects.requireNonNull(activity.session);
                    PrefsHelper.putStringPref(activity, "settingsJson", String.valueOf(response.body()));
                    String string = activity.getString(R.string.Auto_dispatch_turned_off);
                    new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, string, activity));
                }
                return;
        }
    }
}
