/*
 * Holds a chat reply's answer text, printed by toString as ChatAiResponse(answer=...).
 */
package com.velsalor.messages.chatai

import androidx.annotation.Keep

@Suppress("PropertyName")
@Keep
data class ChatAiResponse(
    val answer: String
)
{
    override fun toString(): String {
        return "ChatAiResponse(answer=$answer)"
    }
}
