package app.text

import android.graphics.Typeface

/** A font weight from 1 to 1000. */
data class TextWeight(val value: Int) {
    companion object {
        @JvmField val Normal = TextWeight(400)
        /** Weights from this one up are drawn bold where only bold or not can be asked for. */
        @JvmField val BoldThreshold = TextWeight(600)
    }
}

/** The weight and style (0 normal, 1 italic) a typeface is resolved for. */
data class FontRequest(val fontWeight: TextWeight, val fontStyle: Int)

/** A resolved typeface; cacheable results are kept for their request. */
class FontResult(val typeface: Typeface, val cacheable: Boolean)

/** Resolved typefaces by request, guarded by lock. */
class FontListener {
    val lock = Any()
    val cache = HashMap<FontRequest, FontResult>()
}

/**
 * Resolves typefaces through platformResolver; its backend kind 0 passes exact weights (API 28+),
 * any other kind only bold or not.
 */
class FontHolder(val platformResolver: Resolver) {
    class Resolver(val backend: Backend)
    class Backend(val kind: Int)
}
