/*
 * Turns the server's replies during login into stored preferences and screen changes on the owning
 * LoginActivity. One class serves three requests, chosen by callbackType. The account reply (0)
 * stores the user's profile fields and, when no logo is present, starts the settings request
 * through LoginActivity.fetchSettings. The settings reply (1) stores company settings, saves the
 * account and opens MainActivity, while any other value only passes a successful reply on to
 * ApiClient.navigateAfterLogin. Every error path becomes a message string posted to the main
 * looper inside a UiTaskRunnable, and all lasting state goes through the static PrefsHelper
 * writers with the activity as context.
 */
package app.callbacks;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.crypto2.ApiClient;
import app.dialogs.ResourceCache;
import app.prefs.PrefsHelper;
import app.prefs.UiTaskRunnable;
import app.ui.compat.ItemBinding;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velsalor.dispatch.activities.LoginActivity;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance is bound to one activity and one request kind for its lifetime, and Retrofit calls
 * onResponse or onFailure once per finished call.
 */
public final class LoginResponseCallback implements Callback<JsonObject> {

    // 0: account details, 1: company settings, other: follow-up request after login
    public final int callbackType;
    /**
     * Serves as the Context for every preference write, supplies the prefs helper and hosts all UI
     * updates, so the callback must not outlive a usable activity.
     */
    public final LoginActivity activity;

    /**
     * The branch taken in both callbacks is fixed here; callers pick 0, 1 or any other value per
     * request.
     */
    public LoginResponseCallback(LoginActivity loginActivity, int callbackType) {
        this.callbackType = callbackType;
        this.activity = loginActivity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        LoginActivity loginActivity = this.activity;
        switch (this.callbackType) {
            case 0: {
                try {
                    // Only an exact 200 counts as success here, unlike the default branch, which
                    // accepts any 2xx; a 201 or 204 falls through to error-body parsing.
                    if (response.code() == 200) {
                        Object body = response.body();
                        JsonObject json = (JsonObject) body;
                        // A body that is JSON null ends the callback silently: no prefs are
                        // written, no message is posted and no settings fetch starts.
                        if (!json.isJsonNull()) {
                            Object dispatcherNameBody = response.body();
                            // Each string field follows the same pattern: read the key, skip it if
                            // JSON null, otherwise store getAsString under the same key name. get
                            // returns Java null for an absent key, and calling isJsonNull on that
                            // throws into the outer catch, so the keys after it are not written.
                            JsonElement dispatcherNameElement = ((JsonObject) dispatcherNameBody).getAsJsonObject().get("dispatcherName");
                            if (!dispatcherNameElement.isJsonNull()) {
                                PrefsHelper prefsHelper = loginActivity.prefs;
                                Object valueBody = response.body();
                                String value = ((JsonObject) valueBody).getAsJsonObject().get("dispatcherName").getAsString();
                                // getClass dereferences prefs, so a null helper throws here before
                                // the static write, landing in the outer catch.
                                prefsHelper.getClass();
                                PrefsHelper.putStringPref(loginActivity, "dispatcherName", value);
                            }
                            Object companyIdBody = response.body();
                            JsonElement companyIdElement = ((JsonObject) companyIdBody).getAsJsonObject().get("companyId");
                            if (!companyIdElement.isJsonNull()) {
                                PrefsHelper prefsHelper = loginActivity.prefs;
                                Object valueBody = response.body();
                                String value = ((JsonObject) valueBody).getAsJsonObject().get("companyId").getAsString();
                                prefsHelper.getClass();
                                PrefsHelper.putStringPref(loginActivity, "companyId", value);
                            }
                            Object currencyBody = response.body();
                            JsonElement currencyElement = ((JsonObject) currencyBody).getAsJsonObject().get("currency");
                            if (!currencyElement.isJsonNull()) {
                                PrefsHelper prefsHelper = loginActivity.prefs;
                                Object valueBody = response.body();
                                String value = ((JsonObject) valueBody).getAsJsonObject().get("currency").getAsString();
                                prefsHelper.getClass();
                                PrefsHelper.putStringPref(loginActivity, "currency", value);
                            }
                            Object areaIdBody = response.body();
                            JsonElement areaIdElement = ((JsonObject) areaIdBody).getAsJsonObject().get("areaId");
                            if (!areaIdElement.isJsonNull()) {
                                PrefsHelper prefsHelper = loginActivity.prefs;
                                Object valueBody = response.body();
                                String value = ((JsonObject) valueBody).getAsJsonObject().get("areaId").getAsString();
                                prefsHelper.getClass();
                                PrefsHelper.putStringPref(loginActivity, "areaId", value);
                            }
                            Object countryCodeBody = response.body();
                            JsonElement countryCodeElement = ((JsonObject) countryCodeBody).getAsJsonObject().get("countryCode");
                            if (!countryCodeElement.isJsonNull()) {
                                PrefsHelper prefsHelper = loginActivity.prefs;
                                Object valueBody = response.body();
                                String value = ((JsonObject) valueBody).getAsJsonObject().get("countryCode").getAsString();
                                prefsHelper.getClass();
                                PrefsHelper.putStringPref(loginActivity, "countryCode", value);
                            }
                            Object companyNameBody = response.body();
                            JsonElement companyNameElement = ((JsonObject) companyNameBody).getAsJsonObject().get("companyName");
                            if (!companyNameElement.isJsonNull()) {
                                PrefsHelper prefsHelper = loginActivity.prefs;
                                Object valueBody = response.body();
                                String value = ((JsonObject) valueBody).getAsJsonObject().get("companyName").getAsString();
                                prefsHelper.getClass();
                                PrefsHelper.putStringPref(loginActivity, "companyName", value);
                            }
                            Object accountPlanBody = response.body();
                            JsonElement accountPlanElement = ((JsonObject) accountPlanBody).getAsJsonObject().get("accountPlan");
                            // accountPlan is checked for presence first, so both an absent key and
                            // a JSON null skip the write and leave any previously stored plan as
                            // it was.
                            if (accountPlanElement != null) {
                                Object checkBody = response.body();
                                JsonElement accountPlanValue = ((JsonObject) checkBody).getAsJsonObject().get("accountPlan");
                                if (!accountPlanValue.isJsonNull()) {
                                    PrefsHelper prefsHelper = loginActivity.prefs;
                                    Object valueBody = response.body();
                                    String value = ((JsonObject) valueBody).getAsJsonObject().get("accountPlan").getAsString();
                                    prefsHelper.getClass();
                                    PrefsHelper.putStringPref(loginActivity, "accountPlan", value);
                                }
                            }
                            Object userRoleBody = response.body();
                            JsonElement userRoleElement = ((JsonObject) userRoleBody).getAsJsonObject().get("userRole");
                            // Absent and JSON-null roles both take the default branch; the
                            // short-circuit || keeps the second read from running when the key is
                            // absent.
                            if (userRoleElement == null || ((JsonObject) response.body()).getAsJsonObject().get("userRole").isJsonNull()) {
                                // no role in the response: treat the user as the owner
                                PrefsHelper prefsHelper = loginActivity.prefs;
                                String role = "owner".toLowerCase(Locale.ROOT);
                                prefsHelper.getClass();
                                PrefsHelper.putStringPref(loginActivity, "userRole", role);
                            } else {
                                PrefsHelper prefsHelper = loginActivity.prefs;
                                Object valueBody = response.body();
                                String value = ((JsonObject) valueBody).getAsJsonObject().get("userRole").getAsString();
                                // Lowercasing with Locale.ROOT gives the same result on every
                                // device locale, e.g. "Dispatcher" becomes "dispatcher" even where
                                // the default locale has special casing rules for the letter i;
                                // stored roles are therefore always lowercase.
                                String role = value.toLowerCase(Locale.ROOT);
                                prefsHelper.getClass();
                                PrefsHelper.putStringPref(loginActivity, "userRole", role);
                            }
                            Object companyLogoBody = response.body();
                            JsonElement companyLogoElement = ((JsonObject) companyLogoBody).getAsJsonObject().get("companyLogo");
                            if (!companyLogoElement.isJsonNull()) {
                                Object logoBody = response.body();
                                // toString gives the element's JSON text, not its string value, so
                                // a string keeps its quotes: abc becomes a 5-character text, and
                                // an empty string still yields 2 characters. The length test
                                // applies to that text.
                                String logoJson = ((JsonObject) logoBody).getAsJsonObject().get("companyLogo").toString();
                                if (logoJson.length() > 0) {
                                    PrefsHelper prefsHelper = loginActivity.prefs;
                                    Object valueBody = response.body();
                                    String value = ((JsonObject) valueBody).getAsJsonObject().get("companyLogo").getAsString();
                                    prefsHelper.getClass();
                                    PrefsHelper.putStringPref(loginActivity, "companyLogo", value);
                                    // ItemBinding receives the activity in both positions and is
                                    // asked to load the logo string; the method then returns, so
                                    // on this path fetchSettings is not called from here.
                                    ItemBinding itemBinding = new ItemBinding(loginActivity, loginActivity);
                                    Object imageBody = response.body();
                                    itemBinding.loadImage(((JsonObject) imageBody).getAsJsonObject().get("companyLogo").getAsString());
                                    return;
                                }
                            }
                            // Reached when the logo is JSON null or its text is empty, in which
                            // case the settings request is started directly through the activity.
                            LoginActivity.fetchSettings(loginActivity);
                            return;
                        }
                        return;
                    }
                    // Non-200 path: the error body is parsed as a JSON object and its errorMessage
                    // is posted. A body that is missing, not JSON or lacks that key throws into
                    // the inner catch, which posts the exception's localized message instead,
                    // possibly null.
                    try {
                        ResponseBody errorBody = response.errorBody();
                        JSONObject errorJson = new JSONObject(errorBody.string());
                        // Posting through a Handler on the main looper queues the UiTaskRunnable
                        // to run later on the main thread, not inline in this callback.
                        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, errorJson.getString("errorMessage"), loginActivity));
                        return;
                    } catch (Exception e) {
                        String localizedMessage = e.getLocalizedMessage();
                        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage, loginActivity));
                        return;
                    }
                } catch (Exception e) {
                    // An exception without a localized message ends the callback with nothing
                    // posted and the UI left as it was.
                    if (e.getLocalizedMessage() != null) {
                        String localizedMessage = e.getLocalizedMessage();
                        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage, loginActivity));
                        return;
                    }
                    return;
                }
            }
            case 1: {
                try {
                    if (response.code() == 200) {
                        Object body = response.body();
                        JsonObject json = (JsonObject) body;
                        if (!json.isJsonNull()) {
                            Object checkDistanceBody = response.body();
                            JsonElement checkDistanceElement = ((JsonObject) checkDistanceBody).getAsJsonObject().get("checkDistance");
                            // checkDistance is read with getAsBoolean and stored through the
                            // boolean writer, the only non-string preference this class writes.
                            if (!checkDistanceElement.isJsonNull()) {
                                PrefsHelper prefsHelper = loginActivity.prefs;
                                Object valueBody = response.body();
                                boolean asBoolean = ((JsonObject) valueBody).getAsJsonObject().get("checkDistance").getAsBoolean();
                                prefsHelper.getClass();
                                PrefsHelper.putBooleanPref(loginActivity, "checkDistance", asBoolean);
                            }
                            Object thirdPartyDeliveryBody = response.body();
                            JsonElement thirdPartyDelivery = ((JsonObject) thirdPartyDeliveryBody).get("thirdPartyDelivery");
                            // thirdPartyDelivery is stored as "" when JSON null or an empty array.
                            // getAsJsonArray throws for a non-array value, sending control to the
                            // outer catch, so saveAccount and navigation are then skipped.
                            if (thirdPartyDelivery.isJsonNull() || ((JsonObject) response.body()).get("thirdPartyDelivery").getAsJsonArray().size() <= 0) {
                                loginActivity.prefs.getClass();
                                PrefsHelper.putStringPref(loginActivity, "thirdPartyDelivery", "");
                            } else {
                                PrefsHelper prefsHelper = loginActivity.prefs;
                                Object valueBody = response.body();
                                // A non-empty array is stored as its JSON text, and the parsed
                                // array is also handed to ApiClient.saveThirdPartyDelivery along
                                // with the Application.
                                String value = ((JsonObject) valueBody).get("thirdPartyDelivery").toString();
                                prefsHelper.getClass();
                                PrefsHelper.putStringPref(loginActivity, "thirdPartyDelivery", value);
                                HashMap cache = ResourceCache.cache;
                                Object arrayBody = response.body();
                                JsonArray asJsonArray = ((JsonObject) arrayBody).get("thirdPartyDelivery").getAsJsonArray();
                                Application application = loginActivity.getApplication();
                                ApiClient.saveThirdPartyDelivery(asJsonArray, application);
                            }
                            Object thirdPartyEnabledBody = response.body();
                            JsonElement thirdPartyEnabled = ((JsonObject) thirdPartyEnabledBody).get("thirdPartyEnabled");
                            if (thirdPartyEnabled.isJsonNull()) {
                                loginActivity.prefs.getClass();
                                PrefsHelper.putStringPref(loginActivity, "thirdPartyEnabled", "");
                            } else {
                                PrefsHelper prefsHelper = loginActivity.prefs;
                                Object valueBody = response.body();
                                // Stored via toString, so a JSON true is saved as the text true
                                // and a string value keeps its quotes; readers get JSON text, not
                                // a parsed value.
                                String value = ((JsonObject) valueBody).get("thirdPartyEnabled").toString();
                                prefsHelper.getClass();
                                PrefsHelper.putStringPref(loginActivity, "thirdPartyEnabled", value);
                            }
                            Object settingsBody = response.body();
                            JsonObject settingsJson = (JsonObject) settingsBody;
                            // Besides the individual keys, the whole settings body is kept as one
                            // JSON string under settingsJson.
                            if (!settingsJson.isJsonNull()) {
                                PrefsHelper prefsHelper = loginActivity.prefs;
                                Object valueBody = response.body();
                                String value = ((JsonObject) valueBody).toString();
                                prefsHelper.getClass();
                                PrefsHelper.putStringPref(loginActivity, "settingsJson", value);
                            } else {
                                loginActivity.prefs.getClass();
                                PrefsHelper.putStringPref(loginActivity, "settingsJson", "");
                            }
                        }
                        // Saving and navigation sit outside the isJsonNull block, so a 200 whose
                        // body is JSON null still saves the account and opens MainActivity.
                        LoginActivity.saveAccount(loginActivity);
                        // MainActivity is started with the given flag set, and finishAndRemoveTask
                        // then finishes this login activity and removes its task.
                        loginActivity.startActivity(new Intent(loginActivity, MainActivity.class).setFlags(268468224));
                        loginActivity.finishAndRemoveTask();
                    } else {
                        try {
                            ResponseBody errorBody = response.errorBody();
                            JSONObject errorJson = new JSONObject(errorBody.string());
                            new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, errorJson.getString("errorMessage"), loginActivity));
                        } catch (Exception e) {
                            String localizedMessage = e.getLocalizedMessage();
                            new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage, loginActivity));
                        }
                    }
                } catch (Exception e) {
                    if (e.getLocalizedMessage() != null) {
                        String localizedMessage = e.getLocalizedMessage();
                        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage, loginActivity));
                    }
                }
                // Runs after every outcome of a type-1 response, success included, because no path
                // in this branch returns before it.
                loginActivity.enableSignInButton();
                return;
            }
            default: {
                try {
                    // isSuccessful accepts any 2xx status; the body is not read, and
                    // navigateAfterLogin receives the activity, its prefs and true.
                    if (response.isSuccessful()) {
                        ApiClient.navigateAfterLogin(loginActivity, loginActivity.prefs, true);
                        return;
                    }
                    try {
                        ResponseBody errorBody = response.errorBody();
                        String errorMessage = new JSONObject(errorBody.string()).getString("errorMessage");
                        // An errorMessage of exactly "token is empty" ends the callback with
                        // nothing shown; any other message is posted.
                        if (errorMessage.equals("token is empty")) {
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, errorMessage, loginActivity));
                        return;
                    } catch (Exception e) {
                        String localizedMessage = e.getLocalizedMessage();
                        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage, loginActivity));
                        return;
                    }
                } catch (Exception e) {
                    if (e.getLocalizedMessage() != null) {
                        String localizedMessage = e.getLocalizedMessage();
                        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage, loginActivity));
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        LoginActivity loginActivity = this.activity;
        switch (this.callbackType) {
            case 0: {
                // Type 0 restores the sign-in control directly instead of calling
                // enableSignInButton, making it enabled and clickable and setting both progress
                // views' visibility before any message is posted.
                loginActivity.getBinding().tvSignIn.setEnabled(true);
                loginActivity.getBinding().tvSignIn.setClickable(true);
                loginActivity.getBinding().clProgressbar.setVisibility(8);
                loginActivity.getBinding().progressSwitchAccount.setVisibility(8);
                if (t.getLocalizedMessage() != null) {
                    String localizedMessage = t.getLocalizedMessage();
                    new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage, loginActivity));
                    return;
                }
                return;
            }
            case 1: {
                if (t.getLocalizedMessage() != null) {
                    String localizedMessage = t.getLocalizedMessage();
                    new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage, loginActivity));
                }
                // Type 1 reuses enableSignInButton, matching how the type-1 response path ends.
                loginActivity.enableSignInButton();
                return;
            }
            default: {
                // Other types only report the message; no controls are changed.
                if (t.getLocalizedMessage() != null) {
                    String localizedMessage = t.getLocalizedMessage();
                    new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage, loginActivity));
                    return;
                }
                return;
            }
        }
    }
}
