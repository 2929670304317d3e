/*
 * Holds nullable fare and distance settings for a paid-form payment, left unrenamed by code
 * shrinking through Keep.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class PaidFormPayment(
    val paidDistanceUpperLimit: Number?,
    val paidFormAdditionalFare: Number?,
    val paidFormBaseDistance: Number?,
    val paidFormBaseFare: Number?
)
