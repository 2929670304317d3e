/*
 * Adds a bearer token to each outgoing OkHttp request, and renews it with the stored refresh token
 * when the saved access token's exp claim has passed or the server answers 401 or 403. Both
 * renewal paths call getNewAccessToken on AppState.dispatchApiRetry synchronously. They save the
 * new token under "access_token" in the app-named preferences and under "user_token" in the
 * "user_token" preferences, may reconnect through ApplicationHelper, and retry the request once.
 * When renewal does not return 200, the token client's calls are cancelled, logout resets the
 * session and opens LoginActivity, and the request fails with an IOException.
 */
package app.auth;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import app.chat3.ApplicationHelper;
import app.crypto2.ApiClient;
import app.dispatch.network.AppState;
import app.dispatch.network.BackgroundTask;
import app.dispatch.network.DispatchApi;
import app.prefs.PrefsHelper;
import app.prefs.ViewUtils;
import app.state.GlobalState;

import com.velsalor.dispatch.activities.LoginActivity;
import com.velsalor.dispatch.authentication.NewAccessTokenResponse;
import com.velsalor.dispatch.R;


import common.AppGlobals;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public final class AuthInterceptor implements Interceptor {
    public final Context context;
    public final Application application;

    public AuthInterceptor(Context context, Application application) {
        AppGlobals.checkNotNullArgument(context, "context");
        AppGlobals.checkNotNullArgument(application, "application");
        this.context = context;
        this.application = application;
    }

    /**
     * Reads the exp claim, in seconds since the epoch, from the JWT's middle part and reports
     * whether it lies strictly before the current second. Any malformed input yields false, so the
     * request is still sent and the 401 or 403 path handles rejection.
     */
    public static boolean isTokenExpired(String jwt) {
        try {
            // The -1 limit keeps trailing empty pieces, so "a.b." still splits into three parts,
            // while an empty token gives a single part and returns false.
            List parts = Arrays.asList(jwt.split("\\.", -1));
            if (parts.size() != 3) {
                return false; // Invalid JWT token
            }
            byte[] payloadBytes = Base64.decode((String) parts.get(1), 8);
            AppGlobals.checkNotNullValue(payloadBytes, "decode(...)");
            String payload = new String(payloadBytes, StandardCharsets.UTF_8);
            // A payload that is not JSON or lacks a numeric exp throws here and lands in the catch
            // below.
            long exp = new JSONObject(payload).getLong("exp"); // Get the "exp" claim
            long currentTime = System.currentTimeMillis() / 1000; // Current time in seconds
            String message = "Token expires at: " + exp + " Current time: " + currentTime;
            int accentColor = ViewUtils.accentColor;
            AppGlobals.checkNotNullArgument(message, "message");
            // Example: exp 1700 with current time 1800 gives true, while exp equal to the current
            // second still counts as valid.
            if (exp < currentTime) {
                return true; // Token is expired
            } else {
                return false; // Token is not expired
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Cancels running and queued calls on the main API client, then on the payment and
     * customer-review clients in that order; if either of the last two is unset,
     * throwUninitialized is called. Only when LoginActivity.isStarted is false does it open the
     * login screen and clear session data, so a call made while it is true only cancels calls.
     */
    public final void logout() {
        ApiClient.getHttpClient().dispatcher().cancelAll();
        OkHttpClient paymentClient = AppState.paymentServiceHttpClient;
        if (paymentClient != null) {
            paymentClient.dispatcher().cancelAll();
            OkHttpClient reviewClient = AppState.customerReviewServiceHttpClient;
            if (reviewClient != null) {
                reviewClient.dispatcher().cancelAll();
                if (!LoginActivity.isStarted) {
                    Context context = this.context;
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(268468224);
                    context.startActivity(intent);
                    // Clears the stored session through ApiClient, sets the login flag to false
                    // and empties the cached currency, delivery and image values, so the next
                    // login starts from these defaults.
                    ApiClient.clearSession(context);
                    PrefsHelper.putBooleanPref(context, "is_login", false);
                    PrefsHelper.putStringPref(context, "currency", "");
                    PrefsHelper.putStringPref(context, "thirdPartyDelivery", "");
                    PrefsHelper.putStringPref(context, "user_local_image", "");
                    // Resets the four AppState key fields to fixed values so the values from the
                    // ended session do not carry into the next one.
                    AppState.currentOrdersKey = "currentOrders";
                    AppState.dateCreatedKey = "dateCreated";
                    AppState.dateCreatedSortKey = "dateCreated";
                    AppState.dateCreatedFilterKey = "dateCreated";
                    // Starts BackgroundTask in a new scope on the IO dispatcher; logout returns
                    // without waiting for it.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundTask(2, null));
                    return;
                }
                return; // Do nothing if LoginActivity is already started
            }
            // Reached when the review client was never set; if throwUninitialized returns, throw
            // null raises a NullPointerException instead.
            AppGlobals.throwUninitialized("customerReviewServiceHttpClient");
            throw null;
        }
        AppGlobals.throwUninitialized("paymentServiceHttpClient");
        throw null;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // The whole body holds this interceptor's monitor, so concurrent requests through it run
        // one at a time and at most one renewal call is in flight. Java monitors are reentrant, so
        // the inner block on the same object is entered at once.
        synchronized (this) {
            AppGlobals.checkNotNullArgument(chain, "chain");
            synchronized (this) {
                Context context = this.context;
                AppGlobals.checkNotNullArgument(context, "context");
                // The access and refresh tokens live in the preferences file named after app_name,
                // while the header token is read from a separate "user_token" file; renewal writes
                // both so they stay in step.
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), 0);
                AppGlobals.checkNotNullValue(sharedPreferences, "getSharedPreferences(...)");
                Request request = chain.request();
                String encodedPath = request.url().encodedPath();
                // Login, logout, speech and token-renewal paths go out untouched. The first three
                // must match exactly, while renew and logout also match any longer path, so
                // "/dispatcher/token/renew/x" passes through too.
                if (AppGlobals.areEqual(encodedPath, "/dispatcher/login") || AppGlobals.areEqual(encodedPath, "/dispatcher/logout") || AppGlobals.areEqual(encodedPath, "/v1/audio/speech") || encodedPath.startsWith("/dispatcher/token/renew") || encodedPath.startsWith("/dispatcher/logout")) {
                    return chain.proceed(request.newBuilder().build());
                }
                String storedToken = sharedPreferences.getString("access_token", "");
                // A missing token becomes the empty string, which isTokenExpired reports as not
                // expired, so the request is tried with whatever user_token holds.
                if (isTokenExpired(storedToken != null ? storedToken : "")) {
                    int accentColor = ViewUtils.accentColor;
                    DispatchApi tokenGeneratorApiService = AppState.dispatchApiRetry;
                    if (tokenGeneratorApiService == null) {
                        AppGlobals.throwUninitialized("tokenGeneratorApiService");
                        throw null;
                    }
                    String refreshToken = sharedPreferences.getString("refresh_token", "");
                    // execute() blocks this thread until the renewal answer arrives, and because
                    // the monitor is held, other requests wait as well.
                    retrofit2.Response<NewAccessTokenResponse> tokenResponse = tokenGeneratorApiService.getNewAccessToken(refreshToken != null ? refreshToken : "").execute();
                    // Only a 200 counts as success; any other code, including 201, goes to the
                    // logout path below.
                    if (tokenResponse.code() == 200) {
                        NewAccessTokenResponse tokenBody = tokenResponse.body();
                        if (tokenBody != null) {
                            String accessToken = tokenBody.getAccessToken();
                            if (accessToken != null) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("access_token", accessToken);
                                editor.apply();
                                Context tokenContext = this.context;
                                if (tokenContext != null) {
                                    SharedPreferences userTokenPreferences = tokenContext.getSharedPreferences("user_token", 0);
                                    AppGlobals.checkNotNullValue(userTokenPreferences, "getSharedPreferences(...)");
                                    SharedPreferences.Editor userTokenEditor = userTokenPreferences.edit();
                                    AppGlobals.checkNotNullValue(userTokenEditor, "edit(...)");
                                    userTokenEditor.putString("user_token", accessToken);
                                    userTokenEditor.apply();
                                }
                                // ApplicationHelper.reconnect is called with the application only
                                // when notifications are enabled; an exception there is ignored so
                                // it cannot stop the retry.
                                if (GlobalState.notificationsEnabled) {
                                    try {
                                        ApplicationHelper.reconnect(this.application);
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        // The old Authorization header is removed first so the retry carries only
                        // the renewed bearer token; the retry's response is returned as is, even
                        // if it is again 401 or 403.
                        Request.Builder retryBuilder = request.newBuilder();
                        retryBuilder.removeHeader("Authorization");
                        NewAccessTokenResponse retryBody = tokenResponse.body();
                        return chain.proceed(retryBuilder.addHeader("Authorization", "Bearer " + (retryBody != null ? retryBody.getAccessToken() : null)).build());
                    }
                    OkHttpClient tokenGeneratorHttpClient = AppState.tokenGeneratorHttpClient;
                    if (tokenGeneratorHttpClient != null) {
                        // Cancels pending calls on the token client before logout, then fails this
                        // request with an IOException that OkHttp hands back to the caller.
                        tokenGeneratorHttpClient.dispatcher().cancelAll();
                        logout();
                        throw new IOException("");
                    }
                    AppGlobals.throwUninitialized("tokenGeneratorHttpClient");
                    throw null;
                }

                // Token not expired: the request is sent with the user_token value as a bearer
                // token, replacing any Authorization header the caller set.
                Request.Builder authorizedBuilder = request.newBuilder();
                authorizedBuilder.removeHeader("Authorization");
                Context userContext = this.context;
                AppGlobals.checkNotNullArgument(userContext, "context");
                SharedPreferences userPreferences = userContext.getSharedPreferences("user_token", 0);
                AppGlobals.checkNotNullValue(userPreferences, "getSharedPreferences(...)");
                Response response = chain.proceed(authorizedBuilder.addHeader("Authorization", "Bearer " + userPreferences.getString("user_token", "")).build());
                String message = "Token not expired " + response.code();
                int accentColor = ViewUtils.accentColor;
                AppGlobals.checkNotNullArgument(message, "message");
                // Only 401 and 403 trigger renewal; every other response, success or error, goes
                // back unchanged.
                if (response.code() != 403 && response.code() != 401) {
                    return response;
                }
                DispatchApi tokenGeneratorApiService = AppState.dispatchApiRetry;
                if (tokenGeneratorApiService == null) {
                    AppGlobals.throwUninitialized("tokenGeneratorApiService");
                    throw null;
                }
                String refreshToken = sharedPreferences.getString("refresh_token", "");
                retrofit2.Response<NewAccessTokenResponse> tokenResponse = tokenGeneratorApiService.getNewAccessToken(refreshToken != null ? refreshToken : "").execute();
                if (tokenResponse.code() == 200) {
                    NewAccessTokenResponse tokenBody = tokenResponse.body();
                    if (tokenBody != null) {
                        String accessToken = tokenBody.getAccessToken();
                        if (accessToken != null) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("access_token", accessToken);
                            editor.apply();
                            Context tokenContext = this.context;
                            if (tokenContext != null) {
                                SharedPreferences userTokenPreferences = tokenContext.getSharedPreferences("user_token", 0);
                                AppGlobals.checkNotNullValue(userTokenPreferences, "getSharedPreferences(...)");
                                SharedPreferences.Editor userTokenEditor = userTokenPreferences.edit();
                                AppGlobals.checkNotNullValue(userTokenEditor, "edit(...)");
                                userTokenEditor.putString("user_token", accessToken);
                                userTokenEditor.apply();
                            }
                            if (GlobalState.notificationsEnabled) {
                                try {
                                    ApplicationHelper.reconnect(this.application);
                                } catch (Exception ignored) {
                                }
                            }

                        }
                    }
                    // The first response is closed before proceeding again, releasing its body and
                    // connection ahead of the retry.
                    response.close();
                    Request.Builder retryBuilder = request.newBuilder();
                    retryBuilder.removeHeader("Authorization");
                    NewAccessTokenResponse retryBody = tokenResponse.body();
                    return chain.proceed(retryBuilder.addHeader("Authorization", "Bearer " + (retryBody != null ? retryBody.getAccessToken() : null)).build());
                }
                OkHttpClient tokenGeneratorHttpClient = AppState.tokenGeneratorHttpClient;
                if (tokenGeneratorHttpClient != null) {
                    tokenGeneratorHttpClient.dispatcher().cancelAll();
                    logout();
                    throw new IOException("");
                } else {
                    AppGlobals.throwUninitialized("tokenGeneratorHttpClient");
                    throw null;
                }
            }
        }
    }
}
