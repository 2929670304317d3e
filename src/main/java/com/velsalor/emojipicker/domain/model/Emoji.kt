/*
 * Pairs an id with an EmojiItem as an EmojiItem2 of view type EMOJI.
 */
package com.velsalor.emojipicker.domain.model

import androidx.annotation.Keep
import app.emoji.EmojiItem2
import app.emoji.EmojiViewType

@Keep
data class Emoji(
    val id: String,
    val emojiItem: EmojiItem
) : EmojiItem2(EmojiViewType.EMOJI)
