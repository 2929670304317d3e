/*
 * Retrofit callback for RefundRequestDialog with two modes. Kind 0 handles loading the request:
 * while the dialog is still attached it hides the placeholder and binds a 200 body as a
 * RefundRequestResponse, or else shows an error through ApiClient.showError. Every other kind
 * handles submitting it: the dialog is dismissed first, a 200 body whose "success" is true opens a
 * confirmation message dialog, and errors are posted to the main thread or toasted.
 */
package app.ui2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import app.crypto2.ApiClient;
import app.prefs.UiTaskRunnable;
import app.ui.ToastHelper;
import com.velsalor.dispatch.databinding.FragmentRequestRefundDialogBinding;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.RefundRequestResponse;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RefundRequestCallback<T> implements Callback<T> {
    public final int kind;
    public final RefundRequestDialog fragment;

    /**
     * kind is stored as given with no range check, so only 0 behaves differently from every other
     * value.
     */
    public RefundRequestCallback(RefundRequestDialog refundRequestDialog, int kind) {
        this.kind = kind;
        this.fragment = refundRequestDialog;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
        int kind = this.kind;
        RefundRequestDialog refundRequestDialog = this.fragment;
        // kind 0 loads the refund request, any other kind submits it
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "t");
                // A dialog that is no longer attached or has no context skips all UI work, so
                // requireActivity() below has an activity to return.
                if (refundRequestDialog.getContext() == null || refundRequestDialog.getActivity() == null || !refundRequestDialog.isAdded()) {
                    return;
                }
                FragmentRequestRefundDialogBinding otherMessageRowBinding = refundRequestDialog.binding;
                Intrinsics.checkNotNull(otherMessageRowBinding);
                // The placeholder is hidden on failure as well, so it does not remain on screen
                // while the error shows.
                otherMessageRowBinding.placeholderLayout.setVisibility(8);
                if (throwable.getLocalizedMessage() != null) {
                    FragmentActivity requireActivity = refundRequestDialog.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    String localizedMessage = throwable.getLocalizedMessage();
                    if (localizedMessage == null) {
                        localizedMessage = "";
                    }
                    ApiClient.showError(requireActivity, localizedMessage);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "t");
                // Any exception while posting the message is swallowed so that dismiss() below
                // still runs.
                try {
                    if (throwable.getLocalizedMessage() != null) {
                        (new Handler(Looper.getMainLooper())).post(new UiTaskRunnable(0, throwable.getLocalizedMessage(), refundRequestDialog.getContext()));
                    }
                } catch (Exception e) {
                }
                refundRequestDialog.dismiss();
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        int kind = this.kind;
        RefundRequestDialog refundRequestDialog = this.fragment;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Same attachment guard as the failure branch; a detached dialog ignores the
                // response entirely.
                if (refundRequestDialog.getContext() != null && refundRequestDialog.getActivity() != null && refundRequestDialog.isAdded()) {
                    FragmentRequestRefundDialogBinding otherMessageRowBinding = refundRequestDialog.binding;
                    Intrinsics.checkNotNull(otherMessageRowBinding);
                    otherMessageRowBinding.placeholderLayout.setVisibility(8);
                    try {
                        if (response.code() == 200) {
                            // The body is cast and passed without a null check; any exception
                            // thrown while binding reaches the outer catch.
                            refundRequestDialog.bindOrderDetails((RefundRequestResponse) response.body());
                        } else {
                            try {
                                ResponseBody errorBody = response.errorBody();
                                Intrinsics.checkNotNull(errorBody);
                                JSONObject jsonObject = new JSONObject(errorBody.string());
                                FragmentActivity errorActivity = refundRequestDialog.requireActivity();
                                Intrinsics.checkNotNullExpressionValue(errorActivity, "requireActivity(...)");
                                ApiClient.showError(errorActivity, jsonObject.getString("errorMessage"));
                            } catch (Exception e) {
                                // Reached when the error body is null, is not a JSON object or lacks
                                // "errorMessage". The message shown is that exception's own.
                                FragmentActivity requireActivity = refundRequestDialog.requireActivity();
                                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                                String localizedMessage = e.getLocalizedMessage();
                                if (localizedMessage == null) {
                                    localizedMessage = "";
                                }
                                ApiClient.showError(requireActivity, localizedMessage);
                            }
                        }
                    } catch (Exception e2) {
                        // The outer catch shows the exception's message only when it is non-null.
                        if (e2.getLocalizedMessage() != null) {
                            FragmentActivity requireActivity2 = refundRequestDialog.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                            String localizedMessage2 = e2.getLocalizedMessage();
                            ApiClient.showError(requireActivity2, localizedMessage2 != null ? localizedMessage2 : "");
                        }
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Dismissed before the status is inspected, so every response closes the dialog,
                // whatever message follows.
                refundRequestDialog.dismiss();
                try {
                    // On 200 the confirmation appears only if the body has "success" set to true;
                    // a body lacking it or holding false ends silently, and a null body throws
                    // into the outer catch.
                    if (response.code() == 200) {
                        Object body = response.body();
                        Intrinsics.checkNotNull(body);
                        if (!((JsonObject) body).isJsonNull()) {
                            Object body2 = response.body();
                            Intrinsics.checkNotNull(body2);
                            if (((JsonObject) body2).has("success")) {
                                Object body3 = response.body();
                                Intrinsics.checkNotNull(body3);
                                if (((JsonObject) body3).get("success").getAsBoolean()) {
                                    FragmentActivity requireActivity3 = refundRequestDialog.requireActivity();
                                    Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity(...)");
                                    // The confirmation text comes from a string resource and is
                                    // shown in a message dialog on the host activity.
                                    String string = refundRequestDialog.getString(R.string.Request_submitted_Our_support_team_will_reach_out_to_you);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                    AppUtils.showMessageDialog(requireActivity3, string);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Non-200 codes post the error body's "errorMessage"; a null or unparsable
                    // body posts the parse exception's message instead.
                    try {
                        ResponseBody errorBody2 = response.errorBody();
                        Intrinsics.checkNotNull(errorBody2);
                        JSONObject jsonObject = new JSONObject(errorBody2.string());
                        Context context = refundRequestDialog.getContext();
                        String string2 = jsonObject.getString("errorMessage");
                        (new Handler(Looper.getMainLooper())).post(new UiTaskRunnable(0, string2, context));
                        return;
                    } catch (Exception e3) {
                        Context context2 = refundRequestDialog.getContext();
                        String localizedMessage3 = e3.getLocalizedMessage();
                        (new Handler(Looper.getMainLooper())).post(new UiTaskRunnable(0, localizedMessage3, context2));
                        return;
                    }
                } catch (Exception e4) {
                    // Toasted only when the exception has a message.
                    if (e4.getLocalizedMessage() != null) {
                        Context context3 = refundRequestDialog.getContext();
                        ToastHelper.showToast(0, e4.getLocalizedMessage(), context3, new Handler(Looper.getMainLooper()));
                        return;
                    }
                    return;
                }
        }
    }
}
