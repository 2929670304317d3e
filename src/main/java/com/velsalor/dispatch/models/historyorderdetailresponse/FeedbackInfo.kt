/*
 * Holds an order's feedback, whose feedback value is untyped, so readers must check its type.
 */
package com.velsalor.dispatch.models.historyorderdetailresponse

import androidx.annotation.Keep

@Keep
data class FeedbackInfo(
    val feedback: Any?,
    val feedbackDetails: String?
)
