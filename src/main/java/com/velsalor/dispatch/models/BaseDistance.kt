/*
 * Pairs a distance, kept as text, with a nullable status flag.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class BaseDistance(
    var distance: String?,
    var status: Boolean?
)
