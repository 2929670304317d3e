package app.chat3

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import android.os.Process
import app.messages.chat.ConnectionClickListener
import app.messages.chat.ReactionHandler
import app.chat.callbacks.ChatSyncListener
import app.chat.callbacks.ChatUiListener
import app.state.GlobalState
import chat.SocketManager
import com.google.gson.Gson
import com.velsalor.messages.data.models.ChatConfirm
import com.velsalor.messages.data.models.roomhistory.ChatMessage
import com.velsalor.messages.data.models.roomhistory.RoomHistory
import com.velsalor.messages.views.fragment.MessageRoomFragment
import io.socket.client.Ack
import org.json.JSONObject

/**
 * The chat hub over SocketManager: what the chat screens send, and the listeners the server's
 * events reach. The room list registers locationListener (new messages), batteryEventListener
 * (seen marks) and statusChatListener (confirmed sends); the open room newMessageListener,
 * roomListener (seen marks), activeListener (confirmations without their own callback, end of the
 * chat) and reactionHandler; the new-message screen connectionClickListener while it waits for a
 * room. Listeners are called on the main thread, but for sent messages' confirmations (see onConfirm).
 */
object ApplicationHelper {
    @JvmField var locationListener: ChatUiListener? = null
    @JvmField var batteryEventListener: ChatSyncListener? = null
    @JvmField var statusChatListener: ChatMessageListener? = null
    @JvmField var newMessageListener: ChatUiListener? = null
    @JvmField var roomListener: ChatSyncListener? = null
    @JvmField var activeListener: ChatMessageListener? = null
    @JvmField var reactionHandler: ReactionHandler? = null

    /** No screen sets these; the room list clears them with the others. */
    @JvmField var chatEventListener: ChatMessageListener? = null
    @JvmField var orderStartedListener: ChatMessageListener? = null
    @JvmField var workFlowListener: ChatMessageListener? = null
    @JvmField var appStateListener: ChatMessageListener? = null

    /** The new-message screen waiting for the room with its picked connection. */
    @JvmField var connectionClickListener: ConnectionClickListener? = null

    /** The chat server turned the stored token away; a reconnect is due once it is renewed. */
    @Volatile @JvmField var tokenInvalid = false
    @Volatile @JvmField var reconnectPending = false

    /** The device has no network (watched once the chat first connects). */
    @Volatile @JvmField var isNetworkLost = false

    /** The chat connection is down or could not be made. */
    @Volatile @JvmField var isInternetLost = false

    private var networkWatched = false
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun connect(application: Application) = SocketManager.connect(application)

    @JvmStatic
    fun reconnect(application: Application) = SocketManager.reconnect(application)

    /** Whether this process is the one in the foreground. */
    @JvmStatic
    fun isAppInForeground(application: Application): Boolean {
        val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses?.any {
            it.pid == Process.myPid() && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } == true
    }

    /**
     * Sends message ({roomId, roomName, message, messageType, msgTrackingId}); the server's
     * confirmation goes to callback (else to activeListener) and to the room list.
     */
    @JvmStatic
    fun sendMessage(message: JSONObject, callback: ChatMessageListener?) {
        SocketManager.socket?.emit("message", arrayOf<Any>(message), Ack { onConfirm(it, callback) })
    }

    /** Sets the user's reaction on a message of the open room; an empty emoji takes it off. */
    @JvmStatic
    fun sendReaction(messageId: Int, emoji: String?) {
        val body = JSONObject().put("roomId", MessageRoomFragment.currentRoomId).put("messageId", messageId)
            .put("emoji", if (emoji.isNullOrEmpty()) JSONObject.NULL else emoji)
        SocketManager.socket?.emit("reaction", body)
    }

    /** Marks the open room's messages up to messageId as seen. */
    @JvmStatic
    fun markSeen(messageId: Int) {
        SocketManager.socket?.emit("seen", JSONObject().put("roomId", MessageRoomFragment.currentRoomId).put("messageId", messageId))
    }

    /** Keeps isNetworkLost up to date from the first call on. */
    fun watchNetwork(application: Application) {
        if (networkWatched) return
        networkWatched = true
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                isNetworkLost = false
            }

            override fun onLost(network: Network) {
                isNetworkLost = true
            }
        })
    }

    /** room_history {roomHistory: [...]}: the rooms are kept in GlobalState.driversByKey by id. */
    fun onRooms(args: Array<out Any?>) {
        val rooms = (args.firstOrNull() as? JSONObject)?.optJSONArray("roomHistory") ?: return
        for (room in Gson().fromJson(rooms.toString(), Array<RoomHistory>::class.java)) {
            GlobalState.driversByKey[room.roomId] = room
        }
    }

    /** A new message in one of the user's rooms. */
    fun onMessage(args: Array<out Any?>) {
        val message = parse(args) ?: return
        main.post {
            locationListener?.showMessageOnUi(message)
            newMessageListener?.showMessageOnUi(message)
        }
    }

    /** seen {roomId, messageId}: the messages up to messageId were read. */
    fun onSeen(args: Array<out Any?>) {
        val message = parse(args) ?: return
        message.seen = true
        if (message.messageId == null) return
        main.post {
            batteryEventListener?.handleChatMessage(message)
            roomListener?.handleChatMessage(message)
        }
    }

    /** reaction: the message with its reactions now. */
    fun onReaction(args: Array<out Any?>) {
        val message = parse(args) ?: return
        if (message.messageId == null) return
        main.post { reactionHandler?.updateReaction(message) }
    }

    /** Keeps a received message in its room's history, when that room is known. */
    @JvmStatic
    fun storeMessage(message: ChatMessage) {
        val room = GlobalState.driversByKey[message.roomId] ?: return
        room.chatMessages = room.chatMessages + message
    }

    /** A confirmed message of the user's own goes into its room's history too. */
    @JvmStatic
    fun notifyMessage(message: ChatMessage?) {
        if (message != null) storeMessage(message)
    }

    private fun parse(args: Array<out Any?>): ChatMessage? =
        args.firstOrNull()?.let { Gson().fromJson(it.toString(), ChatMessage::class.java) }

    /** A refused token ends the chat and drops the connection; else the sent message is confirmed. */
    private fun onConfirm(args: Array<out Any?>, callback: ChatMessageListener?) {
        val confirm = args.firstOrNull()?.let { Gson().fromJson(it.toString(), ChatConfirm::class.java) } ?: return
        if (!confirm.received && confirm.errorMessage == "token is invalid") {
            SocketManager.socket?.disconnect()
            SocketManager.socket = null
            main.post {
                callback?.onChatEnded()
                activeListener?.onChatEnded()
            }
            return
        }
        val message: ChatMessage = confirm.message ?: return
        if (!confirm.msgTrackingId.isNullOrEmpty()) message.msgTrackingId = confirm.msgTrackingId
        // Told on the socket's thread, as the chat's STOMP handler (MessageHandler2) tells them: each hands its work to
        // the main thread itself, the open room first, so it has put the confirmed copy in place of its pending one
        // before the room list (sharing the common room's messages) looks for it.
        (callback ?: activeListener)?.onChatMessage(message)
        statusChatListener?.onChatMessage(message)
    }
}
