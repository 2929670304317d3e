/*
 * Handles the results of several Retrofit requests in one Callback, choosing the work by the type
 * given at construction and casting target and extra to what that type expects. On success, parsed
 * bodies go to callbacks, a global map, view models or the login activity. On error, the handler
 * reads an "errorMessage" field from the JSON error body, or falls back to an exception's message,
 * and shows it through UiTaskRunnable or ToastHelper on the main looper. For the login type, a 200
 * reply stores the tokens, e-mail and login flag in preferences before the activity goes on to
 * token and dispatcher setup.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.activities.LoginActivity;
import com.velsalor.messages.data.models.roomhistory.RoomHistory;
import com.velsalor.messages.data.models.roomhistory.RoomHistoryContainer;
import com.velsalor.messages.viewmodels.MessageMainFragmentVM;
import com.velsalor.messages.viewmodels.MessageRoomFragmentVM;
import com.velsalor.dispatch.R;

import callbacks.ActionCallback;
import app.crypto2.ApiClient;
import app.currency.JsonResultCallback;
import app.dialogs.AppInitCoroutine;
import app.dialogs.OrderDetailsPresenter;
import app.dispatch.network.AppState;
import app.messages.RoomHistoryHolder;
import app.messages.ViewModelHolder;
import app.network.RetryPolicy;
import app.prefs.PrefsHelper;
import app.prefs.UiTaskRunnable;
import app.prefs.ViewUtils;
import scheduling.UnreadCountRunnable;
import app.settings.callbacks.AccountSettingsUpdater;
import app.settings.callbacks.PasswordChangeCallback;
import app.state.GlobalState;
import app.ui.ToastHelper;
import app.viewmodels.ViewModelTarget;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// type selects the request handled: 0 login, 1 order action, 2 account settings,
// 3 password change, 4 JSON result, any other room history
public final class LoginResponseHandler<T> implements Callback<T> {
    public final int type;
    /**
     * Cast per type: LoginActivity for 0, OrderDetailsPresenter for 1, a Context for 2 to 4, and a
     * ViewModelHolder, which may be null, for the rest.
     */
    public final Object target;
    /**
     * Cast per type: a String for 0, an ActionCallback for 1, an AccountSettingsUpdater,
     * PasswordChangeCallback or JsonResultCallback for 2, 3 and 4, and a RoomHistoryHolder for the
     * rest.
     */
    public final Object extra;

    public LoginResponseHandler(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call call, final Throwable t) {
        // Retrofit calls this when no HTTP response was obtained or it could not be processed;
        // replies with error status codes go to onResponse instead.
        switch (this.type) {
            case 1:
                // A toast is shown only when the throwable carries a message.
                if (t.getLocalizedMessage() != null) {
                    ToastHelper.showToast(0, t.getLocalizedMessage(), ((OrderDetailsPresenter) this.target).getContext(), new Handler(Looper.getMainLooper()));
                    return;
                }
                return;
            case 2: {
                Context context = (Context) this.target;
                // target must be a non-null Context; checkNotNull throws NullPointerException
                // otherwise, before any toast is shown.
                Intrinsics.checkNotNull(context);
                ToastHelper.showToast(0, t.getLocalizedMessage(), context, new Handler(Looper.getMainLooper()));
                return;
            }
            case 3: {
                Context context = (Context) this.target;
                Intrinsics.checkNotNull(context);
                ToastHelper.showToast(0, t.getLocalizedMessage(), context, new Handler(Looper.getMainLooper()));
                return;
            }
            case 4: {
                Context context = (Context) this.target;
                Intrinsics.checkNotNull(context);
                ToastHelper.showToast(0, t.getLocalizedMessage(), context, new Handler(Looper.getMainLooper()));
                return;
            }
            // The default case comes before case 0 in the source, but case order in a switch does
            // not matter: type 0 still reaches case 0 below.
            default: {
                if (t.getLocalizedMessage() != null) {
                    Log.e("simul", t.getLocalizedMessage());
                }
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.target;
                // target may be null for this type, and then the failure is only logged.
                if (viewModelHolder != null) {
                    ViewModelTarget viewModelTarget = (ViewModelTarget) viewModelHolder;
                    int id = viewModelTarget.id;
                    AndroidViewModel androidViewModel = viewModelTarget.viewModel;
                    // id 0 selects MessageMainFragmentVM; any other id selects
                    // MessageRoomFragmentVM.
                    switch (id) {
                        case 0:
                            MessageMainFragmentVM messageMainFragmentVM = (MessageMainFragmentVM) androidViewModel;
                            // loadFailed is set before loadFinished, so an observer reacting to
                            // loadFinished already sees the failure. LiveData.setValue must run on
                            // the main thread.
                            messageMainFragmentVM.loadFailed.setValue(Boolean.TRUE);
                            messageMainFragmentVM.loadFinished.setValue(Boolean.TRUE);
                            break;
                        default:
                            MessageRoomFragmentVM messageRoomFragmentVM = (MessageRoomFragmentVM) androidViewModel;
                            messageRoomFragmentVM.loadFailed.setValue(Boolean.TRUE);
                            messageRoomFragmentVM.loadFinished.setValue(Boolean.TRUE);
                            break;
                    }
                    return;
                }
                return;
            }
            case 0: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                // Re-enables the sign-in button and hides both progress views (8 is View.GONE) so
                // the user can try again.
                loginActivity.getBinding().tvSignIn.setEnabled(true);
                loginActivity.getBinding().tvSignIn.setClickable(true);
                loginActivity.getBinding().progressSwitchAccount.setVisibility(8);
                loginActivity.getBinding().clProgressbar.setVisibility(8);
                if (t.getLocalizedMessage() != null) {
                    String localizedMessage = t.getLocalizedMessage();
                    // The message is shown by a task posted to the main looper, not directly.
                    new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage, loginActivity));
                }
                return;
            }
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        switch (this.type) {
            // For type 1, only code 200 is read as a normal reply; its JSON boolean "success" then
            // chooses between the refresh path and showing the server's "response" text.
            case 1:
                try {
                    if (response.code() == 200) {
                        Object body = response.body();
                        // If "success" is absent, get returns null and getAsBoolean throws; the
                        // outer catch turns that into a toast of the exception message.
                        if (((JsonObject) body).get("success").getAsBoolean()) {
                            ActionCallback actionCallback = (ActionCallback) this.extra;
                            // The action callback is optional; the tablet check runs whether or
                            // not it is present.
                            if (actionCallback != null) {
                                actionCallback.onRefresh();
                            }
                            // A successful action starts AppInitCoroutine with the presenter only
                            // on a tablet layout.
                            if (ViewUtils.isTablet(((OrderDetailsPresenter) this.target).getContext())) {
                                new AppInitCoroutine((OrderDetailsPresenter) this.target).start();
                                return;
                            }
                            return;
                        }
                        Context context = ((OrderDetailsPresenter) this.target).getContext();
                        Object messageBody = response.body();
                        String asString = ((JsonObject) messageBody).get("response").getAsString();
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new UiTaskRunnable(0, asString, context));
                        return;
                    }
                    // A non-200 reply carries its reason in the error body as JSON with an
                    // "errorMessage" field: a 400 reply with {"errorMessage":"x"} shows x.
                    try {
                        ResponseBody errorBody = response.errorBody();
                        // errorBody().string() consumes the body, so it can be read only once. A
                        // null error body or non-JSON text ends up in the catch below.
                        JSONObject errorJson = new JSONObject(errorBody.string());
                        Context context = ((OrderDetailsPresenter) this.target).getContext();
                        String errorMessage = errorJson.getString("errorMessage");
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new UiTaskRunnable(0, errorMessage, context));
                    } catch (Exception e) {
                        Context context = ((OrderDetailsPresenter) this.target).getContext();
                        String localizedMessage = e.getLocalizedMessage();
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new UiTaskRunnable(0, localizedMessage, context));
                    }
                } catch (Exception e) {
                    if (e.getLocalizedMessage() != null) {
                        Context context = ((OrderDetailsPresenter) this.target).getContext();
                        String localizedMessage = e.getLocalizedMessage();
                        Looper mainLooper = Looper.getMainLooper();
                        ToastHelper.showToast(0, localizedMessage, context, new Handler(mainLooper));
                        return;
                    }
                    return;
                }
                return;
            case 2: {
                // checkNotNull runs outside the try, so a null target throws out of onResponse
                // instead of reaching the catch.
                Context context = (Context) this.target;
                Intrinsics.checkNotNull(context);
                try {
                    if (response.code() == 200) {
                        JsonObject jsonObject = (JsonObject) response.body();
                        // A 200 reply with a null body is dropped without any update or message.
                        if (jsonObject != null) {
                            AccountSettingsUpdater accountSettingsUpdater = (AccountSettingsUpdater) this.extra;
                            Context targetContext = (Context) this.target;
                            if (!jsonObject.isJsonNull()) {
                                // The settings updater gets the parsed object before the
                                // Saved_Successfully text is posted.
                                accountSettingsUpdater.updateAccountFields(jsonObject);
                                String message = targetContext.getString(com.velsalor.dispatch.R.string.Saved_Successfully);
                                Looper mainLooper = Looper.getMainLooper();
                                new Handler(mainLooper).post(new UiTaskRunnable(0, message, targetContext));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    try {
                        ResponseBody errorBody = response.errorBody();
                        JSONObject errorJson = new JSONObject(errorBody.string());
                        Context targetContext = (Context) this.target;
                        String errorMessage = errorJson.getString("errorMessage");
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new UiTaskRunnable(0, errorMessage, targetContext));
                    } catch (Exception e) {
                        Context targetContext = (Context) this.target;
                        String localizedMessage = e.getLocalizedMessage();
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new UiTaskRunnable(0, localizedMessage, targetContext));
                    }
                } catch (Exception e) {
                    // Exceptions from the 200 path, such as one thrown by updateAccountFields, are
                    // shown as a toast when they carry a message.
                    if (e.getLocalizedMessage() != null) {
                        String localizedMessage = e.getLocalizedMessage();
                        Looper mainLooper = Looper.getMainLooper();
                        ToastHelper.showToast(0, localizedMessage, context, new Handler(mainLooper));
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                Context context = (Context) this.target;
                Intrinsics.checkNotNull(context);
                try {
                    // Both 200 and 204 skip this block and count as success. The callback then
                    // receives an empty JsonObject because the reply body is never read.
                    if (response.code() != 200) {
                        if (response.code() != 204) {
                            try {
                                ResponseBody errorBody = response.errorBody();
                                JSONObject errorJson = new JSONObject(errorBody.string());
                                Context targetContext = (Context) this.target;
                                String errorMessage = errorJson.getString("errorMessage");
                                Looper mainLooper = Looper.getMainLooper();
                                new Handler(mainLooper).post(new UiTaskRunnable(0, errorMessage, targetContext));
                                return;
                            } catch (Exception e) {
                                Context targetContext = (Context) this.target;
                                String localizedMessage = e.getLocalizedMessage();
                                Looper mainLooper = Looper.getMainLooper();
                                new Handler(mainLooper).post(new UiTaskRunnable(0, localizedMessage, targetContext));
                                return;
                            }
                        }
                    }
                    ((PasswordChangeCallback) this.extra).onPasswordChanged(new JsonObject());
                    Context targetContext = (Context) this.target;
                    String message = ((Context) this.target).getString(com.velsalor.dispatch.R.string.Saved_Successfully);
                    Looper mainLooper = Looper.getMainLooper();
                    new Handler(mainLooper).post(new UiTaskRunnable(0, message, targetContext));
                } catch (Exception e) {
                    if (e.getLocalizedMessage() != null) {
                        String localizedMessage = e.getLocalizedMessage();
                        Looper mainLooper = Looper.getMainLooper();
                        ToastHelper.showToast(0, localizedMessage, context, new Handler(mainLooper));
                        return;
                    }
                    return;
                }
                return;
            }
            // Same flow as type 2, except that a 200 body goes to the JsonResultCallback instead
            // of the settings updater.
            case 4: {
                Context context = (Context) this.target;
                Intrinsics.checkNotNull(context);
                try {
                    if (response.code() == 200) {
                        JsonObject jsonObject = (JsonObject) response.body();
                        if (jsonObject != null) {
                            JsonResultCallback jsonResultCallback = (JsonResultCallback) this.extra;
                            Context targetContext = (Context) this.target;
                            if (!jsonObject.isJsonNull()) {
                                jsonResultCallback.onResult(jsonObject);
                                String message = targetContext.getString(com.velsalor.dispatch.R.string.Saved_Successfully);
                                Looper mainLooper = Looper.getMainLooper();
                                new Handler(mainLooper).post(new UiTaskRunnable(0, message, targetContext));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    try {
                        ResponseBody errorBody = response.errorBody();
                        JSONObject errorJson = new JSONObject(errorBody.string());
                        Context targetContext = (Context) this.target;
                        String errorMessage = errorJson.getString("errorMessage");
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new UiTaskRunnable(0, errorMessage, targetContext));
                    } catch (Exception e) {
                        Context targetContext = (Context) this.target;
                        String localizedMessage = e.getLocalizedMessage();
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new UiTaskRunnable(0, localizedMessage, targetContext));
                    }
                } catch (Exception e) {
                    if (e.getLocalizedMessage() != null) {
                        String localizedMessage = e.getLocalizedMessage();
                        Looper mainLooper = Looper.getMainLooper();
                        ToastHelper.showToast(0, localizedMessage, context, new Handler(mainLooper));
                        return;
                    }
                    return;
                }
                return;
            }
            // isSuccessful accepts any 2xx code. A non-2xx reply or a null body leaves the
            // view-model flags as they were.
            default:
                if (response.isSuccessful()) {
                    // The body is cast to RoomHistoryContainer, so this branch relies on the call
                    // returning that type.
                    RoomHistoryContainer roomHistoryContainer = (RoomHistoryContainer) response.body();
                    if (roomHistoryContainer != null) {
                        RoomHistoryHolder roomHistoryHolder = (RoomHistoryHolder) this.extra;
                        ViewModelHolder viewModelHolder = (ViewModelHolder) this.target;
                        Iterator<RoomHistory> it = roomHistoryContainer.getRoomHistory().iterator();
                        // Each room history is stored in GlobalState.driversByKey under its room
                        // id. An id already present is overwritten, and a later duplicate in the
                        // same reply wins.
                        while (it.hasNext()) {
                            RoomHistory next = it.next();
                            GlobalState.driversByKey.put(next.getRoomId(), next);
                        }
                        RetryPolicy retryPolicy = GlobalState.retryPolicy;
                        // Submitted only after the map is filled, so the runnable starts once
                        // every entry from this reply is stored. Each reply creates its own
                        // single-thread executor.
                        Executors.newSingleThreadExecutor().execute(new UnreadCountRunnable(1));
                        // setValue delivers the container at once to active observers and must be
                        // called on the main thread.
                        roomHistoryHolder.liveData.setValue(roomHistoryContainer);
                        // Without a holder the data is still published, but no load flags change.
                        if (viewModelHolder != null) {
                            ViewModelTarget viewModelTarget = (ViewModelTarget) viewModelHolder;
                            int id = viewModelTarget.id;
                            AndroidViewModel androidViewModel = viewModelTarget.viewModel;
                            switch (id) {
                                case 0:
                                    MessageMainFragmentVM messageMainFragmentVM = (MessageMainFragmentVM) androidViewModel;
                                    // Setting loadFailed false and then loadFinished true mirrors
                                    // the failure path, so the view can tell a finished success
                                    // from a finished failure.
                                    messageMainFragmentVM.loadFailed.setValue(Boolean.FALSE);
                                    messageMainFragmentVM.loadFinished.setValue(Boolean.TRUE);
                                    return;
                                default:
                                    MessageRoomFragmentVM messageRoomFragmentVM = (MessageRoomFragmentVM) androidViewModel;
                                    messageRoomFragmentVM.loadFailed.setValue(Boolean.FALSE);
                                    messageRoomFragmentVM.loadFinished.setValue(Boolean.TRUE);
                                    return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 0:
                try {
                    // Any code other than 200, other 2xx codes included, takes the error path that
                    // restores the sign-in button.
                    if (response.code() == 200) {
                        LoginActivity loginActivity = (LoginActivity) this.target;
                        // The body is turned into text with String.valueOf and parsed again, so
                        // its toString must give JSON text, as a Gson JsonObject's does.
                        String body = String.valueOf(response.body());
                        // settingsJson stays on the activity, and the steps below read the tokens
                        // from it.
                        loginActivity.settingsJson = new JSONObject(body);
                        PrefsHelper prefsHelper = ((LoginActivity) this.target).prefs;
                        JSONObject loginJson = ((LoginActivity) this.target).settingsJson;
                        // getString throws JSONException when "accessToken" is missing; the outer
                        // catch then restores the sign-in button.
                        String userToken = loginJson.getString("accessToken");
                        prefsHelper.getClass();
                        PrefsHelper.putStringPref((LoginActivity) this.target, "user_token", userToken);
                        Context context = (LoginActivity) this.target;
                        // Opens the preferences file named by the app_name string resource in
                        // private mode (0).
                        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), 0);
                        JSONObject accessJson = ((LoginActivity) this.target).settingsJson;
                        String accessToken = accessJson.getString("accessToken");
                        // The access token is stored a second time, under "access_token" in this
                        // file, in addition to "user_token" through PrefsHelper. apply writes to
                        // disk in the background.
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("access_token", accessToken);
                        edit.apply();
                        JSONObject refreshJson = ((LoginActivity) this.target).settingsJson;
                        // If "refreshToken" is missing, the user token and access token are
                        // already saved by the time the exception reaches the catch.
                        String refreshToken = refreshJson.getString("refreshToken");
                        SharedPreferences.Editor refreshEdit = sharedPreferences.edit();
                        refreshEdit.putString("refresh_token", refreshToken);
                        refreshEdit.apply();
                        PrefsHelper emailPrefs = ((LoginActivity) this.target).prefs;
                        Object email = this.extra;
                        emailPrefs.getClass();
                        // extra must be a String; it is stored under "user_email".
                        PrefsHelper.putStringPref((LoginActivity) this.target, "user_email", (String) email);
                        PrefsHelper loginStatePrefs = ((LoginActivity) this.target).prefs;
                        loginStatePrefs.getClass();
                        // is_login is written only after the tokens and e-mail are stored, so a
                        // failure earlier in this block leaves it as it was.
                        PrefsHelper.putBooleanPref((LoginActivity) this.target, "is_login", true);
                        // Clears the cached camera state before the follow-up steps run.
                        AppState.cameraPosition = null;
                        AppState.cameraUpdate = null;
                        // updateFcmToken2, fetchDispatcher and then ApiClient.initialize with true
                        // run in this order on the activity, after all the preferences above are
                        // written.
                        LoginActivity.updateFcmToken2((LoginActivity) this.target);
                        LoginActivity.fetchDispatcher((LoginActivity) this.target);
                        ApiClient.initialize((LoginActivity) this.target, ((LoginActivity) this.target).prefs, true);
                        return;
                    }
                    ((LoginActivity) this.target).getBinding().tvSignIn.setEnabled(true);
                    ((LoginActivity) this.target).getBinding().tvSignIn.setClickable(true);
                    ((LoginActivity) this.target).getBinding().progressSwitchAccount.setVisibility(8);
                    ((LoginActivity) this.target).getBinding().clProgressbar.setVisibility(8);
                    // The error body is read as JSON for its "errorMessage"; if that fails, the
                    // exception's message is posted instead.
                    try {
                        ResponseBody errorBody = response.errorBody();
                        ((LoginActivity) this.target).postMessage(new JSONObject(errorBody.string()).getString("errorMessage"));
                    } catch (Exception e) {
                        ((LoginActivity) this.target).postMessage(e.getLocalizedMessage());
                    }
                } catch (Exception e) {
                    // Any exception in the 200 path, such as a missing token field, lands here:
                    // the button and progress views are restored, and the message is posted when
                    // there is one.
                    LoginActivity loginActivity = (LoginActivity) this.target;
                    loginActivity.getBinding().tvSignIn.setEnabled(true);
                    loginActivity.getBinding().tvSignIn.setClickable(true);
                    loginActivity.getBinding().progressSwitchAccount.setVisibility(8);
                    loginActivity.getBinding().clProgressbar.setVisibility(8);
                    if (e.getLocalizedMessage() != null) {
                        loginActivity.postMessage(e.getLocalizedMessage());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
