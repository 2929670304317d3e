/*
 * Pairs an optional BusinessHours value with a nullable enable flag; both may be null.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class BusinessHour(
    val businessHours: BusinessHours?,
    val businessHoursEnable: Boolean?
)
