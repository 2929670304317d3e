/*
 * Read-only set of nullable feature flags; each flag may be true, false or null.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class PaidFeature(
    val autoDispatch: Boolean?,
    val excelUpload: Boolean?,
    val routing: Boolean?,
    val sms: Boolean?,
    val enforcedPickupItemsCheck: Boolean?,
    val pod: Boolean?,
    val refundRequest: Boolean?
)
