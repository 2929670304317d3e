/*
 * Holds a negative count and its keyword list, and both may be null.
 */
package com.velsalor.dispatch.customerreviews.models

import androidx.annotation.Keep

@Keep
data class Negative(
    val count: Int?,
    val keywords: List<Keyword>?
)
