package app.text

/** A semantics text value; two are equal when their text is. */
data class AnnotatedText(val text: String) {
    override fun toString() = text
}
