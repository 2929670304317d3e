/*
 * Holds a connected user's profile, online state and shared rooms; isSelected is the only mutable
 * field.
 */
package com.velsalor.messages.data.models.user

import androidx.annotation.Keep

@Keep
data class Connection(
    val enabled: Boolean?,
    val imageUrl: String?,
    val involvedRooms: List<InvolvedRoom> = emptyList(),
    val lastSeenAt: String?,
    val name: String?,
    val referenceId: String,
    var isSelected: Boolean,
    val online: Boolean,
    val createdAt: CreatedAt
)
