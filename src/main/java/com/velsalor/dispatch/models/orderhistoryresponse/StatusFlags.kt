/*
 * Three nullable order status flags, kept intact by @Keep during shrinking.
 */
package com.velsalor.dispatch.models.orderhistoryresponse

import androidx.annotation.Keep

@Keep
data class StatusFlags(
    val accepted: Boolean?,
    val incomplete: Boolean?,
    val thirdPartyAssignedAnytime: Boolean?
)
