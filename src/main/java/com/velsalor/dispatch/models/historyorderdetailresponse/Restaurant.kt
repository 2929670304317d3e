/*
 * Carries a restaurant's name, address and phone number; any field may be null.
 */
package com.velsalor.dispatch.models.historyorderdetailresponse

import androidx.annotation.Keep

@Keep
data class Restaurant(
    val address: String?,
    val name: String?,
    val phoneNumber: String?
)
