/*
 * Pairs a count with a type label; unlike the other models here, neither field is nullable.
 */
package com.velsalor.dispatch.models.historyorderdetailresponse

import androidx.annotation.Keep

@Keep
data class OrderHistoryCountResponse(
val count: Int,
val type: String
)
