/*
 * Groups the messages of one chat room under its id and optional name; roomId is the only
 * constructor argument without a default.
 */
package com.velsalor.messages.data.models.roomhistory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoomHistory(
    @SerializedName("roomId") var roomId: String,
    @SerializedName("roomName") var roomName: String? = null,
    @SerializedName("chatMessages") var chatMessages: List<ChatMessage> = emptyList<ChatMessage>()
)
