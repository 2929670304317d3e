/*
 * Holds delivery proof as image URLs, a latitude/longitude pair and a signature path, all
 * nullable.
 */
package com.velsalor.dispatch.models.historyorderdetailresponse

import androidx.annotation.Keep

@Keep
data class ProofOfDelivery(
    val imageUrls: List<String>?,
    val latitude: Double?,
    val longitude: Double?,
    val signaturePath: String?
)
