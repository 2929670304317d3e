/*
 * Holds a user's profile together with connections and involved rooms; both lists default to empty
 * and driverChatEnabled to true.
 */
package com.velsalor.messages.data.models.user

import androidx.annotation.Keep

@Keep
data class User(
    val connections: List<Connection> = emptyList(),
    val enabled: Boolean?,
    val imageUrl: String?,
    val involvedRooms: List<InvolvedRoom> = emptyList(),
    val lastSeenAt: String?,
    val name: String?,
    val commonRoomId: Int?,
    val driverChatEnabled: Boolean = true,
    val referenceId: String
)
