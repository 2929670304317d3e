/*
 * Drives the emoji picker from a single search query: each change to searchQuery reruns both the
 * store search and the loading of the row list for that text.
 */
package com.velsalor.emojipicker.presentation.ui.emoji

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.emoji2.loadEmojiList
import app.emoji.EmojiCategory
import app.prefs.EmojiPreferences
import store.EmojiStore

class EmojiViewModel(
    val emojiRepository: EmojiStore,
    val preferences: EmojiPreferences,
    val context: Context
) : ViewModel() {

    /**
     * Fixed tab order, with favorites and recent first and then the eight emoji groups ending with
     * flags.
     */
    val categories = listOf(
        EmojiCategory.FAVORITES,
        EmojiCategory.RECENT,
        EmojiCategory.SMILEYS_AND_PEOPLE,
        EmojiCategory.ANIMALS_AND_NATURE,
        EmojiCategory.FOOD_AND_DRINK,
        EmojiCategory.ACTIVITY,
        EmojiCategory.TRAVEL_AND_PLACES,
        EmojiCategory.OBJECTS,
        EmojiCategory.SYMBOLS,
        EmojiCategory.FLAGS
    )

    /**
     * Starts as an empty string, so both mapped values have a query to work from as soon as they
     * are observed.
     */
    val searchQuery = MutableLiveData<String>("")

    /**
     * switchMap drops the previous query's LiveData, so only results for the latest query reach
     * observers.
     */
    val searchResults = searchQuery.switchMap { query ->
        emojiRepository.searchEmojis(query)
    }

    /** The picker's rows (titles and emojis) for the current query. */
    val emojis = searchQuery.switchMap { query ->
        liveData { loadEmojiList(this, query) }
    }
    
}
