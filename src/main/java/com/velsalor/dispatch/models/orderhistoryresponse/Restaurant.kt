/*
 * Nullable restaurant details, annotated with @Keep so code shrinking leaves them intact.
 */
package com.velsalor.dispatch.models.orderhistoryresponse

import androidx.annotation.Keep

@Keep
data class Restaurant(
    val address: String?,
    val id: Int?,
    val name: String?,
    val phoneNumber: String?,
)
