/*
 * Holds one assignment record: numeric id, names, a reference of any type, status and timestamp
 * text.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class AssignmentItem(
    val id: Int,
    val name: String,
    val referenceId: String,
    val referenceTag: Any,
    val status: String,
    val thirdPartyName: String,
    val timestamp: String
)
