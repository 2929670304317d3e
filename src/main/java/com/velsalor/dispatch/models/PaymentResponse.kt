/*
 * Wraps an optional Partner, which Gson reads from the partner key.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PaymentResponse(
    @SerializedName("partner")
    val partner: Partner?
)
