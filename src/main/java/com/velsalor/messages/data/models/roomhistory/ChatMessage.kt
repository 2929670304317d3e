/*
 * Holds one chat message as Gson maps it from JSON keys: text, room, sender, delivery and seen
 * flags, type and emoji reactions. Every parameter has a default, so Kotlin also generates a
 * no-argument constructor, and keys absent from the JSON keep these defaults.
 */
package com.velsalor.messages.data.models.roomhistory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing the class that Gson fills by reflection.
 */
@Keep
data class ChatMessage(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("roomId")
    var roomId: String? = null,
    @SerializedName("roomName")
    var roomName: String? = null,
    @SerializedName("senderReferenceId")
    var senderReferenceId: String? = null,
    @SerializedName("sendAt")
    var sendAt: Int? = null,
    @SerializedName("messageId")
    var messageId: Int? = null,
    @SerializedName("delivered")
    var delivered: Boolean = false,
    @SerializedName("seen")
    var seen: Boolean = false,
    // Tracking id is carried in the JSON "type" field
    @SerializedName("type")
    var msgTrackingId: String? = null,

    @SerializedName("messageType")
    var messageType: String? = null,

    @SerializedName("reactions")
    var reactions: ArrayList<Reaction>? = null,
    var tempImageId: String? = "",
) {
    companion object
}
