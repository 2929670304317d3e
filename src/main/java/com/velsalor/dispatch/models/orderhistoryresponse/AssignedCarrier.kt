/*
 * Wraps one carrier name, which is declared as a non-nullable string.
 */
package com.velsalor.dispatch.models.orderhistoryresponse

import androidx.annotation.Keep

@Keep
data class AssignedCarrier(
    val name: String
)
