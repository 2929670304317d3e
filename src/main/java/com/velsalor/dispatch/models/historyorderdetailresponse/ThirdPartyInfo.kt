/*
 * Bundles nullable third-party details: provider name, reference, status, tracking URL and two
 * driver phone fields.
 */
package com.velsalor.dispatch.models.historyorderdetailresponse

import androidx.annotation.Keep

@Keep
data class ThirdPartyInfo(
    val driverName: String?,
    val driverPhone: String?,
    val name: String?,
    val referenceId: String?,
    val status: String?,
    val trackingUrl: String?,
    val driverPhoneForRestaurant: String?
)
