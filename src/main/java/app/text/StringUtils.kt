package app.text

/** Kotlin's text functions in the call forms the Java and Kotlin screens use. */
object StringUtils {
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun split(text: CharSequence, vararg delimiters: Char): List<String> = text.split(*delimiters)

    @JvmStatic
    fun split(text: CharSequence, vararg delimiters: String): List<String> = text.split(*delimiters)

    @JvmStatic
    fun equals(first: String?, second: String?, ignoreCase: Boolean): Boolean = first.equals(second, ignoreCase)

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    /** The text without prefix when it starts with it, else the text itself. */
    @JvmStatic
    fun removePrefix(prefix: String, text: String): String = text.removePrefix(prefix)
}
