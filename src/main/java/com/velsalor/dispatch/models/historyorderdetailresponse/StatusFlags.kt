/*
 * Groups three nullable Boolean flags, so an unset value stays distinct from false.
 */
package com.velsalor.dispatch.models.historyorderdetailresponse

import androidx.annotation.Keep

@Keep
data class StatusFlags(
    val accepted: Boolean?,
    val incomplete: Boolean?,
    val thirdPartyAssignedAnytime: Boolean?
)
