/*
 * Emoji record whose emoji, name and slug fields are mapped by Gson from JSON keys of the same
 * names; getUnicode renders its code points as hex.
 */
package com.velsalor.emojipicker.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Keep
data class EmojiItem(
    @SerializedName("emoji") val emoji: String,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String
)
{
    /**
     * Walks the string by code point and appends 0x plus uppercase hex for each, with no
     * separator, so U+2764 U+FE0F gives 0x27640xFE0F.
     */
    fun getUnicode(): String {
        val result = StringBuilder()
        var i = 0

        while (i < emoji.length) {
            val codePoint = emoji.codePointAt(i)
            result.append("0x" + Integer.toHexString(codePoint).uppercase(Locale.getDefault()))
            i += Character.charCount(codePoint)
        }

        return result.toString()
    }

}
