/*
 * Handles the call's result. Any response reads the stored token, keeps it in the shared reference
 * as a Bearer header value, and starts the message request coroutine on the IO dispatcher. A
 * failure only posts an error text to the LiveData.
 */
package app.chat2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui2.MapConstants
import com.velsalor.messages.chatai.ChatAiRoomFragmentVM
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AuthTokenCallback(val liveData: MutableLiveData<String?>, val sessionRef: Ref.ObjectRef<String>, val application: Application, val viewModel: ChatAiRoomFragmentVM, val messageText: String?, val roomId: String?, val isFirstLoad: Boolean) : Callback<Any?> {
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        liveData.postValue("Something went wrong!")
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // The response body is never read; any response, error codes included, triggers a fresh
        // token lookup.
        val authToken = "Bearer " + MapConstants.getToken(application)
        sessionRef.element = authToken
        // The launched job is kept in viewModel.job.
        viewModel.job = MainScope().launch(
            Dispatchers.IO,
            block = SendRequestCoroutine(viewModel, authToken, messageText, roomId, application, isFirstLoad, liveData, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
