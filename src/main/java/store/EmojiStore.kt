package store

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.velsalor.emojipicker.domain.model.EmojiItem

/** The picker's emojis for this session: its favourites (the defaults until the user has his own). */
class EmojiStore {
    val favorites = ArrayList<EmojiItem>()

    /** The favourites whose name contains query (any case); all of them for an empty query. */
    fun searchEmojis(query: String): LiveData<List<EmojiItem>> = liveData {
        emit(favorites.filter { query.isEmpty() || it.name.contains(query, ignoreCase = true) })
    }
}
