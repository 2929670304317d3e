/*
 * Nullable id and name, both defaulting to null, so Carrier() is valid.
 */
package com.velsalor.dispatch.models.currentorderdetailsresponse

import androidx.annotation.Keep

@Keep
data class Carrier(
    val id: Long?=null,
    val name: String?=null
)
