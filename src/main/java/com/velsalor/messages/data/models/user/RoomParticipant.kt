/*
 * Describes a room member's profile and presence; involvedRoomId is a nullable var, so it can
 * change after construction.
 */
package com.velsalor.messages.data.models.user

import androidx.annotation.Keep

@Keep
data class RoomParticipant(
    val enabled: Boolean?,
    val imageUrl: String?,
    val involvedRooms: List<InvolvedRoom> = emptyList(),
    val lastSeenAt: String?,
    val name: String?,
    val referenceId: String,
    var involvedRoomId: Int?,
    val online: Boolean
)
