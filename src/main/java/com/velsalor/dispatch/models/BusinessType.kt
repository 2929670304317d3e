/*
 * Both fields are var, so instances can be reassigned after construction.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class BusinessType(
    var fixedPickUpAddress: FixedPickUpAddress?,
    var isDeliveryOnly: Boolean?
)
