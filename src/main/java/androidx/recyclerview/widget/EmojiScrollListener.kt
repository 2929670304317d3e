package androidx.recyclerview.widget

import app.emoji.EmojiCategory
import app.emoji2.EmojiPickerFragment
import com.velsalor.emojipicker.domain.model.Title

/**
 * Scroll watcher of the emoji grid (kind 1): while the grid is not filtered by a search
 * (autoScroll), the category whose emojis are at the top lights up its icon.
 */
internal class EmojiScrollListener(val fragment: EmojiPickerFragment, val kind: Int) : RecyclerView.OnScrollListener() {
    private var shown: EmojiCategory? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!fragment.autoScroll) return
        val items = fragment.emojis as List<*>? ?: return
        var position = fragment.gridLayoutManager.findFirstVisibleItemPosition()
        if (position >= items.size) return
        while (position >= 0 && items[position] !is Title) position--
        val title = items.getOrNull(position) as Title? ?: return
        if (title.category != shown) {
            shown = title.category
            fragment.tintCategoryIcon(title.category)
        }
    }
}
