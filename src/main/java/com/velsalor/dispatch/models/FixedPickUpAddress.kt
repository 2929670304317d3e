/*
 * Pick-up point data: address, name, number and coordinates, all nullable, reassignable strings.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class FixedPickUpAddress(
    var pickUpAddress: String?,
    var pickUpLatitude: String?,
    var pickUpLongitude: String?,
    var pickUpName: String?,
    var pickUpNumber: String?
)
