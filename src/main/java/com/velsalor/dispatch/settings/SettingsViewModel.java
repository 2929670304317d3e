/*
 * Holds settings parsed from the JSON stored under "settingsJson" in preferences. It keeps an
 * editable copy, an untouched original and a digest of the editable copy for change detection.
 * updateChangedState compares the current digest with the saved one and posts the result to
 * hasUnsavedChanges. saveSettings stores new JSON, reloads both copies and refreshes the
 * auto-assign tab, while sendSettings uploads settings to the server.
 */
package com.velsalor.dispatch.settings;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.SettingsResponse;

import app.callbacks.LoginResponseHandler;
import app.crypto2.ApiClient;
import app.currency.JsonResultCallback;
import app.prefs.PrefsHelper;
import app.settings.callbacks.ThirdPartyAutoAssignHolder;
import app.ui.binding.ThirdPartyAutoAssignBinding;

import app.utils.AppUtils;
import common.AppGlobals;

public abstract class SettingsViewModel extends ViewModel {

    public final PrefsHelper prefs = new PrefsHelper();

    /**
     * When null, saveSettings skips refreshing the auto-assign tab.
     */
    public ThirdPartyAutoAssignHolder binding;

    /**
     * Digest of String.valueOf(settings) taken at the last load; updateChangedState compares
     * against it.
     */
    public String settingsHash = "";

    /**
     * Two separate parses of the same JSON, so edits to settings never reach originalSettings.
     */
    public SettingsResponse settings, originalSettings;

    /**
     * Detects changes only as far as String.valueOf(settings) renders them. A null settings
     * digests the text "null".
     */
    public final void updateChangedState() {

        boolean hasChanges = !AppGlobals.areEqual(this.settingsHash, AppUtils.digest(String.valueOf(this.settings)));
        MutableLiveData hasUnsavedChanges = this.hasUnsavedChanges;
        if (hasChanges) {
            // postValue may be called off the main thread; observers get the value later on the
            // main thread.
            hasUnsavedChanges.postValue(Boolean.TRUE);
        } else {
            hasUnsavedChanges.postValue(Boolean.FALSE);
        }
    }

    public final MutableLiveData hasUnsavedChanges = new MutableLiveData(Boolean.FALSE);
    public final void saveSettings(Context context, JsonObject jsonObject) {
        AppGlobals.checkNotNullArgument(context, "context");

        PrefsHelper prefsHelper = prefs;
        String data = jsonObject.toString();

        prefsHelper.getClass();
        PrefsHelper.putStringPref(context, "settingsJson", data);
        // Clears the flag before the reload so the view stops reporting unsaved changes. The
        // reload also resets the digest, so a later updateChangedState agrees.
        this.hasUnsavedChanges.postValue(false);
        loadSettings(context);
        // the auto-assign tab takes the saved settings, and its selected option is re-selected so its view refreshes
        if (this.binding != null) {
            ThirdPartyAutoAssignBinding binding = this.binding.fragment.binding;
            if (binding != null) {
                // Reloads the tab's own view model from the JSON just stored, then clicks the
                // first selected option, if any, from option1 to option6.
                this.binding.fragment.viewModel.loadSettings(context);
                View option1 = binding.option1;
                if (option1.isSelected()) {
                    option1.performClick();
                } else {
                    View option2 = binding.option2;
                    if (option2.isSelected()) {
                        option2.performClick();
                    } else {
                        View option3 = binding.option3;
                        if (option3.isSelected()) {
                            option3.performClick();
                        } else {
                            View option4 = binding.option4;
                            if (option4.isSelected()) {
                                option4.performClick();
                            } else {
                                View option5 = binding.option5;
                                if (option5.isSelected()) {
                                    option5.performClick();
                                } else {
                                    View option6 = binding.option6;
                                    if (option6.isSelected()) {
                                        option6.performClick();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the edited settings to the server. On success the saved settings reach callback and a
     * "saved" toast is shown (LoginResponseHandler type 4); offline nothing is sent.
     */
    public static void sendSettings(Context context, PrefsHelper prefs, SettingsResponse settings, JsonResultCallback callback) {
        // Offline, the toast needs a non-null context; no request is made either way.
        if (!AppUtils.isNetworkAvailable(context)) {
            if (context != null) AppUtils.showToast(context, context.getString(R.string.Internet_connection_not_available));
            return;
        }
        // Serializes the whole settings object with Gson as the request body.
        JsonObject body = new Gson().toJsonTree(settings).getAsJsonObject();
        ApiClient.getApi().updateSettings("Bearer " + prefs.getString(context, "user_token"), body)
                .enqueue(new LoginResponseHandler<JsonObject>(4, context, callback));
    }

    /**
     * A null context or a missing or empty stored string leaves settings, originalSettings and the
     * digest as they were.
     */
    public final void loadSettings(Context context) {
        if (context != null) {
            String jsonString;
            this.prefs.getClass();
            jsonString = PrefsHelper.getStringPref(context, "settingsJson");
            if (jsonString != null) {
                if (jsonString.length() > 0) {
                    this.settings = new Gson().fromJson(jsonString, SettingsResponse.class);
                    this.originalSettings = new Gson().fromJson(jsonString, SettingsResponse.class);
                    // The digest is taken straight after parsing, so freshly loaded settings count
                    // as unchanged.
                    this.settingsHash = AppUtils.digest(String.valueOf(this.settings));
                }
            }
        }
    }


}
