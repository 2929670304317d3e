/*
 * Wraps an EmojiCategory as an EmojiItem2 of view type TITLE.
 */
package com.velsalor.emojipicker.domain.model

import androidx.annotation.Keep
import app.emoji.EmojiCategory
import app.emoji.EmojiItem2
import app.emoji.EmojiViewType

@Keep
data class Title(
    val category: EmojiCategory
) : EmojiItem2(EmojiViewType.TITLE)
