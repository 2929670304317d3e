package app.messages

import androidx.lifecycle.MutableLiveData
import app.callbacks.LoginResponseHandler
import com.velsalor.messages.data.models.roomhistory.RoomHistoryContainer
import com.velsalor.messages.data.models.user.User
import retrofit2.Call

/**
 * A chat screen's copy of the server's chat data: the signed-in user's chat profile and the rooms
 * with their messages, each as LiveData the screen observes.
 */
class RoomHistoryHolder {
    @JvmField
    val liveData = MutableLiveData<RoomHistoryContainer>()

    @JvmField
    val userLiveData = MutableLiveData<User>()

    /**
     * Sends the room history request. The answer fills GlobalState's rooms and liveData, then
     * marks target's view model loaded (or failed).
     */
    fun load(call: Call<RoomHistoryContainer>, target: ViewModelHolder?) {
        call.enqueue(LoginResponseHandler(5, target, this))
    }
}
