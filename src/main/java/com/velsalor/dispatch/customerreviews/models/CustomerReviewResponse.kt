/*
 * Holds a review count and a list of reviews, read by Gson from the JSON key data.
 */
package com.velsalor.dispatch.customerreviews.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CustomerReviewResponse(
    val count: Int,
    @SerializedName("data")
    val reviewData: List<ReviewData>
)
