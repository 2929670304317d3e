/*
 * Holds an order's money amounts as nullable doubles; every field defaults to null.
 */
package com.velsalor.dispatch.models.currentorderdetailsresponse

import androidx.annotation.Keep

@Keep
data class CostInfo(
    var totalCost: Double? = null,
    var deliveryFee: Double? = null,
    var tip: Double? = null,
    var discountAmount: Double? = null,
    val tax: Double? = null
)
