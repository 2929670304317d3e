package com.velsalor.dispatch.models.currentorderresponse

import androidx.annotation.Keep

@Keep
data class AssignedCarrier(
    val id: Long?,
    val name: String?,
    val phoneNumber: String? = null
)
