/*
 * Immutable pairing of a nullable country name and phone code string.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class Country(
    val countryName: String?,
    val phoneCode: String?
)
