package app.runnables

import android.annotation.SuppressLint
import app.emoji.EmojiCategory
import app.emoji2.EmojiPickerFragment
import com.velsalor.emojipicker.domain.model.EmojiItem
import com.velsalor.emojipicker.domain.model.Title

/**
 * After the search was cleared: shows all emojis again when the grid still shows the filtered list
 * (shown), then scrolls the grid so category's title is on top and lights up its icon.
 */
internal class ScrollToEmojiRunnable(
    val all: ArrayList<EmojiItem>,
    val shown: List<EmojiItem>,
    val fragment: EmojiPickerFragment,
    val category: EmojiCategory,
    val kind: Int
) : Runnable {
    @SuppressLint("NotifyDataSetChanged")
    override fun run() {
        if (fragment.emojis !== all && all.isNotEmpty()) {
            fragment.emojis = all
            fragment.adapter.notifyDataSetChanged()
        }
        val position = (fragment.emojis as List<*>? ?: shown).indexOfFirst { it is Title && it.category == category }
        if (position < 0) return
        fragment.gridLayoutManager.scrollToPositionWithOffset(position, 0)
        fragment.tintCategoryIcon(category)
    }
}
