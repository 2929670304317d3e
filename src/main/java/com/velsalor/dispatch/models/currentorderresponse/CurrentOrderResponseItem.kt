/*
 * Groups one order's nested timing, carrier, cost, customer, restaurant and feedback records with
 * its ids and status. Every field is nullable except count, which defaults to zero; only
 * orderStatusAdmin and count can change after construction.
 */
package com.velsalor.dispatch.models.currentorderresponse

import androidx.annotation.Keep

@Keep
data class CurrentOrderResponseItem(
    val activityLog: ActivityLog?,
    val assignedCarrier: AssignedCarrier?,
    val costInfo: CostInfo?,
    val customer: Customer?,
    val distance: Double?,
    val feedbackInfo: FeedbackInfo?,
    val isScheduled: Boolean?,
    val orderId: Long?,
    val orderNumber: String?,
    val orderStatus: String?,
    var orderStatusAdmin: String?,
    val parentId: Long?,
    val restaurant: Restaurant?,
    val statusFlags: StatusFlags?,
    val trackingLink: String?,
    val thirdPartyInfo: ThirdPartyInfo?,
    var count: Int = 0
)
