/*
 * Immutable holder of three nullable billing strings, any of which may be absent.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class BillingAddress(
    val billingAddress: String?,
    val billingEmail: String?,
    val billingName: String?
)
