/*
 * Pairs an optional, read-only cost string with a mutable, nullable status flag.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class Routing(
    val cost: String?,
    var status: Boolean?
)
