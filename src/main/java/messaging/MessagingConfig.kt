package messaging

import androidx.lifecycle.MutableLiveData

/**
 * The chat features the signed-in account's plan and role allow, decided by MainActivity when it
 * is created, and the count of unread chat messages that the messages tab's badge shows.
 */
object MessagingConfig {
    @JvmField
    var isMessagingEnabled = false

    @JvmField
    var isChatAiEnabled = false

    @JvmField
    var isAiAssistantEnabled = false

    @JvmField
    val unreadCount = MutableLiveData<Int>()

    /** Back to no chat features and no unread messages, as when the chat connection is dropped. */
    @JvmStatic
    fun reset() {
        isMessagingEnabled = false
        isChatAiEnabled = false
        isAiAssistantEnabled = false
        unreadCount.postValue(0)
    }
}
