/*
 * Holds a token refresh reply where the access token may be null and the refresh token is untyped.
 */
package com.velsalor.dispatch.authentication

import androidx.annotation.Keep

@Keep
data class NewAccessTokenResponse(
    val accessToken: String?,
    val dispatcherPP: Boolean,
    val refreshToken: Any,
    val rememberMe: Boolean
)
