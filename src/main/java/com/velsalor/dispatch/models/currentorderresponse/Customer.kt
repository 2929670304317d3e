/*
 * Holds the customer's name, phone, address and coordinates, each possibly null.
 */
package com.velsalor.dispatch.models.currentorderresponse

import androidx.annotation.Keep

@Keep
data class Customer(
    val address: String?,
    val name: String?,
    val latitude: Double?,
    val longitude: Double?,
    val phoneNumber: String?
)
