/*
 * Copies the fields returned by a successful account update into stored preferences and into the
 * view model, then clears the unsaved flag and reloads settings. SettingsResponseCallback builds
 * one and hands it to the response handler of the admin update request.
 */
package app.settings.callbacks;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velsalor.dispatch.settings.ui.main.viewmodels.AccountSettingsViewModel;

/**
 * Updates session/prefs fields after a successful account settings save.
 */
public final class AccountSettingsUpdater {
    public final Context context;
    public final AccountSettingsViewModel viewModel;

    public AccountSettingsUpdater(Context context, AccountSettingsViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    public final void updateAccountFields(JsonObject updatedObject) {
        JsonElement nameElement = updatedObject.get("name");
        // Each field is written only when it is present and not JSON null, so a response that
        // carries only "phone" leaves the stored name and originalName unchanged.
        if (nameElement != null && !nameElement.isJsonNull()) {
            viewModel.prefs.putStringPref(context, "dispatcherName", nameElement.getAsString());
            viewModel.originalName = nameElement.getAsString();
        }

        JsonElement phoneElement = updatedObject.get("phone");
        if (phoneElement != null && !phoneElement.isJsonNull()) {
            viewModel.prefs.putStringPref(context, "phoneNumber", phoneElement.getAsString());
            viewModel.originalPhone = phoneElement.getAsString();
        }

        // postValue delivers false to observers later on the main thread; loadSettings then
        // re-reads the settings with the same context.
        viewModel.hasUnsavedChanges.postValue(false);
        viewModel.loadSettings(context);
    }
}
