/*
 * Pairs an integer feedback value with a non-nullable details string.
 */
package com.velsalor.dispatch.models.orderhistoryresponse

import androidx.annotation.Keep

@Keep
data class FeedbackInfo(
    val feedback: Int,
    val feedbackDetails: String
)
