/*
 * Groups optional Delivery and Food parts, each null when absent.
 */
package com.velsalor.dispatch.customerreviews.models

import androidx.annotation.Keep

@Keep

data class Sentiment(
    val delivery: Delivery?,
    val food: Food?
)
