/*
 * Immutable restaurant record; every field, the coordinates included, is nullable, so callers must
 * handle null.
 */
package com.velsalor.dispatch.models.currentorderresponse

import androidx.annotation.Keep

@Keep
data class Restaurant(
    val address: String?,
    val name: String?,
    val latitude: Double?,
    val longitude: Double?,
    val phoneNumber: String?
)
