/*
 * Holds optional feedback text and its details for an order.
 */
package com.velsalor.dispatch.models.currentorderresponse

import androidx.annotation.Keep

@Keep
data class FeedbackInfo(
    val feedback: String?,
    val feedbackDetails: String?
)
