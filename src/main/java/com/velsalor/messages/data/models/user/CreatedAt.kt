package com.velsalor.messages.data.models.user

import androidx.annotation.Keep

/** When a connection was made, as the chat server writes it (an ISO date and time, so the text sorts by time). */
@Keep
data class CreatedAt(val date: String)
