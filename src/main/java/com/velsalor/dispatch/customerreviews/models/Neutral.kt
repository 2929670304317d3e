/*
 * Holds a neutral count, but its keyword list is typed Any rather than Keyword.
 */
package com.velsalor.dispatch.customerreviews.models

import androidx.annotation.Keep

@Keep
data class Neutral(
    val count: Int?,
    val keywords: List<Any>?
)
