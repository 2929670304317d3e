/*
 * Ten nullable time strings, each defaulting to null, so an instance can be built with any subset
 * of them or with none.
 */
package com.velsalor.dispatch.models.currentorderdetailsresponse

import androidx.annotation.Keep

@Keep
data class ActivityLog(
    val placementTime: String?=null,
    val expectedPickupTime: String?=null,
    val expectedDeliveryDate: String?=null,
    val expectedDeliveryTime: String?=null,
    val assignedTime: String?=null,
    val startTime: String?=null,
    val pickedUpTime: String?=null,
    val arrivedTime: String?=null,
    val deliveryTime: String?=null,
    val failedDeliveryTime: String?=null
) {
    /**
     * Lists all ten fields in declaration order, matching the generated data-class text, so null
     * values show as null.
     */
    override fun toString(): String {
        return "ActivityLog(" +
            "placementTime=$placementTime, " +
            "expectedPickupTime=$expectedPickupTime, " +
            "expectedDeliveryDate=$expectedDeliveryDate, " +
            "expectedDeliveryTime=$expectedDeliveryTime, " +
            "assignedTime=$assignedTime, " +
            "startTime=$startTime, " +
            "pickedUpTime=$pickedUpTime, " +
            "arrivedTime=$arrivedTime, " +
            "deliveryTime=$deliveryTime, " +
            "failedDeliveryTime=$failedDeliveryTime" +
            ")"
    }
}
