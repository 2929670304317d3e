/*
 * Immutable value, logic text and enabled flag; @Keep shields the class from code shrinking.
 */
package com.velsalor.dispatch.settings.ui.models

import androidx.annotation.Keep

@Keep
data class AssignToOption (val value: Int, val logic: String, val enable: Boolean)
