/*
 * Holds order charges as nullable Doubles; totalCost is stored as given and is not computed from
 * the others.
 */
package com.velsalor.dispatch.models.historyorderdetailresponse

import androidx.annotation.Keep

@Keep
data class CostInfo(
    val deliveryFee: Double?,
    val discountAmount: Double?,
    val tax: Double?,
    val tip: Double?,
    val totalCost: Double?
)
