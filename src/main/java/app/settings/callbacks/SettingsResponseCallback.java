package app.settings.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.Currency;
import com.velsalor.dispatch.models.Location;
import com.velsalor.dispatch.models.MapSettings;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.AccountSettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.BusinessSettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.LocationSettingsViewModel;

import app.currency.JsonResultCallback;
import app.callbacks.LoginResponseHandler;
import app.crypto2.ApiClient;
import app.dispatch.network.AppState;
import app.dispatch.network.DispatchApi;
import app.prefs.PrefsHelper;

import h9.s_2;

import java.util.Objects;

import retrofit2.Call;
import app.utils.AppUtils;

/**
 * Handles a settings fetch result. kind selects the view model type: 0 account, 1 business, any
 * other value location. viewModel must be that subclass or the cast throws.
 */
public final class SettingsResponseCallback implements JsonResultCallback {
    public final int kind;
    public final Context context;
    public final SettingsViewModel viewModel;

    public SettingsResponseCallback(SettingsViewModel viewModel, Context context, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override public final void onResult(JsonObject result) {
        switch (kind) {
            case 0: {
                // AccountSettingsViewModel
                AccountSettingsViewModel vm = (AccountSettingsViewModel) viewModel;
                Context ctx = context;
                // companyName is stored only when present and non-null; otherwise the earlier pref
                // stays.
                JsonElement companyElement = result.get("companyName");
                if (companyElement != null && !companyElement.isJsonNull())
                    vm.prefs.putStringPref(ctx, "companyName", companyElement.getAsString());

                vm.saveSettings(ctx, result);

                // The admin update is sent only when nameChanged or phoneChanged is set; otherwise the
                // fetched settings are just saved.
                if (vm.nameChanged || vm.phoneChanged) {
                    // push the edited name and phone to the admin settings API
                    String name = vm.updatedName;
                    String phone = vm.updatedPhone;
                    AccountSettingsUpdater updater = new AccountSettingsUpdater(ctx, vm);
                    Context lambdaCtx = ctx;
                    s_2.k3(ctx);
                    String bearer = "Bearer " + PrefsHelper.getStringPref(ctx, "user_token");
                    if (AppUtils.isNetworkAvailable(ctx)) {
                        DispatchApi api = ApiClient.getApi();
                        JsonObject body = new JsonObject();
                        // Null or empty values are left out of the body. When both are blank, an
                        // empty body is still sent.
                        if (name != null && !name.isEmpty()) body.addProperty("name", name);
                        if (phone != null && !phone.isEmpty()) body.addProperty("phone", phone);
                        Call call = api.updateAdminSettings(bearer, body);
                        // A null Call is skipped, and then no request goes out.
                        if (call != null) call.enqueue(new LoginResponseHandler(2, lambdaCtx, updater));
                    } else {
                        s_2.Z1(ctx);
                        AppUtils.showMessage(ctx, ctx.getString(R.string.Internet_connection_not_available));
                    }
                }
                break;
            }

            case 1: {
                // BusinessSettingsViewModel
                SettingsViewModel vm = (BusinessSettingsViewModel) viewModel;
                Context ctx = context;
                // a changed delivery mode requires an app restart
                if (ctx != null) {
                    SharedPreferences settingsPrefs = ctx.getSharedPreferences("settingsJson", 0);
                    // Both the stored settingsJson and result must hold a deliveryMode string.
                    // Otherwise this throws before saveSettings runs, since this branch has no
                    // catch.
                    String storedMode = JsonParser.parseString(settingsPrefs.getString("settingsJson", ""))
                            .getAsJsonObject().get("deliveryMode").getAsString();
                    // The comparison comes before saveSettings. If saveSettings rewrote
                    // settingsJson first, the result would be compared with itself.
                    if (!Objects.equals(storedMode, result.get("deliveryMode").getAsString())) {
                        SharedPreferences restartPrefs = ctx.getSharedPreferences("NEED_RESTART", 0);
                        SharedPreferences.Editor editor = restartPrefs.edit();
                        // This flag is only ever set to true here, never cleared.
                        editor.putBoolean("NEED_RESTART", true);
                        editor.apply();
                    }
                }
                // A null context skips both the restart check and the save.
                if (ctx != null) vm.saveSettings(ctx, result);
                break;
            }

            default: {
                // LocationSettingsViewModel
                LocationSettingsViewModel vm = (LocationSettingsViewModel) viewModel;
                Context ctx = context;
                vm.saveSettings(ctx, result);
                // Every read after saveSettings is inside this try. A null vm.settings makes
                // requireNonNull throw, and the later prefs writes and the cameraPosition reset
                // are then skipped silently.
                try {
                    SettingsResponse settings = vm.settings;
                    Objects.requireNonNull(settings);
                    Location loc = settings.getLocation();
                    if (loc != null) {
                        Currency currency = loc.getCurrency();
                        if (currency != null) vm.prefs.putStringPref(ctx, "currency", currency.getSymbol());
                    }
                    SettingsResponse s2 = vm.settings;
                    Objects.requireNonNull(s2);
                    MapSettings ms2 = s2.getMapSettings();
                    if (ms2 != null) {
                        Number lat = ms2.getLatitude();
                        // Coordinates are stored as strings through Number.toString, e.g. 23.8103
                        // becomes "23.8103".
                        if (lat != null) vm.prefs.putStringPref(ctx, "dispatcher_lat", lat.toString());
                    }
                    SettingsResponse s3 = vm.settings;
                    Objects.requireNonNull(s3);
                    MapSettings ms3 = s3.getMapSettings();
                    if (ms3 != null) {
                        Number lng = ms3.getLongitude();
                        if (lng != null) vm.prefs.putStringPref(ctx, "dispatcher_lng", lng.toString());
                    }
                    // Reached only when every step above succeeded.
                    AppState.cameraPosition = null;
                } catch (Exception ignored) {}
                break;
            }
        }
    }

    /**
     * Shortcut for the account case; it matches the main constructor with kind 0.
     */
    public SettingsResponseCallback(Context context, AccountSettingsViewModel viewModel) {
        kind = 0;
        this.context = context;
        this.viewModel = viewModel;
    }
}
