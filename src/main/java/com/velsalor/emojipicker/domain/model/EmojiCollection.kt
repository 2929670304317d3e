/*
 * Groups emoji items into lists under string keys, one list per key.
 */
package com.velsalor.emojipicker.domain.model

import androidx.annotation.Keep

@Keep
data class EmojiCollection(
    val emojis: Map<String, List<EmojiItem>>
)
