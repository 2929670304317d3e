/*
 * Pairs an optional count with an optional Keyword list, kept from shrinking by @Keep.
 */
package com.velsalor.dispatch.customerreviews.models

import androidx.annotation.Keep

@Keep
data class Positive(
    val count: Int?,
    val keywords: List<Keyword>?
)
