package app.ui

import com.velsalor.messages.chatai.ChatAiRoomFragment
import com.velsalor.messages.data.models.roomhistory.ChatMessage

/**
 * Shows the AI chat's answer in the placeholder row at index: each value is the reply text so far,
 * or the error text. "-1" (the question was kept as pending text) leaves the row as it is.
 */
class RoomObserver(val index: Int, val fragment: ChatAiRoomFragment, val message: ChatMessage) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val text = value as String? ?: return
        if (text == "-1") return
        message.message = text
        fragment.isWaitingForReply = false
        fragment.updateMessageAt(index, message)
    }
}
