/*
 * Pairs a keyword with its count, and both fields may be null.
 */
package com.velsalor.dispatch.customerreviews.models

import androidx.annotation.Keep

@Keep
data class Keyword(
    val count: Int?,
    val keyword: String?
)
