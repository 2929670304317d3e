/*
 * Holds a refund request result: success flag, customer name, order value, placement time and
 * assignment items, all declared non-null.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class RefundRequestResponse(
    val assignmentItems: List<AssignmentItem>,
    val customerName: String,
    val orderValue: Double,
    val placementTime: String,
    val success: Boolean
)
