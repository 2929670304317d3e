/*
 * Routes STOMP frames from the chat socket to app-wide listeners, choosing the action by the
 * integer index each instance is built with. invoke is the entry point: it casts its argument to a
 * frame and calls handle only for indices 4, 6, 8, 10 and 12. handle parses the body with Gson
 * into a model that depends on the index and passes it to the nullable listeners on
 * ApplicationHelper and SocketManager, skipping any that are unset. The companion keeps one shared
 * instance for each index from 0 to 13.
 */
package app.chat3

import android.os.Handler
import android.os.Looper
import app.prefs.UiTaskRunnable
import chat.SocketManager
import com.google.gson.Gson
import com.velsalor.messages.data.models.ChatConfirm
import com.velsalor.messages.data.models.roomhistory.ChatMessage
import com.velsalor.messages.data.models.roomhistory.RoomHistory
import kotlin.jvm.internal.Lambda

/**
 * Lambda with arity 1 lets an instance be passed where a one-argument function is expected; the
 * index fixes its behaviour for life.
 */
class MessageHandler2(private val index: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    fun handle(message: ua.StompFrame) {
        when (index) {
            // Read receipts: only a message that has an id and has seen set reaches the two
            // listeners, and bad bodies are swallowed by the catch.
            4 -> {
                try {
                    val chatMessage = Gson().fromJson(message.body, ChatMessage::class.java)
                    if (chatMessage.messageId != null && chatMessage.seen) {
                        ApplicationHelper.batteryEventListener?.handleChatMessage(chatMessage)
                        ApplicationHelper.roomListener?.handleChatMessage(chatMessage)
                    }
                } catch (ignored: Exception) {
                }
            }
            6 -> {
                try {
                    val confirm = Gson().fromJson(message.body, ChatConfirm::class.java)
                    // Only an unreceived confirmation with exactly this error text ends the
                    // session: the socket is closed and cleared, both chat listeners hear the end,
                    // and the flags mark that a reconnect is needed. Failures with any other error
                    // text take the else branch.
                    if (!confirm.received && confirm.errorMessage == "token is invalid") {
                        SocketManager.activityListener?.activity?.onTokenInvalid()
                        ApplicationHelper.activeListener?.onChatEnded()
                        ApplicationHelper.statusChatListener?.onChatEnded()
                        SocketManager.socket?.close()
                        SocketManager.socket = null
                        ApplicationHelper.tokenInvalid = true
                        ApplicationHelper.reconnectPending = true
                    } else {
                        // Copies the tracking id onto the embedded message; a null message is
                        // still passed to both listeners and to notifyMessage.
                        if (confirm.msgTrackingId?.isNotEmpty() == true && confirm.message != null) {
                            confirm.message!!.msgTrackingId = confirm.msgTrackingId
                        }
                        ApplicationHelper.activeListener?.onChatMessage(confirm.message)
                        ApplicationHelper.statusChatListener?.onChatMessage(confirm.message)
                        ApplicationHelper.notifyMessage(confirm.message)
                    }
                } catch (ignored: Exception) {
                }
            }
            // This branch has no try, so a body Gson cannot parse throws out of handle and invoke.
            // The message is stored before either listener shows it.
            8 -> {
                val newChatMessage = Gson().fromJson(message.body, ChatMessage::class.java)
                ApplicationHelper.storeMessage(newChatMessage)
                ApplicationHelper.locationListener?.showMessageOnUi(newChatMessage)
                ApplicationHelper.newMessageListener?.showMessageOnUi(newChatMessage)
            }
            10 -> {
                try {
                    val updateReaction = Gson().fromJson(message.body, ChatMessage::class.java)
                    // Reaction updates without a message id are dropped.
                    if (updateReaction.messageId != null) {
                        ApplicationHelper.reactionHandler?.updateReaction(updateReaction)
                    }
                } catch (ignored: Exception) {
                }
            }
            else -> {
                // Reached by index 12, the only other index invoke forwards. Handler.post queues
                // the task on the main thread, so it runs after this call returns.
                val history = Gson().fromJson(message.body, RoomHistory::class.java)
                ApplicationHelper.connectionClickListener?.let {
                    Handler(Looper.getMainLooper()).post(
                        UiTaskRunnable(15, it.connection, history)
                    )
                }
            }
        }
    }

    // Even indices receive parsed messages; the others are error callbacks that ignore their throwable
    override fun invoke(p1: Any?) {
        when (index) {
            // Any other index drops its argument. p1 must be a STOMP frame (ua.StompFrame) or the cast throws.
            4, 6, 8, 10, 12 -> this.handle(p1 as ua.StompFrame)
        }
    }

    companion object {
        @JvmField val errorHandler0 = MessageHandler2(0)
        @JvmField val errorHandler1 = MessageHandler2(1)
        @JvmField val errorHandler2 = MessageHandler2(2)
        @JvmField val errorHandler3 = MessageHandler2(3)
        @JvmField val seenHandler = MessageHandler2(4)
        @JvmField val errorHandler5 = MessageHandler2(5)
        @JvmField val confirmHandler = MessageHandler2(6)
        @JvmField val errorHandler7 = MessageHandler2(7)
        @JvmField val newMessageHandler = MessageHandler2(8)
        @JvmField val errorHandler9 = MessageHandler2(9)
        @JvmField val messageIdHandler = MessageHandler2(10)
        @JvmField val errorHandler11 = MessageHandler2(11)
        @JvmField val messageHandler12 = MessageHandler2(12)
        @JvmField val roomHistoryHandler = MessageHandler2(13)
    }
}
