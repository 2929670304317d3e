package app.ui

import app.tasks.EntryItem

/** Entries registered on this holder, guarded by lock. */
class EntryHolder {
    val lock = Any()
    val entries = ArrayList<EntryItem>()
}
