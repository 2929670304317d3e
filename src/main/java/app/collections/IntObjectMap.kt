package app.collections

/**
 * Int-keyed map laid out the way DispatchRunnable walks it: slot s of the keys [b] and values [c] is
 * in use when byte s of the metadata [a] (eight bytes a word, lowest first) is below 0x80. There are
 * 8 * (a.size - 1) - 1 slots; the byte after the last one is a 0xFF end mark.
 */
class IntObjectMap {
    @JvmField var a = LongArray(0)
    @JvmField var b = IntArray(0)
    @JvmField var c = arrayOfNulls<Any>(0)
    private var count = 0

    init {
        reset(7)
    }

    private fun used(metadata: LongArray, slot: Int) = (metadata[slot shr 3] ushr ((slot and 7) shl 3) and 0xffL) < 0x80L

    private fun mark(slot: Int, byte: Long) {
        val shift = (slot and 7) shl 3
        a[slot shr 3] = a[slot shr 3] and (0xffL shl shift).inv() or (byte shl shift)
    }

    private fun reset(capacity: Int) {
        a = LongArray((capacity shr 3) + 2) { -9187201950435737472L }
        b = IntArray(capacity)
        c = arrayOfNulls(capacity)
        count = 0
        mark(capacity, 0xffL)
    }

    /** The key's slot, or the inverse of the free slot where it would go. */
    private fun find(key: Int): Int {
        var slot = Math.floorMod(key * -1640531527, b.size)
        while (used(a, slot)) {
            if (b[slot] == key) return slot
            slot = (slot + 1) % b.size
        }
        return slot.inv()
    }

    /** The value stored under key, or null. */
    fun f(key: Int): Any? = find(key).let { if (it >= 0) c[it] else null }

    /** Stores value under key; one slot always stays free so a search ends. */
    fun j(key: Int, value: Any?) {
        var slot = find(key)
        if (slot < 0) {
            if (count + 1 == b.size) {
                val metadata = a
                val keys = b
                val values = c
                reset(b.size * 2 + 1)
                for (s in keys.indices) if (used(metadata, s)) j(keys[s], values[s])
                slot = find(key)
            }
            slot = slot.inv()
            mark(slot, 0L)
            b[slot] = key
            count++
        }
        c[slot] = value
    }

    /** Removes every entry. */
    fun a() = reset(b.size)
}
