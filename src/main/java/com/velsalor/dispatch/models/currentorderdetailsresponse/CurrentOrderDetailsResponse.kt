/*
 * Describes a current order as a flat set of nullable fields with nested objects for customer,
 * restaurant, carrier, costs, status and payment. Order items and proof of delivery reuse the
 * history-order types.
 */
package com.velsalor.dispatch.models.currentorderdetailsresponse

import androidx.annotation.Keep
import com.velsalor.dispatch.models.historyorderdetailresponse.OrderItem
import com.velsalor.dispatch.models.historyorderdetailresponse.ProofOfDelivery

@Keep
data class CurrentOrderDetailsResponse (
    var orderId: Long? = null,
    var orderNumber: String? = null,
    var customer: Customer? = null,
    var restaurant: Restaurant? = null,
    var distance: Double? = null,
    var parentId: Int? = null,
    var assignedCarrier: Carrier? = null,
    var activityLog: ActivityLog? = null,
    var costInfo: CostInfo? = null,
    var feedbackInfo: FeedbackInfo? = null,
    var orderStatus: String?= null,
    var statusFlags: StatusFlags? = null,
    var thirdPartyInfo: ThirdPartyInfo? = null,
    var trackingLink: String? = null,
    var orderStatusAdmin: String? = null,
    var isScheduled: Boolean? = null,
    var orderItems: List<OrderItem>? = null,
    var proofOfDelivery: ProofOfDelivery? = null,
    var deliveryInstruction: String? = null,
    var deliveryNote: String? = null,
    var paymentInfo: PaymentInfo? = null
)
