package app.collections

object ListHelpers {
    /** The list's first element, or null when it is empty. */
    @JvmStatic
    fun elementOrNull(list: List<*>): Any? = list.firstOrNull()
}
