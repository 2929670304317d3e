/*
 * Runs one of two jobs chosen by mode. In mode 0, the target is a UserSelectionFragment: its title
 * is set, and without a recipient it lists the connections from GlobalState, filtered and ordered
 * newest first, in an adapter with click and text listeners. With a recipient, it either shows the
 * chat at once or observes the view model's LiveData with SelectionCallback instances before
 * calling load. Any other mode treats the target as a ChatMessage and sends a reaction for its id.
 */
package app.messages.chat

import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ConnectionsDropdownAdapter
import com.velsalor.dispatch.R
import com.velsalor.messages.data.models.roomhistory.ChatMessage
import com.velsalor.messages.data.models.user.Connection
import com.velsalor.messages.views.fragment.UserSelectionFragment
import app.chat3.ApplicationHelper
import observers.LiveDataObserver
import app.state.GlobalState
import app.utils.AppUtils
import app.callbacks.MultiTextWatcher
import java.util.ArrayList

/**
 * Runnable whose work is selected by [mode].
 *
 * @property target Implicit receiver of the function.
 * @property mode Represents the function type to run.
 */
class SelectionTask(val target: Any, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            //User selection function
            0 -> {
                val fragment = target as UserSelectionFragment
                val applicationContext = fragment.context
                val sessionId = fragment.getString(R.string.New_Message)
                AppUtils.setScreenTitle(applicationContext, sessionId)
                if (fragment.recipientId == null) {
                    //Without recipient, list the connections
                    for (connection in GlobalState.pendingByKey.values) {
                        // The prefix test is case-sensitive, so only referenceIds starting with
                        // lowercase "carrier" are skipped, and only for drivers when locationEnabled
                        // is set.
                        if (GlobalState.appTag == "driver" && GlobalState.locationEnabled &&
                            connection.referenceId.startsWith("carrier", false)
                        ) {
                            continue
                        }
                        fragment.connections.add(connection)
                    }
                    // Sorting is ascending by createdAt.date; a list of zero or one connection is
                    // left as it is.
                    if (fragment.connections.size > 1) {
                        fragment.connections.sortBy { it.createdAt.date }
                    }
                    // Without a context the task stops here, after the connections were already
                    // added to the fragment's list.
                    val context = fragment.context ?: return
                    val binding = fragment.binding
                    // A missing binding ends the hosting activity, since there is no view left to
                    // fill.
                    if (binding == null) {
                        fragment.activity?.finish()
                        return
                    }
                    (binding.c as ConstraintLayout).visibility = View.VISIBLE
                    //Copy the sorted connection list
                    val viewList = ArrayList<Connection>().apply {
                        for (connection in fragment.connections) {
                            val referenceId = connection.referenceId
                            //Exclude order connections from the view list
                            if (referenceId.startsWith("order", false)) {
                                continue
                            }
                            add(connection)
                        }
                    }.reversed()
                    // reversed returns a read-only List, so it is copied into a new ArrayList for
                    // the adapter.
                    val userAdapter = ConnectionsDropdownAdapter(context, ArrayList(viewList)).apply {
                        fragment.binding?.let {
                            (it.h as RecyclerView).adapter = this
                            (fragment.binding!!.h as RecyclerView).layoutManager =
                                LinearLayoutManager(fragment.context)
                        }
                    }
                    // Clicks on an entry are routed back to the fragment through
                    // ConnectionClickListener.
                    userAdapter.connectionClickListener = ConnectionClickListener(fragment)
                    // The text watcher gets the adapter, so typing into the field acts on the same
                    // list the adapter shows.
                    fragment.binding?.let {
                        (it.f as EditText?)?.addTextChangedListener(
                            MultiTextWatcher(
                                userAdapter,
                                7
                            )
                        )
                    }
                } else {
                    (fragment.binding?.c as ConstraintLayout?)?.visibility = View.GONE
                    //Show the chat at once when its data is cached, else load it
                    if (GlobalState.ordersByKey.containsKey(fragment.recipientId) && GlobalState.pendingByKey.containsKey(
                            fragment.recipientId
                        )
                    )
                        // Both ordersByKey and pendingByKey must contain the recipient; if either
                        // one lacks it, the data is loaded from the view model.
                        fragment.showChat() else {
                        // Observers are registered on viewLifecycleOwner before load is called, so
                        // values published by the load reach them and stop once the fragment's
                        // view is destroyed.
                        fragment.viewModel.events.observe(
                            fragment.viewLifecycleOwner,
                            LiveDataObserver(22, ReactionOwnerFilter.userUpdater)
                        )
                        // With mode 0, SelectionCallback shows the chat when loading ends and
                        // loadFailed is false, and shows a network error toast when it is true.
                        fragment.viewModel.loadFinished.observe(
                            fragment.viewLifecycleOwner,
                            LiveDataObserver(22, SelectionCallback(fragment, 0))
                        )
                        // With mode 1, SelectionCallback handles a reported failure only while
                        // errorShown is false, then sets it to true.
                        fragment.viewModel.loadFailed.observe(
                            fragment.viewLifecycleOwner,
                            LiveDataObserver(22, SelectionCallback(fragment, 1))
                        )
                        fragment.viewModel.load()
                        (fragment.binding?.e as ConstraintLayout?)?.visibility = View.VISIBLE
                    }
                }
            }
            //Chat message function
            else -> {
                val chatMessage = target as ChatMessage
                // A null messageId is sent as 0, together with an empty reaction string.
                ApplicationHelper.sendReaction(chatMessage.messageId?.toInt() ?: 0, "")
            }
        }
    }
}
