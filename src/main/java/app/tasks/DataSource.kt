package app.tasks

/** A producer whose value is read once it has completed. */
interface DataSource<T> {
    fun completedValue(): T
}
