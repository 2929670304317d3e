package app.ui2

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.chat3.ApplicationHelper
import app.callbacks.ResponseCallback
import app.crypto2.ApiClient
import app.prefs.UiTaskRunnable
import app.room.RoomCallback
import app.messages.RoomHistoryHolder
import app.settings.listeners.FragmentActionListener
import app.state.GlobalState
import app.viewmodels.ViewModelTarget
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.assignorderactivity.AssignOrderActivity
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.models.AutoDispatch
import com.velsalor.dispatch.settings.CommonDispatchSettingsVM
import app.prefs.ReviewResponseBottomSheet.MyViewModel
import com.velsalor.messages.data.models.user.User
import com.velsalor.messages.viewmodels.MessageMainFragmentVM
import com.velsalor.messages.views.activities.MessageRoomActivity
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

// Retrofit callback shared by several requests; kind selects which request it handles
class MultiCallback(
    val target: Any?,
    val extra: Any?,
    val payload: Any?,
    val kind: Int
) : Callback<Any?> {

    /**
     * Only transport failures land here, when no HTTP response arrived. Each kind first undoes its
     * loading UI, then reports the error.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            0 -> {
                val fragment = target as ThirdPartyFragment
                // A null context means the fragment is detached. requireActivity() would then
                // throw, so all UI work is skipped.
                if (fragment.context != null) {
                    // The progress view is a static on AssignOrderActivity, and the non-null
                    // assertion throws if it was never set.
                    val progressLayout: View = AssignOrderActivity.progressLayout!!
                    progressLayout.setVisibility(View.GONE)
                    if (t.getLocalizedMessage() != null) {
                        ApiClient.showErrorMessage(
                            fragment.requireActivity(),
                            t.getLocalizedMessage() ?: ""
                        )
                    }
                }
                return
            }
            1 -> {
                val view = target as View?
                if (view != null) {
                    view.visibility = View.GONE
                }
                (extra as FragmentActionListener).setupFragmentViews()
                return
            }
            2 -> {
                val context = target as Activity
                val s: String = context.getString(R.string.Error_failed_to_send_message)
                // Posting to the main looper keeps the toast-style message on the UI thread,
                // whichever thread delivers this callback.
                Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, s, context))
                return
            }
            else -> {
                val localizedMessage = t.localizedMessage
                if (localizedMessage != null) {
                    Log.e("simul", localizedMessage)
                }
                // A message containing "Unable to resolve host" (case-sensitive) is treated as no
                // connectivity and replaced with the localized text. Any other failure passes its
                // raw message, which may be null.
                if (t.localizedMessage != null && t.localizedMessage.contains("Unable to resolve host", false)) {
                    val callback = target as RoomCallback?
                    if (callback != null) {
                        callback.updateMessage(
                            (extra as Application).getString(R.string.Internet_connection_not_available)
                        )
                    }
                } else {
                    val callback = target as RoomCallback?
                    if (callback != null) {
                        callback.updateMessage(t.localizedMessage)
                    }
                }
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // Empty fallback used when an exception carries no message.
        val s = ""
        when (kind) {
            0 -> {
                val fragment = target as ThirdPartyFragment
                if (fragment.context != null) {
                    val dialog = extra as Dialog
                    val order = payload as Ref.ObjectRef<*>
                    AssignOrderActivity.progressLayout!!.setVisibility(View.GONE)
                    try {
                        // Only exactly 200 counts as success here. Other 2xx codes take the
                        // error-body path, unlike kind 2, which uses isSuccessful.
                        if (response.code() == 200) {
                            fragment.requireActivity()
                                .setResult(-1, Intent().putExtra("order_assign", "1"))
                            dialog.dismiss()
                            // The event is sent before finish() while the fragment is still
                            // attached, so requireActivity() is still valid.
                            ThirdPartyFragment.sendOrderAssignedEvent(
                                fragment,
                                order.element as String?,
                                fragment.orderId
                            )
                            fragment.requireActivity().finish()
                            // Zero animation ids close the activity with no transition.
                            fragment.requireActivity().overridePendingTransition(0, 0)
                        } else {
                            try {
                                // The error body is expected to be JSON with an "errorMessage"
                                // key. A null body, non-JSON text or a missing key throws into the
                                // catch, which shows the exception text instead.
                                val string = response.errorBody()!!.string()
                                val jsonObject = JSONObject(string)
                                val activity = fragment.requireActivity()
                                ApiClient.showErrorMessage(
                                    activity,
                                    jsonObject.getString("errorMessage")
                                )
                            } catch (e: Exception) {
                                // Checked again because requireActivity() throws once the fragment
                                // is detached.
                                if (fragment.context != null) {
                                    ApiClient.showErrorMessage(
                                        fragment.requireActivity(),
                                        e.localizedMessage ?: ""
                                    )
                                }
                            }
                        }
                    } catch (e2: Exception) {
                        if (fragment.context != null && e2.localizedMessage != null) {
                            ApiClient.showErrorMessage(fragment.requireActivity(), e2.localizedMessage ?: s)
                        }
                    }
                }
                return
            }
            1 -> {
                val view = target as View?
                if (view != null) {
                    view.visibility = View.GONE
                }
                try {
                    // The body must be a Gson JsonObject. A null or differently typed body throws
                    // here and is swallowed below. The object is re-serialised and parsed into
                    // AutoDispatch.
                    if (response.code() == 200 && !(response.body() as JsonObject).isJsonNull) {
                        (payload as CommonDispatchSettingsVM).defaultAutoDispatch =
                            Gson().fromJson(response.body().toString(), AutoDispatch::class.java)
                    }
                } catch (e3: Exception) {
                    // a missing or malformed body keeps the previous auto-dispatch settings
                }
                (extra as FragmentActionListener).setupFragmentViews()
                return
            }
            2 -> {
                // isSuccessful covers every code from 200 to 299.
                if (response.isSuccessful) {
                    val context2 = target as Activity
                    // Only a MainActivity host navigates. Any other host gets no screen change and
                    // no flag update.
                    if (context2 is MainActivity) {
                        val isError = extra as MyViewModel
                        isError.shouldDismiss.value = true
                        isError.isLoading.value = false
                        val mainActivity: MainActivity = context2
                        // payload must be a decimal order id. "123" opens the room pre-selected as
                        // "order_123", and non-numeric text throws NumberFormatException uncaught.
                        val orderId = (payload as String).toLong()
                        val action = Intent(mainActivity, MessageRoomActivity::class.java)
                        action.putExtra("new_room", true)
                        action.putExtra("pre_selected_id", "order_" + orderId)
                        mainActivity.startActivity(action)
                        mainActivity.overridePendingTransition(R.anim.right_in_percentage, R.anim.nothing)
                    }
                } else {
                    // A non-2xx reply clears both shouldDismiss and isLoading before the failure message
                    // is posted.
                    val isError2 = extra as MyViewModel
                    val isSending = isError2.shouldDismiss
                    val value = false
                    isSending.value = value
                    isError2.isLoading.value = value
                    val activity2 = target as Activity
                    Handler(Looper.getMainLooper()).post(
                        UiTaskRunnable(
                            0,
                            activity2.getString(R.string.Error_failed_to_send_message),
                            activity2
                        )
                    )
                }
                return
            }
            else -> {
                if (response.isSuccessful) {
                    // A successful reply with a null body does nothing, and no callback is
                    // notified.
                    val user = response.body() as User?
                    if (user != null) {
                        val historyHolder = payload as RoomHistoryHolder
                        val callback2 = target as RoomCallback?
                        historyHolder.userLiveData.value = user
                        GlobalState.baseUrl = user.referenceId
                        GlobalState.locationEnabled = !user.driverChatEnabled
                        val commonRoomId = user.commonRoomId
                        if (commonRoomId != null) {
                            // Stored as an integer string because it is parsed back with toInt()
                            // below. If commonRoomId is null, the earlier value stays.
                            val string2 = commonRoomId.toInt().toString()
                            GlobalState.apiVersion = string2
                        }
                        // put overwrites on a duplicate referenceId, so the last connection wins.
                        for (connection in user.connections) {
                            GlobalState.pendingByKey.put(connection.referenceId, connection)
                        }
                        for (room in user.involvedRooms) {
                            // The room whose id equals GlobalState.apiVersion is skipped entirely.
                            // This throws if apiVersion is not an integer string.
                            if (room.roomId != GlobalState.apiVersion.toInt()) {
                                val items = ArrayList<String?>()
                                for (participant in room.roomParticipants) {
                                    items.add(participant.referenceId)
                                    // The participant matching GlobalState.baseUrl is kept in the
                                    // id list but not cached. syncCache is keyed by room id, so
                                    // only the last other participant of each room survives there.
                                    if (participant.referenceId != GlobalState.baseUrl) {
                                        participant.involvedRoomId = room.roomId
                                        GlobalState.syncCache.put(room.roomId.toString(), participant)
                                        GlobalState.ordersByKey
                                            .put(participant.referenceId, participant)
                                    }
                                }
                                GlobalState.cacheByKey.put(room.roomId.toString(), items)
                            }
                        }
                        if (callback2 != null) {
                            // The cast throws ClassCastException for any RoomCallback that is not
                            // a ResponseCallback.
                            val responseCallback = callback2 as ResponseCallback
                            val type = responseCallback.type
                            val roomHolder = responseCallback.target

                            when (type) {
                                0 -> {
                                    ApplicationHelper
                                        .connect(roomHolder as Application)
                                }
                                else -> {
                                    // Any type other than 0 expects the target to be a
                                    // MessageMainFragmentVM.
                                    val viewModel = roomHolder as MessageMainFragmentVM
                                    val loadingLive = viewModel.loadingLive
                                    try {
                                        viewModel.roomsLoader.load(
                                            viewModel.roomsRequest(),
                                            ViewModelTarget(viewModel, 0)
                                        )
                                        viewModel.isRefreshing.value = false
                                    } catch (e4: IOException) {
                                        if (viewModel.errorLive.value == null) {
                                            loadingLive.value = true
                                            viewModel.hasError.value = true
                                        }
                                    }
                                    // Loading is cleared after both the success and the
                                    // IOException path.
                                    loadingLive.value = false
                                }
                            }
                        }
                    }
                } else {
                    val context3 = extra as Application
                    val errorBody = response.errorBody()
                    // Message choice: a null body goes through the IOException branch. "user not
                    // found" maps to the support text, any other body text is shown raw, and a
                    // read failure shows its message or the no-connection text.
                    val message = try {
                        if (errorBody == null) {
                            throw IOException()
                        }
                        // use closes the body after it is read, even if reading throws.
                        errorBody.use {
                            val body = it.string()
                            if (body.contains("user not found", false)) {
                                context3.getString(
                                    R.string.Something_wrong_with_your_message_system_Please_contact_support_with_your_account_details
                                )
                            } else {
                                body
                            }
                        }
                    } catch (e5: IOException) {
                        e5.localizedMessage ?: context3.getString(R.string.Internet_connection_not_available)
                    }
                    val callback3 = target as RoomCallback?
                    if (callback3 != null) {
                        callback3.updateMessage(message)
                    }
                }
                return
            }
        }
    }
}
