package androidx.collection

import com.velsalor.emojipicker.domain.model.EmojiItem
import app.emoji2.EmojiPickerFragment
import com.velsalor.messages.chatai.ChatAiRoomFragment
import com.velsalor.messages.data.models.roomhistory.ChatMessage
import com.velsalor.messages.views.fragment.MessageRoomFragment

/**
 * LiveData callbacks of the chat and emoji screens (screen), by kind. 24: the emoji list arrived (scrolled to a picked category).
 * 26: a pending AI chat text (kept after a token renewal) is sent again. 29: loaded room messages
 * are added to the room.
 */
class ChatLiveDataCallback(@JvmField val screen: Any, @JvmField val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            24 -> (screen as EmojiPickerFragment).run {
                @Suppress("UNCHECKED_CAST")
                emojis = value as List<EmojiItem>?
                adapter.notifyDataSetChanged()
                // A category picked from the icons (selectCategory) is scrolled to once its list is here.
                selectedCategory?.let { selectedCategory = null; EmojiPickerFragment.scrollToEmoji(it, this, value as ArrayList<EmojiItem>, value) }
            }
            26 -> (value as String?)?.let { if (it.isNotEmpty()) (screen as ChatAiRoomFragment).sendUserMessage(it) }
            else -> (value as List<*>?)?.forEach { (screen as MessageRoomFragment).addMessage(it as ChatMessage) }
        }
    }
}
