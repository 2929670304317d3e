/*
 * Holds one saved account's credentials and display details, and serializes itself to JSON with
 * Gson.
 */
package com.zalvilix.velsalor.multiaccounts

import androidx.annotation.Keep

import com.google.gson.Gson

@Keep
data class Account(
    val email: String,
    val secret: String,
    val name: String?,
    val company: String?,
    val logo: String?,
    val lastAccess: Long) {
    val json: String
        get() = Gson().toJson(this)
}
