package app.prefs

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velsalor.emojipicker.domain.model.EmojiItem

/** The emoji picker's saved lists, as JSON in prefs: favourite emojis and the recently used ones. */
class EmojiPreferences(private val prefs: SharedPreferences) {

    fun getFavorites(): MutableList<EmojiItem> = read(FAVORITES)

    /** Most recently used first. */
    fun getRecentEmojis(): List<EmojiItem> = read(RECENT)

    /** Puts item first in the recent list (once), keeping at most MAX_RECENT entries. */
    fun addRecentEmoji(item: EmojiItem) {
        val recent = read(RECENT)
        recent.removeAll { it.slug == item.slug }
        recent.add(0, item)
        prefs.edit().putString(RECENT, Gson().toJson(recent.take(MAX_RECENT))).apply()
    }

    private fun read(key: String): MutableList<EmojiItem> {
        val json = prefs.getString(key, null) ?: return ArrayList()
        return Gson().fromJson(json, object : TypeToken<ArrayList<EmojiItem>>() {}.type)
    }

    private companion object {
        const val FAVORITES = "favorites"
        const val RECENT = "recent"
        const val MAX_RECENT = 24
    }
}
