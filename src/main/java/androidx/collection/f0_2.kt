package androidx.collection

import com.velsalor.emojipicker.domain.model.EmojiItem
import app.emoji2.EmojiPickerFragment
import com.velsalor.messages.chatai.ChatAiRoomFragment
import com.velsalor.messages.data.models.roomhistory.ChatMessage
import com.velsalor.messages.views.fragment.MessageRoomFragment

/**
 * LiveData callbacks of the chat and emoji screens; a is the screen. 24: the emoji list arrived (scrolled to a picked category).
 * 26: a pending AI chat text (kept after a token renewal) is sent again. 29: loaded room messages
 * are added to the room.
 */
class f0_2(@JvmField val a: Any, @JvmField val b: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (b) {
            24 -> (a as EmojiPickerFragment).run {
                @Suppress("UNCHECKED_CAST")
                emojis = value as List<EmojiItem>?
                adapter.notifyDataSetChanged()
                // A category picked from the icons (selectCategory) is scrolled to once its list is here.
                selectedCategory?.let { selectedCategory = null; EmojiPickerFragment.scrollToEmoji(it, this, value as ArrayList<EmojiItem>, value) }
            }
            26 -> (value as String?)?.let { if (it.isNotEmpty()) (a as ChatAiRoomFragment).sendUserMessage(it) }
            else -> (value as List<*>?)?.forEach { (a as MessageRoomFragment).addMessage(it as ChatMessage) }
        }
    }
}
