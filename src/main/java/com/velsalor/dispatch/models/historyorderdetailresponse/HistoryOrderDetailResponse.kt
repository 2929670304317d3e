/*
 * Gathers one order's full detail into a single object, nesting model types declared alongside it
 * such as FeedbackInfo, OrderItem and PaymentInfo.
 */
package com.velsalor.dispatch.models.historyorderdetailresponse

import androidx.annotation.Keep

@Keep
data class HistoryOrderDetailResponse(
    val activityLog: ActivityLog?,
    val assignedCarrier: AssignedCarrier?,
    val costInfo: CostInfo?,
    val customer: Customer?,
    val deliveryInstruction: String?,
    val deliveryNote: String?,
    val distance: Double?,
    val feedbackInfo: FeedbackInfo?,
    val orderId: Int?,
    val orderItems: List<OrderItem?>?,
    val orderNumber: String?,
    val orderStatus: String?,
    val parentId: Int?,
    val paymentInfo: PaymentInfo?,
    val proofOfDelivery: ProofOfDelivery?,
    val restaurant: Restaurant?,
    val statusFlags: StatusFlags?,
    val thirdPartyInfo: ThirdPartyInfo?
)
