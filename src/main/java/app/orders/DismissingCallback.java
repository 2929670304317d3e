/*
 * Handles the Retrofit reply to an order action started from an OrderViewHolder. A progress dialog
 * is dismissed first, and the reply is then turned into a refresh or a user message. kind 0 treats
 * HTTP 200 alone as success and shows text through ApiClient.showMessage. Any other kind also
 * needs a JSON body whose "success" flag is true, and shows text through UiTaskRunnable or
 * ToastHelper on the main looper. On success, both kinds call listener.onRefresh and then
 * OrderViewHolder.Companion.updateMapState.
 */
package app.orders;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callbacks.ActionCallback;
import app.crypto2.ApiClient;
import app.dispatch.network.AppState;
import app.prefs.UiTaskRunnable;
import app.ui.ToastHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DismissingCallback implements Callback {
    /**
     * 0 selects the status-only handling; every other value selects the body-flag handling.
     */
    public final int kind;
    public final Dialog dialog;
    public final OrderViewHolder host;
    /**
     * May be null at construction. On a successful reply, however, checkNotNull throws, and the
     * outer catch then reports that exception instead of refreshing.
     */
    public final ActionCallback listener;

    public DismissingCallback(Dialog dialog, OrderViewHolder host, ActionCallback l, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.host = host;
        this.listener = l;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
        int i = this.kind;
        OrderViewHolder holder = this.host;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                dialog.dismiss();
                if (t.getLocalizedMessage() != null) {
                    Context context = holder.context;
                    String localizedMessage = t.getLocalizedMessage();
                    Intrinsics.checkNotNullExpressionValue(localizedMessage, "getLocalizedMessage(...)");
                    ApiClient.showMessage(context, localizedMessage);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                dialog.dismiss();
                if (t.getLocalizedMessage() != null) {
                    ToastHelper.showToast(0, t.getLocalizedMessage(), holder.context, new Handler(Looper.getMainLooper()));
                    return;
                }
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        int i = this.kind;
        ActionCallback listener = this.listener;
        Dialog dialog = this.dialog;
        OrderViewHolder holder = this.host;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                try {
                    dialog.dismiss();
                } catch (IllegalStateException e) {
                    // the dialog may already be detached from its window
                }
                try {
                    // Only 200 counts as success here; any other code, 201 included, goes to the
                    // error-body branch.
                    if (response.code() == 200) {
                        Intrinsics.checkNotNull(listener);
                        listener.onRefresh();
                        OrderViewHolder.Companion.updateMapState(holder);
                        // After a success, a non-empty AppState.defaultText is also shown; null
                        // or empty shows nothing extra.
                        String message = AppState.defaultText;
                        if (message != null && message.length() != 0) {
                            ApiClient.showMessage(holder.context, AppState.defaultText);
                        }
                    } else {
                        try {
                            ResponseBody body = response.errorBody();
                            Intrinsics.checkNotNull(body);
                            // The error body must be JSON with a string "errorMessage". A parse
                            // failure or a missing key throws, and the catch below shows that
                            // exception's text instead.
                            JSONObject object = new JSONObject(body.string());
                            Context context = holder.context;
                            String string = object.getString("errorMessage");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            ApiClient.showMessage(context, string);
                        } catch (Exception e) {
                            // If this exception has no message, checkNotNullExpressionValue
                            // throws. The outer catch then receives that NullPointerException and
                            // shows its message only when non-null.
                            Context context = holder.context;
                            String localizedMessage = e.getLocalizedMessage();
                            Intrinsics.checkNotNullExpressionValue(localizedMessage, "getLocalizedMessage(...)");
                            ApiClient.showMessage(context, localizedMessage);
                        }
                    }
                } catch (Exception e) {
                    if (e.getLocalizedMessage() != null) {
                        Context context = holder.context;
                        String localizedMessage = e.getLocalizedMessage();
                        Intrinsics.checkNotNullExpressionValue(localizedMessage, "getLocalizedMessage(...)");
                        ApiClient.showMessage(context, localizedMessage);
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Unlike kind 0, this dismiss is not guarded, and it runs before the try block.
                dialog.dismiss();
                try {
                    if (response.code() == 200) {
                        Object body = response.body();
                        Intrinsics.checkNotNull(body);
                        // The body is read as a Gson JsonObject. If "success" is absent, get
                        // returns null, and the resulting exception lands in the outer catch.
                        if (((JsonObject) body).get("success").getAsBoolean()) {
                            Intrinsics.checkNotNull(listener);
                            listener.onRefresh();
                            OrderViewHolder.Companion.updateMapState(holder);
                        } else {
                            Context context = holder.context;
                            Object failedBody = response.body();
                            Intrinsics.checkNotNull(failedBody);
                            // When "success" is false, the body's "response" string is the text
                            // handed to UiTaskRunnable on the main thread.
                            String asString = ((JsonObject) failedBody).get("response").getAsString();
                            new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, asString, context));
                        }
                    } else {
                        try {
                            ResponseBody body = response.errorBody();
                            Intrinsics.checkNotNull(body);
                            JSONObject object = new JSONObject(body.string());
                            Context context = holder.context;
                            String string = object.getString("errorMessage");
                            // Unlike kind 0, the "errorMessage" value is passed on without a null
                            // check.
                            new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, string, context));
                        } catch (Exception e) {
                            Context context = holder.context;
                            String localizedMessage = e.getLocalizedMessage();
                            // The exception text is posted as is, even when it is null.
                            new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage, context));
                        }
                    }
                } catch (Exception e) {
                    if (e.getLocalizedMessage() != null) {
                        Context context = holder.context;
                        ToastHelper.showToast(0, e.getLocalizedMessage(), context, new Handler(Looper.getMainLooper()));
                    }
                }
                return;
        }
    }
}
