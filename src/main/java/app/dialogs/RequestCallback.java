/*
 * Closes a progress dialog when a Retrofit request finishes and reports the outcome through the
 * presenter's context. Kind 0 shows messages with ApiClient.showMessage; any other kind posts them
 * to the main looper through UiTaskRunnable or ToastHelper. On HTTP 200 both flows call
 * task.onRefresh. Kind 0 then shows AppState.defaultText when it is set. The other flow first
 * checks the body's "success" flag and, on tablets, also launches RefreshJob. For other status
 * codes, the JSON error body's "errorMessage" is shown.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.crypto2.ApiClient;
import app.dispatch.network.AppState;
import app.prefs.UiTaskRunnable;
import app.prefs.ViewUtils;
import callbacks.ActionCallback;
import app.ui.ToastHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The default flow casts the response body to a Gson JsonObject, so it needs a callback of that
 * body type; kind 0 never reads the body.
 */
public final class RequestCallback<T> implements Callback<T> {
    // Selects which of the two request flows this callback handles.
    public final int kind;

    /**
     * Dismissed first on every completion, before any message is shown.
     */
    public final Dialog dialog;

    public final OrderDetailsPresenter activityState;

    /**
     * Must be non-null by the time a 200 arrives; otherwise the not-null check throws and the
     * surrounding catch reports that exception as a message.
     */
    public final ActionCallback task;

    public RequestCallback(Dialog dialog, OrderDetailsPresenter activityState, ActionCallback task, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.activityState = activityState;
        this.task = task;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                this.dialog.dismiss();
                // A failure with no localized message closes the dialog silently.
                if (th.getLocalizedMessage() != null) {
                    OrderDetailsPresenter state = this.activityState;
                    String localizedMessage = th.getLocalizedMessage();
                    Intrinsics.checkNotNullExpressionValue(localizedMessage, "getLocalizedMessage(...)");
                    ApiClient.showMessage(state.getContext(), localizedMessage);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                this.dialog.dismiss();
                if (th.getLocalizedMessage() != null) {
                    ToastHelper.showToast(0, th.getLocalizedMessage(), this.activityState.getContext(), new Handler(Looper.getMainLooper()));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // In kind 0 an exception from dismiss is swallowed so the result is still handled;
                // the default flow calls dismiss unguarded, so a throw there leaves onResponse.
                try {
                    this.dialog.dismiss();
                } catch (Exception unused) {
                }
                try {
                    if (response.code() == 200) {
                        ActionCallback callback = this.task;
                        Intrinsics.checkNotNull(callback);
                        callback.onRefresh();
                        // Static shared text: null or empty means the refresh happens with no
                        // message.
                        String str = AppState.defaultText;
                        if (!(str == null || str.length() == 0)) {
                            ApiClient.showMessage(this.activityState.getContext(), AppState.defaultText);
                            return;
                        }
                        return;
                    }
                    try {
                        // The error body is read once into a string and parsed as a JSON object;
                        // invalid JSON or a missing "errorMessage" key lands in the catch below.
                        ResponseBody responseBody = response.errorBody();
                        Intrinsics.checkNotNull(responseBody);
                        JSONObject errorJson = new JSONObject(responseBody.string());
                        OrderDetailsPresenter state = this.activityState;
                        String string = errorJson.getString("errorMessage");
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        ApiClient.showMessage(state.getContext(), string);
                    } catch (Exception e) {
                        OrderDetailsPresenter state2 = this.activityState;
                        String localizedMessage = e.getLocalizedMessage();
                        Intrinsics.checkNotNullExpressionValue(localizedMessage, "getLocalizedMessage(...)");
                        ApiClient.showMessage(state2.getContext(), localizedMessage);
                    }
                } catch (Exception e2) {
                    // The nested try keeps anything thrown while reporting, including a null
                    // message failing the not-null check, from leaving onResponse.
                    try {
                        if (e2.getLocalizedMessage() != null) {
                            OrderDetailsPresenter state3 = this.activityState;
                            String localizedMessage2 = e2.getLocalizedMessage();
                            Intrinsics.checkNotNullExpressionValue(localizedMessage2, "getLocalizedMessage(...)");
                            ApiClient.showMessage(state3.getContext(), localizedMessage2);
                        }
                    } catch (Exception unused2) {
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                this.dialog.dismiss();
                try {
                    if (response.code() == 200) {
                        Object body = response.body();
                        Intrinsics.checkNotNull(body);
                        // For example, {"success":true} refreshes, while
                        // {"success":false,"response":"Busy"} posts "Busy" to the main looper and
                        // skips the refresh.
                        if (((JsonObject) body).get("success").getAsBoolean()) {
                            ActionCallback callback2 = this.task;
                            Intrinsics.checkNotNull(callback2);
                            callback2.onRefresh();
                            // On tablets a RefreshJob coroutine also runs in the presenter's
                            // lifecycle owner, started with CoroutineStart.DEFAULT, in addition to
                            // the refresh call.
                            if (ViewUtils.isTablet(this.activityState.getContext())) {
                                BuildersKt.launch(this.activityState.getLifecycleOwner(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshJob(this.activityState, null));
                                return;
                            }
                            return;
                        }
                        OrderDetailsPresenter state4 = this.activityState;
                        Object body2 = response.body();
                        Intrinsics.checkNotNull(body2);
                        String asString = ((JsonObject) body2).get("response").getAsString();
                        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, asString, state4.getContext()));
                        return;
                    }
                    try {
                        ResponseBody responseBody2 = response.errorBody();
                        Intrinsics.checkNotNull(responseBody2);
                        JSONObject errorJson2 = new JSONObject(responseBody2.string());
                        OrderDetailsPresenter state5 = this.activityState;
                        String string2 = errorJson2.getString("errorMessage");
                        // Unlike kind 0, the message is passed on without a null check.
                        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, string2, state5.getContext()));
                    } catch (Exception e3) {
                        OrderDetailsPresenter state6 = this.activityState;
                        String localizedMessage3 = e3.getLocalizedMessage();
                        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage3, state6.getContext()));
                    }
                } catch (Exception e4) {
                    if (e4.getLocalizedMessage() != null) {
                        ToastHelper.showToast(0, e4.getLocalizedMessage(), this.activityState.getContext(), new Handler(Looper.getMainLooper()));
                        return;
                    }
                    return;
                }
        }
    }
}
