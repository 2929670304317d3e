/*
 * Carries one order id as a mutable, non-null Int.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class DriversOrderResponse(
    var orderId: Int
)
