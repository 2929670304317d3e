/*
 * Groups customer contact fields, all nullable, so any may be absent.
 */
package com.velsalor.dispatch.models.orderhistoryresponse

import androidx.annotation.Keep

@Keep
data class Customer(
    val address: String?,
    val id: Int?,
    val name: String?,
    val phoneNumber: String?
)
