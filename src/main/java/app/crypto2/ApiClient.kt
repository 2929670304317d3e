package app.crypto2

import android.content.Context
import app.dispatch.network.AppState
import app.dispatch.network.DispatchApi
import app.prefs.PrefsHelper
import com.velsalor.dispatch.R
import okhttp3.OkHttpClient

/**
 * Access to the Retrofit services and HTTP clients that MyApp builds, and the session kept in
 * preferences.
 */
object ApiClient {
    /** The dispatch server's service, built by MyApp. */
    @JvmStatic
    val dispatchApi: DispatchApi
        get() = AppState.dispatchApi ?: throw IllegalStateException("dispatchApi is built in MyApp.onCreate")

    /** The shared client whose calls run one at a time (AppState.httpClient). */
    @JvmStatic
    val httpClient: OkHttpClient
        get() = AppState.httpClient ?: throw IllegalStateException("httpClient is built in MyApp.onCreate")

    /** A client with OkHttp's defaults: no interceptor, so requests go out without a token. */
    @JvmStatic
    fun createClient(): OkHttpClient = OkHttpClient()

    /** Forgets the signed-in user's tokens. */
    @JvmStatic
    fun clearSession(context: Context) {
        PrefsHelper.putStringPref(context, "user_token", "")
        context.getSharedPreferences(context.getString(R.string.app_name), 0).edit()
            .remove("access_token").remove("refresh_token").apply()
    }
}
