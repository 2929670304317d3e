/*
 * Theme holds two nullable strings, and @Keep shields the class from shrinking.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class Theme(
    val background: String?,
    val foreground: String?
) {
    /**
     * Prints in the same form as the generated data-class text, and null fields appear as null.
     */
    override fun toString(): String {
        return "Theme(" +
            "background=$background, " +
            "foreground=$foreground" +
            ")"
    }
}
