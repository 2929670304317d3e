/*
 * Groups nullable negative, neutral and positive buckets, in the same shape as Food.
 */
package com.velsalor.dispatch.customerreviews.models

import androidx.annotation.Keep

@Keep
data class Delivery(
    val negative: Negative?,
    val neutral: Neutral?,
    val positive: Positive?
)
