/*
 * Wraps a single nullable carrier name, and equality compares only that name.
 */
package com.velsalor.dispatch.models.historyorderdetailresponse

import androidx.annotation.Keep

@Keep
data class AssignedCarrier(
    val name: String?
)
