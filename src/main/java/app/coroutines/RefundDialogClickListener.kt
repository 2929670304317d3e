package app.coroutines

/**
 * A job's state while it has no handlers: new (not yet active) or active.
 */
class RefundDialogClickListener(@JvmField val isActive: Boolean) {
    override fun toString(): String = "Empty{${if (isActive) "Active" else "New"}}"
}
