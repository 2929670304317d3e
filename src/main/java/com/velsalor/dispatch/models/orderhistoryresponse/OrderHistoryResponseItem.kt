/*
 * Combines the nested models with scalar identifiers, distance and status text into one
 * order-history entry.
 */
package com.velsalor.dispatch.models.orderhistoryresponse

import androidx.annotation.Keep

/**
 * Every property is nullable, so callers must null-check each nested object before reading it,
 * even when that object's own fields are non-null.
 */
@Keep
data class OrderHistoryResponseItem(
    val activityLog: ActivityLog?,
    val assignedCarrier: AssignedCarrier?,
    val costInfo: CostInfo?,
    val customer: Customer?,
    val distance: Double?,
    val feedbackInfo: FeedbackInfo?,
    val orderId: Int?,
    val orderNumber: String?,
    val orderStatus: String?,
    val parentId: Int?,
    val restaurant: Restaurant?,
    val statusFlags: StatusFlags?
)
