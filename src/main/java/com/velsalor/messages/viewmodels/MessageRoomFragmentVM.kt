package com.velsalor.messages.viewmodels

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.api.roomHistoryContainerService
import app.callbacks.ResponseCallback
import app.messages.RoomHistoryHolder
import app.prefs.PrefsHelper
import app.ui2.MultiCallback
import app.viewmodels.ViewModelTarget
import com.velsalor.messages.data.models.user.Connection
import com.velsalor.messages.views.fragment.MessageRoomFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import java.io.IOException

/**
 * Data of a chat room screen and of the new-message screen (UserSelectionFragment). load() asks for the user's chat
 * profile (events) and the rooms; the rooms' answer sets loadFailed, then loadFinished.
 */
class MessageRoomFragmentVM(application: Application) : AndroidViewModel(application) {
    val roomsLoader = RoomHistoryHolder()
    /** The open room's messages once the rooms have loaded. */
    val messages = roomsLoader.liveData.map { rooms ->
        rooms.roomHistory.firstOrNull { it.roomId == MessageRoomFragment.currentRoomId }?.chatMessages.orEmpty()
    }
    val events = roomsLoader.userLiveData

    @JvmField
    val loadFinished = MutableLiveData<Boolean>()

    @JvmField
    val loadFailed = MutableLiveData<Boolean>()

    /** Set once a failure has been shown, so it is shown only once. */
    val errorShown = MutableLiveData(false)

    /** The connections the new-message screen lists; a tapped one is marked selected. */
    val connections = ArrayList<Connection>()

    /** Unmarks the tapped connection once its room opens. */
    fun clearSelection() {
        connections.forEach { it.isSelected = false }
    }

    @Suppress("UNCHECKED_CAST")
    fun load() {
        (roomHistoryContainerService.getUser(authorization()) as Call<Any?>)
            .enqueue(MultiCallback(ResponseCallback(getApplication(), 0), getApplication(), roomsLoader, 3))
        roomsLoader.load(roomHistoryContainerService.getRoomHistory(authorization()), ViewModelTarget(this, 1))
    }

    /**
     * Uploads the picked picture. result gets the server's answer as JSON text ({"imageUri": url}),
     * or null when the picture could not be read or sent.
     */
    suspend fun uploadImage(uri: Uri, result: MutableLiveData<Any?>) {
        val answer = withContext(Dispatchers.IO) {
            try {
                val resolver = getApplication<Application>().contentResolver
                val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IOException("Cannot read $uri")
                val body = bytes.toRequestBody((resolver.getType(uri) ?: "image/jpeg").toMediaTypeOrNull())
                val part = MultipartBody.Part.createFormData("image", uri.lastPathSegment ?: "image", body)
                val response = roomHistoryContainerService.uploadImage(authorization(), part).execute()
                if (response.isSuccessful) response.body()?.toString() else null
            } catch (e: IOException) {
                null
            }
        }
        result.postValue(answer)
    }

    private fun authorization() = "Bearer " + PrefsHelper.getStringPref(getApplication(), "user_token")
}
