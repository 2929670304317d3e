/*
 * Pairs a chat message with a received flag, an untyped error value and an optional tracking id.
 */
package com.velsalor.messages.data.models

import androidx.annotation.Keep
import com.velsalor.messages.data.models.roomhistory.ChatMessage

@Keep
data class ChatConfirm(val errorMessage:Any,
                       val message: ChatMessage,
                       val received: Boolean,
                       val msgTrackingId:String?)
