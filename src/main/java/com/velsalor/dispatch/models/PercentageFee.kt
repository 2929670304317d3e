/*
 * Holds a mutable pair of a payment string and a status flag, both nullable.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class PercentageFee(
    var payment: String?,
    var status: Boolean?
)
