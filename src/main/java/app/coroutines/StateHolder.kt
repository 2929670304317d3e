package app.coroutines

/**
 * Boxes a job's incomplete state so that it is not taken for a completed one.
 */
class StateHolder(@JvmField val state: Any?)
