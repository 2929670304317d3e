/*
 * Carries an optional partner type string, which Gson reads from the partnerType key.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Partner(
    @SerializedName("partnerType")
    val partnerType: String?
)
