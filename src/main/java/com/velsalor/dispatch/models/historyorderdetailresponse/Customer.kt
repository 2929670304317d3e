/*
 * Holds a customer's address, name and phone number, each of which may be null.
 */
package com.velsalor.dispatch.models.historyorderdetailresponse

import androidx.annotation.Keep

@Keep
data class Customer(
    val address: String?,
    val name: String?,
    val phoneNumber: String?
)
