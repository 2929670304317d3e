/*
 * Top-level wrapper whose roomHistory key holds the list of room histories, defaulting to an empty
 * list.
 */
package com.velsalor.messages.data.models.roomhistory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoomHistoryContainer(
    @SerializedName("roomHistory") var roomHistory: List<RoomHistory> = emptyList()
)
