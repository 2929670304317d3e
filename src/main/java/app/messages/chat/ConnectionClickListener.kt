package app.messages.chat

import android.os.Handler
import android.os.Looper
import app.chat3.ApplicationHelper
import com.velsalor.messages.data.models.user.Connection
import com.velsalor.messages.views.fragment.UserSelectionFragment

/**
 * A connection picked on the new-message screen (connection is that screen) becomes its
 * recipient: the room with them opens, from the cache or once the chat data has loaded, or when
 * the chat server sends the room (it reaches this listener through ApplicationHelper).
 */
class ConnectionClickListener(@JvmField val connection: UserSelectionFragment) : (Connection) -> Unit {
    override fun invoke(picked: Connection) {
        picked.isSelected = true
        ApplicationHelper.connectionClickListener = this
        connection.recipientId = picked.referenceId
        Handler(Looper.getMainLooper()).post(SelectionTask(connection, 0))
    }
}
