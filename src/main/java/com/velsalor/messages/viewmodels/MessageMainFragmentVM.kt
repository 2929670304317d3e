package com.velsalor.messages.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.roomHistoryContainerService
import app.callbacks.ResponseCallback
import app.messages.RoomHistoryHolder
import app.prefs.PrefsHelper
import app.ui2.MultiCallback
import com.velsalor.messages.data.models.roomhistory.RoomHistoryContainer
import retrofit2.Call

/**
 * The message list screen's data. refresh() asks for the user's chat profile; its answer
 * (MultiCallback) then asks for the rooms (roomsRequest through roomsLoader), whose answer sets
 * loadFailed and then loadFinished. A failed profile request sets message, messageChanged and
 * messageVisible instead.
 */
class MessageMainFragmentVM(application: Application) : AndroidViewModel(application) {
    val roomsLoader = RoomHistoryHolder()

    @JvmField
    val loadFinished = MutableLiveData<Boolean>()

    @JvmField
    val loadFailed = MutableLiveData<Boolean>()

    /** True while a refresh is running, from refresh() until the profile answer came. */
    val isRefreshing = MutableLiveData(false)
    val loadingLive = MutableLiveData(false)
    val hasError = MutableLiveData(false)
    val errorLive = MutableLiveData<String?>()

    /** The shimmer is hidden only the first time loading ends. */
    val isDataLoaded = MutableLiveData(false)

    /** The server's text for the last failure, if it gave one. */
    var message: String? = null
    val messageChanged = MutableLiveData<Boolean>()
    val messageVisible = MutableLiveData<Boolean>()

    fun roomsRequest(): Call<RoomHistoryContainer> =
        roomHistoryContainerService.getRoomHistory(authorization())

    @Suppress("UNCHECKED_CAST")
    fun refresh() {
        isRefreshing.value = true
        loadingLive.value = true
        (roomHistoryContainerService.getUser(authorization()) as Call<Any?>)
            .enqueue(MultiCallback(ResponseCallback(this, 1), getApplication(), roomsLoader, 3))
    }

    private fun authorization() = "Bearer " + PrefsHelper.getStringPref(getApplication(), "user_token")
}
