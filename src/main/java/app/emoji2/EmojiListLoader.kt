/*
 * Builds the emoji picker's flat list, which mixes Title headers and Emoji entries, and emits it
 * once to the LiveData scope. It reads the grouped emoji JSON from a raw resource. If the
 * repository has no favorites, it seeds them from a second raw JSON. Only when the query is null
 * or empty does it put favorites and recent emojis ahead of the groups. The groups follow
 * EmojiCategory order, filtered by name when a query is given.
 */
package app.emoji2

import androidx.lifecycle.LiveDataScope
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.velsalor.dispatch.R
import com.velsalor.emojipicker.domain.model.Emoji
import com.velsalor.emojipicker.domain.model.EmojiItem
import com.velsalor.emojipicker.domain.model.Title
import com.velsalor.emojipicker.presentation.ui.emoji.EmojiViewModel
import app.emoji.EmojiCategory
import java.io.BufferedReader
import java.io.InputStreamReader

internal suspend fun EmojiViewModel.loadEmojiList(scope: LiveDataScope<List<Any>>, query: String?) {
    val emojiDataMap = mutableListOf<Any>()

    val inputStream = context.resources.openRawResource(R.raw.emojis_by_group)
    val jsonString: String
    BufferedReader(
        InputStreamReader(
            inputStream,
            Charsets.UTF_8
        ), 8192
    ).use { reader -> jsonString = reader.readText() }

    // Gson reads a raw HashMap, so each group value is a list of LinkedTreeMap objects that are
    // cast and read by key below.
    val jsonData: Map<*, *> =
        Gson().fromJson(jsonString, HashMap::class.java)

    val favoritesList = emojiRepository.favorites

    if (favoritesList.isEmpty()) {
        //  get default favorites from json file
        val inputStream = context.resources.openRawResource(R.raw.favorites_emojis)
        val jsonString: String
        BufferedReader(
            InputStreamReader(
                inputStream,
                Charsets.UTF_8
            ), 8192
        ).use { reader -> jsonString = reader.readText() }

        val type = object : TypeToken<List<EmojiItem>>() {}.type
        val list: List<EmojiItem> = Gson().fromJson(jsonString, type)
        // Appends into the list object just read from the repository, so later code here sees the
        // defaults as favorites.
        favoritesList.addAll(list)
    }

    if (query.isNullOrEmpty() && favoritesList.isNotEmpty()) {
        emojiDataMap.add(Title(EmojiCategory.FAVORITES))

        // Convert the favorites list to a list of Emoji objects
        emojiDataMap.addAll(
            favoritesList.reversed().map { favorites ->
                Emoji(favorites.slug, favorites)
            }
        )
    }

    val recentEmojis = preferences.getRecentEmojis()

    if (query.isNullOrEmpty() && recentEmojis.isNotEmpty()) {
        emojiDataMap.add(Title(EmojiCategory.RECENT))
        emojiDataMap.addAll(recentEmojis.map { recent -> Emoji(recent.slug, recent) })
    }

    // groups follow the order of the emoji categories
    jsonData.entries
        .sortedWith(compareBy<Map.Entry<*, *>> { entry ->
            EmojiCategory.values().indexOfFirst { it.label == entry.key }
        })
        .forEach { entry ->
            val list = if (query.isNullOrEmpty()) entry.value as List<LinkedTreeMap<String, Any>>
            else (entry.value as List<LinkedTreeMap<String, Any>>).filter {
                (it["name"] as String?)?.contains(query) == true
            }

            // A Title is added only when the group has at least one entry left after filtering, so
            // empty groups leave no header.
            if (list.isNotEmpty()) {
                EmojiCategory.values().find { it.label == entry.key }?.let {
                    emojiDataMap.add(Title(it))
                }
            }
            emojiDataMap.addAll(
                list.map {
                    // A missing slug, emoji or name becomes an empty string rather than failing
                    // the cast.
                    val slug = it["slug"] as String? ?: ""
                    Emoji(
                        slug,
                        EmojiItem(
                            emoji = it["emoji"] as String? ?: "",
                            name = it["name"] as String? ?: "",
                            slug = slug
                        )
                    )
                }
            )
        }
    // Emitted once, after every section has been appended.
    scope.emit(emojiDataMap)
}
