/*
 * Map settings; area name and coordinate fields can be reassigned, zoom cannot.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class MapSettings(
    var areaName: String?,
    val automaticSetup: Boolean?,
    var latitude: Number?,
    var longitude: Number?,
    val zoomLevel: Number?
)
