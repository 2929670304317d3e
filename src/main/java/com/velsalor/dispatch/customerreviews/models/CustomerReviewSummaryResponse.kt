/*
 * Holds overall and driver rating averages, breakdown lists and review counts; sentiment and
 * driver breakdown are nullable, so readers must handle null.
 */
package com.velsalor.dispatch.customerreviews.models

import androidx.annotation.Keep

@Keep
data class CustomerReviewSummaryResponse(
    val avg: Double,
    val driverAvg: Double,
    val breakdownArr: List<Double>,
    val foodReviewsCount: Int,
    val driverReviewsCount: Int,
    val sentiment: Sentiment?,
    val breakdownDriverArr: List<Double>?
)
