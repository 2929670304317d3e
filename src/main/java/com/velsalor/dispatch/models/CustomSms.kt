/*
 * Immutable SMS record with nullable body and type strings and a Number id.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class CustomSms(
    val id: Number?,
    val smsBody: String?,
    val smsType: String?
)
