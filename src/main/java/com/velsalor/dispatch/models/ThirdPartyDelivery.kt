/*
 * Groups nullable delivery options with a nested Theme; only status is a var, so it alone can be
 * reassigned.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class ThirdPartyDelivery(
    val carrier: Number?,
    val description: String?,
    val DoorDash: Boolean?,
    val name: String?,
    val notAllowed: String?,
    val prod: Boolean?,
    var status: Boolean?,
    val theme: Theme?,
    val Uber: Boolean?,
    val icon: String?
)
