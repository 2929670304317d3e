/*
 * One emoji reaction paired with the reacting user's id.
 */
package com.velsalor.messages.data.models.roomhistory

import androidx.annotation.Keep

@Keep
data class Reaction(var emoji: String,
                     val userId: String)
