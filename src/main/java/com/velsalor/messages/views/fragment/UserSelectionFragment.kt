package com.velsalor.messages.views.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SimpleScreenBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.messages.chat.SelectionTask
import app.state.GlobalState
import com.google.gson.Gson
import com.velsalor.dispatch.R
import com.velsalor.messages.data.models.roomhistory.RoomHistory
import com.velsalor.messages.data.models.user.Connection
import com.velsalor.messages.data.models.user.RoomParticipant
import com.velsalor.messages.viewmodels.MessageRoomFragmentVM

/**
 * "New message": lists the user's connections to start a chat with, or, with a recipient
 * ("pre_selected_id"), opens that recipient's room, loading the chat data first when it is not
 * cached. The binding holds the list panel (c), the progress panel (e), the search box (f) and
 * the list (h).
 */
class UserSelectionFragment : Fragment() {
    lateinit var viewModel: MessageRoomFragmentVM
    var binding: SimpleScreenBinding? = null
    var recipientId: String? = null

    /** The connections listed, kept by the view model so they outlive the view. */
    val connections: MutableList<Connection>
        get() = viewModel.connections

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[MessageRoomFragmentVM::class.java]
        recipientId = activity?.intent?.getStringExtra("pre_selected_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_user_selection, container, false)
        binding = SimpleScreenBinding(
            view, view.findViewById(R.id.cl_user_list), null, view.findViewById(R.id.cl_progress),
            view.findViewById(R.id.et_search_user), null, view.findViewById(R.id.rv_users)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is filled, or the recipient's room opened, once the view is attached.
        Handler(Looper.getMainLooper()).post(SelectionTask(this, 0))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun selectionViewModel(): MessageRoomFragmentVM = viewModel

    /** Opens the room shared with recipientId (its history when loaded, else an empty one). */
    fun showChat() {
        val participant = GlobalState.ordersByKey[recipientId] as RoomParticipant? ?: return
        val roomId = participant.involvedRoomId?.toString() ?: return
        openRoom(GlobalState.driversByKey[roomId] as RoomHistory? ?: RoomHistory(roomId, participant.name))
    }

    /** Replaces this screen with the room's chat, named after the room or else its other participant. */
    fun openRoom(roomHistory: RoomHistory) {
        val activity = activity ?: return
        val name = roomHistory.roomName ?: (GlobalState.pendingByKey[recipientId] as Connection?)?.name
        activity.intent.putExtra("room_history", Gson().toJson(roomHistory))
        activity.intent.putExtra("room_name", name)
        activity.intent.removeExtra("new_room")
        parentFragmentManager.beginTransaction().replace(id, MessageRoomFragment()).commit()
    }
}
