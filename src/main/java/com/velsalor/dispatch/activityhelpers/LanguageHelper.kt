/*
 * Holds a selectable language entry with a name, subtitle, code and a mutable selection flag.
 */
package com.velsalor.dispatch.activityhelpers

import androidx.annotation.Keep

class LanguageHelper {

    @Keep
    data class Language(
        val name: String,
        val sub: String,
        val code: String,
        var isSelected: Boolean = false
    )

}
