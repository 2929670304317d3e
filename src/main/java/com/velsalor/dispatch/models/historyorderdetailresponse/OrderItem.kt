/*
 * Describes one ordered line; quantity and unitPrice are nullable, and addOns may contain null
 * names.
 */
package com.velsalor.dispatch.models.historyorderdetailresponse

import androidx.annotation.Keep

@Keep
data class OrderItem(
val addOns: List<String?>?,
val detail: String?,
val name: String?,
val quantity: Int?,
val unitPrice: Double?
)
