/*
 * Stores one optional list of numbers per weekday, in fields named Mon through Sun that Keep
 * protects from renaming.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class Range(
    val Fri: ArrayList<Number>?,
    val Mon: ArrayList<Number>?,
    val Sat: ArrayList<Number>?,
    val Sun: ArrayList<Number>?,
    val Thu: ArrayList<Number>?,
    val Tue: ArrayList<Number>?,
    val Wed: ArrayList<Number>?
)
