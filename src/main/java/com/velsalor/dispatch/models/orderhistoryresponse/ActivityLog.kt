/*
 * Holds a set of timestamps for one record, each kept as a nullable string.
 */
package com.velsalor.dispatch.models.orderhistoryresponse

import androidx.annotation.Keep

@Keep
data class ActivityLog(
    val arrivedTime: String?,
    val assignedTime: String?,
    val deliveryTime: String?,
    val expectedDeliveryDate: String?,
    val expectedDeliveryTime: String?,
    val expectedPickupTime: String?,
    val failedDeliveryTime: String?,
    val pickedUpTime: String?,
    val placementTime: String?,
    val startTime: String?
)
