/*
 * Holds a third party's name, reference, status and tracking URL, all as nullable strings.
 */
package com.velsalor.dispatch.models.currentorderresponse

import androidx.annotation.Keep

@Keep
data class ThirdPartyInfo(
    val name: String?,
    val referenceId: String?,
    val status: String?,
    val trackingUrl: String?
)
