/*
 * Describes one driver, with nullable location, contact, device and identity fields plus shift,
 * order-count, timing and display flags that have defaults.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class DriverResponse(
    val areaId: Int?,
    val carrierPhoto: String?,
    val carrrierLocationLat: String?,
    val carrrierLocationLng: String?,
    val codeName: String?,
    val companyId: Int?,
    val device: String?,
    val email: String?,
    val id: Long?,
    val imagePath: String?,
    val isActive: Boolean?,
    val isAppLocationServiceOn: String?,
    var isOnShift: Boolean = false,
    val name: String?,
    val osInfo: String?,
    val personalId: String?,
    val phoneNumber: String?,
    var numberOfAssignedOrdersLocal: Int = 0,
    val returnTimeInMinute: Int = 0,
    val atStore: Boolean = false,
    val deliveryOnly: Boolean = false,
    var isExpanded: Boolean = false,
    var enteringTime: Long = 0L
)
