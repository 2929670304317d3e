/*
 * Holds nullable branding settings; id is typed as Number, so no fixed numeric width.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class BrandedPremiumInfo(
    val hideThirdPartyTrackingLink: Boolean?,
    val id: Number?,
    val primaryColor: String?,
    val secondaryColor: String?,
    val trackingHandler: String?
)
