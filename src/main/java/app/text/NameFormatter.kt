package app.text

/** Pieces of people's names for initials and short labels. */
object NameFormatter {
    /** The first count characters of the name, or all of it when shorter. */
    @JvmStatic
    fun take(count: Int, name: String): String = name.take(count)

    /** The name's first character; an empty name throws NoSuchElementException. */
    @JvmStatic
    fun initial(name: CharSequence): String = name.first().toString()
}
