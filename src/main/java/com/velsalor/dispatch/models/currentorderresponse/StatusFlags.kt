/*
 * Three nullable Boolean flags, where null is distinct from false, so check explicitly.
 */
package com.velsalor.dispatch.models.currentorderresponse

import androidx.annotation.Keep

@Keep
data class StatusFlags(
    val accepted: Boolean?,
    val incomplete: Boolean?,
    val thirdPartyAssignedAnytime: Boolean?
)
