/*
 * Carries an order's total cost and tip; either may be null.
 */
package com.velsalor.dispatch.models.currentorderresponse

import androidx.annotation.Keep

@Keep
data class CostInfo(
    val totalCost: Double?,
    val tip: Double?
)
