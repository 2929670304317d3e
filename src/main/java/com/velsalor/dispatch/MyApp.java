/*
 * Builds the app's shared networking layer once at process start and publishes it through static
 * fields on AppState and AppGlobals, so other code reads these fields instead of building its own
 * clients. onCreate first applies the stored night-mode choice and initializes Firebase. It then
 * creates several OkHttp clients with 60-second connect, read and write timeouts, most of them
 * carrying the interceptor kept in httpInterceptor, and binds Retrofit service interfaces to them
 * with lenient Gson converters. Afterwards it writes a placeholder account entry and bumps a
 * launch counter in the package's default preferences.
 */
package com.velsalor.dispatch;

import android.app.Application;
import android.content.SharedPreferences;

import app.accounts.AccountStore;
import analytics.AnalyticsApiService;
import app.auth.AuthInterceptor;
import common.AppGlobals;
import app.dialogs.MainBadgeManager;
import app.crypto2.ApiClient;
import app.dispatch.network.AppState;
import app.dispatch.network.DispatchApi;
import app.dispatch.network.PaymentApi;
import app.orderhistory.OrderHistoryApi;
import realtime.RealtimeDriverService;
import realtime.RealtimeEventsService;
import realtime.RealtimeLocationService;
import realtime.RealtimeOrderService;
import review.ReviewVisitTracker;
import store.PrefsEditor;
import store.PrefsStore;
import theme.NightModeDelegate;

import com.zalvilix.velsalor.multiaccounts.Account;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velsalor.dispatch.fragments.AppearanceSettingsFragment;
import com.velsalor.messages.chatai.ChatAiService;
import com.velsalor.messages.chatai.OpenAiService;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class MyApp extends Application {
    public MainBadgeManager database;
    public ReviewVisitTracker session;
    /**
     * Only httpInterceptor is assigned in onCreate. Every client that reads this field shares the
     * same instance, while the first client and the later single-request client each create their
     * own AuthInterceptor.
     */
    public AuthInterceptor httpInterceptor;

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // This is assigned before any client is built because the blocks below read the field and
        // go through throwUninitialized if it is still null.
        this.httpInterceptor = new AuthInterceptor(this, this);
        int i = AppearanceSettingsFragment.DEFAULT_VALUE;
        // Night mode is read from its own preferences file named ui_mode, separate from the
        // package preferences opened later. Mode 0 keeps the file private to this app.
        SharedPreferences sharedPreferences = getSharedPreferences("ui_mode", 0);
        AppGlobals.checkNotNullValue(sharedPreferences, "getSharedPreferences(...)");
        Integer valueOf = Integer.valueOf(sharedPreferences.getInt("ui_mode", 0));
        // The stored int maps directly: 2 passes 2 and 1 passes 1. A value of 0, which is the
        // default when nothing is saved, or any other value passes -1.
        if (valueOf != null && valueOf.intValue() == 2) {
            NightModeDelegate.applyNightMode(2);
        } else if (valueOf == null || valueOf.intValue() != 1) {
            NightModeDelegate.applyNightMode(-1);
        } else {
            NightModeDelegate.applyNightMode(1);
        }
        FirebaseApp.initializeApp(this);
        Gson create = new GsonBuilder().setLenient().create();
        // This first client gets a fresh AuthInterceptor rather than httpInterceptor. Both
        // Retrofit instances built next use it, so the main API host and the report host share its
        // connection pool and timeouts.
        OkHttpClient build = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).addInterceptor(new AuthInterceptor(this, this)).build();
        // serverUrl may replace this base URL. Retrofit rejects a base URL whose path does not end
        // in a slash, so any override must end with one.
        Retrofit build2 = new Retrofit.Builder().baseUrl(serverUrl("https://api.dispatch.example/")).client(build).addConverterFactory(GsonConverterFactory.create(create)).build();
        Retrofit build3 = new Retrofit.Builder().baseUrl(serverUrl("https://report.dispatch.example/")).client(build).addConverterFactory(GsonConverterFactory.create(create)).build();
        Object create2 = build2.create(DispatchApi.class);
        AppGlobals.checkNotNullValue(create2, "create(...)");
        DispatchApi dispatchApi = (DispatchApi) create2;
        // AppState.dispatchApi and AppState.mapHelper are the main interfaces. The Alt and Retry
        // variants set later point at the same hosts, but through different clients.
        AppState.dispatchApi = dispatchApi;
        Object create3 = build3.create(OrderHistoryApi.class);
        AppGlobals.checkNotNullValue(create3, "create(...)");
        OrderHistoryApi orderHistoryApi = (OrderHistoryApi) create3;
        AppState.mapHelper = orderHistoryApi;
        Gson create4 = new GsonBuilder().setLenient().create();
        Dispatcher dispatcher = new Dispatcher();
        // With maxRequests set to 1, OkHttp runs at most one asynchronous call at a time on this
        // client, and further enqueued calls wait in the dispatcher's queue. Synchronous execute
        // calls are not limited by this setting.
        dispatcher.setMaxRequests(1);
        OkHttpClient.Builder dispatcher2 = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).dispatcher(dispatcher);
        AuthInterceptor authInterceptor = this.httpInterceptor;
        if (authInterceptor == null) {
            AppGlobals.throwUninitialized("httpInterceptor");
            // throw null runs only if throwUninitialized returns, so execution never continues
            // with a null interceptor.
            throw null;
        }
        OkHttpClient.Builder addInterceptor = dispatcher2.addInterceptor(authInterceptor);
        OkHttpClient build4 = addInterceptor.build();
        AppGlobals.checkNotNullArgument(build4, "<set-?>");
        // This value is replaced later in onCreate by a second single-request client, so only that
        // later client remains in AppState.httpClient after startup.
        AppState.httpClient = build4;
        // This Retrofit instance does not use the client built just above. It takes its client
        // from ApiClient.createClient() and uses its own lenient Gson.
        Object create5 = new Retrofit.Builder().baseUrl(serverUrl("https://api.dispatch.example/")).client(ApiClient.createClient()).addConverterFactory(GsonConverterFactory.create(create4)).build().create(DispatchApi.class);
        AppGlobals.checkNotNullValue(create5, "create(...)");
        AppState.dispatchApiAlt = (DispatchApi) create5;

        Gson create6 = new GsonBuilder().setLenient().create();
        OkHttpClient.Builder builder2 = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS);
        AuthInterceptor authInterceptor2 = this.httpInterceptor;
        if (authInterceptor2 == null) {
            AppGlobals.throwUninitialized("httpInterceptor");
            throw null;
        }
        OkHttpClient build5 = builder2.addInterceptor(authInterceptor2).build();
        AppGlobals.checkNotNullArgument(build5, "<set-?>");
        // The client is stored first and then read back from AppState, so the Retrofit builder
        // uses exactly the published instance. The resulting analytics interface becomes
        // AppState.requestHelper.
        AppState.customerReviewServiceHttpClient = build5;
        Retrofit.Builder builder3 = new Retrofit.Builder().baseUrl(serverUrl("https://analytics.dispatch.example/"));
        OkHttpClient reviewClient = AppState.customerReviewServiceHttpClient;
        if (reviewClient == null) {
            AppGlobals.throwUninitialized("customerReviewServiceHttpClient");
            throw null;
        }
        Object create7 = builder3.client(reviewClient).addConverterFactory(GsonConverterFactory.create(create6)).build().create(AnalyticsApiService.class);
        AppGlobals.checkNotNullValue(create7, "create(...)");
        AppState.requestHelper = (AnalyticsApiService) create7;

        Gson create8 = new GsonBuilder().setLenient().create();
        OkHttpClient.Builder builder4 = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS);
        AuthInterceptor authInterceptor3 = this.httpInterceptor;
        if (authInterceptor3 == null) {
            AppGlobals.throwUninitialized("httpInterceptor");
            throw null;
        }
        OkHttpClient build6 = builder4.addInterceptor(authInterceptor3).build();
        AppGlobals.checkNotNullArgument(build6, "<set-?>");
        AppState.reportServiceHttpClient = build6;
        Retrofit.Builder builder5 = new Retrofit.Builder().baseUrl(serverUrl("https://report.dispatch.example/"));
        OkHttpClient reportClient = AppState.reportServiceHttpClient;
        if (reportClient == null) {
            AppGlobals.throwUninitialized("reportServiceHttpClient");
            throw null;
        }
        Object create9 = builder5.client(reportClient).addConverterFactory(GsonConverterFactory.create(create8)).build().create(OrderHistoryApi.class);
        AppGlobals.checkNotNullValue(create9, "create(...)");
        // This is a second OrderHistoryApi on the report host, this time on the dedicated report
        // client instead of the shared first client.
        AppState.mapHelperAlt = (OrderHistoryApi) create9;

        Gson create10 = new GsonBuilder().setLenient().create();
        OkHttpClient.Builder builder6 = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS);
        AuthInterceptor authInterceptor4 = this.httpInterceptor;
        if (authInterceptor4 == null) {
            AppGlobals.throwUninitialized("httpInterceptor");
            throw null;
        }
        OkHttpClient build7 = builder6.addInterceptor(authInterceptor4).build();
        AppGlobals.checkNotNullArgument(build7, "<set-?>");
        // Subscription calls get their own client with the shared interceptor, and their interface
        // is published as AppState.paymentApi.
        AppState.paymentServiceHttpClient = build7;
        Retrofit.Builder builder7 = new Retrofit.Builder().baseUrl(serverUrl("https://subscription.dispatch.example/"));
        OkHttpClient paymentClient = AppState.paymentServiceHttpClient;
        if (paymentClient == null) {
            AppGlobals.throwUninitialized("paymentServiceHttpClient");
            throw null;
        }
        Object create11 = builder7.client(paymentClient).addConverterFactory(GsonConverterFactory.create(create10)).build().create(PaymentApi.class);
        AppGlobals.checkNotNullValue(create11, "create(...)");
        AppState.paymentApi = (PaymentApi) create11;

        Gson create12 = new GsonBuilder().setLenient().create();
        Dispatcher dispatcher3 = new Dispatcher();
        dispatcher3.setMaxRequests(1);
        // Builds another client limited to one request at a time with a new AuthInterceptor, and
        // overwrites AppState.httpClient with it.
        OkHttpClient build8 = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).dispatcher(dispatcher3).addInterceptor(new AuthInterceptor(this, this)).build();
        AppGlobals.checkNotNullArgument(build8, "<set-?>");
        AppState.httpClient = build8;
        // One Retrofit instance serves all four realtime interfaces, so they share the base URL,
        // the client from ApiClient and the Gson built here. They are stored on AppGlobals rather
        // than AppState.
        Retrofit build9 = new Retrofit.Builder().baseUrl(serverUrl("https://realtime.dispatch.example/")).client(ApiClient.createClient()).addConverterFactory(GsonConverterFactory.create(create12)).build();
        Object create13 = build9.create(RealtimeDriverService.class);
        AppGlobals.checkNotNullValue(create13, "create(...)");
        AppGlobals.realtimeDriverService = (RealtimeDriverService) create13;
        Object create14 = build9.create(RealtimeOrderService.class);
        AppGlobals.checkNotNullValue(create14, "create(...)");
        AppGlobals.realtimeOrderService = (RealtimeOrderService) create14;
        Object create15 = build9.create(RealtimeLocationService.class);
        AppGlobals.checkNotNullValue(create15, "create(...)");
        AppGlobals.realtimeLocationService = (RealtimeLocationService) create15;
        Object create16 = build9.create(RealtimeEventsService.class);
        AppGlobals.checkNotNullValue(create16, "create(...)");
        AppGlobals.realtimeEventsService = (RealtimeEventsService) create16;
        Retrofit build10 = new Retrofit.Builder().baseUrl(serverUrl("https://ai.dispatch.example/")).client(ApiClient.createClient()).addConverterFactory(GsonConverterFactory.create(create12)).build();
        // The chat service and the external AI service need separate Retrofit instances because
        // their hosts differ, but both reuse the same Gson.
        Retrofit build11 = new Retrofit.Builder().baseUrl(serverUrl("https://api.openai.com/")).client(ApiClient.createClient()).addConverterFactory(GsonConverterFactory.create(create12)).build();
        Object create17 = build10.create(ChatAiService.class);
        AppGlobals.checkNotNullValue(create17, "create(...)");
        AppGlobals.chatAiService = (ChatAiService) create17;
        Object create18 = build11.create(OpenAiService.class);
        AppGlobals.checkNotNullValue(create18, "create(...)");
        AppGlobals.openAiService = (OpenAiService) create18;

        Gson create19 = new GsonBuilder().setLenient().create();
        OkHttpClient.Builder builder8 = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS);
        AuthInterceptor authInterceptor5 = this.httpInterceptor;
        if (authInterceptor5 == null) {
            AppGlobals.throwUninitialized("httpInterceptor");
            throw null;
        }
        OkHttpClient build12 = builder8.addInterceptor(authInterceptor5).build();
        AppGlobals.checkNotNullArgument(build12, "<set-?>");
        // The token client carries the shared interceptor, and dispatchApiRetry reaches the main
        // API host through it.
        AppState.tokenGeneratorHttpClient = build12;
        Retrofit.Builder builder9 = new Retrofit.Builder().baseUrl(serverUrl("https://api.dispatch.example/"));
        OkHttpClient tokenClient = AppState.tokenGeneratorHttpClient;
        if (tokenClient == null) {
            AppGlobals.throwUninitialized("tokenGeneratorHttpClient");
            throw null;
        }
        Object create20 = builder9.client(tokenClient).addConverterFactory(GsonConverterFactory.create(create19)).build().create(DispatchApi.class);
        AppGlobals.checkNotNullValue(create20, "create(...)");
        AppState.dispatchApiRetry = (DispatchApi) create20;

        InternetAvailabilityChecker.init(this);
        AccountStore accountStore = new AccountStore(this);
        // This is a placeholder entry with fixed fields. Its last argument equals
        // Integer.MIN_VALUE widened to long.
        Account account = new Account("@addaccount", "abc", "", "", "", -2147483648L);
        PrefsStore prefsStore = accountStore.getStore();
        // If the store is null, nothing is written. Otherwise the editor must be a PrefsEditor or
        // the cast throws ClassCastException. apply writes asynchronously, and the entry is
        // written again on every launch.
        if (prefsStore != null) {
            SharedPreferences.Editor editor = prefsStore.edit();
            String email = account.getEmail();
            String json = account.getJson();
            PrefsEditor prefsEditor = (PrefsEditor) editor;
            prefsEditor.putString(email, json);
            prefsEditor.apply();
        }
        SharedPreferences sharedPreferences2 = getSharedPreferences(getPackageName(), 0);
        AppGlobals.checkNotNullValue(sharedPreferences2, "getSharedPreferences(...)");
        // The preferences are published globally before the counter update, which reads them back
        // from AppGlobals.
        AppGlobals.preferences = sharedPreferences2;
        try {
            // This counts launches: a stored 4 becomes 5, and a missing key reads as 0, so the
            // first launch stores 1. getInt throws ClassCastException if the key holds another
            // type; the catch logs it and startup continues without an update.
            int usesFrequency = sharedPreferences2.getInt("uses_frequency", 0) + 1;
            SharedPreferences preferences = AppGlobals.preferences;
            if (preferences == null) {
                AppGlobals.throwUninitialized("preferences");
                throw null;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("uses_frequency", usesFrequency);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The server named by the system property dispatch.server, when set, for every base URL built above; else url. */
    private static String serverUrl(String url) {
        String server = System.getProperty("dispatch.server");
        // An empty property counts as unset. When the property is set, the one server replaces
        // every host above, including the external AI host.
        return server != null && !server.isEmpty() ? server : url;
    }
}
