package com.velsalor.messages.data.models.user

import androidx.annotation.Keep

/** When a connection was made, as the chat server writes it ("yyyy-MM-dd HH:mm:ss", so the text sorts by time). */
@Keep
data class CreatedAt(val date: String)
