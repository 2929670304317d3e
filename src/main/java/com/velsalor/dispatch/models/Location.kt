/*
 * Nullable location data; only city can be reassigned after construction.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class Location(
    var city: String?,
    val country: Country?,
    val currency: Currency?,
    val language: String?
)
