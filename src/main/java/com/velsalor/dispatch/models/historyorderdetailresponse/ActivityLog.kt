/*
 * Stores each order time as a nullable String rather than a date type, so callers must do any
 * parsing or ordering.
 */
package com.velsalor.dispatch.models.historyorderdetailresponse

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing this class or its fields.
 */
@Keep
data class ActivityLog(
    val arrivedTime: String?,
    val assignedTime: String?,
    val deliveryTime: String?,
    val expectedDeliveryDate: String?,
    val expectedDeliveryTime: String?,
    val expectedPickupTime: String?,
    val pickedUpTime: String?,
    val placementTime: String?,
    val startTime: String?,
    val failedDeliveryTime: String?
)
