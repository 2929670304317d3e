/*
 * Copies a collection into arrays by following its iterator rather than trusting size, so the
 * result holds exactly what the iterator returned even if the count differs. Both functions grow a
 * full array by about half and trim or null-terminate a short one.
 */
@file:JvmName("e_2")

package kotlin.jvm.internal

/**
 * A shared zero-length array returned for every empty collection, so callers may get the same
 * instance.
 */
@JvmField
val a = Array<Any?>(0) { null }

/**
 * Implementations of `toArray()` and `toArray(T[])` for collections.
 */
fun Collection<*>.a(): Array<Any?> {
    when (this.size) {
        0 -> {
            return a
        }
        else -> {
            val it = iterator()

            if (!it.hasNext())
                return a
            else {
                var result = arrayOfNulls<Any?>(size)
                var i = 0

                while (true) {
                    result[i++] = it.next()

                    if (i >= result.size) {
                        if (!it.hasNext())
                            return result
                        // Grows by about 1.5x, so i = 4 gives 13 ushr 1 = 6. If an overflowed
                        // product leaves the size at or below i, it is pinned at Int.MAX_VALUE -
                        // 2, or OutOfMemoryError is thrown once i has reached that.
                        var newSize = i * 3 + 1 ushr 1
                        if (newSize <= i) {
                            if (i >= Int.MAX_VALUE - 2) {
                                throw OutOfMemoryError()
                            }
                            newSize = Int.MAX_VALUE - 2
                        }
                        result = result.copyOf(newSize)
                    } else if (!it.hasNext()) {
                        // The iterator ended early, so with size 4 and 3 elements a copy of length
                        // 3 is returned.
                        return result.copyOf(i)
                    }
                }
            }
        }
    }
}

fun Collection<*>.b(array: Array<Any?>): Array<Any?> {
    var res: Array<Any?> = array
    val size = size

    when {
        size == 0 -> {
            if (res.size > 0) res[0] = null
        }
        else -> {
            val it = iterator()
            if (!it.hasNext()) {
                if (res.size > 0) res[0] = null
            }
            else {
                // reuse the given array if possible
                var i = 0
                // A caller array that is large enough is filled in place. Otherwise a new array of
                // its component type is made, so the result keeps the caller's runtime type.
                var result = if (size > res.size) {
                    @Suppress("UNCHECKED_CAST")
                    java.lang.reflect.Array.newInstance(res.javaClass.componentType, size) as Array<Any?>
                } else {
                    res
                }
                while (true) {
                    result[i++] = it.next()

                    if (i >= result.size) {
                        if (!it.hasNext()) {
                            res = result
                            break
                        }
                        var newSize = i * 3 + 1 ushr 1
                        if (newSize <= i) {
                            if (i >= Int.MAX_VALUE - 2) {
                                throw OutOfMemoryError()
                            }
                            newSize = Int.MAX_VALUE - 2
                        }
                        result = result.copyOf(newSize)
                    } else if (!it.hasNext()) {
                        // For example, 3 elements placed in a length-5 caller array set index 3 to
                        // null and return that same array, while a newly made array is trimmed to
                        // i instead.
                        if (result === res) {
                            res[i] = null // null-terminate
                        } else {
                            res = result.copyOf(i)
                        }
                        break;
                    }
                }
            }
        }
    }
    return res
}
