/*
 * Carries one non-nullable Double total, with no currency or rounding applied.
 */
package com.velsalor.dispatch.models.orderhistoryresponse

import androidx.annotation.Keep

@Keep
data class CostInfo(
    val totalCost: Double
)
