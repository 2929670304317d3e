/*
 * Groups nullable negative, neutral and positive buckets, in the same shape as Delivery.
 */
package com.velsalor.dispatch.customerreviews.models

import androidx.annotation.Keep

@Keep
data class Food(
    val negative: Negative?,
    val neutral: Neutral?,
    val positive: Positive?
)
