package app.api

import app.dispatch.network.AppState
import com.google.gson.JsonObject
import com.velsalor.messages.data.models.roomhistory.RoomHistoryContainer
import com.velsalor.messages.data.models.user.User
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The chat server's HTTP side; messages themselves go over the chat socket. */
interface RoomHistoryService {
    /** The signed-in user's chat profile: connections, rooms and the common (announcements) room. */
    @GET("chat/user")
    fun getUser(@Header("Authorization") authorization: String): Call<User>

    /** Every room of the signed-in user with its messages. */
    @GET("chat/rooms")
    fun getRoomHistory(@Header("Authorization") authorization: String): Call<RoomHistoryContainer>

    /** Uploads a chat picture; answers {"imageUri": url} to send as an IMAGE message. */
    @Multipart
    @POST("chat/image")
    fun uploadImage(@Header("Authorization") authorization: String, @Part image: MultipartBody.Part): Call<JsonObject>

    /**
     * Any signed-in call: going through the app's client lets its interceptor renew an expired
     * access token, which the caller then reads from the preferences.
     */
    @GET("dispatcher")
    fun refreshToken(@Header("Authorization") authorization: String): Call<Any?>
}

private var roomServiceClient: OkHttpClient? = null
private var roomService: RoomHistoryService? = null

/**
 * Built with the app's authenticated client, again when MyApp makes a new one; the dispatch.server property overrides
 * the host.
 */
val roomHistoryContainerService: RoomHistoryService
    @Synchronized get() {
        val client = AppState.httpClient
        if (roomService == null || client !== roomServiceClient) {
            val server = System.getProperty("dispatch.server")
            roomServiceClient = client
            roomService = Retrofit.Builder()
                .baseUrl(if (server.isNullOrEmpty()) "https://realtime.dispatch.example/" else server)
                .client(client ?: OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RoomHistoryService::class.java)
        }
        return roomService!!
    }
