/*
 * Handles the JSON result of a settings request for five settings screens, where kind decides
 * which view model and binding types the generic fields are cast to. Each branch saves the result
 * through its view model, then refreshes that screen's views. The dispatch and auto-assign
 * branches then copy the auto-dispatch value from the saved settings into defaultAutoDispatch.
 * When context is null, no branch does anything.
 */
package app.settings.callbacks;

import android.content.Context;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.DispatchSettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.DriverSettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.NotificationSettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.ThirdPartyAutoAssignViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.ThirdPartyServicesViewModel;

import app.currency.JsonResultCallback;

import java.util.Objects;

import app.ui.binding.AssignOrderBinding;
import app.ui.binding.DispatchSettingsBinding;
import app.ui.binding.DriverSettingsBinding;
import app.ui.binding.NotificationSettingsBinding;
import app.ui.binding.ThirdPartyAutoAssignBinding;

public final class DispatchSettingsCallback implements JsonResultCallback {
    /**
     * 0 is dispatch, 1 driver, 2 notification, 3 third-party auto-assign, and any other value
     * third-party services with an assign-order binding.
     */
    public final int kind;
    public final Context context;
    public final SettingsViewModel viewModel;
    /**
     * Typed as Object because its class depends on kind; a binding that does not match kind fails
     * with ClassCastException in onResult.
     */
    public final Object binding;

    public DispatchSettingsCallback(Context context, SettingsViewModel viewModel, Object binding, int kind) {
        this.kind = kind;
        this.context = context;
        this.viewModel = viewModel;
        this.binding = binding;
    }

    /**
     * The null check on context sits inside each branch, so with a null context even a mismatched
     * viewModel or binding is never cast.
     */
    @Override public final void onResult(JsonObject result) {
        switch (kind) {
            case 0: {
                Context ctx = context;
                if (ctx != null) {
                    DispatchSettingsViewModel vm = (DispatchSettingsViewModel) viewModel;
                    DispatchSettingsBinding b = (DispatchSettingsBinding) binding;
                    vm.saveSettings(ctx, result);
                    vm.populateViews(ctx, b);
                    // vm.settings is read only after saveSettings and populateViews have run;
                    // requireNonNull throws NullPointerException if it is still null at that
                    // point.
                    SettingsResponse s = vm.settings;
                    Objects.requireNonNull(s);
                    vm.defaultAutoDispatch = s.getAutoDispatch();
                }
                break;
            }
            case 1: {
                Context ctx = context;
                if (ctx != null) {
                    DriverSettingsViewModel vm = (DriverSettingsViewModel) viewModel;
                    DriverSettingsBinding b = (DriverSettingsBinding) binding;
                    vm.saveSettings(ctx, result);
                    vm.bindSettings(ctx, b);
                }
                break;
            }
            case 2: {
                Context ctx = context;
                if (ctx != null) {
                    NotificationSettingsViewModel vm = (NotificationSettingsViewModel) viewModel;
                    NotificationSettingsBinding b = (NotificationSettingsBinding) binding;
                    vm.saveSettings(ctx, result);
                    // Unlike the other branches, the notification refresh takes only the binding
                    // and no context.
                    vm.bindNotificationSettings(b);
                }
                break;
            }
            case 3: {
                Context ctx = context;
                if (ctx != null) {
                    ThirdPartyAutoAssignViewModel vm = (ThirdPartyAutoAssignViewModel) viewModel;
                    ThirdPartyAutoAssignBinding b = (ThirdPartyAutoAssignBinding) binding;
                    vm.saveSettings(ctx, result);
                    vm.bindForm(ctx, b);
                    SettingsResponse s = vm.settings;
                    Objects.requireNonNull(s);
                    // Same sequence as the dispatch branch: save, refresh the form, then record
                    // the auto-dispatch value as the default.
                    vm.defaultAutoDispatch = s.getAutoDispatch();
                }
                break;
            }
            default: {
                Context ctx = context;
                if (ctx != null) {
                    ThirdPartyServicesViewModel vm = (ThirdPartyServicesViewModel) viewModel;
                    AssignOrderBinding b = (AssignOrderBinding) binding;
                    vm.saveSettings(ctx, result);
                    // Visibility is updated before showServices, and both calls get the same
                    // binding and context.
                    vm.updateServiceVisibility(ctx, b);
                    vm.showServices(ctx, b);
                }
                break;
            }
        }
    }
}
