package chat

import android.app.Application
import app.chat3.ApplicationHelper
import app.main.callbacks.MainActivityHolder
import app.prefs.PrefsHelper
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URI

/**
 * The chat server's socket.io connection. It signs in with the stored access token (auth
 * {"token"}). Each server event goes to ApplicationHelper first and then to the callback set for
 * it: room_history to roomsCallback, message to messagesCallback, message_confirm to
 * statusCallback, typing to typingCallback, seen to unreadCallback, reaction to roomCallback and
 * chat_error to userCallback. The server is the system property dispatch.chat when set, else
 * https://chat.dispatch.example/.
 */
object SocketManager {
    @JvmField
    var socket: Socket? = null

    /** The main screen while it is open; told when the chat server turns the token away. */
    @JvmField
    var activityListener: MainActivityHolder? = null

    @JvmField
    var roomsCallback: Emitter.Listener? = null

    @JvmField
    var roomCallback: Emitter.Listener? = null

    @JvmField
    var messagesCallback: Emitter.Listener? = null

    @JvmField
    var typingCallback: Emitter.Listener? = null

    @JvmField
    var statusCallback: Emitter.Listener? = null

    @JvmField
    var userCallback: Emitter.Listener? = null

    @JvmField
    var unreadCallback: Emitter.Listener? = null

    /** Opens the connection unless one is already open or opening. */
    @JvmStatic
    fun connect(application: Application) {
        if (socket != null) return
        ApplicationHelper.watchNetwork(application)
        val options = IO.Options.builder()
            .setAuth(mapOf("token" to PrefsHelper.getStringPref(application, "user_token"))).build()
        val server = System.getProperty("dispatch.chat")
        val s = IO.socket(URI.create(if (server.isNullOrEmpty()) "https://chat.dispatch.example/" else server), options)
        s.on(Socket.EVENT_CONNECT) { ApplicationHelper.isInternetLost = false }
        s.on(Socket.EVENT_DISCONNECT) { ApplicationHelper.isInternetLost = true }
        s.on(Socket.EVENT_CONNECT_ERROR) { ApplicationHelper.isInternetLost = true }
        s.on("room_history") { ApplicationHelper.onRooms(it); roomsCallback?.call(*it) }
        s.on("message") { ApplicationHelper.onMessage(it); messagesCallback?.call(*it) }
        s.on("message_confirm") { statusCallback?.call(*it) }
        s.on("typing") { typingCallback?.call(*it) }
        s.on("seen") { ApplicationHelper.onSeen(it); unreadCallback?.call(*it) }
        s.on("reaction") { ApplicationHelper.onReaction(it); roomCallback?.call(*it) }
        s.on("chat_error") { userCallback?.call(*it) }
        socket = s
        s.connect()
    }

    /** Drops the connection and opens a new one, signed in with the token stored now. */
    @JvmStatic
    fun reconnect(application: Application) {
        socket?.disconnect()
        socket = null
        connect(application)
    }
}
