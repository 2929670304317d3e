/*
 * Finishes a successful password change by clearing the view model's unsaved-changes flag and
 * showing a localized saved message through ApiClient. context must not be null, because getString
 * is called on it directly.
 */
package app.settings.callbacks;

import android.content.Context;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.PasswordChangeViewModel;

import app.crypto2.ApiClient;

public final class PasswordChangeCallback {
    public final Context context;
    public final PasswordChangeViewModel viewModel;

    public PasswordChangeCallback(Context context, PasswordChangeViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    public final void onPasswordChanged(JsonObject result) {
        SettingsViewModel vm = viewModel;
        Context ctx = context;
        // postValue hands the value to observers later on the main thread, not immediately.
        vm.hasUnsavedChanges.postValue(Boolean.FALSE);
        String message = ctx.getString(R.string.Saved_Successfully);
        ApiClient.showMessage(ctx, message);
    }
}
