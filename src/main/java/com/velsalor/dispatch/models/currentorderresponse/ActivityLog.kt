/*
 * Holds an order's placement, pickup and expected delivery times as unparsed nullable strings.
 */
package com.velsalor.dispatch.models.currentorderresponse

import androidx.annotation.Keep

@Keep
data class ActivityLog(
    val expectedDeliveryDate: String?,
    val expectedDeliveryTime: String?,
    val expectedPickupTime: String?,
    val placementTime: String?
)
