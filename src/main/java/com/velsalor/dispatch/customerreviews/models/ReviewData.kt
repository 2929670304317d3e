/*
 * One order review as a flat record: company_id, order_id, rating and driver_rating are required
 * ints, responder, response and response_time are untyped Any, and everything else is nullable.
 */
package com.velsalor.dispatch.customerreviews.models

import androidx.annotation.Keep

@Keep
data class ReviewData(
    val carrier_id: String?,
    val carrier_name: String?,
    val company_id: Int,
    val customer_email: String?,
    val customer_name: String?,
    val customer_phone: String?,
    val order_id: Int,
    val order_number: String?,
    val rating: Int,
    val responder: Any,
    val response: Any,
    val response_time: Any,
    val review: String?,
    val review_time: String?,
    val driver_rating: Int
)
