/*
 * Immutable pairing of a nullable Range with a nullable type string.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class BusinessHours(
    val range: Range?,
    val type: String?
)
