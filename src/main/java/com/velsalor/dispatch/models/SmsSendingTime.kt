/*
 * Three mutable, nullable Boolean flags grouped as one data class.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class SmsSendingTime(
    var smsOnAccept: Boolean?,
    var smsOnPickedup: Boolean?,
    var smsOnTheWay: Boolean?
)
