/*
 * Describes one room by numeric id, optional name and its participants.
 */
package com.velsalor.messages.data.models.user

import androidx.annotation.Keep

@Keep
data class InvolvedRoom(
    val roomId: Int,
    val roomName: String?,
    val roomParticipants: List<RoomParticipant> = emptyList(),
)
